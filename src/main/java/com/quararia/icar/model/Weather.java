/*
 * Read-only weather response: an int status and a Data object whose forecast list holds entries
 * with low, high and type, all as strings. Data and the list stay null unless filled from outside.
 */
package com.quararia.icar.model;

import java.util.List;

public class Weather {
    private int status;
    private Weather.Data data;

    public int getStatus() {
        return status;
    }

    public Weather.Data getData() {
        return data;
    }

    public static class Data {
        private List<Weather.Forecast> forecast;

        public List<Weather.Forecast> getForecast() {
            return forecast;
        }
    }

    /**
     * low and high are strings, so any temperature math needs parsing first.
     */
    public static class Forecast {
        private String low;
        private String high;
        private String type;

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }

        public String getType() {
            return type;
        }
    }
}
