/*
 * Saves, deletes and lists secondary search history rows through one shared BaseDBHelper. save and
 * deleteOneEntity call DBManager directly, deleteAll loops deleteOneEntity over a supplied list,
 * and queryAll reads every row with ' id desc ' ordering.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.secondarysales.SecondarySearchHistoryEntity;

import java.util.List;

public class SecondarySearchHistoryDB {
	private static SecondarySearchHistoryDB db;
	private BaseDBHelper helper;

	private SecondarySearchHistoryDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	/**
	 * The helper is built once from the first Context passed in.
	 */
	public static SecondarySearchHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new SecondarySearchHistoryDB(context);
		}
		return db;
	}


	public void save(SecondarySearchHistoryEntity historyEntity) {
		helper.getDBManager().save(historyEntity);
	}

	public void deleteOneEntity(SecondarySearchHistoryEntity historyEntity) {
		helper.getDBManager().delete(historyEntity);
	}


	/**
	 * A null list returns without deleting anything.
	 */
	public void deleteAll(List<SecondarySearchHistoryEntity> historyEntitys) {
		if (historyEntitys == null)
			return;
		for (SecondarySearchHistoryEntity obj : historyEntitys)
			deleteOneEntity(obj);
	}

	public List<SecondarySearchHistoryEntity> queryAll() {
		DBManager dbManager = helper.getDBManager();
		List<SecondarySearchHistoryEntity> list = dbManager.findAll(SecondarySearchHistoryEntity.class, " id desc ");
		return list;
	}


}
