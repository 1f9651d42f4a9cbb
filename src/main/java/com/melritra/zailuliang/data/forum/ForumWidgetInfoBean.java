/*
 * For one View on a vertically scrolling screen, records its index and two sets of top, center and
 * bottom y values, one plain and one prefixed with screen. It only stores the values given to it.
 * Whoever fills it must keep each set consistent, since nothing here derives the center from the
 * top and bottom.
 */
package com.melritra.zailuliang.data.forum;

import android.view.View;

/**
 * <b>类描述：</b><br>
 * 对应activtiy 在上下滑动中，不同view显示情况.
 * 
 * */
public class ForumWidgetInfoBean {
	// 对应activtiy 在上下滑动中，不同view
	private View view;
	/**
	 * Index set by the caller; it is not checked against anything here.
	 */
	private int index;
	/**
	 * Plain ints with no units or ordering enforced, so top <= center <= bottom holds only if
	 * callers set the values that way.
	 */
	private int y_top;
	private int y_center;
	private int y_bottom;
	private int y_screen_top;
	private int y_screen_center;
	private int y_screen_bottom;

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getY_top() {
		return y_top;
	}

	public void setY_top(int y_top) {
		this.y_top = y_top;
	}

	public int getY_center() {
		return y_center;
	}

	public void setY_center(int y_center) {
		this.y_center = y_center;
	}

	public int getY_bottom() {
		return y_bottom;
	}

	public void setY_bottom(int y_bottom) {
		this.y_bottom = y_bottom;
	}

	public int getY_screen_top() {
		return y_screen_top;
	}

	public void setY_screen_top(int y_screen_top) {
		this.y_screen_top = y_screen_top;
	}

	public int getY_screen_center() {
		return y_screen_center;
	}

	public void setY_screen_center(int y_screen_center) {
		this.y_screen_center = y_screen_center;
	}

	public int getY_screen_bottom() {
		return y_screen_bottom;
	}

	public void setY_screen_bottom(int y_screen_bottom) {
		this.y_screen_bottom = y_screen_bottom;
	}


}
