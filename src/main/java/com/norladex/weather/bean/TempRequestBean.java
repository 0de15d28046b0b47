/*
 * Holds the weather service's reply as a tree of value objects that can travel through an Android
 * Parcel. The reply wraps a ResultBean, which keeps the current readings as strings along with an
 * air-quality object and lists of hourly and daily forecasts. Each daily entry splits into a day
 * part and a night part. Every class writes its fields in a fixed order, and its Parcel
 * constructor reads them back in that same order, handing each nested object to its own
 * writeToParcel or CREATOR. Adding or moving a field therefore means changing both methods of that
 * class together.
 */
package com.norladex.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The weather service's reply. status 0 means result holds the weather, otherwise msg tells why.
 */
public class TempRequestBean implements Parcelable {
    private int status;
    private String msg;
    /**
     * Null when nothing was set or when a null was parcelled, because writeParcelable and
     * readParcelable carry a null through as null; check it before reaching into the forecast
     * lists.
     */
    private ResultBean result;

    /**
     * Starts with status at 0 and msg and result null until the setters fill them.
     */
    public TempRequestBean() {
    }

    /**
     * Reads status, msg and result in exactly the order writeToParcel wrote them; reading out of
     * order would shift every later value onto the wrong field.
     */
    protected TempRequestBean(Parcel in) {
        status = in.readInt();
        msg = in.readString();
        // The class loader lets the parcel resolve ResultBean from the class name that
        // writeParcelable stored ahead of its fields.
        result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    /**
     * Parcel finds this static field by the name CREATOR when it rebuilds a TempRequestBean
     * through readParcelable, so it must keep that name and stay public static final.
     */
    public static final Creator<TempRequestBean> CREATOR = new Creator<TempRequestBean>() {
        @Override
        public TempRequestBean createFromParcel(Parcel in) {
            return new TempRequestBean(in);
        }

        @Override
        public TempRequestBean[] newArray(int size) {
            return new TempRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says no file descriptors are carried, here or in any nested bean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(msg);
        // flags are passed down so the nested bean sees the same write mode; ResultBean forwards
        // them again to its AqiBean.
        dest.writeParcelable(result, flags);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the held ResultBean itself, not a copy, so changes made through it show in this
     * reply.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Current weather of the city, with the hourly and daily forecasts.
     */
    public static class ResultBean implements Parcelable {
        /**
         * All readings, temperatures, pressure and wind included, are kept as strings; a temp of
         * "23" must be parsed by whoever needs a number.
         */
        private String city;
        private String temp;
        private String weather;
        private String templow;
        private String temphigh;
        private String pressure;
        private String windspeed;
        private String winddirect;
        private String windpower;
        private String humidity;
        private String img;
        private AqiBean aqi;
        /**
         * A null list and an empty list stay apart on a round trip: writeTypedList writes a length
         * of -1 for null, which createTypedArrayList turns back into null, while an empty list
         * comes back empty.
         */
        private List<HourlyBean> hourly;
        private List<DailyBean> daily;

        public ResultBean() {
        }

        /**
         * Reads the eleven strings first, then aqi, hourly and daily, the same order writeToParcel
         * uses.
         */
        protected ResultBean(Parcel in) {
            city = in.readString();
            temp = in.readString();
            weather = in.readString();
            templow = in.readString();
            temphigh = in.readString();
            pressure = in.readString();
            windspeed = in.readString();
            winddirect = in.readString();
            windpower = in.readString();
            humidity = in.readString();
            img = in.readString();
            aqi = in.readParcelable(AqiBean.class.getClassLoader());
            // The lists are read with the element CREATOR directly, so no class name sits before
            // each element's fields.
            hourly = in.createTypedArrayList(HourlyBean.CREATOR);
            daily = in.createTypedArrayList(DailyBean.CREATOR);
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the format: moving img after aqi here without the same move in
            // the Parcel constructor would make the constructor read AqiBean's stored class name
            // as img and misread every field after it.
            dest.writeString(city);
            dest.writeString(temp);
            dest.writeString(weather);
            dest.writeString(templow);
            dest.writeString(temphigh);
            dest.writeString(pressure);
            dest.writeString(windspeed);
            dest.writeString(winddirect);
            dest.writeString(windpower);
            dest.writeString(humidity);
            dest.writeString(img);
            dest.writeParcelable(aqi, flags);
            // writeTypedList writes the size, then a marker and the fields for each element; the
            // caller's flags are not passed on to the elements.
            dest.writeTypedList(hourly);
            dest.writeTypedList(daily);
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemplow() {
            return templow;
        }

        public void setTemplow(String templow) {
            this.templow = templow;
        }

        public String getTemphigh() {
            return temphigh;
        }

        public void setTemphigh(String temphigh) {
            this.temphigh = temphigh;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getWindspeed() {
            return windspeed;
        }

        public void setWindspeed(String windspeed) {
            this.windspeed = windspeed;
        }

        public String getWinddirect() {
            return winddirect;
        }

        public void setWinddirect(String winddirect) {
            this.winddirect = winddirect;
        }

        public String getWindpower() {
            return windpower;
        }

        public void setWindpower(String windpower) {
            this.windpower = windpower;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public AqiBean getAqi() {
            return aqi;
        }

        public void setAqi(AqiBean aqi) {
            this.aqi = aqi;
        }

        /**
         * Returns the held list, not a copy, so adding to it changes what this bean will write.
         */
        public List<HourlyBean> getHourly() {
            return hourly;
        }

        public void setHourly(List<HourlyBean> hourly) {
            this.hourly = hourly;
        }

        public List<DailyBean> getDaily() {
            return daily;
        }

        public void setDaily(List<DailyBean> daily) {
            this.daily = daily;
        }

        /**
         * Air quality.
         */
        public static class AqiBean implements Parcelable {
            /**
             * quality is the only field, so an AqiBean's parcel form is a single string, possibly
             * null.
             */
            private String quality;

            public AqiBean() {
            }

            protected AqiBean(Parcel in) {
                quality = in.readString();
            }

            public static final Creator<AqiBean> CREATOR = new Creator<AqiBean>() {
                @Override
                public AqiBean createFromParcel(Parcel in) {
                    return new AqiBean(in);
                }

                @Override
                public AqiBean[] newArray(int size) {
                    return new AqiBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(quality);
            }

            public String getQuality() {
                return quality;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }
        }

        /**
         * One hour of the forecast.
         */
        public static class HourlyBean implements Parcelable {
            private String time;
            private String temp;
            private String img;

            public HourlyBean() {
            }

            /**
             * Inside ResultBean a HourlyBean is read through HourlyBean.CREATOR from the typed
             * list, so its three strings follow with no class name ahead of them.
             */
            protected HourlyBean(Parcel in) {
                time = in.readString();
                temp = in.readString();
                img = in.readString();
            }

            public static final Creator<HourlyBean> CREATOR = new Creator<HourlyBean>() {
                @Override
                public HourlyBean createFromParcel(Parcel in) {
                    return new HourlyBean(in);
                }

                @Override
                public HourlyBean[] newArray(int size) {
                    return new HourlyBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(time);
                dest.writeString(temp);
                dest.writeString(img);
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * One day of the forecast: its daytime weather and the night's low.
         */
        public static class DailyBean implements Parcelable {
            /**
             * A day's high lives in day.temphigh and its low in night.templow, so showing a range
             * such as 15 to 25 needs both nested objects to be non-null.
             */
            private String week;
            private DayBean day;
            private NightBean night;

            public DailyBean() {
            }

            /**
             * With week "Mon", high "25" and low "15", the stream holds "Mon", DayBean's class
             * name, weather, "25", img, then NightBean's class name and "15", and is read back in
             * that order.
             */
            protected DailyBean(Parcel in) {
                week = in.readString();
                day = in.readParcelable(DayBean.class.getClassLoader());
                night = in.readParcelable(NightBean.class.getClassLoader());
            }

            public static final Creator<DailyBean> CREATOR = new Creator<DailyBean>() {
                @Override
                public DailyBean createFromParcel(Parcel in) {
                    return new DailyBean(in);
                }

                @Override
                public DailyBean[] newArray(int size) {
                    return new DailyBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // flags reach DayBean and NightBean, but neither uses them, since both write only
                // strings.
                dest.writeString(week);
                dest.writeParcelable(day, flags);
                dest.writeParcelable(night, flags);
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public DayBean getDay() {
                return day;
            }

            public void setDay(DayBean day) {
                this.day = day;
            }

            public NightBean getNight() {
                return night;
            }

            public void setNight(NightBean night) {
                this.night = night;
            }

            /**
             * Daytime part of a forecast day: weather, the high and img, written and read in that
             * order.
             */
            public static class DayBean implements Parcelable {
                private String weather;
                private String temphigh;
                private String img;

                public DayBean() {
                }

                protected DayBean(Parcel in) {
                    weather = in.readString();
                    temphigh = in.readString();
                    img = in.readString();
                }

                public static final Creator<DayBean> CREATOR = new Creator<DayBean>() {
                    @Override
                    public DayBean createFromParcel(Parcel in) {
                        return new DayBean(in);
                    }

                    @Override
                    public DayBean[] newArray(int size) {
                        return new DayBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(weather);
                    dest.writeString(temphigh);
                    dest.writeString(img);
                }

                public String getWeather() {
                    return weather;
                }

                public void setWeather(String weather) {
                    this.weather = weather;
                }

                public String getTemphigh() {
                    return temphigh;
                }

                public void setTemphigh(String temphigh) {
                    this.temphigh = temphigh;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }

            /**
             * Night part of a forecast day; it carries only the low, so its parcel form is one
             * string.
             */
            public static class NightBean implements Parcelable {
                private String templow;

                public NightBean() {
                }

                protected NightBean(Parcel in) {
                    templow = in.readString();
                }

                public static final Creator<NightBean> CREATOR = new Creator<NightBean>() {
                    @Override
                    public NightBean createFromParcel(Parcel in) {
                        return new NightBean(in);
                    }

                    @Override
                    public NightBean[] newArray(int size) {
                        return new NightBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(templow);
                }

                public String getTemplow() {
                    return templow;
                }

                public void setTemplow(String templow) {
                    this.templow = templow;
                }
            }
        }
    }
}
