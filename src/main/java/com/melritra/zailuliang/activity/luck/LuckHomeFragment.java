/*
 * Drives a page with a header (ad carousel, scrolling winner list, seven-day sign-in strip) above
 * one list of typed floor entries that holds a lottery section and a wish section. Requests go out
 * through LuckHelper with this fragment as receiver, and every reply returns in
 * dispatchNetResponse, where the mark selects the index, sign-in, more-lottery or more-wish
 * branch. displayIndexData rebuilds floorList from scratch and records the insertion points
 * luckItemIndex and truItemIndex. The more-data and footer-removal methods then shift those points
 * as they insert or delete entries. The first load waits until views are bound and the page is
 * either visible or not opened with from == 2. A one-second handler loop runs between onResume and
 * onPause so the adapter can refresh time-dependent rows.
 */
package com.melritra.zailuliang.activity.luck;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.luck.LuckAutoTBBannerAdapter;
import com.melritra.zailuliang.adapter.luck.LuckHomeAdapter;
import com.melritra.zailuliang.adapter.luck.LuckSignListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckFloorDataEntity;
import com.melritra.zailuliang.data.luck.LuckIndexBean;
import com.melritra.zailuliang.data.luck.LuckLotteryItemBean;
import com.melritra.zailuliang.data.luck.LuckSignItem;
import com.melritra.zailuliang.data.luck.LuckWishHeadItem;
import com.melritra.zailuliang.data.luck.LuckWishItemBean;
import com.melritra.zailuliang.enums.LuckTemplateType;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.BalanceScrollView;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Header views are looked up by hand in addListHeadView because they live in a separately inflated
 * layout, not in the root that ButterKnife binds.
 */
