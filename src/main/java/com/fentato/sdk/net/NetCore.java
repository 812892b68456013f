/*
 * Builds and sends the SDK's encrypted server requests. request() merges common parameters from
 * TRCore and android.os.Build into the caller's map: channel ids, the release token, the app
 * version, the package name, OS build values and device ids. It then serializes the map to JSON
 * with Gson, encrypts it with AES and posts it through TYRHttp as a single form field named data.
 * The caller's map is changed in place. requestcdn skips all of this and hands the URL straight to
 * TYRHttp.GetCDN.
 */
package com.fentato.sdk.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.net.encrypt.AES;
import com.fentato.sdk.net.encrypt.AesException;

import java.util.HashMap;
import java.util.Map;

/**
 * Sdk使用网络请求的核心
 */
public class NetCore {

    /**
     * Passes an empty agent_id, so the agent_id value falls back to TRCore.agent_id.
     */
    private static HashMap<String, String> putCommonParams(final HashMap<String, String> map) {
        return putCommonParams(map, "");
    }

    /**
     * Writes the common parameters into the caller's map and returns that same map. A caller's
     * existing key with the same name is overwritten. For example, a release_token "" put by the
     * caller becomes TRCore.release_token when that is non-empty.
     */
    private static HashMap<String, String> putCommonParams(final HashMap<String, String> map, String agent_id) {
        String agent_app_id = TRCore.agent_app_id;
        // agent_app_id is put unconditionally, unlike cp_game_id, agent_id and release_token,
        // which are added only when non-empty.
        map.put("agent_app_id", agent_app_id + "");
        String cp_game_id = TRCore.cp_game_id;
        int verCode = TRCore.verCode;
        String verName = TRCore.verName;
        // 如果CP端填写过gameid则加入map
        if (!TextUtils.isEmpty(cp_game_id)) {
            map.put("cp_game_id", cp_game_id + "");
        }
        String agentId = TRCore.agent_id;
        // A non-empty argument wins over TRCore.agent_id: argument "12" with TRCore "7" sends 12,
        // argument "" sends 7, and when both are empty this method adds no agent_id key.
        if (!TextUtils.isEmpty(agent_id)){
            agentId = agent_id;
        }
        // 如果有渠道id则加入参数
        if (!TextUtils.isEmpty(agentId)) {
            map.put("agent_id", agentId + "");
        }
        // 现在所属的releasetoken
        String release_token = TRCore.release_token;
        if (!TextUtils.isEmpty(release_token)) {
            map.put("release_token", release_token + "");
        }
        // verCode and verName are always sent, as "0" and "" before they are set.
        map.put("verCode", verCode + "");
        map.put("verName", verName + "");

        int sdkInt = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;
        String inc = Build.VERSION.INCREMENTAL;
        String codename = Build.VERSION.CODENAME;
        String unique = TYRUtils.getUniquePseudoID();

        // 加入包名
        map.put("packageName", TRCore.getpackageName() + "");
        // 是否安装了天宇云。
        map.put("installTYY", TRCore.installTYY ? "1" : "0");
        // 天宇rsdk版本号
        map.put("TYRV", "1.0");

        map.put("targetSdkVersion", TRCore.targetSdkVersion + "");
        map.put("Build_VERSION_SDK_INT", sdkInt + "");
        map.put("Build_VERSION_RELEASE", release + "");
        map.put("Build_VERSION_INCREMENTAL", inc + "");
        map.put("Build_VERSION_CODENAME", codename + "");
        map.put("uniquePsuedoID", unique + "");
        map.put("android_id", TRCore.android_id + "");


        return map;
    }

    /**
     * 所有请求的统一入口，加入公共参数并加密后发送。
     *
     * @param url            针对目标url
     * @param map            请求携带参数
     * @param agent_id       渠道id
     * @param tyrNetCallBack callback
     */
    public static void request(String url, final HashMap<String, String> map, String agent_id, TYRNetCallBack tyrNetCallBack) {
        // 加入公共参数
        final HashMap<String, String> params = putCommonParams(map, agent_id);

        Gson gson = new Gson();
        // Serialization happens after the merge, so the common parameters travel inside the
        // encrypted payload, not as separate form fields.
        String json = gson.toJson(params);

        // 只记录参数名，参数值中含有密码和token
        Log.w("TYYSDK", "login params : " + params.keySet());

        Map<String, String> par = new HashMap<>();

        String data = null;
        // If AES.encrypt throws, the exception is printed and the request is still posted, with
        // data built from the null value.
        try {
            data = AES.encrypt(json);
        } catch (AesException e) {
            e.printStackTrace();
        }

        par.put("data", data + "");

        TYRHttp.Post(url, par, tyrNetCallBack);
    }

    /**
     * Same as the four-argument form with an empty agent_id, so TRCore.agent_id is used when it is
     * set.
     */
    public static void request(String url, final HashMap<String, String> map, TYRNetCallBack tyrNetCallBack) {
        request(url, map, "", tyrNetCallBack);
    }

    /**
     * The URL goes to TYRHttp.GetCDN as is, with no common parameters and no encryption.
     */
    public static void requestcdn(String url, TYRNetCallBack tyrNetCallBack) {
        TYRHttp.GetCDN(url, tyrNetCallBack);
    }

}
