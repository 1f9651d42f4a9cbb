/*
 * Shows a product image carousel with an "n/total" label and advances it one page every
 * mScrollTime ms while auto-sliding. The constructor installs the adapter, the page listener, a
 * slower scroller and a touch listener. start() and stop() drive a Handler loop that reposts
 * mRunnable. Touching the pager stops the loop, and releasing it restarts it. The scroller swap
 * replaces ViewPager's private mScroller field by reflection. If that fails, the error is logged
 * and the default scroller stays in place.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.adapter.takeaway.TakeAwayProdImgsAdapter;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.widget.FixedSpeedScroller;

import java.lang.reflect.Field;

public class TakeAwayProdDetailsAdMode {
	
	private Context mContext;
	private ViewPager mViewPager;
	private TextView pageTv;
	
	private String[] prodImgsArray;
	private int curIndex = 0;
	
	private boolean isSlide; // 循环控制
	/**
	 * This is the delay in milliseconds both before the first step and between later steps.
	 */
	private int mScrollTime = 3000;
	
	private TakeAwayProdImgsAdapter takeAwayProdImgsAdapter;
	
	public TakeAwayProdDetailsAdMode(Context mContext,String[] prodImgsArray,ViewPager mViewPager,TextView pageTv){
		this.mContext = mContext;
		this.prodImgsArray=prodImgsArray;
		this.mViewPager=mViewPager;
		this.pageTv = pageTv;
		
		setViewPager();
	}
	
	private void setViewPager(){
		takeAwayProdImgsAdapter = new TakeAwayProdImgsAdapter(mContext,prodImgsArray);
		mViewPager.setAdapter(takeAwayProdImgsAdapter);
		
		// The label starts as "1/N" because curIndex begins at 0.
		pageTv.setText((curIndex+1)+"/"+prodImgsArray.length);
		
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				// The label only follows page changes while auto-sliding. Any touch other than
				// ACTION_UP or ACTION_CANCEL clears isSlide.
				if (prodImgsArray.length > 0&&isSlide) {
					curIndex = arg0 % prodImgsArray.length;
					pageTv.setText((curIndex+1)+"/"+prodImgsArray.length);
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
			FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(),sInterpolator);
			mScroller.set(mViewPager, scroller);
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		mViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the ViewPager still handle the swipe. ACTION_CANCEL restarts
				// sliding like ACTION_UP.
				if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
					stop();
				} else {
					start();
				}

				return false;
			}
		});
	}
	
	/**
	 * This is an ease-out curve (t-1)^5 + 1. It maps 0 to 0 and 1 to 1, and at t = 0.5 it gives
	 * 0.96875, so most of the movement happens early.
	 */
	private static final Interpolator sInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};
	
	private final Handler mHandler = new Handler();
	private final Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			if (isSlide) {
				// Only the current item advances. The page listener maps the new position back
				// into the array by modulo for the label.
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
				// Removing any pending copy before reposting keeps at most one step queued.
				mHandler.removeCallbacks(mRunnable);
				mHandler.postDelayed(this, mScrollTime);
			}
		}
	};

	public void start() {
		// With no images or just one, the label is hidden and no loop is started.
		if(prodImgsArray==null||prodImgsArray.length<=1){
			pageTv.setVisibility(View.GONE);
		}else{
			// Stopping first means repeated start calls, such as one per touch release, never
			// queue two loops.
			stop();
			isSlide = true;
			mHandler.postDelayed(mRunnable, mScrollTime);
		}
	}

	public void stop() {
		isSlide = false;
		mHandler.removeCallbacks(mRunnable);
		// Passing null clears every pending callback and message on this Handler, not only
		// mRunnable.
		mHandler.removeCallbacksAndMessages(null);
	}
}
