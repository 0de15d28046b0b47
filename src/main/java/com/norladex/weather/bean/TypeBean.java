package com.norladex.weather.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * An event type; time is when it was added, for ordering.
 */
@Entity
public class TypeBean {
    @Id(autoincrement = true)
    private Long id;
    private String type;
    private long time;

    @Generated(hash = 1785627372)
    public TypeBean(Long id, String type, long time) {
        this.id = id;
        this.type = type;
        this.time = time;
    }

    @Generated(hash = 1630845919)
    public TypeBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
