/*
 * Computes an MD5 digest of a string and returns it as lowercase hex, two characters per byte, so
 * 32 characters in all.
 */
package com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy;

import java.security.MessageDigest;

/**
 *微信sdk工具类
 *	内容：MD5加密工具
 */
public class MD5Util{
	private static final String hexDigits[] ={ "0", "1", "2", "3", "4","5", "6", "7", "8", "9", "a", "b","c", "d", "e", "f" };
	
	/**
     * 转换字节数组为十六进制字符串
     * @param b	字节数组
     * @return	十六进制字符串
     */
	private static String byteArrayToHexString(byte[] b){
        StringBuffer resultSb =new StringBuffer();
        for (int i= 0; i< b.length; i++){
        	resultSb.append(byteToHexString(b[i]));
        	}
        return resultSb.toString();
        }
	
    /**
     * 将一个字节转化成16进制形式的字符串
     */
	private static String byteToHexString(byte b) {
		// Java bytes are signed, so negatives are shifted into 0..255 first; for example -1
		// becomes 255, giving d1 15 and d2 15, which is "ff".
		int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
    
	/** 
	 * MD5编码 
	 * 
	 * @param origin 原始字符串 
	 * @param charsetname 字符编码 
	 * @return 加密后字符串 
	 */ 

	public static String MD5Encode(String origin, String charsetname) {
		String resultString = null;
		try {
			resultString = origin;

			MessageDigest md = MessageDigest.getInstance("MD5");
	    	// A null or empty charset name makes getBytes use the platform default encoding.
	    	if (null== charsetname || "".equals(charsetname))
	        	resultString = byteArrayToHexString(md.digest(resultString
	                    .getBytes()));
	    	else
	    		resultString = byteArrayToHexString(md.digest(resultString
				.getBytes(charsetname)));
		} catch (Exception exception) {
		}
		// If any step throws, such as an unknown charset or a null origin, the exception is
		// dropped and the unhashed input is returned, which is null for a null origin.
		return resultString;
	}

}
