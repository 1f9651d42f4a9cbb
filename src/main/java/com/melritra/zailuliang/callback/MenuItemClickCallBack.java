package com.melritra.zailuliang.callback;

import com.melritra.zailuliang.data.Menu.OMenuItem;

/**
 * 菜单-点击-事件
 * 
 *
 */

public interface MenuItemClickCallBack {

	/**
	 * @param oMenuItem
	 *            点击菜单项对象
	 * @param iSOpen
	 *            是否为开
	 * @return 回传已经是否点击成功，true......回调点击事件。
	 */
	boolean onCallBack(OMenuItem oMenuItem,int iSOpen);
}
