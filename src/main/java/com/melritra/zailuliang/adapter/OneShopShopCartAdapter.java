/*
 * Backs the shopping-cart ListView. Each row shows a product, an editable count, minus and plus
 * buttons, a buy-all-remaining checkbox and, in edit mode, a delete-selection checkbox. Each
 * recycled row has one UpdateEditextWatcher, and getView re-points it at the current bean on every
 * bind. Typing, the minus and plus buttons and the buy-all box therefore all end up writing the
 * clamped count into that bean's myCount. Each count change calls CartNumberChangeFace so the
 * owner can update totals. Toggling a row's selection flips bean.isCheck and reports it through
 * OnCheckInterface.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.oneshopping.OneShopMyCartListBean;

import java.util.List;

/**
 * Title:购物车的适配器
 * 
 */
public class OneShopShopCartAdapter extends BaseAdapter {

	/**
	 * Kept by reference and never null-checked; getCount calls size() on it directly, so a list
	 * must be passed to the constructor.
	 */
	private List<OneShopMyCartListBean> mShopMyCartList;
	private Context mContext;
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * Called without a null check from both the watcher and the plus/minus buttons, so it must be
	 * set before the user can change any count.
	 */
	private CartNumberChangeFace mCartNumberChageListener;
	/**
	 * When true, each row shows its selection checkbox, used for choosing items to delete.
	 */
	private boolean isOpenCheck;
	private LayoutInflater mInflater;
	private OnCheckInterface mCheckListener;
	
