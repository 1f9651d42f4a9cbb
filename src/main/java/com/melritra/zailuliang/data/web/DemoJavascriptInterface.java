/*
 * Bridges JavaScript in a WebView page to native app features: each method marked
 * @JavascriptInterface can be called from page script once the object is registered with a
 * WebView. Most of these methods forward to an optional listener that the hosting screen installs
 * through a setter. A few return a string straight away (user info, last location, app info),
 * while login and fresh location results arrive later as calls to page functions through loadUrl.
 * Shared state is the Context, the WebView that receives those later calls, and a Handler used to
 * move work onto the thread that created this object.
 */
package com.melritra.zailuliang.data.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublicMappingEntity;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : js调原生 获取APP信息功能类
 */
public class DemoJavascriptInterface implements Serializable {

	/**
	 * Used to start activities, read string resources and, in doClose, to finish the page when it
	 * is an Activity.
	 */
	private Context mContext;

	/**
	 * Target for asynchronous results sent back to the page; it stays null when the one-argument
	 * constructor is used and no setter call follows.
	 */
	private WebView mWebView;

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that builds this object; posting to it moves WebView calls off the bridge thread that runs
	 * JavaScript-invoked methods.
	 */
	private Handler mHandler = new Handler();

	/**
	 * This listener and the others down to mWithdrawalInterface are optional: each bridge method
	 * that uses one checks it for null and does nothing when it is unset.
	 */
	private ShowCommentInterface mCommentInterface;

	private TakeawayTitleShowInterface mTtitleShowInterface;

	private TakeawayOutShopInterface mOutShopInterface;

	private CouponDetailsReceiveInterface mCouponDetailsReceiveInterface;

	private IntegralShowInterface mInterface;

	private FruitGameInterface mFruitGameInterface;

	private MoneyRechargeInterface mMoneyRechargeInterface;

	private PayMentInterface mPayMentInterface;

    private SelPicIntegerface mSelPicIntegerface;

    private ScanInterface mScanInterface;

    private FullScreenInterface mFullScreenInterface;

	private WithdrawalInterface mWithdrawalInterface;

	/**
	 * The two battery listeners are called without a null check, so their setters must run before
	 * the page calls setBatteryDetails or setBatteryOperation.
	 */
	private BatteryDetailsOperation batteryDetailsOperation;

	private BatteryDetailsCallInterface batteryDetailsCallInterface;

	public ScanInterface getmScanInterface() {
		return mScanInterface;
	}

	public void setmScanInterface(ScanInterface mScanInterface) {
		this.mScanInterface = mScanInterface;
	}

    public SelPicIntegerface getmSelPicIntegerface() {
        return mSelPicIntegerface;
    }
    public void setmSelPicIntegerface(SelPicIntegerface mSelPicIntegerface) {
        this.mSelPicIntegerface = mSelPicIntegerface;
    }

	public void setCouponDetailsReceiveInterface(CouponDetailsReceiveInterface mCouponDetailsReceiveInterface) {
		this.mCouponDetailsReceiveInterface = mCouponDetailsReceiveInterface;
	}

	public void setOutShopInterface(TakeawayOutShopInterface mOutShopInterface) {
		this.mOutShopInterface = mOutShopInterface;
	}

	public void setIntegralShowInterface(IntegralShowInterface mInterface) {
		this.mInterface = mInterface;
	}

	public void setTitleShowIterface(TakeawayTitleShowInterface mTtitleShowInterface){

		this.mTtitleShowInterface = mTtitleShowInterface;

	}

	public void setShowCommentInterface(ShowCommentInterface mCommentInterface){

		this.mCommentInterface = mCommentInterface;

	}

	public void setmMoneyRechargeInterface(MoneyRechargeInterface mMoneyRechargeInterface) {
		this.mMoneyRechargeInterface = mMoneyRechargeInterface;
	}

    /**
     * Leaves mWebView null, so results that go back through loadUrl need setmWebView to be called
     * first.
     */
    public DemoJavascriptInterface(Context context) {
        this.mContext = context;
    }

    public FullScreenInterface getmFullScreenInterface() {
        return mFullScreenInterface;
    }
    public void setmFullScreenInterface(FullScreenInterface mFullScreenInterface) {
        this.mFullScreenInterface = mFullScreenInterface;
    }

	public DemoJavascriptInterface(Context context, WebView mWebView) {
		this.mContext = context;
		this.mWebView = mWebView;
	}


