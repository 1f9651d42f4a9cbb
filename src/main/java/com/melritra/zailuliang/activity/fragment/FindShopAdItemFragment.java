/*
 * Shows one ad image in a full-size, center-cropped ImageView, and on tap opens the image viewer
 * with every URL from the arguments and the starting position. The single URL, the URL array and
 * the position are read from the argument bundle in onCreate, before inflaterView uses them. The
 * image is cleared when the fragment is destroyed.
 */
package com.melritra.zailuliang.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.ArrayList;

/**
 * 发现广告条目数据
 * 
 *
 */
public class FindShopAdItemFragment extends BaseFragment {

	/**
	 * 轮播图
	 */
	private ImageView iv;
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * Stays empty when no arguments are supplied.
	 */
	private String url = "";
	/**
	 * 图片资源地址
	 */
	private String[] mImages;
	public static final String FIND_AD_ITEM = "find_ad_imgs";
	public static final String FIND_ADS = "find_ads";
	public static final String ADS_POSITION = "ads_position";
	private int mPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, url stays empty, mImages stays null and mPosition stays 0.
		if (getArguments() != null) {
			url = getArguments().getString(FIND_AD_ITEM);
			mImages = getArguments().getStringArray(FIND_ADS);
			mPosition = getArguments().getInt(ADS_POSITION);
		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		iv = new ImageView(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		iv.setLayoutParams(lp);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mImageLoader.display(iv,url);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<PhotoItem> photos=new ArrayList<PhotoItem>();
				// With no URL array, the viewer is opened with an empty list.
				if (mImages!=null) {
					for (int i=0;i<mImages.length;i++) {
						PhotoItem photo=new PhotoItem();
						photo.setUrl(mImages[i]);
						photos.add(photo);
					}
				}
				IntentUtils.showImgsActivity(mContext, photos, mPosition);
			}
		});
		return iv;
	}

	@Override
	protected void dispatchNetResponse(String mark, int entityid,
			String message, Object object) {
		
	}
	

	@Override
	public void onDestroy() {
		destroryResourse();
		super.onDestroy();
	}

	private void destroryResourse(){
		// iv is created in inflaterView, so this expects the view to exist by the time onDestroy
		// runs.
		iv.setTag(R.id.imgview_cancel, true);
		iv.setImageBitmap(null);
	}
	
}
