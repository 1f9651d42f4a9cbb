package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

import org.junit.Test;

/** J1, the member's account: third-party login and the phone it binds, nickname and icon, account security, profile fields. */
public class AccountSecurityJobTest extends AppJob {
    private static final String MOBILE = "13800001111";

    /**
     * Third-party login: cancelled by the sign-in stand-in, the login screen stays; signed in (the test's own call),
     * an account bound to no member asks for a phone; the phone and its code make a new member bound to it, and the
     * app leads to nickname and icon, kept on 完成. Signing in again logs the bound member straight in.
     */
    @Test
    public void thirdPartyLoginBindsPhoneThenNicknameAndIcon() throws Exception {
        host.tapText("我的");
        host.tapText("登录/注册");
        cn.sharesdk.framework.Platform.signInFor("qq-open-1", "小Q");
        try {
            agree();
            host.tapText("QQ登录");
            assertEquals("BindPhoneActivity", host.top().getClass().getSimpleName());
            host.type(R.id.registerInputNumber, "13800006666");
            host.tap(R.id.btn_verification_code);
            host.type(R.id.regitsInputYz, store().codeSentTo("13800006666"));
            host.tap(R.id.check_iv);
            host.picture("account-bind-phone");
            host.tap(R.id.submit_yes_bt);
            assertEquals("NicknameIconActivity", host.top().getClass().getSimpleName());
            host.type(R.id.nickname_et, "");
            host.tapText("完成");
            assertEquals("请输入昵称", host.toast());
            host.type(R.id.nickname_et, "阿强");
            host.tap(R.id.woman_rl);
            host.picture("account-nickname-icon");
            host.tapText("完成");
            JsonObject member = store().memberByName("13800006666");
            assertEquals("阿强", Store.str(member, "nickname"));
            assertEquals(host.server.getAddress() + "pic/headpic/head2.png", Store.str(member, "headimage"));
            assertEquals("2", Store.str(member, "sex"));
            assertEquals("qq-open-1", Store.str(member, "ouid_qq"));

            host.logOut();
            host.tapText("登录/注册");
            agree();
            host.tapText("QQ登录");
            assertEquals("MainActivity", host.top().getClass().getSimpleName());
            assertTrue(host.texts().toString(), host.shows("阿强"));
        } finally {
            cn.sharesdk.framework.Platform.signInFor(null, null);
        }
    }

    /**
     * Account security lists the phone and the third-party accounts: QQ cancelled by the sign-in stand-in is not
     * bound; WeChat signed in (the test's own call) is bound and then offers 解绑; 注销账号 says to call the service.
     * The profile's signature, sex, birthday and city (turned on their wheels) are kept and read back.
     */
    @Test
    public void accountSecurityAndProfileFields() throws Exception {
        host.logIn(MOBILE, "secret1");
        JsonObject member = store().memberByName(MOBILE);
        host.tapText("更多");
        host.tapText("账号与安全");
        assertTrue(host.texts().toString(), host.shows("138****1111"));
        host.tap(R.id.user_accountsecurity_qq_bind);
        assertEquals("绑定失败", host.toast());
        cn.sharesdk.framework.Platform.signInFor("wx-open-9", "小微");
        try {
            host.tap(R.id.user_accountsecurity_wechat_bind);
        } finally {
            cn.sharesdk.framework.Platform.signInFor(null, null);
        }
        assertEquals("绑定成功", host.toast());
        assertEquals("wx-open-9", Store.str(member, "ouid_weixin"));
        assertEquals("解绑", ((android.widget.TextView) host.view(R.id.user_accountsecurity_wechat_bind)).getText().toString());
        host.picture("account-security-bound");
        host.tapText("注销账号");
        assertTrue(host.texts().toString(), host.texts().toString().contains("请您拨打客服电话"));
        host.tapText("确定");
        host.back();
        host.back();

        host.tapText("用户10001");
        host.tapText("用户10001");
        host.tapText("个性签名");
        host.type(R.id.et_sign, "热爱生活");
        host.tapText("完成");
        host.tapText("性别");
        host.tapText("女");
        // the birthday and the city: each wheel turned as the finger turns it, then 确定
        host.tapText("生日");
        ((WheelView) host.view(R.id.wheelview_year)).setCurrentItem(63);
        host.runUntilRest();
        host.tapText("确定");
        host.tapText("所在城市");
        ((WheelView) host.view(R.id.selarea_privice)).setCurrentItem(2);
        host.runUntilRest();
        host.picture("account-profile-city");
        host.tapText("确定");
        host.picture("account-profile-fields");
        host.tapText("完成");
        assertEquals("热爱生活", Store.str(member, "isign"));
        assertEquals("2", Store.str(member, "sex"));
        assertTrue(Store.str(member, "birthday"), Store.str(member, "birthday").startsWith("1990-"));
        assertEquals("130100", Store.str(member, "city_id"));
        assertTrue(host.texts().toString(), host.shows("热爱生活"));
        host.tapText("用户10001");
        host.picture("account-profile-read-back");
        assertEquals("PerfectPersonInfoActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows("热爱生活"));
        assertTrue(host.texts().toString(), host.shows("女"));
        assertTrue(host.texts().toString(), host.shows(Store.str(member, "birthday")));
        assertTrue(host.texts().toString(), host.shows("河北省-石家庄市"));
        assertTrue(host.texts().toString(), host.shows("资料完成度83.33%"));
    }

    /** Ticks the login screen's consent box. */
    private void agree() throws Exception {
        host.click(((android.view.View) host.view(R.id.user_login_account_submit).getParent()).findViewById(R.id.check_iv));
    }
}
