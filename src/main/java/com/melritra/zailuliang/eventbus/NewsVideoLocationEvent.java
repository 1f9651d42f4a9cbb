/*
 * Holds an int array location, stored as the same array reference passed in.
 */
package com.melritra.zailuliang.eventbus;

public class NewsVideoLocationEvent {

    public int[] location;

    public NewsVideoLocationEvent(int[] location) {
        this.location = location;
    }
}
