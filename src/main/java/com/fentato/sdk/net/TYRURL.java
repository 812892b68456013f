package com.fentato.sdk.net;

/**
 * TYR服务器地址。host 取自渠道参数 (TYRUtils.getSDKPara) 或 CDN (CCCH)
 */
public class TYRURL {

    public static String host = "";

    // 初始化
    public static String a() {
        return host + "/r/init";
    }

    // 登录
    public static String b() {
        return host + "/r/login";
    }

    // 账号密码登录验证
    public static String c() {
        return host + "/r/releaselogin";
    }

    // 聊天信息
    public static String d() {
        return host + "/r/chat";
    }

    // 绑定账号
    public static String e() {
        return host + "/r/binduser";
    }

    // 发送验证码
    public static String f() {
        return host + "/r/sendcode";
    }

    // 绑定手机
    public static String g() {
        return host + "/r/bindphone";
    }

    // 角色上报
    public static String h() {
        return host + "/r/role";
    }

    // 创建订单
    public static String i() {
        return host + "/r/order";
    }
}
