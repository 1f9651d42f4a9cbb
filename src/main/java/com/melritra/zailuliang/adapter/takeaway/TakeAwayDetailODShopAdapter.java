/*
 * Fills the product list of a takeaway order detail. For each sub entity, getView works out the
 * line total, an optional struck-through original total, a leading tag image for gifts and
 * discounted items, and an error note. It calls curflag for money text and setFlagText for the
 * name. setFlagText reuses the shared flagDrawable field and resets it on each call. An entry
 * whose goods_id is 0 shows only its raw price with no quantity; other goods add their attribute
 * surcharges to the unit price before multiplying by the quantity.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayCheckAttrNodeEntity;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 外卖订单详情 商品列表adapter
 */
public class TakeAwayDetailODShopAdapter extends BaseAdapter {
	private Context mContext;
	private List<TakeAwaySubEntity> subList;
	private LayoutInflater mInflater;
	
	/**
	 * Placeholder texts put in front of the product name; setFlagText covers their characters with
	 * the tag image span.
	 */
	private String giveFlag="#give";
	private String discountFlag="#discount";
	private Drawable flagDrawable;
	
	public TakeAwayDetailODShopAdapter(Context mContext,List<TakeAwaySubEntity> subList) {
		super();
		this.mContext = mContext;
		this.subList = subList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return subList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.item_list_takeaway_order_details_shop, parent, false);
		}
		TextView ShopNameView = ViewHolder.getView(convertView, R.id.tv_item_name);
		TextView ShopPriceView = ViewHolder.getView(convertView, R.id.tv_item_price);
		TextView AttrView = ViewHolder.getView(convertView, R.id.tv_item_attr);
		TextView costPriceView = ViewHolder.getView(convertView, R.id.cost_price_tv);
		TextView dzView=ViewHolder.getView(convertView, R.id.buy_num_tv);
		TextView errtxt=ViewHolder.getView(convertView, R.id.addition_item_attr);
		boolean is_zk_cpriceshow=false;
		// The strike-through flag is added to the view's paint, so it stays on reused rows; the
		// text is cleared next so that a row with no original price shows nothing.
		costPriceView.getPaint().setAntiAlias(true);//抗锯齿
		costPriceView.getPaint().setFlags(costPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线 
		costPriceView.setText("");
		// The colour is reset on every bind because rows are reused.
		ShopPriceView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
		
		TakeAwaySubEntity mSubEntity = subList.get(position);
		// An entry with goods_id 0 shows its price as given, with no quantity and no attribute
		// surcharges.
		if (mSubEntity.goods_id==0) {
			ShopPriceView.setText(curflag(""+mSubEntity.goods_price));
			dzView.setText("");
		}else{
			dzView.setText("×"+mSubEntity.goods_number);//数量
			List<TakeAwayAdditionalAttributes> attrlist=mSubEntity.additionalAttr;
			double doudainum=0;
			// Unit price plus each attribute surcharge: goods_price "10" with surcharges 2 and 1.5
			// gives 13.5, and with goods_number 2 the line shows 27.
			doudainum=Double.valueOf(mSubEntity.goods_price);
			if(attrlist!=null&&attrlist.size()>0){
				for (TakeAwayAdditionalAttributes mAttr : attrlist) {					
					doudainum=MathExtendUtil.add(doudainum, mAttr.getM());//价格
				}
				
			}
        	//中划线的新单价,折扣价
        	if(mSubEntity.prePrice>0&&mSubEntity.prePrice>Double.valueOf(mSubEntity.goods_price)){
        		// The original price is struck through only when prePrice is positive and above
        		// goods_price. With prePrice 12 and the surcharges above it reads (12 + 3.5) × 2 =
        		// 31. The flag set here is what lets setFlagText add a discount tag.
        		is_zk_cpriceshow=true;
        		double cpxj=mSubEntity.prePrice;
        		if(attrlist!=null&&attrlist.size()>0){
        			for (TakeAwayAdditionalAttributes mAttr : attrlist) {					
        				cpxj =MathExtendUtil.add(cpxj, mAttr.getM());//价格
        			}       				
				}      
        		costPriceView.setText(curflag(""+MathExtendUtil.multiply(mSubEntity.goods_number, cpxj)));
        	}
        	//现价			
			ShopPriceView.setText(curflag(""+MathExtendUtil.multiply(mSubEntity.goods_number, doudainum)));
		}
		// A gift tag takes priority over any discount tag, and a discount tag appears only when
		// the struck-through price above was shown.
		setFlagText(ShopNameView,mSubEntity.is_give, mSubEntity,is_zk_cpriceshow);
		
		//异常说明
		StringBuffer takeawayErr = TakeAwayShopUtils.getTakeawayErr(mSubEntity);
		// The error line is hidden when the built text is empty or only whitespace.
		if(!StringUtils.isNullWithTrim(takeawayErr.toString())){
			errtxt.setVisibility(View.VISIBLE);
			errtxt.setText(takeawayErr.toString());
		}else{
			errtxt.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**头部标志描述*/
	private void setFlagText(TextView textView,int is_zenpin,TakeAwaySubEntity mSubEntity,boolean is_zk_cpriceshow){

		// flagDrawable is a field, so it is cleared first; otherwise the previous row's image
		// would carry over to a row that has no tag.
		flagDrawable=null;//先置为空
		String flag=null;
		if(is_zenpin==1){//赠品
			flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
			flag = giveFlag;
		}else 
		  if(is_zk_cpriceshow){//打折商品
			// Discount and multi-buy share one image, while half-price and VIP each have their
			// own. Any other moreFlag leaves the row untagged even though its price is struck
			// through.
			if(mSubEntity.moreFlag ==TakeawayProductType.Discount.findByType() ||  mSubEntity.moreFlag ==TakeawayProductType.MoreBuy.findByType() ){//打折
				flagDrawable= mContext.getResources().getDrawable(R.drawable.takeaway_discount_flag_ic);
				flag = discountFlag;
			}else if(mSubEntity.moreFlag ==TakeawayProductType.HalfPrice.findByType() ){ //半价购
				flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_actegory_half_price_img);
				flag = discountFlag;
			}else if(mSubEntity.moreFlag ==TakeawayProductType.VipPrice.findByType() ){//vip价	
				flagDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_activi_vip_icon);
				flag = discountFlag;
			}
		}
		if(flagDrawable!=null)
			flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());//设置边界
		
		if(flagDrawable!=null){
			// The span covers exactly the placeholder characters; with "#give" it spans indexes 0
			// to 5, leaving the space and the name as plain text.
			SpannableString spannable = new SpannableString(flag + " " +mSubEntity.goods_name );
			VerticalImageSpan span = new VerticalImageSpan(flagDrawable);
			spannable.setSpan(span, 0, flag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spannable);
		}else{
			textView.setText(mSubEntity.goods_name);
		}
	}
	
	private String  curflag(String num){
		// Runs the number through the decimal-point helper and then adds the money symbol.
		CharSequence str=MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(num));
		return str.toString();
	}
	
	/**
	 * Joins each attribute as name:value followed by a tab; a null or empty list gives an empty
	 * string.
	 */
	private String getAttrStr(List<TakeawayCheckAttrNodeEntity> attrlist) {
		StringBuffer buffer=new StringBuffer();
		if(attrlist==null||attrlist.isEmpty()){
			return buffer.toString();
		}else{
			for (TakeawayCheckAttrNodeEntity takeawayCheckAttrNodeEntity : attrlist) {
				buffer.append(takeawayCheckAttrNodeEntity.getName()).append(":").append(takeawayCheckAttrNodeEntity.getValue()).append("\t");;
			}
			return buffer.toString();
		}
	}
}
