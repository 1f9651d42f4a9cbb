package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.ebusiness.EbActivityTimeListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.enums.EBussinessTemplateType;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import java.util.List;

public class EbussinessHomeAdapter extends RecyclerView.Adapter
{
	private Context mContext;
	private int scrollstate;
	private LayoutInflater mInflater;
	private MenuItemClickListener menuItemClickListener;
	private String shopId;
	private int screenWidth;
	private int shopImgWidth;
	private int levelImgWidth,levelImgHeight,mD9,mRadio,mDp_14;
	private Drawable mDrawable;

	private VerticalImageSpan mGroupBuySpan, mSpellGroupBuySpan, mSpikedSpan, mBussinessSpan;
	private StringBuilder mContentStr;
	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, so this adapter
	 * must be created on a looper thread, normally the main thread.
	 */
	private Handler mHandler = new Handler();

	public void setShopId(String shopId)
	{
		this.shopId = shopId;
	}

	public int getScrollstate()
	{
		return scrollstate;
	}

	public void setScrollstate(int scrollstate)
	{
		this.scrollstate = scrollstate;
	}

	private Runnable runnable;
	private AdViewHolder adViewHolder;

	/**
	 * Removing before posting keeps at most one copy of the runnable queued, so repeated calls do
	 * not stack extra ticks. The ad holder is restarted only when one is held.
	 */
	public void startTimer()
	{
		if (adViewHolder != null) adViewHolder.startTime();
		mHandler.removeCallbacks(runnable);
		mHandler.post(runnable);
	}

	/**
	 * Drops any pending runnable so no tick fires after the timer is stopped. The ad holder is
	 * stopped only when one is held.
	 */
	public void stopTimer()
	{
		if (adViewHolder != null)
			adViewHolder.stopTime();
		mHandler.removeCallbacks(runnable);
	}

	/**
	 * Placeholder for view types that have no template of their own.
	 */
	class EmptyViewHolder extends RecyclerView.ViewHolder
	{
		public EmptyViewHolder(Context context, View root)
		{
			super(root);
		}
	}

