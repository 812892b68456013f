/*
 * Passed into IActivityListener.onKeyDown so the channel can hand exiting back to the game.
 */
package com.fentato.sdk.cb;

/**
 * 渠道不处理返回键时，由游戏执行自己的退出
 */
public interface ITYRBackCallBack {
    void onGameExcit();
}
