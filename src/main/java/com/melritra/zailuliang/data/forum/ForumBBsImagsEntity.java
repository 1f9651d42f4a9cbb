/*
 * A plain record of one post image, holding its two URLs, a title, an image count, float sizes for
 * the thumbnail and the original, and a toString that lists them all.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

/**
 * 帖子的单张图片实体
 */

public class ForumBBsImagsEntity implements Serializable {
    public int count; //有多少张图片
    public String pic;  //原图地址
    public String thbpic; //缩略图地址
    public String title; //标题
    /**
     * The sizes are floats, so a ratio such as th / tw needs no cast; for example, a th of 300 and
     * a tw of 400 gives 0.75.
     */
    public float tw;    //缩略图宽度
    public float th;   //缩略图高度
    public float w;   //原图宽度
    public float h;  //原图高度

    @Override
    public String toString() {
        return "ForumBBsImagsEntity{" +
                "pic='" + pic + '\'' +
                ", thbpic='" + thbpic + '\'' +
                ", title='" + title + '\'' +
                ", count=" + count +
                ", tw=" + tw +
                ", th=" + th +
                ", w=" + w +
                ", h=" + h +
                '}';
    }
}
