package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRPayBean;

/**
 * 游戏接收SDK结果的监听器。
 * onInitChange: 1 成功, 0 失败。onLoginChange: 2 成功, 3 失败。onPayResult: 4 成功, 5 失败, 6 取消或未知。
 */
public interface TYRSDKListener {

    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean bean);

    void onLogout();

    void onPayResult(int code, TYRPayBean bean);

    /**
     * bean is null when the channel has logged out.
     */
    void onSwitchAccount(TYRLoginBean bean);
}
