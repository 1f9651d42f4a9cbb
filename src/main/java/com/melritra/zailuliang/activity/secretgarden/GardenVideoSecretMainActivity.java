/*
 * Hosts a two-page screen for shooting a short video or picking one, with a tab bar over a
 * CustomViewPager. Views are bound in setRootView. initWidget then reads the "from" extra and the
 * stored login object, and builds the pages only once the permission check succeeds; if it fails,
 * the activity closes. The first page's GardenVideoOpenFragment is kept in a field so that the
 * activity's flash and camera-switch buttons can drive it, and page changes show or hide those
 * controls and the swipe-back gesture. When started with a positive "from", an OK result for
 * request 1001 is passed back to the caller.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.ProductOrdinaryDetailsPagerAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 小视频拍摄主页
 */

public class GardenVideoSecretMainActivity extends BaseActivity {

    /**
     * Fields that are not private are filled by the generated view binding and set back to null by
     * its unbind.
     */
    TabLayout mTabLayout;// 标签

    CustomViewPager mViewPager;// vp

    View mRecordCameraLy;

    View mRecordPlistSelLy;

    CheckBox mRecordLedmCameraSwitch;

    CheckBox mRecordLed;

    LinearLayout mRecordLedmCameraSwitchLl;

    LinearLayout mRecordLedLl;


    View mTopTitleBarLy;

    View mTopTitleStatusBar;

    private Unbinder mUnbinder;

    private LoginBean mLoginBean;

