package com.melritra.zailuliang.core.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Wraps one SharedPreferences file opened in MODE_PRIVATE. Every write uses commit(), which writes
 * synchronously on the calling thread.
 */
public class BaseSharePreference {

	/**
	 * The constant PREFERENCE_FILENAME.
	 */
	private static final String PREFERENCE_FILENAME = "APP_DATA";

	/**
	 * The M preference.
	 */
	private SharedPreferences mPreference = null;

	/**
	 * Constructor
	 * 
	 * @param ctx the ctx
	 */
	public BaseSharePreference(Context ctx) {
		mPreference = ctx.getSharedPreferences(PREFERENCE_FILENAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Instantiates a new Base configure.
	 *
	 * @param ctx      the ctx
	 * @param fileName the file name
	 */
	public BaseSharePreference(Context ctx, String fileName) {
		mPreference = ctx.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
	}

	/**
	 * Write.
	 *
	 * @param key   the key
	 * @param value the value
	 */
	public void write(String key, int value) {
		// The boolean result of commit() is discarded by all the write methods.
		mPreference.edit().putInt(key, value).commit();
	}
	/**
	 * Write.
	 *
	 * @param key   the key
	 * @param value the value
	 */
	public void write(String key, boolean value) {
		mPreference.edit().putBoolean(key, value).commit();
	}
	/**
	 * Write.
	 *
	 * @param key   the key
	 * @param value the value
	 */
	public void write(String key, String value) {
		mPreference.edit().putString(key, value).commit();
	}
	/**
	 * Write.
	 *
	 * @param key   the key
	 * @param value the value
	 */
	public void write(String key, Long value) {
		// A null value throws NullPointerException when unboxed for putLong.
		mPreference.edit().putLong(key, value).commit();
	}

	/**
	 * Read int int.
	 *
	 * @param key the key
	 * @return the int
	 */
	public int readInt(String key) {
		return mPreference.getInt(key, 0);
	}

	/**
	 * Read int int.
	 *
	 * @param key          the key
	 * @param defaultValue the default value
	 * @return the int
	 */
	public int readInt(String key,int defaultValue) {
		return mPreference.getInt(key, defaultValue);
	}

	/**
	 * Read long long.
	 *
	 * @param key the key
	 * @return the long
	 */
	public long readLong(String key) {
		return mPreference.getLong(key, 0);
	}
	/**
	 * Read boolean boolean.
	 *
	 * @param key the key
	 * @return the boolean
	 */
	public boolean readBoolean(String key) {
		return mPreference.getBoolean(key, false);
	}
	/**
	 * Read boolean boolean.
	 *
	 * @param key the key
	 * @return the boolean
	 */
	public boolean readBoolean(String key,boolean defaultValue) {
		return mPreference.getBoolean(key, defaultValue);
	}
	/**
	 * Read string string.
	 *
	 * @param key the key
	 * @return the string
	 */
	public String readString(String key) {
		return mPreference.getString(key, null);
	}
	/**
	 * Read string string.
	 *
	 * @param key the key
	 * @return the string
	 */
	public String readString(String key,String defaultValue) {
		return mPreference.getString(key, defaultValue);
	}
	/**
	 * Put object.
	 *
	 * @param key   the key
	 * @param value the value
	 * @return the boolean
	 */
	public boolean put(String key, Object value) {
		// null is rejected without writing anything. A type not listed below still commits an
		// empty edit and returns that result.
		if (value == null) {
			return false;
		}
		SharedPreferences.Editor edit = mPreference.edit();
		if (value instanceof Integer) {
			edit.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			edit.putBoolean(key, (Boolean) value);
		} else if (value instanceof Long) {
			edit.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			edit.putFloat(key, (Float) value);
		} else if (value instanceof String) {
			Log.d("test",key +"&&"+value);
			edit.putString(key, value.toString());
		}
		return edit.commit();
	}

	/**
	 * Get object.
	 *
	 * @param key       the key
	 * @param classInfo the class info
	 * @return the object
	 */
	public Object get(String key, @SuppressWarnings("rawtypes") Class classInfo) {
		return this.get(key, classInfo, null);
	}

	/**
	 * Get object.
	 *
	 * @param key          the key
	 * @param classInfo    the class info
	 * @param defaultValue the default value
	 * @return the object
	 */
	@SuppressWarnings({"rawtypes"})
	public Object get(String key, Class classInfo, Object defaultValue) {
		// Matches on the class name, and any other class returns null. Defaults when none is
		// given: -1 for Integer, Long and Float, false for Boolean, "" for String. A default of
		// the wrong type throws ClassCastException.
		String type = classInfo.getName();

		if (type.equals("java.lang.Integer")) {
			return mPreference.getInt(
					key,
					defaultValue == null ? Integer.parseInt("-1")
							: (Integer) defaultValue);
		}
		if (type.equals("java.lang.Long")) {
			return mPreference.getLong(
					key,
					defaultValue == null ? Long.parseLong("-1")
							: (Long) defaultValue);
		}
		if (type.equals("java.lang.Float")) {
			return mPreference.getFloat(
					key,
					defaultValue == null ? Float.parseFloat("-1")
							: (Float) defaultValue);
		}
		if (type.equals("java.lang.Boolean")) {
			return mPreference.getBoolean(key,
					defaultValue == null ? Boolean.parseBoolean("false")
							: (Boolean) defaultValue);
		}
		if (type.equals("java.lang.String")) {
			// Unlike readString(key), a missing String comes back as "" rather than null.
			defaultValue = defaultValue == null ? "" : defaultValue.toString();
			return mPreference.getString(key, (String) defaultValue);
		}
		return null;
	}

	/**
	 * Remove.
	 *
	 * @param key the key
	 */
	public void remove(String key) {
		mPreference.edit().remove(key).commit();
	}

	/**
	 * Remove all.
	 */
	public void removeAll() {
		mPreference.edit().clear().commit();
	}

	/**
	 * 存入对象
	 *
	 * @param key
	 * @param object Object
	 * @return put Object success return TRUE or false
	 */
	public boolean putObject(String key, Object object) {
		// Uses Java serialization, so the object graph must be Serializable. Otherwise the
		// IOException is logged and false is returned.
		try {
			// 创建字节输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 创建对象输出流，并封装字节流
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// 将对象写入字节流
			oos.writeObject(object);
			// 将字节流编码成base64的字符串
			String baseObject = new String(Base64.encode(
					baos.toByteArray(), Base64.DEFAULT));

			// Base64.DEFAULT inserts line breaks. getObject decodes with the same flag.
			mPreference.edit().putString(key, baseObject).commit();
			return true;
		} catch (FileNotFoundException e) {
        } catch (IOException e) {
            OLog.e(e.toString());
        }
        return false;
	}

	/**
	 * 获取存入对象
	 *
	 * @param key
	 * @return
	 */
	public Object getObject(String key) {
		Object object = null;
		try {
			// A missing or blank value returns null without decoding.
			String baseString = mPreference.getString(key, "");
			if(!StringUtils.isNullWithTrim(baseString)){
				// 读取字节
				byte[] base64 = Base64.decode(baseString.getBytes(),
						Base64.DEFAULT);
				// 封装到字节流
				ByteArrayInputStream bais = new ByteArrayInputStream(base64);
				// 分配对象输入流，并封装字节流
				ObjectInputStream ois = new ObjectInputStream(bais);
				// 取得对象
				object = ois.readObject();
				bais.close();
				ois.close();
			}
			return object;
		} catch (Exception e) {
			// Any decoding or class-loading failure also returns null, so a caller cannot tell it
			// apart from a missing key.
			OLog.e(e.toString());
			return null;
		}
	}
}
