/*
 * Lists one user's posts across nine tabs: house sale, house rent, shop rent, business transfer,
 * store transfer, second-hand, vehicles, ride share and recruitment, each page a fragment given
 * the user id. The static launchers pass a type code and optionally a user id. initWidget reads
 * them and falls back to the logged-in user's id, then addTabFragment builds the pages, links the
 * TabLayout to the ViewPager and opens the tab the type code names. The page list order, tabName
 * and the type-to-tab switch must stay aligned index by index. If they drift, tabs show the wrong
 * titles or the screen opens on the wrong page.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.car.CarMyFragment;
import com.melritra.zailuliang.activity.information.house.HouseMySendFragment;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMyFragment;
import com.melritra.zailuliang.adapter.MyPagerAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.information.InformationTempBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息-我的发布
 */
public class InformationMyReleaseActivity extends BaseTitleBarActivity  {

    private Unbinder mUnbinder;
    /**
     * Optional extra; when it is absent or blank, the logged-in user's id is used.
     */
    public static final String INFORMATION_USERID = "infouserid";
    /**
     * Extra holding the type code that chooses the opening tab; when it is missing the value is
     * -1, which opens tab 0.
     */
    public static final String INFORMATION_TYPE = "type";


    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private int mType;

    private String mUserId;
    private LoginBean mLoginBean;


    private List<InformationTempBean> tempBeanList = new ArrayList<>();
    private Drawable mDrawableRight;
    private int mTitlePosition;
    private String[] titleArray;

