/*
 * Saves, deletes and lists rebate search history rows through one shared BaseDBHelper. queryAll
 * passes ' id desc ' as the ordering, and deleteAll removes only the rows it is given, one delete
 * per row.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.rebate.RebateSearchHistoryEntity;

import java.util.List;

/**
 * 返利搜索
 */
public class RebateSearchHistoryDB {
	private static RebateSearchHistoryDB db;
	private BaseDBHelper helper;

	private RebateSearchHistoryDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	/**
	 * The helper is built once from the first Context passed in.
	 */
	public static RebateSearchHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new RebateSearchHistoryDB(context);
		}
		return db;
	}
	public void save(RebateSearchHistoryEntity entity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.save(entity);
	}
	public void deleteOneEntity(RebateSearchHistoryEntity entity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(entity);
	}
	/**
	 * A null list is ignored, and an empty list deletes nothing.
	 */
	public void deleteAll(List<RebateSearchHistoryEntity> list) {
		if (list == null)
			return;
		for (RebateSearchHistoryEntity obj : list)
			deleteOneEntity(obj);
	}

	public List<RebateSearchHistoryEntity> queryAll() {
		DBManager dbManager = helper.getDBManager();
		return dbManager.findAll(RebateSearchHistoryEntity.class," id desc ");
	}

}
