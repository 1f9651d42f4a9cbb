/*
 * Holds one integer, last_buy, which parser fills from JSON text through GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class LadderBuyNumBean extends BaseBean {
	
	private int last_buy;

	public int getLast_buy() {
		return last_buy;
	}

	public void setLast_buy(int last_buy) {
		this.last_buy = last_buy;
	}

	@Override
	public <T> T parser(T t) {
		// Input that is null or equal to "" or "[]" returns null instead of a parsed object.
		if (t != null && !t.equals("[]") && !t.equals("")) {
			return (T) GsonUtil.toBean(t.toString(), LadderBuyNumBean.class);
		}
		return null;
	}
}
