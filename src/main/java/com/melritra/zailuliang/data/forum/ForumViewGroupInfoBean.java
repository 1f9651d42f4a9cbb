/*
 * Mutable holder of a ViewGroup reference and an int index. Unlike the other types in this package
 * it does not implement Serializable, so instances are meant to stay in memory.
 */
package com.melritra.zailuliang.data.forum;

import android.view.ViewGroup;

/**
 * 遍历帖子列表时待查看的一个 ViewGroup 及其所在列表行
 */
public class ForumViewGroupInfoBean {

    private ViewGroup view;
    private int index;

    public ViewGroup getView() {
        return view;
    }

    public void setView(ViewGroup view) {
        this.view = view;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
