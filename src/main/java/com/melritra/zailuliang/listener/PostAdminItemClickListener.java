/*
 * Declares four actions, each taking an item position and a boolean flag; implementers must handle
 * all four.
 */
package com.melritra.zailuliang.listener;

public interface PostAdminItemClickListener {
    public void toRecommend(int position, boolean isShow); //推荐

    public void addToDigest(int position, boolean isShow); //添加置顶

    public void toDeleted(int position, boolean isShow); //删除

    public void toBanned(int position, boolean isShow); //禁言
}
