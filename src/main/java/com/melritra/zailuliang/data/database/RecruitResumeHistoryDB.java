/*
 * Stores, lists and deletes recruit resume search history rows through one lazily created instance
 * and its BaseDBHelper. queryAll uses ' id desc ' ordering, and deleteAll removes exactly the rows
 * supplied.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.recruit.RecruitResumeSearchHistoryEntity;

import java.util.List;

/**
 * 招聘人才搜索
 *
 */
public class RecruitResumeHistoryDB {
	private static RecruitResumeHistoryDB db;
	private BaseDBHelper helper;

	private RecruitResumeHistoryDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	public static RecruitResumeHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new RecruitResumeHistoryDB(context);
		}
		return db;
	}

	/**
	 * True is returned unconditionally once DBManager.save returns.
	 */
	public boolean save(RecruitResumeSearchHistoryEntity entity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.save(entity);
		return true;
	}

	public List<RecruitResumeSearchHistoryEntity> queryAll() {
		DBManager dbManager = helper.getDBManager();
		List<RecruitResumeSearchHistoryEntity> list = dbManager.findAll(RecruitResumeSearchHistoryEntity.class, " id desc ");
		return list;
	}

	public void deleteOneEntity(RecruitResumeSearchHistoryEntity entity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(entity);
	}

	/**
	 * historyEntitys must be non-null, since its size is read before the loop; every element is
	 * handed to delete, and the method returns true in all cases.
	 */
	public boolean deleteAll(List<RecruitResumeSearchHistoryEntity> historyEntitys) {
		DBManager dbManager = helper.getDBManager();
		for (int i = 0; i < historyEntitys.size(); i++) {
			dbManager.delete(historyEntitys.get(i));
		}
		return true;
	}

}
