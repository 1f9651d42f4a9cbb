/*
 * Shows a list of products, each row with its picture, a title that may carry inline badge icons,
 * the sales count, the price, optional comma-separated tag chips, and either a cart icon or a
 * labeled activity button chosen by buy type. The constructor must receive a BaseActivity, because
 * add-to-cart shows and cancels that activity's progress dialog. Clicking a row opens the product
 * details. Clicking the cart icon first goes through login, and then either adds one unit to the
 * cart or opens the details page. The add-to-cart result comes back through a Handler, which shows
 * a toast and, on success, posts an event on the default EventBus.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表 显示adapter
 */
public class EbussinessProlistMenuItemAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The constructor also casts this context to BaseActivity and stores it in mAct, so any other
     * Context type throws ClassCastException there.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<EbussinessFloorModuleDataItemEntity> items;
    /**
     * One reusable buffer for building titles, cleared at the start of every setShowContent call,
     * so titles are never built concurrently.
     */
    private StringBuilder mContentStr = null;
    /**
     * Each span is built once, and every title that contains the matching tag reuses the same
     * object.
     */
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private VerticalImageSpan mNewBuySpan = null;
    private VerticalImageSpan mLadderBuySpan = null;
    private BaseActivity mAct;

    /**
     * Literal markers that may appear in a product name. setShowContent draws an icon over the
     * first occurrence of each marker.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String NEW_BUY_TAG = "[newbuy]";
    private final String LADDER_BUY_TAG = "[ladderbuy]";

    /**
     * setAppendImgFlag runs in the constructor so the spans exist before the first getView call
     * builds a title.
     */
    public EbussinessProlistMenuItemAdapter(Context context, List<EbussinessFloorModuleDataItemEntity> items) {
        this.mContext = context;
        this.items = items;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        setAppendImgFlag(context);
        mAct = (BaseActivity) context;
    }

    /**
     * Loads the badge drawable for each tag and gives it square bounds of 13dp converted to
     * pixels. An ImageSpan needs bounds set, or the icon takes no size.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        Drawable drawable0 = context.getResources().getDrawable(R.drawable.commodity_03);
        int w = DensityUtils.dip2px(context, 13);
        drawable0.setBounds(0, 0, w, w);
        mGroupBuySpan = new VerticalImageSpan(drawable0);

        Drawable drawable2 = context.getResources().getDrawable(R.drawable.commodity_05);
        drawable2.setBounds(0, 0, w, w);
        mRecommendSpan = new VerticalImageSpan(drawable2);

        Drawable drawable3 = context.getResources().getDrawable(R.drawable.commodity_13);
        drawable3.setBounds(0, 0, w, w);
        mFastBuySpan = new VerticalImageSpan(drawable3);

        Drawable drawable4 = context.getResources().getDrawable(R.drawable.commodity_07);
        drawable4.setBounds(0, 0, w, w);
        mLimitBuySpan = new VerticalImageSpan(drawable4);

        Drawable drawable5 = context.getResources().getDrawable(R.drawable.commodity_new_buy_flag);
        drawable5.setBounds(0, 0, w, w);
        mNewBuySpan = new VerticalImageSpan(drawable5);

        Drawable drawable6 = context.getResources().getDrawable(R.drawable.order_list_lad_flag);
        drawable6.setBounds(0, 0, w, w);
        mLadderBuySpan = new VerticalImageSpan(drawable6);
    }

    public List<EbussinessFloorModuleDataItemEntity> getItems() {
        return items;
    }

    public void setItems(List<EbussinessFloorModuleDataItemEntity> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        EbussinessFloorModuleDataItemEntity entity = items.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A fresh row looks up its child views only once and keeps them in the ViewHolder.
            // Recycled rows take the holder back from the tag.
            convertView = mLayoutInflater.inflate(R.layout.ebussiness_productlist_gv_item, null);
            viewHolder.gv_productIcon = (ImageView) convertView.findViewById(R.id.product_gv_icon_img);
            viewHolder.gv_shopTitleTv = (TextView) convertView.findViewById(R.id.shop_title_tv);
            viewHolder.gv_couponPriceTv = (TextView) convertView.findViewById(R.id.shop_coupon_price_tv);
            viewHolder.gv_saleNumTv = (TextView) convertView.findViewById(R.id.shop_sale_num_tv);
            viewHolder.gv_flagLayout = (FlowLayout) convertView.findViewById(R.id.flag_layout);
            // The chip row is fixed at 15dp high, and each chip below takes this height as its
            // own.
            viewHolder.gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            viewHolder.shopCarIV = (ImageView) convertView.findViewById(R.id.shopcar);
            viewHolder.pt_btn_tv = (TextView) convertView.findViewById(R.id.pt_btn_tv);
            // The button is tinted once when the row is inflated, so recycled rows keep that tint.
            ThemeColorUtils.setBtnBgColor(viewHolder.pt_btn_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The entity is stored again on every bind, so a recycled row's click opens the product it
        // now shows and not the one it was created for.
        convertView.setTag(R.id.selected_position, entity);
        convertView.setOnClickListener(this);
        BitmapManager.get().display(viewHolder.gv_productIcon, entity.getPicture());

        EbussinessProlistMenuItemAdapter.ViewHolder holder = viewHolder;
        setShowContent(entity, entity.getName(), holder.gv_shopTitleTv);

        viewHolder.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + entity.getSale_count()));
        viewHolder.gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, entity.getPrice()));

        // Buy type 0 shows only the cart icon, and types 1, 2 and 3 show only the button with the
        // matching label. Any other value ends with both hidden, because the outer else hides the
        // cart and the inner else then hides the button.
        if (entity.getBuy_type() == 0) {
            //普通买
            viewHolder.shopCarIV.setVisibility(View.VISIBLE);
            viewHolder.pt_btn_tv.setVisibility(View.GONE);
        } else {
            viewHolder.shopCarIV.setVisibility(View.GONE);
            viewHolder.pt_btn_tv.setVisibility(View.VISIBLE);

            if (entity.getBuy_type() == 1) {
                //拼团
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_pt_label);
            } else if (entity.getBuy_type() == 2) {
                //秒杀
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_ms_label);
            } else if (entity.getBuy_type() == 3) {
                //团购
                viewHolder.pt_btn_tv.setText(R.string.eb_activity_tg_label);
            } else {
                //其他类型不显示按钮
                viewHolder.pt_btn_tv.setVisibility(View.GONE);
            }
        }

        // The cart icon carries the entity in its plain tag, which onClick reads back for the cart
        // branch.
        viewHolder.shopCarIV.setTag(entity);
        viewHolder.shopCarIV.setOnClickListener(this);// 购物车按钮
        if (!StringUtils.isNullWithTrim(entity.getIntro())) {
            // Old chips are cleared first, because a recycled row still holds the chips of the
            // product it showed before.
            viewHolder.gv_flagLayout.removeAllViews();
            viewHolder.gv_flagLayout.setVisibility(View.VISIBLE);
            // An intro of "a,b" gives two chips, and only the first gets the 2dp right margin.
            // String.split keeps empty middle parts such as "a,,b" as a blank chip but drops
            // trailing empty parts.
            String[] intros = entity.getIntro().split(",");
            for (int i = 0; i < intros.length; i++) {
                TextView tv = new TextView(mContext);

                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHolder.gv_flagLayout.getLayoutParams().height);
                if (i != intros.length - 1) {
                    params.rightMargin = DensityUtil.dip2px(mContext, 2);
                }
                tv.setText(intros[i]);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                // The cast assumes the shape drawable resource inflates to a GradientDrawable.
                // Changing its color then tints this chip's background.
                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor("#FEEAEB"));

                tv.setTextColor(Color.parseColor("#FF5660"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                tv.setLayoutParams(params);
                viewHolder.gv_flagLayout.addView(tv);
            }
        } else {
            // INVISIBLE rather than GONE, so the row keeps the chip area's 15dp height even with
            // no tags.
            viewHolder.gv_flagLayout.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    /**
     * Overlays badge icons on the title by searching the name for each of the six markers in a
     * fixed order and covering only the first match of each. For example, with the name
     * "[groupbuy]Pen" the group-buy marker is found at index 0 and endIndex = 0 + 10 = 10, so the
     * icon replaces characters 0 to 9 and the text reads as icon plus "Pen". A marker that is
     * absent gives index -1 and is skipped. A null name would append "null" to the buffer.
     */
    private void setShowContent(EbussinessFloorModuleDataItemEntity entity, String str, TextView textView) {
        mContentStr.setLength(0);
        mContentStr.append(str);

        SpannableString ss = new SpannableString(mContentStr);
        int index = mContentStr.indexOf(GROUP_BUY_TAG);
        int endIndex = index + GROUP_BUY_TAG.length();
        if (index >= 0)
            ss.setSpan(mGroupBuySpan, index, endIndex, 1);


        index = mContentStr.indexOf(RECOMMEND_TAG);
        endIndex = index + RECOMMEND_TAG.length();
        if (index >= 0)
            ss.setSpan(mRecommendSpan, index, endIndex, 1);

        index = mContentStr.indexOf(FAST_BUY_TAG);
        endIndex = index + FAST_BUY_TAG.length();
        if (index >= 0)
            ss.setSpan(mFastBuySpan, index, endIndex, 1);

        index = mContentStr.indexOf(LIMIT_BUY_TAG);
        endIndex = index + LIMIT_BUY_TAG.length();
        if (index >= 0)
            ss.setSpan(mLimitBuySpan, index, endIndex, 1);

        index = mContentStr.indexOf(NEW_BUY_TAG);
        endIndex = index + NEW_BUY_TAG.length();
        if (index >= 0)
            ss.setSpan(mNewBuySpan, index, endIndex, 1);

        index = mContentStr.indexOf(LADDER_BUY_TAG);
        endIndex = index + LADDER_BUY_TAG.length();
        if (index >= 0)
            ss.setSpan(mLadderBuySpan, index, endIndex, 1);

        textView.setText(ss);
    }

    @Override
    public void onClick(View v) {
        // The cart icon is the only view with the id shopcar. Every other click comes from a row,
        // which carries its entity under R.id.selected_position.
        if (v.getId() == R.id.shopcar) {
            final EbussinessFloorModuleDataItemEntity bean = (EbussinessFloorModuleDataItemEntity) v.getTag();
            // The callback runs only once a login exists, which supplies the user id for the cart
            // request.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {

                    // With product_aflag 0, one unit is added straight to the cart and the
                    // progress dialog stays up until the handler replies. Any other value opens
                    // the details page with the extra true argument instead.
                    if (bean.getProduct_aflag() == 0) {
                        mAct.showProgressDialog();
                        EbussinessHelper.addCart(mContext, loginBean.id, bean.getId(), null, 1, mDataCallBackHandler);
                    } else {
                        EBussinessProdDetailsActivity.launcher(mContext, bean.getId(), true);
                    }
                }
            });
        } else {
            EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            EBussinessProdDetailsActivity.launcher(mContext, tag.getId());
        }
    }

    private static class ViewHolder {
        ImageView gv_productIcon;
        TextView gv_couponPriceTv;
        TextView gv_shopTitleTv;
        TextView gv_saleNumTv;
        FlowLayout gv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;
    }

    /**
     * 加入购物车回调
     */
    private Handler mDataCallBackHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Cancels the dialog before it reads the message, so the dialog closes even for
            // response tags that no case matches.
            mAct.cancelProgressDialog();
            NetStatus newstatus = (NetStatus) msg.obj;
            switch (newstatus.reponseTag) {
                case Constant.ResponseConstant.EB_ADD_CART:
                    // The result is in the info string. "500" is the success branch, which shows a
                    // toast and posts EbPaySuccedEvent for listeners elsewhere. "-1" shows the
                    // no-network tip. Any other value passes the response object to parseJsonMsg,
                    // with the generic failure text as fallback.
                    if ("500".equals(newstatus.info)) {// 成功
                        ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                        EventBus.getDefault().post(new EbPaySuccedEvent());
                    } else if ("-1".equals(newstatus.info)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), newstatus.object);
                    }
                    break;
                // Messages tagged 2 go to the same JSON message parsing as a failed add-to-cart.
                case 2:
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), newstatus.object);
                    break;
            }
        }
    };
}
