/*
 * Persists the channel switch flag and the platform parameters in one private SharedPreferences
 * file, so they survive restarts. Each setter writes its keys with apply(), which updates memory
 * at once and the disk later. Each getter reads back with a default: false for the switch and an
 * empty string for every text value. So getters never return null, even before the first write.
 */
package com.fentato.sdk.switc;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.tysdk.bean.TYParam;

/**
 * 切换到天宇云渠道：保存服务器初始化下发的开关和天宇云参数
 */
public class SwitchChannelHandler {

    private static final String SP = "tyr_switch";

    private static SharedPreferences sp(Context context) {
        // All methods share this one MODE_PRIVATE file named by SP.
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static void set_switch_tyy(Context context, boolean on) {
        // apply() updates the in-memory copy first, so a get right after this already sees the new
        // value.
        sp(context).edit().putBoolean("switch_tyy", on).apply();
    }

    public static boolean get_switch_tyy(Context context) {
        return sp(context).getBoolean("switch_tyy", false);
    }

    /**
     * A null param stores empty values.
     */
    public static void set_tyy_param(Context context, TYParam param) {
        // All three keys go through one editor, so apply() stores them together. A null param, or
        // a null field, leaves the getter reading "".
        sp(context).edit()
                .putString("ty_appid", param == null ? "" : param.TY_APPID)
                .putString("ty_clientid", param == null ? "" : param.TY_CLIENTID)
                .putString("ty_clientkey", param == null ? "" : param.TY_CLIENTKEY)
                .apply();
    }

    public static TYParam get_tyy_param(Context context) {
        SharedPreferences sp = sp(context);
        // A fresh TYParam is built on every call; when nothing was stored, all three fields are
        // "".
        TYParam param = new TYParam();
        param.TY_APPID = sp.getString("ty_appid", "");
        param.TY_CLIENTID = sp.getString("ty_clientid", "");
        param.TY_CLIENTKEY = sp.getString("ty_clientkey", "");
        return param;
    }

    public static void set_tyy_agentid(Context context, String agentid) {
        sp(context).edit().putString("tyy_agentid", agentid).apply();
    }

    public static String get_tyy_agentid(Context context) {
        return sp(context).getString("tyy_agentid", "");
    }

    public static void set_tyy_agent_app_id(Context context, String agent_app_id) {
        sp(context).edit().putString("tyy_agent_app_id", agent_app_id).apply();
    }

    public static String get_tyy_agent_app_id(Context context) {
        return sp(context).getString("tyy_agent_app_id", "");
    }
}
