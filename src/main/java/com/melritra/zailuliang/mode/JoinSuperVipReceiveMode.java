/*
 * Lays out received VIP coupons four to a page, two by two, in a ViewPager taken from the given
 * view. Each page is a JoinVipReceivedFragment that gets its slice and an item height through a
 * Bundle. The constructor does all the work: it sizes the pager, builds the fragments and installs
 * them in a new or already present MerchantTypeVpAdapter. It then sets up the line indicator and a
 * page listener that moves the selected mark. Building again on the same view replaces the
 * fragments and the previous listener.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.supervip.JoinVipReceivedFragment;
import com.melritra.zailuliang.adapter.find.MerchantTypeVpAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.supervip.VipReceivedCoupon;
import com.melritra.zailuliang.view.CarouselPageLineIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoinSuperVipReceiveMode {

    private ViewPager mTakeAwayViewPager;
    private CarouselPageLineIndicatorView mTakeAwayIndicator;
    private Context mContext;
    private int curIndex = 0;

    private List<VipReceivedCoupon> menuDataList;

    public JoinSuperVipReceiveMode(View view, FragmentManager fm, List<VipReceivedCoupon> menuDataList) {
        this.mContext = view.getContext();
        this.menuDataList = menuDataList;
        initView(view, fm);
    }


    private void initView(View view, FragmentManager fm) {
        mTakeAwayViewPager = (ViewPager) view.findViewById(R.id.type_pager);
        mTakeAwayIndicator = (CarouselPageLineIndicatorView) view.findViewById(R.id.merchant_indicator_layout);

        int screenW = DensityUtils.getScreenW(mContext);
        // Item height comes from half the screen width less 30 dp, truncated, then scaled by
        // 167/350. A 1080 px screen with 30 dp as 90 px gives 990/2.0 = 495 and 495 * 167 / 350 =
        // 236.
        int mTypeHeight = (int) ((screenW - DensityUtils.dip2px(mContext, 30)) / 2.0) * 167 / 350;

        int pageNumber = 0;
        int eachPageNum = 4; //一页 分类数目 2*2
        // Pages round up: 9 coupons give 9/4 = 2 plus one for the leftover, 3 pages; an empty list
        // gives 0.
        pageNumber = menuDataList.size() / eachPageNum;

        if (menuDataList.size() % eachPageNum > 0) {
            pageNumber++;
        }

        int mLineNum = 1;
        // Rows follow the total count, not each page. With more than two coupons every page is
        // sized for two rows, including a last page holding one.
        if (menuDataList.size() > 2) {
            mLineNum = 2;
        }

        int mLineOffset = mLineNum > 1 ? DensityUtils.dip2px(mContext, 10) : 0;

        //设置ViewPager高度
        mTakeAwayViewPager.getLayoutParams().height = mTypeHeight * mLineNum + mLineOffset;

        List<Fragment> fragments = new ArrayList<>(); //每一页使用一个Fragment显示
        for (int i = 0; i < pageNumber; i++) {
            List<VipReceivedCoupon> items = new ArrayList<>();
            // The end index is capped at the list size, so with 9 coupons the third page takes
            // only index 8.
            int end = (i + 1) * eachPageNum > menuDataList.size() ? menuDataList.size() : (i + 1) * eachPageNum;
            for (int j = i * eachPageNum; j < end; j++) {
                items.add(menuDataList.get(j));
            }

            JoinVipReceivedFragment fragment = new JoinVipReceivedFragment();
            Bundle bundle = new Bundle();
            // The slice is a new ArrayList, so it can go into the Bundle as Serializable;
            // type_height is the single item height, not the pager height.
            bundle.putSerializable("takeaway_type", (Serializable) items);
            bundle.putInt("type_height", mTypeHeight);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // A pager that already has an adapter keeps it and only gets the new fragment list, which
        // relies on that adapter being a MerchantTypeVpAdapter.
        if (mTakeAwayViewPager.getAdapter() == null) {
            MerchantTypeVpAdapter adapter = new MerchantTypeVpAdapter(fm);
            adapter.setFragmentData(fragments);
            mTakeAwayViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            MerchantTypeVpAdapter adapter = (MerchantTypeVpAdapter) mTakeAwayViewPager.getAdapter();
            adapter.setFragmentData(fragments);
            adapter.notifyDataSetChanged();
        }

        //设置下标
        setPointLayout(fragments);
    }

    private void setPointLayout(final List<Fragment> fragments) {
        mTakeAwayIndicator.removeAllViews();
        mTakeAwayIndicator.setVisibility(View.GONE);
        // With one page or none the indicator stays gone.
        if (fragments.size() > 1) {
            mTakeAwayIndicator.setVisibility(View.VISIBLE);
            mTakeAwayIndicator.pageModeIndicator(fragments.size());
            curIndex = 0;
            mTakeAwayIndicator.setSelPosition(0); //设置第一个选中
        }

        //监听页卡切换
        Object oldListener = mTakeAwayViewPager.getTag(R.id.type_pager);
        // The previous listener, stored as a tag under the pager id, is removed before a new one
        // is added, so only one listener acts on the indicator.
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            mTakeAwayViewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                if (fragments.size() > 0) {
                    // Maps the selected position onto a mark within the page count.
                    curIndex = arg0 % fragments.size();
                    mTakeAwayIndicator.setSelPosition(curIndex);
                }
            }
        };
        mTakeAwayViewPager.setTag(R.id.type_pager, pageListener);
        mTakeAwayViewPager.addOnPageChangeListener(pageListener);
    }


    /**
     * Refreshes whatever adapter the pager holds, if any.
     */
    public void adapterNotifyDataSetChanged() {
        if (mTakeAwayViewPager.getAdapter() != null) {
            mTakeAwayViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
