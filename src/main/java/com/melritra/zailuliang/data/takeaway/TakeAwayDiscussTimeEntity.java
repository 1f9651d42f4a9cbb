/*
 * Pairs a time as display text with a millisecond value.
 */
package com.melritra.zailuliang.data.takeaway;

public class TakeAwayDiscussTimeEntity {
    public String time;
    public long millisecond;
}
