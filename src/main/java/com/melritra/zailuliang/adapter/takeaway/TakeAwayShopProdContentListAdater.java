/*
 * Binds a list of takeaway products to a RecyclerView and, through StickyHeaderAdapter, supplies
 * sticky category headers for the same positions. Each position is a coupon-packet row when its
 * product has non-null getCoupons(), a normal product row otherwise, and, while bottomShow is
 * true, one extra blank footer row after the last product. Binding reads the optional shop bean
 * for the closed state, and the application-wide home result for the sales label. Clicks on
 * product rows go through ItemClickListen to the single ItemCallBack with the bean, the live list
 * and the bind-time position. The coupon click listener is read when coupon holders are built, so
 * it must be set before the list is first shown.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

import java.util.List;

public class TakeAwayShopProdContentListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<TakeAwayShopProdContentListAdater.HeaderHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the coupon
     * row is TYPE_HEAD and is unrelated to the sticky headers.
     */
    private final static int TYPE_NORMAL = 1;
    private final static int TYPE_HEAD = 0;
    private final static int TYPE_BOTTOM = 2;

    private List<TakeawayShopProdBean> dataBeans;
    private Context mContext;
    private LayoutInflater mInflater;

    private View.OnClickListener clickListener;
    private View.OnClickListener specificaitonListener;

    /**
     * Shared image loader; onBindViewHolder resets the placeholder before asking it to display
     * each product thumbnail.
     */
    private BitmapManager bpmanager = BitmapManager.get();


    /**
     * Adds one footer position past the data; getItemCount, getItemViewType, getHeaderId and
     * onBindHeaderViewHolder all test it before indexing dataBeans.
     */
    private boolean bottomShow = true;

    private ItemCallBack callBack;
    private View.OnClickListener mGetCouponClickListener;
    /**
     * Sentinel header id returned for the footer position so onBindHeaderViewHolder can tell the
     * footer apart from any category id.
     */
    private int bottomType = -1008611;
    /**
     * Stays null until setShopBean is called; while null the closed-shop check in onBindViewHolder
     * is skipped and the add and remove controls stay visible.
     */
    private TakeAwayOutShopBean shopBean;

    public TakeAwayShopProdContentListAdater(Context context, List<TakeawayShopProdBean> data) {
        this.dataBeans = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

    }

    /**
     * Receives every click on a product row's picture, minus button, body or specification button,
     * with the tapped view, so one handler can tell which control was used.
     */
    public interface ItemCallBack {
        void itemClick(View view, TakeawayShopProdBean prodBean, List<TakeawayShopProdBean> prodBeans, int position);
    }

    public void setCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Changes the item count and what the last position means, so the caller must refresh the
     * adapter afterwards.
     */
    public void setBottomViewShow(boolean bottomShow) {
        this.bottomShow = bottomShow;
    }

    public void setShopBean(TakeAwayOutShopBean shopBean) {
        this.shopBean = shopBean;
    }

    /**
     * Only coupon holders created after this call get the listener, because ContentHeadHolder
     * attaches it in its constructor.
     */
    public void setOnGetCouponClickListener(View.OnClickListener getCouponClickListener) {
        this.mGetCouponClickListener = getCouponClickListener;
    }


    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setSpecificaitonListener(View.OnClickListener specificaitonListener) {
        this.specificaitonListener = specificaitonListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first because the footer position equals dataBeans.size(), which would be out of
        // range for dataBeans.get.
        if (bottomShow && position == getItemCount() - 1) {
            return TYPE_BOTTOM;
        }
        // Any product with a non-null coupons object is drawn as a coupon packet instead of a
        // product, wherever it sits in the list.
        if (dataBeans.get(position).getCoupons() != null) {
            return TYPE_HEAD;
        }
        return TYPE_NORMAL;
    }

    public List<TakeawayShopProdBean> getDataBeans() {
        return dataBeans;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter so counts and rows are
     * rebuilt.
     */
    public void setDataBeans(List<TakeawayShopProdBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    /**
     * No range check, so passing the footer position throws IndexOutOfBoundsException.
     */
    public TakeawayShopProdBean getItemObj(int itemPosition) {
        return dataBeans.get(itemPosition);
    }

    @Override
    public int getItemCount() {
        // With a null list and the footer on, the count is 1 and position 0 is the footer; with
        // the footer off it is 0.
        if (bottomShow) {
            return dataBeans != null ? dataBeans.size() + 1 : 1;
        } else {
            return dataBeans == null ? 0 : dataBeans.size();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == TYPE_HEAD) {
            ContentHeadHolder contentHolder = (ContentHeadHolder) holder;
            TakeAwayCouponsEntity coupons = dataBeans.get(position).getCoupons();
            if (coupons != null) {
                // The amount is turned into a string, passed through isHashDeimalPoint, then
                // styled by PriceUtil with the sizes 15 and 25, larger than the 10 and 15 used in
                // product rows.
                contentHolder.couponMoneyTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, MathExtendUtil.isHashDeimalPoint("" + coupons.money), 15, 25));
                if (!StringUtils.isNull(coupons.name)) {
                    contentHolder.couponPacketNameTv.setText(coupons.name);
                }
                contentHolder.couponPacketNumTv.setText(Html.fromHtml(mContext.getResources().getString(R.string.takeaway_coupons_packet_num, "" + coupons.count)));

                // Re-enabled on every bind because a recycled holder may have been disabled by an
                // ended coupon.
                contentHolder.couponPacketRootLayout.setEnabled(true);
                // An isGet of 0 shows the red get label; any other value shows the grey
                // already-got label.
                if (coupons.isGet == 0) {
                    contentHolder.couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_to_get));
                    contentHolder.couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                } else {
                    contentHolder.couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_already_get));
                    contentHolder.couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                }


