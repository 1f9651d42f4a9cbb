/*
 * Shows the user's followed shops in a ViewPager with custom-styled tabs, but only once a location
 * is known. initData picks the location source by Constant.INDUSTRY_ID: the manually chosen
 * location for 728 or 681, otherwise the search location. If that location is already set, it
 * builds the pages at once; otherwise it asks for location permission and a location fix, and
 * builds the pages only on success. addFragment must run before initTab, because the tab adapter
 * is built from mFragmentList and its page count must match the title array. The page listener
 * uses current to restyle the tab that was highlighted before.
 */
package com.melritra.zailuliang.activity.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺关注
 */

public class ShopAttentionActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key read in initData; a value above 0 shows the badge dot on every tab after
     * the first.
     */
    public static final String COUNT_NUMBER = "count_number";
    @BindView(R.id.delivery_tab)
    TabLayout tabLayout;
    @BindView(R.id.delivery_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_line_view)
    View tabLineView;
    private Unbinder mUnbinder;
    /**
     * Both fields hold ShopAttentionlFragment pages: the first is created with true (takeaway
     * shops), the second with false (online shops).
     */
    private Fragment mIncomeFragment, mExpensesFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Inflated custom tab views, in the same order as the tabs, so onPageSelected can restyle them
     * by position.
     */
    private List<View> mTabViews = new ArrayList<>();

    /**
     * Index of the highlighted tab; it starts at 0 because initTab highlights tab 0.
     */
    private int current = 0;
    private int mPrimaryColor;
    private int mDescribeColor;
    private int mNumber;


    @Override
    public void setRootView() {
        setContentView(R.layout.shop_attention_activity);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent, which keeps every badge hidden.
        mNumber = getIntent().getIntExtra(COUNT_NUMBER, 0);
        setTitle("店铺关注");
        mPrimaryColor = SkinUtils.getInstance().getThemeColor();
        mDescribeColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        // These industries use the manually chosen location instead of the search location
        if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
            // The fragments read this same location source for requests and distances, so pages
            // are built here only when it is already set.
            if (LBSUtils.getManuallyLocation() != null) {
                addFragment();
                initTab();
            } else {
                lbsPermissLocation();
            }
        } else {
            if (BaseApplication.getInstance().getSearchLocationEntity() != null) {
                addFragment();
                initTab();
            } else {
                lbsPermissLocation();
            }
        }
    }

    /**
     * Shows loading, asks for location permission, then runs one location search; on success it
     * builds the pages. A denied permission or a location error shows the failure view, and the
     * click callback set below calls this method again to retry.
     */
    private void lbsPermissLocation() {
        loading();
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.locationSearchMain(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        loadSuccess();
                        addFragment();
                        initTab();
                    }

                    @Override
                    public void Error() {
                        loadNoPermission(R.drawable.takeaway_location_failure_ic,
                                getString(R.string.takeaway_location_failure));
                    }
                });
            }

            @Override
            public void permissFailure() {
                loadNoPermission(R.drawable.takeaway_location_failure_ic,
                        getString(R.string.takeaway_location_failure));
            }
        });

        //定位权限点击回调
        setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                ShopAttentionActivity.this.lbsPermissLocation();
            }
        });
    }

    /**
     * The takeaway page is added only when INDUSTRY_ID is not 836, while the online-shop page is
     * always added. The list therefore holds two fragments or one, matching the two titles or one
     * title in initTab.
     */
    private void addFragment() {
        if (836 != Constant.INDUSTRY_ID) {
            mIncomeFragment = ShopAttentionlFragment.getInstance(true);
            mFragmentList.add(mIncomeFragment);
        }
        mExpensesFragment = ShopAttentionlFragment.getInstance(false);
        mFragmentList.add(mExpensesFragment);
    }

    private void initTab() {
        String[] tabs;
        if (836 != Constant.INDUSTRY_ID) {
            tabs = new String[]{"外卖店铺", "网购店铺"};
        } else {
            tabs = new String[]{"网购店铺"};
            // With a single page there is nothing to switch between, so the tab strip is hidden.
            tabLayout.setVisibility(View.GONE);
        }

        DeliveryTabAdapter adapter = new DeliveryTabAdapter(getSupportFragmentManager(), tabs, mFragmentList);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the custom views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.length; i++) {
            // Each tab gets a layout with a title, an underline (img_title) and a badge dot. Tab 0
            // starts with a visible underline and theme-coloured text; later tabs show the badge
            // when mNumber > 0.
            View view = LayoutInflater.from(this).inflate(R.layout.shop_attention_tab_item, null);
            TextView title = (TextView) view.findViewById(R.id.txt_title);
            View img = view.findViewById(R.id.tv_tab_buddge_point);
            title.setText(tabs[i]);
            View line = view.findViewById(R.id.img_title);
            line.setBackgroundColor(mPrimaryColor);
            if (i == 0) {
                line.setVisibility(View.VISIBLE);
                title.setTextColor(mPrimaryColor);
            } else {
                if (mNumber > 0) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
            }
            // getTabAt(i) relies on the adapter having exactly tabs.length pages.
            tabLayout.getTabAt(i).setCustomView(view);
            mTabViews.add(view);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mTabViews == null) {
                    return;
                }

                TextView textView = (TextView) mTabViews.get(current).findViewById(R.id.txt_title);
                textView.setTextColor(mDescribeColor);
                View img = mTabViews.get(current).findViewById(R.id.img_title);
                img.setVisibility(View.GONE);

                View mView = mTabViews.get(i).findViewById(R.id.tv_tab_buddge_point);
                mView.setVisibility(View.GONE);
                TextView textView1 = (TextView) mTabViews.get(i).findViewById(R.id.txt_title);
                textView1.setTextColor(mPrimaryColor);
                View img1 = mTabViews.get(i).findViewById(R.id.img_title);
                img1.setVisibility(View.VISIBLE);
                current = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        mUnbinder.unbind();
    }
}
