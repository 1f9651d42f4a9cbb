/*
 * Holds one server-listed payment method: a title, a name and a nested PaymentConfig of keys and
 * account fields.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

/**
 * 后台返回的支付列表实体（支付类型标记和配置）
 */
public class AppPaymentEntity implements Serializable {
	private static final long serialVersionUID = -8825154647801367166L;
	
	public String title;
	public String name;
	/**
	 * PaymentConfig is a non-static inner class, so each instance carries an implicit reference to
	 * an enclosing AppPaymentEntity.
	 */
	public PaymentConfig config;
	
	/**
	 * 支付类型的配置
	 */
	public class PaymentConfig implements Serializable {
	
		public String publishable_key;
		public String partner_id;
		public String business_private_key;
		public String business_pkcs8_private_key;
		public String alipay_key; // 支付宝appid
		public String alipay_public_key; // 支付宝公钥
		public String account;

		@Override
		public String toString(){
			// Prints only publishable_key. The outer toString therefore shows config as just that
			// value, or as null when config is null.
			return "publishable_key"+publishable_key;
		}
	}

	@Override
	public String toString() {
		return "AppPaymentEntity [title=" + title + ", name=" + name
				+ ", config=" + config + "]";
	}
}
