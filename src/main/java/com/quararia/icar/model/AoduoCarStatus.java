/*
 * Snapshot of a vehicle's state: most scalar readings are kept as Strings, three Parts groups hold
 * door, window and lock values, and a Gps object holds a position fix. Parts and Gps are static
 * nested classes, so they are built without an outer instance. Only temp_in and temp_out have
 * setters; every other field is read-only through this class.
 */
package com.quararia.icar.model;

public class AoduoCarStatus {
    private String appointTime;
    private String bat;
    /**
     * door, window and lock share the Parts shape, so one reader can walk all three. Any of them
     * may be null, and then a chained call such as getDoor().getLf() throws NullPointerException.
     */
    private AoduoCarStatus.Parts door;
    private AoduoCarStatus.Parts window;
    private AoduoCarStatus.Parts lock;
    /**
     * engine is the only int reading at this level, while gear and gearPosition are separate
     * Strings with no link kept between them.
     */
    private int engine;
    private String gear;
    private String gearPosition;
    private AoduoCarStatus.Gps gps;
    private String mileage;
    private String oil;
    private String speed;
    private String temp_in;
    private String temp_out;

    public String getAppointTime() {
        return appointTime;
    }

    public String getBat() {
        return bat;
    }

    public AoduoCarStatus.Parts getDoor() {
        return door;
    }

    public AoduoCarStatus.Parts getWindow() {
        return window;
    }

    public AoduoCarStatus.Parts getLock() {
        return lock;
    }

    public int getEngine() {
        return engine;
    }

    public String getGear() {
        return gear;
    }

    public String getGearPosition() {
        return gearPosition;
    }

    public AoduoCarStatus.Gps getGps() {
        return gps;
    }

    public String getMileage() {
        return mileage;
    }

    public String getOil() {
        return oil;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTemp_in() {
        return temp_in;
    }

    public void setTemp_in(String temp_in) {
        this.temp_in = temp_in;
    }

    public String getTemp_out() {
        return temp_out;
    }

    public void setTemp_out(String temp_out) {
        this.temp_out = temp_out;
    }

    /**
     * Six int slots per group. An unset slot reads as 0, so a stored 0 cannot be told apart from
     * an absent value.
     */
    public static class Parts {
        private int lf;
        private int rf;
        private int lr;
        private int rr;
        private int sr;
        private int trunk;

        public int getLf() {
            return lf;
        }

        public int getRf() {
            return rf;
        }

        public int getLr() {
            return lr;
        }

        public int getRr() {
            return rr;
        }

        public int getSr() {
            return sr;
        }

        public int getTrunk() {
            return trunk;
        }
    }

    /**
     * Coordinates are doubles and time is a long, so an unset fix reads as 0.0, 0.0, 0.
     */
    public static class Gps {
        private double lat;
        private double lng;
        private long time;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public long getTime() {
            return time;
        }
    }
}
