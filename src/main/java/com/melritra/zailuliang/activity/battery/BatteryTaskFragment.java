/*
 * Shows a task-hall screen: a collapsing header image with a scrolling report strip, a row of sort
 * and filter controls, and a two-page pager whose child fragments list tasks. initData builds the
 * tabs and sizes the header, and initWidget wires pull-to-refresh and the app bar and then issues
 * the first request. Every fetch goes through getData, using the current task type, order type and
 * the two static page counters. The reply comes back through dispatchNetResponse, which fills the
 * header and passes the bean to both child fragments through setData. Sort clicks, filter choices
 * and pull-to-refresh change that shared query state and then fetch again.
 */
package com.melritra.zailuliang.activity.battery;

import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.battery.BatteryTaskRewardAdapter;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.TaskHallBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.enums.BatteryTaskTypeBySort;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.battery.BatteryRecommendDialog;
import com.melritra.zailuliang.view.popwindow.BatterySortWindow;
import com.melritra.zailuliang.widget.LimitScrollerView;
import com.melritra.zailuliang.widget.NoScrollViewPager;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout views are bound by ButterKnife in inflaterView and released in onDestroyView, so any view
 * field is only usable between those two calls.
 */
public class BatteryTaskFragment extends BaseFragment {

    @BindView(R.id.item_screen_layout)
    LinearLayout mItemScreenLayout;
    @BindView(R.id.default_tv)
    TextView mDefaultTv;
    @BindView(R.id.heat_tv)
    TextView mHeatTv;
    @BindView(R.id.heat_iv)
    ImageView mHeatIv;
    @BindView(R.id.brokerage_tv)
    TextView mBrokerageTv;
    @BindView(R.id.brokerage_iv)
    ImageView mBrokerageIv;
    @BindView(R.id.recommend_tv)
    TextView mRecommendTv;
    @BindView(R.id.tasks_type_tv)
    TextView mTasksTypeTv;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.delivery_tab)
    TabLayout mDeliveryTab;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.txt_info)
    LimitScrollerView mInfoTv;
    @BindView(R.id.info_cv)
    CardView mInfoCv;
    @BindView(R.id.img_tv)
    View mImgTv;
    @BindView(R.id.img_iv)
    ImageView mImgIv;
    @BindView(R.id.load_data_view)
    LoadDataView loadDataView;
    @BindView(R.id.topic_detail_titlebar)
    View mTopicDetailTitlebar;
    @BindView(R.id.topic_detail_titlebar_ly)
    LinearLayout mTopicDetailTitlebarLy;

    AppBarLayout mAppBarLayout;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    @BindView(R.id.coor_layout)
    CoordinatorLayout mCoorLayout;
    @BindView(R.id.fl_inner)
    RelativeLayout mFlInner;
    @BindView(R.id.pull_to_refresh_bgimage)
    ImageView mPullToRefreshBgimage;
    @BindView(R.id.header_image)
    ImageView mHeaderImage;
    @BindView(R.id.hint)
    TextView mHint;

    /**
     * setToolbarAlpha returns at once while titleBarBg is null, and mTitleTv is only touched after
     * that check.
     */
    View titleBarBg;
    TextView mTitleTv;

    /**
     * Duration in milliseconds of one 0 to 720 degree spin of the refresh header image.
     */
    private static final int ROTATION_ANIMATION_DURATION = 1200;
    private static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    private List<Fragment> mFragmentList;
    private ArrayList<String> mTabTitle;
    private BatteryTaskIngFragment mIngFragment;
    private BatteryTaskEndFragment mEndFragment;
    private LoginBean mLoginBean;
    private TaskHallBean mTaskHallBean;
    private int mHeight;
    /**
     * Sort order sent with each request; 1 is the default, and setText maps values 1 to 6 onto the
     * highlighted sort label and arrow.
     */
    public int mOrderType = 1;
    /**
     * Static, so the value is shared by every instance of this class; zero marks a first-page
     * load, which gates header updates, no-data views and failure views.
     */
    public static int mIngPage;
    public static int mEndPage;
    public int mTaskType = 0;
    /**
     * Set by the app bar offset listener when the bar is fully collapsed; the type filter click
     * reads it to decide whether the popup can open at once.
     */
    private boolean isCollapsed = false;
    private int mThemeColor;
    private Drawable themeBack;
    private Drawable mHelpIcon;
    private GradientDrawable mShapDrawable;
    private List<View> mTabViews = new ArrayList<>();
    private List<TaskHallBean.ReportBean> reportList;
    /**
     * Rotation matrix applied to the header image while the user pulls; resetImageRotation clears
     * it back to identity.
     */
    private Matrix mHeaderImageMatrix;
    private RotateAnimation mRotateAnimation;
    /**
     * Centre of the header drawable in its own pixels, used as the pivot for the pull rotation.
     */
    private float mRotationPivotX, mRotationPivotY;
    /**
     * Marks a fetch started by pull-to-refresh, so the response handler knows it must stop the
     * spinner and reset the header image.
     */
    private boolean ispullrefresh;
    /**
     * Index of the currently highlighted tab; onPageSelected uses it to un-style the previous tab
     * before highlighting the new one.
     */
    private int mPosition;

    public BatteryTaskFragment() {

    }

    public static BaseFragment getInstance() {
        return new BatteryTaskFragment();
    }

    Unbinder unbinder;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the base fragment returns this view to the framework
        // to attach.
        View view = inflater.inflate(R.layout.battery_task_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds one shape drawable that is reused later: the offset listener swaps back to it
        // whenever the app bar is not fully collapsed.
        mShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.white), DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 10), 0, 0);
        mDeliveryTab.setBackground(mShapDrawable);
        mThemeColor = SkinUtils.getInstance().getThemeColor();

        mIvRight.setImageDrawable(SkinUtils.getInstance().getTopHelpWhiteIcon());
        mIvRight.setVisibility(View.VISIBLE);

        themeBack = getResources().getDrawable(R.drawable.eb_prod_back_white_img);
        // setTint only exists from API 21, so older devices fall back to a SRC_IN color filter
        // with the same theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            themeBack.setTint(SkinUtils.getInstance().getThemeColor());
        } else {
            themeBack.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
        mHelpIcon = SkinUtils.getInstance().getTopHelpIcon();
        // The help icon comes from the skin and can be null; in that case it is left untinted, and
        // setToolbarAlpha will set a null image.
        if (mHelpIcon != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mHelpIcon.setTint(SkinUtils.getInstance().getThemeColor());
            } else {
                mHelpIcon.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
            }
        }

        mFragmentList = new ArrayList<>();
        mTabTitle = new ArrayList<>();

        mTabTitle.add("推广中的任务");
        mTabTitle.add("已完成的任务");


        // Index 0 gets the in-progress fragment and index 1 the finished one, so list order
        // matches the two tab titles and setData can address each fragment by field.
        for (int i = 0; i < mTabTitle.size(); i++) {
            if (i == 0) {
                mIngFragment = BatteryTaskIngFragment.getInstance();
                mFragmentList.add(mIngFragment);
            } else {
                mEndFragment = BatteryTaskEndFragment.getInstance();
                mFragmentList.add(mEndFragment);
            }
        }

        // Paging by swipe is disabled, so pages change only through tab taps.
        mViewpager.setNoScroll(true);
        TypeTabAdapter adapter = new TypeTabAdapter(getChildFragmentManager(), mFragmentList);
        mViewpager.setAdapter(adapter);
        // setupWithViewPager recreates the tabs from the adapter, so the custom tab views below
        // must be attached after this call or they would be replaced.
        mDeliveryTab.setupWithViewPager(mViewpager);
        //add tab custom view
        for (int i = 0; i < mTabTitle.size(); i++) {

            // Each tab gets an inflated layout with a title and an underline bar. Only tab 0
            // starts highlighted, matching the initial mPosition of 0.
            View tab = LayoutInflater.from(mContext).inflate(R.layout.battery_task_tab_item, null);
            TextView title = (TextView) tab.findViewById(R.id.txt_title);
            title.setText(mTabTitle.get(i));

            View tag = tab.findViewById(R.id.img_title);
            tag.setBackgroundColor(mThemeColor);

            if (i == 0) {
                tag.setVisibility(View.VISIBLE);
                title.setTextColor(mThemeColor);
            }
            mDeliveryTab.getTabAt(i).setCustomView(tab);
            mTabViews.add(tab);
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page callback arriving after the bound views have been
                // released.
                if (mDeliveryTab == null) return;
                TextView title = mTabViews.get(mPosition).findViewById(R.id.txt_title);
                title.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                mTabViews.get(mPosition).findViewById(R.id.img_title).setVisibility(View.GONE);

                title = mTabViews.get(position).findViewById(R.id.txt_title);
                title.setTextColor(mThemeColor);
                mTabViews.get(position).findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                mPosition = position;

                // The sort and filter row applies only to the first page, so it is hidden on the
                // finished-tasks page.
                if (position == 0) {
                    mItemScreenLayout.setVisibility(View.VISIBLE);
                } else {
                    mItemScreenLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both page counters are reset here because they are static and may still hold values from
        // an earlier instance.
        mIngPage = 0;
        mEndPage = 0;
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        int zip = 888;
        int scrW = 1080;
        // Scales the header to an 888:1080 aspect of screen width; for example, a 720 px wide
        // screen gives 720 * 888 / 1080 = 592 px.
        int height = (int) (DensityUtils.getScreenW2(mContext) * zip / (double) scrW);
        mImgTv.getLayoutParams().height = height;
        mImgTv.getLayoutParams().width = DensityUtils.getScreenW2(mContext);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mTopicDetailTitlebar, 0);
        // With a translucent status bar, the collapsed header must also cover the status bar
        // height, so both the minimum height and the fade distance mHeight subtract it. The info
        // card is pushed down by the same amount.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mImgTv.setMinimumHeight(DensityUtils.dip2px(mContext, 50) + (DensityUtils.getStatusHeight(mContext)));
            mHeight = height - DensityUtils.dip2px(mContext, 50) - (DensityUtils.getStatusHeight(mContext));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mInfoCv.getLayoutParams();
            lp.setMargins(DensityUtils.dip2px(mContext, 15), DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 55), 0, 0);
        } else {
            mImgTv.setMinimumHeight(DensityUtils.dip2px(mContext, 50));
            mHeight = height - DensityUtils.dip2px(mContext, 50);
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initAppBar();
        // The loading view is shown before the first request; the failure callback below repeats
        // the same two steps as a retry.
        loadDataView.loading();
        setText(mOrderType);
        getData();
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                loadDataView.loading();
                getData();
            }
        });
    }

    private void getData() {
        // A logged-out user is sent as an empty id rather than skipping the request.
        if (mLoginBean != null) {
            BatteryRequestHelper.getTaskHall(BatteryTaskFragment.this, mLoginBean.id, mTaskType, mOrderType, mIngPage, mEndPage);
        } else {
            BatteryRequestHelper.getTaskHall(BatteryTaskFragment.this, "", mTaskType, mOrderType, mIngPage, mEndPage);
        }
    }

    /**
     * Sets up the pull-to-refresh header and the app bar listener. The rotation pivot is read from
     * the header image's drawable, so the layout must give that image a drawable.
     */
    private void initAppBar() {
        // Create the initial rotate animation for the progress View
        mRotateAnimation = new RotateAnimation(0, 720.0f, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        // Linear interpolation with infinite restart keeps the spinner at a constant speed for as
        // long as a refresh runs.
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mHint.setText("下拉刷新...");
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        mRotationPivotX = Math.round(mHeaderImage.getDrawable().getIntrinsicWidth() / 2f);
        mRotationPivotY = Math.round(mHeaderImage.getDrawable().getIntrinsicHeight() / 2f);
        // onMove rotates the header image in step with the pull, onNormal and onLoose swap the
        // hint text, and onRefresh starts the spin and refetches.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onMove(float scale) {
                onPullImpl(scale);
            }

            @Override
            public void onNormal() {
                mHint.setText("下拉刷新...");
            }

            @Override
            public void onLoose() {
                mHint.setText("释放即可刷新...");
            }

            @Override
            public void onRefresh() {
                refreshingImpl();
                mHint.setText("正在载入...");
                // The query is reset to its defaults (first pages, all task types, order 1) before
                // fetching, and the filter label and sort labels are repainted to match.
                ispullrefresh = true;
                mIngPage = 0;
                mEndPage = 0;
                mTaskType = 0;
                mOrderType = 1;
                mTasksTypeTv.setText("全部任务");
                setText(mOrderType);
                getData();

            }
        });

        // The listener is attached to the app bar rather than the coordinator, and the coordinator
        // itself is disabled.
        mCoorLayout.setEnabled(false);
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            setToolbarAlpha(Math.abs(verticalOffset));
            // Pull-to-refresh is allowed only when the app bar sits fully expanded at offset 0;
            // any upward offset would otherwise let a swipe start a refresh mid-scroll.
            if (verticalOffset < 0) {
                mSwipe.setEnabled(false);
            } else {
                mSwipe.setEnabled(true);
            }
            if (verticalOffset == 0) {
                isCollapsed = false;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                mDeliveryTab.setBackgroundColor(getResources().getColor(R.color.white));
                isCollapsed = true;
            } else {
                mDeliveryTab.setBackground(mShapDrawable);
                isCollapsed = false;
            }


        });
        loadDataView.setFocusable(true);

    }

    protected void resetImpl() {
        // Stops the infinite spin first, then clears the pull rotation, so the image rests
        // upright.
        mHeaderImage.clearAnimation();
        resetImageRotation();

    }

    private void resetImageRotation() {
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        }
    }

    protected void refreshingImpl() {
        mHeaderImage.startAnimation(mRotateAnimation);
    }

    protected void onPullImpl(float scaleOfLayout) {
        float angle;
        float dst = DensityUtils.dip2px(mContext, 60);
        // The angle grows by 90 degrees for every 60 dp pulled. For example, if 60 dp equals 180
        // px, a 90 px pull gives 0.5 * 90 = 45 degrees.
        angle = Math.abs(scaleOfLayout / dst) * 90.0f;
        mHeaderImageMatrix.setRotate(angle, mRotationPivotX, mRotationPivotY);
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);

    }

    private void setToolbarAlpha(int offset) {
        if (titleBarBg == null) {
            return;
        }

        int dy = offset;
        // Fades the title bar in over the first mHeight pixels of collapse. For example, with
        // mHeight 400 and offset 200, the scale is 0.5; 0.95 and above snap to full opacity.
        if (dy <= mHeight) {
            float scale = (float) dy / mHeight;
            titleBarBg.setAlpha(scale > 0.95f ? 1 : scale);
            mTopicDetailTitlebar.setAlpha(scale > 0.95f ? 1 : scale);
            // From 30 percent collapse the bar is light enough that the back and help icons and
            // the title switch to theme-colored versions. Below that, the white versions are used
            // over the header image.
            if (scale >= 0.3f) {
                mIvLeft.setImageDrawable(themeBack);
                mIvRight.setImageDrawable(mHelpIcon);
                mTitleTv.setTextColor(SkinUtils.getInstance().getThemeColor());
                mTitleTv.setVisibility(View.VISIBLE);
            } else {

                mIvLeft.setImageResource(R.drawable.garden_back);
                mIvRight.setImageDrawable(SkinUtils.getInstance().getTopHelpWhiteIcon());
                mTitleTv.setTextColor(getResources().getColor(R.color.white));
                mTitleTv.setVisibility(View.VISIBLE);

            }
        } else if (dy > mHeight) {
            titleBarBg.setAlpha(1);
            mTopicDetailTitlebar.setAlpha(1);
            mTitleTv.setVisibility(View.VISIBLE);

            mTitleTv.setTextColor(SkinUtils.getInstance().getThemeColor());
            mIvLeft.setImageDrawable(themeBack);
            mIvRight.setImageDrawable(mHelpIcon);

        }

    }

    @Override
    protected void dispatchNetResponse(String requestStatus, int requestCode, String msgKey, Object msgBody) {
       // Only this request code is handled here; replies to any other code are ignored.
       if (requestCode == 598017) {
           loadDataView.loadSuccess();
           cancelProgressDialog();
           // After a pull-to-refresh reply, success or failure, the spinner is stopped and the
           // header image is reset, and the flag is cleared so later replies skip this step.
           if (ispullrefresh) {
               mSwipe.setRefreshing(false);
               mSwipe.stopRefresh();
               mHint.setText("下拉刷新...");
               resetImpl();
               ispullrefresh = false;
           }
           if ("500".equals(requestStatus)) {
               if (msgBody != null && msgBody instanceof TaskHallBean) {
                   TaskHallBean bean = (TaskHallBean) msgBody;
                   // On a first-page load, a status of 3 or more still shows the data but also
                   // opens a one-button notice dialog whose callback does nothing.
                   if (bean.getStatus() >= 3 && mIngPage == 0) {
                       setData(bean);
                       ODialog.showOneDialog(mContext,"提示", "我知道了","你当前状态异常,请联系管理员",new DialogCallBack() {
                           @Override
                           public void onCallBack() {

                           }
                       }).show();
                   } else if (bean.getIsBattery() == 0&&mIngPage == 0) {
                       loadDataView.loadNoData(R.drawable.secondary_apply, "对不起,当前暂未开通炮台功能", "您可以联系在线客服(我的-客服)咨询相关问题", null);
                   } else {
                       setData(bean);
                   }
               } else {
                   // A missing or wrongly typed body shows the empty view only for a first-page
                   // load; later pages keep what is already shown.
                   if (mIngPage == 0) {
                       loadDataView.loadNoData();
                   }
               }
           } else if ("-1".equals(requestStatus)) {
               // Status "-1" gets a no-network toast. Any other status passes the body's text, if
               // any, to the failure view.
               ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
               loadFailure(mIngPage);
           } else {
               if (msgBody != null) {
                   loadFailure(mIngPage, msgBody.toString());
               } else {
                   loadFailure(mIngPage, null);
               }
           }
       }
    }


    private void setData(TaskHallBean data) {
        // Header, report strip, banner image and recommendation dialog are refreshed only when at
        // least one list is on its first page.
        if (mIngPage == 0 || mEndPage == 0) {
            mTaskHallBean = data;
            if (mTaskHallBean.getReportList() != null && mTaskHallBean.getReportList().isEmpty() == false) {
                reportList = mTaskHallBean.getReportList();
                // The scroller is cancelled before a new adapter is set, so an old scroll cycle
                // does not continue over the new data.
                mInfoTv.cancel();
                mInfoTv.setDataAdapter(new BatteryTaskRewardAdapter(mContext, reportList));
                mInfoTv.startScroll();
                mInfoCv.setVisibility(View.VISIBLE);
            } else {
                mInfoTv.cancel();
                mInfoCv.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullWithTrim(data.getBatteryPic())) {
                // The banner's display size is read from its URL through BitmapUtils, and the
                // header height keeps that aspect ratio at full screen width.
                BitmapParam param = BitmapUtils.getWHFromURL(data.getBatteryPic());
                BitmapManager.get().loadNetwrokPics(mContext, mImgIv, null, data.getBatteryPic(), null, getResources().getDrawable(R.drawable.battery_task_head_icon), 0, 0, null);
                int height = DensityUtils.getScreenW2(mContext) * param.getDesHeight() / param.getDesWidth();
                mImgTv.getLayoutParams().height = height;
                mImgTv.getLayoutParams().width = DensityUtils.getScreenW2(mContext);
                if (SkinUtils.getInstance().isSetStatusBar()) {
                    // mHeight is recomputed from the scaled height set just above.
                    mHeight = height - DensityUtils.dip2px(mContext, 50) - (DensityUtils.getStatusHeight(mContext));
                } else {
                    mHeight = height - DensityUtils.dip2px(mContext, 50);
                }
                // Reapplies the toolbar styling at offset zero, using the new fade distance.
                setToolbarAlpha(0);
            } else {
                mImgIv.setImageDrawable(getResources().getDrawable(R.drawable.battery_task_head_icon));
            }
            // A recommendation with a non-blank id gets the bean's share value copied onto it,
            // then is shown as a dropdown anchored to the help icon.
            if (data.getRecommend() != null && !StringUtils.isNullWithTrim(data.getRecommend().getId())) {
                data.getRecommend().setBattery_wxshare(data.getBattery_wxshare());
                BatteryRecommendDialog recommendDialog = new BatteryRecommendDialog(mContext, data.getRecommend());
                recommendDialog.showAsDropDownOrderWindow(mIvRight);
            }
        }
        // The in-progress fragment gets every response, while the finished fragment gets it only
        // when its own page counter is zero.
        mIngFragment.setData(data);
        if (mEndPage == 0) {
            mEndFragment.setData(data);
        }

    }


    @OnClick({R.id.iv_left, R.id.iv_right, R.id.img_rl, R.id.default_tv, R.id.heat_ll, R.id.brokerage_ll, R.id.recommend_tv, R.id.tasks_type_tv, R.id.item_screen_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.item_screen_layout:
                mAppBarLayout.setExpanded(false);
                break;
            case R.id.img_rl:
            case R.id.iv_right:
                // The login state is captured before navigateNeedLogin, so the callback can tell a
                // user who was already logged in from one who just logged in. A new login finishes
                // this screen and restarts BatteryMainActivity with 1010; an existing one opens
                // the join-task screen.
                mLoginBean = BaseApplication.getInstance().getLoginBean();
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean user) {
                        if(mLoginBean==null){
                            getActivity().finish();
                            BatteryMainActivity.start(mContext,1010);
                        }else {
                            IntentUtils.showActivity(mContext, BatteryJoinTaskActivity.class);
                        }

                    }

                });
                break;

            case R.id.default_tv:

                setOrderType(1);
                break;
            case R.id.heat_ll:
                // Each tap on the heat sort toggles between 6 and 3, shown by setText as an up or
                // down arrow. From any other order the first tap selects 6.
                if (mOrderType == 6) {
                    setOrderType(3);
                } else if (mOrderType == 3) {
                    setOrderType(6);
                } else {
                    setOrderType(6);
                }

                break;
            case R.id.brokerage_ll:
                // The brokerage sort toggles the same way between 5 and 2, starting at 5.
                if (mOrderType == 5) {
                    setOrderType(2);
                } else if (mOrderType == 2) {
                    setOrderType(5);
                } else {
                    setOrderType(5);
                }

                break;
            case R.id.recommend_tv:

                setOrderType(4);
                break;
            case R.id.tasks_type_tv:
                mAppBarLayout.setExpanded(false);
                // Choosing a type resets only the in-progress page counter before refetching; the
                // finished list's counter is left unchanged.
                BatterySortWindow sortWindow = new BatterySortWindow(mContext, mTaskType, mTaskHallBean, new BatterySortWindow.BatterySortCallBack() {

                    @Override
                    public void onSortListener(int type, String sortName) {

                        mTaskType = type;
                        mTasksTypeTv.setText(BatteryTaskTypeBySort.setTaskType(type));
                        mIngPage = 0;
                        showProgressDialog();
                        getData();
                    }

                });
                // 当ScrollTo时，弹出综合排序对话框
                if (isCollapsed) {
                    sortWindow.showSortWindow(mItemScreenLayout);
                } else {
                    mAppBarLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sortWindow.showSortWindow(mItemScreenLayout);
                        }
                    }, 200);
                }

                // The filter arrow points up while the popup is open and returns down when it
                // closes, whether by a choice or by outside touch.
                sortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        setComprehensiveArrow(false);
                    }
                });
                setComprehensiveArrow(true);
                break;
            default:
                break;
        }
    }

    private void setOrderType(int id) {
        // Refetches only when the order actually changes, and starts again from the first
        // in-progress page. The collapse and label repaint run on every tap.
        if (mOrderType != id) {
            mOrderType = id;
            mIngPage = 0;
            showProgressDialog();
            getData();
        }
        mAppBarLayout.setExpanded(false);
        setText(mOrderType);
    }

    private void setText(int id) {
        // Every sort label is first reset to unselected color, normal weight and the neutral
        // arrow, so exactly the label for the given id ends up highlighted. An id outside 1 to 6
        // leaves all of them unselected.
        int textColor = getResources().getColor(R.color.base_txt_three_color);
        int selectColor = getResources().getColor(R.color.base_txt_one_color);
        mDefaultTv.setTextColor(textColor);
        mRecommendTv.setTextColor(textColor);
        mHeatTv.setTextColor(textColor);
        mBrokerageTv.setTextColor(textColor);
        mDefaultTv.getPaint().setFakeBoldText(false);
        mRecommendTv.getPaint().setFakeBoldText(false);
        mHeatTv.getPaint().setFakeBoldText(false);
        mBrokerageTv.getPaint().setFakeBoldText(false);

        mHeatIv.setImageDrawable(getResources().getDrawable(R.drawable.one_shopping_main_nocheck));
        mBrokerageIv.setImageDrawable(getResources().getDrawable(R.drawable.one_shopping_main_nocheck));
        switch (id) {
            case 1:
                mDefaultTv.setTextColor(selectColor);
                mDefaultTv.getPaint().setFakeBoldText(true);
                break;

            case 2:
                mBrokerageTv.setTextColor(selectColor);
                mBrokerageTv.getPaint().setFakeBoldText(true);
                mBrokerageIv.setImageDrawable(getResources().getDrawable(R.drawable.one_shopping_main_down));
                break;
            case 3:
                mHeatTv.setTextColor(selectColor);
                mHeatTv.getPaint().setFakeBoldText(true);
                mHeatIv.setImageDrawable(getResources().getDrawable(R.drawable.one_shopping_main_down));
                break;
            case 4:
                mRecommendTv.setTextColor(selectColor);
                mRecommendTv.getPaint().setFakeBoldText(true);
                break;
            case 5:
                mBrokerageTv.setTextColor(selectColor);
                mBrokerageTv.getPaint().setFakeBoldText(true);
                mBrokerageIv.setImageDrawable(getResources().getDrawable(R.drawable.one_shopping_main_up));
                break;
            case 6:
                mHeatTv.setTextColor(selectColor);
                mHeatTv.getPaint().setFakeBoldText(true);
                mHeatIv.setImageDrawable(getResources().getDrawable(R.drawable.one_shopping_main_up));
                break;
        }
    }

    /**
     * 切换综合筛选图标
     *
     * @param isUp
     */
    private void setComprehensiveArrow(boolean isUp) {
        if (isUp) {
            Drawable upArrow = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
            // setCompoundDrawables draws nothing without bounds, so each arrow is given its
            // minimum size before it is attached.
            upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
            mTasksTypeTv.setCompoundDrawables(null, null, upArrow, null);
        } else {
            Drawable downArrow = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
            downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
            mTasksTypeTv.setCompoundDrawables(null, null, downArrow, null);
        }
    }
    @Override
    public void onDestroyView() {
        // The report scroller is stopped before the views are unbound by ButterKnife.
        mInfoTv.cancel();
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadFailure(int currentPage, String msgBody) {
        // Failures after the first page leave the current list on screen; only a first-page
        // failure shows the failure view, with the server text when it is not blank.
        if (currentPage == 0) {
            if (!StringUtils.isNullWithTrim(msgBody)) {
                loadDataView.loadFailure(msgBody);
            } else {
                loadDataView.loadFailure();
            }
        }
    }

    private void loadFailure(int currentPage) {
        // Same first-page rule as above, using the default failure text.
        if (currentPage == 0) {

            loadDataView.loadFailure();
        }

    }
}
