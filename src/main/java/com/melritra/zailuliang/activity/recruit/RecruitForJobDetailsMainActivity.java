/*
 * Shows a swipeable series of job details, one page per job id, and grows that series by asking
 * for more ids over EventBus. The launcher packs ids, start position and paging values into a
 * Bundle; initWidget reads them back, and the pager adapter builds one details fragment per id.
 * Each fragment reports its loaded details through oncallBack into a map keyed by job id, and the
 * share menu, poster share and report actions read that map for the current page. Near the end of
 * a full list a request event is posted, and a matching reply event appends ids and refreshes the
 * adapter.
 */
package com.melritra.zailuliang.activity.recruit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitWorkDetailsBean;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitForJobDetailsMainActivity extends BaseTitleBarActivity {

    /**
     * Bundle keys written by launchForJobDetails and read back in initWidget; both sides must use
     * the same keys.
     */
    private static final String JOB_LIST = "jobs";    // 职位列表
    private static final String JOB_POSITION = "jobposition";    // 选中position
    private static final String JOB_PAGE = "page";
    private static final String JOB_PAGECOUNT = "pagecount";
    private static final String JOB_LOADFROM = "loadfrom";

    ViewPager mViewPager;

    NewsTabFragmentAdapter mFragmentPagerAdapter;

    private Unbinder mUnbinder;
    private List<String> mJobIdList;
    private int selPosition;
    private LoginBean mLoginBean;
    private String userId;
    private TopNavMenuWindow menuWindow;
    /**
     * Filled only by oncallBack; share, poster and report act on a page only after its fragment
     * has reported details here, and a repeated job id replaces the earlier entry.
     */
    private Map<String, RecruitWorkDetailsBean> mRecruitWorkDetailsBeanMap = new HashMap<>(); // 职位详情数据
    private int mPage;
    private int mPagecount;

    /**
     * The id becomes a one-item list at position 0 with page, page size and source all 0, so the
     * page-size check in onPageSelected is false and no more ids are ever requested.
     */
    public static void launchForJobDetails(Context mContext, String jobId) {
        ArrayList<String> jobIds = new ArrayList<>();
        jobIds.add(jobId);
        launchForJobDetails(mContext, jobIds, 0, 0, 0, 0);
    }

    /**
     * 跳转页面
     *
     * @param ids          要操作的IDs
     * @param selposition  当前的位置
     * @param mPage        当前页码
     * @param mPagecount   每页大小
     * @param mLoadMoreFor 判断是哪里加载更多
     */
    public static void launchForJobDetails(Context mContext, ArrayList<String> ids, int selposition, int mPage, int mPagecount, int mLoadMoreFor) {
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList(JOB_LIST, ids);
        mBundle.putInt(JOB_POSITION, selposition);
        mBundle.putInt(JOB_PAGE, mPage);
        mBundle.putInt(JOB_PAGECOUNT, mPagecount);
        mBundle.putInt(JOB_LOADFROM, mLoadMoreFor);
        IntentUtils.showActivity(mContext, RecruitForJobDetailsMainActivity.class, mBundle, 1);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_forjob_details_main_layout);
        // onDestroy undoes both the view binding and the EventBus registration made here.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("============================================recruit=============================2");
        setTitle("职位详情");
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View mView) {
                OLog.e("============================================recruit============222=================2");
                showMenuDialog(mView);
            }
        });
        setRight1Icon(SkinUtils.getInstance().getTopHelpIcon());
        setmOnRightClickListener1(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View mView) {
                goReport();
            }
        });

        // The id list must be read before initViewPager, because the adapter's getCount and
        // getItem index into it.
        mJobIdList = getIntent().getStringArrayListExtra(JOB_LIST);
        selPosition = getIntent().getIntExtra(JOB_POSITION, 0);
        mPage = getIntent().getIntExtra(JOB_PAGE, 0);
        // The default of 10 applies only when the extra is absent; launchForJobDetails always
        // writes it, so the single-job launcher leaves the page size at 0.
        mPagecount = getIntent().getIntExtra(JOB_PAGECOUNT, 10);
        mLoadFrom = getIntent().getIntExtra(JOB_LOADFROM, 0);

        // Clamps a start position past the end to the last index, e.g. position 5 with three ids
        // becomes 2.
        if (selPosition > mJobIdList.size() - 1) {
            selPosition = mJobIdList.size() - 1;
        }
        // 判断是否登录
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        setUserIdInfo();
        initViewPager();
    }

    private void initViewPager() {
        mFragmentPagerAdapter = new NewsTabFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby details are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 接近列表末尾且当前页已满时请求下一页
                if (mPagecount > 0 && mJobIdList.size() % mPagecount == 0 && position + 5 >= mJobIdList.size()) {
                    RecruitForJobEvent mEvent = new RecruitForJobEvent(1052932);
                    mEvent.loadfrom = mLoadFrom;
                    mEvent.cpage = mPage;
                    mEvent.pagecount = mPagecount;
                    EventBus.getDefault().post(mEvent);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A page to the right exists only when the position is below the last index, and only then
        // is the nudge animation scheduled 800 ms later.
        mViewPager.setCurrentItem(selPosition);
        if (mJobIdList != null && selPosition < mJobIdList.size() - 1) {
            mMainLoopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstAutoScroll();
                }
            }, 800);
        }
    }

    /**
     * fragment 传回数据
     *
     * @param mBean
     */
    public void oncallBack(RecruitWorkDetailsBean mBean) {
        // Null beans are ignored; the bean's jobid is the key, matching the ids that the menu,
        // share and report code look up.
        if (mBean != null) {
            mRecruitWorkDetailsBeanMap.put(mBean.jobid, mBean);
        }
    }

    /**
     * Builds each page on demand from the id at that position; because getCount reads the live
     * list, notifyDataSetChanged after new ids arrive adds pages without replacing the adapter.
     */
    public class NewsTabFragmentAdapter extends FragmentStatePagerAdapter {

        private FragmentManager fm;

        public NewsTabFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return RecruitForJobDetailsFragment.getInstance(mJobIdList.get(position));
        }

        @Override
        public int getCount() {
            return mJobIdList.size();
        }
    }


    /**
     * 第一个自动滑动
     */
    private void firstAutoScroll() {
        // Scrolls the pager by a quarter of the screen width and back, each half taking 500 ms; on
        // a 1080-pixel-wide screen the offset runs from 0 to 270 and back to 0.
        float mCutLength = DensityUtils.getScreenW(mContext) / 4f;
        int mTime = 500;
        final ValueAnimator mAnimatorLeft = ValueAnimator.ofFloat(0, mCutLength);
        mAnimatorLeft.setDuration(mTime);
        mAnimatorLeft.setStartDelay(0);

        final ValueAnimator mAnimatorRight = ValueAnimator.ofFloat(mCutLength, 0);
        mAnimatorLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each update checks isDestoryed so the animation stops moving the pager once the
                // activity is gone.
                if (isDestoryed()) {
                    return;
                }
                float value = (float) valueAnimator.getAnimatedValue();
                mViewPager.scrollTo((int) value, 0);
            }
        });
        // The return animation starts when the first one ends, so the two run in sequence; its
        // setup below runs in this same call, before the first animation can end.
        mAnimatorLeft.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (isDestoryed()) {
                    return;
                }
                mAnimatorRight.start();
            }
        });
        mAnimatorLeft.start();

        mAnimatorRight.setDuration(mTime);
        mAnimatorRight.setStartDelay(0);
        mAnimatorRight.setRepeatCount(0);
        mAnimatorRight.setRepeatMode(ValueAnimator.RESTART);
        mAnimatorRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (isDestoryed()) {
                    return;
                }
                float value = (float) valueAnimator.getAnimatedValue();
                mViewPager.scrollTo((int) value, 0);
            }
        });
    }

    /**
     * 显示menu框
     */
    private void showMenuDialog(View mView) {
        menuWindow = new TopNavMenuWindow(RecruitForJobDetailsMainActivity.this, null, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem mObj, int position) {
                // Only the item of type 1029 is handled: it opens the poster share for the current
                // page's cached details, and the window closes even when no details are cached
                // yet.
                if (mObj.getType() == 1029) {
                    int pagePositon = mViewPager.getCurrentItem();
                    if (mJobIdList != null && pagePositon < mJobIdList.size()) {
                        String mJobId = mJobIdList.get(pagePositon);
                        if (mRecruitWorkDetailsBeanMap.containsKey(mJobId)) {
                            RecruitWorkDetailsBean mBean = mRecruitWorkDetailsBeanMap.get(mJobId);
                            if (mBean != null) {
                                PosterImageShareActivity.launcher(mContext, mBean);
                            }
                        }
                    }
                    menuWindow.dismiss();
                }
                return false;
            }
        }, 2, true);
        // getShareObj returns null while the current job's details have not arrived, so the window
        // then gets no share data.
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(mView);
    }

    private void goReport() {
        // Reports the job on the current page only once its details are cached; before that the
        // click does nothing.
        int pagePositon = mViewPager.getCurrentItem();
        if (mJobIdList != null && pagePositon < mJobIdList.size()) {
            String mJobId = mJobIdList.get(pagePositon);
            if (mRecruitWorkDetailsBeanMap.containsKey(mJobId)) {
                RecruitWorkDetailsBean mBean = mRecruitWorkDetailsBeanMap.get(mJobId);
                if (mBean != null) {
                    ReportActivity.launcher(this, mBean.jobid, ReportFromType.RECRUIT.findByType());
                }
            }
        }
    }


    /**
     * Assembles menu entries 1002, 1003, 1007 and 1017 in that order, attaching the stored message
     * count to entry 1003; the first two are added only when MenuUtils returns them.
     */
    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> mList = new ArrayList<OMenuItem>();
        OMenuItem mItem = MenuUtils.getMenuItem(1002);
        OMenuItem mMsgItem = MenuUtils.getMenuItem(1003);
        mMsgItem.setMsgNumber(msgNumber);
        if (mItem != null) {
            mList.add(mItem);
        }
        if (mMsgItem != null) {
            mList.add(mMsgItem);
        }
        mList.add(MenuUtils.getMenuItem(1007));
        mList.add(MenuUtils.getMenuItem(1017));
        return mList;
    }

    private int msgNumber = 0;

    @Override
    public void onMessageNumberLisener(int number) {
        msgNumber = number;
        if (msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    private ShareObj getShareObj() {
        int pagePositon = mViewPager.getCurrentItem();
        if (mJobIdList != null && pagePositon < mJobIdList.size()) {
            String mJobId = mJobIdList.get(pagePositon);
            if (mRecruitWorkDetailsBeanMap.containsKey(mJobId)) {
                RecruitWorkDetailsBean mBean = mRecruitWorkDetailsBeanMap.get(mJobId);
                if (mBean != null) {
                    ShareObj mShareObj = new ShareObj();
                    // A blank share title falls back to the job title, while a blank share text
                    // leaves the content unset; the object is tagged with type 24 and the job id
                    // as text.
                    if (StringUtils.isNullWithTrim(mBean.shareTitle)) {
                        mShareObj.setTitle(mBean.title);
                    } else {
                        mShareObj.setTitle(mBean.shareTitle);
                    }
                    if (!StringUtils.isNullWithTrim(mBean.shareTxt)) {
                        mShareObj.setContent(mBean.shareTxt);
                    }
                    mShareObj.setShareUrl(mBean.shareUrl);
                    mShareObj.setShareType(24);
                    mShareObj.setImgUrl(mBean.sharePic);
                    mShareObj.setShareId(String.valueOf(mBean.jobid));
                    return mShareObj;
                }
            }
        }
        // Null when the list is missing, the page index is out of range or the job's details are
        // not cached.
        return null;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 获取用户id
     */
    private void setUserIdInfo() {
        if (mLoginBean != null) {
            userId = mLoginBean.id;
        }
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestId, String responseString, Object response) {
        super.dispatchNetResponse(responseCode, requestId, responseString, response);
        // Request 593926 maps code "500" to loadSuccess, "-1" to a no-network message and any
        // other code to a message parsed from the response text, with a default loading-failure
        // text.
        switch (requestId) {
            case 593926:
                if (responseCode.equals("500")) {
                    loadSuccess();
                } else if (responseCode.equals("-1")) {
                    loadFailure(TipStringUtils.noNetworkCheckNetwork());
                } else {
                    responseString = Util.parseJsonMsgLabel(RecruitForJobDetailsMainActivity.this, TipStringUtils.getLoadingFaulure(), responseString);
                    loadFailure(responseString);
                }
                break;
            // Request 593927 closes the progress dialog for every outcome, then shows no-network
            // as a short toast or hands other failures to parseJsonMsg.
            case 593927:
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    RecruitCollectApplyBean collectApply = (RecruitCollectApplyBean) response;


                } else if (responseCode.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
                }
                break;

        }
    }

    private int mLoadFrom;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops reply events from reaching a destroyed activity, and unbinding
        // releases the views bound in setRootView.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }


    /**
     * Delivered on the main thread, so the list change and adapter refresh run on the same thread
     * as the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(RecruitForJobEvent mEvent) {
        if (mEvent == null) {
            return;
        }
        switch (mEvent.type) {
            case 1052933:
                // Replies apply only when their source matches the one this screen was launched
                // with, so paging for another list is ignored. With 20 ids and a reply of 10 more,
                // the list becomes 30, page and page size take the reply's values, and the pager
                // gains ten pages.
                if (mEvent.ids != null && mLoadFrom == mEvent.loadfrom) {
                    mJobIdList.addAll(mEvent.ids);
                    mPagecount = mEvent.pagecount;
                    mPage = mEvent.cpage;
                    mFragmentPagerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
