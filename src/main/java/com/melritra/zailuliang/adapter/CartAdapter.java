/*
 * Feeds a two-level expandable shopping-cart list in which each group is a shop (EbShopCartBean)
 * and each child is one cart line (EbShopCartDetailBean), read from the list given to the
 * constructor and changed in place. Tapping a line's or a shop's check area flips the beans' check
 * flags, recomputes the other level, calls notifyDataSetChanged and then reports to the listeners,
 * so setListener must have been called before the user taps. The quantity buttons never change the
 * count themselves; they pass the new value to OnChildrenNumberListener. setClickStatus(1) turns
 * on edit mode, in which sold-out or off-shelf lines cannot be checked and are forced unchecked on
 * every bind.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.ebusiness.EbShopCartBean;
import com.melritra.zailuliang.data.ebusiness.EbShopCartDetailBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;

import java.util.List;

/**
 * @Description 购物车适配器
 */
public class CartAdapter extends BaseExpandableListAdapter {
	/**
	 * Shared with the caller and changed in place: check and oversell flags are written into these
	 * beans by binding and by click handlers.
	 */
	private List<EbShopCartBean> mCartList;
	private Context mContext;
	private LayoutInflater mInflater;
	private final BitmapManager mImageloader = BitmapManager.get();
	public OnGroupCheckListener mOnGroupCheckListener; // 选店的接口回调
	/**
	 * Gets taps on the shop name, while mOnGroupCheckListener gets toggles of the shop's check
	 * box.
	 */
	public OnGroupCheckListener mGroupItemListener;
	public OnChildrenListener mOnChildrenListener; // 选单品，相关的接口回调
	public GroupChildItemClickListener mChildItemListener; // 商品条目的回调
	public OnChildrenNumberListener mOnChildrenNumberListener;
	public CartNumberListener mCartNumberListener;
	/**
	 * Read by both view builders and every check handler; setClickStatus only stores it, so rows
	 * show the new mode only after the list is rebound.
	 */
	private int mStatus; // 单点编辑的状态，0代表正常状态，1代表编辑状态

	/**
	 * 设置不同的购物车状态，编辑的时候将售完的item不选中
	 * 
	 * @param status
	 *            0代表正常状态，1代表编辑状态
	 */
	public void setClickStatus(int status) {
		this.mStatus = status;
	}

	public CartAdapter(Context context, List<EbShopCartBean> cartList) {
		mContext = context;
		mCartList = cartList;

		mInflater = LayoutInflater.from(context);
	}

	public void setGroupChildItemListener(
			GroupChildItemClickListener childItemListener,
			OnGroupCheckListener groupItemListener) {
		mChildItemListener = childItemListener;
		mGroupItemListener = groupItemListener;
	}

	public void setListener(OnGroupCheckListener groupCheckListener,
			OnChildrenListener childrenListener,
			OnChildrenNumberListener childrenNumberListener,
			CartNumberListener cartNumberListener) {
		mOnGroupCheckListener = groupCheckListener;
		mOnChildrenListener = childrenListener;
		mOnChildrenNumberListener = childrenNumberListener;
		mCartNumberListener = cartNumberListener;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount, this assumes the shop's line list is non-null.
		return mCartList.get(groupPosition).getCartlist().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so they change when lines are removed or reordered.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		childViewHolder holder;

		final EbShopCartDetailBean cartOrder = mCartList.get(groupPosition)
				.getCartlist().get(childPosition);
		// Rows are recycled, so every view state below must be set on each bind, not only when the
		// row is first inflated.
		if (convertView == null) {
			holder = new childViewHolder();
			convertView = mInflater.inflate(R.layout.csl_cart_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.cart_title);
			holder.goodAttr = (TextView) convertView
					.findViewById(R.id.cart_good_attr);
			holder.price = (TextView) convertView.findViewById(R.id.cart_price);
			holder.number = (TextView) convertView
					.findViewById(R.id.cart_number);
			holder.shopNumTv = (TextView) convertView
					.findViewById(R.id.shop_num_tv);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_image);
			holder.add = (ImageView) convertView
					.findViewById(R.id.cart_number_add);
			holder.sub = (ImageView) convertView
					.findViewById(R.id.cart_number_sub);

			holder.check = (CheckBox) convertView.findViewById(R.id.check);

			holder.sendtype_flag = (TextView) convertView
					.findViewById(R.id.sendtype_flag);

			holder.checkLayout = (RelativeLayout) convertView
					.findViewById(R.id.checkLayout);

			holder.amountLl = convertView.findViewById(R.id.amount_ll);

			holder.cartNumber1 = convertView.findViewById(R.id.cart_number_1);

			holder.statusTv = (TextView) convertView
					.findViewById(R.id.status_tv);

			convertView.setTag(holder);
		} else {
			holder = (childViewHolder) convertView.getTag();
		}
		// 进行店铺合计，如果是最后一个元素才显示
		if (isLastChild) {
			holder.shopNumTv.setVisibility(View.VISIBLE);
			EbShopCartBean cartBean = mCartList.get(groupPosition);
			int num = 0;
			List<EbShopCartDetailBean> cartlist = mCartList.get(groupPosition)
					.getCartlist();

			for (EbShopCartDetailBean eb : cartlist) {

				num += eb.getGoods_number();

			}
			holder.shopNumTv.setText("共计" + num + "件商品");

			// The oversell flag is set in getGroupView, so the total's grey colour depends on the
			// group row having been bound first.
			if (cartBean.isOversell()) {
				cartBean.setOversell(true);
				holder.shopNumTv.setTextColor(mContext.getResources().getColor(
						R.color.base_txt_three_color));
			} else {
				holder.shopNumTv.setTextColor(mContext.getResources().getColor(
						R.color.base_txt_one_color));
			}

		} else {
			holder.shopNumTv.setVisibility(View.GONE);
		}

