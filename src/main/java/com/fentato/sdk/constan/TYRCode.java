/*
 * Mutable static values shared between payment screens; each starts at zero until a screen sets
 * it.
 */
package com.fentato.sdk.constan;

public class TYRCode {

    // 当前支付金额（支付页设置，选择优惠券时读取）
    public static float money = 0;
    // 平台费率场景（获取费率时设置）
    public static int scene = 0;
}
