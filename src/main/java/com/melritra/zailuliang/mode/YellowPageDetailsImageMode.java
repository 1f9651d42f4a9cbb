/*
 * Runs the image carousel on a yellow-page details screen. The constructor finds the pager and the
 * dot indicator in the activity. setImagsViewPager then installs an adapter that presents the URL
 * array as endless pages, adds a listener that moves the selected dot, swaps in a slower scroller
 * by reflection and builds the dots. Each call to setImagsViewPager creates a new adapter and adds
 * one more page listener.
 */
package com.melritra.zailuliang.mode;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.WindowStateViewPager;
import com.melritra.zailuliang.widget.FixedSpeedScroller;

import java.lang.reflect.Field;

public class YellowPageDetailsImageMode {
	
	//轮播控件
	private WindowStateViewPager mCarouselViewPager;
	private CarouselPageIndicatorView mYellowPagerIndicator;
	private Activity mActivity;
	private BitmapManager mImageLoader = BitmapManager.get();
	
	private String[] images;
	private int curIndex = 0;
	
	private YellowPageImagsAdapter imagsAdapter;
	
	public YellowPageDetailsImageMode(Activity activity){
		this.mActivity = activity;
		initView();
	}

	private void initView() {
        mCarouselViewPager = (WindowStateViewPager) mActivity.findViewById(R.id.yellow_viewpager);
        mYellowPagerIndicator = (CarouselPageIndicatorView) mActivity.findViewById(R.id.yellowpage_point);
	}

	//图片轮播的ViewPager
	public void setImagsViewPager(String[] imgs) {
		this.images = imgs;
		this.imagsAdapter = new YellowPageImagsAdapter();
		mCarouselViewPager.setAdapter(imagsAdapter);
		mCarouselViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				if (images.length > 0) {
					// The modulo maps a large pager position back to an image. For example,
					// position 7 with 3 images selects dot 1.
					curIndex = arg0 % images.length;
					mYellowPagerIndicator.setSelPosition(curIndex);
					
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(mCarouselViewPager.getContext(),
					sInterpolator);
			mScroller.set(mCarouselViewPager, scroller);
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		
		addPointLayout();
	}
	
	private static final Interpolator sInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};
	
	private void addPointLayout() {
		// With no images, the indicator is left untouched.
		if(images==null||images.length==0){
			return;
		}
		mYellowPagerIndicator.removeAllViews();
		// A single image leaves the indicator empty after removeAllViews, so no dots are shown.
		if (images.length > 1) {
			mYellowPagerIndicator.addIndicator(images.length);
			curIndex = 0;
			mYellowPagerIndicator.setSelPosition(curIndex);
		}
	}
	
	private class YellowPageImagsAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			if(images.length==1){
				return images.length;
			}else if(images.length==0){
				return 0;
			}
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup viewPager, int position) {
			ImageView imageView = new ImageView(mActivity);
			// The URL is stored on the view under selected_view, and the same wrapped index picks
			// the image to display.
			imageView.setTag(R.id.selected_view, images[position % images.length]);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageLoader.display(imageView, images[position % images.length]);
			(viewPager).addView(imageView, 0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup viewPager, int position, Object arg2) {
			ImageView v = (ImageView) arg2;
			// Before the view is removed, it is flagged under imgview_cancel and its bitmap is
			// cleared.
			v.setTag(R.id.imgview_cancel, true);
			v.setImageBitmap(null);
			((ViewPager) viewPager).removeView((View) arg2);
		}
		
	}
}
