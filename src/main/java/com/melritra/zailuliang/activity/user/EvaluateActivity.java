/*
 * Shows the user's reviews in a ViewPager of EvaluateFragment pages under a TabLayout. There is
 * always an e-commerce page, plus a takeaway page unless Constant.INDUSTRY_ID is 836, in which
 * case the tab bar is hidden. Each tab gets a custom view whose title colour and underline mark
 * the selected tab. A page-change listener moves that highlight, using the index stored in
 * current.
 */
package com.melritra.zailuliang.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖和电商评论界面
 */
public class EvaluateActivity extends BaseTitleBarActivity {
    TabLayout mTypeTab;
    ViewPager mViewpager;

    /**
     * mFragmentList and mTabTitle are filled in pairs, so index i in each list describes the same
     * page.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Holds the custom tab views by position so the page listener can restyle them.
     */
    private List<View> mTabViews = new ArrayList<>();
    private List<String> mTabTitle = new ArrayList<>();
    private Unbinder mBind;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_evaluate);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("我的评论");
        initTab();
    }

    private void initTab() {
        mFragmentList.add(EvaluateFragment.getInstance(EvaluateFragment.EBUSINESS));
        mTabTitle.add("电商");
        // 该行业下只显示电商评论，隐藏标签栏
        if (836 == Constant.INDUSTRY_ID) {
            mTypeTab.setVisibility(View.GONE);
        }else{
            mFragmentList.add(EvaluateFragment.getInstance(EvaluateFragment.TAKEAWAY));
            mTabTitle.add("外卖");
        }
        TypeTabAdapter pagerAdapter = new TypeTabAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(pagerAdapter);
        // Tabs are created from the pager's adapter here, so the custom views can only be attached
        // after this call.
        mTypeTab.setupWithViewPager(mViewpager);
        for (int i = 0; i < mTabTitle.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panic_buying_tab_item, null);
            TextView title = (TextView) view.findViewById(R.id.txt_title);
            title.setText(mTabTitle.get(i));
            View view2 = view.findViewById(R.id.img_title);
            view2.setBackgroundColor(SkinUtils.getInstance().getThemeColor());
            // Only the first tab starts highlighted, which matches the starting value 0 of
            // current.
            if (i == 0) {
                view2.setVisibility(View.VISIBLE);
                title.setTextColor(SkinUtils.getInstance().getThemeColor());
            }
            TabLayout.Tab tab = mTypeTab.getTabAt(i);
            tab.setCustomView(view);
            mTabViews.add(view);
        }
        //切换页面时更新标签的选中样式
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTabViews == null) {
                    return;
                }
                ((TextView) mTabViews.get(current).findViewById(R.id.txt_title)).setTextColor(getResources().getColor(R.color.base_txt_one_color));
                // First the tab at current is reset, then the tab at position is highlighted. For
                // example, moving from page 0 to page 1 greys tab 0, hides its underline, and
                // colours and underlines tab 1.
                mTabViews.get(current).findViewById(R.id.img_title).setVisibility(View.GONE);
                ((TextView) mTabViews.get(position).findViewById(R.id.txt_title)).setTextColor(SkinUtils.getInstance().getThemeColor());
                mTabViews.get(position).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                // Stored so the next page change knows which tab to reset.
                current = position;
            }
        });
        loadSuccess();
    }

    /**
     * Index of the highlighted tab. It starts at 0 to match the first tab styled in initTab.
     */
    private int current;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
