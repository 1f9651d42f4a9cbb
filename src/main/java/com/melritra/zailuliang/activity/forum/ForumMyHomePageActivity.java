/*
 * Shows a forum user's home page. initData takes the user id from the launch extra or falls back
 * to the logged-in account, and initWidget shows the loading view and requests the profile.
 * dispatchNetResponse then routes each reply by its net tag. A successful profile reply fills the
 * header, builds the two tab fragments and shows the bottom bar only when the page is not one's
 * own. Follow and blacklist clicks send requests whose replies flip the flags stored in
 * mForumPersonalIndexBean, update the button labels and post EventBus events. The app bar offset
 * switches the title background on and off, and together with the last fling velocity it decides
 * when a scroll to the top re-expands the header.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.forum.ForumMyHomePageTitleTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.forum.ForumPersonalIndexBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.eventbus.ForumBlackListEvent;
import com.melritra.zailuliang.eventbus.ForumFocusEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.UserLevelView;
import com.melritra.zailuliang.view.behavior.VPScrollBehavior;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mForumPersonalIndexBean stays null until a tag 16680 reply with a bean arrives, and many click
 * and reply branches below read it. The activity is registered with EventBus from setRootView
 * until onDestroy.
 */
public class ForumMyHomePageActivity extends BaseActivity {


    /**
     * Bundle key: launchActivity stores the target user id under it and initData reads it back.
     */
    private static final String COME_IN_USERID = "userid";

    /**
     * 返回按钮
     */
    @BindView(R.id.froum_myhomepage_back_iv)
    ImageView returnIv;


    /**
     * 标题栏背景
     */
    @BindView(R.id.home_titlebar_bg)
    View titleBarBg;
    /**
     * 默认显示的标题栏
     */
    @BindView(R.id.home_page_top_content_ly)
    View topContentLy;

    /**
     * Header block whose height initAppBar sets from the screen width; that height is also where
     * lineheight starts.
     */
    @BindView(R.id.forum_myhomepage_top_ly)
    View topLy;


    /**
     * appbarlayout
     */
    @BindView(R.id.home_page_appbarlayout)
    AppBarLayout mAppBarLayout;
    /**
     * 头像
     */
    @BindView(R.id.forum_myhomepage_user_head)
    CircleImageView mUserHeadIv;
    /**
     * 昵称
     */
    @BindView(R.id.forum_myhomepage_user_nickname_tv)
    TextView mUserNicknameTv;
    /**
     * 等级
     */
    @BindView(R.id.forum_myhomepage_user_level_ly)
    UserLevelView mUserLevelLy;

    /**
     * 个性签名
     */
    @BindView(R.id.forum_myhomepage_user_sign_tv)
    TextView mUserSignTv;
    /**
     * 性别标识
     */
    @BindView(R.id.forum_myhomepage_sex_iv)
    ImageView mUserSexIv;

    /**
     * 赞
     */
    @BindView(R.id.forum_myhomepage_user_zan_tv)
    TextView mUserZanTv;
    /**
     * 关注
     */
    @BindView(R.id.forum_myhomepage_user_focus_tv)
    TextView mUserFocusTv;
    /**
     * 粉丝
     */
    @BindView(R.id.forum_myhomepage_user_fans_tv)
    TextView mUserFansTv;
    /**
     * 访客
     */
    @BindView(R.id.forum_myhomepage_user_visit_tv)
    TextView mUserVisitTv;
    /**
     * desc
     */
    @BindView(R.id.forum_myhomepage_desc_tv)
    TextView mDescTv;
    /**
     * 底部控件容器
     */
    @BindView(R.id.topic_detail_main)
    View topic_detail_main;
    /**
     * 关注按钮
     */
    @BindView(R.id.home_page_guanzhu)
    TextView mGzTv;

    /**
     * Blacklist toggle; setBlacktext sets its text from the blackFocus flag.
     */
    @BindView(R.id.home_backlist)
    TextView mBackListTv;

