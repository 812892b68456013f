/*
 * Robolectric tests of SDK initialisation started by TYRSDK.TYRInit. Each test scripts the
 * server's answer to /r/init, or an error, then starts init on an activity. Because the result
 * arrives asynchronously, each test waits for the game listener's onInitChange entry in events. It
 * then checks the query fields sent, the static flags left in TRCore, any toast or notice dialog,
 * and the lines the sample channel writes to out. One test swaps the activity's assets to cover
 * missing configuration files. The last drives the Application hooks straight through to the
 * channel.
 */
package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.fentato.sdk.SdkTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class InitTest extends SdkTestBase {

    /** A game whose APK carries neither tyr_module.json nor tyr_sdk_para.json. */
    public static class NoAssetsActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            // Returning the framework's own assets makes each lookup of the game's asset files
            // miss, so init finds neither configuration file.
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void initSendsTheCommonFieldsAndReachesTheGame() throws Exception {
        Activity activity = activity();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // Set to true first, so the later assertFalse shows that the default init answer turns
        // self pay off rather than the flag just keeping its old value.
        TRCore.selfPay = true;
        TYRSDK.getInstance().TYRInit(activity, listener);
        waitForEvent("onInitChange(1");
        // With the default answer the game gets a single event, carrying the channel's own ready
        // message.
        assertEquals(Arrays.asList("onInitChange(1, sample channel ready)"), events);
        assertTrue(TRCore.isInit);
        assertFalse("nwe_is_pay 0", TRCore.selfPay);
        assertNull("no action, no notice", ShadowAlertDialog.getLatestAlertDialog());

        // lastRequest gives the fields of the most recent call to that path; the checks below pin
        // the app, version and device fields the init request carries.
        Map<String, String> q = server.lastRequest("/r/init");
        PackageInfo info = activity.getPackageManager().getPackageInfo("com.fentato.sdk", 0);
        assertEquals("1001", q.get("agent_id"));
        assertEquals("2001", q.get("agent_app_id"));
        // Version code and name come from the package the test runs as, so they follow whatever
        // the build declares.
        assertEquals(info.versionCode + "", q.get("verCode"));
        assertEquals(info.versionName + "", q.get("verName"));
        assertEquals("1.0", q.get("TYRV"));
        assertEquals(Build.VERSION.SDK_INT + "", q.get("Build_VERSION_SDK_INT"));
        assertEquals(Build.VERSION.RELEASE, q.get("Build_VERSION_RELEASE"));
        // Matches the ANDROID_ID written into secure settings at the start of the test.
        assertEquals("a1b2", q.get("android_id"));
    }

    @Test
    public void initErrorAnswerToastsAndFails() {
        // The init path answers with error code 1005 and a message; the SDK must toast that
        // message and pass it to onInitChange with status 0.
        server.fail("/r/init", 1005, "维护中");
        TYRSDK.getInstance().TYRInit(activity(), listener);
        waitForEvent("onInitChange(0");
        // The toast is awaited on its own, apart from the callback.
        waitFor(() -> "维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("onInitChange(0, 维护中)"), events);
        assertFalse(TRCore.isInit);
        // No "channel init" output shows that a failed server init stops before the channel is
        // initialised.
        assertFalse(out.toString().contains("channel init"));
    }

    @Test
    public void switchToTyyCarriesTheTyyAgentAndStillInitsTheChannel() {
        // Registering a package under this name makes the SDK's installed-package check succeed,
        // which the first request reports as installTYY=1.
        PackageInfo tyy = new PackageInfo();
        tyy.packageName = "com.tianyuyou.client";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tyy);
        // With login 1 the SDK switches to the agent ids in app_init, and ty_appid becomes
        // TRCore.tianyuyou_game_id.
        server.answer("/r/init", "{\"login\":1,\"app_init\":{\"ty_appid\":\"A\",\"agent_id\":\"9009\",\"agent_app_id\":\"9010\"}}");
        login();
        // In this mode the SDK first reports its own success, then the channel's init.
        assertEquals("onInitChange(1, 初始化成功_r)", events.get(0));
        assertEquals("onInitChange(1, sample channel ready)", events.get(1));
        Map<String, String> first = server.lastRequest("/r/init");
        // The init request still carries the configured agent id 1001; only later requests use the
        // switched ids 9009 and 9010.
        assertEquals("1001", first.get("agent_id"));
        assertEquals("1", first.get("installTYY"));
        assertEquals("com.fentato.sdk", first.get("packageName"));
        Map<String, String> later = server.lastRequest("/r/login");
        assertEquals("9009", later.get("agent_id"));
        assertEquals("9010", later.get("agent_app_id"));
        assertEquals("9009", TRCore.agent_id);
        assertEquals("A", TRCore.tianyuyou_game_id);

        // Answering login 0 on the next init turns the switch off, so the following login must go
        // back to the configured ids 1001 and 2001.
        server.answer("/r/init", "{\"login\":0}");
        events.clear();
        login();
        Map<String, String> off = server.lastRequest("/r/login");
        assertEquals("switched off: both channel ids", "1001 2001", off.get("agent_id") + " " + off.get("agent_app_id"));
    }

    @Test
    public void actionShowsTheNoticeAndTheAnswerSetsPayAndBindTimes() {
        // A notice action carries the dialog title, text and button label alongside nwe_is_pay and
        // the two bind show times.
        server.answer("/r/init", "{\"action\":\"notice\",\"title\":\"公告\",\"content\":\"停服维护\",\"button\":\"知道了\","
                + "\"nwe_is_pay\":2,\"usernameshowtime\":3,\"mobileshowtime\":4}");
        init();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("公告", shadowOf(dialog).getTitle().toString());
        assertEquals("停服维护", shadowOf(dialog).getMessage().toString());
        assertEquals("知道了", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // A non-zero nwe_is_pay, here 2, leaves selfPay true.
        assertTrue(TRCore.selfPay);
        assertEquals(3, TRCore.usernameshowtime);
        assertEquals(4, TRCore.mobileshowtime);
    }

    @Test
    public void withoutAssetsNoChannelIsCreated() {
        // Built as a real activity so that TYRInit reads assets through the overridden getAssets.
        Activity game = Robolectric.buildActivity(NoAssetsActivity.class).setup().get();
        TYRSDK.getInstance().TYRInit(game, listener);
        waitFor(() -> "未配置模块信息".equals(ShadowToast.getTextOfLatestToast()));
        // Two toasts are expected, one for each missing file; showedToast also finds the earlier
        // one, which the latest-toast check above cannot.
        assertTrue(ShadowToast.showedToast("TYR_assets_渠道参数_未配置"));
        // Without configuration, init never reaches the game listener at all.
        assertTrue(events.isEmpty());
        assertFalse(out.toString().contains("channel init"));
    }

    @Test
    public void applicationHooksReachTheChannel() {
        Application app = RuntimeEnvironment.getApplication();
        TYRSDK sdk = TYRSDK.getInstance();
        sdk.onAppAttachBaseContext(app, app);
        sdk.onAppCreate(app);
        // ORIENTATION_LANDSCAPE is 2, the number the channel prints after onConfigurationChanged.
        Configuration land = new Configuration();
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        sdk.onAppConfigurationChanged(app, land);
        sdk.onTerminate(app);
        // Carriage returns are stripped so the match holds for any line separator; the four hook
        // lines must appear in call order.
        assertTrue(out.toString().replace("\r", "").contains("channel Application.attachBaseContext\nchannel Application.onCreate\n"
                + "channel Application.onConfigurationChanged 2\nchannel Application.onTerminate\n"));
    }
}
