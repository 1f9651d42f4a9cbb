/*
 * Caches one chat user record per userid. Inserts and updates are private, so outside code writes
 * only through saveOrUpdate, which looks the user up by userid, copies the stored id onto the
 * incoming object and updates, or inserts when none exists.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.im.ChatUser;

import java.util.List;

public class ChatUserDB {
    private BaseDBHelper helper;
    private static ChatUserDB db;

    private ChatUserDB(Context context) {
        this.helper = new BaseDBHelper(context);
    }

    /**
     * Escapes the value for SQL; null is written as the string 'null'.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static ChatUserDB getInstance(Context context) {
        if(db == null) {
            db = new ChatUserDB(context);
        }
        return db;
    }

    private boolean save(ChatUser chat) {
        helper.getDBManager().save(chat);
        return true;
    }

    /**
     * 根据用户id删除记录
     * @param userid
     */
    public boolean deleteByUid(String userid){
        // Removes every row with this userid, including any duplicates.
        helper.getDBManager().deleteByWhere(ChatUser.class, "userid="+quote(userid));
        return true;
    }

    public boolean delete(ChatUser chat) {
        helper.getDBManager().delete(chat);
        return true;
    }

    private boolean update(ChatUser chat) {
        helper.getDBManager().update(chat);
        return true;
    }

    /**
     * Null input is ignored; nothing is returned, so callers cannot tell an insert from an update.
     */
    public void saveOrUpdate(ChatUser chat) {
        if(chat != null) {
            ChatUser item = findByUserId(chat.getUserid());
            if(item != null) {
                chat.setId(item.getId());
                update(chat);
            } else {
                save(chat);
            }
        }
    }

    public ChatUser findByUserId(String userid) {
        List<ChatUser> items = helper.getDBManager().findAllByWhere(ChatUser.class, "userid="+quote(userid));
        // Only the first match is returned when more than one row shares the userid.
        if(items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }

}
