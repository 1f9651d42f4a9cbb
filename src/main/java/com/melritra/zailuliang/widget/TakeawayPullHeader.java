/*
 * A header for SmartRefreshLayout that shows one text label centred below an empty 20dp square. It
 * moves with the content and does not react to drag distance, colours or horizontal drag. Each
 * listed state change writes the stored label back, so text given to setLabel stays put for the
 * whole pull, release and refresh cycle.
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.melritra.zailuliang.R;

public class TakeawayPullHeader extends LinearLayout implements RefreshHeader {


    private TextView mHeaderText;
    /**
     * Default text, shown until setLabel replaces it; each handled state restores the view to this
     * value.
     */
    private String mLabel="下拉进入上一个分类";

    public TakeawayPullHeader(Context context) {
        super(context);

        initView(context);
    }

    public TakeawayPullHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public TakeawayPullHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The spacer is added before the text view, so the label sits below a 20dp gap, mirroring the
     * footer's layout.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        mHeaderText = new TextView(context);
        // Runs right after the TextView is created; the colour and padding that follow do not
        // depend on the text.
        setLabel(mLabel);
        mHeaderText.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
        int padding = DensityUtil.dip2px(context, 10);
        mHeaderText.setPadding(padding, padding, padding, padding);


        // An empty 20dp square whose only job is to push the label away from the edge the header
        // is pulled from.
        addView(new View(context), new ViewGroup.LayoutParams(SmartUtil.dp2px(20), SmartUtil.dp2px(20)));
        addView(mHeaderText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text shown now and keeps it, so later calls to onStateChanged keep showing it.
     */
    public void setLabel(String label){
        mHeaderText.setText(label);
        mLabel=label;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide together with the content instead of staying fixed
        // behind it.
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
        // Asks the refresh layout for no extra delay after a refresh finishes.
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
        // None and PullDownToRefresh share one branch; states that are not listed keep whatever
        // text is showing.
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
}
