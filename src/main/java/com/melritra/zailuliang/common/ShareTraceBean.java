/*
 * Holds a share channel and a raw parameter string. The accid, uid and icode values are pulled
 * from that string by key only when their getter is called.
 */
package com.melritra.zailuliang.common;

import com.melritra.zailuliang.core.utils.StringUtils;

/**
 * 推广分享点击链接 轨迹追踪Bean
 *
 */

public class ShareTraceBean {

	private String channel;

	//参数组成如下
	//accid=String#icode=String&uid=String
	private String paramsData;

	public void setParamsData(String paramsData) {
		this.paramsData = paramsData;
	}

	public String getAccid(){
		return getParamsData("accid=");
	}
	public String getUid(){
		return getParamsData("uid=");
	}
	public String getICode(){
		return getParamsData("icode=");
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Override
	public String toString() {
		return "ShareTraceBean{" +
				"paramsData=" + paramsData +
				", channel='" + channel + '\'' +
				'}';
	}

	/**
	 * Returns null when the string is blank. When '&' is present, the string is split on '&' and
	 * '#'. For example, 'accid=a1#icode=c2&uid=u3' with the key 'uid=' yields 'u3'. A matching
	 * piece without exactly one '=' gives null. Without '&', the whole string must be a single
	 * key=value pair.
	 */
	private String getParamsData(String key){
		if(StringUtils.isNullWithTrim(paramsData)){
			return null;
		}
		if(paramsData.contains(key) && paramsData.contains("&")){
			String[] dataArray = paramsData.split("[&#]");
			for (int i = 0; i < dataArray.length; i++) {
				if(dataArray[i].contains(key)){
					String[] value = dataArray[i].split("=");
					if(value.length==2){
						String result = value[1];
						if(result.endsWith("#")){
							result =result.substring(0,result.length()-1);
						}
						return result;
					}
					else{
						return null;
					}
				}
			}
		}
		else if(paramsData.contains(key)){
			String[] value = paramsData.split("=");
			if(value.length==2){
				return value[1];
			}
		}
		return null;
	}
}
