/*
 * Keeps search terms as a history of at most ten rows with no repeated term. save removes earlier
 * rows for the same term, trims one row if the history is full, and only then inserts. findByName
 * and queryAll read the same table that save maintains.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.news.NewsSearchTxtEntity;

import java.util.List;

public class NewsSearchTxtDB {
	private static NewsSearchTxtDB db;
	private BaseDBHelper helper;

	private NewsSearchTxtDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	public static NewsSearchTxtDB getInstance(Context context) {
		if (db == null) {
			db = new NewsSearchTxtDB(context);
		}
		return db;
	}
	/**
	 * 保存方法
	 *
	 * @param object
	 */
	public void save(NewsSearchTxtEntity object) {
		// The matches are deleted, but the list is kept so the next check can tell a new term from
		// a repeat; a repeated term replaces its old row without changing the count.
		List<NewsSearchTxtEntity> historyEntitys = findByName(object.getSearchName());
		//存在就删除
		deleteAllList(historyEntitys);
		//不存在且已满10条时删除最早的一条
		if (historyEntitys == null || (historyEntitys != null && historyEntitys.size() == 0)) {
			List<NewsSearchTxtEntity> list = queryAll();
			// The trim runs only at exactly 10 rows. The last element of the ' id desc ' list is
			// taken as the oldest, so 10 stored rows plus one new term still ends at 10.
			if (list != null && list.size() == 10) {
				deleteOneEntity(list.get(list.size() - 1));
			}
		}
		DBManager dbManager = helper.getDBManager();
		dbManager.save(object);
	}
	/**
	 * 按搜索词查询记录
	 *
	 * @param searchName
	 */
	public List<NewsSearchTxtEntity> findByName(String searchName) {
		DBManager dbManager = helper.getDBManager();
		// 转义单引号
		String name = searchName != null ? searchName.replace("'", "''") : null;
		return dbManager.findAllByWhere(NewsSearchTxtEntity.class, "searchName='" + name + "'");
	}
	/**
	 * 删除指定数据
	 *
	 * @param object
	 */
	public void deleteOneEntity(NewsSearchTxtEntity object) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(object);
	}
	public void deleteAllList(List<NewsSearchTxtEntity> object) {
		if (object == null)
			return;
		for (NewsSearchTxtEntity obj : object)
			deleteOneEntity(obj);

	}
	//查询所有数据
	public List<NewsSearchTxtEntity> queryAll() {
		DBManager dbManager = helper.getDBManager();
		return dbManager.findAll(NewsSearchTxtEntity.class, " id desc ");
	}

}
