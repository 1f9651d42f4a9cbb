/*
 * Shows one ranking list of forum users for a given list type and time window, and can add a
 * footer with the logged-in user's own entry. It loads lazily: after the view is created and the
 * page becomes visible, onPullDown sends the list request. dispatchNetResponse then passes the
 * parsed result to setModeData, which picks one of three layouts: list only, list plus own footer,
 * or footer only. A follow button tap from a row first passes a login check and then sends a focus
 * request. On success the tapped button is restyled and a ForumFocusEvent is posted, which
 * messageEventBus uses to update the matching row's focus value. The isFirst and isCreate flags
 * let setUserVisibleHint and initWidget share the first load, so whichever of them finds both
 * conditions met starts it.
 */
package com.melritra.zailuliang.activity.forum;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.forum.ForumTopListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumTopListPictureAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumTopListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumFocusEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row clicks from activeAdapter arrive in onClickListener; footer clicks (head icon, rules link)
 * arrive in onClick.
 */
public class ForumMasterActiveFragment extends BaseTitleBarFragment implements ForumTopListAdapter.ClickListener {
    AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Shared by mFooterAdapter and the footer image-viewer callback; setFooterDate refills it in
     * place, so both always see the same pictures.
     */
    List<ForumTopListBean.ForumTopListEntity.PictureBean> mPicture = new ArrayList<>();

    private String topType;//a-富豪榜,b-夺宝榜,c-活跃榜,d-粉丝榜
    /**
     * Parsed with Integer.valueOf as an index into timeList in setFooterDate, so for every type
     * except "e" it must be "0" or "1".
     */
    private String timetype;

    private TextView mFansTv;
    private ForumTopListPictureAdapter mFooterAdapter;

    private UserPerInfoView mUserInfo_ly;
    private ImageView mLevelIv;
    private TextView mNumberTv;
    private CircleImageView mHeadIconIv;
    private MyGridView mPictureGv;
    private View mFooterView;
    private Unbinder mUnbinder;

    /**
     * Pixel value of 8dp, computed once in initWidget and reused as row spacing.
     */
    private int mDP_8;
    private LoginBean mLoginBean;
    private String mUserId;
    /**
     * Holds the follow state at the moment the request was sent: 0 means a follow request went
     * out, 1 means an unfollow request. The 16681 response reads it.
     */
    private int isFans;
    //是否已加载过
    private boolean isFirst;
    /**
     * Set at the end of inflaterView; setUserVisibleHint uses it to avoid loading before the views
     * exist.
     */
    private boolean isCreate;
    private ForumTopListAdapter activeAdapter;
    private String[] timeList = {"今日", "本月"};//0-当日,1-当月
    /**
     * The same list instance is handed to activeAdapter, so setModeData and messageEventBus change
     * rows in place and then call notifyDataSetChanged.
     */
    private List<ForumTopListBean.ForumTopListEntity> mtopList = new ArrayList<>();

    /**
     * Bound by ButterKnife from the layout; initWidget always hides it.
     */
    LinearLayout bottomMenLayout;

