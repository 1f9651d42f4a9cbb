/*
 * Models a record parsed from JSON, with super_flag and rule_flag, prices kept as strings, and
 * shop image, coupon and package lists. Unlike the parsers of MySuperVipBean and NextSuperVipBean,
 * its parser override also accepts a JSON array and then returns a list of these beans instead of
 * one.
 */
package com.melritra.zailuliang.data.supervip;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class SuperVipBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 7594768029094822429L;

	@SerializedName("super_flag")
	public int superFlag;

	@SerializedName("packages")
	public List<PlatformPackagesBean> packages;

	@SerializedName("shop")
	public List<String> shopImg;

	@SerializedName("shippingfee")
	public String shippingFee;

	@SerializedName("couponsuper")
	public List<VipReceivedCoupon> couponSuper;

	public String price;

	@SerializedName("old_price")
	public String oldPrice;

	public String nextissue;

	public String id;

	public String name;

	@SerializedName("tuse_count")
	public String tuseCount;

	@SerializedName("first_price")
	public String firstPrice;

	public int month;

	@SerializedName("rule_flag")
	public int ruleFlag;
	
	public SuperVipBean(){}
	
	@SuppressWarnings("unchecked")
	@Override
    public <T> T parser(T result) {
        // A null result or a String equal to "[]" or "" yields null before any parsing.
        if(result != null && !result.equals("[]") && !result.equals("")){
            String json = result.toString();
            // Text starting with "[{" is parsed as a List<SuperVipBean>, so callers must be ready
            // for either a list or a single bean. "[ {" with a space matches neither branch and
            // gives null.
            if(json.startsWith("[{")){
                // The anonymous TypeToken subclass captures the generic List type, which a plain
                // Class object cannot express.
                return (T)GsonUtil.toBean(json, new TypeToken<List<SuperVipBean>>(){}.getType());
            }else if(json.startsWith("{")){
                return (T)GsonUtil.toBean(json, SuperVipBean.class);
            }
        }
        return null;
    }

}
