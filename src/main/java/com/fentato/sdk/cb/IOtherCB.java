/*
 * Lets a channel's listener react to a game logout with that account's bean.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRABean;

/**
 * 渠道Activity监听器可选实现：游戏注销通知
 */
public interface IOtherCB {
    void onGameLogout(TYRABean bean);
}
