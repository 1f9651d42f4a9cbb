/*
 * Splits an information menu list into pages of ten and shows them in a ViewPager, one
 * InformationMenuFragment per page, with a dot indicator. All work runs from the constructor
 * through initView. initView sizes the pager from the screen width, passes each page its slice and
 * item height in a Bundle, reuses or installs the adapter, then calls setPointLayout. The page
 * listener is kept as a tag on the pager under R.id.type_pager, so a later rebuild over the same
 * pager removes the old listener before adding a new one.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationMenuFragment;
import com.melritra.zailuliang.adapter.find.MerchantTypeVpAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.information.InformationMainMenuBean;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InformationMenuMode {

    private Context mContext;

    private ViewPager mTakeAwayViewPager;
    private CarouselPageIndicatorView mTakeAwayIndicator;

    /**
     * Must be non-null: its size decides the page count and whether one or two rows are used.
     */
    private List<InformationMainMenuBean> menuDataList;
    private int curIndex = 0;

    public InformationMenuMode(View view, FragmentManager manager, List<InformationMainMenuBean> menuDataList) {
        mContext = view.getContext();
        this.menuDataList = menuDataList;
        initView(view, manager);
    }

    private void initView(View view, FragmentManager manager) {
        mTakeAwayViewPager = view.findViewById(R.id.type_pager);
        mTakeAwayIndicator = view.findViewById(R.id.merchant_indicator_layout);

        int sw = DensityUtils.getScreenW(mContext);
        // Five columns with four gaps of ew each. Only 20dp is reserved for margins. Example at
        // 1080px and density 3: ew = 54, typeWidth = (1080-216-60)/5 = 160.
        int ew = (int) (sw / 5.0 / 4);
        int typeWidth = (int) ((sw - 4 * ew - DensityUtils.dip2px(mContext, 20)) / 5.0);
        // Ceiling division by ten. For example, 11 items give 2 pages; an empty list gives none.
        int page = menuDataList.size() / 10;
        if (menuDataList.size() % 10 > 0) {
            page++;
        }
        int row = 1;
        // More than five items selects two rows for every page, including a short last page.
        if (menuDataList.size() > 5) {
            row = 2;
        }
        // At 1080px: 1080/5/3 = 72, then 72*0.42 truncates to 30.
        int imgH = (int)((int)(sw/5.0f/3) * 0.42f);


        int rowS = 0;
        if(row > 1){
            rowS = DensityUtils.dip2px(mContext, 10);
        }
        // Example with two rows at density 3: 2*160 + 72 + 2*(30+15) + 30 = 512px.
        int vph = row * typeWidth + DensityUtils.dip2px(mContext, 24) + row * (imgH + DensityUtils.dip2px(mContext, 5))+ rowS;
        mTakeAwayViewPager.getLayoutParams().height = vph; //设置viewpager高度

        final List<Fragment> list = new ArrayList<>();

        for (int i = 0; i < page; i++) {
            List<InformationMainMenuBean> takeAwayHomeTypes = new ArrayList<>();
            // Clamps the slice end to the list size for the last, partial page.
            int maxEnd = (i + 1) * 10;
            if (maxEnd > menuDataList.size()) {
                maxEnd = menuDataList.size();
            }
            for (int j = i * 10; j < maxEnd; j++) {
                takeAwayHomeTypes.add(menuDataList.get(j));
            }
            InformationMenuFragment eCardHomeTypeFragment = new InformationMenuFragment();
            Bundle bundle = new Bundle();
            // The cast holds because each slice is a fresh ArrayList.
            bundle.putSerializable("takeaway_type", (Serializable) takeAwayHomeTypes);
            bundle.putInt("type_height", typeWidth);
            eCardHomeTypeFragment.setArguments(bundle);
            list.add(eCardHomeTypeFragment);
        }

        // A new adapter is set without a separate notify. An existing adapter gets the new
        // fragment list and is notified.
        if (mTakeAwayViewPager.getAdapter() == null) {
            MerchantTypeVpAdapter adapter = new MerchantTypeVpAdapter(manager);
            adapter.setFragmentData(list);
            mTakeAwayViewPager.setAdapter(adapter);
        } else {
            MerchantTypeVpAdapter mAdapter = (MerchantTypeVpAdapter) mTakeAwayViewPager.getAdapter();
            mAdapter.setFragmentData(list);
            mAdapter.notifyDataSetChanged();
        }

        setPointLayout(list);
    }

    private void setPointLayout(final List<Fragment> tabFragments) {
        mTakeAwayIndicator.removeAllViews();
        mTakeAwayIndicator.setVisibility(View.GONE);
        // The dots appear only when there is more than one page, starting at dot 0.
        if (tabFragments.size() > 1) {
            mTakeAwayIndicator.setVisibility(View.VISIBLE);
            mTakeAwayIndicator.pageModeIndicator(tabFragments.size());
            curIndex = 0;
            mTakeAwayIndicator.setSelPosition(0);
        }
        // Drops the listener from an earlier build on the same pager before registering the new
        // one.
        Object oldListener = mTakeAwayViewPager.getTag(R.id.type_pager);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            mTakeAwayViewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabFragments.size() > 0) {
                    // The size check avoids modulo by zero; the modulo keeps the dot index within
                    // range.
                    curIndex = position % tabFragments.size();
                    mTakeAwayIndicator.setSelPosition(curIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mTakeAwayViewPager.addOnPageChangeListener(pageListener);
        // Stores the listener so the next setPointLayout call can find and remove it.
        mTakeAwayViewPager.setTag(R.id.type_pager, pageListener);
    }

    /**
     * Has no effect until initView has set an adapter.
     */
    public void adapterNotifyDataSetChanged() {
        if (mTakeAwayViewPager.getAdapter() != null) {
            mTakeAwayViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
