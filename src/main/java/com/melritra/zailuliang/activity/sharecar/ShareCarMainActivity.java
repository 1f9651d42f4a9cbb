/*
 * Runs the carpool home screen: a pull-to-refresh list built from a paged index request, a
 * title-bar menu, trip favourite and call actions, and a scroll-to-top button. setRootView binds
 * the views and registers for EventBus events. initWidget then sets up the title bar and list and
 * requests page mPage. Responses reach dispatchNetResponse, which passes index results to
 * displayData to rebuild or extend mShareCarIndexList, the list the adapter draws. EventBus events
 * edit that list in place for trip changes and pass driver changes to the adapter, and onDestroy
 * undoes the registration and the view binding.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.sharecar.ShareCarMainAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarHotLineEntity;
import com.melritra.zailuliang.data.sharecar.ShareCarIndexBean;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverstatusEntity;
import com.melritra.zailuliang.enums.ShareCarMainModeType;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.SharecarPubliushTypeDialog;
import com.melritra.zailuliang.view.popwindow.ForumNoticeWindow;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼车主页
 */
public class ShareCarMainActivity extends BaseTitleBarActivity {

    /**
     * Assigned by ShareCarMainActivity_ViewBinding during setRootView; refresh, paging, scrolling
     * and redraws all go through this view.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    ImageView mSearchIv;
    /**
     * Scroll-to-top button, visible only while scrollHeight is above mMaxHeight.
     */
    ImageView mMeanUpIv;

    private ShareCarMainAdapter mShareCarMainAdapter;
    /**
     * The adapter is handed this same list, so displayData and the event handlers change it and
     * then call notifyDataSetChanged; replacing it with a new list would leave the adapter showing
     * the old one.
     */
    private List<ProductIndexEntity> mShareCarIndexList;
    Dialog mCallDialog;
    /**
     * Trip whose favourite flag is being changed, saved before the request so the 70917 response
     * knows which item to flip.
     */
    private ShareCarTripListBean selShareCarTripListBean;
    private int htypeFetch = 1;//首页热门列表是否获取过
    private int dtypeFetch = 1;//首页推荐车主列表是否获取过
    /**
     * Sum of every dy reported by onScrolled since the last jump to the top; onClick resets it to
     * 0.
     */
    private int scrollHeight = 0;//当前页面滑动的高度
    /**
     * Set in initData to one and a half screen heights.
     */
    private int mMaxHeight = 0;//页面滑动超过这个高度悬浮总按钮显示

    public static void launcher(Context context) {
        // CLEAR_TOP reuses an instance already in the task and closes the activities above it;
        // NEW_TASK lets a non-activity Context start the screen.
        Intent mIntent = new Intent(context, ShareCarMainActivity.class);
        // 设置标志位
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 开启Activity
        context.startActivity(mIntent);
    }

