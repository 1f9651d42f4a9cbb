package com.melritra.zailuliang.view.wheelview.widget;

/**
 * Wheel adapter interface. It can be used as a universal data adapter.
 */
public interface WheelAdapter {
	String getItem(int index);
	int getItemsCount();
	int getMaximumLength();
}
