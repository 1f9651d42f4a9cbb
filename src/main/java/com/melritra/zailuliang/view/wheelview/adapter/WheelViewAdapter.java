package com.melritra.zailuliang.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
	// Gets items count
	int getItemsCount();
		
	//Gets a view item
	View getItem(int index, View convertView, ViewGroup parent);
	
	// Gets a view for an empty item
	View getEmptyItem(View convertView, ViewGroup parent);
	
	// Register an observer that is called when changes happen to the data used by this adapter.
	 void registerDataSetObserver(DataSetObserver observer);

	 // Unregister an observer that has previously been registered with this adapter.
	void unregisterDataSetObserver(DataSetObserver observer);
}