    /**
     * 聊天按钮
     */
    @BindView(R.id.home_page_chat)
    View mChatTv;

    /**
     * 底部控件父容器
     */
    @BindView(R.id.home_page_bottom_ly)
    View mBottomLy;
    /**
     * tabs
     */
    @BindView(R.id.home_page_tablayout)
    TabLayout tabs;
    /**
     * viewpager
     */
    @BindView(R.id.home_page_viewpager)
    ViewPager viewPager;

    /**
     * 主内容区域
     */
    @BindView(R.id.home_page_coord_layout)
    CoordinatorLayout mCoorLayout;

    /**
     * 加载视图
     */
    @BindView(R.id.forum_home_page_loading_view)
    LoadDataView mLoadDataView;

    //butterknife绑定
    private Unbinder unbinder;

    /**
     * 用户ID
     */
    private String mUserId;

    /**
     * viewpagertab
     */

    private ForumMyHomePageTitleTabAdapter titleTabAdapter;

    /**
     * Holds the dynamic tab fragment, then the personal data tab fragment, in that order;
     * addTabFragment creates a new list each time it runs.
     */
    private List<Fragment> tabFragmentList;

    /**
     * Profile from the last successful home index reply; the relationship, follow and blacklist
     * replies change its focusUser and blackFocus in place.
     */
    private ForumPersonalIndexBean mForumPersonalIndexBean;


    /**
     * Status bar height in px. It is set only when the skin draws under the status bar and
     * otherwise stays 0. setToolbarAlpha subtracts it from lineheight.
     */
    private int statusHeight;


    /**
     * 登录信息
     */
    private LoginBean mLoginBean;


    //刷新数据定位
    private int lineheight;

    /**
     * Last fling velocity reported by VPScrollBehavior; the tab callbacks treat a value below
     * -2000 as a fast fling toward the top.
     */
    private float mfiling;

    /**
     * appBarLayout偏移量
     */
    private int mVerticalOffset;

    /**
     * Binds the views and registers for EventBus after the layout is set, because binding needs
     * the inflated views; onDestroy undoes both.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_myhomepage_new_layout);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    /**
     * Opens this page for the given user id; a blank id makes initData show the logged-in user's
     * own page instead.
     */
    public static void launchActivity(Context context, String id) {
        Bundle mBundle = new Bundle();
        mBundle.putString(COME_IN_USERID, id);
        IntentUtils.showActivity(context, ForumMyHomePageActivity.class, mBundle, 1);
    }

    @Override
    public void initData() {
        super.initData();
        mUserId = getIntent().getStringExtra(COME_IN_USERID);
        mLoginBean = mAppcation.getLoginBean();
        // Falls back to the logged-in user's id when none was passed or it is blank. If nobody is
        // logged in either, mUserId stays empty and the request still goes out with it.
        if (StringUtils.isNullWithTrim(mUserId) && mLoginBean != null) {
            mUserId = mLoginBean.id;
        }
    }

