/*
 * Hosts one of several e-commerce fragments in a single container, picked by an integer mode
 * carried in the launching intent. The static launcher overloads build the intent, set its task
 * flags and put the mode plus the extras that mode's fragment needs: "ptypeId"/"typeId", "shopid",
 * or "type"/"typeid". initWidget reads "mode" back and replaces the container's content with the
 * matching fragment, passing those extras on. Only the merchant-type and product-type modes show
 * the title bar. A missing or unknown mode reads as 0, matches no branch, and leaves the container
 * as the layout defines it.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;

public class EbussinessCommonFragmentActivity extends BaseTitleBarActivity {

	/**
	 * Mode codes compared by equality in initWidget, so each value must stay distinct; their
	 * numeric order carries no meaning, as 1009 sits after 1006 and before 1007.
	 */
	public static final int MODE_SHOP_HOME = 1001;
	public static final int MODE_SHOP_TYPE = 1002;
	public static final int MODE_TO_MERCHANT_TYPE = 1003;
	public static final int MODE_SUBS = 1004;

	public static final int MODE_GROUP = 1005;
	public static final int MODE_PAINC = 1006;
	public static final int MODE_GROUPBUY = 1009;


	public static final int MODE_TO_PRODUCT_TYPE = 1007;
	public static final int MODE_TO_PRODUCT_TYPE_PARENT_LIST = 1008;

	/**
	 * Set from the "mode" extra in initWidget.
	 */
	private int curMode;
	private int ptypeId;
	private int typeId;

	/**
	 * Launches with category ids, which initWidget reads with a default of 0. Merchant-type and
	 * product-type modes get CLEAR_TOP and the rest get NEW_TASK. NEW_TASK is then added in every
	 * case, so the final flags are either CLEAR_TOP|NEW_TASK or NEW_TASK alone, which also lets a
	 * non-activity context start it.
	 */
	public static void launcher(Context context, int mode, int ptypeId, int typeId) {
		OLog.e("===============launcher===============" + "ptypeId=" + ptypeId + " typeId=" + typeId);
		Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
		//跳转到商品分类的一级、二级列表
		if (mode == MODE_TO_MERCHANT_TYPE || MODE_TO_PRODUCT_TYPE == mode) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("mode", mode);
		intent.putExtra("ptypeId", ptypeId);
		intent.putExtra("typeId", typeId);
		context.startActivity(intent);
	}

	/**
	 * Same flag choice as the id overload but with no ids, so category fragments opened this way
	 * receive ptypeId and typeId 0.
	 */
	public static void launcher(Context context, int mode) {
		OLog.e("===============launcher==1==============");
		Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);

		//跳转到商品分类的一级、二级列表
		if (mode == MODE_TO_MERCHANT_TYPE || MODE_TO_PRODUCT_TYPE == mode) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("mode", mode);
		context.startActivity(intent);
	}

	/**
	 * 非首页第一次进入
	 */
	public static void launcher(Context context, int mode, boolean notpage1st) {
		OLog.e("===============launcher==2==============");
		Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);

		// The caller picks CLEAR_TOP directly instead of deriving it from the mode; NEW_TASK is
		// added afterwards regardless.
		if(notpage1st) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}else{
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("mode", mode);
		context.startActivity(intent);
	}

	/**
	 * The id travels under "shopid", which initWidget reads for the shop-home, group, panic,
	 * group-buy and parent-list modes.
	 */
	public static void launcher(Context context, int mode, String shopId) {
		OLog.e("===============launcher==3==============");
		Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("mode", mode);
		intent.putExtra("shopid", shopId);
		context.startActivity(intent);
	}

	/**
	 * Mode is fixed to MODE_SUBS. The id uses the lowercase key "typeid", which differs from the
	 * "typeId" int extra of the category launcher.
	 */
	public static void launcherSubs(Context context, int type, String typeId) {
		OLog.e("===============launcher==4==============");
		Intent intent = new Intent(context, EbussinessCommonFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("mode", MODE_SUBS);
		intent.putExtra("type", type);
		intent.putExtra("typeid", typeId);
		context.startActivity(intent);
	}

	@Override
	public void setRootView() {
		// The layout must contain jumpshop_container, the target of every fragment replace below.
		setContentView(R.layout.find_activity_jumpshop_main);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		super.initStatusBar();
		// The title bar starts hidden; only the merchant-type and product-type branches turn it
		// back on.
		showTitleBar(false);
		curMode = getIntent().getIntExtra("mode", 0);
		OLog.e("=====================@@===" + curMode);
		if (curMode == MODE_SHOP_HOME) {
			EBussinessShopHomeFragment shopHomeFragment = EBussinessShopHomeFragment.getInstance(getIntent().getStringExtra("shopid"));
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jumpshop_container, shopHomeFragment);
			// commitAllowingStateLoss does not throw if the activity state was already saved; the
			// transaction may then be lost on restore.
			ft.commitAllowingStateLoss();
		} else if (curMode == MODE_SHOP_TYPE) {
			EBussinessTypeFragment typeFragment = EBussinessTypeFragment.getInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jumpshop_container, typeFragment);
			ft.commitAllowingStateLoss();
		} else if (curMode == MODE_TO_MERCHANT_TYPE) {//商家分类列表
			showTitleBar(true);
			setTitle("店铺分类");
			EbussinessMerchantTypeFragment fragment = EbussinessMerchantTypeFragment.getInstance(false, getIntent().getIntExtra("ptypeId", 0), getIntent().getIntExtra("typeId", 0));
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jumpshop_container, fragment);
			ft.commitAllowingStateLoss();
		} else if (curMode == MODE_TO_PRODUCT_TYPE) {
			showTitleBar(true);
			setTitle("商品分类");
			// Type2Fragment is used only when a home result exists and its template is 2. Example:
			// template 2, ptypeId 5, typeId 9 gives Type2Fragment(false, 5, 9). A null home result
			// or any other template falls to Type1Fragment, which gets no ids.
			if(mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getPtype_template() == 2){
				int ptypeId = getIntent().getIntExtra("ptypeId", 0);
				int typeId = getIntent().getIntExtra("typeId", 0);
				OLog.e("=============商品分类===========1========");
				EBussinessCommodityType2Fragment fragment = EBussinessCommodityType2Fragment.getInstance(false, ptypeId, typeId);
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.jumpshop_container, fragment);
				ft.commitAllowingStateLoss();
			}else {
				OLog.e("=============商品分类===========2========");
				EBussinessCommodityType1Fragment fragment = EBussinessCommodityType1Fragment.getInstance(false);
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.jumpshop_container, fragment);
				ft.commitAllowingStateLoss();
			}
		} else if (curMode == MODE_SUBS) {
			//订阅内容
			EBussinessSubsFragment fragment = EBussinessSubsFragment.getInstance(getIntent().getIntExtra("type", 0), getIntent().getStringExtra("typeid"));
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jumpshop_container, fragment);
			ft.commitAllowingStateLoss();
		} else if (curMode == MODE_GROUP){
			SpellGroupMainNewFragment fragment = SpellGroupMainNewFragment.getInstance();
			// The string launched under "shopid" reaches the fragment as its "typeid" argument, so
			// these modes must be started through the String overload of launcher.
			String typeActivityId = getIntent().getStringExtra("shopid");
			Bundle bundle = new Bundle();
			bundle.putString("typeid", typeActivityId);
			fragment.setArguments(bundle);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jumpshop_container, fragment);
			ft.commitAllowingStateLoss();
		}else if(curMode == MODE_PAINC){
			PanicBuyingMainNewFragment fragment = PanicBuyingMainNewFragment.getInstance();
			String typeActivityId = getIntent().getStringExtra("shopid");
			Bundle bundle = new Bundle();
			bundle.putString("typeid", typeActivityId);
			fragment.setArguments(bundle);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jumpshop_container, fragment);
			ft.commitAllowingStateLoss();
		}else if(curMode == MODE_GROUPBUY){
			GroupBuyMainNewFragment fragment = GroupBuyMainNewFragment.getInstance();
			String typeActivityId = getIntent().getStringExtra("shopid");
			Bundle bundle = new Bundle();
			bundle.putString("typeid", typeActivityId);
			fragment.setArguments(bundle);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jumpshop_container, fragment);
			ft.commitAllowingStateLoss();
		}else if (curMode == MODE_TO_PRODUCT_TYPE_PARENT_LIST) {
			// Receives the "shopid" extra, which is null unless the String overload of launcher
			// was used.
			EBussinessFirstTypeShopListFragment fragment = EBussinessFirstTypeShopListFragment.getInstance(getIntent().getStringExtra("shopid"));
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.jumpshop_container, fragment);
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void dispatchNetResponse(String status, int requestType, String msg, Object obj) {

	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}
}
