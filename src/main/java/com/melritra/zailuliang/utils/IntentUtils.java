/*
 * Static helpers that build Intents and start app screens from any Context, with no state of their
 * own. The showActivity overloads set launch flags and extras, and most other helpers end up
 * calling them or startActivity directly. The takeaway helpers pick one of three shop screens by
 * comparing a product count with two thresholds in Constant. The image helpers turn their inputs
 * into PhotoItem lists that reach ShowImageActivity through one final overload. The forum helpers
 * read the home result cached in BaseApplication and choose between two activity sets by its
 * bbsTemplate value.
 */
package com.melritra.zailuliang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melritra.zailuliang.activity.ForumDetailActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ShowImageActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.forum.ForumPostMainActivity;
import com.melritra.zailuliang.activity.forum.ForumSportActivity;
import com.melritra.zailuliang.activity.forum2.Forum2DetailActivity;
import com.melritra.zailuliang.activity.forum2.Forum2PostMainActivity;
import com.melritra.zailuliang.activity.forum2.Forum2SportActivity;
import com.melritra.zailuliang.activity.supervip.JoinSuperVipActivity;
import com.melritra.zailuliang.activity.supervip.MySuperVipActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMode1Activity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMode2Activity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMode3Activity;
import com.melritra.zailuliang.activity.takeaway.TakeawayPhotoAlbumActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.order.OrderAgainBuyEntity;
import com.melritra.zailuliang.data.order.OrderAllListBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * activity 快速切换跳转公用方法
 * 
 */
