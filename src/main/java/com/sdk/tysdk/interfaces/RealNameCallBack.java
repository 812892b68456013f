/*
 * Outcomes from RealNameHandler: onSuccess on status 1, onFail on a failed request, onClose from
 * the close button.
 */
package com.sdk.tysdk.interfaces;

public interface RealNameCallBack {
    void onSuccess();
    void onFail();
    void onClose();
}
