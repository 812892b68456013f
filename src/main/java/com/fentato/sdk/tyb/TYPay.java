/*
 * Payment hook that hands a server-created order to the platform's own pay screen. onCall copies
 * the shared credentials into TYAppService's static fields and starts that service. It then maps
 * the order onto a TYPayParam and opens TYPayActivity. setServiceParam is also called by TYSubmit,
 * and it reads TRCore's static ids and token at call time, so those need their values before
 * either path runs.
 */
package com.fentato.sdk.tyb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fentato.sdk.bean.TYRPayResult;
import com.fentato.sdk.cb.IPayCB;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.core.TYRSDK;
import com.fentato.sdk.switc.SwitchChannelHandler;
import com.sdk.tysdk.bean.TYParam;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYPayActivity;

/**
 * 自行支付: 订单交给平台的支付页面
 */
public class TYPay implements IPayCB {

    @Override
    public void onCall(TYRPayResult result) {
        Activity activity = TYRSDK.getInstance().getActivity();
        // Credentials are placed on TYAppService before the service starts and before the pay
        // screen opens.
        setServiceParam(activity);
        // 服务加载平台初始化数据和宇币余额
        activity.startService(new Intent(activity, TYAppService.class));

        TYPayParam param = new TYPayParam();
        // The amount string is parsed as a double; for example, "6.00" becomes 6.0. A null amount
        // throws NullPointerException and a non-numeric one throws NumberFormatException, and in
        // both cases the pay screen never opens.
        param.money = Double.parseDouble(result.getAmount());
        param.roleid = result.getRoleid();
        param.productname = result.getProduct_name();
        // The description reuses the product name.
        param.productdesc = result.getProduct_name();
        // Without cp_userinfo, serverid keeps TYPayParam's default value.
        if (result.getCp_userinfo() != null) {
            param.serverid = result.getCp_userinfo().getZoneid();
        }
        // The release order number goes into both remark and attach.
        param.remark = result.getRelease_order_no();
        param.attach = result.getRelease_order_no();
        Log.w("TYYSDK", "TYPay : " + param);
        TYPayActivity.start(activity, param);
    }

    /**
     * 平台接口的公共参数: 初始化得到的天宇云应用id, 当前渠道id, 保存的天宇云 client id/key, 登录得到的 token
     */
    static void setServiceParam(Context context) {
        // The client id and key come from SwitchChannelHandler, and are "" if they were never
        // saved.
        TYParam tyParam = SwitchChannelHandler.get_tyy_param(context);
        TYAppService.appid = TRCore.tianyuyou_game_id;
        TYAppService.clientId = tyParam.TY_CLIENTID;
        TYAppService.clientKey = tyParam.TY_CLIENTKEY;
        TYAppService.agentid = TRCore.agent_id;
        TYAppService.token = TRCore.tianyuyou_token;
    }
}
