/*
 * Holds the list of bottom navigation entries, which getmList and setmList read and replace.
 */
package com.melritra.zailuliang.domain;

import java.util.List;

/**
 * 底部导航
 */
public class BottomItems {
	private List<BottomItem> bottom;

	public List<BottomItem> getmList() {
		return bottom;
	}

	public void setmList(List<BottomItem> mList) {
		this.bottom = mList;
	}
}
