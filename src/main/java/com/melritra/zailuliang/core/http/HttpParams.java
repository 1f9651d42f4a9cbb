/*
 * Collects request parameters and headers and serves as an Apache HttpEntity whose body takes one
 * of two forms. Every string parameter is stored in a key/value map and is also appended as a
 * multipart/form-data part to an in-memory buffer. Adding bytes or a file sets hasFile, and the
 * entity then sends the buffered multipart body with a closing boundary. Otherwise it sends the
 * map as a URL-encoded query string without the leading question mark. getContentLength,
 * getContentType and writeTo all branch on hasFile, so every parameter should be added before the
 * entity is written. putParams and the initPublicJsonKey methods add a common set of device, app,
 * push and location fields, either as plain parameters or packed into one encoded JSON argument.
 */
package com.melritra.zailuliang.core.http;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.FileUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.SystemTool;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.utils.DES3;
import com.melritra.zailuliang.utils.LBSUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求体
 *	请求参数
 */
@SuppressWarnings("deprecation")
public class HttpParams implements HttpEntity  {
	
	private final String NEW_LINE_STR = "\r\n"; 
	private final String CONTENT_TYPE = "Content-Type: ";
	private final String CONTENT_DISPOSITION = "Content-Disposition: ";
	private final String TYPE_TEXT_CHARSET = "text/plain; charset=" + "UTF-8";
	private final String TYPE_OCTET_STREAM = "application/octet-stream";
	/**
	 * Both encoding lines end with a blank line, which closes a part's headers, so the part's data
	 * follows directly.
	 */
	private final byte[] BINARY_ENCODING = ("Content-Transfer-Encoding: binary" + NEW_LINE_STR + NEW_LINE_STR).getBytes();	
	private final byte[] BIT_ENCODING = ("Content-Transfer-Encoding: 8bit" + NEW_LINE_STR + NEW_LINE_STR).getBytes();

	/**
	 * Holds only string parameters, which getUrlParams later joins; byte and file parts never
	 * enter it. A key put twice keeps only the later value here, while the multipart buffer keeps
	 * both parts.
	 */
	private final Map<String, String> urlParams = new ConcurrentHashMap<String, String>(8);
	private final Map<String, String> mHeaders = new HashMap<String, String>();
	/**
	 * Accumulates the multipart parts in call order; only writeTo adds the closing boundary.
	 */
	private final ByteArrayOutputStream mOutputStream;
	/**
	 * When set, overrides the content type that would otherwise be derived from hasFile.
	 */
	private String contentType;
	private boolean hasFile;	//是否含有文件上传

	/**
	 * A 64-character alphabet, all of it legal inside a multipart boundary.
	 */
	private final static char[] MULTIPART_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	private String mBoundary = null;
	private String jsonParams;

	public HttpParams() {
		mOutputStream = new ByteArrayOutputStream();
		contentType = null;
		// One boundary per instance, so every part and the Content-Type header agree on it.
		mBoundary = generateBoundary();
		// The cookie value is read once, at construction; a later change to HttpConfig.sCookie
		// does not reach an existing instance.
		mHeaders.put("cookie", HttpConfig.sCookie);
	}

	private String generateBoundary() {
		final StringBuffer buf = new StringBuffer();
		final Random rand = new Random();
		// Picks 30 characters uniformly from the 64-character alphabet.
		for (int i = 0; i < 30; i++) {
			buf.append(MULTIPART_CHARS[rand.nextInt(MULTIPART_CHARS.length)]);
		}
		return buf.toString();
	}

	public void putHeaders(String key, int value) {
		putHeaders(key, value + "");
	}

	public void putHeaders(String key, String value) {
		mHeaders.put(key, value);
	}

	public void put(String key, int value) {
		put(key, value + "");
	}

	public void putJsonParams(String jsonParams) {
		this.jsonParams = jsonParams;
	}

	public void put(String key, String value) {
		urlParams.put(key, value);
		// Text parts get an empty filename, so their Content-Disposition carries only the name.
		writeToOutputStream(key, value.getBytes(), TYPE_TEXT_CHARSET, BIT_ENCODING, "");
	}

	public void put(String key, byte[] data) {
		hasFile = true;
		// Raw bytes go out as an octet-stream part under a fixed filename; setting hasFile
		// switches the whole entity to the multipart form.
		writeToOutputStream(key, data, TYPE_OCTET_STREAM, BINARY_ENCODING, "onecityFile");
	}

