/*
 * Script callbacks; WebHandler acts only on onCallBack beans of type 2, which close the page.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.JSCallBackBean;

public interface OnJSCallBack {
    void onCallBack(JSCallBackBean jsCallBackBean);

    void jump(String action, String actionparam);

    void onWebBack();
}
