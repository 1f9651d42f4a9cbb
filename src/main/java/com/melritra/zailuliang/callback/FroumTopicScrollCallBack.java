/*
 * Declares three callbacks: two mirror RecyclerView scroll events (offset deltas, state changes),
 * and one passes three integer positions.
 */
package com.melritra.zailuliang.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 回调活动滚动
 */

public interface FroumTopicScrollCallBack {
    void onRecyclerViewScroll(RecyclerView recyclerView, int dx, int dy);
    void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState);
    void adjustScroll(int needScrollPosition,int firstPosition,int first);
}
