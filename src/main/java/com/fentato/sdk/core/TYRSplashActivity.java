/*
 * Shows a full-screen splash image that fades in and out, then calls the subclass's
 * splashFinish(). onCreate sets the window flags, builds the view through startSplash and records
 * the orientation in TRCore.isLand. startSplash uses that orientation to pick the landscape or
 * portrait drawable, marks TRCore.splash and runs an alpha animation whose end calls
 * splashFinish(). Subclasses can call jump() to launch the activity named by TYRUtils for the key
 * JumpGameActivity, or to finish when no name is found.
 */
package com.fentato.sdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.u.RR;

/**
 * Splash對象
 */
public abstract class TYRSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature must run before setContentView, which startSplash calls, or Android
        // throws, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Any exception while building the splash is printed and swallowed, and splashFinish is
        // then not reached through the animation.
        try {
            startSplash();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TRCore.isLand = TYRUtils.appisLand(this);
    }


    private void startSplash() {
        int imageID = 0;
        TRCore.isLand = TYRUtils.appisLand(this);
        if (TRCore.isLand) {
            imageID = RR.getId("tyr_splash_land", "drawable", this);
        } else {
            imageID = RR.getId("tyr_splash_port", "drawable", this);
        }
        // A 0 id is treated as no image: no content view is set, TRCore.splash is left unchanged
        // and no animation starts, so splashFinish is not called from here.
        if (imageID == 0) {
            return;
        }
        TRCore.splash = "splash";

        RelativeLayout rl = new RelativeLayout(this);
        rl.setBackgroundColor(Color.WHITE);
        // The layout stays hidden while it is built and is shown only after the animation has
        // started.
        rl.setVisibility(View.INVISIBLE);

        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rl.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        setContentView(rl, layoutParams);

        imageView.setImageResource(imageID);

        // Timeline: fade in from 0 to 500 ms, hold, then fade out from 1500 ms (start offset) to
        // 2000 ms.
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setInterpolator(new DecelerateInterpolator());
        alphaAnim.setDuration(500);

        AlphaAnimation alphaAnim2 = new AlphaAnimation(1, 0);
        alphaAnim2.setInterpolator(new AccelerateInterpolator());
        alphaAnim2.setStartOffset(1500);
        alphaAnim2.setDuration(500);

        // false lets each child keep its own interpolator; setFillAfter keeps the final
        // transparent state until splashFinish runs.
        AnimationSet asp = new AnimationSet(false);
        asp.addAnimation(alphaAnim);
        asp.addAnimation(alphaAnim2);
        asp.setFillAfter(true);
        asp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires once, when the whole set ends at about 2000 ms.
                splashFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(asp);

        rl.setVisibility(View.VISIBLE);
    }

    /**
     * Splash完成
     */
    public abstract void splashFinish();

    void jump() {
        String jumpName = TYRUtils.getJumpActivityNameByManifest(this, "JumpGameActivity");
        if (TextUtils.isEmpty(jumpName)) {
            finish();
        } else {
            TYRUtils.startGameMainActivity(this, jumpName);
        }
    }

}
