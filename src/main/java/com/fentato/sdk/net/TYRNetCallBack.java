/*
 * Result pair for TYRHttp requests; GetCDN calls at most one method per request.
 */
package com.fentato.sdk.net;

import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;

/**
 * TYRHttp 的结果，总在主线程回调
 */
public interface TYRNetCallBack {
    void onSuccess(TYRResult tyrResult);

    void onFail(TYRError tyrError);
}
