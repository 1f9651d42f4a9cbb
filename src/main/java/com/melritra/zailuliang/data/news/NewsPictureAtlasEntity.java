/*
 * Pairs a pic string with its content text. It is Serializable so that NewsListBean and
 * NewsCollectListBean can serialize their picArr lists.
 */
package com.melritra.zailuliang.data.news;

import java.io.Serializable;

public class NewsPictureAtlasEntity implements Serializable {

    private static final long serialVersionUID = 6406663163048642060L;

    /**
     * 图集大图
     */
    public String pic;

    /**
     * 图片内容描述
     */
    public String content;


}
