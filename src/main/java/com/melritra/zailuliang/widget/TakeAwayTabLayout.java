/*
 * Three-tab header view that inflates its own layout, turns a click on any tab area into
 * setTabSelectView, and marks the chosen tab by showing its indicator bar and giving its label the
 * indicator color. The other labels get the default color. Both colors are read once during
 * construction, so a later change to the skin color does not reach an existing instance.
 * Selections are reported to an optional OnTabSelectListener as positions 0 to 2, and the second
 * tab carries a count label filled by setDiscussText.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;

public class TakeAwayTabLayout extends RelativeLayout {
    /**
     * Kept so that initView, which every constructor calls after super, can inflate the layout and
     * read resources.
     */
    private Context mContext;

    private OnTabSelectListener mTabSelectListener;

    private RelativeLayout tabItem1Layout;
    private RelativeLayout tabItem2Layout;
    private RelativeLayout tabItem3Layout;

    private TextView tabItem1Tv;
    private TextView tabItem2Tv;
    private TextView tabItem2NumTv;
    private TextView tabItem3Tv;

    private View tabItem1Indicator;
    private View tabItem2Indicator;
    private View tabItem3Indicator;

    /**
     * Label color for unselected tabs; indicatorColor is used both for the selected label and for
     * all indicator bars.
     */
    private int defaultColor;
    private int indicatorColor;

    public TakeAwayTabLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TakeAwayTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TakeAwayTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // attachToRoot true adds the inflated children to this view, so the lookups below search
        // this view's own tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_store_tablayout, this, true);
        tabItem1Layout = (RelativeLayout) view.findViewById(R.id.tab_item_1_layout);
        tabItem2Layout = (RelativeLayout) view.findViewById(R.id.tab_item_2_layout);
        tabItem3Layout = (RelativeLayout) view.findViewById(R.id.tab_item_3_layout);
        tabItem1Tv = (TextView) view.findViewById(R.id.tab_item_1_tv);
        tabItem2Tv = (TextView) view.findViewById(R.id.tab_item_2_tv);
        tabItem2NumTv = (TextView) view.findViewById(R.id.tab_item_2_num_tv);
        tabItem3Tv = (TextView) view.findViewById(R.id.tab_item_3_tv);
        tabItem1Indicator = view.findViewById(R.id.tab_item_1_indicator);
        tabItem2Indicator = view.findViewById(R.id.tab_item_2_indicator);
        tabItem3Indicator = view.findViewById(R.id.tab_item_3_indicator);

        defaultColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        indicatorColor = SkinUtils.getInstance().getContentTabColor();

        // Corner radius of 1 dp converted to pixels, passed for all four corner arguments below.
        int radius = DensityUtils.dip2px(mContext, 1.0F);
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(indicatorColor, 0, indicatorColor, 0, 0, radius, radius, radius, radius);
        // The same drawable object is set on all three indicators.
        tabItem1Indicator.setBackground(gradientDrawable);
        tabItem2Indicator.setBackground(gradientDrawable);
        tabItem3Indicator.setBackground(gradientDrawable);

        tabItem1Layout.setOnClickListener(mTabItemClickListener);
        tabItem2Layout.setOnClickListener(mTabItemClickListener);
        tabItem3Layout.setOnClickListener(mTabItemClickListener);

        // Shows the first tab as selected without notifying a listener; none can be registered
        // yet, since the constructor is still running.
        setTabDefaultSelect();
    }

    /**
     * Maps each tab area's id to a position (tab 1 to 0, tab 2 to 1, tab 3 to 2); any other id is
     * ignored.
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
                case R.id.tab_item_3_layout:
                    setTabSelectView(2);
                    break;
            }
        }
    };

    private void setTabDefaultSelect() {
        tabItem1Indicator.setVisibility(View.VISIBLE);
        tabItem2Indicator.setVisibility(View.INVISIBLE);
        tabItem3Indicator.setVisibility(View.INVISIBLE);

        tabItem1Tv.setTextColor(indicatorColor);
        tabItem2Tv.setTextColor(defaultColor);
        tabItem3Tv.setTextColor(defaultColor);
    }

    /**
     * Clears every tab first and then highlights only the one at position, so exactly one tab is
     * marked for 0 to 2, and any other value leaves all three unmarked. The listener is called on
     * every call, including calls from code and repeated selection of the same tab.
     */
    public void setTabSelectView(int position) {
        tabItem1Indicator.setVisibility(View.INVISIBLE);
        tabItem2Indicator.setVisibility(View.INVISIBLE);
        tabItem3Indicator.setVisibility(View.INVISIBLE);

        tabItem1Tv.setTextColor(defaultColor);
        tabItem2Tv.setTextColor(defaultColor);
        tabItem3Tv.setTextColor(defaultColor);
        switch (position) {
            case 0:
                tabItem1Indicator.setVisibility(View.VISIBLE);
                tabItem1Tv.setTextColor(indicatorColor);
                break;
            case 1:
                tabItem2Indicator.setVisibility(View.VISIBLE);
                tabItem2Tv.setTextColor(indicatorColor);
                break;
            case 2:
                tabItem3Indicator.setVisibility(View.VISIBLE);
                tabItem3Tv.setTextColor(indicatorColor);
                break;
        }

        if (mTabSelectListener != null) {
            mTabSelectListener.onTabSelect(position);
        }
    }

    /**
     * A positive count is formatted by MathExtendUtil.control999Number; zero or a negative count
     * clears the label by setting null text.
     */
    public void setDiscussText(int count) {
        if (count > 0) {
            tabItem2NumTv.setText(MathExtendUtil.control999Number(count));
        } else {
            tabItem2NumTv.setText(null);
        }
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mTabSelectListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
