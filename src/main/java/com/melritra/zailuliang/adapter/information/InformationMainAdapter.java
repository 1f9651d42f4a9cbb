/*
 * Drives one RecyclerView screen that mixes template blocks (banner ads, shortcut menus, picture
 * mosaics, grids) with a category tab row, a location bar, spacers and listing cards for housing,
 * cars, carpools, jobs and second-hand goods. getItemViewType returns each entry's index_type.
 * onCreateViewHolder maps that code through InformationModeType to a layout and a holder class,
 * and onBindViewHolder casts the entry's data object to whatever that holder expects. Taps open
 * detail or collection screens using numeric category codes, and the same codes appear in
 * jumpToTypeCollection and in the InformationPublicDetailActivity launches. The setters for
 * selected tab, sort order, location and first-page flag only change adapter state, so they take
 * effect on the next binding that reads them.
 */
package com.melritra.zailuliang.adapter.information;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.RecruitCollectionActivity;
import com.melritra.zailuliang.activity.information.ShareCarCollectionActivity;
import com.melritra.zailuliang.activity.information.car.CarCollectiionActivity;
import com.melritra.zailuliang.activity.information.house.HouseCollectionActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondCollectionActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarTripDetailActivity;
import com.melritra.zailuliang.adapter.find.FindProductThreePicAdapter;
import com.melritra.zailuliang.adapter.find.FindProductTwoEightAdapter;
import com.melritra.zailuliang.adapter.find.ProductModeShopCartItemAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayIndexMode8DataAdapter;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorMagicEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessMagicPosData;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.enums.InformationModeType;
import com.melritra.zailuliang.listener.TypeItemCickListener;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.mode.InformationMenuMode;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * Raw RecyclerView.Adapter, so each holder arrives as a plain ViewHolder and is cast in
 * onBindViewHolder according to the entry's type code.
 */
public class InformationMainAdapter extends RecyclerView.Adapter {

	/**
	 * Placeholder text put in front of recommended listing titles. Each listing holder's recomFlag
	 * finds it and covers its characters with an image span, so a badge is drawn where the marker
	 * text would be.
	 */
	private static final String INFORMATION_RECOM_FLAG = "[#recom]";
	/**
	 * The caller's list is stored as-is, not copied, so later edits by the host show up on the
	 * next bind. getItemCount treats a null list as empty.
	 */
	private List<ProductIndexEntity> mProductIndexList;
	private Context mContext;
	private LayoutInflater mInflater;
	private int screenWidth;
	/**
	 * Index of the highlighted category tab. The constructor seeds it, and setTypeSelPosition and
	 * tab taps overwrite it. The tab row reads it on every bind, so the selection survives
	 * rebinding.
	 */
	private int mTypeSelPosition;
	private TypeItemCickListener mMenuTypleListener;
	/**
	 * This field and the holder fields after it keep the most recently bound holder of each kind.
	 * Of these, only adViewHolder is read again, by startTimer and stopTimer.
	 */
	private InformationTypeHolder informationTypeHolder;
	private LocationHolder locationHolder;
	private View.OnClickListener mLocationListener;
	private AdViewHolder adViewHolder;
	/**
	 * Gate for loading ad data. Binding an Ad row pushes data only while this is true, and
	 * AdViewHolder.initData clears it, so each setIsPageZero(true) permits one load.
	 */
	private boolean isPageZero;
	private MenuViewHolder menuViewHolder;
	/**
	 * Square edge in pixels for the thumbnails in the text mosaics, also handed to the
	 * eight-picture grid adapter.
	 */
	private int shopImgWidth;
	private FragmentManager manager;
	/**
	 * Public so the host can reach the tab row's container and list. Both stay null until an
	 * InformationTypeHolder has been constructed, and each new one overwrites them.
	 */
	public FrameLayout typeFrameLayout;
	public RecyclerView typeLv;
	private BitmapManager mImageLoader = BitmapManager.get();
	private OneBigTwoSmallHolder oneBigTwoSmallHolder;
	private OneBigTwoSmallHolderNoTxt oneBigTwoSmallHolderNoTxt;
	private TwoSmallOneBigHolder twoSmallOneBigHolder;
	private TwoSmallOneBigHolderNoTxt twoSmallOneBigHolderNoTxt;
	private TwoLineEightPicHolder twoLineEightPicHolder;
	private TwoLineEightPicHolderNoTxt twoLineEightPicHolderNoTxt;
	private TxtLeftPicRightHolder txtLeftPicRightHolder;
	private TxtRightPicLeftHolder txtRightPicLeftHolder;
	private ThreePicInLineHolder threePicInLineHolder;
	private Mode8TwoPicHolder mode8TwoPicHolder;
	private HouseHolder mHouseHolder;
	private CarHolder mCarHolder;
	private ShareCarHolder mShareCarHolder;
	private RecruitAllJobHolder mRecruitAllHolder;
	private RecruitParttimeHolder mRecruitPartHolder;
	private UsedInfoHolder mUsedInfoHolder;
	/**
	 * One listener instance serves every tile of the text mosaics, because each tile carries its
	 * PublicLinkEntity in its view tag.
	 */
	private MenuItemClickListener menuItemClickListener;
	/**
	 * Read by the house, car and second-hand cards at bind time. The value 2 shows distance from
	 * mLocation; any other value shows the listing's modification date.
	 */
	private int mOrderType = 1;// 默认列表按照发布时间排序,2为距离排序
	/**
	 * Device position used for distance text. When it is null or its latitude is exactly 0, the
	 * distance column is blank.
	 */
	private AMapLocation mLocation = null;
	
	/**
	 * initPosition seeds the selected tab. screenWidth drives every pixel size the holders
	 * compute, so it must be the real width of the list in pixels.
	 */
	public InformationMainAdapter(Context context, List<ProductIndexEntity> list, int screenWidth, FragmentManager manager, int initPosition) {
		this.mContext = context;
		this.mProductIndexList = list;
		this.screenWidth = screenWidth;
		this.manager = manager;
		this.mTypeSelPosition = initPosition;
		this.mInflater = LayoutInflater.from(context);
		// Quarter of the screen width plus 10dp. For example, a 1080px screen at density 3 (10dp =
		// 30px) gives 270 + 30 = 300px.
		shopImgWidth = (int) (screenWidth / 4.0f) + DensityUtils.dip2px(mContext, 10);
		// Created here, before any holder constructor attaches it to tiles.
		menuItemClickListener = new MenuItemClickListener();
	}


	/**
	 * Only stores the value. The tab row shows it the next time that row is bound.
	 */
	public void setTypeSelPosition(int typeSelPosition) {
		this.mTypeSelPosition = typeSelPosition;
	}

	/**
	 * Must be set before any tab can be tapped, because the tab callback forwards to this listener
	 * without checking for null.
	 */
	public void setMenuTypleListener(TypeItemCickListener mMenuTypleListener) {
		this.mMenuTypleListener = mMenuTypleListener;
	}

	/*
	 * 定位监听
	 */
	public void setLocationListener(View.OnClickListener listener) {
		// Both the location icon and the refresh text forward taps here. Before forwarding, the
		// tapped view's tag is set to the location icon.
		this.mLocationListener = listener;
	}

	public void setIsPageZero(boolean is) {
		// See the isPageZero field: passing true lets the next Ad bind reload the carousel once.
		this.isPageZero = is;
	}


	/**
	 * 设置列表排序方式
	 * @param orderType 1正常序，2按照距离排序
	 */
	public void setOrderType(int orderType){
		// Cards already on screen keep their old time or distance text until they are rebound.
		this.mOrderType = orderType;
	}
	/**
	 * 设置定位
	 * @param location
	 */
	public void setLocation(AMapLocation location){
		// Read together with mOrderType when listing cards bind. It does not refresh cards already
		// shown.
		this.mLocation = location;
	}
	@Override
	public int getItemViewType(int position) {
		// This code is what onCreateViewHolder passes to InformationModeType.getType, so every
		// index_type in the list must map to one of the cases handled there.
		return mProductIndexList.get(position).getIndex_type();
	}

	/***
	 * 恢复定时
	 */
	public void startTimer() {
		// Acts on the Ad holder bound most recently. Before any ad row has been bound, this call
		// does nothing.
		if (adViewHolder != null) {
			adViewHolder.startTime();
		}
	}

