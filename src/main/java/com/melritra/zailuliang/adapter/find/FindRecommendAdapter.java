/*
 * Shows recommended ads in a RecyclerView as rounded images of a fixed size given at construction.
 * Each holder sizes its image once and attaches one shared click listener to its parent layout.
 * onBindViewHolder loads the image and stores the row position as that layout's tag. The listener
 * reads the tag back and passes the matching RecommendProdEntity to
 * MappingUtils.mappingJumByAdShow.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.find.RecommendProdEntity;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 查找页推荐广告的适配器
 */
public class FindRecommendAdapter extends RecyclerView.Adapter<FindRecommendAdapter.RecommendHolder> {

	private List<RecommendProdEntity> prodEntityList;

	private Context mContext;

	private BitmapParam param;

	//总宽度
	private int width;

	/**
	 * Image height in pixels, used as is for every ad.
	 */
	private int height;

	private BitmapManager mImageLoader = BitmapManager.get();

	public FindRecommendAdapter(Context mContext, List<RecommendProdEntity> prodEntityList, int width, int height) {
		this.mContext = mContext;
		this.prodEntityList = prodEntityList;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getItemCount() {
		return prodEntityList == null ? 0 : prodEntityList.size();
	}

	@Override
	public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_find_recommend_ad_item, parent, false);
		return new RecommendHolder(view);
	}

	/**
	 * 点击广告后的数据跳转
	 */
	private View.OnClickListener onItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the Integer set in onBindViewHolder, unboxed here; it holds the position
			// from the holder's last bind.
			int position = (int) v.getTag();
			RecommendProdEntity recommendProdEntity = prodEntityList.get(position);
			MappingUtils.mappingJumByAdShow(mContext, recommendProdEntity);
		}
	};

	/**
	 * Non-static so each holder can read the adapter's width, height and click listener.
	 */
	public class RecommendHolder extends RecyclerView.ViewHolder {
		/**
		 * 每个广告的父布局
		 */
		public LinearLayout parentLayout;

		public RoundedImageView recommAdImg;

		public RecommendHolder(View view) {
			super(view);
			parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
			recommAdImg = (RoundedImageView) view.findViewById(R.id.recomm_ad_img);
			recommAdImg.setVisibility(View.VISIBLE);
			// Pixel values: the image is 20 narrower than the total width, with 10 on each side. A
			// width of 720 gives a 700-wide image that fills 720 with its margins.
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width - 20, height);
			linearParams.leftMargin = 10;
			linearParams.rightMargin = 10;
			recommAdImg.setLayoutParams(linearParams);
			recommAdImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			parentLayout.setOnClickListener(onItemClickListener);
		}
	}

	@Override
	public void onBindViewHolder(RecommendHolder holder, int position) {
		mImageLoader.display(holder.recommAdImg, prodEntityList.get(position).image);
		// The tag is rewritten on every bind because holders are recycled across positions.
		holder.parentLayout.setTag(position);
	}
}
