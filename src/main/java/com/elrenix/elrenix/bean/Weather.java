/*
 * Holds a weather response: a message, an int code, an RcEntity with a string and an int, and a
 * DataEntity that pairs one CityEntity with a list of ForecastEntity days. Every nested class is
 * an inner (non-static) class, so each instance is tied to an enclosing object: an RcEntity or
 * DataEntity needs a Weather, and a CityEntity or ForecastEntity needs a DataEntity. Apart from
 * the accessors, only the toString methods do any work, building text from the fields, and
 * ForecastEntity adds an isTouch flag that changes only through setTouch.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class Weather {

    private String msg;

    /**
     * Null until setRc runs. RcEntity has no toString override, so Weather.toString renders it as
     * class name and hash code.
     */
    private RcEntity rc;
    /**
     * Reads 0 until setCode runs.
     */
    private int code;

    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRc(RcEntity rc) {
        this.rc = rc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public RcEntity getRc() {
        return rc;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Prints msg, rc and code, but for data only its forecast list, leaving the city out. The null
     * check on data keeps this from throwing when data was never set; the list is rendered by
     * List.toString, which calls ForecastEntity.toString for each day, or it prints null if
     * forecast is unset.
     */
    @Override
    public String toString() {
        return "Weather{" +
                "msg='" + msg + '\'' +
                ", rc=" + rc +
                ", code=" + code +
                ", data=" + (data == null ? null : data.forecast) +
                '}';
    }

    /**
     * Non-static inner class, so code outside Weather creates one as weather.new RcEntity(). Its p
     * and c fields are plain values with no checks.
     */
    public class RcEntity {
        private String p;
        private int c;

        public void setP(String p) {
            this.p = p;
        }

        public void setC(int c) {
            this.c = c;
        }

        public String getP() {
            return p;
        }

        public int getC() {
            return c;
        }
    }

    /**
     * Non-static, so it keeps a reference to its Weather. It is the enclosing instance for
     * CityEntity and ForecastEntity, which are inner classes too.
     */
    public class DataEntity {

        private CityEntity city;

        /**
         * Null until setForecast runs; the setter and getter pass the same list object, so edits
         * through either side are shared.
         */
        private List<ForecastEntity> forecast;

        public void setCity(CityEntity city) {
            this.city = city;
        }

        public void setForecast(List<ForecastEntity> forecast) {
            this.forecast = forecast;
        }

        public CityEntity getCity() {
            return city;
        }

        public List<ForecastEntity> getForecast() {
            return forecast;
        }

        /**
         * Inner class of DataEntity, built as dataEntity.new CityEntity(). cityId is an int and
         * reads 0 if never set, while the four string fields read null.
         */
        public class CityEntity {
            private String counname;
            private String pname;
            private String timezone;
            private String name;
            private int cityId;

            public void setCounname(String counname) {
                this.counname = counname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public void setTimezone(String timezone) {
                this.timezone = timezone;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getCounname() {
                return counname;
            }

            public String getPname() {
                return pname;
            }

            public String getTimezone() {
                return timezone;
            }

            public String getName() {
                return name;
            }

            public int getCityId() {
                return cityId;
            }

            /**
             * Lists all five fields; a null string prints inside the quotes, for example
             * name='null'.
             */
            @Override
            public String toString() {
                return "CityEntity{" +
                        "counname='" + counname + '\'' +
                        ", pname='" + pname + '\'' +
                        ", timezone='" + timezone + '\'' +
                        ", name='" + name + '\'' +
                        ", cityId=" + cityId +
                        '}';
            }
        }

        /**
         * One forecast entry. Temperatures, wind levels, condition ids and dates are all strings,
         * so sorting or arithmetic on them needs parsing first; plain string order would put "10"
         * before "9".
         */
        public class ForecastEntity {
            private String conditionDay;
            private String windLevelDay;
            private String tempDay;
            private String windLevelNight;
            private String conditionIdNight;
            private String conditionNight;
            private String updatetime;
            private String windDirDay;
            private String windDirNight;
            private String conditionIdDay;
            private String predictDate;
            private String tempNight;


            /**
             * Starts false and changes only through setTouch. With the getter named isTouch() and
             * the setter setTouch, the bean property name is touch. The flag is left out of
             * toString, so two entries that print the same can still differ here.
             */
            private boolean isTouch = false;

            public void setTouch(boolean touch) {
                isTouch = touch;
            }

            public boolean isTouch() {
                return isTouch;
            }

            public void setConditionDay(String conditionDay) {
                this.conditionDay = conditionDay;
            }

            public void setWindLevelDay(String windLevelDay) {
                this.windLevelDay = windLevelDay;
            }

            public void setTempDay(String tempDay) {
                this.tempDay = tempDay;
            }

            public void setWindLevelNight(String windLevelNight) {
                this.windLevelNight = windLevelNight;
            }

            public void setConditionIdNight(String conditionIdNight) {
                this.conditionIdNight = conditionIdNight;
            }

            public void setConditionNight(String conditionNight) {
                this.conditionNight = conditionNight;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setWindDirDay(String windDirDay) {
                this.windDirDay = windDirDay;
            }

            public void setWindDirNight(String windDirNight) {
                this.windDirNight = windDirNight;
            }

            public void setConditionIdDay(String conditionIdDay) {
                this.conditionIdDay = conditionIdDay;
            }

            public void setPredictDate(String predictDate) {
                this.predictDate = predictDate;
            }

            public void setTempNight(String tempNight) {
                this.tempNight = tempNight;
            }

            public String getConditionDay() {
                return conditionDay;
            }

            public String getWindLevelDay() {
                return windLevelDay;
            }

            public String getTempDay() {
                return tempDay;
            }

            public String getWindLevelNight() {
                return windLevelNight;
            }

            public String getConditionIdNight() {
                return conditionIdNight;
            }

            public String getConditionNight() {
                return conditionNight;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getWindDirDay() {
                return windDirDay;
            }

            public String getWindDirNight() {
                return windDirNight;
            }

            public String getConditionIdDay() {
                return conditionIdDay;
            }

            public String getPredictDate() {
                return predictDate;
            }

            public String getTempNight() {
                return tempNight;
            }

            /**
             * Prints all twelve string fields in declaration order, each quoted, so an unset one
             * appears as 'null'.
             */
            @Override
            public String toString() {
                return "ForecastEntity{" +
                        "conditionDay='" + conditionDay + '\'' +
                        ", windLevelDay='" + windLevelDay + '\'' +
                        ", tempDay='" + tempDay + '\'' +
                        ", windLevelNight='" + windLevelNight + '\'' +
                        ", conditionIdNight='" + conditionIdNight + '\'' +
                        ", conditionNight='" + conditionNight + '\'' +
                        ", updatetime='" + updatetime + '\'' +
                        ", windDirDay='" + windDirDay + '\'' +
                        ", windDirNight='" + windDirNight + '\'' +
                        ", conditionIdDay='" + conditionIdDay + '\'' +
                        ", predictDate='" + predictDate + '\'' +
                        ", tempNight='" + tempNight + '\'' +
                        '}';
            }
        }
    }
}
