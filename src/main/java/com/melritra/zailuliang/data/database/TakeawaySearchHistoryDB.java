/*
 * Keeps takeaway shop search history rows. Reading is always scoped to one shop id, while save and
 * the delete methods act on whatever rows are passed in. One lazily created instance owns the
 * BaseDBHelper.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopSerachBean;

import java.util.List;

/**
 * 外卖搜索数据库操作
 */
public class TakeawaySearchHistoryDB {
	private static TakeawaySearchHistoryDB db;
	private BaseDBHelper helper;

	private TakeawaySearchHistoryDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	public static TakeawaySearchHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new TakeawaySearchHistoryDB(context);
		}
		return db;
	}
   //保存
	public void save(TakeAwayShopSerachBean historyEntity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.save(historyEntity);
	}
   //删除一个数据
	public void deleteOneEntity(TakeAwayShopSerachBean historyEntity) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(historyEntity);
	}
//全部删除搜索历史
	public void deleteAll(List<TakeAwayShopSerachBean> list) {
		if (list == null)
			return;
		for (TakeAwayShopSerachBean obj : list)
			deleteOneEntity(obj);

	}
//全部查询搜索数据
	public List<TakeAwayShopSerachBean> queryAll( String shopId) {
		DBManager dbManager = helper.getDBManager();
		// escapeSql doubles quotes inside shopId; a null shopId is concatenated as shopId='null'.
		List<TakeAwayShopSerachBean> list = dbManager.findAllByWhere(TakeAwayShopSerachBean.class, "shopId='" + escapeSql(shopId) + "'", " id desc ");
		return list;
	}

	private static String escapeSql(String value) {
		return value != null ? value.replace("'", "''") : null;
	}
}
