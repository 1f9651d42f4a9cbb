/*
 * Holds the app-wide settings that the server sends as one JSON object, which Gson maps onto this
 * class. @SerializedName ties snake_case keys to camelCase fields. Fields without the annotation
 * match a key of exactly their own name under Gson's default naming. There is no logic here:
 * getters and setters only read and write fields, and the public fields can also be used directly.
 * Because the class is Serializable, a parsed instance can be passed whole through Java
 * serialization, and every field it holds is a primitive or a String.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppAboutEntity implements Serializable {
	/**
	 * Fixed stream ID for Java serialization. If it changes, instances written under the previous
	 * value fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = -92787146416859749L;

	@SerializedName("least_money_type")
	private int leastMoneyType = 1; //配送费计算类型   0=按重量，1=按金额
	/**
	 * No annotation, so it is read from the key bmoney. As a primitive double it stays 0.0 when
	 * that key is missing.
	 */
	private double bmoney;
	@SerializedName("close_out")
	private int closeOut;//关闭该功能
	@SerializedName("close_out_desc")
	private String closeOutDesc;//关闭功能提醒

	@SerializedName("market_box")
	private int marketBox;//圈子是否开启集市盒子 0=关闭，1=开启

	/**
	 * Public int flags like these stay 0 when their key is absent, so a missing flag reads the
	 * same as the 0 meaning given in its comment.
	 */
	public int oneyuan_flag;// 是否开启最后一页点击进入应用
	public int register_code_flag; // 注册时是否要填写验证码 0=不填写，1=填写
	public int district;
	public String server_video; // 视频文件访问地址前缀
	/**
	 * Kept as a String and null when the key is missing, so any version comparison has to be done
	 * by the caller.
	 */
	@SerializedName("and_version")
	public String andVersion;   // android版本号
	public String cname;    // 城市名称
	public String dname;    // 地区名称(无市)
	public String pname;    // 省份名称(带省市)
	public String contact;// 联系人
	public String folder_video; // 视频前缀文件夹
	public String out_server; // 物理访问文件访问地址

	@SerializedName("com_name")
	public String comName;    // 公司名称
	@SerializedName("com_name_en")
	public String comNameEn;    // 公司英文名称
	public String address;    // 公司地址
	public String raddress;    // 注册地址
	public int balance_flag;  //自由金余额是否为0，1为大于0，0为等于0

	/**
	 * The public field and getId/setId reach the same storage, so direct writes and setter writes
	 * are interchangeable.
	 */
	public int id;
	@SerializedName("url_reg")
	private String urlReg; //注册时URL

	@SerializedName("is_battery")
	private int isBattery;   //是否去电池功能  1：表示开启 0：表示不开启

	public int house_flag; // 打开二手房和出租屋(1打开 0关闭)
	@SerializedName("irrigation_flag")
	public int irrigationFlag; // 灌溉区域
	public int recharge_flag; // 充值苹果支付是否开启 1为开启 0为关闭
	public int sale_cnt_flag; // app界面在应用区域，点右上角是否显示“销量”提示 1为显示 0为关闭
	/**
	 * Unannotated and snake_case, so it matches the JSON key notify_flag literally. Renaming the
	 * field would stop Gson filling it, with no error.
	 */
	private int notify_flag; //是否必须注册才能登陆，1表示需要注册，0表示不用
	private int dcheck;
	/**
	 * Only 0, 1 and 2 are listed, but nothing here rejects other values, so code switching on it
	 * needs a default branch.
	 */
	@SerializedName("mine_tpl")
	private int mineTpl; // 个人中心模板 0=旧版,1=新版,2=70版
	/**
	 * Per the comment, 1 and 2 each hide one item and 3 hides both. So 3 acts as 1 and 2 combined,
	 * and 0 hides nothing.
	 */
	@SerializedName("i_top_status")
	private int informationTopStatu;//圈子信息页面 学起来 状态，默认传值是0, 0是全部显示，1 没有信息收藏，2，没有学起来，3 都没有
	private int takeawaylbs;//是否开启自提点功能  0：不开启，1：开启

	// 是否开启余额返点功能（不开启，开启线下返餐，开启线上返餐）
	@SerializedName("is_rebate")
	private int is_rebate;
	@SerializedName("super_vip_flag")
	private int superVipFlag;//超级会员开启状态 0=关闭，1=开启

	@SerializedName("members_setinfo")
	private int membersSetinfo; //我的信息处开启新用户填写弹框 状态 0=关闭，1=开启
	public String name;

	/**
	 * These two amounts arrive as Strings, while orderFirstLimit, imoney and bmoney are doubles,
	 * so callers must parse these two themselves.
	 */
	private String order_first;
	private String register_money;

	/**
	 * Unannotated camelCase name, so it is filled only if the JSON key is literally logoImageUrl;
	 * officialWebsite below works the same way.
	 */
	public String logoImageUrl;

	private double imoney;
	public String phone;

	public String latitude;
	public String longitude;
	public String share_url;
	public String share_content;
	public String money_name;

	public String folder; // 文件夹名
	public String server; // 文件访问地址前缀

	public String description;

	public String email;
	@SerializedName("bbs_template")
	public int bbsTemplate; // 0-1 表示首页是否是论坛首页（若是，程序需要默认跳转到论坛页  和点击論壇时的效果） 0=不是论坛首页，1=是论坛首页

	public String register_msg_required;

	/**
	 * The platform IDs and keys in this block are plain Strings, each null when its key is absent.
	 */
	@SerializedName("qqappid")
	private String qqappId;
	@SerializedName("wxappid")
	private String wxappId;
	private String qqsecret;
	@SerializedName("wxsappid")
	private String wxsappId;
	/**
	 * Read from its own key wxsinfoappid, separate from wxsappid just above.
	 */
	@SerializedName("wxsinfoappid")
	private String wxsappIdInfo;//微信小程序	//资讯相关
	private String wxsecret;
	public String officialWebsite;

	public String jifen_name;
	@SerializedName("order_first_limit")
	private double orderFirstLimit;
	private String rnpkg;
	@SerializedName("min_num")
	private int minNum;
	@SerializedName("min_fee")
	private double minFee;
	@SerializedName("game_url")
	public String gameUrl;

	/**
	 * A value in seconds, held as long. For example, 300 from the JSON means every 300 seconds,
	 * and a missing key gives 0, which the comment defines as off.
	 */
	private long locupdate; // 位置更新间隔时间 秒 0=不开启

	@SerializedName("load_img")
	private String loadingImgUrl; //启动页图片

	@SerializedName("layout_out")
	private int layoutOut;  //排版方式(0:样式一 1:样式二)

	/**
	 0=按重量，1=按金额
	 */
	public int getLeastMoneyType() {
		// Returns 1 when the server sent no value, because of the field initializer.
		return leastMoneyType;
	}

	public void setLeastMoneyType(int leastMoneyType) {
		this.leastMoneyType = leastMoneyType;
	}

	public void setCloseOut(int closeOut) {
		this.closeOut = closeOut;
	}

	/**
	 * 关闭该功能
     */
	public int getCloseOut() {
		return closeOut;
	}

	/**
	 * 关闭功能提醒
     */
	public String getCloseOutDesc() {
		return closeOutDesc;
	}

	/**
	 * layoutOut, superVipFlag and closeOutDesc have getters but no setters, so only
	 * deserialization fills them.
	 */
	public int getLayoutOut() {
		return layoutOut;
	}

	//0 关闭  1开启
	public int getMembersSetinfo() {
		return membersSetinfo;
	}

	public void setMembersSetinfo(int membersSetinfo) {
		this.membersSetinfo = membersSetinfo;
	}

	public String getWxsappIdInfo() {
		return wxsappIdInfo;
	}

	public void setWxsappIdInfo(String wxsappIdInfo) {
		this.wxsappIdInfo = wxsappIdInfo;
	}

	/**
	 * 超级会员开启状态
	 * @return 0=关闭，1=开启
     */
	public int getSuperVipFlag() {
		return superVipFlag;
	}

	public int getMinNum() {
		return minNum;
	}

	public void setMinNum(int minNum) {
		this.minNum = minNum;
	}

	public double getMinFee() {
		return minFee;
	}

	public void setMinFee(double minFee) {
		this.minFee = minFee;
	}

	public long getLocupdate() {
		return locupdate;
	}

	public void setLocupdate(long locupdate) {
		this.locupdate = locupdate;
	}

	/**
	 * Gson matches on the field name order_first, not on this accessor's name, so renaming the
	 * accessor does not affect parsing. The same holds for getRegisterMoney.
	 */
	public String getOrderFirst() {
		return order_first;
	}

	public void setOrderFirst(String order_first) {
		this.order_first = order_first;
	}

	public String getRegisterMoney() {
		return register_money;
	}

	public void setRegisterMoney(String register_money) {
		this.register_money = register_money;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getOfficialWebsite() {
		return officialWebsite;
	}

	public void setOfficialWebsite(String officialWebsite) {
		this.officialWebsite = officialWebsite;
	}

	public String getJifen_name() {
		return jifen_name;
	}

	public void setJifen_name(String jifen_name) {
		this.jifen_name = jifen_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getRegister_msg_required() {
		return register_msg_required;
	}

	public void setRegister_msg_required(String register_msg_required) {
		this.register_msg_required = register_msg_required;
	}

	public String getLogoImageUrl() {
		return logoImageUrl;
	}

	public void setLogoImageUrl(String logoImageUrl) {
		this.logoImageUrl = logoImageUrl;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getMoney_name() {
		return money_name;
	}

	public void setMoney_name(String money_name) {
		this.money_name = money_name;
	}

	public int getOneyuan_flag() {
		return oneyuan_flag;
	}

	public void setOneyuan_flag(int oneyuan_flag) {
		this.oneyuan_flag = oneyuan_flag;
	}

	public int getRegister_code_flag() {
		return register_code_flag;
	}

	public void setRegister_code_flag(int register_code_flag) {
		this.register_code_flag = register_code_flag;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public int getBalance_flag() {
		return balance_flag;
	}

	public void setBalance_flag(int balance_flag) {
		this.balance_flag = balance_flag;
	}

	public double getImoney() {
		return imoney;
	}

	public void setImoney(double imoney) {
		this.imoney = imoney;
	}

	public double getBmoney() {
		return bmoney;
	}

	public void setBmoney(double bmoney) {
		this.bmoney = bmoney;
	}

	public double getOrderFirstLimit() {
		return orderFirstLimit;
	}

	public void setOrderFirstLimit(double orderFirstLimit) {
		this.orderFirstLimit = orderFirstLimit;
	}

	public String getUrlReg() {
		return urlReg;
	}

	public void setUrlReg(String urlReg) {
		this.urlReg = urlReg;
	}

	public int getDcheck() {
		return dcheck;
	}

	public void setDcheck(int dcheck) {
		this.dcheck = dcheck;
	}

	public int getMineTpl() {
		return mineTpl;
	}

	public void setMineTpl(int mineTpl) {
		this.mineTpl = mineTpl;
	}

	public int getIsBattery() {
		return isBattery;
	}

	public void setIsBattery(int isBattery) {
		this.isBattery = isBattery;
	}

	public String getWxsappId() {
		return wxsappId;
	}

	public void setWxsappId(String wxsappId) {
		this.wxsappId = wxsappId;
	}

	public String getWxappId() {
		return wxappId;
	}

	public void setWxappId(String wxappId) {
		this.wxappId = wxappId;
	}

	public String getWxsecret() {
		return wxsecret;
	}

	public void setWxsecret(String wxsecret) {
		this.wxsecret = wxsecret;
	}

	public String getQqappId() {
		return qqappId;
	}

	public void setQqappId(String qqappId) {
		this.qqappId = qqappId;
	}

	public String getQqsecret() {
		return qqsecret;
	}

	public void setQqsecret(String qqsecret) {
		this.qqsecret = qqsecret;
	}

	/**
	 * @return 集市盒子
	 */
	public int getMarketBox() {
		return marketBox;
	}

	public void setMarketBox(int marketBox) {
		this.marketBox = marketBox;
	}

	/**
	 * @return 启动页图片
	 */
	public String getLoadingImgUrl() {
		return loadingImgUrl;
	}

	public void setLoadingImgUrl(String loadingImgUrl) {
		this.loadingImgUrl = loadingImgUrl;
	}

	public int getInformationTopStatu() {
		return informationTopStatu;
	}

	public void setInformationTopStatu(int informationTopStatu) {
		this.informationTopStatu = informationTopStatu;
	}

	public String getRnpkg() {
		return rnpkg;
	}

	public void setRnpkg(String rnpkg) {
		this.rnpkg = rnpkg;
	}

	public int getIs_rebate() {
		return is_rebate;
	}

	public void setIs_rebate(int is_rebate) {
		this.is_rebate = is_rebate;
	}

	public int getTakeawaylbs() {
		return takeawaylbs;
	}

	public void setTakeawaylbs(int takeawaylbs) {
		this.takeawaylbs = takeawaylbs;
	}

	public int getNotify_flag() {
		return notify_flag;
	}

	public void setNotify_flag(int notify_flag) {
		this.notify_flag = notify_flag;
	}

}
