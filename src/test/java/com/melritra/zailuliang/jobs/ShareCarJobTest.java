package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import org.junit.Test;

/** J15 share-car: a driver's detail once the platform approved the card (the card with its figures and validity, 变更 offered, no review line). */
public class ShareCarJobTest extends AppJob {

    @Test
    public void approvedDriverDetail() throws Exception {
        host.logIn("13900002222", "abc12345");
        // the platform approved this member's card (as the seeded drivers' are)
        Store store = store();
        String userid = Store.str(store.items("member").get(0), "id");
        JsonObject driver = store.find("sharecar_driver", "9103").deepCopy();
        driver.addProperty("id", userid);
        driver.addProperty("i", userid);
        driver.addProperty("name", "王强");
        driver.addProperty("carno", "京C·13579");
        store.add("sharecar_driver", driver);
        host.tapText("首页");
        host.tapText("顺风车");
        host.tap(R.id.base_titlebar_right_icon);
        host.tapText("我是车主");
        host.picture("sharecar-driver-approved");
        assertTrue(host.texts().toString(), !host.shows("审核中") && host.shows("王强") && host.shows("京C·13579")
                && host.shows("有效期：2027-06-30") && host.shows("变更"));
        host.assertNoCrash();
    }
}
