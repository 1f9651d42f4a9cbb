/*
 * Holds a single int id and serves as the element type of the id lists in the forum flag beans.
 */
package com.melritra.zailuliang.data.forum;

/**
 * 登录用户点赞，打分，发帖标记
 * 
 */

public class ForumIds {
    public int id;
}
