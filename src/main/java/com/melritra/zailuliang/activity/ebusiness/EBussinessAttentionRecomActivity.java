/*
 * Shows a screen of followed and recommended shops: a header built from one index response holds a
 * strip of followed shops, a detail panel for one selected shop and a strip of promoted shops, and
 * it sits above a paged, pull-to-refresh list of recommended products. initWidget builds the
 * header and the list adapter, then loadData asks FindRequestHelper for an index page. Answers
 * arrive in dispatchNetResponse, which sends index data to setShopData and single-shop data to
 * setShopDetail. mPage, mRecommendProdList and cacheMerchant are shared state: a refresh resets
 * the page to 0 and empties the shop cache, and a page of 10 or more products advances mPage for
 * the next load-more. Taps on shops open either the common shop screen or the takeaway screen,
 * chosen by the shop's type id; setShopBean converts a followed shop into the takeaway bean.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.RecommendShopListActivity;
import com.melritra.zailuliang.activity.coupon.CouponShopActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.adapter.find.FindGzShopListAdapter;
import com.melritra.zailuliang.adapter.find.FindRecommendAdapter;
import com.melritra.zailuliang.adapter.find.FindRecommendBusListAdapter;
import com.melritra.zailuliang.adapter.find.FindRecommentProductAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindGZMerchantBean;
import com.melritra.zailuliang.data.find.FindLoveshopIndexBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.RecommendProdEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ConnWifiDialog;
import com.melritra.zailuliang.view.dialog.OpeningTimeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields shared by the scroll listener, the click listeners, the request
 * helpers and the network callback, so every method here runs on the same instance and reads what
 * the others left behind.
 */
public class EBussinessAttentionRecomActivity extends BaseTitleBarActivity {


    /**
     * Bound by ButterKnife in setRootView. The header, the adapter, the refresh listeners and the
     * scroll listener are all attached to it.
     */
    @Nullable
    @BindView(R.id.mean_autoRefreshLayout)
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Zero-based page index sent with each index request. Refresh and the retry callback reset it
     * to 0, and setlistData increments it only after a page of 10 or more items.
     */
    private int mPage = 0;
    /**
     * Inflated once in listViewWidget and reused; every later header update calls findViewById on
     * it, so it must exist before any response is handled.
     */
    private View headerView;
    /**
     * Read from user preferences in initWidget. Its id is sent as the user id for both index and
     * shop-detail requests.
     */
    private LoginBean mLoginBean;
    private HorizontalListView gzListView;
    /**
     * Shop details keyed by shop id, filled each time setShopDetail shows a non-null shop. A tap
     * on a followed shop reuses the cached bean instead of sending a request, and loadData(true)
     * clears the map.
     */
    private Map<String, FindGZMerchantBean> cacheMerchant = new HashMap<>();
    private HorizontalListView recommendListView;//热门推荐商家
    /**
     * Header section above the product list; setlistData shows it only when the first page has
     * products.
     */
    private LinearLayout mRecommendProdListLy;//周边商品
    private FindRecommendAdapter mFindRecommendAdapter;
    /**
     * The list handed to the adapter. setlistData clears it for page 0, appends each page, then
     * calls notifyDataSetChanged.
     */
    private List<RecommendProdEntity> mRecommendProdList;
    /**
     * Up button, shown only after the list has scrolled past mMaxHeight.
     */
    @Nullable
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;
    /**
     * scrollHeight is the running sum of vertical scroll deltas; mMaxHeight is the threshold set
     * in initWidget.
     */
    private int scrollHeight = 0, mMaxHeight = 0;
    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder mUnbinder;

