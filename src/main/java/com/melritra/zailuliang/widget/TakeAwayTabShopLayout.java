/*
 * Two-tab variant of the same header: it inflates its own layout, turns clicks on either tab area
 * into setTabSelectView, and marks the selected tab only by showing its indicator bar, without
 * changing label colors. The indicator color is read once during construction. Selections are
 * reported to an optional OnTabSelectListener as 0 or 1, and the first tab carries a count label
 * filled by setDiscussText.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;

public class TakeAwayTabShopLayout extends RelativeLayout {
    private Context mContext;

    private OnTabSelectListener mTabSelectListener;

    private RelativeLayout tabItem1Layout;
    private RelativeLayout tabItem2Layout;

    private TextView tabItem1Tv;
    private TextView tabItem2Tv;
    private TextView tabItem1NumTv;

    private View tabItem1Indicator;
    private View tabItem2Indicator;

    private int defaultColor;
    private int indicatorColor;

    public TakeAwayTabShopLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TakeAwayTabShopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TakeAwayTabShopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // attachToRoot true adds the inflated children to this view, which is why the ids can be
        // looked up on the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_store_mode2_tablayout, this, true);
        tabItem1Layout = (RelativeLayout) view.findViewById(R.id.tab_item_1_layout);
        tabItem2Layout = (RelativeLayout) view.findViewById(R.id.tab_item_2_layout);
        tabItem1Tv = (TextView) view.findViewById(R.id.tab_item_1_tv);
        tabItem2Tv = (TextView) view.findViewById(R.id.tab_item_2_tv);
        tabItem1NumTv = (TextView) view.findViewById(R.id.tab_item_1_num_tv);
        tabItem1Indicator = view.findViewById(R.id.tab_item_1_indicator);
        tabItem2Indicator = view.findViewById(R.id.tab_item_2_indicator);

        defaultColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        indicatorColor = SkinUtils.getInstance().getContentTabColor();

        // Both bars get a plain color fill, unlike the rounded drawable that TakeAwayTabLayout
        // builds.
        tabItem1Indicator.setBackgroundColor(indicatorColor);
        tabItem2Indicator.setBackgroundColor(indicatorColor);

        tabItem1Layout.setOnClickListener(mTabItemClickListener);
        tabItem2Layout.setOnClickListener(mTabItemClickListener);

        // Starts with the first tab shown as selected; no listener is notified here.
        setTabDefaultSelect();
    }

    /**
     * Tab 1's area selects position 0 and tab 2's area selects 1; other ids fall through with no
     * effect.
     */
    private OnClickListener mTabItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tab_item_1_layout:
                    setTabSelectView(0);
                    break;
                case R.id.tab_item_2_layout:
                    setTabSelectView(1);
                    break;
            }
        }
    };

    private void setTabDefaultSelect() {
        tabItem1Indicator.setVisibility(View.VISIBLE);
        tabItem2Indicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both indicators, then shows the one for position; values other than 0 and 1 leave both
     * hidden. The listener is still called with the raw position, including when the same tab is
     * chosen again or the call comes from code.
     */
    public void setTabSelectView(int position) {
        tabItem1Indicator.setVisibility(View.INVISIBLE);
        tabItem2Indicator.setVisibility(View.INVISIBLE);

        switch (position) {
            case 0:
                tabItem1Indicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabItem2Indicator.setVisibility(View.VISIBLE);
                break;
        }

        if (mTabSelectListener != null) {
            mTabSelectListener.onTabSelect(position);
        }
    }

    /**
     * Positive counts go through MathExtendUtil.control999Number; zero or less clears the label.
     */
    public void setDiscussText(int count) {
        if (count > 0) {
            tabItem1NumTv.setText(MathExtendUtil.control999Number(count));
        } else {
            tabItem1NumTv.setText(null);
        }
    }

    /**
     * Replaces any earlier listener; null turns notifications off.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mTabSelectListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
