/*
 * Lays out the full "more" menu grid, four cells across a given width, each showing a shortcut's
 * network icon, optional title and "new" flag. The flag follows the same preference key,
 * APP_PLATEFORM_INFO_SHORT_CLICK_<id>, that MenuItemAdapter writes on click, so it is hidden once
 * the shortcut has been tapped. Rows are recycled through Viewhodler stored in the row's tag, and
 * getView resets the image, name, colour and flag on every bind.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {
	private BitmapManager manager = BitmapManager.get();
	private Context mContext;
	/**
	 * Must be non-null: getCount calls size() on it without a check.
	 */
	private List<AppShortcutEntity> mShortcuts;
	/**
	 * Width of the whole grid in pixels; each cell is a quarter of it, and height is stored but
	 * not used in sizing.
	 */
	private int width, height;
	private PreferenceUtils mPlateformPreference;  // preferences缓存 key:String; value:Integer

	public MenuListAdapter(Context context, List<AppShortcutEntity> shortcuts, int width, int height) {
		mContext = context;
		mShortcuts = shortcuts;
		this.height = height;
		this.width = width;
		mPlateformPreference = BaseApplication.getInstance().getPlateformPreferenceHelper(context);
	}

	@Override
	public int getCount() {
		return mShortcuts.size();
	}

	@Override
	public Object getItem(int position) {
		return mShortcuts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class Viewhodler {

		ImageView img;
		TextView nameTv;
		RelativeLayout menuItemLayout;
		ImageView flagimg;
	}

	@Override
	public View getView(int position, View _convertView, ViewGroup arg2) {
		Viewhodler vh = null;
		View convertView = _convertView;
		final AppShortcutEntity shortCutEntity = mShortcuts.get(position);
		if (convertView == null) {
			vh = new Viewhodler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_activity_menumore_item, null);
			vh.img = (ImageView) convertView.findViewById(R.id.menu_iv);
			vh.flagimg = (ImageView) convertView.findViewById(R.id.menu_iv_flag);
			vh.nameTv = (TextView) convertView.findViewById(R.id.tv_menu_name);
			vh.menuItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_menu_item);

			// 设置菜单项宽高和文字高度
			vh.menuItemLayout.getLayoutParams().width = width / 4;
			vh.menuItemLayout.getLayoutParams().height = width / 4;

			int flagwidth = (int)((float)width/4f/4f);
			int flagheight = flagwidth * 28 / 57;
			vh.flagimg.getLayoutParams().width = flagwidth;
			vh.flagimg.getLayoutParams().height = flagheight;

			int nameheight = (int)((float)(width/4)/3f);
			vh.nameTv.getLayoutParams().height = nameheight;
			vh.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)nameheight*0.42f);

			convertView.setTag(vh);
		} else {
			vh = (Viewhodler) convertView.getTag();
		}
		// Clears the previous bitmap so a reused row never shows another item's icon while the new
		// one loads.
		vh.img.setImageBitmap(null);
		// Loads at the image view's own layout size, which is set by the layout file since only
		// the surrounding cell is resized above.
		manager.loadNetwrokPics(mContext, vh.img, null, shortCutEntity.getImageUrl(), null,
				null, vh.img.getLayoutParams().width, vh.img.getLayoutParams().height, null);

		if (shortCutEntity.getShow_name() == 1) {
			vh.nameTv.setVisibility(View.VISIBLE);
			vh.nameTv.setText(shortCutEntity.getTitle());
		}
		else {
			vh.nameTv.setVisibility(View.GONE);
		}
		if (!StringUtils.isNullWithTrim(shortCutEntity.getColor())) {
			// The colour is stored without '#'; an invalid value makes Color.parseColor throw
			// IllegalArgumentException.
			vh.nameTv.setTextColor(Color.parseColor("#" + shortCutEntity.getColor()));
		}
		else {
			vh.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
		}

		String key = String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortCutEntity.getId());
		int isClick = mPlateformPreference.readInt(key, 0);
		// The flag shows only for items marked new that have no click recorded; the stored value
		// is 0 until a tap writes 1.
		if (shortCutEntity.getNew_flag() == 1 && isClick == 0) {
			vh.flagimg.setVisibility(View.VISIBLE);
		}
		else {
			vh.flagimg.setVisibility(View.GONE);
		}

		return convertView;
	}
}