    /**
     * Arguments are read back in inflaterView; ForumMasterActivity passes "0" for the daily page
     * and "1" for the monthly page.
     */
    public static ForumMasterActiveFragment newInstance(String topType, String time_type) {
        Bundle bundle = new Bundle();
        bundle.putString("topType", topType);
        bundle.putString("timetype", time_type);
        ForumMasterActiveFragment fragment = new ForumMasterActiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the pager shows this page after its view was created; isFirst
        // stops a second load.
        if (isVisibleToUser && !isFirst && isCreate) {
            loading();
            onPullDown();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = setContentView(inflater, container, R.layout.forum_fragment_master_list);
        // Binding must happen before initWidget, which uses mAutoRefreshLayout and
        // bottomMenLayout.
        mUnbinder = ButterKnife.bind(this, layout);
        topType = getArguments().getString("topType");
        timetype = getArguments().getString("timetype");
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // a second view inflation from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCreate = true;
        return layout;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mDP_8 = DensityUtils.dip2px(mContext, 8);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        bottomMenLayout.setVisibility(View.GONE);
        // Row width for four columns after 24dp of margins; for example, a 1080px screen at
        // density 3 gives (1080 - 72) / 4 = 252px.
        int chileW = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 24)) / 4;
        // The footer must be built before any response arrives, because setFooterDate only fills
        // views that already exist.
        initFooterView();
        activeAdapter = new ForumTopListAdapter(chileW, mContext, mtopList, topType, timetype);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.onLoadMoreFinish();
        mAutoRefreshLayout.setItemSpacing(mDP_8);
        mAutoRefreshLayout.setAdapter(activeAdapter);
        // Pull-to-refresh reloads the whole list through onPullDown; load-more adds nothing.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                onPullDown();
            }

            @Override
            public void onLoadMore() {

            }
        });
        activeAdapter.setOnClickListener(this);

        // Covers the case where the page was already visible before its view was created, for
        // example the first tab.
        if (!isFirst && getUserVisibleHint()) {
            loading();
            onPullDown();
        }
    }

    private void initFooterView() {
        mFooterView = View.inflate(mContext, R.layout.forum_item_top_list_footer_layout, null);
        mLevelIv = (ImageView) mFooterView.findViewById(R.id.level_iv);
        mNumberTv = (TextView) mFooterView.findViewById(R.id.number_tv);
        mHeadIconIv = (CircleImageView) mFooterView.findViewById(R.id.head_icon_iv);
        mPictureGv = (MyGridView) mFooterView.findViewById(R.id.picture_gv);
        mUserInfo_ly = (UserPerInfoView) mFooterView.findViewById(R.id.user_ly);

        // Footer pictures use 20dp of margins instead of the rows' 24dp, so their cells are
        // slightly wider.
        int picturechileW = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 20)) / 4;
        mFooterAdapter = new ForumTopListPictureAdapter(picturechileW, mPicture);
        mPictureGv.setAdapter(mFooterAdapter);
        mHeadIconIv.setOnClickListener(this);
        // Only list type "c" shows the rules link; other types keep its space with INVISIBLE
        // rather than GONE.
        if (topType.equals("c")) {
            mFooterView.findViewById(R.id.active_rules_tv).setOnClickListener(this);
            mFooterView.findViewById(R.id.active_rules_tv).setVisibility(View.VISIBLE);
        } else {
            mFooterView.findViewById(R.id.active_rules_tv).setVisibility(View.INVISIBLE);
        }
        // Tapping a footer picture opens the image viewer on all footer pictures, starting at the
        // tapped position.
        mFooterAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View parentView, Object object, int position) {
                ArrayList<PhotoItem> mPhotoItem = new ArrayList<PhotoItem>();
                for (ForumTopListBean.ForumTopListEntity.PictureBean photoItemsBean : mPicture) {
                    PhotoItem mBean = new PhotoItem();
                    mBean.setUrl(photoItemsBean.pic);
                    mBean.setThb_url(photoItemsBean.thbpic);
                    mPhotoItem.add(mBean);
                }
                IntentUtils.showImgsActivity(mContext, mPhotoItem, position);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        // Ignores blank strings; EventBus delivers every String event to this method.
        if (StringUtils.isNullWithTrim(event)) return;
        if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            // The cached user is refreshed before reloading so that setModeData compares list ids
            // with the new login.
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            loading();
            onPullDown();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_icon_iv:
                // The head icon is in the footer, which setModeData only fills while mLoginBean is
                // non-null, so this opens the logged-in user's own page.
                ForumMyHomePageActivity.launchActivity(mContext, mLoginBean.id);
                break;
            case R.id.active_rules_tv://活跃规则
                Bundle uriabundle = new Bundle();
                uriabundle.putString("uri_key", WebSiteUtils.getActiveRule());
                uriabundle.putString("name", "活跃规则");
                uriabundle.putBoolean("shareflag", false);
                IntentUtils.showActivity(mContext, WebViewActivity.class, uriabundle);
                break;
        }
    }

    private void onPullDown() {
        // Marked before the request so later visibility changes don't start another automatic
        // load.
        isFirst = true;
        ForumRequestHelper.getTopList(ForumMasterActiveFragment.this, topType, timetype);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        onPullDown();
    }

    /**
     * Rule URL from the latest successful list response; it stays null until then, and
     * ForumMasterActivity reads it for its right title button.
     */
    public String rule;

    @Override
    protected void dispatchNetResponse(String url, int requestId, String data, Object object) {
        switch (requestId) {
            case 16681://关注/取消关注
                cancelProgressDialog();
                if ("500".equals(url)) {
                    ForumRecentFansBean mBean = new ForumRecentFansBean();
                    mBean.id = mUserId;
                    // isFans 0 means a follow was sent, so the button switches to its followed
                    // style and the event carries focus 1.
                    if (isFans == 0) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.focusSucced());
                        setGunZhutext(1);
                        mBean.focus = 1;
                    } else if (isFans == 1) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelFocusSucced());
                        setGunZhutext(0);
                        mBean.focus = 0;
                    }
                    // Posted so every subscriber, this fragment's messageEventBus included, can
                    // update the row for mUserId.
                    EventBus.getDefault().post(new ForumFocusEvent(65555, mBean));
                } else if (url.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), data);
                }
                break;
            case 16723://榜单列表
                // Both indicators are stopped before branching, so every outcome ends the refresh
                // animation.
                mAutoRefreshLayout.onRefreshComplete();
                mAutoRefreshLayout.onLoadMoreFinish();
                if (url.equals("500")) {
                    if (object != null && object instanceof ForumTopListBean) {
                        loadSuccess();
                        ForumTopListBean parser = (ForumTopListBean) object;
                        rule = parser.rule;
                        setModeData(parser);
                    } else {
                        loadNodata();
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (url.equals("-1")) {
                    mAutoRefreshLayout.onLoadMoreError();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), data);
                    loadFailure();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ForumFocusEvent event) {
        // Handles only type 65555 events that carry a bean; others are ignored.
        if (event.type != 65555 || null == event.mBean) {
            return;
        }
        for (int i = 0; i < mtopList.size(); i++) {
            // Only the first row with a matching id is updated. Focus is stored as a string, for
            // example 1 becomes "1".
            if (mtopList.get(i).id.equals(event.mBean.id)) {
                if (mtopList.get(i).focus != ("" + event.mBean.focus)) {
                    mtopList.get(i).focus = "" + event.mBean.focus;
                }
                break;
            }
        }
        // Runs even when no row matched.
        mAutoRefreshLayout.notifyDataSetChanged();

    }

    /**
     * 设置关注文字
     *
     * @param isFances 0-未关注,1-已关注
     */
    private void setGunZhutext(int isFances) {
        // Any value other than 0 or 1 leaves the button unchanged.
        switch (isFances) {
            case 0:
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.forum_good_icon);
                // setCompoundDrawables does not size the drawable, so its bounds are set here or
                // it would draw with zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mFansTv.setCompoundDrawables(drawable, null, null, null);
                mFansTv.setText("关注");
                mFansTv.setTextColor(Color.parseColor("#f41c1c"));
                // setBackground exists from API 16; older devices use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mFansTv.setBackground(mContext.getResources().getDrawable(R.drawable.forum_actor_active_good_shape));
                } else {

                    mFansTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.forum_actor_active_good_shape));
                }

                break;
            case 1:
                mFansTv.setCompoundDrawables(null, null, null, null);
                mFansTv.setText("取消关注");
                mFansTv.setTextColor(Color.parseColor("#9e9e9e"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mFansTv.setBackground(mContext.getResources().getDrawable(R.drawable.gray_round_normal_shape));
                } else {
                    mFansTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gray_round_normal_shape));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, and unregistering stops EventBus from delivering to
        // this destroyed fragment.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void setModeData(ForumTopListBean mModeBean) {
        // With a non-empty list, the list is shown. The footer is added only if myInfo and a login
        // exist and the user is not among the rows. If the list is empty but myInfo has an id and
        // a user is logged in, only the footer shows. Otherwise the page shows no data.
        if (mModeBean != null && null != mModeBean.topList && mModeBean.topList.size() > 0) {
            mtopList.clear();
            mtopList.addAll(mModeBean.topList);
            boolean iscurrentUser = false;
            mAutoRefreshLayout.setItemSpacing(mDP_8);
            if (null != mModeBean.myInfo && null != mLoginBean) {
                for (int i = 0; i < mModeBean.topList.size(); i++) {
                    // When the logged-in user is in the list, the footer is dropped and that row's
                    // focus is set to "-1".
                    if (mModeBean.topList.get(i).id.equals(mLoginBean.id)) {
                        mAutoRefreshLayout.setFooterView(null);
                        mModeBean.topList.get(i).focus = "-1";//当前登陆人不显示关注
                        iscurrentUser = true;
                        break;
                    }
                }
                // 当前登陆人不在榜单中时，在底部显示自己的信息
                if (!iscurrentUser) {
                    setFooterDate(mModeBean.myInfo);
                }
            } else {
                mAutoRefreshLayout.setFooterView(null);
            }
        } else if (null != mModeBean && null != mModeBean.myInfo && null != mModeBean.myInfo.id && null != mLoginBean) {
            //仅显示当前登陆人自己这一项,其他布局隐藏
            mAutoRefreshLayout.setItemSpacing(0);
            setFooterDate(mModeBean.myInfo);
        } else {//数据为空，啥都没有
            loadNodata();
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        mAutoRefreshLayout.notifyDataSetChanged();
    }

    public void setFooterDate(ForumTopListBean.ForumTopListEntity mFooterDate) {
        // Returns without showing the footer when levelColor is missing, because it is parsed into
        // a color below.
        if (mFooterDate.levelColor == null) {
            return;
        }

        mAutoRefreshLayout.setFooterView(mFooterView);
        mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(mFooterDate.nickname));
        mUserInfo_ly.setMedalPicture(mFooterDate.medalPicture);
        // levelColor is stored without the leading '#', so for example "ff8800" becomes "#ff8800".
        mUserInfo_ly.setColor(Color.parseColor("#" + mFooterDate.levelColor));
        mUserInfo_ly.setLevelValue(mFooterDate.levelId + "");
        mUserInfo_ly.setLevelMt(mFooterDate.medalTitle);
        BitmapManager.get().display(mHeadIconIv, mFooterDate.headimage);
        switch (topType) {
            case "a"://富豪榜
                // timetype selects the time label; for example "1" picks timeList[1], the monthly
                // label.
                mNumberTv.setText(getString(R.string.forum_riches_top_marked, timeList[Integer.valueOf(timetype)], mFooterDate.num, mFooterDate.pictureTotal));
                break;
            case "b"://夺宝兄弟
                mNumberTv.setText(getString(R.string.forum_snatch_top_marked, timeList[Integer.valueOf(timetype)], mFooterDate.num, mFooterDate.pictureTotal));
                break;
            case "c"://达人
                mNumberTv.setText(getString(R.string.forum_active_top_marked, timeList[Integer.valueOf(timetype)], mFooterDate.num, mFooterDate.pictureTotal));
                break;
            case "d"://土豪粉丝
                mNumberTv.setText(getString(R.string.forum_fans_top_marked, timeList[Integer.valueOf(timetype)], mFooterDate.num, mFooterDate.pictureTotal));
                break;
            case "e"://签到达人
                // Type "e" formats without a time label, because its activity only creates the
                // monthly page.
                mNumberTv.setText(getString(R.string.forum_sign_top_marked, mFooterDate.num, mFooterDate.pictureTotal));
                break;
            case "f"://运气王
                mNumberTv.setText(getString(R.string.forum_lucky_top_marked, timeList[Integer.valueOf(timetype)], mFooterDate.num, mFooterDate.pictureTotal));
                break;
        }
        mPicture.clear();
        // The list is cleared and refilled, not replaced, because the footer adapter and the
        // picture callback hold this same instance.
        mPicture.addAll(mFooterDate.pictureList);
        mFooterAdapter.setData(mPicture);

    }

    @Override
    public void onClickListener(int position, View agree_iv, String id, String[] bigPics, String[] smallPics, String picAdapterId) {
        // The call is routed by the id of the tapped view; other ids do nothing.
        switch (agree_iv.getId()) {
            case R.id.root_layout://图片
                ArrayList<PhotoItem> mPhotoItem = new ArrayList<PhotoItem>();
                // bigPics and smallPics are paired by index, so smallPics must be at least as long
                // as bigPics.
                for (int j = 0; j < bigPics.length; j++) {
                    PhotoItem mBean = new PhotoItem();
                    mBean.setUrl(bigPics[j]);
                    mBean.setThb_url(smallPics[j]);
                    mPhotoItem.add(mBean);
                }
                IntentUtils.showImgsActivity(mContext, mPhotoItem, position);
                break;
            case R.id.head_icon_iv://用户头像
                ForumMyHomePageActivity.launchActivity(mContext, id);
                break;
            case R.id.focus_tv://关注
                // The tapped button and target user are kept in fields, because the 16681 response
                // restyles this button and reports this id.
                mFansTv = (TextView) agree_iv;
                this.mUserId = id;
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        // When the tapped row is the user themself, the rules page opens instead
                        // of a follow request.
                        if (mUserId.equals(mLoginBean.id)) {
                            Bundle uriabundle = new Bundle();
                            uriabundle.putString("uri_key", WebSiteUtils.getActiveRule());
                            uriabundle.putString("name", "活跃规则");
                            uriabundle.putBoolean("shareflag", false);
                            IntentUtils.showActivity(mContext, WebViewActivity.class, uriabundle);
                        } else {
                            // The current label decides the action. The unfollowed label sends
                            // focus 1 and records isFans 0; any other label sends 0 and records
                            // isFans 1.
                            if ("关注".equals(mFansTv.getText())) {
                                ForumRequestHelper.userFocus(ForumMasterActiveFragment.this, mLoginBean.id, mUserId, 1);
                                isFans = 0;
                            } else {
                                ForumRequestHelper.userFocus(ForumMasterActiveFragment.this, mLoginBean.id, mUserId, 0);
                                isFans = 1;
                            }
                            showProgressDialog();
                        }

                    }
                });
                break;
        }
    }
}
