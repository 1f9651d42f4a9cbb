/*
 * Declares one callback that receives two strings plus the Dialog instance involved.
 */
package com.melritra.zailuliang.callback;

import android.app.Dialog;

/**
 * @param dialog   当前弹框
 */
public interface EditDoubleDialogCallBack {

    void onCallBack(String editString_1,String editString_2, Dialog dialog);
}
