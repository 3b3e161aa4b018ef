/*
 * Three-level address tree for the address selector: each AddressBean holds CityBean children,
 * which hold AreaBean leaves, and every level returns its label from getCityName.
 */
package com.quararia.icar.model;

import com.norterix.adressselectorlib.CityInterface;
import java.util.List;

public class AddressBean implements CityInterface {
    private String label;
    /**
     * Nothing here sets it, so it may be null and callers should check before walking down.
     */
    private List<AddressBean.CityBean> children;

    @Override
    public String getCityName() {
        return label;
    }

    public String getLabel() {
        return label;
    }

    public List<AddressBean.CityBean> getChildren() {
        return children;
    }

    public static class CityBean implements CityInterface {
        private String label;
        private List<AddressBean.AreaBean> children;

        @Override
        public String getCityName() {
            return label;
        }

        public List<AddressBean.AreaBean> getChildren() {
            return children;
        }
    }

    /**
     * The last level, with no children.
     */
    public static class AreaBean implements CityInterface {
        private String label;

        @Override
        public String getCityName() {
            return label;
        }
    }
}
