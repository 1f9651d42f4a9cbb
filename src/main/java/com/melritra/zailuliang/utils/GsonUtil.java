package com.melritra.zailuliang.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;

import java.lang.reflect.Type;

public class GsonUtil {
	
	/**
	 * 解析json 至JsonObject
	 * */
	public static JsonObject parseJson(String json){
		JsonParser p=new JsonParser();//创建Json解析器 
		// Unlike toBean, this does not catch anything. Malformed text throws, and valid JSON that
		// is not an object, such as an array, throws IllegalStateException.
		return p.parse(json).getAsJsonObject();  
	}

	/***
	 * JsonElement to bean class
	 * @return obj is null if convert error
	 * */
	public static <T> T toBean(JsonElement json,Type classOfT){
		T obj=null;
		try {
			// Each call builds a new default Gson, so no custom adapters or naming policies apply.
			Gson gson=new Gson();
			obj=gson.fromJson(json, classOfT);
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		return obj;
		
	}

	/***
	 * json string to bean class
	 * @return obj is null if convert error
	 * */
	public static <T> T toBean(String json,Type classOfT){
		T obj=null;
		try {
			// When String is asked for, the input comes back unparsed, so a quoted JSON string
			// keeps its quotes.
			if(classOfT!=String.class) {
				Gson gson = new Gson();
				obj = gson.fromJson(json, classOfT);
			}else
				obj= (T)json;
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		return obj;

	}
	
	/***
	 * JsonElement to bean class
	 * @return obj is null if convert error
	 * */
	public static <T> T toBean(JsonElement json,Class<T> classOfT){
		T obj=null;
		try {
			if(classOfT!=String.class) {
				Gson gson = new Gson();
				obj = gson.fromJson(json, classOfT);
			}else
				obj= (T)json.toString();
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		return obj;
		
	}
	
	/***
	 * json to bean class
	 * @return obj is null if convert error
	 * */
	public  static <T> T toBean(String json,Class<T> classOfT){
		T obj=null;
		try {
			Gson gson=new Gson();
			obj=gson.fromJson(json, classOfT);
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		return obj;
		
	}

	/**
	 * bean to json
	 * */
	public static String toJson(Object src) {
		String json=null;
		try {
			Gson gson=new Gson();
			json=gson.toJson(src);
		} catch (Exception e) {
			OLog.e(e.toString());
		}

		return json;
	}

	/**
	 * bean to json
	 * */
	public static String toJson(Object src, Type typeOfSrc) {
		String json=null;
		try {
			Gson gson=new Gson();
			json=gson.toJson(src, typeOfSrc);
		} catch (Exception e) {
			OLog.e(e.toString());
		}

		return json;
	}
	
	public static boolean isJson(String msg){
		// Null or blank input returns false without parsing.
		if(StringUtils.isNullWithTrim(msg)){
			return false;
		}
		JsonParser p=new JsonParser();//创建Json解析器 
		boolean isJson = true;
        try {
           // JsonParser is lenient, so one bare word such as abc counts as JSON; extra trailing
           // tokens make it throw.
           p.parse(msg);
        } catch (JsonParseException e) {  
            isJson = false;  
        }
		return isJson;
	}
}
