/*
 * Uploads one local image for a posted task on an AsyncTask. The background step checks the file,
 * splits the server path into date folder and name, builds the form fields, and calls
 * UploadPicUtil.postFile synchronously. Progress percentages and the final result are forwarded on
 * the main thread to the two abstract callbacks that subclasses implement. setTaskInfo must be
 * called before execute for garden tasks to get their own upload fields.
 */
package com.melritra.zailuliang.utils;

import android.os.AsyncTask;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.enums.TaskType;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/*************************************************
 *  文件名称：UploadImgTask.java
 *  文件描述：发布任务中一张图片的上传。
 *  execute的参数:本地图片路径、服务器上的图片路径("日期/文件名")、服务器上的缩略图路径;
 *  结果为服务器返回的内容,"1"表示成功,上传失败时为null
 *************************************************/
public abstract class UploadImgTask extends AsyncTask<String, Integer, String> {

	private UploadImgEntity uploadImgInfo;
	private TaskInfoEntity taskInfo;

	public UploadImgEntity getUploadImgInfo() {
		return uploadImgInfo;
	}

	public void setUploadImgInfo(UploadImgEntity uploadImgInfo) {
		this.uploadImgInfo = uploadImgInfo;
	}

	public TaskInfoEntity getTaskInfo() {
		return taskInfo;
	}

	public void setTaskInfo(TaskInfoEntity taskInfo) {
		this.taskInfo = taskInfo;
	}

	@Override
	protected String doInBackground(String... params) {
		String localPic = params[0];
		String serverPic = params[1];
		// A missing local file, a path that is not a regular file, or a null server path ends the
		// task with null, which subclasses see as failure.
		if (localPic == null || !new File(localPic).isFile() || serverPic == null) {
			return null;
		}
		// 服务器上的图片路径为"日期/文件名"
		int slash = serverPic.lastIndexOf('/');
		// Example: "folder/a.jpg" gives date "folder" and name "a.jpg". A path with no slash, or
		// with its only slash at index 0 as in "/a.jpg", gives an empty date.
		String date = slash > 0 ? serverPic.substring(0, slash) : "";
		String imgName = serverPic.substring(slash + 1);

		Map<String, String> param = new HashMap<String, String>();
		param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
		// Garden tasks are sent with different fr and subdir values. With no taskInfo, the chat
		// and share values are used.
		boolean isGarden = taskInfo != null && taskInfo.getTasktype() == TaskType.GARDEN.findById();
		param.put("fr", isGarden ? "secret_pic_specified" : "chat_file_specified");
		param.put("subdir", isGarden ? "secreti" : "share");
		param.put("check", "nocheck");
		param.put("img_name", imgName);
		param.put("date", date);
		HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
		if (homeResult != null && homeResult.getAbout() != null) {
			// dir is sent only when the home result and its about section are loaded.
			param.put("dir", homeResult.getAbout().folder);
		}
		final File file = new File(localPic);
		StringBuilder response = new StringBuilder();
		try {
			int code = UploadPicUtil.postFile(file, file.getName(), "Filedata", ConfigTypeUtils.getUploadServer(),
					param, response, new UploadPicUtil.UploadProgress() {
						@Override
						public void onStart(int fileSize) {
						}

						@Override
						public void onProgress(int uploadSize) {
							long total = file.length();
							// The percentage uses long arithmetic so large byte counts do not
							// overflow. Example: 3,000,000 of 6,000,000 bytes gives 50.
							publishProgress(total > 0 ? (int) (uploadSize * 100L / total) : 0);
						}
					});
			// Non-200 codes and IOExceptions both give null. On 200 the result is the trimmed
			// response body.
			return code == HttpURLConnection.HTTP_OK ? response.toString() : null;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Only the first published value is forwarded to onDataProgressUpdate.
		if (values != null && values.length > 0) {
			onDataProgressUpdate(values[0]);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		onDataPostExecute(result);
	}

	/**
	 * 上传进度(0-100),在主线程回调
	 */
	public abstract void onDataProgressUpdate(Integer process);

	/**
	 * 上传结果,在主线程回调;"1"表示成功
	 */
	public abstract void onDataPostExecute(String result);
}
