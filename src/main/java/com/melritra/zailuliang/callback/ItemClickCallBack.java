package com.melritra.zailuliang.callback;

import android.view.View;

/**
 * Item点击事件
 */

public interface ItemClickCallBack {

	/*
	 * @param object 所要操作的对象
	 */
	void onCallBack(View view,Object object,int tag);
}
