package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import java.util.List;

/**
 * This adapter defines three row holders: a group-buy product, a shop, and a pair of products.
 * Cart additions and shop clicks from all of them go through the shared mAct, mContext and
 * mDataCallBackHandler.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    private BitmapManager mImageLoader = BitmapManager.get();
    // 上下文
    private Context mContext;
    // 拼团条目点击监听
    private View.OnClickListener mOnActivityGroupItemClickListener;
    // product 数据回调
    private Handler mDataCallBackHandler;
    // 特殊text
    private SpannableString mSpannableStr;
    // 特殊text 内容
    private StringBuilder mContentStr;
    /**
     * These four spans are single instances shared by all rows, one per marker type.
     * setShowContent attaches them to each new SpannableString.
     */
    private VerticalImageSpan mGroupBuySpan;
    private VerticalImageSpan mSpellGroupBuySpan;
    private VerticalImageSpan mSpikedSpan;
    private VerticalImageSpan mBussinessSpan;
    // Act
    private BaseActivity mAct;


    /**
     * 拼团热门数据
     */
    public class GroupBuyShopProListItemViewHolder extends RecyclerView.ViewHolder  {
        TextView titleTv;// 商品标题
        View btnRl;// 加入购物车
        TextView priceTv;// 价格
        TextView originalPriceTv;// 付款人数
        ImageView imgIv;//商品图片
        FlowLayout lv_flagLayout;//商品标签
        ImageView shopImgIv;// 商铺头像
        TextView shopNameTv;// 商铺名称


        public GroupBuyShopProListItemViewHolder(Context context, View convertView) {
            super(convertView);
            titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            priceTv = (TextView) convertView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) convertView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) convertView.findViewById(R.id.img_iv);
            btnRl = convertView.findViewById(R.id.btn_shopcar_ly);
            shopImgIv = (ImageView) convertView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) convertView.findViewById(R.id.spellgroup_shop_name);
            lv_flagLayout = (FlowLayout) convertView.findViewById(R.id.flag_layout);//商品标记
            // This fixes the tag strip at 15dp, and each tag below copies this height into its own
            // LayoutParams.
            lv_flagLayout.getLayoutParams().height= DensityUtils.dip2px(mContext,15);
            //加入购物车
            btnRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from the tag at click time, so a recycled holder acts on
                    // its current binding. If there is no tag yet, the click does nothing.
                    final EbActivityProdListBean item = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                    // 商品信息
                    if (null != item) {
                        // The cart action runs only inside the login callback. The item is
                        // captured as final so the callback still sees it after login finishes.
                        LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                if ("0".equals(item.attr_flag)||StringUtils.isNullWithTrim(item.attr_flag))
                                {// 未包含规则 直接加入到购物车
                                        mAct.showProgressDialog();
                                        // This always adds quantity 1 with no spec. The result is
                                        // delivered through mDataCallBackHandler, after the
                                        // progress dialog has been shown.
                                        EbussinessHelper.addCart(mContext, loginBean.id, item.id,null, 1, mDataCallBackHandler);
                                }else{
                                    // 进入商品详情页
                                    EBussinessProdDetailsActivity.launcher(mContext, item.id,true);
                                }
                            }
                        });


                    }
                }
            });
            // A whole-row tap goes to the adapter-level listener, which receives this view with
            // the selected_item tag set in refreshData.
            convertView.setOnClickListener(mOnActivityGroupItemClickListener);
        }


        /**
         * A null entity changes nothing, so the views keep the previous binding.
         */
        public void refreshData(EbActivityProdListBean entity) {
            if (entity != null) {
                priceTv.setText(PriceUtil.formatPriceSizeMoney(mContext,entity.price,18f,13f,13f));
                originalPriceTv.setText(entity.sale_count + "人已付款");
                titleTv.setText(entity.name);
                BitmapManager.get().display(imgIv, entity.picture);
                shopNameTv.setText(entity.shopname);
                BitmapManager.get().display(shopImgIv, entity.logos);
                //加购
                btnRl.setTag(R.id.selected_item, entity);
                // 详情
                itemView.setTag(R.id.selected_item, entity);
                // When ptag is null, the old tag views stay in place but are hidden. INVISIBLE
                // keeps the 15dp height reserved.
                if(entity.ptag!=null){
                    // Holders are recycled, so the previous item's tags must be cleared before
                    // adding, or they would accumulate.
                    lv_flagLayout.removeAllViews();
                    lv_flagLayout.setVisibility(View.VISIBLE);
                    for(int i=0;i<entity.ptag.size();i++){
                        TextView flagTV=new TextView(mContext);
                        // 垂直间距
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.lv_flagLayout.getLayoutParams().height);
                        if(i!=entity.ptag.size())
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2f);// 右间距
                        flagTV.setText(entity.ptag.get(i));
                        flagTV.setGravity(Gravity.CENTER);
                        flagTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTV.setMaxLines(1);
                        ((GradientDrawable) flagTV.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        flagTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTV.setTextColor(Color.parseColor("#FF5660"));
                        flagTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTV.setLayoutParams(lp);
                        lv_flagLayout.addView(flagTV);

                    }

                }else{
                    lv_flagLayout.setVisibility(View.INVISIBLE);
                }

            }
        }

    }

    /**
     * 热门商铺
     */
    public class DMerchantListItemHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        ImageView shopIv;// 商铺头像logo
        ImageView shopLevelIv;// 商铺Levelogo
        TextView shopNameTv;// 商铺名称
        TextView distanceTv;// 距离
        TextView sale_count_tv;//销量
        TextView collect_count_tv;//人气
        TextView shop_addressTv;// 地址描述
        TextView closedwonTv;// 暂停营业


        public DMerchantListItemHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            shopIv = (ImageView) convertView.findViewById(R.id.shop_iv);
            shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            distanceTv = (TextView) convertView.findViewById(R.id.distance_tv);
            shop_addressTv = (TextView) convertView.findViewById(R.id.shop_address);
            sale_count_tv = (TextView) convertView.findViewById(R.id.sale_count_tv);
            collect_count_tv = (TextView) convertView.findViewById(R.id.collect_count_tv);
            shopLevelIv = (ImageView) convertView.findViewById(R.id.shop_level_iv);
        }


        /**
         * This puts the activity icons in front of content and sets the result on desc_tv. A null
         * data leaves desc_tv unchanged.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity data,String content, TextView desc_tv) {
            if (data == null) {
                return;
            }
            OLog.e("===暂停营业=====4===="+data.getShop_name());
            if (data.getIsclose() == 0) {
                closedwonTv.setVisibility(View.GONE);
            } else if (data.getIsclose() == 1) {// 暂停营业
                closedwonTv.setVisibility(View.VISIBLE);
            }

            // mContentStr is one buffer shared by every row of the adapter. It is emptied before
            // each build so markers and names from the previously bound row do not pile up.
            mContentStr.delete(0, mContentStr.length());
            // activity_flag is a bit mask, and each set bit adds one marker, always in the order
            // 1, 2, 4, 8. For example, flag 9 (1|8) gives "[spellgroupbuy] [groupbuy] " followed
            // by the content.
            if ((data.getActivity_flag()&1)>0) {// 拼团
                mContentStr.append("[spellgroupbuy]").append(" ");
            }
            if ((data.getActivity_flag()&2)>0) {// 秒杀
                mContentStr.append("[spike]").append(" ");
            }
            if ((data.getActivity_flag()&4)>0) {
                mContentStr.append("[bussinessall]").append(" ");
            }
            if ((data.getActivity_flag()&8)>0) {// 团购
                mContentStr.append("[groupbuy]").append(" ");
            }

            mContentStr.append(content);
            // A new SpannableString is made on every call, so rows bound earlier keep their own
            // text even though the builder is reused.
            mSpannableStr = new SpannableString(mContentStr);
            // 把各个标记替换为对应的图标
            int start1 = mContentStr.indexOf("[spellgroupbuy]");
            // 15 is the length of "[spellgroupbuy]", so the span covers the marker exactly. When
            // the marker is absent, indexOf gives -1, end1 is 14 and goes unused because of the
            // check below.
            int end1 = start1 + 15;
            if (start1 >= 0)
                mSpannableStr.setSpan(mSpellGroupBuySpan, start1, end1, 1);

            int start2 = mContentStr.indexOf("[spike]");
            // 7 is the length of "[spike]".
            int end2 = start2 + 7;
            if (start2 >= 0)
                mSpannableStr.setSpan(mSpikedSpan, start2, end2, 1);

            int start3 = mContentStr.indexOf("[bussinessall]");
            // 14 is the length of "[bussinessall]".
            int end3 = start3 + 14;
            if (start3 >= 0)
                mSpannableStr.setSpan(mBussinessSpan, start3, end3, 1);

            int start4 = mContentStr.indexOf("[groupbuy]");
            // 10 is the length of "[groupbuy]". If a marker text is renamed, its length here must
            // change with it, or the icon will cover too little or too much.
            int end4 = start4 + 10;
            if (start4 >= 0)
                mSpannableStr.setSpan(mGroupBuySpan, start4, end4, 1);
            desc_tv.setText(mSpannableStr);
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity entity) {
            BitmapManager.get().display(shopIv, entity.getLogos());
            setShowContent(entity,entity.getShop_name(), shopNameTv);
            // The distance is cleared on every bind so a recycled row never shows a stale value.
            distanceTv.setText(null);
            shop_addressTv.setText(entity.getAddress());
            // isclose 1 and 2 each show the notice with their own text. Any other value hides it.
            // This runs after setShowContent, so its result is the one that remains.
            if (entity.getIsclose()==1) {
                closedwonTv.setVisibility(View.VISIBLE);
                closedwonTv.setText("暂停营业");
            } else if (entity.getIsclose()==2) {
                closedwonTv.setVisibility(View.VISIBLE);
                closedwonTv.setText("休息中");
            }else{
                closedwonTv.setVisibility(View.GONE);
            }
            collect_count_tv.setText("人气 " + entity.getCollect_count());
            sale_count_tv.setText("销量 "+entity.getSale_count());
            // 详情
            itemView.setTag(R.id.selected_position, entity);
            // The holder itself handles the tap and opens the shop page with the tagged shop id.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (null != data) {
                EbussinessCommonFragmentActivity.launcher(mContext,
                        1001, data.getShop_id());
            }
        }
    }

    /**
     * One row shows two products side by side, using parentV for the first and parentV2 for the
     * second. Each half has its own cart icon, activity button and tag strip.
     */
    public class DProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 商品图片
        ImageView gv_productIcon;
        ImageView gv_productIcon2;
        // 商品描述
        TextView gv_shopTitleTv;
        TextView gv_shopTitleTv2;
        // 价格
        TextView gv_couponPriceTv;
        TextView gv_couponPriceTv2;
        // 销量
        TextView gv_saleNumTv;
        TextView gv_saleNumTv2;
        TextView pt_btn_tv;
        TextView pt_btn_tv2;
        // 将商品加入到购物车
        ImageView shopCarIV;
        ImageView shopCarIV2;
        View parentV,parentV2;
        FlowLayout gv_flagLayout;//商品标签
        FlowLayout gv_flagLayout2;//商品标签

        public DProListItemViewHolder(Context context, View convertView) {
            super(convertView);
            parentV = convertView.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) convertView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = ((TextView) convertView.findViewById(R.id.shop_title_tv));
            gv_couponPriceTv = ((TextView) convertView.findViewById(R.id.shop_coupon_price_tv));
            gv_saleNumTv = ((TextView) convertView.findViewById(R.id.shop_sale_num_tv));
            gv_flagLayout = (FlowLayout) convertView.findViewById(R.id.flag_layout);//商品标记
            // The height is computed from the adapter's mContext, not from the constructor's
            // context argument.
            gv_flagLayout.getLayoutParams().height= DensityUtils.dip2px(mContext,15);
            shopCarIV = (ImageView) convertView.findViewById(R.id.shopcar);
            pt_btn_tv = (TextView) convertView.findViewById(R.id.pt_btn_tv);
            // The theme color is applied once, when the holder is created, not on every bind.
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);
            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);

            parentV2 = convertView.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) convertView.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = ((TextView) convertView.findViewById(R.id.shop_title_tv2));
            gv_couponPriceTv2 = ((TextView) convertView.findViewById(R.id.shop_coupon_price_tv2));
            gv_saleNumTv2 = ((TextView) convertView.findViewById(R.id.shop_sale_num_tv2));
            gv_flagLayout2 = (FlowLayout) convertView.findViewById(R.id.flag_layout2);//商品标记
            gv_flagLayout2.getLayoutParams().height= DensityUtils.dip2px(mContext,15);
            shopCarIV2 = (ImageView) convertView.findViewById(R.id.shopcar2);
            pt_btn_tv2 = (TextView) convertView.findViewById(R.id.pt_btn_tv2);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv2);
            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);
        }


        /**
         * Only the first two entries are shown, as the left and right halves of the row, and any
         * further entries are ignored. A null or empty list leaves both halves INVISIBLE, and a
         * single entry hides only the right half. INVISIBLE rather than GONE keeps the row's
         * layout size.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> entitys) {
            EbussinessFloorModuleDataItemEntity item1 = null;
            EbussinessFloorModuleDataItemEntity item2 = null;
            if (entitys != null && !entitys.isEmpty()) {
                item1 = entitys.get(0);
                if (entitys.size() > 1) {
                    item2 = entitys.get(1);
                } else {
                    item2 = null;
                }
            }
            if (null != item1) {
                parentV.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon, item1.getPicture());
                gv_shopTitleTv.setText(item1.getName());
                // The sale count is passed as a string into the public_buy_num format.
                gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), ""+item1.getSale_count()));
                gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext,item1.getPrice()));
                // buy_type 0 shows the cart icon. Values 1, 2 and 3 show the activity button with
                // their label. Any other value hides both the icon and the button.
                if (item1.getBuy_type()==0)
                {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                }else{
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if (item1.getBuy_type()==1)
                    {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);

                    }else if (item1.getBuy_type()==2)
                    {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    }else if (item1.getBuy_type()==3)
                    {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    }else{
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }
                // The item is tagged on all three clickable views so onClick finds it whichever
                // one is tapped. The tags are rewritten on every bind, so recycled rows point at
                // the current item.
                shopCarIV.setTag(R.id.selected_item, item1);
                parentV.setTag(R.id.selected_item, item1);
                pt_btn_tv.setTag(R.id.selected_item, item1);
                // For a blank intro, the old tag views are not removed, only hidden. The INVISIBLE
                // state keeps the 15dp strip so both halves stay aligned.
                if(!StringUtils.isNullWithTrim(item1.getIntro())){
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    // Tags are comma-separated. "a,b" gives two tags, and trailing empty pieces
                    // are dropped by String.split.
                    String[] split = item1.getIntro().split(",");
                    for(int i=0;i<split.length;i++){
                        TextView flagTV=new TextView(mContext);
                        // 垂直间距
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.gv_flagLayout.getLayoutParams().height);
                        if(i!=split.length)
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2f);// 右间距
                        flagTV.setText(split[i]);
                        flagTV.setGravity(Gravity.CENTER);
                        flagTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTV.setMaxLines(1);
                        ((GradientDrawable) flagTV.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        flagTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTV.setTextColor(Color.parseColor("#FF5660"));
                        flagTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTV.setLayoutParams(lp);
                        gv_flagLayout.addView(flagTV);
                    }
                }else{
                    gv_flagLayout.setVisibility(View.INVISIBLE);
                }


            } else {
                parentV.setVisibility(View.INVISIBLE);
            }

            if (null != item2) {
                parentV2.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon2, item2.getPicture());
                gv_shopTitleTv2.setText(item2.getName());
                gv_saleNumTv2.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), ""+item2.getSale_count()));
                gv_couponPriceTv2.setText(PriceUtil.formatPriceSizeMoney(mContext,item2.getPrice()));
                if (item2.getBuy_type()==0)
                {
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                }else{
                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);
                    if (item2.getBuy_type()==1)
                    {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);

                    }else if (item2.getBuy_type()==2)
                    {
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    }else if (item2.getBuy_type()==3)
                    {
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    }else{
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }
                shopCarIV2.setTag(R.id.selected_item, item2);
                parentV2.setTag(R.id.selected_item, item2);
                pt_btn_tv2.setTag(R.id.selected_item, item2);
                if(!StringUtils.isNullWithTrim(item2.getIntro())){
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    String[] split = item2.getIntro().split(",");
                    for(int i=0;i<split.length;i++){
                        TextView flagTV=new TextView(mContext);
                        // 垂直间距
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.gv_flagLayout2.getLayoutParams().height);
                        if(i!=split.length)
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2f);// 右间距
                        flagTV.setText(split[i]);
                        flagTV.setGravity(Gravity.CENTER);
                        flagTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTV.setMaxLines(1);
                        ((GradientDrawable) flagTV.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        flagTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTV.setTextColor(Color.parseColor("#FF5660"));
                        flagTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTV.setLayoutParams(lp);
                        gv_flagLayout2.addView(flagTV);
                    }
                }else{
                    gv_flagLayout2.setVisibility(View.INVISIBLE);
                }

            } else {
                parentV2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {


            // The cart icon decides by product_aflag, not by buy_type. A value of 0 adds quantity
            // 1 directly, and anything else opens the details page.
            switch (v.getId()) {
                case R.id.shopcar:
                case R.id.shopcar2:
                    final EbussinessFloorModuleDataItemEntity bean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                    LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean data) {
                            // 判断商品是否固定加入到購物車
                            if (bean.getProduct_aflag() == 0) {
                                // 加入到购物车
                                mAct.showProgressDialog();

                                EbussinessHelper.addCart(mContext, data.id, bean.getId(), null, 1, mDataCallBackHandler);
                            } else {
                                // 进入商品详情页
                                EBussinessProdDetailsActivity.launcher(mContext,bean.getId(),true);
                            }
                        }
                    });

                    break;
                case R.id.parent_layout:
                case R.id.parent_layout2:
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                    EBussinessProdDetailsActivity.launcher(mContext,  data.getId());
                    break;
            }
        }
    }

}
