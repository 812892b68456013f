/*
 * Splash subclass that, once the splash ends, calls the inherited jump() to open the game.
 */
package com.fentato.sdk.core;

/**
 * 游戏声明的启动页：闪屏结束后打开 meta-data "JumpGameActivity" 指定的游戏主界面
 */
public class TYRGameSplashActivity extends TYRSplashActivity {

    @Override
    public void splashFinish() {
        jump();
    }
}