    /**
     * Origin code read from the "from" extra, 0 when the extra is absent; it is handed to both
     * fragments and checked in onActivityResult.
     */
    private int from = 0;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, GardenVideoSecretMainActivity.class);
        // CLEAR_TOP removes any activities stacked above an existing instance in the task, and
        // NEW_TASK lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the other launcher, but it also carries the caller's origin code, so an OK result
     * for request 1001 is forwarded back.
     */
    public static void launcher(Context context, int from) {
        Intent intent = new Intent(context, GardenVideoSecretMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_videosecret_main_layout);

        //黄油儿
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        super.initStatusBar();

        //初始化导航栏
        initTitleBar();

        // Read before the permission check because the fragments created after a grant receive
        // this value.
        from = getIntent().getIntExtra("from", 0);

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        //权限检测
        permissionCheck();
    }


    private void initTitleBar() {
        // When the skin draws under the status bar, the spacer view is sized to the status bar
        // height; otherwise it is removed from layout.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            //设置状态栏高度
            mTopTitleStatusBar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            mTopTitleStatusBar.setVisibility(View.VISIBLE);
            changStatusIconCollor(false);
        } else {
            mTopTitleStatusBar.setVisibility(View.GONE);
        }
        //设置tablayout颜色
        setTopTabLayoutColor(mTabLayout);
        // Camera controls stay hidden while permission is pending; initTabLayoutAndViewPager shows
        // them once the pages exist.
        mRecordCameraLy.setVisibility(View.GONE);
    }


    /**
     * 设置顶部导航栏
     */
    public void setTopTabLayoutColor(TabLayout mTabLayout) {
        // tablayout
        if (mTabLayout != null) {
            // By TabLayout.setTabTextColors(normal, selected), white becomes the text color of
            // unselected tabs, and order_price becomes the color of the selected tab's text and of
            // the indicator.
            int selcted_color = getResources().getColor(R.color.white);
            int nomrmal_color = getResources().getColor(R.color.order_price);
            mTabLayout.setSelectedTabIndicatorColor(nomrmal_color);
            mTabLayout.setTabTextColors(selcted_color, nomrmal_color); // 设置tab选中，没选中文字的颜色
            mTabLayout.setSelectedTabIndicatorColor(nomrmal_color); // 设置选中下划线的颜色
        }
    }

    private void initTabLayoutAndViewPager() {
        String[] titles = {"拍摄", "视频"};
        List<Fragment> mFragments = new ArrayList<>();

        // Index 0 creates the shooting fragment and keeps it in gardenVideoOpenFragment, index 1
        // creates the list fragment, and each pass also adds a tab.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                this.gardenVideoOpenFragment = GardenVideoOpenFragment.newInstance(from);
                mFragments.add(gardenVideoOpenFragment);
            } else if (i == 1) {
                mFragments.add(GardenVideoPlistFragment.newInstance(from));
            }
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }

        ProductOrdinaryDetailsPagerAdapter mFragmentAdapter = new ProductOrdinaryDetailsPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setScanScroll(true);
        // A limit equal to the page count (2) keeps both fragments alive, so the camera fragment
        // is not destroyed when the user swipes to the list.
        mViewPager.setOffscreenPageLimit(titles.length);

        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set again on
        // the resulting tabs; getTabAt(1) relies on there being two pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(titles[0]);
        mTabLayout.getTabAt(1).setText(titles[1]);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The shooting page shows the camera controls and allows swipe-back; the list page
                // hides them and disables the gesture so horizontal swipes stay with the content.
                if (position == 0) {
                    mRecordCameraLy.setVisibility(View.VISIBLE);
                    getSwipeBackLayout().setEnableGesture(true);
                } else {
                    mRecordCameraLy.setVisibility(View.GONE);
                    getSwipeBackLayout().setEnableGesture(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the state for page 0 directly, because onPageSelected does not fire for the initial
        // page.
        mRecordCameraLy.setVisibility(View.VISIBLE);
        mRecordPlistSelLy.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        // Each checkbox and its surrounding layout share one case, so a tap on either runs the
        // same action.
        switch (view.getId()) {
            case R.id.garden_top_titlebar_back: {
                onBackPressed();
            }
            break;
            case R.id.record_camera_led:
            case R.id.record_camera_led_ll: {
                switchCameraLed();
            }
            break;
            case R.id.record_camera_switcher:
            case R.id.record_camera_switcher_ll: {
                switchCamera();
            }
            break;
        }
    }

    /**
     * 接受处理后台返回数据
     *
     * @param url      请求地址
     * @param id       请求类型
     * @param response 返回数据
     */
    @Override
    protected void dispatchNetResponse(String url, int id, String response, Object arg3) {
        super.dispatchNetResponse(url, id, response, arg3);
        switch (id) {
            // For request id 70145 the progress dialog is dismissed; other ids get only the base
            // handling.
            case 70145://发布视频
                cancelProgressDialog();

                url.equalsIgnoreCase("500");
                break;
        }
    }

    /**
     * Assigned only after permission is granted and the pages are built, so it stays null until
     * then; the methods below check it before use.
     */
    private GardenVideoOpenFragment gardenVideoOpenFragment;

    public void switchCamera() {

        // 切换前先关闭闪光灯
        if (mRecordLed.isChecked()) {
            // If the flash is on, it is turned off in the fragment and the checkbox is cleared
            // before switching, so the LED state does not carry over to the other camera.
            if (gardenVideoOpenFragment != null) {
                gardenVideoOpenFragment.toggleFlashMode();
            }
            mRecordLed.setChecked(false);
        }
        // 切换前后摄像头
        if (gardenVideoOpenFragment != null) {
            gardenVideoOpenFragment.switchCamera();
        }

        // After the switch, the LED checkbox is disabled for the front camera and enabled for the
        // back one.
        if (gardenVideoOpenFragment.isFrontCamera()) {
            mRecordLed.setEnabled(false);
        } else {
            mRecordLed.setEnabled(true);
        }
    }

    public void switchCameraLed() {
        //是否是前置
        if (gardenVideoOpenFragment != null && gardenVideoOpenFragment.isFrontCamera()) {
        } else {
            if (gardenVideoOpenFragment != null) {
                gardenVideoOpenFragment.toggleFlashMode();
            }
        }
    }

    //关闭view
    public void closeView() {
        // Locks paging and hides the top bar while keeping its space in the layout; openView
        // undoes both.
        mViewPager.setScanScroll(false);
        mTopTitleBarLy.setVisibility(View.INVISIBLE);
    }

    //打开view
    public void openView() {
        mTopTitleBarLy.setVisibility(View.VISIBLE);
        mViewPager.setScanScroll(true);
    }

    //------------------相机权限检测------------------

    private void permissionCheck() {
        PermissionUtils.getFixPerssion(mContext, new PermissionUtils.PermissionCallBack() {

            @Override
            public void onSucuess() {
                // Pages are built only on grant, and a refusal closes the screen, so the camera
                // fragment never exists without permission.
                initTabLayoutAndViewPager();
            }

            @Override
            public void onFailed() {
                finish();
            }
        }, null, null);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Forwards only when the result is OK, "from" is positive and the request is 1001;
            // setResult followed by finish returns the data to whoever launched this screen.
            if (from > 0) {
                if (requestCode == 1001) {
                    //处理返回
                    setResult(resultCode, data);
                    //关闭界面
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls every bound field and removes the click listeners; calling it a second
        // time would throw IllegalStateException.
        super.onDestroy();

        // 解除注册黄油刀
        mUnbinder.unbind();
    }
}
