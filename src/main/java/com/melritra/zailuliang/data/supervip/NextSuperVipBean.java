/*
 * Models the same kind of JSON record as MySuperVipBean but adds renewdate and lacks the expiry,
 * shop images and nextflag. Its parser override turns a raw result into this type or null.
 */
package com.melritra.zailuliang.data.supervip;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class NextSuperVipBean extends BaseBean implements Serializable {
	/**
	 * Changing this value makes previously serialized NextSuperVipBean instances unreadable.
	 */
	private static final long serialVersionUID = -9104356096906938927L;
	
	@SerializedName("tuse_count")
	public String tuseCount;
	
	public String id;
	
	public String price;
	
	@SerializedName("first_price")
	public String firstPrice;
	
	@SerializedName("old_price")
	public String oldPrice;
	
	public String name;
	
	public int month;
	
	@SerializedName("shippingfee")
	public String shippingFee;

	@SerializedName("rule_flag")
	public int ruleFlag;

	@SerializedName("couponsuper")
	public List<VipReceivedCoupon> couponSuper;
	
	@SerializedName("packages")
	public List<PlatformPackagesBean> packages;

	/**
	 * Kept as the raw string from the key renewdate; no date parsing happens here.
	 */
	@SerializedName("renewdate")
	public String renewdate;

	public NextSuperVipBean(){}
	
	@SuppressWarnings("unchecked")
	@Override
    public <T> T parser(T result) {
        // Returns null for a null result or for a String equal to "[]" or "". Anything else must
        // begin with "{" to be parsed, so "[{...}]" also gives null.
        if(result != null && !result.equals("[]") && !result.equals("")){
            String json = result.toString();
            if(json.startsWith("{")){
                return (T)GsonUtil.toBean(json, NextSuperVipBean.class);
            }
        }
        return null;
    }

}
