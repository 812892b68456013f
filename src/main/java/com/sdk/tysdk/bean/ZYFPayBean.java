/*
 * Response shape for the z_pay_wei_xin payway in NetHandler.WFTpay, wrapping a URL-encoded payment
 * page address.
 */
package com.sdk.tysdk.bean;

public class ZYFPayBean {
    public ZpayconfigBean zpayconfig;

    public static class ZpayconfigBean {
        public String url;//URL编码的支付页面
    }
}
