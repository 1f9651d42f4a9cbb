/*
 * Stores, lists and removes search-history entities through one lazily created helper, so every
 * caller shares the same instance and database manager.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.AllSearchHistoryEntity;

import java.util.List;

public class AllSearchHistoryDB {
    private BaseDBHelper helper;
    private static AllSearchHistoryDB db;
    private AllSearchHistoryDB(Context context) {
        this.helper = new BaseDBHelper(context);
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore the context
     * they pass.
     */
    public static AllSearchHistoryDB getInstance(Context context) {
        if(db == null) {
            db = new AllSearchHistoryDB(context);
        }
        return db;
    }

    public void save(AllSearchHistoryEntity entity) {
        helper.getDBManager().save(entity);
    }

    public void deleteOneEntity(AllSearchHistoryEntity entity) {
        helper.getDBManager().delete(entity);
    }

    /**
     * A null list is a no-op; otherwise each entity is deleted one by one through deleteOneEntity.
     */
    public void deleteAll(List<AllSearchHistoryEntity> search){
        if(search == null)
            return;

        for(AllSearchHistoryEntity dto : search){
            deleteOneEntity(dto);
        }
    }


    public List<AllSearchHistoryEntity> queryAll() {
        List<AllSearchHistoryEntity> items = helper.getDBManager().findAll(AllSearchHistoryEntity.class, " id desc ");
        return  items;
    }
}
