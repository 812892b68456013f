package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentato.sdk.SdkTestBase;
import com.fentato.sdk.bean.TYRPayGameParams;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.constan.UserUploadType;

import org.junit.Test;

public class InitToPayTest extends SdkTestBase {

    @Test
    public void initLoginRoleAndChannelPayReachTheGame() {
        login();
        String login = events.get(1);
        assertTrue(login, login.startsWith("onLoginChange(2, r"));
        assertEquals(TRCore.relase_token, login.split(" ")[2]);

        TYRUploadInfo role = new TYRUploadInfo();
        role.setType(UserUploadType.JOIN_SERVER);
        role.setRoleid("7");
        role.setRolename("Hero");
        role.setRolelevel("3");
        role.setZoneid("1");
        role.setZonename("S1");
        TYRSDK.getInstance().reportedRoleInfo(role);
        waitFor(() -> out.toString().contains("role report reached the channel"));

        TYRPayGameParams params = new TYRPayGameParams();
        params.setRoleid("7");
        params.setCporder_sn("cp1");
        params.setAmount(6);
        params.setProduct_name("gems");
        TYRSDK.getInstance().pay(params);
        waitForEvent("onPayResult(");
        assertEquals("onPayResult(4, channel paid Rcp1)", events.get(events.size() - 1));
        assertEquals("6.0", server.lastRequest("/r/order").get("amount"));
    }
}
