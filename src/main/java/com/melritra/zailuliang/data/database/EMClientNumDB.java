/*
 * Tracks on which day the logged-in user was last recorded as active, keeping rows only for the
 * current day. getDAU reads the stored rows to decide whether today's record is still needed, and
 * save always runs clear before inserting, so a new day's save wipes older rows first. getDAU,
 * save and clear each stop early when no login bean is present, getDAU returning false.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.im.DAUEntity;

import java.util.List;

/**
 * Description: 保存活跃用户数据,一天一条，到第二天则删除前一天数据
 * <p/>
 * 调用save()，先清理非当天的信息再保存当天信息
 * 调用clear()，删除以前的信息，只保存当天信息
 */
public class EMClientNumDB {
    private BaseDBHelper helper;
    private static EMClientNumDB db;

    private EMClientNumDB(Context context) {
        helper = new BaseDBHelper(context);
    }

    public static EMClientNumDB getInstance(Context context) {
        if(db == null) {
            db = new EMClientNumDB(context);
        }
        return db;
    }

    /**
     * 根据表中已保存的DAU数据，判断当前用户是否还需记录当天的DAU
     */
    public boolean getDAU(){
        LoginBean lb = BaseApplication.getInstance().getLoginBean();
        if(lb==null)
            return false;
        String currentTime = DateUtil.getYMDDate(System.currentTimeMillis());
        // Example: rows dated today and an earlier day return true; rows all dated today set
        // HXUNAME_FLAG to 500 and return false; no rows return true.
        List<DAUEntity> items = helper.getDBManager().findAllByWhere(DAUEntity.class, "userId="+DatabaseUtils.sqlEscapeString(String.valueOf(lb.id)));
        if(items != null && !items.isEmpty()) {
            for(DAUEntity dauEntity :items){
                String date = dauEntity.getDate();
                if(!currentTime.equals(date)){
                    return true;
                }
            }
            BaseApplication.HXUNAME_FLAG = 500;
            return false;
        }
        return true;
    }

    /**
     * 保存活跃用户，当前时间
     */
    public void save(){
        DAUEntity entity = new DAUEntity();
        LoginBean lb = BaseApplication.getInstance().getLoginBean();
        if(lb==null)
            return;
        entity.setDate(DateUtil.getYMDDate(System.currentTimeMillis()));
        entity.setUserId(lb.id);
        save(entity);
    }

    private void save(DAUEntity entity) {
        clear();
        helper.getDBManager().save(entity);
    }

    public void deleteOneEntity(DAUEntity entity) {
        helper.getDBManager().delete(entity);
    }

    /**
     * 判断时间，更新数据
     */
    public void clear(){
        // Days are compared as the strings from DateUtil.getYMDDate, so the test is equality with
        // today's string only.
        String currentTime = DateUtil.getYMDDate(System.currentTimeMillis());
        boolean delete = false;

        LoginBean lb = BaseApplication.getInstance().getLoginBean();
        if(lb==null)
            return;

        // A null where clause loads rows of every user, not just the logged-in one.
        List<DAUEntity> items = helper.getDBManager().findAllByWhere(DAUEntity.class, null);
        if(items==null)
            return;

        for(DAUEntity dauEntity :items){
            String date = dauEntity.getDate();
            if(!currentTime.equals(date)){
                delete = true;
                break;
            }
        }
        // One stale row is enough to delete the whole table, including other users' rows dated
        // today.
        if(delete)
            helper.getDBManager().deleteByWhere(DAUEntity.class, null);
    }

}
