/*
 * Builds each TYR endpoint by appending a fixed path to the static host. The host is read at call
 * time, so once CDNHost or the channel parameters replace it, every URL built afterwards follows.
 * While host is still empty, initUrl() returns just "/r/init", a relative path.
 */
package com.fentato.sdk.net;

/**
 * TYR服务器地址。host 取自渠道参数 (TYRUtils.getSDKPara) 或 CDN (CDNHost)
 */
public class TYRURL {

    public static String host = "";

    // 初始化
    public static String initUrl() {
        return host + "/r/init";
    }

    // 登录
    public static String loginUrl() {
        return host + "/r/login";
    }

    // 账号密码登录验证
    public static String releaseLoginUrl() {
        return host + "/r/releaselogin";
    }

    // 聊天信息
    public static String chatUrl() {
        return host + "/r/chat";
    }

    // 绑定账号
    public static String bindUserUrl() {
        return host + "/r/binduser";
    }

    // 发送验证码
    public static String sendCodeUrl() {
        return host + "/r/sendcode";
    }

    // 绑定手机
    public static String bindPhoneUrl() {
        return host + "/r/bindphone";
    }

    // 角色上报
    public static String roleUrl() {
        return host + "/r/role";
    }

    // 创建订单
    public static String orderUrl() {
        return host + "/r/order";
    }
}
