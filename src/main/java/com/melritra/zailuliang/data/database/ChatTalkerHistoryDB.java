/*
 * Saves, lists and deletes chat-contact search history through one shared instance and its
 * database manager.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.recruit.ChatTalkerSearchHistoryEntity;

import java.util.List;

public class ChatTalkerHistoryDB {
    private BaseDBHelper helper;
    private static ChatTalkerHistoryDB db;
    private ChatTalkerHistoryDB(Context context) {
        this.helper = new BaseDBHelper(context);
    }

    /**
     * First call builds the instance; later calls reuse it and ignore their context.
     */
    public static ChatTalkerHistoryDB getInstance(Context context) {
        if(db == null) {
            db = new ChatTalkerHistoryDB(context);
        }
        return db;
    }

    /**
     * Returns true whatever the insert does.
     */
    public boolean save(ChatTalkerSearchHistoryEntity entity) {
        helper.getDBManager().save(entity);
        return true;
    }

    public List<ChatTalkerSearchHistoryEntity> queryAll(){
        // Passes ' id desc ' as the ordering argument of findAll, the same clause
        // AllSearchHistoryDB uses.
        List<ChatTalkerSearchHistoryEntity> items = helper.getDBManager().findAll(ChatTalkerSearchHistoryEntity.class, " id desc ");
        return  items;
    }

    public void deleteOneEntity(ChatTalkerSearchHistoryEntity entity) {
        helper.getDBManager().delete(entity);
    }

    /**
     * 删除全部搜索历史
     * @param items
     * @return
     */
    public boolean deleteAll(List<ChatTalkerSearchHistoryEntity> items){
        // The list must be non-null; each entity is deleted with its own call and the method
        // returns true at the end.
        for(ChatTalkerSearchHistoryEntity cs:items){
            helper.getDBManager().delete(cs);
        }
        return true;
    }

}
