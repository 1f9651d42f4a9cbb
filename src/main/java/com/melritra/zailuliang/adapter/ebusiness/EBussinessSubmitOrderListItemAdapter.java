/*
 * Binds the goods of one order being submitted to list rows: the shop header, product image,
 * price, name with a sale-type badge, attribute or validity text, and quantity controls. getView
 * inflates or reuses a row, stores its holder in the shared itemHolder field, then showData fills
 * that holder from the entity at the same index. The minus and plus buttons of each row carry
 * their row index as a tag. Their handlers build an EbOrderBuyNumEvent, attach it to the clicked
 * view and pass the view to the listener from setBuyNumClickListener. The badge spans are built
 * once in the constructor and reused by every row.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.eventbus.EbOrderBuyNumEvent;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class EBussinessSubmitOrderListItemAdapter extends BaseAdapter{

	private Context mContext;
	private BitmapManager mImageLoader;
	/**
	 * Holder of the row being bound right now; getView assigns it just before calling showData,
	 * which reads it instead of taking a parameter.
	 */
	private ListItemHolder itemHolder = null;
	private List<EbSubmitCommodityEntity> commodityList;
	private View.OnClickListener mDeliveryMethodClickListener;
	/**
	 * Receives the clicked minus or plus view with an EbOrderBuyNumEvent stored under that view's
	 * own id; while it is null, quantity clicks do nothing.
	 */
	private View.OnClickListener mBuyNumClickListener;

	/**
	 * One span object per badge, shared by every row's name text; each one is set on a new
	 * SpannableString on each bind.
	 */
	private VerticalImageSpan spikeImageSpan;
	private VerticalImageSpan groupImageSpan;
	private VerticalImageSpan pinImageSpan;
	/**
	 * Placeholder tokens written into the name text; each one is then covered by the matching
	 * image span so the badge is drawn in its place.
	 */
	private static final String SPIKE_DRAWABLE = "#spike";
	private static final String GROUP_DRAWABLE = "#group";
	private static final String PIN_DRAWABLE = "#pin";

	/**
	 * The list is kept by reference, so every row reads the caller's live list. initDrawable runs
	 * last because it needs mContext for resources.
	 */
	public EBussinessSubmitOrderListItemAdapter(Context context, List<EbSubmitCommodityEntity> commodityList) {
		mImageLoader = BitmapManager.get();
		this.mContext = context;
		this.commodityList = commodityList;
		initDrawable();
	}
	
	public void setDeliveryMethodClickListener(View.OnClickListener listener) {
		this.mDeliveryMethodClickListener = listener;
	}

	public void setBuyNumClickListener(View.OnClickListener listener) {
		this.mBuyNumClickListener = listener;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows rather than failing.
		return commodityList == null ? 0 : commodityList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, so callers get an Integer rather than the entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row gets inflated, has its views looked up and gets the two click listeners.
		// A recycled row keeps them, and the listeners read the row index from the button tag that
		// showData sets, so they act on whatever row is bound now.
		if (convertView == null) {
			itemHolder = new ListItemHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_submit_orderlist_item, null);
			itemHolder.countOrderNumTv = (TextView) convertView.findViewById(R.id.count_order_num_tv);
			itemHolder.iconIv = (CircleImageView) convertView.findViewById(R.id.icon_iv);
			itemHolder.storeNameTv = (TextView) convertView.findViewById(R.id.store_name_tv);
			itemHolder.shopImgIv = (ImageView) convertView.findViewById(R.id.shop_img_iv);
			itemHolder.shopNameTv = (TextView) convertView.findViewById(R.id.shopname_tv);
			itemHolder.shopPriceTv = (TextView) convertView.findViewById(R.id.shop_price_tv);
			itemHolder.buyShopNumTv = (TextView) convertView.findViewById(R.id.buy_shopnum_tv);
			itemHolder.shopAttrTv = (TextView) convertView.findViewById(R.id.shop_attr_tv);
			itemHolder.storeLayout = (LinearLayout) convertView.findViewById(R.id.store_layout);
			itemHolder.noOrderLl = (LinearLayout) convertView.findViewById(R.id.no_order_ll);
			itemHolder.numOperationLayout = (RelativeLayout) convertView.findViewById(R.id.num_operation_layout);
			itemHolder.cartNumberSub = (ImageView) convertView.findViewById(R.id.cart_number_sub);
			itemHolder.cartNumber = (TextView) convertView.findViewById(R.id.cart_number);
			itemHolder.cartNumberAdd = (ImageView) convertView.findViewById(R.id.cart_number_add);
			itemHolder.tv_is_close = (TextView) convertView.findViewById(R.id.tv_is_close);
			
			itemHolder.cartNumberSub.setOnClickListener(new OnNumberSubImpl());
			itemHolder.cartNumberAdd.setOnClickListener(new OnNumberAdd());

			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ListItemHolder) convertView.getTag();
		}
		// Must come after itemHolder is assigned above, since showData binds into that field.
		showData(position);
		return convertView;
	}

	private void showData(int index){
		EbSubmitCommodityEntity commodityEntity = commodityList.get(index);
		mImageLoader.display(itemHolder.iconIv, commodityEntity.getBusinessImg());//商家icon
		itemHolder.storeNameTv.setText(commodityEntity.getBusinessName());//商家名称
		// Only 0 and 1 change visibility; any other value leaves whatever a recycled row last had.
		if (commodityEntity.getIsClose() == 0){
			itemHolder.tv_is_close.setVisibility(View.GONE);
		} else if (commodityEntity.getIsClose() == 1){
			itemHolder.tv_is_close.setVisibility(View.VISIBLE);
		}
		mImageLoader.display(itemHolder.shopImgIv, commodityEntity.getCommodityImg());
		// A ladder price is used only when bit 4 of buyType is set and groupType is 5. For
		// "10,20", split gives two parts and the text is getMoney("10") + " ~ " + getMoney("20").
		// For "1,2,3" or "10," only the first part is shown. A string without a comma is passed
		// whole.
		if ((commodityEntity.getBuyType() & 4) == 4 && commodityEntity.getGroupType() == 5) {
			if (commodityEntity.getLadderPrice() != null && commodityEntity.getLadderPrice().contains(",")) {
				String[] priceStr = commodityEntity.getLadderPrice().split(",");
				if (priceStr != null && priceStr.length == 2)
					itemHolder.shopPriceTv.setText(MoneysymbolUtils.getMoney(priceStr[0]) + " ~ " + MoneysymbolUtils.getMoney(priceStr[1]));
				else
					itemHolder.shopPriceTv.setText(MoneysymbolUtils.getMoney(priceStr[0]));
			} else {
				itemHolder.shopPriceTv.setText(MoneysymbolUtils.getMoney(commodityEntity.getLadderPrice()));
			}
		} else {
			// Any other item shows the current currency label followed by the price, which is
			// formatted through MathExtendUtil.
			itemHolder.shopPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(commodityEntity.getPrice() + ""));//商品价格
		}
		itemHolder.buyShopNumTv.setText("x" + commodityEntity.getBuyNum());//购买数量
		itemHolder.cartNumber.setText(commodityEntity.getBuyNum() + "");
		
		// Only the first row shows the shop header, so the whole list appears under a single shop.
		if (index > 0){
			itemHolder.storeLayout.setVisibility(View.GONE);
		} else {
			itemHolder.storeLayout.setVisibility(View.VISIBLE);
		}
		
		//商品名字
		StringBuilder nameSpeller = new StringBuilder();
		// buyType is matched exactly here, not as bits: 2 gets the spike token, 8 the group token,
		// and 4 or 36 the pin token. Any other value, such as 6, gets no badge, even though the
		// price check above tests bit 4.
		if (commodityEntity.getBuyType() == 2) {
			nameSpeller.append(SPIKE_DRAWABLE);
			nameSpeller.append(" ");
		}else if (commodityEntity.getBuyType() == 8) {
			nameSpeller.append(GROUP_DRAWABLE);
			nameSpeller.append(" ");
		} else if (commodityEntity.getBuyType() == 4) {
			nameSpeller.append(PIN_DRAWABLE);
			nameSpeller.append(" ");
		} else if (commodityEntity.getBuyType() == 36) {
			nameSpeller.append(PIN_DRAWABLE);
			nameSpeller.append(" ");
		}
		nameSpeller.append(commodityEntity.getCommodityName());
		SpannableString spannableString = new SpannableString(nameSpeller.toString());
		// indexOf returns -1 when the token is absent, and the span is then skipped. For "#spike
		// Tea", start is 0 and end is 6, so exactly the token text is replaced by the image.
		int spikeStart = nameSpeller.indexOf(SPIKE_DRAWABLE);
		int spikeEnd = spikeStart + SPIKE_DRAWABLE.length();
		if (spikeStart >= 0){
			spannableString.setSpan(spikeImageSpan, spikeStart, spikeEnd, 1);
		}

		int groupStart = nameSpeller.indexOf(GROUP_DRAWABLE);
		int groupEnd = groupStart + GROUP_DRAWABLE.length();
		if (groupStart >= 0){
			spannableString.setSpan(groupImageSpan, groupStart, groupEnd, 1);
		}

		int pinStart = nameSpeller.indexOf(PIN_DRAWABLE);
		int pineEnd = pinStart + PIN_DRAWABLE.length();
		if (pinStart >= 0){
			spannableString.setSpan(pinImageSpan, pinStart, pineEnd, 1);
		}
		itemHolder.shopNameTv.setText(spannableString);
		// It starts empty, so a row with neither branch below still clears the text left by a
		// recycled row.
		StringBuilder stringBuilder = new StringBuilder();

		// A non-zero commodityType shows a validity date; validDate is in seconds and is
		// multiplied by 1000 for milliseconds. Otherwise up to two attribute pairs are joined, for
		// example "Colour:Red Size:L". If only the second name is present, the text starts with a
		// space.
		if (commodityEntity.getCommodityType() != 0){
			stringBuilder.append("有效期:");
			stringBuilder.append(DateUtil.getAllDate(commodityEntity.getValidDate() * 1000l));
		} else if (commodityEntity.getAttr() != null){
			EbProdAttrEntity attrEntity = commodityEntity.getAttr();
			if (!StringUtils.isNullWithTrim(attrEntity.getpOneName())){
				stringBuilder.append(attrEntity.getpOneName());
				stringBuilder.append(":");
				stringBuilder.append(attrEntity.getOneName());
			}
			if (!StringUtils.isNullWithTrim(attrEntity.getpTwoname())){
				stringBuilder.append(" ");
				stringBuilder.append(attrEntity.getpTwoname());
				stringBuilder.append(":");
				stringBuilder.append(attrEntity.getTwoName());
			}
		}
		itemHolder.shopAttrTv.setText(stringBuilder.toString());

		// The row index on both buttons is what the shared click handlers use to find the entity.
		itemHolder.cartNumberSub.setTag(index);
		itemHolder.cartNumberAdd.setTag(index);

	}

	public void setPost(int post) {
		mPosition = post;
	}
	
	private int mPosition;
	
	/**
	 * @Description:减商品
	 */
	private final class OnNumberSubImpl implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			OLog.e("==========OnNumberSubImpl=====1==========");
			// The default tag holds the Integer index set in showData. The event is later stored
			// under a separate key, so this index is not overwritten.
			int pos = (Integer) v.getTag();
			OLog.e("==========OnNumberSubImpl=======2========");
			EbSubmitCommodityEntity commodity = commodityList.get(pos);
			OLog.e("==========OnNumberSubImpl========3=======");
			OLog.e("==========OnNumberSubImpl========5=======");
			if (mBuyNumClickListener != null) {
				OLog.e("==========OnNumberSubImpl========6=======");
				// Uses a fixed code that differs from the one in OnNumberAdd, so the listener can
				// tell decrement from increment. A missing attribute gives an empty attribute id.
				EbOrderBuyNumEvent orderBuyNumEvent = new EbOrderBuyNumEvent(1118210, commodity.getCommodityId(), commodity.getAttr() == null ? "" : commodity.getAttr().getId());
				// It is stored as a keyed tag under the view's id, so the listener reads it back
				// with getTag(v.getId()).
				v.setTag(v.getId(), orderBuyNumEvent);
				mBuyNumClickListener.onClick(v);
			}
		}
	}

	/**
	 * @Description:添加商品
	 */
	private final class OnNumberAdd implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			OLog.e("==========OnNumberAdd===========1====");
			int pos = (Integer) v.getTag();
			OLog.e("==========OnNumberAdd============2===");
			EbSubmitCommodityEntity commodity = commodityList.get(pos);
			OLog.e("==========OnNumberAdd============3==getCommodityId="+commodity.getCommodityId());
			OLog.e("==========OnNumberAdd=======5========");
			// An item without attributes sends an empty id rather than null.
			String attrId = null;
			if (commodity.getAttr() != null) {
				OLog.e("==========OnNumberAdd=========6======");
				attrId = commodity.getAttr().getId();
			} else {
				attrId = "";
			}
			OLog.e("==========OnNumberAdd==========7=====");
			if (mBuyNumClickListener != null) {
				OLog.e("==========OnNumberAdd=======8========");
				EbOrderBuyNumEvent orderBuyNumEvent = new EbOrderBuyNumEvent(1118209, commodity.getCommodityId(), attrId);
				v.setTag(v.getId(), orderBuyNumEvent);
				mBuyNumClickListener.onClick(v);
			}
		}
	}


	// 缓存类
	private static class ListItemHolder {

		TextView countOrderNumTv;
		CircleImageView iconIv;
		TextView storeNameTv;

		ImageView shopImgIv;
		TextView shopNameTv;
		TextView shopPriceTv;
		TextView buyShopNumTv;
		TextView shopAttrTv;

		LinearLayout storeLayout;
		LinearLayout noOrderLl;

		RelativeLayout numOperationLayout;
		ImageView cartNumberSub;
		TextView cartNumber;
		ImageView cartNumberAdd;
		TextView tv_is_close;
	}
	
	/**
	 * Scales each badge to 15dp high and keeps its width in proportion: width = minWidth × height
	 * / minHeight, using integer division. For example, a 60×30 drawable at a height of 45px gets
	 * a width of 90px.
	 */
	private void initDrawable() {
		Drawable spikeDrawable = mContext.getResources().getDrawable(R.drawable.eb_spike_flag);
		int giveAwayWordWidth = DensityUtils.dip2px(mContext, 15);
		spikeDrawable.setBounds(0, 0, spikeDrawable.getMinimumWidth() * giveAwayWordWidth / spikeDrawable.getMinimumHeight(), giveAwayWordWidth);
		spikeImageSpan = new VerticalImageSpan(spikeDrawable);

		Drawable groupDrawable = mContext.getResources().getDrawable(R.drawable.eb_group_flag);
		groupDrawable.setBounds(0, 0, groupDrawable.getMinimumWidth() * giveAwayWordWidth / groupDrawable.getMinimumHeight(), giveAwayWordWidth);
		groupImageSpan = new VerticalImageSpan(groupDrawable);

		Drawable pinDrawable = mContext.getResources().getDrawable(R.drawable.eb_pin_flag);
		pinDrawable.setBounds(0, 0, pinDrawable.getMinimumWidth() * giveAwayWordWidth / pinDrawable.getMinimumHeight(), giveAwayWordWidth);
		pinImageSpan = new VerticalImageSpan(pinDrawable);
	}
	
}