	public void put(String key, File file) {
		try {
			hasFile = true;
			// The whole file is read into memory before its part is written; if the file cannot be
			// opened, only a log line results and no part is added.
			writeToOutputStream(key, FileUtils.input2byte(new FileInputStream(file)), TYPE_OCTET_STREAM, BINARY_ENCODING, file.getName());
		} catch (FileNotFoundException e) {
			Log.e("kjframe", "HttpParams.put()-> file not found");
		}
	}

	/**
	 * Appends one part in this layout: boundary line, Content-Type line, Content-Disposition line,
	 * the transfer-encoding line plus a blank line, the data, then CRLF. A write error is logged,
	 * not thrown.
	 */
	private void writeToOutputStream(String bdName, byte[] data, String type, byte[] encoding, String filename) {
		try {
			writeFirstBoundary();
			mOutputStream.write(("Content-Type: " + type + NEW_LINE_STR).getBytes());
			mOutputStream.write(getContentDispositionBytes(bdName, filename));
			mOutputStream.write(encoding);
			mOutputStream.write(data);
			mOutputStream.write(NEW_LINE_STR.getBytes());
		} catch (IOException e) {
			OLog.e(e.toString());
		}
	}

	private void writeFirstBoundary() throws IOException {
		mOutputStream.write(("--" + mBoundary + NEW_LINE_STR).getBytes());
	}

