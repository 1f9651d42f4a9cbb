/*
 * Shows the recruitment service screen: a header pager of service offers above a paged list of
 * purchase records. initWidget sizes the header, swaps the pager's scroller and builds the list
 * adapter, then starts the first load. Every request goes through getRecruitWorkServiceNotes with
 * mPage, basicId and cntFetch. Replies reach dispatchNetResponse, which hands the bean to setData.
 * cntFetch starts at 1, so the first reply also fills the header pages and VIP fields; setData
 * then drops it to 0, so later loads only add records. Selecting another header page, or a refresh
 * event, restarts paging at page 0.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitBuyServiceAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitServiceAdViewPagerAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitServiceIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitServiceSetMealRecordEntity;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.RecruitServicePagerIndicator;
import com.melritra.zailuliang.view.WindowStateViewPager;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 招聘服务
 */

public class RecruitServiceActivity extends BaseTitleBarActivity {

    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * These view fields are package-private so that RecruitServiceActivity_ViewBinding can assign
     * them, and unbind sets them back to null.
     */
    TextView recruitEtpBuyHistoryTv;
    TextView recruitEtpRementTv;
    LinearLayout recruitServiceBottomLayout;
    RelativeLayout recruitServiceTopLayout;
    WindowStateViewPager recruitServiceTopViewPager;
    RecruitServicePagerIndicator recruitServiceIndicatorLayout;
    AutoRefreshLayout recuritServiceAutolayout;
    LoadDataView recuritLoadDataView;
    /**
     * Header pager entries, refilled by setData from publish, top, down and ref in that order; the
     * same list instance is handed to each header adapter.
     */
    private List<RecruitServiceIndexBean.RecruitPublishServiceEntity> mPublishServiceList;
    private RecruitServiceAdViewPagerAdapter mServiceAdAdapter;
    /**
     * Purchase records shown in the list; the adapter holds this same instance, so setData changes
     * it in place and then notifies.
     */
    private List<RecruitServiceSetMealRecordEntity> mSetMealRecrodList;
    private RecruitBuyServiceAdapter mBuyServiceAdapter;
    /**
     * Logged-in user read from preferences; while it is null, getRecruitWorkServiceNotes sends
     * nothing.
     */
    private LoginBean mLoginBean;
    /**
     * Zero-based page index sent with each request; it only advances after a full page of 10
     * records.
     */
    private int mPage;
    /**
     * One-based index of the selected header page: onPageSelected stores position + 1, so pager
     * page 0 maps to 1.
     */
    private int basicId = 1; //请求数据
    /**
     * setData sets this to 0 after the first non-null reply, so later replies skip rebuilding the
     * header.
     */
    private int cntFetch = 1;  //1 获取广告数据，0获取笔，基本信息
    private int mVipExists;
    /**
     * Taken from the reply and passed on when the recruitment-information link is clicked.
     */
    private int mVipState;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_service_layout);
        // The layout must be set before binding, because the binder looks the views up in it; both
        // binding and EventBus registration are undone in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("招聘服务");

        setHeadViewPager();

        // Read before the first load, because the request method returns early when this is null.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mSetMealRecrodList = new ArrayList<>();
        mBuyServiceAdapter = new RecruitBuyServiceAdapter(mSetMealRecrodList);
        recuritServiceAutolayout.setItemSpacing(DensityUtils.dip2px(mContext, 1.0F));
        recuritServiceAutolayout.setAdapter(mBuyServiceAdapter);
        recuritServiceAutolayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        // Only load-more does anything here; the refresh callback is empty and the mode pulls from
        // the end.
        recuritServiceAutolayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getRecruitWorkServiceNotes();
            }
        });
        initLoadingServiceNotes();
    }

    /**
     * 设置头部Viewpager
     */
    private void setHeadViewPager() {
        int viewPagerW = BaseApplication.mScreenW;
        // Keeps a 720:270 ratio to screen width; for example, a 1080 px screen gives 270 * 1080 /
        // 720 = 405 px.
        int viewPagerH = (int) (270 * viewPagerW / 720f);
        RelativeLayout.LayoutParams topLayoutParam = (RelativeLayout.LayoutParams) recruitServiceTopViewPager.getLayoutParams();
        topLayoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        topLayoutParam.height = viewPagerH;
        recruitServiceTopViewPager.setLayoutParams(topLayoutParam);
        // The outer layout is given the same height so that it wraps the pager exactly.
        recruitServiceTopLayout.getLayoutParams().height = viewPagerH;
        mPublishServiceList = new ArrayList<>();

        setRecruitServiceViewPager();

        //反射动态改变ViewPage滑动时间
        Field viewPagerField;
        try {
            // Replaces ViewPager's private mScroller with a FixedSpeedScroller driven by
            // sInterpolator; any reflection failure is only logged, and the default scroller
            // stays.
            viewPagerField = ViewPager.class.getDeclaredField("mScroller");
            viewPagerField.setAccessible(true);
            FixedSpeedScroller interpolator = new FixedSpeedScroller(
                    recruitServiceTopViewPager.getContext(), sInterpolator);
            viewPagerField.set(recruitServiceTopViewPager, interpolator);
        } catch (NoSuchFieldException e) {
            OLog.e(e.toString());
        } catch (IllegalArgumentException e) {
            OLog.e(e.toString());
        } catch (IllegalAccessException e) {
            OLog.e(e.toString());
        }
    }

    /**
     * 设置布置Viewpager内容
     */
    private void setRecruitServiceViewPager() {
        // Called here with an empty list and again from setData on each header refill; every call
        // builds a new adapter over the same list and registers one more page-change listener.
        mServiceAdAdapter = new RecruitServiceAdViewPagerAdapter(mContext, mPublishServiceList);
        recruitServiceTopViewPager.setAdapter(mServiceAdAdapter);
        // The indicator is built for 4 dots, one per possible entry: publish, top, down and ref.
        recruitServiceIndicatorLayout.addIndicator(4);
        recruitServiceIndicatorLayout.setSelPosition(0);
        //切换Page加载相应Item数据
        recruitServiceTopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the page already loaded does nothing; for example, moving to position
                // 2 sets basicId to 3, shows loading and fetches records from page 0.
                if (basicId != position + 1) {
                    recruitServiceIndicatorLayout.setSelPosition(position);
                    basicId = position + 1;
                    recuritLoadDataView.loading();
                    mPage = 0;
                    getRecruitWorkServiceNotes();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Quintic ease-out, f(t) = (t - 1)^5 + 1, so f(0) = 0, f(1) = 1 and f(0.5) = 0.96875, which
     * means most of the slide happens early.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * Bound by the view binding to the buy-history and recruitment-information text views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recruit_etp_buy_history_tv: //购买历史
                IntentUtils.showActivity(mContext, RecruitBuyServiceRecrodActivity.class);
                break;
            case R.id.recruit_etp_rement_tv: //招聘信息
                RecruitEnterpriseRecruitmentActivity.launchRecruitmentActivity(mContext, mVipState, false);
                break;
        }
    }

    private void initLoadingServiceNotes() {
        // Resets every paging value, so the next reply rebuilds the header as well as the first
        // page of records.
        loading();
        basicId = 1;
        cntFetch = 1;
        mPage = 0;
        getRecruitWorkServiceNotes();
    }

    /**
     * 服务
     */
    private void getRecruitWorkServiceNotes() {
        if (mLoginBean == null) return;
        RecruiRequestHelper.getRecruitWorkServiceNotes(this, mLoginBean.id, mPage, basicId, cntFetch);
    }

    private RecruitServiceIndexBean serviceIndexBean;

    @Override
    protected void dispatchNetResponse(String requestCode, int requestId, String responseMsg, Object responseData) {
        super.dispatchNetResponse(requestCode, requestId, responseMsg, responseData);
        // Only this request id is handled; in every branch the list loading view is dismissed, and
        // on failure the list is told that load-more failed.
        if (requestId == 593970) { //服务列表
            // Code "500" is the success code for this request.
            if (requestCode.equals("500")) {
                loadSuccess();
                recuritLoadDataView.loadSuccess();
                recuritServiceAutolayout.onRefreshComplete();
                serviceIndexBean = (RecruitServiceIndexBean) responseData;
                setData();
            } else if (requestCode.equals("-1")) {  //失败
                recuritLoadDataView.loadSuccess();
                recuritServiceAutolayout.onLoadMoreError();
                loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
            } else {
                recuritLoadDataView.loadSuccess();
                recuritServiceAutolayout.onLoadMoreError();
                loadFailure();
            }
        }
    }

    /**
     * 设置接口数据
     */
    private void setData() {
        // A null bean shows the no-data state only on the first load; a failed later page just
        // returns.
        if (serviceIndexBean == null) {
            if (cntFetch == 1) {
                loadNoData();
            }
            return;
        }
        // ===================== 广告 ==========================
        if (cntFetch == 1) {
            // Rebuilt only from the entries that are present, so the pager can hold fewer than
            // four pages.
            mPublishServiceList.clear();
            if (serviceIndexBean.publish != null)
                mPublishServiceList.add(serviceIndexBean.publish);
            if (serviceIndexBean.top != null)
                mPublishServiceList.add(serviceIndexBean.top);
            if (serviceIndexBean.down != null)
                mPublishServiceList.add(serviceIndexBean.down);
            if (serviceIndexBean.ref != null)
                mPublishServiceList.add(serviceIndexBean.ref);
            // 公用属性
            mVipState = serviceIndexBean.vipstate;
            mVipExists = serviceIndexBean.vipexists;
            setRecruitServiceViewPager();
        }
        // ===================== 购买历史 ========================
        cntFetch = 0;
        // Page 0 replaces the list, and later pages append to it.
        if (mPage == 0) {
            mSetMealRecrodList.clear();
        }
        List<RecruitServiceSetMealRecordEntity> notes = serviceIndexBean.notes;
        if (null != notes && notes.size() > 0) {
            mSetMealRecrodList.addAll(notes);
        }
        // Fewer than 10 records ends paging; for example, 10 records move mPage from 0 to 1 and
        // allow more loads, while 7 records stop paging and leave mPage unchanged.
        if (notes == null || notes.size() < 10) {
            recuritServiceAutolayout.onLoadMoreFinish();
        } else {
            mPage++;
            recuritServiceAutolayout.onLoadMoreSuccesse();
        }
        // Shows the empty state when no records have been collected across all pages.
        if (mSetMealRecrodList.size() == 0) {
            recuritLoadDataView.loadNoData();
        }
        recuritServiceAutolayout.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent event) {
        if (null == event)
            return;
        // Other event types are ignored; this one restarts the whole load, including the header.
        if (event.mType == 1052694) {  //刷新数据
            initLoadingServiceNotes();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops refresh events from reaching
        // this activity.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
