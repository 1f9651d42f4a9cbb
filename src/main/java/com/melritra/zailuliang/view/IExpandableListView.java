/*
 * Shows an expandable list whose measured height grows to fit all of its rows instead of being
 * limited by its parent.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class IExpandableListView extends ExpandableListView {

    public IExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * <br>功能简述:重写该方法,使高度随内容全部展开
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size inside MeasureSpec's size bits, whose top two bits
        // hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
