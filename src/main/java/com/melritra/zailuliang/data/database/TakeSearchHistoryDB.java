/*
 * Inserts, lists and deletes TakeAwayHotSerachBean rows through one shared BaseDBHelper. queryAll
 * reads all of them with ' id desc ' ordering, and removal is by the rows supplied.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.takeaway.TakeAwayHotSerachBean;

import java.util.List;

/**
 * 外卖热门搜索
 */
public class TakeSearchHistoryDB {
	private static TakeSearchHistoryDB db;
	private BaseDBHelper helper;

	private TakeSearchHistoryDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	public static TakeSearchHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new TakeSearchHistoryDB(context);
		}
		return db;
	}

	/**
	 * Returns true unconditionally after DBManager.save.
	 */
	public boolean save(TakeAwayHotSerachBean entity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.save(entity);
		return true;
	}

	public List<TakeAwayHotSerachBean> queryAll() {
		DBManager dbManager = helper.getDBManager();
		List<TakeAwayHotSerachBean> list = dbManager.findAll(TakeAwayHotSerachBean.class, " id desc ");
		return list;
	}

	public void deleteOneEntity(TakeAwayHotSerachBean entity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(entity);
	}

	/**
	 * The list must not be null, as size() is read before the loop; true is returned once every
	 * element has been passed to delete.
	 */
	public boolean deleteAll(List<TakeAwayHotSerachBean> historyEntitys) {
		DBManager dbManager = helper.getDBManager();
		for (int i = 0; i < historyEntitys.size(); i++) {
			dbManager.delete(historyEntitys.get(i));
		}
		return true;
	}

}
