package com.melritra.zailuliang.data.news;

/**
 * 新闻item type 列表类型
 *
 */
public class NewsPictureType {

    /**
     * 图集类型
     */
    public static final int PICTURE_ATLAS_TYPE = 0;

    /**
     * 大图非图集类型
     */
    public static final int PICTURE_IMG_TYPE = 1;
}
