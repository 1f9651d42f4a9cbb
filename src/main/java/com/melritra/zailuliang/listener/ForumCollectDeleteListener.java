/*
 * Declares a callback that receives the list position of an item.
 */
package com.melritra.zailuliang.listener;

public interface ForumCollectDeleteListener {
	public void  OnCollectDeleteListener(int  position);
}
