/*
 * ListView adapter for a province popup list that shows each province's name. Rows are reused with
 * a holder stored as the view's tag. It also holds a selected province id, which refreshDataInfo
 * replaces before asking the list to redraw.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ProviceBean;

import java.util.List;

/**
 * @Title: ProviceList
 * @Package com.melritra.zailuliang.adapter
 * @Description: 省份
 */
public class ProviceLocationAdapter extends BaseAdapter {
	private Context mContext;
	private List<ProviceBean> proviceList;
	private int proviceSelectId;

	public ProviceLocationAdapter(Context context, List<ProviceBean> proviceList, int proviceSelectId) {
		this.mContext = context;
		this.proviceList = proviceList;
		this.proviceSelectId = proviceSelectId;
	}

	/**
	 * Stores the new id, then notifyDataSetChanged makes the list rebind every visible row.
	 */
	public void refreshDataInfo(int proviceSelectId) {
		this.proviceSelectId = proviceSelectId;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must not be null, as its size is read directly.
		return proviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return proviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated once and its child views are cached in a holder kept as the tag. A
		// recycled row takes the holder back from its tag and skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_provice_list_popwindow, parent, false);
			holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.proviceLayout);
			holder.setInfoText = (TextView) convertView.findViewById(R.id.setInfoText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setInfoText.setText(proviceList.get(position).getName());
		return convertView;
	}


	private class ViewHolder {
		private RelativeLayout relativeLayout;
		private TextView setInfoText;
	}
}
