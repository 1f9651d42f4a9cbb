/*
 * Shows the goods of one OrderBean in a ListView: image, quantity, points price, attributes and a
 * title that may start with a "gift" icon. The context is not passed in; it is taken from the
 * parent the first time a row is inflated, and drawables and the comment click use it later. The
 * comment button is shown only for finished, paid orders whose item has not been commented on. Its
 * listener launches EvaluateOrderActivity with the whole order and that sub item.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.EvaluateOrderActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.find.FindProdShopCarAttrNodeEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/** 订单明细适配器
* @ClassName: OrderListItemAdapter 
*  */
public class OrderListItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderBean.Sub> mSubList;
    private OrderBean mOrderBean;
	/**
	 * The points label, read once when the adapter is built, is added after each price.
	 */
	private String jiFenName= ConfigTypeUtils.getLabelJIfenType();
	/**
	 * Placeholder text put at the front of gift titles, then drawn over by an image span so the
	 * text itself does not show.
	 */
	private final String GIVE_FLAG="[give]";
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * orderBean must not be null; its sub list may be, and then the list shows no rows.
	 */
	public OrderListItemAdapter(OrderBean orderBean) {
		this.mSubList=orderBean.sub;
		this.mOrderBean=orderBean;
	}

	@Override public int getCount() {
		return mSubList == null ? 0 : mSubList.size();
	}

	/**
	 * This returns the position, not the sub item; getItemId does the same.
	 */
	@Override public Object getItem(int position) {
		return position;
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null) {
			// mContext is set only here, so the first getView call must be with a null
			// convertView, which is the case for a new list.
			mContext = parent.getContext();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_item_buy_shop_info, parent, false);
		}

		ImageView shopIconIV = ViewHolder.getView(convertView, R.id.iv_shop_head);
		TextView buyNumberTV = ViewHolder.getView(convertView, R.id.tv_buy_number);
		TextView shopTitleTV = ViewHolder.getView(convertView, R.id.tv_shop_title);
		TextView attribute = ViewHolder.getView(convertView,R.id.tv_attribute);
		TextView shopPriceTV = ViewHolder.getView(convertView, R.id.tv_price);
		ImageView shopEaluateIV = ViewHolder.getView(convertView, R.id.iv_discuss);

        final OrderBean.Sub sub = mSubList.get(position);
		// When freeBuy is 1 the quantity is hidden; any other value shows it, for example "x2".
		if(mOrderBean.freeBuy == 1){
			buyNumberTV.setVisibility(View.GONE);
		}else{
			buyNumberTV.setVisibility(View.VISIBLE);
			buyNumberTV.setText("x" + sub.goods_number);
		}
		mImageLoader.display(shopIconIV, sub.picture1);

		String preStr = "";
		// A blank pre_price, or one that parses to 0 or less, adds nothing; "5.5" adds "+5.5元". A
		// non-numeric value makes parseFloat throw.
		if(!StringUtils.isNullWithTrim(sub.pre_price) && Float.parseFloat(sub.pre_price) > 0){
			preStr = "+"+sub.pre_price + "元";
		}

        // For example, jfcount 100 with pre_price "5.5" shows 100, then the points label, then
        // "+5.5元".
        shopPriceTV.setText(sub.jfcount+jiFenName + preStr);
		// The comment button needs three checks at once: the item is not yet commented (is_cmt 0),
		// the order status is 6, and the order is not a free buy.
		if(sub.is_cmt == 0 && mOrderBean.order_status==6 && mOrderBean.freeBuy==0) {
			shopEaluateIV.setVisibility(View.VISIBLE);
		}else{
			shopEaluateIV.setVisibility(View.GONE);
		}
		// The ready-made attribute string is used first, then the name/value list; if both are
		// missing the text is cleared so a recycled row shows no old attributes.
		if(!StringUtils.isNullWithTrim(sub.goodsAttrStr)){
			attribute.setText(sub.goodsAttrStr);
		}else if(sub.goods_attr!=null){
			StringBuilder attr = new StringBuilder();
			List<FindProdShopCarAttrNodeEntity> attrList = sub.goods_attr;
			if(attrList!=null && attrList.size() > 0){
				for (FindProdShopCarAttrNodeEntity entity : attrList){
					// Each pair becomes "name:value" followed by a tab; for example, a Color/Red
					// pair and a Size/L pair give "Color:Red\tSize:L\t".
					attr.append(entity.getName()).append(":").append(entity.getValue()).append("\t");
				}
			}
			attribute.setText(attr.toString());
		}else{
			attribute.setText("");
		}
		StringBuilder shopText = new StringBuilder();
		// Any non-zero is_give counts as a gift and puts the placeholder and a space before the
		// name.
		if(sub.is_give!=0)
		{
			shopText.append(GIVE_FLAG);
			shopText.append(" ");
		}
		shopText.append(sub.goods_name);
		SpannableString spannableShopTitle = new SpannableString(shopText);
		// indexOf returns -1 when there is no placeholder, so the start >= 0 check below leaves
		// plain titles without a span.
		int start=shopText.indexOf(GIVE_FLAG);
		int end=start+GIVE_FLAG.length();
		Drawable d = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
		// The icon is scaled to 13 dp square and set on the span, which aligns it with the text.
		int size= DensityUtils.dip2px(mContext,13);
		d.setBounds(0,0,size,size);
		VerticalImageSpan span = new VerticalImageSpan(d);
		if(start>=0) {
			spannableShopTitle.setSpan(span, start, end, 1);
		}
		shopTitleTV.setText(spannableShopTitle);

		// 商品评论  增加点击响应事件
		shopEaluateIV.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {
				EvaluateOrderActivity.launchActivity(mContext,mOrderBean,sub);
			}
		});
		return convertView;
	}
}
