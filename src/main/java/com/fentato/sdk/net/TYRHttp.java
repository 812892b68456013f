package com.fentato.sdk.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;
import com.fentato.sdk.net.encrypt.AES;
import com.fentato.sdk.net.encrypt.AesException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TYR服务器的HTTP传输：请求在后台线程执行，结果在主线程回调
 */
public class TYRHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Form POST. The answer is {"result":{"data":"<AES>"}} (decrypted for onSucces) or
     * {"error":{"code","msg"}}; a network failure or any other body fails with code -1.
     */
    public static void Post(final String url, final Map<String, String> params, final TYRNetCallBack cb) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = new JSONObject(request(url, form(params), false));
                    JSONObject result = answer.optJSONObject("result");
                    JSONObject error = answer.optJSONObject("error");
                    if (result != null) {
                        deliver(cb, new TYRResult(AES.decrypt(result.getString("data"))), null);
                    } else if (error != null) {
                        deliver(cb, null, new TYRError(error.optInt("code", -1), error.optString("msg")));
                    } else {
                        deliver(cb, null, new TYRError(-1, "unreadable answer"));
                    }
                } catch (IOException | JSONException | AesException e) {
                    Log.w("TYYSDK", "Post " + url + " : " + e);
                    deliver(cb, null, new TYRError(-1, e.getMessage() + ""));
                }
            }
        });
    }

    /**
     * Plain GET; the body is handed over unchanged.
     */
    public static void GetCDN(final String url, final TYRNetCallBack cb) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(cb, new TYRResult(request(url, null, true)), null);
                } catch (IOException e) {
                    Log.w("TYYSDK", "GetCDN " + url + " : " + e);
                    deliver(cb, null, new TYRError(-1, e.getMessage() + ""));
                }
            }
        });
    }

    private static String form(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * POST when form is not null, else GET. Error bodies are read too unless needOk is set.
     */
    private static String request(String url, String form, boolean needOk) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            if (form != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null || (needOk && code / 100 != 2)) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static void deliver(final TYRNetCallBack cb, final TYRResult result, final TYRError error) {
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    cb.onSucces(result);
                } else {
                    cb.onFail(error);
                }
            }
        });
    }
}
