/*
 * A TextView drawn tilted 20 degrees counterclockwise about its centre, set once at construction.
 */
package com.sdk.tysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 支付页背景上的斜向水印文字
 */
public class WaterMarkText extends TextView {

    public WaterMarkText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotation(-20);
    }
}
