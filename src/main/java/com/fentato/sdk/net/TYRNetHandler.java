/*
 * Wraps each SDK server call. Each method fills a parameter map and passes it, with a URL method
 * inherited from TYRURL, to NetCore.request, which adds the common parameters and encrypts the
 * map. Most methods parse the reply's data string into a bean or a boolean for the caller's NetCB
 * and forward an error's message and code to onFail. init and login also write server values into
 * TRCore: the bind-display flags and release_token, which NetCore then adds to later requests.
 * Where a NetCB is taken, it may be null, and the result is then dropped.
 */
package com.fentato.sdk.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fentato.sdk.TYRL;
import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.bean.TYRBindBean;
import com.fentato.sdk.bean.TYRInitNetBean;
import com.fentato.sdk.bean.TYRLoginNetBean;
import com.fentato.sdk.bean.TYRRLoginBean;
import com.fentato.sdk.bean.TYRRPayBean;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.constan.UserUploadType;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sdk使用网络请求的操作管理类
 */
public class TYRNetHandler extends TYRURL {


    /**
     * 初始化
     */
    public static void init(Context context, String attach, final NetCB<TYRInitNetBean> cb) {
        // The return values of these two calls are not used here; the agent id sent with init
        // comes from the next call.
        TYRUtils.getAgentID(context);
        TYRUtils.getAgentAppID(context);
        String agent_id = TYRUtils.getAgentID_固定取assets中的(context);
        // This agent_id reaches NetCore as the explicit override, so when non-empty it beats
        // TRCore.agent_id.
        init(attach, agent_id, cb);
    }