public class IntentUtils {
	/**
	 * 趴袋游戏跳转
	 * 
	 * @param context
	 */
	public static void launcherGameActivity(final Context context) {
		// Nothing below runs until navigateNeedLogin calls onLogin, so the dialog or web page
		// appears only after a login result is available.
		LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean mLogin) {
				OLog.e("===========================================is_farm_url = " + mLogin.is_farm_url + " is_farm_game = " + mLogin.is_farm_game + " is_farm_market = " + mLogin.is_farm_market);
				// Flags arrive as strings and are compared with "0".equals(...), so a null or
				// unexpected value such as "2" matches no branch and nothing is shown.
				if("0".equals(mLogin.is_farm_game)) {
					ODialog.showImgAndTextAndOneCancelButtonDialog(context, "知道了", "当前游戏已关闭，请稍后再来", null);
				}else if("1".equals(mLogin.is_farm_game)) {
					// The market flag is read only when the game flag is "1"; values other than
					// "0" or "1" again end silently.
					if ("0".equals(mLogin.is_farm_market)) {
						ODialog.showImgAndTextAndOneCancelButtonDialog(context, "知道了", "一大波礼品正在上线中，请稍后再来", null);
					} else if("1".equals(mLogin.is_farm_market)) {
						// The farm URL and both boolean switches travel to WebViewActivity as
						// extras under these exact keys.
						Bundle bundle = new Bundle();
						bundle.putString("uri_key", mLogin.is_farm_url);
						bundle.putBoolean("shareflag", true);
						bundle.putBoolean("fruit",true);
						showActivity(context, WebViewActivity.class, bundle);
					}
				}
			}
		});
	}

	public static void showActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// setFlags replaces any earlier flags and addFlags ORs in NEW_TASK, so the result is
		// CLEAR_TOP|NEW_TASK. NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP
		// finishes the activities above an existing instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void showActivity(Context context, Class<?> cls, int rootFlag) {
		Intent intent = new Intent(context, cls);
		if(rootFlag == 1) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void showActivity(Context context, Class<?> cls,
			Bundle bundle) {
		Intent intent = new Intent(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The bundle's entries are copied into the intent's extras, so the caller can go on using
		// its Bundle afterwards.
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * SINGLE_TOP and NEW_TASK are set here; CLEAR_TOP is not, so activities above an existing
	 * instance stay in place.
	 */
	public static void  showActivitySingleTop(Context context, Class<?> cls, Bundle bundle){
		Intent intent = new Intent(context, cls);
		// If the target is already on top of its task, it is reused and receives this intent
		// through onNewIntent instead of a new instance being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	/**
	 * Same flag rule as the two-argument rootFlag overload: 1 gives NEW_TASK alone, anything else
	 * gives CLEAR_TOP|NEW_TASK; the takeaway Mode2 branches launch through here.
	 */
	public static void showActivity(Context context, Class<?> cls,
			Bundle bundle,int rootFlag) {
		Intent intent = new Intent(context, cls);
		if(rootFlag == 1) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}else {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * No flags are set, so the screen joins the caller's task and its result returns to this
	 * activity's onActivityResult with requestCode; a null bundle just means no extras.
	 */
	public static void showActivityForResult(Activity context, Class<?> cls,
			Bundle bundle, int requestCode) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivityForResult(intent, requestCode);

	}

	/**
	 * Starting through the fragment sends the result to the fragment's own onActivityResult
	 * instead of its host activity's.
	 */
	public static void showActivityForResult(BaseFragment baseFragment,
			Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(baseFragment.getContext(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		baseFragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * 外卖首页跳转
	 * @param context
	 * @param bean
	 * @param goodsCount
	 */
	public static void showTakeawayActivity(Context context, TakeAwayOutShopBean bean, int goodsCount, int rootFlag) {
		// Only bean.id is forwarded and no battery entity is passed, so bean must not be null.
		showTakeawayActivity(context, bean.id, goodsCount, rootFlag, null);
	}

	/**
	 * 外卖首页跳转
	 * @param context
	 * @param shop_id
	 * @param goodsCount
	 */
	public static void showTakeawayActivity(Context context, String shop_id, int goodsCount, int rootFlag) {
		showTakeawayActivity(context, shop_id, goodsCount, rootFlag, null);
	}

	/**
	 * 外卖首页跳转
	 * @param context
	 * @param shop_id
	 * @param goodsCount
	 */
	public static void showTakeawayActivity(Context context, String shop_id, int goodsCount, int rootFlag, BatteryGoodsEntity batteryGoodsEntity) {
		// The screen is chosen by goodsCount: at least TAKEAWAY_SUPERMART_PRODUCTCOUNT gives
		// Mode3, below TAKEAWAY_PRODUCTCOUNT gives Mode1, and anything else gives Mode2.
		Intent intent = new Intent();
		if(rootFlag == 1) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The supermarket test runs first, so a count that met both thresholds would open Mode3,
		// not Mode1.
		if (goodsCount >= Constant.TAKEAWAY_SUPERMART_PRODUCTCOUNT) {
			intent.putExtra("shop_id", shop_id);
			// The battery entity is attached only when present, always under "takeaway_battery",
			// so every mode reads the same key.
			if(null != batteryGoodsEntity) {
				intent.putExtra("takeaway_battery", batteryGoodsEntity);
			}
			intent.setClass(context, TakeAwayMode3Activity.class);
			context.startActivity(intent);
		} else if (goodsCount < Constant.TAKEAWAY_PRODUCTCOUNT) {
			intent.putExtra("shop_id", shop_id);
			if(null != batteryGoodsEntity) {
				intent.putExtra("takeaway_battery", batteryGoodsEntity);
			}
			intent.setClass(context, TakeAwayMode1Activity.class);
			context.startActivity(intent);
		} else {
			// Mode2 goes through the showActivity rootFlag overload, so it gets the same flag rule
			// applied to an intent built there from scratch.
			Bundle bundle = new Bundle();
			bundle.putString("shop_id", shop_id);
			if(null != batteryGoodsEntity) {
				bundle.putSerializable("takeaway_battery", batteryGoodsEntity);
			}
			showActivity(context, TakeAwayMode2Activity.class, bundle, rootFlag);
		}
	}

	/**
	 * 外卖首页跳转
	 * @param context
	 * @param shopId
	 * @param goodsCount
	 * @param addShopId
	 */
    public static void showTakeawayActivity(Context context, String shopId, int goodsCount, String addShopId) {
        // There is no rootFlag in this overload: every branch gets CLEAR_TOP|NEW_TASK, and passing
        // 0 to showActivity keeps Mode2 on those same flags.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (goodsCount >= Constant.TAKEAWAY_SUPERMART_PRODUCTCOUNT) {
            intent.putExtra("shop_id", shopId);
            intent.putExtra("add_shop_id", addShopId);
            intent.setClass(context, TakeAwayMode3Activity.class);
            context.startActivity(intent);
        } else if (goodsCount < Constant.TAKEAWAY_PRODUCTCOUNT) {
            intent.putExtra("shop_id", shopId);
            intent.putExtra("add_shop_id", addShopId);
            intent.setClass(context, TakeAwayMode1Activity.class);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("add_shop_id", addShopId);
            showActivity(context, TakeAwayMode2Activity.class, bundle, 0);
        }
    }

	/**
	 * 外卖首页跳转
	 *
	 * @param context
	 * @param shopId
	 * @param goodsCount
	 * @param addShopId
	 */
    public static void showTakeawayWebActivity(Context context, String shopId, int goodsCount, String addShopId, String market_id, String plat_id, String signup_id, String market_type, int attr_flag, int source_flag) {
        // Same three-way choice as the other takeaway helpers, but every branch also carries the
        // market, platform, signup and flag extras.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (goodsCount >= Constant.TAKEAWAY_SUPERMART_PRODUCTCOUNT) {
            intent.putExtra("shop_id", shopId);
            intent.putExtra("add_shop_id", addShopId);
            // Receivers must read the market id under the key spelled "marekt_id", as written in
            // all three branches.
            intent.putExtra("marekt_id", market_id);
            intent.putExtra("plat_id", plat_id);
            intent.putExtra("signup_id", signup_id);
            intent.putExtra("market_type", market_type);
            // attr_flag and source_flag are stored as ints through putExtra here and putInt below,
            // so each receiver reads them as int in every mode.
            intent.putExtra("attr_flag", attr_flag);
            intent.putExtra("source_flag", source_flag);
            intent.setClass(context, TakeAwayMode3Activity.class);
            context.startActivity(intent);
        } else if (goodsCount < Constant.TAKEAWAY_PRODUCTCOUNT) {
            intent.putExtra("shop_id", shopId);
            intent.putExtra("add_shop_id", addShopId);
            intent.putExtra("marekt_id", market_id);
            intent.putExtra("plat_id", plat_id);
            intent.putExtra("signup_id", signup_id);
            intent.putExtra("market_type", market_type);
            intent.putExtra("attr_flag", attr_flag);
            intent.putExtra("source_flag", source_flag);
            intent.setClass(context, TakeAwayMode1Activity.class);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("add_shop_id", addShopId);
            bundle.putString("marekt_id", market_id);
            bundle.putString("plat_id", plat_id);
            bundle.putString("signup_id", signup_id);
            bundle.putString("market_type", market_type);
            bundle.putInt("attr_flag", attr_flag);
            bundle.putInt("source_flag", source_flag);
            showActivity(context, TakeAwayMode2Activity.class, bundle, 0);
        }
    }
	/**
	 * 外卖再次购买,直接跳转
	 * 
	 * @param context
	 * @param allListBean
	 */
	public static void takeawayAgainBuyActivity(Context context,
			OrderAllListBean allListBean) {
		// The order's prodCount, not the number of goods, chooses which takeaway mode reopens.
		int goodsCount = allListBean.prodCount;
		TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
                takeAwayOutShopBean.id = allListBean.shopId;
                takeAwayOutShopBean.prod_count = allListBean.prodCount;
		List<OrderAgainBuyEntity> mAgainBuyMarketList = new ArrayList<OrderAgainBuyEntity>();
		// Entries with give equal to 1 are left out. For goods whose give values are 0, 1, 0, the
		// repurchase list holds the first and third.
		for (OrderAgainBuyEntity againBuyMarketEntity : allListBean.goods) {
			if (againBuyMarketEntity.give != 1) {
				mAgainBuyMarketList.add(againBuyMarketEntity);
			}
		}
		Bundle bundle = new Bundle();
		// Concatenating with "" turns the shop id into the String that the "shop_id" extra holds.
		bundle.putString("shop_id", takeAwayOutShopBean.id + "");
		// The cast holds because the list was created as an ArrayList, which is Serializable.
		bundle.putSerializable("again_buy", (Serializable) mAgainBuyMarketList);
		// The three-argument showActivity is used, so repurchase always opens with
		// CLEAR_TOP|NEW_TASK whatever screen is picked.
		if (goodsCount >= Constant.TAKEAWAY_SUPERMART_PRODUCTCOUNT) {
			showActivity(context, TakeAwayMode3Activity.class, bundle);
		} else if (goodsCount < Constant.TAKEAWAY_PRODUCTCOUNT) {
			showActivity(context, TakeAwayMode1Activity.class, bundle);
		} else {
			showActivity(context, TakeAwayMode2Activity.class, bundle);
		}
	}

	/**
	 * 超级vip
	 * 
	 * @param mContext
	 */
	public static void showVipActivity(final Context mContext) {
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

			@Override
			public void onLogin(LoginBean mLogin) {
				// Only supercoupon equal to 1 opens the member screen; any other value opens the
				// join screen.
				if (mLogin.supercoupon == 1) {
					showActivity(mContext, MySuperVipActivity.class);
				} else {
					showActivity(mContext, JoinSuperVipActivity.class);
				}
			}
		});
	}

	/**
	 * 帖子相关的图片查看
	 * 
	 * @param context
	 * @param currentIndex
	 */
	public static void showImgsActivity(Context context,
			List<ForumPublishContentImgsItem> list, int currentIndex) {

		ArrayList<PhotoItem> photots = new ArrayList<PhotoItem>();
		// A null or empty list returns before any screen opens.
		if (null == list || list.isEmpty()) {
			return;
		}
		Iterator<ForumPublishContentImgsItem> iterator = list.iterator();

		while (iterator.hasNext()) {
			ForumPublishContentImgsItem item = iterator.next();

			// Items whose local picture is blank or whitespace add no PhotoItem; if every item is
			// skipped, an empty list is still passed on.
			if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(item.getLocalPic())) {
				continue;
			}

			PhotoItem photoItem = new PhotoItem();
			// The thumbnail comes from the local thumbnail path and the full image from the local
			// picture path.
			photoItem.setThb_url(item.getLocalthbPic());
			photoItem.setUrl(item.getLocalPic());
			photots.add(photoItem);

		}
	
        showImgsActivity(context, photots, currentIndex);
	}

	/**
	 * 图片查看
	 * 
	 * @param context
	 * @param currentIndex
	 */
	public static void showImgsActivity(Context context, String[] list,
			int currentIndex) {

		ArrayList<PhotoItem> photots = new ArrayList<PhotoItem>();
		// A null or empty array returns without launching; each string becomes a PhotoItem with
		// only its URL set.
		if (null == list || list.length <= 0) {
			return;
		}

		for (String key : list) {
			PhotoItem photoItem = new PhotoItem();
			photoItem.setUrl(key);
			photots.add(photoItem);
		}

		showImgsActivity(context, photots, currentIndex);
	}

	public static void showImgsActivity(Context context, List<String> list,
			int currentIndex, boolean mCanDownload) {

		// 结果集destArray 加载数据文件名集合到数组destArray里
		String[] destArray = new String[list.size()];
		// list.size() is called before any check, so list must not be null.
		for (int i = 0; i < list.size(); i++) {
			destArray[i] = list.get(i);
		}
		List<PhotoItem> photots = new ArrayList<PhotoItem>();
		// destArray was just created and is never null here, so only its length can stop the call:
		// an empty list returns without opening the viewer.
		if (null == destArray || destArray.length <= 0) {
			return;
		}

		for (String key : destArray) {
			PhotoItem photoItem = new PhotoItem();
			photoItem.setUrl(key);
			photots.add(photoItem);
		}

		// The cast holds because photots was created as an ArrayList, and the caller's download
		// choice is passed on unchanged.
		showImgsActivity(context, (ArrayList<PhotoItem>) photots, currentIndex,
				mCanDownload);
	}

	/**
	 * 打开美食相册
	 *
	 * @param context
	 */
	public static void toTakeawayPhotoAlbumActivity(Context context, String shop_name, ArrayList<String> pics) {
		// The picture list goes to the album screen unchanged.
		TakeawayPhotoAlbumActivity.launchActivity(context, shop_name, pics);
	}

	/**
	 * 打开美食相册
	 *
	 * @param context
	 */
	public static void toTakeawayPhotoAlbumActivity(Context context, String shop_name, String[] pics) {
		// Copies the array in order into a list for the album launcher; pics must not be null.
		ArrayList<String> photoList = new ArrayList<>();
		for (int i = 0; i < pics.length; i++) {
			photoList.add(pics[i]);
		}
		TakeawayPhotoAlbumActivity.launchActivity(context, shop_name, photoList);
	}

	/**
	 * 图片查看
	 * 
	 * @param context
	 * @param photoList
	 * @param currentIndex
	 */
    public static void showImgsActivity(Context context, ArrayList<PhotoItem> photoList, int currentIndex) {
        // This overload always allows downloading.
        showImgsActivity(context, photoList, currentIndex, true);
    }

	/**
	 * 图片查看 跳转大图片显示界面
	 * 
	 * @param context
	 * @param photoList
	 * @param currentIndex
	 */
	public static void showImgsActivity(Context context,
			ArrayList<PhotoItem> photoList, int currentIndex, boolean canDownLoad) {
		// Every image-viewer overload ends here, handing the list, start index and download flag
		// to ShowImageActivity.
		ShowImageActivity.launchShowImageActivity(context, photoList,
				currentIndex, canDownLoad);
	}

	/**
	 * 按帖子类型打开帖子列表
	 */
	public static void toForumInTypeListMain(Context context,
			AppForumCategoryEntity mEntity) {
		// The home result cached in BaseApplication decides the forum template; if it or its about
		// entity is missing, nothing opens.
		HomeResultBean homeResultBean = BaseApplication.getInstance()
				.getHomeResult();
		if (homeResultBean == null)
			return;
		AppAboutEntity mAppAboutEntity = homeResultBean.getAbout();
		if (mAppAboutEntity == null)
			return;
		Bundle bundle = new Bundle();
		bundle.putSerializable("post_introduce", mEntity);
		// Unlike showActivity, no NEW_TASK flag is set, so this relies on a context that may start
		// activities without it, such as an Activity.
		Intent intent = new Intent();
		// bbsTemplate 0 opens ForumPostMainActivity; any other value opens Forum2PostMainActivity.
		if(mAppAboutEntity.bbsTemplate==0){
			intent.setClass(context, ForumPostMainActivity.class);
		}else{
			intent.setClass(context, Forum2PostMainActivity.class);
		}

		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 打开帖子详情,按论坛模板选择页面
	 * @param context
	 * @param forumId
	 * @param forumTypeId
	 */
	public static void toForumDetail(Context context, String forumId , int forumTypeId){
		// Defaults differ from the list helpers: with no home result ForumDetailActivity opens,
		// but with a home result whose about entity is null, Forum2DetailActivity opens.
		Intent intent = new Intent();
		HomeResultBean homeResultBean = BaseApplication.getInstance()
				.getHomeResult();
		if (homeResultBean == null) {
			intent.setClass(context, ForumDetailActivity.class);
		}else {
			AppAboutEntity mAppAboutEntity = homeResultBean.getAbout();
			if (mAppAboutEntity != null && mAppAboutEntity.bbsTemplate == 0) {
				intent.setClass(context, ForumDetailActivity.class);
			} else {
				intent.setClass(context, Forum2DetailActivity.class);
			}
		}
		// The type id goes under "forumtypeId" with a lower-case t, so detail screens must read
		// that exact key.
		intent.putExtra("forumId",forumId);
		intent.putExtra("forumtypeId",forumTypeId);
		// Only NEW_TASK is set here, so existing activities above an earlier instance are not
		// cleared.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	public static void toForumInTypeListMainInId(Context context,int Id) {
		HomeResultBean homeResultBean = BaseApplication.getInstance()
				.getHomeResult();
		if (homeResultBean == null)
			return;
		AppAboutEntity mAppAboutEntity = homeResultBean.getAbout();
		if (mAppAboutEntity == null)
			return;
		Bundle bundle = new Bundle();
		// The int is autoboxed to Integer under "type_id", and only the id travels, not a category
		// entity as in toForumInTypeListMain.
		bundle.putSerializable("type_id", Id);
		Intent intent = new Intent();
		if(mAppAboutEntity.bbsTemplate==0){
			intent.setClass(context, ForumPostMainActivity.class);
		}else{
			intent.setClass(context, Forum2PostMainActivity.class);
		}
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	/**
	 * 跳转到运动
	 */
	public static void toSportForumActivity(Context context) {
		HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
		// Only a present about entity with bbsTemplate 0 opens ForumSportActivity; a missing home
		// result, a missing about entity or any other template opens Forum2SportActivity, both
		// through showActivity with CLEAR_TOP|NEW_TASK.
		if (homeResultBean == null || homeResultBean.getAbout() == null || homeResultBean.getAbout().bbsTemplate != 0) {
			showActivity(context,Forum2SportActivity.class);
		} else {
			showActivity(context,ForumSportActivity.class);
		}
	}
}
