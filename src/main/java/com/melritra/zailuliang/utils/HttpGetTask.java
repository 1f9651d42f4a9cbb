/*
 * Fetches a URL's body as a UTF-8 string on a new background thread and hands the result back to a
 * LoadCallBack through a Handler. The Handler is made with the no-argument constructor when the
 * task is constructed, so it binds to the Looper of the constructing thread; the task must be
 * created on a thread that has one, and the callbacks run there.
 */
package com.melritra.zailuliang.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpGetTask {

	// 下载成功
	private static final int DOWN_OK = 1;
	// 下载失败
	private static final int DOWN_ERROR = 0;
	// 连接超时
	private static final int TIMEOUT = 10000;

	private String httpUrl;
	/**
	 * Checked only after the download returns, so setting it turns a finished download into
	 * onError but does not stop the request.
	 */
	private boolean cancel;
	private LoadCallBack callBack;

	public HttpGetTask(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public void excute(LoadCallBack callBack) {
		// The callback is a shared field read when the message arrives, so calling excute again
		// before the first call finishes sends both results to the newer callback.
		this.callBack = callBack;
		DownLoadThread thread = new DownLoadThread(httpUrl);
		thread.start();
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	private class DownLoadThread extends Thread {
		private String downUrl;

		public DownLoadThread(String downUrl) {
			this.downUrl = downUrl;
		}

		@Override
		public void run() {
			String json;
			Message msg = handler.obtainMessage();

			try {
				json = getHttpData(downUrl);
				// getHttpData returns "" on a non-200 status or any exception, so a blank body, a
				// failed request and a cancel all arrive as onError.
				if (StringUtils.isNullWithTrim(json) || cancel) {  // 下载失败
					msg.what = DOWN_ERROR;// 标记这个消息的标记
					handler.sendMessage(msg);
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("result", json);
				msg.setData(bundle);
				msg.what = DOWN_OK;
				handler.sendMessage(msg);
			} catch (Exception e) {
				OLog.e(e.toString());
				msg.what = DOWN_ERROR;// 标记这个消息的标记
				handler.sendMessage(msg);
			}
		}
	}

	public String getHttpData(String httpUrl) {

		String result = "";
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpGet httpGet = new HttpGet(httpUrl); // 使用get请求

			HttpResponse response = httpClient.execute(httpGet);// HttpResponse对象封装返回的数据
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity(); // 获取返回的数据对象
				result = EntityUtils.toString(entity, "utf-8");// 将获取的数据转换成字符串
			}
		} catch (Exception e) {
			OLog.e(e.toString());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return result;

	}

	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_OK:
				Bundle b = msg.getData();
				if (callBack != null)
					callBack.onSucess(b.getString("result"));
				break;
			case DOWN_ERROR:
				if (callBack != null)
					callBack.onError();
				break;
			}
		}

	};

	public interface LoadCallBack {

		public void onSucess(String result);

		public void onError();
	}

}
