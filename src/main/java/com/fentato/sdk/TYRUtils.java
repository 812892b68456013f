/*
 * Gathers configuration and device facts for the SDK core: it reads two JSON assets, the module
 * file with channel class names and the channel parameter file, and writes results into static
 * fields of TRCore, TYRURL and NetHandler. getSDKPara is the one reader that also sets the server
 * hosts and the CDN value, and every parameter lookup goes through it, so any later lookup can
 * fill hosts that were still empty. The switch handler decides whether agent ids come from its
 * saved values or from the parameters. It also creates classes by name and opens the game's main
 * activity.
 */
package com.fentato.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.fentato.sdk.bean.TYRModelP;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.net.TYRURL;
import com.fentato.sdk.switc.SwitchChannelHandler;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取游戏assets中的配置，以及设备和应用信息
 */
public class TYRUtils {

    // 模块配置
    private static final String MODULE_FILE = "tyr_module.json";
    // 渠道参数
    private static final String PARA_FILE = "tyr_sdk_para.json";

    // 渠道参数中的CDN地址，getSDKPara 读取时更新，CDNHost 使用
    private static String sCDN = "";

    /**
     * Returns "" until getSDKPara has parsed the parameter file; after that, whatever "cdn" held
     * at the last parse.
     */
    public static String getCDN() {
        return sCDN;
    }

    /**
     * The asset as text, "" when it is absent or unreadable.
     */
    private static String readAsset(Context context, String name) {
        // The text is decoded as UTF-8 only after the whole stream is read, so multi-byte
        // characters split across 1024-byte reads stay intact.
        try {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.w("TYYSDK", "assets " + name + " : " + e.getMessage());
            return "";
        }
    }