    /**
     * ButterKnife.bind has to run after setContentView, because it looks up the bound views in the
     * layout just set.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_find_recommend_main);
        mUnbinder=ButterKnife.bind(this);
    }

    /**
     * Order matters: the login bean must be read before loadData builds the request, and
     * listViewWidget must attach the header and adapter before any response can fill them.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("关注推荐");
        // Null when no user is stored; getFindListThread then sends a null user id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Threshold of one and a half screen heights; on a 1920 px tall screen the up button
        // appears after 2880 px of downward scroll.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        listViewWidget();
        loading();
        loadData(true);
        setMoveToTop();
    }

    /**
     * Tracks scroll distance to toggle the up button, and wires the button to jump back to the
     * top.
     */
    private void setMoveToTop() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum drops back under the threshold and
                // hides the button again.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // A tap scrolls to position 0 and zeroes the counter, so the button hides and later
        // scrolling counts from the top.
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the header's detail panel for one shop, or hides it when shopDetail is null. It is
     * called from the index response, from the shop-detail response and from taps on cached
     * followed shops, so all listeners are set again on each call and point at the latest shop.
     */
    private void setShopDetail(final FindGZMerchantBean shopDetail) {
        View detailLy = headerView.findViewById(R.id.find_recommend_header_detail_ly);
        // For these four Constant.INDUSTRY_ID values the panel always stays hidden and nothing is
        // cached; the followed-shop strip then opens shops directly instead.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 ||
                Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
            detailLy.setVisibility(View.GONE);
        } else {
            if (shopDetail == null) {
                detailLy.setVisibility(View.GONE);
            } else {
                // The cache holds this same object, so the notice cleared by the close icon below
                // stays cleared when the shop is shown again from the cache, until a refresh
                // empties it.
                cacheMerchant.put(shopDetail.getShopid(), shopDetail);
                detailLy.setVisibility(View.VISIBLE);
                final View tipView = headerView.findViewById(R.id.find_recommend_header_tip_ly);
                final TextView tipText = (TextView) headerView.findViewById(R.id.find_recommend_header_tip_txt);
                ImageView tipClose = headerView.findViewById(R.id.find_recommend_header_tip_closeicon);
                tipClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the notice on the bean, not only hiding the view, keeps the tip
                        // hidden on re-display and in the notice popup, which reads getNotice.
                        shopDetail.setNotice(null);
                        tipView.setVisibility(View.GONE);
                    }
                });
                TextView shop_name_txt = (TextView) headerView.findViewById(R.id.find_recommend_header_shopname);

                // isNullWithTrim treats a blank notice like a missing one, so a notice of only
                // spaces leaves the tip row hidden.
                if (!StringUtils.isNullWithTrim(shopDetail.getNotice())) {
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setText(shopDetail.getNotice());
                } else {
                    tipView.setVisibility(View.GONE);
                }

                shop_name_txt.setText(shopDetail.getShopname());

                ImageView coupon_icon = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_coupon_icon);
                ImageView coupon_newflag_img = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_coupon_newflag);
                ImageView redpacket_icon = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_redpacket_icon);
                ImageView redpacket_newflag_img = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_redpacket_newflag);
                ImageView wifi_icon = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_icon);
                TextView wifi_name_txt = (TextView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_name);
                ImageView wifi_newflag_img = (ImageView) headerView.findViewById(R.id.find_recommend_header_shop_wifi_newflag);

                View shop_coupon_ly = headerView.findViewById(R.id.find_recommend_header_shop_coupon_ly);
                View shop_redpacket_ly = headerView.findViewById(R.id.find_recommend_header_shop_redpacket_ly);
                View shop_wifi_ly = headerView.findViewById(R.id.find_recommend_header_shop_wifi_ly);

                // Each of the three rows carries the shop as its tag, and its click handler reads
                // the bean back from the view.
                shop_redpacket_ly.setTag(shopDetail);
                shop_coupon_ly.setTag(shopDetail);
                shop_wifi_ly.setTag(shopDetail);

                // The red-packet screen opens only when the shop's lucky count is positive;
                // otherwise the tap does nothing.
                shop_redpacket_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindGZMerchantBean fmb = (FindGZMerchantBean) v.getTag();
                        if (fmb.getLucky() <= 0)
                            return;
                        RedPacketMainActivity.launcher(mContext, fmb.getShopid());
                    }
                });
                // Same rule for coupons: a coupon count of 0 or less ignores the tap; otherwise
                // the shop id goes to CouponShopActivity under the "shop_id_coupons" extra.
                shop_coupon_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindGZMerchantBean fmb = (FindGZMerchantBean) v.getTag();
                        if (fmb.getCoupon() <= 0)
                            return;
                        Intent intent = new Intent(mContext, CouponShopActivity.class);
                        intent.putExtra("shop_id_coupons", fmb.getShopid());
                        startActivity(intent);
                    }
                });
                // One row, three actions. For type id 1, wifi 1 opens the wifi dialog and any
                // other value opens the notice popup. For other types, wifi 0 opens the
                // opening-time dialog and any other value opens the wifi dialog. The icon and
                // label set further down follow the same split.
                shop_wifi_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindGZMerchantBean fmb = (FindGZMerchantBean) v.getTag();
                        if (fmb.getTypeId() == 1) {
                            if (fmb.getWifi() == 1) {
                                final ConnWifiDialog diaolog = new ConnWifiDialog(mContext, fmb.getWifilist());
                                // On dismiss the dialog is flagged through setIsclose(true); the
                                // same listener is repeated in the other wifi branch.
                                diaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        diaolog.setIsclose(true);
                                    }
                                });
                                diaolog.show();
                            } else {
                                showMenuNoticePopWindow(mAutoRefreshLayout, fmb);
                            }
                        } else {
                            if (fmb.getWifi() == 0) {
                                new OpeningTimeDialog(mContext, shopDetail).show();
                            } else {
                                final ConnWifiDialog diaolog = new ConnWifiDialog(mContext, fmb.getWifilist());
                                diaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        diaolog.setIsclose(true);
                                    }
                                });
                                diaolog.show();
                            }
                        }
                    }
                });

                //获取wifi图标和名称
                if (shopDetail.getTypeId() == 1) {
                    // Icon choice mirrors the click handler: type 1 shows wifi or the takeaway
                    // notice, other types show opening hours or wifi. The opening-hours icon
                    // switches between closed and open according to
                    // TakeAwaySendTimeUtil.isoverwithshop, called with the close flag, opening
                    // hours and rest hours.
                    if (shopDetail.getWifi() == 1) {
                        wifi_icon.setImageResource(R.drawable.fs_main_wifi_icon_1);
                        wifi_name_txt.setText("免费WIFI");
                    } else {
                        wifi_icon.setImageResource(R.drawable.fs_main_takeawaynotice_icon);
                        wifi_name_txt.setText("外卖须知");
                    }
                } else {
                    if (shopDetail.getWifi() == 0) {
                        if (TakeAwaySendTimeUtil.isoverwithshop(shopDetail.getIsClose(), shopDetail.getFromTime(), shopDetail.getToTime(),
                                shopDetail.getRest_from(), shopDetail.getRest_to())) {
                            wifi_icon.setImageResource(R.drawable.fs_main_close);
                        } else {
                            wifi_icon.setImageResource(R.drawable.fs_main_open);
                        }
                        wifi_name_txt.setText("营业时间");
                    } else {
                        wifi_icon.setImageResource(R.drawable.fs_main_wifi_icon_1);
                        wifi_name_txt.setText("免费WIFI");
                    }
                }

                //获取优惠券信息
                if (shopDetail.getCoupon() > 0) {
                    // A positive coupon count shows the active icon plus the new flag; zero or
                    // less shows the inactive icon with no flag.
                    coupon_newflag_img.setVisibility(View.VISIBLE);
                    coupon_icon.setImageResource(R.drawable.fs_main_coupon_icon_1);
                } else {
                    coupon_newflag_img.setVisibility(View.GONE);
                    coupon_icon.setImageResource(R.drawable.fs_main_coupon_icon_0);
                }


                //获取红包信息
                if (shopDetail.getLucky() > 0) {
                    // Same rule for red packets, based on getLucky.
                    redpacket_newflag_img.setVisibility(View.VISIBLE);
                    redpacket_icon.setImageResource(R.drawable.fs_main_redpacket_icon_1);
                } else {
                    redpacket_newflag_img.setVisibility(View.GONE);
                    redpacket_icon.setImageResource(R.drawable.fs_main_redpacket_icon_0);
                }

                LinearLayout mjzLy = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopmjzly);
                LinearLayout reduceLy = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopreducely);
                LinearLayout giveLy = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopgively);
                LinearLayout returnLy = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_shopreturnly);
                TextView reduceText = (TextView) headerView.findViewById(R.id.find_recommend_header_shopreduce);
                TextView giveText = (TextView) headerView.findViewById(R.id.find_recommend_header_shopgive);
                TextView returnText = (TextView) headerView.findViewById(R.id.find_recommend_header_shopreturn);
                TextView goShopBtn = (TextView) headerView.findViewById(R.id.find_recommend_header_goshop_btn);
                // Type id 0 opens the common shop screen with code 1001. Any other type builds a
                // takeaway bean from this shop and opens the takeaway screen with its product
                // count.
                goShopBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopDetail.getTypeId() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, shopDetail.getShopid());
                        } else {

                            TakeAwayOutShopBean antb = setShopBean(shopDetail);
                            // getProductCount must hold a decimal integer string; Integer.parseInt
                            // throws on null or non-numeric text.
                            antb.prod_count = Integer.parseInt(shopDetail.getProductCount());
                            IntentUtils.showTakeawayActivity(mContext, antb, antb.prod_count, 0);

                        }
                    }
                });
                // Set when any of the three promotion tips is non-blank; the whole promotion row
                // is hidden only when all three are empty.
                boolean isExistMjz = false;

                //设置满减
                String reduceTip = getReduceTip(shopDetail.getDeduct());
                // The tip builders return null for a null or empty list, which isNullWithTrim
                // treats as blank, so a shop without reductions hides that line.
                if (!StringUtils.isNullWithTrim(reduceTip)) {
                    isExistMjz = true;
                    reduceLy.setVisibility(View.VISIBLE);
                    reduceText.setText(reduceTip);
                } else {
                    reduceLy.setVisibility(View.GONE);
                }
                //设置赠送
                String giveTip = getGiveTip(shopDetail.getGive());
                if (!StringUtils.isNullWithTrim(giveTip)) {
                    isExistMjz = true;
                    giveLy.setVisibility(View.VISIBLE);
                    giveText.setText(giveTip);
                } else {
                    giveLy.setVisibility(View.GONE);
                }
                //设置返现
                String retunTip = getRetunTip(shopDetail.getRetrunArr());
                if (!StringUtils.isNullWithTrim(retunTip)) {
                    isExistMjz = true;
                    returnLy.setVisibility(View.VISIBLE);
                    returnText.setText(retunTip);
                } else {
                    returnLy.setVisibility(View.GONE);
                }

                if (isExistMjz) {
                    mjzLy.setVisibility(View.VISIBLE);
                } else {
                    mjzLy.setVisibility(View.GONE);
                }


                GridView gridView = (GridView) headerView.findViewById(R.id.find_recommend_header_businesscheapproduct_gridView);
                // A null or empty product list sets a null adapter, so products from the
                // previously shown shop disappear.
                if (shopDetail.getProdlist() != null && !shopDetail.getProdlist().isEmpty()) {
                    gridView.setAdapter(new FindRecommentProductAdapter(mContext, shopDetail.getProdlist()));
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // For type id 1 any tapped product opens the whole takeaway shop.
                            // Other types open the detail page of the tapped product, taking its
                            // id from the same list the adapter shows.
                            if (shopDetail.getTypeId() == 1) {
                                TakeAwayOutShopBean antb = setShopBean(shopDetail);
                                antb.prod_count = Integer.parseInt(shopDetail.getProductCount());
                                IntentUtils.showTakeawayActivity(mContext, antb, antb.prod_count, 0);
                            } else {
                                FindProdListBean fplb = shopDetail.getProdlist().get(position);
                                ProductDetailsActivity.laucnher(mContext, String.valueOf(fplb.id));
                            }
                        }
                    });
                } else {
                    gridView.setAdapter(null);
                }
            }
        }
    }

    /**
     * 展示菜单外卖须知
     */
    private void showMenuNoticePopWindow(View view, FindGZMerchantBean fmb) {
        // Builds a full-screen popup listing a shop's reduction, gift and cashback tips and its
        // notice. Each section is hidden when its text is blank.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View pop_view_filter = layoutInflater.inflate(R.layout.takeaway_shopmenu_notice_popwindow, null);
        // Sized to fill the screen, focusable and touchable outside, so it takes input until
        // dismissed.
        final PopupWindow pop_notice_window = new PopupWindow(pop_view_filter, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pop_notice_window.setFocusable(true);
        pop_notice_window.setOutsideTouchable(true);
        pop_notice_window.update();
        // A non-null background is set because older platform versions dismiss a PopupWindow on
        // outside touch only when it has one.
        pop_notice_window.setBackgroundDrawable(new BitmapDrawable());
        ImageView closeImg = (ImageView) pop_view_filter.findViewById(R.id.takeaway_shopmenunotice_pop_close);
        TextView reduceTxt = (TextView) pop_view_filter.findViewById(R.id.takeaway_shopmenunotice_pop_reduce);
        TextView returnTxt = (TextView) pop_view_filter.findViewById(R.id.takeaway_shopmenunotice_pop_return);
        TextView giveTxt = (TextView) pop_view_filter.findViewById(R.id.takeaway_shopmenunotice_pop_give);
        TextView noticeTxt = (TextView) pop_view_filter.findViewById(R.id.takeaway_shopmenunotice_pop_noticetip);

        View reduce_ly = pop_view_filter.findViewById(R.id.takeaway_shopmenunotice_pop_reduce_ly);
        View return_ly = pop_view_filter.findViewById(R.id.takeaway_shopmenunotice_pop_return_ly);
        View give_ly = pop_view_filter.findViewById(R.id.takeaway_shopmenunotice_pop_give_ly);
        //设置满减
        String reduceTip = getReduceTip(fmb.getDeduct());
        // Same three tip builders as the detail panel, so the popup and the panel show identical
        // wording for one shop.
        if (!StringUtils.isNullWithTrim(reduceTip)) {
            reduce_ly.setVisibility(View.VISIBLE);
            reduceTxt.setText(reduceTip);
        } else {
            reduce_ly.setVisibility(View.GONE);
        }

        //设置赠送
        String giveTip = getGiveTip(fmb.getGive());
        if (!StringUtils.isNullWithTrim(giveTip)) {
            give_ly.setVisibility(View.VISIBLE);
            giveTxt.setText(giveTip);
        } else {
            give_ly.setVisibility(View.GONE);
        }

        //设置返现
        String retunTip = getRetunTip(fmb.getRetrunArr());
        if (!StringUtils.isNullWithTrim(retunTip)) {
            return_ly.setVisibility(View.VISIBLE);
            returnTxt.setText(retunTip);
        } else {
            return_ly.setVisibility(View.GONE);
        }

        // Reads the notice from the bean, so a notice cleared by the header's close icon is not
        // shown here either.
        if (!StringUtils.isNullWithTrim(fmb.getNotice())) {
            noticeTxt.setVisibility(View.VISIBLE);
            noticeTxt.setText(fmb.getNotice());
        } else {
            noticeTxt.setVisibility(View.GONE);
        }
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_notice_window.dismiss();
            }
        });
        // The view passed in only supplies the window token; the popup is centred with no offset.
        pop_notice_window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * Joins every reduction entry into one line: for each entry, 满, the cost, 减 and the money,
     * each amount passed through MathExtendUtil.isHashDeimalPoint. Entries are separated by
     * commas, so two entries give two segments with one comma. Returns null for a null or empty
     * list.
     */
    private String getReduceTip(List<DeductEntity> deductList) {
        if (deductList == null || deductList.isEmpty())
            return null;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < deductList.size(); i++) {
            DeductEntity deductEntity = deductList.get(i);
            stringBuffer.append("满").append(MathExtendUtil.isHashDeimalPoint(String.valueOf(deductEntity.getCost()))).append("减").append(MathExtendUtil.isHashDeimalPoint(String.valueOf(deductEntity.getMoney())));
            // The comma goes only between entries, never after the last one.
            if (i != deductList.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }


    /**
     * Builds one line from all gift entries: 满, the cost, 赠送, the item name, the count and 份, with
     * commas between entries. Returns null for a null or empty list.
     */
    private String getGiveTip(List<GiveEntity> giveBeanList) {
        if (giveBeanList == null || giveBeanList.isEmpty())
            return null;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < giveBeanList.size(); i++) {
            GiveEntity giveBean = giveBeanList.get(i);
            // Name and count are appended as they are, with no separator between them.
            stringBuffer.append("满").append(MathExtendUtil.isHashDeimalPoint(String.valueOf(giveBean.getCost())))
                    .append("赠送").append(giveBean.getName()).append(giveBean.getCount()).append("份");
            if (i != giveBeanList.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Builds the cashback line: for each entry 每满, the cost, 返, the money, a comma, the cap and
     * 封顶. Each amount goes through isHashDeimalPoint and then
     * MoneysymbolUtils.getComponMoneysybolValue. Returns null for a null or empty list.
     */
    private String getRetunTip(List<ReturnEntity> retunBeanList) {
        if (retunBeanList == null || retunBeanList.isEmpty())
            return null;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < retunBeanList.size(); i++) {
            ReturnEntity retunBean = retunBeanList.get(i);
            // The comma inside an entry is the same character as the one between entries, so two
            // entries produce three commas in the result.
            stringBuffer.append("每满").append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(retunBean.getCost())))).append("返")
                    .append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(retunBean.getMoney()))))
                    .append(",")
                    .append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(retunBean.getMax_money())))).append("封顶");
            if (i != retunBeanList.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Rebuilds the whole header from one index response: followed shops, the selected shop's
     * detail and promoted shops. setShopData calls it for every non-null response, load-more pages
     * included, so the header is refreshed each time.
     */
    private void setheadViewData(final FindLoveshopIndexBean bean) {
        if (bean != null) {

            //关注商家
            gzListView = (HorizontalListView) headerView.findViewById(R.id.find_recommend_header_gzbusinessre_list);
            View gzBusinessView = headerView.findViewById(R.id.find_recommend_header_gzbusiness_ly);
            TextView gzCountTxt = (TextView) headerView.findViewById(R.id.find_recommend_header_gzcount);
            // An empty or missing followed list hides the whole followed-shops block.
            if (bean.getShoplist() != null && !bean.getShoplist().isEmpty()) {
                // The first followed shop's message count is zeroed before the adapter is built,
                // matching the reset each tapped shop gets in the click handler.
                bean.getShoplist().get(0).setMsgCount(0);
                gzBusinessView.setVisibility(View.VISIBLE);
                // The label shows the list size, for example 已关注3家 for three followed shops.
                gzCountTxt.setText("已关注" + bean.getShoplist().size() + "家");
                // Height is forced to 80 dp to match the 80 by 80 dp image size given to the
                // adapter.
                gzListView.getLayoutParams().height = DensityUtils.dip2px(mContext, 80f);
                final FindGzShopListAdapter userListAdapter = new FindGzShopListAdapter(mContext, bean.getShoplist(),
                        new BitmapParam(DensityUtils.dip2px(mContext, 80f), DensityUtils.dip2px(mContext, 80f)));
                // For the same four industry ids that hide the detail panel, selection starts at
                // -1 so no item looks selected.
                if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 ||
                        Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
                    userListAdapter.setSelPosition(-1);
                }

                gzListView.setAdapter(userListAdapter);
                gzListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is read from the bean captured when the header was built, so
                        // positions match the list passed to the adapter.
                        FindGZMerchantBean fgb = bean.getShoplist().get(position);
                        fgb.setMsgCount(0);

                        // For these industries a tap opens the shop directly: type 0 goes to the
                        // common shop screen, other types to the takeaway screen with only the id
                        // and product count set.
                        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 ||
                                Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
                            if (fgb.getTypeId() == 0) {
                                EbussinessCommonFragmentActivity.launcher(mContext, 1001, "" + fgb.getShopid());
                            } else {
                                TakeAwayOutShopBean antb = new TakeAwayOutShopBean();
                                antb.id = fgb.getShopid();
                                antb.prod_count = Integer.parseInt(fgb.getProductCount());
                                IntentUtils.showTakeawayActivity(mContext, antb, antb.prod_count, 0);
                            }
                        } else {
                            // This local bean shadows the outer index bean and holds the cached
                            // shop, if any.
                            FindGZMerchantBean bean = cacheMerchant.get(fgb.getShopid());
                            if (bean != null) {
                                setShopDetail(bean);
                            } else {
                                // A cache miss requests the shop's detail with a progress dialog;
                                // the answer comes back through dispatchNetResponse to
                                // setShopDetail, which then caches it.
                                getShopDetail(fgb.getShopid(), mLoginBean.id, true);
                            }
                        }
                        // The tapped position becomes the selection in every branch, including the
                        // direct-open industries.
                        userListAdapter.setSelPosition(position);
                    }
                });
            } else {
                gzBusinessView.setVisibility(View.GONE);
            }

            //查看商家的详情
            setShopDetail(bean.getShopdetail());

            //商家推荐
            View recommendView = headerView.findViewById(R.id.find_recommend_header_businessrecommend_ly);
            // Promoted shops use the same 80 dp height and image size as the followed strip.
            recommendListView = (HorizontalListView) headerView.findViewById(R.id.find_recommend_header_businessrecommend_list);
            View allBtn = headerView.findViewById(R.id.find_recommend_header_businessrecommend_all);

            // A null or empty promoted list hides the section, including its see-all button.
            if (bean.getTopshoplist() != null && !bean.getTopshoplist().isEmpty()) {
                recommendView.setVisibility(View.VISIBLE);
                recommendListView.getLayoutParams().height = DensityUtils.dip2px(mContext, 80f);
                FindRecommendBusListAdapter findRecommendBusListAdapter = new FindRecommendBusListAdapter(mContext, bean.getTopshoplist(),
                        new BitmapParam(DensityUtils.dip2px(mContext, 80f), DensityUtils.dip2px(mContext, 80f)));
                recommendListView.setAdapter(findRecommendBusListAdapter);
                recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Type id 0 opens the common shop screen with code 1001. Other types open
                        // the takeaway screen with a bean holding only the id and product count.
                        AppRecommendedShopEntity shopbbean = bean.getTopshoplist().get(position);
                        if (shopbbean.getType_id() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, "" + shopbbean.getShopid());
                        } else {
                            TakeAwayOutShopBean antb = new TakeAwayOutShopBean();
                            antb.id = "" + shopbbean.getShopid();
                            // getProduct_count must parse as an integer; Integer.parseInt throws
                            // otherwise.
                            antb.prod_count = Integer.parseInt(shopbbean.getProduct_count());
                            IntentUtils.showTakeawayActivity(mContext, antb, antb.prod_count, 0);
                        }
                    }
                });
                // Opens the full recommended-shop list screen.
                allBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RecommendShopListActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                recommendView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Creates the product adapter and the header once and attaches both to the refresh layout,
     * with refresh and load-more both enabled.
     */
    private void listViewWidget() {
        int mAdEwidth = BaseApplication.mScreenW;
        // Ad image height keeps a 700:285 ratio to the screen width using integer division; a 1080
        // px wide screen gives 1080 * 285 / 700 = 439 px.
        int mAdEheigth = mAdEwidth * 285 / 700;
        mRecommendProdList = new ArrayList<>();
        // The adapter gets the list that setlistData later clears and appends to.
        mFindRecommendAdapter = new FindRecommendAdapter(mContext, mRecommendProdList, mAdEwidth, mAdEheigth);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.find_recommend_header, null);
        mRecommendProdListLy = (LinearLayout) headerView.findViewById(R.id.find_recommend_header_adtitlely);
        // The header is attached before the adapter, and later header updates all work through
        // findViewById on this same view.
        mAutoRefreshLayout.setHeaderView(headerView);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mFindRecommendAdapter);
        // Pull-to-refresh reloads from page 0; load-more requests the current mPage, which
        // setlistData has already advanced after a full page.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
    }

    /**
     * A refresh empties the shop-detail cache and restarts from page 0 before requesting; a
     * load-more keeps both.
     */
    private void loadData(boolean isFresh) {
        if (isFresh) {
            cacheMerchant.clear();
            mPage = 0;
        }
        // Only sends the request; the data is applied later in dispatchNetResponse.
        getFindListThread();
    }

    /**
     * 加载关注商家首页数据
     */
    private void getFindListThread() {
        // A null user id is sent when nobody is logged in.
        String user_id = null;
        if (mLoginBean != null) {
            user_id = mLoginBean.id;
        }
        // Responses arrive in dispatchNetResponse, in the branch that casts its data to
        // FindLoveshopIndexBean.
        FindRequestHelper.getLovedShopIndex(this, mPage, user_id);
    }

    /**
     * Requests one shop's detail. The progress dialog, when shown, is closed by
     * dispatchNetResponse, which cancels it on every response.
     */
    private void getShopDetail(String shopid, String userid, boolean isshowdialog) {
        if (isshowdialog){
            showProgressDialog();
        }
        FindRequestHelper.getLovedShopDetail(this, shopid, userid);
    }


    /**
     * Applies a successful index response: the header first, then the product page. A null bean
     * reports no data for the current page and ends load-more.
     */
    private void setShopData(FindLoveshopIndexBean bean) {
        if (bean != null) {
            // Clears the loading state before the header and list are filled.
            loadSuccess();
            setheadViewData(bean);
            // Read before setlistData, which may advance mPage past 0.
            boolean isFirstPage = mPage == 0;
            setlistData(bean.getAdlist());
            if (isFirstPage) {
                mAutoRefreshLayout.scrollToPosition(0);
            }

        } else {
            // loadNoData receives mPage, so it can tell an empty first page from an empty later
            // page.
            loadNoData(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * Adds one page of products. Page 0 replaces the list; later pages append. A page of 10 or
     * more items advances mPage and signals that more may follow; a shorter page ends load-more.
     */
    private void setlistData(List<RecommendProdEntity> reclist) {
        // The recommended section's visibility is decided only on the first page, so an empty
        // later page does not hide products already shown.
        if (mPage == 0) {
            mRecommendProdList.clear();
            if (reclist != null && !reclist.isEmpty()) {
                mRecommendProdListLy.setVisibility(View.VISIBLE);
            } else {
                mRecommendProdListLy.setVisibility(View.GONE);
            }
        }
        if (reclist != null) {
            // Page-size rule: with 10 items mPage goes from 0 to 1 and the next load-more asks for
            // page 1; if that page brings 4 items, load-more ends and mPage stays 1.
            if (reclist.size() < 10) {
                mAutoRefreshLayout.onLoadMoreFinish();

            } else {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }
            // A null list adds nothing and leaves the load-more state unchanged, but the adapter
            // is still notified.
            mRecommendProdList.addAll(reclist);
        }
        // Notified on every call, so clearing page 0 also refreshes the list when no items arrive.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Single entry point for both requests. It always closes the progress dialog and the refresh
     * spinner first, then routes by request code.
     */
    @Override
    protected void dispatchNetResponse(String status, int request, String msg, Object data) {
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        switch (request) {
            // Index-page response. Status "-1" shows the no-network toast and a failure state; any
            // other non-success status shows the no-data state. Both mark load-more as failed.
            case 0x1111:
                if ("500".equals(status)) {//成功
                    setShopData((FindLoveshopIndexBean) data);
                } else if ("-1".equals(status)) {//网络异常
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // loadFailure receives the current page, so a failed load-more keeps the
                    // products already shown.
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // Shop-detail response; any status other than "500" passes null, which hides the
            // detail panel.
            case 0x1112:
                if ("500".equals(status)) {//成功
                    setShopDetail((FindGZMerchantBean) data);
                } else {
                    setShopDetail(null);
                }
        }
    }

    /**
     * Copies a followed shop's fields into a new TakeAwayOutShopBean for the takeaway screen.
     * Reduction, gift and cashback lists are converted entry by entry into the takeaway bean's
     * inner types.
     */
    private TakeAwayOutShopBean setShopBean(FindGZMerchantBean fmb) {
        TakeAwayOutShopBean antb = new TakeAwayOutShopBean();
        antb.id = fmb.getShopid();
        antb.name = fmb.getShopname();
        antb.map = fmb.map;
        antb.prepareTime = fmb.prepareTime;
        antb.sendType = fmb.sendType;
        antb.picture = fmb.getLogoImage();
        antb.userid = fmb.getUserid();
        antb.nickname = fmb.getNickname();
        antb.headimage = fmb.getHeadimage();
        antb.score = fmb.getScore();
        antb.sale_count = fmb.getSaleCount();
        antb.longitude = fmb.getLongitude();
        antb.latitude = fmb.getLatitude();
        antb.transit_time = fmb.getTransitTime();
        antb.least_money = fmb.getLeastMoney();
        antb.shipping_fee = fmb.getShippingFee();
        antb.telephone = fmb.getPhone();
        antb.from_time = fmb.getFromTime();
        antb.to_time = fmb.getToTime();
        antb.certpicture = fmb.getCertpicture();
        antb.sanitarypics = fmb.getSanitarypic();
        antb.address = fmb.getAddress();
        // The average transit time is stored as text by concatenating it with an empty string.
        antb.avg_transit_time = "" + fmb.getAvgTransitTime();
        antb.notice = fmb.getNotice();
        antb.invoice = fmb.getInvoice();
        antb.quality_score = fmb.getQualityScore();
        antb.transit_score = fmb.getTransitScore();
        antb.shipping_scope = fmb.getShippingScope();
        antb.collect_flag = fmb.getCollect_flag();
        antb.rest_from = fmb.getRest_from();
        antb.rest_to = fmb.getRest_to();


        // Each converted list is assigned only when its source has entries; with a null or empty
        // source, the field keeps whatever default TakeAwayOutShopBean gives it.
        List<TakeAwayOutShopBean.DeductEntity> deduct_list = new ArrayList<>();
        List<DeductEntity> deductlist = fmb.getDeduct();

        if (deductlist != null && deductlist.size() > 0) {
            for (int i = 0; i < deductlist.size(); i++) {
                // DeductEntity is an inner class, so it needs an enclosing TakeAwayOutShopBean; a
                // fresh one is created for each entry, and the same is done for gifts and cashback
                // below.
                TakeAwayOutShopBean.DeductEntity pc = new TakeAwayOutShopBean().new DeductEntity();
                pc.cost = deductlist.get(i).getCost();
                pc.money = deductlist.get(i).getMoney();
                deduct_list.add(pc);
            }
            antb.deduct = deduct_list;
        }
        // The close flag and coupon count are copied whatever the reduction list holds.
        antb.isClose = fmb.getIsClose();
        antb.coupon = fmb.getCoupon();

        List<TakeAwayOutShopBean.GiveEntity> give_List = new ArrayList<>();
        List<com.melritra.zailuliang.data.find.GiveEntity> givelist = fmb.getGive();
        if (givelist != null && givelist.size() > 0) {
            for (int i = 0; i < givelist.size(); i++) {

                TakeAwayOutShopBean.GiveEntity give = new TakeAwayOutShopBean().new GiveEntity();
                give.cost = givelist.get(i).getCost();
                give.id = givelist.get(i).getId();
                give.count = givelist.get(i).getCount();
                give.name = givelist.get(i).getName();
                give_List.add(give);
            }
            // The gift list is assigned to giveEntity, not to a field named after the source list.
            antb.giveEntity = give_List;
        }
        List<TakeAwayOutShopBean.ReturnEntity> return_list = new ArrayList<>();
        List<com.melritra.zailuliang.data.find.ReturnEntity> returnbeans = fmb.getRetrunArr();
        if (returnbeans != null && returnbeans.size() > 0) {
            for (int i = 0; i < returnbeans.size(); i++) {
                TakeAwayOutShopBean.ReturnEntity rebean = new TakeAwayOutShopBean().new ReturnEntity();
                rebean.cost = returnbeans.get(i).getCost();
                rebean.max_money = returnbeans.get(i).getMax_money();
                rebean.money = returnbeans.get(i).getMoney();
                return_list.add(rebean);
            }
            // Cashback entries copy cost, money and max_money, the same three values getRetunTip
            // formats.
            antb.returnEntity = return_list;
        }
        antb.nextday_flag = fmb.nextday_flag;
        antb.send_flag = fmb.send_flag;
        antb.send_fee = fmb.send_fee;
        antb.cash_flag = fmb.getCash_flag();
        antb.clerk_cnt = fmb.getClerk_cnt();
        antb.wifi = fmb.getWifi();
        antb.wifilist = fmb.getWifilist();
        antb.maxkm = fmb.getMaxkm();
        antb.perkmfee = fmb.getPerkmfee();
        antb.perkmtime = fmb.getPerkmtime();
        // The collect count is parsed only when it is non-blank; otherwise collect_count keeps its
        // default. Integer.valueOf throws on non-numeric text.
        if (!StringUtils.isNullWithTrim(fmb.getCollectCount())){
            antb.collect_count=Integer.valueOf(fmb.getCollectCount());
        }
        return antb;
    }



    /**
     * Retry after a failed load restarts from page 0 and clears the shop cache, the same as
     * pull-to-refresh.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in setRootView.
        mUnbinder.unbind();
    }


}
