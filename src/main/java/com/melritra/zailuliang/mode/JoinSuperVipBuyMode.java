/*
 * Splits a list of platform packages into pages of lineNum items, hands each page to its own
 * JoinVipBuyFragment through a Bundle, and shows the pages in a ViewPager found in the given view,
 * with a line indicator below. All work runs once from the constructor. Page count, row height and
 * pager height are computed first. Then the fragments are built and installed in a new or reused
 * MerchantTypeVpAdapter, and finally the indicator and page listener are set up. A later instance
 * built on the same view replaces the adapter's fragments and the earlier listener.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.supervip.JoinVipBuyFragment;
import com.melritra.zailuliang.adapter.find.MerchantTypeVpAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.view.CarouselPageLineIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoinSuperVipBuyMode {

    private ViewPager mTakeAwayViewPager;
    private CarouselPageLineIndicatorView mTakeAwayIndicator;
    private Context mContext;
    private int curIndex = 0;

    private int lineNum;

    /**
     * Passed to every page fragment under "buy"; it stays 0 when the four-argument constructor is
     * used.
     */
    private int buy;
    private List<PlatformPackagesBean> menuDataList;

    public JoinSuperVipBuyMode(View view, FragmentManager fm, List<PlatformPackagesBean> menuDataList, int lineNum) {
        this.mContext = view.getContext();
        this.menuDataList = menuDataList;
        this.lineNum = lineNum;

        initView(view, fm);
    }

    public JoinSuperVipBuyMode(View view, FragmentManager fm, List<PlatformPackagesBean> menuDataList, int lineNum,int buy) {
        this.mContext = view.getContext();
        this.menuDataList = menuDataList;
        this.lineNum = lineNum;
        this.buy = buy;
        initView(view, fm);
    }


    private void initView(View view, FragmentManager fm) {
        mTakeAwayViewPager = view.findViewById(R.id.type_pager2);
        mTakeAwayIndicator = view.findViewById(R.id.merchant_indicator_layout2);

        int pageNumber = 0;
        int eachPageNum = lineNum; //一页 分类数目
        // lineNum is the page size and must be above zero, or this division throws. The count is
        // rounded up, so 7 items at 3 per page give 7/3 = 2 plus 1 for the remainder, 3 pages. An
        // empty list gives no pages.
        pageNumber = menuDataList.size() / eachPageNum;
        if (menuDataList.size() % eachPageNum > 0) {
            pageNumber++;
        }

        // One item's height is a third of the screen width less 40 dp, truncated to int before
        // scaling by 143/176. With a 1080 px screen and 40 dp as 120 px, 960/3.0 = 320 and 320 *
        // 143 / 176 = 260.
        int mTypeHeight = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 40)) / 3.0) * 143 / 176;


        int mLineNum = 1;
        // Two rows only when a page holds other than 3 items and there are more than 3 in total;
        // with lineNum 3 the pager is always one row high.
        if (lineNum != 3 && menuDataList.size() > 3) {
            mLineNum = 2;
        }

        // The 10 dp gap between rows is added only when there are two rows.
        int mLineOffset = mLineNum > 1 ? DensityUtils.dip2px(mContext, 10) : 0;

        //设置ViewPager高度
        mTakeAwayViewPager.getLayoutParams().height = mTypeHeight * mLineNum + mLineOffset;

        List<Fragment> fragments = new ArrayList<>(); //每一页使用一个Fragment显示
        for (int i = 0; i < pageNumber; i++) {
            List<PlatformPackagesBean> items = new ArrayList<>();
            // The last page is cut at the list end: with 7 items and 3 per page, the third page
            // covers index 6 only.
            int end = (i + 1) * eachPageNum > menuDataList.size() ? menuDataList.size() : (i + 1) * eachPageNum;
            for (int j = i * eachPageNum; j < end; j++) {
                items.add(menuDataList.get(j));
            }

            JoinVipBuyFragment fragment = new JoinVipBuyFragment();
            Bundle bundle = new Bundle();
            // The slice is a new ArrayList, which is Serializable, so the cast holds whatever list
            // type was passed in.
            bundle.putSerializable("takeaway_type", (Serializable) items);
            bundle.putInt("type_height", mTypeHeight);
            bundle.putInt("buy", buy);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Reusing an existing adapter lets the same pager be refilled when the mode is rebuilt on
        // a view it has already set up.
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
        // The indicator stays hidden for zero or one page and is reset to the first mark
        // otherwise.
        if (fragments.size() > 1) {
            mTakeAwayIndicator.setVisibility(View.VISIBLE);
            mTakeAwayIndicator.pageModeIndicator(fragments.size());
            curIndex = 0;
            mTakeAwayIndicator.setSelPosition(0); //设置第一个选中
        }

        //监听页卡切换
        Object oldListener = mTakeAwayViewPager.getTag(R.id.type_pager2);
        // The last listener is kept as a tag keyed by the pager's own id, so rebuilding on the
        // same view removes it first. Without this, each rebuild would add another listener
        // holding an old fragment list.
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
                    // The modulo keeps the mark inside the page count even if the pager reports a
                    // larger position.
                    curIndex = arg0 % fragments.size();
                    mTakeAwayIndicator.setSelPosition(curIndex);
                }
            }
        };
        mTakeAwayViewPager.setTag(R.id.type_pager2, pageListener);
        mTakeAwayViewPager.addOnPageChangeListener(pageListener);
    }


    /**
     * Asks the current adapter to refresh; does nothing before an adapter is set.
     */
    public void adapterNotifyDataSetChanged() {
        if (mTakeAwayViewPager.getAdapter() != null) {
            mTakeAwayViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
