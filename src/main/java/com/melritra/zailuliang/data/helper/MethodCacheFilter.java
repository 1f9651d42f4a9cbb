/*
 * Records method names in a static map: addFilter stores a name with the value "1" and filter
 * returns true only for names stored before. Repeated adds keep one entry, and both calls are
 * synchronized.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.core.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MethodCacheFilter {

	String method;
	private static Map<String, String> filters = new HashMap<String, String>();
	
	private static MethodCacheFilter mInstance;
	public static synchronized MethodCacheFilter getInCacheFilter() {
		
		if(mInstance ==null) {
			mInstance = new MethodCacheFilter();
		}
		
		return mInstance;
	}

	public synchronized void addFilter(String pMethod) {
		
		filters.put(pMethod,"1");
	}


	public synchronized boolean filter(String pMethod) {

		return !StringUtils.isEmpty(filters.get(pMethod));
	}

}
