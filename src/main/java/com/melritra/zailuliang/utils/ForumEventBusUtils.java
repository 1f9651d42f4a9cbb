/*
 * Builds forum event objects from ids and CommentEntity fields and posts each one to the default
 * greenrobot EventBus, so registered subscribers learn of a new say, a deleted post, a like change
 * or a reply change. Both reply senders change the entity's reply_count in place before posting,
 * so the caller's object and the event carry the same new count.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;

import org.greenrobot.eventbus.EventBus;

public class ForumEventBusUtils {

    public static void sendSayEventBus(String forumId, String replyId) {
        // A null or blank replyId leaves the id at 0, so subscribers get 0 rather than an error; a
        // non-numeric string such as "12a" makes Long.valueOf throw NumberFormatException out of
        // this method.
        long reply_id = 0;
        if (!StringUtils.isNullWithTrim(replyId)) {
            reply_id = Long.valueOf(replyId);
        }
        ForumSayEvent forumSayEvent = new ForumSayEvent(forumId, reply_id);
        EventBus.getDefault().post(forumSayEvent);
    }

    /**
     * Carries the deleted comment's id and its reply count, while the one-argument overload below
     * sets only the forum id and leaves the reply fields at the event's defaults.
     */
    public static void sendPostDeleteEventBus(CommentEntity commentEntity, String forumId) {
        ForumPostDeleteEvent forumPostDeleteEvent = new ForumPostDeleteEvent();
        forumPostDeleteEvent.setForumId(forumId);
        forumPostDeleteEvent.setReplyId(commentEntity.getId());
        forumPostDeleteEvent.setReplyCount(commentEntity.getReply_count());
        EventBus.getDefault().post(forumPostDeleteEvent);
    }

    public static void sendPostDeleteEventBus(String forumId) {
        ForumPostDeleteEvent forumPostDeleteEvent = new ForumPostDeleteEvent();
        forumPostDeleteEvent.setForumId(forumId);
        EventBus.getDefault().post(forumPostDeleteEvent);
    }
    public static void sendZanEventBus(CommentEntity commentEntity) {
        ForumZanEvent forumZanEvent = new ForumZanEvent();
        forumZanEvent.setForumId(commentEntity.getForumId());
        forumZanEvent.setReplyId(commentEntity.getId());
        // Flag and count are copied exactly as the entity holds them; nothing here toggles or
        // recounts the like.
        forumZanEvent.setFlag(commentEntity.getGood_flag());
        forumZanEvent.setZanCount(commentEntity.getGood_count());
        EventBus.getDefault().post(forumZanEvent);
    }

    public static void sendReplyEventBus(CommentEntity commentEntity, boolean isAddReply, boolean isOnlyCount) {
        ForumReplyEvent forumReplyEvent = new ForumReplyEvent();
        forumReplyEvent.setForumId(commentEntity.getForumId());
        forumReplyEvent.setReplyId(commentEntity.getId());
        // When the whole entity is sent, isAddReply is ignored and reply_count is left unchanged;
        // only the count-only path adjusts it.
        if (!isOnlyCount) {
            forumReplyEvent.setCommentEntity(commentEntity);
        } else {
            if (isAddReply) {
                // Adding turns a count of 4 into 5 with flag 0, and removing turns 4 into 3 with
                // flag 1; because the entity itself is changed, calling twice for one reply counts
                // it twice.
                commentEntity.setReply_count(commentEntity.getReply_count() + 1);
                forumReplyEvent.setReplyCount(commentEntity.getReply_count());
                forumReplyEvent.setReplyFlag(0);
            } else {
                commentEntity.setReply_count(commentEntity.getReply_count() - 1);
                forumReplyEvent.setReplyCount(commentEntity.getReply_count());
                forumReplyEvent.setReplyFlag(1);
            }
        }
        EventBus.getDefault().post(forumReplyEvent);
    }

    public static void sendReplyEventBusFrommFloor(CommentEntity commentEntity, boolean isAddReply, int replyId) {
        ForumReplyEvent forumReplyEvent = new ForumReplyEvent();
        forumReplyEvent.setForumId(commentEntity.getForumId());
        forumReplyEvent.setReplyId(commentEntity.getId());
        forumReplyEvent.setCommentEntity(commentEntity);
        // Unlike sendReplyEventBus, the entity is always attached and the count is always
        // adjusted, with replyId marking the floor reply involved.
        forumReplyEvent.setFloorReply(true);
        forumReplyEvent.setFloorReplyId(replyId);
        if (isAddReply) {
            commentEntity.setReply_count(commentEntity.getReply_count() + 1);
            forumReplyEvent.setReplyCount(commentEntity.getReply_count());
            forumReplyEvent.setReplyFlag(0);
        } else {
            commentEntity.setReply_count(commentEntity.getReply_count() - 1);
            forumReplyEvent.setReplyCount(commentEntity.getReply_count());
            forumReplyEvent.setReplyFlag(1);
        }
        EventBus.getDefault().post(forumReplyEvent);
    }
}
