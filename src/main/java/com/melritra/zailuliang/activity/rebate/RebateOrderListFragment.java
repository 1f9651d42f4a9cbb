/*
 * Builds a four-tab order list. initData reads the "type" argument and creates four
 * PddOrderListFragment pages with status 0 to 3, all with the same type. setTab puts the pages in
 * a ViewPager, links it to a TabLayout and gives each tab a custom view. A page listener restyles
 * the old and new tabs and records the selection in current. setTab and the timeTv text use the
 * ButterKnife fields bound in inflaterView; onDestroyView clears them.
 */
package com.melritra.zailuliang.activity.rebate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseFragment;

import java.util.ArrayList;

/**
 * 返利订单列表
 */

public class RebateOrderListFragment extends BaseFragment {
    /**
     * The page, title and tab-view lists line up by index: entry i in each list belongs to the
     * same tab.
     */
    private ArrayList<Fragment> mFragmentList;
    private ArrayList<String> mTabTitle;
    private ArrayList<View> mTabViews;
    /**
     * Index of the tab that is styled as selected. It starts at 0 to match the styling setTab
     * gives tab 0.
     */
    private int current;
    private Unbinder unbinder;
    TabLayout mTypeTab;
    ViewPager  viewPager;
    TextView timeTv;

    /**
     * Every child page receives this value unchanged. A value of 1 also shows the settlement note.
     */
    private int mType;

    /**
     * The type is stored in the arguments under "type", and initData reads it back from there.
     */
    public static RebateOrderListFragment getInstance(int type){
        RebateOrderListFragment instance=new RebateOrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.rebate_order_list_fragment,container,false);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder=ButterKnife.bind(this,v);

        return v;
    }

    @Override
    protected void initData() {
        super.initData();
        // With no arguments, mType stays 0.
        if(getArguments()!=null)
        mType = getArguments().getInt("type");
        mFragmentList = new ArrayList<>();
        mTabTitle = new ArrayList<>();
        mTabTitle.add("全部");
        mTabTitle.add("已付款");
        mTabTitle.add("已完成");
        mTabTitle.add("已失效");

        mTabViews = new ArrayList<>();
        // The first argument is the page's status, following the title order 0 全部, 1 已付款, 2 已完成, 3
        // 已失效.
        mFragmentList.add(PddOrderListFragment.getInstance(0,null,mType));//  全部
        mFragmentList.add(PddOrderListFragment.getInstance(1,null,mType));//  已付款
        mFragmentList.add(PddOrderListFragment.getInstance(2,null,mType));//  已完成
        mFragmentList.add(PddOrderListFragment.getInstance(3,null,mType));//  已失效
        setTab();

        // Only type 1 changes timeTv. Other types keep the layout's own text.
        if(mType==1){
            timeTv.setText("每个月22号结算上个月确认收货的订单");
        }
    }

    private void setTab() {

        // The child fragment manager is used because the pages are nested inside this fragment.
        TypeTabAdapter adapter=new TypeTabAdapter(getChildFragmentManager(),mFragmentList);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page. The four fragments therefore give
        // four tabs, and getTabAt(i) below has a tab for each of the four titles.
        mTypeTab.setupWithViewPager(viewPager);
        for (int i = 0; i < mTabTitle.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView mTabTitleTv = view.findViewById(R.id.txt_title);
            mTabTitleTv.setText(mTabTitle.get(i));
            View mTabImageView = view.findViewById(R.id.img_title);
            // Only tab 0 starts in the selected style, because the pager opens on page 0 and
            // current is 0.
            if (i == 0) {
                mTabImageView.setVisibility(View.VISIBLE);
                mTabTitleTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                mTabTitleTv.getPaint().setFakeBoldText(true);
            }
            mTypeTab.getTabAt(i).setCustomView(view);
            mTabViews.add(view);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTabViews == null) {
                    return;
                }
                // The old tab is restyled through current before current is overwritten. For
                // example, moving from page 0 to page 2 greys tab 0, removes its bold and hides
                // its image, then bolds tab 2, shows its image and sets current to 2.
                TextView oldTitleTv = mTabViews.get(current).findViewById(R.id.txt_title);
                oldTitleTv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                oldTitleTv.getPaint().setFakeBoldText(false);
                mTabViews.get(current).findViewById(R.id.img_title).setVisibility(View.GONE);
                TextView newTitleTv = mTabViews.get(position).findViewById(R.id.txt_title);
                newTitleTv.getPaint().setFakeBoldText(true);
                newTitleTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                mTabViews.get(position).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * This fragment handles no network responses.
     */
    @Override
    protected void dispatchNetResponse(String mark, int stateCode, String reseponMsg, Object obj) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mTypeTab, viewPager and timeTv are null.
        unbinder.unbind();
    }
}
