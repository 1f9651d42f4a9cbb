package com.melritra.zailuliang.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 接口数据的3DES加解密: 请求的 args 用 encode 加密, 服务器的应答用 decode 解密。
 * 算法 DESede/CBC/PKCS5Padding, 密文以 Base64 文本传输; 密钥(24字节)与服务器共用,
 * 取系统属性 {@link #KEY_SETTING}, 未设置时用 {@link #DEFAULT_KEY}; 向量取密钥的前8字节。
 */
public class DES3 {

    /** 密钥设置的名称(系统属性) **/
    public static final String KEY_SETTING = "zailuliang.des3key";

    /** 未设置时的密钥 **/
    public static final String DEFAULT_KEY = "zailuliang-standin-key24";

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    /**
     * 加密
     *
     * @param plainText 明文
     * @return Base64 密文
     */
    public static String encode(String plainText) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 解密
     *
     * @param encryptText Base64 密文
     * @return 明文
     */
    public static String decode(String encryptText) throws Exception {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = System.getProperty(KEY_SETTING, DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
        SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey, new IvParameterSpec(Arrays.copyOf(key, 8)));
        return cipher;
    }
}
