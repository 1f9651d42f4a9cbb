/*
 * Carries a post id with its say count as a long. The setter takes an int, which widens into the
 * long field, so counts set that way are limited to the int range.
 */
package com.melritra.zailuliang.eventbus;

public class ForumSayEvent {

    private long sayCount;
    private String forumId;

    public ForumSayEvent(String forumId, long sayCount) {
        this.forumId = forumId;
        this.sayCount = sayCount;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public long getSayCount() {
        return sayCount;
    }

    public void setSayCount(int sayCount) {
        this.sayCount = sayCount;
    }
}
