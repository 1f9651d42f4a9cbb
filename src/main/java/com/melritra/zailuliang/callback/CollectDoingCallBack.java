package com.melritra.zailuliang.callback;

/**
 * 是否显示进行中
 * 
 *
 */

public interface CollectDoingCallBack {

	/**
	 * @param isOpenDoing false：为关闭  true：为开
	 */
	void isOpenDoing(boolean isOpenDoing);
}
