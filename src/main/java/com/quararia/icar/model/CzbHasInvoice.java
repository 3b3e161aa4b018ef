/*
 * Result wrapper holding an int code, a totalRow count and a list of HasInvoice entries. Only
 * result has a setter, so a caller can swap the list while code and totalRow keep their filled
 * values.
 */
package com.quararia.icar.model;

import java.util.List;

public class CzbHasInvoice {
    private int code;
    /**
     * totalRow is kept apart from result, so it can differ from result.size(); for example,
     * totalRow can be 20 while result holds 10 entries.
     */
    private int totalRow;
    private List<CzbHasInvoice.HasInvoice> result;

    public int getCode() {
        return code;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public List<CzbHasInvoice.HasInvoice> getResult() {
        return result;
    }

    public void setResult(List<CzbHasInvoice.HasInvoice> result) {
        this.result = result;
    }

    /**
     * Read-only invoice entry. invoiceStatus is an int that defaults to 0 and invoiceTotalPriceTax
     * is a double, while createTime stays a String.
     */
    public static class HasInvoice {
        private String buyerName;
        private String buyerTaxNo;
        private String buyerAddressPhone;
        private String buyerBankAccount;
        private String buyerEmail;
        private String createTime;
        private int invoiceStatus;
        private String invoiceSpecialMark;
        /**
         * A double, so sums of these amounts can pick up binary rounding error; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double invoiceTotalPriceTax;
        private String serialNo;

        public String getBuyerName() {
            return buyerName;
        }

        public String getBuyerTaxNo() {
            return buyerTaxNo;
        }

        public String getBuyerAddressPhone() {
            return buyerAddressPhone;
        }

        public String getBuyerBankAccount() {
            return buyerBankAccount;
        }

        public String getBuyerEmail() {
            return buyerEmail;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public String getInvoiceSpecialMark() {
            return invoiceSpecialMark;
        }

        public double getInvoiceTotalPriceTax() {
            return invoiceTotalPriceTax;
        }

        public String getSerialNo() {
            return serialNo;
        }
    }
}