	class EmptySpaceItemHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.center_blank_view)
		View emptyView;

		public EmptySpaceItemHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}

		/**
		 * The entity height is written straight into the layout params, so it is taken as pixels.
		 */
		public void refreshData(EbussinessFloorDataEntity floorDataEntity)
		{
			emptyView.getLayoutParams().height = floorDataEntity.getSpaceHeight();
		}
	}

	class LineViewHolder extends RecyclerView.ViewHolder
	{
		View lineView;

		public LineViewHolder(Context context, View root)
		{
			super(root);
			lineView = root.findViewById(R.id.dotted_line);
			initView();
		}

		public void initView()
		{
			// Forces the divider to exactly 1dp, whatever the layout declares.
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext, 1.0f);
		}
	}

	/**
	 * 菜单点击
	 */
	private class MenuItemClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// PublicLinkEntity supplies its title through getTitle, while the floor item uses
			// getLink_title. Both then route through the same mapping jump.
			if (v.getTag() instanceof PublicLinkEntity)
			{
				PublicLinkEntity mLinkEntity = (PublicLinkEntity) v.getTag();
				MappingUtils.mappingForumJump(mContext, mLinkEntity.getTitle(), mLinkEntity.getMapping());
			}
			else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity)
			{
				EbussinessFloorModuleDataItemEntity mLinkEntity = (EbussinessFloorModuleDataItemEntity) v.getTag();
				MappingUtils.mappingForumJump(mContext, mLinkEntity.getLink_title(), mLinkEntity.getMapping());
			}
		}
	}

	/**
	 * Needs mContext and mInflater-independent resources only, but mContext must already be set.
	 * All sizes stored here are in pixels for the current display.
	 */
	private void initparams(){
		menuItemClickListener = new MenuItemClickListener();
		this.screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
		// Shop image width is a quarter of the screen plus 10dp. For example, a 1080px screen at
		// density 3 gives 270 + 30 = 300px.
		this.shopImgWidth = (int) (screenWidth / 4f) + DensityUtils.dip2px(mContext, 10);
		float margins = mContext.getResources().getDimension(R.dimen.home_modular_padding);
		screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
		mD9 = mContext.getResources().getColor(R.color.gray_d9);
		// The 4dp radius is resolved against the application context, not mContext.
		mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);

		mDrawable = mContext.getResources().getDrawable(R.drawable.eb_activity_remind);
		mDp_14 = DensityUtils.dip2px(mContext, 16);
		// A drawable from getDrawable has empty bounds and would draw nothing inside a span until
		// bounds are set. Here they are a 16dp square.
		mDrawable.setBounds(0, 0, mDp_14, mDp_14);

		setAppendImgFlag();

		levelImgWidth = DensityUtils.dip2px(mContext, 45);
		// Height keeps a 96:32 (3:1) ratio to the width. Multiplying by 32.0f first keeps the
		// fraction in float before truncation. For example, 45dp at density 3 is 135px wide and
		// 45px high.
		levelImgHeight = (int)(32.0f * levelImgWidth / 96);
	}

	/**
	 * Builds the four 13dp flag spans used to prefix item text. Each drawable is a separate
	 * getDrawable result, so each one gets its own bounds before being wrapped.
	 */
	private void setAppendImgFlag(){
		mContentStr = new StringBuilder();
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
		int size = DensityUtils.dip2px(mContext, 13);
		// Every flag shares this size, so the four icons line up at the same height.
		drawable.setBounds(0, 0, size, size);
		mGroupBuySpan = new VerticalImageSpan(drawable);

		drawable = mContext.getResources().getDrawable(R.drawable.ebussiness_ptnew_flag);
		drawable.setBounds(0, 0, size, size);
		mSpellGroupBuySpan = new VerticalImageSpan(drawable);

		drawable = mContext.getResources().getDrawable(R.drawable.ebussiness_ms_flag);
		drawable.setBounds(0, 0, size, size);
		mSpikedSpan = new VerticalImageSpan(drawable);

		drawable = mContext.getResources().getDrawable(R.drawable.ebussiness_sl_flag);
		drawable.setBounds(0, 0, size, size);
		mBussinessSpan = new VerticalImageSpan(drawable);
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder templateItemHolder = null;
		// An unknown viewType yields null and falls to the empty placeholder below. The switch
		// default does the same, so this method never returns null.
		EBussinessTemplateType templateType = EBussinessTemplateType.getType(viewType);
		OLog.e("=======Home========SHOPHEAD===templateType=" + templateType);
		if (templateType != null)
		{
			View templateItemView;
			switch (templateType)
			{
				case PAINBUY_SHOP_TIME_ITEM:
					OLog.e("=======Home========PAINBUY_SHOP_TIME_ITEM====");
					templateItemView = mInflater.inflate(R.layout.spell_group_list_head_item, null);
					templateItemHolder = new SpellGroupShopTimeHolder(templateItemView);
					break;
				case PAINBUY_SHOP_ITEM:
					OLog.e("=======Home========PAINBUY_SHOP_ITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
					templateItemHolder = new PainBuyShopProListItemViewHolder(templateItemView);
					break;
				case SPELLGROUP_SHOP_ITEM:
					OLog.e("=======Home========SPELLGROUP_SHOP_ITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
					templateItemHolder = new SpellGroupShopProListItemViewHolder(mContext, templateItemView);
					break;
				case GROUPBUY_SHOP_ITEM:
					OLog.e("=======Home========GROUPBUY_SHOP_ITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
					templateItemHolder = new GroupBuyShopProListItemViewHolder(mContext, templateItemView);
					break;
				case SHOPPROLISTITEM:
					OLog.e("=======Home========SHOPPROLISTITEM====");
					// This layout is shared with DPROLISTITEM. The holder class decides how it is
					// bound.
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
					templateItemHolder = new ShopProListItemViewHolder(mContext, templateItemView);
					break;
				case BUSSLIST_SHOPTAB:
				case PROLIST_SHOPTAB:
					// Both tab types share one layout and one holder.
					OLog.e("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
					templateItemHolder = new BussProListTabHolder(mContext, templateItemView);
					break;
				case PAINBUY_SHOP_CONDITION:
					OLog.e("=======Home========PAINBUY_SHOP_CONDITION====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
					templateItemHolder = new PanicBuyShopConditionHolder(mContext, templateItemView);
					break;
				case SPELLGROUP_SHOPTAB:
					OLog.e("=======Home========SPELLGROUP_SHOPTAB====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
					templateItemHolder = new SpellGroupShopTabHolder(mContext, templateItemView);
					break;
				case SPELLGROUP_SHOPTAB_SPACE:
					OLog.e("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
					templateItemHolder = new SpellGroupShopTabSpaceHolder(mContext, templateItemView);
					break;
				case DBUSSLISTITEM:
					OLog.e("=======Home========DBUSSLISTITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_merchant_list_item, null);
					templateItemHolder = new DMerchantListItemHolder(templateItemView);
					break;
				case DPROLISTITEM:
					OLog.e("=======Home========DPROLISTITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
					templateItemHolder = new DProListItemViewHolder(mContext, templateItemView);
					break;
				case SHOPCONDITION:
					OLog.e("=======Home========SHOPCONDITION====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
					templateItemHolder = new ShopHeadConditionHolder(mContext, templateItemView);
					break;
				case SHOPHEAD:
					OLog.e("=======Home========SHOPHEAD====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_shophead, null);
					templateItemHolder = new ShopHeadViewHolder(mContext, templateItemView);
					break;
				case SHOPPIC:
					OLog.e("=======Home========SHOPPIC====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_shoppic, null);
					templateItemHolder = new ShopPicViewHolder(mContext, templateItemView);
					break;
				case SHOPPROLIST:
					OLog.e("=======Home========SHOPPROLIST====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist, null);
					templateItemHolder = new ShopProListViewHolder(mContext, templateItemView);
					break;
				case ShortCut:
					OLog.e("=======Home========ShortCut====");
					templateItemView = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
					templateItemHolder = new ShortCutViewHolder(templateItemView);
					break;
				case Single:
					OLog.e("=======Home========Single====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_single, null);
					templateItemHolder = new SingleViewHolder(mContext, templateItemView);
					break;
				case L3R3:
					OLog.e("=======Home========L3R3====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
					templateItemHolder = new L3R3ViewHolder(mContext, templateItemView);
					break;
				case T2B3:
					OLog.e("=======Home========T2B3====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
					templateItemHolder = new T2B3ViewHolder(mContext, templateItemView);
					break;
				case T1B4:
					OLog.e("=======Home========T1B4====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
					templateItemHolder = new T1B4ViewHolder(mContext, templateItemView);
					break;
				case BussinessList:
					OLog.e("=======Home========BussinessList====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
					templateItemHolder = new BussinessListViewHolder(mContext, templateItemView);
					break;
				case ProductList:
					OLog.e("=======Home========ProductList====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist, null);
					templateItemHolder = new ProListViewHolder(mContext, templateItemView);
					break;
				case AssembleList:
					OLog.e("=======Home========AssembleList====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_assemblelist, null);
					templateItemHolder = new AssembleListViewHolder(mContext, templateItemView);
					break;
				case SpikeList:
					OLog.e("=======Home========SpikeList====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_spikelist, null);
					templateItemHolder = new SpikeListViewHolder(mContext, templateItemView);
					break;
				case AutoTransLR:
					OLog.e("=======Home========AutoTransLR====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_autotranslr, null);
					templateItemHolder = new AutoTransLRViewHolder(mContext, templateItemView);
					break;
				case AutoTransTB:
					OLog.e("=======Home========AutoTransTB====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_autotranstb, null);
					templateItemHolder = new AutoTransTBViewHolder(mContext, templateItemView);
					break;
				case Ad:
					OLog.e("=======Home========Ad====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
					templateItemHolder = new AdViewHolder(mContext, templateItemView);
					break;
				case DotLine:
					OLog.e("=======Home========DotLine====");
					// DotLine and SolidLine inflate the same layout and differ only by holder.
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_line, null);
					templateItemHolder = new DotLineViewHolder(mContext, templateItemView);
					break;
				case SolidLine:
					OLog.e("=======Home========SolidLine====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_line, null);
					templateItemHolder = new LineViewHolder(mContext, templateItemView);
					break;
				case OneBigTwoSmall:
					OLog.e("=======Home========OneBigTwoSmall====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_1, null);
					templateItemHolder = new OneBigTwoSmallHolder(templateItemView);
					break;
				case OneBigTwoSmallNoTxt:
					OLog.e("=======Home========OneBigTwoSmallNoTxt====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_3, null);
					templateItemHolder = new OneBigTwoSmallHolderNoTxt(templateItemView);
					break;
				case TwoSmallOneBig:
					OLog.e("=======Home========TwoSmallOneBig====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_2, null);
					templateItemHolder = new TwoSmallOneBigHolder(templateItemView);
					break;
				case TwoSmallOneBigNoTxt:
					OLog.e("=======Home========TwoSmallOneBigNoTxt====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_4, null);
					templateItemHolder = new TwoSmallOneBigHolderNoTxt(templateItemView);
					break;
				case TwoLineEightPic:
					OLog.e("=======Home========TwoLineEightPic====");
					// Both eight-picture variants share this layout. The NoTxt holder differs only
					// in binding.
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_5, null);
					templateItemHolder = new TwoLineEightPicHolder(templateItemView);
					break;
				case TwoLineEightPicNoTxt:
					OLog.e("=======Home========TwoLineEightPicNoTxt====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_5, null);
					templateItemHolder = new TwoLineEightPicHolderNoTxt(templateItemView);
					break;
				case TxtLeftPicRight:
					OLog.e("=======Home========TxtLeftPicRight====");
					// Text-left and text-right share this layout. The holder sets the arrangement.
					templateItemView = mInflater.inflate(R.layout.eb_product_item_shoppe_type, null);
					templateItemHolder = new TxtLeftPicRightHolder(templateItemView);
					break;
				case TxtRightPicLeft:
					OLog.e("=======Home========TxtRightPicLeft====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_shoppe_type, null);
					templateItemHolder = new TxtRightPicLeftHolder(templateItemView);
					break;
				case ThreePicInLine:
					OLog.e("=======Home========ThreePicInLine====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_6, null);
					templateItemHolder = new ThreePicInLineHolder(templateItemView);
					break;
				case MODE8TwoPic:
					OLog.e("=======Home========MODE8TwoPic====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_8, null);
					templateItemHolder = new Mode8TwoPicHolder(templateItemView);
					break;
				case Cutome:
					OLog.e("=======Home========Cutome====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_custome, null);
					templateItemHolder = new CustomeViewHolder(mContext, templateItemView);
					break;
				case EMPTY_SPACE:
					OLog.e("=======Home========EMPTY_SPACE====");
					templateItemView = mInflater.inflate(R.layout.recruit_main_foot, null);
					templateItemHolder = new EmptySpaceItemHolder(templateItemView);
					break;
				default:
					OLog.e("=======Home========default====");
					templateItemView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
					templateItemHolder = new EmptyViewHolder(mContext, templateItemView);
					break;
			}
		}
		else
		{
			View templateItemView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
			templateItemHolder = new EmptyViewHolder(mContext, templateItemView);
		}
		return templateItemHolder;
	}


	/**
	 * Hosts the shared floatView inside its type_head_layout container.
	 */
	public class PanicBuyShopConditionHolder extends RecyclerView.ViewHolder {

		LinearLayout pv;
		TabLayout tabLayout;
		RecyclerView mTimeRecyclerview;

		public PanicBuyShopConditionHolder(Context context, View itemView) {
			super(itemView);
			pv = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
			// floatView is one shared view, and a View can have only one parent, so it is detached
			// from its current holder before being added here. Without the removal, addView throws
			// IllegalStateException. The most recently created condition holder always ends up
			// owning it.
			if (floatView != null) {
				removeFloatView();
				pv.addView(floatView);
			}
		}

		public void refreshData(List<ProdTypeEntity> mListSortType, List<EbActivityTimeListBean> mTimeList) {
		}
	}

	class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder {

		public SpellGroupShopTabSpaceHolder(Context context, View itemView) {
			super(itemView);
		}

		public void refreshData() {
		}
	}

	/**
	 * Hosts the shared floatTabView inside its type_head_layout container.
	 */
	public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder
	{
		LinearLayout pv;

		public SpellGroupShopTabHolder(Context context, View root)
		{
			super(root);
			pv = (LinearLayout) root.findViewById(R.id.type_head_layout);
			// floatTabView is shared with BussProListTabHolder. Creating either holder detaches it
			// from the other, so only the latest tab holder shows it.
			if (floatTabView!=null){
				removeTabFloatView();
				pv.addView(floatTabView);
			}
		}
	}

	/**
	 * Used for both BUSSLIST_SHOPTAB and PROLIST_SHOPTAB. It hosts the shared floatTabView.
	 */
	public class BussProListTabHolder extends RecyclerView.ViewHolder
	{
		LinearLayout pv;

		public BussProListTabHolder(Context context, View root)
		{
			super(root);
			pv = (LinearLayout) root.findViewById(R.id.type_head_layout);
			// Same shared floatTabView as in SpellGroupShopTabHolder. It must be removed from its
			// old parent first, or addView throws.
			if (floatTabView!=null){
				removeTabFloatView();
				pv.addView(floatTabView);
			}
		}
	}

}
