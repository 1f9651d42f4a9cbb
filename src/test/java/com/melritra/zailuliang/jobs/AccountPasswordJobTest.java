/*
 * Exercises password recovery, password change and phone change in the running app. Each flow ends
 * with a check on the server store: either the MD5 of the new password or the member's new mobile.
 * Recovery ends by logging in with the new password. The change flow first confirms the current
 * password in a dialog, then refuses mismatched entries before accepting matching ones.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.Util;

import org.junit.Test;

/** J1, the member's passwords and phone: forgotten password, change password, change phone. */
public class AccountPasswordJobTest extends AppJob {
    private static final String MOBILE = "13800001111";

    /** Forgotten password: the code, a new password, then logging in with it. */
    @Test
    public void forgottenPassword() throws Exception {
        host.logIn(MOBILE, "secret1");
        host.logOut();
        host.tapText("登录/注册");
        host.tapText("忘记密码？");
        host.type(R.id.et_putPhone, MOBILE);
        host.tap(R.id.code_tv);
        host.tapText("短信验证码");
        // The code the server recorded for the number is typed, so verification succeeds.
        host.type(R.id.et_validateCode, store().codeSentTo(MOBILE));
        host.picture("account-forgot");
        host.tapText("找回密码");
        host.type(R.id.et_putPass, "newpass88");
        host.type(R.id.et_putPassAgain, "newpass88");
        host.picture("account-forgot-new");
        host.tapText("完成");
        host.report("password reset");
        // The new password is stored as its MD5 hash.
        assertEquals(Util.getMD5("newpass88"), Store.str(store().memberByName(MOBILE), "userpass"));
        host.logIn(MOBILE, "newpass88");
    }

    /** Settings: change the password, then the phone (password, new mobile and its code). */
    @Test
    public void changePasswordAndPhone() throws Exception {
        host.logIn(MOBILE, "secret1");
        host.tapText("更多");
        host.picture("account-settings");
        host.tapText("修改密码");
        host.report("change password dialog");
        // The dialog asks for the current password before the new-password screen accepts input.
        host.type(R.id.input_edit_info, "secret1");
        host.tapText("确定");
        host.type(R.id.changepwd_newpwd_1, "change99a");
        host.type(R.id.changepwd_newpwd_2, "change99b");
        host.tapText("完成");
        // The two entries differ in their last letter, so the mismatch toast must show.
        assertEquals("两次输入的密码不一致", host.toast());
        host.type(R.id.changepwd_newpwd_2, "change99a");
        host.picture("account-change-password");
        host.tapText("完成");
        assertEquals(Util.getMD5("change99a"), Store.str(store().memberByName(MOBILE), "userpass"));

        host.tapText("账号与安全");
        host.picture("account-security");
        host.tapText("更换");
        // Confirms the prompt that 更换 raises before the password check.
        host.tap(R.id.yes_bt);
        host.type(R.id.verify_password_et, "change99a");
        host.tap(R.id.next_btn);
        host.type(R.id.et_putPhone, "13900003333");
        host.tap(R.id.code_tv);
        host.type(R.id.et_validateCode, store().codeSentTo("13900003333"));
        host.picture("account-change-phone");
        host.tap(R.id.commit_btn);
        // Read by member id so the check does not depend on the number that just changed.
        assertEquals("13900003333", Store.str(store().find("member", "10001"), "mobile"));
        // The screen shows the new number with its middle four digits masked.
        assertTrue(host.texts().toString(), host.shows("139****3333"));
    }
}
