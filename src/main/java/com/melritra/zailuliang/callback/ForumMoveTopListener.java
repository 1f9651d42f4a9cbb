package com.melritra.zailuliang.callback;

//是否可移动置顶。
public interface ForumMoveTopListener {
    /**
     * These values match View.VISIBLE and View.INVISIBLE, so they can go straight to
     * setVisibility.
     */
    void isVisible(int visibility );// visibility 0 可见，4不可见
}
