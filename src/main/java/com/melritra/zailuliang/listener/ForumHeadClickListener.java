/*
 * Declares a single callback that receives a clicked position.
 */
package com.melritra.zailuliang.listener;

public interface ForumHeadClickListener {
	public void  FormHeadItemClickListener(int position);
}
