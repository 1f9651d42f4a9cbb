/*
 * Models one record parsed from a JSON object, with prices kept as strings, nested coupon and
 * package lists, and int flags. It overrides BaseBean's parser so a raw result becomes either this
 * type or null.
 */
package com.melritra.zailuliang.data.supervip;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class MySuperVipBean extends BaseBean implements Serializable {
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
	
	@SerializedName("expiretime")
	public long expireTime;


	@SerializedName("shop")
	public List<String> shopImg;

	@SerializedName("shippingfee")
	public String shippingFee;

	@SerializedName("couponsuper")
	public List<VipReceivedCoupon> couponSuper;
	
	@SerializedName("packages")
	public List<PlatformPackagesBean> packages;

	@SerializedName("rule_flag")
	public int ruleFlag;

	/**
	 * nextflag carries no SerializedName, so it is read from a key spelled nextflag.
	 */
	public int nextflag;

	public MySuperVipBean(){}
	
	@SuppressWarnings("unchecked")
	@Override
    public <T> T parser(T result) {
        // A String result equal to "[]" or "" yields null. Any other result is stringified and
        // parsed only if it starts with "{", so "[{...}]" or " {" with a leading space also yields
        // null.
        if(result != null && !result.equals("[]") && !result.equals("")){
            String json = result.toString();
            if(json.startsWith("{")){
                // The cast is unchecked, so if the caller's T is not MySuperVipBean, the mismatch
                // surfaces as a ClassCastException where the result is used.
                return (T)GsonUtil.toBean(json, MySuperVipBean.class);
            }
        }
        return null;
    }

}
