/*
 * Shows a list that cannot take focus and whose height grows with its content up to an adjustable
 * pixel cap.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IListView extends ListView
{

    public IListView(Context context)
    {
        super(context);
        init();
    }

    public IListView(Context context, int maxHeight)
    {
        super(context);
        mMaxHeight = maxHeight;
        init();
    }

    public IListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public IListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        // disable focus
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    //最大的高度
    private int mMaxHeight = Integer.MAX_VALUE >> 2;

    public void setMaxHeight(int maxHeight)
    {
        // A layout pass is requested only when the cap actually changes.
        if (mMaxHeight != maxHeight)
        {
            mMaxHeight = maxHeight;
            requestLayout();
        }
    }

    /**  
     * <br>功能简述:重写该方法,使高度随内容展开,最高不超过最大高度  
     * @param widthMeasureSpec
     * @param heightMeasureSpec  
     */ 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // AT_MOST lets the list measure its rows and take their total height, but never more than
        // mMaxHeight.
        int expandSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
