/*
 * Stores records keyed by an integer typeId. saveOrUpdate chooses between an insert and an update
 * by first looking the typeId up, so a bean can be written repeatedly without adding a second row
 * for the same typeId. Rows can be deleted one bean at a time or for a whole list.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.secretgarden.GardenTypeDBBean;

import java.util.List;

public class GardenSecretTypeBgDB {
    private BaseDBHelper helper;
    private static GardenSecretTypeBgDB db;

    private GardenSecretTypeBgDB(Context context) {
        helper = new BaseDBHelper(context);
    }

    /**
     * Only the first call creates the instance, and only that call's context is used.
     */
    public static GardenSecretTypeBgDB getInstance(Context context) {
        if (db == null) {
            db = new GardenSecretTypeBgDB(context);
        }
        return db;
    }

    public void save(GardenTypeDBBean dbBean){
        helper.getDBManager().save(dbBean);
    }

    public void deleteOneEntity(GardenTypeDBBean dbBean) {
        helper.getDBManager().delete(dbBean);
    }

    /**
     * A null list is ignored; otherwise each bean is deleted in turn.
     */
    public void deleteAllList(List<GardenTypeDBBean> list) {
        if(list == null){
            return;
        }
        for(GardenTypeDBBean bean : list){
            deleteOneEntity(bean);
        }
    }

    public void saveOrUpdate(GardenTypeDBBean bean){
        if(bean == null){
            return;
        }
        // If any row already has this typeId, the update path is taken; otherwise the bean is
        // inserted as a new row.
        GardenTypeDBBean bean1 = queryObjByTypeId(bean.getTypeId());
        if(bean1 != null){
            //更新数据
            updateByShopid(bean,bean.getTypeId());
        }else{
            save(bean);
        }
    }

    /**
     * 通过 typeId 查询 one 对象
     *
     * @param typeId
     * @return
     */
    public GardenTypeDBBean queryObjByTypeId(int typeId) {
        // When several rows share the typeId, only the first one returned is used.
        List<GardenTypeDBBean> adresss = helper.getDBManager().findAllByWhere(GardenTypeDBBean.class, "typeId=" + typeId);
        if (adresss != null && !adresss.isEmpty()) {
            return adresss.get(0);
        }
        return null;
    }

    /**
     * 通过 typeId 更新 one 对象
     *
     * @param bean
     * @param typeId
     * @return
     */
    public boolean updateByShopid(GardenTypeDBBean bean, int typeId) {
        // Updates every row whose typeId matches, using the bean's values, and returns true
        // whatever the DB manager does.
        helper.getDBManager().update(bean, "typeId=" + typeId);
        return true;
    }

}
