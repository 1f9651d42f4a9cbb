/*
 * Shows the detail screen of one group-buy order. launchActivity packs the order, note id and pay
 * flag, and initData reads them back. getData asks EbussinessHelper for one page, and
 * dispatchNetResponse routes the reply for flag 1151031 into setData. Page 0 rebuilds the header
 * (product, prices, spec, member avatars padded to the group size, and either the success text or
 * a countdown) and clears the list. Every page appends other-group rows to the mixed-type list
 * shown by AutoRefreshLayout. mPage is shared state: pull refresh resets it, getData and setData
 * read it, and only a page of 20 or more groups advances it.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessGroupItemAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessGroupMembersAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.ebusiness.EbGroupDetails;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessFreeWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupSucceedActivity extends BaseTitleBarActivity {


    /**
     * Assigned by SpellGroupSucceedActivity_ViewBinding when ButterKnife binds in setRootView; it
     * hosts both the header view and the other-groups list.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    private RoundedImageView mShopIconIv;//图片
    private TextView mTradeNameTv;//名称
    private TextView mTradePriceTv;//团购价格
    private TextView mPriceTv;//原价
    private TextView mBuyNumTv;//已购买
    private TextView mTradeAttrTv;//规格
    private TextView mTimeCountTv;//几人成团
    private TextView mTimeCount2Tv;//结束时间


    private RelativeLayout mEbOrderLayout;//订单layout
    private TextView mCheckOrderTv;//查看订单
    private TextView mShareTv;//分享
    private HorizontalListView mGroupMembersHl;//参团人头像
    private TextView mDescriptionTv;//成功没描述
    /**
     * Row mode types used in setData: 0 lottery time, 1 prize, 2 other group, 3 section header, 4
     * divider.
     */
    private List<ProductIndexEntity> mGroupLists;//各种订单详情，item类型整合都这里
    private EbussinessGroupItemAdapter mGroupItemAdapter;
    private EbussinessGroupMembersAdapter mAdapter;

    private TopNavMenuWindow mWindow;
    private LoginBean mLoginBean;
    private Unbinder mUnbinder;
    /**
     * Page index sent with each request; 0 means a full refresh and makes setData rebuild the
     * header and clear both lists.
     */
    private int mPage = 0;//第多少页
    private EbOrderStatus payOrderList;//外部为了跳到团购详情页面传过来的参数
    private BatteryGoodsEntity mGoodsEntity;
    private EbGroupDetails mDetails;
    private String noteId;//笔记
    /**
     * Time in milliseconds when the last page-0 request started; setData subtracts the time
     * elapsed since then from the server countdown.
     */
    private long ebDataTime;//成功回来，请求的时间
    /**
     * Avatar slots for the header strip: real members followed by one null entry per missing
     * member, all shared with mAdapter.
     */
    private List<EbGroupDetails.GroupMembers> mGroupMembers;
    /**
     * Set back to false once a non-empty member list has been scanned, so later refreshes do not
     * pop the free window again.
     */
    private boolean isPay;//是否是支付完成后过来的。true支付完成回来的，false参团人员，或者点击图片详情查看别人拼团详情，不显示菊花的分享。

    /**
     * Overload without a goods entity; passes null, so no "Entity" extra is written.
     */
    public static void launchActivity(Context context, EbOrderStatus order, String notesId, boolean isPay) {
        launchActivity(context, order, notesId, null, isPay);
    }

    /**
     * Writes the extras that initData reads back under the same keys; the goods entity is stored
     * only when non-null, otherwise initData gets null for it.
     */
    public static void launchActivity(Context context, EbOrderStatus order, String notesId, BatteryGoodsEntity mGoodsEntity, boolean isPay) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("payentity", order);
        mBundle.putString("noteId", notesId);
        mBundle.putBoolean("isPay", isPay);
        if (mGoodsEntity != null) {
            mBundle.putSerializable("Entity", mGoodsEntity);
        }
        IntentUtils.showActivity(context, SpellGroupSucceedActivity.class, mBundle);
    }


    @Override
    public void setRootView() {
        OLog.e("=========SpellGroupSucceedActivity========");
        setContentView(R.layout.spell_group_succeed_activity);
        // This bind assigns mAutoRefreshLayout, which initHeadView and initWidget use afterwards.
        mUnbinder = ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        super.initData();
        // Extras are read without a null check, and getData calls getOrderId on payentity, so the
        // screen relies on being started through launchActivity with a non-null order.
        Bundle enterBundle = getIntent().getExtras();
        payOrderList = (EbOrderStatus) enterBundle.getSerializable("payentity");
        mGoodsEntity = (BatteryGoodsEntity) enterBundle.getSerializable("Entity");
        noteId = enterBundle.getString("noteId");
        isPay = enterBundle.getBoolean("isPay");
        // The login bean's id goes into every request in getData.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mGroupLists = new ArrayList<>();
        mGroupMembers = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("拼团详情");
        // Must run before the next line, because it assigns mShareTv and attaches the header to
        // mAutoRefreshLayout.
        initHeadView();
        ThemeColorUtils.setBtnBgColorRadio(mShareTv, DensityUtils.dip2px(mContext, 10));
        mGroupItemAdapter = new EbussinessGroupItemAdapter(mContext, mGroupLists);
        // Only rows tagged with a GroupList react: they open that group's product page and close
        // this screen.
        mGroupItemAdapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view != null) {
                    if (view.getTag() instanceof EbGroupDetails.GroupList) {
                        EbGroupDetails.GroupList entiy = (EbGroupDetails.GroupList) view.getTag();
                        EBussinessProdDetailsActivity.launcher(mContext, entiy.id, entiy.notesId);
                        finish();
                    }
                }
            }
        });
        mAutoRefreshLayout.setAdapter(mGroupItemAdapter);
        mAutoRefreshLayout.setItemSpacing(0);

        // Load-more is triggered at the list end; setData switches it to DISABLED when a page has
        // no other groups.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                //刷新
                mPage = 0;
                // Page 0 makes getData restamp ebDataTime and makes setData rebuild the header and
                // the lists.
                getData();

            }

            @Override
            public void onLoadMore() {
                //加载更多
                getData();
            }
        });

        // Shows the loading state; dispatchNetResponse ends it with loadSuccess or loadFailure.
        loading();
        getData();
    }

    /**
     * Requests the page held in mPage for this note and order, so callers set mPage first.
     */
    private void getData() {
        // Only a refresh stamps the time, so the countdown offset matches the request that fills
        // the header.
        if (mPage == 0) {
            //对时用
            ebDataTime = System.currentTimeMillis();
        }

        //关联笔记
        EbussinessHelper.getGroupMember(SpellGroupSucceedActivity.this, noteId, payOrderList.getOrderId(), mLoginBean.id, mPage);
    }

    /**
     * Inflates the header that holds product info, member avatars, status text and the share
     * button, and keeps the view references that setData fills.
     */
    private void initHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.spell_group_succeed_head, null);
        mAutoRefreshLayout.setHeaderView(view);

        mShopIconIv = (RoundedImageView) view.findViewById(R.id.shop_icon_iv);
        mTradeNameTv = (TextView) view.findViewById(R.id.trade_name_tv);
        mTradePriceTv = (TextView) view.findViewById(R.id.trade_price_tv);
        mPriceTv = (TextView) view.findViewById(R.id.price_tv);
        mBuyNumTv = (TextView) view.findViewById(R.id.buy_num_tv);
        mTradeAttrTv = (TextView) view.findViewById(R.id.trade_attr_tv);


        // The bought-count view is hidden on this screen, and the original price is shown struck
        // through.
        mBuyNumTv.setVisibility(View.GONE);
        mPriceTv.setVisibility(View.VISIBLE);
        mPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mPriceTv.getPaint().setAntiAlias(true);

        mEbOrderLayout = (RelativeLayout) view.findViewById(R.id.eb_order_layout);//订单layout
        mCheckOrderTv = (TextView) view.findViewById(R.id.check_order_tv);//查看订单
        // The click is handled by the check_order_tv case in widgetClick.
        mCheckOrderTv.setOnClickListener(this);
        mTimeCountTv = (TextView) view.findViewById(R.id.time_count_tv);//几人成团
        mTimeCount2Tv = (TextView) view.findViewById(R.id.time_count2_tv);//结束时间
        mShareTv = (TextView) view.findViewById(R.id.group_share_tv);//分享
        // The click is handled by the group_share_tv case in widgetClick.
        mShareTv.setOnClickListener(this);
        mGroupMembersHl = (HorizontalListView) view.findViewById(R.id.group_members_hl);//参团人头像
        mDescriptionTv = (TextView) view.findViewById(R.id.description_tv);//成功没描述

        // Strip width is screen width minus 80 dp, and each square avatar is a quarter of that
        // after 39 dp more. For a 360 px screen at density 1, hlW is 280 and w is (280-39)/4 = 60
        // with integer division.
        int hlW = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 80);
        mGroupMembersHl.getLayoutParams().width = hlW;
        int w = (hlW - DensityUtils.dip2px(mContext, 39)) / 4;
        int h = w;
        mGroupMembersHl.getLayoutParams().height = h;

        // Gets the avatar side so items match the strip height; mGroupMembers is edited in place
        // by setData, which then notifies.
        mAdapter = new EbussinessGroupMembersAdapter(mContext, mGroupMembers, h);
        mGroupMembersHl.setAdapter(mAdapter);
    }

    @Override
    protected void dispatchNetResponse(String code, int flag, String msg, Object obj) {
        super.dispatchNetResponse(code, flag, msg, obj);
        // Only this request's reply is handled; the loading state and the refresh spinner end for
        // every result code.
        if (1151031 == flag) {
            loadSuccess();
            mAutoRefreshLayout.onRefreshComplete();
            // Here "500" is the branch that takes the data; a payload of another type is ignored
            // without feedback.
            if ("500".equals(code)) {
                if (null != obj && obj instanceof EbGroupDetails) {
                    EbGroupDetails mEbGroupDetails = (EbGroupDetails) obj;
                    setData(mEbGroupDetails);
                }

            } else {
                // "-1" shows a no-network toast; any other code passes msg to Util.parseJsonMsg
                // together with the generic load-failure text. Both paths report a load-more error
                // for the current page.
                if ("-1".equals(code)) {
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
            }
        }
    }

    /**
     * Adds a lottery row when lotteryTime is positive and one prize row per prize. It is called
     * only on page 0 right after the list is cleared, so these rows sit at the top.
     */
    private void setLayData(EbGroupDetails mEbGroupDetails) {
        if (mEbGroupDetails.lotteryTime > 0 || (mEbGroupDetails.prize != null && mEbGroupDetails.prize.size() > 0)) {
            if (mEbGroupDetails.lotteryTime > 0) {
                //是否有抽奖机会
                ProductIndexEntity zjEntity = new ProductIndexEntity();
                zjEntity.setModeType(0);
                zjEntity.setDataObject(mEbGroupDetails.lotteryTime);
                mGroupLists.add(zjEntity);
            }

            if (mEbGroupDetails.prize != null && mEbGroupDetails.prize.size() > 0) {
                for (int i = 0; i < mEbGroupDetails.prize.size(); i++) {
                    ProductIndexEntity jpEntity = new ProductIndexEntity();
                    jpEntity.setModeType(1);
                    jpEntity.setDataObject(mEbGroupDetails.prize.get(i));
                    mGroupLists.add(jpEntity);
                }
            }
        }

    }

    /**
     * Merges one page. Page 0 replaces the stored details, lottery and prize rows, member slots,
     * header texts and countdown; later pages only append other-group rows.
     */
    private void setData(EbGroupDetails mEbGroupDetails) {

        if (mPage == 0) {
            //mPage=0为刷新
            mGroupLists.clear();
            mGroupMembers.clear();

            // Details are stored only from page 0; widgetClick, share and getShareObj read this
            // copy.
            mDetails = mEbGroupDetails;
            setLayData(mEbGroupDetails);
            if (mDetails.status == 1) {
                //拼团成功,且是支付订单过来的
                if (isPay) {
                    //变量接收参数吧，支付成功的才执行，要不别人点了之后，也会执行了领免费的弹窗了
                    if (null != mEbGroupDetails.groupMembers && !mEbGroupDetails.groupMembers.isEmpty()) {
                        for (int i = 0; i < mEbGroupDetails.groupMembers.size(); i++) {
                            EbGroupDetails.GroupMembers tennant = mEbGroupDetails.groupMembers.get(i);
                            // Shows the free-item window for the first member with freeFlag 2 and
                            // meFlag 1, then stops scanning.
                            if (tennant.freeFlag == 2 && tennant.meFlag == 1) {
                                //当前团成功，且有免费机会
                                EbProDetailBean mBean = new EbProDetailBean();
                                mBean.buyType = 4;//给4标识此处免费
                                List<String> entity = new ArrayList<>();
                                entity.add(mDetails.prod.picture);
                                mBean.picList = entity;
                                mBean.name = mDetails.prod.name;
                                mBean.aminprice = mDetails.prod.price;
                                mBean.price = Double.parseDouble(mDetails.prod.price);
                                mBean.oldPrice = mDetails.prod.oldPrice;
                                mBean.saleCount = mDetails.prod.saleCount;
                                mBean.consumeEnd = mDetails.prod.consumeEnd;
                                mBean.pType = mDetails.prod.ptype;
                                mBean.ptagList = mDetails.prod.tag;
                                mBean.shareDesc = mDetails.shareDesc;
                                mBean.shareImg = mDetails.shareImg;
                                mBean.shareTitle = mDetails.shareTitle;
                                mBean.shareGroupUrl = mDetails.shareUrl;
                                //获取分享参数
                                mBean.shareUrl = mDetails.shareUrl;
                                // Replaces the shareImg set above, so the window uses the product
                                // picture rather than mDetails.shareImg.
                                mBean.shareImg = mDetails.prod.picture;
                                OLog.e("===============SpellGroupSucceedActivity============setData================bean.shareImg=" + mBean.shareImg);
                                EBussinessFreeWindow window = new EBussinessFreeWindow(mContext, mBean);
                                window.showAsDropDownOrderWindow(getTitleBarView());
                                break;
                            }
                        }

                        isPay = false;
                    }


                }
            }

            if (this.mDetails.groupMembers != null) {
                mGroupMembers.addAll(this.mDetails.groupMembers);
            }
            //要凑的人数
            int cnums = this.mDetails.members - mGroupMembers.size();
            // Pads with nulls up to members. For example, members 5 with 2 joined adds 3 empty
            // slots; a count at or below the joined count adds none.
            for (int i = 0; i < cnums; i++) {
                mGroupMembers.add(null);
            }


            // Group price with the current currency label, formatted by MathExtendUtil.
            mTradePriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + mDetails.prod.price));
            //商品图片
            BitmapManager.get().display(mShopIconIv, mDetails.prod.picture);
            mTradeNameTv.setText(mDetails.prod.name);

            // A non-zero ptype shows a validity date (consumeEnd in seconds, scaled to
            // milliseconds). Type 0 shows up to two spec name:value pairs.
            if (mDetails.prod.ptype != 0) {
                //展示消费有效期
                mTradeAttrTv.setText("有效期: " + DateUtil.getAllDate(mDetails.prod.consumeEnd * 1000L));
            } else {
                //展示属性
                if (mDetails.prod.attr != null) {
                    EbProdAttrEntity prodAtrr = mDetails.prod.attr;
                    StringBuilder attrnameStr = new StringBuilder();
                    // Each pair is added only when its label is not blank, and the second is
                    // space-separated, for example "Color:Red Size:L".
                    if (!StringUtils.isNullWithTrim(prodAtrr.getpOneName())) {
                        attrnameStr.append(prodAtrr.getpOneName() + ":" + prodAtrr.getOneName());
                    }
                    if (!StringUtils.isNullWithTrim(prodAtrr.getpTwoname())) {
                        attrnameStr.append(" " + prodAtrr.getpTwoname() + ":" + prodAtrr.getTwoName());
                    }
                    mTradeAttrTv.setText(attrnameStr.toString());
                }
            }
            // The avatar strip is notified here, on page 0 only; list rows are notified at the end
            // of setData.
            mAdapter.notifyDataSetChanged();
            if (this.mDetails.status == 1) {
                //拼团成功
                String str1 = this.mDetails.members + "人已成团";
                // Colours the count before 人; for "3人已成团" the span runs from 0 to 1.
                SpannableString spannableString1 = new SpannableString(str1);
                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark));
                spannableString1.setSpan(span1, 0, str1.indexOf("人"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTimeCountTv.setText(spannableString1);

                //集合了人数
                mShareTv.setText("拼团成功，再来一单");
                mDescriptionTv.setText("商家拼命发货中");
                mTimeCount2Tv.setVisibility(View.GONE);
            } else {
                //拼团中
                //groupMembers为null问题
                int alreadyMembers = 0;
                // Counts only real members, not the null slots added to mGroupMembers.
                if (mDetails.groupMembers != null && !mDetails.groupMembers.isEmpty()) {
                    alreadyMembers = mDetails.groupMembers.size();
                }
                //离拼团成功还差3人+结束时间

                String str1 = "离成团还差" + (this.mDetails.members - alreadyMembers) + "人，";
                SpannableString spannableString1 = new SpannableString(str1);
                ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark));
                // Colours the number between 差 and 人; for "离成团还差2人，" that is index 5 to 6.
                spannableString1.setSpan(span1, str1.indexOf("差") + 1, str1.indexOf("人"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTimeCountTv.setText(spannableString1);

                //22:33:32后结束
                long timOut = this.mDetails.downTime;
                // Time elapsed since the page-0 request, or 0 if none was stamped.
                long dd = ebDataTime > 0L ? System.currentTimeMillis() - ebDataTime : 0L;

                // downTime is in seconds: 3600 with 800 ms elapsed gives 3,599,200 ms. A
                // non-positive downTime is passed on unchanged.
                if (this.mDetails.downTime > 0) {
                    //扣除请求耗时
                    timOut = this.mDetails.downTime * 1000L - dd;
                }

                // Stops the previous countdown so a refresh does not leave two timers writing the
                // same text view.
                if (mWaitPayTimer != null) {
                    mWaitPayTimer.cancel();
                }

                // Counts down timOut milliseconds, ticking every 1000 ms.
                mWaitPayTimer = new MyCountTimerHHMMSS(timOut, 1000, "0", 2);
                mWaitPayTimer.setHourMinuteSecondCacllBack(new MyCountTimerHHMMSS.HourMinuteSecondCallBack() {
                    @Override
                    public void hourMinuteSecond(String hour, String minute, String second) {
                        // Hours of 24 or more are split into days: hour "50" becomes "2天" followed
                        // by "2:mm:ss". If the hour cannot be parsed, day stays 0 and the hour is
                        // shown as given.
                        StringBuffer buffer = new StringBuffer();
                        int day = 0;
                        try {
                            day = Integer.parseInt(hour);
                        } catch (Exception e) {

                        }
                        int days = day / 24;
                        if (days >= 1) {
                            buffer.append(days + "天");
                            hour = (day % 24) + "";
                        }
                        buffer.append(hour).append(":").append(minute).append(":").append(second).append("后结束");
                        mTimeCount2Tv.setText(buffer);
                        mTimeCount2Tv.setVisibility(View.VISIBLE);
                    }
                });
                mWaitPayTimer.start();
                //邀请好友一起拼团
                mShareTv.setText("邀请好友参团");
                mDescriptionTv.setText("分享给好友，成团速度提升100%");
            }

            // Original price, set on page 0 for both states, into the struck-through view.
            mPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(mDetails.prod.oldPrice));
        }


        // A null or empty other-group page turns off load-more for good, including on later pages.
        // In that case the list adapter is still notified.
        if (mEbGroupDetails.groupList == null || mEbGroupDetails.groupList.isEmpty()) {
            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            // The section header row goes in only on page 0, so appended pages continue under it.
            if (mPage == 0) {
                //添加其他拼团头文字
                ProductIndexEntity piet = new ProductIndexEntity();
                piet.setModeType(3);
                mGroupLists.add(piet);
            }

            // Each other group adds a type 2 row followed by a type 4 divider row.
            for (int i = 0; i < mEbGroupDetails.groupList.size(); i++) {
                //其他拼团
                {
                    ProductIndexEntity enity = new ProductIndexEntity();
                    enity.setModeType(2);
                    enity.setDataObject(mEbGroupDetails.groupList.get(i));
                    mGroupLists.add(enity);
                }

                {
                    //添加分隔线
                    ProductIndexEntity enity = new ProductIndexEntity();
                    enity.setModeType(4);
                    mGroupLists.add(enity);
                }
            }
            // A page of 20 or more groups advances mPage and keeps load-more on; fewer marks the
            // end. For example, 20 groups on page 0 make the next load ask for page 1.
            if (mEbGroupDetails.groupList.size() >= 20) {
                mPage = mPage + 1;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                //不分页，展示结束
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Opens the order detail only when the order is known, but closes this screen either
            // way.
            case R.id.check_order_tv://查看订单
                if (payOrderList != null) {
                    EbussinessOrderDetailsActivity.launchActivity(mContext, payOrderList.getOrderId(), payOrderList.getOrderSource(), mGoodsEntity);
                }
                finish();
                break;
            case R.id.group_share_tv://邀请好友(继续分享)
                // A successful group sends the user to the product page to buy again; an open
                // group opens the share menu.
                if (mDetails.status == 1) {
                    //拼团成功
                    // 跳转到电商详情页
                    EBussinessProdDetailsActivity.launcher(mContext, mDetails.prod.id);
                    finish();

                } else {
                    //拼团拼团中
                    share();
                }
                break;
        }
    }


    /**
     * Builds the share menu, attaches the ShareObj from getShareObj and shows it under the title
     * bar. The menu's 1029 item opens the poster share screen with a bean built like the free-item
     * one in setData.
     */
    private void share() {
        mWindow = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem obj, int position) {

                if (obj.getType() == 1029) {
                    EbProDetailBean mBean = new EbProDetailBean();
                    mBean.buyType = 4;//给4标识此处免费
                    List<String> entity = new ArrayList<>();
                    entity.add(mDetails.prod.picture);
                    mBean.picList = entity;
                    mBean.name = mDetails.prod.name;
                    mBean.aminprice = mDetails.prod.price;
                    mBean.oldPrice = mDetails.prod.oldPrice;
                    //邀请好友，要分享团购
                    mBean.shareGroupUrl = mDetails.shareUrl;
                    mBean.shareUrl = mDetails.shareUrl;
                    mBean.price = Double.parseDouble(mDetails.prod.price);
                    mBean.shareImg = mDetails.prod.picture;
                    OLog.e("================TopNavMenuWindow==================bean.shareImg=" + mBean.shareImg);
                    PosterImageShareActivity.launcher(SpellGroupSucceedActivity.this.mContext, mBean);
                    // The menu is closed only after the poster screen has been launched.
                    mWindow.dismiss();
                }

                return false;
            }

        }, 2, false);

        mWindow.setmShareObj(getShareObj());
        mWindow.showPopupwindow(getTitleBarView());

    }

    /**
     * Returns null until page-0 details have loaded; otherwise it fills title, text, image and
     * link from the server's share fields, with share type 1111.
     */
    private ShareObj getShareObj() {
        ShareObj mShareObj = null;
        if (mDetails != null) {
            //对象里面取数据
            mShareObj = new ShareObj();
            String shareImg = mDetails.shareImg;
            mShareObj.setTitle(mDetails.shareTitle);
            mShareObj.setContent(mDetails.shareDesc);
            mShareObj.setImgUrl(shareImg);
            mShareObj.setShareType(1111);
            mShareObj.setShareUrl(mDetails.shareUrl);
        }
        return mShareObj;
    }


    /**
     * Countdown for an open group; setData creates it and cancels the old one on each rebuild, and
     * onDestroy cancels it.
     */
    private MyCountTimerHHMMSS mWaitPayTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep updating this screen's views after it is
        // destroyed.
        if (mWaitPayTimer != null) {
            mWaitPayTimer.cancel();
        }
        // Releases the ButterKnife binding, which sets mAutoRefreshLayout back to null.
        mUnbinder.unbind();
    }

    /**
     * Retry from the failure state: shows loading and requests the current page again, keeping
     * mPage.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

}
