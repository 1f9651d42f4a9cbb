/*
 * Stores one chat draft per pair of user and tohxuser. saveOrUpdate finds any draft for that pair,
 * reuses its id and updates it, or inserts a new one; the pair-based delete and findDraft use the
 * same escaped where clause, so a draft is written, read and removed under identical keys.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.im.ChatUserDraft;

import java.util.List;

public class ChatUserDraftDB {
    private BaseDBHelper helper;
    private static ChatUserDraftDB db;

    private ChatUserDraftDB(Context context) {
        this.helper = new BaseDBHelper(context);
    }

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static ChatUserDraftDB getInstance(Context context) {
        if(db == null) {
            db = new ChatUserDraftDB(context);
        }
        return db;
    }

    private boolean save(ChatUserDraft chat) {
        helper.getDBManager().save(chat);
        return true;
    }

    /**
     * Deletes all drafts matching the pair, not only the first.
     */
    public boolean delete(String  user, String  tohxuser) {
        helper.getDBManager().deleteByWhere(ChatUserDraft.class, "user="+quote(user)+" and tohxuser="+quote(tohxuser));
        return true;
    }

    public boolean delete(ChatUserDraft chat) {
        helper.getDBManager().delete(chat);
        return true;
    }

    private boolean update(ChatUserDraft chat) {
        helper.getDBManager().update(chat);
        return true;
    }

    /**
     * A null draft is skipped. Both key fields go through quote, so a null user or tohxuser is
     * matched as the text 'null'.
     */
    public void saveOrUpdate(ChatUserDraft chat) {
        if(chat != null) {
            ChatUserDraft item = findDraft(chat.getUser(), chat.getTohxuser());
            if(item != null) {
                chat.setId(item.getId());
                update(chat);
            } else {
                save(chat);
            }
        }

    }

    public ChatUserDraft findDraft(String user, String tohxuser) {
        // The first match is used if duplicates exist.
        List<ChatUserDraft> items = helper.getDBManager().findAllByWhere(ChatUserDraft.class, "user="+quote(user)+" and tohxuser="+quote(tohxuser));
        if(items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }
}