//                1 已经结束
                if (coupons.isOver == 1 && coupons.isGet != 1) {
                    contentHolder.couponPacketRootLayout.setEnabled(false);
                    contentHolder.couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_get_end));
                    contentHolder.couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                }

            }


        } else if (type == TYPE_NORMAL) {

            ViewHolder viewHolder = (ViewHolder) holder;
            TakeawayShopProdBean bean = dataBeans.get(position);
            viewHolder.name.setText(bean.getN());

            // 操作
            viewHolder.takeawayOperateView.setVisibility(View.VISIBLE);
            // Reset to visible just above so a recycled holder from a closed shop does not stay
            // hidden; INVISIBLE keeps the row height unchanged.
            if (shopBean != null && TakeAwaySendTimeUtil.isTakeAwayClose(shopBean)) {
                viewHolder.takeawayOperateView.setVisibility(View.INVISIBLE);
            }

            //描述
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(bean.getD())) {
                viewHolder.desTv.setText(bean.getD());
                viewHolder.desTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.desTv.setVisibility(View.INVISIBLE);
            }

            // Any product type other than General takes this branch and shows the discount label
            // and a second price; General products hide both and show getC() alone.
            if (bean.getMoreFlag() != TakeawayProductType.General.findByType()) {
                Drawable activiImage = mContext.getResources().getDrawable(R.drawable.takeaway_discount_label_img);
                // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size
                // is applied here and again for the VIP icon.
                activiImage.setBounds(0, 0, activiImage.getMinimumWidth(), activiImage.getMinimumHeight());
                viewHolder.takeawayDiscPriceTv.setCompoundDrawables(activiImage, null, null, null);

                // By default the main price shows getSc() and the struck-through price shows
                // getC(); the cases below may override this.
                String productSC = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getSc()));
                viewHolder.takeawayDiscPriceTv.setVisibility(View.VISIBLE);
                viewHolder.price.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, productSC, 10, 15));


                String productC = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getC()));
                viewHolder.primePriceTv.setVisibility(View.VISIBLE);
                viewHolder.primePriceTv.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(productC));

                // HalfPrice shows its hint, empties the struck price and puts getC() back as the
                // main price; VipPrice swaps in the VIP icon with no text; every other type shows
                // getDc() with the 折 suffix.
                switch (TakeawayProductType.getObjWithType(bean.getMoreFlag())) {
                    case HalfPrice:
                        viewHolder.takeawayDiscPriceTv.setText(mContext.getString(R.string.takeaway_half_price_hint));
                        viewHolder.primePriceTv.setText("");
                        viewHolder.price.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, productC, 10, 15));
                        break;
                    case VipPrice:
                        activiImage = mContext.getResources().getDrawable(R.drawable.takeaway_list_activi_vip_icon);

                        activiImage.setBounds(0, 0, activiImage.getMinimumWidth(), activiImage.getMinimumHeight());
                        viewHolder.takeawayDiscPriceTv.setCompoundDrawables(activiImage, null, null, null);
                        viewHolder.takeawayDiscPriceTv.setText("");
                        break;
                    default:
                        if (bean.getLn() >= 9999) { //9999时不限购
                            viewHolder.takeawayDiscPriceTv.setText(bean.getDc() + "折");
                        } else {
                            // For example getDc() 8 and getLn() 3 give "8折  限3份"; with getLn() at
                            // 9999 or more only "8折" is shown.
                            viewHolder.takeawayDiscPriceTv.setText(bean.getDc() + "折" + "  限" + bean.getLn() + "份");
                        }
                        break;
                }

            } else {
                viewHolder.takeawayDiscPriceTv.setVisibility(View.GONE);
                viewHolder.primePriceTv.setVisibility(View.GONE);
                String productC = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getC()));
                viewHolder.price.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, productC, 10, 15));
            }

            HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
            // The 月销 label needs the home result, its about object and sale_cnt_flag equal to 1;
            // if any is missing or different the 销量 label is used.
            if (null != homeResultBean && (null != homeResultBean.getAbout())
                    && 1 == homeResultBean.getAbout().sale_cnt_flag) {
                viewHolder.salecount.setText("月销 " + NumberDisplyFormat.takeawaySaleCountForPro(Integer.valueOf(bean.getS())));
            } else {
                viewHolder.salecount.setText("销量 " + NumberDisplyFormat.takeawaySaleCountForPro(Integer.valueOf(bean.getS())));
            }

            viewHolder.image.setTag(bean);
            // Each bind makes new listeners holding this bean and position, replacing those left
            // by the previous bind of a recycled holder.
            viewHolder.image.setOnClickListener(new ItemClickListen(bean, position));
            viewHolder.reduceImg.setTag(bean);
            viewHolder.reduceImg.setOnClickListener(new ItemClickListen(bean, position));

            viewHolder.itemMainView.setOnClickListener(new ItemClickListen(bean, position));
            viewHolder.itemMainView.setTag(bean);
            // The placeholder is set first so a recycled row does not show the previous product's
            // picture while the new one loads.
            viewHolder.shopImg.setImageResource(R.drawable.cs_pub_default_pic);
            // The thumbnail address is getP() with ".thumb.jpg" appended.
            bpmanager.display(viewHolder.shopImg, bean.getP() + ".thumb.jpg");


            // The specification button, quantity block and cart badge are hidden first; the
            // branches below show only what applies.
            viewHolder.attrView.setVisibility(View.GONE);
            viewHolder.shopNumberMainView.setVisibility(View.GONE);
            viewHolder.tvBuyNumber.setVisibility(View.GONE);
            viewHolder.attrView.setOnClickListener(new ItemClickListen(bean, position));
            viewHolder.attrView.setTag(bean);
            // When getO() is 0 the status text is shown and every cart control stays hidden.
            if (bean.getO() == 0) {// 售卖状态
                viewHolder.takeawayFloridianTv.setVisibility(View.VISIBLE);
                viewHolder.attrView.setVisibility(View.GONE);
                viewHolder.reduceImg.setVisibility(View.GONE);
                viewHolder.countView.setVisibility(View.GONE);
            } else {
                viewHolder.takeawayFloridianTv.setVisibility(View.GONE);
                // A non-zero getF() shows the specification button with a badge for the cart count
                // when it is above 0; otherwise the quantity block is shown.
                if (bean.getF() != 0) {// 多规格
                    viewHolder.attrView.setVisibility(View.VISIBLE);
                    if (bean.getShopcartCount() > 0) {
                        viewHolder.tvBuyNumber.setVisibility(View.VISIBLE);
                        viewHolder.tvBuyNumber.setText(String.valueOf(bean.getShopcartCount()));
                    } else {
                        viewHolder.tvBuyNumber.setVisibility(View.GONE);
                    }

                    // With getMoreCount() above 1 the button text is formatted with that count;
                    // otherwise the plain specification label is used.
                    if (bean.getMoreCount() > 1) {
                        viewHolder.attrView.setText(mContext.getString(R.string.takeaway_shop_add_many_specifications, bean.getMoreCount()));
                    } else {
                        viewHolder.attrView.setText(mContext.getString(R.string.takeaway_shop_add_specifications));
                    }

                } else {// 单规格
                    viewHolder.shopNumberMainView.setVisibility(View.VISIBLE);
                    // With items in the cart the minus button, count field and plus icon are shown
                    // and the extra text is cleared.
                    if (bean.getShopcartCount() > 0) {
                        viewHolder.addIvView.setVisibility(View.VISIBLE);
                        viewHolder.addMoreView.setText("");
                        viewHolder.reduceImg.setVisibility(View.VISIBLE);
                        viewHolder.countView.setVisibility(View.VISIBLE);
                        viewHolder.countView.setText(String.valueOf(bean.getShopcartCount()));
                    } else {
                        viewHolder.reduceImg.setVisibility(View.GONE);
                        viewHolder.countView.setVisibility(View.GONE);
                        // With an empty cart and more than one option, the plus icon gives way to
                        // text of "+" followed by the formatted count; otherwise only the icon
                        // shows.
                        if (bean.getMoreCount() > 1) {
                            viewHolder.addIvView.setVisibility(View.GONE);
                            viewHolder.addMoreView.setText("+" + mContext.getString(R.string.takeaway_shop_add_many_specifications, bean.getMoreCount()));
                        } else {
                            viewHolder.addMoreView.setText("");
                            viewHolder.addIvView.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                View headView = mInflater.inflate(R.layout.takeaway_item_prod_content_head, parent, false);
                return new ContentHeadHolder(headView);

            case TYPE_NORMAL:
                View normalView = mInflater.inflate(R.layout.takeaway_shopmenu_listcontent_item, parent, false);
                return new ViewHolder(normalView);

            // The footer is a plain TextView, 80 dp high with a grey background, built in code
            // with no layout file.
            case TYPE_BOTTOM:
                TextView view = new TextView(mContext);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
                view.setHeight(DensityUtil.dip2px(mContext, 80));
                return new BottomHolder(view);

            // Unknown view types fall back to the normal product layout.
            default:
                View view1 = mInflater.inflate(R.layout.takeaway_shopmenu_listcontent_item, parent, false);
                return new ViewHolder(view1);

        }
    }

    @Override
    public long getHeaderId(int position) {
        // Same guard as getItemViewType so the footer never reads past the end of dataBeans; other
        // positions use their category id as the header id.
        if (bottomShow && position == getItemCount() - 1) {
            return bottomType;
        }
        return dataBeans.get(position).getCategoryId();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.takeaway_shopmenu_listcontentheader_item, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The footer and coupon rows get an empty header with the line hidden; product rows show
        // the category name and count, such as "Drinks(5)" for a name of Drinks and a count of 5.
        if (bottomShow && getHeaderId(position) == bottomType) {
            holder.lineView.setVisibility(View.GONE);
            holder.header.setText("");
        } else {
            TakeawayShopProdBean bean = dataBeans.get(position);
            if (bean.getCoupons() != null) {
                holder.lineView.setVisibility(View.GONE);
                holder.header.setText("");
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.header.setText(bean.getCategoryName() + "(" + bean.getCount() + ")");
            }
        }
    }

    /**
     * Built without reference to the adapter, so it is static; the line is tinted once with the
     * skin button color when created.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;
        public View lineView;
        public RelativeLayout headerItemLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            headerItemLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_layout);
            header = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_name);
            lineView = itemView.findViewById(R.id.takeaway_shopmenu_line_view);
            int btnBgColor = SkinUtils.getInstance().getBtnBgColor();
            lineView.setBackgroundColor(btnBgColor);

        }
    }

    /**
     * Holds the coupon-packet views; the root layout is both the click target and the view enabled
     * or disabled in onBindViewHolder.
     */
    class ContentHeadHolder extends RecyclerView.ViewHolder {
        public TextView couponMoneyTv;
        public TextView couponPacketNameTv;
        public TextView couponPacketNumTv;
        public TextView couponPacketGetBtnTv;
        public LinearLayout couponPacketRightLayout;
        RelativeLayout couponPacketRootLayout;

        public ContentHeadHolder(View itemView) {
            super(itemView);
            couponPacketGetBtnTv = (TextView) itemView.findViewById(R.id.coupon_packet_get_btn_tv);
            couponPacketRightLayout = (LinearLayout) itemView.findViewById(R.id.coupon_packet_right_layout);
            couponMoneyTv = (TextView) itemView.findViewById(R.id.coupon_money_tv);
            couponPacketNameTv = (TextView) itemView.findViewById(R.id.coupon_packet_name_tv);
            couponPacketNumTv = (TextView) itemView.findViewById(R.id.coupon_packet_num_tv);
            couponPacketRootLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_packet_root_layout);
            int dip2px = DensityUtils.dip2px(mContext, 10);
            // Pads the coupon layout by 10 dp on the top, right and bottom and leaves the left at
            // 0.
            couponPacketRootLayout.setPadding(0, dip2px, dip2px, dip2px);

            // Attached only when a listener exists at creation time; later calls to
            // setOnGetCouponClickListener do not reach existing holders.
            if (mGetCouponClickListener != null) {
                couponPacketRootLayout.setOnClickListener(mGetCouponClickListener);
            }


        }
    }

    /**
     * Holds the footer view only; onBindViewHolder has nothing to bind for it.
     */
    class BottomHolder extends RecyclerView.ViewHolder {

        public BottomHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every product-row view once and applies the fixed styling, so onBindViewHolder only
     * sets content and visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView shopImg;
        public TextView name;
        public TextView salecount;
        public TextView price;
        public EditText countView;
        public TextView attrView;
        public View image;
        public View reduceImg;
        public View itemMainView;
        public TextView desTv;
        public View shopNumberMainView;
        public TextView takeawayFloridianTv;
        public TextView tvBuyNumber;
        public ImageView addIvView;
        public TextView addMoreView;
        public LinearLayout reduceLayout;
        public LinearLayout addLayout;
        public TextView takeawayDiscPriceTv;
        public TextView primePriceTv;
        public View takeawayOperateView;

        public ViewHolder(View view) {
            super(view);
            takeawayOperateView = view.findViewById(R.id.takeaway_operate_view);
            image = view.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            name = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_name);
            desTv = (TextView) view.findViewById(R.id.takeaway_shopmenu_item_des);
            salecount = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_salecount);
            price = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_price);
            itemMainView = view.findViewById(R.id.takeaway_shopmenu_listcontent_item_main);
            shopImg = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_icon);
            reduceImg = view.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            countView = (EditText) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            shopNumberMainView = view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
            attrView = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            takeawayFloridianTv = (TextView) view.findViewById(R.id.takeaway_floridian_tv);
            reduceLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
            addLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);
            addMoreView = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            addIvView = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            takeawayDiscPriceTv = (TextView) view.findViewById(R.id.takeaway_disc_price_tv);
            primePriceTv = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_prime_price);
            tvBuyNumber = (TextView) view.findViewById(R.id.tv_buy_number);
            // setFlags replaces all paint flags, so anti-aliasing is turned back on right after
            // the strike-through flag is set.
            primePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            primePriceTv.getPaint().setAntiAlias(true);


            int transparent = mContext.getResources().getColor(R.color.transparent);
            int grayDd = mContext.getResources().getColor(R.color.gray_c4);
            int dip2px = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
            // The minus button gets an oval background with a transparent fill and a 0.5 dp grey
            // outline.
            GradientDrawable ovalShapDrawable = GradientDrawableUtils.getOvalShapDrawable(transparent, dip2px, grayDd, 0, 0);
            reduceLayout.setBackgroundDrawable(ovalShapDrawable);
            int btnBgColor = SkinUtils.getInstance().getBtnBgColor();
            attrView.setTextColor(mContext.getResources().getColor(android.R.color.white));
            float minPadding = DensityUtils.dip2px(BaseApplication.getInstance(), 12);
            // The specification button and the add layout use the skin button color with white
            // text on the button.
            GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(btnBgColor, 1, btnBgColor, 0, 0, minPadding, minPadding, minPadding, minPadding);
            attrView.setBackgroundDrawable(gradientDrawable);

            // Built as a second drawable instead of reusing the first, so each view gets its own
            // drawable.
            GradientDrawable gradientDrawable2 = GradientDrawableUtils.getRectangleShapDrawable(btnBgColor, 1, btnBgColor, 0, 0, minPadding, minPadding, minPadding, minPadding);
            addLayout.setBackgroundDrawable(gradientDrawable2);

        }
    }

    /**
     * Holds the bean and the position from the bind; the position can be out of date if the list
     * changes without a rebind.
     */
    private class ItemClickListen implements View.OnClickListener {

        TakeawayShopProdBean bean;
        int position;

        public ItemClickListen(TakeawayShopProdBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // With no callback set, taps are ignored; the live dataBeans list is passed, not a
            // copy.
            if (callBack != null) {
                callBack.itemClick(view, bean, dataBeans, position);
            }
        }
    }
}
