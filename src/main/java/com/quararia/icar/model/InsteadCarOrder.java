/*
 * Models an order involving a car: identifiers, status and times as strings, the user, the car
 * record and the shop, a linked InsteadCar, a list of MaintainProgram items, and image references
 * for delivery and return. The nested User, CarInfo, CrmCarInfo and CarShop types are read-only
 * holders. They chain as getCarInfo().getCrmCarInfo().getCarNum(), and any link in that chain may
 * be null. Only maintainPrograms can be replaced after the object is filled.
 */
package com.quararia.icar.model;

import java.util.List;

public class InsteadCarOrder {
    private int id;
    private String orderId;
    /**
     * status, dateTime, createTime, returnTime and evaluateTotal are all strings, so ordering by
     * time or comparing totals needs parsing first.
     */
    private String status;
    private String dateTime;
    private String createTime;
    private String returnTime;
    private String evaluateTotal;
    private InsteadCarOrder.User amUser;
    private InsteadCarOrder.CarInfo carInfo;
    private InsteadCarOrder.CarShop carShop;
    private InsteadCar walkInsteadCar;
    /**
     * Uses the same MaintainProgram type as MaintainOrder and MaintainRecord.
     */
    private List<MaintainProgram> maintainPrograms;
    /**
     * Delivery keeps two Must fields and one damage field; return keeps four Must fields and one
     * damage field. Nothing here checks that any of them is present, and each damage field is a
     * single string that this class does not split.
     */
    private String customDeliveryImageMust1;
    private String customDeliveryImageMust2;
    private String customDeliveryDamageImages;
    private String customReturnImageMust1;
    private String customReturnImageMust2;
    private String customReturnImageMust3;
    private String customReturnImageMust4;
    private String customReturnDamageImages;

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getEvaluateTotal() {
        return evaluateTotal;
    }

    public InsteadCarOrder.User getAmUser() {
        return amUser;
    }

    public InsteadCarOrder.CarInfo getCarInfo() {
        return carInfo;
    }

    public InsteadCarOrder.CarShop getCarShop() {
        return carShop;
    }

    public InsteadCar getWalkInsteadCar() {
        return walkInsteadCar;
    }

    public List<MaintainProgram> getMaintainPrograms() {
        return maintainPrograms;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through this order.
     */
    public void setMaintainPrograms(List<MaintainProgram> maintainPrograms) {
        this.maintainPrograms = maintainPrograms;
    }

    public String getCustomDeliveryImageMust1() {
        return customDeliveryImageMust1;
    }

    public String getCustomDeliveryImageMust2() {
        return customDeliveryImageMust2;
    }

    public String getCustomDeliveryDamageImages() {
        return customDeliveryDamageImages;
    }

    public String getCustomReturnImageMust1() {
        return customReturnImageMust1;
    }

    public String getCustomReturnImageMust2() {
        return customReturnImageMust2;
    }

    public String getCustomReturnImageMust3() {
        return customReturnImageMust3;
    }

    public String getCustomReturnImageMust4() {
        return customReturnImageMust4;
    }

    public String getCustomReturnDamageImages() {
        return customReturnDamageImages;
    }

    public static class User {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * CarInfo only wraps CrmCarInfo, which adds one more level that must be null-checked before
     * reaching the car number.
     */
    public static class CarInfo {
        private InsteadCarOrder.CrmCarInfo crmCarInfo;

        public InsteadCarOrder.CrmCarInfo getCrmCarInfo() {
            return crmCarInfo;
        }
    }

    public static class CrmCarInfo {
        /**
         * This id is a long, while the order's own id is an int.
         */
        private long id;
        private String carNum;

        public long getId() {
            return id;
        }

        public String getCarNum() {
            return carNum;
        }
    }

    /**
     * CarShop keeps its coordinates as lat and lng strings, as Fence does, and walkInsteadCarCount
     * reads as 0 when absent.
     */
    public static class CarShop {
        private int id;
        private String name;
        private String logo;
        private String phone;
        private String address;
        private String describe;
        private String helpPhone;
        private String lat;
        private String lng;
        private String storePicture;
        private int walkInsteadCarCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getDescribe() {
            return describe;
        }

        public String getHelpPhone() {
            return helpPhone;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getStorePicture() {
            return storePicture;
        }

        public int getWalkInsteadCarCount() {
            return walkInsteadCarCount;
        }
    }
}
