package com.sdk.tysdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fentato.sdk.R;
import com.fentato.sdk.SdkTestBase;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.core.TYRSDK;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.ui.TYPayActivity;
import com.swiftfintech.pay.activity.PayPlugin;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SelfPayTest extends SdkTestBase {

    /**
     * Several tests open more than one screen from the same intent; each one goes here so
     * closeScreens can destroy all of them.
     */
    private final List<ActivityController<TYPayActivity>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<TYPayActivity> screen : screens) {
            screen.destroy();
        }
    }

    /** Self pay on, login, TYRSDK.pay: the intent TYPay starts. */
    private Intent order() {
        server.answer("/r/init", "{\"nwe_is_pay\":1}");
        Activity game = login();
        TYRSDK.getInstance().pay(gameOrder());
        // The pay call starts the activity later, so peek until one is queued; the get on the next
        // line then removes it from the queue.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        return shadowOf(game).getNextStartedActivity();
    }

    /** The pay screen, once its pay ways and coupons have arrived. */
    private TYPayActivity screen(Intent intent) {
        ActivityController<TYPayActivity> screen = Robolectric.buildActivity(TYPayActivity.class, intent).setup();
        screens.add(screen);
        TYPayActivity pay = screen.get();
        // The way rows (three, from the /ty/rate payway list) and the coupon line fill in
        // separately, so waiting on only one of them could let a test read a half-filled screen.
        waitFor(() -> ways(pay).getChildCount() == 3 && text(pay, R.id.tysdkn_recharge_tv_cotent).contains("张优惠券可用"));
        return pay;
    }

    private static ViewGroup ways(Activity pay) {
        return pay.findViewById(R.id.tysdkn_rg_pay_list_layout);
    }

    /**
     * Each way row holds the clickable label at child 0; child 1 is a marker that the first test
     * expects to be visible on the first row only.
     */
    private static void chooseWay(Activity pay, int n) {
        ((ViewGroup) ways(pay).getChildAt(n)).getChildAt(0).performClick();
    }

    /** A way of the PayListAdapter grid, as its row's click hands it to the pay screen. */
    private static void chooseInGrid(Activity pay, int n) {
        GridView grid = pay.findViewById(R.id.tysdkn_pay_gridview);
        // getView with a null convertView builds a new row from the adapter instead of using the
        // one on screen, so the click goes through that row's own listener into the pay screen.
        grid.getAdapter().getView(n, null, grid).findViewById(R.id.tysdkn_pay_type_rl).performClick();
    }

    private static String text(Activity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /**
     * Throws if no event has been recorded yet, so callers wait for one first.
     */
    private String lastEvent() {
        return events.get(events.size() - 1);
    }

    @Test
    public void payOpensThePayScreenWhereACouponAndAlipayReachTheirEnds() {
        Intent intent = order();
        // The order fields travel as a Serializable extra; 6.0, 7, gems and Rcp1 come from
        // gameOrder().
        TYPayParam param = (TYPayParam) intent.getSerializableExtra("param");
        assertEquals(TYPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6.0 7 gems Rcp1", param.money + " " + param.roleid + " " + param.productname + " " + param.remark);
        // The role report is sent separately from the pay call, so wait for it before reading it.
        waitFor(() -> server.lastRequest("/ty/role") != null);
        assertEquals(TRCore.tianyuyou_token, server.lastRequest("/ty/role").get("token"));
        assertEquals("the init answer's ty_appid, the agent id in use", "ty1001 1001",
                server.lastRequest("/ty/role").get("appid") + " " + server.lastRequest("/ty/role").get("agentid"));

        TYPayActivity pay = screen(intent);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) ways(pay).getChildAt(i);
            // Each row adds its label, then "*" if its marker is visible, else a space.
            shown.append(((TextView) row.getChildAt(0)).getText()).append(row.getChildAt(1).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        assertEquals("支付宝* 微信 宇币 ", shown.toString());
        assertEquals("有 1 张优惠券可用", text(pay, R.id.tysdkn_recharge_tv_cotent));
        assertEquals("the first way is priced", "8.0折 4.80元", text(pay, R.id.tysdkn_game_pay_zk) + " " + text(pay, R.id.tysdkn_game_pay_pay));
        // The third way (宇币) is not discounted: the discount line hides and the full 6.00 is due;
        // going back to the first way restores the 4.80.
        chooseWay(pay, 2);
        assertEquals(View.GONE, pay.findViewById(R.id.tysdkn_layout_game_pay_zk).getVisibility());
        assertEquals("订单金额: ￥6.00 6.00元", text(pay, R.id.tysdkn_game_pay_price) + " " + text(pay, R.id.tysdkn_game_pay_pay));
        chooseWay(pay, 0);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tysdkn_layout_game_pay_zk).getVisibility());
        assertEquals("8.0折 4.80元", text(pay, R.id.tysdkn_game_pay_zk) + " " + text(pay, R.id.tysdkn_game_pay_pay));

        pay.findViewById(R.id.tysdkn_tv_game_pay_change_discount).performClick();
        // Run the queued main-thread work so that the coupon list opened by the click exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView coupons = pay.findViewById(R.id.tysdkn_choose_discount_lv);
        waitFor(() -> coupons.getAdapter() != null);
        assertEquals(1, coupons.getCount());
        coupons.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The 1元 coupon comes off the discounted price: 4.80 − 1 = 4.00.
        assertEquals("使用1元代金券 4.00元", text(pay, R.id.tysdkn_tv_use_coupon) + " " + text(pay, R.id.tysdkn_game_pay_pay));
        pay.findViewById(R.id.tysdkn_cb_choose_coupon).performClick();
        assertEquals("coupon box unchecked: no discount", "4.80元", text(pay, R.id.tysdkn_game_pay_pay));
        pay.findViewById(R.id.tysdkn_cb_choose_coupon).performClick();
        assertEquals("4.00元", text(pay, R.id.tysdkn_game_pay_pay));
        chooseInGrid(pay, 2);
        assertEquals("宇币 in the grid: undiscounted less the coupon", "5.00元", text(pay, R.id.tysdkn_game_pay_pay));
        chooseInGrid(pay, 0);
        assertEquals("4.00元", text(pay, R.id.tysdkn_game_pay_pay));

        // The PayTask stub answers "user cancelled" by default, so the alipay attempt ends in
        // result 5 and the screen finishes; the order info still carries the 4.00 total that the
        // server received as price.
        pay.findViewById(R.id.tysdkn_game_pay_no_land_topay).performClick();
        waitForEvent("onPayResult(");
        assertEquals("onPayResult(5, 支付失败)", lastEvent());
        // The chosen coupon's id (1) is sent with the alipay request.
        assertEquals("1", server.lastRequest("/ty/alipay").get("coupon_id"));
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.contains("total_amount=4.00"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void yubiPaysAndItsErrorAndTheBackViewReportFailure() {
        Intent intent = order();
        TYPayActivity pay = screen(intent);
        chooseInGrid(pay, 2);
        pay.findViewById(R.id.tysdkn_game_pay_no_land_topay).performClick();
        waitForEvent("onPayResult(");
        assertTrue(pay.isFinishing());
        assertEquals("6.00", server.lastRequest("/ty/ybpay").get("price"));

        // From here every /ty/ybpay request is answered with error 1003, whose message is appended
        // to 支付失败 in the result.
        server.fail("/ty/ybpay", 1003, "宇币余额不足");
        TYPayActivity failing = screen(intent);
        chooseWay(failing, 2);
        failing.findViewById(R.id.tysdkn_game_pay_no_land_topay).performClick();
        // Two events were recorded before any pay result, so a count of four means the failed pay
        // has reported.
        waitFor(() -> events.size() == 4);
        TYPayActivity back = screen(intent);
        // The back view reports the cancel at once, so no wait is needed before the check.
        back.findViewById(R.id.tysdkn_game_pay_back).performClick();
        assertEquals("[onPayResult(4, 支付成功), onPayResult(5, 支付失败宇币余额不足), onPayResult(5, 取消支付)]",
                events.subList(2, events.size()).toString());
        assertTrue(failing.isFinishing() && back.isFinishing());

        // A single 10元 coupon replaces the default list; on the 6.00 宇币 price it would take the
        // total below zero, and the screen shows 0.00元 instead.
        server.answer("/ty/coupons", "{\"data\":[{\"id\":3,\"type\":6,\"title\":\"10元代金券\",\"value\":10,\"condition\":\"1\"}]}");
        TYPayActivity big = screen(intent);
        chooseWay(big, 2);
        big.findViewById(R.id.tysdkn_tv_game_pay_change_discount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView coupons = big.findViewById(R.id.tysdkn_choose_discount_lv);
        waitFor(() -> coupons.getAdapter() != null);
        coupons.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a coupon above the order amount", "0.00元", text(big, R.id.tysdkn_game_pay_pay));
    }

    @Test
    public void weixinNeedsTheAppThenOpensItsPayUrl() {
        Intent intent = order();
        TYPayActivity pay = screen(intent);
        // The second way is 微信 (officialweixin in the default payway list).
        chooseWay(pay, 1);
        pay.findViewById(R.id.tysdkn_game_pay_no_land_topay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No package com.tencent.mm is installed yet in Robolectric's package manager, so the pay
        // stops with a toast.
        assertEquals("没有安装微信!", ShadowToast.getTextOfLatestToast());

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(pay.getPackageManager()).installPackage(weixin);
        pay.findViewById(R.id.tysdkn_game_pay_no_land_topay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent view = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().matches(server.url() + "/pay/weixin\\?order_no=TY\\d+&price=4.80"));
        assertTrue(pay.isFinishing());
        // The screen finishes without reporting yet; the success event arrives only after the main
        // looper has run ten seconds on.
        assertEquals(2, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("onPayResult(4, 支付成功)", lastEvent());

        // With weixin listed first it becomes the way selected at the start, so clicking pay
        // straight away goes through PayPlugin instead of the official weixin path.
        server.answer("/ty/rate", "{\"payway\":[\"weixin\",\"alipay\",\"gamepay\"]}");
        PayPlugin.lastRequest = null;
        screen(intent).findViewById(R.id.tysdkn_game_pay_no_land_topay).performClick();
        waitFor(() -> PayPlugin.lastRequest != null);
        assertEquals(4.8, PayPlugin.lastRequest.getMoney(), 0.001);
        assertEquals("tk" + PayPlugin.lastRequest.getOutTradeNo(), PayPlugin.lastRequest.getTokenId());
    }
}
