/*
 * Drives one path from init and login through a role report to a channel payment. It checks that
 * the release token reaches the game in the login event and that the order is sent with amount
 * 6.0. It then expects the channel to report pay code 4.
 */
package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentato.sdk.SdkTestBase;

import org.junit.Test;

public class InitToPayTest extends SdkTestBase {

    @Test
    public void initLoginRoleAndChannelPayReachTheGame() {
        login();
        String login = events.get(1);
        assertTrue(login, login.startsWith("onLoginChange(2, r"));
        // Index 1 skips the init event; the third space-separated part of the login text is the
        // release token.
        assertEquals(TRCore.release_token, login.split(" ")[2]);

        TYRSDK.getInstance().reportedRoleInfo(role("7", "Hero", "3", "1", "S1"));
        waitFor(() -> out.toString().contains("role report reached the channel"));

        TYRSDK.getInstance().pay(gameOrder());
        waitForEvent("onPayResult(");
        assertEquals("onPayResult(4, channel paid Rcp1)", events.get(events.size() - 1));
        assertEquals("6.0", server.lastRequest("/r/order").get("amount"));
    }
}
