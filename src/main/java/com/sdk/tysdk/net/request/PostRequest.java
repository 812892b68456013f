/*
 * Sends a url-encoded form POST on a new thread and hands the outcome to a NewNetCallBack on the
 * main thread. send builds the body from params; a status of 300 or more, or any IOException, goes
 * straight to fail, and otherwise the body goes to the inherited mHttpResponseHandler. The
 * protected overrides below are HttpRequest's hooks, and each one passes its result to deliver,
 * which sets answered and posts onSuccess or onFail to MAIN. afterParseJson uses answered to
 * report an answer that no other hook handled.
 */
package com.sdk.tysdk.net.request;

import android.os.Handler;
import android.os.Looper;

import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NewNetCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 平台接口的表单 POST: 在后台线程发送, 解密后的数据或错误在主线程回调
 */
public class PostRequest extends HttpRequest {
    /**
     * One handler on the main looper, shared by all requests, so callbacks never run on the
     * network thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> params;
    private final NewNetCallBack<String> callBack;
    /**
     * Set by deliver; afterParseJson reads it to tell whether any other hook has already answered.
     */
    private boolean answered;

    public PostRequest(String url, Map<String, String> params, NewNetCallBack<String> callBack) {
        super(url);
        this.url = url;
        this.params = params;
        this.callBack = callBack;
    }

    public void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // data is inherited from HttpRequest and holds the UTF-8 bytes of the form
                    // built by formBody.
                    data = formBody().getBytes("UTF-8");
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    // 15 seconds each for connect and read; a timeout is an IOException and is
                    // reported with code -1.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(data);
                    out.close();
                    int status = conn.getResponseCode();
                    // Any status of 300 or more keeps its number as the code; for example, 500
                    // gives OnetError(500, ...) and the body is never read.
                    if (status >= 300) {
                        fail(status, "服务器错误 " + status);
                    } else {
                        // The raw body goes to the inherited handler, which parses it and reaches
                        // the overrides below.
                        mHttpResponseHandler.onSuccess(status, read(conn.getInputStream()));
                    }
                } catch (IOException e) {
                    fail(-1, "网络请求失败 " + e.getMessage());
                } finally {
                    // disconnect runs on every path, failures included.
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    private String formBody() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append(HTTP_REQ_ENTITY_JOIN);
            // Null values are sent as empty strings, and keys and values are URL-encoded as UTF-8;
            // the separators come from HttpRequest constants, and pairs follow the map's iteration
            // order, which for a HashMap has no set order.
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append(HTTP_REQ_ENTITY_MERGE)
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        // The body is decoded as UTF-8 whatever charset the response declares.
        return bytes.toString("UTF-8");
    }

    private void fail(int status, String msg) {
        deliver(null, new OnetError(status, msg));
    }

    private void deliver(final String json, final OnetError error) {
        // answered is set even when callBack is null, so afterParseJson does not report a second
        // time.
        answered = true;
        if (callBack == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(json);
                } else {
                    callBack.onFail(error);
                }
            }
        });
    }

    @Override
    protected void afterParseJson(OnetBean bean) {
        // If nothing has been delivered by the time afterParseJson runs, the answer is reported as
        // unrecognised with code -1.
        if (!answered) {//error 和 result 同时存在
            deliver(null, new OnetError(-1, "无法识别的应答"));
        }
    }

    @Override
    protected void dataNull() {
        deliver(null, new OnetError(-1, "服务器没有返回数据"));
    }

    @Override
    protected void parseError() {
        deliver(null, new OnetError(-1, "数据解密失败"));
    }

    @Override
    protected void getDataError(OnetError onetError) {
        deliver(null, onetError);
    }

    @Override
    protected void getDataSuccess(String json) {
        deliver(json, null);
    }

    /**
     * Login expiry, interface expiry and bind-phone cases get no handling of their own here: the
     * server's OnetError reaches onFail like any other error.
     */
    @Override
    protected void needLoginOverdue(OnetError onetError) {
        deliver(null, onetError);
    }

    @Override
    protected void interfaceOverdue(OnetError onetError) {
        deliver(null, onetError);
    }

    @Override
    protected void needBindPhone(OnetError onetError) {
        deliver(null, onetError);
    }
}
