/*
 * Tests the login path. The channel's login result is exchanged at /r/login for a release user and
 * token that reach the game through onLoginChange. Failures give code 3, and switch-account
 * results go to onSwitchAccount. Bind prompts open after the show times from the init answer.
 * releaseCb writes the release-login callbacks into results as text. bindDialogAfter logs in and
 * advances the looper to prove the bind dialog appears at the given second and not before.
 */
package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentato.sdk.SdkTestBase;
import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRRLoginBean;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.net.TYRNetHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginTest extends SdkTestBase {

    /**
     * One entry per callback, either "id token name" or "message code", so the list shows call
     * order.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    private final NetCB<TYRRLoginBean> releaseCb = new NetCB<TYRRLoginBean>() {
        @Override
        public void onSuc(TYRRLoginBean b) {
            results.add(b.getRelease_user_id() + " " + b.getRelease_token() + " " + b.getUsername());
        }

        @Override
        public void onFail(String msg, int code) {
            results.add(msg + " " + code);
        }
    };

    /**
     * A channel-side login result as passed to setLoginResult, with the id repeated inside its raw
     * JSON.
     */
    private static TYRLoginBean channelUser(String id, String token) {
        TYRLoginBean bean = new TYRLoginBean();
        bean.setsID(id);
        bean.setToken(token);
        bean.setRawJson("{\"uid\":\"" + id + "\"}");
        return bean;
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void loginBeforeInitOnlyInitsThenLoginReachesGameAndTokenIsCarried() {
        init();
        // setLogout clears TRCore.isInit, so the next login must redo init instead of logging in.
        TYRSDK.getInstance().setLogout();
        TYRSDK.getInstance().login();
        // The three events are the first init, the onLogout from setLogout, and the init that
        // login triggered.
        waitFor(() -> events.size() == 3);
        assertEquals("onInitChange(1, sample channel ready)", events.get(2));
        // No request at /r/login proves that this login only ran init.
        assertNull(server.lastRequest("/r/login"));

        // Now initialised, a second login does reach the server.
        TYRSDK.getInstance().login();
        waitForEvent("onLoginChange(2");
        Map<String, String> sent = server.lastRequest("/r/login");
        String user = sent.get("agent_user_id");
        String token = sent.get("agent_token");
        // The attach field must contain the channel token.
        assertTrue(sent.get("attach"), sent.get("attach").contains(token));
        // The server derives the release id as r plus the channel user id and the token as rt-
        // plus the channel token, so the expected text is built from the sent fields.
        assertEquals("onLoginChange(2, r" + user + " rt-" + token + " null)", events.get(3));
        // The platform token and uid come from the same answer, with the prefixes ty- and tyu.
        assertEquals("ty-" + token, TRCore.tianyuyou_token);
        assertEquals("tyu" + user, TRCore.tianyuyou_uid);
        // No log line may contain the release token.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) assertFalse(log.msg, log.msg.contains("rt-" + token));

        // Release login sends the stored release token with the credentials; on success the id and
        // token are built from the username bob.
        TYRNetHandler.releaselogin("bob", "pw", releaseCb);
        waitFor(() -> results.size() == 1);
        assertEquals("rbob rt-bob bob", results.get(0));
        assertEquals("rt-" + token, server.lastRequest("/r/releaselogin").get("release_token"));
        assertEquals("pw", server.lastRequest("/r/releaselogin").get("password"));
        // After an error answer, onFail receives the server's message and code.
        server.fail("/r/releaselogin", 1009, "locked");
        TYRNetHandler.releaselogin("bob", "pw", releaseCb);
        waitFor(() -> results.size() == 2);
        assertEquals("locked 1009", results.get(1));
    }

    @Test
    public void loginFailuresGiveCode3ButNotDuringSwitch() {
        init();
        // With /r/login failing, the game gets code 3 and the text r_l followed by the message and
        // the code, and the message is toasted.
        server.fail("/r/login", 1005, "bad token");
        TYRSDK.getInstance().login();
        waitForEvent("onLoginChange(3");
        assertEquals("onLoginChange(3, null null r_lbad token1005)", events.get(1));
        assertEquals("bad token", ShadowToast.getTextOfLatestToast());

        // A failed channel login gives code 3 at once, with a fixed message and no wait.
        TYRSDK.getInstance().setLoginResult(false, channelUser("c1", "t1"));
        assertEquals("onLoginChange(3, null null 渠道登录失败)", events.get(2));

        server.fail("/r/login", 1006, "switch refused");
        // A switch whose server login fails only toasts: the event count stays at 3.
        TYRSDK.getInstance().setLoginResult(true, true, channelUser("c1", "t1"));
        waitFor(() -> "switch refused".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, events.size());

        // With default answers restored, a switch reports onSwitchAccount and replaces the stored
        // release token.
        server.reset();
        TYRSDK.getInstance().setLoginResult(true, true, channelUser("c2", "t2"));
        waitForEvent("onSwitchAccount");
        assertEquals("onSwitchAccount(rc2 rt-t2)", events.get(3));
        assertEquals("rt-t2", TRCore.release_token);
    }

    private AlertDialog bindDialogAfter(int seconds) {
        login();
        // Time is advanced to one second before the show time, where no dialog may exist yet, then
        // by the last second.
        idle(seconds - 1);
        assertNull(ShadowDialog.getLatestDialog());
        idle(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static EditText field(AlertDialog dialog, int index, String text) {
        // Inputs are found by their index in the dialog's root LinearLayout: the account dialog
        // has user 0 and password 1, the phone dialog has mobile 0, the send-code control 1, code
        // 2 and password 3.
        EditText edit = (EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(index);
        edit.setText(text);
        return edit;
    }

    @Test
    public void accountBindOpensAfterUsernameShowTimeAndBinds() {
        // Username and mobile are both empty, yet nothing opens at the 1 s mobile time; the
        // account dialog opens at 3 s.
        server.answer("/r/init", "{\"usernameshowtime\":3,\"mobileshowtime\":1}");
        server.answer("/r/login", "{\"release_username\":\"\",\"release_mobile\":\"\"}");
        AlertDialog dialog = bindDialogAfter(3);
        field(dialog, 0, "alice");
        field(dialog, 1, "secret");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.lastRequest("/r/binduser");
        assertEquals(TRCore.release_token, sent.get("release_token"));
        assertEquals("alice", sent.get("username"));
        assertEquals("secret", sent.get("password"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneBindOpensAfterMobileShowTimeSendsCodeAndBinds() {
        server.answer("/r/init", "{\"usernameshowtime\":1,\"mobileshowtime\":2}");
        // Only the mobile is empty, so the phone dialog opens at its 2 s show time.
        server.answer("/r/login", "{\"release_mobile\":\"\"}");
        AlertDialog dialog = bindDialogAfter(2);
        field(dialog, 0, "13800000000");
        ((LinearLayout) shadowOf(dialog).getView()).getChildAt(1).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000000", server.lastRequest("/r/sendcode").get("mobile"));
        assertEquals(TRCore.release_token, server.lastRequest("/r/sendcode").get("release_token"));
        field(dialog, 2, "1234");
        field(dialog, 3, "secret");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the toast and the dismissal are awaited, since either may come later than the
        // other.
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()) && !dialog.isShowing());
        Map<String, String> sent = server.lastRequest("/r/bindphone");
        assertEquals("13800000000 1234 secret " + TRCore.release_token,
                sent.get("mobile") + " " + sent.get("code") + " " + sent.get("password") + " " + sent.get("release_token"));
    }

    @Test
    public void zeroShowTimeOpensNoBindDialog() {
        // The init answer sets no show times, so even 600 s later no bind dialog opens.
        server.answer("/r/login", "{\"release_username\":\"\",\"release_mobile\":\"\"}");
        login();
        idle(600);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
