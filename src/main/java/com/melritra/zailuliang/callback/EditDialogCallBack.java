/*
 * Declares one callback that receives a string plus the Dialog instance involved.
 */
package com.melritra.zailuliang.callback;

import android.app.Dialog;

/**
 * @param dialog
 *            当前弹框
 */
public interface EditDialogCallBack {

	void onCallBack(String editString,Dialog dialog);
}
