/*
 * Drives a header LinearLayout from the position of a Toolbar inside a CoordinatorLayout. Each
 * time the Toolbar moves, a progress value derived from its Y interpolates the header's position
 * and scale, the alpha and visibility of its second child, and the typeface of its first child.
 * Size constants and the status-bar offset are fixed in the constructor. The travel distance and
 * top limit are computed on the first callback.
 */
package com.melritra.zailuliang.view.behavior;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.SkinUtils;

/**
 * Description：外卖详情页面头部的折叠效果，使用到了behavior效果
 * 当Toolbar有变化时，改变头部图片的相关参数，以达到一个变化的效果
 * 包括，大小，位置等相关信息
 */

public class TakeAwayHeadBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    /**
     * 最大最小相关尺寸值
     */
    private int mMaxX = 0;
    private int mDependencyY = 0;
    private int mMaxY = 0;
    private int mHeaderSize = 0;
    private float mScale;
    private int mDp_50;
    private int mDp_20;
    private int mDp_10;

    public TakeAwayHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 动态计算缩放值
        float textSize = DensityUtils.px2sp(context, DensityUtils.dip2px(context,26));
        // Shrink factor: the sp value of 8dp divided by that of 26dp. At progress 1 the header is
        // scaled to 1 minus this ratio; at progress 0 it stays full size.
        mScale = DensityUtils.px2sp(context, DensityUtils.dip2px(context,8)) * 1f / textSize;

        mDp_50 = DensityUtils.dip2px(context, 50);
        mDp_20 = DensityUtils.dip2px(context, 20);
        mDp_10 = DensityUtils.dip2px(context, 10);
        /**
         * 根据是否设置了状态栏来决定状态栏高度
         */
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mHeaderSize = DensityUtils.getStatusHeight(context);
        }else{
            mHeaderSize = 0;
        }
    }

    // 判断是否是ToolBar
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // 计算最大、最小坐标
        if (mMaxX == 0 || mMaxY == 0) {
            //Toolbar的高度比父View的高度大50（Dp_50）px
            mDependencyY = dependency.getHeight() - mHeaderSize - mDp_50;
            mMaxY = mHeaderSize + mDp_50 + mDp_10/2;
        }
        // y centres the child vertically in the 50dp band below the status-bar offset. x is the
        // offset that, added to mDp_20, centres the child across the Toolbar width.
        int y = mHeaderSize + (mDp_50 - child.getHeight()) / 2;
        mMaxX = dependency.getWidth() / 2 - child.getWidth() / 2;
        int x = mMaxX - mDp_20;
        //dependency.getY()不断的变小，progress由1到0
        float progress = dependency.getY() / mDependencyY;

        if (progress >= 1) {
            progress = 1;
        }

        View view = child.getChildAt(1);
        if (view != null) {
            // Second child: progress 0.3 gives alpha 0.7, anything above 0.4 gives alpha 0, and
            // above 0.8 the child is GONE.
            view.setAlpha(1 - ((double) progress > 0.4 ? 1 : progress));
            if ((double) progress > 0.8) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        View view1 = child.getChildAt(0);
        if (view1 != null && view1 instanceof TextView) {
            if ((double) progress > 0.8) {
                ((TextView)view1).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                ((TextView)view1).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        // Progress 0 places the child at x = mDp_20 and y = mMaxY; progress 1 places it at the
        // centred x and y computed above.
        child.setX(mDp_20 + x * progress);
        child.setY(mMaxY - (mMaxY-y) * progress);
        // 缩放效果
        child.setScaleX(1 - mScale * progress);
        child.setScaleY(1 - mScale * progress);
        return true;
    }
}
