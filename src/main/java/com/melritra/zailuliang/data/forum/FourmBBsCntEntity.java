/*
 * Holds a view count read from view_cnt. parser sends any non-null input to GsonUtil as a single
 * object of this type.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class FourmBBsCntEntity extends BaseBean
{

	/**
	 * Stored as a long, so counts beyond the int range still fit.
	 */
	@SerializedName("view_cnt")
	public long viewCnt;

	@SuppressWarnings("unchecked")
	@Override
	public <T> T parser(T t)
	{
		if (t != null)
		{
			return (T) GsonUtil.toBean(t.toString(), new TypeToken<FourmBBsCntEntity>(){}.getType());
		}
		return null;
	}
}
