/*
 * Process-wide singleton that fetches the TYR server address from a CDN. requestHost reads the cdn
 * address and sends one request through TYRNetHandler.doCDN; on success it overwrites the static
 * TYRURL.host with the answer's host field, so every URL built after that uses it. The requested
 * flag blocks a second request while one is pending or after one has succeeded. A network failure
 * clears the flag so that a later call can try again.
 */
package com.fentato.sdk.net;

import android.text.TextUtils;
import android.util.Log;

import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CDN：渠道参数配置了 cdn 地址时，从CDN的应答 {"host":..} 取 TYR 服务器地址
 */
public class CDNHost {

    private static final CDNHost sInstance = new CDNHost();

    // 本进程已请求过CDN（失败时可再试）
    private boolean requested = false;

    public static CDNHost getInstance() {
        return sInstance;
    }

    /**
     * Uses the cdn address of the channel parameters last read by TYRUtils.getSDKPara. Nothing
     * happens when there is none.
     */
    public synchronized void requestHost() {
        String cdn = TYRUtils.getCDN();
        if (requested || TextUtils.isEmpty(cdn)) {
            return;
        }
        // The flag is set before sending, so a second call that arrives while the first is still
        // waiting returns early.
        requested = true;
        TYRNetHandler.doCDN(cdn, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                try {
                    String host = new JSONObject(tyrResult.getData()).optString("host");
                    // An empty or missing host leaves the current TYRURL.host unchanged; for
                    // example, {"host":""} changes nothing.
                    if (!TextUtils.isEmpty(host)) {
                        TYRURL.host = host;
                    }
                    Log.w("TYYSDK", "cdn host : " + host);
                } catch (JSONException e) {
                    Log.w("TYYSDK", "cdn answer : " + e.getMessage());
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                Log.w("TYYSDK", "cdn fail : " + tyrError.getMsg());
                // Locks the same monitor as the synchronized requestHost, so the reset can't
                // interleave with its check-and-set.
                synchronized (CDNHost.this) {
                    requested = false;
                }
            }
        });
    }
}