	public void setmFruitListInterface(FruitGameInterface mFruitListInterface) {
		mFruitGameInterface = mFruitListInterface;
	}

	public void setmWithdrawalInterface(WithdrawalInterface withdrawalInterface) {
		mWithdrawalInterface = withdrawalInterface;
	}

	public WebView getmWebView() {
		return mWebView;
	}

	public void setmWebView(WebView mWebView) {
		this.mWebView = mWebView;
	}

    /**
     * 显示评论
     */
	@JavascriptInterface
	public  void showComment(){

		if(mCommentInterface != null)
			mCommentInterface.showComment();

	}

	/**
	 * 显示大图
	 * @param srcs
	 * @param index
	 */
    @JavascriptInterface
	public void showImgIndex(String[] srcs, String index) {

		// An empty or null array opens nothing.
		if (srcs != null && srcs.length > 0 && srcs != null) {
			ArrayList<PhotoItem> items = new ArrayList<>();

			for(String str : srcs){
				PhotoItem item = new PhotoItem();
				item.setUrl(str);
				items.add(item);
			}
			
			// index arrives as a string and is parsed here; a non-numeric value throws
			// NumberFormatException. Example: srcs {"a.jpg","b.jpg"} with index "1" builds two
			// PhotoItems and opens the viewer at the second.
			IntentUtils.showImgsActivity(mContext ,items, Integer.valueOf(index));
		}
	}

