/*
 * Builds a tabbed product screen: it requests a category list, then turns each returned category
 * into a PddListFragment page in a ViewPager with custom-styled tabs. The request starts from
 * initWidget or from setUserVisibleHint, whichever first finds the view ready and the page due to
 * load. isInit stops a second start until onDestroyView resets it. dispatchNetResponse keeps the
 * result in mDetailBean and passes it to setData, which fills the three lists and hands them to
 * setTab. Search, back and more clicks arrive through onViewClicked, and the more menu shares
 * content built from mDetailBean.
 */
package com.melritra.zailuliang.activity.rebate;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.PddProdListBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class PddHomeFragment extends BaseFragment {
    /**
     * These view fields are filled by PddHomeFragment_ViewBinding when inflaterView binds this
     * fragment, and they are set back to null in onDestroyView.
     */
    View mTabLineView;
    TabLayout tabLayout;
    ViewPager viewPager;
    LoadDataView mLoadDataView;
    View mPublicTitleBarLayoutStabar;
    TextView mBaseTitlebarCenterTxt;
    ImageView mBaseTitlebarCenterIcon;
    FrameLayout mBaseTitlebarCenterMain;
    RelativeLayout mPublicTitleBarLayout;
    View mLeftLayout;
    View allTitleBar;
    /**
     * When more than one category is returned, entry i of each of these lists belongs to tab
     * position i, which onPageSelected relies on.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTabTitle;
    private List<View> mTabViews;
    /**
     * Position of the tab now styled as selected; onPageSelected restyles this tab back before
     * styling the new one.
     */
    private int current;
    // 1 隐藏返回键，2 隐藏整个标题栏
    private int from = 0;
    /**
     * isInit is true once a load has started for the current view. isVisTouser keeps the last
     * visibility hint, since that hint may arrive before the views exist.
     */
    private boolean isInit;
    private boolean isVisTouser;
    /**
     * Last successful response; it stays null until then, which getShareObj treats as nothing to
     * share.
     */
    private PddProdListBean mDetailBean;
    private Unbinder mBind;

    public static PddHomeFragment getInstance() {
        return getInstance(0);
    }

    public static PddHomeFragment getInstance(int type) {
        PddHomeFragment pddHomeFragment = new PddHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        pddHomeFragment.setArguments(bundle);
        return pddHomeFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdd_home_activity, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            from = getArguments().getInt("from");
        }

        mFragmentList = new ArrayList<>();
        mTabTitle = new ArrayList<>();
        mTabViews = new ArrayList<>();
    }


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        if (from == 1) {
            mLeftLayout.setVisibility(View.GONE);
        } else if (from == 2) {
            allTitleBar.setVisibility(View.GONE);
        } else {
            mLeftLayout.setVisibility(View.VISIBLE);
        }
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mPublicTitleBarLayoutStabar, 0);

        int dp20 = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        int bg = getResources().getColor(R.color.base_bg_color);
        GradientDrawable sBgGradient = GradientDrawableUtils.getRectangleShapDrawable(bg, 0, 0, 0, 0, dp20, dp20, dp20, dp20);
        mBaseTitlebarCenterMain.setBackgroundDrawable(sBgGradient);

        // The retry action on the failure view, shown after a no-network response, simply repeats
        // the request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });

        // Loads at once on first setup unless from is 2 and no visible hint has come yet; in that
        // case setUserVisibleHint starts the load later. Example: from 0 loads at once, from 2
        // waits until isVisTouser is true.
        if (!isInit) {
            if (isVisTouser || from != 2) { // 底部和打开了，进行网络请求
                isInit = true;
                getData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        // mLoadDataView is null before the views are bound, so a hint that arrives that early only
        // records visibility and leaves the load to initWidget.
        if (!isInit && isVisibleToUser && mLoadDataView != null) { // 未刷新过,对用户可见
            isInit = true;
            getData();// 请求数据
        }
    }

    private void getData() {
        // Puts the load view into its loading state before sending the list request;
        // dispatchNetResponse clears it with loadSuccess when a response with request code 606211
        // arrives.
        mLoadDataView.loading();
        RebateRequestHelper.getPddGoodsList(this, null, 0, "0", 0);
    }

    /**
     * All three lists are rebuilt from scratch on every call, so a repeated load replaces the old
     * pages instead of adding to them.
     */
    private void setData(PddProdListBean detailBean) {
        mFragmentList.clear();
        mTabTitle.clear();
        mTabViews.clear();
        // With two or more categories, each category gets its own page and tab title, and only the
        // first page receives the whole bean while the rest get null. Example: three categories
        // give three pages and three titles, with the bean passed to page 0 only.
        if (detailBean.cat != null && detailBean.cat.size() > 1) {
            for (int i = 0; i < detailBean.cat.size(); i++) {
                if (i == 0) {
                    mFragmentList.add(PddListFragment.getInstance(detailBean.cat.get(i).catId, detailBean));
                } else {
                    mFragmentList.add(PddListFragment.getInstance(detailBean.cat.get(i).catId, null));
                }
                mTabTitle.add(detailBean.cat.get(i).catName);
            }
        } else if (detailBean.cat != null && !detailBean.cat.isEmpty()) {
            mFragmentList.add(PddListFragment.getInstance(detailBean.cat.get(0).catId, detailBean));
            tabLayout.setVisibility(View.GONE);
        } else {
            mLoadDataView.loadNoData();
            tabLayout.setVisibility(View.GONE);
        }
        TypeTabAdapter adapter = new TypeTabAdapter(getChildFragmentManager(), mFragmentList);
        setTab(adapter);
    }

    private void setTab(TypeTabAdapter adapter) {
        viewPager.setAdapter(adapter);
        // set tabLayout
        tabLayout.setupWithViewPager(viewPager);
        // set tab layout
        for (int i = 0; i < mTabTitle.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView textView = view.findViewById(R.id.txt_title);
            textView.setText(mTabTitle.get(i));
            View imgView = view.findViewById(R.id.img_title);
            if (i == 0) {
                imgView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.getPaint().setFakeBoldText(true);
            }
            tabLayout.getTabAt(i).setCustomView(view);
            mTabViews.add(view);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected styling from the tab at current to the new position, then
                // records that position. Both indexes read mTabViews, so the list must hold one
                // view per page.
                if (mTabViews == null) return;
                TextView textView = mTabViews.get(current).findViewById(R.id.txt_title);
                textView.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.getPaint().setFakeBoldText(false);
                mTabViews.get(current).findViewById(R.id.img_title).setVisibility(View.GONE);

                TextView newTextView = mTabViews.get(position).findViewById(R.id.txt_title);
                newTextView.getPaint().setFakeBoldText(true);
                newTextView.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                newTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                mTabViews.get(position).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void dispatchNetResponse(String backCode, int requestCode, String responseStr, Object resultObj) {
        // Only the response for request code 606211 is handled here; responses with other request
        // codes are ignored.
        if (requestCode == 606211) { // 数据请求
            // loadSuccess runs first for every outcome and clears the loading state; each branch
            // below may then switch the view to no-data or failure.
            mLoadDataView.loadSuccess();
            if ("500".equals(backCode)) { // 请求成功
                if (resultObj != null && resultObj instanceof PddProdListBean) {
                    mDetailBean = (PddProdListBean) resultObj;
                    setData(mDetailBean);
                } else {
                    mLoadDataView.loadNoData();
                }
            } else if ("-1".equals(backCode)) { // 没网络
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mLoadDataView.loadFailure();
            } else { // 数据请求失败
                if (resultObj != null) {
                    mLoadDataView.loadNoData(resultObj.toString());
                } else { // 请求失败，返回为空
                    mLoadDataView.loadNoData();
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isInit lets the next view created for this fragment load again from initWidget.
        mBind.unbind();
        isInit = false;
    }

    /**
     * Called by the click listeners that PddHomeFragment_ViewBinding attaches to the search area,
     * the back button and the more button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_center_main: // 搜索
                RebateSearchActivity.launch(mContext, 202);
                break;
            case R.id.base_titlebar_left_container: // 返回键
                getActivity().finish();
                break;
            case R.id.base_titlebar_right_container: // 点击更多
                showMoreItem(view);
                break;
        }
    }

    private void showMoreItem(View view) {
        // from 1 opens the share menu popup. Any other value opens the top navigation menu with an
        // empty item list and a callback that always returns false. Both popups carry the same
        // share object.
        if (from == 1) {
            ShareMenuListPopWindow shareMenuListPopWindow = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
            shareMenuListPopWindow.setmShareObj(getShareObj());
            shareMenuListPopWindow.showPopupwindow(view);
        } else {
            ArrayList<OMenuItem> menuList = new ArrayList<>();

            TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuList, new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int position) {
                    return false;
                }
            }, false, false, true);
            topNavMenuWindow.setmShareObj(getShareObj());
            topNavMenuWindow.showPopupwindow(view);
        }
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // 数据未加载成功时没有分享内容
        if (mDetailBean == null) {
            return null;
        }
        // A share object is built only when StringUtils.isNullWithTrim reports neither shareUrl
        // nor shareDesc as empty. Title and image are copied without checks, and otherwise null is
        // returned.
        if (!StringUtils.isNullWithTrim(mDetailBean.shareUrl) && !StringUtils.isNullWithTrim(mDetailBean.shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(mDetailBean.shareTitle);
            shareObj.setContent(mDetailBean.shareDesc);
            shareObj.setImgUrl(mDetailBean.shareImg);
            shareObj.setShareType(33);
            shareObj.setShareUrl(mDetailBean.shareUrl);
        }
        return shareObj;
    }
}
