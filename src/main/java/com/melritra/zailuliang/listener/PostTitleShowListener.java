/*
 * Declares a callback that receives a visibility value as an int.
 */
package com.melritra.zailuliang.listener;

public interface PostTitleShowListener {

	public void  isVisible(int visible);
}
