/*
 * Tests how TYRSDK forwards activity lifecycle, key and logout calls and runs its timed UI. A
 * dynamic proxy stands in for a channel's activity listener and records each method name in calls.
 * Its boolean methods answer channelHandlesBack, which decides whether the channel consumes the
 * back key. Simulated looper time is advanced with idle to test the splash delay and the window
 * message timeout. The exit dialog's buttons are clicked to check which TRCore state is cleared.
 */
package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentato.sample.GameActivity;
import com.fentato.sdk.SdkTestBase;
import com.fentato.sdk.bean.TYRABean;
import com.fentato.sdk.cb.IActivityListener;
import com.fentato.sdk.cb.IOtherCB;
import com.fentato.sdk.cb.ITYRBackCallBack;
import com.sdk.tysdk.utils.Ry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleTest extends SdkTestBase {

    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * False by default, so the proxy reports keys as unhandled until a test sets it.
     */
    private boolean channelHandlesBack;

    /** A channel's activity listener (also an IOtherCB) recording each call; its onKeyDown answers channelHandlesBack. */
    private IActivityListener channel() {
        return (IActivityListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityListener.class, IOtherCB.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    // Void methods get null; a method returning any other primitive would fail to
                    // unbox null, so only boolean and void methods may be called on the proxy.
                    return m.getReturnType() == boolean.class ? channelHandlesBack : null;
                });
    }

    private static void idle(int seconds) {
        // Runs main-looper tasks due within the given seconds of simulated time; idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashJumpsToTheNamedActivityAfterTwoSeconds() {
        // Start time on the simulated uptime clock, the same clock the splash delay uses.
        long start = SystemClock.uptimeMillis();
        TYRGameSplashActivity splash = Robolectric.buildActivity(TYRGameSplashActivity.class).setup().get();
        idle(0);
        long shown = SystemClock.uptimeMillis() - start;
        // The elapsed simulated time must fall between 2000 and 2500 ms, bounding the splash delay
        // on both sides.
        assertTrue("shown " + shown + " ms", shown >= 2000 && shown < 2500);
        // The splash records itself in TRCore.splash, the field the pay checklist reads for its
        // splash row.
        assertEquals("splash", TRCore.splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lifecycleCallsReachTheChannelListener() {
        Activity a = activity();
        TYRSDK sdk = TYRSDK.getInstance();
        // Set before any call, so each SDK lifecycle method must forward exactly once and in the
        // order called.
        sdk.setIActivityListener(channel());
        sdk.onCreate(a);
        sdk.onStart(a);
        sdk.onResume(a);
        sdk.onRestart(a);
        sdk.onPause(a);
        sdk.onStop(a);
        sdk.onDestroy(a);
        sdk.onNewIntent(new Intent(), a);
        sdk.onActivityResult(1, 0, null, a);
        sdk.onConfigurationChanged(new Configuration(), a);
        sdk.onBackPressed(a);
        sdk.onSaveInstanceState(new Bundle(), a);
        sdk.onRestoreInstanceState(new Bundle(), a);
        sdk.onRequestPermissionsResult(1, new String[0], new int[0], a);
        sdk.onAttachedToWindow(a);
        // Compared one to one with the call order, so an extra, missing or reordered forward
        // fails.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onRestart", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onActivityResult", "onConfigurationChanged", "onBackPressed", "onSaveInstanceState",
                "onRestoreInstanceState", "onRequestPermissionsResult", "onAttachedToWindow"), calls);
    }

    @Test
    public void backKeyExitsTheGameUnlessTheChannelHandlesIt() {
        Activity a = activity();
        TYRSDK sdk = TYRSDK.getInstance();
        ITYRBackCallBack game = () -> events.add("exit");
        // A single ACTION_DOWN back event with repeat count 0.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no channel listener, a first back press is handled: the method returns true and
        // calls the game's exit callback once.
        assertTrue(sdk.onKeyDown(a, KeyEvent.KEYCODE_BACK, back, game));
        assertEquals(1, events.size());
        // Other keys are left to the activity: false, and no exit callback.
        assertFalse(sdk.onKeyDown(a, KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP), game));
        // The same back key with repeat count 1 is ignored, so holding the key fires exit only
        // once.
        assertFalse(sdk.onKeyDown(a, KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1), game));
        // The two-argument overload returns false for null activity and callback instead of
        // throwing.
        assertFalse(sdk.onKeyDown(null, null));
        assertEquals(1, events.size());

        // From here each back press is offered to the channel's onKeyDown first.
        sdk.setIActivityListener(channel());
        // The channel answers false, so both overloads still call the game's exit, bringing events
        // to 3.
        assertTrue(sdk.onKeyDown(a, KeyEvent.KEYCODE_BACK, back, game));
        assertTrue(sdk.onKeyDown(a, game));
        assertEquals(3, events.size());
        channelHandlesBack = true;
        // When the channel handles the key the SDK still returns true, but the game's exit is no
        // longer called.
        assertTrue(sdk.onKeyDown(a, KeyEvent.KEYCODE_BACK, back, game));
        assertTrue(sdk.onKeyDown(a, game));
        assertEquals(3, events.size());
        // All four presses after the listener was set reached the channel, whether or not it
        // handled them.
        assertEquals(Arrays.asList("onKeyDown", "onKeyDown", "onKeyDown", "onKeyDown"), calls);
    }

    @Test
    public void exitDialogConfirmClearsAndFinishesCancelKeeps() {
        Activity a = activity();
        // Logged-in state is preset so the test can see which fields the confirm button clears.
        TRCore.isInit = true;
        TRCore.release_token = "rt";
        TRCore.usernameshowtime = 3;
        TYRSDK.CommonExitDialog(a);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗", shadowOf(dialog).getTitle().toString());
        // Cancel only dismisses the dialog: the activity keeps running and TRCore is untouched.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        assertTrue(TRCore.isInit);

        // A fresh dialog is needed because the first one was dismissed.
        TYRSDK.CommonExitDialog(a);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Confirm finishes the activity and resets the init flag, the release token and the
        // username show time.
        assertTrue(a.isFinishing());
        assertFalse(TRCore.isInit);
        assertEquals("", TRCore.release_token);
        assertEquals(0, TRCore.usernameshowtime);
    }

    @Test
    public void logoutsReachTheGameAndTheChannel() {
        TYRSDK sdk = TYRSDK.getInstance();
        // setActivity and TYRInitLis give the logout calls an activity and listener without a
        // server init.
        sdk.setActivity(activity());
        sdk.TYRInitLis(listener);
        sdk.setIActivityListener(channel());
        TRCore.isInit = true;
        TRCore.release_token = "rt";
        // setLogout clears the init flag and the release token.
        sdk.setLogout();
        assertFalse(TRCore.isInit);
        assertEquals("", TRCore.release_token);
        sdk.setSubSDKLogout();
        sdk.setGameLogOut(new TYRABean());
        // Across the three calls the game gets exactly one onLogout and one onSwitchAccount with
        // null, and the channel exactly one onGameLogout.
        assertEquals(Arrays.asList("onLogout()", "onSwitchAccount(null)"), events);
        assertEquals(Arrays.asList("onGameLogout"), calls);
    }

    @Test
    public void windowMessageDismissesAfterItsLimitOnly() {
        Activity a = activity();
        TYRSDK sdk = TYRSDK.getInstance();
        // Called while no window message is showing, where it must do nothing.
        sdk.dismissDialog();
        // The text is rendered as HTML, so the tags vanish from what is shown; the last argument
        // is the number of seconds before it closes itself.
        sdk.setWindowMsg("<b>维护</b>公告", a, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("维护公告", ((TextView) dialog.findViewById(Ry.id.tysdkn_window_msg_text)).getText().toString());
        int top = ((ViewGroup.MarginLayoutParams) dialog.findViewById(Ry.id.tysdkn_window_msg_location).getLayoutParams()).topMargin;
        // The box sits a sixth of the way down the screen less 100 px; for example, a 1920 px high
        // display gives 320 - 100 = 220.
        assertEquals(a.getWindowManager().getDefaultDisplay().getHeight() / 6 - 100, top);
        // At 2 s the 3 s limit has not passed; at 4 s it has, so the dialog closes between the two
        // checks.
        idle(2);
        assertTrue(dialog.isShowing());
        idle(2);
        assertFalse(dialog.isShowing());

        // A limit of 0 sets no timer: the message stays for 60 s and more, until its dismiss view
        // is clicked.
        sdk.setWindowMsg("公告", a, 0);
        dialog = ShadowDialog.getLatestDialog();
        idle(60);
        assertTrue(dialog.isShowing());
        dialog.findViewById(Ry.id.tysdkn_window_msg_dismiss).performClick();
        assertFalse(dialog.isShowing());
    }
}
