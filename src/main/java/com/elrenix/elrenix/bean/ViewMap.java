/*
 * Holds a map view response: a string code and message, match and loft coordinates, several counts
 * and a check flag, all as text, plus a list of weather blocks. Each weather block pairs a city
 * record (id, names, coordinates, distance) with a list of daily forecasts giving day and night
 * condition, wind and temperature. Data enters through setters and leaves through getters
 * unchanged. The forecast's isTouch flag and the city's numeric id are the only fields not carried
 * as text.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * No field is derived from another: backNum, allNum and loftNum are stored separately, and no code
 * here checks how they relate.
 */
public class ViewMap {

    private String code;
    private String message;
    /**
     * The weather list is stored by reference as passed. It is null until set and possibly empty,
     * so iterate it only after checking.
     */
    private List<WeatherEntity> weather;

    /**
     * Coordinates are strings; turning them into numbers is left to callers, who must handle null
     * or malformed text.
     */
    private String matchLng;
    private String matchLat;
    private String loftLng;
    private String loftLat;
    private String backNum;
    /**
     * isCheck is a String rather than a boolean, so callers test its text value instead of a flag.
     */
    private String isCheck;
    private String allNum;
    /**
     * loftNum, allNum and backNum hold counts as text. A caller dividing one by another must parse
     * them and guard against a zero or null count.
     */
    private String loftNum;

    public void setLoftLat(String loftLat) {
        this.loftLat = loftLat;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public void setMatchLng(String matchLng) {
        this.matchLng = matchLng;
    }

    public void setBackNum(String backNum) {
        this.backNum = backNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMatchLat(String matchLat) {
        this.matchLat = matchLat;
    }

    public void setWeather(List<WeatherEntity> weather) {
        this.weather = weather;
    }

    public void setLoftLng(String loftLng) {
        this.loftLng = loftLng;
    }

    public void setLoftNum(String loftNum) {
        this.loftNum = loftNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getLoftLat() {
        return loftLat;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public String getMatchLng() {
        return matchLng;
    }

    public String getBackNum() {
        return backNum;
    }

    public String getCode() {
        return code;
    }

    public String getMatchLat() {
        return matchLat;
    }

    public List<WeatherEntity> getWeather() {
        return weather;
    }

    public String getLoftLng() {
        return loftLng;
    }

    public String getLoftNum() {
        return loftNum;
    }

    public String getMessage() {
        return message;
    }

    public String getAllNum() {
        return allNum;
    }

    /**
     * WeatherEntity and its nested CityEntity and ForecastEntity are non-static inner classes. To
     * construct a ForecastEntity directly you need a WeatherEntity, which in turn needs a ViewMap.
     */
    public class WeatherEntity {

        private CityEntity city;
        /**
         * The forecast list is null until set and keeps the order of the list given to the setter.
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

        public class CityEntity {

            /**
             * cityId is an int and reads 0 when unset, while the other city fields are text and
             * read null.
             */
            private int cityId;
            private String counname;
            /**
             * latitude and longitude are strings, like the loft and match coordinates on the outer
             * class.
             */
            private String latitude;
            private String longitude;
            private String name;
            private String pname;
            /**
             * distance is text here as well, and no unit is stored with it.
             */
            private String distance;

            public void setDistance(String distance) {
                this.distance = distance;
            }
            public String getDistance() {
                return distance;
            }

            public void setCounname(String counname) {
                this.counname = counname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getCounname() {
                return counname;
            }

            public String getPname() {
                return pname;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getName() {
                return name;
            }

            public int getCityId() {
                return cityId;
            }

            public String getLongitude() {
                return longitude;
            }
        }

        public class ForecastEntity {

            /**
             * All forecast values, temperatures and wind levels included, are strings, so numeric
             * comparisons need parsing by the caller.
             */
            private String predictDate;
            private String conditionDay;
            private String windDirDay;
            private String windLevelDay;
            private String tempDay;
            /**
             * The condition id fields are separate from the condition text, and nothing here keeps
             * the two consistent.
             */
            private String conditionIdDay;
            private String conditionNight;
            private String windDirNight;
            private String windLevelNight;
            private String tempNight;
            private String conditionIdNight;
            private String updatetime;
            /**
             * isTouch defaults to false and, being private, is changed only through setTouch.
             */
            private boolean isTouch;

            /**
             * The accessors use setTouch and isTouch naming for a boolean, so JavaBeans tools see
             * the property as touch, not isTouch.
             */
            public void setTouch(boolean touch) {
                isTouch = touch;
            }

            public boolean isTouch() {
                return isTouch;
            }

            public void setPredictDate(String predictDate) {
                this.predictDate = predictDate;
            }

            public void setConditionDay(String conditionDay) {
                this.conditionDay = conditionDay;
            }

            public void setWindDirDay(String windDirDay) {
                this.windDirDay = windDirDay;
            }

            public void setWindLevelDay(String windLevelDay) {
                this.windLevelDay = windLevelDay;
            }

            public void setTempDay(String tempDay) {
                this.tempDay = tempDay;
            }

            public void setConditionIdDay(String conditionIdDay) {
                this.conditionIdDay = conditionIdDay;
            }

            public void setConditionNight(String conditionNight) {
                this.conditionNight = conditionNight;
            }

            public void setWindDirNight(String windDirNight) {
                this.windDirNight = windDirNight;
            }

            public void setWindLevelNight(String windLevelNight) {
                this.windLevelNight = windLevelNight;
            }

            public void setTempNight(String tempNight) {
                this.tempNight = tempNight;
            }

            public void setConditionIdNight(String conditionIdNight) {
                this.conditionIdNight = conditionIdNight;
            }

            /**
             * updatetime is kept as raw text with no date parsing.
             */
            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getPredictDate() {
                return predictDate;
            }

            public String getConditionDay() {
                return conditionDay;
            }

            public String getWindDirDay() {
                return windDirDay;
            }

            public String getWindLevelDay() {
                return windLevelDay;
            }

            public String getTempDay() {
                return tempDay;
            }

            public String getConditionIdDay() {
                return conditionIdDay;
            }

            public String getConditionNight() {
                return conditionNight;
            }

            public String getWindDirNight() {
                return windDirNight;
            }

            public String getWindLevelNight() {
                return windLevelNight;
            }

            public String getTempNight() {
                return tempNight;
            }

            public String getConditionIdNight() {
                return conditionIdNight;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}
