/*
 * Carries the flag returned by a collect request. parser passes non-empty text other than "[]" to
 * GsonUtil.toBean with FocusBean.class, and otherwise returns null.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.utils.GsonUtil;

public class FocusBean extends BaseBean {
	private int flag;// 0收藏成功,-1收藏失败,3,超过最大收藏页,4,已经收藏过

	@Override
	public <T> T parser(T data) {
		if (data != null && !data.equals("[]") && !data.equals("")) {
			return (T) GsonUtil.toBean(data.toString(), FocusBean.class);
		}
		return null;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
