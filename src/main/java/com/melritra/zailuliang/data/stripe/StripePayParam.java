/*
 * Holds an appKey and a monkey string as a Serializable pair with plain getters and setters and no
 * checks.
 */
package com.melritra.zailuliang.data.stripe;

import java.io.Serializable;

public class StripePayParam implements Serializable {

	private String appKey;

	private String monkey;

	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public String getMonkey() {
		return monkey;
	}
	public void setMonkey(String monkey) {
		this.monkey = monkey;
	}
}
