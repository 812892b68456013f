/*
 * Role-report hook: it refreshes the platform credentials through TYPay.setServiceParam, then
 * submits the role with the current token through NetHandler.submitRole. Both outcomes are only
 * logged, so a failed report is neither retried nor passed to the game.
 */
package com.fentato.sdk.tyb;

import android.util.Log;

import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.ISubmitCB;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.core.TYRSDK;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.NetCallBack;

/**
 * 自行支付: 角色信息上报到平台
 */
public class TYSubmit implements ISubmitCB {

    @Override
    public void onCall(TYRUploadInfo info) {
        TYPay.setServiceParam(TYRSDK.getInstance().getActivity());
        NetHandler.submitRole(TRCore.tianyuyou_token, info, new NetCallBack() {
            @Override
            public <T> void onInitSuccess(T result) {
                Log.w("TYYSDK", "submitRole onInitSuccess : " + result);
            }

            @Override
            public <T> void onInitFail(T result) {
                Log.w("TYYSDK", "submitRole onInitFail : " + result);
            }
        });
    }
}
