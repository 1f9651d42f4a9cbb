/*
 * Backs a grid of home-screen shortcut menus, one AppShortcutEntity per cell with a network icon,
 * an optional title and a "new" flag. The flag shows only until the user taps the shortcut: a tap
 * writes 1 to the preference key APP_PLATEFORM_INFO_SHORT_CLICK_<id> and calls
 * notifyDataSetChanged, and getView hides the flag once that key reads non-zero. A tap on the
 * "more" entry opens MenuItemMoreActivity; any other entry jumps through MappingUtils, either by
 * mapping or to a web page. Cell sizes come from the screen width divided by the column count
 * given to the constructor.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MenuItemMoreActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * May be swapped through setItems; callers must call notifyDataSetChanged afterwards for the
	 * grid to redraw.
	 */
	private List<AppShortcutEntity> items;
	private LayoutInflater mLayoutInflater;
	private BitmapManager mImageLoader;
	private PreferenceUtils mPlateformPreference;  // preferences缓存 key:String; value:Integer

	/**
	 * Used as the divisor for the cell width, so it must be positive.
	 */
	private int colnums;  // 显示菜单的列数目
	/**
	 * Only stored and returned here; getView does not read it.
	 */
	private int scroolState;

	public MenuItemAdapter(Context mContext, List<AppShortcutEntity> items, int colnums) {
		this.mContext = mContext;
		this.items = items;
		mLayoutInflater = LayoutInflater.from(mContext);
		mImageLoader = BitmapManager.get();
		mPlateformPreference = BaseApplication.getInstance().getPlateformPreferenceHelper(mContext);
		this.colnums = colnums;
	}


	public int getScroolState() {
		return scroolState;
	}

	public void setScroolState(int scroolState) {
		this.scroolState = scroolState;
	}

	public List<AppShortcutEntity> getItems() {
		return items;
	}

	public void setItems(List<AppShortcutEntity> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View _convertView, final ViewGroup parent) {
		ViewHolder viewHolder = null;
		final AppShortcutEntity shortCut = items.get(position);
		View convertView = _convertView;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.csl_item_index_menu, null);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.item_menu);
			viewHolder.flagiv = (ImageView) convertView.findViewById(R.id.item_menu_flag);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_menu_name);

			// 设置图标宽高和文字高度
			int itemImgWidth = (int) ((float) (DensityUtils.getDisplayMetrics(mContext).widthPixels) / colnums);
			viewHolder.iv.getLayoutParams().width = itemImgWidth;
			viewHolder.iv.getLayoutParams().height = itemImgWidth;

			int flagwidth = (int)((float)itemImgWidth/3f);
			int flagheight = flagwidth * 28 / 57;
			viewHolder.flagiv.getLayoutParams().width = flagwidth;
			viewHolder.flagiv.getLayoutParams().height = flagheight;

			int nameheight = (int)((float)itemImgWidth/3.6f);
			viewHolder.nameTv.getLayoutParams().height = nameheight;
			viewHolder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)nameheight*0.55f);

			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Same key format as the click handler below and MenuListAdapter, so a click recorded in
		// either place hides the flag in both.
		String key = String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortCut.getId());
		int isClick = mPlateformPreference.readInt(key, 0);
		if (shortCut.getNew_flag() == 1 && isClick == 0) {
			viewHolder.flagiv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.flagiv.setVisibility(View.GONE);
		}
		// Clears the old bitmap first, so a recycled cell does not show the previous item's icon
		// while the new one loads.
		viewHolder.iv.setImageBitmap(null);
		mImageLoader.loadNetwrokPics(mContext, viewHolder.iv, null, shortCut.getImageUrl(),
				null, null, viewHolder.iv.getLayoutParams().width,
				viewHolder.iv.getLayoutParams().height, null);
		if (shortCut.isMore()) {   // 导航栏菜单的 "更多"
			if (shortCut.getIndex_set_more_show() == 1) {
				viewHolder.nameTv.setVisibility(View.VISIBLE);
				viewHolder.nameTv.setText(shortCut.getIndex_set_more_name());
			}
			else {
				viewHolder.nameTv.setVisibility(View.GONE);
			}
		}
		else {
			if (shortCut.getShow_name() == 1) {
				viewHolder.nameTv.setVisibility(View.VISIBLE);
				viewHolder.nameTv.setText(shortCut.getTitle());
			}
			else {
				viewHolder.nameTv.setVisibility(View.GONE);
			}
		}
		if (!StringUtils.isNullWithTrim(shortCut.getColor())) {
			// The colour is stored without '#'; Color.parseColor throws IllegalArgumentException
			// if the result is not a valid colour string.
			viewHolder.nameTv.setTextColor(Color.parseColor("#" + shortCut.getColor()));
		}
		else {
			viewHolder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
		}
		// A new listener is set on every bind so it captures the entity currently shown in this
		// cell rather than the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (shortCut.isMore()) {
					Intent i = new Intent(mContext, MenuItemMoreActivity.class);
					mContext.startActivity(i);
				}
				else {
					String key = String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortCut.getId());
					mPlateformPreference.put(key, 1);
					// Redraws the grid so getView reads the stored 1 and hides this item's "new"
					// flag.
					notifyDataSetChanged();

					if (shortCut == null || shortCut.getUrl() == null || shortCut.getUrl().length() == 0) {
						MappingUtils.mappingJumpByShortCart(mContext, shortCut.getTitle(), shortCut.getMapping());
					}
					else {
						// A URL is ignored in favour of the mapping jump only when the mapping has
						// a non-blank id and type "1000"; otherwise a non-empty URL opens as a web
						// page.
						if (shortCut.getMapping() != null &&
								!StringUtils.isNullWithTrim(shortCut.getMapping().getId())
								&& "1000".equals(shortCut.getMapping().getType())) {
							MappingUtils.mappingJumpByShortCart(mContext, shortCut.getTitle(), shortCut.getMapping());
						}
						else {
							MappingUtils.mappingJumpTOWeb(mContext, shortCut.getUrl(), shortCut.getTitle());
						}
					}
				}
			}
		});
		return convertView;
	}

	private static class ViewHolder {

		ImageView iv;
		TextView nameTv;
		ImageView flagiv;
	}

}
