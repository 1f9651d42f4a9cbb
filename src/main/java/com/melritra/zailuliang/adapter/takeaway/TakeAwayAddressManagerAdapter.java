/*
 * Lists delivery addresses in a RecyclerView, greying out unusable ones and marking the checked
 * one. show fills each row from its TakeAwayAddressBean. controlDisplayMode picks the colours,
 * icons and the header shown before the unusable group. isShowSplitLine hides the divider after
 * the last row and before that header. Taps on the edit icon and on the whole row go to the two
 * AddListener callbacks, with the row's bean as the view tag.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressTagUtils;

import java.util.List;

/**
 * 外卖选择地址页面
 */

public class TakeAwayAddressManagerAdapter extends RecyclerView.Adapter<TakeAwayAddressManagerAdapter.ViewHolder> {
	private Context mContext;
	private List<TakeAwayAddressBean> mList;
	private LayoutInflater mInflater;
	private Drawable mDrawable;
	private AddListener mEditListener, mItemListener;

	public TakeAwayAddressManagerAdapter(Context context, List<TakeAwayAddressBean> list) {
		mContext = context;
		mList = list;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_takeaway_address_manager, parent, false);
		return new ViewHolder(view);
	}

	/**
	 * Ids are plain positions, so they change whenever rows are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		show(holder, position);
	}

	@Override
	public int getItemCount() {
		return mList != null ? mList.size() : 0;
	}

	/**
	 * As an inner class, its click handlers read mEditListener and mItemListener at tap time.
	 * Listeners set after holders exist still take effect, and a null listener simply ignores the
	 * tap.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_consignee)
		TextView mTvConsignee;
		@BindView(R.id.tv_consignee_phone)
		TextView mTvConsigneePhone;
		@BindView(R.id.tv_address_edit)
		ImageView mTvAddressEdit;
		@BindView(R.id.tv_address)
		TextView mTvAddress;
		@BindView(R.id.iv_use_this)
		ImageView mIvUseThis;
		@BindView(R.id.ll_info)
		LinearLayout ll_info;
		@BindView(R.id.root_Rl)
		LinearLayout mRoot_Rl;
		@BindView(R.id.v_dividing_line)
		View v_dividing_line;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);

			mTvAddressEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mEditListener != null) {
						mEditListener.addListener(v);
					}
				}
			});

			mRoot_Rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemListener != null) {
						mItemListener.addListener(v);
					}
				}
			});


		}

	}

	public void setEditAddressListener(AddListener addListener) {
		this.mEditListener = addListener;

	}

	public void setItemListener(AddListener addListener) {
		this.mItemListener = addListener;

	}

	private void show(ViewHolder holder, int position) {
		// A null list or null entry returns without touching the views, so the row keeps whatever
		// it last showed.
		TakeAwayAddressBean bean = mList == null ? null : mList.get(position);
		if (bean == null) {
			return;
		}
		holder.mTvConsignee.setText(bean.contact);
		holder.mTvConsigneePhone.setText(PhoneUtils.MobileNumFormat(bean.mobile));
		// Tagging both clickable views with the bean lets the AddListener callbacks recover the
		// address through v.getTag().
		holder.mTvAddressEdit.setTag(bean);
		holder.mRoot_Rl.setTag(bean);

		// TakeAwayAddressTagUtils builds the address text and then styles it. A null result is
		// shown as empty text.
		StringBuilder spannable = TakeAwayAddressTagUtils.getStringBuilder(bean);
		CharSequence charSequence = TakeAwayAddressTagUtils.getSpanable(mContext, bean, spannable);
		holder.mTvAddress.setText(charSequence == null ? "" : charSequence);
		controlDisplayMode(holder, bean);

		if (isShowSplitLine(position)) {
			holder.v_dividing_line.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps every row the same height whether or not its
			// divider shows.
			holder.v_dividing_line.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * checked chooses the checked or normal checkbox icon, and isunUseFirst shows ll_info, the
	 * header above the unusable group. isuse selects dark text, the first edit icon and a visible
	 * checkbox. Otherwise the row gets grey text, the second edit icon and an INVISIBLE checkbox.
	 */
	private void controlDisplayMode(ViewHolder holder, TakeAwayAddressBean bean) {
		if (bean == null) {
			return;
		}
		if (bean.checked) {
			holder.mIvUseThis.setImageResource(R.drawable.cs_checkbox_checked);
		} else {
			holder.mIvUseThis.setImageResource(R.drawable.cs_checkbox_normal);
		}
		if (bean.isunUseFirst) {
			holder.ll_info.setVisibility(View.VISIBLE);
		} else {
			holder.ll_info.setVisibility(View.GONE);
		}
		if (bean.isuse) {
			holder.mTvAddress.setTextColor(mContext.getResources().getColor(R.color.gray_23));
			holder.mTvConsignee.setTextColor(mContext.getResources().getColor(R.color.gray_23));
			holder.mTvConsigneePhone.setTextColor(mContext.getResources().getColor(R.color.gray_23));
			holder.mTvAddressEdit.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_address_edit));
			holder.mIvUseThis.setVisibility(View.VISIBLE);
		} else {
			holder.mTvAddress.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
			holder.mTvConsignee.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
			holder.mTvConsigneePhone.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
			holder.mTvAddressEdit.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_address_edit2));
			holder.mIvUseThis.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Checks only whether index position + 1 is flagged isunUseFirst, scanning the whole list on
	 * every call. Example: with five addresses where index 3 is flagged, positions 2 and 4 get no
	 * divider, while positions 0, 1 and 3 do.
	 */
	private boolean isShowSplitLine(int position) {
		if (mList == null) {
			return false;
		}
		//最后一个不画分割线
		if (position == mList.size() - 1) {
			return false;
		}
		//判断下个Item 是否有不可用类型头部 如果有则不画分割线
		for (int i = 0; i < mList.size(); i++) {
			TakeAwayAddressBean bean = mList.get(i);
			if (bean == null) {
				continue;
			}
			if (bean.isunUseFirst) {
				if (position + 1 == i) {
					return false;
				}
			}
		}
		return true;
	}


	/**
	 * One callback type serves both edit-icon and whole-row taps. The view passed in carries the
	 * address bean as its tag.
	 */
	public interface AddListener {
		void addListener(View v);
	}

}