    /**
     * 初始化
     */
    private static void init(String attach, String agent_id,final NetCB<TYRInitNetBean> cb) {
        HashMap<String, String> map = new HashMap<>();
        map.put("attach", attach);
        // 调用转发至核心处理
        NetCore.request(initUrl(), map,"" + agent_id, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                Log.w("manba init success", "data : " + data);
                // The show-time values are copied into TRCore before cb runs, so the caller
                // already sees the updated flags.
                TYRInitNetBean tyrInitNetBean = new TYRInitNetBean(data);
                if (tyrInitNetBean!=null) {
                    TRCore.usernameshowtime = tyrInitNetBean.getUsernameshowtime();
                    TRCore.mobileshowtime = tyrInitNetBean.getMobileshowtime();
                }
                if (cb != null) {
                    cb.onSuc(tyrInitNetBean);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                // A failed init leaves TRCore's bind flags at their earlier values.
                Log.w("manba init fail", "tyrError : " + tyrError.getMsg());
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }

        });

    }


    /**
     * 登入
     */
    public static void login(Context context, String user_id, String token, String attach, final NetCB<TYRLoginNetBean> cb) {

        // The return value is not used; the request itself only sends the user id, token and
        // attach given here.
        TYRUtils.getAgentID(context);
        Log.w("TYYSDK", "agent_user_id : " + user_id);
        login(user_id, token, attach, cb);
    }

    /**
     * 登入
     */
    private static void login(String user_id, String token, String attach, final NetCB<TYRLoginNetBean> cb) {
        HashMap<String, String> map = new HashMap<>();
        // agent_user_id 渠道用户id
        map.put("agent_user_id", user_id);
        map.put("agent_token", token);
        map.put("attach", attach);
        NetCore.request(loginUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                Log.w("TYYSDK", "login data received");
                // release_token from the reply replaces TRCore.release_token before cb runs, and
                // NetCore adds it to each later posted request while it is non-empty. A failed
                // login keeps the previous token.
                TYRLoginNetBean tyrLoginNetBean = new TYRLoginNetBean(data);
                if (tyrLoginNetBean != null) {
                    TRCore.release_token = tyrLoginNetBean.getRelease_token();
                }

                if (cb != null) {
                    cb.onSuc(tyrLoginNetBean);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                Log.w("TYYSDK", "tyrError : " + tyrError.getMsg());
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }

        });
    }


    /**
     * CDN
     */
    public static void doCDN(String url,  final TYRNetCallBack cb) {
        // The caller's TYRNetCallBack is passed through unchanged, so it receives the raw
        // TYRResult rather than a parsed bean.
        NetCore.requestcdn(url, cb);
    }


    /**
     * 登陆验证
     */
    public static void releaselogin(String userName, String passWord, final NetCB<TYRRLoginBean> cb) {
        HashMap<String, String> map = new HashMap<>();
        // username 用户名
        map.put("username", userName + "");
        // password 密码
        map.put("password", passWord + "");

        // NetCore also adds TRCore.release_token when one is set, so a login made after another
        // login carries the earlier token.
        NetCore.request(releaseLoginUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                // Unlike login, this reply is only parsed into a bean for the caller; nothing is
                // written into TRCore.
                TYRRLoginBean releaseLoginBean = new TYRRLoginBean(data);
                if (cb != null) {
                    cb.onSuc(releaseLoginBean);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }

        });
    }

    /**
     * 上传聊天信息。
     */
    public static void uploadchatcontent(String role_id, String role_name, String typename, String content) {
        // There is no caller callback: the outcome is only logged.
        HashMap<String, String> map = new HashMap<>();
        // Placeholder only. NetCore replaces it with TRCore.release_token when that is non-empty;
        // otherwise "" is sent.
        map.put("release_token", "");
        // roleid 角色id
        map.put("roleid", role_id + "");
        // rolename 角色名
        map.put("rolename", role_name + "");
        // typename 类型
        map.put("typename", typename + "");
        // content 内容
        map.put("content", content + "");


        NetCore.request(chatUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                // If data is not JSON or has no integer msg_id, the JSONException is ignored and
                // nothing is logged.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int msg_id = jsonObject.getInt("msg_id");
                    TYRL.e( "上传聊天信息", "信息上传成功 " + msg_id);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                TYRL.e( "上传聊天信息", "信息上传失败");
            }

        });
    }


    /**
     * 绑定账号
     */
    public static void bindUser(String releasetoken, String userName, String passWord, final NetCB<Boolean> cb) {
        // Because NetCore overwrites release_token, the releasetoken argument reaches the server
        // only while TRCore.release_token is empty. The same holds for sendCode and bindPhone.
        HashMap<String, String> map = new HashMap<>();
        // release_token
        map.put("release_token", releasetoken + "");
        // username 用户名
        map.put("username", userName + "");
        // password 密码
        map.put("password", passWord + "");

        NetCore.request(bindUserUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                // Only the bean's isSuc flag reaches the caller: a reply that parses to a failure
                // still arrives through onSuc as false, while onFail carries errors reported
                // through TYRNetCallBack.onFail.
                TYRBindBean tyrBindBean = new TYRBindBean(data);
                if (cb != null) {
                    cb.onSuc(tyrBindBean.isSuc());
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }

        });
    }


    /**
     * 獲取短信驗證碼
     */
    public static void sendCode(String releasetoken, String mobile, final NetCB<Boolean> cb) {
        HashMap<String, String> map = new HashMap<>();
        // release_token
        map.put("release_token", releasetoken + "");
        // mobile 手机号
        map.put("mobile", mobile + "");

        // The reply is read with TYRBindBean, and only its isSuc flag is passed on, as in
        // bindUser.
        NetCore.request(sendCodeUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRBindBean tyrBindBean = new TYRBindBean(data);
                if (cb != null) {
                    cb.onSuc(tyrBindBean.isSuc());
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }

        });
    }

    /**
     * 使用验证碼绑定手机
     */
    public static void bindPhone(String releasetoken, String mobile, String code, String passwd, final NetCB<Boolean> cb) {
        HashMap<String, String> map = new HashMap<>();
        // release_token
        map.put("release_token", releasetoken + "");
        // mobile 手机号
        map.put("mobile", mobile + "");
        // code 验证码
        map.put("code", code + "");
        // password 密码
        map.put("password", passwd + "");

        // Sends the code obtained through sendCode together with the mobile number and a password.
        NetCore.request(bindPhoneUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                TYRBindBean tyrBindBean = new TYRBindBean(data);
                if (cb != null) {
                    cb.onSuc(tyrBindBean.isSuc());
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }

        });
    }

    /**
     * 上传用户信息
     */
    public static void uploadUserInfo(String release_token, String roleid, String rolename, String rolelevel, String zoneid, String zonename, String balance, String vip, String partyname, String attach, UserUploadType userUploadType, String roleCreateTime, String roleLevelUpTime, final NetCB<TYRUploadInfo> cb) {
        HashMap<String, String> map = new HashMap<>();
        // Replaced by TRCore.release_token in NetCore when that is non-empty.
        map.put("release_token", release_token + "");
        // roleid 角色id
        map.put("roleid", roleid + "");
        // rolename 角色名
        map.put("rolename", rolename + "");
        // rolelevel 角色等级
        map.put("rolelevel", rolelevel + "");
        // zoneid 區id
        map.put("zoneid", zoneid + "");
        // zonename 區名
        map.put("zonename", zonename + "");
        // balance 帐号余额
        map.put("balance", balance + "");
        // vip vip等级
        map.put("vip", vip + "");
        // partyname 公会名
        map.put("partyname", partyname + "");
        // userinfotype
        map.put("userinfotype", userUploadType + "");
        // rolectime
        map.put("rolectime", roleCreateTime);
        // roleloveluptime
        map.put("roleloveluptime", roleLevelUpTime);
        // attach 附加参数
        map.put("attach", attach + "");

        // 只记录参数名，参数值中含有token
        Log.w("TYYSDK", "map : " + map.keySet().toString());

        NetCore.request(roleUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                // The whole data string is handed to TYRUploadInfo; nothing is stored in TRCore.
                TYRUploadInfo tyrUploadInfo = new TYRUploadInfo(data);
                if (cb != null) {
                    cb.onSuc(tyrUploadInfo);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }

        });
    }

    /**
     * 创建订单
     */
    public static void createOrder(String releaseToken, String roleId, String cpOrder, String amount, String product_name, String attach, String paytype, final NetCB<TYRRPayBean> cb) {
        HashMap<String, String> map = new HashMap<>();
        // release_token
        if (!TextUtils.isEmpty(releaseToken)) {
            map.put("release_token", releaseToken + "");
        }
        // roleid 角色id
        map.put("roleid", roleId + "");
        // cporder_sn 訂單編號
        map.put("cporder_sn", cpOrder + "");
        // amount 金额
        map.put("amount", amount + "");
        // product_name 商品名
        map.put("product_name", product_name + "");
        // attach 附加参数
        map.put("attach", attach + "");
        // paytype 支付类型
        map.put("paytype", paytype + "");
        // Put even when empty. Since no override is passed, NetCore writes the same
        // TRCore.agent_id over it when that is non-empty.
        map.put("agent_id", TRCore.agent_id + "");


        NetCore.request(orderUrl(), map, new TYRNetCallBack() {
            @Override
            public void onSuccess(TYRResult tyrResult) {
                String data = tyrResult.getData();
                // The full reply data is logged before and after the bean is built.
                Log.w("TYYSDK", "data : " + data);
                TYRRPayBean payBean = new TYRRPayBean(data);
                Log.w("TYYSDK", "data 111111: " + data);
                if (cb != null) {
                    cb.onSuc(payBean);
                }
            }

            @Override
            public void onFail(TYRError tyrError) {
                if (cb != null) {
                    cb.onFail(tyrError.getMsg(), tyrError.getCode());
                }
            }

        });
    }
}
