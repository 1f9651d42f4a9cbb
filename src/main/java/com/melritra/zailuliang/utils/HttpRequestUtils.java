/*
 * Two blocking GET helpers over HttpURLConnection that return the string "error" instead of
 * throwing: one reports the URL a link finally leads to, the other returns the response body. Each
 * opens its connection through URLConnectionInstrumentation, sets a 5-second connect timeout and
 * disconnects in finally.
 */
package com.melritra.zailuliang.utils;

import com.mob.mobapm.proxy.URLConnectionInstrumentation;
import com.melritra.zailuliang.core.utils.OLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpRequestUtils {

	/**
	 * 获取短链重定向链接
	 *
	 * @param baseUrl
	 * @return
	 */
	public static String getUrlRedirection(String baseUrl) {
		URL url = null;
		try {
			url = new URL(baseUrl);
		} catch (MalformedURLException e) {
			OLog.e(e.toString());
			return "error";
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());

			conn.setConnectTimeout(5000);// 设置该连接对象的超时时间

			conn.setDoInput(true);// 设置可以从连接中读取数据

			int code = conn.getResponseCode();// 获取连接状态码

			if (code == HttpURLConnection.HTTP_OK) {// 如果连接成功
				// After getResponseCode, getURL reflects any redirects the connection followed, so
				// a short link answers with its target; a non-200 final status or an IOException
				// gives "error".
				URL url2 = conn.getURL();
				return url2.toString();
			}

		} catch (IOException e) {

		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return "error";
	}

	/**
	 * 请求
	 * 请求成功则返回服务器返回的内容，否则返回 "error"
	 */
	public static String sendGetMessage( String url) {
		URL url2 = null;
		try {
			url2 = new URL(url);
		} catch (MalformedURLException e) {
			OLog.e(e.toString());
			return "error";
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url2.openConnection());
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			int code = conn.getResponseCode();// 获取连接状态码
			if (code == HttpURLConnection.HTTP_OK) {// 如果连接成功
				return changeInputStream(conn.getInputStream(), "utf-8");// 将服务器返回的字节输入流转换成String
			}
		}catch (UnsupportedEncodingException e) {
			OLog.e(e.toString());
		} catch (IOException e) {
			OLog.e(e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return "error";
	}

	/**
	 * 将响应内容转换成String
	 */
	private static String changeInputStream(InputStream input, String encode) {
		// 将输入流转化成字符串
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int len = 0;
		String result = "";
		if (input != null) {
			try {
				// All chunks are collected before decoding, so a multi-byte UTF-8 character split
				// across two 1024-byte reads still decodes correctly; a null stream or a read
				// error returns "".
				while ((len = input.read(data)) != -1) {
					outStream.write(data, 0, len);
				}
				result = new String(outStream.toByteArray(), encode);
			} catch (IOException e) {
				OLog.e(e.toString());
			}
		}
		return result;
	}
}
