/*
 * Shows one red packet's claim details: a header with its logo, title, amounts and claimed and
 * unclaimed counts, and a paged list of the people who claimed it. ButterKnife binding in
 * setRootView supplies the title bar, refresh layout, load view and animated title that initWidget
 * then builds on, so binding must come first. A pull-down resets page to 0 and requests the
 * detail, whose reply fills the header and the first list page. Load-more asks for further list
 * pages using the current page. Both replies arrive in dispatchNetResponse, keyed by request type,
 * and feed updateListView, which shares page and redPacketPepoleList with the paging logic.
 */
package com.melritra.zailuliang.activity.redpacke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMainActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.adapter.RedpacketDetailListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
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
import com.melritra.zailuliang.data.helper.RedPacketHelper;
import com.melritra.zailuliang.data.red.GetRedPacketPepoleBean;
import com.melritra.zailuliang.data.red.RedpacketDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包领取详情
 *
 */

public class RedPacketGetDetailActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy; it is null until
     * setRootView has run.
     */
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_redpacket_get_detail);
        // Binding here fills the view fields that initViews reads, so it must happen before
        // initWidget runs.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 跳转到红包领取详情
     *
     * @param context
     * @param id
     * @param userId
     */
    public static void launcher(Context context, String id,String userId) {
        // The extras use the keys "id" and "userid" that initData reads back; the new-task flag
        // lets a context that is not an activity start this screen.
        Intent intent = new Intent(context, RedPacketGetDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("userid",userId);
        context.startActivity(intent);
    }

    /**
     * Red packet id sent with both the detail request and the list request.
     */
    private String id;

    /**
     * Passed only to the detail request; it stays null when the extra is absent.
     */
    private String userId;

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // When no id extra was supplied, a fixed default id is used, so later requests never send
        // a null id.
        if (id == null) {
            id = "8";
        }
        userId = getIntent().getStringExtra("userid");

    }

    /**
     * These package-private view fields are assigned and cleared by
     * RedPacketGetDetailActivity_ViewBinding, so they must stay visible to that class in this
     * package.
     */
    ImageView back;

    ImageView redpacket_detail_collection;

    ImageView redpacket_detail_link;

    ImageView redpacket_detail_share;


    AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Wraps redPacketPepoleList; updateListView changes that list and then asks the refresh layout
     * to redraw.
     */
    private RedpacketDetailListAdapter detailListAdapter;

    /**
     * Backing list shared with detailListAdapter; updateListView clears it on page 0 and appends
     * to it afterwards, so it must be changed in place, never reassigned.
     */
    private List<GetRedPacketPepoleBean> redPacketPepoleList;

    private TextView to_one_shopping;
    LoadDataView loadDataView;

    LinearLayout top_title_ll;
    View top_title_ll_status;

    /**
     * 初始化视图
     */
    @Override
    public void initWidget() {
        initViews();
        // Tapping the failure view retries from the first page, the same as a pull-down.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.redpacket_detail_title_back:
                finish();
                break;
            case R.id.redpacket_detail_shop://前往商家
                // Does nothing until the detail has loaded and carries a non-empty company id.
                if (redpacketDetailBean != null && !TextUtils.isEmpty(redpacketDetailBean.getCompany_id())) {
                    if (redpacketDetailBean.getCompany_type() == 1) {//外卖商铺
                        //前往外卖商铺
                        TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
                        takeAwayOutShopBean.id = redpacketDetailBean.getCompany_id();
                        takeAwayOutShopBean.prod_count = redpacketDetailBean.getProd_count();
                        IntentUtils.showTakeawayActivity(mContext, takeAwayOutShopBean, takeAwayOutShopBean.prod_count, 0);
                    } else if (redpacketDetailBean.getCompany_type() == 2) {//本地生活
                        Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
                        intent.putExtra("shop_id", redpacketDetailBean.getCompany_id());
                        mActivity.startActivity(intent);
                    } else {//电商
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, redpacketDetailBean.getCompany_id());
                    }
                }
                break;
            //弹出菜单
            case R.id.redpacket_detail_share:
                share();
                break;
            case R.id.redpacket_detail_link://访问链接
                // Same guard as the shop case: a tap before the detail arrives, or one with an
                // empty url, is ignored.
                if (redpacketDetailBean != null && !TextUtils.isEmpty(redpacketDetailBean.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", redpacketDetailBean.getUrl());
                    bundle.putString("name", redpacketDetailBean.getTitle());
                    showActivity(this, WebViewActivity.class, bundle);
                }
                break;
            case R.id.redpacket_detail_to_one_shopping:
                showActivity(this, OneShoppingMainActivity.class);
                break;
        }
    }

    /**
     * Builds the share payload from the loaded detail and returns null before the detail has
     * arrived. A non-empty share_pic replaces picture as the image, and a blank share_txt falls
     * back to a default text.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (redpacketDetailBean != null) {
            shareObj = new ShareObj();
            String shareLogo = redpacketDetailBean.getPicture();
            String share_pic = redpacketDetailBean.getShare_pic();
            if (!TextUtils.isEmpty(share_pic)) {
                shareLogo = redpacketDetailBean.getShare_pic();
            }
            String share_txt = redpacketDetailBean.getShare_txt();
            if (StringUtils.isNullWithTrim(share_txt)) {
                share_txt = "红包分享";
            }
            shareObj.setTitle(redpacketDetailBean.getShare_title());
            shareObj.setContent(share_txt);
            shareObj.setImgUrl(shareLogo);
            shareObj.setShareType(801);
            shareObj.setShareUrl(redpacketDetailBean.getShare_url());
            shareObj.setShareId(redpacketDetailBean.getId());
        }
        return shareObj;
    }

    /**
     * Opens the top menu popup anchored at v, carrying the current share payload.
     */
    private void showMenuDialog(View v) {
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(RedPacketGetDetailActivity.this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int location) {

                return false;
            }
        });
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(v);
    }

    /**
     * 弹出菜单
     */
    private void share() {
        // Anchors the menu to the title bar rather than to the tapped share icon.
        showMenuDialog(top_title_ll);
    }

    /**
     * Header views are found in the inflated header layout by initViews and filled by
     * showDetailData.
     */
    private ImageView logoImg;

    private TextView title, description, money, moneyLabel;

    /**
     * 获得的总金额
     */
    private TextView sum_money;

    private LinearLayout redpacket_detail_money_ll;

    /**
     * Header rows shown or hidden by the bits of luckymoney_hide in showDetailData.
     */
    private View summoneyLy, countLy, getCountLy;
    /**
     * 领到总个数
     */
    private TextView count;

    /**
     * 未领取个数，个已领完
     */
    private TextView not_get_count, not_get_count_label;


    private View hear_red_ll;


    /**
     * Loaded and started on redpacketPointTitle in initViews.
     */
    private Animation animationUtils;
    TextView redpacketPointTitle;

    /**
     * 初始化界面
     */
    private void initViews() {
        // When the skin sets the status bar, the placeholder view is sized to the status bar
        // height so the title bar sits below it; otherwise the placeholder is removed.
        super.initStatusBar();
        if (SkinUtils.getInstance().isSetStatusBar()) {
            changStatusIconCollor(false);
            top_title_ll_status.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            top_title_ll_status.setVisibility(View.VISIBLE);
        } else {
            top_title_ll_status.setVisibility(View.GONE);
        }
        // The header is inflated separately and handed to the refresh layout, so its children must
        // be looked up on heardLayout rather than with the activity's findViewById.
        View heardLayout = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_get_detail_header, null);
        mAutoRefreshLayout.setHeaderView(heardLayout);
        mAutoRefreshLayout.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.white));
        to_one_shopping = (TextView) heardLayout.findViewById(R.id.redpacket_detail_to_one_shopping);
        to_one_shopping.setOnClickListener(this);
        logoImg = (ImageView) heardLayout.findViewById(R.id.redpacket_detail_logo);

        title = (TextView) heardLayout.findViewById(R.id.redpacket_detail_title);


        description = (TextView) heardLayout.findViewById(R.id.redpacket_detail_description);


        redpacket_detail_money_ll = (LinearLayout) heardLayout.findViewById(R.id.redpacket_detail_money_ll);
        money = (TextView) heardLayout.findViewById(R.id.redpacket_detail_money);
        moneyLabel = (TextView) heardLayout.findViewById(R.id.redpacket_tv);
        moneyLabel.setText(MoneysymbolUtils.getCurMoneyUnitLabel());
        count = (TextView) heardLayout.findViewById(R.id.redpacket_detail_get_count);
        getCountLy = heardLayout.findViewById(R.id.redpacket_detail_get_count_ly);
        countLy = heardLayout.findViewById(R.id.redpacket_detail_count_ly);
        not_get_count = (TextView) heardLayout.findViewById(R.id.redpacket_detail_not_get_count);
        not_get_count_label = (TextView) heardLayout.findViewById(R.id.redpacket_detail_not_get_count_label);
        sum_money = (TextView) heardLayout.findViewById(R.id.redpacket_detail_sum_money);
        summoneyLy = heardLayout.findViewById(R.id.redpacket_detail_sum_money_ly);
        hear_red_ll = heardLayout.findViewById(R.id.hear_red_ll);
        View footer = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_get_detail_footer, null);

        mAutoRefreshLayout.setFooterView(footer);
        // The footer always asks for login first; MyRedPacketActivity opens only from the login
        // callback.
        footer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        showActivity(RedPacketGetDetailActivity.this, MyRedPacketActivity.class);
                    }
                });
            }
        });
        // The list is created before the adapter that wraps it and stays the same instance
        // afterwards.
        redPacketPepoleList = new ArrayList<GetRedPacketPepoleBean>();
        detailListAdapter = new RedpacketDetailListAdapter(mContext, redPacketPepoleList);
        // BOTH enables pull-down and load-more: onRefresh restarts from page 0, while onLoadMore
        // asks for the current page.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setAdapter(detailListAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();

            }

            @Override
            public void onLoadMore() {
                getListData();

            }
        });

        // redpacketPointTitle comes from the binding, which is one more reason setRootView must
        // run before this.
        animationUtils = AnimationUtils.loadAnimation(RedPacketGetDetailActivity.this, R.anim.red_point_title);
        redpacketPointTitle.setAnimation(animationUtils);
        animationUtils.start();

        // The one-yuan shopping entry is shown whenever the flag is not zero.
        if (ConfigTypeUtils.getOneYuanFlag() == 0) {
            to_one_shopping.setVisibility(View.GONE);
        } else {
            to_one_shopping.setVisibility(View.VISIBLE);
        }
        // Shows the loading state and starts the first fetch; the result comes back through
        // dispatchNetResponse.
        loadDataView.loading();
        pullDown();
    }

    /**
     * Index of the next list page for load-more; pullDown resets it, and updateListView advances
     * it only after a page of at least 30 rows.
     */
    private int page = 0;

    /**
     * Requests one page of claimers; the reply comes back as request type 5124.
     */
    protected void getListData() {
        RedPacketHelper.getLuckyMomenyDetailList(this, id, page);
    }


    /**
     * 获取明细
     */
    private void getData() {
        // Requests the detail; its reply, request type 5123, carries the first page of claimers in
        // getlist.
        RedPacketHelper.getLuckyMomenyDetail(this, id, userId);
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Resetting page before the request makes updateListView clear the old list when the
        // detail reply arrives.
        page = 0;
        getData();
    }

    /**
     * 请求
     *
     * @param stateCode   请求标识
     * @param requestType 整个框架根据请求类型来规划
     * @param substate    相对于整个应用，这个状态是次要的状态。子状态
     * @param object      返回的对象
     */
    @Override
    protected void dispatchNetResponse(String stateCode, int requestType, String substate, Object object) {
        // Every reply, success or not, first dismisses the progress dialog and ends the refresh
        // animation.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();

        switch (requestType) {
            case 5123://红包详情
                // Only stateCode "500" with a RedpacketDetailBean payload fills the screen; a
                // "500" with any other payload shows the no-data state.
                if ("500".equals(stateCode)) {
                    if (object != null && object instanceof RedpacketDetailBean) {
                        loadDataView.loadSuccess();
                        redpacketDetailBean = (RedpacketDetailBean) object;
                        setData();
                    } else {
                        loadDataView.loadNoData();
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(stateCode)) {//竟然没网络
                    loadDataView.loadFailure();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {//加载失败〜~~
                    loadDataView.loadFailure();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), object);
                }
                break;
            case 5124://红包领取列表
                if ("500".equals(stateCode)) {
                    // Under "500", a payload that is not a list is treated as the end of the list.
                    if (object != null && object instanceof List) {
                        updateListView((List<GetRedPacketPepoleBean>) object);
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(stateCode)) {//竟然没网络
                    mAutoRefreshLayout.onLoadMoreError();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {//加载失败〜~~
                    mAutoRefreshLayout.onLoadMoreError();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), object);
                }
                break;

        }

    }

    /**
     * Last loaded detail; it stays null until the first successful detail reply, and the click
     * handlers and getShareObj check for that.
     */
    private RedpacketDetailBean redpacketDetailBean;

    /**
     * 红包领取明细
     */
    private void setData() {
        if (redpacketDetailBean != null) {
            showDetailData();
            updateListView(redpacketDetailBean.getGetlist());
        } else {
            loadDataView.loadNoData();
            mAutoRefreshLayout.onLoadMoreError();
        }

    }

    /**
     * 显示详细信息
     */
    private void showDetailData() {
        if (redpacketDetailBean != null) {
            // Passes the same hide mask to the adapter before the list is refreshed.
            detailListAdapter.setLuckymoney_hide(redpacketDetailBean.getLuckymoney_hide());
            BitmapManager.get().display(logoImg, redpacketDetailBean.getLogo());
            title.setText(redpacketDetailBean.getTitle());
            description.setText(redpacketDetailBean.getDescription());
            money.setText(Utils.formatPrice1(Float.valueOf(redpacketDetailBean.getMy_money())));
            sum_money.setText(redpacketDetailBean.getTotal_money() + MoneysymbolUtils.getCurMoneyUnitLabel());
            count.setText(redpacketDetailBean.getActual_count() + getString(R.string.public_number_unit));
            // Unclaimed count is the total minus the claimed count; for example, a total of 10
            // with 7 claimed gives 3.
            int getMoenyNum = Integer.valueOf(redpacketDetailBean.getTotal_count()) - Integer.valueOf(redpacketDetailBean.getActual_count());

            // For these INDUSTRY_ID values, a count of zero or less switches the label to "已领完"
            // and hides the number. For any other value, "未领" is always shown with the count, even
            // when the count is zero or negative.
            if (Constant.INDUSTRY_ID == 176 || Constant.INDUSTRY_ID == 76 || Constant.INDUSTRY_ID == 792 || Constant.INDUSTRY_ID == 806) {
                if (getMoenyNum > 0) {
                    not_get_count_label.setText("未领");
                    not_get_count_label.setVisibility(View.VISIBLE);
                    not_get_count.setText(getMoenyNum + getString(R.string.public_number_unit));
                } else {
                    not_get_count_label.setText("已领完");
                    not_get_count.setVisibility(View.GONE);
                }
            } else {
                not_get_count_label.setText("未领");
                not_get_count.setVisibility(View.VISIBLE);
                not_get_count.setText(getMoenyNum + getString(R.string.public_number_unit));
            }

            // luckymoney_hide is a bit mask: bit 1 hides the claimed-count row and bit 2 hides the
            // total-amount row. With both set, as in 3, the whole header block hear_red_ll is
            // hidden too; 2 alone hides only the total.
            if ((redpacketDetailBean.getLuckymoney_hide() & 1) > 0) {
                countLy.setVisibility(View.GONE);
            } else {//显示
                countLy.setVisibility(View.VISIBLE);
            }
            if ((redpacketDetailBean.getLuckymoney_hide() & 2) > 0) {
                summoneyLy.setVisibility(View.GONE);
            } else {//显示
                summoneyLy.setVisibility(View.VISIBLE);
            }
            if ((redpacketDetailBean.getLuckymoney_hide() & 1) > 0 && (redpacketDetailBean.getLuckymoney_hide() & 2) > 0) {
                hear_red_ll.setVisibility(View.GONE);
            } else {
                hear_red_ll.setVisibility(View.VISIBLE);
            }
            // Keeps the link icon in step with the guard in widgetClick, so it only shows when
            // there is a url to open.
            if (TextUtils.isEmpty(redpacketDetailBean.getUrl())) {
                redpacket_detail_link.setVisibility(View.GONE);
            } else {
                redpacket_detail_link.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Bindings are cleared after the base class teardown; the binding class throws if it is
        // unbound twice.
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * 更新列表
     *
     * @param datas
     */
    private void updateListView(List<GetRedPacketPepoleBean> datas) {
        // A null list shows the no-data state; an empty list still clears the rows on page 0 and
        // ends paging.
        if (datas != null) {
            if (page == 0) {
                redPacketPepoleList.clear();
            }
            if (datas.size() > 0) {
                redPacketPepoleList.addAll(datas);
            }

            // A page of 30 or more rows counts as full, so page advances and load-more stays open.
            // For example, 30 rows on page 0 move page to 1, and then 12 rows on page 1 finish
            // loading with page left at 1.
            if (datas.size() >= 30) {
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            // Refreshes the rows only after the list and the load-more state are both updated.
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            loadDataView.loadNoData();
            mAutoRefreshLayout.onLoadMoreError();
        }

    }
}
