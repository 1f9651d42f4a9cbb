/*
 * Builds view-related objects: a bitmap snapshot of a view, and several preset red badges with
 * white text from the QBadgeView library. The badge factories differ only in text size, gravity
 * offset and stroke width. Sizes are converted to pixels through DensityUtils.dip2px, so the
 * library's unit flag is false where already-converted values are passed. Each factory returns a
 * new badge; nothing here attaches it to a view.
 */
package com.melritra.zailuliang.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import q.rorbin.badgeview.QBadgeView;

public class ViewUtils {

    /**
     * 截屏
     *
     * @param view
     *            需要截图的视图，如整个屏幕截图传入decorView
     * @return
     */
    public static Bitmap captureView(View view) {

        //view宽高0或者<0 是出不来图，这个需要自行测量
        view.setDrawingCacheEnabled(true);
        // Drawing cache stays enabled after this call. The returned bitmap is the view's own
        // cache, not a copy.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 获取QBadgeView
     * @param context
     * @return
     */
    public static QBadgeView createBadgeView(Context context){
        QBadgeView badgeView = new QBadgeView(context);
        // Text size is 10 dp and the horizontal offset is 2 dp, both passed already in pixels.
        badgeView.setBadgeTextSize(DensityUtils.dip2px(context,10), false)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE)
                .setGravityOffset(DensityUtils.dip2px(context,2), 0,false)
                .stroke(Color.WHITE, 0, true);
        return badgeView;
    }

    /**
     * 获取白色描边QBadgeView
     * @param context
     * @return
     */
    public static QBadgeView createWhiteStrokeBadgeView(Context context){
        QBadgeView badgeView = new QBadgeView(context);
        // Same as createBadgeView except for a 1-wide white outline, where true marks the width as
        // dp.
        badgeView.setBadgeTextSize(DensityUtils.dip2px(context,10), false)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE)
                .setGravityOffset(DensityUtils.dip2px(context,2), 0,false)
                .stroke(Color.WHITE, 1, true);
        return badgeView;
    }

    /**
     * 获取新闻评论数Badgeview(右下角)
     * @param context
     * @return
     */
    public static QBadgeView createNewsCommentBadgeView(Context context){
        QBadgeView badgeView = new QBadgeView(context);
        // Uses smaller 8 dp text and a 2 dp offset on both axes.
        badgeView.setBadgeTextSize(DensityUtils.dip2px(context,8), false)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE)
                .setGravityOffset(DensityUtils.dip2px(context,2), DensityUtils.dip2px(context,2),false)
                .stroke(Color.WHITE, 0, true);
        return badgeView;
    }
    /**
     * 获取没有位置偏移的白色描边QBadgeView
     * @param context
     * @return
     */
    public static QBadgeView createWhiteStrokeNoGravityBadgeView(Context context){
        QBadgeView badgeView = new QBadgeView(context);
        // Zero offsets place the badge at its plain gravity position; otherwise it matches
        // createWhiteStrokeBadgeView.
        badgeView.setBadgeTextSize(DensityUtils.dip2px(context,10), false)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeTextColor(Color.WHITE)
                .setGravityOffset(0, 0,true)
                .stroke(Color.WHITE, 1, true);
        return badgeView;
    }

}
