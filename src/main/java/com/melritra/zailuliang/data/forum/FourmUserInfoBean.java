/*
 * Forum user profile with fields bound by their own names, some marked as present only for
 * ordinary users, plus nested types for the latest post, purchase statistics and medals. For empty
 * input, parser returns a fresh default bean; otherwise it hands the text to GsonUtil as one
 * object.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * <b>类描述：</b><br>
 * 论坛用户信息
 */

public class FourmUserInfoBean extends BaseBean implements Serializable
{
	/***
	 * 用户名
	 * */
	public String nickname;
	/***
	 * 用户id
	 * */
	public String userid;
	/**
	 * 头像
	 * */
	public String headimage;
	/**
	 * 等级缩略图
	 * */
	public String level_pic;
	/**
	 * 勋章缩略图
	 * */
	public String medal_pic;
	/**
	 * 用户性别 0未知 2男 1女
	 */
	public int sex;
	/**
	 * 幸运数字
	 */
	public int lucky;
   /**
    * 0:正式用户，1：匿名用户，2：普通用户
    * */
	public String isgin;
	/**
	 * 普通用户有此项
	 */
	public int used;
	/**
	 * int fields missing from the JSON stay 0, so a 0 here cannot be told apart from an absent
	 * value.
	 */
	public int house;
	/**
	 * 普通用户有此项
	 */
	public int bbs;
	/**
	 * 普通用户有此项
	 */
	public String city;
	/**
	 * 普通用户有此项
	 */
	public String province;
	/**
	 * 普通用户有此项
	 */
	public int chat_flag;
	/**
	 * 普通用户有此项
	 */
	public LastBBsEntity last_bbs;
	/**
	 * 普通用户有此项
	 */
	public OneYuanEntity oneyuan;
	/***
	 * 勋章
	 * */
	public List<MedalsEntity> medals;

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t)
	{
		// Empty input yields an all-default bean, not null: string and object fields are null and
		// ints are 0.
		if (t == null || t.equals("[]") || t.equals(""))
			return (T) new FourmUserInfoBean();
		return (T) GsonUtil.toBean(t.toString(), new TypeToken<FourmUserInfoBean>(){}.getType());
	}
	/***
	 * 最新帖子
	 * */
	public class LastBBsEntity implements Serializable
	{
		/**
		 * 帖子ID
		 */
		public int id;
		/**
		 * 帖子标题
		 */
		public String title;
	}
	/**
	 * 一元购统计
	 */
	public class OneYuanEntity implements Serializable
	{
		/**
		 * Four counts read from the JSON; nothing here checks how they relate to each other.
		 */
		public int total;
		public int win;
		public int cmt;
		public int order;
	}
	/**
	 * 勋章
	 */
	public class MedalsEntity implements Serializable
	{
		/***
		 * 图片
		 * */
		public String pic;
		/**
		 * 勋章名称
		 * */
		public String name;
	}


}
