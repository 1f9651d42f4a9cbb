/*
 * Shows the detail page of one second-hand listing whose id arrives in the launching intent. After
 * the layout is set and the views bound, initViews starts a detail request, and each reply comes
 * back through dispatchNetResponse, which stores the UsedDetailBean and fills the views through
 * showDetailData and showImages. The stored usedDetail is shared state read by the share menu, the
 * collect toggle, the call and chat buttons and the image arrow, so those actions depend on a
 * detail having loaded. Collect and chat first pass through a login gate, and collect replies
 * update the stored flag so the next tap sends the opposite request.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.used.UsedDetailBean;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.utils.tip.UsedTipStringUtils;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * description  二手信息详情界面
 */

public class UsedDetailActivity extends BaseTitleBarActivity {
    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy to clear the view
     * fields and click listeners.
     */
    private Unbinder mUnbinder;
    /**
     * The view fields below are filled by the binding class when setRootView binds the layout, so
     * they are null before that and after onDestroy.
     */
    LinearLayout used_detail_img_index_ll;
    ImageView used_detail_img_arrow;
    RelativeLayout used_detail_image_rl;
    ViewPager mViewPager;
    TextView current_pic;
    TextView sum_pic;
    TextView title;
    TextView price;
    TextView create_time;
    TextView read_count;
    TextView new_or_old;
    TextView district;
    TextView type;
    TextView link_man;
    TextView from_person;
    TextView from_middle;
    TextView mobile;
    TextView description;
    LinearLayout used_detail_collection_ll;
    ImageView used_detail_collection_img;
    TextView used_detail_collection_tv;
    TextView used_detail_report;
    TextView used_detail_show_all;
    TextView online_service;
    LinearLayout call_ll;
    /**
     * 下拉刷新控件
     */
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * 图片工具类
     */
    private BitmapManager bitmapManager = BitmapManager.get();
    /**
     * 二手信息id
     */
    private String usedId;
    /**
     * 二手信息详情
     */
    private UsedDetailBean usedDetail;
    /**
     * 下拉刷新的滚动View
     */
    private ScrollView mScrollView;
    /**
     * 页码
     */
    private int page;
    /**
     * 选中图片的位置
     */
    private int selPosition;
    /**
     * Login result handed back by the login gate; kept so the collect and delete requests can pass
     * its id.
     */
    private LoginBean mLoginBean;
    /**
     * Line limit for the collapsed description; longer text gets the show-more toggle.
     */
    private static final int MAX_LINES = 6;
    /**
     * True while the description is expanded to all its lines; flipped by the show-all button.
     */
    private boolean isShowAll = false;
    /**
     * Latest unread message count, copied into the message menu item when the more menu opens.
     */
    private int msgNumber = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_used_detail);
        // Binding must follow setContentView because the binder looks up each view by id in the
        // inflated layout.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The key must match the one the launcher stores the listing id under; a missing extra
        // leaves usedId null, and it is passed on unchanged to the request.
        usedId = getIntent().getStringExtra("intent.detailId");
    }

    @Override
    public void initWidget() {
        // Title bar first, then initViews, which shows the loading state and sends the first
        // detail request.
        initTitleBar();
        initViews();
    }

    /**
     * 获取二手信息详情
     */
    private void getusedInfoData() {
        // The reply arrives later in dispatchNetResponse under the detail request code; page is
        // sent unchanged on every call.
        UsedRequestHelper.getUsedDetail(this, usedId, page);
    }

    private void initTitleBar() {
        // Industry id 479 picks an alternate title string; any other id uses the default one.
        if (Constant.INDUSTRY_ID == 479) {
            setTitle(getString(R.string.used_detail_title_479));
        } else {
            setTitle(getString(R.string.used_detail_title));
        }
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        // The right icon opens the more menu anchored to the tapped view.
        setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }

    /**
     * 跟新消息数量
     *
     * @param msgNumber
     */
    @Override
    public void onMessageNumberLisener(int msgNumber) {
        // Stored so showMoreItem can put the count on the message item; a count of zero or less
        // hides the badge.
        this.msgNumber = msgNumber;
        if (msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    protected void dispatchNetResponse(String statusCode, int requestType, String errorMsg, Object object) {
        // Every reply, success or not, first clears the progress dialog, leaves the loading state
        // and stops the pull-to-refresh animation, so a refresh never stays spinning.
        cancelProgressDialog();
        loadSuccess();
        mPullToRefreshScrollView.onRefreshComplete();
        switch (requestType) {
            case 589826://二手详情
                // Status "500" is the branch that shows data; a null or non-bean object counts as
                // no data, and any other status as a load failure whose retry calls
                // LoadingFarlureClickCallBack.
                if ("500".equals(statusCode)) {
                    if (object != null && (object instanceof UsedDetailBean)) {
                        usedDetail = (UsedDetailBean) object;
                        showDetailData();
                    } else {
                        loadNoData();
                    }
                } else {
                    loadFailure();
                }
                break;
            case 1795://添加收藏
                if ("500".equals(statusCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (usedDetail != null) {
                        // Updating the local flag makes the next tap on the collect button send a
                        // delete instead of another add.
                        usedDetail.setCollect_flag("1");
                        used_detail_collection_tv.setText(getString(R.string.collected_str));
                    }
                } else if ("-1".equals(statusCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
                }
                break;
            case 1794://删除收藏
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (usedDetail != null) {
                        // Resetting the flag to "0" makes the next tap add the listing again.
                        usedDetail.setCollect_flag("0");
                        used_detail_collection_tv.setText("收藏");
                    }
                } else if ("-1".equals(statusCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the failure view repeats the same detail request.
        getusedInfoData();
    }

    /**
     * 显示更多item
     */
    private void showMoreItem(View v) {
        // The menu holds two items from MenuUtils; the message item carries the stored unread
        // count.
        List<OMenuItem> menuList = new ArrayList<>();
        menuList.add(MenuUtils.getMenuItem(1002));
        OMenuItem msgMenu = MenuUtils.getMenuItem(1003);
        msgMenu.setMsgNumber(msgNumber);
        menuList.add(msgMenu);
        //显示菜单
        TopNavMenuWindow menu = new TopNavMenuWindow(this, menuList, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                return false;
            }
        });
        // getShareObj returns null while no detail has loaded, and that null is passed to the menu
        // as is.
        menu.setmShareObj(getShareObj());
        menu.showPopupwindow(v);
    }

    /**
     * 获取分享对象
     */
    private ShareObj getShareObj() {
        // Stays null until a detail has loaded.
        ShareObj mShareObj = null;
        if (usedDetail != null) {
            mShareObj = new ShareObj();
            String imgUrl = null;
            // The share image prefers the small image; if that is blank it falls back to the first
            // gallery image, and stays null when neither exists.
            if (!StringUtils.isNullWithTrim(usedDetail.getSmall_image())) {
                imgUrl = usedDetail.getSmall_image();
            } else if (usedDetail.getImages() != null && !usedDetail.getImages().isEmpty()) {
                imgUrl = usedDetail.getImages().get(0);
            }
            mShareObj.setTitle(usedDetail.getTitle());
            mShareObj.setContent(usedDetail.getDescription());
            mShareObj.setImgUrl(imgUrl);
            mShareObj.setShareType(7);
            mShareObj.setShareId(String.valueOf(usedDetail.getId()));
            mShareObj.setShareUrl(usedDetail.getShare_url());
        }
        return mShareObj;
    }

    private void initViews() {
        loading();
        getusedInfoData();
        int width = DensityUtils.getScreenW(mContext);
        // Keeps a 640:440 aspect ratio; on a 1080 px wide screen, 1080 * 440 / 640 gives 742 after
        // integer division.
        int imgHight = width * 440 / 640;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, imgHight);
        used_detail_image_rl.setLayoutParams(param);
        // The index strip is drawn at 70 percent opacity over the images.
        used_detail_img_index_ll.setAlpha((float) 0.7);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // selPosition follows the pager so the arrow button advances from the page
                // actually shown; the counter displays it one-based.
                selPosition = position;
                current_pic.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The inner ScrollView is kept so showDetailData can scroll back to the top after each
        // load.
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        //下拉刷新
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull down stamps the last-updated label before refetching the detail.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getPullToTimeLable(mContext));
                getusedInfoData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull up refetches the same detail without touching the label.
                getusedInfoData();
            }
        });
    }

    /**
     * 显示二手详情数据
     */
    private void showDetailData() {
        // Called after a reply put a UsedDetailBean in usedDetail; the guard keeps a null from
        // reaching the view setters.
        if (usedDetail != null) {
            showImages();
            title.setText(usedDetail.getTitle());
            // A price equal to the negotiable text is shown as it is; any other price is parsed as
            // a float, formatted by Utils.formatPrice2 and given the currency symbol by
            // MoneysymbolUtils.
            if (usedDetail.getPrice().equals(UsedTipStringUtils.priceNegotiable())) {
                price.setText(UsedTipStringUtils.priceNegotiable());
            } else {
                price.setText(MoneysymbolUtils.getComponMoneysybolValue(Utils.formatPrice2(Float.valueOf(usedDetail.getPrice()))));
            }
            create_time.setText(DateUtils.StringToString(usedDetail.getCreation_time(), DateUtils.DateStyle.YYYY_MM_D));
            read_count.setText(usedDetail.getReadcount() + "人浏览");
            new_or_old.setText(getNewOrOld() + "成新");
            district.setText(usedDetail.getDistrict());
            type.setText(usedDetail.getParent_name() + "/" + usedDetail.getType_name());
            link_man.setText(usedDetail.getLink_man());
            mobile.setText(usedDetail.getMobile());
            description.setText(usedDetail.getDescription());
            // The line count is only known after layout, so the check is posted to run once the
            // text is measured; for example eight lines exceed MAX_LINES (6), so the text is cut
            // to six lines and the toggle appears, while six or fewer leave the toggle as the
            // layout has it.
            description.post(new Runnable() {
                @Override
                public void run() {
                    if (description.getLineCount() > MAX_LINES) {
                        description.setMaxLines(MAX_LINES);
                        isShowAll = false;
                        used_detail_show_all.setText("展示更多");
                        used_detail_show_all.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Identity 0 reveals the personal badge and any other value the middle badge; neither
            // is hidden again by this code.
            if (Integer.valueOf(usedDetail.getIdentity()) == 0) {
                from_person.setVisibility(View.VISIBLE);
            } else {
                from_middle.setVisibility(View.VISIBLE);
            }
            // Only the collected state is set here; the uncollected text is whatever the layout
            // holds.
            if (usedDetail.getCollect_flag().equals("1")) {
                used_detail_collection_tv.setText(getString(R.string.collected_str));
            }
            // Resets to the top so a refresh does not leave the page scrolled down.
            mScrollView.scrollTo(0, 0);
        }
    }

    /**
     * 取值获取新旧程度
     */
    private String getNewOrOld() {
        // Returns the listing's condition text unchanged; showDetailData appends the suffix.
        return usedDetail.getOld();
    }

    /**
     * 显示图片
     *
     * @return void
     */
    private void showImages() {
        // With images, the counter starts at 1 of size and the pager gets a new adapter over an
        // array of the image URLs; with none, the whole image area is hidden.
        if (usedDetail.getImages() != null && usedDetail.getImages().size() > 0) {
            int size = usedDetail.getImages().size();
            current_pic.setText("1");
            sum_pic.setText(String.valueOf(size));
            String[] imgs = usedDetail.getImages().toArray(new String[size]);
            FindShopsDetailsAdapter homeViewPagerAdapter = new FindShopsDetailsAdapter(getSupportFragmentManager(), imgs);
            mViewPager.setAdapter(homeViewPagerAdapter);
        } else {
            used_detail_image_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.used_detail_collection_ll://收藏
                // The action runs in the login callback, so a user who is not logged in goes
                // through login first; the stored flag then picks delete or add, both with type 7
                // and the login id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        if (usedDetail != null) {
                            // 如果是已收藏，则删除收藏，未收藏，则添加收藏
                            if (usedDetail.getCollect_flag().equals("1")) {
                                MineRemoteRequestHelper.deteteCollectData(UsedDetailActivity.this, 7, ("" + usedDetail.getId()), mLoginBean.id);
                            } else {
                                CommonRequestHelper.collection(UsedDetailActivity.this, Integer.valueOf(usedDetail.getId()), 7, mLoginBean.id);
                            }
                        }
                    }
                });
                break;
            case R.id.used_detail_img_arrow://右箭头
                // Pre-increment then modulo wraps past the end: with 3 images and selPosition 2, 3
                // % 3 gives page 0; onPageSelected then sets selPosition to the page shown.
                mViewPager.setCurrentItem(++selPosition % usedDetail.getImages().size());
                break;
            case R.id.used_detail_call_ll://拨打联系电话
                // A confirmation dialog comes first; the phone permission request, carrying the
                // number, runs only after it is confirmed.
                if (usedDetail.getMobile() != null) {
                    DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, usedDetail.getMobile(), new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(usedDetail.getMobile());
                        }
                    });
                }
                break;
            case R.id.used_detail_online_service://在线客服
                if (usedDetail != null) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            mLoginBean = bean;
                            // Chat opens only when the seller has a chat account name; the contact
                            // is saved to ChatUserDB before ChatActivity is launched with it.
                            if (!StringUtils.isNullWithTrim(usedDetail.getHxuname())) {
                                ChatUser user = new ChatUser();
                                user.setHead(usedDetail.getHeadimage());
                                user.setUserid(usedDetail.getHxuname());
                                user.setNickname(usedDetail.getNickname());
                                user.setUsername(usedDetail.getUserid());
                                ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                                ChatActivity.launcher(mContext, user);
                            }
                        }
                    });
                }
                break;
            case R.id.used_detail_report://举报商品
                // Report uses the id from the intent, so it does not depend on the detail having
                // loaded.
                ReportActivity.launcher(this, usedId, ReportFromType.SECONDHAND.findByType());
                break;
            case R.id.used_detail_show_all://展开收起
                // Toggles between MAX_LINES and no limit (Integer.MAX_VALUE), with matching button
                // text.
                if (isShowAll) {
                    isShowAll = false;
                    description.setMaxLines(MAX_LINES);
                    used_detail_show_all.setText("展示更多");
                } else {
                    isShowAll = true;
                    description.setMaxLines(Integer.MAX_VALUE);
                    used_detail_show_all.setText("收起更多");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super clears the view fields and detaches the click listeners set up by
        // the binding.
        super.onDestroy();
        mUnbinder.unbind();
    }
}
