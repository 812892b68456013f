// Stand-in for the swiftfintech (WFT) payment SDK's trade types (an outside SDK).
package com.swiftfintech.pay;

public class MainApplication {
    public static final String PAY_MINI_PROGRAM = "pay.weixin.miniprogram";
    public static final String PAY_WX_WAP = "pay.weixin.wap";
}