    /**
     * Sets up the bars and hides the bottom bar until the profile decides it. It then requests the
     * profile; the failure callback retries the same request for mUserId.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initAppBar();
        mBottomLy.setVisibility(View.GONE);
        // loadSuccess comes before loading, so the loading state is the one left showing while the
        // request runs.
        mLoadDataView.loadSuccess();
        mLoadDataView.loading();
        getUserInfoData(mUserId);
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getUserInfoData(mUserId);
            }
        });
    }

    private void initAppBar() {
        returnIv.setImageResource(R.drawable.prod_back_img);

        // When the skin draws under the status bar, the title background is exactly the status
        // bar's height and the top content is kept at least that tall. Otherwise the background
        // gets zero height.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            statusHeight = DensityUtils.getStatusHeight(mContext);
            titleBarBg.getLayoutParams().height = statusHeight;
            topContentLy.setMinimumHeight(DensityUtils.getStatusHeight(mContext));
        } else {
            titleBarBg.getLayoutParams().height = 0;
        }
        ThemeColorUtils.setContentTabLayoutColor(tabs);

        //这里先避免下拉
        mCoorLayout.setEnabled(false);

        //AppbarLayout监听
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and becomes more negative
                // as it collapses. The raw value is kept for the tab callbacks, and its magnitude
                // goes to setToolbarAlpha.
                mVerticalOffset = verticalOffset;
                setToolbarAlpha(Math.abs(verticalOffset));
            }
        });

        mLoadDataView.setFocusable(true);
        mLoadDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //给区域设置一个可点击事件，防止穿透
            }
        });

        // The header is 0.7226667 of the screen width; for example, a 1080 px screen gives (int)
        // 780.48 = 780 px. lineheight starts from this value, and displayData may add the notice
        // row to it.
        int topHeight = (int) (DensityUtils.getScreenW(this) * 0.7226667f);
        topLy.getLayoutParams().height = topHeight;
        lineheight = topHeight;
    }

    /**
     * Switches the title background between fully transparent and fully opaque, with no fade
     * between the two. With lineheight 780 and statusHeight 60, it turns opaque once the header
     * has scrolled 720 px.
     */
    private void setToolbarAlpha(int value) {
        int distance = lineheight - statusHeight;
        if (value < distance) {
            returnIv.setVisibility(View.VISIBLE);
            titleBarBg.setAlpha(0);
        } else if (value >= distance) {
            titleBarBg.setAlpha(1);
        }
    }

