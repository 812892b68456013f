/*
 * Default response shape NetHandler.WFTpay parses for payways other than spay_small and
 * z_pay_wei_xin, holding token id, order number, amount and payment info, all as strings.
 */
package com.sdk.tysdk.bean;

public class WFTData {
    private String token_id;
    private String order_no;
    private String payamount;
    private String pay_info;

    public String getToken_id() {
        return token_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPayamount() {
        return payamount;
    }

    public String getPay_info() {
        return pay_info;
    }
}
