/*
 * Wraps a list of yellow-page entries as one serializable bean.
 */
package com.melritra.zailuliang.domain;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class YellowPageListItem extends BaseBean implements Serializable {

	private static final long	serialVersionUID	= -8994147682261936341L;

	/**
	 * Public, so callers can use the list directly as well as through the getter and setter below.
	 */
	public List<YellowPageListEntity>	mYellowPageListEntity;

	public List<YellowPageListEntity> getmYellowPageListEntity() {
		return mYellowPageListEntity;
	}

	public void setmYellowPageListEntity(List<YellowPageListEntity> mYellowPageListEntity) {
		this.mYellowPageListEntity = mYellowPageListEntity;
	}

	@Override
	public <T> T parser(T t) {
		return null;
	}

}
