/*
 * Result wrapper holding an int code, a totalRow count and a replaceable list of Order entries.
 * Order keeps every value, including amounts, litre and times, as a String with only a getter.
 */
package com.quararia.icar.model;

import java.util.List;

public class CzbOrder {
    private int code;
    private int totalRow;
    /**
     * setResult swaps the list reference, and getResult returns that same list object, so edits
     * made through it change this wrapper.
     */
    private List<CzbOrder.Order> result;

    public int getCode() {
        return code;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public List<CzbOrder.Order> getResult() {
        return result;
    }

    public void setResult(List<CzbOrder.Order> result) {
        this.result = result;
    }

    public static class Order {
        private String orderId;
        private String gasName;
        private String province;
        private String city;
        private String county;
        private String oilNo;
        private String gunNo;
        /**
         * litre and the three amount fields are Strings, so arithmetic needs parsing first.
         * Double.parseDouble("12.5") gives 12.5, while a null throws NullPointerException and text
         * such as "abc" throws NumberFormatException.
         */
        private String litre;
        private String amountGun;
        private String amountPay;
        private String amountDiscounts;
        /**
         * orderStatusName and payType are text, so status checks compare strings rather than
         * codes.
         */
        private String orderStatusName;
        private String orderTime;
        private String payType;

        public String getOrderId() {
            return orderId;
        }

        public String getGasName() {
            return gasName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getOilNo() {
            return oilNo;
        }

        public String getGunNo() {
            return gunNo;
        }

        public String getLitre() {
            return litre;
        }

        public String getAmountGun() {
            return amountGun;
        }

        public String getAmountPay() {
            return amountPay;
        }

        public String getAmountDiscounts() {
            return amountDiscounts;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPayType() {
            return payType;
        }
    }
}
