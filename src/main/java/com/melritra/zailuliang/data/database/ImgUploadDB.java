/*
 * Persists image-upload tasks so that unfinished uploads can be found again later. Each task is
 * tied to a record id and record type and carries an upload status. Every method is synchronized
 * on the shared instance, so calls through it run one at a time. The write methods always return
 * true.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.entity.UploadImgEntity;

import java.util.List;

public class ImgUploadDB {
	private BaseDBHelper helper;
	private static ImgUploadDB db;

	private ImgUploadDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	/**
	 * Lazily creates the one shared instance; the context matters only on the first call.
	 */
	public static ImgUploadDB getInstance(Context context) {
		if (db == null) {
			db = new ImgUploadDB(context);
		}
		return db;
	}

	public synchronized boolean save(UploadImgEntity msg) {
		helper.getDBManager().save(msg);
		return true;
	}

	public synchronized boolean delete(UploadImgEntity msg) {
		helper.getDBManager().delete(msg);
		return true;
	}

	/**
	 * Removes all upload rows of one record, matched on both the record id and the record type.
	 */
	public synchronized boolean deleteByTaskId(String id,int type) {
		helper.getDBManager().deleteByWhere(UploadImgEntity.class, "recordeId='" + id+"' and recordeType="+type);
		return true;
	}

	public synchronized boolean update(UploadImgEntity msg) {
		helper.getDBManager().update(msg);
		return true;
	}

	/**
	 * 获取全部未完成上传图片消息
	 * 
	 * @return
	 */
	public List<UploadImgEntity> queryAllWithLoadFailure() {
		// Only status 0 counts here, and rows come back newest id first.
		return helper.getDBManager().findAllByWhere(UploadImgEntity.class, "uploadStatus=0", "id desc");
	}
	/**
	 * 
	 * @param recordeId 
	 * @return
	 * 根据recordId查所有上传任务（包括失败成功）
	 */
	public List<UploadImgEntity> queryAllTaskByTaskId(String recordeId,int type){
		// Rows come back in ascending id order.
		return helper.getDBManager().findAllByWhere(UploadImgEntity.class, "recordeId = '"+recordeId+"' and recordeType="+type, "id asc");
	}

	/**
	 * 获取全部未完成上传图片消息
	 *
	 * @return
	 */
	public List<UploadImgEntity> queryAllWithLoadFailureByTaskId(String recordeId,int type) {
		// Unlike queryAllWithLoadFailure, this treats every status other than 2 as unfinished, not
		// only status 0. It is also limited to one record and sorted by ascending id.
		return helper.getDBManager().findAllByWhere(UploadImgEntity.class, "uploadStatus!=2 "
				+ "and recordeId = '"+recordeId+"' and recordeType="+type, "id asc");
	}

}
