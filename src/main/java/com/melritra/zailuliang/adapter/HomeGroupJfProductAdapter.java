/*
 * Fills a home-page grid with points-market products, showing each one's image and points value
 * and opening its detail page when tapped. The constructor works out one cell size from the screen
 * width and modeType, and every cell uses it. Child views are cached in a private ViewHolder
 * stored as the convertView tag. Each bound row also stores its position so the shared onClick can
 * find the product.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.List;

/**
 * 首页积分集市模块
 * 
 */
public class HomeGroupJfProductAdapter extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private LayoutInflater mLayoutInflater;

	private List<FindProdListBean> recommendLists;
	
	private int gitemWidth;//每一项的宽度
	private int gitemHeight;//每一项的高度
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * The points label is read once when the adapter is built and is the same for every item.
	 */
	private String jiFenName = ConfigTypeUtils.getLabelJIfenType();
	private int modeType;
	
	public HomeGroupJfProductAdapter(Context context,List<FindProdListBean> recommendLists,int modeType){
		this.context = context;
		this.mLayoutInflater=LayoutInflater.from(context);
		this.recommendLists = recommendLists;
		this.modeType = modeType;
		// In mode 2 a 1080px-wide screen with 20px padding gives (1080-60)/2 = 510 wide and
		// 510*3/4 = 382.5, truncated to 382 high. Any other mode gives three square cells of
		// (1080-80)/3 = 333.
		int padding = (int)context.getResources().getDimension(R.dimen.home_modular_padding);
		if(this.modeType==2){
			this.gitemWidth = (DensityUtils.getDisplayMetrics(context).widthPixels - padding*3)/2;
			this.gitemHeight = (int)(this.gitemWidth * 3.0f/4);
		}else{//默认模式一
			this.gitemWidth = (DensityUtils.getDisplayMetrics(context).widthPixels - padding*4)/3;
			this.gitemHeight = this.gitemWidth;
		}
	
	}
	
	public void setItems(List<FindProdListBean> recommendLists){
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
		FindProdListBean fplist = recommendLists.get(position);
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.home_jfproduct_item,null);
			holder.jfproduct_img = (ImageView)convertView.findViewById(R.id.jfproduct_img);
			holder.jfproduct_value = (TextView)convertView.findViewById(R.id.jfproduct_value);
			holder.nameTv = (TextView)convertView.findViewById(R.id.price_name_tv);
			holder.jfproductRootLayout = (LinearLayout)convertView.findViewById(R.id.jfproduct_root_layout);
			
			// The size is set only at inflation, since it never changes between items.
			holder.jfproduct_img.getLayoutParams().height =gitemHeight;
			holder.jfproduct_img.getLayoutParams().width = gitemWidth;
			
			// Set once at inflation because every product shows the same label.
			holder.nameTv.setText(jiFenName);//集分宝名称
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		mImageLoader.display(holder.jfproduct_img, fplist.image);
		holder.jfproduct_value.setText(String.valueOf(fplist.jfcount));
		
		// The position tag is rewritten on every bind, because a recycled view may now show a
		// different item.
		holder.jfproductRootLayout.setTag(R.id.selected_view, position);
		holder.jfproductRootLayout.setOnClickListener(this);
		
		return convertView;
	}

	private static class ViewHolder {
		ImageView jfproduct_img;
		TextView jfproduct_value;
		TextView nameTv;
		LinearLayout jfproductRootLayout;
	}

	@Override
	public void onClick(View v) {
		// Ignores views that have no position tag.
		if(v.getTag(R.id.selected_view)==null){
			return;
		}
		int position = (Integer) v.getTag(R.id.selected_view);
		FindProdListBean fplist = recommendLists.get(position);
		ProductDetailsActivity.laucnher(context, fplist.id, 1);	
	}
	
	
}
