/*
 * Shows the user's coupons in two sections and switches between them from two header buttons; each
 * section is a tab strip over a non-swipeable pager holding three fragments. setRootView inflates
 * the layout and binds the view fields, and initWidget then builds both sections, so it must run
 * after setRootView; onDestroy releases the binding. Each section fills its fragment list first
 * and only then creates the adapter and the tab views from the same tab-name array. The field type
 * records which section is on screen, so repeated clicks on the shown one do nothing.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.coupon.EbCouponExpiredFragment;
import com.melritra.zailuliang.activity.ebusiness.coupon.EbCouponNoUseFragment;
import com.melritra.zailuliang.activity.ebusiness.coupon.EbCouponUsedFragment;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.CustomViewPager;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessCouponDescriptionPopWindow;

import java.util.ArrayList;
import java.util.List;

public class MineCouponActivity extends BaseActivity {

    View lineTk;
    View lineEb;
    LinearLayout ll_takeaway;
    LinearLayout ll_ebussiness;
    CustomViewPager mViewPager;//外卖
    CustomViewPager mViewPagerEb;//优选
    TabLayout mTabLayoutTk;//外卖
    TabLayout mTabLayoutEb;//优选

    private List<View> mTabViewsTk = new ArrayList<>();
    private List<View> mTabViewsEb = new ArrayList<>();
    private List<Fragment> mFragmentTkList = new ArrayList<>();
    private List<Fragment> mFragmentEbList = new ArrayList<>();
    TextView tv_coupon_takeaway;
    TextView tv_coupon_eb;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_coupon_group);
        // The Unbinder is kept so onDestroy can release the binding; initWidget reads the views
        // bound here.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();//沉淀状态栏的方法
        setTitle(getString(R.string.title_mine_coupon));
        initViewTakeaway();
        initViewEbussiness();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when setRootView never ran, in which case there is nothing to release.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    /**
     * 0 while the takeaway section is shown and 1 while the other is shown; it starts at 0, so a
     * first click on the takeaway button returns early.
     */
    private int type = 0;

    /**
     * 页面点击控件回调
     *
     * @param view
     */
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_coupon_description://优惠卷说明
                // The description pop-up is anchored below the tv_coupon_eb button.
                new EBussinessCouponDescriptionPopWindow(mActivity).showAsDropDownOrderWindow(tv_coupon_eb);
                break;
            case R.id.tv_coupon_takeaway://点击外卖券
                // Returning early when this section is already shown skips restyling and showing
                // it again.
                if (type == 0)
                    return;
                type = 0;
                // The pressed button gets the filled background and white text, the other button
                // loses its background and takes color_ff5000, and the two section layouts swap
                // visibility to match.
                tv_coupon_takeaway.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lr5_ff5000));
                tv_coupon_eb.setBackground(null);
                tv_coupon_takeaway.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_coupon_eb.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
                ll_takeaway.setVisibility(View.VISIBLE);
                ll_ebussiness.setVisibility(View.GONE);
                break;
            case R.id.tv_coupon_eb://点击惠卷
                if (type == 1)
                    return;
                type = 1;
                tv_coupon_takeaway.setBackground(null);
                tv_coupon_eb.setBackground(mContext.getResources().getDrawable(R.drawable.bg_rr5_ff5000));
                tv_coupon_takeaway.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
                tv_coupon_eb.setTextColor(mContext.getResources().getColor(R.color.white));
                ll_takeaway.setVisibility(View.GONE);
                ll_ebussiness.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initViewTakeaway() {
        mTabLayoutTk.setVisibility(View.VISIBLE);
        lineTk.setVisibility(View.VISIBLE);
        mTabLayoutTk.setTabMode(TabLayout.MODE_FIXED);
        //设置Tabayout的字体颜色
        ThemeColorUtils.setContentTabLayoutColor(mTabLayoutTk);
        // The fragments must be in the list before getTabTakeAway builds the adapter from it.
        addFragmentTakeAway();
        getTabTakeAway();
        // With horizontal scrolling off, pages change only when a tab is tapped.
        mViewPager.setScanScroll(false);//设置水平滚动是否可用

        // An offscreen limit equal to the fragment count (3) keeps every tab's fragment alive, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragmentTkList.size());
    }

    private void initViewEbussiness() {
        mTabLayoutEb.setVisibility(View.VISIBLE);
        lineEb.setVisibility(View.VISIBLE);
        mTabLayoutEb.setTabMode(TabLayout.MODE_FIXED);
        //设置Tabayout的字体颜色
        ThemeColorUtils.setContentTabLayoutColor(mTabLayoutEb);
        // Same order as the takeaway section: fragments first, then the adapter and tabs, then the
        // pager settings.
        addFragmentEbussiness();
        getTabEbussiness();
        mViewPagerEb.setScanScroll(false);//设置水平滚动是否可用
        mViewPagerEb.setOffscreenPageLimit(mFragmentEbList.size());
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void getTabTakeAway() {
        String[] tabStrings = getResources().getStringArray(R.array.coupon_tabname_array);
        DeliveryTabAdapter mTabAdapter = new DeliveryTabAdapter(getSupportFragmentManager(), tabStrings, mFragmentTkList);
        mViewPager.setAdapter(mTabAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below has a tab only
        // for indexes the adapter covers; the loop relies on that count matching the length of
        // tabStrings.
        mTabLayoutTk.setupWithViewPager(mViewPager);

        // One ColorStateList built from the skin's two content-tab colors is shared by every tab
        // title, so each title's color follows its tab's state.
        ColorStateList colorS = StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getContentTabDColor(), SkinUtils.getInstance().getContentTabColor());
        for (int i = 0; i < tabStrings.length; i++) {
            // Each tab's default view is replaced by an inflated delivery_item_tab that holds the
            // tab name.
            View tabView = LayoutInflater.from(this).inflate(R.layout.delivery_item_tab, null);
            TextView tabTitle = tabView.findViewById(R.id.tv_tab_name);
            tabTitle.setText(tabStrings[i]);
            tabTitle.setTextColor(colorS);
            mTabLayoutTk.getTabAt(i).setCustomView(tabView);
            mTabViewsTk.add(tabView);
        }

        mViewPager.addOnPageChangeListener(listener);
    }

    private void getTabEbussiness() {
        String[] tabStrings = getResources().getStringArray(R.array.coupon_tabname_array);
        // Both sections use the activity's support fragment manager and share the same page
        // listener.
        DeliveryTabAdapter mTabAdapter = new DeliveryTabAdapter(getSupportFragmentManager(), tabStrings, mFragmentEbList);
        mViewPagerEb.setAdapter(mTabAdapter);
        mTabLayoutEb.setupWithViewPager(mViewPagerEb);
        ColorStateList colorS = StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getContentTabDColor(), SkinUtils.getInstance().getContentTabColor());
        for (int i = 0; i < tabStrings.length; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.delivery_item_tab, null);
            TextView tabTitle = tabView.findViewById(R.id.tv_tab_name);
            tabTitle.setText(tabStrings[i]);
            tabTitle.setTextColor(colorS);

            mTabLayoutEb.getTabAt(i).setCustomView(tabView);
            mTabViewsEb.add(tabView);
        }
        mViewPagerEb.addOnPageChangeListener(listener);
    }

    /**
     * 外卖选项卡
     */
    private void addFragmentTakeAway() {

        CouponNoUseFragment couponNoUseFragment = new CouponNoUseFragment();
        Bundle bundle = new Bundle();
        // Only the not-used fragment gets arguments, copied from the starting intent: used_coupon
        // defaults to false, and goodsAmount and shop_id_coupons are null when the intent lacks
        // them.
        bundle.putBoolean("used_coupon", getIntent().getBooleanExtra("used_coupon", false));
        bundle.putString("goodsAmount", getIntent().getStringExtra("goodsAmount"));
        bundle.putString("shop_id_coupons", getIntent().getStringExtra("shop_id_coupons"));
        couponNoUseFragment.setArguments(bundle);
        mFragmentTkList.add(couponNoUseFragment);

        // The order in which fragments are added sets the page order: not used, used, expired.
        CouponUsedFragment couponUsedFragment = new CouponUsedFragment();
        mFragmentTkList.add(couponUsedFragment);

        CouponExpiredFragment couponExpiredFragment = new CouponExpiredFragment();
        mFragmentTkList.add(couponExpiredFragment);

    }

    /**
     * 优选选项卡
     */
    private void addFragmentEbussiness() {
        //未使用
        EbCouponNoUseFragment ebCouponNoUseFragment = new EbCouponNoUseFragment();
        mFragmentEbList.add(ebCouponNoUseFragment);
        //已使用
        EbCouponUsedFragment ebCouponUsedFragment = new EbCouponUsedFragment();
        mFragmentEbList.add(ebCouponUsedFragment);
        //已过期
        EbCouponExpiredFragment ebCouponExpiredFragment = new EbCouponExpiredFragment();
        mFragmentEbList.add(ebCouponExpiredFragment);
    }

}
