/*
 * Parses with a new Gson on each call; any exception is logged under the TYYSDK tag and turned
 * into null.
 */
package com.sdk.tysdk.utils;

import com.google.gson.Gson;

public class JsonUtil {
    /**
     * json 转成 bean, 解析失败返回 null
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            TYLog.e("parseJsonToBean " + e.getMessage());
            return null;
        }
    }
}
