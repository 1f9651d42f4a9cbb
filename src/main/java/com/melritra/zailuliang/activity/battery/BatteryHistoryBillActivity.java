/*
 * Shows the bill history as two swipeable pages, income then expense, each a
 * BatteryHistoryBillFragment, under a tab strip whose tabs use custom views. setRootView inflates
 * the layout and binds the views. initData reads the two tab colors, builds the fragment list and
 * then calls initTab. initTab connects the pager to the adapter and tab strip and inflates one
 * custom view per title. A page-change listener moves the selected look, theme-colored text and a
 * visible underline, from the tab stored in current to the newly selected one.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账单：收入、支出两个标签，各为一页 BatteryHistoryBillFragment。
 */
public class BatteryHistoryBillActivity extends BaseTitleBarActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    View tabLineView;
    private Unbinder mUnbinder;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<View> mTabViews = new ArrayList<>();
    private int mPrimaryColor;//选中颜色
    private int mDescribeColor;//默认颜色
    /**
     * Index into mTabViews of the tab that has the selected look; onPageSelected reads it to reset
     * the old tab before overwriting it.
     */
    private int current = 0;//当前tab位置

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_history_bill_activity);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated; the Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle("历史账单");
        mPrimaryColor = SkinUtils.getInstance().getThemeColor();
        mDescribeColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        // The order matches the titles: income first, then expense.
        mFragmentList.add(BatteryHistoryBillFragment.getInstance(true));
        mFragmentList.add(BatteryHistoryBillFragment.getInstance(false));
        initTab();
    }

    private void initTab() {
        String[] title = new String[]{"收入", "支出"};
        DeliveryTabAdapter adapter = new DeliveryTabAdapter(getSupportFragmentManager(), title, mFragmentList);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so getTabAt(i) below can return a
        // tab only after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < title.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.battery_history_bill_tab_item, null);
            TextView textView = view.findViewById(R.id.txt_title);
            textView.setText(title[i]);
            View imgView = view.findViewById(R.id.img_title);
            imgView.setBackgroundColor(mPrimaryColor);
            // Only the first tab is given the selected look here, which matches current starting
            // at 0; the other tabs keep whatever the item layout defines.
            if (i == 0) {
                imgView.setVisibility(View.VISIBLE);
                textView.setTextColor(mPrimaryColor);
            }
            tabLayout.getTabAt(i).setCustomView(view);
            mTabViews.add(view);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Example: swiping from income (0) to expense (1) turns tab 0's text to
                // mDescribeColor and hides its underline, then turns tab 1's text to
                // mPrimaryColor, shows its underline and sets current to 1.
                TextView oldText = mTabViews.get(current).findViewById(R.id.txt_title);
                oldText.setTextColor(mDescribeColor);
                mTabViews.get(current).findViewById(R.id.img_title).setVisibility(View.GONE);
                TextView selText = mTabViews.get(index).findViewById(R.id.txt_title);
                selText.setTextColor(mPrimaryColor);
                mTabViews.get(index).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                current = index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, so nothing may use tabLayout or viewPager after
        // this.
        mUnbinder.unbind();
    }
}
