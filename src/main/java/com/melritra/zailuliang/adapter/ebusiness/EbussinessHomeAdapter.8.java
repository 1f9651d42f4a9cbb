package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.find.FindProductThreePicAdapter;
import com.melritra.zailuliang.adapter.find.FindProductTwoEightAdapter;
import com.melritra.zailuliang.adapter.find.ProductModeShopCartItemAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.view.IGridView;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the e-business home page. Each inner holder draws one floor layout from
 * an EbussinessFloorDataEntity: title icon, title name and optional colour, then the floor's
 * items. The holders are inner classes because they need the adapter's context, image loader and
 * widths.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

	private Context mContext;
	private BitmapManager mImageLoader = BitmapManager.get();

	/**
	 * Holders read this in their constructors, so it must be set before the first holder is
	 * created.
	 */
	private int screenWidth;//获取屏幕宽度
	/**
	 * Passed to both two-line-eight-picture adapters as the image width, so it too must be set
	 * before those holders are created.
	 */
	private int shopImgWidth;


	/**
	 * Carries one floor item so a tap can open that item's link title and mapping through
	 * MappingUtils.
	 */
	private class MenuItemPositionClickListener implements View.OnClickListener {
		private EbussinessFloorModuleDataItemEntity linkEntity;

		public MenuItemPositionClickListener(EbussinessFloorModuleDataItemEntity linkEntity) {
			this.linkEntity = linkEntity;

		}
		@Override
		public void onClick(View v) {
			MappingUtils.mappingForumJump(mContext,linkEntity.getLink_title(),linkEntity.getMapping());
		}
	}

	// 左文右图样式
	class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView itemGridView;
		private ProductModeShopCartItemAdapter itemAdapter;
		private View lineView;

		private List<PublicLinkEntity> linkList;

		public TxtLeftPicRightHolder(View itemView) {
			super(itemView);
			titleIconIv=(ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv=(TextView) itemView.findViewById(R.id.title_name_tv);
			itemGridView=(IGridView) itemView.findViewById(R.id.item_grid_view);
			// Mode 0 here and 1 in TxtRightPicLeftHolder is the only difference between the two
			// holders' item adapters.
			itemAdapter = new ProductModeShopCartItemAdapter(mContext,0,screenWidth);
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			// Each floor ends in a transparent 10dp spacer (30px at density 3). Setting the height
			// here, before the view is laid out, needs no extra layout request.
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		/**
		 * Fills the title, picks grid or list mode, copies the floor's items into PublicLinkEntity
		 * objects and hands them to the item adapter. A null entity leaves the view as it was.
		 */
		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					// The server colour must be 6 or 8 hex digits without the leading '#', e.g.
					// "FF6600" becomes "#FF6600". Any other text makes Color.parseColor throw.
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				boolean isListType = false;
				// A blank or "0" module type means grid mode (0) with no row gap. Any other value
				// means list mode (1) with a 1px gap between rows. The same flag is passed to the
				// item adapter below.
				if(StringUtils.isNullWithTrim(entity.getModule_type()) || "0".equals(entity.getModule_type())){
					isListType = false;
					itemGridView.setVerticalSpacing(0);
				}else{
					itemGridView.setVerticalSpacing(1);
					isListType = true;
				}

				// 每次绑定都重新生成链接列表
				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();
				}else{
					linkList.clear();
				}

				List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
				// With no module data the list stays empty, and the adapter still gets a non-null
				// empty list.
				if(entity.getModule_data() != null)
					dataModuleList = entity.getModule_data().getData();
				if(dataModuleList != null && dataModuleList.size() > 0){
					for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
						PublicLinkEntity link = new PublicLinkEntity();
						link.setDcolor(dataEntity.getDescription_color());
						link.setDescp(dataEntity.getDescription());
						try {
							// A missing, non-numeric or out-of-int-range id is swallowed so the
							// rest of the item is still copied; the link's id is then simply not
							// set.
							link.setId(Integer.parseInt(dataEntity.getId()));
						} catch (Exception e) {
						}

						link.setMapping(dataEntity.getMapping());
						link.setPic(dataEntity.getPic());
						link.setScolor(dataEntity.getSubtitle_color());
						link.setSubtitle(dataEntity.getSubtitle());
						link.settColor(dataEntity.getTitle_color());
						link.setTitle(dataEntity.getLink_title());

						linkList.add(link);
					}
				}
				itemAdapter.setAdapterData(linkList,isListType?1:0);
				// The grid gets its adapter again on every bind so it redraws from the list just
				// filled.
				itemGridView.setAdapter(itemAdapter);
			}
		}
	}


	// 左图右文样式
	class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView itemGridView;
		private ProductModeShopCartItemAdapter itemAdapter;
		private View lineView;

		private List<PublicLinkEntity> linkList;

		public TxtRightPicLeftHolder(View itemView) {
			super(itemView);
			titleIconIv=(ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv=(TextView) itemView.findViewById(R.id.title_name_tv);
			itemGridView=(IGridView) itemView.findViewById(R.id.item_grid_view);

			itemAdapter = new ProductModeShopCartItemAdapter(mContext,1,screenWidth);

			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				boolean isListType = false;
				if(StringUtils.isNullWithTrim(entity.getModule_type()) || "0".equals(entity.getModule_type())){
					isListType = false;
					itemGridView.setVerticalSpacing(0);
				}else{
					itemGridView.setVerticalSpacing(1);
					isListType = true;
				}

				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();

					List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
					if(entity.getModule_data() != null)
						dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
							PublicLinkEntity link = new PublicLinkEntity();
							link.setDcolor(dataEntity.getDescription_color());
							link.setDescp(dataEntity.getDescription());
							try {
								link.setId(Integer.parseInt(dataEntity.getId()));
							} catch (Exception e) {
							}

							link.setMapping(dataEntity.getMapping());
							link.setPic(dataEntity.getPic());
							link.setScolor(dataEntity.getSubtitle_color());
							link.setSubtitle(dataEntity.getSubtitle());
							link.settColor(dataEntity.getTitle_color());
							link.setTitle(dataEntity.getLink_title());

							linkList.add(link);
						}
					}
				}
				itemAdapter.setAdapterData(linkList,isListType?1:0);
				itemGridView.setAdapter(itemAdapter);
			}
		}
	}


	// 一行三张图
	class ThreePicInLineHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;

		private IGridView itemGridView;
		private FindProductThreePicAdapter threePicAdapter;
		private View lineView;

		private List<PublicLinkEntity> linkList;
		private int imgHeight;

		public ThreePicInLineHolder(View itemView) {
			super(itemView);
			titleIconIv=(ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv=(TextView) itemView.findViewById(R.id.title_name_tv);

			itemGridView = (IGridView) itemView.findViewById(R.id.item_gv);
			// Each cell is a third of the screen minus three 10dp gaps, and the grid is one row
			// tall. For example, 1080px wide at density 3 gives 10dp = 30px, so (1080 - 90) / 3 =
			// 330px per image and for the grid height.
			imgHeight = (screenWidth - DensityUtils.dip2px(mContext, 10) * 3) / 3;
			itemGridView.getLayoutParams().height = imgHeight;
			threePicAdapter = new FindProductThreePicAdapter(mContext,imgHeight);
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		/**
		 * Fills the title and the one-row, three-picture grid from the floor's items. A null
		 * entity leaves the view untouched.
		 */
		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();

					List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
					if(entity.getModule_data() != null)
						dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
							PublicLinkEntity link = new PublicLinkEntity();
							link.setDcolor(dataEntity.getDescription_color());
							link.setDescp(dataEntity.getDescription());
							try {
								link.setId(Integer.parseInt(dataEntity.getId()));
							} catch (Exception e) {

							}

							link.setMapping(dataEntity.getMapping());
							link.setPic(dataEntity.getPic());
							link.setScolor(dataEntity.getSubtitle_color());
							link.setSubtitle(dataEntity.getSubtitle());
							link.settColor(dataEntity.getTitle_color());
							link.setTitle(dataEntity.getLink_title());

							linkList.add(link);
						}
					}
				}
				itemGridView.setAdapter(threePicAdapter);
				threePicAdapter.setAdapterData(linkList);
			}
		}
	}


	// 两行八张图(可带文字)
	class TwoLineEightPicHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;

		private IGridView fourGridView;
		private FindProductTwoEightAdapter eightAdapter;
		private View lineView;

		List<PublicLinkEntity> linkList;

		public TwoLineEightPicHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

			fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);

			// Mode 1 here and 0 in TwoLineEightPicHolderNoTxt is the only difference between the
			// with-text and no-text adapters.
			eightAdapter = new FindProductTwoEightAdapter(mContext,1,shopImgWidth);
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		/**
		 * Same item copying as the other grid floors; the adapter and grid differ only in the text
		 * mode chosen in the constructor.
		 */
		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();

					List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
					if(entity.getModule_data() != null)
						dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
							PublicLinkEntity link = new PublicLinkEntity();
							link.setDcolor(dataEntity.getDescription_color());
							link.setDescp(dataEntity.getDescription());
							try {
								link.setId(Integer.parseInt(dataEntity.getId()));
							} catch (Exception e) {

							}

							link.setMapping(dataEntity.getMapping());
							link.setPic(dataEntity.getPic());
							link.setScolor(dataEntity.getSubtitle_color());
							link.setSubtitle(dataEntity.getSubtitle());
							link.settColor(dataEntity.getTitle_color());
							link.setTitle(dataEntity.getLink_title());

							linkList.add(link);
						}
					}
				}
				eightAdapter.setAdapterData(linkList);
				fourGridView.setAdapter(eightAdapter);
			}
		}
	}

	// 两行八张图(不带文字)
	class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;

		private IGridView fourGridView;
		private FindProductTwoEightAdapter eightAdapter;
		private View lineView;

		List<PublicLinkEntity> linkList;

		public TwoLineEightPicHolderNoTxt(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

			fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);

			eightAdapter = new FindProductTwoEightAdapter(mContext,0,shopImgWidth);
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();

					List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
					if(entity.getModule_data() != null)
						dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
							PublicLinkEntity link = new PublicLinkEntity();
							link.setDcolor(dataEntity.getDescription_color());
							link.setDescp(dataEntity.getDescription());
							try {
								link.setId(Integer.parseInt(dataEntity.getId()));
							} catch (Exception e) {

							}

							link.setMapping(dataEntity.getMapping());
							link.setPic(dataEntity.getPic());
							link.setScolor(dataEntity.getSubtitle_color());
							link.setSubtitle(dataEntity.getSubtitle());
							link.settColor(dataEntity.getTitle_color());
							link.setTitle(dataEntity.getLink_title());

							linkList.add(link);
						}
					}
				}
				eightAdapter.setAdapterData(linkList);
				fourGridView.setAdapter(eightAdapter);
			}
		}
	}

	// 两个小图一个大图 NoTxt 意为无文字，纯图片。
	class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private LinearLayout centreLayout;
		private View lineView;

		private ImageView pic_1,pic_2,pic_3;
		// 设置播放图标
		private ImageView pic_1_play,pic_2_play,pic_3_play;

		public TwoSmallOneBigHolderNoTxt(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

			pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

			pic_1_play = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			pic_2_play = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			pic_3_play = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			// The pictures block is half the screen width tall, e.g. 540px on a 1080px screen,
			// whatever the images' own sizes.
			centreLayout.getLayoutParams().height = screenWidth/2;
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		/**
		 * Shows up to three pictures in fixed slots, in list order: item 0 goes to pic_1, item 1
		 * to pic_2, item 2 to pic_3.
		 */
		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}
				// INVISIBLE rather than GONE keeps each slot's space, so a floor with fewer than
				// three items keeps the big/small layout. Only the slots that get data are shown
				// again below.
				pic_1.setVisibility(View.INVISIBLE);
				pic_2.setVisibility(View.INVISIBLE);
				pic_3.setVisibility(View.INVISIBLE);
				List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
				if(entity.getModule_data() != null){
					dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						// Only the first three items are used; the default branch ignores any
						// extras.
						for (int i = 0; i < dataModuleList.size(); i++) {
							EbussinessFloorModuleDataItemEntity dataEntity = dataModuleList.get(i);
							// 映射类型 "79" 的项显示播放图标
							switch (i) {
								case 0:
									pic_1.setVisibility(View.VISIBLE);
									mImageLoader.display(pic_1, dataEntity.getPic());
									// A new listener is attached on every bind, so a recycled view
									// jumps to the item it currently shows, not the one it was
									// first bound to.
									pic_1.setOnClickListener(new MenuItemPositionClickListener(dataEntity));
									if(dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())){
										pic_1_play.setVisibility(View.VISIBLE);
									}else{
										pic_1_play.setVisibility(View.GONE);
									}
									break;
								case 1:
									pic_2.setVisibility(View.VISIBLE);
									mImageLoader.display(pic_2, dataEntity.getPic());
									pic_2.setOnClickListener(new MenuItemPositionClickListener(dataEntity));
									if(dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())){
										pic_2_play.setVisibility(View.VISIBLE);
									}else{
										pic_2_play.setVisibility(View.GONE);
									}
									break;
								case 2:
									pic_3.setVisibility(View.VISIBLE);
									mImageLoader.display(pic_3, dataEntity.getPic());
									pic_3.setOnClickListener(new MenuItemPositionClickListener(dataEntity));
									if(dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())){
										pic_3_play.setVisibility(View.VISIBLE);
									}else{
										pic_3_play.setVisibility(View.GONE);
									}
									break;

								default:
									break;
							}
						}
					}
				}
			}
		}
	}

}
