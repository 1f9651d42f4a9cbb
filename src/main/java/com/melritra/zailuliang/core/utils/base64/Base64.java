/*
 * Thin wrappers over java.util.Base64: encoding writes one unbroken line, and decoding uses the
 * MIME decoder.
 */
package com.melritra.zailuliang.core.utils.base64;

/**
 * Base64 编解码（标准字母表，带补位）
 */
public class Base64 {

    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    /**
     * 解码时忽略换行等非编码字符
     */
    public static byte[] decode(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
