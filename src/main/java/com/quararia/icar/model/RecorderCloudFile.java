/*
 * Describes one recorder cloud file: a time string, an int type, a list of url strings and a
 * position held in the nested Pos type.
 */
package com.quararia.icar.model;

import java.util.List;

public class RecorderCloudFile {
    private String time;
    private int type;
    private List<String> mUrl;
    /**
     * The m-prefixed fields are read through getmUrl and getmPos, with a lower-case m after get.
     */
    private RecorderCloudFile.Pos mPos;

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public List<String> getmUrl() {
        return mUrl;
    }

    public RecorderCloudFile.Pos getmPos() {
        return mPos;
    }

    /**
     * Pos keeps lat and lng as doubles that read as 0.0 when absent.
     */
    public static class Pos {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
