/*
 * Builds form parameters for each platform endpoint and posts them through PostRequest to host
 * plus a path. Every request starts from params, which adds token, appid, agentid, clientId and
 * clientKey taken from TYAppService, and the payment calls add order fields through payParams.
 * Answers pass through postBean, which turns the decrypted json into a bean, then through postPay
 * or post, which adapt it to the older NetCallBack: postPay reports failures as ErrorMsg, post as
 * OnetError. Some successes also update shared static state in TYAppService, TYSDKManager and
 * TYRCode before the caller is called.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.constan.TYRCode;
import com.fentato.sdk.core.TRCore;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.MyCouponListBean;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.SpaySmallBean;
import com.sdk.tysdk.bean.TYGameRateData;
import com.sdk.tysdk.bean.WFTData;
import com.sdk.tysdk.bean.WXGFBean;
import com.sdk.tysdk.bean.ZYFPayBean;
import com.sdk.tysdk.event.YBNumberEvent;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.net.request.PostRequest;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 平台服务器的接口, 回调都在主线程
 */
public class NetHandler {

    /**
     * Prefixed to every path; while it is empty, new URL throws MalformedURLException, which
     * PostRequest reports as code -1.
     */
    public static String host = "";

    /**
     * 平台初始化数据
     */
    public static void initSdk(final NewNetCallBack<NewInitSdkBean> cb) {
        postBean("/ty/init", params(null), NewInitSdkBean.class, new NewNetCallBack<NewInitSdkBean>() {
            @Override
            public void onSuccess(NewInitSdkBean bean) {
                // The init data and the real-name settings are stored before cb runs, so cb can
                // already read them from TYAppService and TYSDKManager.
                TYAppService.sNewInitSdkBean = bean;
                TYSDKManager.real_type = bean.real_type;
                TYSDKManager.idcardcanskip = bean.idcardcanskip;
                if (cb != null) cb.onSuccess(bean);
            }

            @Override
            public void onFail(OnetError error) {
                if (cb != null) cb.onFail(error);
            }
        });
    }

    /**
     * 折扣和支付方式
     */
    public static void getRate(final NewNetCallBack<TYGameRateData> cb) {
        postBean("/ty/rate", params(null), TYGameRateData.class, new NewNetCallBack<TYGameRateData>() {
            @Override
            public void onSuccess(TYGameRateData bean) {
                TYAppService.rate = bean.rate;
                TYRCode.scene = bean.getScene();
                // Unlike initSdk, cb is used without a null check here, so callers must pass one.
                cb.onSuccess(bean);
            }

            @Override
            public void onFail(OnetError error) {
                cb.onFail(error);
            }
        });
    }

    public static void getMyCouponList(String token, String appid, int status, NewNetCallBack<MyCouponListBean> cb) {
        HashMap<String, String> map = params(token);
        // This replaces the appid that params already put under the same key from
        // TYAppService.appid.
        map.put("appid", appid + "");
        map.put("status", status + "");
        postBean("/ty/coupons", map, MyCouponListBean.class, cb);
    }

    /**
     * 宇币余额, 回调 {"remain":..}
     */
    public static void getusergamemoney(NewNetCallBack<String> cb) {
        // String.class makes postBean hand back the raw json unparsed.
        postBean("/ty/gamemoney", params(null), String.class, cb);
    }

    /**
     * 刷新 TYAppService.usertyb 并发送 YBNumberEvent, cb 可为 null
     */
    public static void getpayaccount(final NewNetCallBack<String> cb) {
        postBean("/ty/payaccount", params(null), String.class, new NewNetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    // remain is read as a string into a BigDecimal, so "12.50" keeps both
                    // decimals. A missing key or a non-numeric value throws; that is reported as
                    // code -1 and cb.onSuccess is skipped.
                    TYAppService.usertyb = new BigDecimal(new JSONObject(json).getString("remain"));
                    EventBus.getDefault().post(new YBNumberEvent());
                } catch (Exception e) {
                    // This onFail is the wrapper's own, which passes the error on to cb when cb is
                    // not null.
                    onFail(new OnetError(-1, "余额解析失败"));
                    return;
                }
                if (cb != null) cb.onSuccess(json);
            }

