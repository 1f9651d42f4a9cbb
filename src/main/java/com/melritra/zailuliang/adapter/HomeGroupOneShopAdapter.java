/*
 * Fills a home-page grid with one-yuan purchase activities. Each cell shows an image, a name, the
 * bought count, the total count and a progress bar of bought against total. Tapping a cell opens
 * OneShoppingDetailActivity with the activity id passed as a string extra named "id". modeType,
 * fixed at construction, sets the cell size in the constructor and decides in getView which image
 * field is loaded.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingDetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOpenBean;

import java.util.List;

/**
 * 一元购（活动的最外层gridview加载）
 * 
 */
public class HomeGroupOneShopAdapter extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private LayoutInflater mLayoutInflater;

	private List<OneShoppingOpenBean> recommendLists;//活动实体

	private int gitemWidth;//每一项的宽度
	private int gitemHeight;//每一项的高度
	private BitmapManager mImageLoader = BitmapManager.get();
	private int modeType;//模式一，模式二

	public HomeGroupOneShopAdapter(Context context,List<OneShoppingOpenBean> recommendLists,int modeType){
		this.context = context;
		this.mLayoutInflater=LayoutInflater.from(context);
		this.recommendLists = recommendLists;
		this.modeType = modeType;
		// Padding is a float here, so the sizes are worked out in floating point and then
		// truncated. In mode 1, a 1080px screen with 20px padding gives (1080-120)/3 = 320 square
		// cells. In mode 2 it gives (1080-100)/2 = 490 wide and 367.5, truncated to 367 high.
		float padding = context.getResources().getDimension(R.dimen.home_modular_padding);
		// Any mode other than 2 falls back to the three-column square size, so mode 1 and the
		// default branch give the same size.
		if(this.modeType ==1){
			this.gitemWidth = (int) ((DensityUtils.getDisplayMetrics(context).widthPixels - padding*6)/3);
			this.gitemHeight = this.gitemWidth;
		}else if(this.modeType ==2){
			this.gitemWidth = (int) ((DensityUtils.getDisplayMetrics(context).widthPixels - padding*5)/2);
			this.gitemHeight = (int)(3.0f/4 * this.gitemWidth);
		}else{//默认模式一
			this.gitemWidth = (int) ((DensityUtils.getDisplayMetrics(context).widthPixels - padding*6)/3);
			this.gitemHeight = this.gitemWidth;
		}

	}

	public void setItems(List<OneShoppingOpenBean> recommendLists){
		this.recommendLists = recommendLists;
	}

	@Override
	public int getCount() {
		return recommendLists == null ?0:recommendLists.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendLists.get(position);
	}



	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		OneShoppingOpenBean actm = recommendLists.get(position);
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.home_oneshop_item,null);
			holder.pro_img = (ImageView)convertView.findViewById(R.id.oneshop_product_img);
			holder.pro_name = (TextView)convertView.findViewById(R.id.oneshop_product_name);
			holder.pro_account = (TextView)convertView.findViewById(R.id.oneshop_account);
			holder.oneshop_leftcount_ly = convertView.findViewById(R.id.oneshop_leftcount_ly);
			holder.pro_leftcount = (TextView)convertView.findViewById(R.id.oneshop_leftcount);
			holder.pro_accountbar = (ProgressBar)convertView.findViewById(R.id.account_progressbar);
			holder.groupRootLayout = (LinearLayout)convertView.findViewById(R.id.group_root_layout);

			holder.pro_img.getLayoutParams().height = gitemHeight;
			holder.pro_img.getLayoutParams().width = gitemWidth;

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Only mode 1 loads getImage. Every other mode, including ones that use the three-column
		// size, loads getMiddle_image.
		if(modeType==1){
			mImageLoader.display(holder.pro_img, actm.getImage());
		}else{
			mImageLoader.display(holder.pro_img, actm.getMiddle_image());
		}
		
		holder.pro_name.setText(actm.getName());
		holder.pro_account.setText(String.valueOf(actm.getActual_count()));//已买
		// This field is filled with the total count, not a remaining count.
		holder.pro_leftcount.setText(String.valueOf(actm.getTotal_count()));//总共
		// The max is set before the progress because ProgressBar clamps progress to the current
		// max, and a recycled view may still hold a smaller max.
		holder.pro_accountbar.setMax(actm.getTotal_count());//总进度
		holder.pro_accountbar.setProgress(actm.getActual_count());//当前已投多少


		holder.groupRootLayout.setTag(R.id.selected_view, position);
		holder.groupRootLayout.setOnClickListener(this);

		return convertView;
	}

	private static class ViewHolder {
		ImageView pro_img;
		TextView pro_name;
		TextView pro_account;//结束时购买人数
		View oneshop_leftcount_ly;//剩余次数
		TextView pro_leftcount;
		ProgressBar pro_accountbar;//购买人数与总共总人数的进度
		LinearLayout groupRootLayout;
	}

	@Override
	public void onClick(View v) {
		// Ignores views that have no position tag.
		if(v.getTag(R.id.selected_view)==null){
			return;
		}
		int position = (Integer) v.getTag(R.id.selected_view);
		OneShoppingOpenBean actm = recommendLists.get(position);
		Intent intent = new Intent();
		intent.setClass(context, OneShoppingDetailActivity.class);
		// The id is sent as a String, so the receiving activity has to read it as a string extra.
		intent.putExtra("id",String.valueOf(actm.getId()));
		context.startActivity(intent);
	}


}
