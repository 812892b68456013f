// Stand-in for the IPayNow payment plugin (an outside SDK). It takes no payment: every pay() is
// reported to the receiver as cancelled (respCode "02").
package com.ipaynow.plugin.api;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
    private ReceivePayResult receiver;

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String payInfo) {
        ResponseParams params = new ResponseParams();
        params.respCode = "02";
        params.respMsg = "用户取消";
        if (receiver != null) receiver.onIpaynowTransResult(params);
    }
}
