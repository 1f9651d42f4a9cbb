/*
 * Static logging front end over android.util.Log, gated by three public static flags that default
 * to false, so nothing is logged until they are set. openDebutLog sets IS_DEBUG and DEBUG_LOG
 * together, and openActivityState sets SHOW_ACTIVITY_STATE. The debug(String, Throwable) overload
 * checks IS_DEBUG, state checks SHOW_ACTIVITY_STATE, and every other method checks DEBUG_LOG. The
 * two-argument d/i/w/e methods use the caller's tag, while the rest use LOG_TAG.
 */
package com.melritra.zailuliang.core.utils;

import android.util.Log;

public class OLog {

	/**
	 * Public and non-final, so reassigning it changes the tag of every call that does not pass its
	 * own tag.
	 */
	public static String LOG_TAG = "onecity";
	
	/**
	 * 是否debug模式
	 */
	public static boolean IS_DEBUG;
	
	
	/**
	 * 设置是否输入完整日志
	 * @param debug
	 */
	public static void openDebutLog(boolean debug){
		IS_DEBUG = debug;
        DEBUG_LOG = debug;
	}
	
	public static boolean SHOW_ACTIVITY_STATE;
	
	public static void openActivityState(boolean showState){
		SHOW_ACTIVITY_STATE = showState;
	}
	
	/**
	 * debug 日志
	 * @param tag 打印内容标识
	 * @param msg 打印内容
	 */
	public static void log(String tag, String msg){
		debugLog(tag, msg);
	}
	
	/**
	 * debug log ,debug模式有效
	 * @param msg
	 * @param tr
	 */
	public static void debug(String msg, Throwable tr){
		if(IS_DEBUG)
		Log.i(LOG_TAG, msg, tr);
	}
	
	public static void state(String tag, String msg){
		if(SHOW_ACTIVITY_STATE)
			Log.d("activity_state", tag + msg);
	}
	
	
	
	public static boolean DEBUG_LOG;
	
	/**
	 * 打印内容
	 * @param tag
	 * @param msg
	 */
	public static void debugLog(String tag, String msg){
		
		if(!DEBUG_LOG) return;
		
		// The tag is part of the text, not the Log tag: tag "Main:" with msg "ok" logs "Main:ok"
		// under LOG_TAG.
		Log.d(LOG_TAG, tag + msg);
	}
	
	/**
	 * 打印异常内容
	 * @param e
	 */
	public static void exception(Exception e) {
		
		if(!DEBUG_LOG) return;
		
		// Output goes through printStackTrace rather than through Log and LOG_TAG.
		e.printStackTrace();
	}

	public static void debug(String msg) {
		
		if(!DEBUG_LOG) return;
		
		Log.d(LOG_TAG, msg);
	}
	
	/**
	 * A call like debug("x") with no extra arguments binds to debug(String), because Java prefers
	 * a non-varargs overload.
	 */
	public static void debug(String fmt, Object...args) {
		
		if(!DEBUG_LOG) return;
		
		// Formatting happens only after the flag check, so disabled logging never pays for
		// String.format. A mismatched fmt and args still throws.
		debug(String.format(fmt, args));
	}


    public static void d(String tag, String msg) {

        if(!DEBUG_LOG) return;

        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {

        if(!DEBUG_LOG) return;

        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {

        if(!DEBUG_LOG) return;

        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {

        if(!DEBUG_LOG) return;

        Log.e(tag, msg);
    }


    public static void d(String msg) {

        if(!DEBUG_LOG) return;

        Log.d(LOG_TAG, msg);
    }

    public static void i(String msg) {

        if(!DEBUG_LOG) return;

        Log.i(LOG_TAG, msg);
    }

    public static void w(String msg) {

        if(!DEBUG_LOG) return;

        Log.w(LOG_TAG, msg);
    }

    public static void e(String msg) {

        if(!DEBUG_LOG) return;

        Log.e(LOG_TAG, msg);
    }
	
}
