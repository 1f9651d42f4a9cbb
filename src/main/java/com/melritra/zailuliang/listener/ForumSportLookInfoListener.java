/*
 * Declares a single callback that receives an item's position.
 */
package com.melritra.zailuliang.listener;

public interface ForumSportLookInfoListener {
	public void OnLookSportInfoListener(int position);
}
