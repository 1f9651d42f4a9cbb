/*
 * Splits a shortcut menu list into pages of ten and shows them in a ViewPager, one
 * EbussinessHomeTempleteTypeFragment per page, with a dot indicator below. All work runs from the
 * constructor through initView. initView computes the item size and pager height from the screen
 * width, builds each page's fragment with its slice and item height in a Bundle, reuses or
 * installs the adapter, then calls setPointLayout. The page listener is kept as a tag on the pager
 * under R.id.type_pager, so a later rebuild over the same pager removes the old listener before
 * adding a new one.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessHomeTempleteTypeFragment;
import com.melritra.zailuliang.adapter.find.MerchantTypeVpAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EbussinessMainTypeMode {

    private Context mContext;

    private ViewPager mTakeAwayViewPager;
    private CarouselPageIndicatorView mTakeAwayIndicator;

    /**
     * Must be non-null: its size decides the number of pages and rows.
     */
    private List<AppShortcutEntity> menuDataList;
    private int curIndex = 0;

    public EbussinessMainTypeMode(View view, FragmentManager manager, List<AppShortcutEntity> menuDataList) {
        mContext = view.getContext();
        this.menuDataList = menuDataList;
        initView(view, manager);
    }

    private void initView(View view, FragmentManager manager) {
        mTakeAwayViewPager = view.findViewById(R.id.type_pager);
        mTakeAwayIndicator = view.findViewById(R.id.merchant_indicator_layout);

        int sw = DensityUtils.getScreenW(mContext);
        // ew is a quarter of one column's share; four such gaps separate five columns. Example at
        // 1080px and density 3: ew = 54, and typeWidth = (1080-216-120)/5 = 148.
        int ew = (int) (sw / 5.0 / 4);
        int typeWidth = (int) ((sw - 4 * ew - DensityUtils.dip2px(mContext, 40)) / 5.0);
        // Ceiling division: 23 items give 2 full pages plus 1 partial page, 3 in total. An empty
        // list gives zero pages and no fragments.
        int page = menuDataList.size() / 10;
        if (menuDataList.size() % 10 > 0) {
            page++;
        }
        int row = 1;
        // More than five items means two rows. The height is shared by all pages, so a short last
        // page keeps the two-row height.
        if (menuDataList.size() > 5) {
            row = 2;
        }
        // At 1080px: 1080/5/3 = 72, and 72*0.42 truncates to 30.
        int imgH = (int)((int)(sw/5.0f/3) * 0.42f);


        int rowS = 0;
        if(row > 1){
            rowS = DensityUtils.dip2px(mContext, 10);
        }
        // Example with two rows at density 3: 2*148 + 72 + 2*(30+15) + 30 = 488px.
        int vph = row * typeWidth + DensityUtils.dip2px(mContext, 24) + row * (imgH + DensityUtils.dip2px(mContext, 5))+ rowS;
        mTakeAwayViewPager.getLayoutParams().height = vph; //设置viewpager高度

        final List<Fragment> list = new ArrayList<>();

        for (int i = 0; i < page; i++) {
            List<AppShortcutEntity> takeAwayHomeTypes = new ArrayList<>();
            // Clamps the end of the slice so the last page takes only the remaining items.
            int maxEnd = (i + 1) * 10;
            if (maxEnd > menuDataList.size()) {
                maxEnd = menuDataList.size();
            }
            for (int j = i * 10; j < maxEnd; j++) {
                takeAwayHomeTypes.add(menuDataList.get(j));
            }
            EbussinessHomeTempleteTypeFragment eCardHomeTypeFragment = new EbussinessHomeTempleteTypeFragment();
            Bundle bundle = new Bundle();
            // The cast holds because each slice is a fresh ArrayList.
            bundle.putSerializable("takeaway_type", (Serializable) takeAwayHomeTypes);
            bundle.putInt("type_height", typeWidth);
            eCardHomeTypeFragment.setArguments(bundle);
            list.add(eCardHomeTypeFragment);
        }

        // An existing adapter is reused and given the new fragments instead of being replaced.
        if (mTakeAwayViewPager.getAdapter() == null) {
            MerchantTypeVpAdapter adapter = new MerchantTypeVpAdapter(manager);
            adapter.setFragmentData(list);
            mTakeAwayViewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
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
        // The indicator stays hidden for zero or one page and is shown, reset to dot 0, only when
        // there are several pages.
        if (tabFragments.size() > 1) {
            mTakeAwayIndicator.setVisibility(View.VISIBLE);
            mTakeAwayIndicator.pageModeIndicator(tabFragments.size());
            curIndex = 0;
            mTakeAwayIndicator.setSelPosition(0);
        }
        // Removes the listener stored by a previous build so repeated builds do not stack
        // listeners.
        Object oldListener = mTakeAwayViewPager.getTag(R.id.type_pager);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            mTakeAwayViewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabFragments.size() > 0) {
                    // Modulo keeps the dot index within the page count. The size check avoids a
                    // division by zero when there are no pages.
                    curIndex = position % tabFragments.size();
                    mTakeAwayIndicator.setSelPosition(curIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mTakeAwayViewPager.setTag(R.id.type_pager, listener);
        mTakeAwayViewPager.addOnPageChangeListener(listener);

    }

    /**
     * Does nothing before an adapter is set.
     */
    public void adapterNotifyDataSetChanged() {
        if (mTakeAwayViewPager.getAdapter() != null) {
            mTakeAwayViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
