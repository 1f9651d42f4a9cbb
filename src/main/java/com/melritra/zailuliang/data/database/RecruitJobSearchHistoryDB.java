/*
 * Inserts, lists and deletes recruit job search history rows through one shared BaseDBHelper.
 * queryAll reads every row with ' id desc ' as the ordering, and deletion works on rows passed in
 * rather than on a condition.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.recruit.RecruitJobSearchHistoryEntity;

import java.util.List;

/**
 * 招聘职位搜索
 *
 */
public class RecruitJobSearchHistoryDB {
	private static RecruitJobSearchHistoryDB db;
	private BaseDBHelper helper;

	private RecruitJobSearchHistoryDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	public static RecruitJobSearchHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new RecruitJobSearchHistoryDB(context);
		}
		return db;
	}

	/**
	 * Always returns true; the result does not show whether DBManager stored the row.
	 */
	public boolean save(RecruitJobSearchHistoryEntity entity) {
		DBManager dbManager = helper.getDBManager();
			dbManager.save(entity);
			return true;


	}

	public List<RecruitJobSearchHistoryEntity> queryAll() {
		DBManager dbManager = helper.getDBManager();
		List<RecruitJobSearchHistoryEntity> list = dbManager.findAll(RecruitJobSearchHistoryEntity.class," id desc ");
		return list;
	}
	public void deleteOneEntity(RecruitJobSearchHistoryEntity entity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(entity);
	}
	/**
	 * The list must not be null, because size() is read on it. Each element is deleted in order,
	 * and true is returned whatever happens to the rows.
	 */
	public boolean deleteAll(List<RecruitJobSearchHistoryEntity> historyEntitys) {
		DBManager dbManager = helper.getDBManager();
		for (int i = 0; i < historyEntitys.size(); i++) {
			dbManager.delete(historyEntitys.get(i));
		}
		return true;
	}

}
