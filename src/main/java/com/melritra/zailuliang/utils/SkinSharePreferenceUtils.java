/*
 * Keeps skin icon URLs and one-time notice flags in a private SharedPreferences file named
 * "SKIN_INFO". Every public write uses commit(), so the write is synchronous and returns whether
 * it succeeded. Private helpers can also store any Serializable object as a Base64 string of its
 * Java serialization and read it back.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.base64.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SkinSharePreferenceUtils {

	static SkinSharePreferenceUtils INSTANCE;

	/**
	 * Not synchronized, and only the first context is used to open the file; contexts passed on
	 * later calls are ignored. The public constructor can still create more instances, all backed
	 * by the same file.
	 */
	public static SkinSharePreferenceUtils getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new SkinSharePreferenceUtils(context);
		}
		return INSTANCE;
	}

	private SharedPreferences mPreference;
	private static final String KEY_SKIN_ICON_URL = "KEY_SKIN_ICON_URL";

	private static final String APP_SKIN_INFO = "SKIN_INFO";

	public SkinSharePreferenceUtils(Context context) {
		this.mPreference = context.getSharedPreferences(APP_SKIN_INFO, Context.MODE_PRIVATE);
	}

	public boolean saveSkinIconUrl(String key, String url) {
		SharedPreferences.Editor edit = mPreference.edit();
		edit.putString(key, url);
		return edit.commit();
	}

	public String getSkinIconUrl(String key) {
		// Returns null when nothing has been saved under the key.
		return mPreference.getString(key, null);
	}

	public boolean saveNoticeFlag(String key, String flag) {
		SharedPreferences.Editor edit = mPreference.edit();
		// The flag value becomes part of the key, not the stored value. For example, key "home"
		// with flag "v2" stores true under "home_v2", and getNoticeFlag for that pair stays false
		// until this runs.
		edit.putBoolean(key + "_" + flag, true);
		return edit.commit();
	}

	public boolean getNoticeFlag(String key, String flag) {
		return mPreference.getBoolean(key + "_" + flag, false);
	}

	private void remove(String key) {
		mPreference.edit().remove(key).commit();
	}

	public void clean() {
		// Removes every entry in the skin file, including all notice flags and icon URLs.
		mPreference.edit().clear().commit();
	}

	/**
	 * 序列化对象
	 */
	private boolean putSerizeObject(Object object, String key) {
		// The object must be Serializable. Otherwise writing throws an IOException, which is
		// logged, and the method returns false.
		try {
			// 序列化
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			// 将字节流编码成base64的字符串
			String SharePrference = new String(Base64.encode(baos.toByteArray()));
			mPreference.edit().putString(key, SharePrference).commit();
			return true;

		} catch (FileNotFoundException e) {

		} catch (IOException e) {
			OLog.e(e.toString());

		}
		return false;

	}

	/**
	 * 反序列化对象
	 */
	private Object getSerizeObject(String key) {

		try {
			String SharePrference = mPreference.getString(key, null);
			// A missing or blank string returns null without decoding. Any Base64 or
			// deserialization failure is logged and also returns null.
			if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(SharePrference)) {
				byte[] base64 = Base64.decode(SharePrference.getBytes());// 将base64字符串解码为byte数组
				ByteArrayInputStream bais = new ByteArrayInputStream(base64);
				ObjectInputStream ois;

				ois = new ObjectInputStream(bais);
				Object object = ois.readObject();
				bais.close();
				ois.close();
				return object;
			}
		} catch (Exception e) {
			OLog.e(e.toString());
		}

		return null;
	}
}
