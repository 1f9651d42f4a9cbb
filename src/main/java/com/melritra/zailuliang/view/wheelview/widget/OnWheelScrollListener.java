package com.melritra.zailuliang.view.wheelview.widget;

/**
 * Wheel scrolling listener interface.
 * <p/>
 * The onScrollingStarted() method is called when the wheel starts scrolling<br/>
 * The onScrollingFinished() method is called when the wheel stops scrolling.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method invoked when scrolling starts
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	/**
	 * Callback method invoked when scrolling ends
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
