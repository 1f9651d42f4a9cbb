package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.allsearch.RecommendSearchResultFragment;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the recommended search results whose headers are built through StickyHeaderAdapter.
 * Both holders use the outer mContext while being constructed, so it must be set before any holder
 * is created.
 */
public class AllSearchRecommendListAdater
		extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {
	private Context mContext;

	RecommendSearchResultFragment.PageSwitch onPageSwitchCallBack;
	private String keyword;

	private int rightMargin;

	/**
	 * Header row. A click forwards the head template of the entity tagged on the row to
	 * onPageSwitchCallBack. Nothing happens when the tag or the callback is missing.
	 */
	class HeaderHolder extends RecyclerView.ViewHolder {
		public View moreItemLayout;
		public TextView headernameTv, keywordTv;

		public HeaderHolder(View headerView) {
			super(headerView);
			moreItemLayout = headerView.findViewById(R.id.item_more_btn);
			headernameTv = (TextView) headerView.findViewById(R.id.item_name);
			keywordTv = (TextView) headerView.findViewById(R.id.item_keyword);
			headerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is read under the R.id.selected_position key, so the binding code
					// must store the entity under that same key.
					AllSearchRecommendTemplatesEntity tag = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
					if (tag != null) {
						int headTemplate = tag.getHeadTemplate();
						if (onPageSwitchCallBack != null) {
							onPageSwitchCallBack.onCallBack(headTemplate);
						}
					}
				}
			});
		}
	}


	public class StoreHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener{

		@BindView(R.id.item_store_logo_iv)
		CircleImageView mStoreLogoIv;
        @BindView(R.id.item_store_name_tv)
        TextView mStoreNameTv;
		@BindView(R.id.store_comein_btn)
		TextView mStoreComeinBtn;
		@BindView(R.id.shop_flag_flowlayout)
		FlowLayout mFlagFlowLayout;
		@BindView(R.id.shop_list_recyclerview)
		RecyclerView mShopListRecyclerView;
		@BindView(R.id.tv_is_close)
		TextView tv_is_close;
		/**
		 * The same prodList instance is given to proAdapter, so refreshData clears and refills it
		 * in place. Assigning a new list here would leave the adapter showing the old one.
		 */
		private StoreProdAdapter proAdapter;
		private List<FindProdListBean> prodList;

		public StoreHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			prodList = new ArrayList<>();
			// Products scroll horizontally inside the store row.
			LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
			mShopListRecyclerView.setLayoutManager(manager);
			proAdapter = new StoreProdAdapter(mContext, prodList);
			mShopListRecyclerView.setAdapter(proAdapter);
			int bgColor = mContext.getResources().getColor(R.color.transparent);
			int themeColor = SkinUtils.getInstance().getThemeColor();
			mStoreComeinBtn.setTextColor(themeColor);
			int strokeWidth = DensityUtils.dip2px(mContext, 0.5f);
			int radius = DensityUtils.dip2px(mContext, 11);
			// Transparent fill with a 0.5dp outline in the theme color and 11dp rounded corners.
			// The text uses the same theme color.
			Drawable bgDrawable = GradientDrawableUtils.getRectangleShapDrawable(bgColor, strokeWidth, themeColor, 0, 0, radius, radius, radius, radius);
			mStoreComeinBtn.setBackground(bgDrawable);
			mStoreComeinBtn.setOnClickListener(this);
		}

		public void refreshData(AppRecommendedShopEntity storeEntity) {
			if (storeEntity == null) {
				return;
			}
			String shopName = storeEntity.getShopname();
			// Only 0 and 1 are handled. Any other isClose value keeps the visibility and max ems
			// from the previous shop this recycled holder showed.
			if (storeEntity.isClose == 0) {
				tv_is_close.setVisibility(View.GONE);
				mStoreNameTv.setMaxEms(13);
			} else if (storeEntity.isClose == 1) {
				tv_is_close.setVisibility(View.VISIBLE);
				mStoreNameTv.setMaxEms(8);
			}
			// onClick reads this tag back and casts it with no null check. A null storeEntity
			// returns above, so the tag is left as it was.
			mStoreComeinBtn.setTag(storeEntity);// 可以设置tag
			//图片
			BitmapManager.get().display(mStoreLogoIv, storeEntity.getLogoImage());
			//店铺名称
			mStoreNameTv.setText(glKeywordSpan(keyword, shopName));
			//店铺商品
			prodList.clear();
			// A null or empty product list hides the horizontal list.
			if (storeEntity.product == null || storeEntity.product.isEmpty()) {
				mShopListRecyclerView.setVisibility(View.GONE);
			} else {
				prodList.addAll(storeEntity.product);
				mShopListRecyclerView.setVisibility(View.VISIBLE);
			}
			// This is notified even when the list is empty, so products from the previously bound
			// shop are cleared.
			proAdapter.notifyDataSetChanged();
			//店铺标签
			mFlagFlowLayout.setVisibility(View.GONE);
			// Holders are recycled, so old flags are removed before any are added. Each branch
			// below makes the layout visible again only if it adds something.
			mFlagFlowLayout.removeAllViews();
			// Type 1 uses the takeaway flags. Every other type shows the plain string labels.
			if (storeEntity.getType_id() == 1) {//外卖数据处理
				showTakeawayFlag(storeEntity);
			} else {
				showShopFlag(storeEntity.label, mFlagFlowLayout);
			}
		}
		/**
		 * Flags are added in a fixed order: fee cut, shop activities, self pickup, then invoice.
		 * Each flag inflates its own view, so the count grows with the number of activities.
		 */
		private void showTakeawayFlag(AppRecommendedShopEntity storeEntity) {
			//配送费减免
			if (storeEntity.shippingCut > 0) {
				int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
				View convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
				TextView flagTv = convertView.findViewById(R.id.tv_host_searchname);
				// When Constant.INDUSTRY_ID is 769, the same shippingCut amount is labelled as a
				// service fee cut instead of a delivery fee cut.
				if (Constant.INDUSTRY_ID == 769) {
					flagTv.setText("服务费减" + MathExtendUtil.isHashDeimalPoint(storeEntity.shippingCut+""));
				} else {
					flagTv.setText("配送费减" + MathExtendUtil.isHashDeimalPoint(storeEntity.shippingCut+""));
				}
				Drawable flagDrawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color);
				flagTv.setBackground(flagDrawable);
				flagTv.setTextColor(color);
				mFlagFlowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				mFlagFlowLayout.setVisibility(View.VISIBLE);
			}

			//商家活动标签
			if (storeEntity.activities != null && storeEntity.activities.size() > 0) {
				int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
				for (int i = 0; i < storeEntity.activities.size(); i++) {
					TakeAwaySpecialEntity activitiesEntity = storeEntity.activities.get(i);
					View convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
					TextView flagTv = convertView.findViewById(R.id.tv_host_searchname);
					flagTv.setText(activitiesEntity.title);
					Drawable flagDrawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color);
					flagTv.setBackground(flagDrawable);
					flagTv.setTextColor(color);
					mFlagFlowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					mFlagFlowLayout.setVisibility(View.VISIBLE);
				}
			}
			//支持自提
			if (storeEntity.getSendType() == 1) {
				mFlagFlowLayout.setVisibility(View.VISIBLE);
				int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
				View convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
				TextView flagTv = convertView.findViewById(R.id.tv_host_searchname);
				flagTv.setText("支持自提");
				Drawable flagDrawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color);
				flagTv.setBackground(flagDrawable);
				flagTv.setTextColor(color);
				mFlagFlowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			//商家发票
			if (storeEntity.invoice == 1) {
				mFlagFlowLayout.setVisibility(View.VISIBLE);
				int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
				View convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
				TextView flagTv = convertView.findViewById(R.id.tv_host_searchname);
				flagTv.setText("开发票");
				Drawable flagDrawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color);
				flagTv.setBackground(flagDrawable);
				flagTv.setTextColor(color);
				mFlagFlowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
		/**
		 * A null list hides the container. An empty list leaves it visible with no children.
		 */
		private void showShopFlag(List<String> flagList, FlowLayout containFL) {
			if (flagList != null) {
				containFL.removeAllViews();
				containFL.setVisibility(View.VISIBLE);
				for (int i = 0; i < flagList.size(); i++) {
					TextView flagTV = new TextView(mContext);
					FlowLayout.LayoutParams flagFlowParam = new FlowLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							containFL.getLayoutParams().height);
					if (i != flagList.size()) {
						flagFlowParam.rightMargin = DensityUtils.dip2px(mContext, 5);
					}
					String fontStr = flagList.get(i);
					flagTV.setText(fontStr);

					flagTV.setGravity(Gravity.CENTER);
					flagTV.setBackgroundResource(R.drawable.shop_label_flag_shape);
					flagTV.setMaxLines(1);
					// This cast requires shop_label_flag_shape to load as a GradientDrawable.
					GradientDrawable flagBg = (GradientDrawable) flagTV.getBackground();
					flagBg.setColor(Color.parseColor("#FEEAEB"));
					flagTV.setTextColor(Color.parseColor("#FF5660"));
					flagTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
					flagTV.setLayoutParams(flagFlowParam);//标签行间的距离

					containFL.addView(flagTV);
				}
			} else {
				containFL.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.store_comein_btn) {
				AppRecommendedShopEntity oplTag = (AppRecommendedShopEntity) v.getTag();
				// Type 1 opens the takeaway page with the shop id and product count. Every other
				// type opens the e-business page with the shop id as a string.
				if (oplTag.getType_id() == 1) {//外卖
					TakeAwayOutShopBean bean = toTakeAwayBean(oplTag);
					bean.prod_count = Integer.valueOf(oplTag.getProd_count());
					IntentUtils.showTakeawayWebActivity(mContext, bean.id, bean.prod_count, null, null, null, null, null, 0, 2);
				} else {
					EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(oplTag.getShopid()));
				}
			}
		}

		/**
		 * Copies a recommended-shop entity into the bean used by the takeaway page. A null input
		 * returns an empty bean. The deduct, give and return lists are always non-null, and they
		 * are empty when the source list is null or empty.
		 */
		private TakeAwayOutShopBean toTakeAwayBean(AppRecommendedShopEntity data) {
			TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
			if (data == null) {
				return shopBean;
			}
			shopBean.id = "" + data.getShopid();
			shopBean.name = data.getShopname();
			shopBean.picture = data.getLogoImage();
			shopBean.userid = data.getUserid();
			shopBean.nickname = data.getNickname();
			shopBean.headimage = data.getHeadimage();
			shopBean.map = data.map;
			shopBean.sendType = data.getSendType();
			shopBean.prepareTime = data.prepareTime;
			shopBean.score = data.getScore();
			shopBean.sale_count = data.getSale_count();
			shopBean.longitude = data.getLongitude();
			shopBean.latitude = data.getLatitude();
			shopBean.transit_time = data.getTransit_time();
			shopBean.least_money = data.getLeast_money();
			shopBean.shipping_fee = data.getShipping_fee();
			shopBean.telephone = data.getPhone();
			shopBean.from_time = data.getForm_time();
			shopBean.to_time = data.getTo_time();
			shopBean.certpicture = data.getCertpicture();
			shopBean.sanitarypics = data.getSanitarypic();

			shopBean.address = data.getAddress();
			shopBean.avg_transit_time = data.getAvg_transit_time();
			shopBean.notice = data.getNotice();
			shopBean.invoice = data.getInvoice();
			shopBean.quality_score = data.getQuality_score();
			shopBean.transit_score = data.getTransit_score();
			shopBean.shipping_scope = data.getShipping_scope();
			shopBean.collect_flag = data.getCollect_flag();
			shopBean.isClose = data.getIsClose();
			shopBean.coupon = data.getCoupon();
			shopBean.prod_count = data.getProd_count();
			shopBean.cash_flag = data.getCash_flag();
			shopBean.clerk_cnt = data.getClerk_cnt();
			shopBean.rest_from = data.getRest_from();
			shopBean.rest_to = data.getRest_to();
			shopBean.wifi = data.getWifi();
			shopBean.wifilist = data.getWifilist();
			shopBean.share_url = data.getShare_url();

			List<DeductEntity> deductList = data.getDeduct();
			List<TakeAwayOutShopBean.DeductEntity> mTakeAwayDeductList = new ArrayList<TakeAwayOutShopBean.DeductEntity>();
			if (deductList != null && deductList.size() > 0) {
				for (int i = 0; i < deductList.size(); i++) {
					// DeductEntity, GiveEntity and ReturnEntity are inner classes, so each element
					// needs an enclosing TakeAwayOutShopBean instance. A throwaway one is created
					// for that purpose.
					TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
					TakeAwayOutShopBean.DeductEntity deductBena = bean.new DeductEntity();
					deductBena.money = deductList.get(i).getMoney();
					deductBena.cost = deductList.get(i).getCost();
					mTakeAwayDeductList.add(deductBena);
				}
			}
			shopBean.deduct = mTakeAwayDeductList;

			List<GiveEntity> giveList = data.getGive();
			List<TakeAwayOutShopBean.GiveEntity> mTakeAwayGiveList = new ArrayList<TakeAwayOutShopBean.GiveEntity>();
			if (giveList != null && giveList.size() > 0) {
				for (int i = 0; i < giveList.size(); i++) {
					TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
					TakeAwayOutShopBean.GiveEntity giveBena = bean.new GiveEntity();
					giveBena.name = giveList.get(i).getName();
					giveBena.count = giveList.get(i).getCount();
					giveBena.id = giveList.get(i).getId();
					giveBena.cost = giveList.get(i).getCost();
					mTakeAwayGiveList.add(giveBena);
				}
			}
			shopBean.giveEntity = mTakeAwayGiveList;

			List<ReturnEntity> returnArrList = data.getRetrunArr();
			List<TakeAwayOutShopBean.ReturnEntity> mTakeAwayReturnArrList = new ArrayList<TakeAwayOutShopBean.ReturnEntity>();
			if (returnArrList != null && returnArrList.size() > 0) {
				for (int i = 0; i < returnArrList.size(); i++) {
					TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
					TakeAwayOutShopBean.ReturnEntity returnBena = bean.new ReturnEntity();
					returnBena.money = returnArrList.get(i).getMoney();
					returnBena.max_money = returnArrList.get(i).getMax_money();
					returnBena.cost = returnArrList.get(i).getCost();
					mTakeAwayReturnArrList.add(returnBena);
				}
			}
			shopBean.returnEntity = mTakeAwayReturnArrList;
			shopBean.send_flag = data.send_flag;
			shopBean.send_fee = data.send_fee;
			shopBean.nextday_flag = data.nextday_flag;
			// Only a non-blank collect count is parsed. Otherwise collect_count keeps the bean's
			// default.
			if (!StringUtils.isNullWithTrim(data.getCollect_count()))
				shopBean.collect_count = Integer.valueOf(data.getCollect_count());
			shopBean.maxkm = data.getMaxkm();
			shopBean.perkmfee = data.getPerkmfee();
			shopBean.perkmtime = data.getPerkmtime();
			return shopBean;
		}

	}
}
