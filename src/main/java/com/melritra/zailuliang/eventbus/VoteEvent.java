/*
 * Pairs an accuser id string with a type code; VOTE_TP_TYPE is the only code this class declares.
 */
package com.melritra.zailuliang.eventbus;

public class VoteEvent {

    public static final int VOTE_TP_TYPE = 1052689;
    public int mType;
    public String accuserId;

    public VoteEvent(String accuserId, int mType) {
        this.accuserId = accuserId;
        this.mType = mType;
    }
}
