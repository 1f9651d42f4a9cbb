/*
 * Declares two callbacks: one to clear filter choices and one that receives a sort value and a
 * classify value.
 */
package com.melritra.zailuliang.listener.takeaway;

public interface TakeAwayScreenCallBack {
    void onClearScreenListener();

    void onScreenTypeListener(int sort, int classify);
}
