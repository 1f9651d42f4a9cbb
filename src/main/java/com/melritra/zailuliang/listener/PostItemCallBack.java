/*
 * Declares two position-based callbacks: one for an item click and one for a head click.
 */
package com.melritra.zailuliang.listener;

public interface PostItemCallBack {

    /**
     * 帖子：点击回调
     * @param position
     */
    public void postItemClickListener(int position);

    public void onHeadClickListener(int position);
}
