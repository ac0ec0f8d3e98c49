/*
 * Holds the weather answer as plain fields: the code, then a body with the report time, current
 * conditions, place and seven forecast days, each read through a getter. There are no setters or
 * constructors, so values arrive only by reflection, as a JSON parser or Java deserialization
 * does. A key absent from the answer leaves its field at the Java default, null or 0.
 */
package com.elrenix.elrenix.home.match;

import java.io.Serializable;

/**
 * Weather answer of the showapi weather service (route.showapi.com/9-5): showapi_res_code 0 means
 * success, and showapi_res_body holds the current conditions ("now"), the place ("cityInfo"), the
 * report time and the days f1 to f7. Serializable, with every part, because screens hand it on in a
 * Bundle.
 */
public class Weather2 implements Serializable {
    /**
     * Field names copy the answer's keys exactly, underscores included, because they are matched
     * by name when parsed.
     */
    private int showapi_res_code;
    private ShowapiResBodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean implements Serializable {
        /**
         * The report time is kept as the answer's text, not parsed into a date.
         */
        private String time;
        private NowBean now;
        private CityInfoBean cityInfo;
        /**
         * The seven days share one type, F1Bean, and each has its own getter, so code that walks
         * the days must call getF1 to getF7 in turn.
         */
        private F1Bean f1;
        private F1Bean f2;
        private F1Bean f3;
        private F1Bean f4;
        private F1Bean f5;
        private F1Bean f6;
        private F1Bean f7;

        public String getTime() {
            return time;
        }

        public NowBean getNow() {
            return now;
        }

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public F1Bean getF1() {
            return f1;
        }

        public F1Bean getF2() {
            return f2;
        }

        public F1Bean getF3() {
            return f3;
        }

        public F1Bean getF4() {
            return f4;
        }

        public F1Bean getF5() {
            return f5;
        }

        public F1Bean getF6() {
            return f6;
        }

        public F1Bean getF7() {
            return f7;
        }

        /**
         * Current conditions. sd is the relative humidity text, such as "9%".
         */
        public static class NowBean implements Serializable {
            /**
             * All current values are strings as sent, so temperature needs parsing before any
             * arithmetic.
             */
            private String temperature;
            private String weather;
            /**
             * weather_pic is kept as sent; nothing here loads or checks it.
             */
            private String weather_pic;
            private String wind_direction;
            private String wind_power;
            private String sd;

            public String getTemperature() {
                return temperature;
            }

            public String getWeather() {
                return weather;
            }

            public String getWeather_pic() {
                return weather_pic;
            }

            public String getWind_direction() {
                return wind_direction;
            }

            public String getWind_power() {
                return wind_power;
            }

            public String getSd() {
                return sd;
            }
        }

        /**
         * The place; c3 is the district or county name.
         */
        public static class CityInfoBean implements Serializable {
            /**
             * Only c3 is kept from cityInfo.
             */
            private String c3;

            public String getC3() {
                return c3;
            }
        }

        /**
         * One forecast day; weekday runs 1 (Monday) to 7 (Sunday).
         */
        public static class F1Bean implements Serializable {
            private String day_weather;
            private String day_weather_pic;
            /**
             * Day and night temperatures are separate strings, so the caller builds any range from
             * both.
             */
            private String day_air_temperature;
            private String night_air_temperature;
            private String day_wind_direction;
            private String day_wind_power;
            /**
             * weekday is the only int in a day, so a missing key reads as 0, outside the 1 to 7
             * range.
             */
            private int weekday;

            public String getDay_weather() {
                return day_weather;
            }

            public String getDay_weather_pic() {
                return day_weather_pic;
            }

            public String getDay_air_temperature() {
                return day_air_temperature;
            }

            public String getNight_air_temperature() {
                return night_air_temperature;
            }

            public String getDay_wind_direction() {
                return day_wind_direction;
            }

            public String getDay_wind_power() {
                return day_wind_power;
            }

            public int getWeekday() {
                return weekday;
            }
        }
    }
}
