/*
 * Supplies a wheel widget with display text taken from an array of any element type. The
 * constructors pass the context and any int arguments on to the text adapter base class and keep a
 * reference to the given array.
 */
package com.melritra.zailuliang.view.wheelview.adapter;

import android.content.Context;

import com.melritra.zailuliang.data.WheelItem;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T items[] ;
	public T getItem(int index) {
		return items[index];
	}
	public T[] getItems() {
		return items;
	}
	public void setItems(T[] items) {
		this.items = items;
	}
	/**
	 * Text is chosen per element: a CharSequence is returned as is, a WheelItem gives its value,
	 * and anything else gives toString(). An index outside 0 to length-1 returns null.
	 */
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			if (item instanceof WheelItem) {
				return ((WheelItem) item).getValue();
			}
			return item.toString();
		}
		return null;
	}

	/**
	 * A null array counts as zero items.
	 */
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		this.items = items;
	}

	public ArrayWheelAdapter(Context context, T items[], int mSelected) {
		super(context, mSelected);
		this.items = items;
	}

	public ArrayWheelAdapter(Context context, int textViewResourceId, int mUnselected, int empty) {
		super(context, textViewResourceId, mUnselected, empty);
	}

	public ArrayWheelAdapter(Context context, T items[], int textViewResourceId, int mUnselected, int empty) {
		super(context, textViewResourceId, mUnselected, empty);
		this.items = items;
	}

	public ArrayWheelAdapter(Context context) {
		super(context);
	}
}
