package com.melritra.zailuliang.callback;

/**
 * 权限申请回调
 * 
 *
 */

public interface PermissCallBack {

	/**
	 * 申请成功
	 */
	void permissSuccess();

	/**
	 * 申请失败
	 */
	void permissFailure();
}
