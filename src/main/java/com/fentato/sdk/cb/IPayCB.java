/*
 * Channel payment hook; TYPay implements it by opening the platform's pay screen.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRPayResult;

/**
 * 渠道支付，收到服务器创建的订单
 */
public interface IPayCB {
    void onCall(TYRPayResult result);
}
