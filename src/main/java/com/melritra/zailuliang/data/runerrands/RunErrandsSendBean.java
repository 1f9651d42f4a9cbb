/*
 * Holds the settings used to place a run-errands order, parsed from one JSON object. Nested
 * classes describe the sub-objects and list entries, such as fee tiers, tags, types, send-time
 * windows and a recent address. Many of them map short JSON keys to readable field names through
 * @SerializedName. The parser handles only input that starts exactly with "{", and passes it to
 * GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class RunErrandsSendBean extends BaseBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after compatible edits to
	 * this class. Each nested class pins its own value for the same reason.
	 */
	private static final long serialVersionUID = -1907175202522045559L;

	/**
	 * Has no annotation, so Gson fills it only from a key named saveTime. Otherwise it stays 0
	 * until setSaveTime is called.
	 */
	private long saveTime;

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	@Override
	public <T> T parser(T t) {
		// Null, arrays and text with leading whitespace all return null.
		if (null == t || !t.toString().startsWith("{")) {
			return null;
		}

		return (T) GsonUtil.toBean(t.toString(), RunErrandsSendBean.class);
	}

	public static class DedicatedfeeBean implements Serializable{
		@SerializedName("type")
		public String type;
		@SerializedName("money")
		public double money;
		@SerializedName("minute")
		public double minute;
	}
	public double pertime;//针对专送
	public DedicatedfeeBean dedicatedfee;

		/**
		 * Reads endTime from key t and startTime from key f, so the JSON spelling and the Java
		 * names do not match.
		 */
		public static class FsetupBean implements Serializable{
			private static final long serialVersionUID = 4430314256139984803L;
		@SerializedName("d")
		public int d;
		@SerializedName("l")
		public double l;
		@SerializedName("t")
		public String endTime;
		@SerializedName("f")
		public String startTime;
		@SerializedName("p")
		public double fee;
	}
	/**
	 * The JSON uses snake-case keys such as extra_distance1, which map here to camel-case names.
	 */
	public static class ExceedsendBean implements Serializable{
		private static final long serialVersionUID = -3638380002972123313L;
		@SerializedName("runperfee1")
		public double runperfee1;
		@SerializedName("runperfee2")
		public double runperfee2;
		@SerializedName("vipperfee1")
		public double vipperfee1;
		@SerializedName("vipperfee2")
		public double vipperfee2;
		@SerializedName("extra_distance1")
		public double extraDistance1;
		@SerializedName("extra_distance2")
		public double extraDistance2;

	}

	public static class SendtimeBean implements Serializable{
		private static final long serialVersionUID = -2639525356388835633L;
		@SerializedName("start")
		public String start;
		@SerializedName("end")
		public String end;
	}
	/**
	 * The field vpf reuses ExceedsendBean, so a tag carries the same six fee and distance fields
	 * as the top-level exceedsend.
	 */
	public static class RunTagsBean implements Serializable{
		private static final long serialVersionUID = -793333438096802120L;
		public String vpt;
		public double vs;
		public double vf;
		@SerializedName("n")
		public String name;
		@SerializedName("i")
		public String id;
		public String vt;

		public ExceedsendBean vpf;
	}
	public static class RuntypesBean implements Serializable{
		private static final long serialVersionUID = -4928439507616799108L;
		@SerializedName("i")
		public String id;
		@SerializedName("n")
		public String name;
		@SerializedName("c")
		public SendFeeConfigBean sendFeeConfig;
		@SerializedName("p")
		public String pic;
		/**
		 * Not annotated, so it is false unless the JSON has an ischeck key.
		 */
		public boolean ischeck;
	}
	/**
	 * Maps the short keys b, b1, b2 to distance fields and m, m1, m2 to fee fields. Each number
	 * suffix pairs a distance with a fee.
	 */
	public static class SendFeeConfigBean implements Serializable{
		private static final long serialVersionUID = -3182183566432119547L;
		@SerializedName("b")
		public double baseDistance;
		@SerializedName("b1")
		public double overDistance1;
		@SerializedName("b2")
		public double overDistance2;
		@SerializedName("m")
		public double baseFee;
		@SerializedName("m1")
		public double overDistanceFee1;
		@SerializedName("m2")
		public double overDistanceFee2;
	}
	public static class RecentaddressBean implements Serializable{
		private static final long serialVersionUID = -5907466270763119940L;
		public int id;
		public String latitude;
		public String detailaddr;
		public String contact;
		public int changemobile;
		public String address;
		public String longitude;
		public String mobile;
	}
	public	String vipaddress;
	public	String viplongitude;
	public	String viplatitude;
	@SerializedName("money_flag")
	public	String moneyFlag;
	public	double vip_run_fee;
	//vip类型
	public	int vip_fee_type;
	//vip运用类型
	public	int vip_fee_power;
	//下一单的额外运费
	public double firstsingle;
	/**
	 * Nested three levels deep: a list of lists of lists of Double, read as-is from run_maps.
	 */
	@SerializedName("run_maps")
	public List<List<List<Double>>> runMaps;
	
	public List<FsetupBean> fsetup;
	public int wsetup;//是否开启重量运费
	public int btime;//到店的所需时间,用来判断用户能不能到店买东西
	@SerializedName("close_msg")
	public  String closeMsg;
	public List<String> ads;
	public double bscope;//配送范围
	public double weightperfee;//6.重量运费
	public double maxscope;//7.配送范围
	public double bweight;//商品免费配送重量
	public int maxweight;//8.外卖单笔配送重量
	public String bdesc;//配送和包装说明
	public int couponnum;//注册成功的优惠券数量4
	public int isrunfee;//跑腿服务费开关，0：关，1：开
	
	
	public String	banner_url;//车广告的链接
	public List<String>	tipmoney;
	public List<RunTagsBean>	runtags;
	public List<RuntypesBean>	runtypes;
	@SerializedName("sendtime")
	public List<SendtimeBean>	sendTime;
	public ExceedsendBean	exceedsend;//超出配送距离费用 【开启关闭、费用、范围】
	public RecentaddressBean	recentaddress;
	/**
	 * Kept as a String, so any arithmetic on it needs the caller to convert it first.
	 */
	public String userbalance;	
	public int dedicated;	
	@SerializedName("sender_count")
	public int senderCount;	
	public int vipguest;
	@SerializedName("sendstatus")
	public int sendStatus;
	//下预订单 0 关闭 1 开启
	public int precharge;	
	@SerializedName("runstatus")
	public int runStatus;//跑腿(我送"我买")配送总开关:值=0表示关闭；值=1表示开启。
	public double runbfee;
	public int newguest;//8.尊者会员标识：0表示小白用户、1表示尊者用户
	/**
	 * Entries are SurchargeTimeEntity objects, filled from the surcharge key.
	 */
	@SerializedName("surcharge")
	public List<SurchargeTimeEntity>	surchargeList;
}
