/*
 * Shows a group-buying home screen. It requests index data, builds one list page per returned type
 * inside a ViewPager with custom tabs, and rotates a ticker of recent-purchase strings above the
 * bottom area. initWidget styles the title bar and calls getData, whose answer arrives in
 * dispatchNetResponse; a usable bean goes to setData, which rebuilds the pages through setTab and
 * then starts the ticker through showRunneruserInfo. The ticker shares mWantedPosition,
 * mCountPosition, reportList and the two animations between a Timer thread and the UI thread.
 * onDestroyView stops the timer before the view fields are unbound.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbActivityIndexBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SpellGroupMainFragment extends BaseFragment {
    View mView;
    ImageView mRightMoreIv;
    RelativeLayout mRlRight;
    ImageView mSearchIv;
    ImageView mTitleTv;
    RelativeLayout mRlTitleBar;
    View mLlTitleBar;
    LoadDataView mLoadDataView;
    LinearLayout mBottomLl;
    LinearLayout mInfoLl;
    TextView mInfoTv;
    /**
     * Last bean applied by dispatchNetResponse; getShareObj reads its share fields and returns
     * null while it is still unset.
     */
    private EbActivityIndexBean mDetailBean;
    /* viewPager相关    */
    TabLayout tabLayout;

    ViewPager viewPager;
    private List<Fragment> mFragmentList;

    private List<View> mTabViews;

    private List<String> mTabTitle;

    /**
     * Index of the tab currently drawn as selected. It starts at 0 to match the first tab
     * highlighted in setTab, and onPageSelected resets that tab before moving the index.
     */
    private int current;

    Unbinder unbinder;


    /**
     * Holds the pixel value of -20dp, so it is negative (for example -40px at density 2); it is
     * applied as a negative margin on mBottomLl.
     */
    private int mDp_20;
    private Timer mWantedTimer;
    private TimerTask mWantedTimerTask;
    /**
     * Number of ticker entries, captured in initHelpWanted and used to wrap mWantedPosition back
     * to 0.
     */
    private int mCountPosition;
    /**
     * Index in reportList of the ticker entry on screen now.
     */
    private int mWantedPosition;
    private Animation inWantedAnimation;
    private Animation outWantedAnimation;
    private List<String> reportList;

    public static SpellGroupMainFragment getInstance() {
        return new SpellGroupMainFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spell_group_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mDp_20 = DensityUtils.dip2px(mContext, -20);
        mFragmentList = new ArrayList<>();
        mTabViews = new ArrayList<>();
        mTabTitle = new ArrayList<>();
        reportList = new ArrayList<>();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // 20dp in pixels, passed as the last two arguments of the gradient helper.
        int dp = DensityUtils.dip2px(mContext, 20);
        //初始化布局
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mView, 0);
        int startColor = Color.parseColor("#FE375E");
        int endColor = Color.parseColor("#951ED2");
        GradientDrawable jbRectangleShapDrawable = GradientDrawableUtils.getJBRectangleShapDrawable
                (startColor, endColor, 0, 0, 0, 0, 0, 0, 0, dp, dp);
        mLlTitleBar.setBackground(jbRectangleShapDrawable);
        // Tapping the failure view reissues the same request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // Shows the loading state, which dispatchNetResponse later swaps for content, an empty
        // view or the failure view.
        mLoadDataView.loading();
        EbussinessHelper.getEbussinessGroupIndex(this, null, 1, 0);
    }

    @Override
    protected void dispatchNetResponse(String url, int actionId, String msg, Object data) {
        // Responses for any other action id are ignored. loadSuccess runs first so the loading
        // state is cleared even when a branch below then shows no-data or failure.
        if (actionId == 1150992) {
            mLoadDataView.loadSuccess();
            // The url argument carries a status string here: "500" with an EbActivityIndexBean
            // applies it, "-1" shows a no-network toast and the retry-capable failure view, and
            // anything else shows data's text (if present) as the empty-state message.
            if ("500".equals(url)) {
                if (data != null && data instanceof EbActivityIndexBean) {
                    mDetailBean = (EbActivityIndexBean) data;
                    setData(mDetailBean);
                } else {
                    mLoadDataView.loadNoData();
                }
            } else if ("-1".equals(url)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mLoadDataView.loadFailure();
            } else {
                if (data != null) {
                    mLoadDataView.loadNoData(data.toString());
                } else {
                    mLoadDataView.loadNoData();
                }
            }
        }
    }

    private void setData(EbActivityIndexBean detailBean) {
        // All four lists are cleared so a repeated response, for example after a retry, replaces
        // the earlier tabs instead of appending to them.
        mFragmentList.clear();
        mTabTitle.clear();
        mTabViews.clear();
        reportList.clear();
        // With no types there is nothing to page through, so only the empty state is shown and the
        // ticker is left untouched.
        if (detailBean.type == null || detailBean.type.isEmpty()) {
            mLoadDataView.loadNoData();
            return;
        }
        // Only the first page gets prodlist and later pages get null; three types give three pages
        // and three titles, with prodlist handed to page 0 alone.
        if (detailBean.type != null && detailBean.type.size() > 1) {
            for (int i = 0; i < detailBean.type.size(); i++) {
                if (i == 0) {
                    mFragmentList.add(SpellGroupListFragment.getInstance(detailBean.type.get(i).getId(), detailBean.prodlist));
                } else {
                    mFragmentList.add(SpellGroupListFragment.getInstance(detailBean.type.get(i).getId(), null));
                }
                mTabTitle.add(detailBean.type.get(i).getTitle());
            }
        } else {
            // A single type gets one page and a hidden tab bar; mTabTitle stays empty, so setTab
            // adds no custom tab views.
            mFragmentList.add(SpellGroupListFragment.getInstance(detailBean.type.get(0).getId(), detailBean.prodlist));
            tabLayout.setVisibility(View.GONE);
        }
        TypeTabAdapter typeTabAdapter = new TypeTabAdapter(getChildFragmentManager(), mFragmentList);
        setTab(typeTabAdapter);
        showRunneruserInfo(detailBean);
    }

    /*设置viewPager*/
    private void setTab(TypeTabAdapter typeTabAdapter) {
        viewPager.setAdapter(typeTabAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below relies on
        // mTabTitle having exactly one entry per page whenever it is filled.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < mTabTitle.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);
            TextView txtTitle = (TextView) tabView.findViewById(R.id.txt_title);
            txtTitle.setText(mTabTitle.get(i));
            View viewTitle = tabView.findViewById(R.id.img_title);
            viewTitle.setBackgroundColor(getResources().getColor(R.color.white));
            // Tab 0 starts highlighted (white bold title, indicator visible), matching current's
            // initial 0; other tabs keep the layout's default look.
            if (i == 0) {
                viewTitle.setVisibility(View.VISIBLE);

                txtTitle.setTextColor(getResources().getColor(R.color.white));
                txtTitle.getPaint().setFakeBoldText(true);
            }
            tabLayout.getTabAt(i).setCustomView(tabView);

            mTabViews.add(tabView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the old tab at current with the faded colour and hides its indicator,
                // then highlights the new position. It records that position last so the next
                // change knows which tab to reset.
                if (mTabViews == null) {
                    return;
                }
                TextView txtCurrent = (TextView) mTabViews.get(current).findViewById(R.id.txt_title);
                txtCurrent.setTextColor(getResources().getColor(R.color.takeaway_transparent_50_withe));
                txtCurrent.getPaint().setFakeBoldText(false);
                View viewCurrent = mTabViews.get(current).findViewById(R.id.img_title);
                viewCurrent.setVisibility(View.GONE);



                TextView txtPosition = (TextView) mTabViews.get(position).findViewById(R.id.txt_title);
                txtPosition.getPaint().setFakeBoldText(true);
                txtPosition.setTextColor(getResources().getColor(R.color.white));
                View viewPosition = mTabViews.get(position).findViewById(R.id.img_title);
                viewPosition.setVisibility(View.VISIBLE);

                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showRunneruserInfo(EbActivityIndexBean detailBean) {
        // A non-empty newbuylist fills the ticker and applies the negative mDp_20 to mBottomLl's
        // bottom margin only. Otherwise the timer stops, the info row turns invisible while
        // keeping its space, and the negative margin goes on both top and bottom.
        if (detailBean.newbuylist != null && !detailBean.newbuylist.isEmpty()) {
            reportList.addAll(detailBean.newbuylist);
            if (null != reportList && !reportList.isEmpty()) {
                mInfoLl.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(mBottomLl
                        .getLayoutParams());
                bottomParams.setMargins(0, 0, 0, mDp_20);
                mBottomLl.setLayoutParams(bottomParams);
                // initHelpWanted must run before startTimer, because the timer plays
                // outWantedAnimation and startTimer reads mWantedPosition, and both are set there.
                initHelpWanted();
                startTimer();
            } else {
                stopTimer();
                LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(mBottomLl
                        .getLayoutParams());
                bottomParams.setMargins(0, mDp_20, 0, mDp_20);
                mBottomLl.setLayoutParams(bottomParams);
                mInfoLl.setVisibility(View.INVISIBLE);
            }
        } else {
            stopTimer();
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(mBottomLl
                    .getLayoutParams());
            bottomParams.setMargins(0, mDp_20, 0, mDp_20);
            mBottomLl.setLayoutParams(bottomParams);
            mInfoLl.setVisibility(View.INVISIBLE);
        }
    }

    private void initHelpWanted() {
        mCountPosition = reportList.size();
        mWantedPosition = 0;
        // UNSPECIFIED specs let the text view report its natural height even before layout. The
        // slide is 80% of that height: a 50px line gives 40, so old text moves from 0 to -40 and
        // new text from 40 to 0, each over 300ms.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mInfoTv.measure(w, h);
        int height = (int) (mInfoTv.getMeasuredHeight() * 0.8);
        outWantedAnimation = AnimationsUtils.getTranslateAnimation(0f, 0f, 0f,
                -height, 300L);
        inWantedAnimation = AnimationsUtils.getTranslateAnimation(0f, 0f,
                height, 0f, 300L);
        outWantedAnimation
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mInfoTv != null) {
                            // Advances with wrap-around, so with 3 entries the index goes 0, 1, 2,
                            // 0. The null check covers an animation that ends after unbind has
                            // cleared mInfoTv.
                            mWantedPosition += 1;
                            mWantedPosition = mWantedPosition == mCountPosition ? 0
                                    : mWantedPosition;
                            mInfoTv.setText(reportList
                                    .get(mWantedPosition));
                            mInfoTv.startAnimation(inWantedAnimation);
                        }
                    }
                });
    }

    private void stopTimer() {
        // Cancels both the task and the timer. A cancelled Timer cannot be scheduled again, so
        // startTimer always creates a fresh one.
        if (mWantedTimerTask != null) {
            mWantedTimerTask.cancel();
        }
        if (mWantedTimer != null) {
            mWantedTimer.cancel();
        }
    }

    private void startTimer() {
        stopTimer();
        // A single entry is shown statically with no timer. With two or more, the first swap comes
        // after 2000ms and then repeats every 2000ms.
        if (reportList.size() > 1) {
            mWantedTimer = new Timer();
            mWantedTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mInfoTv != null) {
                        mInfoTv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mInfoTv != null) {
                                    mInfoTv.startAnimation(outWantedAnimation);
                                }
                            }
                        });

                    }
                }
            };
            mWantedTimer.schedule(mWantedTimerTask, 2000,
                    2000);
        }
        // Shows the entry at mWantedPosition at once, which is 0 right after initHelpWanted.
        mInfoTv.setText(reportList
                .get(mWantedPosition));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before unbind so that no new ticks are scheduled once the view
        // fields are nulled.
        stopTimer();
        unbinder.unbind();
    }

    /**
     * Click handler wired by SpellGroupMainFragment_ViewBinding for the more, search, back and
     * remind views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_more_iv:
                // The menu is anchored on the whole title bar rather than on the tapped button.
                showMoreItem(mRlTitleBar);
                break;
            case R.id.search_iv:
                IntentUtils.showActivity(mContext, SpellGroupSearchActivity.class);
                break;
            case R.id.left_iv:
                getActivity().finish();
                break;
            case R.id.remind_iv:
                // The remind screen opens only from the login callback, that is, after a login
                // succeeds.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        EBussinessRemindActivity.laucnher(mContext, 1, null);
                    }
                });
                break;
        }
    }

    /**
     * 显示菜单类容
     *
     * @param view 菜单的锚点视图
     */
    private void showMoreItem(View view) {
        // The menu is built with no items and a callback that returns false; what it carries is
        // the share object, which may be null.
        ArrayList<OMenuItem> menuList = new ArrayList<OMenuItem>();
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(
                (BaseActivity) mActivity, menuList, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int curMenuID) {
                return false;
            }
        });
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // Returns null when no data has loaded, or when shareUrl or shareDesc is blank after
        // trimming. Title and image are copied without any check.
        if (mDetailBean == null) {
            return null;
        }
        if (!StringUtils.isNullWithTrim(mDetailBean.shareUrl) && !StringUtils.isNullWithTrim(mDetailBean.shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(mDetailBean.shareTitle);
            shareObj.setContent(mDetailBean.shareDesc);
            shareObj.setImgUrl(mDetailBean.shareImg);
            shareObj.setShareType(31);
            shareObj.setShareUrl(mDetailBean.shareUrl);
        }
        return shareObj;
    }
}
