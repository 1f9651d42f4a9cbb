/*
 * Declares a minimal click callback that receives the clicked position.
 */
package com.melritra.zailuliang.listener;

public interface OnItemClickListener {
	void onItemClick(int position);
}
