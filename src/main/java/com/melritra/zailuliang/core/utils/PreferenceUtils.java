/*
 * Wraps a single SharedPreferences store with typed read/write helpers, plus app-specific
 * accessors built on them. The store is picked at construction, by default or by name, and
 * getSharedPreferences can swap it later; every method then uses the new one. put/get dispatch on
 * the value's runtime type or the requested Class. putObject/getObject keep Java-serialized
 * objects as Base64 strings. The domain helpers build keys by joining user, shop, target or game
 * identifiers to fixed prefixes.
 */
package com.melritra.zailuliang.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.base64.Base64;
import com.melritra.zailuliang.data.MessageSettingBean;
import com.melritra.zailuliang.data.im.ChatSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceUtils {
	
	private SharedPreferences mPreference;
	
	public PreferenceUtils(Context context) {
		// The default store is "APP_PLATEFORM_INFO" in private mode.
		this.mPreference = context.getSharedPreferences("APP_PLATEFORM_INFO", Context.MODE_PRIVATE);
	}
	
	public PreferenceUtils(Context context, String name) {
		this.mPreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	/**
	 * Despite the name, this returns nothing and replaces mPreference for all later calls.
	 */
	public void getSharedPreferences(Context context, String name) {
		mPreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	/**
	 * 根据键值写入Int类型数值并提交
	 * @param key
	 * @param value
	 */
	public void write(String key, int value) {
		// commit() writes synchronously, and its boolean result is dropped here.
		mPreference.edit().putInt(key, value).commit();
	}
	
	/**
	 * 根据键值写入Boolean类型数值并提交
	 * @param key
	 * @param value
	 */
	public void write(String key, boolean value) {
		mPreference.edit().putBoolean(key, value).commit();
	}
	
	/**
	 * 根据键值写入String类型数值并提交
	 * @param key
	 * @param value
	 */
	public void write(String key, String value) {
		// The commit result is only visible when OLog.DEBUG_LOG is on.
		boolean result = mPreference.edit().putString(key, value).commit();
		OLog.d("result: " + result);
	}
	
	/**
	 * 读取INT类型数据
	 * @param key
	 * @return Int 0x00
	 */
	public int readInt(String key) {
		// A missing key yields 0.
		return mPreference.getInt(key, 0x0);
	}
	
	/**
	 * 读取INT类型数据
	 * @param key
	 * @param defaultValue 默认数值
	 * @return
	 */
	public int readInt(String key, int defaultValue) {
		return mPreference.getInt(key, defaultValue);
	}
	
	/**
	 * 读取Boolean类型数据，默认为false
	 * @param key
	 * @return
	 */
	public boolean readBoolean(String key) {
		return mPreference.getBoolean(key, false);
	}
	
	/**
	 * 读取Boolean类型数据
	 * @param key
	 * @param defaultValue 默认数值
	 * @return
	 */
	public boolean readBoolean(String key, boolean defaultValue) {
		return mPreference.getBoolean(key, defaultValue);
	}
	
	/**
	 * 读取String类型数据
	 * @param key
	 * @return
	 */
	public String readString(String key) {
		// A missing key yields null.
		return mPreference.getString(key, null);
	}
	
	/**
	 * 读取String类型数据
	 * @param key
	 * @param defaultValue 默认数值
	 * @return
	 */
	public String readString(String key, String defaultValue) {
		return mPreference.getString(key, defaultValue);
	}
	
    /**
     * 向SharedPreference中写入Integer、Boolean、Long、Float或String类型的值
     * 
     * @param key
     *            Shared_Preference_Key
     * @param value
     *            key&value
     * @return {@link Boolean}
     */
    public boolean put(String key, Object value) {
        // A null value is rejected before an editor is opened, and false is returned.
        if (value == null) {
            return false;
        }
        SharedPreferences.Editor editor = mPreference.edit();
        // Any other type, such as Double, matches no branch, but commit still runs and its result
        // is returned.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
        	// This logs the key and value under tag "test" directly through Log, so it ignores
        	// OLog's flags.
        	Log.d("test", key + "&&" + value);
            editor.putString(key, value.toString());
        }
        return editor.commit();
    }

    /**
     * 按指定类型取得SharedPreference中的值
     * 
     * @param key
     *            Shared_Preference_Key
     * @return {@link Object}
     */
    public Object get(String key, Class clazz) {
    	
        return get(key, clazz, null);
    }

    public Object get(String key, Class clazz, Object value){
    	
        // Dispatch is by class name, so int.class (name "int") matches no branch and yields null.
        String type = clazz.getName();

        if (type.equals("java.lang.Integer")) {
            
            // The default is -1 when none is given. A supplied default must already be an Integer,
            // or the cast throws.
            int i = value == null ? Integer.parseInt("-1") :  (Integer) value;
        	value = mPreference.getInt(key, i);
        } else if (type.equals("java.lang.Long")) {
            
        	long defaultValue = value == null ? Long.parseLong("-1") : (Long) value;
            value = mPreference.getLong(key, defaultValue);
        } else if (type.equals("java.lang.Float")) {
            
        	float defaultValue = value == null ? Float.parseFloat("-1") : (Float) value;
        	value = mPreference.getFloat(key, defaultValue);
        } else if (type.equals("java.lang.Boolean")) {
        	
        	// With no default given, a missing key reads as false.
        	boolean defaultValue = value == null ? Boolean.parseBoolean("false") : (Boolean) value;
            value = mPreference.getBoolean(key, defaultValue);
        } else if (type.equals("java.lang.String")) {
            // With a null default, a missing key reads as "", not null.
            String defaultValue = value != null ? value.toString() : "";
            value = mPreference.getString(key, defaultValue);
        } else {
            value = null;
        }
        return value;
    }
	
	public void remove(String key) {
		mPreference.edit().remove(key).commit();
	}
	
	public void clean() {
		// Removes a fixed set of keys in one edit and commits once. Other keys, such as chat or
		// token entries, remain.
		SharedPreferences.Editor e = mPreference.edit();
		e.remove("APP_USER_KEY");
		e.remove("APP_MEMBER_KEY");
		e.remove("APP_USER_PASSWORD_KEY");
		e.remove("APP_RUNER_SEND_TYPE_KEY");
		e.remove("APP_COUPON_MESSAGE_KEY");
		e.remove("APP_USER_PHONE_LIST_KEY");
		e.remove("APP_TAKWAWAY_QUICK_OUTORDER_KEY");

		e.remove("APP_TAKWAWAY_QUICK_OUTORDER_SHOW_KEY");
		// This static is set before the commit, even if the commit then fails.
		BaseApplication.HXUNAME_FLAG = 499;
		e.commit();
	}
	
	public void cleanall() {
		// Erases every key in the current store, not just the ones clean() lists.
		mPreference.edit().clear().commit();
	}

	/**
	 * The object must be Serializable; otherwise writeObject throws an IOException, which is
	 * logged, and the method returns false.
	 */
	public boolean putObject(Object object, String key) {
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(); 
			new ObjectOutputStream(byteArrayOutputStream).writeObject(object);
			byte[] data = byteArrayOutputStream.toByteArray();
			String s = new String(Base64.encode(data)); 
			mPreference.edit().putString(key, s).commit();
			
			return true;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			OLog.e(e.toString());
		}
		return false;
	}
	
	public Object getObject(String key) {
		try {
			// A missing key reads as "". The stored text is Base64-decoded and then deserialized
			// only if StringUtils.isNullWithTrim rejects it.
			String saveMsg = mPreference.getString(key, "");
			if(!StringUtils.isNullWithTrim(saveMsg)) {
				byte[] filed = Base64.decode(saveMsg.getBytes());
				ByteArrayInputStream bais = new ByteArrayInputStream(filed); 
				ObjectInputStream bis = new ObjectInputStream(bais); 
				Object obj = bis.readObject(); 
				bais.close();
				bis.close();
				return obj;
			}
		} catch (Exception e) {
			// Any failure, whether bad Base64, an unknown class, or an IO error, is logged and
			// ends in a null return.
			OLog.e(e.toString());
		}
		return null;
	}

	public ChatSet getChatSet(String userKey, String targetKey) {
		// The key is userKey + "_" + targetKey, so "u1" and "t9" give "u1_t9". If another type is
		// stored there, the cast throws here, outside getObject's catch.
		return (ChatSet)getObject(userKey +"_"+ targetKey);
	}
	
	public void putChatSet(String userKey, String targetKey, ChatSet set) {
		putObject(set, userKey +"_"+targetKey);
	}
	
	public void putChatMsgCount(String userKey, int newcount) {
		write("msgcount_"+userKey, newcount);
	}
	
	public int getChatMsgCount(String userKey) {
		// A user with no stored count reads as 0.
		return readInt("msgcount_"+userKey, 0);
	}
	
	public boolean isShopTodaySend(String userid, String shopid) {
		// The result is true only when the stored date equals today's DateUtil.getCurDate()
		// string. For user "7" and shop "42", the key is "shopsend_7_42", and putShopSendRecord
		// writes that same key and format.
		String curDate = DateUtil.getCurDate();
		String lastSendDate = readString("shopsend_"+userid+"_"+shopid);
		if(!StringUtils.isNullWithTrim(lastSendDate) && curDate.equals(lastSendDate)) {
			return true;
		}
		return false;
	}
	
	public void putShopSendRecord(String userid, String shopid) {
		String curDate = DateUtil.getCurDate();
		write("shopsend_"+userid+"_"+shopid, curDate);
	}
	
	/**
	 * 获取消息免打扰设置
	 * @param userid
	 * @return
	 */
	public MessageSettingBean getMsgSet(String userid) {
		// Uses the same serialized-object storage as the chat settings, under a per-user key.
		return (MessageSettingBean) getObject("APP_MESSAGE_SETTING_KEY_1_"+userid);
	}
	
	public void putMsgSet(String userid, MessageSettingBean messageSettingBean) {
		putObject(messageSettingBean, "APP_MESSAGE_SETTING_KEY_1_"+userid);
	}
	
	public int getIsShow() {
		// The default is -1, and the boxed Integer from get is unboxed on return.
		return (Integer) get("APP_RUNER_SEND_TYPE_KEY", Integer.class, -1);
	}
	
	public void putIsShow(int isshow) {
		put("APP_RUNER_SEND_TYPE_KEY", isshow);
	}

	public String getTakwawayQuickId() {
		// With a null default, get returns "" when the id was never stored.
		return (String) get("APP_TAKWAWAY_QUICK_OUTORDER_KEY", String.class, null);
	}

	public void putTakwawayQuickId(String id) {
		put("APP_TAKWAWAY_QUICK_OUTORDER_KEY", id);
	}

	public int getTakwawayQuickShow() {
		// If nothing is stored, the show flag reads as 0.
		return (Integer) get("APP_TAKWAWAY_QUICK_OUTORDER_SHOW_KEY", Integer.class, 0);
	}

	public void putTakwawayQuickShow(int show) {
		put("APP_TAKWAWAY_QUICK_OUTORDER_SHOW_KEY", show);
	}

	public String getGame(String gameName) {
		// The key is gameName followed by "_APP_NOTIFY_GAMES", and putGame writes under the same
		// key.
		return readString(gameName+"_APP_NOTIFY_GAMES");
	}
	
	public void putGame(String gameName, String gameUrl) {
		write(gameName+"_APP_NOTIFY_GAMES", gameUrl);
	}

	public void putMoreGameUrl(String url) {
		write("APP_NOTIFY_GAME_URL", url);
	}
	
	public String getMoreGameUrl() {
		return readString("APP_NOTIFY_GAME_URL");
	}
	
	public void putStopHxDate(String date) {
		write("APP_STOP_HX", date);
	}
	
	public String getStopHxDate() {
		// Passing null explicitly behaves exactly like readString(key).
		return readString("APP_STOP_HX", null);
	}

	/**
	 * The token keys are public constants, so other code can read or clear the same entries.
	 */
	public final static String KEY_HW_TOKEN = "KEY_HW_TOKEN";
	public String getHWToken() {
		return readString(KEY_HW_TOKEN);
	}

	public void putHWToken(String hwToken) {
		write(KEY_HW_TOKEN, hwToken);
	}

	public final static String KEY_OP_TOKEN = "KEY_OP_TOKEN";
	public String getOPToken() {
		return readString(KEY_OP_TOKEN);
	}

	public void putOPToken(String opToken) {
		write(KEY_OP_TOKEN, opToken);
	}

	public final static String KEY_VIVO_TOKEN = "KEY_VIVO_TOKEN";
	public String getVIVOToken() {
		return readString(KEY_VIVO_TOKEN);
	}

	public void putVIVOToken(String vivoToken) {
		write(KEY_VIVO_TOKEN, vivoToken);
	}

}
