/*
 * Shows one takeaway shop's details: opening hours, address and distance, delivery badges, service
 * tags, photos, latest post and qualification images. All of it comes from a TakeAwayOutShopBean
 * read from the arguments under "item_key". inflaterView reads the bean and binds the views.
 * initData then fills every section and is rerun by refreshData when a new bean arrives.
 * distanceStr and businessQualificationList are computed in initData and read later by the click
 * handlers, which are reached through the binding; onDestroy releases the bound views.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayStoreImgsAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayStoreServiceAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop-detail fragment in which outShopBean is the single source for every section. The view
 * fields below are filled in by TakeAwayStoreFragment_ViewBinding and set back to null when it
 * unbinds.
 */
public class TakeAwayStoreFragment extends BaseFragment {
    private Unbinder mUnbinder;
    private TakeAwayOutShopBean outShopBean;
    /**
     * Service keys for the two-column grid. The list is cleared and rebuilt on each
     * initBusinessServicesAdapter call, so a refresh does not duplicate entries.
     */
    private List<String> mStoreServiceList = new ArrayList<>();
    /**
     * Holds the distance prefix followed by Util.getDistance's result. It is set in initDataShow,
     * stays empty until then, and is passed to the map screen on a location tap.
     */
    private String distanceStr = "";
    private TakeAwayStoreImgsAdapter mStoreImgsAdapter;
    private TakeAwayStoreServiceAdapter mStoreServiceAdapter;
    /**
     * Qualification image URLs, with the certificate picture first and then each sanitary picture
     * in order; the same list is handed to the photo album screen.
     */
    private ArrayList<String> businessQualificationList = new ArrayList<>();

    /**
     * Bound views, never assigned in this class; they are non-null only between binding in
     * inflaterView and unbinding in onDestroy.
     */
    View lineView;
    TextView addressTv;
    TextView distanceTv;
    ImageView callPhoneIv;
    ImageView callService;
    RecyclerView takeawayHorizontalImgsView;
    TextView openingTimeTv;
    TextView charterTv;
    ImageView iv_takeaway_arrow_right;


