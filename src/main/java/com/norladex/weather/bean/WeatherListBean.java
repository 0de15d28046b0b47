package com.norladex.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A solar term and the moment it begins ("yyyy-MM-dd HH:mm:ss").
 */
@Entity
public class WeatherListBean implements Parcelable {
    @Id(autoincrement = true)
    private Long id;
    private int jieqiid;
    private String name;
    private String time;
    // Days from now until time; worked out on each load, not stored.
    @Transient
    private int diffNow;

    protected WeatherListBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        jieqiid = in.readInt();
        name = in.readString();
        time = in.readString();
        diffNow = in.readInt();
    }

    @Generated(hash = 2071581373)
    public WeatherListBean(Long id, int jieqiid, String name, String time) {
        this.id = id;
        this.jieqiid = jieqiid;
        this.name = name;
        this.time = time;
    }

    @Generated(hash = 1569498932)
    public WeatherListBean() {
    }

    public static final Creator<WeatherListBean> CREATOR = new Creator<WeatherListBean>() {
        @Override
        public WeatherListBean createFromParcel(Parcel in) {
            return new WeatherListBean(in);
        }

        @Override
        public WeatherListBean[] newArray(int size) {
            return new WeatherListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeInt(jieqiid);
        dest.writeString(name);
        dest.writeString(time);
        dest.writeInt(diffNow);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getJieqiid() {
        return this.jieqiid;
    }

    public void setJieqiid(int jieqiid) {
        this.jieqiid = jieqiid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDiffNow() {
        return diffNow;
    }

    public void setDiffNow(int diffNow) {
        this.diffNow = diffNow;
    }
}
