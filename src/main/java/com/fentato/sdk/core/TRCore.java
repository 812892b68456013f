/*
 * Holds SDK-wide static state that other classes read and write directly: channel ids, the release
 * token, app and device details, and display flags from the init reply. NetCore copies many of
 * these fields into the common parameters of each posted request. TYRNetHandler stores
 * release_token and the two bind-display flags from server replies, and TYRSplashActivity sets
 * isLand and splash.
 */
package com.fentato.sdk.core;

import android.text.TextUtils;

import com.fentato.sdk.TYRL;

import org.json.JSONObject;

public class TRCore {

    // 是否自行调起支付
    public static boolean selfPay = false;


    // 游戏传给sdk的Gameid
    public static String cp_game_id = "";
    // 天宇云渠道
    public static String  agent_id         = "";
    // 天宇云渠道应用id
    public static String agent_app_id = "";
    // 天宇云 token
    public static String release_token = "";
    // 初始化时服务器给的数据，控制绑定账号功能的显示
    public static int usernameshowtime = 0;
    // 初始化时服务器给的数据，控制绑定手机功能的显示
    public static int mobileshowtime = 0;

    /**
     * Only these four fields are reset; channel ids, device info, package name and all other
     * fields keep their values.
     */
    public static void clear() {
        // 清除初始化
        isInit = false;
        // 清除release_token
        release_token = "";
        // 清除绑定功能显隐标志
        usernameshowtime = 0;
        mobileshowtime = 0;
    }

    // app版本号
    public static int verCode = 0;
    // app版本名
    public static String verName = "";
    // 当前app targetSdkVersion
    public static int targetSdkVersion = 0;
    // 设备android id
    public static String android_id = "";
    // useragent
    public static String useragent = "";
    // appisLand
    public static boolean isLand =false;
    // 是否初始化中
    public static boolean isInit = false;
    // 游戏名称
    public static String sGameName = "";
    // 是否安装了天宇云
    public static boolean installTYY = false;
    public static boolean isDetection = false;// 是否检测过是否安装了天宇云
    // splash
    public static String splash;
    // 消息个数
    public static int tastmessage = 0;
    public static int gamecirclemessage = 0;
    // 子渠道自定义扩展字段
    public static JSONObject sub_sdk_param = null;
    // 天宇云token
    public static String tianyuyou_token = "";
    public static String tianyuyou_game_id = "";
    public static String tianyuyou_uid = "";

    private static String packageName;

    /**
     * The name is logged first; a null or empty name is then ignored, so the earlier value is
     * kept.
     */
    public static void setpackageName(String name) {
        TYRL.e("包名 " + name);
        if (!TextUtils.isEmpty(name)) {
            packageName = name;
        }
    }

    /**
     * Returns "" instead of null when no name has been stored.
     */
    public static String getpackageName() {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        return packageName;
    }

}