    /**
     * 设置页面跳转
     * @param mappings
     */
    @JavascriptInterface
    public void setMapping(String mappings) {
        try {
        		
        	// Parsing first rejects malformed JSON, which ends up in the catch and is only logged;
        	// the re-serialized text is then mapped onto PublicMappingEntity by Gson.
        	JSONObject reqJs = new JSONObject(mappings); // 将对象转化为json
    		String mapStr = reqJs.toString();
        	
            PublicMappingEntity map = GsonUtil.toBean(mapStr,
                    PublicMappingEntity.class);

            // 直接调用通用跳转方法
            MappingUtils.mappingForumJump(mContext, null,map);
            
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
    }

    /**
     * 传递登录用户信息
     * @return
     */
    @JavascriptInterface
    public String doUserinfo(){
        // Returns an empty string when no user is logged in.
        LoginBean loginInfo = BaseApplication.getInstance().getLoginBean();
        String loginInfoStr = "";

        // Copies id into userid on the shared login bean before serializing, so the page can read
        // the id under either key.
        if(loginInfo != null)
            loginInfo.userid = loginInfo.id;

        if(loginInfo != null)
            loginInfoStr = GsonUtil.toJson(loginInfo);

        return loginInfoStr;
    }

    /**
     * 调用登录方法
     * @return
     */
    @JavascriptInterface
    public int doLogin(){
	    LoginBean loginInfo = BaseApplication.getInstance().getLoginBean();
        if(loginInfo != null)
           return 1;

        // Not logged in: opens the login flow and reports the outcome later by calling the page's
        // doLoginRs with '1' on success or '0' otherwise.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack(){

            @Override
            public void onLogin(LoginBean loginInfo) {

                if(mWebView != null){
                    if(loginInfo != null)
                        mWebView.loadUrl("javascript:doLoginRs('1')");
                    else
                        mWebView.loadUrl("javascript:doLoginRs('0')");
                }
            }
        });
        // 0 means only that login was started; the real result comes through doLoginRs.
        return  0;
    }

    /**
     * 获取定位信心
     * @return
     */
    @JavascriptInterface
    public String doLocation(){

        // Reads the cached location without a new fix; when none exists both coordinates are
        // reported as 0.0, giving {"lng":0.0,"lat":0.0}.
        LocationEntity location = LBSUtils.getLastLocation();

        JSONObject object = new JSONObject();

        try{
            object.put("lng",  location == null ? 0.0 : location.getLng());
            object.put("lat", location == null ? 0.0 : location.getLat());
        }catch (Exception e){

            OLog.e(e.toString());
        }
        return object.toString();
    }

	/**
	 * 设置定位信息
	 */
	@JavascriptInterface
	public void reqLocationInfo(){

		// Chain is permission check, then a location request, then a result posted to the page;
		// every branch ends in a call to doLocationResult, with an empty string meaning no
		// location.
		PermissionUtils.getLBSPerssion(mContext, new  PermissionUtils.PermissionCallBack(){

			@Override
			public void onSucuess() {

				LBSUtils.location(mContext, new LBSUtils.LocationCallback(){

					@Override
					public void Success(final AMapLocation amap) {

						// The result is built and sent inside a Runnable on mHandler, because
						// WebView calls must happen on the UI thread.
						mHandler.post(new Runnable(){
							@Override
							public void run() {
								JSONObject object = new JSONObject();

								// A failing put is logged and the fields added before it are still
								// sent.
								try{
									object.put("lng",  amap.getLongitude());
									object.put("lat", amap.getLatitude());
									object.put("province", amap.getProvince());
									object.put("city", amap.getCity());
									object.put("citycode", amap.getCityCode());
									object.put("district", amap.getDistrict());
									object.put("street", amap.getStreet());
									object.put("streetnum", amap.getStreetNum());
									object.put("poiname", amap.getPoiName());
									object.put("aoiname", amap.getAoiName());

								}catch (JSONException e){

									OLog.e(e.toString());
								}
							    // 转义后放入js单引号字符串
							    String mapStr = object.toString().replace("\\", "\\\\").replace("'", "\\'");
								// Backslashes are doubled before quotes are escaped; the other
								// order would double the backslash added for each quote. Example:
								// a street of O'Neil becomes O\'Neil inside the quoted JS
								// argument.
								mWebView.loadUrl("javascript:doLocationResult('"+mapStr+"')");
							}
						});

					}

					@Override
					public void Error() {

						mHandler.post(new Runnable(){

							@Override
							public void run() {
								mWebView.loadUrl("javascript:doLocationResult('')");
							}
						});

					}
				});

			}

			@Override
			public void onFailed() {

				mHandler.post(new Runnable(){

					@Override
					public void run() {
						mWebView.loadUrl("javascript:doLocationResult('')");
					}
				});
			}
		},null,null);
	}

    /**
     *  获取定位信心施工版本
     */
    @JavascriptInterface
    public void reqLocationNewInfo(){
        // Same permission, location and callback chain as reqLocationInfo, with the same
        // doLocationResult callback and payload.
        PermissionUtils.getLBSPerssion(mContext, new  PermissionUtils.PermissionCallBack(){

            @Override
            public void onSucuess() {

                LBSUtils.location(mContext, new LBSUtils.LocationCallback(){

                    @Override
                    public void Success(final AMapLocation amap) {

                        mHandler.post(new Runnable(){
                            @Override
                            public void run() {
                                JSONObject object = new JSONObject();

                                try{
                                    object.put("lng",  amap.getLongitude());
                                    object.put("lat", amap.getLatitude());
                                    object.put("province", amap.getProvince());
                                    object.put("city", amap.getCity());
                                    object.put("citycode", amap.getCityCode());
                                    object.put("district", amap.getDistrict());
                                    object.put("street", amap.getStreet());
                                    object.put("streetnum", amap.getStreetNum());
                                    object.put("poiname", amap.getPoiName());
                                    object.put("aoiname", amap.getAoiName());

                                }catch (JSONException e){

                                    OLog.e(e.toString());
                                }
                                // 转义后放入js单引号字符串
                                String mapStr = object.toString().replace("\\", "\\\\").replace("'", "\\'");
                                mWebView.loadUrl("javascript:doLocationResult('"+mapStr+"')");
                            }
                        });

                    }

                    @Override
                    public void Error() {

                        mHandler.post(new Runnable(){

                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:doLocationResult('')");
                            }
                        });

                    }
                });

            }

            @Override
            public void onFailed() {

                mHandler.post(new Runnable(){

                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:doLocationResult('')");
                    }
                });
            }
        },null,null);
    }

    /**
     * 获取外卖手动定位信息
     * @return
     */
    @JavascriptInterface
    public String doTakeAwayLocation(){

        // Uses the manually chosen location instead of the last fix, and falls back to 0.0
        // coordinates the same way doLocation does.
        LocationEntity location = LBSUtils.getManuallyLocation();

        JSONObject object = new JSONObject();

        try{
            object.put("lng",  location == null ? 0.0 : location.getLng());
            object.put("lat", location == null ? 0.0 : location.getLat());
        }catch (Exception e){

            OLog.e(e.toString());
        }
        return object.toString();
    }

    /**
     * 前往用户个人主页
     * @param uid
     */
    @JavascriptInterface
   public void doUserhome(String uid){

        ForumMyHomePageActivity.launchActivity(mContext, uid);

   }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void doClose(){

        // When the Context is not an Activity this call does nothing.
        if(mContext instanceof Activity){
            ((Activity)mContext).finish();
        }
    }

    /**
     * 获取相关app信息
     * @return
     */
    @JavascriptInterface
    public String doAppinfo(){

        JSONObject object = new JSONObject();

        try {
            object.put("appid", Constant.INDUSTRY_ID);
            object.put("name", mContext.getString(R.string.app_name));
            object.put("version", BaseApplication.getInstance().getAppVersion());
			// bversion is a fixed string, unlike version, which is read from the application.
			object.put("bversion",  "8.9.0");
            object.put("device_id", BaseApplication.getInstance().getDeviceId_2());
            object.put("device_type", "2");
        }catch (JSONException e){

            OLog.e(e.toString());

        }
        return  object.toString();
    }

	/**
	 * 外卖页面动态设置页面标题
	 * @param title
	 */
    @JavascriptInterface
	public void takeawayTitle(String title){

		if(mTtitleShowInterface != null)
			mTtitleShowInterface.showTitle(title);
	}

	@JavascriptInterface
	public void setOutshop(String shopId){

		if(mOutShopInterface != null){
			mOutShopInterface.onOutShopResult(shopId);
		}
	}

	public PayMentInterface getmPayMentInterface() {
		return mPayMentInterface;
	}

	public void setmPayMentInterface(PayMentInterface mPayMentInterface) {
		this.mPayMentInterface = mPayMentInterface;
	}

	/**
	 * 优惠券领取成功
	 */
	@JavascriptInterface
	public void couponReceivedSuccessfully(){
		if (mCouponDetailsReceiveInterface != null)
			mCouponDetailsReceiveInterface.successful();
	}

	@JavascriptInterface
	public void couponToUse(){
		if (mCouponDetailsReceiveInterface != null)
			mCouponDetailsReceiveInterface.goToUse();
	}

	/**
	 * 重置宝富余额
	 * @param integral 宝富余额
	 */
	@JavascriptInterface
	public void setIntegral(String integral){
		if (mInterface != null)
			mInterface.setIntegral(integral);
	}

	/**
	 * 加载果子游戏果子数量
	 */
	@JavascriptInterface
	public void getFruits(){
		if (mFruitGameInterface != null)
			mFruitGameInterface.getFruits();
	}

	/**
	 * 果园游戏领取果子
	 */
	@JavascriptInterface
	public void farmAcceding(String integal){
		if (mFruitGameInterface != null)
			mFruitGameInterface.farmAcceding(integal);
	}

	/**
	 * 果园游戏兑换宝富
	 */
	@JavascriptInterface
	public void farmExchangeOrder(String integral){
		if (mFruitGameInterface != null)
			mFruitGameInterface.farmExchangeOrder(integral);
	}

	/**
	 * 果园分享好友
	 */
	@JavascriptInterface
	public void share(String type){
		if (mFruitGameInterface != null)
			mFruitGameInterface.shareGame(type);
	}

	/**
	 * 分享
	 */
	@JavascriptInterface
	public void shareCommon(String data){
		if (mFruitGameInterface != null)
			mFruitGameInterface.shareCommon();
	}

	/**
	 * 立即提现
	 */
	@JavascriptInterface
	public void immediateWithdrawal(){
		if (mWithdrawalInterface != null)
			mWithdrawalInterface.immediateWithdrawal();
	}

	/**
	 * 充值，成功调用返回1，否则返回0
	 *
	 * @param value
	 */
	@JavascriptInterface
	public int doDeposit(String value) {

		// Returns 1 only when a listener is set and value is not blank after trimming; 1 means the
		// amount was handed on, since moneyRecharge returns nothing.
		if(mMoneyRechargeInterface != null && !StringUtils.isNullWithTrim(value)){
			// A non-numeric value such as "abc" throws NumberFormatException here; "10.5" is
			// forwarded as 10.5.
			mMoneyRechargeInterface.moneyRecharge(Double.parseDouble(value));
			return  1;
		}else{
			return  0;
		}
	}

	/**
	 * 外调连接
	 */
	@JavascriptInterface
	public void jOutLink(String linkStr){

		try {
			JSONObject json = new JSONObject(linkStr); // 将对象转化为json
			String uri = (String) json.get("url");

			Bundle mBundle = new Bundle();
			// WebViewActivity receives the address under the key "uri_key".
			mBundle.putString("uri_key", uri);

			IntentUtils.showActivity(mContext, WebViewActivity.class, mBundle);
		} catch (JSONException e) {
			OLog.e(e.toString());
		}
	}

    @JavascriptInterface
    public void setFullMode(String mode, String action){

       // The arguments are passed in reverse order: action first, then mode.
       if(mFullScreenInterface != null)
           mFullScreenInterface.onchange(action, mode);
    }

	/**
	 * 电池详情回调
	 * @param type
	 * @param data
	 */
	@JavascriptInterface
	public void setBatteryDetails(String type,String data){
		// Passes type and data through unchanged.
		batteryDetailsCallInterface.onDetails(type,data);
	}

	/**
	 * 电池操作回调
	 * @param data
	 */
	@JavascriptInterface
	public void setBatteryOperation(String data){
		batteryDetailsOperation.onOperation(data);
	}
	/**
	 * Installs the listener that setBatteryOperation calls.
	 */
	public void setBatteryDetailsOperationCallBack(BatteryDetailsOperation batteryDetailsOperation){
		this.batteryDetailsOperation = batteryDetailsOperation;
	}

	/**
	 * Installs the listener that setBatteryDetails calls.
	 */
	public void setBatteryDetailsCallBack(BatteryDetailsCallInterface batteryDetailsCall){
		this.batteryDetailsCallInterface = batteryDetailsCall;
	}

	public interface BatteryDetailsCallInterface{
		void onDetails(String type,String data);
	}

	public interface BatteryDetailsOperation{
		void onOperation(String operation);
	}

	@JavascriptInterface
	public void takePicture(){

	    // Only opens the camera when a picture listener is set.
	    if(mSelPicIntegerface != null){
	        mSelPicIntegerface.takepicture();
        }

    }

    @JavascriptInterface
    public void photoAlbum(int count){

        if(mSelPicIntegerface != null){
            // count is passed through unchecked, so any limit on how many photos can be picked is
            // left to the listener.
            mSelPicIntegerface.photoalbum(count);
        }

    }

	/**
	 * 唤起支付
	 * @param method
	 * @param params
	 */
	@JavascriptInterface
	public void topay(String method,String params){

		if(mPayMentInterface != null){
			// method "1" goes to onAliPay and "2" to onWXPay with params untouched; any other
			// value, or a missing listener, is silently ignored.
			if("1".equals(method)){
				mPayMentInterface.onAliPay(params);
			}else if("2".equals(method)){
				mPayMentInterface.onWXPay(params);
			}
		}
	}

    @JavascriptInterface
    public void toScan(){

        if(mScanInterface != null)
            mScanInterface.toscan();
    }

    /**
     * Implemented by the host screen to show comments when the page asks.
     */
    public interface ShowCommentInterface{

    	void  showComment();

	}

	public interface TakeawayOutShopInterface{

		void onOutShopResult(String shopId);
	}

	public interface TakeawayTitleShowInterface{

		void showTitle(String title);
	}

	/**
	 * Receives the balance value as the raw string the page sent.
	 */
	public interface IntegralShowInterface {
		void setIntegral(String integral);
	}

	public interface CouponDetailsReceiveInterface {
		void successful();
		void goToUse();
	}

	/**
	 * Groups the fruit-game actions; share(type) maps to shareGame, and shareCommon is called
	 * without arguments.
	 */
	public interface FruitGameInterface {
		void getFruits();
		void farmAcceding(String integal);
		void farmExchangeOrder(String integal);
		void shareGame(String data);
		void shareCommon();
	}

	public interface MoneyRechargeInterface {
		void moneyRecharge(double paramDouble);
	}

	/**
	 * Each method receives the page's params string as-is.
	 */
	public interface PayMentInterface {
		void onAliPay(String linkStr);

		void onWXPay(String json);
	}

	public interface WithdrawalInterface {
		void immediateWithdrawal();
	}

    public interface SelPicIntegerface{

        void  takepicture();

        void  photoalbum(int count);
    }

    /**
     * Receives setFullMode's action as its first argument and mode as its second.
     */
    public interface FullScreenInterface{

        void onchange(String url, String stutas);
    }

    /**
     * Implemented by the host to start scanning when toScan is called.
     */
    public interface ScanInterface{

        void toscan();
    }
}
