/*
 * Bridges a game to a lower-level channel SDK whose init, login, pay, submit and Application
 * implementations are created from class names in the module configuration, and forwards game
 * calls to them on the main thread. TYRInit sends an init request; its reply sets the payment
 * mode, the switch settings and `status`, then runs initSDK and init. A channel login result goes
 * through setLoginResult to a server login, and its outcome reaches the game's TYRSDKListener as
 * numeric codes. A payment always creates a server order first. Lifecycle hooks record themselves
 * in `detectionBean`, which pay checks when `status` is 1, and forward to mIActivityListener.
 */
package com.fentato.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.tysdk.bean.TYParam;
import com.sdk.tysdk.ui.CommonDialog;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.buoy.FloatViewImpl;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.sdk.tysdk.utils.Ry;
import com.fentato.sdk.TYRL;
import com.fentato.sdk.TYRT;
import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.adapter.DetectionAdapter;
import com.fentato.sdk.bean.TYRABean;
import com.fentato.sdk.bean.TYRCPUI;
import com.fentato.sdk.bean.TYRDetectionBean;
import com.fentato.sdk.bean.TYRInitNetBean;
import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRLoginNetBean;
import com.fentato.sdk.bean.TYRModelP;
import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.bean.TYRPayGameParams;
import com.fentato.sdk.bean.TYRPayResult;
import com.fentato.sdk.bean.TYRRPayBean;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.IActivityListener;
import com.fentato.sdk.cb.IApplicationCB;
import com.fentato.sdk.cb.IInitCB;
import com.fentato.sdk.cb.ILoginCB;
import com.fentato.sdk.cb.IOtherCB;
import com.fentato.sdk.cb.IPayCB;
import com.fentato.sdk.cb.ISubmitCB;
import com.fentato.sdk.cb.ITYRBackCallBack;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.cb.TYRSDKListener;
import com.fentato.sdk.constan.UserUploadType;
import com.fentato.sdk.net.CDNHost;
import com.fentato.sdk.net.TYRNetHandler;
import com.fentato.sdk.run.BindTelR;
import com.fentato.sdk.run.BindUserR;
import com.fentato.sdk.switc.SwitchChannelHandler;
import com.fentato.sdk.u.RR;

import java.util.ArrayList;

import org.json.JSONObject;

public final class TYRSDK implements IActivityListener {

    /**
     * Used both as log text and as on-screen message text when the module configuration or the
     * channel parameters are missing.
     */
    private static final String TYR_assets_模块配置_未配置 = "TYR_assets_模块配置_未配置";
    private static final String TYR_assets_渠道参数_未配置 = "TYR_assets_渠道参数_未配置";

    /**
     * Fully qualified class names that the self-pay branch of the private pay method instantiates
     * through TYRUtils.getObjectByFullPackageName, instead of using mSubmitCB and mPayCB.
     */
    private static final String TYR_SUBMIT_PATH = "com.fentato.sdk.tyb.TYSubmit";
    private static final String TYR_PAY_PATH = "com.fentato.sdk.tyb.TYPay";

    private static final String TAG = TYRSDK.class.getSimpleName();

    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static TYRSDK sTYRSDK;

    /**
     * Replaced only with non-null values, so once set it keeps the last activity passed to
     * setActivity or initSDK.
     */
    private Activity mActivity;        //通过init传递进来的activiy对象

    /**
     * Assigned only in the constructor, so runOnMainThread always posts through this handler and
     * its mActivity fallback is not reached.
     */
    private Handler mainThreadHandler;

    /**
     * These four are filled by initSDK from the class names in the module configuration. Each
     * stays null if no name is configured or no object can be created, and the forwarding methods
     * then do nothing.
     */
    private IInitCB mInitCB;                                //初始化接口
    private ILoginCB mLoginCB;                              //登录接口
    private IPayCB mPayCB;                                  //支付接口
    private ISubmitCB mSubmitCB;                            //信息提交接口
    private TYRSDKListener mTYRSDKListener;                 //SDK的初始化，登录，支付等信息回调监听器

    private IApplicationCB mIApplicationCB;                 //application生命周期方法的回调

    private IActivityListener mIActivityListener;           //common的activity对象生命周期的回调，比如back，resume等

    /**
     * Copied from the init reply. A value of 1 makes pay refuse to create an order until every
     * checked lifecycle hook and the role report have been recorded.
     */
    private int status;
    /**
     * A null argument is ignored, so the previously stored parameter object is kept.
     */
    public static void setSubSdkParam(JSONObject sub_sdk_param){
        if(sub_sdk_param!=null){
            TRCore.sub_sdk_param = sub_sdk_param;
        }
    }

    /**
     * Returns whatever was last stored, or TRCore's own initial value if setSubSdkParam never
     * received a non-null object.
     */
    public static JSONObject getSubSdkParam(){
        return TRCore.sub_sdk_param;
    }

