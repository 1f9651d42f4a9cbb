/*
 * Holds the message switch values ac, re, li, jo and wt as public ints. parser passes non-empty
 * response text other than "[]" to GsonUtil.toBean with this class, and otherwise returns null.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class MessageSettingBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 7780605665542419277L;
	/**
	 * 1 		表示开启 ,0关闭  默认为1
	 */
	public int ac;    //1 长付费活动  2 关注商家的活动 3 关注话题的活动最新动态和最新回复
	public int re;
	public int li;	//平台公告
	public int jo;  //加群验证提醒
	public int wt;


	@Override
	public <T> T parser(T data) {
		if (data != null && !data.equals("[]") && !data.equals("")) {
			return (T) GsonUtil.toBean(data.toString(), MessageSettingBean.class);
		} else {
			return null;
		}
	}
}
