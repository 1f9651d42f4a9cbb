/*
 * Holds news comment, praise and collect tips. Only discussContentNoEmpty reads a string resource
 * through the application's base context; the other methods return fixed literals.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class NewsTipStringUtils {
    public static String discussContentNoEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_comment_content_null);
    }
    public static String alreadyPraiseTips(){
        return "您已经赞过";
    }
    public static String alreadyTramplingTips(){
        return "您已经踩过";
    }
    public static String cancelCollectLoadingTips(){
        return "正在取消收藏中...";
    }
    public static String collectLoadingTips(){
        return "正在努力收藏中...";
    }
}