    // <editor-fold desc="----------------------------构造方法和单例----------------------------">
    private TYRSDK(){
        // Bound to the main looper regardless of the calling thread, so every Runnable given to
        // runOnMainThread runs on the UI thread.
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static TYRSDK getInstance() {
        if(sTYRSDK == null){
            sTYRSDK = new TYRSDK();
        }
        return sTYRSDK;
    }
    // </editor-fold>

    private void loadConfig(Context context){
        // The return values are discarded, so these calls matter only for what the helpers store.
        // getUA reads mActivity rather than the context argument, so it sees whatever activity has
        // been recorded so far.
        TYRUtils.getAgentID(context);
        TYRUtils.getAgentAppID(context);
        TYRUtils.getVersionCode(context);
        TYRUtils.getVersionName(context);
        TYRUtils.getTargetSdkVersion(context);
        TYRUtils.getAndroidID(context);
        TYRUtils.getUA(mActivity);

    }

    /**
     * Called from TYRInit's success path after the init reply has set the payment and switch
     * state. It records the package name and the install check in TRCore, then creates the four
     * channel callbacks.
     */
    private void initSDK(Activity activity) {
        if(activity == null){
            throw new NullPointerException(TAG + " init activity is null");
        }

        String packageName = TYRUtils.getPackageName(activity);
        TRCore.setpackageName(packageName);

        //检测是否安装了平台客户端
        boolean installTYY = TYRUtils.isInstallTYY(activity);
        TYRL.e("installTYY "+installTYY);
        TRCore.installTYY = installTYY;
        // The result is ignored here; the call is made for the helper's own effects before RR.init
        // runs.
        TYRUtils.getSDKPara(activity);
        RR.init(activity);

        // Stored before the module lookup, so getActivity works for later callbacks even if the
        // configuration turns out to be missing.
        setActivity(activity);

        TYRModelP modelPName = TYRUtils.getModelPName(activity);
        // Without module configuration the method shows a message and returns early. The four
        // callback fields then keep their previous values, which are null on a first run.
        if(modelPName == null){
            TYRT.show(activity,"未配置模块信息");
            return;
        }
        mInitCB = (IInitCB) TYRUtils.getObjectByFullPackageName(activity, modelPName.getInit_p(), false);
        mLoginCB = (ILoginCB) TYRUtils.getObjectByFullPackageName(activity, modelPName.getLogin_p(), false);
        mPayCB = (IPayCB) TYRUtils.getObjectByFullPackageName(activity, modelPName.getPay_p(), false);
        mSubmitCB = (ISubmitCB) TYRUtils.getObjectByFullPackageName(activity, modelPName.getSubmit_p(), false);
        TYRL.e("invoke_initSDK "+(mInitCB == null) + " "+(mLoginCB == null) +" "+(mPayCB == null)+" "+ (mSubmitCB == null));
    }

    // <editor-fold desc="----------------------------application的业务----------------------------">
    /**
     * 读取渠道参数并加载下级渠道的Application接口
     */
    public void initAPP(Context context) {
        /**
         * 读取assets目录下的渠道参数
         */
        String sdkPara = TYRUtils.getSDKPara(context);
        if (TextUtils.isEmpty(sdkPara)) {
            Log.e("", TYR_assets_渠道参数_未配置);
            TYRT.show(context, TYR_assets_渠道参数_未配置);
        }
        init_interface(context);
    }

    //application生命周期方法的接口
    public void init_interface(Context context) {
        /**
         * 获取下级渠道SDK的Application接口
         */
        mIApplicationCB = getApplicationInterface(context);

        Log.w("TYYSDK","mIApplicationCB : "+mIApplicationCB);
        // A null result leaves every Application lifecycle forwarder (onAppCreate, onTerminate,
        // and so on) as a no-op.
        if (mIApplicationCB == null) {
            Log.e("TYYSDK", TYR_assets_模块配置_未配置);
        }
    }

    /**
     * Returns null when there is no module configuration. Otherwise it returns whatever object
     * TYRUtils builds from the configured Application class name.
     */
    private IApplicationCB getApplicationInterface(Context context) {
        /**
         * 获取配置的模块信息
         */
        TYRModelP modelPName = TYRUtils.getModelPName(context);
        if (modelPName == null) {
            return null;
        }
        /**
         * 按配置的类名创建渠道SDK的Application接口实现，
         * 供游戏的Application调用对应的生命周期方法
         */
        return (IApplicationCB) TYRUtils.getObjectByFullPackageName(context, modelPName.getApplication_p());

    }

    // </editor-fold>

    // <editor-fold desc="----------------------------初始化的业务----------------------------" defaultstate="collapsed">
    public void TYRInitLis(TYRSDKListener listener) {
        if (listener != null) {
            mTYRSDKListener = listener;
        }
    }

    /**
     * Runs the whole init flow. It reloads the configuration, records the package and install
     * state that the init request needs, stores the listener, and then sends the request.
     * Initialisation is completed later in the callback: on a switch reply it reports success at
     * once, and in both branches it then calls initSDK and init. A failed request shows the
     * message and reports code 0 through setInitResult.
     */
    public void TYRInit(Activity context, TYRSDKListener listener) {
        init_config(context);
        Log.e("TYRInit","TRCore.isInit : "+ TRCore.isInit);

        // The flags are set by onAppCreate and onAppAttachBaseContext. The check only logs whether
        // the game's Application forwarded both hooks before this call.
        if(initApplication_oncreate &&initApplication_onAppAttachBaseContext){
            Log.e("TYRInit","tyr application init suc");
        }else{
            Log.e("TYRInit", "未接入APPLICATION");
        }

        TYRUtils.loadInterfacePara(context);
        // The init request carries these too, so they are read before it is sent.
        TRCore.setpackageName(TYRUtils.getPackageName(context));
        TRCore.installTYY = TYRUtils.isInstallTYY(context);
        TYRL.e("tyr application init "+initApplication_oncreate +" "+initApplication_onAppAttachBaseContext+" "+initApplication_onAppConfigurationChanged+
        " "+initApplication_onTerminate);


        // Stored before the request is sent so that setInitResult, called from either callback,
        // can reach the game.
        if (listener != null) {
            mTYRSDKListener = listener;
        }

        TYRNetHandler.init(context, "", new NetCB<TYRInitNetBean>() {
            @Override
            public void onSuc(TYRInitNetBean tyrInitNetBean) {
                int pay = tyrInitNetBean.getNwe_is_pay();
                boolean switch_to_tyy = tyrInitNetBean.getLogin() == 1;

                if(tyrInitNetBean.getParam_tyy()!=null){
                    TRCore.tianyuyou_game_id = tyrInitNetBean.getParam_tyy().TY_APPID;
                }

                Log.w("TYYSDK","pay : "+tyrInitNetBean.getLogin()+"tyrInitNetBean.getLogin() == 1  :  "+(tyrInitNetBean.getLogin() == 1)+"          tyrInitNetBean.getNwe_is_pay() : "+tyrInitNetBean.getNwe_is_pay());

                status = tyrInitNetBean.getStatus();

                // Only 0 turns self-pay off; any other value, for example 2, turns it on. This
                // flag chooses the branch taken by the private pay method.
                if (pay == 0) {
                    TRCore.selfPay = false;
                } else {
                    TRCore.selfPay = true;
                }

                String action = tyrInitNetBean.getAction();

                Log.w(TAG,"status : "+tyrInitNetBean.getStatus() + "action : "+action+ "   getTitle : "+tyrInitNetBean.getTitle() +
                        "   tyrInitNetBean.getContent() :  "+tyrInitNetBean.getContent() + "      tyrInitNetBean.getButton() : "+tyrInitNetBean.getButton()+"     switch_to_tyy : "+switch_to_tyy);
                // Only a non-empty action shows the notice, and in that case the canCancel
                // argument is therefore always true. An empty button text produces a dialog
                // without a button, which can still be dismissed by cancelling.
                if(!TextUtils.isEmpty(action)){
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            TYRSDK.this.showDialog(context,!TextUtils.isEmpty(action),tyrInitNetBean.getTitle(),tyrInitNetBean.getContent(),tyrInitNetBean.getButton(),!TextUtils.isEmpty(tyrInitNetBean.getButton()));
                        }
                    });

                }

                // A login flag of 1 stores the switch flag, parameters and agent IDs through
                // SwitchChannelHandler, then re-reads the agent IDs. It rebuilds the Application
                // interface and reports init success immediately with code 1. The other branch
                // clears the switch flag and reports nothing here, so the result must arrive
                // through a later setInitResult call.
                if(switch_to_tyy){
                    SwitchChannelHandler.set_switch_tyy(context,true);

                    TYParam param_tyy = tyrInitNetBean.getParam_tyy();
                    String agent_id = tyrInitNetBean.getAgent_id();
                    String agent_app_id = tyrInitNetBean.getAgent_app_id();
                    SwitchChannelHandler.set_tyy_param(context,param_tyy);
                    SwitchChannelHandler.set_tyy_agentid(context,agent_id);
                    SwitchChannelHandler.set_tyy_agent_app_id(context,agent_app_id);
                    TYRUtils.getAgentID(context);
                    TYRUtils.getAgentAppID(context);
                    init_interface(context);
                    setInitResult(true, "初始化成功_r");
                    TYRL.e("init_r is my switch");
                }else{
                    SwitchChannelHandler.set_switch_tyy(context,false);
                    TYRUtils.getAgentID(context);
                    TYRUtils.getAgentAppID(context);
                }

                // Runs in both branches, after the switch settings are stored. The callbacks it
                // creates therefore come from the configuration in effect at that point, and init
                // then posts the channel's init callback.
                initSDK(context);
                init();

            }

            @Override
            public void onFail(String msg, int code) {
                TYRT.show_e(context, msg);
                setInitResult(false, msg);
            }
        });

    }

    public void setIActivityListener(IActivityListener listener) {
        mIActivityListener = listener;
    }

    public void setTYRSDKListener(TYRSDKListener listener) {
        mTYRSDKListener = listener;
    }

    // </editor-fold>

    public void setActivity(Activity activity){
        if(activity != null){
            mActivity = activity;
        }
    }
    public Activity getActivity(){
        return mActivity;
    }


    /**
     * Posts the channel's init callback with a null argument. If no init class was created,
     * nothing happens and no result is reported.
     */
    public void init() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.w("TYYSDK","invoke_init");
                if (mInitCB != null) {
                    Log.w("TYYSDK","invoke_init mInitCB not null");
                    mInitCB.onCall(null);
                }
            }
        });
    }

    /**
     * Before a successful init, a login request only re-runs the channel init and does not log in.
     * The game has to call login again after onInitChange reports success.
     */
    public void login() {
        Log.w("TYYSDK","manba login");
        TYRL.e("invoke_login");
        TYRL.e("tyr_invoke_login_mid");
        if(!TRCore.isInit){
            Log.w(TAG,"again init");
            init();
        }else{
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TYRL.e("tyr_invoke_login_run");
                    if (mLoginCB != null) {
                        TYRL.e("tyr_invoke_login_ mLoginCB not null");
                        mLoginCB.onCall(null);
                    }
                }
            });
        }



    }

    /**
     * Entry point for game payments. It logs the recorded lifecycle hooks and, when the init
     * status is 1, refuses to pay while any of them is missing. Otherwise it converts the amount
     * to text and creates the order. For example, an amount of 6 becomes "6.0".
     */
    public void pay(TYRPayGameParams params) {
        TYRL.e("invoke_cp_p\n" + params.toString());
        Log.w(TAG,"splash : "+ TRCore.splash);
        Log.w(TAG,"detectionBean.getAppAttachBaseContext() : "+detectionBean.getAppAttachBaseContext());
        Log.w(TAG,"detectionBean.getAppOnCreate() : "+detectionBean.getAppOnCreate());
        Log.w(TAG,"detectionBean.getOnCreate() : "+detectionBean.getOnCreate());
        Log.w(TAG,"detectionBean.getOnStart() 易接跳过检查这个方法: "+detectionBean.getOnStart());
        Log.w(TAG,"detectionBean.getOnResume() : "+detectionBean.getOnResume());
        Log.w(TAG,"detectionBean.getOnRestart() : "+detectionBean.getOnRestart());
        Log.w(TAG,"detectionBean.getOnPause() : "+detectionBean.getOnPause());
        Log.w(TAG,"detectionBean.getOnStop() : "+detectionBean.getOnStop());
        Log.w(TAG,"detectionBean.getReportedRoleInfo() : "+detectionBean.getReportedRoleInfo());

        // The check covers the splash flag, both Application hooks and six Activity hooks plus the
        // role report. onKeyDown is recorded but not checked. A single null entry shows a message
        // and the checklist dialog, and returns without any pay result.
        if(status ==1){
            ArrayList<String> list  = new ArrayList<>();
            list.add("闪屏接口 : " + TRCore.splash);
            list.add("application AttachBaseContext : " + detectionBean.getAppAttachBaseContext());
            list.add("application OnCreate: " + detectionBean.getAppOnCreate());
            list.add("activity OnCreate : " + detectionBean.getOnCreate());
            list.add("activity OnStart: " + detectionBean.getOnStart());
            list.add("activity OnResume : " + detectionBean.getOnResume());
            list.add("activity OnRestart : " + detectionBean.getOnRestart());
            list.add("activity OnPause : " + detectionBean.getOnPause());
            list.add("activity OnStop : " + detectionBean.getOnStop());
            list.add("角色上报 : " + detectionBean.getReportedRoleInfo());

            if(TextUtils.isEmpty(TRCore.splash)|| detectionBean.getAppAttachBaseContext() == null || detectionBean.getAppOnCreate()==null ||  detectionBean.getOnCreate()==null||
                    detectionBean.getOnResume() ==null || detectionBean.getOnRestart()==null || detectionBean.getOnStart() ==null||
                    detectionBean.getOnPause()==null || detectionBean.getOnStop()==null || detectionBean.getReportedRoleInfo()==null){
                TYRT.show(getActivity(),"请检查application  activity生命周期方法是否接入完全");
                // The adapter and dialog are built on the main looper because pay can be called
                // from any thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DetectionAdapter  adapter = new DetectionAdapter(mActivity,list);
                        Dialogs.showDetectionList(mActivity,adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
                return;
            }
        }

        String  roleid = params.getRoleid();
        String  cporder_sn = params.getCporder_sn();
        double  amount = params.getAmount();
        String  product_name = params.getProduct_name();
        String  attach = params.getAttach();
        TYRL.e("pay_par",params.toString());

        pay(roleid,cporder_sn,amount+"",product_name,attach);

    }

    /**
     * Both branches send the same order request with the literal "agent" and the token stored at
     * login. They differ only in what happens with the reply. The surrounding try only catches
     * exceptions thrown while the request is being set up, not those thrown in the callbacks.
     */
    private void pay(String roleid, String cporder_sn, String amount, String product_name, String attach) {
        boolean selfPay = TRCore.selfPay;
        TYRL.e("invoke_cp_p\nselfPay " + selfPay);
        Log.w("TYYSDK","selfPay : "+selfPay);
        try {

            // In self-pay mode, a non-null reply first feeds the returned role data to an object
            // of the fixed submit class, then the order data to an object of the fixed pay class.
            // Any exception is only logged, and no pay result is sent to the game.
            if(TRCore.selfPay){
                TYRNetHandler.createOrder(TRCore.tianyuyou_token, roleid, cporder_sn, amount, product_name, attach, "agent", new NetCB<TYRRPayBean>() {
                    @Override
                    public void onSuc(TYRRPayBean bean) {
                        if (null != bean) {
                            try {
                                ISubmitCB submitCB = (ISubmitCB) TYRUtils.getObjectByFullPackageName(getActivity(), TYR_SUBMIT_PATH, false);
                                if (null != submitCB) {
                                    TYRUploadInfo info = new TYRUploadInfo();
                                    info.setRoleid(bean.getCp_userinfo().getRoleid());
                                    info.setRolename(bean.getCp_userinfo().getRolename());
                                    info.setRolelevel(bean.getCp_userinfo().getRolelevel());
                                    info.setZoneid(bean.getCp_userinfo().getZoneid());
                                    info.setZonename(bean.getCp_userinfo().getZonename());
                                    info.setBalance(bean.getCp_userinfo().getBalance());
                                    info.setVip(bean.getCp_userinfo().getVip());
                                    info.setPartyname(bean.getCp_userinfo().getPartyname());
                                    info.setRoleCreateTime(bean.getCp_userinfo().getCpupdatetime());
                                    info.setRoleLevelUpTime(bean.getCp_userinfo().getRolelevelimtime());
                                    submitCB.onCall(info);
                                }

                                IPayCB payCB = (IPayCB) TYRUtils.getObjectByFullPackageName(getActivity(), TYR_PAY_PATH, false);
                                if (null != payCB) {
                                    TYRPayResult result = new TYRPayResult();
                                    result.setAgent_orderinfo(bean.getAgent_orderinfo());
                                    result.setRoleid(roleid);
                                    result.setAmount(amount);
                                    result.setProduct_name(product_name);
                                    result.setCp_userinfo(bean.getCp_userinfo());
                                    result.setRelease_order_no(bean.getRelease_order_no());
                                    payCB.onCall(result);
                                }
                             }catch (Exception ex){
                                Log.w("TYYSDK","Exception submit : "+ex.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        // Both branches treat a failed order the same way: they show the message
                        // and report code 5 to the game with that message. A null message becomes
                        // the text "null".
                        TYRT.show_e(mActivity, msg);

                        TYRPayBean tyrPayBean = new TYRPayBean();
                        tyrPayBean.setMsg(msg + "");
                        TYRSDK.getInstance()
                                .setPayResult(false, tyrPayBean);
                        TYRL.e("r_pay_sn_ " + msg + "  code " + code);
                    }
                });
            }else{

                // In channel-pay mode, the order reply is copied into a TYRPayResult, which is
                // handed to mPayCB on the main thread.
                TYRNetHandler.createOrder(TRCore.tianyuyou_token, roleid, cporder_sn, amount, product_name, attach, "agent", new NetCB<TYRRPayBean>() {
                    @Override
                    public void onSuc(TYRRPayBean bean) {
                        String release_order_no = bean.getRelease_order_no();
                        TYRL.e("invoke_pay onSuc " + release_order_no);
                        TYRPayResult tyrPayResult = new TYRPayResult();

                        TYRCPUI cp_userinfo = bean.getCp_userinfo();

                        tyrPayResult.setRelease_order_no(release_order_no);
                        tyrPayResult.setRoleid(roleid);
                        tyrPayResult.setAmount(amount);
                        tyrPayResult.setProduct_name(product_name);
                        tyrPayResult.setCp_userinfo(cp_userinfo);

                        // pay(TYRPayResult) only posts a Runnable that shares this object. The
                        // notify URL and agent order info set below reach mPayCB only if they are
                        // set before that Runnable runs.
                        pay(tyrPayResult);

                        tyrPayResult.setNotifyurl(bean.getNotifyUrl());
                        tyrPayResult.setAgent_orderinfo(bean.getAgent_orderinfo());
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        TYRT.show_e(mActivity, msg);
                        Log.w("TYYSDK","msg : "+msg);
                        TYRPayBean tyrPayBean = new TYRPayBean();
                        tyrPayBean.setMsg(msg + "");
                        TYRSDK.getInstance()
                                .setPayResult(false, tyrPayBean);
                        TYRL.e("r_pay_sn " + msg + "  code " + code);
                    }
                });
            }

        }catch (Exception ex){
            Log.w("TYYSDK","pay Exception : "+ex.getMessage());
        }

    }

    //调用下级渠道的支付接口
    public void pay(TYRPayResult payBean) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TYRL.e("invoke_sdk_pay");
                if (mPayCB != null) {
                    TYRL.e("invoke_sdk_pay mPayCB not null");
                    mPayCB.onCall(payBean);
                }
            }
        });
    }


    // <editor-fold desc="----------------------------角色创建和上报的业务流程----------------------------" defaultstate="collapsed">
    public void accountChange(final TYRUploadInfo info) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mSubmitCB != null) {
                    mSubmitCB.onCall(info);
                }
            }
        });
    }
    // </editor-fold>

    //在主线程执行
    public void runOnMainThread(Runnable runnable){


        if(mainThreadHandler != null){
            mainThreadHandler.post(runnable);
        }else if(mActivity != null){
            mActivity.runOnUiThread(runnable);
        }

    }

    /**
     * Reports code 1 for success or 0 for failure to the game. TRCore.isInit is changed only
     * inside the listener check, so with no listener registered the flag keeps its old value and
     * login keeps falling back to init.
     */
    public void setInitResult(boolean initSuc, String msg) {
        TYRL.e("invoke_setInitResult");
        if (mTYRSDKListener != null) {
            TYRL.e("invoke_setInitResult mTYRSDKListener not null");
            if (initSuc) {
                TYRL.e("invoke_setInitResult 下级渠道初始化成功" + msg);
                TRCore.isInit = true;
                mTYRSDKListener.onInitChange(1, msg + "");
            } else {
                TYRL.e("invoke_setInitResult 下级渠道初始化失败" + msg);
                TRCore.isInit = false;
                mTYRSDKListener.onInitChange(0, msg + "");
            }
        }
    }

    /**
     * Nothing is shown for an activity that is finishing. Null title, content or button text is
     * shown as the word "null" because of the string concatenation.
     */
    public void showDialog(Activity context, boolean canCancel, String title, String content, String button,boolean canButton) {
        if (context.isFinishing()) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title + "")
                .setMessage(content + "")
                .setCancelable(canCancel);

        if (canButton) {
            builder.setPositiveButton(button + "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }

    //账号切换( sdk --> 渠道)
    public void setSwitchAccount(String release_user_id, String release_token) {
        TYRLoginBean tyrLoginBean = new TYRLoginBean();
        tyrLoginBean.setsID(release_user_id);
        tyrLoginBean.setToken(release_token);
        if (mTYRSDKListener != null) {
            mTYRSDKListener.onSwitchAccount(tyrLoginBean);
        }
    }
    //切换账号接口( 渠道 --> sdk)
    public void setSubSDKLogout() {
        /**
         * 防悬浮窗泄露
         */
        Log.w("TYYSDK","setSubSDKLogout : "+mTYRSDKListener);
        FloatViewImpl.getInstance(mActivity).removeFloat();
        if (mTYRSDKListener != null) {
            Log.w("TYYSDK","setSubSDKLogout");
            mTYRSDKListener.onSwitchAccount(null);
            FloatWindowUtils.closeFloatWindow();
            FloatWindowUtils.stop();
        }
    }

    /**
     * Forwarded only when the activity listener also implements IOtherCB; otherwise the call has
     * no effect.
     */
    public void setGameLogOut(TYRABean object) {
        if(mIActivityListener instanceof IOtherCB){
            IOtherCB iOtherCB = (IOtherCB)mIActivityListener;
            iOtherCB.onGameLogout(object);
        }

    }


    //注销
    public void setLogout() {
        TRCore.clear();
        if (mTYRSDKListener != null) {
            mTYRSDKListener.onLogout();
        }
    }
    //支付取消
    public void setPayCancel() {
        if (mTYRSDKListener != null) {
            mTYRSDKListener.onPayResult(6,new TYRPayBean());
        }
    }
    //支付结果未知
    public void setPayUnknown() {
        if (mTYRSDKListener != null) {
            mTYRSDKListener.onPayResult(6,new TYRPayBean());
        }
    }

    /**
     * Set to true by the matching Application hook and never reset. TYRInit only logs them, and
     * the configuration-change and terminate flags are logged but not checked.
     */
    private boolean initApplication_oncreate = false;
    private boolean initApplication_onAppAttachBaseContext = false;
    private boolean initApplication_onAppConfigurationChanged = false;
    private boolean initApplication_onTerminate = false;


    /**
     * 加载模块配置、渠道参数和基础配置
     * @param context
     */
    public void init_config(Context context) {
        if(context == null){
            Log.e(TAG,"init_config: context is null");
            return;
        }
        // 读取assets目录下的模块配置
        TYRUtils.loadInterfacePara(context);
        //读取assets目录下，渠道参数和 下级渠道的渠道号
        initAPP(context);
        loadConfig(context);
    }


    /**
     * Records the hook for the integration check and starts the CDN host request before
     * forwarding. mIApplicationCB exists here only if onAppAttachBaseContext or another
     * init_config caller ran first.
     */
    public void onAppCreate(Application context){
        initApplication_oncreate = true;
        Log.w(TAG,"onAppCreate  :  "+mIApplicationCB);
        detectionBean.setAppOnCreate("onAppCreate");
        CDNHost.getInstance().requestHost();
        if(mIApplicationCB != null){
            mIApplicationCB.onCreate(context);
        }
    }

    /**
     * Loads the configuration before forwarding, so the Application interface exists on the very
     * first lifecycle call.
     */
    public void onAppAttachBaseContext(Application application,Context context){
        initApplication_onAppAttachBaseContext = true;
        detectionBean.setAppAttachBaseContext("onAppAttachBaseContext");
        init_config(context);
        Log.w(TAG,"onAppAttachBaseContext : "+mIApplicationCB);

        if(mIApplicationCB != null){
            mIApplicationCB.onAttachBaseContext(context,application);
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration configuration){
        initApplication_onAppConfigurationChanged = true;
        if(mIApplicationCB != null){
            mIApplicationCB.onConfigurationChanged(configuration,application);
        }
    }

    public void onTerminate(Application application){
        initApplication_onTerminate = true;
        if(mIApplicationCB != null){
            mIApplicationCB.onTerminate(application);
        }
    }

    /*************************************************************我与分sdk解耦调用********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    public void loginchange(String release_user_id,String release_token){
        TYRLoginBean tyrLoginBean = new TYRLoginBean();
        tyrLoginBean.setsID(release_user_id);
        tyrLoginBean.setToken(release_token);
        Log.w("TYYSDK","mTYRSDKListener : "+mTYRSDKListener);
        if(mTYRSDKListener != null){
            mTYRSDKListener.onLoginChange(2,tyrLoginBean);
        }
    }

    /**
     * Reports code 3 to the game with only the message set.
     */
    public void loginFail(String msg){
        if(mTYRSDKListener != null){
            TYRLoginBean tyrLoginBean = new TYRLoginBean();
            tyrLoginBean.setMsg(msg+"");
            mTYRSDKListener.onLoginChange(3, tyrLoginBean);
        }
    }


    //登录接口
    public void setLoginResult(final boolean isSucc, TYRLoginBean tyrLoginBean) {
        TYRL.e("invoke_setLoginResult "+isSucc + "\n"+ ((tyrLoginBean == null) ? "null" : tyrLoginBean.toString()));
        setLoginResult(isSucc, false, tyrLoginBean);
    }

    //登录接口.
    public void setLoginResult(final boolean isSucc, final boolean isSwitchAccount, final TYRLoginBean tyrLoginBean) {

        if (isSucc) {
            if(tyrLoginBean != null){
                String sID = tyrLoginBean.getsID();
                String token = tyrLoginBean.getToken();
                String rawJson = tyrLoginBean.getRawJson();
                Log.w("TYYSDK","sID : "+sID + "   rawJson : "+rawJson);
                TYRNetHandler.login(mActivity, sID, token, rawJson+"", new NetCB<TYRLoginNetBean>() {
                    @Override
                    public void onSuc(TYRLoginNetBean tyrLoginNetBean) {
                        String release_user_id = tyrLoginNetBean.getRelease_user_id();
                        String release_token = tyrLoginNetBean.getRelease_token();
                        TRCore.tianyuyou_token = tyrLoginNetBean.getTianyuyou_token();
                        TRCore.tianyuyou_uid = tyrLoginNetBean.getTianyuyou_uid();

                        TYRL.e("invoke_setLoginResult is onSuc isSwitchAccount->" + isSwitchAccount + " p1_" + release_user_id);
                        Log.w("TYYSDK",""+isSwitchAccount + " release_user_id : "+release_user_id);
                        // The switch flag decides only which listener method is called; the tokens
                        // stored above are the same in both cases.
                        if (isSwitchAccount) {
                            setSwitchAccount(release_user_id, release_token);
                        } else {
                            loginchange(release_user_id,release_token);
                        }
                        /**
                         * 登录成功，判断绑定手机和用户名的流程
                         */
                        String release_mobile = tyrLoginNetBean.getRelease_mobile();
                        String release_username = tyrLoginNetBean.getRelease_username();

                        //用户绑定界面
                        TRCore.release_token = tyrLoginNetBean.getRelease_token();
                        int usernameshowtime = TRCore.usernameshowtime;
                        int mobileshowtime = TRCore.mobileshowtime;


                        // At most one bind prompt is scheduled per login. An empty username
                        // schedules the account bind; only if a username exists and the mobile is
                        // empty is the phone bind scheduled. A show time of 0 or less disables the
                        // prompt, and 5 delays it by 5000 ms.
                        if(TextUtils.isEmpty(release_username)){
                            if(usernameshowtime > 0){
                                /**
                                 * 延迟弹出账号绑定
                                 */
                                new Handler(Looper.getMainLooper()).postDelayed(new BindUserR(release_token,mActivity),usernameshowtime * 1000);
                            }
                        }else{
                            if(TextUtils.isEmpty(release_mobile) ){
                                if(mobileshowtime > 0){
                                    /**
                                     * 延迟弹出手机绑定
                                     */
                                    new Handler(Looper.getMainLooper()).postDelayed(new BindTelR(release_token,mActivity),mobileshowtime * 1000);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFail(String msg, int code) {
                        TYRL.e("invoke_setLoginResult is onFail " +isSwitchAccount + "   "+ msg + "   " + code);
                        Log.w("TYYSDK","login fail msg  : " + msg);
                        TYRT.show_e(mActivity, msg);
                        // A failed server login on an account switch is only shown on screen. A
                        // normal login also reports code 3 with the message and code joined, for
                        // example "timeout" and 500 become "r_ltimeout500".
                        if(!isSwitchAccount){
                            loginFail("r_l"+msg+code);
                        }
                    }
                });
            }
        } else {
            /**
             * 渠道登录失败
             */
            Log.w("TYYSDK","渠道登录失败");
            loginFail("渠道登录失败");

        }
    }

    //支付接口
    public void setPayResult(final boolean payIsSuccess, final TYRPayBean tyrPayBean) {
        TYRL.e("invoke_setPayResult " + payIsSuccess);
        if (mTYRSDKListener != null) {
            if (payIsSuccess) {
                mTYRSDKListener.onPayResult(4, tyrPayBean);
            } else {
                if(tyrPayBean==null){
                    mTYRSDKListener.onPayResult(5, new TYRPayBean());
                }else{
                    mTYRSDKListener.onPayResult(5, tyrPayBean);
                }

            }
        }
    }

    /*************************************************************返回给渠道相关的业务********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        if(mIActivityListener != null){
            mIActivityListener.onActivityResult(requestCode,resultCode,data,activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration, Activity activity) {
        Log.d(TAG, "onConfigurationChanged() called with: configuration = [" + configuration + "]");
        if(mIActivityListener != null){
            mIActivityListener.onConfigurationChanged(configuration,activity);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.d(TAG, "onBackPressed() called");
        if(mIActivityListener != null){
            mIActivityListener.onBackPressed(activity);
        }
    }

    /**
     * Handles back with a synthetic back key event. It returns false only when both arguments are
     * null. If the channel listener does not handle the key, or there is no listener, the game's
     * exit callback runs, and the method then returns true.
     */
    public boolean onKeyDown(Activity activity, ITYRBackCallBack ityrBackCallBack) {
        detectionBean.setOnKeyDown("onKeyDown");
        if (null == activity &&
                null == ityrBackCallBack) {

            return false;

        }

        if(mIActivityListener != null){

            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

            if(!invokeExit(activity, KeyEvent.KEYCODE_BACK, keyEvent, ityrBackCallBack)){
                ityrBackCallBack.onGameExcit();
            }

        }else{
            ityrBackCallBack.onGameExcit();
        }

        return true;
    }

    /**
     * Reloads the configuration on every key. Only the first back press (repeat count 0) is
     * handled, with the same exit fallback as the two-argument overload. Any other key, or a
     * repeat, returns false so the caller keeps its default handling.
     */
    @Override
    public boolean onKeyDown(Activity activity,int keyCode, KeyEvent event, ITYRBackCallBack ityrBackCallBack) {

        init_config(activity);
        if(keyCode == KeyEvent.KEYCODE_BACK &&  event.getRepeatCount() == 0){

            if(mIActivityListener != null){

                if(!invokeExit(activity,keyCode,event,ityrBackCallBack)){
                    ityrBackCallBack.onGameExcit();
                }

            }else{
                ityrBackCallBack.onGameExcit();
            }
            return true;
        }

        return false;
    }

    /**
     * Returns the channel listener's answer, or false when there is none, which makes both
     * onKeyDown variants call the game's exit callback.
     */
    public boolean invokeExit(Activity activity,int keyCode, KeyEvent event, ITYRBackCallBack ityrBackCallBack){
        if(mIActivityListener != null){
           return mIActivityListener.onKeyDown(activity,keyCode,event,ityrBackCallBack);
        }
        return false;
    }

    @Override
    public void onAttachedToWindow(Activity activity) {
        Log.d(TAG, "onAttachedToWindow() called");
        if(mIActivityListener != null){
            mIActivityListener.onAttachedToWindow(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        if(mIActivityListener != null){
            mIActivityListener.onRequestPermissionsResult(requestCode,permissions,grantResults,activity);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, Activity activity) {
        Log.d(TAG, "onRestoreInstanceState() called with: savedInstanceState = [" + savedInstanceState + "]");
        if(mIActivityListener != null){
            mIActivityListener.onRestoreInstanceState(savedInstanceState,activity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, Activity activity) {
        Log.d(TAG, "onSaveInstanceState() called with: bundle = [" + bundle + "]");
        if(mIActivityListener != null){
            mIActivityListener.onSaveInstanceState(bundle,activity);
        }
    }

    /**
     * Marks onPause for the pay check before forwarding.
     */
    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause() called");
        detectionBean.setOnPause("onPause");
        if(mIActivityListener != null){
            mIActivityListener.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(TAG, "onStop() called");
        detectionBean.setOnStop("onStop");
        if(mIActivityListener != null){
            mIActivityListener.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy() called");
        if(mIActivityListener != null){
            mIActivityListener.onDestroy(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart() called");
        detectionBean.setOnRestart("onRestart");
        if(mIActivityListener != null){
            mIActivityListener.onRestart(activity);
        }
    }

    @Override
    public void onNewIntent(Intent newIntent, Activity activity) {
        Log.d(TAG, "onNewIntent() called with: newIntent = [" + newIntent + "]");
        if(mIActivityListener != null){
            mIActivityListener.onNewIntent(newIntent,activity);
        }
    }

    /**
     * Records the hook, loads the configuration, and starts the CDN host request before forwarding
     * to the channel listener.
     */
    @Override
    public void onCreate(Activity activity) {

        detectionBean.setOnCreate("onCreate");
        init_config(activity);
        CDNHost.getInstance().requestHost();
        Log.d(TAG, "onCreate() called");
        if(mIActivityListener != null){
            mIActivityListener.onCreate(activity);
        }
    }

    /**
     * Loads the configuration before recording and forwarding, so the Application interface is
     * rebuilt on every start.
     */
    @Override
    public void onStart(Activity activity) {
        init_config(activity);
        detectionBean.setOnStart("onStart");
        Log.d(TAG, "onStart() called");
        if(mIActivityListener != null){
            mIActivityListener.onStart(activity);
        }
    }

    /**
     * Records the hook first, then reloads the configuration, so a resume also re-creates the
     * Application interface.
     */
    @Override
    public void onResume(Activity activity) {
        Log.d(TAG, "onResume() called");
        detectionBean.setOnResume("onResume");
        init_config(activity);

        if(mIActivityListener != null){
            mIActivityListener.onResume(activity);
        }

    }


    /**
     * Clears the shared state, the service data if the service is running, and the floating view,
     * and then finishes the activity.
     */
    public void exit(Activity activity){
        TRCore.clear();
        if (TYAppService.isServiceRunning(activity)) {
            TYAppService.clearServiceData();
        }
        FloatViewImpl.getInstance(activity).removeFloat();

        activity.finish();
    }



    /**
     * Each setter stores the hook's own name when that hook runs, so a null entry means the hook
     * has not run yet. It is created with the instance, so every method, including pay, can use
     * it.
     */
    private  TYRDetectionBean detectionBean = new TYRDetectionBean();
    /**
     * Validates a role report before uploading it. The role-report flag is set before validation,
     * so a report that is rejected still passes the pay check. Null info, an UNDEFINED type, or an
     * empty role ID, role name, level, zone ID or zone name throws; balance, VIP, party, attach
     * and the two times are passed on unchecked.
     */
    public void reportedRoleInfo(TYRUploadInfo info) {
        Log.w("TYYSDK","reportedRoleInfo : "+(info == null ? null : info.getRolename()));
        detectionBean.setReportedRoleInfo("reportedRoleInfo");

        if(info == null){
            throw new NullPointerException("角色信息为 null");
        }
        String typeName = "";
        UserUploadType type = info.getType();
        if(type == UserUploadType.UNDEFINED){
            throw new NullPointerException("角色信息场景未设置 UNDEFINED");
        }
        // The label is used only in the log line below; UNDEFINED has already been rejected above.
        switch (type) {
            case CREATE_ROLE:
                typeName = "CREATE_ROLE";
                break;
            case UNDEFINED:
                typeName = "UNDEFINED";
                break;
            case JOIN_SERVER:
                typeName = "JOIN_SERVER";
                break;
            case FACTION:
                typeName = "FACTION";
                break;
            case OTHER:
                typeName = "OTHER";
                break;
            case UPGRADE:
                typeName = "UPGRADE";
                break;
            case EXIT:
                typeName = "EXIT";
                break;
            default:
                break;
        }

        Log.e(TAG, "reportedRoleInfo: " + typeName + info.toString());
        String roleid = info.getRoleid();
        if (TextUtils.isEmpty(roleid)) {
            throw new NullPointerException("roleid 为 null");
        }
        String rolename = info.getRolename();
        if (TextUtils.isEmpty(rolename)) {
            rolename = "角色一";
            Log.w("TYYSDK","rolename 0000  :"+ rolename);
            throw new NullPointerException("rolename 为 null");
        }
        String rolelevel = info.getRolelevel();
        if (TextUtils.isEmpty(rolelevel)) {
            throw new NullPointerException("rolelevel 为 null");
        }
        String zoneid = info.getZoneid();
        if (TextUtils.isEmpty(zoneid)) {
            throw new NullPointerException("zoneid 为 null");
        }
        String zonename = info.getZonename();
        if (TextUtils.isEmpty(zonename)) {
            throw new NullPointerException("zonename 为 null");
        }
        String roleCreateTime = info.getRoleCreateTime();
        String roleLevelUpTime = info.getRoleLevelUpTime();
        String balance = info.getBalance();
        String vip = info.getVip();
        String partyname = info.getPartyname();

        String attach = info.getAttach();
        reportedRoleInfo(roleid, rolename, rolelevel, zoneid, zonename, balance, vip, partyname,attach,type,roleCreateTime,roleLevelUpTime);
    }

    /**
     * Removes every double quote from the role name before upload, so Ab"c becomes Abc. It uses
     * the token stored by the last successful login. On success the server's returned info goes to
     * accountChange; a failure is only logged.
     */
    private void reportedRoleInfo(String roleid,
                                  String rolename,
                                  String rolelevel,
                                  String zoneid,
                                  String zonename,
                                  String balance,
                                  String vip,
                                  String partyname,
                                  String attach,
                                  UserUploadType type,
                                  String roleCreateTime,
                                  String roleLevelUpTime) {

        Log.w("TYYSDK"," roleid = [" + roleid + "], rolename = [" + rolename + "], rolelevel = [" + rolelevel + "], zoneid = [" + zoneid + "], zonename = [" + zonename + "], balance = [" + balance + "], vip = [" + vip + "], partyname = [" + partyname + "], attach = [" + attach + "]");
        Log.w("TYYSDK","rolename : "+rolename);
        if(rolename.contains("\"")){
            rolename = rolename.replace("\"","");
        }

        TYRNetHandler.uploadUserInfo(TRCore.release_token,
                roleid,
                rolename,
                rolelevel,
                zoneid,
                zonename,
                balance,
                vip,
                partyname,
                attach,
                type,
                roleCreateTime,
                roleLevelUpTime,
                new NetCB<TYRUploadInfo>() {
                    @Override
                    public void onSuc(TYRUploadInfo info) {
                        //上传角色信息的回调
                        TYRSDK.this.accountChange(info);
                        Log.w("TYYSDK","上传角色信息 回调" + info.toString());
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        Log.e("TYYSDK","上传角色信息 失败" + msg);
                    }
                });
    }
    //上传聊天日志数据
    public void uploadChatInfo(String roleid,String rolename,String typename,String content){
        TYRNetHandler.uploadchatcontent(roleid+"",rolename+"",typename+"",content+"");
    }

    /**
     * Static helper that shows an exit confirmation. Confirming calls exit on the singleton with
     * the same activity; cancelling only closes the dialog.
     */
    public static void CommonExitDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DialogInterface.OnClickListener 确定退出 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                getInstance().exit(activity);
            }
        };
        DialogInterface.OnClickListener 取消退出 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        builder.setTitle("确定要退出吗")
                .setPositiveButton("确定", 确定退出)
                .setNegativeButton("取消", 取消退出)
                .show();
    }


    /**
     * Holds the most recent notice dialog. Each setWindowMsg call replaces it, and dismissDialog
     * acts on it.
     */
    private CommonDialog commonDialog;
    /**
     * Any message dismisses the current notice. It is created with the no-argument constructor, so
     * it is bound to the looper of the thread that constructs the singleton.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissDialog();
        }
    };

    /**
     * Shows a full-screen HTML notice. A negative limit sets the marquee repeat limit to 0, a
     * limit of 0 sets it to -1, and a positive limit dismisses the notice after that many seconds,
     * for example 3 becomes 3000 ms. The close view and touching outside also dismiss it.
     */
    public void setWindowMsg(String windowMsg, final Activity activity, int limit){
        commonDialog = new CommonDialog.Builder(activity)
                .setView(Ry.layout.tysdkn_window_msg)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setLayoutParams(-10,-10)
                .setCancelable(false)
                .create();
        commonDialog.show();

        TextView textView = (TextView) commonDialog.getView(Ry.id.tysdkn_window_msg_text);
        textView.setFocusable(true);
        if (limit<0) {
            textView.setMarqueeRepeatLimit(0);
        } else if (limit==0) {
            textView.setMarqueeRepeatLimit(-1);
        } else {
            handler.sendMessageDelayed(new Message(), limit*1000);
        }
        textView.setText(Html.fromHtml(windowMsg));
        commonDialog.getView(Ry.id.tysdkn_window_msg_dismiss)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) commonDialog.getView(Ry.id.tysdkn_window_msg_location).getLayoutParams();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The top margin is a quarter of the width in landscape and a sixth of the height in
        // portrait, minus 100 px. For a 1920-pixel dimension that gives 380 and 220 respectively.
        if (AppUtils.isLand(activity,"")) {
            params.setMargins(0, width/4 - 100, 0, 0);
            commonDialog.getView(Ry.id.tysdkn_window_msg_location).setLayoutParams(params);
        } else {
            params.setMargins(0, height/6 - 100, 0, 0);
            commonDialog.getView(Ry.id.tysdkn_window_msg_location).setLayoutParams(params);
        }
        commonDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Safe to call when no notice exists or it is already closed; the null and isShowing checks
     * make it a no-op.
     */
    public void dismissDialog() {
        if (null !=commonDialog && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }
}
