package com.norladex.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The texts of one solar term, matched to its WeatherListBean by jieqiid.
 */
@Entity
public class WeatherBean implements Parcelable {
    @Id(autoincrement = true)
    private Long id;
    private int jieqiid;
    private String name;
    // 简介
    private String jianjie;
    // 由来
    private String youlai;
    // 养生
    private String yangsheng;
    // 习俗
    private String xisu;

    protected WeatherBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        jieqiid = in.readInt();
        name = in.readString();
        jianjie = in.readString();
        youlai = in.readString();
        yangsheng = in.readString();
        xisu = in.readString();
    }

    @Generated(hash = 1311893620)
    public WeatherBean(Long id, int jieqiid, String name, String jianjie, String youlai,
            String yangsheng, String xisu) {
        this.id = id;
        this.jieqiid = jieqiid;
        this.name = name;
        this.jianjie = jianjie;
        this.youlai = youlai;
        this.yangsheng = yangsheng;
        this.xisu = xisu;
    }

    @Generated(hash = 1408585224)
    public WeatherBean() {
    }

    public static final Creator<WeatherBean> CREATOR = new Creator<WeatherBean>() {
        @Override
        public WeatherBean createFromParcel(Parcel in) {
            return new WeatherBean(in);
        }

        @Override
        public WeatherBean[] newArray(int size) {
            return new WeatherBean[size];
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
        dest.writeString(jianjie);
        dest.writeString(youlai);
        dest.writeString(yangsheng);
        dest.writeString(xisu);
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

    public String getJianjie() {
        return this.jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getYoulai() {
        return this.youlai;
    }

    public void setYoulai(String youlai) {
        this.youlai = youlai;
    }

    public String getYangsheng() {
        return this.yangsheng;
    }

    public void setYangsheng(String yangsheng) {
        this.yangsheng = yangsheng;
    }

    public String getXisu() {
        return this.xisu;
    }

    public void setXisu(String xisu) {
        this.xisu = xisu;
    }
}
