/*
 * Serializable holder for a token, phone and nested WxMsg carrying an access_token. The nested
 * class is Serializable too, so the whole object can be serialized.
 */
package com.quararia.icar.model;

import java.io.Serializable;

public class WxAccessInfo implements Serializable {
    private String token;
    private String phone;
    private WxAccessInfo.WxMsg wxMsg;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public WxAccessInfo.WxMsg getWxMsg() {
        return wxMsg;
    }

    /**
     * Must stay Serializable, or serializing the outer object fails.
     */
    public static class WxMsg implements Serializable {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
