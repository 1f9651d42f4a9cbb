/*
 * Holds one payment method's url, payName and payType plus account and key strings as public
 * fields, with no accessors and no parsing of its own.
 */
package com.melritra.zailuliang.data.find;

/**
 * 收银台 支付方式
 */
public class PayWayEntity {
    public int url;
    public String payName;//应用名
    public String payType;//支付类型
    public String account;//账户
    public String partner_id;
    public String alipay_key;
    public String alipay_public_key;
    public String business_private_key;//商户私钥
    public String business_pkcs8_private_key;//私钥
    public String publishable_key;//公钥

    @Override
    public String toString() {
        // Only url, payName and payType are printed; the account and key fields never appear in
        // this output.
        return "url=" + url + ", payName=" + payName + ", payType=" + payType;
    }
}