    LinearLayout traitTypelayout;
    ImageView ivPubArrowIcon;
    TextView merchantDynamicTv;
    RecyclerView takeawayRecyclerviewService;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bean stays null when there are no arguments or no "item_key" entry, and initData
        // then skips every shop section.
        Bundle bundle = getArguments();
        if (bundle != null) {
            outShopBean = (TakeAwayOutShopBean) bundle.getSerializable("item_key");
        }
        View view = inflater.inflate(R.layout.fragment_takeaway_store_main, container, false);
        // Binds the view fields and click listeners on this inflated view; the returned Unbinder
        // is kept so onDestroy can release them.
        mUnbinder = butterknife.ButterKnife.bind(this, view);
        mContext = view.getContext();
        return view;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
    }

    @Override
    protected void initData() {
        super.initData();
        // With a null bean, only the qualification and call-button visibility further down is
        // applied.
        if (outShopBean != null) {
            initDataShow();

            // Rebuilds the time, minimum-order and delivery-fee badges from scratch.
            iniTrainTypeLayout();

            //营业执照（资质） 包括 证件照、营业执照图片
            businessQualificationList.clear();
            // The list was cleared just above because initData runs again on every refreshData,
            // and a blank certpicture is skipped. Example: a certpicture plus two sanitarypics
            // gives three entries, with the certificate first.
            if (!StringUtils.isNullWithTrim(outShopBean.certpicture)) {
                businessQualificationList.add(outShopBean.certpicture);
            }
            if (outShopBean.sanitarypics != null && outShopBean.sanitarypics.length > 0) {
                for (String sanitarypic : outShopBean.sanitarypics) {
                    businessQualificationList.add(sanitarypic);
                }
            }

        }

        // A non-empty list hides the charterTv text and shows the arrow; an empty one does the
        // reverse. INVISIBLE keeps each view's space, so the row does not shift.
        if (businessQualificationList != null && businessQualificationList.size() > 0) {
            charterTv.setVisibility(View.INVISIBLE);
            iv_takeaway_arrow_right.setVisibility(View.VISIBLE);
        } else {
            charterTv.setVisibility(View.VISIBLE);
            iv_takeaway_arrow_right.setVisibility(View.INVISIBLE);
        }

        // When ConfigTypeUtils.getReview() returns true, the phone button, the chat button and the
        // divider are hidden while keeping their space.
        if (ConfigTypeUtils.getReview()) {
            callPhoneIv.setVisibility(View.INVISIBLE);
            callService.setVisibility(View.INVISIBLE);
            lineView.setVisibility(View.INVISIBLE);
        } else {
            callPhoneIv.setVisibility(View.VISIBLE);
            callService.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshData(Bundle b) {
        super.refreshData(b);
        // A null bundle is ignored and the old bean stays. Otherwise the bean is replaced,
        // possibly by null, and every section is redrawn, so this must run while the views are
        // bound.
        if (b != null) {
            outShopBean = (TakeAwayOutShopBean) b.getSerializable("item_key");
            initData();
        }
    }

    /**
     * Takes no network responses; everything shown comes from the bean.
     */
    @Override
    protected void dispatchNetResponse(String url, int statusCode, String state, Object response) {

    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            // Shows a confirm dialog with the shop's number, and requestPhonePerssion is called
            // with that same number only from the dialog's callback.
            case R.id.iv_call_phone:
                if (outShopBean != null)
                DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, outShopBean.telephone, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        requestPhonePerssion(outShopBean.telephone);
                    }
                });
                break;
            // Both the icon and the whole location row open the map with the shop's coordinates,
            // name, address and the distanceStr text from initDataShow.
            case R.id.iv_location:
            case R.id.rl_loaciton:
                if (outShopBean != null)
                    MapJumpUtils.goLBSMap(mContext, outShopBean.latitude,outShopBean.longitude,outShopBean.name,outShopBean.address,distanceStr) ;
                break;
            // This branch runs inside the LoginCallBack given to LoginActivity.navigateNeedLogin.
            // A shop with clerk_cnt above zero opens KeFuActivity with its id as a string.
            // Otherwise it opens a direct chat, and a blank hxuname does nothing.
            case R.id.iv_callService:
                if (outShopBean != null) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            if (outShopBean.clerk_cnt > 0) {
                                KeFuActivity.launcher(mContext, outShopBean.id+"");
                            } else {
                                if (!StringUtils.isNullWithTrim(outShopBean.hxuname)) {
                                    // userid takes hxuname while username takes the shop's userid.
                                    // The record is saved to ChatUserDB before ChatActivity opens.
                                    ChatUser chatUser = new ChatUser();
                                    chatUser.setHead(outShopBean.headimage);
                                    chatUser.setUserid(outShopBean.hxuname);
                                    chatUser.setNickname(outShopBean.nickname);
                                    chatUser.setUsername(outShopBean.userid);
                                    ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                                    ChatActivity.launcher(mContext, chatUser);
                                }
                            }
                        }
                    });
                }
                break;
            // Uses the list built in initData: a non-empty list opens the album under the
            // qualification title, and an empty one shows the no-licence toast.
            case R.id.rl_charter:
                if (businessQualificationList != null && businessQualificationList.size() > 0) {
                    IntentUtils.toTakeawayPhotoAlbumActivity(mContext, "营业资质", businessQualificationList);
                } else {
                    ToastUtils.showShortToast(mContext,TakeawayTipStringUtils.merchantNoBusinessLicense());
                }
                break;
        }
    }

    /**
     * Bound to the merchant post row. It does nothing without a dynamicBean; otherwise it passes
     * the whole shop bean, not just the post, under the "dynamic" key.
     */
    public void onDynamicClick() {
        if (outShopBean != null&&outShopBean.dynamicBean!=null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("dynamic", outShopBean);
            IntentUtils.showActivity(mContext, SupermarketDynamicActivity.class, bundle);
        }
    }


    /**
     * Fills the hours, address, distance, post row, photo strip and service grid, and requires a
     * non-null outShopBean.
     */
    private void initDataShow() {
        // Both rest times present means a split day. The morning segment is skipped when from_time
        // equals rest_from, and the evening one when rest_to equals to_time. Example: 09:00 with a
        // rest from 14:00 to 17:00 and close at 22:00 gives "09:00-14:00  17:00-22:00", while a
        // from_time of 14:00 leaves only "17:00-22:00".
        if (!StringUtils.isNullWithTrim(outShopBean.rest_from) && !StringUtils.isNullWithTrim(outShopBean.rest_to)) {//多时段
            StringBuffer buffer = new StringBuffer();
            if (!outShopBean.from_time.equals(outShopBean.rest_from)) {
                buffer.append(outShopBean.from_time);
                buffer.append("-");
                buffer.append(outShopBean.rest_from);
                buffer.append("  ");
            }
            if (!outShopBean.rest_to.equals(outShopBean.to_time)) {
                buffer.append(outShopBean.rest_to);
                buffer.append("-");
                buffer.append(outShopBean.to_time);
            }
            // The text is wrapped by Util.jointStrColor with the gray_8d colour and parsed by
            // Html.fromHtml before display.
            openingTimeTv.setText(Html.fromHtml(Util.jointStrColor("", buffer.toString(), getResources().getColor(R.color.gray_8d))));
        } else {//单时段
            openingTimeTv.setText(Html.fromHtml(Util.jointStrColor("", outShopBean.from_time + "-" + outShopBean.to_time, mContext.getResources().getColor(R.color.gray_8d))));
        }
        addressTv.setText(outShopBean.address);

        // Distance is measured from the saved address in BaseApplication when there is one,
        // otherwise from the last LBS location, or from 0,0 when that is null. Util.getDistance
        // takes longitude before latitude for both points. Every coordinate string must parse as a
        // double, or parseDouble throws.
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (BaseApplication.getInstance().getAddressBean() != null) {
            TakeAwayAddressBean addressBean = BaseApplication.getInstance().getAddressBean();
            distanceStr = "距离您" + Util.getDistance(Double.parseDouble(addressBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(outShopBean.longitude), Double.parseDouble(outShopBean.latitude));
        } else {
            distanceStr = "距离您" + Util.getDistance(locationEntity == null ? 0 : locationEntity.getLng(), locationEntity == null ? 0 : locationEntity.getLat(), Double.parseDouble(outShopBean.longitude), Double.parseDouble(outShopBean.latitude));
        }
        distanceTv.setText(distanceStr);

        if (outShopBean != null) {
            if (outShopBean.wifi == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.wifi_03);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.phone_03);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        // With no post, the arrow is hidden and a fixed no-posts message is shown; otherwise the
        // post's title is shown.
        if (outShopBean.dynamicBean == null) {
            ivPubArrowIcon.setVisibility(View.INVISIBLE);
            merchantDynamicTv.setText("该商家暂无动态");
        } else {
            merchantDynamicTv.setText(outShopBean.dynamicBean.getTitle());
            ivPubArrowIcon.setVisibility(View.VISIBLE);
        }

        // The strip is GONE, freeing its space, when there are no images, yet the adapter below is
        // still attached with whatever imgs holds.
        if (outShopBean.imgs != null && outShopBean.imgs.length > 0) {
            takeawayHorizontalImgsView.setVisibility(View.VISIBLE);
        } else {
            takeawayHorizontalImgsView.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mStoreImgsAdapter = new TakeAwayStoreImgsAdapter(mContext, outShopBean.imgs);
        takeawayHorizontalImgsView.setLayoutManager(linearLayoutManager);
        takeawayHorizontalImgsView.setAdapter(mStoreImgsAdapter);

        //初始化商家属性服务
        initBusinessServicesAdapter();
    }

    /**
     * Adds a key for each of invoice, nextday_flag, sendType and cash_flag whose value is above
     * zero, in that order, and shows them two per row. Example: invoice 1 and cash_flag 2 give
     * ["invoice", "cash_flag"], which is one full row.
     */
    private void initBusinessServicesAdapter() {
        mStoreServiceList.clear();
        if (outShopBean != null) {
            if (outShopBean.invoice > 0) {
                mStoreServiceList.add("invoice");
            }
            if (outShopBean.nextday_flag > 0) {
                mStoreServiceList.add("nextday_flag");
            }
            if (outShopBean.sendType > 0) {
                mStoreServiceList.add("sendType");
            }
            if (outShopBean.cash_flag > 0) {
                mStoreServiceList.add("cash_flag");
            }
        }
        // A new layout manager and adapter replace the previous ones on every call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
        mStoreServiceAdapter = new TakeAwayStoreServiceAdapter(mContext, mStoreServiceList);
        takeawayRecyclerviewService.setLayoutManager(gridLayoutManager);
        takeawayRecyclerviewService.setAdapter(mStoreServiceAdapter);
    }


    /**
     * Replaces the badges in traitTypelayout with up to three: delivery time (only when transit_time >= 0),
     * minimum order, and delivery fee. Each badge has weight 1, so they share the row width
     * evenly.
     */
    private void iniTrainTypeLayout() {
        // Pixel sizes are computed once and shared by all badges, including the fee badge built in
        // setSendFeeView.
        int dip10Px = DensityUtils.dip2px(mContext, 10);
        int textsizeDip12Px = DensityUtils.dip2px(mContext, 12);
        int iconSizeDip16Px = DensityUtils.dip2px(mContext, 16);
        // Clearing first keeps refreshData from stacking a second set of badges.
        traitTypelayout.removeAllViews();
        // A zero-minute time still gets a badge; only a negative transit_time leaves it out.
        if (outShopBean.transit_time >= 0) {
            TextView textView = new TextView(mContext);
            textView.setText(outShopBean.transit_time + "分钟送达");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_time_ic);
            drawable.setBounds(0, 0, iconSizeDip16Px, iconSizeDip16Px);
            textView.setCompoundDrawables(drawable, null, null, null);
            // The icon gap is 5 raw pixels, unlike the dp-based padding around the badge.
            textView.setCompoundDrawablePadding(5);
            textView.setPadding(dip10Px, dip10Px, dip10Px, dip10Px);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // 12dp is converted to pixels and then through DensityUtils.px2sp, because setTextSize
            // reads its argument as sp.
            textView.setTextSize(DensityUtils.px2sp(mContext, textsizeDip12Px));
            textView.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            traitTypelayout.addView(textView);

        }
        // A non-zero minimum order is formatted through MathExtendUtil.isHashDeimalPoint before
        // the currency symbol is added. Zero writes "0" directly, and either way this badge is
        // always added.
        if (outShopBean.least_money != 0) {
            TextView start_money_text_view = new TextView(mContext);
            String leastMoney = MathExtendUtil.isHashDeimalPoint("" + outShopBean.least_money);
            start_money_text_view.setText(MoneysymbolUtils.getComponMoneysybolValue(leastMoney) + "起送");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_moeny_ic);
            drawable.setBounds(0, 0, iconSizeDip16Px, iconSizeDip16Px);
            start_money_text_view.setCompoundDrawables(drawable, null, null, null);
            start_money_text_view.setGravity(Gravity.CENTER_VERTICAL);
            start_money_text_view.setCompoundDrawablePadding(5);
            start_money_text_view.setPadding(dip10Px, dip10Px, dip10Px, dip10Px);
            start_money_text_view.setTextSize(DensityUtils.px2sp(mContext, textsizeDip12Px));
            start_money_text_view.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
            start_money_text_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            traitTypelayout.addView(start_money_text_view);
        } else {
            TextView start_money_text_view = new TextView(mContext);
            start_money_text_view.setText(MoneysymbolUtils.getComponMoneysybolValue("0") + "起送");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_moeny_ic);
            drawable.setBounds(0, 0, iconSizeDip16Px, iconSizeDip16Px);
            start_money_text_view.setCompoundDrawables(drawable, null, null, null);
            start_money_text_view.setCompoundDrawablePadding(5);
            start_money_text_view.setPadding(dip10Px, dip10Px, dip10Px, dip10Px);
            start_money_text_view.setGravity(Gravity.CENTER_VERTICAL);
            start_money_text_view.setTextSize(DensityUtils.px2sp(mContext, textsizeDip12Px));
            start_money_text_view.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
            start_money_text_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            traitTypelayout.addView(start_money_text_view);
        }

        //判断配送费  send_flag==0 外送费 ？起  send_flag!=0 ？元外送费
        LocationEntity locationEntity = LBSUtils.getManuallyLocation();
        // Unlike the distance, the fee uses the manually chosen location. LatLng takes latitude
        // first, and both are 0 when no location is set.
        LatLng latLng = new LatLng(locationEntity == null ? 0 : locationEntity.getLat(), locationEntity == null ? 0 : locationEntity.getLng());
        double takeawayFee = TakeAwayDataUtils.getTakeawayFee(outShopBean, latLng.latitude, latLng.longitude, null);

        // A zero fee shows the zero badge whatever send_flag is. Example: a fee of 5.0 with
        // send_flag 0 puts the fee label before the formatted amount and ends with the "from"
        // suffix, while with send_flag 1 the amount comes first.
        if (takeawayFee == 0) {
            setSendFeeView(MoneysymbolUtils.getComponMoneysybolValue("0") + "外送费", dip10Px, iconSizeDip16Px);
        } else {
            if (outShopBean.send_flag == 0) {
                setSendFeeView("外送费" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + takeawayFee)) + "起", dip10Px, iconSizeDip16Px);
            } else {
                setSendFeeView(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + takeawayFee)) + "外送费", dip10Px, iconSizeDip16Px);
            }
        }
    }

    /**
     * Appends the fee badge as the last child of traitTypelayout, with the same size, padding and
     * colour as the other badges. It relies on iniTrainTypeLayout having cleared the layout first.
     */
    private void setSendFeeView(String s, int dip10Px, int iconSizeDip16Px) {
        TextView textView = new TextView(mContext);
        textView.setText(s);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_outside_ic);
        drawable.setBounds(0, 0, iconSizeDip16Px, iconSizeDip16Px);
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(5);
        textView.setPadding(dip10Px, dip10Px, dip10Px, dip10Px);
        textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 12)));
        textView.setTextColor(mContext.getResources().getColor(R.color.takeaway_store_flag_text));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        traitTypelayout.addView(textView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
