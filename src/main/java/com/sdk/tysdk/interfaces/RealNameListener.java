/*
 * Three outcome methods with no arguments, the same shape as RealNameCallBack.
 */
package com.sdk.tysdk.interfaces;

public interface RealNameListener {
    void onSuccess();
    void onFail();
    void onClose();
}
