/*
 * One entry of the banned-user list. Its fields bind to JSON keys of the same names, and parser
 * turns JSON array text into a list of entries.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>类描述：</b><br>
 * 禁言表。
 * 
 * */

public class FourmBannedListBean extends BaseBean {
	/**
	 * 用户昵称
	 */
	public String nickname;
	/**
	 * 用户ID
	 */
	public String userid;
	/**
	 * 用户性别 0未知 2：男 1：女
	 */
	public int sex;
	/**
	 * 禁言起或止时间
	 */
	public String time;
	/**
	 * 所属称号
	 */
	public String mtitle;
	/**
	 * 等级
	 */
	public String level;
	/**
	 * 等级color:
	 */
	public String lc;
	/**
	 * 等级图片
	 */
	public String level_pic;
	/**
	 * 奖章图片（地址）
	 */
	public String medal_pic;
	/**
	 * 头像
	 */
	public String headimage;

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t) {
		// For null, empty or "[]" input, callers get an empty ArrayList rather than null; any
		// other text goes to GsonUtil without a shape check.
		if (t == null || t.equals("[]") || t.equals(""))
			return (T) new ArrayList<FourmBannedListBean>();
		return (T) GsonUtil.toBean(t.toString(),
				new TypeToken<List<FourmBannedListBean>>() {
				}.getType());
	}
}
