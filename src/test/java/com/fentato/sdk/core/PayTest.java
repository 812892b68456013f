/*
 * Tests of TYRSDK.pay after login. With status 1 in the init answer, the SDK first checks the
 * integration markers. If any is missing, it blocks the order with a toast and a dialog listing
 * each marker with its recorded value or null. Once all are present, the order goes to /r/order
 * and the channel pays. The other tests pin the order fields and the result codes the game
 * receives.
 */
package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListAdapter;

import com.fentato.sdk.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class PayTest extends SdkTestBase {

    @Test
    public void checklistBlocksPayUntilEveryMarkerIsRecorded() {
        // Status 1 turns the integration checklist on.
        server.answer("/r/init", "{\"status\":1}");
        Activity activity = login();
        TYRSDK sdk = TYRSDK.getInstance();
        sdk.pay(gameOrder());
        // Runs the posted toast and dialog; no order request may have been made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请检查application  activity生命周期方法是否接入完全", ShadowToast.getTextOfLatestToast());
        ListAdapter list = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            rows.append(list.getItem(i)).append('|');
        }
        // The two application rows already hold their hook names; the splash, every activity hook
        // and the role report are still null.
        assertEquals("闪屏接口 : null|application AttachBaseContext : onAppAttachBaseContext|application OnCreate: onAppCreate|"
                + "activity OnCreate : null|activity OnStart: null|activity OnResume : null|activity OnRestart : null|"
                + "activity OnPause : null|activity OnStop : null|角色上报 : null|", rows.toString());
        assertNull(server.lastRequest("/r/order"));

        // Each missing marker is now recorded: the splash field directly, then the six activity
        // hooks and a role report.
        TRCore.splash = "splash";
        sdk.onCreate(activity);
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onRestart(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.reportedRoleInfo(role("7", "Hero", "3", "1", "S1"));
        // Cleared so the null check below is not met or missed because of the earlier checklist
        // dialog.
        ShadowAlertDialog.reset();
        sdk.pay(gameOrder());
        waitForEvent("onPayResult(4");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void orderReachesTheChannelPayWithItsFields() {
        login();
        TYRSDK.getInstance().pay(gameOrder());
        waitForEvent("onPayResult(");
        assertEquals("onPayResult(4, channel paid Rcp1)", events.get(events.size() - 1));
        Map<String, String> sent = server.lastRequest("/r/order");
        // Order fields come from gameOrder, with paytype agent, the configured agent id 1001 and
        // the current release token.
        assertEquals("7 cp1 6.0 gems extra agent 1001 " + TRCore.release_token,
                String.join(" ", sent.get("roleid"), sent.get("cporder_sn"), sent.get("amount"), sent.get("product_name"),
                        sent.get("attach"), sent.get("paytype"), sent.get("agent_id"), sent.get("release_token")));
        // The channel receives the order number R plus the game's order id, and agent_orderinfo as
        // JSON.
        assertTrue(out.toString(), out.toString().contains("channel pay: order Rcp1, amount 6.0, agent_orderinfo "
                + "{\"order_no\":\"Rcp1\",\"amount\":\"6.0\",\"product_name\":\"gems\"}"));
    }

    @Test
    public void orderErrorAndChannelResultsGiveTheirCodes() {
        server.fail("/r/order", 1005, "订单创建失败");
        login();
        TYRSDK sdk = TYRSDK.getInstance();
        sdk.pay(gameOrder());
        waitForEvent("onPayResult(");
        assertEquals("订单创建失败", ShadowToast.getTextOfLatestToast());
        // A failed channel payment with no bean gives code 5 and a null message.
        sdk.setPayResult(false, null);
        assertEquals(null, lastPayBean.getMsg());
        sdk.setPayCancel();
        sdk.setPayUnknown();
        // subList(2) skips the init and login events: a failed order and a failed channel payment
        // both give 5, while cancel and unknown both give 6.
        assertEquals("[onPayResult(5, 订单创建失败), onPayResult(5, null), onPayResult(6, null), onPayResult(6, null)]",
                events.subList(2, events.size()).toString());
    }
}