	private byte[] getContentDispositionBytes(String name, String fileName) {
		final StringBuilder temp = new StringBuilder();
		temp.append(CONTENT_DISPOSITION).append("form-data; name=\"").append(name).append("\"");
		// An empty filename, as text parts use, leaves out the filename attribute.
		if (!TextUtils.isEmpty(fileName)) {
			temp.append("; filename=\"").append(fileName).append("\"");
		}
		temp.append(NEW_LINE_STR);
		return temp.toString().getBytes();
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public boolean isChunked() {
		return false;
	}

	@Override
	public long getContentLength() {
		// The closing boundary is not yet in the buffer, so its length is added: 2 dashes, 30
		// boundary characters, 2 dashes and CRLF come to 36 bytes.
		byte[] arrB = mOutputStream.toByteArray();
		if (hasFile) {
			return arrB.length + ("--" + mBoundary + "--" + NEW_LINE_STR).getBytes().length;
		}
		StringBuilder params = getUrlParams();
		// substring(1) drops the leading '?', matching exactly what writeTo sends; with no
		// parameters the length is 0.
		return params.length() == 0 ? 0 : params.substring(1).getBytes().length;
	}

	@Override
	public Header getContentType() {
		// A type given through setContentType wins over both derived choices; with no file and no
		// explicit type, null leaves the header to the caller.
		if(contentType != null) {
			return new BasicHeader("Content-Type", contentType);
		}
		if (hasFile) { 
			return new BasicHeader("Content-Type","multipart/form-data; boundary=" + mBoundary);
		}else {
			return null;
		}
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	@Override
	public Header getContentEncoding() {
		return null;
	}

	public void writeTo(OutputStream os) throws IOException {
		if(hasFile){
			//--文件需要结束分隔线
			String end ="--" + mBoundary + "--"+NEW_LINE_STR;
			// The closing boundary is appended into the buffer itself before the whole buffer is
			// copied to os.
			mOutputStream.write(end.getBytes());
			os.write(mOutputStream.toByteArray());
		}else{
			// Without files, the body is the form-encoded map. For example, a='x y' and b='1' are
			// sent as a=x+y&b=1, in the map's entry order rather than insertion order.
			os.write(getUrlParams().substring(1).getBytes());
		}
	}
	/**
	 * Checks whether the content has finished.
	 *
	 * @return <code>true</code> if the content has finished streaming,
	 * <code>false</code> otherwise
	 *
	 */
	public boolean isStreaming(){
		return false;
	}

	@Override
	public void consumeContent() throws IOException, UnsupportedOperationException {

		// isStreaming always returns false, so this never throws and there is nothing to release.
		if (isStreaming()) {
			throw new UnsupportedOperationException("Streaming entity does not implement #consumeContent()");
		}
	}

	@Override
	public InputStream getContent() {
		// Returns the buffered multipart bytes whether or not hasFile is set; the closing boundary
		// is included only once writeTo has run.
		return new ByteArrayInputStream(mOutputStream.toByteArray());
	}

	/**
	 * Builds '?k1=v1&k2=v2', with values URL-encoded as UTF-8 and keys left as given; callers
	 * strip the first character to get a body.
	 */
	public StringBuilder getUrlParams() {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			if (first) {
				first = false;
				result.append("?");
			} else
				result.append("&");
			result.append(entry.getKey()).append("=").append(encodeValue(entry.getValue()));
		}
		return result;
	}

	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// The Java platform always supports UTF-8, so this fallback is not reached in
			// practice.
			return value;
		}
	}

	public Map<String, String> getMapParams() {
		return urlParams;
	}

	public String getJsonParams(){
		return jsonParams;
	}

	public Map<String, String> getHeaders() {
		return mHeaders;
	}

	/**
	 * 增加初始化参数
	 * 
	 * @param map
	 * @param requestMode
	 */
	public void putParams(Map<String, Object> map,HttpConfig.RequestMode requestMode) {
		// A null or empty map adds nothing, not even the common fields.
		if (map == null|| map.isEmpty())
			return;
		Set<String> keySet = map.keySet();
		// In HTTP mode the common fields are put first, so a caller key with the same name
		// replaces the stored map value. Every value must be non-null, because toString is called
		// on each one.
		if (requestMode.equals(HttpConfig.RequestMode.HTTP)) {
			initPublicJsonKey();
			for (String key : keySet) {
				put(key, map.get(key).toString());
			}
		} else if (requestMode.equals(HttpConfig.RequestMode.SOAP)) {
			try {
				JSONObject jsonObject = new JSONObject();
				initPublicJsonKey(jsonObject);
				for (String key : keySet) {
					// operate stays a plain parameter outside the encoded JSON, so it can be read
					// from the parameter map directly.
					if(key.equals("operate")){
						put(key, map.get(key).toString());
						continue;
					}
					Object line = map.get(key);
					// Arrays of int or String become JSON arrays, and JSON values are kept as they
					// are; any other type falls through to the string branch.
					if(line instanceof int[]){
						int[] tmpStringArray = (int[])line;
						JSONArray array = new JSONArray();
						for (int item : tmpStringArray) {
							array.put(item);
						}
						jsonObject.put(key, array);
					}else if(line instanceof String[]){
						String[] tmpStringArray = (String[])line;
						JSONArray array = new JSONArray();
						for (String item : tmpStringArray) {
							array.put(item);
						}
						jsonObject.put(key, array);
					}else if(line instanceof JSONArray || line instanceof JSONObject){
						//以原来的方式保存并提交
						jsonObject.put(key,line);
					}else{
						// Null values and the literal text 'null' are both sent as empty strings.
						String value = map.get(key) == null? "" : map.get(key).toString();
						if (value == null || value.equals("null") || value.equals("") || value.length() <= 0) {
							value = "";
						}
						jsonObject.put(key, value);
					}
				}
				// The whole JSON object, common fields included, is DES3-encoded into one args
				// parameter, and a separate outer version parameter is added. Any failure is
				// printed and swallowed, leaving only what was put before it.
				put("args", DES3.encode(jsonObject.toString()));
				put("version", "6.0.0");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Adds the common fields to the given JSON object. Caller keys written afterwards replace
	 * them; lat and lng are numbers here, and 0 when no last location is known.
	 */
	public void initPublicJsonKey(JSONObject jsonObject) throws JSONException{
		jsonObject.put("appid", AppConfig.PUBLIC_APPID);
		jsonObject.put("keycode", "YOUR_KEYCODE");
		jsonObject.put("device_id", BaseApplication.getInstance().getDeviceId_2());
		jsonObject.put("version", BaseApplication.getInstance().getAppVersion());
		jsonObject.put("bversion", "8.9.0");
		jsonObject.put("rnversion", "3.0");
		jsonObject.put("sysversion", SystemTool.getSystemVersion());
		jsonObject.put("phonemodel", SystemTool.getPhoneMODEL());      //手机型号
		HomeResultBean result = BaseApplication.getInstance().getHomeResult();
		// sale_cnt_flag is included only once the home result and its about section are loaded.
		if (result!= null && result.getAbout() != null) {
			jsonObject.put("sale_cnt_flag",result.getAbout().sale_cnt_flag);
		}
		jsonObject.put("iswifi",SystemTool.isWiFi(BaseApplication.getInstance())?"1":"0");
		/*************推送设备token**************/
		String jp_device_id = JPushInterface.getRegistrationID(BaseApplication.getInstance());
		jsonObject.put("jp_device_id", jp_device_id==null?"":jp_device_id);
		jsonObject.put("hw_device_id", (new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO")).getHWToken());
		jsonObject.put("xm_device_id", MiPushClient.getRegId(BaseApplication.getInstance()));
		/*************推送设备token**************/

		jsonObject.put("device_type", "2");
		jsonObject.put("cur_userid", BaseApplication.getInstance().getUserId_2());
		jsonObject.put("cityid", "0");
		jsonObject.put("provinceid", "0");
		jsonObject.put("newbbs", 1);
		LocationEntity entity = LBSUtils.getLastLocation();
		if (entity != null) {
			jsonObject.put("lat", entity.getLat());
			jsonObject.put("lng", entity.getLng());
		}else{
			jsonObject.put("lat", 0);
			jsonObject.put("lng", 0);
		}
		//多城市模式下附加 special_app
		if (Constant.isMultCity) {
			jsonObject.put("special_app", AppConfig.PUBLIC_SPECIAL_APP);
		}
	}
	// 初始化必备参数
	public void initPublicJsonKey() {
		// Adds the same common fields as the JSON variant, but as string parameters through put,
		// so each one also becomes a multipart text part. Numbers such as newbbs, and the 0 used
		// when there is no location, are turned into text.
		put("appid", AppConfig.PUBLIC_APPID);
		put("keycode", "YOUR_KEYCODE");
		put("device_id", BaseApplication.getInstance().getDeviceId_2());
		put("version", BaseApplication.getInstance().getAppVersion());
				put("bversion", "8.9.0");
		put("rnversion", "3.0");
		/*************推送设备token**************/
		String jp_device_id = JPushInterface.getRegistrationID(BaseApplication.getInstance());
		jp_device_id = jp_device_id==null?"":jp_device_id;
		put("jp_device_id", jp_device_id);
		put("hw_device_id", (new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO")).getHWToken());
		String xm_device_id = MiPushClient.getRegId(BaseApplication.getInstance());
		// The Xiaomi id is defaulted to an empty string because put fails on a null value, both in
		// the map and in getBytes.
		put("xm_device_id", xm_device_id==null?"":xm_device_id);
		/*************推送设备token**************/

		put("device_type", "2");
		put("cur_userid", BaseApplication.getInstance().getUserId_2());
		put("cityid", "0");
		put("provinceid", "0");
		put("newbbs", 1);

		HomeResultBean result = BaseApplication.getInstance().getHomeResult();
		if (result!= null && result.getAbout() != null) {
			put("sale_cnt_flag",result.getAbout().sale_cnt_flag);
		}
		put("sysversion", SystemTool.getSystemVersion());
		put("phonemodel", SystemTool.getPhoneMODEL());      //手机型号
		put("iswifi",SystemTool.isWiFi(BaseApplication.getInstance())?"1":"0");//1:wifi,0:其他

		LocationEntity entity = LBSUtils.getLastLocation();
		if (entity != null) {
			put("lat", entity.getLat()+"");
			put("lng", entity.getLng()+"");
		}else{
			put("lat", 0);
			put("lng", 0);
		}

		//多城市模式下附加 special_app
		if (Constant.isMultCity) {
			put("special_app", AppConfig.PUBLIC_SPECIAL_APP);
		}
	}

	//init rn pram
	public static void initPublicJsonKeyRN(Map<String, Object> map) {
		// Fills a caller's map in place with a smaller set of fields: no rnversion, cur_userid,
		// sale_cnt_flag or location. Any existing keys with these names are overwritten.
		map.put("appid", AppConfig.PUBLIC_APPID);
		map.put("keycode", "YOUR_KEYCODE");
		map.put("device_id", BaseApplication.getInstance().getDeviceId_2());
		map.put("version", BaseApplication.getInstance().getAppVersion());
				map.put("bversion", "8.9.0");
		map.put("sysversion", SystemTool.getSystemVersion());
		map.put("phonemodel", SystemTool.getPhoneMODEL());      //手机型号
		map.put("iswifi",SystemTool.isWiFi(BaseApplication.getInstance())?"1":"0");
		/*************推送设备token**************/
		String jp_device_id = JPushInterface.getRegistrationID(BaseApplication.getInstance());
		jp_device_id = jp_device_id==null?"":jp_device_id;
		map.put("jp_device_id", jp_device_id);
		map.put("hw_device_id", (new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO")).getHWToken());
		map.put("xm_device_id", MiPushClient.getRegId(BaseApplication.getInstance()));
		/*************推送设备token**************/

		map.put("device_type", "2");
		map.put("cityid", "0");
		map.put("provinceid", "0");
		map.put("newbbs", 1);
		//多城市模式下附加 special_app
		if (Constant.isMultCity) {
			map.put("special_app", AppConfig.PUBLIC_SPECIAL_APP);
		}
	}

}
