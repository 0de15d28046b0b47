package com.norladex.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A countdown event: its title, day (yyyyMMdd), weekday, remark and type. countDown picks
 * counting down to the day rather than up from it.
 */
@Entity
public class ListBean implements Parcelable {
    @Id(autoincrement = true)
    private Long id;
    private String holiday_cn;
    private int pointDate;
    private String week_cn;
    private String remark;
    private String type;
    private boolean countDown;

    protected ListBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        holiday_cn = in.readString();
        pointDate = in.readInt();
        week_cn = in.readString();
        remark = in.readString();
        type = in.readString();
        countDown = in.readByte() != 0;
    }

    @Generated(hash = 1187326392)
    public ListBean(Long id, String holiday_cn, int pointDate, String week_cn, String remark,
            String type, boolean countDown) {
        this.id = id;
        this.holiday_cn = holiday_cn;
        this.pointDate = pointDate;
        this.week_cn = week_cn;
        this.remark = remark;
        this.type = type;
        this.countDown = countDown;
    }

    @Generated(hash = 1651405062)
    public ListBean() {
    }

    public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
        @Override
        public ListBean createFromParcel(Parcel in) {
            return new ListBean(in);
        }

        @Override
        public ListBean[] newArray(int size) {
            return new ListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(holiday_cn);
        dest.writeInt(pointDate);
        dest.writeString(week_cn);
        dest.writeString(remark);
        dest.writeString(type);
        dest.writeByte((byte) (countDown ? 1 : 0));
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHoliday_cn() {
        return this.holiday_cn;
    }

    public void setHoliday_cn(String holiday_cn) {
        this.holiday_cn = holiday_cn;
    }

    public int getPointDate() {
        return this.pointDate;
    }

    public void setPointDate(int pointDate) {
        this.pointDate = pointDate;
    }

    public String getWeek_cn() {
        return this.week_cn;
    }

    public void setWeek_cn(String week_cn) {
        this.week_cn = week_cn;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getCountDown() {
        return this.countDown;
    }

    public void setCountDown(boolean countDown) {
        this.countDown = countDown;
    }
}
