/*
 * Two transports to the TYR server. Post hands the form to the platform's PostRequest and wraps
 * its string data or error into TYRResult or TYRError. GetCDN runs a raw HttpURLConnection GET on
 * a new thread and reads the whole body as UTF-8. It then posts one call, onSuccess or onFail, to
 * the main looper. Callers see the same TYRNetCallBack shape from both paths.
 */
package com.fentato.sdk.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.net.request.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * TYR服务器的HTTP传输：请求在后台线程执行，结果在主线程回调
 */
public class TYRHttp {

    /**
     * Form POST through the platform's request, which shares the answer format: the decrypted
     * data goes to onSuccess, an error answer or a network failure to onFail.
     */
    public static void Post(final String url, final Map<String, String> params, final TYRNetCallBack cb) {
        new PostRequest(url, params, new NewNetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                cb.onSuccess(new TYRResult(data));
            }

            @Override
            public void onFail(OnetError error) {
                cb.onFail(new TYRError(error.getCode(), error.getMsg()));
            }
        }).send();
    }

    /**
     * Plain GET; the body is handed over unchanged.
     */
    public static void GetCDN(final String url, final TYRNetCallBack cb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TYRResult result = null;
                TYRError error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Integer division reduces any 2xx status to 2. For example, 204 passes, while
                    // 301 becomes 3 and 404 becomes 4, and both are thrown as IOException. A
                    // connection failure inside getResponseCode is caught the same way.
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // Copies the body in chunks of up to 4096 bytes until read returns -1 at end
                    // of stream.
                    for (int n; (n = in.read(buf)) != -1; ) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                    // The body is always decoded as UTF-8, whatever charset the response declares.
                    result = new TYRResult(body.toString("UTF-8"));
                } catch (IOException e) {
                    Log.w("TYYSDK", "GetCDN " + url + " : " + e);
                    // Code -1 marks a transport failure. Appending "" turns a null exception
                    // message into the text "null", so the message is never null.
                    error = new TYRError(-1, e.getMessage() + "");
                }
                // Final copies let the Runnable capture them. Reaching this point means either the
                // try finished, so the result is set, or the catch ran, so the error is set.
                final TYRResult r = result;
                final TYRError err = error;
                // Posting through a main-looper Handler makes the callback run on the UI thread,
                // which the callers' toasts and dialogs rely on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (r != null) {
                            cb.onSuccess(r);
                        } else {
                            cb.onFail(err);
                        }
                    }
                });
            }
        }).start();
    }
}