    /**
     * Routes clicks by view id. The four count rows open the list screen only on one's own page,
     * passing mode 1 for likes, 3 for follows, 4 for fans and 2 for visitors.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forum_myhomepage_user_head:
                //查看头像大图
                if (mForumPersonalIndexBean != null) {
                    // Wraps the single avatar URL in a one-element array and opens the viewer at
                    // index 0.
                    String[] imgs = {mForumPersonalIndexBean.headIcon};
                    IntentUtils.showImgsActivity(mContext, imgs, 0);
                }
                break;
            case R.id.forum_myhomepage_user_zan_ly:
                //点赞数广场查看
                if (mLoginBean != null && mUserId.equals(mLoginBean.id)) {
                    ForumRecentFansActivity.launchActivity(mContext, 1, mUserId);
                }

                break;
            case R.id.forum_myhomepage_user_focus_ly:
                //关注广场查看
                if (mLoginBean != null && mUserId.equals(mLoginBean.id)) {
                    ForumRecentFansActivity.launchActivity(mContext, 3, mUserId);
                }

                break;
            case R.id.forum_myhomepage_user_fans_ly:
                //粉丝广场查看
                if (mLoginBean != null && mUserId.equals(mLoginBean.id)) {
                    ForumRecentFansActivity.launchActivity(mContext, 4, mUserId);
                }

                break;
            case R.id.forum_myhomepage_user_visit_ly:
                //访客查看访问记录
                if (mLoginBean != null && mUserId.equals(mLoginBean.id)) {
                    ForumRecentFansActivity.launchActivity(mContext, 2, mUserId);
                }

                break;
            case R.id.froum_myhomepage_back_iv:
                onBackPressed();
                break;
            case R.id.home_backlist:
                // When logged in, toggles the blacklist: blackFocus 0 sends 1, 1 sends 0, and any
                // other value sends nothing. When logged out, logging in does not toggle anything,
                // so the user has to tap again.
                if (mLoginBean != null) {
                    //加入黑名单
                    if (mForumPersonalIndexBean.blackFocus == 0) {
                        showProgressDialog();
                        ForumRequestHelper.userFobid(this, mLoginBean.id, mUserId, 1);
                    } else if (mForumPersonalIndexBean.blackFocus == 1) {
                        //取消加入黑名单
                        showProgressDialog();
                        ForumRequestHelper.userFobid(this, mLoginBean.id, mUserId, 0);
                    }
                } else {
                    //前去登录
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // After logging in, the bottom bar is hidden if the page is one's own.
                            // Otherwise userFlag is called for the new account and the viewed user
                            // while a progress dialog shows.
                            mLoginBean = loginBean;
                            if (mUserId.equals(mLoginBean.id)) {
                                setLoginInfo();
                            } else {
                                showProgressDialog();
                                ForumRequestHelper.userFlag(ForumMyHomePageActivity.this, mLoginBean.id, mUserId);
                            }
                        }
                    });
                }
                break;
            case R.id.home_page_chat:
                // Chat needs a loaded profile with a non-blank hxuname; if either is missing, the
                // tap does nothing.
                if (mLoginBean != null) {
                    //聊天
                    if (mForumPersonalIndexBean != null && !StringUtils.isNullWithTrim(mForumPersonalIndexBean.hxuname)) {
                        // In the saved chat contact, userid holds hxuname and username holds the
                        // forum user id; it is saved or updated in ChatUserDB before the chat
                        // opens.
                        ChatUser chatUser = new ChatUser();
                        chatUser.setUserid(mForumPersonalIndexBean.hxuname);
                        chatUser.setNickname(mForumPersonalIndexBean.nickName);
                        chatUser.setHead(mForumPersonalIndexBean.headIcon);
                        chatUser.setUsername(mUserId);
                        ChatUserDB.getInstance(getApplicationContext()).saveOrUpdate(chatUser);
                        ChatActivity.launcher(this, chatUser);
                    }

                } else {
                    //前去登录
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            if (mUserId.equals(mLoginBean.id)) {
                                setLoginInfo();
                            } else {
                                showProgressDialog();
                                ForumRequestHelper.userFlag(ForumMyHomePageActivity.this, mLoginBean.id, mUserId);
                                // Unlike the follow and blacklist paths, logging in from the chat
                                // button opens the chat right away, in addition to the userFlag
                                // request.
                                if (mForumPersonalIndexBean != null && !StringUtils.isNullWithTrim(mForumPersonalIndexBean.hxuname)) {
                                    ChatUser chatUser = new ChatUser();
                                    chatUser.setUserid(mForumPersonalIndexBean.hxuname);
                                    chatUser.setNickname(mForumPersonalIndexBean.nickName);
                                    chatUser.setHead(mForumPersonalIndexBean.headIcon);
                                    chatUser.setUsername(mUserId);
                                    ChatUserDB.getInstance(getApplicationContext()).saveOrUpdate(chatUser);
                                    ChatActivity.launcher(ForumMyHomePageActivity.this, chatUser);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.home_page_guanzhu:
                if (mLoginBean != null) {
                    //关注
                    showProgressDialog();
                    // Sends 1 to follow when focusUser is 0 and 0 for any other value. The tag
                    // 16681 branch reads focusUser again to know which way the change went.
                    if (mForumPersonalIndexBean.focusUser == 0) {
                        ForumRequestHelper.userFocus(this, mLoginBean.id, mUserId, 1);
                    } else {
                        ForumRequestHelper.userFocus(this, mLoginBean.id, mUserId, 0);
                    }
                } else {
                    //前去登录
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            if (mUserId.equals(mLoginBean.id)) {
                                setLoginInfo();
                            } else {
                                showProgressDialog();
                                ForumRequestHelper.userFlag(ForumMyHomePageActivity.this, mLoginBean.id, mUserId);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置登录信息
     */
    private void setLoginInfo() {
        // The bottom bar with follow, chat and blacklist is hidden only when someone is logged in
        // and viewing their own page. It stays visible when logged out, so its taps lead to login.
        if (mLoginBean != null && mUserId.equals(mLoginBean.id)) {
            mBottomLy.setVisibility(View.GONE);
        } else {
            mBottomLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only delegates to the base class; none of this page's fields are written to the bundle.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Creates both tab fragments for mUserId, attaches them to the pager and tabs, and gives the
     * pager new layout params carrying a VPScrollBehavior that records fling velocity.
     */
    private void addTabFragment() {
        tabFragmentList = new ArrayList<Fragment>();
        ForumMyHomePageDynaicTabFragment dynTabFragment = ForumMyHomePageDynaicTabFragment.newInstance(mUserId);
        dynTabFragment.setCallBack(new ForumMyHomePageDynaicTabFragment.OnScrollTopCallBack() {
            @Override
            public void oncallback() {
                //向上快速滑动到顶部时展开头部
                if (mfiling < -2000.0f && mVerticalOffset <= -lineheight) {
                    mAppBarLayout.setExpanded(true, true);
                }
            }
        });

        ForumMyHomePagePersonalDataTabFragment mtFragment = ForumMyHomePagePersonalDataTabFragment.newInstance(mUserId);
        mtFragment.setCallBack(new ForumMyHomePagePersonalDataTabFragment.OnScrollTopCallBack() {
            @Override
            public void oncallback() {
                // Same re-expand rule as the dynamic tab.
                if (mfiling < -2000.0f && mVerticalOffset <= -lineheight) {
                    mAppBarLayout.setExpanded(true, true);
                }
            }
        });

        tabFragmentList.add(dynTabFragment);
        tabFragmentList.add(mtFragment);

        titleTabAdapter = new ForumMyHomePageTitleTabAdapter(getSupportFragmentManager(), tabFragmentList);


        viewPager.setAdapter(titleTabAdapter);
        // A limit of 2 covers both pages, since only two fragments are added, so neither is
        // destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager);


        //设置布局behavior绑定tablayout
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // The behavior is built in code with no attributes and set on fresh MATCH_PARENT params,
        // which replace any layout params the pager had before.
        VPScrollBehavior vpScrollBehavior = new VPScrollBehavior(this, null);
        vpScrollBehavior.setStopCallBack(new VPScrollBehavior.StopCallBack() {
            @Override
            public void callback(float velocity) {
                // Only the latest velocity is kept, for the scroll-to-top callbacks above.
                mfiling = velocity;
            }
        });
        params.setBehavior(vpScrollBehavior);
        viewPager.setLayoutParams(params);
    }

    /**
     * 获取用户主页信息@param userId
     */
    private void getUserInfoData(String userId) {
        // Used both on start and by the retry button on the loading view.
        ForumRequestHelper.userHomeIndex(this, userId, 0);
    }

    @Override
    protected void dispatchNetResponse(String code, int netTag, String msg, Object object) {
        // Routes replies by netTag. In every handled branch, code "500" is treated as success and
        // "-1" as a network failure; other codes show the text from object or msg.
        super.dispatchNetResponse(code, netTag, msg, object);
        switch (netTag) {
            case 16680:
                //用户主页信息
                mLoadDataView.loadSuccess();
                if ("500".equals(code)) {
                    //成功
                    if (object != null && object instanceof ForumPersonalIndexBean) {
                        mForumPersonalIndexBean = (ForumPersonalIndexBean) object;
                        displayData(mForumPersonalIndexBean);
                    } else {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    if (code.equals("-1")) {
                        mLoadDataView.loadFailure();
                    } else {
                        if (object != null) {
                            // For other codes, object's text becomes the empty-state message;
                            // without an object, the default one is shown.
                            mLoadDataView.loadNoData(object.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    }
                }
                break;
            case 16704:
                //用户状态关系
                cancelProgressDialog();
                if ("500".equals(code)) {
                    //成功
                    if (object != null && object instanceof ForumPersonalIndexBean) {
                        ForumPersonalIndexBean mBean = (ForumPersonalIndexBean) object;
                        // Only the two relationship flags are copied into the stored profile; the
                        // displayed counts stay as they are.
                        mForumPersonalIndexBean.focusUser = mBean.focusUser;
                        mForumPersonalIndexBean.blackFocus = mBean.blackFocus;
                        setGunZhutext(mBean.focusUser);
                        setBlacktext(mBean.blackFocus);
                        // When ac is 1, the visitor count is shown as visitCount plus one in plain
                        // digits, e.g. 41 becomes "42", without NumberDisplyFormat.
                        if (mBean.ac == 1) {
                            long a = mBean.visitCount + 1;
                            mUserVisitTv.setText(String.valueOf(a));
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFaulure());
                    }
                } else {
                    if (code.equals("-1")) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        if (object != null) {
                            ToastUtils.showShortToast(mContext, object.toString());
                        } else {
                            ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFaulure());
                        }
                    }
                }
                break;
            case 16681:
                //关注
                cancelProgressDialog();
                if ("500".equals(code)) {
                    //成功
                    ForumRecentFansBean bean = new ForumRecentFansBean();
                    bean.id = mUserId;
                    // The direction comes from focusUser before the change: 0 means the request
                    // was a follow. The fans label is then raised or lowered by one by parsing its
                    // current text, e.g. "12" becomes "13".
                    if (mForumPersonalIndexBean.focusUser == 0) {
                        ToastUtils.showShortToast(mActivity, ForumTipStringUtils.focusAlready());
                        setGunZhutext(1);
                        bean.focus = 1;
                        mForumPersonalIndexBean.focusUser = 1;
                        mUserFansTv.setText(1 + Integer.valueOf(mUserFansTv.getText().toString()) + "");
                    } else {
                        ToastUtils.showShortToast(mActivity, ForumTipStringUtils.cancelFocusSucced());
                        setGunZhutext(0);
                        bean.focus = 0;
                        mForumPersonalIndexBean.focusUser = 0;
                        mUserFansTv.setText(-1 + Integer.valueOf(mUserFansTv.getText().toString()) + "");
                    }
                    // Posts type 65554 with this user id and the new focus flag. messageEventBus
                    // here handles only 65552 and 65553, so this post does not change this page's
                    // counts.
                    EventBus.getDefault().post(new ForumFocusEvent(65554, bean));
                } else {
                    if (code.equals("-1")) {
                        //网络错误
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                    }
                }
                break;
            case 16688:
                //黑名单
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumRecentFansBean bean = new ForumRecentFansBean();
                    // The event bean's id comes from the profile's id, not from mUserId.
                    bean.id = mForumPersonalIndexBean.id + "";
                    // Flips blackFocus and posts true when the user was added to the blacklist,
                    // false when removed.
                    if (mForumPersonalIndexBean.blackFocus == 0) {
                        mForumPersonalIndexBean.blackFocus = 1;
                        ToastUtils.showShortToast(mActivity, ForumTipStringUtils.blackSucced());
                        EventBus.getDefault().post(new ForumBlackListEvent(true, bean));
                        setBlacktext(1);
                    } else {
                        mForumPersonalIndexBean.blackFocus = 0;
                        ToastUtils.showShortToast(mActivity, ForumTipStringUtils.cancelBlackSucced());
                        setBlacktext(0);
                        EventBus.getDefault().post(new ForumBlackListEvent(false, bean));
                    }
                } else {
                    if (code.equals("-1")) {
                        //网络错误
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示数据
     */
    private void displayData(ForumPersonalIndexBean bean) {
        // A null bean does nothing. Otherwise it fills the header, sets lineheight, creates the
        // tabs, enables the coordinator and decides the bottom bar; each call builds the tab
        // fragments again.
        if (bean != null) {

            // Starts the title background transparent to match the expanded header.
            titleBarBg.setAlpha(0.0f);

            //头像
            BitmapManager.get().display(mUserHeadIv, bean.headIcon);
            //昵称
            mUserNicknameTv.setText(bean.nickName);
            //等级称号
            mUserLevelLy.setLevelMt(bean.Ranktitle);
            //等级值
            mUserLevelLy.setLevelValue(bean.level);
            // levelColor is stored without '#', e.g. "ff8800" is parsed as "#ff8800"; a blank
            // value keeps the view's current color.
            if (!StringUtils.isNullWithTrim(bean.levelColor)) {
                mUserLevelLy.setColor(Color.parseColor("#" + bean.levelColor));
            }
            //性别
            setSex(bean.sex);
            // A blank signature shows a fixed placeholder line instead.
            if (StringUtils.isNullWithTrim(bean.personSigna)) {
                mUserSignTv.setText("这个家伙很懒，什么都木有留下!");
            } else {
                mUserSignTv.setText(bean.personSigna);
            }
            //赞
            mUserZanTv.setText(NumberDisplyFormat.showSayCount(bean.goodCount));
            //关注
            mUserFocusTv.setText(NumberDisplyFormat.showSayCount(bean.bFocusCount));
            //粉丝
            mUserFansTv.setText(NumberDisplyFormat.showSayCount(bean.fansCount));
            //访客
            mUserVisitTv.setText(NumberDisplyFormat.showSayCount(bean.visitCount));
            //desc
            if (!StringUtils.isNullWithTrim(bean.noticeMessage)) {
                mDescTv.setText(bean.noticeMessage);
                mDescTv.setVisibility(View.VISIBLE);
                // With a notice shown, the collapse threshold grows by 30 dp, e.g. 780 px plus 90
                // px at density 3 gives 870 px.
                lineheight = topLy.getLayoutParams().height + DensityUtils.dip2px(mContext, 30);
            } else {
                mDescTv.setVisibility(View.GONE);
                lineheight = topLy.getLayoutParams().height;
            }
            //tab
            addTabFragment();
            mCoorLayout.setEnabled(true);
            setLoginInfo();
        }
    }

    /**
     * 0 shows the add-to-blacklist label; any other value shows the remove label.
     */
    private void setBlacktext(int i) {
        if (i == 0) {
            mBackListTv.setText("加入黑名单");
        } else {
            mBackListTv.setText("取消黑名单");
        }
    }

    /**
     * 0 shows a red follow prompt; any other value shows the grey followed label.
     */
    private void setGunZhutext(int i) {
        if (i == 0) {
            mGzTv.setText("+关注");
            mGzTv.setTextColor(Color.parseColor("#f41c1c"));
        } else {
            mGzTv.setText("已关注");
            mGzTv.setTextColor(Color.parseColor("#9e9e9e"));
        }
    }

    /**
     * 设置性别图标
     */
    public void setSex(int sex) {
        // 1 and 2 each pick an icon; any other value hides the icon.
        if (sex == 1) {
            //男
            mUserSexIv.setVisibility(View.VISIBLE);
            mUserSexIv.setImageResource(R.drawable.forum_myhomepage_sex_man);
        } else if (sex == 2) {
            mUserSexIv.setVisibility(View.VISIBLE);
            mUserSexIv.setImageResource(R.drawable.forum_myhomepage_sex_woman);
        } else {
            mUserSexIv.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on the main thread. Types 65552 and 65553 raise or lower the shown followed count by
     * one, but only once the profile has loaded and the event carries a bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ForumFocusEvent event) {
        switch (event.type) {
            case 65552://关注
                if (event.mBean != null && mForumPersonalIndexBean != null) {
                    mForumPersonalIndexBean.bFocusCount += 1;
                    mUserFocusTv.setText(NumberDisplyFormat.showSayCount(mForumPersonalIndexBean.bFocusCount));
                }
                break;
            case 65553://取消关注
                if (event.mBean != null && mForumPersonalIndexBean != null) {
                    mForumPersonalIndexBean.bFocusCount -= 1;
                    mUserFocusTv.setText(NumberDisplyFormat.showSayCount(mForumPersonalIndexBean.bFocusCount));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and view binding made in setRootView.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