            @Override
            public void onFail(OnetError error) {
                if (cb != null) cb.onFail(error);
            }
        });
    }

    /**
     * 宇币支付, 成功回调应答 json, 失败回调 ErrorMsg
     */
    public static void TYBPay(Activity activity, String roleid, double money, String price, String productname, String productdesc,
                              String remark, String serverid, String attach, String paypassword, int coupon_id, NetCallBack cb) {
        // payway is fixed to gamepay.
        HashMap<String, String> map = payParams(roleid, money, price, productname, productdesc, remark, serverid, attach, "gamepay", coupon_id);
        map.put("paypassword", paypassword + "");
        postPay("/ty/ybpay", map, String.class, cb);
    }

    /**
     * 支付宝: alipayh5 / z_pay_ali_pay 把支付地址回调给 cb; alipay 调起支付宝, 结果以 what=1000 发给 handler
     */
    public static void Alipay(final Activity activity, String roleid, double money, String price, String productname, String productdesc,
                              String remark, String serverid, String attach, final String payway, int coupon_id,
                              final Handler handler, final NetCallBack cb) {
        HashMap<String, String> map = payParams(roleid, money, price, productname, productdesc, remark, serverid, attach, payway, coupon_id);
        // String.class means the success result below is the raw json string.
        postPay("/ty/alipay", map, String.class, new NetCallBack() {
            @Override
            public <T> void onInitSuccess(T result) {
                try {
                    JSONObject json = new JSONObject((String) result);
                    // Any payway other than alipay gets the url field passed to cb, and no thread
                    // is started.
                    if (!"alipay".equals(payway)) {
                        cb.onInitSuccess(json.getString("url"));
                        return;
                    }
                    final String orderInfo = json.getString("alipayconfig");
                    // PayTask.pay blocks, so it runs on a new thread; its result reaches handler
                    // as a Message with what 1000 and the result string as obj, and cb gets no
                    // success call in this branch.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String payResult = new PayTask(activity).pay(orderInfo, true);
                            Message.obtain(handler, 1000, payResult).sendToTarget();
                        }
                    }).start();
                } catch (Exception e) {
                    // A non-json body or a missing url or alipayconfig key ends here as an
                    // ErrorMsg.
                    cb.onInitFail(new ErrorMsg("支付数据错误"));
                }
            }

            @Override
            public <T> void onInitFail(T result) {
                cb.onInitFail(result);
            }
        });
    }

    /**
     * 官方微信
     */
    public static void WXPay(Activity activity, String roleid, double money, String price, String productname, String productdesc,
                             String remark, String serverid, String attach, int coupon_id, NewNetCallBack<WXGFBean> cb) {
        // payway is fixed to officialweixin; unlike TYBPay, Alipay and WFTpay, failures reach cb
        // as OnetError through NewNetCallBack.
        HashMap<String, String> map = payParams(roleid, money, price, productname, productdesc, remark, serverid, attach, "officialweixin", coupon_id);
        postBean("/ty/wxpay", map, WXGFBean.class, cb);
    }

    /**
     * 第三方微信: spay_small 回调 SpaySmallBean, z_pay_wei_xin 回调 ZYFPayBean, 其它回调 WFTData
     */
    public static void WFTpay(Activity activity, String roleid, double money, String price, int coupon_id, String productname, String productdesc,
                              String remark, String serverid, String attach, String payway, NetCallBack cb, boolean nowPay) {
        HashMap<String, String> map = payParams(roleid, money, price, productname, productdesc, remark, serverid, attach, payway, coupon_id);
        // nowPay is sent as 1 or 0.
        map.put("nowpay", nowPay ? "1" : "0");
        // The payway picks the class the answer is parsed into: spay_small gives SpaySmallBean,
        // z_pay_wei_xin gives ZYFPayBean, and anything else, null included, gives WFTData.
        Class<?> cls = "spay_small".equals(payway) ? SpaySmallBean.class : "z_pay_wei_xin".equals(payway) ? ZYFPayBean.class : WFTData.class;
        postPay("/ty/wftpay", map, cls, cb);
    }

    /**
     * 实名认证, 成功回调应答 json (含 status), 失败回调 OnetError
     */
    public static void realNameReport(String token, String realType, String idcard, String realname, final NetCallBack cb) {
        HashMap<String, String> map = params(token);
        map.put("real_type", realType + "");
        map.put("idcard", idcard + "");
        map.put("realname", realname + "");
        post("/ty/realname", map, cb);
    }

    /**
     * 角色上报, 成功回调应答 json, 失败回调 OnetError
     */
    public static void submitRole(String token, TYRUploadInfo info, NetCallBack cb) {
        HashMap<String, String> map = params(token);
        map.put("roleid", info.getRoleid() + "");
        map.put("rolename", info.getRolename() + "");
        map.put("rolelevel", info.getRolelevel() + "");
        map.put("zoneid", info.getZoneid() + "");
        map.put("zonename", info.getZonename() + "");
        map.put("balance", info.getBalance() + "");
        map.put("vip", info.getVip() + "");
        map.put("partyname", info.getPartyname() + "");
        map.put("userinfotype", info.getType() + "");
        map.put("rolectime", info.getRoleCreateTime() + "");
        map.put("roleloveluptime", info.getRoleLevelUpTime() + "");
        map.put("attach", info.getAttach() + "");
        post("/ty/role", map, cb);
    }

    /**
     * Returns the first non-empty value among the argument, TYAppService.token and
     * TRCore.tianyuyou_token; for example, token(null) with an empty TYAppService.token returns
     * the TRCore value.
     */
    private static String token(String token) {
        if (!TextUtils.isEmpty(token)) return token;
        return !TextUtils.isEmpty(TYAppService.token) ? TYAppService.token : TRCore.tianyuyou_token;
    }

    private static HashMap<String, String> params(String token) {
        HashMap<String, String> map = new HashMap<>();
        // Callers can overwrite these keys by putting the same key afterwards, as getMyCouponList
        // does with appid.
        map.put("token", token(token) + "");
        map.put("appid", TYAppService.appid + "");
        map.put("agentid", TYAppService.agentid + "");
        map.put("clientId", TYAppService.clientId + "");
        map.put("clientKey", TYAppService.clientKey + "");
        return map;
    }

    private static HashMap<String, String> payParams(String roleid, double money, String price, String productname, String productdesc,
                                                     String remark, String serverid, String attach, String payway, int coupon_id) {
        HashMap<String, String> map = params(null);
        map.put("roleid", roleid + "");
        // Each value is joined with "" so a null argument is sent as the text null, not left out;
        // money goes through Double.toString, so 6 becomes "6.0".
        map.put("money", money + "");
        map.put("price", price + "");
        map.put("productname", productname + "");
        map.put("productdesc", productdesc + "");
        map.put("remark", remark + "");
        map.put("serverid", serverid + "");
        map.put("attach", attach + "");
        map.put("payway", payway + "");
        map.put("coupon_id", coupon_id + "");
        return map;
    }

    /**
     * 应答解析成 cls (String 时为 json 本身)
     */
    private static <T> void postBean(String path, HashMap<String, String> map, final Class<T> cls, final NewNetCallBack<T> cb) {
        // PostRequest does the network work on its own thread and posts this callback to the main
        // looper, so both methods below run on the main thread.
        new PostRequest(host + path, map, new NewNetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // For String.class the json passes through unchanged; otherwise JsonUtil parses
                // it, and a null from either branch is turned into code -1.
                T bean = cls == String.class ? cls.cast(json) : JsonUtil.parseJsonToBean(json, cls);
                if (bean == null) {
                    // This calls the wrapper's own onFail, which reaches cb only when cb is not
                    // null.
                    onFail(new OnetError(-1, "数据解析失败"));
                } else if (cb != null) {
                    cb.onSuccess(bean);
                }
            }

            @Override
            public void onFail(OnetError error) {
                if (cb != null) cb.onFail(error);
            }
        }).send();
    }

    /**
     * 支付接口: 失败时回调 ErrorMsg
     */
    private static <T> void postPay(String path, HashMap<String, String> map, Class<T> cls, final NetCallBack cb) {
        // Only the message is carried into the ErrorMsg, so the OnetError code is dropped; cb is
        // used without a null check here.
        postBean(path, map, cls, new NewNetCallBack<T>() {
            @Override
            public void onSuccess(T bean) {
                cb.onInitSuccess(bean);
            }

            @Override
            public void onFail(OnetError error) {
                cb.onInitFail(new ErrorMsg(error.getMsg()));
            }
        });
    }

    /**
     * 其它接口: 成功回调 json, 失败回调 OnetError
     */
    private static void post(String path, HashMap<String, String> map, final NetCallBack cb) {
        // Unlike postPay, cb may be null here and the OnetError is passed on whole.
        postBean(path, map, String.class, new NewNetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (cb != null) cb.onInitSuccess(json);
            }

            @Override
            public void onFail(OnetError error) {
                if (cb != null) cb.onInitFail(error);
            }
        });
    }
}
