/*
 * Base class for Robolectric tests of the SDK: before each test it points TYRURL and NetHandler at
 * a shared StandInServer and tees standard output into out; after it, it restores the output and
 * wipes the SDK's static state so the next test starts from nothing. Helpers build roles, a pay
 * order and activities, and init and login drive the SDK until the listener reports. Listener
 * callbacks may come from network threads, so events is a CopyOnWriteArrayList that waitFor polls
 * while pumping the main looper.
 */
package com.fentato.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.bean.TYRPayGameParams;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.TYRSDKListener;
import com.fentato.sdk.constan.UserUploadType;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.core.TYRSDK;
import com.fentato.sdk.net.TYRURL;
import com.fentato.standin.StandInServer;
import com.sdk.tysdk.handle.NetHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs each test in the sample game's APK (its manifest, assets and channel module) against one
 * stand-in server, and records what the game's listener gets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * Started by the first test that runs and reused by the rest; startServer resets it before
     * each test.
     */
    protected static StandInServer server;

    /** Every listener callback, as "onInitChange(1, msg)", "onLoginChange(2, sID token msg)", ... */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * The bean from the latest onPayResult, so tests can inspect more than its message.
     */
    protected TYRPayBean lastPayBean;
    /**
     * Gets a copy of everything printed to System.out during the test.
     */
    protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    protected final TYRSDKListener listener = new TYRSDKListener() {
        @Override
        public void onInitChange(int code, String msg) {
            events.add("onInitChange(" + code + ", " + msg + ")");
        }

        @Override
        public void onLoginChange(int code, TYRLoginBean bean) {
            events.add("onLoginChange(" + code + ", " + bean.getsID() + " " + bean.getToken() + " " + bean.getMsg() + ")");
        }

        @Override
        public void onLogout() {
            events.add("onLogout()");
        }

        @Override
        public void onPayResult(int code, TYRPayBean bean) {
            lastPayBean = bean;
            events.add("onPayResult(" + code + ", " + bean.getMsg() + ")");
        }

        @Override
        public void onSwitchAccount(TYRLoginBean bean) {
            // A null bean is recorded as onSwitchAccount(null).
            events.add("onSwitchAccount(" + (bean == null ? null : bean.getsID() + " " + bean.getToken()) + ")");
        }
    };

    @Before
    public void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        server.reset();
        TYRURL.host = server.url();
        NetHandler.host = server.url();
        stdout = System.out;
        // Autoflush keeps out current after each println, and TeeStream still echoes to the real
        // console.
        System.setOut(new PrintStream(new TeeStream(stdout, out), true));
    }

    @After
    public void resetSdk() throws Exception {
        // Restored first, so a failure later in this cleanup still prints to the console.
        System.setOut(stdout);
        TRCore.clear();
        TRCore.selfPay = false;
        TRCore.splash = null;
        TRCore.tianyuyou_token = "";
        // Clears TYRSDK's private static sTYRSDK field through reflection, so renaming that field
        // breaks the cleanup of every test.
        Field instance = TYRSDK.class.getDeclaredField("sTYRSDK");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static TYRUploadInfo role(String roleid, String rolename, String rolelevel, String zoneid, String zonename) {
        TYRUploadInfo info = new TYRUploadInfo();
        // Every role built here is an UPGRADE report.
        info.setType(UserUploadType.UPGRADE);
        info.setRoleid(roleid);
        info.setRolename(rolename);
        info.setRolelevel(rolelevel);
        info.setZoneid(zoneid);
        info.setZonename(zonename);
        return info;
    }

    /** The order the tests pay: role 7, cp order cp1, 6 for gems. */
    protected static TYRPayGameParams gameOrder() {
        TYRPayGameParams params = new TYRPayGameParams();
        params.setRoleid("7");
        params.setCporder_sn("cp1");
        params.setAmount(6);
        params.setProduct_name("gems");
        params.setAttach("extra");
        return params;
    }

    protected Activity activity() {
        // setup runs the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (answers arrive from the network threads). */
    protected void waitFor(BooleanSupplier condition) {
        // Ten-second deadline, checked after each failed try.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper runs work that answers posted to it, such as EventBus MAIN
            // deliveries, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is read before the deadline check, so one that turns true on the last
            // try still passes.
            assertTrue("timed out; events " + events, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForEvent(String prefix) {
        // Prefix match: "onInitChange(1" also accepts onInitChange(10, msg).
        waitFor(() -> events.stream().anyMatch(e -> e.startsWith(prefix)));
    }

    /** TYRInit with this test's listener, until the channel's init reports back. */
    protected Activity init() {
        Activity activity = activity();
        TYRSDK.getInstance().TYRInit(activity, listener);
        waitForEvent("onInitChange(1");
        return activity;
    }

    /** init, then login through the sample channel until onLoginChange(2). */
    protected Activity login() {
        Activity activity = init();
        TYRSDK.getInstance().login();
        waitForEvent("onLoginChange(2");
        return activity;
    }

    /**
     * Copies every byte to both streams; only write(int) is overridden, so bulk writes reach it
     * one byte at a time.
     */
    private static final class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream a;
        private final java.io.OutputStream b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }
    }
}
