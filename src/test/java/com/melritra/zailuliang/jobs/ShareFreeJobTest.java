package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.standin.Store;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.sharefree.ShareFreeMainActivity;
import com.melritra.zailuliang.activity.sharefree.ShareFreeMyActivity;

import org.junit.Test;

/** J15 share-free (共享免单), from the home menu: the free goods, take one at the store, my free orders. */
public class ShareFreeJobTest extends AppJob {
    @Test
    public void takeAFreeGood() throws Exception {
        host.logIn("13900001212", "abc12345");
        host.tapText("首页");
        host.tapText("共享");
        host.picture("sharefree-list");
        assertTrue(host.top() instanceof ShareFreeMainActivity);
        assertTrue(host.texts().toString(), host.shows("有机大米5斤装") && host.shows("抽纸10包装") && host.shows("已抢完"));
        // The order checked below is for 有机大米5斤装, so this tap must reach that good's button.
        host.tapText("马上抢");
        host.picture("sharefree-take");
        assertTrue(host.texts().toString(), host.shows("仅支持到店自取") && host.shows("朝阳区建国路88号 服务中心一楼"));
        host.tap(R.id.submit_tv);
        host.tapText("确认");
        host.picture("sharefree-taken");
        assertEquals(1, host.server.store().items("sharefree_order").size());
        assertEquals("有机大米5斤装", Store.str(host.server.store().items("sharefree_order").get(0), "product_name"));
        assertEquals(19, host.server.store().find("sharefree", "1").get("onhand").getAsInt());
        // Going back at most three times keeps the loop bounded if the list never returns to the
        // top; mine_tv is then tapped on that list screen.
        for (int i = 0; i < 3 && !(host.top() instanceof ShareFreeMainActivity); i++) {
            host.back();
        }
        host.tap(R.id.mine_tv);
        host.picture("sharefree-mine");
        assertTrue(host.top() instanceof ShareFreeMyActivity);
        assertTrue(host.texts().toString(), host.shows("有机大米5斤装"));
        host.assertNoCrash();
    }

    /** Share-free while logged out: 马上抢 asks for the login, and once logged in there the good is offered. */
    @Test
    public void takeAFreeGoodAfterLogin() throws Exception {
        host.logIn("13900001212", "abc12345");
        // Logging in and then out leaves a known account while the list is reached logged out.
        host.logOut();
        host.tapText("首页");
        host.tapText("共享");
        host.tapText("马上抢");
        assertEquals("LoginAccountActivity", host.top().getClass().getSimpleName());
        host.type(R.id.user_login_account_accountnumber, "13900001212");
        host.type(R.id.user_login_account_pwd, "abc12345");
        // check_iv is looked up within the submit button's parent and ticked before submitting.
        host.click(((android.view.View) host.view(R.id.user_login_account_submit).getParent()).findViewById(R.id.check_iv));
        host.tap(R.id.user_login_account_submit);
        host.picture("sharefree-take-after-login");
        assertTrue(host.texts().toString(), host.shows("仅支持到店自取"));
        host.assertNoCrash();
    }
}
