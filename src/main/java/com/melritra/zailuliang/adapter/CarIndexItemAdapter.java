/*
 * Binds CarSpecificListBean entries into the house-list item layout: title, a district and mileage
 * line, formatted price, and an image loaded through BitmapManager. The image is sized from the
 * screen width. A row click reads the entry back from the view tag and opens the detail screen
 * with its id.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.Collection;

/**
 * 车辆首页适配器
 */
public class CarIndexItemAdapter extends OAdapter<CarSpecificListBean> implements View.OnClickListener {
	/**
	 * One shared BitmapManager loads every row image.
	 */
	private BitmapManager manager = BitmapManager.get();
	private String[] nameList = mCxt.getResources().getStringArray(R.array.bbg_rentaltype);


	public CarIndexItemAdapter(AbsListView listV, Collection<CarSpecificListBean> mData) {
		super(listV, mData, R.layout.csl_index_house_info_list_item);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void convert(AdapterHolder holder, CarSpecificListBean entry, boolean isScrolling) {

		ImageView imageView = (ImageView) holder.getView(R.id.house_item_img);
		TextView title = (TextView) holder.getView(R.id.house_item_title);
		TextView type = (TextView) holder.getView(R.id.house_item_address);
		TextView price = (TextView) holder.getView(R.id.house_item_price);
		LinearLayout parentLayout = (LinearLayout) holder.getView(R.id.parent_layout);

		// 设置标题
		title.setText(entry.title);
		// With district "A" and a mileage, the text becomes "A/" plus the formatted mileage; a
		// district without a mileage leaves a trailing slash.
		String address = "";
		if (!StringUtils.isNullWithTrim(entry.district)){
			address +=  entry.district + "/";
		}
		if (!StringUtils.isNullWithTrim(entry.mileage)){
			address += MoneysymbolUtils.getInformationMileageValue(entry.mileage);
		}
		type.setText(address);

		// Width is the screen width minus 60 dp, split three ways, with height at 3/4 of it: a
		// 1080 px screen at density 3 gives (1080 − 180) / 3 = 300 px wide and 225 px high.
		int itemWidth = (DensityUtils.getScreenW(mCxt) - DensityUtils.dip2px(mCxt, 60)) / 3;
		imageView.getLayoutParams().height = (int) (itemWidth * 3 / 4f);
		imageView.getLayoutParams().width = itemWidth;

		// 设置价格显示
		price.setText(MoneysymbolUtils.getInformationHouseSellValue(entry.price));

		manager.display(imageView, entry.image);

		// The entry is stored under the selected_view key, so the single shared click handler can
		// tell which row was tapped.
		parentLayout.setTag(R.id.selected_view, entry);
		parentLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Views that carry no entry tag are ignored.
		if (v.getTag(R.id.selected_view) == null) {
			return;
		}
		CarSpecificListBean entry = (CarSpecificListBean) v.getTag(R.id.selected_view);
		// 跳转至详情
		InformationPublicDetailActivity.launchActivity(mCxt, entry.id, 5);
	}

}