    /**
     * Next page to request: reset to 0 on refresh or retry, and raised by displayData only when a
     * page returns at least 10 trips; page 0 is the one that rebuilds the header modules.
     */
    private int mPage;
    private Unbinder unBinder;
    /**
     * Sent with every index request; when blank, getIndexData sends the logged-in user's id
     * instead.
     */
    private String driverid; // 推荐司机

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_main);
        // Binding must come after setContentView so the layout's views exist; the Unbinder is
        // released in onDestroy.
        unBinder = ButterKnife.bind(ShareCarMainActivity.this);

        // Paired with unregister in onDestroy; without it onRefreshEvent and onDataEvent never
        // receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // For example, a 1920 px tall screen gives 2880, so the top button appears only after
        // scrolling past about one and a half screens.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initListView();

        // Shows the loading state, which loadSuccess, loadNoData or loadFailure replace when the
        // index response arrives.
        loading();
        getIndexData(mPage, htypeFetch, dtypeFetch, driverid);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.freeride_main_title));
        setRightIcon(SkinUtils.getInstance().getTopTypeIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View view) {
                // The menu popup is anchored on the tapped right icon.
                showMenuPopwindow(view);

            }
        });
    }

    private void initListView() {
        mShareCarIndexList = new ArrayList<>();
        mShareCarMainAdapter = new ShareCarMainAdapter(this, mShareCarIndexList);
        mAutoRefreshLayout.setAdapter(mShareCarMainAdapter);
        // BOTH turns on pull-down refresh and pull-up load-more, which the listener below handles.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                // 下拉刷新
                mPage = 0;
                // With mPage set to 0 just above, displayData clears the list and rebuilds the
                // header modules before adding trips.
                getIndexData(mPage, htypeFetch, dtypeFetch, driverid);
            }

            // Load-more requests the current mPage, which displayData has already advanced after a
            // full page, so the next page's trips are appended.
            @Override
            public void onLoadMore() {
                // 上拉加载更多
                getIndexData(mPage, htypeFetch, dtypeFetch, driverid);
            }
        });
        // 热门、长途拼车列表条目点击事件
        mShareCarMainAdapter.setmOnTripItemListener(new ShareCarMainAdapter.OnTripItemListener() {
            @Override
            public void callback(ShareCarTripListBean shareCarTripListBean) {
                ShareCarTripDetailActivity.launcher(mContext, shareCarTripListBean);
            }
        });

        // 热门、长途拼车筛选栏加号按钮
        mShareCarMainAdapter.setmOnTripAddBtnListener(new ShareCarMainAdapter.OnTripAddBtnListener() {
            @Override
            public void callback(final ShareCarTripListBean item) {
                // Login comes first; the trip is stored only after login succeeds, so the response
                // handler flips the right item.
                if (item != null) {
                    LoginActivity.navigateNeedLogin(mContext,
                            new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean mLoginInfo) {
                                    selShareCarTripListBean = item;
                                    int statu = 1;//收藏状态（1收藏 2取消）
                                    // Status 1 adds and 2 removes: a trip whose add flag is
                                    // already 1 is favourited, so this request removes it.
                                    if (item.getAddtripflag() == 1) {
                                        statu = 2;
                                    }
                                    // The progress dialog is closed in the 70917 branch of
                                    // dispatchNetResponse.
                                    showProgressDialog();
                                    sharecarTripcol(mLoginInfo.id, item.getId(), statu);

                                }
                            });

                }
            }
        });

        // 热门、长途拼车筛选栏电话按钮
        mShareCarMainAdapter.setmOnTripCallphoneBtnListener(new ShareCarMainAdapter.OnTripCallphoneBtnListener() {
            @Override
            public void callback(final ShareCarTripListBean item) {
                LoginActivity.navigateNeedLogin(mContext,
                        new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // A blank or whitespace-only number shows a toast instead of the
                                // call dialog.
                                if (!StringUtils.isNullWithTrim(item.getMobile())) {
                                    callPhone(item.getMobile());
                                } else {
                                    ToastUtils.showShortToast(mContext, "电话号码是空的");
                                }
                            }
                        });
            }
        });

        // 监听scroill滑动距离，显示顶部悬浮按钮
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the running sum follows the offset from the
                // top as long as it started at 0.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    mMeanUpIv.setVisibility(View.VISIBLE);
                } else {
                    mMeanUpIv.setVisibility(View.GONE);
                }
            }
        });


    }

    private void callPhone(final String number) {
        // The dialog is kept in a field so the confirm callback can dismiss it. On confirm it asks
        // for phone permission with the same number.
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(
                mContext, number, new DialogCallBack() {

                    @Override
                    public void onCallBack() {

                        mCallDialog.dismiss();
                        requestPhonePerssion(number);

                    }
                });

    }

    /**
     * 右上角菜单pop
     */
    private void showMenuPopwindow(View view) {

        List<OMenuItem> mMenuItemList = new ArrayList<OMenuItem>();

        // The three items are added in a fixed order, but the callback matches on item type, not
        // on position.
        OMenuItem tripItem = MenuUtils.getMenuItem(1021);
        OMenuItem driverItem = MenuUtils.getMenuItem(1022);
        OMenuItem collectItem = MenuUtils.getMenuItem(1023);

        mMenuItemList.add(tripItem);
        mMenuItemList.add(driverItem);
        mMenuItemList.add(collectItem);


        new MenuListPopWindow(mActivity, mMenuItemList, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int menuItemIndex) {
                // Each type first requires login and then opens a screen for the logged-in user's
                // id: 1023 collected drivers, 1022 driver info, 1021 the user's own trips.
                if (item.getType() == 1023) {
                    LoginActivity.navigateNeedLogin(mContext,
                            new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean bean) {
                                    ShareCarCollectDriversActivity.launcher(mContext, bean.id);
                                }
                            });

                } else if (item.getType() == 1022) {
                    LoginActivity.navigateNeedLogin(mContext,
                            new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean bean) {
                                    ShareCarDriverInfoActivity.launcher(mContext, bean.id);
                                }
                            });


                } else if (item.getType() == 1021) {
                    LoginActivity.navigateNeedLogin(mContext,
                            new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean bean) {
                                    SharecarMyTripActivity.launcher(mContext, bean.id);
                                }
                            });

                }

                return true;
            }
        }, false).showPopupwindow(view);
    }

    // 收藏、取消收藏行程
    private void sharecarTripcol(String userid, String tripid, int type) {
        // The result returns through dispatchNetResponse with type 70917.
        SharecarRequestHelper.sharecarTripcol(this, userid, tripid, type);
    }


    /**
     * Sends the given driver id when it is non-blank, otherwise the logged-in user's id; if nobody
     * is logged in, the blank value itself is sent. The result returns with type 70913.
     */
    private void getIndexData(int page, int getHtype, int getDtype, String getDriverid) {
        String uid = getDriverid;
        if (StringUtils.isNullWithTrim(getDriverid)) {
            if (mAppcation.getLoginBean() != null) {
                uid = mAppcation.getLoginBean().id;
            }
        } else {
            uid = getDriverid;
        }
        SharecarRequestHelper.getShareCarIndex(this, page, getHtype, getDtype, uid);
    }

    @Override
    protected void dispatchNetResponse(String url, int type, final String response, Object result) {
        // type tells which request answered: 70913 is the index and 70917 the favourite toggle.
        // url carries a status: "500" uses result, "-1" shows the no-network tip, and anything
        // else is treated as an error.
        switch (type) {
            // 首页
            case 70913: {
                // Refresh and load-more both end here, so the indicator is stopped before any
                // branch.
                mAutoRefreshLayout.onRefreshComplete();
                loadSuccess();
                if (url.equals("500")) {
                    // A "500" reply without a ShareCarIndexBean counts as no data and ends
                    // load-more.
                    if (result != null && result instanceof ShareCarIndexBean) {
                        displayData((ShareCarIndexBean) result);
                    } else {
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (url.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
            break;
            case 70917: {
                // 拼车收藏、取消行程收藏
                cancelProgressDialog();

                if (url.equals("500")) {
                    // The flag is switched from its current value: 0 becomes 1 with the added tip,
                    // anything else becomes 0 with the cancelled tip.
                    if (selShareCarTripListBean.getAddtripflag() == 0) {
                        selShareCarTripListBean.setAddtripflag(1);
                        ToastUtils.showShortToast(mActivity, R.string.sharecar_trip_add_success_tip);
                    } else {
                        selShareCarTripListBean.setAddtripflag(0);
                        ToastUtils.showShortToast(mContext, R.string.sharecar_trip_cancel_success_tip);
                    }
                    // The bean is held by its list entry, so a redraw is enough to show the new
                    // flag.
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(url)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // 提示错误原因
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), result);
                }
            }
            break;


        }

    }

    /**
     * 展示首页数据
     */
    private void displayData(ShareCarIndexBean obj) {

        if (obj == null) {
            return;
        }

        // Only page 0 caches the bean on the application and clears the list, so a refresh
        // replaces everything while later pages only append trips.
        if (mPage == 0) {
            mAppcation.setShareCarIndexBean(obj);
            mShareCarIndexList.clear();

            // 本地存在登录信息时，同步后台返回的司机信息
            if (obj.getMydrive() != null && mAppcation.getLoginBean() != null) {
                int driverFlag = 0;//司机标志位
                // A vstatus of 1 sets driver_flag to 1, and any other value sets it to 0. Name and
                // mobile are overwritten only when non-blank, and the updated login bean is saved
                // under "APP_USER_KEY".
                if (obj.getMydrive().getVstatus() == 1) {
                    driverFlag = 1;
                }
                mAppcation.getLoginBean().driver_flag = driverFlag;

                if (!StringUtils.isNullWithTrim(obj.getMydrive().getName())) {
                    mAppcation.getLoginBean().driver_name = obj.getMydrive().getName();
                }
                if (!StringUtils.isNullWithTrim(obj.getMydrive().getMobile())) {
                    mAppcation.getLoginBean().driver_mobile = obj.getMydrive().getMobile();
                }
                mUserPreference.putObject(mAppcation.getLoginBean(),
                        "APP_USER_KEY");
            }

            // The approval tip appears only when promptStatus is 0 and vstatus is 1.
            if (obj.getMydrive() != null && obj.getMydrive().getPromptStatus() == 0 && obj.getMydrive().getVstatus() == 1) {
                showDrivervaliteTipWindow(mAutoRefreshLayout, obj.getMydrive());
            }

            // The header order is: ad module if there are ads, the shortcut module always, then
            // hot lines if any; trips and recommended drivers follow.
            if (obj.getAd() != null && obj.getAd().size() > 0) {
                ProductIndexEntity mShareCarIAdEntity = new ProductIndexEntity();
                mShareCarIAdEntity.setIndex_type(ShareCarMainModeType.Ad
                        .findById());
                mShareCarIAdEntity.setDataObject(obj.getAd());
                mShareCarIndexList.add(mShareCarIAdEntity);
            }


            // The notice is shown as a popup over the list, not as a list item.
            if (!StringUtils.isNullWithTrim(obj.getNotice())) {
                ForumNoticeWindow.showNoticeWindow(mContext, mAutoRefreshLayout, obj.getNotice());

            }
            // 添加快速模块设计
            ProductIndexEntity mShareCarShortCutEntity = new ProductIndexEntity();
            mShareCarShortCutEntity.setIndex_type(ShareCarMainModeType.ShortCut.findById());
            mShareCarIndexList.add(mShareCarShortCutEntity);

            // 添加热门长途线路模块
            if (obj.getHotlines() != null && obj.getHotlines().size() > 0) {
                // An odd count is padded with an empty entry: 3 hot lines become 4. The empty
                // entry is added to obj's own list.
                if (obj.getHotlines().size() % 2 != 0) {
                    ShareCarHotLineEntity hotline = new ShareCarHotLineEntity();
                    obj.getHotlines().add(hotline);
                }

                ProductIndexEntity hEntity = new ProductIndexEntity();
                hEntity.setIndex_type(ShareCarMainModeType.HotLine.findById());
                hEntity.setDataObject(obj.getHotlines());
                mShareCarIndexList.add(hEntity);
            }


        }

        // Makes sure the recommended-driver module is added at most once per response.
        boolean isRecommend = false;//是否添加过推荐车主

        // 添加行程列表模块设计
        List<ShareCarTripListBean> trips = obj.getTrip();

        if (trips != null && trips.size() > 0) {
            for (int i = 0; i < trips.size(); i++) {
                ProductIndexEntity mTripEntity = new ProductIndexEntity();
                mTripEntity.setIndex_type(ShareCarMainModeType.Trip.findById());
                mTripEntity.setDataObject(trips.get(i));
                mShareCarIndexList.add(mTripEntity);

                // 首页在第二条行程后添加推荐车主，只有一条行程时添加在其后
                if (!isRecommend && mPage == 0 && (i > 0 || (i == 0 && i >= trips.size() - 1)) && obj.getDriver() != null && obj.getDriver().size() > 0) {
                    ProductIndexEntity mRecommendDriverEntity = new ProductIndexEntity();
                    mRecommendDriverEntity.setIndex_type(ShareCarMainModeType.RecommendDriver.findById());
                    // The drivers are copied into a new list with one empty
                    // ShareCarvdriverListBean at the end, so obj's driver list is left unchanged.
                    List<ShareCarvdriverListBean> temp = new ArrayList<>();
                    temp.addAll(obj.getDriver());
                    temp.add(new ShareCarvdriverListBean());
                    mRecommendDriverEntity.setDataObject(temp);
                    mShareCarIndexList.add(mRecommendDriverEntity);
                    isRecommend = true;
                }

            }

            // A page of 10 or more trips advances mPage and keeps load-more open; fewer ends
            // paging. For example, 7 trips on page 2 ends load-more with mPage still 2.
            if (trips.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }


        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        // 首页还未添加推荐车主的话，添加推荐车主
        if (!isRecommend && mPage == 0 && obj.getDriver() != null && obj.getDriver().size() > 0) {
            ProductIndexEntity mRecommendDriverEntity = new ProductIndexEntity();
            mRecommendDriverEntity.setIndex_type(ShareCarMainModeType.RecommendDriver.findById());
            List<ShareCarvdriverListBean> temp = new ArrayList<>();
            temp.addAll(obj.getDriver());
            temp.add(new ShareCarvdriverListBean());
            mRecommendDriverEntity.setDataObject(temp);
            mShareCarIndexList.add(mRecommendDriverEntity);
        }

        mAutoRefreshLayout.notifyDataSetChanged();

    }

    // 加载失败
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view starts again at page 0, which rebuilds the whole list.
        mPage = 0;
        getIndexData(mPage, htypeFetch, dtypeFetch, driverid);
    }


    @Override
    public void onClick(View view) {

        // The base class handles the click first, then the buttons bound in
        // ShareCarMainActivity_ViewBinding are handled here.
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.sharecar_main_publish: {
                // The publish button, bound as mSearchIv, opens the publish-type dialog.
                new SharecarPubliushTypeDialog(mContext).show();
            }
            break;

            case R.id.sharecar_main_top: {
                // 滑动到顶部
                mAutoRefreshLayout.scrollToPosition(0);
                // Resetting the sum keeps the onScrolled total in step with the jump to position
                // 0.
                scrollHeight = 0;
                mMeanUpIv.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * 拼车认证车主审核通过时给出提示
     */
    private void showDrivervaliteTipWindow(View coverView, final ShareCarvdriverstatusEntity status) {

        View popupView = LayoutInflater.from(mContext).inflate(
                R.layout.sharecar_drivervalite_tip_popwindow, null);

        // A full-screen, focusable popup that does not close on outside touches; the buttons below
        // dismiss it.
        final PopupWindow detailPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        detailPopupWindow.setFocusable(true);
        detailPopupWindow.setOutsideTouchable(false);
        detailPopupWindow.update();
        detailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        detailPopupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);

        View msLayout = popupView.findViewById(R.id.forum_detail_notice_ly);
        int mnWidth = DensityUtils.getScreenW(mContext);
        // For example, a screen 1080 px wide gives 1080*385/465 = 894 px (truncated), which is
        // applied as the layout's width.
        int ms_Height = (int) (mnWidth * 385 / 465f);
        msLayout.getLayoutParams().width = ms_Height;

        //提示框左边取消按钮
        Button cancelBtn = (Button) popupView.findViewById(R.id.notice_bottom_cacel);
        ThemeColorUtils.setThirdBindBtnColor(cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPopupWindow.dismiss();
            }
        });

        //提示框右边确定按钮
        Button okBtn = (Button) popupView.findViewById(R.id.notice_bottom_ok);
        ThemeColorUtils.setThirdBindBtnColor(okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPopupWindow.dismiss();
                ShareCarSetDriverCardActivity.launcher(mContext);


            }
        });

        //提示内容
        TextView contentTv = (TextView) popupView.findViewById(R.id.notice_content);
        // The tip text is filled in with the audit time from status.
        contentTv.setText(String.format(mContext.getString(R.string.sharecar_driver_audited_tip), status.getVtime()));

        detailPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        detailPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Centred on the window that holds coverView.
        detailPopupWindow.showAtLocation(coverView, Gravity.CENTER, 0, 0);

    }

    // 收到行程修改时更新列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(final ShareCarTripListBean entity) {
        // Null events are ignored.
        if (entity == null) {
            return;
        }

        for (ProductIndexEntity mTrip : mShareCarIndexList) {
            // Only trip entries are compared by id; ad, shortcut, hot-line and driver entries are
            // skipped.
            if (mTrip.getIndex_type() != ShareCarMainModeType.Trip.findById()) {
                continue;
            }

            ShareCarTripListBean mTriplistBean = (ShareCarTripListBean) mTrip.getDataObject();
            if (!mTriplistBean.getId().equals(entity.getId())) {
                continue;
            }

            // refreshstatu chooses the field to copy: 1 refresh time, 2 start time, 3 trip status,
            // 5 favourite flag. 4 removes the entry. These cases keep looping, so every entry with
            // that id is updated.
            if (entity.getRefreshstatu() == 1) {//更新刷新时间
                mTriplistBean.setRefreshTime(entity.getRefreshTime());
            } else if (entity.getRefreshstatu() == 2) {//修改出发时间
                mTriplistBean.setStartTime(entity.getStartTime());
            } else if (entity.getRefreshstatu() == 3) {//修改行程状态
                mTriplistBean.setTripStatu(entity.getTripStatu());
            } else if (entity.getRefreshstatu() == 4) {//修改删除行程需要删除adapter该item
                // Breaking right after the remove stops the for-each before it continues over the
                // changed list, which would throw ConcurrentModificationException.
                mShareCarIndexList.remove(mTrip);
                break;
            } else if (entity.getRefreshstatu() == 5) {//修改收藏标志位
                mTriplistBean.setAddtripflag(entity.getAddtripflag());
            }

        }

        // Redraws in every case, even when no entry matched.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    // 收到推荐车主数据变化时更新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(final ShareCarvdriverListBean entity) {
        if (entity == null) {
            return;
        }

        if (mShareCarMainAdapter != null) {
            // Driver changes are passed on to the adapter rather than edited in the list here.
            mShareCarMainAdapter.refreshRecommondDriverData(entity);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering keeps EventBus from delivering events to this destroyed activity; unbind
        // then clears the view fields.
        EventBus.getDefault().unregister(this);
        unBinder.unbind();

    }

}
