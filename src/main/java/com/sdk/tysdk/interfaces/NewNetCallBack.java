/*
 * Typed callback receiving a T on success or an OnetError on failure.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.OnetError;

public interface NewNetCallBack<T> {
    void onSuccess(T result);

    void onFail(OnetError error);
}
