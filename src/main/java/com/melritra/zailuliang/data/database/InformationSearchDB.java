/*
 * Keeps search-history rows grouped by an integer typeId. Each save trims a group that already
 * holds exactly ten rows by removing one of them before inserting, so a group stays at ten. Rows
 * can be removed one at a time by id, or for a whole type at once.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.information.InformationSearchHistoryEntity;

import java.util.List;

public class InformationSearchDB {
	private BaseDBHelper helper;
	private static InformationSearchDB db;
	
	private InformationSearchDB(Context context) {
		helper = new BaseDBHelper(context);
	}
	
	/**
	 * Creates the shared instance on first use; later calls ignore their context.
	 */
	public static InformationSearchDB getInstance(Context context){
		if(db==null){
			db = new InformationSearchDB(context);
		}
		return db;
	}
	
	public void save(InformationSearchHistoryEntity search){
		if(search==null){
			return;
		}
		List<InformationSearchHistoryEntity> searchhistory = byTypeFindData(search.getTypeId());
		if(searchhistory!=null){
			// Only an exact count of 10 triggers the removal, so the group ends at 10 after the
			// new row is added. The row removed is the tenth in the order findAllByWhere returns.
			if(searchhistory.size()==10){
				deleteEntity(searchhistory.get(9));
			}
		}
		helper.getDBManager().save(search);
	}
	
	/**
	 * 
	 * @param typeId
	 * 根据类型删除所有搜索历史
	 */
	public void byTypeDeleteAll(int typeId){
		helper.getDBManager().deleteByWhere(InformationSearchHistoryEntity.class, "typeId="+typeId);
	}
	
	public void deleteEntity(InformationSearchHistoryEntity search){
		DBManager dbManager = helper.getDBManager();
		// Deletes by the entity's id column rather than passing the object itself to the DB
		// manager.
		int id = search.getId();
		dbManager.deleteByWhere(InformationSearchHistoryEntity.class, "id="+id);
	}
	
	/**
	 * 
	 * @param typeId
	 * @return
	 */
	public List<InformationSearchHistoryEntity> byTypeFindData(int typeId){
		return helper.getDBManager().findAllByWhere(InformationSearchHistoryEntity.class, "typeId="+typeId);
	}
}
