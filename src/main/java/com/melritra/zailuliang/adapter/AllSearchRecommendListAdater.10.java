package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.find.AllSearchRecommendFindProdListBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {
    private String keyword;
	private Context mContext;
	private VerticalImageSpan mSpikedSpan;
	private VerticalImageSpan mSpellGroupBuySpan;
	private VerticalImageSpan mGroupBuySpan;
	private VerticalImageSpan mBussinessSpan;

	class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView headernameTv;
        public TextView keywordTv;
		public View moreItemLayout;
		
		public HeaderHolder(View itemView) {
			super(itemView);
			moreItemLayout = itemView.findViewById(R.id.item_more_btn);
			headernameTv = (TextView) itemView.findViewById(R.id.item_name);
			keywordTv = (TextView) itemView.findViewById(R.id.item_keyword);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The header's tag carries its template entity. A click on a header without
                    // one does nothing, and a click with no page-switch listener set also does
                    // nothing.
                    AllSearchRecommendTemplatesEntity templatesEntity = (AllSearchRecommendTemplatesEntity) view.getTag(R.id.selected_position);
                    if( templatesEntity != null ) {
                        int sort = templatesEntity.getHeadTemplate();
                        if( onPageSwitchCallBack != null ) {
                            onPageSwitchCallBack.onCallBack(sort);
                        }
                    }
                }
            });
		}
	}

	/**
	 * 分类帖子item的点击事件监听器
	 */
	private final class OnClickListenerImpl implements View.OnClickListener {
		ForumBBsListBean tempBBsBean;

		public OnClickListenerImpl(ForumBBsListBean tempBBsBean) {
			this.tempBBsBean = tempBBsBean;
		}

		@Override
		public void onClick(View v) {
			// With no post callback registered, the click is ignored.
			if (null == mPostItemCallBack) {
				return;
			}
			mPostItemCallBack.postItemClickListener(tempBBsBean);
		}
	}

    /**
     * 店铺商品列表适配器
     */
    class StoreProdAdapter extends RecyclerView.Adapter<RecyclerBaseHolder> {
        private Context mCtx;
        private List<FindProdListBean> mDatas;
        private int shopImgWidth;
        private int shopImgHeight;
        private int shopPriceWidth;
        private int shopPriceHeight;
        private int shopPriceTxtSize;

        public StoreProdAdapter(Context ctx, List<FindProdListBean> list) {
            mDatas = list;
            mCtx = ctx;
            // Sizes are scaled from a 750-wide design. On a 1080-pixel screen the image is
            // 177*1080/750 = 254 px. The price box is then 254*118/177 = 169 by 254*35/177 = 50,
            // and the text is 50*25/35 = 35 px.
            shopImgWidth = (int)(177 * DensityUtils.getScreenW(mCtx) / 750.0F);
            shopImgHeight = shopImgWidth;

            shopPriceWidth = (int)(shopImgHeight * 118 / 177.0F);
            shopPriceHeight = (int)(shopImgHeight * 35 / 177.0F);
            shopPriceTxtSize = (int)(shopPriceHeight * 25 / 35.0F);
        }

        @Override
        public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.allsearch_recommend_store_prolist_item_layout, parent, false);
            RecyclerBaseHolder holder = new RecyclerBaseHolder(mCtx, view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerBaseHolder holder, int position) {
            FindProdListBean bean = mDatas.get(position);

            View itemly = holder.getView(R.id.prod_main_ly);
            // Width and height are both the same square image size, so assigning them either way
            // round gives the same result.
            itemly.getLayoutParams().height = shopImgWidth;
            itemly.getLayoutParams().width = shopImgHeight;
            ImageView logoIv = (ImageView) holder.getView(R.id.pro_logo_iv);
            BitmapManager.get().display(logoIv, bean.picture);

            View priceLy = holder.getView(R.id.pro_title_ly);
            priceLy.getLayoutParams().width = shopPriceWidth;
            priceLy.getLayoutParams().height = shopPriceHeight;
            String price = NumberDisplyFormat.showPrice(bean.price);
            CharSequence sequence = MathExtendUtil.isHashDeimalPoint(price);
            String priceMs =  MoneysymbolUtils.getComponMoneysybolIntervalValue(sequence);
            TextView priceTv = (TextView) holder.getView(R.id.pro_title_tv);
            priceTv.setText(priceMs);
            priceTv.setTextSize(shopPriceTxtSize);
            // The pixel-unit call runs last, so its size is the one that takes effect.
            priceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, shopPriceTxtSize);

            // A new listener is created on every bind so that it captures the bean for this
            // position.
            holder.getConvertView().setTag(bean);
            holder.getConvertView().setOnClickListener(new OnClickListenerImpl(bean, position));
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty.
            return mDatas != null ? mDatas.size() : 0;
        }

		/**
		 * 商品item的点击事件监听器
		 */
		private final class OnClickListenerImpl implements View.OnClickListener {
			FindProdListBean bean;
			int position;

			public OnClickListenerImpl(FindProdListBean info, int position) {
				this.bean = info;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// Same routing as ShopHolder. Note it launches with the outer adapter's mContext
				// rather than mCtx.
				if( bean.type_id == 1 ) {
                    if( bean.requiredType == 1 ) {
						IntentUtils.showTakeawayWebActivity(mContext, bean.shopid, bean.prod_count, null, null, null, null, null, 0, 2);
					} else {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(bean.id);
                        TakeAwayProductDetailActivity.launcher(mContext, bean.shopid, list, 0);
                    }
                } else {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
			}
		}
    }


    /**
     * 商店中商品item类
     */
    public class ShopHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.novip_shop_item_logo_iv)
        ImageView mStoreLogoIv;
        @Bind(R.id.novip_shop_item_name_tv)
        TextView mStoreNameTv;
        @Bind(R.id.novip_shop_item_send_fee_tv)
        TextView mSendFeeTv;
        @Bind(R.id.novip_shop_item_product_fl)
        FlowLayout mProductFlagFL;
        @Bind(R.id.novip_shop_item_product_logo_iv)
        ImageView mProductLogoIv;
        @Bind(R.id.novip_shop_item_product_name_tv)
        TextView mProductNameTv;
        @Bind(R.id.novip_shop_item_product_price_tv)
        TextView mProductPriceTv;

        public ShopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new OnClickListenerImpl());
        }

        public void refreshData(AllSearchRecommendFindProdListBean bean) {
            itemView.setTag(R.id.selected_item, bean);
            BitmapManager.get().display(mProductLogoIv, bean.image);
            String price = NumberDisplyFormat.showPrice(bean.price);
            CharSequence sequence = MathExtendUtil.isHashDeimalPoint(price);
            String priceMs = MoneysymbolUtils.getComponMoneysybolIntervalValue(sequence);
            mProductPriceTv.setText(priceMs);
            BitmapManager.get().display(mStoreLogoIv, bean.logoImage);
            mStoreNameTv.setText(glKeywordSpan(keyword, bean.shopname));
            // Holders are recycled, so both optional rows are hidden first and shown again only by
            // the branch whose data needs them.
            mSendFeeTv.setVisibility(View.GONE);
            mProductFlagFL.setVisibility(View.GONE);
            // 外卖的，切标签数据
            if (bean.type_id == 1) {
                mProductNameTv.setText(glKeywordSpan(keyword, bean.name));
                if (bean.activities != null && !bean.activities.isEmpty()) {
                    // Old flag views from a previous bind are removed before new ones are added.
                    mProductFlagFL.removeAllViews();
                    mProductFlagFL.setVisibility(View.VISIBLE);
                    int proFlagHeight = DensityUtils.dip2px(mContext, 20.0F);
                    mProductFlagFL.getLayoutParams().height = proFlagHeight;
                    int redcolor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
                    for (int i = 0; i < bean.activities.size(); i++) {
                        TakeAwaySpecialEntity flagEntity = bean.activities.get(i);

                        // The view is inflated without a parent, so its root layout params are
                        // dropped. Explicit wrap-content params are passed to addView instead.
                        View txtLy = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView clearTv = (TextView) txtLy.findViewById(R.id.tv_host_searchname);
                        clearTv.setText(flagEntity.title);
                        Drawable drawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, redcolor);
                        clearTv.setBackground(drawable);
                        clearTv.setTextColor(redcolor);
                        mProductFlagFL.addView(txtLy, new ViewGroup.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                FlowLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    // A takeaway product with no activities shows the minimum order price in place
                    // of the flag row.
                    mSendFeeTv.setVisibility(View.VISIBLE);
                    String orgPrice = NumberDisplyFormat.showPrice(bean.least_money);
                    CharSequence cs1 = MathExtendUtil.isHashDeimalPoint(orgPrice);

                    String totalPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(cs1);
                    mSendFeeTv.setText("起送价" + totalPrice);
                }
            } else { // 商城的
                setProName(bean.buy_type, bean.name, mProductNameTv);
                if (bean.tag != null) {
                    mProductFlagFL.removeAllViews();
                    mProductFlagFL.setVisibility(View.VISIBLE);
                    int proFlagHeight = DensityUtils.dip2px(mContext, 20.0F);
                    mProductFlagFL.getLayoutParams().height = proFlagHeight;
                    for (int i = 0; i < bean.tag.size(); i++) {
                        // 标签的自定义背景
                        View txtLy = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView clearTv = (TextView) txtLy.findViewById(R.id.tv_host_searchname);
                        clearTv.setText(bean.tag.get(i).getN());
                        clearTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        clearTv.setTextColor(Color.parseColor("#FF5660"));
                        // This cast holds only while shop_send_flag_shape is a shape drawable.
                        GradientDrawable gradientDrawable = (GradientDrawable)clearTv.getBackground();
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        mProductFlagFL.addView(txtLy, new ViewGroup.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                FlowLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    // INVISIBLE keeps the row's space, unlike the GONE used for takeaway items. A
                    // non-null but empty tag list leaves a visible, empty 20dp row.
                    mProductFlagFL.setVisibility(View.INVISIBLE);
                }
            }
        }

        private void setProName(int type, String proName, TextView textView) {
            StringBuilder strBuilder = new StringBuilder();
            // buy_type is a bit set: 2 adds the spike badge, 4 the spell-group-buy badge and 8 the
            // group-buy badge. Several bits may be set at once, and each adds its placeholder in
            // this fixed order.
            if ((type & 2) > 0) {
                strBuilder.append("[spike]");
                strBuilder.append(" ");
            }
            if ((type & 4) > 0) {
                strBuilder.append("[spellgroupbuy]");
                strBuilder.append(" ");
            }

            if ((type & 8) > 0) {
                strBuilder.append("[groupbuy]");
                strBuilder.append(" ");
            }
            strBuilder.append(proName);
            SpannableString msp = new SpannableString(strBuilder);
            int start = strBuilder.indexOf("[spellgroupbuy]");
            // Each end offset is the start plus the placeholder's own length: "[spellgroupbuy]" is
            // 15 characters, "[spike]" 7, "[bussinessall]" 14 and "[groupbuy]" 10. The span must
            // cover exactly the placeholder so the image replaces it and the trailing space stays
            // as a gap.
            int end = start + 15;
            if (start >= 0) {
                msp.setSpan(mSpellGroupBuySpan, start, end, 1);
            }
            start = strBuilder.indexOf("[spike]");
            end = start + 7;
            if (start >= 0) {
                msp.setSpan(mSpikedSpan, start, end, 1);
            }
            // 商家专享
            start = strBuilder.indexOf("[bussinessall]");
            end = start + 14;
            if (start >= 0) {
                msp.setSpan(mBussinessSpan, start, end, 1);
            }
            // 团购
            start = strBuilder.indexOf("[groupbuy]");
            end = start + 10;
            if (start >= 0) {
                msp.setSpan(mGroupBuySpan, start, end, 1);
            }
            String result = strBuilder.toString();
            if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(result)) {
                // The search restarts just past each match, so matches never overlap. The loop
                // ends because a keyword that is not blank after trimming has a length above zero.
                // For "[spike] apple" and keyword "apple", the first match is at 8 and the next
                // search starts at 13.
                for (int index = 0; result.indexOf(keyword, index) != -1; index = result.indexOf(keyword, index) + keyword.length()) {
                    // 使用默认的颜色进行处理
                    msp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), result.indexOf(keyword, index),
                            result.indexOf(keyword, index) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(msp);
        }

        private final class OnClickListenerImpl implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // The bean comes from the tag set in refreshData, so refreshData must run before
                // this view can be clicked.
                AllSearchRecommendFindProdListBean info = (AllSearchRecommendFindProdListBean) v.getTag(R.id.selected_item);
                if( info.type_id == 1 ) {
                    // type_id 1 marks a takeaway product. Any other value opens the mall product
                    // details.
                    if( info.required_type == 1 ) { // 一店一品进商店主页
                        IntentUtils.showTakeawayWebActivity(mContext, info.shopid, info.prod_count, null, null, null, null, null, 0, 2);
                    } else { // 直接到外卖详情
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(info.id);
                        TakeAwayProductDetailActivity.launcher(mContext, info.shopid, list, 0);
                    }
                } else {
                    EBussinessProdDetailsActivity.launcher(mContext, info.id);
                }
            }
        }
    }
}