public class LuckHomeFragment extends BaseFragment {
    @BindView(R.id.leftIv)
    ImageView leftIv;
    @BindView(R.id.leftView)
    View leftView;
    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.rightView)
    View rightView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.title_bar_line_view)
    View titleBarLineView;
    @BindView(R.id.title_bar_view)
    View titleBarView;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.ptitleBarView)
    View ptitleBarView;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.pullToRefresh)
    AutoRefreshLayout mAutoRefreshLayout;
    RelativeLayout balanceAdLayout;// 滚动广告布局
    BalanceScrollView balanceAdScroll; //横向广告滚动布局
    CarouselPageIndicatorView balanceIndicatorLayout; //滚动广告指示器
    View luckAdLy;
    View luckUserInfoLy;
    LimitScrollerView luckUserInfoListBanner;
    View signLy;
    RecyclerView signRecyclerView;
    TextView signBtn;
    TextView signShowtipTv;

    /**
     * Inflated once and kept, so displayIndexData can detach it with setHeaderView(null) and later
     * reattach the same instance.
     */
    View mHeadView;

    private LuckHomeAdapter mLuckHomeAdapter;

    private LoginBean mLoginBean;

    LuckSignListAdapter signlistAdapter;
    List<LuckSignItem> signLists;

    /**
     * Flat model for the whole list. The same object is handed to LuckHomeAdapter in initView and
     * afterwards is only cleared or changed in place, so each change is followed by
     * notifyDataSetChanged on mAutoRefreshLayout.
     */
    private List<LuckFloorDataEntity> floorList;

    BalanceAdScrollMode mAdScrollMode;

    /**
     * Page number sent with the next more-wish request. It is reset to 0 on each index load and
     * raised once for every page that returns three or more rows.
     */
    private int mWishPage;

    /**
     * Runs the self-reposting runnable; startTimer posts it and stopTimer removes it.
     */
    private Handler mHandler = new Handler();

    private LuckIndexBean mIndexBean;

    /**
     * Seconds by which the local clock is ahead of the server's now_time; for example, local 1000
     * and server 990 give 10. The value from the last load is kept when a reply carries no
     * positive now_time.
     */
    private long correctingTime;//服务器和本地的校对时间

    private Unbinder mUnbinder;
    /**
     * Read from the arguments in initView, and 0 when absent. A value of 1 hides the back button;
     * 2 hides the whole title bar and defers the first load until the page is shown.
     */
    private int from;

    /**
     * Last value passed to setUserVisibleHint, read by inflaterView when views are first bound.
     */
    private boolean isVisTouser;
    /**
     * Set once a lazy first load has started, so neither inflaterView nor setUserVisibleHint
     * starts it again; later reloads go through pullDown instead.
     */
    private boolean isInit;

    /**
     * Leaves from unset, so initView reads 0 and the title bar shows with its back button.
     */
    public static LuckHomeFragment getInstance() {
        LuckHomeFragment fragment = new LuckHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static LuckHomeFragment getInstance(int from) {
        LuckHomeFragment fragment = new LuckHomeFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View inflaterView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and bound on every call, but the first data load below is guarded by
        // isInit.
        View popView = mInflater.inflate(R.layout.luck_recentrecord, null);
        mUnbinder = ButterKnife.bind(this, popView);
        mContext = popView.getContext();
        initData();
        initView();
        // initView must run before this check because it is what reads from out of the arguments.
        // With from == 2 and no visible hint yet, the load is left to setUserVisibleHint.
        if (!isInit) {
            if (isVisTouser || from != 2) {
                isInit = true;
                loadDataView.loading();
                getIndexData();
            }
        }
        return popView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        // Can be called before the view exists. The loadDataView null check holds the load back
        // until views are bound, and inflaterView then loads if this hint was true.
        if (!isInit && isVisibleToUser) {
            if (loadDataView != null) {
                isInit = true;
                loadDataView.loading();
                getIndexData();
            }
        }
    }

    /**
     * Position in floorList just past the last lottery item, where more lottery rows are inserted
     * and where the lottery footer sits. It stays -1 until a load finds lottery items; for
     * example, a head at 0 and three items at 1 to 3 give 4.
     */
    private int luckItemIndex = -1;

    private void initView() {
        if (this.getArguments() != null) {
            from = getArguments().getInt("from", 0);
        }

        mLoginBean = BaseApplication.getInstance().getLoginBean();

        initTitleBar();

        this.floorList = new ArrayList<>();
        this.mLuckHomeAdapter = new LuckHomeAdapter(mContext, floorList, this.getChildFragmentManager());

        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setLoadMoreFinishLabel("已经到底了~");
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mLuckHomeAdapter);
        mAutoRefreshLayout.notifyDataSetChanged();
        // Pull-to-refresh reloads the whole index. Load-more is left empty because extra rows come
        // from the footer buttons instead.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Footer buttons show a progress dialog before requesting, and the matching
        // dispatchNetResponse branch cancels it whatever the result.
        mLuckHomeAdapter.setmOnEventClickListener(new LuckHomeAdapter.OnEventClickListener() {
            @Override
            public void onLuckMoreClick() {
                showProgressDialog();
                addLuckMoreData();
            }

            @Override
            public void onTreasureMoreClick() {
                showProgressDialog();
                addTruMoreData();
            }

            @Override
            public void onLuckItemClick(LuckFloorDataEntity luckFloorDataEntity) {
                // The cast relies on this callback getting LuckItem entries, whose data this class
                // always sets from LuckLotteryItemBean.
                LuckLotteryItemBean obj = (LuckLotteryItemBean) luckFloorDataEntity.getData();
                LuckCJDetailActivity.launcher(mContext, obj.id);
            }

            @Override
            public void onTreasureItemClick(LuckFloorDataEntity luckFloorDataEntity) {
                LuckWishItemBean obj = (LuckWishItemBean) luckFloorDataEntity.getData();
                LuckDBDetailActivity.launcher(mContext, obj.id);
            }

        });

        // Header views are built last, after the adapter is attached to the refresh layout.
        addListHeadView();
    }

    private void initTitleBar() {
        // from == 2 removes the title bar entirely, while from == 1 only makes the back button
        // INVISIBLE, so the title keeps its place.
        if (from == 2) {
            ptitleBarView.setVisibility(View.GONE);
        } else if (from == 1) {
            leftView.setVisibility(View.INVISIBLE);
        }

        // The status spacer takes the status-bar height only when the skin asks for it; otherwise
        // its height is forced to 0 and it is GONE.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            statusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.getLayoutParams().height = 0;
            statusView.setVisibility(View.GONE);
        }

        ThemeColorUtils.setTopNavBgColor(statusView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);

        titleTv.setText(getString(R.string.luck_main_title));
        ThemeColorUtils.setTopNavTxtColor(titleTv);

        ThemeColorUtils.setTopNavTxtColor(rightTv);

        leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(v);
            }
        });


        // Placeholder that does nothing; dispatchNetResponse replaces it with a retry callback
        // after a failed index load.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {

            }
        });
    }

    private void addListHeadView() {
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.luck_index_head, null);
        mAutoRefreshLayout.setHeaderView(mHeadView);
        luckAdLy = mHeadView.findViewById(R.id.luck_ad_ly);
        balanceAdLayout = (RelativeLayout) mHeadView.findViewById(R.id.balance_ad_layout);
        balanceAdScroll = (BalanceScrollView) mHeadView.findViewById(R.id.balance_ad_scroll);
        balanceIndicatorLayout = (CarouselPageIndicatorView) mHeadView.findViewById(R.id.balance_indicator_layout);
        // The ad scroll helper is built on the layout here, and displayIndexData feeds it with
        // each load's ads.
        mAdScrollMode = new BalanceAdScrollMode(balanceAdLayout);
        luckUserInfoLy = mHeadView.findViewById(R.id.lucker_list_layout);

        // Width is 570/750 of the screen width. On a 1080 px screen that is 820.8, and the int
        // cast makes it 820 px.
        luckUserInfoLy.getLayoutParams().width = (int) (DensityUtils.getScreenW(mContext) * 570f / 750);
        luckUserInfoListBanner = (LimitScrollerView) mHeadView.findViewById(R.id.autotranstb_banner);

        luckUserInfoLy.setVisibility(View.VISIBLE);
        int color = mContext.getResources().getColor(R.color.transparent_A8);
        int radius = DensityUtil.dip2px(mContext, 15);
        luckUserInfoLy.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color, 0, color, 0, 0,
                radius, radius, radius, radius));

        signLists = new ArrayList<>();
        signLy = mHeadView.findViewById(R.id.luck_sign_ly);
        int color1 = mContext.getResources().getColor(R.color.white);
        int radius1 = DensityUtil.dip2px(mContext, 10);
        // Only two of the four corner arguments get the 10 dp radius; the other two stay square.
        signLy.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color1, 0, color1, 0, 0,
                radius1, radius1, 0, 0));

        signRecyclerView = (RecyclerView) mHeadView.findViewById(R.id.sign_listv);
        signlistAdapter = new LuckSignListAdapter(mContext, signLists);
        signRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The seven sign-in days are laid out in a horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signRecyclerView.setLayoutManager(linearLayoutManager);
        signRecyclerView.setAdapter(signlistAdapter);
        // The strip is not focusable, so it cannot take focus inside the scrolling header.
        signRecyclerView.setFocusable(false);
        signRecyclerView.setFocusableInTouchMode(false);

        signBtn = (TextView) mHeadView.findViewById(R.id.sign_btn);
        signShowtipTv = (TextView) mHeadView.findViewById(R.id.sign_showtip);
    }

    // 1 打卡  2 已打卡
    private void showSignbtn(int type) {
        // Type 1 draws a red-bordered button that calls doSign when tapped.
        if (type == 1) {
            int bgcolor = mContext.getResources().getColor(R.color.transparent);
            int bordercolor = mContext.getResources().getColor(R.color.red_4d);
            int borderwidth = DensityUtil.dip2px(mContext, 0.3f);
            int radius = DensityUtil.dip2px(mContext, 5);
            signBtn.setBackground(GradientDrawableUtils.getRectangleShapDrawable(bgcolor, borderwidth, bordercolor, 0, 0,
                    radius, radius, radius, radius));
            signBtn.setTextColor(bordercolor);
            signBtn.setText("打卡");
            signBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSign();
                }
            });
        } else {
            // Any type other than 1 draws the grey done state and clears the listener, so tapping
            // no longer sends a sign-in.
            int bgcolor = mContext.getResources().getColor(R.color.transparent);
            int bordercolor = mContext.getResources().getColor(R.color.base_txt_three_color);
            int borderwidth = DensityUtil.dip2px(mContext, 0.3f);
            int radius = DensityUtil.dip2px(mContext, 5);
            signBtn.setBackground(GradientDrawableUtils.getRectangleShapDrawable(bgcolor, borderwidth, bordercolor, 0, 0,
                    radius, radius, radius, radius));
            signBtn.setTextColor(bordercolor);
            signBtn.setOnClickListener(null);
            signBtn.setText("已打卡");
        }
    }

    private void doSign() {
        // LuckHelper.lockDay is only reached through the login callback. The bean that callback
        // delivers is also stored, so later index requests carry its id.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                mLoginBean = loginBean;
                LuckHelper.lockDay(LuckHomeFragment.this, loginBean.id);
            }
        });
    }

    private void showMenuDialog(View v) {
        // Sharing needs a loaded index with a non-blank share_url; otherwise only a toast is
        // shown.
        if (null == mIndexBean || StringUtils.isNullWithTrim(mIndexBean.getShare_url())) {
            ToastUtil.show(mContext, "暂时无法分享");
            return;
        }
        // The item callback returns false for every item, and the shared content comes from
        // setmShareObj.
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow((BaseActivity) mContext, null, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {

                return false;
            }
        });
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(v);
    }

    private ShareObj getShareObj() {
        ShareObj obj = new ShareObj();
        // Returns an empty ShareObj when no index is loaded, a case showMenuDialog has already
        // excluded.
        if (null == mIndexBean) {
            return obj;
        }
        obj.setTitle(mIndexBean.getShare_title());
        obj.setContent(mIndexBean.getShare_desc());
        obj.setImgUrl(mIndexBean.getShare_img());
        obj.setShareUrl(mIndexBean.getShare_url());
        obj.setShareType(1112);
        return obj;
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int mark, String messageCode, Object obj) {
        // Each mark is the reply to one LuckHelper request: the index (cast to LuckIndexBean),
        // sign-in, more lottery rows and more wish rows. In every branch "500" leads to the
        // display path and "-1" to the no-network handling.
        switch (mark) {
            case 73728:
                // These run before the code is checked, so the refresh spinner, loading view and
                // progress dialog end on success and failure alike.
                mAutoRefreshLayout.onRefreshComplete();
                loadDataView.loadSuccess();
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    LuckIndexBean indexbean = (LuckIndexBean) obj;
                    displayIndexData(indexbean);
                } else if ("-1".equals(responseCode)) {
                    loadDataView.loadFailure(0);
                    // Tapping the failure view shows loading again and repeats the index request.
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadDataView.loading();
                            getIndexData();
                        }
                    });
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // A non-blank obj is shown as the failure text; otherwise the default failure
                    // state 0 is used.
                    if (obj != null && !StringUtils.isNullWithTrim(obj.toString())) {
                        loadDataView.loadFailure(obj.toString());
                    } else {
                        loadDataView.loadFailure(0);
                    }
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadDataView.loading();
                            getIndexData();
                        }
                    });
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;

            case 73731:
                cancelProgressDialog();
                // After a successful sign-in the whole index is reloaded, so the strip and button
                // come back in the signed state. Other server failures reload too, while a network
                // failure only shows a toast.
                if ("500".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, "今日打卡成功");
                    pullDown();
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                    pullDown();
                }
                break;

            case 73737:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    // The cast relies on this mark's reply carrying a list of lottery beans.
                    List<LuckLotteryItemBean> beanList = (List<LuckLotteryItemBean>) obj;
                    dispalyLuckMoreData(beanList);
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;

            case 73736:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    List<LuckWishItemBean> beanList = (List<LuckWishItemBean>) obj;
                    dispalyTruMoreData(beanList);
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            default:
                break;
        }
    }

    private void getIndexData() {
        // Sends null as the id when nobody is logged in.
        LuckHelper.getLuckIndexInfo(this, mLoginBean != null ? mLoginBean.id : null);
    }

    private void pullDown() {
        getIndexData();
    }

    /**
     * Lottery counterpart of mWishPage. It becomes 1 after a first load with three or more items
     * and rises with each later full page.
     */
    private int mLotterPage;

    private void addLuckMoreData() {
        LuckHelper.getMoreLotteryData(this, mLoginBean != null ? mLoginBean.id : null, mLotterPage);
    }

    private void dispalyLuckMoreData(List<LuckLotteryItemBean> beans) {
        if (beans != null && !beans.isEmpty()) {
            List<LuckFloorDataEntity> tmpList = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                LuckFloorDataEntity e = new LuckFloorDataEntity();
                e.setTemplate(LuckTemplateType.LuckItem.findById());
                e.setData(beans.get(i));
                tmpList.add(e);
            }
            // New rows go in at the footer's slot, pushing the footer down. Example: lottery
            // footer at 4 and wish insertion point at 9; three new rows fill 4 to 6, the footer
            // moves to 7, truItemIndex becomes 12 and luckItemIndex 7.
            floorList.addAll(luckItemIndex, tmpList);
            // The other section's index moves only when that section lies after this one, which
            // depends on act_sort.
            if (truItemIndex > luckItemIndex) {
                truItemIndex = truItemIndex + tmpList.size();
            }
            luckItemIndex = luckItemIndex + tmpList.size();

            // Fewer than three rows count as the last page, so the footer is dropped instead of
            // the page number rising.
            if (beans.size() < 3) {
                removeLuckMoreBtn();
            } else {
                mLotterPage++;
            }

        } else {
            // An empty or null page also removes the footer.
            ToastUtil.show(mContext, "没有更多数据了");
            removeLuckMoreBtn();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    private void dispalyTruMoreData(List<LuckWishItemBean> beans) {
        if (beans != null && !beans.isEmpty()) {
            List<LuckFloorDataEntity> tmpList = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                LuckFloorDataEntity e = new LuckFloorDataEntity();
                e.setTemplate(LuckTemplateType.TreasureItem.findById());
                e.setData(beans.get(i));
                tmpList.add(e);
            }
            // Mirror of dispalyLuckMoreData: rows go in at the wish footer's slot, and
            // luckItemIndex moves only when the lottery section lies after the wish section.
            floorList.addAll(truItemIndex, tmpList);
            if (luckItemIndex > truItemIndex) {
                luckItemIndex = luckItemIndex + tmpList.size();
            }
            truItemIndex = truItemIndex + tmpList.size();

            if (beans.size() < 3) {
                removeWishMoreBtn();
            } else {
                mWishPage++;
            }

        } else {
            ToastUtil.show(mContext, "没有更多数据了");
            removeWishMoreBtn();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 移除底部更多按钮
     */
    private void removeWishMoreBtn() {
        // If the wish footer sits before the lottery insertion point (wish section first),
        // luckItemIndex moves back by one to match the removal. The loop breaks right after
        // remove, so the for-each iterator is never advanced over the changed list.
        if (floorList != null) {
            for (LuckFloorDataEntity e : floorList) {
                if (e.getTemplate() == LuckTemplateType.TreasureFooter.findById()) {
                    if (floorList.indexOf(e) < luckItemIndex) {
                        luckItemIndex--;
                    }
                    floorList.remove(e);
                    break;
                }
            }
        }
    }

    private void removeLuckMoreBtn() {
        if (floorList != null) {
            for (LuckFloorDataEntity e : floorList) {
                if (e.getTemplate() == LuckTemplateType.LuckFooter.findById()) {
                    // Mirror of removeWishMoreBtn: truItemIndex moves back by one only when the
                    // lottery footer lies before the wish insertion point.
                    if (floorList.indexOf(e) < truItemIndex) {
                        truItemIndex--;
                    }
                    floorList.remove(e);
                    break;
                }
            }
        }
    }

    private void addTruMoreData() {
        // Unlike the lottery request, no user id is sent.
        LuckHelper.getMoreWishData(this, mWishPage);
    }

    private void displayIndexData(LuckIndexBean indexBean) {
        mIndexBean = indexBean;
        // A null bean shows the no-data state and leaves the list, indexes and pages as they were.
        if (indexBean != null) {
            // Both sections are rebuilt from scratch, so insertion points and page numbers start
            // over.
            luckItemIndex = -1;
            truItemIndex = -1;
            mWishPage = 0;
            mLotterPage = 0;
            floorList.clear();

            if (indexBean.getNow_time() > 0) {
                //本地时间与服务器时间校对
                correctingTime = (System.currentTimeMillis() / 1000) - indexBean.getNow_time();
            }
            mLuckHomeAdapter.setCorrectingTime(correctingTime);

            // 如果广告数据不为空
            if (null != indexBean.getAds() && indexBean.getAds().size() > 0) {
                balanceAdLayout.setVisibility(View.VISIBLE);
                // The ad row shows only when the reply has at least one ad.
                mAdScrollMode.setBalanceScroll(indexBean.getAds());
            } else {
                balanceAdLayout.setVisibility(View.GONE);
            }

            // The winner banner needs is_show equal to 2 or 3 and a non-empty lottery_user;
            // anything else hides its layout.
            if ((indexBean.getIs_show() == 2 || indexBean.getIs_show() == 3) && (null != indexBean.getLottery_user() && !indexBean.getLottery_user().isEmpty())) {
                if (!indexBean.getLottery_user().isEmpty()) {
                    luckUserInfoLy.setVisibility(View.VISIBLE);
                    luckUserInfoListBanner.setVisibility(View.VISIBLE);
                    LuckAutoTBBannerAdapter tbBannerAdapter = new LuckAutoTBBannerAdapter(mContext, indexBean.getLottery_user());
                    luckUserInfoListBanner.setDataAdapter(tbBannerAdapter);
                    // With one entry, the banner limit is set to the list size and scrolling is
                    // started and cancelled at once; only more than one entry keeps scrolling.
                    if (indexBean.getLottery_user().size() <= 1) {
                        luckUserInfoListBanner.setLimit(indexBean.getLottery_user().size());
                        luckUserInfoListBanner.startScroll();
                        luckUserInfoListBanner.cancel();
                    } else {
                        luckUserInfoListBanner.startScroll();
                    }
                } else {
                    luckUserInfoLy.setVisibility(View.GONE);
                }
            } else {
                luckUserInfoLy.setVisibility(View.GONE);
            }

            signLists.clear();
            List<String> clockGift = indexBean.getClock_gift();
            // The strip needs clock == 1 and more than seven gifts, so the clockGift indexes 0 to
            // 7 used below all exist.
            if (indexBean.getClock() == 1 && clockGift != null && !clockGift.isEmpty() && clockGift.size() > 7) {
                signLy.setVisibility(View.VISIBLE);

                int tarindex = 0;
                // The window starts at a multiple of 7. Signed today with clock_time 7 gives (7 -
                // 1) / 7 = 0, so days 1 to 7 show, all signed. Not signed today with clock_time 7
                // gives 7 / 7 = 1, so days 8 to 14 show, none signed. Signed today with clock_time
                // 0 gives -1 / 7 = 0, since Java integer division truncates toward zero.
                if (indexBean.getToday_is_clock() == 1) {
                    int tmpindex = ((indexBean.getClock_time() - 1) / 7);
                    tarindex = tmpindex * 7;
                } else {
                    int tmpindex = ((indexBean.getClock_time()) / 7);
                    tarindex = tmpindex * 7;
                }

                int index = tarindex + 1;
                int atClock_time = indexBean.getClock_time();
                for (int i = index; i < index + 7; i++) {
                    LuckSignItem item = new LuckSignItem();
                    item.title = "第" + i + "天";
                    // Day i uses gift i - 1 for days 1 to 7, and gift 7 for any later day.
                    if (i > 7) {
                        item.count = clockGift.get(7);
                    } else {
                        item.count = clockGift.get(i - 1);
                    }

                    // Days up to clock_time are marked as signed (isgn 1).
                    if (i <= atClock_time) {
                        item.isgn = 1;
                    } else {
                        item.isgn = 0;
                    }

                    signLists.add(item);
                }

                // 进度天数 大于7天从第8天取
                int progTime = atClock_time;
                if (progTime > 7) {
                    progTime = 7;
                }

                // Index min(clock_time, 7) is the gift for the next day to sign. clock_time 3
                // gives gift 3, which is day 4's value; clock_time 9 gives gift 7.
                String appendString = clockGift.get(progTime);
                // today_is_clock == 1 shows tomorrow's reward with the done button; otherwise it
                // shows today's reward with the active button.
                if (indexBean.getToday_is_clock() == 1) {
                    signShowtipTv.setText("已连续打卡" + indexBean.getClock_time() + "天，明天打卡得" + appendString + "许愿币");
                    showSignbtn(2);
                } else {
                    signShowtipTv.setText("已连续打卡" + indexBean.getClock_time() + "天，今天打卡得" + appendString + "许愿币");
                    showSignbtn(1);
                }

                if (signLists != null && !signLists.isEmpty()) {
                    signLy.setVisibility(View.VISIBLE);
                    signlistAdapter.notifyDataSetChanged();
                } else {
                    signLy.setVisibility(View.GONE);
                }

            } else {
                signLy.setVisibility(View.GONE);
            }


            // The header is detached only when the ad row, the sign-in strip and the winner banner
            // are all GONE.
            if (balanceAdLayout.getVisibility() == View.GONE && signLy.getVisibility() == View.GONE && luckUserInfoLy.getVisibility() == View.GONE) {
                mAutoRefreshLayout.setHeaderView(null);
            } else {
                mAutoRefreshLayout.setHeaderView(mHeadView);
            }

            // act_sort == 1 puts the lottery section first; any other value puts the wish section
            // first. Both helpers append, so this order decides which insertion index is lower.
            if (indexBean.getAct_sort() == 1) {
                addIndexLuckList(indexBean);
                addIndexTreasureList(indexBean);
            } else {
                addIndexTreasureList(indexBean);
                addIndexLuckList(indexBean);
            }

            // Each successful index load marks load-more as finished before the list is redrawn.
            mAutoRefreshLayout.onLoadMoreFinish();
            mAutoRefreshLayout.notifyDataSetChanged();

        } else {
            loadDataView.loadNoData();
        }
    }

    /**
     * Wish counterpart of luckItemIndex. timeRefresh also reads it and only calls the adapter
     * while it is above 0, which holds once a load has put wish items in the list.
     */
    private int truItemIndex = -1;

    /**
     * Always appends a LuckHead row showing the lottery_time count. It then appends either the
     * items, luckItemIndex and, for three or more items, a footer with mLotterPage raised, or a
     * single Empty row whose data has type 1.
     */
    private void addIndexLuckList(LuckIndexBean indexBean) {
        List<LuckLotteryItemBean> luckLotteryList = indexBean.getLottery_info();
        LuckFloorDataEntity head = new LuckFloorDataEntity();
        head.setTemplate(LuckTemplateType.LuckHead.findById());
        LuckWishHeadItem data = new LuckWishHeadItem();
        data.tilte = "大转盘";
        data.desc = "共计" + indexBean.getLottery_time() + "次机会";
        head.setData(data);
        floorList.add(head);

        if (luckLotteryList != null && !luckLotteryList.isEmpty()) {

            for (int i = 0; i < luckLotteryList.size(); i++) {
                LuckFloorDataEntity e = new LuckFloorDataEntity();
                e.setTemplate(LuckTemplateType.LuckItem.findById());
                e.setData(luckLotteryList.get(i));
                floorList.add(e);
            }

            // Set before the footer is added, so it points at the footer's slot.
            luckItemIndex = floorList.size();

            if (luckLotteryList.size() >= 3) {
                mLotterPage++;
                LuckFloorDataEntity footer = new LuckFloorDataEntity();
                footer.setTemplate(LuckTemplateType.LuckFooter.findById());
                floorList.add(footer);
            }

        } else {
            LuckFloorDataEntity empty = new LuckFloorDataEntity();
            empty.setTemplate(LuckTemplateType.Empty.findById());
            LuckWishHeadItem emptyData = new LuckWishHeadItem();
            emptyData.type = 1;
            empty.setData(emptyData);
            floorList.add(empty);
        }


    }

    /**
     * Same shape as addIndexLuckList for the wish section: a TreasureHead row showing wish_coin,
     * then the items, truItemIndex and a footer for three or more items, or an Empty row whose
     * data has type 0.
     */
    private void addIndexTreasureList(LuckIndexBean indexBean) {
        LuckFloorDataEntity head = new LuckFloorDataEntity();
        head.setTemplate(LuckTemplateType.TreasureHead.findById());
        LuckWishHeadItem data = new LuckWishHeadItem();
        data.tilte = "许愿";
        data.desc = "已有" + indexBean.getWish_coin() + "许愿币";
        head.setData(data);
        floorList.add(head);

        List<LuckWishItemBean> wishList = indexBean.getWish_info();
        if (wishList != null && !wishList.isEmpty()) {
            for (int i = 0; i < wishList.size(); i++) {
                LuckFloorDataEntity e = new LuckFloorDataEntity();
                e.setTemplate(LuckTemplateType.TreasureItem.findById());
                e.setData(wishList.get(i));
                floorList.add(e);
            }

            // Set before the footer is added, so it points at the wish footer's slot.
            truItemIndex = floorList.size();

            if (wishList.size() >= 3) {
                mWishPage++;
                LuckFloorDataEntity footer = new LuckFloorDataEntity();
                footer.setTemplate(LuckTemplateType.TreasureFooter.findById());
                floorList.add(footer);
            }
        } else {
            LuckFloorDataEntity empty = new LuckFloorDataEntity();
            empty.setTemplate(LuckTemplateType.Empty.findById());
            LuckWishHeadItem emptyData = new LuckWishHeadItem();
            emptyData.type = 0;
            empty.setData(emptyData);
            floorList.add(empty);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tick loop runs only while the fragment is resumed.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in inflaterView.
        mUnbinder.unbind();
    }

    private Runnable runnable = new Runnable() {
        // Calls timeRefresh, then reposts itself 1000 ms later, so once posted it repeats until
        // stopTimer removes it.
        public void run() {
            timeRefresh();
            mHandler.postDelayed(runnable, 1000);
        }
    };

    public void timeRefresh() {
        if (mLuckHomeAdapter != null && truItemIndex > 0) {
            mLuckHomeAdapter.timeRefresh();
        }
    }

    public void startTimer() {
        // Removing first keeps a repeated onResume from leaving two loops running.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    public void stopTimer() {
        mHandler.removeCallbacks(runnable);
    }

}
