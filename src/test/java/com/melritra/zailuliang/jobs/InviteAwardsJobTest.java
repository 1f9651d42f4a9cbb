package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J14: invite awards from the home menu: my invite code and link; a friend enters it, both get the award. Also the
 * invite link a member sends in a chat (the chat's 邀请). */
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

    @Test
    public void inviteTheChatsFriendWithTheInviteLink() throws Exception {
        // the platform's customer service 平台客服小美, registered before
        store().answer("memberregister", register("13900005555"));
        host.logIn("13800001063", "abc12345");
        host.tapText("联系客服");
        host.tap(R.id.chat_tv);
        host.tap(R.id.btn_more);
        host.tapText("邀请");
        host.picture("j14-invite-link");
        assertTrue("the invite offer: " + host.texts(), host.shows("被邀请好友可享首单5元立减") && host.shows("每邀请一位好友可得5元"));
        host.tap(R.id.link_tv);
        host.picture("j14-invite-link-sent");
        assertTrue("the invitation sent in the chat: " + host.texts(), host.shows("[优惠券]请使用最新版{在路上}领取优惠券。"));
    }

    /** The invite link's rule (查看规则) leaves the status slot after "即为您邀请的好友" empty, not the app name. */
    @Test
    public void theChatsInviteLinkShowsItsRule() throws Exception {
        store().answer("memberregister", register("13900005555"));
        host.logIn("13800001064", "abc12345");
        host.tapText("联系客服");
        host.tap(R.id.chat_tv);
        host.tap(R.id.btn_more);
        host.tapText("邀请");
        host.tap(R.id.rule_tv);
        host.picture("j14-invite-link-rule");
        String app = host.top().getString(R.string.app_name);
        assertTrue("the rule: " + host.texts(), host.shows("即为您邀请的好友") && host.shows("登录" + app + "后"));
        assertFalse("the rule: " + host.texts(), host.shows("即为您邀请的好友" + app));
    }

    private static JsonObject register(String mobile) {
        JsonObject args = new JsonObject();
        args.addProperty("username", mobile);
        args.addProperty("userpass", "abc12345");
        return args;
    }
}
