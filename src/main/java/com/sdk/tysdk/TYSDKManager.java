package com.sdk.tysdk;

/**
 * 平台的全局设置
 */
public class TYSDKManager {
    public static int real_type;//1 时可选择证件类型
    public static int idcardcanskip;//1 时可跳过实名认证
    public static Object sSwitchUserCallBack;//游戏设置的切换账号回调, 未设置时为 null
}
