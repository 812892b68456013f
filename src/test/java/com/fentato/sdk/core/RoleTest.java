/*
 * Tests of role and chat uploads. reportedRoleInfo first validates the role, throwing
 * NullPointerException with a message naming the first field at fault. A valid role is posted to
 * /r/role and then handed to the channel, with fields from the server's answer, such as vip,
 * replacing the game's values. uploadChatInfo posts to /r/chat and logs its outcome under its own
 * tag.
 */
package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fentato.sdk.SdkTestBase;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.constan.UserUploadType;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class RoleTest extends SdkTestBase {

    @Test
    public void roleUploadSendsEveryFieldAndTheServerCopyReachesTheChannel() {
        login();
        server.answer("/r/role", "{\"vip\":\"V9\"}");
        // The name with a double quote arrives as Abc both in the request and in the channel copy,
        // so the quote is removed.
        TYRUploadInfo info = role("7", "Ab\"c", "30", "2", "S2");
        info.setBalance("100");
        info.setVip("5");
        info.setPartyname("Guild");
        info.setRoleCreateTime("1700000000");
        info.setRoleLevelUpTime("1700000100");
        info.setAttach("x");
        TYRSDK.getInstance().reportedRoleInfo(info);
        waitFor(() -> out.toString().contains("role report reached the channel"));

        // A TreeMap sorts the keys so toString gives a fixed order; retainAll drops the common
        // fields sent with every request.
        Map<String, String> sent = new TreeMap<>(server.lastRequest("/r/role"));
        sent.keySet().retainAll(Arrays.asList("roleid", "rolename", "rolelevel", "zoneid", "zonename", "balance",
                "vip", "partyname", "userinfotype", "rolectime", "roleloveluptime", "attach", "release_token"));
        assertEquals("{attach=x, balance=100, partyname=Guild, release_token=" + TRCore.release_token
                + ", rolectime=1700000000, roleid=7, rolelevel=30, roleloveluptime=1700000100, rolename=Abc,"
                + " userinfotype=UPGRADE, vip=5, zoneid=2, zonename=S2}", sent.toString());
        // vip is V9 here, the server's answer, although the request sent the game's 5.
        assertTrue(out.toString().contains("role report reached the channel: TYRUploadInfo{roleid='7', rolename='Abc',"
                + " rolelevel='30', zoneid='2', zonename='S2', balance='100', vip='V9', partyname='Guild', attach='x',"
                + " roleCreateTime='1700000000', roleLevelUpTime='1700000100', type=UPGRADE}"));
    }

    @Test
    public void invalidRoleInfoThrowsItsMessage() {
        TYRUploadInfo undefined = role("7", "A", "1", "2", "S");
        undefined.setType(UserUploadType.UNDEFINED);
        // Each case breaks one field; an empty string is rejected like null, and the messages say
        // null either way.
        Object[][] cases = {
                {null, "角色信息为 null"},
                {undefined, "角色信息场景未设置 UNDEFINED"},
                {role("", "A", "1", "2", "S"), "roleid 为 null"},
                {role("7", "", "1", "2", "S"), "rolename 为 null"},
                {role("7", "A", null, "2", "S"), "rolelevel 为 null"},
                {role("7", "A", "1", "", "S"), "zoneid 为 null"},
                {role("7", "A", "1", "2", ""), "zonename 为 null"},
        };
        for (Object[] c : cases) {
            try {
                TYRSDK.getInstance().reportedRoleInfo((TYRUploadInfo) c[0]);
                // fail throws AssertionError, which the NullPointerException catch does not
                // swallow.
                fail("no exception for " + c[1]);
            } catch (NullPointerException e) {
                assertEquals(c[1], e.getMessage());
            }
        }
    }

    @Test
    public void chatUploadSendsItsFieldsAndTheReleaseToken() {
        login();
        // A null role name does not stop the chat upload.
        TYRSDK.getInstance().uploadChatInfo("7", null, "world", "hi");
        waitFor(() -> ShadowLog.getLogsForTag("上传聊天信息").size() > 0);
        Map<String, String> sent = server.lastRequest("/r/chat");
        assertEquals("7 null world hi " + TRCore.release_token, sent.get("roleid") + " " + sent.get("rolename") + " "
                + sent.get("typename") + " " + sent.get("content") + " " + sent.get("release_token"));
        assertEquals("信息上传成功 1", ShadowLog.getLogsForTag("上传聊天信息").get(0).msg);
    }
}
