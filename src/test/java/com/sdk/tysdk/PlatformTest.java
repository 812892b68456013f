/*
 * Robolectric tests of the platform layer: the real-name form and its checks, the web page wrapper
 * with its headers and JS close bridge, the saved-account file, HTTP response decoding, and the
 * new-message flags. The real-name tests depend on NetHandler.initSdk filling static state in
 * TYAppService and TYSDKManager, so clearPlatform resets it after each test. realNameForm inflates
 * the form and binds a RealNameHandler whose callbacks append to events. submit fills the form and
 * clicks commit. sent waits for a callback, then returns what the server last got at /ty/realname.
 */
package com.sdk.tysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentato.sdk.R;
import com.fentato.sdk.SdkTestBase;
import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.db.UserInfo;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.handle.RealNameHandler;
import com.sdk.tysdk.handle.WebHandler;
import com.sdk.tysdk.interfaces.RealNameCallBack;
import com.sdk.tysdk.net.request.HttpRequest;
import com.sdk.tysdk.ui.CommonDialog;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.utils.WriteToFileUtils;
import com.sdk.tysdk.utils.wxaes.AES;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PlatformTest extends SdkTestBase {

    @After
    public void clearPlatform() {
        TYAppService.clearServiceData();
        // Static and shared by every test, so it is reset here and not left for the next test.
        TYSDKManager.real_type = 0;
        TYSDKManager.idcardcanskip = 0;
    }

    private View realNameForm(Activity a) {
        View form = a.getLayoutInflater().inflate(R.layout.tysdkn_real_name, null);
        // The handler is not stored; tests reach it only by clicking views of the returned form.
        new RealNameHandler(a, "tok9", form, new RealNameCallBack() {
            public void onSuccess() { events.add("onSuccess"); }
            public void onFail() { events.add("onFail"); }
            public void onClose() { events.add("onClose"); }
        });
        return form;
    }

    /** Fills and submits the form; the toast it gave, or null. */
    private String submit(View form, String name, String number) {
        // Reset first, so a null result means this submit raised no toast.
        ShadowToast.reset();
        ((TextView) form.findViewById(R.id.tysdkn_real_name_username_et)).setText(name);
        ((TextView) form.findViewById(R.id.tysdkn_real_name_number_et)).setText(number);
        form.findViewById(R.id.tysdkn_real_name_commit_tv).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private Map<String, String> sent(String event) {
        waitFor(() -> events.contains(event));
        // Cleared so the next wait sees only new callbacks.
        events.clear();
        return server.lastRequest("/ty/realname");
    }

    @Test
    public void realNameFormChecksInputAndReportsToThePlatform() {
        Activity a = activity();
        NetHandler.initSdk(null); // real_type 1, idcardcanskip 1, real_types [1 身份证, 2 护照]
        // initSdk answers asynchronously; the form must not be built before its bean arrives.
        waitFor(() -> TYAppService.sNewInitSdkBean != null);
        View form = realNameForm(a);
        // The certificate type row shows because real_type is 1.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tysdkn_certificates_type_rl).getVisibility());
        // The close icon works here because idcardcanskip is 1.
        form.findViewById(R.id.tysdkn_real_name_close_iv).performClick();
        assertEquals("[onClose]", events.toString());
        events.clear();

        // Each of these is rejected on the device before any request: empty name, Latin name,
        // overlong name, wrong number length, an impossible birth month and a wrong check digit.
        assertEquals("请输入姓名", submit(form, "", "110105491231002"));
        assertEquals("请输入正确的姓名", submit(form, "Tom", "110105491231002"));
        assertEquals("请输入正确的姓名", submit(form, "张三李四王五", "110105491231002"));
        assertEquals("身份证号码长度错误", submit(form, "张三", "1101054912310"));
        assertEquals("身份证生日无效", submit(form, "张三", "110105194913310028"));
        assertEquals("身份证校验码错误", submit(form, "张三", "110105194912310021"));
        assertEquals("[]", events.toString());
        assertNull(server.lastRequest("/ty/realname"));

        // A 15-digit number passes the local checks, gives no toast, and is sent with real_type 1.
        assertNull(submit(form, "张三", "110105491231002"));
        Map<String, String> q = sent("onSuccess");
        assertEquals("tok9 1 110105491231002 张三", q.get("token") + " " + q.get("real_type") + " " + q.get("idcard") + " " + q.get("realname"));

        server.fail("/ty/realname", 1005, "证件已被使用");
        // An 18-digit number ending in X passes locally; the server's error then gives onFail and
        // a toast of its message.
        submit(form, "李四", "11010519491231002X");
        assertEquals("11010519491231002X", sent("onFail").get("idcard"));
        assertEquals("证件已被使用", ShadowToast.getTextOfLatestToast());
        server.reset();

        // Opens the type picker; row 1 is the second type initSdk supplied.
        form.findViewById(R.id.tysdkn_other_type_id_tv).performClick();
        CommonDialog list = (CommonDialog) ShadowDialog.getLatestDialog();
        ListView lv = (ListView) list.getView(R.id.tysdkn_real_name_type_lv);
        lv.getAdapter().getView(1, null, lv).performClick(); // 护照
        // The picker closes after a short delay, so 300 ms of looper time is run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(list.isShowing());
        // With the second type, a six-character number is rejected and an eight-character one is
        // sent with real_type 2.
        assertEquals("请输入正确的证件类型", submit(form, "张三", "E12345"));
        assertNull(submit(form, "张三", "E1234567"));
        q = sent("onSuccess");
        assertEquals("2 E1234567", q.get("real_type") + " " + q.get("idcard"));

        // With both values 0, the type row and the close icon are hidden.
        TYSDKManager.real_type = 0;
        TYSDKManager.idcardcanskip = 0;
        form = realNameForm(a);
        assertEquals(View.GONE, form.findViewById(R.id.tysdkn_certificates_type_rl).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tysdkn_real_name_close_iv).getVisibility());
    }

    @Test
    public void webPageSendsHeadersToItsHostShowsTitleAndClosesFromJs() {
        Activity a = activity();
        TYAppService.appid = "ap";
        TYAppService.agentid = "ag";
        TYAppService.clientId = "ci";
        TYAppService.clientKey = "ck";
        ProgressWebView web = new ProgressWebView(a, null);
        a.setContentView(web); // the bridge answers through web.post, run once the page is on screen
        TextView title = new TextView(a);
        // WebHandler loads the page at once, sending the header set below.
        new WebHandler(a, web, "http://h.example/page", title, "tok9", () -> events.add("onClose"));
        ShadowWebView sw = shadowOf(web);
        assertEquals("http://h.example/page", sw.getLastLoadedUrl());
        // Sorted into a TreeMap for a fixed order; the set holds the four ids, the token and fixed
        // flags.
        assertEquals("{agentid=ag, appid=ap, clientId=ci, clientKey=ck, isautologin=0, island=0, istest=0, sdkversion=v4.2.0, "
                + "switchuser=0, token=tok9}", new TreeMap<>(sw.getLastAdditionalHttpHeaders()).toString());

        // Links to another host are loaded by the client itself, with no headers and no token in
        // the user agent.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/x"));
        assertEquals("http://other.example/x", sw.getLastLoadedUrl());
        Map<String, String> none = sw.getLastAdditionalHttpHeaders();
        assertTrue(String.valueOf(none), none == null || none.isEmpty());
        assertFalse(web.getSettings().getUserAgentString().contains("tok9"));
        // The host compares case-insensitively, so this counts as the page's own host and gets the
        // token header and user agent suffix.
        sw.getWebViewClient().shouldOverrideUrlLoading(web, "http://H.example/next");
        assertEquals("tok9", sw.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(web.getSettings().getUserAgentString().endsWith(";token=tok9"));

        // The page title is copied into the title view.
        sw.getWebChromeClient().onReceivedTitle(web, "充值记录");
        assertEquals("充值记录", title.getText().toString());

        TYWebViewJS js = (TYWebViewJS) sw.getJavascriptInterface("Tyysdkapp");
        // The bridge posts its work, so the looper is run after each call: type 1 has no visible
        // effect, and type 2 calls the close callback.
        js.callback("{\"type\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", events.toString());
        js.callback("{\"type\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onClose]", events.toString());
    }

    @Test
    public void savedAccountsNewestFirstOncePerUser() {
        // Marked mounted so the account file is written to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WriteToFileUtils.writeToLoc("alice", "p1");
        // A password containing = must survive the round trip.
        WriteToFileUtils.writeToLoc("小明", "p=2");
        WriteToFileUtils.writeToLoc("alice", "p3");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "tyysdk/userinfo.txt").isFile());
        // Newest first and once per user: writing alice again replaces her first entry and moves
        // it ahead of 小明.
        assertEquals("alice/p3 小明/p=2 ", names(WriteToFileUtils.getUserInfo()));
        WriteToFileUtils.delUserName("alice");
        assertEquals("小明/p=2 ", names(WriteToFileUtils.getUserInfo()));
    }

    private static String names(List<UserInfo> users) {
        StringBuilder sb = new StringBuilder();
        for (UserInfo u : users) sb.append(u.username).append('/').append(u.password).append(' ');
        return sb.toString();
    }

    @Test
    public void responseDecodingReachesTheRightBranch() throws Exception {
        StringBuilder ran = new StringBuilder();
        // Each overridden hook appends its name to ran, so the order of entries shows which branch
        // each response reached.
        HttpRequest r = new HttpRequest("http://x") {
            protected void afterParseJson(OnetBean bean) { }
            protected void dataNull() { ran.append("dataNull;"); }
            protected void parseError() { ran.append("parseError;"); }
            protected void getDataError(OnetError e) { ran.append("getDataError ").append(e.getMsg()).append(';'); }
            protected void getDataSuccess(String s) { ran.append("getDataSuccess ").append(s).append(';'); }
            protected void needLoginOverdue(OnetError e) { ran.append("needLoginOverdue;"); }
            protected void interfaceOverdue(OnetError e) { ran.append("interfaceOverdue;"); }
            protected void needBindPhone(OnetError e) { ran.append("needBindPhone;"); }
        };
        // Encrypted data is decrypted before getDataSuccess receives it.
        r.mHttpResponseHandler.onSuccess(200, "{\"result\":{\"data\":\"" + AES.encrypt("{\"a\":1}") + "\"}}");
        // Codes 88888, 99999 and 99998 go to their own hooks in that order; any other code goes to
        // getDataError with its message.
        for (int code : new int[]{88888, 99999, 99998, 1001}) {
            r.mHttpResponseHandler.onSuccess(200, "{\"error\":{\"code\":" + code + ",\"msg\":\"m" + code + "\"}}");
        }
        // A JSON object with neither result nor error reaches dataNull.
        r.mHttpResponseHandler.onSuccess(200, "{}");
        // A body that is not JSON reaches parseError.
        r.mHttpResponseHandler.onSuccess(200, "<html>");
        // As the expected string shows, this data also ends in dataNull rather than parseError.
        r.mHttpResponseHandler.onSuccess(200, "{\"result\":{\"data\":\"bm90IGFlcw==\"}}");
        assertEquals("getDataSuccess {\"a\":1};interfaceOverdue;needLoginOverdue;needBindPhone;getDataError m1001;"
                + "dataNull;dataNull;parseError;", ran.toString());
    }

    @Test
    public void newMessageCountsSetFlags() {
        // A shared singleton, so its flags are cleared before each call.
        NewMsgNotice n = NewMsgNotice.getInstance();
        n.setGiftMsg(false);
        n.setCouponMsg(false);
        n.setSystemMsg(false);
        // Positive counts set their flags; because the test clears flags first, a zero count is
        // only shown not to set one.
        n.setNewMsgData("{\"gift\":2,\"coupon\":0,\"system\":1}");
        assertEquals("true false true", n.isGiftMsg() + " " + n.isCouponMsg() + " " + n.isSystemMsg());
        n.setGiftMsg(false);
        n.setSystemMsg(false);
        n.setNewMsgData("{\"gift\":0,\"coupon\":5,\"system\":0}");
        assertEquals("false true false", n.isGiftMsg() + " " + n.isCouponMsg() + " " + n.isSystemMsg());
    }
}
