/*
 * A footer for SmartRefreshLayout that shows one text label centred above an empty 20dp square. It
 * moves with the content and ignores drag progress, colours and horizontal drag. On each listed
 * state change it writes the stored label back, so text given to setLabel stays the same through
 * pulling, releasing and refreshing.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.melritra.zailuliang.R;

public class TakeawayPullFoot extends LinearLayout implements RefreshFooter {

    private TextView mHeaderText;
    /**
     * Default text, shown until setLabel replaces it; onStateChanged always writes this field back
     * to the view.
     */
    private String mLabel="上拉进入下一个分类";

    public TakeawayPullFoot(Context context) {
        super(context);

        initView(context);
    }

    public TakeawayPullFoot(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public TakeawayPullFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * The text view is added before the spacer, so in this centred vertical layout the label sits
     * above the 20dp gap.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
        int padding = DensityUtil.dip2px(context, 10);
        mHeaderText.setPadding(padding, padding, padding, padding);
        // setLabel writes to mHeaderText, so it can only run after the TextView is created above.
        setLabel(mLabel);

        addView(mHeaderText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The blank 20dp by 20dp view gives the label a fixed gap below it and adds no content.
        addView(new View(context), new ViewGroup.LayoutParams(SmartUtil.dp2px(20), SmartUtil.dp2px(20)));
    }



    /**
     * Updates the visible text at once and keeps the label so that later state changes show it
     * again.
     */
    public void setLabel(String label){
        mHeaderText.setText(label);
        mLabel=label;
    }



    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move together with the content while it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Requests no extra delay from the refresh layout when finishing.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // All three listed states show the same stored label; any other state leaves the current
        // text as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText(mLabel);
                break;
            case Refreshing:
                mHeaderText.setText(mLabel);
                break;
            case ReleaseToRefresh:
               mHeaderText.setText(mLabel);
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer does not take on a no-more-data display.
        return false;
    }
}
