/*
 * Serializable holder for a network result with public fields flag, info, object, reponseTag, json
 * and reqObject; toString prints every field in declaration order.
 */
package com.melritra.zailuliang.data.helper;

import java.io.Serializable;

public class NetStatus implements Serializable {

	private static final long serialVersionUID = -8804920579944104675L;
	public String flag ;
	public String info;
	public Object object;
	public int reponseTag;
	public String json;
	public Object reqObject;

	@Override
	public String toString() {
		return "NetStatus{" +
				"flag='" + flag + '\'' +
				", info='" + info + '\'' +
				", object=" + object +
				", reponseTag=" + reponseTag +
				", json='" + json + '\'' +
				", reqObject=" + reqObject +
				'}';
	}
}
