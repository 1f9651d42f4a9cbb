/*
 * Moves and resizes a header LinearLayout as a Toolbar inside a CoordinatorLayout moves. Progress
 * derived from the Toolbar's Y sets the header's Y, a left margin with a matching width reduction,
 * and switches its background between transparent and opaque. The left inset applies only when the
 * parent's iv_left view is not GONE.
 */
package com.melritra.zailuliang.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.SkinUtils;

public class TakeAwayMainHeadBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    /**
     * 最大最小相关尺寸值
     */
    private int mMaxX = 0;
    private int mDependencyY = 0;
    private int mMaxY = 0;
    private int mMinY = 0;
    private int mHeaderSize = 0;
    private int mDp_50;
    private int mDp_30;
    private int mDp_10;
    private final int mScreenW;
    private final int mColor;
    private final int mColor1;
    /**
     * 当iv_left隐藏时，此值为0，如果显示为1
     */
    private int mVisibility;

    public TakeAwayMainHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp_50 = DensityUtils.dip2px(context, 50);
        mDp_30 = DensityUtils.dip2px(context, 30);
        mDp_10 = DensityUtils.dip2px(context, 10);
        mScreenW = DensityUtils.getScreenW(context);
        /**
         * 根据是否设置了状态栏来决定状态栏高度
         */
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mHeaderSize = DensityUtils.getStatusHeight(context);
        }else{
            mHeaderSize = 0;
        }

        mColor = context.getResources().getColor(R.color.white);
        mColor1 = context.getResources().getColor(R.color.base_page_bgcolor);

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
            // mMaxX is never assigned in this class, so this block runs on every callback and
            // re-reads iv_left each time. The parent must contain a view with id iv_left.
            mVisibility = parent.findViewById(R.id.iv_left).getVisibility() == View.GONE ? 0 : 1;
            //Toolbar的高度比父View的高度大50（Dp_50）px

            //mDependencyY得到原始的toolbar移动时的总长度
            mDependencyY = dependency.getHeight() - mHeaderSize - mDp_50;
            mMaxY = mHeaderSize + mDp_50;
            mMinY = mHeaderSize + mDp_10/2;
        }
        //dependency.getY()不断的变小，progress由1到0
        float progress = dependency.getY() / mDependencyY;

        if (progress >= 1) {
            progress = 1;
        }

        // The child needs a non-null background. It is fully transparent at progress 0.1 and
        // above, and opaque below that.
        if ((double) progress >= 0.1){
            child.getBackground().setAlpha(0);
        } else if ((double) progress < 0.1){
            child.getBackground().setAlpha(255);
        }

        (( ViewGroup.MarginLayoutParams)child.getLayoutParams()).setMargins((int) (mDp_30* progress * mVisibility),0,0,0);
        // Y moves from mMaxY at progress 0 to mMinY at progress 1.
        child.setY(mMaxY - (mMaxY-mMinY) * progress);

        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // Example with iv_left shown and progress 0.5: the left margin is 15dp and the width is
        // screen width minus 15dp. With iv_left GONE, both terms are 0.
        layoutParams.width = (int) (mScreenW - mDp_30 * progress * mVisibility);
        child.setLayoutParams(layoutParams);

        return true;
    }
}
