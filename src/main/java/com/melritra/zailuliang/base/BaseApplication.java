/*
 * Serves as a process-wide singleton that starts the app's third-party services and holds data
 * shared across screens. onCreate first records the instance, the screen size and the HTTP cache
 * path. It then reads a first-launch flag and either only pre-initialises analytics, or starts
 * verification, share tracing, crash handling and analytics, plus push, IM and trade SDKs in the
 * main process only. Most cached beans load lazily from one of four lazily created preference
 * helpers, and some setters also write to storage. cleanBaseApplicationData resets the static
 * flags, wipes all four preference files and empties the in-memory caches.
 */
package com.melritra.zailuliang.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.net.shoot.sharetracesdk.ShareTrace;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.common.ShareTraceBean;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.SystemTool;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ProviceBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeIndexBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.EbPtypeBean;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.forum.ForumVideoCacheBean;
import com.melritra.zailuliang.data.red.RedCountTime;
import com.melritra.zailuliang.data.runerrands.RechargeVipList;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.data.secretgarden.GardenTypeBean;
import com.melritra.zailuliang.data.sharecar.ShareCarIndexBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.ParsProviceXml;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {

	/**
	 * Each helper is tied to one preference file name and is created on first request by its
	 * getter. Because the fields are static, every instance shares the helpers.
	 */
	private static PreferenceUtils mSysPreferenceHelper, mUserPreferenceHelper, mPlateformPreferenceHelper, mSplashPreferenceHelper;
	private static BaseApplication mInstance;
	private static List<ProviceBean> mProviceBeanList;
	/**
	 * These are set only by initScreenSize during onCreate, so they hold the pixel size seen at
	 * start-up.
	 */
	public static int mScreenW, mScreenH;
	
	//分享信息
	public static ShareTraceBean mShareTraceBean = new ShareTraceBean();
	
	private LoginBean mLoginBean;

	private ShareCarIndexBean mShareCarIndexBean;
	private HomeResultBean mHomeResult;
	private RunErrandsSendBean mRunErrandsMainSendBean;
	private RunErrandsBuyBean mRunErrandsBuyBean;
	private ShareFreeIndexBean mShareFreeIndexBean;
	private RunErrandsSendBean mRunErrandsVipCfgBean;
	public static boolean isUser=true;  // IM 是否是用户端 true:用户端，false：商家端
	public static int HXUNAME_FLAG = 499;  // 声明IM自动登录屏蔽 499 正常 500 IM连接中

	//VIP视频的全局判断变量
	public static boolean VIDEO_FLOW_FLAG=false;  //代表屏蔽流量提醒 true:屏蔽 false：视频等下一集没下载时提醒

	public static String videoProgress;
	public static List<ForumVideoCacheBean> videoProgressList = new ArrayList<ForumVideoCacheBean>();  //视频的下载状态
	private List<GardenTypeBean> gardenTypeBeanList; // 园区便利类型
	private TakeAwayAddressBean mAddressBean;
	private List<String> msgActivityList=new ArrayList<String>(); // 即需要推送消息的界面
	private LocationEntity mSearchLocationEntity; // 高德搜索地址

	public SparseArray<ProdTypePartBean> getMerchantTypeArray() {
		return mMerchantTypeArray;
	}

	public void setMerchantTypeArray(SparseArray<ProdTypePartBean> mMerchantTypeArray) {
		this.mMerchantTypeArray = mMerchantTypeArray;
	}

	public SparseArray<ProdTypePartBean> getOptSubTypeArray() {
		return mOptSubTypeArray;
	}

	/**
	 * These three arrays are handed out by reference through their getters and filled by callers.
	 * cleanBaseApplicationData empties them in place rather than replacing them, so references
	 * held elsewhere stay valid but become empty.
	 */
	private  SparseArray<ProdTypePartBean> mProdSubTypeArray = new SparseArray<ProdTypePartBean>();
	private  SparseArray<ProdTypePartBean> mOptSubTypeArray = new SparseArray<ProdTypePartBean>();
	private SparseArray<ProdTypePartBean> mMerchantTypeArray=new SparseArray<ProdTypePartBean>();
	private Map<String,List<EbPtypeBean>> mMerchantCustomTypeArray=new HashMap<String,List<EbPtypeBean>>();  //商品模型的展示

	public SparseArray<ProdTypePartBean>  getProdSubTypeArray() {
		return mProdSubTypeArray;
	}

	// 动态二维码过滤重复请求
	public static HashMap<String,String> mSuspendedAddressMap = new HashMap<String,String>();
	/**
	 * Returns true when the address has not been recorded yet. For example, the first call with
	 * "a" gives true; after putSuspendedAddress("a") it gives false until cleanBaseApplicationData
	 * clears the static map.
	 */
	public boolean getSuspendedAddress(String address  ) {
		return  mSuspendedAddressMap.get(address)==null;
	}
	/**
	 * The stored value is only a marker; getSuspendedAddress tests whether the key is present.
	 */
	public void putSuspendedAddress(String address  ) {
		mSuspendedAddressMap.put(address,"1");
	}

	public static volatile HashMap<String,Integer> mRedCountTimeMap = new HashMap<String, Integer>();  // 所有详情的唯一标识
	public HashMap<String,RedCountTime> redCountTimeArray = new HashMap<String,RedCountTime>();  // 当前列表中所有项目的倒计时哈希表

	public HashMap<String,TakeAwayProdDetailBean> takeAwaySpecificationMap=new HashMap<String, TakeAwayProdDetailBean>(); // 外卖规格缓存

	public void onCreate() {
		super.onCreate();

		OLog.d("初始化oncreate");
		// This is assigned before anything that may call getInstance, such as the Huawei token
		// lookup below, which builds its PreferenceUtils from getInstance().
		mInstance = this;
		initScreenSize();
		HttpConfig.CACHEPATH = "com.melritra.zailuliang" + "/HttpCache";

		//第一次启动不处理
		boolean fristUse = new PreferenceUtils(this, "APP_FIRST_GUIDE_INFO").readBoolean(
				"key", true);
		// The flag defaults to true when the key is absent, so a fresh install takes the else
		// branch and only pre-initialises analytics. The full SDK start-up happens only on
		// launches where the stored flag is false.
		if(!fristUse){
			OLog.d("同意协议了....");
			//极光一键登录
			initJVerification();

			//分享跟踪
			ShareTrace.init(this);

			//异常提示
			CrashHandler.create(this);

			// Skips init and page-mode setup when analytics is already initialised in this
			// process.
			if(!UMConfigure.isInit){
				OLog.d("初始化友盟");
				//初始化友盟
				UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);// 参数2：友盟后台的appkey；参数3：渠道

				//组件化处理
				MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

			}

			//启动webview缓存
			String processName = getAppName(android.os.Process.myPid());
			// This must run before any WebView is created in the process, because the platform
			// rejects a data-directory suffix once WebView is in use. It runs in every process,
			// while the block below runs only in the main one.
			configWebViewCacheDirWithAndroidP(processName , getPackageName());

			String mainProcessName = getPackageName();
			// A null name, which getAppName returns when no pid matches, is treated as a secondary
			// process, so push, IM and trade SDKs are skipped.
			if (processName != null && processName.equalsIgnoreCase(mainProcessName)) {
				//极光推送
				JPushInterface.setDebugMode(true);
				JPushInterface.init(mInstance);

				//手动设置图标
				BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
				builder.statusBarDrawable = R.drawable.jpush_notification_icon;
				JPushInterface.setDefaultPushNotificationBuilder(builder);

				//初始化环信
				EaseHelper.getInstance().init(mInstance);

				//已有小米或华为推送标识时停止极光推送服务
				String token0 = MiPushClient.getRegId(getApplicationContext());
				String token1 = new PreferenceUtils(BaseApplication.getInstance(),"APP_SYS_INFO").getHWToken();
				OLog.d(token0+"--"+token1);
				// JPush is stopped right after its init when either the Mi registration id or the
				// stored Huawei token is non-blank. For example, token0 "" and token1 "abc" leads
				// to stopPush; two blank tokens keep JPush running.
				if(!StringUtils.isNullWithTrim(token0)||!StringUtils.isNullWithTrim(token1)){
					JPushInterface.stopPush(this);
				}

				//淘宝联盟初始化
				initTaobao(mInstance);
			}else{
				OLog.d("不同进程");
			}
		}else{
			UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "Umeng");
		}
	}

	/**
	 * 淘宝联盟初始化
	 *
	 * @param mInstance
	 */
	private void initTaobao(Application mInstance) {
		OLog.d("初始化initTaobao");
		// Initialisation is asynchronous, so onCreate returns before either callback runs. Both
		// outcomes are only logged, and a failure does not stop start-up.
		AlibcTradeSDK.asyncInit(mInstance,new AlibcTradeInitCallback() {
			@Override
			public void onSuccess() {
				OLog.d("初始化成功");
			}
			@Override
			public void onFailure(int code, String msg) {
				OLog.d("初始化失败====code="+code+" msg="+msg);
			}
		});

	}

	/**
	 * Walks the running processes and returns the name of the one whose pid matches the given one,
	 * or null when none matches.
	 */
	private String getAppName(int pID) {
		String processName = null;
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		this.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
			try {
				if (info.pid == pID) {
					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}

	public static BaseApplication getInstance() {
		return mInstance;
	}

	/**
	 * Reads the platform preference file only while the field is null; after that, calls return
	 * the same object without rereading. Calling setHomeResult(null) makes the next call reload
	 * from storage.
	 */
	public HomeResultBean getHomeResult() {
		if (mHomeResult == null) {
			mHomeResult = (HomeResultBean) getPlateformPreferenceHelper(this)
					.getObject("APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
		}
		return mHomeResult;
	}

	/**
	 * Uses the same lazy pattern as getHomeResult, with its own key in the platform file.
	 */
	public RunErrandsSendBean getRunErrandsMainSendBean() {
		if (mRunErrandsMainSendBean == null) {
			mRunErrandsMainSendBean = (RunErrandsSendBean) getPlateformPreferenceHelper(this)
					.getObject("APP_PLATEFORM_RUNER_SEND_KEY_NEW2");
		}
		return mRunErrandsMainSendBean;
	}

	/**
	 * 跑腿从首页跳转后所设置的信息
	 * @param runErrandsMainSendBean
	 */
	public void setRunErrandsMainSendBean(RunErrandsSendBean runErrandsMainSendBean) {
		// Unlike the buy, share-car and share-free setters, this replaces only the in-memory copy.
		// The value stored under the key is left unchanged, and a new process loads that stored
		// value.
		this.mRunErrandsMainSendBean = runErrandsMainSendBean;
	}

	public RunErrandsBuyBean getRunErrandsBuyBean() {
		if (mRunErrandsBuyBean == null) {
			mRunErrandsBuyBean = (RunErrandsBuyBean) getPlateformPreferenceHelper(this)
					.getObject("APP_PLATEFORM_RUNER_BUY_KEY_NEW2");
		}
		return mRunErrandsBuyBean;
	}

	public void setRunErrandsBuyBean(RunErrandsBuyBean runErrandsBuyBean) {

		// Writes through to storage: a non-null bean is stored under the key and null removes the
		// key. The field is updated afterwards, so the getter and storage agree.
		if (runErrandsBuyBean != null) {
			//保存数据
			getPlateformPreferenceHelper(this).putObject(runErrandsBuyBean, "APP_PLATEFORM_RUNER_BUY_KEY_NEW2");
		} else {
			//删除数据
			getPlateformPreferenceHelper(this).remove("APP_PLATEFORM_RUNER_BUY_KEY_NEW2");
		}

		this.mRunErrandsBuyBean = runErrandsBuyBean;
	}

	/**
	 * 拼车首页信息
	 * @return
	 */
	public ShareCarIndexBean getShareCarIndexBean() {
		if (mShareCarIndexBean == null) {
			mShareCarIndexBean = (ShareCarIndexBean) getPlateformPreferenceHelper(this)
					.getObject("APP_PLATEFORM_SHARECAR_INDEX_KEY1");
		}
		return mShareCarIndexBean;
	}

	public void setShareCarIndexBean(ShareCarIndexBean shareCarIndexBean) {

		// Same write-through rule as setRunErrandsBuyBean: non-null is stored, null removes the
		// key, and the field is then updated.
		if (shareCarIndexBean != null) {
			//保存数据
			getPlateformPreferenceHelper(this).putObject(shareCarIndexBean, "APP_PLATEFORM_SHARECAR_INDEX_KEY1");
		} else {
			//删除数据
			getPlateformPreferenceHelper(this).remove("APP_PLATEFORM_SHARECAR_INDEX_KEY1");
		}

		this.mShareCarIndexBean = shareCarIndexBean;
	}


		/**
         * 获取跑腿vip
         * @return
         */
	public List<RechargeVipList> getRechargeVipList() {
		// Nothing is kept in memory, so every call reads and deserialises the list from the
		// platform file again.
		return (List<RechargeVipList>) getPlateformPreferenceHelper(this)
				.getObject("APP_PLATEFORM_RECHARGE_LIST_KEY");
	}

	/**
         * 保存跑腿vip
         * @param rechargeVipList
         */
	public void setRechargeVipList(List<RechargeVipList> rechargeVipList) {

        // Only storage is touched; a null list removes the key instead of storing anything.
        if (rechargeVipList != null) {
            //保存数据
            getPlateformPreferenceHelper(this).putObject(rechargeVipList,
                    "APP_PLATEFORM_RECHARGE_LIST_KEY");
        } else {
            //删除数据
            getPlateformPreferenceHelper(this).remove("APP_PLATEFORM_RECHARGE_LIST_KEY");
        }
    }

	/**
	 * 获取共享免单设置信息
	 */
	public ShareFreeIndexBean getShareFreIndexBean() {
		// Lazily loaded like the other platform beans; setShareFreeIndexBean keeps this field and
		// storage in step.
		if (mShareFreeIndexBean == null) {
			mShareFreeIndexBean = (ShareFreeIndexBean) getPlateformPreferenceHelper(this)
					.getObject("APP_PLATEFORM_SHAREFREE_INDEX_KEY_NEW");
		}
		return mShareFreeIndexBean;
	}

	public void setShareFreeIndexBean(ShareFreeIndexBean shareFreeIndexBean) {

		if (shareFreeIndexBean != null) {
			//保存数据
			getPlateformPreferenceHelper(this).putObject(shareFreeIndexBean, "APP_PLATEFORM_SHAREFREE_INDEX_KEY_NEW");
		} else {
			//删除数据
			getPlateformPreferenceHelper(this).remove("APP_PLATEFORM_SHAREFREE_INDEX_KEY_NEW");
		}

		this.mShareFreeIndexBean = shareFreeIndexBean;
	}



	/**
	 * Kept only in memory and never persisted; cleanup resets it to null.
	 */
	public RunErrandsSendBean getRunErrandsVipCfgBean() {
		return mRunErrandsVipCfgBean;
	}

	public void setRunErrandsVipCfgBean(RunErrandsSendBean runErrandsSendBean) {
		this.mRunErrandsVipCfgBean = runErrandsSendBean;
	}

	public void setHomeResult(HomeResultBean result) {
		// Only memory is updated; nothing is written to storage.
		mHomeResult = result;
	}

	public LoginBean getLoginBean() {

		if (mLoginBean == null) {
			// Loaded lazily from the user preference file and kept until replaced by setLoginBean.
			mLoginBean = (LoginBean) getUserPreferenceHelper(this).getObject("APP_USER_KEY");
		}
		return mLoginBean;
	}

	public LoginBean getLoginBean(boolean checkPreferenceBean) {
		// Passing true reads storage directly and does not refresh the cached field, so a later
		// getLoginBean() may still return the older object.
		if (checkPreferenceBean) {
			return (LoginBean) getUserPreferenceHelper(this).getObject("APP_USER_KEY");
		} else {
			return getLoginBean();
		}
	}

	public void setLoginBean(LoginBean loginBean) {
		// Only memory is updated. If the argument is null, the next getLoginBean() reloads from
		// the user preference file.
		this.mLoginBean = loginBean;
	}

	private void initScreenSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mScreenW = dm.widthPixels;
		mScreenH = dm.heightPixels;
	}

	public PreferenceUtils getSysPreferenceHelper(Context ctx) {

		// The first call creates the helper. Later calls reuse it but call its
		// getSharedPreferences again with the given context and the same file name; the other
		// three getters simply return the existing helper.
		if (mSysPreferenceHelper == null) {
			mSysPreferenceHelper = new PreferenceUtils(ctx, "APP_SYS_INFO");
		}
		//如果已经存在当前默认用户,更换用户
		else if (mSysPreferenceHelper != null) {
			mSysPreferenceHelper.getSharedPreferences(ctx, "APP_SYS_INFO");
		}
		return mSysPreferenceHelper;
	}

	public PreferenceUtils getUserPreferenceHelper(Context ctx) {


		// Whichever context arrives first builds the helper; contexts passed on later calls are
		// ignored.
		if (mUserPreferenceHelper == null) {
			mUserPreferenceHelper = new PreferenceUtils(ctx, "APP_USER_INFO");
		}

		return mUserPreferenceHelper;
	}

	public PreferenceUtils getPlateformPreferenceHelper(Context ctx) {

		if (mPlateformPreferenceHelper == null) {
			mPlateformPreferenceHelper = new PreferenceUtils(ctx, "APP_PLATEFORM_INFO");
		}


		return mPlateformPreferenceHelper;
	}

	public PreferenceUtils getSplashPreferenceHelper(Context ctx) {

		if (mSplashPreferenceHelper == null) {
			mSplashPreferenceHelper = new PreferenceUtils(ctx, "APP_SPLASH_INFO");
		}


		return mSplashPreferenceHelper;
	}

	public String getDeviceId_2() {

		return SystemTool.getSerialNumber();

	}

	public String getAppVersion() {
		return SystemTool.getAppVersionName(mInstance);
	}


	public String getUserId_2() {

		// Reads the field directly instead of calling getLoginBean(). It therefore returns "0"
		// until a login bean has been loaded or set in this process, even if one is stored.
		if(mLoginBean!=null&&!StringUtils.isEmpty(mLoginBean.id)){
			return mLoginBean.id;
		}else{
			return "0";
		}
	}


	public List<ProviceBean> getProviceBeanList() {

		// The XML is parsed again whenever the list is null or empty, so an empty parse result is
		// reparsed on every call. The new ArrayList assigned first is replaced at once by the
		// parsed result.
		if (mProviceBeanList == null || mProviceBeanList.size() <= 0) {

			mProviceBeanList = new ArrayList<ProviceBean>();
			mProviceBeanList = ParsProviceXml.isSaxXml(mInstance);
		}

		return mProviceBeanList;
	}

	public boolean checkNetWork() {
		return NetUtil.checkNetWork(mInstance);
	}

	public boolean enableWIFI() {

		return NetUtil.isWIFI(mInstance);
	}

	public boolean enableMobile() {

		return NetUtil.isMobile(mInstance);
	}

	/**
	 * Kept separate from mProviceBeanList: this list is only set and read through the accessors
	 * below and is never parsed here.
	 */
	private List<ProviceBean> provinceList;

	public List<ProviceBean> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<ProviceBean> provList) {
		this.provinceList = provList;
	}

	// 在主Application里配置
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so the rest of start-up can load
		// classes from secondary dex files.
		MultiDex.install(this);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// 60 is the platform's TRIM_MEMORY_MODERATE and 80 its TRIM_MEMORY_COMPLETE. Lower levels,
		// such as the running-state levels or UI_HIDDEN at 20, do not reach clear().
		if (level >= 60) {   // level from 0 to 100 ，大于60表示释放内存释放较快
			OLog.d("onTrimMemory");
			clear();
		}
	}

	private void clear() {
	}

	/**
	 * A plain flag exposed through the accessors below; nothing else in this class reads or sets
	 * it.
	 */
	private boolean	isload = false;

	public boolean isIsload() {
		return isload;
	}

	public void setIsload(boolean isload) {
		this.isload = isload;
	}



	public void setGardenTypeList(List<GardenTypeBean> gardenTypeBeans){
		this.gardenTypeBeanList = gardenTypeBeans;
	}

	public List<GardenTypeBean> getGardenTypeList(){
      return gardenTypeBeanList;
	}


	public TakeAwayAddressBean getAddressBean() {
		return mAddressBean;
	}

	public void setAddressBean(TakeAwayAddressBean addressBean) {
		this.mAddressBean = addressBean;
	}

	public void pushMsgActivity(String clsName){
		// Names go into a list, not a set. Pushing the same class twice needs two pops before
		// hasMsgForegroundActivies returns false, because remove drops only the first match.
		msgActivityList.add(clsName);
	}


	public void popMsgActivity(String clsName){
		msgActivityList.remove(clsName);
	}

	public boolean hasMsgForegroundActivies(){
		return !msgActivityList.isEmpty();
	}

	public LocationEntity getSearchLocationEntity() {
		return mSearchLocationEntity;
	}

	public void setSearchLocationEntity(LocationEntity locationEntity) {
		this.mSearchLocationEntity = locationEntity;
	}

	public Map<String,List<EbPtypeBean>> getmMerchantCustomTypeArray() {
		return mMerchantCustomTypeArray;
	}

	public void setmMerchantCustomTypeArray(Map<String,List<EbPtypeBean>> mMerchantCustomTypeArray) {
		this.mMerchantCustomTypeArray = mMerchantCustomTypeArray;
	}

	/**
	 *
	 * @Description: 注销后需要清除的资源
	 */
	public void cleanBaseApplicationData() {
		// Resets the static flags to their declared start values; videoProgress becomes "" rather
		// than null.
		isUser = true;
		HXUNAME_FLAG = 499;
		VIDEO_FLOW_FLAG = false;
		videoProgress = "";
		// 因为是APP作用域 所以不会刷新对象引用，旧对象内部数据也不会走null值初始化 ,所以静态清除
		mSysPreferenceHelper = getSysPreferenceHelper(getInstance());
		mSysPreferenceHelper.cleanall();
		mUserPreferenceHelper = getUserPreferenceHelper(getInstance());
		mUserPreferenceHelper.cleanall();
		mPlateformPreferenceHelper = getPlateformPreferenceHelper(getInstance());
		mPlateformPreferenceHelper.cleanall();
		mSplashPreferenceHelper = getSplashPreferenceHelper(getInstance());
		mSplashPreferenceHelper.cleanall();
		// Setting this to null makes the next getProviceBeanList call parse the XML again.
		mProviceBeanList = null;

		// The static maps are cleared in place, so references held elsewhere see the empty maps.
		mRedCountTimeMap.clear();
		mSuspendedAddressMap.clear();

		setProvinceList(null);
		mRunErrandsMainSendBean = null;
		mRunErrandsBuyBean = null;
		mShareCarIndexBean = null;
		mRunErrandsVipCfgBean = null;
		mShareFreeIndexBean = null;

		gardenTypeBeanList = null;
		mAddressBean = null;

		mSearchLocationEntity = null;
		redCountTimeArray.clear();
		mProdSubTypeArray.clear();
		mOptSubTypeArray.clear();
		mMerchantTypeArray.clear();
		takeAwaySpecificationMap.clear();
		msgActivityList.clear();

	}

	/**
	 * Android P 及以上，非主进程时为WebView设置独立的数据目录后缀
	 */
	private void configWebViewCacheDirWithAndroidP(String processName , String packageName){

		// WebView.setDataDirectorySuffix exists only from Android P (API 28).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return;
		}

		// The main process keeps the default directory, while every other process uses its own
		// name as the suffix. This way, two processes never share one WebView data directory.
		if (!StringUtils.isNullWithTrim(processName)
				&& !processName.equalsIgnoreCase(packageName)){

			OLog.d("processName="+processName);
			WebView.setDataDirectorySuffix(processName);
		}
	}

	/**
	 * 初始化极光认证
	 */
	private void initJVerification() {
		//关闭wifi自动切换为数据
		try {
			// The method is looked up and called by reflection with false; since it is static, the
			// target passed to invoke is ignored. Any Throwable, including a missing method, is
			// caught and printed, so the SDK init below still runs.
			Method setControlWifiSwitch = JVerificationInterface.class.getDeclaredMethod("setControlWifiSwitch", new Class[]{boolean.class});
			setControlWifiSwitch.setAccessible(true);
			setControlWifiSwitch.invoke(JVerificationInterface.class, new Object[]{false});
		} catch (Throwable e) {
			e.printStackTrace();
		}

		//初始化sdk
		JVerificationInterface.setDebugMode(true);
		// The callback only logs the result code and message; nothing waits for it.
		JVerificationInterface.init(this, 5000, new RequestCallback<String>() {
			@Override
			public void onResult(int i, String s) {
				OLog.e("tag", "code = " + i + " msg = " + s);
			}
		});
	}
}
