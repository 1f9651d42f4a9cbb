/*
 * Supplies rows for an AdapterView menu, each built from an OMenuItem: an icon, a name and a
 * message badge shown when the item has a positive message count. Icon width and height come from
 * the screen width once in the constructor, so every row uses the same square icon size. Rows are
 * recycled through a ViewHolder stored in the row's tag, so getView must reset every view it
 * touches.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

	private Context mContext;
	private List<OMenuItem> itemList;
	private final int mItemImgWidth;

	public MenuAdapter(Context mContext, List<OMenuItem> itemList) {
		this.mContext = mContext;
		this.itemList = itemList;
		int itemImgPadding = DensityUtils.dip2px(mContext, 20);
		// Fits five icons across the screen: with a 1080px screen and 20dp = 60px, (1080 - 60) / 5
		// = 204, minus 60 gives 144px per side.
		mItemImgWidth = (int) ((DensityUtils.getScreenW(mContext) - itemImgPadding) / 5f) - itemImgPadding;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows; getItem and getView index the list directly, so it must be
		// non-null whenever count is above zero.
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public OMenuItem getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.topnav_menu_list_item, null);
			holder.menuIcon = (ImageView) convertView.findViewById(R.id.menu_icon);
			holder.menuNameTV = (TextView) convertView.findViewById(R.id.menu_name);
			holder.msgBtn = (ImageView) convertView.findViewById(R.id.menu_msgnumber);

			// 设置图标宽高
			holder.menuIcon.getLayoutParams().width = mItemImgWidth;
			// Size is set only when the row is first inflated; recycled rows keep it, since
			// mItemImgWidth never changes.
			holder.menuIcon.getLayoutParams().height = mItemImgWidth;

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OMenuItem item = itemList.get(position);
		// Both branches set visibility, because a recycled row may carry the badge state of
		// another item.
		if (item.getMsgNumber() > 0) {
			holder.msgBtn.setVisibility(View.VISIBLE);
		} else {
			holder.msgBtn.setVisibility(View.GONE);
		}
		holder.menuNameTV.setText(item.getName());
		// When resId is 0 or less the icon is cleared, so a recycled row shows no image.
		if (item.getResId() > 0) {
			// Collected items named as the cancel-favourite or cancel-follow label get a fixed
			// drawable in place of their own resId; the name must match the literal text exactly.
			if (item.getCollect()==1&&item.getName().equals("取消收藏")) {
                holder.menuIcon.setImageResource(R.drawable.eject_collection_collection);
            }else  if (item.getCollect()==1&&item.getName().equals("取消关注")) {
				holder.menuIcon.setImageResource(R.drawable.eject_ugz);
			}else {
				holder.menuIcon.setImageResource(item.getResId());
			}
		} else {
			holder.menuIcon.setImageDrawable(null);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView menuIcon;
		TextView menuNameTV;
		ImageView msgBtn;
	}

}
