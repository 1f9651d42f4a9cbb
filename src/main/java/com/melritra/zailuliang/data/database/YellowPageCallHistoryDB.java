/*
 * Stores and reads call-history records through the database manager from one BaseDBHelper, and
 * all callers share a single instance. saveOrUpdate is the main path. It looks a record up by shop
 * id, then either updates every row with that shop id or inserts a new row, so repeat calls for
 * one shop reuse existing rows. queryAll returns every stored record with the highest id first.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;

import java.util.List;

/**
 * Describe: 电话拨号记录
 */
public class YellowPageCallHistoryDB {

    private BaseDBHelper helper;

    private static YellowPageCallHistoryDB db;

    private YellowPageCallHistoryDB(Context context) {
        helper = new BaseDBHelper(context);
    }

    /**
     * The instance is created lazily on the first call, and the helper keeps the Context passed at
     * that time. Later calls ignore their Context argument and return the same object.
     */
    public static YellowPageCallHistoryDB getInstance(Context context) {
        if (db == null) {
            db = new YellowPageCallHistoryDB(context);
        }
        return db;
    }

    public void save(YellowPageBean540 obj) {
        helper.getDBManager().save(obj);
    }

    public void deleteAllList(List<YellowPageBean540> list) {
        // A null list is ignored. Each element of a non-null list is deleted one at a time through
        // deleteOneEntity.
        if (list == null) {
            return;
        }
        for (YellowPageBean540 bean : list) {
            deleteOneEntity(bean);
        }
    }

    /**
     * 删除一个对象
     */
    public void deleteOneEntity(YellowPageBean540 obj) {
        helper.getDBManager().delete(obj);
    }

    public void saveOrUpdate(YellowPageBean540 obj) {
        if (obj == null)
            return;
        // Appending an empty string turns the shop id into text. For example, shop id 12 gives the
        // condition shopid=12. A null bean returns early, so getShopid is never called on null.
        if (queryObjByShopId(obj.getShopid() + "") != null) {
            updateByShopid(obj, obj.getShopid() + "");
        } else {
            save(obj);
        }

    }

    public boolean updateByShopid(YellowPageBean540 bean, String shopid) {
        // Every row whose shopid matches is overwritten with this bean. The method returns true
        // whatever the update did.
        helper.getDBManager().update(bean, "shopid=" + shopid);
        return true;
    }

    public YellowPageBean540 queryObjByShopId(String shopid) {
        // When several rows share the shop id, only the first one in the returned list is used.
        // The method returns null when there is no match or the list is null.
        List<YellowPageBean540> list = helper.getDBManager().findAllByWhere(YellowPageBean540.class, "shopid=" + shopid);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public List<YellowPageBean540> queryAll() {
        return helper.getDBManager().findAll(YellowPageBean540.class, " id desc ");
    }

}
