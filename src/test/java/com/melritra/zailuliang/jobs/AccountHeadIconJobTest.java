/*
 * Walks the profile screen in the running app: setting a default head icon, then a gallery picture
 * that is cropped and uploaded, and changing the nickname. Each result is checked against the
 * server store. Gallery.install runs before the picture is added, and each test logs the member in
 * before touching any screen.
 */
package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J1, the member's head icon and nickname on the profile screen (完善资料). */
public class AccountHeadIconJobTest extends AppJob {
    private static final String MOBILE = "13800001122";

    /** Head icon: a default icon chosen, then a gallery picture cut on the crop screen and uploaded; each kept on 完成. */
    @Test
    public void headIconDefaultThenCroppedPicture() throws Exception {
        Gallery.install();
        java.io.File photo = Gallery.add("head.png", 400, 300, android.graphics.Color.BLUE);
        host.logIn(MOBILE, "secret1");
        // The first tap opens the member entry on the mine tab, and the second opens the profile
        // screen, the same path changeNickname takes.
        host.tapText("用户10001");
        host.tapText("用户10001");
        host.tapText("头像");
        host.tapText("选择默认头像");
        host.picture("account-default-icons");
        host.tapText("确定");
        assertTrue("the chosen icon shows", ((android.widget.ImageView) host.view(R.id.self_head_img)).getDrawable().getIntrinsicWidth() > 0);
        host.tapText("完成");
        JsonObject member = store().memberByName(MOBILE);
        // A default icon is saved as a path under the server's address, so the expected value is
        // built from server.getAddress().
        assertEquals(host.server.getAddress() + "pic/headpic/head1.png", Store.str(member, "headimage"));

        // Taps the member name until PerfectPersonInfoActivity is on top, at most three times.
        // This works from whichever screen 完成 left showing.
        for (int i = 0; i < 3 && !"PerfectPersonInfoActivity".equals(host.top().getClass().getSimpleName()); i++) {
            host.tapText("用户10001");
        }
        host.tapText("头像");
        host.tapText("从相册选择");
        MediaToolsJobTest.choose(host, photo);
        host.picture("account-head-crop");
        host.tapText("保存");
        // The sleep lets the background upload progress, runUntilRest settles the main thread, and
        // runServices runs the app's services before the toast is read.
        Thread.sleep(500);
        host.runUntilRest();
        MediaToolsJobTest.runServices(host);
        assertEquals("头像上传成功", host.toast());
        host.tapText("完成");
        String name = Store.str(store().items("upload").get(0), "name");
        // member was fetched before the upload, so this check relies on it being the store's live
        // object, updated in place. Its head image URL must end with the uploaded file's stored
        // name.
        assertTrue(Store.str(member, "headimage"), Store.str(member, "headimage").endsWith(name));
        host.assertNoCrash();
    }

    /** Nickname: the mine tab's member, its head, 完善资料, 昵称; the new nickname is kept and shown. */
    @Test
    public void changeNickname() throws Exception {
        host.logIn(MOBILE, "secret1");
        host.tapText("用户10001");
        host.picture("account-self");
        host.tapText("用户10001");
        host.picture("account-profile");
        host.tapText("昵称");
        // clear_et is the nickname field. The first 完成 confirms the field and the second submits
        // the profile.
        host.type(R.id.clear_et, "小明");
        host.tapText("完成");
        host.tapText("完成");
        assertEquals("修改成功", host.toast());
        assertEquals("小明", Store.str(store().memberByName(MOBILE), "nickname"));
        host.back();
        host.tapText("我的");
        // After going back and reopening the mine tab, the new nickname must appear there too.
        assertTrue(host.texts().toString(), host.shows("小明"));
    }
}
