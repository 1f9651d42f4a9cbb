/*
 * Records which news items have been read, checks whether a news id is already recorded, and
 * removes one record or all of them. A single lazily created instance holds one BaseDBHelper, and
 * every method asks that helper for its DBManager again before running.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.news.NewsReadDBBean;

import java.util.List;

public class NewsReadHistoryDB {
	private static NewsReadHistoryDB db;
	private BaseDBHelper helper;

	private NewsReadHistoryDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	/**
	 * Only the first call's Context builds the helper; later calls return the same instance and
	 * ignore the Context they pass.
	 */
	public static NewsReadHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new NewsReadHistoryDB(context);
		}
		return db;
	}
	//通过newsId查询是否存在相同数据
	public boolean findNewsReadHistory(NewsReadDBBean NewsReadDBBean) {
		DBManager dbManager = helper.getDBManager();
		String newsId = NewsReadDBBean.getNewsId();
		// escapeSql doubles single quotes, so an id like a'b is sent as a''b and stays inside the
		// quoted literal; a null id becomes the text newsId= 'null'.
		List<NewsReadDBBean> NewsReadDBBeanset = dbManager.findAllByWhere(NewsReadDBBean.class, " newsId= '" + escapeSql(newsId) + "'");
		if (NewsReadDBBeanset != null && !NewsReadDBBeanset.isEmpty()) {
	        return true;
		}

		return false;
	}
	//保存一个历史记录
	public void save(NewsReadDBBean newsReadDBBean) {
		DBManager dbManager = helper.getDBManager();
		dbManager.save(newsReadDBBean);
	}
	//删除一个历史
	public void deleteOneEntity(NewsReadDBBean newsReadDBBean) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(newsReadDBBean);
	}
	//删除所有数据
	public void deleteAll() {
		DBManager dbManager = helper.getDBManager();
		dbManager.deleteByWhere(NewsReadDBBean.class, null);
	}

	private static String escapeSql(String value) {
		return value != null ? value.replace("'", "''") : null;
	}

}
