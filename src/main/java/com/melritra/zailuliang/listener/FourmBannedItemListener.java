/*
 * Declares a single item-click callback that receives a position.
 */
package com.melritra.zailuliang.listener;

public interface FourmBannedItemListener {
	public void FourmBanndeItemClickListener(int position);
}
