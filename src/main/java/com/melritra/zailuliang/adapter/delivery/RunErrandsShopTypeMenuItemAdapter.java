/*
 * Fills one grid page of errand shop-type menu entries, each showing a name and an icon. getView
 * reuses rows through a ViewHolder kept in the convertView tag and sizes each icon to a fraction
 * of the screen width. It colours the name by the entry's ischeck flag. A tap reads the entry back
 * from the tapped view's tag and passes it to the callback, if one is set.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.RunErrandsItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;

import java.util.List;

public class RunErrandsShopTypeMenuItemAdapter extends BaseAdapter {

	/**
	 * May be null; getCount then returns 0, but getItem and getView assume a non-null list.
	 */
	private List<RunErrandsSendBean.RuntypesBean> items;

	private Context mContext;

	private LayoutInflater mLayoutInflater;
	private GradientDrawable mRectangBgDrawable;
	private int mRadio;
	private int mSolidColor;
	private int mLine;

	private int iconWH;
	private RunErrandsItemClickCallBack callBack;

	public RunErrandsShopTypeMenuItemAdapter(Context context, List<RunErrandsSendBean.RuntypesBean> items) {
		mContext = context;
		this.items = items;
		mLayoutInflater = LayoutInflater.from(mContext);
		mSolidColor = context.getResources().getColor(R.color.base_txt_three_color);
		// Corner radius and line width are converted from dp to pixels once, using the application
		// context.
		mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
		mLine = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
		// The icon side scales with screen width: on a 1080 px wide screen, 90 * 1080 / 800 =
		// 121.5, which is cut to 121 px.
		iconWH = (int) (90*DensityUtils.getScreenW(context)/800.0f);
	}

	public RunErrandsItemClickCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(RunErrandsItemClickCallBack callBack) {
		this.callBack = callBack;
	}

	public List<RunErrandsSendBean.RuntypesBean> getItems() {
		return items;
	}

	public void setItems(List<RunErrandsSendBean.RuntypesBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RunErrandsSendBean.RuntypesBean categoryBean = items.get(position);
		ViewHolder holder = null;
		// A view is inflated only when no recycled one is offered; otherwise the holder saved in
		// its tag gives the child views without new lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.runerrands_shoptype_grid_item, null);
			holder.nameTv = (TextView) convertView.findViewById(R.id.runerrands_shoptype_item_name_tv);
			holder.iconIv = (ImageView) convertView.findViewById(R.id.runerrands_shoptype_item_icon_iv);

			// Icon size is set only when the row is first created; recycled rows keep the size
			// they already have.
			holder.iconIv.getLayoutParams().width=iconWH;
			holder.iconIv.getLayoutParams().height=iconWH;
			holder.contentView = convertView.findViewById(R.id.runerrands_shoptype_item_main);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameTv.setText(categoryBean.name);

		if(categoryBean.ischeck){
			holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.black));
		}else{
			holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
		}

		// The built-in "other" icon is used only when the picture is blank and the id is "0". A
		// blank picture with any other id still goes to the image loader.
		if(StringUtils.isNullWithTrim(categoryBean.pic) && "0".equals(categoryBean.id)){
			holder.iconIv.setImageResource(R.drawable.runerrands_order_othertype);
		}else{
			BitmapManager.get().display(holder.iconIv, categoryBean.pic);
		}

		// The entry is stored under a keyed tag, because the holder already occupies the row's
		// plain tag; the click handler reads the entry from the view at click time.
		holder.contentView.setTag(R.id.selected_item, categoryBean);
		holder.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != callBack){
					RunErrandsSendBean.RuntypesBean categoryBean = (RunErrandsSendBean.RuntypesBean) v.getTag(R.id.selected_item);
					callBack.onCallBack(categoryBean);
				}
			}
		});

		return convertView;
	}

	private static class ViewHolder {
		TextView nameTv;
		ImageView iconIv;
		View contentView;
	}
}