    /**
     * Opens the screen for the current user; type is one of the codes in the switch in
     * addTabFragment.
     */
    public static void launchActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(INFORMATION_TYPE, type);
        IntentUtils.showActivity(context, InformationMyReleaseActivity.class, bundle);
    }

    /**
     * Opens the screen for a given user id; a blank id falls back to the logged-in user in
     * initWidget.
     */
    public static void launchActivity(Context context, int type, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt(INFORMATION_TYPE, type);
        bundle.putString(INFORMATION_USERID, userId);
        IntentUtils.showActivity(context, InformationMyReleaseActivity.class, bundle);
    }


    /**
     * Only calls the superclass, so the extras of a later intent are not read; getIntent() keeps
     * returning the original intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void setRootView() {

        setContentView(R.layout.information_activity_myrelease_layout);
        // Must follow setContentView so the bound views exist; the returned Unbinder is released
        // in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Tab titles by page index. There must be an entry for every tab, because addTabFragment
     * indexes this array with each tab's position.
     */
    private String[] tabName = new String[]{"房屋出售", "房屋出租", "商铺出租", "生意转让", "门店转让", "二手市场", "车辆", "顺风车", "招聘"};

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleList();
        setTitle();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mType = getIntent().getIntExtra(INFORMATION_TYPE, -1);
        mUserId = getIntent().getStringExtra(INFORMATION_USERID);
        // If no id came in and nobody is logged in, mUserId stays null or blank and is passed that
        // way to every page.
        if (StringUtils.isNullWithTrim(mUserId) && mLoginBean != null)
            mUserId = mLoginBean.id;

        OLog.e("======initWidget===========mType="+mType);
        addTabFragment();
    }

    /**
     * The tag follows the format FragmentPagerAdapter gives its pages ("android:switcher:" + pager
     * id + ":" + position). After the activity is recreated, the fragment manager already holds a
     * page under that tag, and that existing fragment is returned instead of the newly built one.
     */
    public Fragment instantiateFragment(int position, Fragment fragment) {
        //返回之前的fragment
        String tag = "android:switcher:" + viewPager.getId() + ":" + position;
        Fragment cFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (cFragment != null) return cFragment;
        return fragment;
    }


    private void addTabFragment() {
        // Codes 3, 2, 6, 9 and 8 are the same type codes that initTitleList assigns to the first
        // five tabs.
        HouseMySendFragment instance1 = HouseMySendFragment.getInstance(3, mUserId);
        HouseMySendFragment instance2 = HouseMySendFragment.getInstance(2, mUserId);
        HouseMySendFragment instance3 = HouseMySendFragment.getInstance(6, mUserId);
        HouseMySendFragment instance4 = HouseMySendFragment.getInstance(9, mUserId);
        HouseMySendFragment instance5 = HouseMySendFragment.getInstance(8, mUserId);
        SecondHandMyFragment secondHandFragment = SecondHandMyFragment.getInstance(mUserId);
        CarMyFragment instance8 = CarMyFragment.getInstance(mUserId); // 车辆
        SharecarMyReleaseFragment instance7 = SharecarMyReleaseFragment.getInstance(mUserId); // 顺风车
        InformationRecruitFragment instance6 = InformationRecruitFragment.getInstance(mUserId);
        List<Fragment> mFragmentList = new ArrayList<>();
        // Insertion order fixes each page's index, which must match tabName and the currentItem
        // switch below.
        mFragmentList.add(instantiateFragment(0, instance1));
        mFragmentList.add(instantiateFragment(1, instance2));
        mFragmentList.add(instantiateFragment(2, instance3));
        mFragmentList.add(instantiateFragment(3, instance4));
        mFragmentList.add(instantiateFragment(4, instance5));

        mFragmentList.add(instantiateFragment(5, secondHandFragment)); // 二手市场
        mFragmentList.add(instantiateFragment(6, instance8)); // 车辆
        mFragmentList.add(instantiateFragment(7, instance7)); // 顺风车
        mFragmentList.add(instantiateFragment(8, instance6));//招聘
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(myPagerAdapter);

        // 设置缓存的页面的个数
        viewPager.setOffscreenPageLimit(3);
        // 让TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.black));
        tabLayout.setTabRippleColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));
        // Maps the type code to a page index; for example, type 9 gives index 3, "生意转让". Code 3
        // and any unlisted code, including the default -1, stay on index 0.
        int currentItem = 0;
        switch (mType) {
            case 1: // 顺风车
                currentItem = 7;
                break;
            case 2:
                currentItem = 1;
                break;
            case 4: // 招聘
                currentItem = 8;
                break;
            case 5: // 车辆
                currentItem = 6;
                break;
            case 6:
                currentItem = 2;
                break;
            case 7:// 二手市场
                currentItem = 5;
                break;
            case 8:
                currentItem = 4;
                break;
            case 9:
                currentItem = 3;
                break;
        }
        // The tab selection listener is added only after this call, so the starting tab's
        // highlight is applied by hand in the loop below rather than by onTabSelected.
        viewPager.setCurrentItem(currentItem);
        // setupWithViewPager made one tab per page, and each tab gets a custom title view here;
        // onTabSelected and onTabUnselected later look up tv_title inside that view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View customView = LayoutInflater.from(mContext).inflate(R.layout.info_tablayout_title, null);
                TextView viewById = (TextView) customView.findViewById(R.id.tv_title);
                viewById.setText(tabName[i]);
                if (i == currentItem) {
                    viewById.setTextColor(SkinUtils.getInstance().getThemeColor());
                    viewById.setTypeface(Typeface.DEFAULT_BOLD);
                }
                tabAt.setCustomView(customView);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab's title takes the theme color and a bold face; onTabUnselected
                // sets it back to gray_8d and normal weight.
                View customView = tab.getCustomView();
                TextView viewById = (TextView) customView.findViewById(R.id.tv_title);
                viewById.setTextColor(SkinUtils.getInstance().getThemeColor());
                viewById.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView viewById = (TextView) customView.findViewById(R.id.tv_title);
                viewById.setTextColor(getResources().getColor(R.color.gray_8d));
                viewById.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes are only logged here; tab styling is done by the tab listener.
                OLog.e("=================position=" + position);
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



    }



    /**
     * Sets the screen title and colors it with the current theme color.
     */
    private void setTitle() {
        setTitle("我的发布");
        setTitleColor(SkinUtils.getInstance().getThemeColor());

    }


    /**
     * Builds the tab type and name pairs in the same order as tabName, then copies the names into
     * titleArray.
     */
    private void initTitleList() {
        InformationTempBean informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 3;
        informationMenuBean.name = "房屋出售";
        tempBeanList.add(informationMenuBean);

        informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 2;
        informationMenuBean.name = "房屋出租";
        tempBeanList.add(informationMenuBean);

        informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 6;
        informationMenuBean.name = "商铺出租";
        tempBeanList.add(informationMenuBean);

        informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 9;
        informationMenuBean.name = "生意转让";
        tempBeanList.add(informationMenuBean);

        informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 8;
        informationMenuBean.name = "门店转让";
        tempBeanList.add(informationMenuBean);

        informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 7; // 二手市场
        informationMenuBean.name = "二手市场";
        tempBeanList.add(informationMenuBean);

        informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 5; // 车辆
        informationMenuBean.name = "车辆";
        tempBeanList.add(informationMenuBean);

        informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 1; // 顺风车
        informationMenuBean.name = "顺风车";
        tempBeanList.add(informationMenuBean);

        informationMenuBean = new InformationTempBean();
        informationMenuBean.type = 4; // 招聘
        informationMenuBean.name = "招聘";
        tempBeanList.add(informationMenuBean);

        titleArray = new String[tempBeanList.size()];
        for (int i = 0; i < tempBeanList.size(); i++) {
            titleArray[i] = tempBeanList.get(i).name;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bindings made in setRootView; the Unbinder throws IllegalStateException if
        // unbound twice.
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
