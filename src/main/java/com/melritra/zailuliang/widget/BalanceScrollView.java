/*
 * Shows a list of ads as an endlessly looping, auto-advancing image carousel with an optional dot
 * indicator. Either start method takes the list and indicator, installs a fresh adapter and page
 * listener, and for two or more ads starts a Handler timer that moves one page forward every
 * mScrollTime ms. The adapter reports Integer.MAX_VALUE pages and maps each page to an ad by
 * position modulo list size, so scrolling never reaches an end. The isSlide flag is shared by the
 * touch handling, the timer and the page listener. Clicking an image opens a video player, a
 * mapping target or a web page.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.util.List;

public class BalanceScrollView extends ViewPager{
	private Context context;
	private LayoutInflater mayoutInflater;
	private FixedSpeedScroller mScroller;
	private int mScrollTime = 3000;
	private boolean isSlide;
	private float imgRadio;
	private int curIndex = 0;
	private final BitmapManager mImageLoader = BitmapManager.get();
	private List<AppAdvEntity> mAdDataList;
	private ViewPager.OnPageChangeListener mOtherOnPageChangeListener;
	private boolean isAttached = false;
	public void setImgRadio(float imgRadio) {
		this.imgRadio = imgRadio;
	}
	/**轮播图容器指示器布局*/
	private CarouselPageIndicatorView mIndicatorView;
	/**
	 * Quintic ease-out, f(t) = (t-1)^5 + 1, so f(0)=0 and f(1)=1, and motion is fast at first and
	 * slow at the end. For example, t=0.5 gives -0.03125+1 = 0.96875.
	 */
	private static final Interpolator sInterpolator = new Interpolator() {
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1;
		}
	};

	public BalanceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Calls stopTimer before anything else, so a repeated call does not leave an earlier timer
	 * chain running next to the new one.
	 */
	public void start(Context context, List<AppAdvEntity> mAdDataList, CarouselPageIndicatorView mIndicatorView) {
		this.context = context;
		this.mIndicatorView = mIndicatorView;
		this.mAdDataList = mAdDataList;
		stopTimer();
		setAdapter(new MyPagerAdapter());
		setOvalLayout();
		addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The index and indicator update only while isSlide is true. For example, with 3
				// ads, page 403 maps to 403 % 3 = 1, the second dot.
				if (BalanceScrollView.this.mAdDataList.size() > 0 && isSlide) {
					curIndex = position % BalanceScrollView.this.mAdDataList.size();
					if (BalanceScrollView.this.mIndicatorView != null) {
						BalanceScrollView.this.mIndicatorView.setSelPosition(curIndex);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Auto-advance runs only when mScrollTime is non-zero and there are at least two ads. A
		// single ad stays still.
		if (mScrollTime != 0 && mAdDataList.size() > 1) {
			mScroller = new FixedSpeedScroller(
					context, sInterpolator);
			mScroller.setDuration(this, 1000);
			startTimer();
		}
		if (mAdDataList.size() > 1) {
			// The start page is size*200, for example 3*200 = 600. This is always a multiple of
			// the size, so it maps to the first ad and leaves 600 pages to swipe backwards.
			setCurrentItem(getStartPageIndex());
		}
	}

	/**
	 * Works like the other start method but also forwards page selections to call. With exactly
	 * one ad, ViewPager never reports a page selection, so call receives onPageSelected(0)
	 * directly.
	 */
	public void start(Context context, List<AppAdvEntity> mAdDataList, CarouselPageIndicatorView mIndicatorView, ViewPager.OnPageChangeListener call) {
		this.context = context;
		this.mIndicatorView = mIndicatorView;
		this.mAdDataList = mAdDataList;
		this.mOtherOnPageChangeListener = call;
		stopTimer();
		setAdapter(new MyPagerAdapter());
		setOvalLayout();

		if(mAdDataList != null && mAdDataList.size() == 1 && mOtherOnPageChangeListener != null){
			mOtherOnPageChangeListener.onPageSelected(0);
		}
		addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (BalanceScrollView.this.mAdDataList.size() > 0 && isSlide) {
					if (mOtherOnPageChangeListener != null){
						// The raw pager position is forwarded, not the index into the list.
						mOtherOnPageChangeListener.onPageSelected(position);
					}
					curIndex = position % BalanceScrollView.this.mAdDataList.size();
					if (BalanceScrollView.this.mIndicatorView != null) {
						BalanceScrollView.this.mIndicatorView.setSelPosition(curIndex);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		if (mScrollTime != 0 && mAdDataList.size() > 1) {
			mScroller = new FixedSpeedScroller(
					context, sInterpolator);
			mScroller.setDuration(this, 1000);
			startTimer();
		}
		if (mAdDataList.size() > 1) {
			setCurrentItem(getStartPageIndex());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// startTimer runs before super.onTouchEvent, so isSlide is already true when ViewPager
		// selects a page on release. A cancelled gesture restarts it too; every other action stops it.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			startTimer();
		} else {
			stopTimer();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Rebuilds the indicator dots and selects the first dot. With zero or one ad the indicator is
	 * left empty.
	 */
	private void setOvalLayout() {
		if (mIndicatorView != null) {
			mIndicatorView.removeAllViews();
			if (mAdDataList.size() > 1) {
				mIndicatorView.addIndicator(mAdDataList.size());
				curIndex = 0;
				mIndicatorView.setSelPosition(0);
			}
		}
	}

	/**
	 * Clears every pending message on this Handler, including a queued mRunnable, so auto-advance
	 * halts at once.
	 */
	public void stopTimer() {
		isSlide = false;
		this.mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Stopping first guarantees that only one delayed mRunnable is queued at a time.
	 */
	public void startTimer() {
		if (isSlide) {
			stopTimer();
		}
		isSlide = true;
		this.mHandler.postDelayed(this.mRunnable, mScrollTime);
	}

	public boolean isSlide() {
		return isSlide;
	}

	private Handler mHandler = new Handler();
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// Each run moves one page forward and schedules itself again after mScrollTime ms,
			// which keeps the loop going until stopTimer clears isSlide.
			if (isSlide) {
				setCurrentItem(getCurrentItem() + 1);
				mHandler.postDelayed(this, mScrollTime);
			}
		}
	};
	private final int MULTIPLE_COUNT = 200;
	private int getStartPageIndex() {
		return mAdDataList.size() * MULTIPLE_COUNT;
	}

	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// One ad gives one page with no looping, and no ads gives zero pages. Two or more ads
			// give Integer.MAX_VALUE pages, which the modulo in instantiateItem folds back onto
			// the list.
			if (mAdDataList.size() == 1) {
				return mAdDataList.size();
			} else if (mAdDataList.size() == 0) {
				return 0;
			} else {
				return Integer.MAX_VALUE;
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			AppAdvEntity adData = mAdDataList.get(position % mAdDataList.size());
			View view = mayoutInflater.inflate(R.layout.ebussiness_ad_item, null);
			CardView cardView = (CardView) view.findViewById(R.id.ebussiness_img_cardview);
			cardView.setRadius(imgRadio);
			ImageView muviewhlPlayIv = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
			// The play icon is shown when the mapping type is "79", or when the video flag is set
			// and videoUrl is not blank.
			if((adData.getMapping() != null && ("79".equals(adData.getMapping().getType()))) || (adData.videoflag && !StringUtils.isNullWithTrim(adData.videoUrl))){
				muviewhlPlayIv.setVisibility(View.VISIBLE);
			}else{
				muviewhlPlayIv.setVisibility(View.GONE);
			}
			ImageView imageView = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
			imageView.setOnClickListener(listen);
			imageView.setTag(R.id.selected_view, adData);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int width = 0;
			int height = 0;
			// The pager's own layout width and height are used as the requested image size.
			// Without layout params, both stay 0.
			if(getLayoutParams() != null){
				width=getLayoutParams().width;
				height =getLayoutParams().height;
				imageView.getLayoutParams().height = getLayoutParams().height;
			}
			// The image is requested only while the pager is attached to a window. A page built
			// while detached is left with no image.
			if (isAttached)
				mImageLoader.loadNetwrokPics(context, imageView, null, adData.imageUrl,
						mImageLoader.getDefaultLoadDrawable(), mImageLoader.getDefaultLoadDrawable(), width, height, null);
			container.addView(view, 0);
			return view;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Any GIF animation is stopped and the image cleared before the page view is removed,
			// so the discarded page no longer holds its drawable.
			View v = (View)object;
			ImageView iv = (ImageView) v.findViewById(R.id.ebussiness_img_iv);
			Drawable d =iv.getDrawable();
			if(d!=null && d instanceof GifDrawable) {
				GifDrawable gifd=(GifDrawable)d;
				gifd.stop();
			}
			iv.setImageBitmap(null);
			((ViewPager) container).removeView((View) object);
		}
	}

	//定义clicklistener
	private MyClickListen listen = new MyClickListen();

	/**
	 * 内部类，点击类
	 */
	class MyClickListen implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The order of checks decides the target. A video flag with a non-blank videoUrl opens
			// the player. Otherwise, an empty url goes to the mapping jump. A url together with
			// mapping type "1000" and a non-blank mapping id also goes to the mapping jump.
			// Anything else opens url as a web page.
			AppAdvEntity data = (AppAdvEntity) v.getTag(R.id.selected_view);
			//有视频进入视频播放页
			if(data.videoflag && !StringUtils.isNullWithTrim(data.videoUrl)){
				ForumVideoPayActivity.launcher(context, data.videoUrl, null, 0L);
				return;
			}
			if (data == null || data.url == null || data.url.length() == 0) {
				MappingUtils.mappingJumpByAd(context, data.getTitle(), data.mapping);
			} else {
				if(data.getMapping() != null && (!StringUtils.isNullWithTrim(data.getMapping().getId())) && "1000".equals(data.getMapping().getType())){
						MappingUtils.mappingJumpByAd(context, data.getTitle(), data.mapping);
				}else{
					MappingUtils.mappingJumpTOWeb(context, data.url, data.title);
				}
			}
		}
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// instantiateItem reads this flag to decide whether to load images.
		isAttached = true;
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isAttached = false;
	}
	/**
	 * Stops GIFs and clears images held by direct ImageView children, then removes every child
	 * view.
	 */
	public void release(){
		int viewcount=getChildCount();
		for (int i = 0; i < viewcount; i++) {
			View v=getChildAt(i);
			if(v instanceof ImageView){
				ImageView iv=(ImageView)v;
				Drawable d=iv.getDrawable();
				if(d instanceof GifDrawable){
					GifDrawable git=(GifDrawable)d;
					git.stop();
				}
				iv.setImageBitmap(null);
			}
		}

		this.removeAllViews();
	}
}
