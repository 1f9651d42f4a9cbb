/*
 * Covers the account flows in the running app. host.logIn registers the member, then the tests log
 * out and log in by code for both a known and a new number. They also check that empty fields, a
 * wrong password, a cancelled third-party login and a wrong register code are all refused. Results
 * are read from the server store: member rows, the hashed password and the codes it records as
 * sent. Each form's consent box is ticked before submitting, found beside that form's submit
 * button.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.Util;

import org.junit.Test;

/** J1, the member's account: register, log in by password and by code, log out, wrong input refused. */
public class AccountJobTest extends AppJob {
    private static final String MOBILE = "13800001111";

    /** The job: register with the stand-in's code, the mine tab shows the member; log out; log in by code (a new number registers). */
    @Test
    public void registerLogOutAndLogInByCode() throws Exception {
        host.logIn(MOBILE, "secret1");
        JsonObject member = store().memberByName(MOBILE);
        assertNotNull("the register made the member", member);
        // The store keeps the password as the MD5 of the plain text.
        assertEquals(Util.getMD5("secret1"), Store.str(member, "userpass"));
        assertTrue(host.texts().toString(), host.shows(Store.str(member, "nickname")));
        host.picture("account-mine-logged-in");
        // A BitmapDrawable holding a bitmap shows that a head picture was actually loaded, not
        // left empty.
        android.graphics.drawable.Drawable head = ((android.widget.ImageView) host.view(R.id.my_head_img)).getDrawable();
        assertTrue("the mine tab shows the member's head picture",
                head instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) head).getBitmap() != null);

        host.logOut();
        assertTrue(host.shows("登录/注册"));
        assertTrue(!host.shows(Store.str(member, "nickname")));

        host.tapText("登录/注册");
        host.tapText("验证码登录");
        host.type(R.id.user_login_phone_phonenumber, MOBILE);
        host.tap(R.id.user_login_phone_getverificationbtn);
        // codeSentTo reads the code the server recorded for the number, so the real code is typed.
        host.type(R.id.user_login_phone_verificationnumber, store().codeSentTo(MOBILE));
        // Several screens have a check_iv, so searching within the submit button's parent picks
        // this form's consent box.
        host.click(((android.view.View) host.view(R.id.user_login_phone_submit).getParent()).findViewById(R.id.check_iv));
        host.picture("account-login-by-code");
        host.tap(R.id.user_login_phone_submit);
        assertEquals("MainActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.shows(Store.str(member, "nickname")));

        // a code login of a new number registers it; the app then asks for its nickname and icon
        host.logOut();
        host.tapText("登录/注册");
        host.tapText("验证码登录");
        host.type(R.id.user_login_phone_phonenumber, "13800007777");
        host.tap(R.id.user_login_phone_getverificationbtn);
        host.type(R.id.user_login_phone_verificationnumber, store().codeSentTo("13800007777"));
        host.click(((android.view.View) host.view(R.id.user_login_phone_submit).getParent()).findViewById(R.id.check_iv));
        host.tap(R.id.user_login_phone_submit);
        // The member row exists once the submit finishes, which shows that the code login itself
        // registered the number.
        assertNotNull("the code login registered the number", store().memberByName("13800007777"));
        host.report("new number");
        assertEquals("NicknameIconActivity", host.top().getClass().getSimpleName());
        host.type(R.id.nickname_et, "小新");
        host.tapText("完成");
        assertEquals("小新", Store.str(store().memberByName("13800007777"), "nickname"));
        assertTrue(host.texts().toString(), host.shows("小新"));
    }

    /** Empty fields, a wrong password and a wrong code are refused with the code's own messages. */
    @Test
    public void wrongInputIsRefused() throws Exception {
        host.logIn(MOBILE, "secret1");
        host.logOut();
        host.tapText("登录/注册");
        host.picture("account-login");
        // Submitted with both fields empty.
        host.tap(R.id.user_login_account_submit);
        assertEquals("请输入账号和密码", host.toast());
        host.type(R.id.user_login_account_accountnumber, MOBILE);
        host.type(R.id.user_login_account_pwd, "wrong11");
        host.click(((android.view.View) host.view(R.id.user_login_account_submit).getParent()).findViewById(R.id.check_iv));
        host.tap(R.id.user_login_account_submit);
        assertEquals("用户名或密码错误", host.toast());
        // Third-party login: the QQ stand-in reports the sign-in cancelled; the login screen stays.
        host.tapText("QQ登录");
        assertEquals("LoginAccountActivity", host.top().getClass().getSimpleName());
        // The number is unregistered at this point; the wrong-code registration below must leave
        // it that way.
        assertEquals(null, store().memberByName("13800002222"));

        host.tap(R.id.base_titlebar_right_main_login);
        host.type(R.id.registerInputNumber, "13800002222");
        host.tap(R.id.btn_verification_code);
        host.tapText("短信验证码");
        // Picks a code certain to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        host.type(R.id.regitsInputYz, "000000".equals(store().codeSentTo("13800002222")) ? "111111" : "000000");
        host.type(R.id.regitsInputPass, "secret2");
        host.type(R.id.regitsInputAgainPass, "secret2");
        host.tap(R.id.check_iv);
        host.picture("account-register");
        host.tap(R.id.submit_yes_bt);
        assertEquals("验证码不正确", host.toast());
        // The refused code must not have created the member.
        assertEquals(null, store().memberByName("13800002222"));
    }
}
