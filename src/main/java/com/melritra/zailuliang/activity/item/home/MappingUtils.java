/*
 * Turns server-supplied navigation mappings into screen launches. Each mapping carries a type
 * code, a detail id, an optional parent id list and extras such as ad ids and WX mini-program
 * fields. The four public mapping entry points flatten their own mapping class into one argument
 * list and hand it to jumpToBrower. jumpToBrower first tries a WX mini-program launch, then
 * branches on the type string to start an activity, often behind a login callback, and on most
 * paths reports the ad click through adclick. The class also holds web-view launch helpers, a
 * local network broadcast, a map-navigation helper, and a dynamic-detail fetch; goDyDetail and its
 * response handler share the static progress dialog mDydialog.
 */
package com.melritra.zailuliang.activity.item.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ForumApplyHostActivity;
import com.melritra.zailuliang.activity.ForumDetailActivity;
import com.melritra.zailuliang.activity.IntegralShoppingMallActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.MineSelfSettingActivity;
import com.melritra.zailuliang.activity.PanicbuyingProListActivity;
import com.melritra.zailuliang.activity.PerfectPersonInfoActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.battery.BatteryMainActivity;
import com.melritra.zailuliang.activity.battery.BatteryTaskDetailsActivity;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.activity.coupon.CouponDetailsBuyActivity;
import com.melritra.zailuliang.activity.coupon.CouponDetailsReceiveActivity;
import com.melritra.zailuliang.activity.coupon.MineCouponActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsMainMapActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsNewMyOrdersActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessMainActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessOrderListActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessRemindActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessActivityProdListActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessAllActivitysActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessMerchantListActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessProRecommendDetailActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessProRecommendListActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopListActivity;
import com.melritra.zailuliang.activity.express.ExpressMainActivity;
import com.melritra.zailuliang.activity.express.ExpressOrderDetailsActivity;
import com.melritra.zailuliang.activity.find.MerchantsDynamicActivity;
import com.melritra.zailuliang.activity.find.NewUserProductActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.forum.ForumMappingJumpIndexActivity;
import com.melritra.zailuliang.activity.forum.ForumMasterActivity;
import com.melritra.zailuliang.activity.forum.ForumMasterJumpActivity;
import com.melritra.zailuliang.activity.forum.ForumMyFriendActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumMyPostActivity;
import com.melritra.zailuliang.activity.forum.ForumMySportActivity;
import com.melritra.zailuliang.activity.forum.ForumMyVoteActivity;
import com.melritra.zailuliang.activity.forum.ForumPostMainActivity;
import com.melritra.zailuliang.activity.forum.ForumSportActivity;
import com.melritra.zailuliang.activity.forum.ForumTopicDetailsActivity;
import com.melritra.zailuliang.activity.forum.ForumTopicJumpActivity;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.activity.forum2.Forum2DetailActivity;
import com.melritra.zailuliang.activity.forum2.Forum2PostMainActivity;
import com.melritra.zailuliang.activity.forum2.Forum2SportActivity;
import com.melritra.zailuliang.activity.groupbuying.GroupBuyingActivity;
import com.melritra.zailuliang.activity.information.InformationMainActivity;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseActivity;
import com.melritra.zailuliang.activity.information.RecruitCollectionActivity;
import com.melritra.zailuliang.activity.information.ShareCarCollectionActivity;
import com.melritra.zailuliang.activity.information.car.CarCollectiionActivity;
import com.melritra.zailuliang.activity.information.car.CarSpecificClassificationActivity;
import com.melritra.zailuliang.activity.information.car.CarSpecificMainActivity;
import com.melritra.zailuliang.activity.information.house.HouseCollectionActivity;
import com.melritra.zailuliang.activity.information.house.InformationHouseMainActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondCollectionActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMainActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandSpecificActivity;
import com.melritra.zailuliang.activity.inviteawards.InviteAwardsActivity;
import com.melritra.zailuliang.activity.laddergroup.LadderGroupMainActivity;
import com.melritra.zailuliang.activity.laddergroup.LadderGroupOrderDetailsActivity;
import com.melritra.zailuliang.activity.laddergroup.LadderGroupProdDetailsActivity;
import com.melritra.zailuliang.activity.limittime.LimittimeGoodsActivity;
import com.melritra.zailuliang.activity.luck.LuckCJDetailActivity;
import com.melritra.zailuliang.activity.luck.LuckDBDetailActivity;
import com.melritra.zailuliang.activity.luck.LuckMainActivity;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsBaseActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.activity.news.NewsDiscussDetailsActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingDetailActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMainActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationIndexActivity;
import com.melritra.zailuliang.activity.order.OrderListActivity;
import com.melritra.zailuliang.activity.order.OrderListDetailsActivity;
import com.melritra.zailuliang.activity.rebate.PddHomeActivity;
import com.melritra.zailuliang.activity.rebate.TaoBaoHomeActivity;
import com.melritra.zailuliang.activity.recruit.RecruitEnterpriseRecruitmentActivity;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitListActivity;
import com.melritra.zailuliang.activity.recruit.RecruitMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitPersonHuntingInfoActivity;
import com.melritra.zailuliang.activity.recruit.RecruitRecruitDetailsActivity;
import com.melritra.zailuliang.activity.recruit.RecruitResumeReceivedActivity;
import com.melritra.zailuliang.activity.recruit.RecruitWantPeopleActivity;
import com.melritra.zailuliang.activity.recruit.RecruitdetailActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenIndexActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenMySecretDetailsActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarDriverInfoActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarMainActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarTripDetailActivity;
import com.melritra.zailuliang.activity.sharefree.ShareFreeMainActivity;
import com.melritra.zailuliang.activity.sharefree.ShareFreeMyActivity;
import com.melritra.zailuliang.activity.supervip.MySuperVipActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInTypeActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayNewSalesWebActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwaySetMealActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayWebViewActivity;
import com.melritra.zailuliang.activity.vote.VoteMainActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageMainActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageSpecificActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublicMappingEntity;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.data.find.RecommendProdEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.helper.HttpHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.Param;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.home.AppServiceEntity;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state and every member is static, so callers use it as a utility; the only
 * mutable field is the shared progress dialog used by the dynamic-detail fetch.
 */
public class MappingUtils {

	/**
	 * Progress dialog shown while a merchant dynamic detail loads. goDyDetail dismisses any
	 * still-visible dialog before replacing it, so two quick calls never leave two dialogs up. The
	 * response handler dismisses it and sets it to null once results arrive.
	 */
	private static ProgressCustomDialog mDydialog;

	/**
	 * Flattens a recommended-product entity into jumpToBrower's arguments. The entity name becomes
	 * the title and mapping.id is passed as both detail id and url. prod_count, from and otype are
	 * fixed at 0 and atype is null. Nothing is returned, so the custom-back flag from jumpToBrower
	 * is dropped. The parent id array is already an int[] and is passed through unchanged,
	 * including null.
	 */
	public static void mappingJumByAdShow(Context context, RecommendProdEntity entity) {
		// Without a mapping there is no type to route on, so the click is silently ignored and no
		// ad click is reported.
		if (entity == null || entity.mapping == null) return;
		int type = -1;
		int parent_id[] = null;
		type = entity.mapping.type;
		parent_id = entity.mapping.parent_id;
		// The int type is turned into the string form jumpToBrower compares against; for example
		// type 12 becomes "12" and reaches the takeaway branch.
		jumpToBrower(context, entity.name, String.valueOf(type), entity.mapping.id, 0, entity.mapping.id, entity.mapping.alert, 0, entity.mapping.ad_id, entity.mapping.ad_type, 0, entity.mapping.wx_applets, entity.mapping.wx_appage, null, entity.mapping.list_type, parent_id);
	}

