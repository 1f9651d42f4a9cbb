/*
 * Feeds product pictures to a ViewPager that appears to loop endlessly when there are two or more
 * images. Every page index is reduced modulo the image count, both for display and for the tapped
 * index passed to the full-screen viewer. Callers should start the pager at getStartPageIndex so
 * that the user can swipe backwards as well as forwards.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.ArrayList;

/**
 * 外卖商品图片ViewPager适配器
 */
public class TakeAwayProdImgsAdapter extends PagerAdapter {

	private Context mContext;
	private String[] mProdImgs;
	private final int MULTIPLE_COUNT = 200;	//起始页为图片数的200倍
   
	public TakeAwayProdImgsAdapter(Context context, String[] prodImgs) {
		mContext = context;
		mProdImgs = prodImgs;
	}

	@Override
	public int getCount() {
		// With one image the count is 1 so there is no looping. With two or more it is
		// Integer.MAX_VALUE and the pages repeat the images.
		if (mProdImgs == null) {
			return 0;
		} else if (mProdImgs.length == 1) {
			return mProdImgs.length;
		} else if (mProdImgs.length == 0) {
			return 0;
		} 
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView imageView = ((ImageView)object);
		Drawable drawable = imageView.getDrawable();
		// A GIF is stopped and the bitmap cleared before removal so an off-screen page stops
		// animating.
		if (drawable != null && (drawable instanceof GifDrawable)) {				//判断是否是Gif，是则停止播放
			((GifDrawable)drawable).stop();
		}
		imageView.setImageBitmap(null);
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView view = new ImageView(mContext);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BitmapManager.get().display(view, mProdImgs[position % mProdImgs.length]);
		// Index 0 puts the new page first among the container's children.
		container.addView(view, 0);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
				for (String shopImg : mProdImgs) {
					PhotoItem photoItem = new PhotoItem();
					photoItem.setThb_url(shopImg);
					photoItem.setUrl(shopImg);
					photoItems.add(photoItem);
				}
				// For example, page 601 with 3 images opens the viewer at 601 % 3 = 1, the second
				// image.
				IntentUtils.showImgsActivity(mContext, photoItems, position % mProdImgs.length, false);
			}
		});
		return view;
	}

	public int getStartPageIndex() {
		// A multiple of the length is used so that the start index maps to image 0. For example, 3
		// images give 600, and 600 % 3 = 0.
		return (mProdImgs == null ? 0 : mProdImgs.length) * MULTIPLE_COUNT;
	}
}
