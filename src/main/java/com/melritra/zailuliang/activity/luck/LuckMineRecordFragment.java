/*
 * Shows the user's draw records as three swipeable pages under a themed title bar, each page
 * hosted by its own child fragment. inflaterView inflates the layout and binds the view fields
 * with ButterKnife, and onDestroyView releases them. initWidget uses those views, so it must run
 * after inflaterView. It styles the title bar first and then builds the tabs. Three parallel lists
 * (fragments, titles and custom tab views) share the same index per page, and current records
 * which tab view is highlighted so the page-change listener can move the highlight.
 */
package com.melritra.zailuliang.activity.luck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的摇奖记录
 */
public class LuckMineRecordFragment extends BaseFragment {
    @BindView(R.id.base_titlebar_center_txt)
    TextView titleTv;
    @BindView(R.id.base_titlebar_left_main)
    View leftView;
    @BindView(R.id.base_titlebar_right_main)
    View rightView;
    @BindView(R.id.base_titlebar_right_txt)
    TextView rightTv;

    @BindView(R.id.public_title_bar_layout_stabar)
    View statusView;
    @BindView(R.id.public_title_bar_layout)
    View titleBarView;
    @BindView(R.id.base_titlebar_line)
    View titleBarLineView;
    @BindView(R.id.base_titlebar_left_icon)
    ImageView leftIv;
    @BindView(R.id.base_titlebar_right_icon)
    ImageView rightIv;

    @BindView(R.id.type_tab)
    TabLayout mTypeTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Page fragments in tab order; index i here matches index i in mTabTitle and mTabViews.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the highlighted tab; starts at 0 to match the first tab, which initTab highlights.
     */
    private int current;//选择的
    /**
     * Custom tab views kept by position so the page listener can recolor the old and new tab
     * without searching the TabLayout.
     */
    private List<View> mTabViews = new ArrayList<View>();
    private List<String> mTabTitle = new ArrayList<>();//tab标题
    /**
     * Set in inflaterView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Returns a new fragment with no arguments; all setup happens in the lifecycle callbacks.
     */
    public static LuckMineRecordFragment getInstance() {
        return new LuckMineRecordFragment();
    }


    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object obj) {

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.luck_minerecord_fragment, container, false);
        // Binding happens here, so every @BindView field is filled before initWidget reads them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initTitleBar();
        initTab();
    }

    /**
     * 初始化导航栏
     */
    private void initTitleBar() {
        // The placeholder view takes the system status bar height when the skin draws under the
        // status bar; otherwise it gets zero height and is hidden so the title bar sits at the
        // top.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            statusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.getLayoutParams().height = 0;
            statusView.setVisibility(View.GONE);
        }
        // The status placeholder and the title bar get the same theme background, so they read as
        // one strip.
        ThemeColorUtils.setTopNavBgColor(statusView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        titleTv.setText(getString(R.string.luck_main_bottommenu_lable_myrecord));
        ThemeColorUtils.setTopNavTxtColor(titleTv);
        ThemeColorUtils.setTopNavTxtColor(rightTv);
        leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


    }

    /**
     * 初始化标签页
     */
    private void initTab() {

        // The add order fixes the tab order and must stay aligned with the titles below, because
        // the loop pairs title i with getTabAt(i).
        mFragmentList.add(LuckMineDBRecordFragment.getInstance());
        mFragmentList.add(LuckMineCJRecordFragment.getInstance());
        mFragmentList.add(LuckMineDBCouponFragment.getInstance());
        //tab标题
        mTabTitle.add("许愿记录");
        mTabTitle.add("抽奖记录");
        mTabTitle.add("许愿币明细");
        //关联adapter
        TypeTabAdapter adapter = new TypeTabAdapter(getChildFragmentManager(),
                mFragmentList);
        mViewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so it must run before the loop
        // calls getTabAt(i) for each of the three titles.
        mTypeTab.setupWithViewPager(mViewpager);
        for (int i = 0; i < mTabTitle.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.panic_buying_tab_item, null);
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtTitle.setText(mTabTitle.get(i));
            View imgTitle = view.findViewById(R.id.img_title);
            imgTitle.setBackgroundColor(SkinUtils.getInstance().getThemeColor());
            // Only the first tab starts themed with its indicator shown, matching current = 0 and
            // the pager's initial page.
            if (i == 0) {
                imgTitle.setVisibility(View.VISIBLE);
                txtTitle.setTextColor(SkinUtils.getInstance().getThemeColor());
            }
            mTypeTab.getTabAt(i).setCustomView(view);
            mTabViews.add(view);
        }

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                if (mTabViews == null) {
                    return;
                }
                // The previous tab is reset before the new one is themed; for example, swiping
                // from page 0 to page 2 resets tab 0's text color and hides its indicator, then
                // themes tab 2 and sets current to 2.
                TextView txtTitle1 = (TextView) mTabViews.get(current).findViewById(R.id.txt_title);
                txtTitle1.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                mTabViews.get(current).findViewById(R.id.img_title).setVisibility(View.GONE);

                TextView txtTitle = (TextView) mTabViews.get(position).findViewById(R.id.txt_title);
                txtTitle.setTextColor(SkinUtils.getInstance().getThemeColor());
                mTabViews.get(position).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing may touch them after this call.
        unbinder.unbind();
    }
}
