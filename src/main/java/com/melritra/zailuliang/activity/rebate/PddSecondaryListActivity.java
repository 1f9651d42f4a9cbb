/*
 * Shows the products of one category split into pages, with one page per second-level category
 * when there are several. launchActivity passes the category id and title in a bundle that
 * initData reads back. initWidget then starts the list request through RebateRequestHelper with
 * the loading view showing, and dispatchNetResponse handles the reply for the request code it
 * checks. A usable reply goes to setData, which decides how many PddSecondaryListFragment pages to
 * build, and setTab attaches them to the ViewPager and styles the tab strip. The failure view's
 * callback repeats the request, so setData may run more than once and clears its lists first.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.PddCatBean;
import com.melritra.zailuliang.data.rebate.PddProdListBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

public class PddSecondaryListActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mBind;
    /**
     * Parent category id from the launch bundle. It is sent with the list request and is also used
     * for the single page when the reply has no second-level categories.
     */
    private String catId;


    /**
     * These view fields are filled when setRootView binds. They are null before that call and
     * again after onDestroy unbinds.
     */
    TabLayout tabLayout;

    View mTabLineView;

    ViewPager viewPager;

    LoadDataView mLoadDataView;

    View mPublicTitleBarLayoutStabar;

    TextView mBaseTitlebarCenterTxt;

    FrameLayout mBaseTitlebarCenterMain;
    RelativeLayout mPublicTitleBarLayout;

    //　适配器
    private List<Fragment> mFragmentList;

    /**
     * Index of the tab currently styled as selected. It starts at 0 to match the styling setTab
     * gives the first tab.
     */
    private int current;
    /**
     * Last reply that had a PddProdListBean payload.
     */
    private PddProdListBean mDetailBean;
    private List<String> mTabTitle;
    private String name;
    /**
     * Custom tab views in tab order, so a page index passed to onPageSelected finds the matching
     * view.
     */
    private List<View> mTabViews;


    /**
     * The bundle keys "catId" and "name" must match the keys initData reads with getStringExtra.
     */
    public static void launchActivity(Context mContext, String catId,String name) {
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("name", name);
        IntentUtils.showActivity(mContext, PddSecondaryListActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        // Binding has to follow setContentView because the finder searches the view tree that call
        // installs. initData depends on this order, since it writes the title into the bound
        // mBaseTitlebarCenterTxt.
        setContentView(R.layout.pdd_secondary_list_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        catId = getIntent().getStringExtra("catId");
        name = getIntent().getStringExtra("name");
        mBaseTitlebarCenterTxt.setText(name);
        // The three lists are created only here, and setData only clears them. setData therefore
        // cannot run before initData.
        mFragmentList = new ArrayList<Fragment>();
        mTabTitle = new ArrayList<String>();
        mTabViews = new ArrayList<View>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mPublicTitleBarLayoutStabar, 0);
        // Tapping the failure state sends the request again, which is why setData always starts
        // from empty lists.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // The loading state stays on screen until dispatchNetResponse handles the reply.
        mLoadDataView.loading();
        RebateRequestHelper.getPddGoodsList(PddSecondaryListActivity.this, null, 0, catId, 0);
    }

    /**
     * Picks the pages from catSecond. With three entries, three pages are built, each given its
     * own category id and a null bean, and three titles are collected for the tabs. With exactly
     * one entry, a single page gets that entry's id plus this reply's bean, and the tab strip is
     * hidden. When the list is null or empty, a single page uses this activity's catId and the
     * bean, and the tab strip is also hidden.
     */
    private void setData(PddProdListBean bean) {
        mFragmentList.clear();
        mTabTitle.clear();
        mTabViews.clear();
        if (bean.catSecond != null && bean.catSecond.size() > 1) {
            for (int i = 0; i < bean.catSecond.size(); i++) {
                if (i == 0)
                    mFragmentList.add(PddSecondaryListFragment.getInstance(bean.catSecond.get(i).catId, null));
                else
                    mFragmentList.add(PddSecondaryListFragment.getInstance(bean.catSecond.get(i).catId, null));
                mTabTitle.add(bean.catSecond.get(i).catName);
            }
        } else if (bean.catSecond != null && !bean.catSecond.isEmpty()) {
            mFragmentList.add(PddSecondaryListFragment.getInstance(bean.catSecond.get(0).catId, bean));
            tabLayout.setVisibility(View.GONE);
        } else {
            mFragmentList.add(PddSecondaryListFragment.getInstance(catId, bean));
            tabLayout.setVisibility(View.GONE);
        }
        // The adapter is built from the list filled above, so the pager holds exactly as many
        // pages as mFragmentList.
        setTab(new TypeTabAdapter(getSupportFragmentManager(), mFragmentList));
    }

    /**
     * setupWithViewPager creates one tab per adapter page. The loop then gives tab i a custom
     * view, which relies on mTabTitle holding one title per page. In the single-page cases
     * mTabTitle is empty, so no custom views are made and mTabViews stays empty.
     */
    private void setTab(final TypeTabAdapter adapter) {
        viewPager.setAdapter(adapter);
        // 定义tablayout字体大小、颜色
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mTabTitle.size(); i++) {
            //初始化自定义tab_item布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            //自定义tab_item文字显示
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtTitle.setText(mTabTitle.get(i));
            View img_title = view.findViewById(R.id.img_title);
            img_title.setBackgroundColor(getResources().getColor(R.color.base_txt_one_color));
            //自定义tab_item选中时图标
            if (i == 0) {
                img_title.setVisibility(View.VISIBLE);
                txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                txtTitle.getPaint().setFakeBoldText(true);
            }
            // getTabAt(i) finds a tab here because the tabs come from the same page count that
            // filled mTabTitle.
            tabLayout.getTabAt(i).setCustomView(view);
            mTabViews.add(view);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTabViews == null) {
                    return;
                }
                TextView txtTitle = (TextView) mTabViews.get(current).findViewById(R.id.txt_title);
                txtTitle.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                txtTitle.getPaint().setFakeBoldText(false);
                View img_title = mTabViews.get(current).findViewById(R.id.img_title);
                img_title.setVisibility(View.GONE);
                txtTitle = (TextView) mTabViews.get(position).findViewById(R.id.txt_title);
                txtTitle.getPaint().setFakeBoldText(true);
                txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                img_title = mTabViews.get(position).findViewById(R.id.img_title);
                img_title.setVisibility(View.VISIBLE);
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    @Override
    protected void dispatchNetResponse(String code, int requestCode, String message, Object data) {
        switch (requestCode) {
            // Only this request code is handled; replies for any other code are ignored.
            case 606211:
                // The loading state is cleared first. The branches below may then switch the view
                // to no-data or failure.
                mLoadDataView.loadSuccess();
                // Code "500" with a PddProdListBean payload is the only case that builds pages.
                // The same code with a null or different payload shows the empty no-data state.
                if ("500".equals(code)) {
                    if (data != null && data instanceof PddProdListBean) {
                        mDetailBean = (PddProdListBean) data;
                        setData(mDetailBean);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(code)) {//请检查网络
                    // Shows a network toast and the failure state. Retries from this state go
                    // through the callback set in initWidget.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    if (data != null) {
                        // Any other code uses data's text, when data is present, as the no-data
                        // message.
                        mLoadDataView.loadNoData(data.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in setRootView, which leaves the view fields null.
        mBind.unbind();
    }


    /**
     * The binding calls this for both title bar containers. Only the left one is handled, and it
     * closes the screen; a click on the right one does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_left_container:
                finish();
                break;
        }
    }
}
