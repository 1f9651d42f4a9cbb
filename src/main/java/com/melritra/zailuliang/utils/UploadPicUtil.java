/*
 * Uploads a file as multipart/form-data over HttpURLConnection, optionally shrinking images to
 * JPEG first. The singleton's upload methods all lead into startUpload, which records the params
 * and runs compression plus postFile on a new thread. Every listener callback is posted through a
 * main-looper Handler. postFile is also called directly and synchronously, as UploadImgTask does,
 * with its own UploadProgress.
 */
package com.melritra.zailuliang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.http.HttpConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/*************************************************
 *  文件名称：UploadPicUtil.java
 *  文件描述：文件上传(multipart/form-data),图片默认压缩后上传。
 *  所有回调都在主线程(回调里会更新进度框)
 *************************************************/
public class UploadPicUtil {

	private static final String TAG = "UploadPicUtil";
	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 60 * 1000;
	/** 压缩图片时宽高的上限 */
	private static final int COMPRESS_MAX_SIZE = 1280;
	/** 压缩图片的JPEG质量 */
	private static final int COMPRESS_QUALITY = 80;

	/**
	 * Created lazily in getInstance and shared by all callers, so the listener and mParam act as
	 * global state.
	 */
	private static UploadPicUtil uploadUtil;

	private OnUploadProcessListener onUploadProcessListener;
	/** 最近一次上传时提交的参数 */
	private Map<String, String> mParam = new HashMap<String, String>();
	/**
	 * Callbacks are posted to the main thread because the upload itself runs on a worker thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private UploadPicUtil() {
	}

	/**
	 * Synchronized so that two threads calling at the same time get the same instance.
	 */
	public static synchronized UploadPicUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadPicUtil();
		}
		return uploadUtil;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	/**
	 * 最近一次上传时提交的参数,上传成功后用来拼出文件在服务器上的地址
	 */
	public Map<String, String> getmParam() {
		return mParam;
	}

	/**
	 * 上传文件,图片先压缩
	 * @param filePath 本地文件
	 * @param fileKey 文件在表单中的字段名
	 * @param requestURL 上传地址
	 * @param param 一起提交的表单参数
	 */
	public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> param) {
		uploadFile(filePath, fileKey, requestURL, param, true);
	}

	/**
	 * 上传文件
	 * @param isCompress 是否把图片压缩后上传;视频等非图片文件总是原样上传
	 */
	public void uploadFile(final String filePath, final String fileKey, final String requestURL,
			Map<String, String> param, final boolean isCompress) {
		startUpload(filePath, fileKey, requestURL, param, isCompress);
	}

	/**
	 * 上传录音文件,原样上传
	 */
	public void uploadRecordFile(String filePath, String fileKey, String requestURL, Map<String, String> param) {
		startUpload(filePath, fileKey, requestURL, param, false);
	}

	private void startUpload(final String filePath, final String fileKey, final String requestURL,
			Map<String, String> param, final boolean isCompress) {
		// The listener is captured when the upload starts. Later setOnUploadProcessListener calls
		// affect only uploads started after them.
		final OnUploadProcessListener listener = onUploadProcessListener;
		// A null param map becomes an empty one, so mParam is never null.
		final Map<String, String> params = param == null ? new HashMap<String, String>() : param;
		mParam = params;
		// The missing-file error is still posted asynchronously, so onUploadError arrives after
		// this method has returned.
		if (filePath == null || !new File(filePath).isFile()) {
			postError(listener, "文件不存在");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(filePath);
				File compressed = null;
				// When compression returns null (not an image, a GIF, or a decode failure), the
				// original file is sent unchanged.
				if (isCompress) {
					compressed = compressImage(file);
					if (compressed != null) {
						file = compressed;
					}
				}
				try {
					// The form filename is always the original file's name, even when a compressed
					// temp .jpg is what gets sent.
					toUploadFile(file, new File(filePath).getName(), fileKey, requestURL, params, listener);
				} finally {
					// The temp file is deleted whether the upload finished or threw.
					if (compressed != null) {
						compressed.delete();
					}
				}
			}
		}, TAG).start();
	}

	/**
	 * 图片按宽高上限压缩成临时JPEG文件
	 * @return 不是图片或压缩失败时为null
	 */
	private File compressImage(File source) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(source.getPath(), options);
		// The bounds-only decode reads the size without allocating pixels, and a non-image gives
		// non-positive dimensions. Files that FileType reports as gif are left as they are.
		if (options.outWidth <= 0 || options.outHeight <= 0 || "gif".equals(FileType.getFileType(source.getPath()))) {
			return null;
		}
		int sampleSize = 1;
		// Doubles the sample size while one more halving would still leave either side at 1280 or
		// more. Example: 5000x3000 stops at 2 (5000/4 = 1250), which decodes to about 2500x1500.
		// Each decoded side ends up below about 2560.
		while (options.outWidth / (sampleSize * 2) >= COMPRESS_MAX_SIZE
				|| options.outHeight / (sampleSize * 2) >= COMPRESS_MAX_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
		if (bitmap == null) {
			return null;
		}
		// The temp JPEG goes in the app cache dir. startUpload deletes it after the upload.
		File out = new File(BaseApplication.getInstance().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, fos);
			fos.flush();
			return out;
		} catch (IOException e) {
			// On a write failure the partial file is removed. Returning null makes the caller
			// upload the original file.
			out.delete();
			return null;
		} finally {
			// The bitmap is recycled on every path after compress, which frees its pixel memory at
			// once.
			bitmap.recycle();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void toUploadFile(File file, String fileName, String fileKey, String requestURL,
			Map<String, String> params, final OnUploadProcessListener listener) {
		try {
			final StringBuilder response = new StringBuilder();
			// postFile blocks this worker thread. Its progress callbacks are posted again to the
			// main thread, where initUpload and onUploadProcess run.
			final int responseCode = postFile(file, fileName, fileKey, requestURL, params, response,
					new UploadProgress() {
						@Override
						public void onStart(final int fileSize) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (listener != null) {
										listener.initUpload(fileSize);
									}
								}
							});
						}

						@Override
						public void onProgress(final int uploadSize) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (listener != null) {
										listener.onUploadProcess(uploadSize);
									}
								}
							});
						}
					});
			// The outcome is posted only after the whole response has been read. A 200 passes the
			// trimmed body text, and any other code is passed as the code.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listener == null) {
						return;
					}
					if (responseCode == HttpURLConnection.HTTP_OK) {
						listener.onUploadSucced(response.toString());
					} else {
						listener.onUploadFailed(responseCode);
					}
				}
			});
		} catch (IOException e) {
			// Connection and stream errors become onUploadError with the exception message, on the
			// main thread.
			postError(listener, "上传失败:" + e.getMessage());
		}
	}

	/** 上传进度 */
	interface UploadProgress {
		void onStart(int fileSize);

		void onProgress(int uploadSize);
	}

	/**
	 * 以multipart/form-data提交表单参数和文件
	 * @param response 返回码为200时填入服务器返回的内容(去掉首尾空白)
	 * @return HTTP返回码
	 */
	static int postFile(File file, String fileName, String fileKey, String requestURL,
			Map<String, String> params, StringBuilder response, UploadProgress progress) throws IOException {
		// A random UUID boundary is very unlikely to appear inside the form values or the file
		// bytes.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			URL url = new URL(HttpConfig.rewriteServerUrl(requestURL));
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			// Chunked streaming sends the body in 8 KB chunks without buffering the whole file, so
			// the request carries no Content-Length.
			conn.setChunkedStreamingMode(8 * 1024);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			StringBuilder sb = new StringBuilder();
			// Each text field becomes its own part: a boundary line, a Content-Disposition line
			// naming the key, a blank line, then the value. A null value is sent as empty.
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					sb.append(PREFIX).append(boundary).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"")
							.append(LINE_END).append(LINE_END);
					sb.append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
				}
			}
			dos.write(sb.toString().getBytes("UTF-8"));

			StringBuilder fileHead = new StringBuilder();
			fileHead.append(PREFIX).append(boundary).append(LINE_END);
			fileHead.append("Content-Disposition: form-data; name=\"").append(fileKey)
					.append("\"; filename=\"").append(fileName).append("\"").append(LINE_END);
			// The file part is always labelled application/octet-stream, whatever its real type.
			fileHead.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
			dos.write(fileHead.toString().getBytes("UTF-8"));

			if (progress != null) {
				// Reports the size of the file actually being sent, which after compression is the
				// temp JPEG's size.
				progress.onStart((int) file.length());
			}
			InputStream is = new FileInputStream(file);
			try {
				byte[] bytes = new byte[8 * 1024];
				int len;
				int curLen = 0;
				while ((len = is.read(bytes)) != -1) {
					dos.write(bytes, 0, len);
					curLen += len;
					if (progress != null) {
						// onProgress receives the running byte total after each read, not the size
						// of the chunk just read.
						progress.onProgress(curLen);
					}
				}
			} finally {
				is.close();
			}
			// The file part ends with CRLF, and the closing boundary "--boundary--" ends the
			// multipart body.
			dos.write(LINE_END.getBytes("UTF-8"));
			dos.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
			dos.flush();
			dos.close();

			// Waits for the server's reply after the body is sent, bounded by READ_TIMEOUT.
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream input = conn.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try {
					byte[] buffer = new byte[1024];
					int n;
					while ((n = input.read(buffer)) != -1) {
						baos.write(buffer, 0, n);
					}
				} finally {
					input.close();
				}
				// Only a 200 fills response. For other codes it stays empty and only the code is
				// returned.
				response.append(baos.toString("UTF-8").trim());
			}
			return responseCode;
		} finally {
			if (conn != null) {
				// Disconnect runs even when an IOException propagates to the caller.
				conn.disconnect();
			}
		}
	}

	/**
	 * Errors are delivered on the main thread, like the other callbacks, and dropped when no
	 * listener was set.
	 */
	private void postError(final OnUploadProcessListener listener, final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUploadError(message);
				}
			}
		});
	}

	/**
	 * 上传过程的回调
	 */
	public interface OnUploadProcessListener {
		/** 开始上传,fileSize为要上传的字节数 */
		void initUpload(int fileSize);

		/** 已上传的字节数 */
		void onUploadProcess(int uploadSize);

		/** 服务器返回的内容 */
		void onUploadSucced(String result);

		/** 服务器返回的HTTP状态码不是200 */
		void onUploadFailed(int responseCode);

		/** 文件不存在或网络异常 */
		void onUploadError(String message);
	}
}
