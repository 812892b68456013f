package com.fentato.sample.channel;

import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.cb.ILoginCB;
import com.fentato.sdk.core.TYRSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The sample channel's login: signs a channel user in and hands its id and token to the SDK.
 */
public class ChannelLogin implements ILoginCB {

    @Override
    public void onCall(Object o) {
        String uid = "ch" + (System.currentTimeMillis() % 1000000);
        String token = UUID.randomUUID().toString().replace("-", "");
        TYRLoginBean bean = new TYRLoginBean();
        bean.setsID(uid);
        bean.setToken(token);
        try {
            bean.setRawJson(new JSONObject().put("uid", uid).put("token", token).toString());
        } catch (JSONException e) {
            bean.setRawJson("");
        }
        System.out.println("channel login: user " + uid);
        TYRSDK.getInstance().setLoginResult(true, bean);
    }
}
