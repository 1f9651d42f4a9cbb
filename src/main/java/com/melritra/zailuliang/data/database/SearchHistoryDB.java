/*
 * Stores search history rows and reads them back either all together or filtered by shop id, both
 * with ' id desc ' ordering. Deletions take the rows to remove rather than a where condition. One
 * instance and its BaseDBHelper serve every caller.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.find.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryDB {
	private static SearchHistoryDB db;
	private BaseDBHelper helper;

	private SearchHistoryDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	/**
	 * The first Context passed in is kept for the life of the instance.
	 */
	public static SearchHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new SearchHistoryDB(context);
		}
		return db;
	}

	public void save(SearchHistoryEntity historyEntity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.save(historyEntity);
	}

	public void deleteOneEntity(SearchHistoryEntity historyEntity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(historyEntity);
	}

	/**
	 * Skips a null list; each row is removed through deleteOneEntity.
	 */
	public void deleteAllList(List<SearchHistoryEntity> list) {
		if (list == null)
			return;
		for (SearchHistoryEntity obj : list)
			deleteOneEntity(obj);

	}

	public List<SearchHistoryEntity> queryAll() {
		DBManager dbManager = helper.getDBManager();
		List<SearchHistoryEntity> list = dbManager.findAll(SearchHistoryEntity.class," id desc ");
		return list;
	}

	public List<SearchHistoryEntity> queryAllByShopId(String shopId) {
		DBManager dbManager = helper.getDBManager();
		// escapeSql doubles quotes, so shop id x'y is matched as the literal x''y; a null id is
		// concatenated as shopId='null'.
		List<SearchHistoryEntity> list = dbManager.findAllByWhere(SearchHistoryEntity.class, "shopId='" + escapeSql(shopId) + "'"," id desc ");
		return list;
	}

	private static String escapeSql(String value) {
		return value != null ? value.replace("'", "''") : null;
	}

}
