package com.fentato.sdk.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器数据的基类，保留原始json
 */
public class TYRBean {

    protected String json;

    public TYRBean(String json) {
        this.json = json;
    }

    /**
     * An empty object when the text is null or not a JSON object, so opt getters give defaults.
     */
    protected static JSONObject parse(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                Log.w("TYYSDK", "analysis exception : " + e.getMessage());
            }
        }
        return new JSONObject();
    }
}