	/***
	 * 停止定时
	 */
	public void stopTimer() {
		// Same target as startTimer; stops the carousel if one exists.
		if (adViewHolder != null) {
			adViewHolder.stopTime();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		// Stays null if the mapped type has no case below, so every type code reaching here needs
		// a matching case.
		RecyclerView.ViewHolder viewHolder = null;
		InformationModeType informationModeType = InformationModeType.getType(type);
		switch (informationModeType) {
			case Ad:
				View adView = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
				viewHolder = new AdViewHolder(adView);
				break;
			case ShortCut:
				View menuTypeView = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
				viewHolder = new MenuViewHolder(menuTypeView);
				break;
			case OneBigTwoSmall:
				View oneBigTwoSmallView = mInflater.inflate(R.layout.product_item_mode_1, null);
				viewHolder = new OneBigTwoSmallHolder(oneBigTwoSmallView);
				break;
			case OneBigTwoSmallNoTxt:  //无文字版本
				View oneBigTwoSmallNoTxtView = mInflater.inflate(R.layout.product_item_mode_3, null);
				viewHolder = new OneBigTwoSmallHolderNoTxt(oneBigTwoSmallNoTxtView);
				break;
			case TwoSmallOneBig:
				View twoSmallOneBigView = mInflater.inflate(R.layout.product_item_mode_2, null);
				viewHolder = new TwoSmallOneBigHolder(twoSmallOneBigView);
				break;
			case TwoSmallOneBigNoTxt:  //-----无文字
				View twoSmallOneBigNoTxtView = mInflater.inflate(R.layout.product_item_mode_4, null);
				viewHolder = new TwoSmallOneBigHolderNoTxt(twoSmallOneBigNoTxtView);
				break;
			case TwoLineEightPic:
				View twoLineEightPicView = mInflater.inflate(R.layout.product_item_mode_5, null);
				viewHolder = new TwoLineEightPicHolder(twoLineEightPicView);
				break;
			case TwoLineEightPicNoTxt:  //-----无文字
				View twoLineEightPicNoTxtView = mInflater.inflate(R.layout.product_item_mode_5, null);
				viewHolder = new TwoLineEightPicHolderNoTxt(twoLineEightPicNoTxtView);
				break;
			case TxtLeftPicRight:
				View txtLeftPicRightView = mInflater.inflate(R.layout.product_item_shoppe_type, null);
				viewHolder = new TxtLeftPicRightHolder(txtLeftPicRightView);
				break;
			case TxtRightPicLeft:
				View txtRightPicLeftView = mInflater.inflate(R.layout.product_item_shoppe_type, null);
				viewHolder = new TxtRightPicLeftHolder(txtRightPicLeftView);
				break;
			case ThreePicInLine:
				View threePicInLineView = mInflater.inflate(R.layout.product_item_mode_6, null);
				viewHolder = new ThreePicInLineHolder(threePicInLineView);
				break;
			case MODE8TwoPic:
				View mode8TwoPicView = mInflater.inflate(R.layout.product_item_mode_8, null);
				viewHolder = new Mode8TwoPicHolder(mode8TwoPicView);
				break;
			case INFORMATIONTYPE:
				View typeView = mInflater.inflate(R.layout.information_item_main_type_layout, null);
				viewHolder = new InformationTypeHolder(typeView);
				break;
			case LOCATION:
				View lv = mInflater.inflate(R.layout.information_item_location_layout, null);
				viewHolder = new LocationHolder(lv);
				break;
			// Sale, lease, land/factory, shopfront transfer and business transfer all use this
			// layout and HouseHolder. The bind step tells them apart by the category code it
			// passes in.
			case HOUSESELL: //二手房
				View oldHouseview
                        = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.information_item_public_layout, null);
				viewHolder = new HouseHolder(oldHouseview);
				break;
			case HOUSELEASE: //房屋出租
				View leaseView
                        = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.information_item_public_layout, null);
				viewHolder = new HouseHolder(leaseView);
				break;
			case SHOPRENTAL: //地皮厂房
				View shopRentView
                        = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.information_item_public_layout, null);
				viewHolder = new HouseHolder(shopRentView);
				break;
			// Cars reuse the same card layout as housing but bind through CarHolder, which reads
			// car fields.
			case CAR: //汽车
				View carView
                        = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.information_item_public_layout, null);
				viewHolder = new CarHolder(carView);
				break;
			case SHARECAR: //拼车
				View sharecarView = mInflater.inflate(R.layout.sharecar_main_item_trip, null);
				viewHolder = new ShareCarHolder(sharecarView);
				break;
			case RECRUITALL: //全职招聘
				View recruitView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_forjob_layout, null);
				viewHolder = new RecruitAllJobHolder(recruitView);
				break;
			case RECRUITPART: //兼职招聘
				View partRecruitView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_forjob_parttime_layout, null);
				viewHolder = new RecruitParttimeHolder(partRecruitView);
				break;
			case SECONDHAND: //二手闲置
				View secondHandView
                        = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.information_item_public_layout, null);
				viewHolder = new UsedInfoHolder(secondHandView);
				break;
			// Spacer row; its pixel height comes from the entry's Integer data object at bind
			// time.
			case EmptyVIEW://占位视图
				View emptyView = mInflater.inflate(R.layout.takeaway_item_empty_layout, null);
				viewHolder = new EmptyHolder(emptyView);
				break;
			case STORETRANSFER:  //门面转让
				View storeTransferview
                        = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.information_item_public_layout, null);
				viewHolder = new HouseHolder(storeTransferview);
				break;
			case BUSINESSTRANSFER:  //生意转让
				View businessTransferView
                        = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.information_item_public_layout, null);
				viewHolder = new HouseHolder(businessTransferView);
				break;
			// Free-form picture block; each link's grid coordinates place its image inside a
			// FrameLayout.
			case Cube:
				View ebussinessView = mInflater.inflate(R.layout.ebussiness_template_custome, null);
				viewHolder = new CustomeViewHolder(mContext, ebussinessView);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
		// The type is read again from the entry rather than from the holder. The cast in each case
		// holds only while the entry's index_type matches the one used to create this holder.
		ProductIndexEntity productIndexEntity = mProductIndexList.get(postion);
		InformationModeType informationModeType = InformationModeType.getType(productIndexEntity.getIndex_type());
		switch (informationModeType) {
			case Ad:
				adViewHolder = (AdViewHolder) viewHolder;
				// Ad data is pushed only while isPageZero is true. initData clears the flag, so
				// scrolling this row back into view does not reset the running carousel.
				if (isPageZero) {
					adViewHolder.initData(productIndexEntity);
				}
				// Every branch tags the item view with its adapter position, so code holding the
				// view can map it back to a list index.
				adViewHolder.itemView.setTag(postion);
				break;
			case ShortCut:
				menuViewHolder = (MenuViewHolder) viewHolder;
				menuViewHolder.initData(productIndexEntity);
				menuViewHolder.itemView.setTag(postion);
				break;
			case OneBigTwoSmall:
				oneBigTwoSmallHolder = (OneBigTwoSmallHolder) viewHolder;
				oneBigTwoSmallHolder.initData(productIndexEntity);
				oneBigTwoSmallHolder.itemView.setTag(postion);
				break;
			case OneBigTwoSmallNoTxt: //无文字
				oneBigTwoSmallHolderNoTxt = (OneBigTwoSmallHolderNoTxt) viewHolder;
				oneBigTwoSmallHolderNoTxt.initData(productIndexEntity);
				oneBigTwoSmallHolderNoTxt.itemView.setTag(postion);
				break;
			case TwoSmallOneBig:
				twoSmallOneBigHolder = (TwoSmallOneBigHolder) viewHolder;
				twoSmallOneBigHolder.initData(productIndexEntity);
				twoSmallOneBigHolder.itemView.setTag(postion);
				break;
			case TwoSmallOneBigNoTxt://--无文字
				twoSmallOneBigHolderNoTxt = (TwoSmallOneBigHolderNoTxt) viewHolder;
				twoSmallOneBigHolderNoTxt.initData(productIndexEntity);
				twoSmallOneBigHolderNoTxt.itemView.setTag(postion);
				break;
			case TwoLineEightPic:
				twoLineEightPicHolder = (TwoLineEightPicHolder) viewHolder;
				twoLineEightPicHolder.initData(productIndexEntity);
				twoLineEightPicHolder.itemView.setTag(postion);
				break;
			case TwoLineEightPicNoTxt: //无文字
				twoLineEightPicHolderNoTxt = (TwoLineEightPicHolderNoTxt) viewHolder;
				twoLineEightPicHolderNoTxt.initData(productIndexEntity);
				twoLineEightPicHolderNoTxt.itemView.setTag(postion);
				break;
			case TxtLeftPicRight:
				txtLeftPicRightHolder = (TxtLeftPicRightHolder) viewHolder;
				txtLeftPicRightHolder.initData(productIndexEntity);
				txtLeftPicRightHolder.itemView.setTag(postion);
				break;
			case TxtRightPicLeft:
				txtRightPicLeftHolder = (TxtRightPicLeftHolder) viewHolder;
				txtRightPicLeftHolder.initData(productIndexEntity);
				txtRightPicLeftHolder.itemView.setTag(postion);
				break;
			case ThreePicInLine:
				threePicInLineHolder = (ThreePicInLineHolder) viewHolder;
				threePicInLineHolder.initData(productIndexEntity);
				threePicInLineHolder.itemView.setTag(postion);
				break;
			case MODE8TwoPic:
				mode8TwoPicHolder = (Mode8TwoPicHolder) viewHolder;
				mode8TwoPicHolder.initData(productIndexEntity);
				mode8TwoPicHolder.itemView.setTag(postion);
				break;
			case INFORMATIONTYPE:
				informationTypeHolder = (InformationTypeHolder) viewHolder;
				informationTypeHolder.initData(productIndexEntity);
				informationTypeHolder.itemView.setTag(postion);
				break;
			case LOCATION:
				locationHolder = (LocationHolder) viewHolder;
				locationHolder.initData(productIndexEntity);
				locationHolder.itemView.setTag(postion);
				break;
			case HOUSESELL:  //二手房
				// The second argument is the category code HouseHolder uses to pick the price
				// format and the detail screen: 3 here, 2 for lease, 6 land/factory, 8 shopfront
				// and 9 business transfer. jumpToTypeCollection uses the same codes.
				mHouseHolder = (HouseHolder) viewHolder;
				mHouseHolder.initData(productIndexEntity, 3);
				mHouseHolder.itemView.setTag(postion);
				break;
			case HOUSELEASE: //出租房
				mHouseHolder = (HouseHolder) viewHolder;
				mHouseHolder.initData(productIndexEntity, 2);
				mHouseHolder.itemView.setTag(postion);
				break;
			case SHOPRENTAL: //地皮厂房
				mHouseHolder = (HouseHolder) viewHolder;
				mHouseHolder.initData(productIndexEntity, 6);
				mHouseHolder.itemView.setTag(postion);
				break;
			case CAR: //二手车
				mCarHolder = (CarHolder) viewHolder;
				mCarHolder.initData(productIndexEntity);
				mCarHolder.itemView.setTag(postion);
				break;
			case SHARECAR: //拼车
				mShareCarHolder = (ShareCarHolder) viewHolder;
				mShareCarHolder.initData(productIndexEntity);
				mShareCarHolder.itemView.setTag(postion);
				break;
			case RECRUITALL: //全职招聘
				mRecruitAllHolder = (RecruitAllJobHolder) viewHolder;
				mRecruitAllHolder.initData(productIndexEntity, postion);
				mRecruitAllHolder.itemView.setTag(postion);
				break;
			case RECRUITPART: //兼职招聘
				mRecruitPartHolder = (RecruitParttimeHolder) viewHolder;
				mRecruitPartHolder.initData(productIndexEntity, postion);
				mRecruitPartHolder.itemView.setTag(postion);
				break;
			case SECONDHAND: //二手闲置
				mUsedInfoHolder = (UsedInfoHolder) viewHolder;
				mUsedInfoHolder.initData(productIndexEntity);
				mUsedInfoHolder.itemView.setTag(postion);
				break;
			case EmptyVIEW: //占位广告
				// Tagged before setData resizes the spacer; setData reads only the entry.
				EmptyHolder emptyHolder = (EmptyHolder) viewHolder;
				emptyHolder.itemView.setTag(postion);
				emptyHolder.setData(productIndexEntity);
				break;
			case STORETRANSFER:  //门面转让
				mHouseHolder = (HouseHolder) viewHolder;
				mHouseHolder.initData(productIndexEntity, 8);
				mHouseHolder.itemView.setTag(postion);
				break;
			case BUSINESSTRANSFER:  //生意转让
				mHouseHolder = (HouseHolder) viewHolder;
				mHouseHolder.initData(productIndexEntity, 9);
				mHouseHolder.itemView.setTag(postion);
				break;
			case Cube:
				CustomeViewHolder customeViewHolder = (CustomeViewHolder) viewHolder;
				customeViewHolder.itemView.setTag(postion);
				// The data object must be a PublicTplsEntity or null here, since there is no
				// instanceof check. With null, refreshData receives null and leaves the block's
				// current pictures in place.
				PublicTplsEntity customeBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				customeViewHolder.refreshData(customeBean != null ? customeBean.getLink() : null);
				break;
		}
	}

	@Override
	public int getItemCount() {
		// A null list reports zero rows instead of failing.
		return mProductIndexList == null ? 0 : mProductIndexList.size();
	}

	/**
	 * Three-tile block where each tile shows a square picture, title, subtitle and description.
	 * Taps go through the shared menuItemClickListener, which reads the tile's link from its tag.
	 */
	class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private ImageView pic_1;
		private ImageView pic_2;
		private ImageView pic_3;
		private TextView item1TitleTv;
		private TextView item1SubTitleTv;
		private TextView item1DescpTv;
		private TextView item2TitleTv;
		private TextView item2SubTitleTv;
		private TextView item2DescpTv;
		private TextView item3TitleTv;
		private TextView item3SubTitleTv;
		private TextView item3DescpTv;
		private RelativeLayout item1Layout;
		private RelativeLayout item2Layout;
		private RelativeLayout item3Layout;
		private LinearLayout centreLayout;
		private List<PublicLinkEntity> linkEntityList;

		public OneBigTwoSmallHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
			item1TitleTv = (TextView) itemView.findViewById(R.id.item_1_title_tv);
			item1SubTitleTv = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
			item1DescpTv = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
			item2TitleTv = (TextView) itemView.findViewById(R.id.item_2_title_tv);
			item2SubTitleTv = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
			item2DescpTv = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
			item3TitleTv = (TextView) itemView.findViewById(R.id.item_3_title_tv);
			item3SubTitleTv = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
			item3DescpTv = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
			item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
			// Centre row is half the screen width high, e.g. 540px on a 1080px screen.
			int centreHeight = (int) (screenWidth / 2.0f);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = centreHeight;
			// All three pictures are forced to shopImgWidth squares whatever the layout file says.
			pic_1.getLayoutParams().width = shopImgWidth;
			pic_1.getLayoutParams().height = shopImgWidth;
			pic_2.getLayoutParams().width = shopImgWidth;
			pic_2.getLayoutParams().height = shopImgWidth;
			pic_3.getLayoutParams().width = shopImgWidth;
			pic_3.getLayoutParams().height = shopImgWidth;
			// The listener finds the link in the tile's tag, which is set in initData. A tile
			// tapped before it has been tagged does nothing.
			item1Layout.setOnClickListener(menuItemClickListener);
			item2Layout.setOnClickListener(menuItemClickListener);
			item3Layout.setOnClickListener(menuItemClickListener);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			// Entries whose data object is not a PublicTplsEntity are skipped, so the views keep
			// whatever the last binding showed.
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					// Server colors come as hex digits without '#'. Color.parseColor throws
					// IllegalArgumentException for text it cannot parse, so only well-formed
					// values may reach here.
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				//pic1-pic3,title1-3,descp1-3
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);
				linkEntityList = todayInterestBean.getLink();
				if (null != linkEntityList && linkEntityList.size() > 0) {
					for (int i = 0; i < linkEntityList.size(); i++) {
						switch (i) {
							case 0:
								mImageLoader.display(pic_1, linkEntityList.get(i).getPic());
								PublicLinkEntity item1Entity = linkEntityList.get(i);
								item1TitleTv.setText(item1Entity.getTitle());
								item1SubTitleTv.setText(item1Entity.getSubtitle());
								item1DescpTv.setText(item1Entity.getDescp());
								// This tag is the only route from tile to link for the shared
								// click listener.
								item1Layout.setTag(item1Entity);
								// A blank color leaves the view's current text color unchanged;
								// only supplied colors are applied.
								if (!StringUtils.isNullWithTrim(item1Entity.gettColor())) {
									item1TitleTv.setTextColor(Color.parseColor("#" + item1Entity.gettColor()));
								}
								if (!StringUtils.isNullWithTrim(item1Entity.getScolor())) {
									item1SubTitleTv.setTextColor(Color.parseColor("#" + item1Entity.getScolor()));
								}
								if (!StringUtils.isNullWithTrim(item1Entity.getDcolor())) {
									item1DescpTv.setTextColor(Color.parseColor("#" + item1Entity.getDcolor()));
								}
								item1Layout.setVisibility(View.VISIBLE);
								break;
							case 1:
								mImageLoader.display(pic_2, linkEntityList.get(i).getPic());
								PublicLinkEntity item2Entity = linkEntityList.get(i);
								item2TitleTv.setText(item2Entity.getTitle());
								item2SubTitleTv.setText(item2Entity.getSubtitle());
								item2DescpTv.setText(item2Entity.getDescp());
								item2Layout.setTag(item2Entity);
								if (!StringUtils.isNullWithTrim(item2Entity.gettColor())) {
									item2TitleTv.setTextColor(Color.parseColor("#" + item2Entity.gettColor()));
								}
								if (!StringUtils.isNullWithTrim(item2Entity.getScolor())) {
									item2SubTitleTv.setTextColor(Color.parseColor("#" + item2Entity.getScolor()));
								}
								if (!StringUtils.isNullWithTrim(item2Entity.getDcolor())) {
									item2DescpTv.setTextColor(Color.parseColor("#" + item2Entity.getDcolor()));
								}
								item2Layout.setVisibility(View.VISIBLE);
								break;
							case 2:
								mImageLoader.display(pic_3, linkEntityList.get(i).getPic());
								PublicLinkEntity item3Entity = linkEntityList.get(i);
								item3TitleTv.setText(item3Entity.getTitle());
								item3SubTitleTv.setText(item3Entity.getSubtitle());
								item3DescpTv.setText(item3Entity.getDescp());
								item3Layout.setTag(item3Entity);
								if (!StringUtils.isNullWithTrim(item3Entity.gettColor())) {
									item3TitleTv.setTextColor(Color.parseColor("#" + item3Entity.gettColor()));
								}
								if (!StringUtils.isNullWithTrim(item3Entity.getScolor())) {
									item3SubTitleTv.setTextColor(Color.parseColor("#" + item3Entity.getScolor()));
								}
								if (!StringUtils.isNullWithTrim(item3Entity.getDcolor())) {
									item3DescpTv.setTextColor(Color.parseColor("#" + item3Entity.getDcolor()));
								}
								item3Layout.setVisibility(View.VISIBLE);
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Handles taps on views tagged with a PublicLinkEntity. If the link's mapping lists parent
	 * ids, the first id selects a category collection screen through jumpToTypeCollection;
	 * otherwise MappingUtils routes by the mapping itself. Views without a link tag, or links
	 * without a mapping, do nothing.
	 */
	private class MenuItemClickListener implements View.OnClickListener {
		public void onClick(View v) {
			if (v.getTag() instanceof PublicLinkEntity) {
				PublicLinkEntity item1Entity = (PublicLinkEntity) v.getTag();
				if (item1Entity.getMapping() != null){
					List<Integer> parentId = item1Entity.getMapping().getParent_id();
					if (parentId != null && parentId.size() > 0){
						// Only the first parent id counts. For example, [5, 2] opens the car
						// collection.
						int parent_id = item1Entity.getMapping().getParent_id().get(0);
						jumpToTypeCollection(parent_id,item1Entity);
					}else {
						MappingUtils.mappingForumJump(mContext, item1Entity.getTitle(), item1Entity.getMapping());
					}
				}
			}
		}
	}

	/**
	 * Same routing as MenuItemClickListener, but the link is fixed when the listener is built
	 * instead of being read from a tag. The picture-only mosaics build one per picture on each
	 * bind.
	 */
	private class MenuItemPositionClickListener implements View.OnClickListener {
		private PublicLinkEntity linkEntity;

		public MenuItemPositionClickListener(PublicLinkEntity linkEntity) {
			this.linkEntity = linkEntity;
		}

		@Override
		public void onClick(View v) {
			if (linkEntity.getMapping() != null){
				List<Integer> parentId = linkEntity.getMapping().getParent_id();
				if (parentId != null && parentId.size() > 0){
					int parent_id = linkEntity.getMapping().getParent_id().get(0);
					jumpToTypeCollection(parent_id,linkEntity);
				}else {
					MappingUtils.mappingForumJump(mContext, linkEntity.getTitle(), linkEntity.getMapping());
				}
			}
		}
	}

	/**
	 * Picture-only variant of the three-tile block; the pictures are the tap targets and keep
	 * their layout-defined sizes.
	 */
	class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private ImageView pic_1;
		private ImageView pic_2;
		private ImageView pic_3;
		private LinearLayout centreLayout;
		private List<PublicLinkEntity> linkEntityList;

		public OneBigTwoSmallHolderNoTxt(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			// Integer half of the screen width, e.g. 1080 gives 540.
			centreLayout.getLayoutParams().height = screenWidth / 2;
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				//pic1-pic3,title1-3,descp1-3
				pic_1.setVisibility(View.INVISIBLE);
				pic_2.setVisibility(View.INVISIBLE);
				pic_3.setVisibility(View.INVISIBLE);
				linkEntityList = todayInterestBean.getLink();
				if (null != linkEntityList && linkEntityList.size() > 0) {
					for (int i = 0; i < linkEntityList.size(); i++) {
						switch (i) {
							case 0:
								pic_1.setVisibility(View.VISIBLE);
								mImageLoader.display(pic_1, linkEntityList.get(i).getPic());
								// A new listener replaces the previous one on each bind, so a tap
								// always targets the link currently shown.
								pic_1.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
								break;
							case 1:
								pic_2.setVisibility(View.VISIBLE);
								mImageLoader.display(pic_2, linkEntityList.get(i).getPic());
								pic_2.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
								break;
							case 2:
								pic_3.setVisibility(View.VISIBLE);
								mImageLoader.display(pic_3, linkEntityList.get(i).getPic());
								pic_3.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Same sizing, tagging and tile-reveal logic as OneBigTwoSmallHolder, bound against the
	 * mirrored layout.
	 */
	class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private ImageView pic_1;
		private ImageView pic_2;
		private ImageView pic_3;
		private TextView item1TitleTv;
		private TextView item1SubTitleTv;
		private TextView item1DescpTv;
		private TextView item2TitleTv;
		private TextView item2SubTitleTv;
		private TextView item2DescpTv;
		private TextView item3TitleTv;
		private TextView item3SubTitleTv;
		private TextView item3DescpTv;
		private RelativeLayout item1Layout;
		private RelativeLayout item2Layout;
		private RelativeLayout item3Layout;
		private LinearLayout centreLayout;
		private List<PublicLinkEntity> linkEntityList;

		public TwoSmallOneBigHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
			item1TitleTv = (TextView) itemView.findViewById(R.id.item_1_title_tv);
			item1SubTitleTv = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
			item1DescpTv = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
			item2TitleTv = (TextView) itemView.findViewById(R.id.item_2_title_tv);
			item2SubTitleTv = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
			item2DescpTv = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
			item3TitleTv = (TextView) itemView.findViewById(R.id.item_3_title_tv);
			item3SubTitleTv = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
			item3DescpTv = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
			item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
			float centreHeight = screenWidth / 2.0f;
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = (int) centreHeight;
			pic_1.getLayoutParams().width = shopImgWidth;
			pic_1.getLayoutParams().height = shopImgWidth;
			pic_2.getLayoutParams().width = shopImgWidth;
			pic_2.getLayoutParams().height = shopImgWidth;
			pic_3.getLayoutParams().width = shopImgWidth;
			pic_3.getLayoutParams().height = shopImgWidth;
			item1Layout.setOnClickListener(menuItemClickListener);
			item2Layout.setOnClickListener(menuItemClickListener);
			item3Layout.setOnClickListener(menuItemClickListener);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				//pic1-pic3,title1-3,descp1-3
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);
				linkEntityList = todayInterestBean.getLink();
				if (null != linkEntityList && linkEntityList.size() > 0) {
					for (int i = 0; i < linkEntityList.size(); i++) {
						// The link is fetched once per index and reused for text, tag and colors.
						PublicLinkEntity linkEntity = linkEntityList.get(i);
						switch (i) {
							case 0:
								mImageLoader.display(pic_1, linkEntityList.get(i).getPic());
								item1TitleTv.setText(linkEntity.getTitle());
								item1SubTitleTv.setText(linkEntity.getSubtitle());
								item1DescpTv.setText(linkEntity.getDescp());
								item1Layout.setTag(linkEntity);
								if (!StringUtils.isNullWithTrim(linkEntity.gettColor())) {
									item1TitleTv.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
								}
								if (!StringUtils.isNullWithTrim(linkEntity.getScolor())) {
									item1SubTitleTv.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
								}
								if (!StringUtils.isNullWithTrim(linkEntity.getDcolor())) {
									item1DescpTv.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
								}
								item1Layout.setVisibility(View.VISIBLE);
								break;
							case 1:
								mImageLoader.display(pic_2, linkEntityList.get(i).getPic());
								item2TitleTv.setText(linkEntity.getTitle());
								item2SubTitleTv.setText(linkEntity.getSubtitle());
								item2DescpTv.setText(linkEntity.getDescp());
								item2Layout.setTag(linkEntity);
								if (!StringUtils.isNullWithTrim(linkEntity.gettColor())) {
									item2TitleTv.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
								}
								if (!StringUtils.isNullWithTrim(linkEntity.getScolor())) {
									item2SubTitleTv.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
								}
								if (!StringUtils.isNullWithTrim(linkEntity.getDcolor())) {
									item2DescpTv.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
								}
								item2Layout.setVisibility(View.VISIBLE);
								break;
							case 2:
								mImageLoader.display(pic_3, linkEntityList.get(i).getPic());
								item3TitleTv.setText(linkEntity.getTitle());
								item3SubTitleTv.setText(linkEntity.getSubtitle());
								item3DescpTv.setText(linkEntity.getDescp());
								item3Layout.setTag(linkEntity);
								if (!StringUtils.isNullWithTrim(linkEntity.gettColor())) {
									item3TitleTv.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
								}
								if (!StringUtils.isNullWithTrim(linkEntity.getScolor())) {
									item3SubTitleTv.setTextColor(Color.parseColor("#" + linkEntity.getScolor()));
								}
								if (!StringUtils.isNullWithTrim(linkEntity.getDcolor())) {
									item3DescpTv.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
								}
								item3Layout.setVisibility(View.VISIBLE);
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Picture-only form of the mirrored block; the binding matches OneBigTwoSmallHolderNoTxt.
	 */
	class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private ImageView pic_1;
		private ImageView pic_2;
		private ImageView pic_3;
		private LinearLayout centreLayout;
		private List<PublicLinkEntity> linkEntityList;

		public TwoSmallOneBigHolderNoTxt(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			float centreHeight = screenWidth / 2.0f;
			centreLayout.getLayoutParams().height = (int) centreHeight;
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				//pic1-pic3,title1-3,descp1-3
				pic_1.setVisibility(View.INVISIBLE);
				pic_2.setVisibility(View.INVISIBLE);
				pic_3.setVisibility(View.INVISIBLE);
				linkEntityList = todayInterestBean.getLink();
				if (null != linkEntityList && linkEntityList.size() > 0) {
					for (int i = 0; i < linkEntityList.size(); i++) {
						switch (i) {
							case 0:
								pic_1.setVisibility(View.VISIBLE);
								mImageLoader.display(pic_1, linkEntityList.get(i).getPic());
								pic_1.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
								break;
							case 1:
								pic_2.setVisibility(View.VISIBLE);
								mImageLoader.display(pic_2, linkEntityList.get(i).getPic());
								pic_2.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
								break;
							case 2:
								pic_3.setVisibility(View.VISIBLE);
								mImageLoader.display(pic_3, linkEntityList.get(i).getPic());
								pic_3.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Grid block filled by FindProductTwoEightAdapter. The text version and the picture-only
	 * version share the layout and this code, and differ only in the mode argument given to the
	 * adapter (1 here, 0 there).
	 */
	class TwoLineEightPicHolder extends RecyclerView.ViewHolder {
		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView fourGridView;
		private FindProductTwoEightAdapter eightAdapter;

		public TwoLineEightPicHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);
			// Adapter built once per holder and refilled with the template's links on every bind.
			eightAdapter = new FindProductTwoEightAdapter(mContext, 1, shopImgWidth);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				eightAdapter.setAdapterData(todayInterestBean.getLink());
				// Re-setting the adapter makes the grid rebuild its cells from the data just
				// supplied.
				fourGridView.setAdapter(eightAdapter);
			}
		}
	}

	/**
	 * Picture-only twin of TwoLineEightPicHolder, built with adapter mode 0.
	 */
	class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder {
		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView fourGridView;
		private FindProductTwoEightAdapter eightAdapter;

		public TwoLineEightPicHolderNoTxt(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);
			eightAdapter = new FindProductTwoEightAdapter(mContext, 0, shopImgWidth);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				eightAdapter.setAdapterData(todayInterestBean.getLink());
				fourGridView.setAdapter(eightAdapter);
			}
		}
	}

	/**
	 * Grid of card-style items from ProductModeShopCartItemAdapter built with mode 0.
	 * TxtRightPicLeftHolder matches it apart from using mode 1.
	 */
	class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {
		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView itemGv;
		private ProductModeShopCartItemAdapter itemAdapter;

		public TxtLeftPicRightHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);
			itemAdapter = new ProductModeShopCartItemAdapter(mContext, 0, screenWidth);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				// The template's type picks the row gap: 0 gives no vertical spacing and any other
				// value a 1px gap. The same type is also handed to the adapter.
				if (todayInterestBean.getType() == 0){
					itemGv.setVerticalSpacing(0);
				}else{
					itemGv.setVerticalSpacing(1);
				}
				itemAdapter.setAdapterData(todayInterestBean.getLink(),todayInterestBean.getType());
				itemGv.setAdapter(itemAdapter);
			}
		}
	}


	/**
	 * Mirror of TxtLeftPicRightHolder using adapter mode 1; the data is set before the spacing
	 * here, which has no effect on the result.
	 */
	class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {
		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView itemGv;
		private ProductModeShopCartItemAdapter itemAdapter;

		public TxtRightPicLeftHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);
			itemAdapter = new ProductModeShopCartItemAdapter(mContext, 1, screenWidth);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				itemAdapter.setAdapterData(todayInterestBean.getLink(),todayInterestBean.getType());
				if (todayInterestBean.getType() == 0){
					itemGv.setVerticalSpacing(0);
				}else{
					itemGv.setVerticalSpacing(1);
				}
				itemGv.setAdapter(itemAdapter);
			}
		}
	}


	/**
	 * Single row of three pictures whose height, shared by the grid row and each cell, is fixed in
	 * the constructor.
	 */
	class ThreePicInLineHolder extends RecyclerView.ViewHolder {
		private TextView titleNameTv;
		private IGridView itemGridView;
		private FindProductThreePicAdapter threePicAdapter;
		private ImageView titleIconIv;
		private int imgHeight;

		public ThreePicInLineHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			itemGridView = (IGridView) itemView.findViewById(R.id.item_gv);
			// Width left after three 10dp gaps, split three ways. A 1080px screen at density 3
			// gives (1080 − 90) / 3 = 330px.
			imgHeight = (screenWidth - DensityUtils.dip2px(mContext, 10) * 3) / 3;
			itemGridView.getLayoutParams().height = imgHeight;
			threePicAdapter = new FindProductThreePicAdapter(mContext, imgHeight);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				itemGridView.setAdapter(threePicAdapter);
				threePicAdapter.setAdapterData(todayInterestBean.getLink());
			}
		}
	}

	/**
	 * Two-picture template block laid out by TakeAwayIndexMode8DataAdapter, which gets the screen
	 * width to size its cells.
	 */
	class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView itemGv;
		private TakeAwayIndexMode8DataAdapter mode8DataAdapter;

		public Mode8TwoPicHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
			itemGv = (IGridView) itemView.findViewById(R.id.item_gv);
			mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext, screenWidth);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof PublicTplsEntity) {
				PublicTplsEntity todayInterestBean = (PublicTplsEntity) productIndexEntity.getDataObject();
				mImageLoader.display(titleIconIv, todayInterestBean.getPic());
				titleNameTv.setText(todayInterestBean.getName());
				if (!StringUtils.isNullWithTrim(todayInterestBean.getColor())) {
					titleNameTv.setTextColor(Color.parseColor("#" + todayInterestBean.getColor()));
				}
				mode8DataAdapter.setAdapterData(todayInterestBean.getLink());
				itemGv.setAdapter(mode8DataAdapter);
			}
		}
	}

	/**
	 * Horizontal category tab row. The constructor publishes its container and list through the
	 * outer typeFrameLayout and typeLv fields so the host can work with them.
	 */
	class InformationTypeHolder extends RecyclerView.ViewHolder {
		InformationMainTypeItemAdapter mainTypeItemAdapter;

		public InformationTypeHolder(View itemView) {
			super(itemView);
			typeFrameLayout = (FrameLayout) itemView.findViewById(R.id.type_frame_layout);
			typeLv = (RecyclerView) itemView.findViewById(R.id.type_rlv);
			typeLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
		}

		/**
		 * Each bind builds a fresh InformationMainTypeItemAdapter from the entry's list, marks and
		 * scrolls to mTypeSelPosition, and attaches a new tap callback.
		 */
		public void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof List) {
				List typeList = (List) productIndexEntity.getDataObject();
				mainTypeItemAdapter = new InformationMainTypeItemAdapter(mContext, typeList);
				mainTypeItemAdapter.setSelPosition(mTypeSelPosition);
				typeLv.setAdapter(mainTypeItemAdapter);
				typeLv.scrollToPosition(mTypeSelPosition);
				mainTypeItemAdapter.setTypeItemCickListener(new TypeItemCickListener() {
					@Override
					public void OnItemCickListener(int position) {
						// The tapped index is stored before forwarding, so any rebind the host
						// triggers from its listener highlights the tapped tab.
						mTypeSelPosition = position;
						mMenuTypleListener.OnItemCickListener(position);
					}
				});
			}

		}
	}

	/**
	 * Location bar showing the current place name. Both the icon and the refresh text hand taps to
	 * the host's location listener.
	 */
	class LocationHolder extends RecyclerView.ViewHolder {

		public LocationHolder(View view) {
			super(view);
			mLocationAddressTv = (TextView)view.findViewById(R.id.location_address_tv);
			mRefreshTv = (TextView)view.findViewById(R.id.refresh_tv);
			mLocationIv = (ImageView)view.findViewById(R.id.location_ic);

			mLocationIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mLocationListener != null){
						// Both tap paths tag the tapped view with the icon, so the host listener
						// can reach the icon whichever view was tapped.
						v.setTag(mLocationIv);
						mLocationListener.onClick(v);
					}
				}
			});

			mRefreshTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mLocationListener != null){
						v.setTag(mLocationIv);
						mLocationListener.onClick(v);
					}
				}
			});
		}

		private TextView mLocationAddressTv;
		private TextView mRefreshTv;
		private ImageView mLocationIv;
		public void initData(ProductIndexEntity productIndexEntity){
			// Any data object that is not an AMapLocation, including null, is treated as a failed
			// fix and shows the retry prompt.
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof AMapLocation){
				AMapLocation l = (AMapLocation)productIndexEntity.getDataObject();
				mLocationAddressTv.setText(l.getPoiName());
			}else{
				mLocationAddressTv.setText("定位失败,请重新定位");
			}
		}
	}

	/**
	 * Banner carousel row whose BalanceAdScrollMode is created lazily and driven by the adapter's
	 * startTimer and stopTimer.
	 */
	class AdViewHolder extends RecyclerView.ViewHolder {
		BalanceAdScrollMode mAdScrollMode;
		View mItemView;

		public AdViewHolder(View itemView) {
			super(itemView);
			mItemView = itemView;
		}

		public void initData(ProductIndexEntity productIndexEntity) {
			// Cleared before any checks, so even an entry without ads uses up the one load that
			// setIsPageZero(true) allowed.
			isPageZero = false;
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof List) {
				List<com.melritra.zailuliang.data.home.AppAdvEntity> adList = (List<com.melritra.zailuliang.data.home.AppAdvEntity>) productIndexEntity.getDataObject();
				// A null or empty list returns early, leaving any previously loaded ads running.
				if (adList == null || adList.size() <= 0) return;
				// One scroll mode per holder, created on first data and reused for later loads.
				if (mAdScrollMode == null) mAdScrollMode = new BalanceAdScrollMode(mItemView);
				mAdScrollMode.setBalanceScroll(adList);
			}
		}

		public void startTime() {
			if (mAdScrollMode != null) {
				// Stopping first means a restart always begins from a stopped carousel, whether or
				// not it was running.
				mAdScrollMode.stop();
				mAdScrollMode.start();
			}
		}

		public void stopTime() {
			if (mAdScrollMode != null) {
				mAdScrollMode.stop();
			}
		}
	}

	/**
	 * Shortcut menu row. Every bind with a non-empty list builds a new InformationMenuMode over
	 * the item view with the constructor's FragmentManager; an empty list leaves the previous menu
	 * in place.
	 */
	class MenuViewHolder extends RecyclerView.ViewHolder {
		View mItemView;
		private InformationMenuMode typeItemMode;

		public MenuViewHolder(View itemView) {
			super(itemView);
			mItemView = itemView;
		}

		public void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof List) {
				List imgList = (List) productIndexEntity.getDataObject();
				if (imgList != null && imgList.size() > 0) {
					typeItemMode = new InformationMenuMode(mItemView, manager, imgList);
				}
			}
		}
	}

	/**
	 * 房屋类信息
	 */
	class HouseHolder extends RecyclerView.ViewHolder{
		/**
		 * Card for the five housing and transfer categories, showing picture, optional recommended
		 * badge, video marker, price, an address line and either distance or date.
		 */
		public ImageView headIv;
		public TextView titleTv;
		public TextView addressTv;
		public TextView priceTv;
		public ImageView videoIv;
		public LinearLayout parentLayout;
		public TextView timeDistanceTv;
		private VerticalImageSpan recomImageSpan;
		private Drawable recomDrawable;
		public HouseHolder(View itemView){
			super(itemView);
			headIv = (ImageView)itemView.findViewById(R.id.used_item_img);
			titleTv = (TextView)itemView.findViewById(R.id.used_item_title);
			addressTv = (TextView)itemView.findViewById(R.id.used_item_address);
			priceTv = (TextView)itemView.findViewById(R.id.used_item_price);
			videoIv = (ImageView)itemView.findViewById(R.id.video_play_iv);
			parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
			timeDistanceTv = (TextView)itemView.findViewById(R.id.time_distance_tv);
			// Bounds are set to the drawable's intrinsic minimum size so the image span has
			// something to draw. One span per holder is reused on every bind.
			recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
			recomDrawable.setBounds(0, 0, recomDrawable.getMinimumWidth(), recomDrawable.getMinimumHeight());
			recomImageSpan = new VerticalImageSpan(recomDrawable);
		}

		/**
		 * type is a category code: 2 lease, 3 sale, 6 land/factory, 8 shopfront, 9 business
		 * transfer. It chooses the price formatter, whether room counts appear, and which detail
		 * screen a tap opens.
		 */
		public void initData(ProductIndexEntity productIndexEntity,final int type){
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof HouseListItemBean) {
				final HouseListItemBean bean = (HouseListItemBean)productIndexEntity.getDataObject();
				mImageLoader.display(headIv, bean.getImage());
				recomFlag(bean, titleTv);
				if (!StringUtils.isNullWithTrim(bean.getVideo())){
					videoIv.setVisibility(View.VISIBLE);
				}else {
					videoIv.setVisibility(View.GONE);
				}
				// Address assembly: district "A", 2 rooms, 1 hall, 1 bath and area 89 with type 2
				// gives "A/2室1厅1卫/89㎡". Type 6 with no district gives just "89㎡".
				String address = "";
				if (!StringUtils.isNullWithTrim(bean.getDistrict())){
					address +=(bean.getDistrict());
				}
				switch (type){
					case 2: //出租屋
						// Room, hall and bath counts are added only for lease and sale. Lease and
						// land prices use the lease formatter, sale uses the sale formatter, and
						// both transfer kinds format the transfer fee.
						address += "/" + bean.getRoom() + "室" + bean.getHall() + "厅" + bean.getBathroom() + "卫";
						priceTv.setText(MoneysymbolUtils.getInformationHouseLeaseValue(bean.getRent()));
						break;
					case 3: //二手房
						address += "/" + bean.getRoom() + "室" + bean.getHall() + "厅" + bean.getBathroom() + "卫";
						priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(bean.getRent()));
						break;
					case 6: //地皮厂房
						priceTv.setText(MoneysymbolUtils.getInformationHouseLeaseValue(bean.getRent()));
						break;
					case 8: //门面转让
						priceTv.setText(MoneysymbolUtils.getInformationTransferValue(bean.getTransferfee()));
						break;
					case 9: //经营转让
						priceTv.setText(MoneysymbolUtils.getInformationTransferValue(bean.getTransferfee()));
						break;
				}
				// The slash goes in only when something already precedes the area, so the line
				// never begins with a separator.
				if(address.length() > 0){
					address +="/";
				}
				address += bean.getHousing_area() + "㎡";
				
				// For business transfers where both isoutlet and islightning are 0, the whole
				// address line is replaced with the no-storefront text.
				if(type==9&&bean.getIsoutlet()==0&&bean.islightning==0){
					addressTv.setText("无门店");
				}else{
					addressTv.setText(address);
				}
				// The bean travels in a keyed tag so the tap handler reads the listing currently
				// bound to this recycled view. The type is captured by the listener and passed on
				// to the detail screen.
				parentLayout.setTag(R.id.selected_item,bean);
				parentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HouseListItemBean tempBean = (HouseListItemBean)v.getTag(R.id.selected_item);
						InformationPublicDetailActivity.launchActivity(mContext,tempBean.getId(),type);
					}
				});

				// Distance mode needs a device fix and a listing latitude, both non-zero;
				// otherwise the field is blanked. Util.getDistance receives longitude before
				// latitude for each point.
				if (mOrderType == 2){
					if (mLocation != null && mLocation.getLatitude() != 0d && bean.latitude != 0d)
						timeDistanceTv.setText(Util.getDistance(mLocation.getLongitude(),mLocation.getLatitude(),bean.longitude,bean.latitude));
					else
						timeDistanceTv.setText("");
				}else{
					// modified_time is taken as seconds. Multiplying by the long literal 1000L
					// gives milliseconds in long arithmetic for the date formatter.
					timeDistanceTv.setText(DateUtil.getMMDDDate1(bean.modified_time * 1000L));
				}

			}
		}

		/**
		 * When recommend is 1, the title becomes marker, space, title, and the marker's characters
		 * are covered by the badge span, so "[#recom] Flat" is drawn as a badge followed by "
		 * Flat". Any other value shows the plain title.
		 */
		private void recomFlag(HouseListItemBean bean, TextView titleTv) {
			if (bean.getRecommend() == 1){
				StringBuilder sb = new StringBuilder();
				sb.append(INFORMATION_RECOM_FLAG + " ");
				sb.append(bean.getTitle());
				SpannableString spannableString = new SpannableString(sb);
				// The marker is always at the start here, so start is 0 and end is the marker
				// length, 8. The start >= 0 test therefore always passes.
				int start = sb.indexOf(INFORMATION_RECOM_FLAG);
				int end = start + INFORMATION_RECOM_FLAG.length();
				if (start >= 0){
					spannableString.setSpan(recomImageSpan,start,end, 1);
					titleTv.setText(spannableString);
				}
			}else{
				titleTv.setText(bean.getTitle());
			}
		}
	}
	
	/**
	 * Car listing card with the same look as HouseHolder, filled from CarSpecificListBean fields:
	 * district and mileage in the address line, sale-style price, and detail code 5 on tap.
	 */
	class CarHolder extends RecyclerView.ViewHolder{
		public ImageView headIv;
		public TextView titleTv;
		public TextView addressTv;
		public TextView priceTv;
		public LinearLayout parentLayout;
		public ImageView videoIv;
		public TextView timeDistanceTv;
		private VerticalImageSpan recomImageSpan;
		private Drawable recomDrawable;

		public CarHolder(View itemView){
			super(itemView);
			headIv = (ImageView)itemView.findViewById(R.id.used_item_img);
			titleTv = (TextView)itemView.findViewById(R.id.used_item_title);
			addressTv = (TextView)itemView.findViewById(R.id.used_item_address);
			priceTv = (TextView)itemView.findViewById(R.id.used_item_price);
			parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
			videoIv = (ImageView)itemView.findViewById(R.id.video_play_iv);
			timeDistanceTv = (TextView)itemView.findViewById(R.id.time_distance_tv);
			recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
			recomDrawable.setBounds(0, 0, recomDrawable.getMinimumWidth(), recomDrawable.getMinimumHeight());
			recomImageSpan = new VerticalImageSpan(recomDrawable);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof CarSpecificListBean) {
				final CarSpecificListBean bean = (CarSpecificListBean)productIndexEntity.getDataObject();
				mImageLoader.display(headIv, bean.image);
				recomFlag(bean, titleTv);
				if (!StringUtils.isNullWithTrim(bean.video)){
					videoIv.setVisibility(View.VISIBLE);
				}else {
					videoIv.setVisibility(View.GONE);
				}
				String address = "";
				if (!StringUtils.isNullWithTrim(bean.district)){
					// The district is written with its trailing slash, and mileage text follows
					// when present, giving "A/" plus the formatted mileage.
					address +=(bean.district+"/");
				}
				if (!StringUtils.isNullWithTrim(bean.mileage)) {
					address += MoneysymbolUtils.getInformationMileageValue(bean.mileage);
				}
				addressTv.setText(address);
				priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(bean.price));
				parentLayout.setTag(R.id.selected_item,bean);
				parentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CarSpecificListBean bean = (CarSpecificListBean)v.getTag(R.id.selected_item);
						// Code 5 is the car category, the same code jumpToTypeCollection uses to
						// open car collections.
						InformationPublicDetailActivity.launchActivity(mContext,bean.id,5);
					}
				});
				if (mOrderType == 2){
					if (mLocation != null && mLocation.getLatitude() != 0d && bean.latitude != 0d)
						timeDistanceTv.setText(Util.getDistance(mLocation.getLongitude(),mLocation.getLatitude(),bean.longitude,bean.latitude));
					else
						timeDistanceTv.setText("");
				}else{
					timeDistanceTv.setText(DateUtil.getMMDDDate1(bean.modified_time * 1000L));
				}
			}
		}

		private void recomFlag(CarSpecificListBean bean, TextView titleTv) {
			if (bean.recommend == 1){
				StringBuilder sb = new StringBuilder();
				sb.append(INFORMATION_RECOM_FLAG + " ");
				sb.append(bean.title);
				SpannableString spannableString = new SpannableString(sb);
				int start = sb.indexOf(INFORMATION_RECOM_FLAG);
				int end = start + INFORMATION_RECOM_FLAG.length();
				if (start >= 0){
					spannableString.setSpan(recomImageSpan,start,end, 1);
					titleTv.setText(spannableString);
				}
			}else{
				titleTv.setText(bean.title);
			}
		}
	}


	/**
	 *  拼车
	 */
	class ShareCarHolder extends RecyclerView.ViewHolder{
		/**
		 * Card for one carpool trip showing driver or passenger styling, seat count, start time,
		 * route, optional description and a status badge. Tapping the card opens trip details, and
		 * the call button goes through login before dialing.
		 */
		private ImageView headIv;
		private TextView nameTv;
		private ImageView sexIv;
		private ImageView drivervaliteIv;
		private TextView ptimeTv;
		private TextView startTimeDateTv;
		private TextView startTimehmTv;
		private TextView startaddressTv;
		private TextView endaddressTv;
		private TextView leftcountTv;
		private TextView leftcountLabelTv;
		private TextView descTv;
		private View descline;
		private View addtripBtn;
		private ImageView addtripBtnIcon;
		private TextView addtripBtnLabel;
		private View callphoneBtn;
		private ImageView callphoneBtnIcon;
		private TextView callphoneBtnLabel;
		private View mainView;
		private TextView brandTv;
		private TextView linceseTv;
		private ImageView typeIv;
		private ImageView successIv;
		private View errorVew;
		private LinearLayout sharecarBottomMethodLayout;
		private View headLineView;
		private View brandLyView;
		public ShareCarHolder(View itemView){
			super(itemView);
			sharecarBottomMethodLayout = (LinearLayout)itemView.findViewById(R.id.sharecar_bottom_method_layout);
			mainView = itemView.findViewById(R.id.sharecar_main_item_trip_main);
			headIv = (ImageView)itemView.findViewById(R.id.sharecar_main_item_trip_userhead);
			nameTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_username);
			sexIv = (ImageView)itemView.findViewById(R.id.sharecar_main_item_trip_usersex);
			drivervaliteIv = (ImageView)itemView.findViewById(R.id.sharecar_main_item_trip_drivervalite);
			ptimeTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_ptime);
			startTimeDateTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_startTime_date);
			startTimehmTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_startTime_hm);
			startaddressTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_startaddress);
			endaddressTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_endaddress);
			leftcountTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_leftcount);
			leftcountLabelTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_leftcount_label);
			descTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_desc);
			descline = itemView.findViewById(R.id.sharecar_main_item_trip_desc_line);
			addtripBtn = itemView.findViewById(R.id.sharecar_main_item_trip_addtrip_btn);
			addtripBtnIcon = (ImageView)itemView.findViewById(R.id.sharecar_main_item_trip_addtrip_btn_icon);
			addtripBtnLabel = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_addtrip_btn_label);
			callphoneBtn = itemView.findViewById(R.id.sharecar_main_item_trip_callphone_btn);
			callphoneBtnIcon = (ImageView)itemView.findViewById(R.id.sharecar_main_item_trip_callphone_btn_icon);
			callphoneBtnLabel = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_callphone_btn_label);
			brandTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_brand);
			linceseTv = (TextView)itemView.findViewById(R.id.sharecar_main_item_trip_license);
			typeIv = (ImageView)itemView.findViewById(R.id.sharecar_main_item_trip_triptype);
			int widthPx = DensityUtils.dip2px(mContext, 40);
			typeIv.getLayoutParams().width = widthPx;
			// Height keeps a 78:115 width-to-height ratio. 40dp = 120px at density 3 gives 120 ×
			// 115 / 78 = 176px after truncation.
			typeIv.getLayoutParams().height = (int)(widthPx * 115F / 78F);

			successIv = (ImageView)itemView.findViewById(R.id.sharecar_main_item_trip_tripsuccess);
			errorVew = itemView.findViewById(R.id.sharecar_main_item_trip_error);
			
			ThemeColorUtils.setSharecarBtnBg(addtripBtn);
			ThemeColorUtils.setSharecarBtnBg(callphoneBtn);

			headLineView = itemView.findViewById(R.id.sharecar_main_item_trip_head_line);
			brandLyView = itemView.findViewById(R.id.sharecar_main_item_trip_brand_ly);
			
			mainView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The trip comes from the keyed tag set in initData, so the tap opens
					// whichever trip is bound now.
					ShareCarTripListBean bean = (ShareCarTripListBean)v.getTag(R.id.selected_item);
					//拼车主页面跳转
					ShareCarTripDetailActivity.launcher(mContext,bean);
				}
			});
			callphoneBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Dialing happens only inside the login callback, which reads the trip from
					// the button's tag at that point. A blank mobile number shows a toast instead.
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(LoginBean loginBean) {
							ShareCarTripListBean bean = (ShareCarTripListBean)v.getTag(R.id.selected_item);
							if (!StringUtils.isNullWithTrim(bean.getMobile())) {
								//拨打电话
								callPhone(bean.getMobile());
							}else{
								ToastUtils.showShortToast(mContext,"电话号码是空的");
							}
						}
					});
				}
			});
			// The add-trip button is hidden here for good. initData still updates its icon, label
			// and tag on every bind.
			addtripBtn.setVisibility(View.GONE);
		}

		Dialog mCallDialog;
		/**
		 * Shows a confirmation dialog. On confirm it closes the dialog, turns the number into a
		 * Uri string through ResourceFormat.getPhoneCallNum and opens the dialer with ACTION_DIAL,
		 * which fills in the number without placing the call.
		 */
		private void callPhone(final String number) {
			mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number,new DialogCallBack(){
				@Override
				public void onCallBack() {
					// mCallDialog has been assigned by the time the user confirms, because the
					// callback runs only after showCallPhoneDialog has returned the dialog.
					mCallDialog.dismiss();
					String phonenum = ResourceFormat.getPhoneCallNum(mContext,number);
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(phonenum));
					// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not
					// an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
		}

		public void initData(ProductIndexEntity productIndexEntity){
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof ShareCarTripListBean) {
				final ShareCarTripListBean bean = (ShareCarTripListBean)productIndexEntity.getDataObject();
				BitmapManager.get().display(headIv, bean.getTripUserHead());
				nameTv.setText(bean.getDriverConacter());
				// Sex code 1 shows the male icon and 2 the female icon; any other value hides the
				// icon.
				if (bean.getSex() == 1){
					sexIv.setVisibility(View.VISIBLE);
					sexIv.setImageResource(R.drawable.cs_forum_detail_man);
				}else if (bean.getSex() == 2){
					sexIv.setVisibility(View.VISIBLE);
					sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
				}else{
					sexIv.setVisibility(View.GONE);
				}

				String seatLabel = "";
				
				// tripType 1 uses the driver flag, shows brand and licence, and counts seats
				// ("座"). Any other value uses the passenger flag, hides vehicle details and counts
				// people ("人"). For drivers, the brand row and its divider are hidden when brand
				// and licence are both blank.
				if (bean.getTripType() == 1){
					typeIv.setImageResource(R.drawable.sharecar_driver_flag);
					brandTv.setVisibility(View.VISIBLE);
					linceseTv.setVisibility(View.VISIBLE);
					if (bean.getDriverType() == 1){
						//专业车主
						drivervaliteIv.setVisibility(View.VISIBLE);
					}else{
						drivervaliteIv.setVisibility(View.GONE);
					}
					seatLabel = "座";
					if (StringUtils.isNullWithTrim(bean.getBrand()) && StringUtils.isNullWithTrim(bean.getLicense())){
						headLineView.setVisibility(View.GONE);
						brandLyView.setVisibility(View.GONE);
					}else{
						headLineView.setVisibility(View.VISIBLE);
						brandLyView.setVisibility(View.VISIBLE);
					}
				}else{
					typeIv.setImageResource(R.drawable.sharecar_passenger_flag);
					seatLabel = "人";
					drivervaliteIv.setVisibility(View.GONE);
					brandTv.setVisibility(View.GONE);
					linceseTv.setVisibility(View.GONE);
					headLineView.setVisibility(View.GONE);
					brandLyView.setVisibility(View.GONE);
				}

				ptimeTv.setText(DateUtils.formatSharecarShowTime(bean.getRefreshTime()));

				if (!StringUtils.isNullWithTrim(bean.getStartTime())){
					// Start time must be "date time" separated by a space. The date part goes
					// through formatSharecarDate and the time part is shown unchanged.
					String[] times = bean.getStartTime().split(" ");
					startTimeDateTv.setText(DateUtils.formatSharecarDate(times[0]));
					startTimehmTv.setText(times[1]);
				}else{
					startTimeDateTv.setText("");
					startTimehmTv.setText("");
				}

				startaddressTv.setText("从\t\t" + bean.getStartAddress());
				endaddressTv.setText("到\t\t" + bean.getEndAddress());
				// Counts above four are capped for display: 6 shows "4" with the label "座以上",
				// while 3 shows "3" with "座".
				if (bean.getLeftcount() > 4){
					leftcountLabelTv.setText(seatLabel + "以上");
					leftcountTv.setText("4");
				}else{
					leftcountTv.setText(String.valueOf(bean.getLeftcount()));
					leftcountLabelTv.setText(seatLabel);
				}
				if (StringUtils.isNullWithTrim(bean.getDesc())){
					descTv.setVisibility(View.GONE);
					descline.setVisibility(View.GONE);
				}else{
					descTv.setVisibility(View.VISIBLE);
					descTv.setText(bean.getDesc());
					descline.setVisibility(View.VISIBLE);
				}

				brandTv.setText(bean.getBrand());
				linceseTv.setText(bean.getLicense());

				mainView.setTag(R.id.selected_item,bean);

				if (bean.getAddtripflag() == 1){
					addtripBtnIcon.setImageResource(R.drawable.sharecar_cancel_btnicon);
					addtripBtnLabel.setText(R.string.sharecar_trip_cancel);
				}else{
					addtripBtnIcon.setImageResource(R.drawable.sharecar_add_btnicon);
					addtripBtnLabel.setText(R.string.sharecar_trip_add);
				}
				addtripBtn.setTag(R.id.selected_item,bean);

				callphoneBtn.setTag(R.id.selected_item,bean);

				// The refresh time, success icon and error view are all hidden first, so a
				// recycled card never keeps an earlier trip's badge. Status 0 or 1 then shows the
				// refresh time, 2 the success icon and 4 the error view; other values show none.
				ptimeTv.setVisibility(View.GONE);
				successIv.setVisibility(View.GONE);
				errorVew.setVisibility(View.GONE);
				
				if (bean.getTripStatu() == 1
						|| bean.getTripStatu() == 0){
					ptimeTv.setVisibility(View.VISIBLE);
				}else if (bean.getTripStatu() == 2){
					successIv.setVisibility(View.VISIBLE);
				}else if (bean.getTripStatu() == 4){
					errorVew.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 *  全职招聘
	 */
	class RecruitAllJobHolder extends RecyclerView.ViewHolder{
		/**
		 * Full-time job card showing title with an optional pinned badge, salary, company, refresh
		 * time and up to three colored labels. Tapping it opens job details by jobid.
		 */
		private VerticalImageSpan toTopImageSpan;
		private static final String TO_TOP_FLAG = "[#top]";
		private static final String CERTIFICATION_FLAG = "[#certifi]";
		TextView forJobDesTv;
		TextView forJobNameTv;
		TextView forJobPriceTv;
		TextView forJobBtnTv;
		TextView forJobCompanyTv;
		LinearLayout allJobRootLayout;
		LinearLayout forJobFlagLayout;
		private int DP_10;
		private int Dp_5;
		private int Dp_8;
		public RecruitAllJobHolder (View itemView){
			super(itemView);
			forJobDesTv = (TextView)itemView.findViewById(R.id.forjob_item_des_tv);
			forJobNameTv = (TextView)itemView.findViewById(R.id.forjob_item_name_tv);
			forJobPriceTv = (TextView)itemView.findViewById(R.id.forjob_item_price_tv);
			forJobBtnTv = (TextView)itemView.findViewById(R.id.forjob_apply_btn_tv);
			forJobCompanyTv = (TextView)itemView.findViewById(R.id.forjob_company_tv);
			forJobFlagLayout = (LinearLayout)itemView.findViewById(R.id.forjob_flag_layout);
			allJobRootLayout = (LinearLayout)itemView.findViewById(R.id.recruit_alljob_root_layout);
			allJobRootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RecruitJobBean bean = (RecruitJobBean)v.getTag(R.id.selected_item);
					RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, bean.jobid);
				}
			});

			DP_10 = DensityUtils.dip2px(mContext,10);
			Dp_5 = DensityUtils.dip2px(mContext,5);
			Dp_8 = DensityUtils.dip2px(mContext,8);
			
			Drawable recommenDrawable = mContext.getResources().getDrawable(R.drawable.recruit_totop_img);
			int height = DensityUtils.dip2px(mContext,15);
			// Badge width scales with the fixed 15dp height to keep the drawable's proportions: an
			// intrinsic 60×30 drawable with height 45px gets width 90px.
			int width = (recommenDrawable.getMinimumWidth() * height) / recommenDrawable.getMinimumHeight();
			recommenDrawable.setBounds(0, 0, width, height);
			toTopImageSpan = new VerticalImageSpan(recommenDrawable);
		}

		public void initData(ProductIndexEntity productIndexEntity,int position){
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof RecruitJobBean) {
				final RecruitJobBean bean = (RecruitJobBean)productIndexEntity.getDataObject();
				// Temporary plain title; the span-built title below replaces it.
				forJobNameTv.setText(bean.title);
				forJobPriceTv.setText(bean.salary);
				allJobRootLayout.setTag(R.id.selected_item,bean);
				// The apply button is styled by applyfor (0 gets theme colors and the apply text,
				// other values go through RecruitUtils), and is then hidden in every case.
				if (bean.applyfor == 0){
					ThemeColorUtils.setBtnBgWithPaddingColor(forJobBtnTv,DP_10,Dp_5,DP_10,Dp_5);
					forJobBtnTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
					forJobBtnTv.setText("申请职位");
				}else{
					RecruitUtils.setApplyForListItemBtn(mContext,forJobBtnTv,DP_10,Dp_5,DP_10,Dp_5);
				}
				forJobBtnTv.setVisibility(View.GONE);
				forJobDesTv.setText(DateUtils.formatSharecarShowTime(bean.reftime));
				certificationFlag(bean, forJobCompanyTv);

				// Pinned jobs (topFlag 1) get the "[#top]" marker and a space before the title,
				// and the span draws the badge over the marker. Without the marker, indexOf
				// returns -1 and no span is set.
				StringBuilder sb = new StringBuilder();
				if(bean.topFlag == 1){
					sb.append(TO_TOP_FLAG + " ");
				}
				sb.append(bean.title);
				SpannableString titleString = new SpannableString(sb);
				int next = sb.indexOf(TO_TOP_FLAG);
				int nextEnd = next + TO_TOP_FLAG.length();
				if (next >= 0){
					titleString.setSpan(toTopImageSpan,next,nextEnd, 1);
				}
				forJobNameTv.setText(titleString);

				if (bean.label != null && bean.label.size() > 0){
					// Old label views are removed first, because this layout is reused across
					// bindings and would otherwise pile up labels.
					forJobFlagLayout.removeAllViews();
					forJobFlagLayout.setVisibility(View.VISIBLE);
					forJobFlagLayout.setPadding(0,Dp_8,0,0);
					// At most three labels are shown: five labels show the first three, and two
					// labels show both.
					int localSize = 3;
					if (bean.label.size() < localSize){
						localSize = bean.label.size();
					}
					for (int i = 0; i < localSize; i++){
						TextView textView = new TextView(mContext);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						if (i != bean.label .size()){
							lp.rightMargin = 5;
						}
						textView.setText(bean.label.get(i).n);
						textView.setGravity(Gravity.CENTER);
						// Each label gets the shape resource as its background, and the cast to
						// GradientDrawable relies on that resource being a shape drawable so its
						// fill color can be set.
						textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
						textView.setMaxLines(1);
						if (!StringUtils.isNullWithTrim(bean.label.get(i).b)) {
							GradientDrawable myGrad = (GradientDrawable) textView.getBackground();
							myGrad.setColor(Color.parseColor("#"+bean.label.get(i).b));
						}
						// White is the default text color, replaced when the label supplies one.
						textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
						if (!StringUtils.isNullWithTrim(bean.label.get(i).c)){
							textView.setTextColor(Color.parseColor("#"+bean.label.get(i).c));
						}
						
						// Converts 10dp to pixels and then to sp, because setTextSize takes sp, so
						// the label text measures the same as 10dp.
						textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
						textView.setLayoutParams(lp);
						forJobFlagLayout.addView(textView);
					}
				}else{
					forJobFlagLayout.setPadding(0,0,0,0);
					forJobFlagLayout.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Only writes the company name; full-time cards draw no VIP badge.
		 */
		private void certificationFlag(RecruitJobBean bean, TextView forJobCompanyTv) {
			forJobCompanyTv.setText(bean.companyName);
		}
	}

	/**
	 *  兼职招聘
	 */
	class RecruitParttimeHolder extends RecyclerView.ViewHolder{
		/**
		 * Part-time job card. The title always ends with a part-time badge and has a pinned badge
		 * in front when topFlag is 1. The company name gets a VIP badge when buyVip is 1. All
		 * three badge spans are built once in the constructor.
		 */
		private VerticalImageSpan mPartTimeImageSpan;
		private VerticalImageSpan certificationImageSpan;
		private VerticalImageSpan toTopImageSpan;
		private static final String PRAT_TIME_FLAG = "[#parttime]";
		private static final String TO_TOP_FLAG = "[#top]";
		private static final String CERTIFICATION_FLAG = "[#certifi]";
		TextView forJobDesTv;
		TextView forJobNameTv;
		TextView forJobPriceTv;
		TextView forJobBtnTv;
		TextView forJobCompanyTv;
		LinearLayout partTimeJobRootLayout;
		private int DP_10;
		private int Dp_5;
		public RecruitParttimeHolder(View itemView){
			super(itemView);
			forJobDesTv = (TextView)itemView.findViewById(R.id.forjob_item_des_tv);
			forJobNameTv = (TextView)itemView.findViewById(R.id.forjob_item_name_tv);
			forJobPriceTv = (TextView)itemView.findViewById(R.id.forjob_item_price_tv);
			forJobBtnTv = (TextView)itemView.findViewById(R.id.forjob_apply_btn_tv);
			forJobCompanyTv = (TextView)itemView.findViewById(R.id.forjob_company_tv);
			partTimeJobRootLayout = (LinearLayout)itemView.findViewById(R.id.recruit_parttime_job_root_layout);
			partTimeJobRootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RecruitJobBean bean = (RecruitJobBean)v.getTag(R.id.selected_item);
					RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, bean.jobid);
				}
			});

			DP_10 = DensityUtils.dip2px(mContext,10);
			Dp_5 = DensityUtils.dip2px(mContext,5);

			Drawable partTimeDrawable = mContext.getResources().getDrawable(R.drawable.recruit_parttime_img);
			int height = DensityUtils.dip2px(mContext,15);
			int width = (partTimeDrawable.getMinimumWidth() * height) / partTimeDrawable.getMinimumHeight();
			partTimeDrawable.setBounds(0, 0, width, height);
			mPartTimeImageSpan = new VerticalImageSpan(partTimeDrawable);
			
			Drawable certificationDrawable = mContext.getResources().getDrawable(R.drawable.recruit_opean_vip_img);
			int certifiheight = DensityUtils.dip2px(mContext,14);
			// Same proportional scaling as the other badges, but at 14dp high instead of 15dp.
			int certifiwidth = (certificationDrawable.getMinimumWidth() * certifiheight) / certificationDrawable.getMinimumHeight();
			certificationDrawable.setBounds(0, 0, certifiwidth, certifiheight);
			certificationImageSpan = new VerticalImageSpan(certificationDrawable);
			
			Drawable recommenDrawable = mContext.getResources().getDrawable(R.drawable.recruit_totop_img);
			int top_height = DensityUtils.dip2px(mContext,15);
			int top_width = (recommenDrawable.getMinimumWidth() * top_height) / recommenDrawable.getMinimumHeight();
			recommenDrawable.setBounds(0, 0, top_width, top_height);
			toTopImageSpan = new VerticalImageSpan(recommenDrawable);
		}

		public void initData(ProductIndexEntity productIndexEntity,int position){
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof RecruitJobBean) {
				final RecruitJobBean bean = (RecruitJobBean)productIndexEntity.getDataObject();
				partTimeJobRootLayout.setTag(R.id.selected_item,bean);
				if (bean.applyfor == 0){
					ThemeColorUtils.setBtnBgWithPaddingColor(forJobBtnTv,DP_10,Dp_5,DP_10,Dp_5);
					forJobBtnTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
					forJobBtnTv.setText("申请职位");
				}else{
					RecruitUtils.setApplyForListItemBtn(mContext,forJobBtnTv,DP_10,Dp_5,DP_10,Dp_5);
				}
				forJobBtnTv.setVisibility(View.GONE);
				StringBuilder sb = new StringBuilder();
				if(bean.topFlag == 1){
					sb.append(TO_TOP_FLAG + " ");
				}
				// Title layout: "[#top] " when pinned, then the title and a space, then
				// "[#parttime]". A pinned "Cashier" becomes "[#top] Cashier [#parttime]", with
				// badges drawn over both markers.
				sb.append(bean.title + " ");
				sb.append(PRAT_TIME_FLAG);
				SpannableString toTopString = new SpannableString(sb);
				int start = sb.indexOf(PRAT_TIME_FLAG);
				int end = start + PRAT_TIME_FLAG.length();
				if (start >= 0){
					toTopString.setSpan(mPartTimeImageSpan,start,end, 1);
				}
				// The two markers are different strings, so each indexOf finds its own range and
				// the spans do not overlap.
				int next = sb.indexOf( TO_TOP_FLAG);
				int nextEnd = next + TO_TOP_FLAG.length();
				if (next >= 0){
					toTopString.setSpan(toTopImageSpan,next,nextEnd, 1);
				}
				forJobNameTv.setText(toTopString);
				forJobPriceTv.setText(bean.salary);
				forJobDesTv.setText(DateUtils.formatSharecarShowTime(bean.reftime));
				certificationFlag(bean, forJobCompanyTv);
			}
		}

		private void certificationFlag(RecruitJobBean bean, TextView forJobCompanyTv) {
			// buyVip 1 puts the certification marker and a space before the company name and draws
			// the VIP badge over it; any other value shows the plain name.
			if (bean.buyVip == 1){
				StringBuilder sb = new StringBuilder();
				sb.append(CERTIFICATION_FLAG + " ");
				sb.append(bean.companyName);
				SpannableString spannableString = new SpannableString(sb);
				int start = sb.indexOf(CERTIFICATION_FLAG);
				int end = start + CERTIFICATION_FLAG.length();
				if (start >= 0){
					spannableString.setSpan(certificationImageSpan,start,end, 1);
					forJobCompanyTv.setText(spannableString);
				}
			}else{
				forJobCompanyTv.setText(bean.companyName);
			}
		}
	}



	/**
	 *  二手闲置
	 */
	class UsedInfoHolder extends RecyclerView.ViewHolder{
		/**
		 * Second-hand goods card showing price, optional recommended badge and video marker,
		 * district plus a condition text from Utils.fromatSecondHandOldValue, and distance or
		 * date. Tapping it opens detail code 7.
		 */
		public ImageView headIv;
		public TextView titleTv;
		public TextView addressTv;
		public TextView priceTv;
		public LinearLayout parentLayout;
		public ImageView videoIv;
		public TextView timeDistanceTv;
		private Drawable recomDrawable;
		private VerticalImageSpan recomImageSpan;
		public UsedInfoHolder(View itemView){
			super(itemView);
			headIv = (ImageView)itemView.findViewById(R.id.used_item_img);
			videoIv = (ImageView)itemView.findViewById(R.id.video_play_iv);
			titleTv = (TextView)itemView.findViewById(R.id.used_item_title);
			addressTv = (TextView)itemView.findViewById(R.id.used_item_address);
			priceTv = (TextView)itemView.findViewById(R.id.used_item_price);
			timeDistanceTv = (TextView)itemView.findViewById(R.id.time_distance_tv);
			parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
			recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
			recomDrawable.setBounds(0, 0, recomDrawable.getMinimumWidth(), recomDrawable.getMinimumHeight());
			recomImageSpan = new VerticalImageSpan(recomDrawable);
		}

		private void initData(ProductIndexEntity productIndexEntity) {
			if (null != productIndexEntity && productIndexEntity.getDataObject() instanceof UsedListItemBean) {
				final UsedListItemBean bean = (UsedListItemBean)productIndexEntity.getDataObject();
				BitmapManager.get().display(headIv, bean.getImage());
				priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(bean.getPrice()));
				recomFlag(bean, titleTv);
				if (!StringUtils.isNullWithTrim(bean.getVideo())){
					videoIv.setVisibility(View.VISIBLE);
				}else {
					videoIv.setVisibility(View.GONE);
				}
				String address = "";
				if (!StringUtils.isNullWithTrim(bean.getDistrict())){
					// District and slash come first when present, then the condition text, e.g.
					// "A/" followed by the formatted condition.
					address +=(bean.getDistrict()+"/");
				}
				address += Utils.fromatSecondHandOldValue(bean.getOld());
				addressTv.setText(address);
				parentLayout.setTag(R.id.selected_item,bean);
				parentLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UsedListItemBean bean = (UsedListItemBean)v.getTag(R.id.selected_item);
						// Code 7 is the second-hand category, matching the collection routing in
						// jumpToTypeCollection.
						InformationPublicDetailActivity.launchActivity(mContext,bean.getId(),7);
					}
				});
				if (mOrderType == 2){
					if (mLocation != null && mLocation.getLatitude() != 0d && bean.latitude != 0d)
						timeDistanceTv.setText(Util.getDistance(mLocation.getLongitude(),mLocation.getLatitude(),bean.longitude,bean.latitude));
					else
						timeDistanceTv.setText("");
				}else{
					timeDistanceTv.setText(DateUtil.getMMDDDate1(bean.modified_time * 1000L));
				}
			}
		}

		private void recomFlag(UsedListItemBean bean, TextView titleTv) {
			if (bean.getRecommend() == 1){
				StringBuilder sb = new StringBuilder();
				sb.append(INFORMATION_RECOM_FLAG + " ");
				sb.append(bean.getTitle());
				SpannableString spannableString = new SpannableString(sb);
				int start = sb.indexOf(INFORMATION_RECOM_FLAG);
				int end = start + INFORMATION_RECOM_FLAG.length();
				if (start >= 0){
					spannableString.setSpan(recomImageSpan,start,end, 1);
					titleTv.setText(spannableString);
				}
			}else{
				titleTv.setText(bean.getTitle());
			}
		}
	}
	
	/**
	 * Spacer row whose height is supplied by the list entry.
	 */
	class EmptyHolder extends RecyclerView.ViewHolder {
		LinearLayout mEmptyLayout;

		public EmptyHolder(View itemView) {
			super(itemView);
			mEmptyLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_empty_layout);
		}
		
		public void setData(ProductIndexEntity productIndexEntity){
			if (productIndexEntity !=null && productIndexEntity.getDataObject() instanceof Integer){
				int height = (Integer)productIndexEntity.getDataObject();
				// The height is in pixels, as LinearLayout.LayoutParams takes them, and the width
				// fills the parent. Entries whose data is not an Integer keep the previous height.
				mEmptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
			}
		}
	}

	/**
	 * 跳转到各个类目的收藏列表
	 * @param parent_id
	 */
	private void jumpToTypeCollection(int parent_id,PublicLinkEntity JumpTaregtEntity){
		// Opens the collection screen for a category code, passing the mapping id and the code as
		// a string. Codes 2, 3, 6, 8 and 9 all open HouseCollectionActivity, which receives the
		// code to tell them apart; codes not listed do nothing.
		switch (parent_id){
			case 2://房屋出租
				HouseCollectionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
			case 3://二手房
				HouseCollectionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
			case 6://地皮厂房
				HouseCollectionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
			case 8://门面转让
				HouseCollectionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
			case 9://生意转让
				HouseCollectionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
			case 4://招聘
				RecruitCollectionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
			case 5://二手车
				CarCollectiionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
			case 1://拼车
				ShareCarCollectionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
			case 7://二手闲置
				SecondCollectionActivity.launchActivity(mContext, JumpTaregtEntity.getMapping().getId(),parent_id+"");
				break;
		}
	}

	/**
	 * Places pictures on a grid eight cells wide across the screen width. Each link's magic data
	 * gives its starting row and column and its size in cells, and a tap on a picture routes
	 * through MappingUtils with the link's mapping.
	 */
	public class CustomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		FrameLayout contentainerView;
		int sWidth;
		int sHeight;

		/**
		 * Number of grid columns across the screen, so one cell is sWidth / 8 pixels.
		 */
		float nums = 8F;

		public CustomeViewHolder(Context context, View itemView) {
			super(itemView);

			contentainerView = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
			contentainerView.setBackgroundResource(R.color.white);

			// Both dimensions are set to the screen width. Only sWidth is read, to compute the
			// cell size.
			sWidth = sHeight = DensityUtils.getScreenW(mContext);
		}

		/**
		 * Null data returns at once and keeps the current pictures. An empty list clears the
		 * block. Otherwise the block is cleared and one positioned view is added per link with
		 * usable magic data, and the other links are skipped.
		 */
		public void refreshData(List<PublicLinkEntity> data) {

			if (null == data) {
				return;
			}

			contentainerView.removeAllViews();
			if (data.isEmpty()) {
				return;
			}
			// Rows are shifted up by the smallest starting row found, so the block begins at its
			// top-most picture.
			int spaceTop = spaceTopLine(data);
			for (PublicLinkEntity link : data) {
				EbussinessMagicPosData magicData = caluteMagicData(link, spaceTop);
				if (magicData == null) {
					continue;
				}
				View ivView = createIV(magicData);
				// The keyed tag carries the link for onClick.
				ivView.setTag(R.id.selected_position, link);
				ivView.setOnClickListener(this);

				ImageView ivPic = (ImageView) ivView.findViewById(R.id.ebussiness_img_iv);
				BitmapManager.get().loadNetwrokPics(mContext, ivPic, null, link.getPic(),
                        null, null, 0, 0, null);

				ImageView ivPlay = (ImageView) ivView.findViewById(R.id.ebussiness_play_iv);
				ivPlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The play overlay appears only when the link's mapping type string equals "79".
				// Any other type, or no mapping, hides it.
				if (link.getMapping() != null && "79".equals(link.getMapping().getType())) {
					ivPlay.setVisibility(View.VISIBLE);
				} else {
					ivPlay.setVisibility(View.GONE);
				}
				contentainerView.addView(ivView);
			}

		}


		/**
		 * Builds one picture view with margins and size taken from the computed cell data. The
		 * play icon is 40dp capped at a third of the tile height: a 270px tile with 40dp = 120px
		 * gives min(90, 120) = 90px.
		 */
		public View createIV(EbussinessMagicPosData magic_data) {
			View ivView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ad_item, null);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(magic_data.getWidth(), magic_data.getHeight());
			params.setMargins(magic_data.getMarginLeft(), magic_data.getMarginTop(), 0, 0);
			ivView.setLayoutParams(params);

			int palyImageParams = DensityUtil.dip2px(mContext, 40);

			int maxP = (int) (magic_data.getHeight() / 3f);
			palyImageParams = maxP <= palyImageParams ? maxP : palyImageParams;
			ImageView ivPlay = (ImageView) ivView.findViewById(R.id.ebussiness_play_iv);
			ivPlay.getLayoutParams().width = palyImageParams;
			ivPlay.getLayoutParams().height = palyImageParams;

			ImageView ivPic = (ImageView) ivView.findViewById(R.id.ebussiness_img_iv);
			ivPic.getLayoutParams().width = magic_data.getWidth();
			ivPic.getLayoutParams().height = magic_data.getHeight();
			ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);

			return ivView;
		}

		/**
		 * Starts from maxLineIndex (7) and lowers it to the smallest row found in any bpos
		 * "row,column" pair; rows 2, 4 and 3 give 2. The result never exceeds 7, so a block
		 * starting at row 9 moves up only seven rows. Each row value must parse as an integer, or
		 * Integer.parseInt throws.
		 */
		private int spaceTopLine(List<PublicLinkEntity> linkList) {

			int spaceTop = 0;
			if (linkList != null && !linkList.isEmpty()) {
				spaceTop = maxLineIndex;
				for (PublicLinkEntity link : linkList) {
					EbussinessFloorMagicEntity magicEntity = link.getMagic_data();
					if (magicEntity != null) {
						String[] arr = magicEntity.getBpos().split(",");
						if (arr.length >= 2) {
							int top = Integer.parseInt(arr[0]);
							if (top < spaceTop) {
								spaceTop = top;
							}
						}
					}
				}
			}
			return spaceTop;
		}


		/**
		 * Upper limit for the row shift from spaceTopLine. It is an instance field, so it is
		 * initialised at construction, before spaceTopLine reads it.
		 */
		int maxLineIndex = 7;
		/**
		 * Converts one link's magic data to pixel margins and size. It needs non-blank bpos and
		 * epos, reads row and column from bpos, and uses w and h as cell counts; any other case
		 * returns null and the link is skipped. Example: sWidth 1080 gives unit 135; bpos "3,2"
		 * with spaceTop 2, w 4 and h 2 gives marginTop 135, marginLeft 270, width 540 and height
		 * 270.
		 */
		private EbussinessMagicPosData caluteMagicData(PublicLinkEntity link, int spaceTop) {
			if (link != null) {
				float unit = (float) sWidth / nums;

				EbussinessFloorMagicEntity magicEntity = link.getMagic_data();
				if (magicEntity != null && !StringUtils.isNullWithTrim(magicEntity.getBpos())
						&& !StringUtils.isNullWithTrim(magicEntity.getEpos())) {

					String[] arr = magicEntity.getBpos().split(",");
					if (arr.length >= 2) {

						EbussinessMagicPosData tm = new EbussinessMagicPosData();
						int top = Integer.parseInt(arr[0]);
						int left = Integer.parseInt(arr[1]);

						top = top - spaceTop;
						// A row above the shifted top clamps to 0 rather than producing a negative
						// margin.
						top = top < 0 ? 0 : top;

						tm.setMarginLeft((int) (left * unit));
						tm.setMarginTop((int) (top * unit));
						tm.setHeight((int) (magicEntity.getH() * unit));
						tm.setWidth((int) (magicEntity.getW() * unit));
						return tm;
					}
				}
			}
			return null;
		}

		@Override
		public void onClick(View v) {

			// The link comes from the keyed tag set in refreshData; MappingUtils then routes by
			// its title and mapping.
			PublicLinkEntity link = (PublicLinkEntity) v.getTag(R.id.selected_position);
			MappingUtils.mappingForumJump(mContext, link.getTitle(), link.getMapping());

		}
	}
	
}
