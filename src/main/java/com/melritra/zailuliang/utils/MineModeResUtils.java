/*
 * Loads icons for the mine views from app assets, taking them from one of several mode folders.
 * The shared instance runs init when it is created. init reads the mine template number from the
 * application's home result and turns it into a folder index. It then parses assets
 * mine/config.xml into a map from config key to file name, and stores the folder path under
 * KEY_ASSERTS_URI. Each icon getter looks up a file name by its key, and getSkinDrawable joins
 * that name to the folder and decodes the asset into a BitmapDrawable scaled for the screen.
 * Calling init again rebuilds the map from the current home result.
 */
package com.melritra.zailuliang.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MineModeResUtils {
	
	public MineModeResUtils(){
		init();
	}
	
	static MineModeResUtils mSkinUtils;
	
	/**
	 * Creates the instance on first use, which also runs init, so the home result should already
	 * be loaded by then. Later calls return the same object without reloading it.
	 */
	public static MineModeResUtils getInstance(){
		if(mSkinUtils == null)
			mSkinUtils = new MineModeResUtils();
		return mSkinUtils;
	}
	
	private static final int TYPE_DEFAULT = 2;
	
	/**
	 * Holds the folder index used by the last init; after init it lies in 1 to 7.
	 */
	private int type = TYPE_DEFAULT;
	
	private Map<String,String> skinMap = new HashMap<String,String>();

	
	/**
	 * Clears and refills skinMap, so icons fetched after this call come from the newly chosen
	 * folder.
	 */
	public void init(){
		HomeResultBean result = BaseApplication.getInstance().getHomeResult();
		if(result != null && result.getAbout() != null){
			int tpl = result.getAbout().getMineTpl();
			// Only template values 2 to 8 are accepted; anything else, or a missing home result or
			// about section, falls back to 2.
			if(tpl <= 8 && tpl >= 2)
				type = tpl;
			else
				type = TYPE_DEFAULT;
		}else{
			type = TYPE_DEFAULT;
		}
		// Shifts the template number down by one to get the folder index. For example, template 5
		// gives index 4 and folder "mine/mode4/", while an out-of-range 9 becomes 2, then 1,
		// giving "mine/mode1/".
		type = type - 1;
		Map<String,String> map = parseSkinConfig(type);
		skinMap.clear();
		if(map != null)
			skinMap.putAll(map);
	}
	
	/**
	 * 解析配置文件
	 * @param type
	 * @return Map
	 */
	public Map<String,String> parseSkinConfig(int type){
		Map<String,String> parsedMap = new HashMap<String,String>();
		XmlPullParserFactory pullParserFactory;
		InputStream is = null;
		try {
			pullParserFactory = XmlPullParserFactory.newInstance();  
			pullParserFactory.setNamespaceAware(true);
			XmlPullParser parser = pullParserFactory.newPullParser();

			is = BaseApplication.getInstance().getResources().getAssets().open("mine/config.xml");

			parser.setInput(is, "UTF-8");     
			int eventType = parser.getEventType();
			while(XmlPullParser.END_DOCUMENT != eventType){  

				switch (eventType) {
				case XmlPullParser.START_TAG:

					if(parser.getName().equals("item")){

						// Reads attributes by position, not by name, so each item element must
						// list its key attribute first and its file-name attribute second. A later
						// item with the same key overwrites the earlier one.
						String key = parser.getAttributeValue(0);

						String value = parser.getAttributeValue(1);

						parsedMap.put(key, value);
					}
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Stores the folder prefix ending in a slash, so getSkinDrawable can append a bare file
		// name to it.
		parsedMap.put(KEY_ASSERTS_URI, "mine/mode"+type+"/");
		return parsedMap;
	}
	
	
	public static final String KEY_ASSERTS_URI = "assets_uri";
	
	public static final String KEY_MINE_HEAD_DEFAULT = "mine_head_default";
	public static final String KEY_MINE_SIGN = "mine_sign";
	public static final String KEY_MINE_SIGN_1 = "mine_sign_1";
	public static final String KEY_MINE_ORDER_PAYMENT = "mine_order_payment";
	public static final String KEY_MINE_ORDER_SENDOUT = "mine_order_sendout";
	public static final String KEY_MINE_ORDER_RECEIVE = "mine_order_receive";
	public static final String KEY_MINE_ORDER_COMPLETED = "mine_order_completed";
	public static final String KEY_MINE_ORDER_CANCEL = "mine_order_cancel";
	public static final String KEY_MINE_INVATE = "mine_invate";
	public static final String KEY_MINE_MONEY = "mine_money";
	public static final String KEY_MINE_COUPON = "mine_coupon";
	public static final String KEY_MINE_JIFEN = "mine_jifen";
	public static final String KEY_MINE_GAME = "mine_game";
	public static final String KEY_MINE_TRACKS = "mine_tracks";
	public static final String KEY_MINE_SHOPCAR = "mine_shopcar";
	public static final String KEY_MINE_BATTERY = "mine_battery";
	public static final String KEY_MINE_STOREATTENTION = "mine_storeattention";
	public static final String KEY_MINE_INFORMATION = "mine_information";
	public static final String KEY_MINE_COLLECT = "mine_collect";
	public static final String KEY_MINE_FORUM = "mine_forum";
	public static final String KEY_MINE_BUSSINESSADD = "mine_bussinessadd";
	public static final String KEY_MINE_SETTING = "mine_setting";
	public static final String KEY_MINE_SERVICE= "mine_service";
	public static final String KEY_MINE_ABOUT = "mine_about";
	public static final String KEY_MINE_COMMENT = "mine_comment";
	public static final String KEY_MINE_ADDRESS = "mine_address";
	public static final String KEY_MINE_HEADBG = "mine_headbg";
	public static final String KEY_MINE_PRIZE = "mine_prize";
	
	
	
	public Drawable getSettingIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_SETTING));
	}
	
	public Drawable getHeadDefaultIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_HEAD_DEFAULT));
	}
	
	
	public Drawable getSignIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_SIGN));
	}
	
	public Drawable getSign1Icon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_SIGN_1));
	}
	
	public Drawable getOrderPaymentIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_ORDER_PAYMENT));
	}
	public Drawable getOrderSendOutIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_ORDER_SENDOUT));
	}
	public Drawable getOrderReceiverIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_ORDER_RECEIVE));
	}
	public Drawable getOrderCompletedIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_ORDER_COMPLETED));
	}
	public Drawable getOrderCancelIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_ORDER_CANCEL));
	}
	public Drawable getInvateIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_INVATE));
	}
	
	public Drawable getMoneyIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_MONEY));
	}
	public Drawable getCouponIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_COUPON));
	}
	
	public Drawable getJifenIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_JIFEN));
	}
	
	public Drawable getGameIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_GAME));
	}
	public Drawable getMyTracksIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_TRACKS));
	}
	public Drawable getShopCarIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_SHOPCAR));
	}
	
	public Drawable getHouseIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_BATTERY));
	}
	
	public Drawable getStoreAttentionIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_STOREATTENTION));
	}
	
	public Drawable getUsedIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_INFORMATION));
	}
	
	public Drawable getCollectIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_COLLECT));
	}
	
	public Drawable getForumIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_FORUM));
	}
	public Drawable getBussinessAddIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_BUSSINESSADD));
	}
	public Drawable getServiceIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_SERVICE));
	}
	public Drawable getPrizeIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_PRIZE));
	}
	
	
	public Drawable getAboutIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_ABOUT));
	}
	
	public Drawable getMineComment(){
		return getSkinDrawable(skinMap.get(KEY_MINE_COMMENT));
	}
	public Drawable getMineAddress(){
		return getSkinDrawable(skinMap.get(KEY_MINE_ADDRESS));
	}
	
	public Drawable getHeadBgIcon(){
		return getSkinDrawable(skinMap.get(KEY_MINE_HEADBG));
	}
	
	/**
	 * Here key is a config key such as KEY_MINE_SETTING, not a file name. An unknown key maps to
	 * null and returns a null drawable.
	 */
	public Drawable getIconByKey(String key){
		return getSkinDrawable(skinMap.get(key));
	}
	
	
	/**
	 * The parameter is the file name taken from skinMap, not a config key. A null or blank name
	 * returns null. Otherwise the name is joined to the folder, so "a.png" with index 1 becomes
	 * "mine/mode1/a.png".
	 */
	private Drawable getSkinDrawable(String key){
		Drawable drawable = null;
		if(!StringUtils.isNullWithTrim(key)){
			String skin_custom_dir = skinMap.get(KEY_ASSERTS_URI);
			String skinIconPath = skin_custom_dir + key;
			// If the asset cannot be read, getImageFromAssetsFile returns null. The result is then
			// a BitmapDrawable wrapping no bitmap, rather than null.
			drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(),getImageFromAssetsFile(skinIconPath));
		}
		return drawable;
	}
	
	

	
	private Bitmap getImageFromAssetsFile(String fileName)
	{
		Bitmap image = null;
		AssetManager am = BaseApplication.getInstance().getAssets();
		try
		{
			InputStream is = am.open(fileName);
			BitmapFactory.Options option = new BitmapFactory.Options();
			// Marks the asset as drawn for 320 dpi and scales it to the display's densityDpi. For
			// example, a 100 px wide image decodes to 150 px on a 480 dpi screen and to 50 px on a
			// 160 dpi screen.
			option.inScaled = true;
			option.inDensity = 320;
			option.inTargetDensity = DensityUtils.getDisplayMetrics(BaseApplication.getInstance()).densityDpi;
			image = BitmapFactory.decodeStream(is, null, option);
			is.close();
		}
		catch (IOException e)
		{
			// A failed open or read is only logged, and null is returned.
			e.printStackTrace();
		}
		return image;

	}
}
