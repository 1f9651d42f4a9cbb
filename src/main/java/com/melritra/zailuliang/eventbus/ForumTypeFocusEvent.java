/*
 * Holds three ints: an id, a focus value and a focus count, all set once.
 */
package com.melritra.zailuliang.eventbus;

public class ForumTypeFocusEvent {

    public int id;
    public int focus;

    public int focusNumber;

    public ForumTypeFocusEvent(int id, int focus, int focusNumber) {
        this.id = id;
        this.focus = focus;
        this.focusNumber = focusNumber;
    }
}
