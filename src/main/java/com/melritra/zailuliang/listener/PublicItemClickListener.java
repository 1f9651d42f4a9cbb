/*
 * Declares a general item-click callback that receives a position.
 */
package com.melritra.zailuliang.listener;

public interface PublicItemClickListener {

	public void  onItemClickListener(int position);
}
