/*
 * Holds the bottom menu payload: a zfile string plus a list of AppBottomNewsMenuEntity entries.
 * menus is null, not empty, when the JSON omits it.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;
import java.util.List;

public class AppBottomEntity implements Serializable {
	private static final long serialVersionUID = -4073077718508706781L;
	
	private String zfile;
	private List<AppBottomNewsMenuEntity> menus;
	
	public String getZfile() {
		return zfile;
	}

	public void setZfile(String zfile) {
		this.zfile = zfile;
	}

	public List<AppBottomNewsMenuEntity> getMenus() {
		return menus;
	}

	public void setMenus(List<AppBottomNewsMenuEntity> menus) {
		this.menus = menus;
	}
}
