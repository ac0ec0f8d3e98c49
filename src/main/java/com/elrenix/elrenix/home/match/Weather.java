package com.elrenix.elrenix.home.match;

import java.util.List;

/**
 * Forecast answer read by the pigeon weather map: "result" holds the coming days under "future",
 * one row per day with its date, temperature range, wind and condition text.
 */
public class Weather {
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private List<FutureEntity> future;

        public List<FutureEntity> getFuture() {
            return future;
        }

        public static class FutureEntity {
            private String date;
            private String temperature;
            private String weather;
            private String wind;

            public String getDate() {
                return date;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getWeather() {
                return weather;
            }

            public String getWind() {
                return wind;
            }
        }
    }
}
