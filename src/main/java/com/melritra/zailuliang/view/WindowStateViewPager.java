/*
 * A ViewPager that reports each attach to or detach from a window to a single optional listener,
 * passing true on attach and false on detach.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class WindowStateViewPager extends ViewPager {
	/**
	 * 窗口附着状态监听回调
	 */
	private ViewPagerWindowListener windowListener;
	public WindowStateViewPager(Context context) {
		super(context);
	}

	public WindowStateViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The listener runs after the superclass has finished detaching. Without a listener, the
		// change goes unreported.
		if(null !=windowListener){
			windowListener.onWindowListener(false);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(null !=windowListener){
			windowListener.onWindowListener(true);
		}
	}

	public interface  ViewPagerWindowListener{
		public abstract void onWindowListener(boolean attachedToWindow);
	}


	/**
	 * Holds only one listener: a new call replaces the previous one, and null stops the reports.
	 */
	public void setWindowListener(ViewPagerWindowListener windowListener) {
		this.windowListener = windowListener;
	}
}
