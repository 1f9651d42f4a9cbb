/*
 * Hosts the picture-text recommendation list as a single tab page titled 全部, holding one
 * EbussinessProRecommendItemFragment created with REC_TYPE 0. initWidget sets the title and the
 * right-hand menu icon, then initView builds the fragment list before the pager adapter that reads
 * it. The count passed to onMessageNumberLisener is stored, so the title bar badge and the next
 * menu popup can show it.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.CustomViewPager;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class EbussinessProRecommendListActivity extends BaseTitleBarActivity {
    private List<View> mTabViews;
    private List<Fragment> mFragmentList;
    //消息数量
    private int msgNumber = 0;
    private TabLayout mTabLayout;
    private CustomViewPager mViewPager;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, EbussinessProRecommendListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity Context;
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_coupon_group1);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("图文推荐");
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        initView();
    }

    /**
     * 更多按键的操作
     *
     * @param view
     */
    private void showMoreItem(View view) {
        // Builds the popup from MenuUtils items 1002 and 1003 in that order; only the second gets
        // the stored msgNumber as its badge count.
        List<OMenuItem> menuItems = new ArrayList<>();
        OMenuItem searchMenu = MenuUtils.getMenuItem(1002);
        menuItems.add(searchMenu);
        OMenuItem scanMenu = MenuUtils.getMenuItem(1003);
        scanMenu.setMsgNumber(msgNumber);
        menuItems.add(scanMenu);
        TopNavMenuWindow popupView = new TopNavMenuWindow(this,
                menuItems, null);
        popupView.showPopupwindow(view);
    }

    private void initView() {
        mTabLayout = findViewById(R.id.coupon_tablayout);
        mViewPager = findViewById(R.id.coupon_viewpager);
        mTabViews = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // addFragment must run before getTab, because the tab adapter is built from mFragmentList.
        addFragment();
        getTab();

        mViewPager.setScanScroll(true);
        // The offscreen limit equals the fragment count, so every page stays alive while swiping
        // and none reloads on return.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (null == mTabViews) {
                return;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void getTab() {
        // One title per entry in mFragmentList; a fragment added in addFragment needs a matching
        // title here.
        String[] mTitles = new String[]{
                "全部"};
        DeliveryTabAdapter adapter = new DeliveryTabAdapter(getSupportFragmentManager(),
                mTitles, mFragmentList);
        mViewPager.setAdapter(adapter);
    }

    private void addFragment() {
        EbussinessProRecommendItemFragment deliveryFragment = new EbussinessProRecommendItemFragment();
        Bundle bundle = new Bundle();
        // Type 0 is the value the item fragment reads as typeId and sends with every page request.
        bundle.putInt(EbussinessProRecommendItemFragment.REC_TYPE, 0);
        deliveryFragment.setArguments(bundle);
        mFragmentList.add(deliveryFragment);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        mViewPager.removeOnPageChangeListener(listener);
        mFragmentList.clear();
        super.onDestroy();
    }

    @Override
    public void onMessageNumberLisener(int msgNum) {
        this.msgNumber = msgNum;
        if (msgNum > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }
}
