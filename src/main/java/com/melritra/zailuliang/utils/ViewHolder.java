/*
 * Caches each list item's child views in a SparseArray kept as the item's tag, so findViewById
 * runs once per id and item view and reused rows skip the search.
 */
package com.melritra.zailuliang.utils;

import android.util.SparseArray;
import android.view.View;

/*************************************************
 *  文件名称：ViewHolder.java
 *  文件描述：列表项的子View缓存,子View按id存在列表项的tag中,复用时不再查找
 *************************************************/
public class ViewHolder {

	/**
	 * 取列表项中id对应的子View,第一次查找后缓存在列表项的tag里
	 * @param view 列表项
	 * @param id 子View的id
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T getView(View view, int id) {
		// The tag must be null or this SparseArray, or the cast throws ClassCastException.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