	public OneShopShopCartAdapter(Context context,List<OneShopMyCartListBean> list){
		this.mContext = context;
		this.mShopMyCartList = list;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setOpenCheck (boolean open){
		this.isOpenCheck = open;
		// Rebinds every visible row so the checkboxes appear or disappear right away.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mShopMyCartList.size();
	}

	@Override
	public Object getItem(int postion) {
		return mShopMyCartList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.oneshop_shopcart_item, parent, false);
			holder.mHeadIv = (ImageView) convertView.findViewById(R.id.orecord_head_iv);
			holder.mShopName = (TextView) convertView.findViewById(R.id.orecord_shop_name);
			holder.mAlreadyBuyNumber = (TextView) convertView.findViewById(R.id.already_buy_count);
			holder.mLeftCountNumber = (TextView) convertView.findViewById(R.id.left_count_number);
			holder.mCartReduceIv = (ImageView) convertView.findViewById(R.id.cart_reduce_iv);
			holder.mCartReduceEt = (EditText) convertView.findViewById(R.id.cart_reduce_et);
			holder.mCartAddIv = (ImageView) convertView.findViewById(R.id.cart_add_iv);
			holder.cartSelectTv = (TextView) convertView.findViewById(R.id.cart_select_status);
			holder.remdTv = convertView.findViewById(R.id.remd_tv);
			holder.cartSelectBox = (CheckBox) convertView.findViewById(R.id.cart_select_box);
			holder.checDeletekIv = (ImageView) convertView.findViewById(R.id.check_iv);
			// The watcher is made once per inflated row and kept in the EditText's tag, so
			// recycled rows reuse it instead of stacking a new watcher on each bind.
			UpdateEditextWatcher watcher = new UpdateEditextWatcher();
			holder.mCartReduceEt.addTextChangedListener(watcher);
			holder.mCartReduceEt.setTag(watcher);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final OneShopMyCartListBean mBean = mShopMyCartList.get(position);
		// The watcher is re-pointed at the current bean before setText below. The text change it
		// fires is then handled against this row's bean and not the one the view last showed.
		UpdateEditextWatcher watcher = (UpdateEditextWatcher) holder.mCartReduceEt.getTag();
		watcher.setmShopBean(mBean);
		// left_count, the slots still unsold, is the upper limit for this row.
		watcher.setMaxCount(mBean.left_count);
		watcher.setEditText(holder.mCartReduceEt);
		
		mImageLoader.display(holder.mHeadIv,mBean.prod_picture);
		holder.mShopName.setText(mBean.prod_name);
		// Bought count is total minus left, e.g. total_count 50 and left_count 12 show "已购买38人次".
		holder.mAlreadyBuyNumber.setText("已购买" + (mBean.total_count - mBean.left_count) + "人次");
		holder.mLeftCountNumber.setText(String.valueOf(mBean.left_count));
		holder.mCartReduceEt.setText(String.valueOf(mBean.myCount));
		// buy_count differing from planned_count means the server lowered the amount, so the
		// notice tells the user how many slots remain.
		if(mBean.buy_count != mBean.planned_count){
			holder.remdTv.setText("本期仅剩"+mBean.buy_count+"人次可参与,已自动为您调整");
			holder.remdTv.setVisibility(View.VISIBLE);
		}else {
			holder.remdTv.setVisibility(View.GONE);
		}

		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});

		// The per-user limit hint is shown only when a limit exists and the chosen count is not
		// already every remaining slot.
		if(mBean.max_count > 0 && mBean.left_count != mBean.myCount){
			holder.cartSelectTv.setVisibility(View.VISIBLE);
			holder.cartSelectTv.setText("最多购买"+mBean.max_count+"人次");
		}else {
			holder.cartSelectTv.setVisibility(View.GONE);
		}

		if (isOpenCheck){
			holder.checDeletekIv.setVisibility(View.VISIBLE);
			// A new listener is made on each bind so that it holds the current position and bean.
			holder.checDeletekIv.setOnClickListener(new OnSelectItemListener(position,mBean,holder.checDeletekIv));
		}else{
			holder.checDeletekIv.setVisibility(View.GONE);
		}
		// The icon follows bean.isCheck even when the checkbox is hidden, so it is already correct
		// when edit mode is turned on.
		if(mBean.isCheck) {
			holder.checDeletekIv.setImageResource(R.drawable.cs_checkbox_checked);
		}else {
			holder.checDeletekIv.setImageResource(R.drawable.cs_checkbox_normal);
		}
		// Checking the buy-all box writes left_count into the EditText, and the watcher then
		// clamps it and stores it.
		holder.cartSelectBox.setOnClickListener(new BaoWeiListener(mBean.left_count ,holder.mCartReduceEt));
		holder.mCartReduceIv.setOnClickListener(new UpdateNumberListener(false, mBean.left_count, holder.mCartReduceEt, mBean,position));
		holder.mCartAddIv.setOnClickListener(new UpdateNumberListener(true, mBean.left_count, holder.mCartReduceEt, mBean,position));

		return convertView;
	}
	
	private static class ViewHolder{
		ImageView mHeadIv;
		TextView mShopName;
		TextView mAlreadyBuyNumber;
		TextView mLeftCountNumber;
		ImageView mCartReduceIv;
		EditText mCartReduceEt;
		ImageView mCartAddIv;
		ImageView checDeletekIv;
		TextView cartSelectTv;//最多参与
		TextView remdTv;
		CheckBox cartSelectBox;//包尾check
	}
	
	/**
	 * Fills the count field with every remaining slot for the row.
	 */
	private class BaoWeiListener implements android.view.View.OnClickListener{
		private int maxNumber;
		private EditText mEditText;
		
		private BaoWeiListener(int maxCount,EditText editText){
			this.maxNumber = maxCount;
			this.mEditText = editText;
		}
		@Override
		public void onClick(View v) {
			mEditText.setText("" + maxNumber);
		}
		
	}
	
	/**
	 * Turns typed text into bean.myCount and keeps it within the smaller of max_count and
	 * left_count, where max_count 0 means no per-user limit.
	 */
	private class UpdateEditextWatcher implements TextWatcher{

		private int maxCount;
		private OneShopMyCartListBean mShopBean;
		private EditText mEidtText;
		private boolean isChange;
		
		public UpdateEditextWatcher(){
			
		}
		
		public void setmShopBean(OneShopMyCartListBean shopBean){
			this.mShopBean = shopBean;
		}
		
		public void setEditText(EditText editText){
			this.mEidtText = editText;
		}
		
		public void setMaxCount(int maxCount){
			this.maxCount = maxCount;
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			// A single typed character is not handled here, so one-digit counts are stored only by
			// the buttons or by getView's bind.
			if(arg0.length() > 1 && mShopBean != null){
				if(TextUtils.isEmpty(arg0.toString())){
					mShopBean.myCount = 1;
				}else{
					// Integer.valueOf throws NumberFormatException on text that is not an integer.
					int number = Integer.valueOf(arg0.toString());
					if(number == 0){
						this.mShopBean.myCount = 1;
						mEidtText.setText("1");
					}else{
						// Inside the limits, the typed number is stored as it is.
						if(mShopBean.max_count == 0 && number <= maxCount){
							mShopBean.myCount = number;
						}else if(mShopBean.max_count > 0 && number <= mShopBean.max_count && number <= maxCount){
							mShopBean.myCount = number;
						}else{
							// Out of range, the count is set to the tighter limit. With max_count
							// 5 and left_count 8, typing 12 stores 5 and rewrites the field to
							// "5". That rewrite enters this method again, and a one-character text
							// is skipped.
							if(mShopBean.max_count == 0){
								mShopBean.myCount = maxCount;
								mEidtText.setText(""+maxCount);
							}else{
								if(mShopBean.max_count > maxCount){
									mShopBean.myCount = maxCount;
									mEidtText.setText(""+maxCount);
								}else{
									mShopBean.myCount = mShopBean.max_count;
									mEidtText.setText(""+mShopBean.max_count);
								}
							}
						}
					}
				}
				// The owner is told after every handled edit, including ones that were clamped.
				mCartNumberChageListener.CartNumberChangeListener();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
		}
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
		}
		
	}
	
	/**
	 * 选择数
	 */
	private class UpdateNumberListener implements View.OnClickListener{

		private boolean isAdd;
		private int maxNumber;
		private EditText mNumberText;
		private OneShopMyCartListBean mShopBean;
		
		public UpdateNumberListener(boolean isAdd,int maxNumber,EditText numberEditText,OneShopMyCartListBean bean,int position){
			this.isAdd = isAdd;
			this.maxNumber = maxNumber;
			this.mNumberText = numberEditText;
			this.mShopBean = bean;
		}
		
		@Override
		public void onClick(View v) {
			// The current number is read from the field, not the bean, so it follows whatever the
			// user last typed.
			int number = Integer.parseInt(mNumberText.getText().toString().trim());
			if(isAdd){
				if(mShopBean.max_count == 0){
					if(number < maxNumber){
						number++;mShopBean.myCount = number;
					}
				}else{
					// The ceiling is the smaller of max_count and maxNumber. With max_count 3 and
					// left 10, the count stops at 3, and at the ceiling the click leaves the
					// number unchanged.
					if(mShopBean.max_count > maxNumber){
						if(number < maxNumber){
							number++;mShopBean.myCount = number;
						}
					}else{
						if(number < mShopBean.max_count){
							number++;mShopBean.myCount = number;
						}
					}
				}
			}else{
				// Decreasing stops at 1; a count is never lowered to zero from the button.
				if(number > 1){
					number--;mShopBean.myCount = number;
				}
			}
			// The owner is notified before the field is rewritten. That setText then also passes
			// through the row's watcher.
			mCartNumberChageListener.CartNumberChangeListener();
			mNumberText.setText(String.valueOf(number));
		}
		
	}

	/**
	 * Flips the row's selection and updates both the bean and the icon, so the list does not need
	 * a rebind.
	 */
	private class OnSelectItemListener implements View.OnClickListener {
		private int mPosition;
		private ImageView imgeView;
		private OneShopMyCartListBean bean;

		public OnSelectItemListener(int mPosition,OneShopMyCartListBean bean,ImageView imageView){
			this.mPosition = mPosition;
			this.bean = bean;
			this.imgeView = imageView;
		}
		@Override
		public void onClick(View v) {
			if (bean.isCheck){
				bean.isCheck = false;
				imgeView.setImageResource(R.drawable.cs_checkbox_normal);
				// The listener is optional; the bean and icon change even when none is set.
				if(mCheckListener != null){
					mCheckListener.OnCheckItemListener(mPosition,false);
				}
			}else {
				bean.isCheck = true;
				imgeView.setImageResource(R.drawable.cs_checkbox_checked);
				if(mCheckListener != null){
					mCheckListener.OnCheckItemListener(mPosition,true);
				}
			}
		}
	}
	
	public void setCartNumberChangeListener(CartNumberChangeFace changeFace){
		this.mCartNumberChageListener = changeFace;
	}
	
	public interface CartNumberChangeFace{
		public void CartNumberChangeListener();
	}

	/**
	 * 购物车条目选中状态接口
	 */
	public interface OnCheckInterface{
		public void OnCheckItemListener(int mPosition, boolean isChecked);
	}

	/**
	 * 设置条目选中状态监听
	 * @param listener
	 */
	public void setCheckListener(OnCheckInterface listener){
		this.mCheckListener = listener;
	}
}
