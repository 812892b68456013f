/*
 * Response of NetHandler.WXPay, whose one field holds the official WeChat payment page.
 */
package com.sdk.tysdk.bean;

public class WXGFBean {
    public String officialweixinconfig;//官方微信支付页面
}
