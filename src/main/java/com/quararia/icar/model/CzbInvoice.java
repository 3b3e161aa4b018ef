/*
 * Result wrapper holding an int code, a totalRow count and a replaceable list of Invoice entries.
 */
package com.quararia.icar.model;

import java.util.List;

public class CzbInvoice {
    private int code;
    private int totalRow;
    private List<CzbInvoice.Invoice> result;

    public int getCode() {
        return code;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public List<CzbInvoice.Invoice> getResult() {
        return result;
    }

    public void setResult(List<CzbInvoice.Invoice> result) {
        this.result = result;
    }

    /**
     * Invoice entry whose only mutable field is ischecked, so a caller can flag entries in place
     * while the other fields stay as filled.
     */
    public static class Invoice {
        private String orderId;
        private String gasName;
        private String oilNo;
        private String payTime;
        /**
         * amountPay is a double here, unlike the String amounts in CzbOrder.Order.
         */
        private double amountPay;
        private boolean ischecked;

        public String getOrderId() {
            return orderId;
        }

        public String getGasName() {
            return gasName;
        }

        public String getOilNo() {
            return oilNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public double getAmountPay() {
            return amountPay;
        }

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }
    }
}
