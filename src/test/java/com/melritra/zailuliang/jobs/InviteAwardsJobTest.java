package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J14: invite awards from the home menu: my invite code and link; a friend enters it, both get the award. */
public class InviteAwardsJobTest extends AppJob {

    @Test
    public void aFriendEntersMyInviteCode() throws Exception {
        // the inviter, registered before
        store().answer("memberregister", register("13800001061"));
        host.logIn("13800001062", "abc12345");
        host.tapText("首页");
        host.tapText("邀请有奖");
        host.picture("j14-invite");
        assertTrue("my code: " + host.texts(), host.shows("1 3 8 0 0 0 0 1 0 6 2"));
        // a wrong code: the server's message
        host.type(R.id.verify_code_edit, "13900000000");
        host.tap(R.id.verify_btn_tv);
        assertEquals("邀请码不存在", host.toast());
        host.type(R.id.verify_code_edit, "13800001061");
        host.tap(R.id.verify_btn_tv);
        host.picture("j14-invite-entered");
        JsonObject me = store().memberByName("13800001062");
        JsonObject friend = store().memberByName("13800001061");
        assertEquals("13800001061", Store.str(me, "invite_code"));
        assertEquals("105.0", Store.str(friend, "money"));
        assertEquals("105.0", Store.str(me, "money"));
    }

    private static JsonObject register(String mobile) {
        JsonObject args = new JsonObject();
        args.addProperty("username", mobile);
        args.addProperty("userpass", "abc12345");
        return args;
    }
}