	/**
	 * Shortcut variant that forwards the mapping's own from and otype values, unlike the service
	 * and ad variants which pass 0. It returns jumpToBrower's flag, which is true only for a forum
	 * mapping with no detail id and no parent ids. A null mapping returns false.
	 */
	public static boolean mappingJumpByShortCart(Context context, String title, AppShortcutEntity.Mapping mapping) {
		if (mapping == null) return false;
		int parent_id[] = null;
		String type = mapping.getType();
		// Copies the boxed parent id list into an int array, for example [3, 12] becomes {3, 12}.
		// A null or empty list leaves parent_id null, so jumpToBrower treats "no list" and "empty
		// list" the same way.
		if (mapping.getParent_id() != null && mapping.getParent_id().size() > 0) {
			parent_id = new int[mapping.getParent_id().size()];
			for (int i = 0; i < mapping.getParent_id().size(); i++) {
				parent_id[i] = mapping.getParent_id().get(i);
			}
		}
		// The same id is passed as detailId and url, so branches keyed on url (35, 58, 79, 1000)
		// see the mapping id.
		return jumpToBrower(context, title, type, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), mapping.getFrom(), mapping.getAd_id(), mapping.getAd_type(), mapping.getOtype(), mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, parent_id);
	}

	/**
	 * Service-entry variant: identical conversion to the shortcut variant, but from and otype are
	 * 0. In branches that test from == 1, intents therefore get CLEAR_TOP as well as NEW_TASK, and
	 * the result flag is discarded.
	 */
	public static void mappingJumpByOS(Context context, String title, AppServiceEntity.Mapping mapping) {
		if (mapping == null) return;
		int parent_id[] = null;
		String type = mapping.getType();
		if (mapping.getParent_id() != null && mapping.getParent_id().size() > 0) {
			parent_id = new int[mapping.getParent_id().size()];
			for (int i = 0; i < mapping.getParent_id().size(); i++) {
				parent_id[i] = mapping.getParent_id().get(i);
			}
		}
		jumpToBrower(context, title, type, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, parent_id);
	}

	/**
	 * Forum variant: alert, from and otype are all 0, and the parent id list is read once into a
	 * local before conversion rather than re-fetched on each loop step.
	 */
	public static void mappingForumJump(Context context, String title, PublicMappingEntity mapping) {
		if (mapping == null) return;
		int parent_id[] = null;
		String type = mapping.getType();
		List<Integer> data = mapping.getParent_id();
		if (data != null && data.size() > 0) {
			parent_id = new int[data.size()];
			for (int i = 0; i < data.size(); i++) {
				parent_id[i] = data.get(i);
			}
		}
		jumpToBrower(context, title, type, mapping.getId(), mapping.getProd_count(), mapping.getId(), 0, 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, parent_id);
	}

	/**
	 * Advertisement variant that returns jumpToBrower's flag so the caller can tell when the forum
	 * index was opened. Alert comes from the mapping and from is fixed at 0.
	 */
	public static boolean mappingJumpByAd(Context context, String title, AppAdvEntity.Mapping mapping) {
		if (mapping == null) return false;
		int parent_id[] = null;
		String type = mapping.getType();
		if (mapping.getParent_id() != null && mapping.getParent_id().size() > 0) {
			parent_id = new int[mapping.getParent_id().size()];
			for (int i = 0; i < mapping.getParent_id().size(); i++) {
				parent_id[i] = mapping.getParent_id().get(i);
			}
		}
		return jumpToBrower(context, title, type, mapping.getId(), mapping.getProd_count(), mapping.getId(), mapping.getAlert(), 0, mapping.getAd_id(), mapping.getAd_type(), 0, mapping.wx_applets, mapping.wx_appage, mapping.atype, mapping.list_type, parent_id);
	}

	/**
	 * Decides whether a mapping points at a single item rather than a list. "125" or "-1" count as
	 * item ids, while a blank id or exactly "0" do not. Type 21 tests "-1" before calling this,
	 * because this check alone would treat "-1" as an item id.
	 */
	private static boolean isDetailGo(String id) {
		return !StringUtils.isNullWithTrim(id) && !"0".equals(id);
	}


	/**
	 * 首页跳转
	 *
	 * @param title       点击位置 显示标题
	 * @return 是否需要自定义返回
	 */
	private static boolean jumpToBrower(final Context mContext, String title, String mappingType, String detailId, final int prod_count, final String url, int alert, final int from, String adId, String adType, int otype, final String wxApplets, String path, final String atype, final int listType, final int... parent_id) {
		// When both the configured WX app id and the mapping's mini-program name are non-blank and
		// the WX app is installed, the mini program is opened and the type code is never
		// consulted. If the app is not installed, routing falls through to the type branches
		// below.
		OLog.e("wxid:" + ShareUtils.getWxappId() + "wxApplets:" + wxApplets);
		if (!StringUtils.isNullWithTrim(ShareUtils.getWxappId()) && !StringUtils.isNullWithTrim(wxApplets)) {
			// A fresh API instance is created per click from the app id; nothing is cached across
			// calls.
			IWXAPI api = WXAPIFactory.createWXAPI(mContext, ShareUtils.getWxappId());
			// 判断是否安装微信
			if (api.isWXAppInstalled()) {
				WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
				// The mini-program name goes in userName; the page path is only set when
				// non-blank, so a blank path leaves the request's default page.
				req.userName = wxApplets;
				if (!StringUtils.isNullWithTrim(path)) {
					req.path = path;
				}
				//正式版
				req.miniprogramType = 0;
				//拉起
				api.sendReq(req);
				// The mini-program path returns here, so it must report the ad click itself; the
				// shared adclick call at the end of the method is never reached from this path.
				adclick(mContext, adId, adType);
				return false;
			}
		}
		// An empty type or "0" means the mapping has no destination, so nothing is launched and no
		// ad click is sent.
		if (StringUtils.isEmpty(mappingType) || "0".equals(mappingType)) {
			return false;
		}
		// parentId and subId are only filled by types 8 and 64. A parent list of three or more ids
		// leaves both as empty strings, so those screens then receive "" for both extras.
		String parentId = "";
		String subId = "";
		// Shared intent for branches that set class and flags themselves. Type 25 reassigns this
		// variable, so it is not effectively final, which is why login callbacks build their own
		// intents and type 21 copies it into final locals before capturing it.
		Intent intent = new Intent();
		// Type 1, shop products. With an item id, the promote launcher is used whenever at least
		// one parent id exists, passing the first. Without one, exactly two parent ids open the
		// shop list, exactly one opens the common fragment screen with code 1008 and that id as
		// text (for example {5} gives "5"). Any other count, including three, opens the main
		// e-business screen.
		if (mappingType.equalsIgnoreCase("1")) {
			//店家商品跳转
			if (isDetailGo(detailId)) {
				if (parent_id != null && parent_id.length >= 1) {
					EBussinessProdDetailsActivity.launcherPromote(mContext, String.valueOf(detailId), parent_id[0]);
				} else {
					EBussinessProdDetailsActivity.launcher(mContext, String.valueOf(detailId));
				}
			} else {
				if (parent_id != null && parent_id.length == 2) {
					EbussinessShopListActivity.launchActivity(mContext, parent_id[0], parent_id[1]);
				} else if (parent_id != null && parent_id.length == 1) {
					EbussinessCommonFragmentActivity.launcher(mContext, 1008, "" + parent_id[0]);
				} else {
					EBussinessMainActivity.launcher(mContext);
				}
			}
		} else if (mappingType.equalsIgnoreCase("2")) {
			//商家跳转
			if (isDetailGo(detailId)) {
				// Type 2, merchants: an item id opens the common fragment screen with code 1001
				// and the id as text.
				EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(detailId));
			} else if (parent_id == null || parent_id.length == 0) {
				EBussinessMainActivity.launcher(mContext);
			} else {
				if (parent_id != null && parent_id.length > 0) {
					// Only reached with at least one parent id; a missing second id becomes 0, so
					// {7} opens the merchant list with (7, 0), no title and false.
					EbussinessMerchantListActivity.launcher(mContext, parent_id.length >= 1 ? parent_id[0] : 0, parent_id.length >= 2 ? parent_id[1] : 0, null, false);
				}
			}
		} else if (mappingType.equalsIgnoreCase("3")) {
			//黄页跳转
			if (from == 1) {
				// from == 1 gives NEW_TASK alone; any other value gives CLEAR_TOP. NEW_TASK is
				// then added in both cases because a plain Context (not an Activity) cannot start
				// an activity without it, so from 0 yields CLEAR_TOP plus NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Type 3, yellow pages. Without an item id, only the first parent id matters: 0 opens
			// the main yellow-page screen, any other value opens the category screen with that id
			// as text under "intent.parentId". An item id opens the detail screen under
			// "intent.detailId".
			if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				if (StringUtils.isNullWithTrim(String.valueOf(parent_id[0])) || parent_id[0] == 0) {
					intent.setClass(mContext, YellowPageMainActivity.class);
				} else {
					intent.setClass(mContext, YellowPageSpecificActivity.class);
					intent.putExtra("intent.parentId", String.valueOf(parent_id[0]));
				}
			} else if (!isDetailGo(detailId)) {
				intent.setClass(mContext, YellowPageMainActivity.class);
			} else {
				intent.setClass(mContext, YellowPageDetailActivity.class);
				intent.putExtra("intent.detailId", String.valueOf(detailId));
			}
			mContext.startActivity(intent);
		} else if (mappingType.equalsIgnoreCase("4")) {
			//新闻跳转
			if (from == 1) {
				// Same flag rule as the other branches: from 1 gives NEW_TASK only, otherwise
				// CLEAR_TOP, with NEW_TASK always added afterwards.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Type 4, news. Without an item id, a non-empty parent list passes its first id to the
			// news screen and an absent list opens it with no extra.
			if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				intent.setClass(mContext, NewsBaseActivity.class);
				intent.putExtra("intent.parentId", String.valueOf(parent_id[0]));
				mContext.startActivity(intent);
			} else if (!isDetailGo(detailId)) {
				intent.setClass(mContext, NewsBaseActivity.class);
				mContext.startActivity(intent);
			} else {
				// With an item id and at least three parent ids, parent_id[2] picks the screen (2
				// opens the photo atlas, anything else the article) and is passed before
				// parent_id[1]. For example {x, 9, 2} calls the atlas launcher with (2, 9, id,
				// from).
				if (parent_id != null && parent_id.length >= 3) {
					if (parent_id[2] == 2) {
						NewsAtlasPhotoActivity.laucnher(mContext, parent_id[2], parent_id[1], String.valueOf(detailId), from);
					} else {
						NewsDetailsActivity.laucnher(mContext, parent_id[2], parent_id[1], String.valueOf(detailId), from);
					}
				} else {
					// Fewer than three parent ids leaves the two leading values unknown, so both
					// are sent as -2 with the item id.
					NewsDetailsActivity.laucnher(mContext, -2, -2, String.valueOf(detailId), from);
				}
			}
		} else if (mappingType.equalsIgnoreCase("5")) {
			//论坛帖子跳转
			if (isDetailGo(detailId)) {
				// Type 5, forum posts. The home result's bbsTemplate selects the screen: 0 uses
				// the first forum detail screen, and any other value or a missing home result or
				// about block uses the Forum2 screen.
				HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
				if (bean != null && bean.getAbout() != null && bean.getAbout().bbsTemplate == 0) {
					intent.setClass(mContext, ForumDetailActivity.class);
				} else {
					intent.setClass(mContext, Forum2DetailActivity.class);
				}
				intent.putExtra("intent.detailId", String.valueOf(detailId));
				if (from == 1) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				// Returns before the shared tail, so opening a forum post reports no ad click.
				return false;
			} else if (isDetailGo(detailId) || parent_id == null || parent_id.length <= 0) {
				// Reached with no item id and no parent ids. This path opens the forum index with
				// the click title, reports the ad click and is the only one in the method that
				// returns true.
				ForumMappingJumpIndexActivity.launcher(mContext, title);
				adclick(mContext, adId, adType);
				return true;
			} else {
				// Looks up the category whose id equals the first parent id. For example, with
				// parent {12} and loaded categories with ids 3 and 12, the second one is used.
				int type_id = parent_id[0];
				AppForumCategoryEntity categoryEntity = null;
				// The home result is read twice here; a missing home result or category list leads
				// to the synthetic-entity path below.
				List<AppForumCategoryEntity> datas = BaseApplication.getInstance().getHomeResult() == null ? null : BaseApplication.getInstance().getHomeResult().getmForumCategory();
				if (datas != null && datas.size() > 0) {
					for (AppForumCategoryEntity entity : datas) {
						if (entity.getId() == type_id) {
							categoryEntity = entity;
							break;
						}
					}
				} else {
					// With no loaded category list, an entity holding only the id is built so the
					// post list can still open. A loaded list with no matching id leaves the
					// entity null and shows the no-data toast instead.
					categoryEntity = new AppForumCategoryEntity();
					categoryEntity.setId(type_id);
				}
				if (categoryEntity != null) {
					HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
					// The template choice needs the about block; without it nothing opens and
					// false is returned without an ad click.
					if (bean == null || bean.getAbout() == null) {
						return false;
					}
					if (bean != null && bean.getAbout().bbsTemplate == 0) {
						intent.setClass(mContext, ForumPostMainActivity.class);
					} else {
						intent.setClass(mContext, Forum2PostMainActivity.class);
					}
					Bundle bundle = new Bundle();
					// The category travels serialised under "post_introduce", the same key
					// forumHost uses when opening the moderator's board.
					bundle.putSerializable("post_introduce", categoryEntity);
					if (from == 1) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				} else {
					ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
				}
				// Every type-5 path that gets here returns false without an ad click, whether it
				// launched the post list or showed the toast.
				return false;
			}
		} else if (mappingType.equalsIgnoreCase("6")) {//积分商城
			// Type 6, points mall. An item id opens product details under the bundle key
			// "detailId". A parent list opens the mall with showtype 0 and the whole int array
			// under "intent.parentId". Otherwise the mall gets the array {0}.
			if (from == 1) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (isDetailGo(detailId)) {
				Bundle bundle = new Bundle();
				bundle.putString("detailId", String.valueOf(detailId));
				intent.setClass(mContext, ProductDetailsActivity.class);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				intent.setClass(mContext, IntegralShoppingMallActivity.class);
				intent.putExtra("intent.showtype", 0);
				// The entire parent array is passed, not only its first element, so the mall sees
				// every level the server sent.
				intent.putExtra("intent.parentId", parent_id);
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setClass(mContext, IntegralShoppingMallActivity.class);
				// Only this fallback reaches the shared ad-click tail; the two branches above
				// return early.
				intent.putExtra("intent.parentId", new int[]{0});
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("7")) {//房屋
			// Type 7, houses: an item id opens the public detail screen with category 2.
			if (isDetailGo(detailId)) {
				if (from == 1) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				// The detail launcher builds its own intent; the flags set on the shared intent
				// just above are not passed to it.
				InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 2);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				// With or without parent ids the same house screen opens with "type" 2; the only
				// difference is that this branch returns early and skips the ad click, while the
				// fallback reports it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 2);
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 2);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("8")) {
			// Type 8, second-hand goods: an item id opens the public detail screen with category
			// 7.
			if (from == 1) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (isDetailGo(detailId)) {
				InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 7);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				// One parent id fills only parentId, and two fill parentId and subId; for example
				// {4, 9} sends "4" and "9" as string extras to the category screen.
				if (parent_id.length == 1) {
					parentId = parent_id[0] + "";
				} else if (parent_id.length == 2) {
					parentId = parent_id[0] + "";
					subId = parent_id[1] + "";
				}
				intent.putExtra("parent_id", parentId);
				intent.putExtra("sub_id", subId);
				intent.setClass(mContext, SecondHandSpecificActivity.class);
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setClass(mContext, SecondHandMainActivity.class);
				mContext.startActivity(intent);
				return false;
			}
		} else if (mappingType.equalsIgnoreCase("9")) {//红包
			// Type 9 requires a logged-in user; the launch runs inside onLogin with intent flags
			// rebuilt from from by setFromIntent.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// A new intent is built here because the shared intent cannot be captured by
					// the callback.
					Intent intent = setFromIntent(from);
					intent.setClass(mContext, RedPacketMainActivity.class);
					mContext.startActivity(intent);
				}
			});

		} else if (mappingType.equalsIgnoreCase("10")) {//一元购
			// Type 10 needs no login: an item id opens the item screen with it under "id",
			// otherwise the main list opens, both with flags from setFromIntent.
			Intent intent1 = setFromIntent(from);
			if (isDetailGo(detailId)) {
				intent1.setClass(mContext, OneShoppingDetailActivity.class);
				intent1.putExtra("id", String.valueOf(detailId));
				mContext.startActivity(intent1);
			} else {
				intent1.setClass(mContext, OneShoppingMainActivity.class);
				mContext.startActivity(intent1);
			}
		} else if (mappingType.equalsIgnoreCase("11")) {//中奖记录
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 11 only opens the winner record when the callback delivers a login,
					// passing that user's id.
					if (login != null) {
						OneShoppingMyWinnerRecordActivity.launcher(mContext, login.id);
					}
				}
			});

		} else if (mappingType.equalsIgnoreCase("12")) {//外卖
			// Type 12, takeaway. An item id builds a shop bean holding only the id and prod_count
			// and opens the shop through IntentUtils with from.
			if (from == 1) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (isDetailGo(detailId)) {
				TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
				takeAwayOutShopBean.id = detailId;
				takeAwayOutShopBean.prod_count = prod_count;
				IntentUtils.showTakeawayActivity(mContext, takeAwayOutShopBean, takeAwayOutShopBean.prod_count, from);
			} else if (parent_id != null && parent_id.length == 1) {
				// Exactly one parent id opens the takeaway category screen with that id as an int
				// under "TAKEAWAY_TYPE_ID"; any other count opens the takeaway home.
				intent.setClass(mContext, TakeAwayInTypeActivity.class);
				intent.putExtra("TAKEAWAY_TYPE_ID", parent_id[0]);
				mContext.startActivity(intent);
			} else {
				TakeAwayMainActivity.launcher(mContext);
			}
		} else if (mappingType.equalsIgnoreCase("13")) {//体育
			// Type 13, sports posts: an item id goes to IntentUtils.toForumDetail with a trailing
			// 0.
			if (from == 1) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (isDetailGo(detailId)) {
				IntentUtils.toForumDetail(mContext, String.valueOf(detailId), 0);
			} else {
				// Without an item id, bbsTemplate picks the sports list the same way type 5 does,
				// and the first parent id, when present, is sent as the int "KEY_TAGID".
				HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
				if (bean != null && bean.getAbout() != null && bean.getAbout().bbsTemplate == 0) {
					intent.setClass(mContext, ForumSportActivity.class);
				} else {
					intent.setClass(mContext, Forum2SportActivity.class);
				}
				if (parent_id != null && parent_id.length > 0) {
					intent.putExtra("KEY_TAGID", parent_id[0]);
				}
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("14")) {//个人中心订单详情
			// Type 14, order details, behind login. The order kind comes from the second parent
			// id.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					if (isDetailGo(detailId)) {
						if (parent_id != null && parent_id.length > 1) {
							// parent_id[1] of 4 opens order details with mode 0 and 5 with mode 3,
							// while any other value opens the e-business order screen with that
							// value. For example {1, 5} gives mode 3.
							int type = parent_id[1];
							if (type == 4) {
								OrderListDetailsActivity.launcher(mContext, detailId + "", login.id, 0);
							} else if (type == 5) {
								OrderListDetailsActivity.launcher(mContext, detailId + "", login.id, 3);
							} else {
								EbussinessOrderDetailsActivity.launchActivity(mContext, detailId, type);
							}
						} else {
							// Fewer than two parent ids default to mode 0.
							OrderListDetailsActivity.launcher(mContext, detailId + "", login.id, 0);
						}
					} else {
						// Without an item id, the order list tab is the first parent id, or 0 when
						// there is none.
						int type = 0;
						if (parent_id != null && parent_id.length > 0) {
							type = parent_id[0];
						}
						EBussinessOrderListActivity.launcher(mContext, type);
					}
				}
			});

		} else if (mappingType.equalsIgnoreCase("15")) {//个人中心外卖详情
			// Type 15, takeaway orders behind login: an item id opens that order for the logged-in
			// user; otherwise the order list opens under the "out" tag with the first parent id as
			// tab (default 0).
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					if (isDetailGo(detailId)) {
						TakeAwayOrderDetailsActivity.launcher(mContext, detailId + "", login.id);
					} else {
						int type = 0;
						if (parent_id != null && parent_id.length > 0) {
							type = parent_id[0];
						}
						OrderListActivity.lanuchActivity(mContext, type, "out", from);
					}
				}
			});

		} else if (mappingType.equalsIgnoreCase("16")) {//个人中心我的帖子
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 16, behind login: the first parent id selects the list tab, and -1 is
					// passed when there is none.
					if (parent_id != null && parent_id.length > 0) {
						ForumMyPostActivity.launcher(mContext, parent_id[0], from);
					} else {
						ForumMyPostActivity.launcher(mContext, -1, from);
					}
				}
			});

		} else if (mappingType.equalsIgnoreCase("17")) {//个人中心我的投票
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Types 17 and 18 follow the same tab rule with -1 as default; the launcher
					// receives from directly, and the intent returned by setFromIntent is not
					// used.
					setFromIntent(from);
					if (parent_id != null && parent_id.length > 0) {
						ForumMyVoteActivity.launcher(mContext, parent_id[0], from);
					} else {
						ForumMyVoteActivity.launcher(mContext, -1, from);
					}
				}
			});

		} else if (mappingType.equalsIgnoreCase("18")) {//个人中心我发表的体育
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					setFromIntent(from);
					if (parent_id != null && parent_id.length > 0) {
						ForumMySportActivity.launcher(mContext, parent_id[0], from);
					} else {
						ForumMySportActivity.launcher(mContext, -1, from);
					}
				}
			});

		} else if (mappingType.equalsIgnoreCase("19")) {//拼购
			// Type 19 hands from to IntentUtils, which picks flags itself.
			IntentUtils.showActivity(mContext, GroupBuyingActivity.class, from);
		} else if (mappingType.equalsIgnoreCase("20")) {//限时商品
			if (from == 1) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Type 20, timed goods: an item id opens the same product-details screen and
			// "detailId" key as type 6; otherwise the timed goods list opens.
			if (isDetailGo(detailId)) {
				Bundle bundle = new Bundle();
				bundle.putString("detailId", String.valueOf(detailId));
				intent.setClass(mContext, ProductDetailsActivity.class);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			} else {
				intent.setClass(mContext, LimittimeGoodsActivity.class);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("21")) {//优惠券
			if (from == 1) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			//个人中心我的优惠券
			if ("-1".equals(detailId)) {
				// Type 21, coupons. The id "-1" opens the user's own coupons and is checked first,
				// because isDetailGo would otherwise treat it as a coupon id.
				intent.setClass(mContext, MineCouponActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else if (isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				// With a coupon id and a parent list, the first parent id picks receive (3) or buy
				// (4); any other value opens nothing, though the ad click is still reported.
				Bundle bundle = new Bundle();
				if (parent_id[0] == 3) {//领取优惠券
					intent.setClass(mContext, CouponDetailsReceiveActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					bundle.putString("couponId", String.valueOf(detailId));
					intent.putExtras(bundle);
					// Copied into a final local so the login callback can capture the prepared
					// intent, including its class, flags and couponId extra.
					final Intent receiveIntent = intent;
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(LoginBean login) {
							mContext.startActivity(receiveIntent);
						}
					});
				} else if (parent_id[0] == 4) {//购买优惠券
					intent.setClass(mContext, CouponDetailsBuyActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					bundle.putString("couponId", String.valueOf(detailId));
					intent.putExtras(bundle);
					final Intent buyIntent = intent;
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(LoginBean login) {
							mContext.startActivity(buyIntent);
						}
					});
				}
			} else {
				intent.setClass(mContext, CouponCenterActivity.class);
				// The coupon centre tab maps from listType: 1 gives 2, 2 gives 3, and any other
				// value, including 0, gives 1.
				int type_mark = 1;
				if (listType == 1) {
					type_mark = 2;
				} else if (listType == 2) {
					type_mark = 3;
				}
				intent.putExtra(CouponCenterActivity.TYPE, type_mark);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("22")) {//招聘列表
			if (from == 1) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Type 22, job listings. An item id opens the job under "id". A parent list passes its
			// first id as text under "KEY_TYPEID". Otherwise the list opens unfiltered. Only the
			// unfiltered path reaches the ad-click tail.
			if (isDetailGo(detailId)) {
				intent.setClass(mContext, RecruitdetailActivity.class);
				intent.putExtra("id", String.valueOf(detailId));
				mContext.startActivity(intent);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				intent.setClass(mContext, RecruitListActivity.class);
				intent.putExtra("KEY_TYPEID", String.valueOf(parent_id[0]));
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setClass(mContext, RecruitListActivity.class);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("24")) {//商家动态
			if (isDetailGo(detailId)) {
				// Type 24 with an item id does not open a screen directly; goDyDetail first
				// fetches the dynamic's URL and opens a web view when the reply arrives.
				goDyDetail(mContext, detailId, parent_id);
			} else {
				intent.setClass(mContext, MerchantsDynamicActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("25")) {//签到
			// Type 25 reads the stored user object under "APP_USER_KEY" instead of using the login
			// callback. A missing user sends the person to the login screen and a stored one opens
			// the sign-in page.
			LoginBean bean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (bean == null) {
				// Replaces the shared intent with a new one for the login screen, which is why
				// that variable is not effectively final.
				intent = new Intent(mContext, LoginActivity.class);
			} else {
				intent.setClass(mContext, WebViewActivity.class);
				// The sign-in page address is built from the public app id and the stored user's
				// id, and sharing is turned off for it.
				intent.putExtra("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, bean.id));
				intent.putExtra("shareflag", false);
				intent.putExtra("name", "签到");
			}
			mContext.startActivity(intent);
		} else if (mappingType.equalsIgnoreCase("26")) {//拼购秒杀
			// Types 26 and 27 build their own intents with NEW_TASK and ignore detail and parent
			// ids.
			Intent intent1 = new Intent(mContext, PanicbuyingProListActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent1);
		} else if (mappingType.equalsIgnoreCase("27")) {//新人商品
			Intent intent1 = new Intent(mContext, NewUserProductActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent1);
		} else if (mappingType.equalsIgnoreCase("28")) {//优选
			IntentUtils.showActivity(mContext, OptimizationIndexActivity.class);
		} else if (mappingType.equalsIgnoreCase("29")) {//跑腿-地图
			// Type 29: the item id "2" opens the map through its launcher with "-1"; every other
			// id, including blank, starts the map screen with no extras.
			if ("2".equals(detailId)){
				RunErrandsMainMapActivity.launcher(mContext,"-1");
			}else {
				intent.setClass(mContext, RunErrandsMainMapActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("30")) {//跑腿-订单
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 30 behind login: an item id opens that errand order for the user,
					// otherwise the user's errand order list opens with from.
					if (isDetailGo(detailId)) {
						RunErrandsNewOrderDetailsActivity.launcher(mContext, login.id, detailId + "");
					} else {
						RunErrandsNewMyOrdersActivity.launcher(mContext, login.id, from);
					}
				}
			});

		} else if (mappingType.equalsIgnoreCase("31")) {//我的积分
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 31: the page title is a fixed prefix joined with the label from
					// ConfigTypeUtils, and the points page opens without sharing.
					String title = "我的" + ConfigTypeUtils.getLabelJIfenType();
					mappingJumpTOWebWidthNoshare(mContext, WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID, login.id), title, from);
				}
			});
		} else if (mappingType.equalsIgnoreCase("32")) {//秘密花园
			// Type 32 behind login: an item id opens that entry, otherwise the garden index.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					if (isDetailGo(detailId)) {
						GardenMySecretDetailsActivity.launchSecretDetails(mContext, detailId);
					} else {
						IntentUtils.showActivity(mContext, GardenIndexActivity.class);
					}
				}
			});
		} else if (mappingType.equalsIgnoreCase("33")) {//我的主页
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					ForumMyHomePageActivity.launchActivity(mContext, login.id);
				}
			});
		} else if (mappingType.equalsIgnoreCase("34")) {//话题
			// Type 34: an item id opens the topic with a null second argument, otherwise the topic
			// jump screen with the click title.
			if (isDetailGo(detailId)) {
				ForumTopicDetailsActivity.launcher(mContext, String.valueOf(detailId), null);
			} else {
				ForumTopicJumpActivity.launcher(mContext, title);
			}
		} else if (mappingType.equalsIgnoreCase("35")) {
			// Type 35 tests url, which every caller fills with the mapping id, so a non-blank id
			// opens that master page and a blank one falls back to the jump screen with the title.
			if (!StringUtils.isNullWithTrim(url)) {
				ForumMasterActivity.launcher(mContext, url);
			} else {
				ForumMasterJumpActivity.launcher(mContext, title);
			}
		} else if (mappingType.equalsIgnoreCase("36")) {//游戏
			// Type 36 opens the games site with a title from string resources and sharing on.
			mappingJumpTOWeb(mContext, WebSiteUtils.getGameSite(), mContext.getString(R.string.new_my_city_games));
		} else if (mappingType.equalsIgnoreCase("37")) {//商家入驻
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					Bundle bundle = new Bundle();
					// Builds the merchant-entry address from the application's stored login bean
					// rather than the callback's login, using "0" as the user id when none is
					// stored.
					if (BaseApplication.getInstance().getLoginBean() != null) {
						bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, BaseApplication.getInstance().getLoginBean().id));
					} else {
						bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, "0"));
					}
					bundle.putString("name", mContext.getResources().getString(R.string.fragment_mine_store_enter_str));
					bundle.putBoolean("shareflag", true);
					IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
				}
			});
		} else if (mappingType.equalsIgnoreCase("38")) {//邀请有奖
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
				}
			});
		} else if (mappingType.equalsIgnoreCase("39")) {//个人中心订单
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 39 behind login: an item id opens order details with mode 1, otherwise
					// the order list under the "cm" tag with the first parent id as tab.
					if (isDetailGo(detailId)) {
						OrderListDetailsActivity.launcher(mContext, detailId + "", login.id, 1);
					} else {
						int type = 0;
						if (parent_id != null && parent_id.length > 0) {
							type = parent_id[0];
						}
						OrderListActivity.lanuchActivity(mContext, type, "cm", from);
					}
				}
			});
		} else if (mappingType.equalsIgnoreCase("40")) {//个人中心我的拼购
			// Type 40 mirrors type 39 but uses mode 2 and the "pin" tag.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					if (isDetailGo(detailId)) {
						OrderListDetailsActivity.launcher(mContext, detailId + "", login.id, 2);
					} else {
						int type = 0;
						if (parent_id != null && parent_id.length > 0) {
							type = parent_id[0];
						}
						OrderListActivity.lanuchActivity(mContext, type, "pin", from);
					}
				}
			});
		} else if (mappingType.equalsIgnoreCase("41")) {//阶梯团
			// Type 41: an item id opens the ladder-group product, otherwise the ladder-group home.
			if (isDetailGo(detailId)) {
				LadderGroupProdDetailsActivity.laucnher(mContext, detailId + "");
			} else {
				IntentUtils.showActivity(mContext, LadderGroupMainActivity.class);
			}
		} else if (mappingType.equalsIgnoreCase("42")) {//同城车主详情
			if (isDetailGo(detailId)) {
				// Type 42 builds a trip bean holding only the id so the detail screen can load the
				// rest.
				ShareCarTripListBean bean = new ShareCarTripListBean();
				bean.setId(String.valueOf(detailId));
				ShareCarTripDetailActivity.launcher(mContext, bean);
			} else {
				ShareCarMainActivity.launcher(mContext);
			}
		} else if (mappingType.equalsIgnoreCase("43")) {//人才招聘
			if (parent_id != null && parent_id.length > 0) {
				// Type 43, recruitment, branches on the first parent id. Value 0 opens job details
				// only when there is an item id. Value 1 opens received resumes and posts an event
				// with code 1052707. Value 2 opens recruitment with (1, false). Value 3 requires
				// login. Any other value opens nothing.
				switch (parent_id[0]) {
					case 0:
						if (isDetailGo(detailId)) {
							RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, detailId + "");
						}
						break;
					case 1:
						IntentUtils.showActivity(mContext, RecruitResumeReceivedActivity.class);
						// The event is posted after the start request for the resumes screen; its
						// first argument is null.
						EventBus.getDefault().post(new RecruitMethodEvent(null, 1052707));
						break;
					case 2:
						RecruitEnterpriseRecruitmentActivity.launchRecruitmentActivity(mContext, 1, false);
						break;
					// Only this sub-case is behind login; the others open without it.
					case 3:
						//公司招聘人才
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
							@Override
							public void onLogin(LoginBean login) {
								IntentUtils.showActivity(mContext, RecruitWantPeopleActivity.class);
							}
						});
						break;
				}
			} else if (!isDetailGo(detailId)) {
				//招聘首页
				IntentUtils.showActivity(mContext, RecruitMainActivity.class);
			}
		} else if (mappingType.equalsIgnoreCase("44")) {//个人中心-阶梯团详情
			// Type 44 behind login: an item id opens ladder-group order details with false,
			// otherwise the order list under the "lad" tag.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					if (isDetailGo(detailId)) {
						LadderGroupOrderDetailsActivity.launcher(mContext, detailId + "", false);
					} else {
						int type = 0;
						if (parent_id != null && parent_id.length > 0) {
							type = parent_id[0];
						}
						OrderListActivity.lanuchActivity(mContext, type, "lad", from);
					}
				}
			});
		} else if (mappingType.equalsIgnoreCase("45")) {//同城车主
			// Types 45 and 52 both open the driver info screen for the logged-in user's id.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					ShareCarDriverInfoActivity.launcher(mContext, login.id);
				}
			});
		} else if (mappingType.equalsIgnoreCase("46")) {
			// Types 46 and -1 both bring MainActivity forward with CLEAR_TOP and NEW_TASK and
			// differ only in the "go_home" value, 1012 versus 1011.
			Intent intent1 = new Intent(mContext, MainActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1.putExtra("go_home", 1012);
			mContext.startActivity(intent1);
		} else if (mappingType.equalsIgnoreCase("47")) {//设置
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// A new intent is built inside the callback with CLEAR_TOP and NEW_TASK, so
					// from has no effect here.
					Intent intent = new Intent(mContext, MineSelfSettingActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
		} else if (mappingType.equalsIgnoreCase("48")) {//版主申请
			// Types 48 and 84 share forumHost, which decides between the moderator's board and the
			// application flow.
			forumHost(mContext);
		} else if (mappingType.equalsIgnoreCase("49")) {//外卖卖场
			int type = 0;
			if (parent_id != null && parent_id.length > 0) {
				type = parent_id[0];
			}
			// Type 49: a first parent id of 9 opens the new-sales web screen, and any other value,
			// including the default 0, opens the takeaway web view. Both receive the type and item
			// id as text, for example "0" and the id when no parents are given.
			if (type == 9) {
				TakeAwayNewSalesWebActivity.launchTakeAwayNewSalesWebActivity(mContext, type + "", detailId + "");
			} else {
				TakeAwayWebViewActivity.launchTakeAwayWebViewAcitivty(mContext, type + "", detailId + "");
			}
		} else if (mappingType.equalsIgnoreCase("50")) {//共享 首页
			// Types 50 and 51 open the share-free home and the user's share-free page; only the
			// latter needs login.
			IntentUtils.showActivity(mContext, ShareFreeMainActivity.class);
		} else if (mappingType.equalsIgnoreCase("51")) {//共享 我的
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					IntentUtils.showActivity(mContext, ShareFreeMyActivity.class);
				}
			});
		} else if (mappingType.equalsIgnoreCase("52")) {
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					ShareCarDriverInfoActivity.launcher(mContext, login.id);
				}
			});
		} else if (mappingType.equalsIgnoreCase("53")) {//论坛最新好友
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 53 opens the friends screen with fixed arguments 0 and 1.
					ForumMyFriendActivity.launcher(mContext, 0, 1);
				}
			});
		} else if (mappingType.equalsIgnoreCase("54")) {//简历详情、我收到的简历
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 54 behind login: an item id opens that resume with null and true,
					// otherwise the received-resume list.
					if (isDetailGo(detailId)) {
						RecruitPersonHuntingInfoActivity.launchHuntingActivity(mContext, detailId + "", null, true);
					} else {
						IntentUtils.showActivity(mContext, RecruitResumeReceivedActivity.class);
					}
				}
			});
		} else if (mappingType.equalsIgnoreCase("55")) {//邀请
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 55 opens the invite screen with "-1" rather than the item id.
					InviteAwardsActivity.launcher(mContext, "-1");
				}
			});
		} else if (mappingType.equalsIgnoreCase("56")) {
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Types 56 and 57 open the user's post list with tabs 1 and 2 respectively.
					ForumMyPostActivity.launcher(mContext, 1);
				}
			});

		} else if (mappingType.equalsIgnoreCase("57")) {
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					ForumMyPostActivity.launcher(mContext, 2);
				}
			});

		} else if (mappingType.equalsIgnoreCase("58")) {
			// Type 58 opens url, which is the mapping id, as a shareable web page with an empty
			// title; a blank value opens nothing but the ad click is still sent.
			if (!StringUtils.isNullWithTrim(url)) {
				mappingJumpTOWeb(mContext, url, "", from);
			}
		} else if (mappingType.equalsIgnoreCase("59")) {
			// Type 59 passes the item id straight through with no isDetailGo check, so "0" or
			// blank reach the details screen as they are.
			RecruitRecruitDetailsActivity.launchRecruitDetailsActivity(mContext, detailId);
		} else if (mappingType.equalsIgnoreCase("60")) {//评论
			// Type 60 needs an item id and at least three parent ids. A first parent id of 0 opens
			// news details, anything else opens the discussion, both fed parent_id[2] then
			// parent_id[1]. Shorter lists open nothing.
			if (isDetailGo(detailId) && parent_id != null && parent_id.length > 2) {
				if (parent_id[0] == 0) {
					NewsDetailsActivity.laucnher(mContext, parent_id[2], parent_id[1], String.valueOf(detailId), from);
				} else {
					NewsDiscussDetailsActivity.laucnher(mContext, parent_id[2], parent_id[1], String.valueOf(detailId));
				}
			}
		} else if (mappingType.equalsIgnoreCase("63")) {//套餐详情
			// Type 63 passes the item id as text with no check.
			TakeAwaySetMealActivity.launchTakeAwaySetMealWebActivity(mContext, detailId + "");
		} else if (mappingType.equalsIgnoreCase("64")) {//汽车 二手
			// Type 64, cars, follows type 8's pattern: item ids use detail category 5, and one or
			// two parent ids fill parentId and subId for the classification screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (isDetailGo(detailId)) {
				InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 5);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				if (parent_id.length == 1) {
					parentId = parent_id[0] + "";
				} else if (parent_id.length == 2) {
					parentId = parent_id[0] + "";
					subId = parent_id[1] + "";
				}
				intent.putExtra("parent_id", parentId);
				intent.putExtra("sub_id", subId);
				intent.setClass(mContext, CarSpecificClassificationActivity.class);
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setClass(mContext, CarSpecificMainActivity.class);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("65")) {//本地信息
			// Types 65, 66, 69 and 70 share one pattern. An item id opens the public detail screen
			// with categories 3, 6, 8 and 9 respectively. Otherwise the house screen opens with
			// the same number under "type", returning early only when parent ids exist.
			if (isDetailGo(detailId)) {
				if (from == 1) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 3);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 3);
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 3);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("66")) {//房屋 我要卖房
			if (isDetailGo(detailId)) {
				if (from == 1) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 6);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 6);
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 6);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("67")) {//本地信息首页
			IntentUtils.showActivity(mContext, InformationMainActivity.class);
		} else if (mappingType.equalsIgnoreCase("68")) {//个人中心 我的收藏 本地信息收藏
			// A missing or empty parent id list reads as 0, which opens nothing. Values 2, 3, 6, 8
			// and 9 all open the house collection, and unknown values open nothing.
			int paramz = parent_id != null && parent_id.length > 0 ? parent_id[0] : 0;
			switch (paramz) {
				case 1:
					ShareCarCollectionActivity.launchActivity(mContext, detailId + "", paramz + "");
					break;
				case 2:
				case 3:
				case 6:
					HouseCollectionActivity.launchActivity(mContext, detailId + "", paramz + "");
					break;
				case 4:
					RecruitCollectionActivity.launchActivity(mContext, detailId + "", paramz + "");
					break;
				case 5:
					CarCollectiionActivity.launchActivity(mContext, detailId + "", paramz + "");
					break;
				case 7:
					SecondCollectionActivity.launchActivity(mContext, detailId + "", paramz + "");
					break;
				case 8:
					HouseCollectionActivity.launchActivity(mContext, detailId + "", paramz + "");
					break;
				case 9:
					HouseCollectionActivity.launchActivity(mContext, detailId + "", paramz + "");
					break;
				default:
					break;
			}
		} else if (mappingType.equalsIgnoreCase("69")) {//房屋 我要求租
			if (isDetailGo(detailId)) {
				if (from == 1) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 8);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 8);
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 8);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("70")) {//其它
			if (isDetailGo(detailId)) {
				if (from == 1) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				InformationPublicDetailActivity.launchActivity(mContext, detailId + "", 9);
				return false;
			} else if (!isDetailGo(detailId) && parent_id != null && parent_id.length > 0) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 9);
				mContext.startActivity(intent);
				return false;
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(mContext, InformationHouseMainActivity.class);
				intent.putExtra("type", 9);
				mContext.startActivity(intent);
			}
		} else if (mappingType.equalsIgnoreCase("71")) {//电池
			// Type 71, batteries: task details need both an item id and a parent list and go
			// through login with the first parent id. Missing either opens the battery home.
			if (!isDetailGo(detailId) || parent_id == null || parent_id.length <= 0) {
				BatteryMainActivity.start(mContext);
			} else {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean login) {
						BatteryTaskDetailsActivity.launch(mContext, detailId, parent_id[0]);
					}
				});
			}
		} else if (mappingType.equalsIgnoreCase("72")) {//本地信息跳转发布信息页
			// Type 72 opens the information release screen without login or ids.
			InformationReleaseActivity.launcher(mContext);
		} else if (mappingType.equalsIgnoreCase("73")) {//企业大全
			int type_id = 0;
			int sub_id = 0;
			// The array is indexed without length checks and any exception keeps what was already
			// set. For example {6} sets type_id 6, then index 1 throws and sub_id stays 0, while
			// an empty array leaves both at 0.
			try {
				if (parent_id != null) {
					type_id = parent_id[0];//一级栏目分类ID
					sub_id = parent_id[1];//二级栏目分类ID
				}
			} catch (Exception e) {
				// 分类ID不全时保持默认值
			}
			// With an item id, the shop list also receives it as text. Without one, the parent
			// count chooses the screen as in type 1: two opens the shop list, one opens code 1008,
			// and any other count opens the main screen.
			if (isDetailGo(detailId)) {
				EbussinessShopListActivity.launchActivity(mContext, type_id, sub_id, detailId + "");
			} else if (parent_id != null && parent_id.length == 2) {
				EbussinessShopListActivity.launchActivity(mContext, type_id, sub_id);
			} else if (parent_id != null && parent_id.length == 1) {
				EbussinessCommonFragmentActivity.launcher(mContext, 1008, "" + type_id);
			} else {
				EBussinessMainActivity.launcher(mContext);
			}
		} else if (mappingType.equalsIgnoreCase("74")) {//快速购
			String shopid = detailId + "";
			// Type 74 chooses by atype. "0" opens the main screen, "1" and "2" open subs screens 1
			// and 2, and "3", "4" and "5" open codes 1009, 1006 and 1005. A blank or unknown atype
			// falls back to subs screen 1, always with the item id as the shop id.
			if (!StringUtils.isNullWithTrim(atype)) {
				if ("0".equals(atype)) {
					EBussinessMainActivity.launcher(mContext);
				} else if ("1".equals(atype)) {
					EbussinessCommonFragmentActivity.launcherSubs(mContext, 1, shopid);
				} else if ("2".equals(atype)) {
					EbussinessCommonFragmentActivity.launcherSubs(mContext, 2, shopid);
				} else if ("3".equals(atype)) {
					EbussinessCommonFragmentActivity.launcher(mContext, 1009, shopid);
				} else if ("4".equals(atype)) {
					EbussinessCommonFragmentActivity.launcher(mContext, 1006, shopid);
				} else if ("5".equals(atype)) {
					EbussinessCommonFragmentActivity.launcher(mContext, 1005, shopid);
				} else {
					EbussinessCommonFragmentActivity.launcherSubs(mContext, 1, shopid);
				}
			} else {
				EbussinessCommonFragmentActivity.launcherSubs(mContext, 1, shopid);
			}
		} else if (mappingType.equalsIgnoreCase("75")) {//快速购商家
			// Types 75 to 77 pass the item id as text with fixed modes: subs screen 2, then
			// activity products modes 1 and 2.
			EbussinessCommonFragmentActivity.launcherSubs(mContext, 2, detailId + "");
		} else if (mappingType.equalsIgnoreCase("76")) {//快速购商家优惠
			EbussinessActivityProdListActivity.launchActivity(mContext, detailId + "", 1);
		} else if (mappingType.equalsIgnoreCase("77")) {//快速购外卖优惠
			EbussinessActivityProdListActivity.launchActivity(mContext, detailId + "", 2);
		} else if (mappingType.equalsIgnoreCase("78")) {//充值中心提醒设置
			int index = 1;
			// The reminder tab defaults to 1; a null array keeps it, and an empty array throws at
			// index 0 and also keeps 1.
			try {
				if (parent_id != null) {
					index = parent_id[0];
				}
			} catch (Exception e) {
				// 无分类时保持默认值
			}
			EBussinessRemindActivity.laucnher(mContext, index, detailId + "");
		} else if (mappingType.equalsIgnoreCase("79")) {//商家入驻视频缴费

			// Type 79 opens video payment for the url with null and 0L only when url is non-blank.
			if (!StringUtils.isNullWithTrim(url)) {
				ForumVideoPayActivity.launcher(mContext, url, null, 0L);
			}
		} else if (mappingType.equalsIgnoreCase("80")) {//天天秒杀
			OLog.e("===============launcher==e==============");
			// Types 80, 81 and 91 open the common fragment screen with codes 1005, 1006 and 1009
			// and no id.
			EbussinessCommonFragmentActivity.launcher(mContext, 1005);
		} else if (mappingType.equalsIgnoreCase("81")) {
			OLog.e("===============launcher==f==============");
			EbussinessCommonFragmentActivity.launcher(mContext, 1006);

		} else if (mappingType.equalsIgnoreCase("82")) {//商品推荐
			// Type 82: an item id opens that recommendation, otherwise the recommendation list.
			if (isDetailGo(detailId)) {
				EbussinessProRecommendDetailActivity.launcher(mContext, detailId + "");
			} else {
				EbussinessProRecommendListActivity.launcher(mContext);
			}
		} else if (mappingType.equalsIgnoreCase("83")) {//会员商家
			// Uses the same index-with-fallback pattern as type 73; the merchant list also
			// receives the click title and false.
			int type_id = 0;
			int sub_id = 0;
			try {
				if (parent_id != null) {
					type_id = parent_id[0];//一级栏目分类ID
					sub_id = parent_id[1];//二级栏目分类ID
				}
			} catch (Exception e) {
				// 分类ID不全时保持默认值
			}
			EbussinessMerchantListActivity.launcher(mContext, type_id, sub_id, title, false);
		} else if (mappingType.equalsIgnoreCase("84")) {//版主申请
			forumHost(mContext);
		} else if (mappingType.equalsIgnoreCase("85")) {//投票
			// Types 85 to 88 open their screens with no ids; only type 86 receives the click
			// title.
			VoteMainActivity.launcher(mContext);
		} else if (mappingType.equalsIgnoreCase("86")) {//淘宝返利
			TaoBaoHomeActivity.start(mContext, title);
		} else if (mappingType.equalsIgnoreCase("87")) {//拼多多
			PddHomeActivity.start(mContext);
		} else if (mappingType.equalsIgnoreCase("88")) {//会员专区
			IntentUtils.showVipActivity(mContext);
		} else if (mappingType.equalsIgnoreCase("90")) {//联盟卡使用说明
			// Type 90 opens the card instructions page, built from the public app id, with a fixed
			// title and sharing on.
			mappingJumpTOWeb(mContext, WebSiteUtils.getLMCardUrl(AppConfig.PUBLIC_APPID), "联盟卡", from);
		} else if (mappingType.equalsIgnoreCase("91")) {//品牌专区
			OLog.e("===============launcher==h==============");
			EbussinessCommonFragmentActivity.launcher(mContext, 1009);
		} else if (mappingType.equalsIgnoreCase("92")) {
			// Types 92 and 93 test only for a blank id, not isDetailGo, so the id "0" still opens
			// a detail screen.
			if (!StringUtils.isNullWithTrim(detailId)) {
				LuckDBDetailActivity.launcher(mContext, detailId);
			} else {
				LuckMainActivity.launcher(mContext);
			}
		} else if (mappingType.equalsIgnoreCase("93")) {
			if (!StringUtils.isNullWithTrim(detailId)) {
				LuckCJDetailActivity.launcher(mContext, detailId);
			} else {
				LuckMainActivity.launcher(mContext);
			}
		} else if (mappingType.equalsIgnoreCase("94")) {//完善个人信息
			// Type 94 opens the profile completion screen behind login.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					IntentUtils.showActivity(mContext, PerfectPersonInfoActivity.class);
				}
			});
		} else if (mappingType.equalsIgnoreCase("95")) {//水果活动
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Types 95 and 96 use the item id itself as the web page address. A blank id
					// ends the callback without opening anything, and type 95 additionally sets
					// the "fruit" flag.
					if (StringUtils.isNullWithTrim(detailId))
						return;
					Bundle bundle = new Bundle();
					bundle.putString("uri_key", detailId);
					bundle.putBoolean("shareflag", true);
					bundle.putBoolean("fruit", true);
					IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
				}
			});
		} else if (mappingType.equalsIgnoreCase("96")) {//外链
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					if (StringUtils.isNullWithTrim(detailId))
						return;
					Bundle bundle = new Bundle();
					bundle.putString("uri_key", detailId);
					bundle.putBoolean("shareflag", true);
					IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
				}
			});
		} else if (mappingType.equalsIgnoreCase("97")) {//会员
			// Type 97 opens the membership screen behind login.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					IntentUtils.showActivity(mContext, MySuperVipActivity.class);
				}
			});
		} else if (mappingType.equalsIgnoreCase("98")) {//充电分类
			// Types 98 and 99 make the same call with 1012.
			BatteryMainActivity.start(mContext, 1012);
		} else if (mappingType.equalsIgnoreCase("99")) {//充电列表
			BatteryMainActivity.start(mContext, 1012);
		} else if (mappingType.equalsIgnoreCase("100")) {//快递
			// Type 100 opens the express home without login.
			ExpressMainActivity.launcher(mContext);
		} else if (mappingType.equalsIgnoreCase("101")) {//快递订单
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean login) {
					// Type 101 behind login: an item id opens that express order for the user,
					// otherwise the order list under the "get" tag with the first parent id as
					// tab.
					if (isDetailGo(detailId)) {
						ExpressOrderDetailsActivity.launcher(mContext, login.id, "" + detailId);
					} else {
						int type = 0;
						if (parent_id != null && parent_id.length > 0) {
							type = parent_id[0];
						}
						OrderListActivity.lanuchActivity(mContext, type, "get", from);
					}
				}
			});
		} else if (mappingType.equalsIgnoreCase("102")) {//拼购分销
			// Type 102 passes the raw item id with no check.
			EbussinessAllActivitysActivity.launcher(mContext, detailId);
		} else if (mappingType.equalsIgnoreCase("1000")) {//外链
			if (!StringUtils.isNullWithTrim(url)) {
				// Type 1000: a parent list of exactly {1} uses a title from string resources, and
				// any other list or none uses an empty title. A blank url opens nothing.
				if (parent_id != null && parent_id.length == 1 && parent_id[0] == 1) {
					mappingJumpTOWeb(mContext, url, mContext.getString(R.string.fragment_mine_mor2e_str), from);
				} else {
					mappingJumpTOWeb(mContext, url, "", from);
				}
			}
		} else if (mappingType.equalsIgnoreCase("-1")) {//首页
			Intent intent1 = new Intent(mContext, MainActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1.putExtra("go_home", 1011);
			mContext.startActivity(intent1);
		}
		// Shared tail for every branch that did not return early; types with no matching branch
		// also arrive here and only report the ad click.
		adclick(mContext, adId, adType);
		// Every path except the forum index returns false.
		return false;
	}

	/**
	 * Handles both moderator entry types behind login. A moderator (moderator_type 1) is taken to
	 * the board matching their bbs_type_id. Anyone else is routed by moderator_status to the
	 * application screen or shown an in-review dialog.
	 */
	private static void forumHost(final Context mContext) {
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean login) {
				if (login.moderator_type == 1) {
					//版主
					Bundle bundle = new Bundle();
					// The category list comes from the cached home result; when it is missing, the
					// board is opened by the raw id under "type_id" instead of a category object.
					List<AppForumCategoryEntity> datas = BaseApplication.getInstance().getHomeResult() == null ? null : BaseApplication.getInstance().getHomeResult().getmForumCategory();
					if (datas != null) {
						AppForumCategoryEntity tmpCateEntity = null;
						for (int i = 0; i < datas.size(); i++) {
							AppForumCategoryEntity entity = datas.get(i);
							// Picks the first category whose id equals the user's board id; a
							// loaded list with no match shows the no-data toast and opens nothing.
							if (entity.id == login.bbs_type_id) {
								tmpCateEntity = entity;
								break;
							}
						}
						if (tmpCateEntity != null) {
							bundle.putSerializable("post_introduce", tmpCateEntity);
							IntentUtils.showActivity(mContext, ForumPostMainActivity.class, bundle);
						} else {
							ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
						}
					} else {
						bundle.putInt("type_id", login.bbs_type_id);
						IntentUtils.showActivity(mContext, ForumPostMainActivity.class, bundle);
					}
				} else {
					//申请
					if (login.moderator_status == 2 && login != null) {
						// A status of 2 reopens the application screen with the login object under
						// "faile_key"; -1 opens it empty, and every other status shows the dialog
						// instead.
						Bundle bundle = new Bundle();
						bundle.putSerializable("faile_key", login);
						IntentUtils.showActivity(mContext, ForumApplyHostActivity.class, bundle);
					} else if (login.moderator_status == -1) {
						IntentUtils.showActivity(mContext, ForumApplyHostActivity.class);
					} else {
						ODialog.showOneDialog(mContext, "提示", "确定", "申请版主审核中", null);
					}
				}
			}
		});
	}


	/**
	 * Builds a class-less intent carrying the launch flags. from 1 gives NEW_TASK only, and any
	 * other value gives CLEAR_TOP plus NEW_TASK. The caller must set the target class before
	 * starting it.
	 */
	private static Intent setFromIntent(int from) {
		Intent intent = new Intent();
		if (from == 1) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 显示外链
	 */
	public static void mappingJumpTOWeb(Context mContext, String uri, String title) {
		// Opens WebViewActivity with the address under "uri_key", the title under "name" and
		// sharing on. NEW_TASK lets callers pass a non-Activity context.
		Intent intent = new Intent(mContext, WebViewActivity.class);
		intent.putExtra("uri_key", uri);
		intent.putExtra("name", title);
		intent.putExtra("shareflag", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 显示外链
	 */
	public static void mappingJumpTOWeb(Context mContext, String uri, String title, int from) {
		// Builds the same intent as the three-argument version; the from value does not change the
		// extras or flags.
		Intent intent = new Intent(mContext, WebViewActivity.class);
		intent.putExtra("uri_key", uri);
		intent.putExtra("name", title);
		intent.putExtra("shareflag", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 显示外链 不作分享
	 */
	public static void mappingJumpTOWebWidthNoshare(Context mContext, String uri, String title, int from) {
		// Same as the shareable web launch but with "shareflag" false.
		Intent intent = new Intent(mContext, WebViewActivity.class);
		intent.putExtra("uri_key", uri);
		intent.putExtra("name", title);
		intent.putExtra("shareflag", false);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 显示外链 不作分享
	 */
	public static void mappingJumpTOWebWidthNoshare(Context mContext, String uri, String title, int from, boolean isChange) {
		// Adds "themeflag" from isChange on top of the no-share web launch.
		Intent intent = new Intent(mContext, WebViewActivity.class);
		intent.putExtra("uri_key", uri);
		intent.putExtra("name", title);
		intent.putExtra("shareflag", false);
		intent.putExtra("themeflag", isChange);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 发送网络连接广播
	 */
	public static void sendNetBro(Context nContext, boolean isNetConnected) {
		// Sends an in-process broadcast through LocalBroadcastManager, so only receivers
		// registered with that manager for this action get it. The connection state travels as a
		// boolean under "intent.network".
		Intent intent = new Intent();
		intent.setAction("csl.main.receiver.main_network");
		intent.putExtra("intent.network", isNetConnected);
		LocalBroadcastManager.getInstance(nContext).sendBroadcast(intent);
	}

	/**
	 * 导航
	 *
	 * @param mContext
	 * @param title
	 * @param userLat  当前位置纬度
	 * @param userLng  当前位置经度
	 * @param lat      目标终点纬度
	 * @param lng      目标终点经度
	 */
	public static void mappingJumpToMapNavWeb(Context mContext, String title, double userLat, double userLng, double lat, double lng) {
		// A coordinate pair of exactly 0,0 is treated as unknown, for the user's position or the
		// destination. Either case shows the same missing-location toast and opens nothing.
		if (userLat == 0 && userLng == 0) {
			ToastUtils.showShortToast(mContext, TipStringUtils.noGpsAddressInfo());
		} else if (lat == 0 && lng == 0) {
			ToastUtils.showShortToast(mContext, TipStringUtils.noGpsAddressInfo());
		} else {
			// The URL helper is given destination latitude and longitude first, then the user's
			// longitude before latitude. For example, a user at (31.2, 121.4) going to (30.5,
			// 120.1) yields arguments "30.5", "120.1", "121.4", "31.2".
			mappingJumpTOWeb(mContext, WebSiteUtils.getGMapNavSite(String.valueOf(lat), String.valueOf(lng), String.valueOf(userLng), String.valueOf(userLat)), title);
		}
	}

	/**
	 * 广告点击统计
	 *
	 * @param context
	 * @param ad_id
	 * @param ad_type
	 */
	public static void adclick(Context context, String ad_id, String ad_type) {
		// Both ids must be non-blank; otherwise nothing is sent, which is why mappings without ad
		// data cause no request.
		if (StringUtils.isNullWithTrim(ad_id) || StringUtils.isNullWithTrim(ad_type)) {
			return;
		}
		// The request is named "adclick" and carries the two ids as parameters; it is sent in SOAP
		// mode with tag 16.
		Param param = new Param("adclick");
		param.add("ad_id", ad_id);
		param.add("ad_type", ad_type);
		// The no-argument Handler binds to the calling thread's Looper, so this must be called
		// from a thread that has one, such as the main thread.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null,
				true, 16,
				new Handler());
	}


	/**
	 * Fetches a merchant dynamic's detail and opens its web page when the reply arrives. The first
	 * two parent ids become the shop and sport ids; with fewer than two both are sent as null.
	 */
	public static void goDyDetail(final Context mContext, String detailId, int... parent_id) {
		// Clears a dialog left over from an earlier fetch so the static field never loses track of
		// a visible dialog.
		if (mDydialog != null && mDydialog.isShow()) {
			mDydialog.dismiss();
		}
		mDydialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, "加载数据", null);
		String shpoId = null;
		String sportId = null;
		if (parent_id != null && parent_id.length > 1) {
			shpoId = String.valueOf(parent_id[0]);
			sportId = String.valueOf(parent_id[1]);
		}
		// The Handler is created on the calling thread, so replies are handled on that thread's
		// Looper.
		FindRequestHelper.getShopNewsDynamicDetail(mContext, shpoId, sportId, detailId, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				NetStatus status = (NetStatus) msg.obj;
				// Only what values 1 and 2 are handled; they forward the reply's fields and then
				// dismiss and forget the dialog.
				switch (msg.what) {
					case 1:
					case 2:
						dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
						if (mDydialog != null && mDydialog.isShow()) {
							mDydialog.dismiss();
						}
						// Setting the field to null lets the next goDyDetail call skip the dismiss
						// check.
						mDydialog = null;
						break;
				}
			}
		});
	}

	/**
	 * Interprets a fetch reply by its response tag; only tag 4403 is acted on. All feedback uses
	 * the application context, so it does not depend on the context that started the fetch.
	 */
	private static void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
		switch (reponseTag) {
			case 4403:
				if (mDydialog != null && mDydialog.isShow()) {
					mDydialog.dismiss();
				}
				// An info of "500" with a dynamic bean opens its URL in the web view with a fixed
				// title and the bean's share URL. "500" without such a bean shows the no-data
				// toast.
				if ("500".equals(info)) {
					if (object != null && object instanceof FindShopNewsDynamicBean) {
						FindShopNewsDynamicBean mDynamicBean = (FindShopNewsDynamicBean) object;
						Bundle mDynamicBundle = new Bundle();
						mDynamicBundle.putString("uri_key", mDynamicBean.getUrl());
						mDynamicBundle.putString("name", "商家动态详情");
						mDynamicBundle.putString("shareurl", mDynamicBean.getShareUrl());
						IntentUtils.showActivity(BaseApplication.getInstance().getApplicationContext(), WebViewActivity.class, mDynamicBundle);
					} else {
						ToastUtils.showShortToast(BaseApplication.getInstance().getApplicationContext(), TipStringUtils.noDataTips());
					}
				} else if ("-1".equals(info)) {
					// An info of "-1" shows the check-network toast. Any other info shows the
					// reply object's text when present, or the loading-failure tip when it is
					// null.
					ToastUtils.showShortToast(BaseApplication.getInstance().getApplicationContext(), TipStringUtils.noNetworkCheckNetwork());
				} else {
					if (object != null) {
						ToastUtils.showShortToast(BaseApplication.getInstance().getApplicationContext(), object.toString());
					} else {
						ToastUtils.showShortToast(BaseApplication.getInstance().getApplicationContext(), TipStringUtils.getLoadingFaulure());
					}
				}
				break;
		}
	}

}
