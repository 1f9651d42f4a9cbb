/*
 * Shows a user's trips in two swipeable tabs, each page a fragment built for the user id passed in
 * the launch intent. The base class drives setup: initData reads the id, then initWidget builds
 * the title bar and the tabs. The id must be read before the tabs are built, or both fragments
 * receive null. The title bar's right icon opens a publish-type dialog, and the view bindings made
 * in setRootView are released in onDestroy.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.dialog.SharecarPubliushTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class SharecarMyTripActivity extends BaseTitleBarActivity {
    @BindView(R.id.sharecar_mytrip_tab)
    TabLayout mTitleTab;
    @BindView(R.id.sharecar_mytrip_viewpager)
    ViewPager mPager;

    private String userId;
    private Unbinder unbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_mytrip);
        unbinder=ButterKnife.bind(this);
    }

    /**
     * Starts the screen with the user id stored under the "userid" extra, which initData reads
     * back. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
     */
    public static void launcher(Context context,String userId){
        Intent intent=new Intent(context,SharecarMyTripActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid",userId);
        context.startActivity(intent);
    }
    @Override
    public void initData() {
        super.initData();
        userId=getIntent().getStringExtra("userid");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitlebar();
        initTab();
    }

    private void initTitlebar(){
        this.setTitle("我的行程");
        this.setRightIcon(SkinUtils.getInstance().getTopEditIcon());
        this.setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                SharecarPubliushTypeDialog dialog=new SharecarPubliushTypeDialog(mContext);
                dialog.show();
            }
        });
    }
    private void initTab(){
        ThemeColorUtils.setContentTabLayoutColor(mTitleTab);
        // 1 is the value of TabLayout.MODE_FIXED, so the tabs share the bar's width instead of
        // scrolling.
        int tabModeFixed = 1;
        mTitleTab.setTabMode(tabModeFixed);
        List<Fragment> fragment = new ArrayList<>();
        String[] tabCont = null;
        fragment.add(SharecarMyPublishtripFragment.getInstance(userId));
        fragment.add(SharecarMyAddtripFragment.getInstance(userId));
        // Titles pair with fragments by index: tabCont[i] labels fragment i, so both must keep the
        // same length and order.
        tabCont = new String[]{"我的发布", "我的收藏"};

        DeliveryTabAdapter adapter = new DeliveryTabAdapter(getSupportFragmentManager(), tabCont, fragment);
        mPager.setAdapter(adapter);
        mTitleTab.setupWithViewPager(mPager);

        ColorStateList stateListTextColor = StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getContentTabDColor(), SkinUtils.getInstance().getContentTabColor());

        // The loop relies on setupWithViewPager having made a tab for each fragment, because
        // getTabAt(i) returns null for an index with no tab. Each tab gets a custom view whose
        // text colour follows the state list built from the two skin colours.
        for (int i = 0; i < fragment.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.delivery_item_tab, null);
            TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab_name);
            tv_tab.setText(tabCont[i]);
            tv_tab.setTextColor(stateListTextColor);
            mTitleTab.getTabAt(i).setCustomView(view);
        }

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    private void displayData(){

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        // unbind clears mTitleTab and mPager, and a second call throws IllegalStateException.
        super.onDestroy();
        unbinder.unbind();
    }
}
