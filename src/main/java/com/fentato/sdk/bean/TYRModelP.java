/*
 * Reads five class-name strings from a JSON object once, with optString giving "" for missing
 * keys, and exposes them read-only. TYRUtils.loadInterfacePara builds it from the module asset,
 * and an empty name gives null from TYRUtils.getObjectByFullPackageName.
 */
package com.fentato.sdk.bean;

import org.json.JSONObject;

/**
 * 模块配置：渠道各接口实现类的完整类名
 */
public class TYRModelP {

    private String init_p;
    private String login_p;
    private String pay_p;
    private String submit_p;
    private String application_p;

    public TYRModelP(JSONObject json) {
        init_p = json.optString("init_p");
        login_p = json.optString("login_p");
        pay_p = json.optString("pay_p");
        submit_p = json.optString("submit_p");
        application_p = json.optString("application_p");
    }

    public String getInit_p() {
        return init_p;
    }

    public String getLogin_p() {
        return login_p;
    }

    public String getPay_p() {
        return pay_p;
    }

    public String getSubmit_p() {
        return submit_p;
    }

    public String getApplication_p() {
        return application_p;
    }
}
