/*
 * Persists push messages and reads them back page by page for display. Writes go through
 * saveOrUpdate, which keys a message on its pushid and type, while QueryPushMessages builds a
 * filtered, newest-first page and then rebuilds each message's in-memory mapping object and
 * sub-list from the JSON text stored in the row. The two WithoutList finders return rows whose
 * sub-list count is positive but whose sub-list text is still NULL.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.NotificationLifeBean;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.im.ChatPushMessage;
import com.melritra.zailuliang.enums.PushType;
import com.melritra.zailuliang.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class ChatPushMessageDB {
    private BaseDBHelper helper;
    private static ChatPushMessageDB db;

    private ChatPushMessageDB(Context context) {
        this.helper = new BaseDBHelper(context);
    }

    /**
     * Quotes and escapes a value for the where clause; a null becomes the string 'null'.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static ChatPushMessageDB getInstance(Context context) {
        if(db == null) {
            db = new ChatPushMessageDB(context);
        }
        return db;
    }

    public boolean save(ChatPushMessage chat) {
        helper.getDBManager().save(chat);
        return true;
    }

    public boolean delete(String  userid, String  pushid) {
        helper.getDBManager().deleteByWhere(ChatPushMessage.class, "userid="+quote(userid)+" and pushid="+quote(pushid));
        return true;
    }

    /**
     * Deletes every message of this type for the user, not just one.
     */
    public boolean delete(String  userid, int type) {
        helper.getDBManager().deleteByWhere(ChatPushMessage.class, "userid="+quote(userid)+" and type="+type);
        return true;
    }

    public boolean deleteByMsgId(String pushid, int type) {
        helper.getDBManager().deleteByWhere(ChatPushMessage.class, "pushid="+quote(pushid)+" and type="+type);
        return true;
    }

    public boolean delete(ChatPushMessage chat) {
        helper.getDBManager().delete(chat);
        return true;
    }

    private boolean update(ChatPushMessage chat) {
        helper.getDBManager().update(chat);
        return true;
    }

    /**
     * Null writes nothing and returns false; an existing pushid-and-type row donates its id so
     * update overwrites it.
     */
    public boolean saveOrUpdate(ChatPushMessage chat) {
        boolean has = false;
        if(chat != null) {
            ChatPushMessage item = findChatMessage(chat.getPushid(), chat.getType());
            if(item != null) {
                chat.setId(item.getId());
                has = update(chat);
            } else {
                has = save(chat);
            }
        }
        return has;
    }

    public ChatPushMessage findChatMessage(String pushid, int type) {
        List<ChatPushMessage> items = helper.getDBManager().findAllByWhere(ChatPushMessage.class, "pushid="+quote(pushid)+" and type="+type);
        if(items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }

    /**
     * Ignores type, so when the same pushid exists under several types the first row returned is
     * used.
     */
    public ChatPushMessage findChatMessage(String pushid) {
        List<ChatPushMessage> items = helper.getDBManager().findAllByWhere(ChatPushMessage.class, "pushid="+quote(pushid));
        if(items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }


    /**
     * 从数据库中拉取子列表尚未加载的城市生活类消息
     * @return
     */
    public List<ChatPushMessage> findCityLifeMessageWithoutList(){
        List<ChatPushMessage> items = helper.getDBManager().findAllByWhere(ChatPushMessage.class, "subarraysnum>0 and subarrays IS NULL and ( type="+PushType.CITYLIFE.getType()+" or type>"+11+")");
        return items;
    }

    /**
     * 从数据库中拉取子列表尚未加载的游戏消息
     * @return
     */
    public List<ChatPushMessage> findGameMessageWithoutList(){
        List<ChatPushMessage> items = helper.getDBManager().findAllByWhere(ChatPushMessage.class, "subarraysnum>0 and subarrays IS NULL and type="+PushType.GAME.getType());
        return items;
    }


    /**
     * 根据条件(type,userid)查询时间戳小于timestamp的num条数据，按降序排列
     * @param userid
     * @param type
     * @param timestamp
     * @param num
     * @return
     */
    public List<ChatPushMessage> QueryPushMessages(String userid, int type, long timestamp, int num){

        StringBuffer sb = new StringBuffer();

        // The rest of the clause is appended after the type test, so the order by and Limit parts
        // ride inside the where string handed to findAllByWhere.
        sb.append(" type=").append(type);

        // A blank userid drops the user filter, returning messages of the type for all users.
        if(!StringUtils.isNullWithTrim(userid)){
            sb.append(" and ( userid=").append(quote(userid)).append(" or userid='0' )");
        }

        // A timestamp of 0 or less fetches the newest page; a positive one pages backwards.
        // Example: type 3, userid 42, timestamp 1000, num 20 gives type=3 and ( userid='42' or
        // userid='0' ) and timestamp<1000 order by timestamp desc Limit 20 Offset 0.
        if(timestamp>0)
            sb.append(" and timestamp<").append(timestamp);

        sb.append(" order by timestamp desc ").append(" Limit ").append(num).append(" Offset ").append(0);

        List<ChatPushMessage> chatPushMessages = helper.getDBManager().findAllByWhere(ChatPushMessage.class, sb.toString());
        if(chatPushMessages!=null && !chatPushMessages.isEmpty()){
            for(ChatPushMessage msg:chatPushMessages){
                Gson gson=new Gson();
                // A mapping that fails to parse is ignored and leaves mapObj as it was.
                if(!StringUtils.isNullWithTrim(msg.getMapping())){
                    try {
                        msg.setMapObj(gson.fromJson(msg.getMapping(), AppShortcutEntity.Mapping.class));
                    }catch (Exception e){

                    }
                }
                if(msg.getSubarraysnum()>0 && !StringUtils.isNullWithTrim(msg.getSubarrays())){
                    String subarrays = msg.getSubarrays();
                    // Only text that starts as a JSON array of objects is parsed; anything else
                    // leaves the sub-list unset.
                    if(subarrays.startsWith("[{")) {
                        try {
                            Type type1 = new TypeToken<List<NotificationLifeBean>>() {
                            }.getType();
                            List<NotificationLifeBean> sublist = gson.fromJson(subarrays, type1);

                            if(sublist!=null && !sublist.isEmpty()){
                                NotificationLifeBean b = sublist.get(0);
                                // String.valueOf keeps a null title from throwing; it becomes the
                                // text null.
                                String title = String.valueOf(msg.getTitle());
                                // 首项与消息本身同标题时，取其mapping并从子列表中移除
                                if(title.equals(b.getTitle())){
                                    // Example: title Sale with sub-list [Sale, A, B] leaves [A, B]
                                    // and takes Sale's mapping as the message's own. The changes
                                    // stay on the returned objects; nothing here writes them back
                                    // to the database.
                                    NotificationLifeBean parentbean = sublist.remove(0);
                                    msg.setMapping(GsonUtil.toJson(parentbean.getMapping()));
                                    msg.setMapObj(gson.fromJson(msg.getMapping(), AppShortcutEntity.Mapping.class));
                                }

                                msg.setSublist(sublist);
                            }

                        }catch (Exception e){

                        }
                    }
                }
            }
        }
        return chatPushMessages;
    }
}
