/*
 * Models a nested list of gas stations. Each Result has location, distance, an invoice flag and a
 * list of OilPrice entries, and each OilPrice lists its Gun numbers. Id, name and price fields are
 * read-only. Logo, address, coordinates, distance and the invoice flag can be replaced after the
 * object is filled, so a caller can adjust them in place. Nothing here sorts or filters any of the
 * lists.
 */
package com.quararia.icar.model;

import java.util.List;

public class GasInfo {
    /**
     * Null until populated, and may be empty; code that iterates it needs to handle both cases.
     */
    private List<GasInfo.Result> result;

    public List<GasInfo.Result> getResult() {
        return result;
    }

    public static class Result {
        private String gasId;
        private String gasName;
        private String gasLogoSmall;
        private String gasAddress;
        private double gasAddressLatitude;
        private double gasAddressLongitude;
        private double distance;
        /**
         * isInvoice is an int flag, not a boolean, and this class does not fix which values it may
         * take.
         */
        private int isInvoice;
        private List<GasInfo.Result.OilPrice> oilPriceList;

        public String getGasId() {
            return gasId;
        }

        public String getGasName() {
            return gasName;
        }

        public String getGasLogoSmall() {
            return gasLogoSmall;
        }

        public void setGasLogoSmall(String gasLogoSmall) {
            this.gasLogoSmall = gasLogoSmall;
        }

        public String getGasAddress() {
            return gasAddress;
        }

        public void setGasAddress(String gasAddress) {
            this.gasAddress = gasAddress;
        }

        public double getGasAddressLatitude() {
            return gasAddressLatitude;
        }

        public void setGasAddressLatitude(double gasAddressLatitude) {
            this.gasAddressLatitude = gasAddressLatitude;
        }

        public double getGasAddressLongitude() {
            return gasAddressLongitude;
        }

        public void setGasAddressLongitude(double gasAddressLongitude) {
            this.gasAddressLongitude = gasAddressLongitude;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public List<GasInfo.Result.OilPrice> getOilPriceList() {
            return oilPriceList;
        }

        public static class OilPrice {
            private int oilType;
            private String oilName;
            /**
             * Both prices are strings, so comparing or totalling them needs parsing first.
             */
            private String priceYfq;
            private String priceOfficial;
            private List<GasInfo.Result.OilPrice.Gun> gunNos;

            public int getOilType() {
                return oilType;
            }

            public String getOilName() {
                return oilName;
            }

            public String getPriceYfq() {
                return priceYfq;
            }

            public String getPriceOfficial() {
                return priceOfficial;
            }

            public List<GasInfo.Result.OilPrice.Gun> getGunNos() {
                return gunNos;
            }

            /**
             * Each Gun wraps only a gun number string, read-only.
             */
            public static class Gun {
                private String gunNo;

                public String getGunNo() {
                    return gunNo;
                }
            }
        }
    }
}
