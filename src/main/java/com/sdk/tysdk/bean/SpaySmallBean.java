/*
 * Response shape NetHandler.WFTpay parses when payway is spay_small: a nested spayconfig object
 * holding a token id plus the app id, mini-program id and mini-program type, all as strings read
 * through getters.
 */
package com.sdk.tysdk.bean;

public class SpaySmallBean {
    private SpayconfigBean spayconfig;

    public SpayconfigBean getSpayconfig() {
        return spayconfig;
    }

    public static class SpayconfigBean {
        private String token_id;
        private String wx_app_id;
        private String wx_mini_id;
        private String wx_mini_type;

        public String getToken_id() {
            return token_id;
        }

        public String getWx_app_id() {
            return wx_app_id;
        }

        public String getWx_mini_id() {
            return wx_mini_id;
        }

        public String getWx_mini_type() {
            return wx_mini_type;
        }
    }
}
