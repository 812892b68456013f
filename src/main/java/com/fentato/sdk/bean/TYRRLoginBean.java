/*
 * Parses the raw JSON once in the constructor through TYRBean.parse, so null or malformed input
 * leaves all three fields as "" rather than null.
 */
package com.fentato.sdk.bean;

import org.json.JSONObject;

/**
 * 账号密码登录验证的结果
 */
public class TYRRLoginBean extends TYRBean {

    /**
     * These initial values are replaced in the constructor, where optString keeps them "" for
     * missing keys.
     */
    private String release_user_id = "";
    private String release_token = "";
    private String username = "";

    public TYRRLoginBean(String json) {
        super(json);
        JSONObject jsonObject = parse(json);
        release_user_id = jsonObject.optString("release_user_id");
        release_token = jsonObject.optString("release_token");
        username = jsonObject.optString("username");
    }

    public String getRelease_user_id() {
        return release_user_id;
    }

    public String getRelease_token() {
        return release_token;
    }

    public String getUsername() {
        return username;
    }
}
