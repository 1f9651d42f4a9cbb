package com.melritra.zailuliang.callback;

import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;

/**
 * radioButton 弹框回调
 */

public interface RadioButtonDialogCallBack {

	/**
	 * @param currentModel
	 *            当前选中模型
	 */
	void onCallBack(EbSubmitOrderMainBean currentModel);
}
