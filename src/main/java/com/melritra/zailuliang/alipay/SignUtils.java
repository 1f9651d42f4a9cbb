/*
 * Signs a string with an RSA private key given as PKCS8 Base64 and returns the signature in
 * Base64. The MIME decoder skips line breaks in the key, so a key with wrapped lines still
 * decodes; any failure, including a bad key or null content, is logged and gives null.
 */
package com.melritra.zailuliang.alipay;

import com.melritra.zailuliang.core.utils.OLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/**
 * 订单信息的 RSA 签名
 */
public class SignUtils {

    private SignUtils() {
    }

    /**
     * 用 PKCS8 格式（Base64 编码）的私钥给内容签名，返回 Base64 编码的签名；
     * rsa2 为 true 时用 SHA256WithRSA，否则用 SHA1WithRSA。签名失败时返回 null
     */
    public static String sign(String content, String privateKey, boolean rsa2) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey));
            PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(priKey);
            // The verifier must hash the same UTF-8 bytes.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            OLog.e(e.toString());
            return null;
        }
    }
}
