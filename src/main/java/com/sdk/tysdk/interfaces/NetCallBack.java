/*
 * Older callback with generic success and failure methods whose payload type depends on the
 * caller: NetHandler passes json strings, beans, ErrorMsg or OnetError.
 */
package com.sdk.tysdk.interfaces;

public interface NetCallBack {
    <T> void onInitSuccess(T result);

    <T> void onInitFail(T result);
}
