/*
 * Fills a grid of first-level product categories, each cell showing a remote icon and a title. The
 * constructor derives one icon size and one title height from the screen width, and these are
 * applied to each newly inflated cell. Tapping a cell opens the all-categories screen for id 0, or
 * a category page for any other id.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.FindShopStairTypeActivity;
import com.melritra.zailuliang.activity.find.ProductAllTypeActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.List;

/**
 * 商品一级分类的adapter
 * 
 */
public class ProductMenuItemAdapter extends BaseAdapter {

	private Context mContext;

	private BitmapManager mImageLoader = BitmapManager.get();

	private List<ProdTypeEntity> prodTypeEntityList;

	private LayoutInflater mInflater;
	private int ivw;
	private int txtCalcutaWidth;
	private int allTypeMode = 0;

	public ProductMenuItemAdapter(Context context, List<ProdTypeEntity> prodTypeEntityList, int allTypeMode) {
		this.mContext = context;
		this.prodTypeEntityList = prodTypeEntityList;
		this.allTypeMode = allTypeMode;
		mInflater = LayoutInflater.from(context);

		int mWidth = DensityUtils.getScreenW(mContext);

		// A fifth of the screen width, rounded down to a multiple of 4, is subtracted along with
		// 20dp, and the rest is split five ways. On a 1080px screen where 20dp is 60px, tmp is 54
		// * 4 = 216, ivwidth is 804 and ivw is 160.
		int tmp = (int) (mWidth / 5.0 / 4.0);
		tmp = tmp * 4;
		int ivwidth = mWidth - tmp - DensityUtils.dip2px(mContext, 20);
		ivw = (int) (ivwidth / 5.0);

		DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);

		// A fifth of the display width in pixels, 216 on a 1080px screen, used to size the title.
		txtCalcutaWidth = dm.widthPixels / 5;
	}

	@Override
	public int getCount() {

		return prodTypeEntityList == null ? 0 : prodTypeEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.find_item_product_menu_item,parent, false);
			holder.menuItemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.menuItemIv = (ImageView) convertView.findViewById(R.id.item_menu);
			holder.menuNameTv = (TextView) convertView.findViewById(R.id.tv_menu_name);
			holder.menuItemIv.getLayoutParams().width = ivw;
			holder.menuItemIv.getLayoutParams().height = ivw;
			// The title height is a third of that fifth and the text size is 42 percent of the
			// height, so 216 gives 72px and about 30.2px text.
			int txth = (int) (txtCalcutaWidth / 3.0f);
			holder.menuNameTv.getLayoutParams().height = txth;
			holder.menuNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, txth * 0.42f);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProdTypeEntity entity = prodTypeEntityList.get(position);

		// 下载分类图标
		holder.menuItemIv.setImageBitmap(null);
		// The icon is cleared first so a recycled cell does not show the previous category's image
		// while the new one loads.
		mImageLoader.displayWithNoLoadBitmap(mContext, holder.menuItemIv, entity.getPic());

		holder.menuNameTv.setText(entity.getTitle());

		if (!StringUtils.isNullWithTrim(entity.getColor())) {
			// The color is hex without the hash. A blank value falls back to the default gray, and
			// an invalid one makes Color.parseColor throw IllegalArgumentException.
			holder.menuNameTv.setTextColor(Color.parseColor("#" + entity.getColor()));
		} else {
			holder.menuNameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
		}

		// A new listener is set on each bind, capturing this position so the click reads the
		// entity at that index.
		holder.menuItemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(prodTypeEntityList.get(position).getId() == 0){//全部分类
					IntentUtils.showActivity(mContext,ProductAllTypeActivity.class);
				}else{
					FindShopStairTypeActivity.launchFindShopStairTypeActivity(mContext, prodTypeEntityList.get(position).getId());
				}
			}
		});
		return convertView;

	}

	private class ViewHolder {

		private LinearLayout menuItemLayout;
		private ImageView menuItemIv;
		private TextView menuNameTv;
	}

}