		// 设置商品选项限制
		holder.cartNumber1.setVisibility(View.GONE);
		// A line can be bought only with goods_status 1 and stock that isSoldOut accepts; with
		// limit_num 1 the fixed-quantity view replaces the plus/minus controls.
		if (cartOrder.getGoods_status() == 1 && !isSoldOut(cartOrder.getOnhand())) {
			if (cartOrder.getLimit_num() == 1) {
				holder.cartNumber1.setVisibility(View.VISIBLE);
				holder.amountLl.setVisibility(View.GONE);
				holder.statusTv.setVisibility(View.GONE);
			} else {
				holder.amountLl.setVisibility(View.VISIBLE);
				holder.statusTv.setVisibility(View.GONE);
			}
			// 正常状态
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.base_txt_one_color));
		} else {
			// Either sold-out case (status 5 or no stock) is labelled sold out; any other
			// unavailable status is labelled off-shelf.
			if (cartOrder.getGoods_status() == 5 || isSoldOut(cartOrder.getOnhand())) {//已售完
				holder.amountLl.setVisibility(View.GONE);
				holder.statusTv.setVisibility(View.VISIBLE);
				holder.statusTv.setText("已售罄");
			} else {//已下架
				holder.amountLl.setVisibility(View.GONE);
				holder.statusTv.setVisibility(View.VISIBLE);
				holder.statusTv.setText("已下架");

			}
			holder.title.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));

		}

		holder.title.setText(cartOrder.getGoods_name());// 菜名
		// Builds "one; two" only when the first attribute name is present, e.g. "Red; XL"; a
		// second name alone is not shown.
		StringBuffer attrBuffer = new StringBuffer();
		EbProdAttrEntity attrEntity = cartOrder.getGoods_attr();
		if (attrEntity != null) {
			if (!StringUtils.isNullWithTrim(attrEntity.getOneName())) {
				attrBuffer.append(attrEntity.getOneName());
				if (!StringUtils.isNullWithTrim(attrEntity.getTwoName())) {
					attrBuffer.append("; ").append(attrEntity.getTwoName());
				}
			}
		}

		if (!StringUtils.isEmpty(attrBuffer)) {
			holder.goodAttr.setText(attrBuffer);// 属性1,属性2
			holder.goodAttr.setVisibility(View.VISIBLE);
		} else {
			holder.goodAttr.setText("");
			// INVISIBLE rather than GONE keeps the row height the same whether or not attributes
			// exist.
			holder.goodAttr.setVisibility(View.INVISIBLE);
		}

		holder.price.setText(MoneysymbolUtils.getComponMoneysybolValue(cartOrder.getGoods_price())); // 设置文本
		mImageloader.display(holder.icon, cartOrder.getPicture());
		// In edit mode an unavailable line is unchecked in the bean as well as on screen, so the
		// group-level checks see it as unchecked.
		if (mStatus == 1
				&& (isSoldOut(cartOrder.getOnhand()) || cartOrder.getGoods_status() != 1)) {
			cartOrder.setCheck(false);
			holder.check.setChecked(false);
		} else {
			holder.check.setChecked(cartOrder.isCheck());
		}

		// Listeners are set again on each bind so that the captured cartOrder and groupPosition
		// match the bean now shown in this recycled row.
		holder.checkLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Mirrors the binding rule above: in edit mode an unavailable line ignores taps.
				if (mStatus == 1
						&& (isSoldOut(cartOrder.getOnhand()) || cartOrder
								.getGoods_status() != 1)) {
					return;
				}

				cartOrder.setCheck(!cartOrder.isCheck());
				// 单品全部选中时选中店铺
				EbShopCartBean mGroup = mCartList.get(groupPosition);
				List<EbShopCartDetailBean> cartlist = mGroup.getCartlist();

				// The shop is checked only when every line is checked. In edit mode a sold-out or
				// off-shelf unchecked line is ignored, but any other unchecked line still blocks it.
				boolean flag = true;
				if (cartlist != null) {
					for (EbShopCartDetailBean item : cartlist) {
						if (mStatus == 1) {
							if (!item.isCheck() && !isSoldOut(item.getOnhand())
									&& item.getGoods_status() == 1) {
								flag = false;
								break;
							}
						} else {
							if (!item.isCheck()) {
								flag = false;
								break;
							}
						}

					}
				}
				mGroup.setCheck(flag);// 如果都选中则设置为选中,否则这设置为非选中状态
				// The list redraws with the recomputed shop flag before mOnChildrenListener is
				// told, so the listener sees beans already updated.
				notifyDataSetChanged();
				// 调用接口函数
				mOnChildrenListener.childCheck(mGroup, cartOrder);

			}
		});

		holder.icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mChildItemListener != null) {
					mChildItemListener.onChildItemListener(
							mCartList.get(groupPosition), cartOrder);
				}
			}
		});
		holder.title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mChildItemListener != null) {
					mChildItemListener.onChildItemListener(
							mCartList.get(groupPosition), cartOrder);
				}
			}
		});
		holder.goodAttr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mChildItemListener != null) {
					mChildItemListener.onChildItemListener(
							mCartList.get(groupPosition), cartOrder);
				}

			}
		});

		// The bean is stored on the view so the click handler reads the line shown now, not one
		// from an earlier bind.
		holder.number.setTag(cartOrder);// 设置份量
		holder.number.setText(cartOrder.getGoods_number() + "");
		holder.number.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EbShopCartDetailBean item = (EbShopCartDetailBean) v.getTag();
				mCartNumberListener.cartNumber(item);// 调用接口返回操作
			}
		});

		// Stores the quantity TextView under R.id.selected_view so the click can move focus to it
		// after asking for the change.
		holder.add.setTag(R.id.selected_view, holder.number);
		holder.add.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				TextView num = (TextView) view.getTag(R.id.selected_view);
				int ebGoodsGroupBuyNumber;
				// Bit 8 of buy_type picks the group-buy check, which also takes buy_num and the
				// la/ba/lo/bo values; otherwise only stock and limit_num are passed.
				if ((cartOrder.getBuy_type() & 8) == 8) {
					ebGoodsGroupBuyNumber = NumberDisplyFormat.getEbGoodsGroupBuyNumber(mContext,
							(cartOrder.getGoods_number() + 1),
							cartOrder.getOnhand(), cartOrder.getLimit_num(),
							cartOrder.getBuy_num(), cartOrder.getLa(),
							cartOrder.getBa(), cartOrder.getLo(),
							cartOrder.getBo());
				} else {
					ebGoodsGroupBuyNumber = NumberDisplyFormat.getEbGoodsNumber(mContext,
							(cartOrder.getGoods_number() + 1),
							cartOrder.getOnhand(), cartOrder.getLimit_num());
				}
				// The update is sent only if the check returns exactly the requested value, e.g.
				// quantity 3 asks for 4 and is sent only when 4 comes back; any other result sends
				// nothing.
				if (ebGoodsGroupBuyNumber == (cartOrder.getGoods_number() + 1)) {
					mOnChildrenNumberListener.childUpdate(cartOrder,
							ebGoodsGroupBuyNumber);
				}
				num.requestFocus();
			}
		});

		// The minus icon shows its disabled image at quantity 1 or less, matching the early return
		// in the click handler below.
		if (cartOrder.getGoods_number() <= 1) {
			holder.sub.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.cart_itme_no_subtraction));
		} else {
			holder.sub.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.cart_itme_subtraction));
		}

		holder.sub.setTag(R.id.selected_view, holder.number);
		holder.sub.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				TextView num = (TextView) view.getTag(R.id.selected_view);
				// Quantity never goes below 1 from this button, e.g. 2 asks for 1 and 1 sends
				// nothing.
				if (cartOrder.getGoods_number() <= 1) {
					return;
				}
				mOnChildrenNumberListener.childUpdate(cartOrder,
						(cartOrder.getGoods_number() - 1));

				num.requestFocus();
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A shop with a null line list is treated as having no children.
		return mCartList.get(groupPosition).getCartlist() == null ? 0
				: mCartList.get(groupPosition).getCartlist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mCartList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mCartList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ParentViewHolder holder;
		final EbShopCartBean mCartBean = mCartList.get(groupPosition);
		if (convertView == null) {
			holder = new ParentViewHolder();
			convertView = mInflater.inflate(R.layout.csl_shop_parent_item, null);
			holder.cart_shop = (TextView) convertView
					.findViewById(R.id.cart_shop);
			holder.tv_get_coupon = (TextView) convertView
					.findViewById(R.id.tv_get_coupon);
			holder.check = (CheckBox) convertView.findViewById(R.id.check);
			holder.checkLayout = (RelativeLayout) convertView
					.findViewById(R.id.checkLayout);
			holder.closeShopTv = (TextView) convertView
					.findViewById(R.id.close_shop_tv);
			convertView.setTag(holder);
		} else {
			holder = (ParentViewHolder) convertView.getTag();
		}

		// A new coupon listener is made on each bind so the shop id it sends matches the shop
		// shown in this recycled row.
		if (mCartBean.getIs_coupon() == 1) {
			holder.tv_get_coupon.setVisibility(View.VISIBLE);
			holder.tv_get_coupon
					.setOnClickListener(new OnGetCouponClickListenerImpl(mCartBean
							.getShopId()));
		} else {
			holder.tv_get_coupon.setVisibility(View.GONE);
		}

		// 优选的店铺则单独显示
		if("0".equals(mCartBean.getShopId())){
			holder.cart_shop.setText(mContext.getString(R.string.optimization_main_title));
		}else{
			holder.cart_shop.setText(mCartBean.getShopName());
		}
		
		if (mCartBean.getIsClose() == 1) {
			holder.closeShopTv.setVisibility(View.VISIBLE);
		} else {
			holder.closeShopTv.setVisibility(View.GONE);
		}

		// 根据商店里面商品库存是否为零设置此项是否为置灰
		List<EbShopCartDetailBean> cartlist = mCartBean.getCartlist();
		// Starts true and turns false when any line is both in stock and status 1, so a null or
		// empty list, or one where every line is sold out or off-shelf, marks the shop as
		// oversold.
		boolean isOversell = true;

		for (int i = 0; cartlist != null && i < cartlist.size(); i++) {
			if (!isSoldOut(cartlist.get(i).getOnhand())
					&& cartlist.get(i).getGoods_status() == 1) {
				isOversell = false;
			}
		}
		// 根据是否可以选择设置店名的字体颜色
		if (isOversell) {
			// 此店全部售空的话，则不让点击或者选择
			mCartBean.setOversell(true);

			holder.cart_shop.setTextColor(mContext.getResources().getColor(
					R.color.base_txt_three_color));
			holder.tv_get_coupon.setTextColor(mContext.getResources().getColor(
					R.color.base_txt_three_color));
			
			//领券图标不可用
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_get_coupon_gray);
	        // 这一步必须要做,否则不会显示.
	        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
	        holder.tv_get_coupon.setCompoundDrawables(drawable, null, null, null);
					
			// This must come after setOnClickListener above, which makes the view clickable again.
			holder.tv_get_coupon.setClickable(false);
		} else {
			// 正常状态
			holder.cart_shop.setTextColor(mContext.getResources().getColor(
					R.color.base_txt_one_color));
			holder.tv_get_coupon.setTextColor(mContext.getResources().getColor(
					R.color.base_txt_one_color));
			
			//领券 图标可用
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_get_coupon_black);
	        // 这一步必须要做,否则不会显示.
	        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
	        holder.tv_get_coupon.setCompoundDrawables(drawable, null, null, null);
			
			holder.tv_get_coupon.setClickable(true);
		}

		// 设置check按钮的状态
		if (mStatus == 1 && mCartBean.isOversell()) {
			mCartBean.setCheck(false);
			holder.check.setChecked(false);
		} else {
			holder.check.setChecked(mCartBean.isCheck());
		}
		// The shop bean is read back from the view's tag when it is clicked, not from the loop
		// variable.
		holder.cart_shop.setTag(R.id.selected_item, mCartBean);
		holder.cart_shop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mGroupItemListener != null) {
					mGroupItemListener
							.gourpCheck((EbShopCartBean) (arg0
									.getTag(R.id.selected_item)));
				}
			}
		});

		holder.checkLayout.setTag(R.id.selected_item, mCartBean);
		holder.checkLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				EbShopCartBean item = (EbShopCartBean) (arg0
						.getTag(R.id.selected_item));
				// In edit mode an oversold shop ignores taps, just as its lines do.
				if (mStatus == 1 && item.isOversell()) {
					return;
				}
				item.setCheck(!item.isCheck());
				List<EbShopCartDetailBean> cartlist = item.getCartlist();
				if (cartlist != null) {
					// The new shop state is copied to each line; in edit mode unavailable lines
					// are skipped and keep their current flag.
					for (EbShopCartDetailBean detail : cartlist) {
						// 编辑状态下跳过售罄或下架的商品
						if (mStatus == 1
								&& (isSoldOut(detail.getOnhand()) || detail
										.getGoods_status() != 1)) {
							continue;
						}
						detail.setCheck(item.isCheck());
					}
				}
				// Redraw first so that mOnGroupCheckListener sees lines that already carry the new
				// check state.
				notifyDataSetChanged();
				// 调用接口函数
				mOnGroupCheckListener.gourpCheck(item);

			}
		});

		return convertView;
	}

	/**
	 * 领取优惠券
	 */
	private final class OnGetCouponClickListenerImpl implements OnClickListener {
		String shopId;

		public OnGetCouponClickListenerImpl(String shopId) {
			this.shopId = shopId;
		}

		@Override
		public void onClick(View v) {
			if (moreCouponClickListener != null) {
				moreCouponClickListener.getCoupon(shopId);
			}
		}
	}

	private OnShowMoreCouponClickListener moreCouponClickListener;

	public void setMoreCouponClickListener(
			OnShowMoreCouponClickListener moreCouponClickListener) {
		this.moreCouponClickListener = moreCouponClickListener;
	}

	public interface OnShowMoreCouponClickListener {
		public void getCoupon(String shopId);
	}

	/**
	 * 
	 * 判断商品是否为售罄
	 * 
	 */
	public boolean isSoldOut(int onhand) {
		if (onhand == -1 || onhand >= 1) {
			return false;
		}
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private static class ParentViewHolder {
		View itemView;
		TextView cart_shop;
		TextView tv_get_coupon;
		CheckBox check;
		RelativeLayout checkLayout;
		TextView closeShopTv;
	}

	private static class childViewHolder {
		TextView title;
		TextView goodAttr;
		TextView price;
		TextView number;
		TextView shop;
		ImageView icon;
		ImageView add;
		ImageView sub;
		TextView sendtype_flag;
		CheckBox check;
		RelativeLayout checkLayout;
		TextView shopNumTv;
		View amountLl;
		View cartNumber1;

		TextView statusTv;
	}

	public interface OnGroupCheckListener {
		void gourpCheck(EbShopCartBean checkItem);

	}

	public interface OnChildrenNumberListener {
		/**
		 * The int passed is the requested new quantity for the line, not a list position.
		 */
		void childUpdate(EbShopCartDetailBean checkItem, int position);

	}

	public interface OnChildrenListener {
		void childCheck(EbShopCartBean mGroup, EbShopCartDetailBean checkItem);

	}

	public interface GroupChildItemClickListener {
		void onChildItemListener(EbShopCartBean mGroup,
				EbShopCartDetailBean checkItem);
	}

	public interface CartNumberListener {
		void cartNumber(EbShopCartDetailBean checkItem);
	}
}
