/*
 * Declares one parameterless callback method for reporting a dialog event.
 */
package com.melritra.zailuliang.callback;

/**
 * 弹框回调
 *
 */

public interface DialogCallBack {

	void onCallBack();
}
