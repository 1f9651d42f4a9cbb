/*
 * Fills one ListView row per ordered item in the pay-details dialog with its name, an x-prefixed
 * quantity and an optional extra-attribute line. Rows are reused through convertView, and their
 * views are fetched with ViewHolder.getView on every call.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayCheckAttrNodeEntity;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class TakeAwayPayItemDialogAdapter extends BaseAdapter {

	private Context  			mContext;
	private List<TakeAwaySubEntity> 	mTakeSubList;
	private TakeAwaySubEntity 			mEntity;

	public TakeAwayPayItemDialogAdapter(Context context, List<TakeAwaySubEntity> mTakeSubList) {
		this.mContext		= context;
		this.mTakeSubList	= mTakeSubList;
	}
	@Override
	public int getCount() {
		return mTakeSubList == null ? 0 : mTakeSubList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the list entry; callers that want the
		// entity must read the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means the row root's layout parameters from XML are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_pay_details_dialog, null);
		}

		TextView buyNumTv			= (TextView) ViewHolder.getView(convertView, R.id.buy_num_tv);
		TextView nameTv 			= (TextView) ViewHolder.getView(convertView, R.id.name_tv);
		TextView attrTv 			= (TextView) ViewHolder.getView(convertView, R.id.attr_tv);
		TextView additionAttrTv 	= (TextView) ViewHolder.getView(convertView, R.id.addition_attr_tv);

		// mEntity holds only the entry of the most recent getView call.
		mEntity = mTakeSubList.get(position);

		nameTv.setText(mEntity.goods_name);
		buyNumTv.setText("x" + mEntity.goods_number);

		// The attribute line is always hidden. The extra line is hidden first and shown again only
		// when getTakeawayErr returns non-blank text.
		attrTv.setVisibility(View.GONE);
		additionAttrTv.setVisibility(View.GONE);

		StringBuffer addition_attr = TakeAwayShopUtils.getTakeawayErr(mEntity);
		if (!StringUtils.isNullWithTrim(addition_attr.toString())) {
			additionAttrTv.setVisibility(View.VISIBLE);
			additionAttrTv.setText(addition_attr.toString());
		} else {
			additionAttrTv.setVisibility(View.GONE);
		}

		return convertView;
	}



	/**
	 * Same format as in the order detail adapter: name:value plus a tab for each node, and empty
	 * for a null or empty list.
	 */
	private String getAttrStr(List<TakeawayCheckAttrNodeEntity> checkAttrList) {
		StringBuffer name = new StringBuffer();
		if (null != checkAttrList && !checkAttrList.isEmpty()) {
			for (TakeawayCheckAttrNodeEntity node : checkAttrList) {
				name.append(node.getName()).append(":").append(node.getValue()).append("\t");
			}
		}
		return name.toString();
	}
}
