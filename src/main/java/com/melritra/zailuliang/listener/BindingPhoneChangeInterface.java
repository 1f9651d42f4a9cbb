/*
 * Declares one no-argument callback that an implementer receives when a step finishes.
 */
package com.melritra.zailuliang.listener;

public interface BindingPhoneChangeInterface {

	/**
	 * 回调第一次下一页操作
	 */
	void onNextListener();
}
