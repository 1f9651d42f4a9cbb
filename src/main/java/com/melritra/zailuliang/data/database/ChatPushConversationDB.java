/*
 * Keeps chat and push conversation rows, looked up either by userid and type or by hxuserid and
 * type, through a single shared instance. The saveOrUpdate variants first look a row up with a
 * find method, copy its id onto the incoming object and then update, or insert when nothing
 * matches. Every where clause escapes string values with quote, and rows whose userid is '0' match
 * any user in the userid-based queries except findByChatUserType.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.im.ChatPushConversation;

import java.util.List;

public class ChatPushConversationDB {
    private BaseDBHelper helper;
    private static ChatPushConversationDB db;

    private ChatPushConversationDB(Context context) {
        this.helper = new BaseDBHelper(context);
    }

    /**
     * Wraps the value in single quotes and escapes embedded quotes; String.valueOf turns a null
     * into the text null, so a null id matches the literal string 'null' rather than SQL NULL.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static ChatPushConversationDB getInstance(Context context) {
        if(db == null) {
            db = new ChatPushConversationDB(context);
        }
        return db;
    }

    /**
     * Returns true unconditionally; saveOrUpdate passes this on as its result.
     */
    public boolean save(ChatPushConversation have) {
        helper.getDBManager().save(have);
        return true;
    }

    /**
     * 删除会话
     * @param have
     */
    public boolean deleteConversation(ChatPushConversation have){
        helper.getDBManager().delete(have);
        return true;
    }

    /**
     * 删除对话
     * @param userid
     * @param type
     * @return
     */
    public boolean deleteConversationByWhere(String userid, int type){
        // Also removes the shared userid '0' row of that type, so clearing one user's conversation
        // affects every user.
        helper.getDBManager().deleteByWhere(ChatPushConversation.class, "( userid="+quote(userid)+" or userid='0') and type="+type);
        return true;
    }

    private boolean update(ChatPushConversation have) {
        helper.getDBManager().update(have);
        return true;
    }

    /**
     * A null argument writes nothing and returns false. Setting the found id onto the argument is
     * what makes update target the existing row instead of inserting a duplicate.
     */
    public boolean saveOrUpdate(ChatPushConversation have) {
        boolean has = false;
        if(have != null) {
            ChatPushConversation most = findByType(have.getUserid(), have.getType());
            if(most != null) {
                have.setId(most.getId());
                has = update(have);
            } else {
                has = save(have);
            }
        }
        return has;
    }

    /**
     * 按环信用户id和类型保存或更新聊天会话
     * @param have
     * @return
     */
    public boolean saveOrUpdateChat(ChatPushConversation have){
        boolean has = false;
        if(have != null) {
            // Matches on hxuserid only, unlike saveOrUpdate, which matches on userid or '0'.
            ChatPushConversation most = findByChatType(have.getHxuserid(), have.getType());
            if(most != null) {
                have.setId(most.getId());
                has = update(have);
            } else {
                has = save(have);
            }
        }
        return has;
    }

    /**
     * 无记录则保存；有记录时，最新消息的timestamp大于数据库中的timestamp才更新
     * @param have
     * @return
     */
    public boolean saveOrUpdateServier(ChatPushConversation have){
        boolean has = false;
        if(have != null) {
            ChatPushConversation item = findByType(have.getUserid(), have.getType());
            if(item == null){
                has = save(have);
            }else{
                long newTimestamp = have.getTimestamp();
                long oldTimestamp = item.getTimestamp();
                // An equal or older timestamp leaves the stored row untouched and returns false;
                // for example stored 1800 and incoming 1700 writes nothing.
                if(newTimestamp>oldTimestamp){
                    have.setId(item.getId());
                    has = update(have);
                }
            }
        }
        return has;
    }

    public List<ChatPushConversation> findAllByUserId(String userid) {
        List<ChatPushConversation> items = helper.getDBManager().findAllByWhere(ChatPushConversation.class, "userid="+quote(userid)+" or userid='0'");
        return items;
    }

    public ChatPushConversation findByType(String userid, int type) {
        // Returns the first matching row only; when both a user row and a '0' row exist for the
        // type, whichever the manager lists first is used.
        List<ChatPushConversation> items = helper.getDBManager().findAllByWhere(ChatPushConversation.class, "(userid="+quote(userid)+" or userid='0') and type="+type);
        if(items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }
    public ChatPushConversation findByChatType(String huxuserid, int type) {
        List<ChatPushConversation> items = helper.getDBManager().findAllByWhere(ChatPushConversation.class, "hxuserid="+quote(huxuserid)+" and type="+type);
        if(items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }

    public ChatPushConversation findByChatUserType(String userid, int type) {
        List<ChatPushConversation> items = helper.getDBManager().findAllByWhere(ChatPushConversation.class, "userid="+quote(userid)+" and type="+type);
        if(items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }


    public List<ChatPushConversation> findListByType( String userid,int type){
        List<ChatPushConversation> items = helper.getDBManager().findAllByWhere(ChatPushConversation.class, "(userid="+quote(userid)+" or userid='0') and type="+type);
        return items;
    }
}
