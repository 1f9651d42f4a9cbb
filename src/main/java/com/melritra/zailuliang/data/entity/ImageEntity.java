/*
 * Holds an image entry with an id, icon URL, title, short text and date string, reachable both as
 * public fields and through accessors. It extends BaseBean, but its parser returns null for any
 * input, so instances are filled through setters or fields.
 */
package com.melritra.zailuliang.data.entity;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class ImageEntity extends BaseBean implements Serializable {
	private int id;
	public String iconURL;
	public String tilte;
	public String snipe;
	public String date;

	/**
	 * Sets fixed placeholder values, including an empty icon URL and a literal date string.
	 */
	private void fillSampleData() {
		this.id = 0;
		this.iconURL = "";
		this.tilte = "图片介绍";
		this.snipe = "简介";
		this.date = "2012年9月12日";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIconURL() {
		return iconURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public String getTilte() {
		return tilte;
	}

	public void setTilte(String tilte) {
		this.tilte = tilte;
	}

	public String getSnipe() {
		return snipe;
	}

	public void setSnipe(String snipe) {
		this.snipe = snipe;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public String toString() {
		return "ImageItem [id=" + id + ", iconURL=" + iconURL + ", tilte=" + tilte + ", snipe=" + snipe + ", date="
				+ date + "]";
	}

	/**
	 * Overrides the BaseBean hook and gives null whatever payload is passed.
	 */
	@Override
	public <T> T parser(T jsonString) {
		return null;
	}
}
