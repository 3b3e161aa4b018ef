/*
 * Read-only record of a device's reported position and status. Every field is text, so latitude
 * and longitude must be parsed by callers, and no setter or constructor fills them.
 */
package com.quararia.icar.model;

public class ActualMessage {
    private String equipNum;
    private String lat;
    private String lng;
    private String hax;
    private String spe;
    private String isOnline;
    private String positionTime;
    /**
     * Nothing here sets it, so it can be null; check it before reading fortification or movement.
     */
    private ActualMessage.Equinfo equinfo;

    public String getEquipNum() {
        return equipNum;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getHax() {
        return hax;
    }

    public String getSpe() {
        return spe;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getPositionTime() {
        return positionTime;
    }

    public ActualMessage.Equinfo getEquinfo() {
        return equinfo;
    }

    public static class Equinfo {
        private ActualMessage.State fortification;
        private ActualMessage.State movement;

        public ActualMessage.State getFortification() {
            return fortification;
        }

        public ActualMessage.State getMovement() {
            return movement;
        }
    }

    /**
     * Used by both states and carries only a text description.
     */
    public static class State {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
