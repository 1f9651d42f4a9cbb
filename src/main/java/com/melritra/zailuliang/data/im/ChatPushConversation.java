/*
 * Flat serializable row for one conversation entry. It joins push fields (push id, title, content,
 * icon, attribute, timestamp) with chat fields (user ids, chat type, unread count), and can also
 * hold a chat SDK EMMessage and a nested NewMsgGroup. Each field has a plain getter and setter
 * with no checks, so keeping the fields consistent with each other is up to the caller.
 */
package com.melritra.zailuliang.data.im;

import com.hyphenate.chat.EMMessage;
import java.io.Serializable;

public class ChatPushConversation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String advicon;
    private String attribute;
    private int chattype;
    private String content;
    /**
     * Java serialization of this class writes this field as well, so serializing an instance that
     * holds a message works only when EMMessage itself can be serialized.
     */
    private EMMessage emMessage;
    private String hxuserid;
    private int id;
    /**
     * NewMsgGroup implements Serializable, so it is written out together with this row.
     */
    private NewMsgGroup newMsgGroup;
    private String pushid;
    /**
     * A long that is 0 until set; its unit is whatever the writer supplies.
     */
    private long timestamp;
    private String title;
    private int type;
    /**
     * Starts at 0, and the setter stores any int, including negative ones, so counting up or
     * resetting is done by callers.
     */
    private int unreadcount;
    /**
     * userid and hxuserid are separate strings, and nothing here keeps them in step.
     */
    private String userid;

    public String getAdvicon() {
        return advicon;
    }

    public void setAdvicon(String advicon) {
        this.advicon = advicon;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getChattype() {
        return chattype;
    }

    public void setChattype(int chattype) {
        this.chattype = chattype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public EMMessage getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public String getHxuserid() {
        return hxuserid;
    }

    public void setHxuserid(String hxuserid) {
        this.hxuserid = hxuserid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public NewMsgGroup getNewMsgGroup() {
        return newMsgGroup;
    }

    public void setNewMsgGroup(NewMsgGroup newMsgGroup) {
        this.newMsgGroup = newMsgGroup;
    }

    public String getPushid() {
        return pushid;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(int unreadcount) {
        this.unreadcount = unreadcount;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
