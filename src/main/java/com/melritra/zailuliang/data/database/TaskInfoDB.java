/*
 * Stores task records (TaskInfoEntity) and looks them up by user, task id, type and taskStatus
 * value. save, delete and update are synchronized on the single instance, so those writes run one
 * at a time, while the queries and the bulk status update take no lock.
 * updateUploadStatusToFailure skips the entity methods and runs a raw UPDATE on the mapped table
 * name. Most queries pass 'id desc' as the ordering and read the first element when one row is
 * wanted.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.database.utils.ClassUtils;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;

import java.util.List;

public class TaskInfoDB {
	private static TaskInfoDB db;
	private BaseDBHelper helper;

	private TaskInfoDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	public static TaskInfoDB getInstance(Context context) {
		if (db == null) {
			db = new TaskInfoDB(context);
		}
		return db;
	}

	/**
	 * 保存任务
	 * 
	 * @param taskInfo
	 * @return
	 */
	public synchronized boolean save(TaskInfoEntity taskInfo) {
		DBManager dbManager = helper.getDBManager();
		dbManager.save(taskInfo);
		return true;
	}

	/**
	 * 删除任务
	 * 
	 * @param taskInfo
	 * @return
	 */
	public synchronized boolean delete(TaskInfoEntity taskInfo) {
		DBManager dbManager = helper.getDBManager();
		dbManager.delete(taskInfo);
		return true;
	}

	/**
	 * 更新任务
	 * 
	 * @param taskInfo
	 * @return
	 */
	public synchronized boolean update(TaskInfoEntity taskInfo) {
		DBManager dbManager = helper.getDBManager();
		dbManager.update(taskInfo);
		return true;
	}

	/**
	 * Moves every row with taskStatus 1 to taskStatus 3 in one statement; for example, rows with
	 * statuses 0, 1, 1 end as 0, 3, 3. Returns false if any step throws.
	 */
	public boolean updateUploadStatusToFailure() {
		try {
			DBManager dbManager = helper.getDBManager();
			// The table is checked first, because the statement below names it directly instead of
			// going through DBManager's entity methods.
			dbManager.checkTableExist(TaskInfoEntity.class);
			String tableName = ClassUtils.getTableName(TaskInfoEntity.class);
			StringBuffer sb = new StringBuffer();
			sb.append("update ");
			sb.append(tableName);
			sb.append(" set ");
			sb.append("taskStatus");
			sb.append("=");
			sb.append(3);
			sb.append(" where ");
			sb.append("taskStatus");
			sb.append("=");
			sb.append(1);
			dbManager.exeSql(sb.toString());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * userId and taskId are matched as quoted text and tasktype as a number. The first element of
	 * the 'id desc' result is taken, and null is returned when no row matches.
	 */
	public TaskInfoEntity queryObjByTaskId(String taskId, String userId, int tasktype) {
		TaskInfoEntity taskInfo = null;
		DBManager dbManager = helper.getDBManager();
		StringBuffer sb = new StringBuffer();
		sb.append("userId");
		sb.append("=");
		sb.append("'");
		sb.append(escapeSql(userId));
		sb.append("'");
		sb.append(" and ");
		sb.append("taskId");
		sb.append("=");
		sb.append("'");
		sb.append(escapeSql(taskId));
		sb.append("'");
		sb.append(" and ");
		sb.append("tasktype");
		sb.append("=");
		sb.append(tasktype);
		List<TaskInfoEntity> taskInfos = dbManager.findAllByWhere(TaskInfoEntity.class, sb.toString(),"id desc");
		if (taskInfos != null && !taskInfos.isEmpty()) {
			taskInfo = taskInfos.get(0);
		}
		return taskInfo;
	}

	public List<TaskInfoEntity> queryAllWithUnLoadTask() {
		DBManager dbManager = helper.getDBManager();
		StringBuffer sb = new StringBuffer();
		sb.append("taskStatus");
		sb.append("=");
		sb.append(0);
		List<TaskInfoEntity> taskInfos = dbManager.findAllByWhere(TaskInfoEntity.class, sb.toString(),"id desc");
		return taskInfos;
	}

	/**
	 * taskStatus != 2 keeps rows with any other status, for example 0, 1 and 3.
	 */
	public List<TaskInfoEntity> queryUnTaskWithTaskByUser(String userId) {
		DBManager dbManager = helper.getDBManager();
		StringBuffer sb = new StringBuffer();
		sb.append("userId");
		sb.append("=");
		sb.append("'");
		sb.append(escapeSql(userId));
		sb.append("'");
		sb.append(" and ");
		sb.append("taskStatus");
		sb.append("!=");
		sb.append(2);
		List<TaskInfoEntity> taskInfos = dbManager.findAllByWhere(TaskInfoEntity.class, sb.toString(),"id desc");
		return taskInfos;
	}

	public List<TaskInfoEntity> queryUpLoadingTaskWithTaskByType(String userId, int tasktype) {
		DBManager dbManager = helper.getDBManager();
		StringBuffer sb = new StringBuffer();
		sb.append("userId");
		sb.append("=");
		sb.append("'");
		sb.append(escapeSql(userId));
		sb.append("'");
		sb.append(" and ");
		sb.append("taskStatus");
		sb.append("=");
		sb.append(1);
		sb.append(" and ");
		sb.append("tasktype");
		sb.append("=");
		sb.append(tasktype);
		List<TaskInfoEntity> taskInfos = dbManager.findAllByWhere(TaskInfoEntity.class, sb.toString(),"id desc");
		return taskInfos;
	}

	public List<TaskInfoEntity> queryAllWithTaskByUser(String userId) {
		DBManager dbManager = helper.getDBManager();
		StringBuffer sb = new StringBuffer();
		sb.append("userId");
		sb.append("=");
		sb.append("'");
		sb.append(escapeSql(userId));
		sb.append("'");
		List<TaskInfoEntity> taskInfos = dbManager.findAllByWhere(TaskInfoEntity.class, sb.toString(),"id desc");
		return taskInfos;
	}

	/**
	 * 获取一条待上传的任务
	 * 
	 * @return
	 */
	public TaskInfoEntity queryAllWithUnLoadTaskObj() {
		TaskInfoEntity taskInfo = null;
		DBManager dbManager = helper.getDBManager();
		StringBuffer sb = new StringBuffer();
		sb.append("taskStatus");
		sb.append("=");
		sb.append(0);
		// limit 0,1 follows the ordering, so at most one row with taskStatus 0 is fetched, rather
		// than the whole set that queryAllWithUnLoadTask returns.
		List<TaskInfoEntity> taskInfos = dbManager.findAllByWhere(TaskInfoEntity.class, sb.toString(),"id desc limit 0,1");
		if (taskInfos != null && !taskInfos.isEmpty()) {
			taskInfo = taskInfos.get(0);
		}
		return taskInfo;
	}

	/**
	 * Quotes are doubled and null stays null, so a null userId becomes userId='null' in the
	 * clauses above.
	 */
	private static String escapeSql(String value) {
		return value != null ? value.replace("'", "''") : null;
	}

}