    /**
     * The channel parameters as JSON, empty when absent or not JSON.
     */
    private static JSONObject sdkPara(Context context) {
        try {
            // Each call re-reads the asset and re-applies getSDKPara's side effects on hosts and
            // the CDN value.
            return new JSONObject(getSDKPara(context));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * 读取assets中的模块配置，未配置或无法读取时为 null
     */
    public static TYRModelP loadInterfacePara(Context context) {
        String text = readAsset(context, MODULE_FILE);
        // An empty or missing file returns null here without a warning; only malformed JSON is
        // logged.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Missing keys become "" through optString in TYRModelP.
            return new TYRModelP(new JSONObject(text));
        } catch (JSONException e) {
            Log.w("TYYSDK", MODULE_FILE + " : " + e.getMessage());
            return null;
        }
    }

    /**
     * Same result as loadInterfacePara; each call reads the asset again.
     */
    public static TYRModelP getModelPName(Context context) {
        return loadInterfacePara(context);
    }

    /**
     * 读取assets中的渠道参数文本（未配置时为 ""）。服务器地址只在仍为空时从 "host" / "ty_host" 设置，
     * 并记下 "cdn"。
     */
    public static String getSDKPara(Context context) {
        String text = readAsset(context, PARA_FILE);
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject json = new JSONObject(text);
                // Hosts are set only while empty, so the first non-empty value wins and later
                // reads never overwrite it; a missing key stores "", which lets a later read try
                // again.
                if (TextUtils.isEmpty(TYRURL.host)) {
                    TYRURL.host = json.optString("host");
                }
                if (TextUtils.isEmpty(NetHandler.host)) {
                    NetHandler.host = json.optString("ty_host");
                }
                // Unlike the hosts, the CDN value is replaced on every successful parse and
                // becomes "" when the key is absent.
                sCDN = json.optString("cdn");
            } catch (JSONException e) {
                Log.w("TYYSDK", PARA_FILE + " : " + e.getMessage());
            }
        }
        // The raw text is returned even when it failed to parse, so callers parse it again.
        return text;
    }

    /**
     * 渠道id写入 TRCore：切换到天宇云时用保存的天宇云渠道id，否则用渠道参数
     */
    public static void getAgentID(Context context) {
        // When the switch flag is set the parameter file is not read, so this call fills no hosts.
        if (SwitchChannelHandler.get_switch_tyy(context)) {
            TRCore.agent_id = SwitchChannelHandler.get_tyy_agentid(context);
        } else {
            TRCore.agent_id = sdkPara(context).optString("agent_id");
        }
    }

    /**
     * 渠道应用id写入 TRCore，来源同 getAgentID
     */
    public static void getAgentAppID(Context context) {
        if (SwitchChannelHandler.get_switch_tyy(context)) {
            TRCore.agent_app_id = SwitchChannelHandler.get_tyy_agent_app_id(context);
        } else {
            TRCore.agent_app_id = sdkPara(context).optString("agent_app_id");
        }
    }

    /**
     * 总是取渠道参数中的 agent_id
     */
    public static String getAgentID_固定取assets中的(Context context) {
        // Ignores the switch flag, unlike getAgentID, and returns the value rather than storing
        // it; "" when absent.
        return sdkPara(context).optString("agent_id");
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info != null) {
            TRCore.verCode = info.versionCode;
        }
    }

    public static void getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        if (info != null) {
            TRCore.verName = info.versionName;
        }
    }

    public static void getTargetSdkVersion(Context context) {
        TRCore.targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
    }

    public static void getAndroidID(Context context) {
        TRCore.android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Read once. A null context does nothing; without a usable WebView the system http agent is
     * used.
     */
    public static void getUA(Context context) {
        // A non-empty cached value means a lookup already succeeded, so later calls keep it; an
        // unset http.agent fallback stores "", which lets the next call try again.
        if (context == null || !TextUtils.isEmpty(TRCore.useragent)) {
            return;
        }
        try {
            TRCore.useragent = WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            TRCore.useragent = System.getProperty("http.agent", "");
        }
    }

    public static String getPackageName(Activity activity) {
        return activity.getPackageName();
    }

    /**
     * 由设备Build信息生成的设备标识
     */
    public static String getUniquePseudoID() {
        // The build strings are joined after the "35" prefix; the two int hash codes become the
        // UUID's high and low halves, so the same build values always give the same id.
        String dev = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(dev.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    /**
     * 是否安装了渠道参数 "tyy_package" 指定的天宇云客户端
     */
    public static boolean isInstallTYY(Activity activity) {
        String pkg = sdkPara(activity).optString("tyy_package");
        // An empty or missing package name returns false without asking AppUtils.
        return !TextUtils.isEmpty(pkg) && AppUtils.isInstalled(activity, pkg);
    }

    public static Object getObjectByFullPackageName(Context context, String name) {
        // Initializes the class when it is loaded.
        return getObjectByFullPackageName(context, name, true);
    }

    /**
     * A new instance of the named class, null when the name is empty or the class cannot be
     * created. initialize is passed to Class.forName.
     */
    public static Object getObjectByFullPackageName(Context context, String name, boolean initialize) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; LinkageError is caught too, so a class
            // that fails to load or initialize also gives null.
            return Class.forName(name, initialize, context.getClassLoader()).newInstance();
        } catch (Exception | LinkageError e) {
            Log.w("TYYSDK", "can not create " + name + " : " + e);
            return null;
        }
    }

    public static boolean appisLand(Activity activity) {
        return AppUtils.isLand(activity);
    }

    /**
     * 读取该 activity 在 manifest 中的 meta-data，没有时为 null
     */
    public static String getJumpActivityNameByManifest(Activity activity, String name) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("TYYSDK", "meta-data " + name + " : " + e.getMessage());
            return null;
        }
    }

    /**
     * 打开游戏主界面并关闭闪屏；类不存在时只关闭闪屏
     */
    public static void startGameMainActivity(Activity activity, String name) {
        try {
            // Class.forName uses the caller's loader here, not the context's loader that
            // getObjectByFullPackageName uses.
            activity.startActivity(new Intent(activity, Class.forName(name)));
        } catch (ClassNotFoundException e) {
            Log.e("TYYSDK", "game activity not found : " + name);
        }
        activity.finish();
    }
}
