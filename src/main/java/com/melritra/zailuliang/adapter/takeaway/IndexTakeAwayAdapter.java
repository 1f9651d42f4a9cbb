/*
 * Feeds a RecyclerView of takeaway home-page sections, with one row per ProductIndexEntity and a
 * row layout chosen from that entity's index_type. getItemViewType passes the raw type to
 * RecyclerView. onCreateViewHolder maps it through ProductModeType to inflate a layout and build
 * the matching holder, and onBindViewHolder maps it again to cast the holder and call its
 * initData. Each holder reads the PublicTplsEntity carried by the entity, then either fills up to
 * three fixed picture slots itself or hands the link list to a nested grid adapter. Sizes derived
 * once from screenWidth in the constructor are shared by every holder, and a tap on any slot ends
 * in MappingUtils.mappingForumJump with the link's title and mapping.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.find.FindProductThreePicAdapter;
import com.melritra.zailuliang.adapter.find.FindProductTwoEightAdapter;
import com.melritra.zailuliang.adapter.find.ProductModeShopCartItemAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

/*
 * 美食—--adapter
 */
public class IndexTakeAwayAdapter extends RecyclerView.Adapter{
	/**
	 * The caller's list is held by reference, not copied. notifyDataSetChangedAdapter swaps it for
	 * another, and getItemCount treats null as an empty list.
	 */
	private List<ProductIndexEntity> mProductIndexList;
	/**
	 * Side in pixels of the square pictures in the text-and-picture holders, and the cell size
	 * handed to FindProductTwoEightAdapter. It is set once in the constructor and read by holders
	 * as they are created.
	 */
	private int shopImgWidth;
	private Context mContext;
	/**
	 * Each of these fields is overwritten in onBindViewHolder with the holder being bound for its
	 * mode, so it points at the most recently bound holder of that type.
	 */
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
	/**
	 * screenWidth is the width passed in by the caller, in pixels. lineItemHeight is the gap-strip
	 * height derived from it and reapplied on every bind.
	 */
	private int screenWidth,lineItemHeight;
	private LayoutInflater mInflater;
	/**
	 * Shared image loader. The holders only call display(view, url), once for each picture slot
	 * that has a link.
	 */
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * A single instance serves every text-and-picture slot in every holder. This works because it
	 * reads the target link from the clicked view's tag instead of holding one itself.
	 */
	private MenuItemClickListener menuItemClickListener;

	public IndexTakeAwayAdapter(Context context, List<ProductIndexEntity> productIndexList,int screenWidth){
		this.mContext = context;
		this.mProductIndexList = productIndexList;
		this.screenWidth = screenWidth;
		// A quarter of the screen width, truncated by the cast, plus 10 dp converted to pixels.
		// With screenWidth 1080 and 10 dp being 30 px, this gives 270 + 30 = 300.
		this.shopImgWidth = (int)(screenWidth/4f)+ DensityUtils.dip2px(context,10);
		// The cast truncates. For example, 1080 * 0.01385 = 14.958, so the gap strip above each
		// later row is 14 px high.
		this.lineItemHeight = (int) (screenWidth * 0.01385);
		mInflater = LayoutInflater.from(mContext);
		menuItemClickListener = new MenuItemClickListener();
	}

	/**
	 * Replaces the backing list reference and redraws every row. Passing null empties the adapter,
	 * because getItemCount then returns 0 and no row is bound.
	 */
	public void notifyDataSetChangedAdapter(List<ProductIndexEntity> productIndexList){
		this.mProductIndexList = productIndexList;
		notifyDataSetChanged();
	}


	/**
	 * The raw index_type becomes the RecyclerView view type, so rows with the same index_type
	 * share recycled holders. The casts in onBindViewHolder hold only because onCreateViewHolder
	 * maps this same value through ProductModeType.getType.
	 */
	@Override
	public int getItemViewType(int position) {
		return mProductIndexList.get(position).getIndex_type();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Stays null for any mode that has no case in the switch below.
		RecyclerView.ViewHolder holder = null;
		ProductModeType modeType = ProductModeType.getType(viewType);
		switch (modeType) {
			case OneBigTwoSmall:
				// Inflated with a null parent, so the layout root's own layout_ attributes are not
				// turned into layout params at this point.
				View oneBigTwoSmallView = mInflater.inflate( R.layout.product_item_mode_1,null);
				holder = new OneBigTwoSmallHolder(oneBigTwoSmallView);
				break;
			case OneBigTwoSmallNoTxt:
				View oneBigTwoSmallNoTxtView = mInflater.inflate( R.layout.product_item_mode_3,null);
				holder = new OneBigTwoSmallHolderNoTxt(oneBigTwoSmallNoTxtView);
				break;
			case TwoSmallOneBig:
				View twoSmallOneBigView = mInflater.inflate( R.layout.product_item_mode_2,null);
				holder = new TwoSmallOneBigHolder(twoSmallOneBigView);
				break;
			case TwoSmallOneBigNoTxt:
				View twoSmallOneBigNoTxtView = mInflater.inflate( R.layout.product_item_mode_4,null);
				holder = new TwoSmallOneBigHolderNoTxt(twoSmallOneBigNoTxtView);
				break;
			// TwoLineEightPic and its NoTxt variant inflate the same layout. The two holders
			// differ only in the flag they pass to FindProductTwoEightAdapter.
			case TwoLineEightPic:
				View twoLineEightPicView = mInflater.inflate( R.layout.product_item_mode_5,null);
				holder = new TwoLineEightPicHolder(twoLineEightPicView);
				break;
			case TwoLineEightPicNoTxt:
				View twoLineEightPicNoTxtView = mInflater.inflate( R.layout.product_item_mode_5,null);
				holder = new TwoLineEightPicHolderNoTxt(twoLineEightPicNoTxtView);
				break;
			// Both text/picture orientations share one layout. Each holder passes a different flag
			// to ProductModeShopCartItemAdapter.
			case TxtLeftPicRight:
				View txtLeftPicRightView = mInflater.inflate( R.layout.product_item_shoppe_type,null);
				holder = new TxtLeftPicRightHolder(txtLeftPicRightView);
				break;
			case TxtRightPicLeft:
				View txtRightPicLeftView = mInflater.inflate( R.layout.product_item_shoppe_type,null);
				holder = new TxtRightPicLeftHolder(txtRightPicLeftView);
				break;
			case ThreePicInLine:
				View threePicInLineView = mInflater.inflate( R.layout.product_item_mode_6,null);
				holder = new ThreePicInLineHolder(threePicInLineView);
				break;
			case MODE8TwoPic:
				View item8EightView = mInflater.inflate( R.layout.product_item_mode_8,null);
				holder = new Mode8TwoPicHolder(item8EightView);
				break;
			default:
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The mode is recomputed from the entity at this position. Each cast below matches only
		// because the holder was created from the same index_type through getItemViewType.
		ProductIndexEntity entity = mProductIndexList.get(position);
		ProductModeType modeType = ProductModeType.getType(entity.getIndex_type());
		// A mode with no case here leaves the holder as it was, without binding anything.
		switch (modeType){
			case OneBigTwoSmall:
				oneBigTwoSmallHolder = (OneBigTwoSmallHolder) holder;
				oneBigTwoSmallHolder.initData(entity,position);
				break;
			case OneBigTwoSmallNoTxt:
				oneBigTwoSmallHolderNoTxt = (OneBigTwoSmallHolderNoTxt) holder;
				oneBigTwoSmallHolderNoTxt.initData(entity,position);
				break;
			case TwoSmallOneBig:
				twoSmallOneBigHolder = (TwoSmallOneBigHolder) holder;
				twoSmallOneBigHolder.initData(entity,position);
				break;
			case TwoSmallOneBigNoTxt:
				twoSmallOneBigHolderNoTxt = (TwoSmallOneBigHolderNoTxt) holder;
				twoSmallOneBigHolderNoTxt.initData(entity,position);
				break;
			case TwoLineEightPic:
				twoLineEightPicHolder = (TwoLineEightPicHolder) holder;
				twoLineEightPicHolder.initData(entity,position);
				break;
			case TwoLineEightPicNoTxt:
				twoLineEightPicHolderNoTxt = (TwoLineEightPicHolderNoTxt) holder;
				twoLineEightPicHolderNoTxt.initData(entity,position);
				break;
			case TxtLeftPicRight:
				txtLeftPicRightHolder = (TxtLeftPicRightHolder) holder;
				txtLeftPicRightHolder.initData(entity,position);
				break;
			case TxtRightPicLeft:
				txtRightPicLeftHolder = (TxtRightPicLeftHolder) holder;
				txtRightPicLeftHolder.initData(entity,position);
				break;
			case ThreePicInLine:
				threePicInLineHolder = (ThreePicInLineHolder) holder;
				threePicInLineHolder.initData(entity,position);
				break;
			case MODE8TwoPic :
				mode8TwoPicHolder = (Mode8TwoPicHolder) holder;
				mode8TwoPicHolder.initData(entity,position);
				break;
		}

	}

	@Override
	public int getItemCount() {
		return mProductIndexList == null? 0 : mProductIndexList.size();
	}

	//One Big 2 Small type
	class OneBigTwoSmallHolder extends RecyclerView.ViewHolder{
		/**
		 * Gap strip that sits above the row. It is hidden at creation, and initData shows it for
		 * every row except the first.
		 */
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private ImageView pic_1,pic_2,pic_3;
		private TextView item1TitleTv,item1SubTitleTv,item1DescpTv,item2TitleTv,item2SubTitleTv,item2DescpTv,item3TitleTv,item3SubTitleTv,item3DescpTv;
		private RelativeLayout item1Layout,item2Layout,item3Layout;
		private LinearLayout centreLayout;
		/**
		 * Links from the most recent bind. The slot layouts also carry individual links as tags
		 * for the shared click listener.
		 */
		private List<PublicLinkEntity> linkEntityList;

		public OneBigTwoSmallHolder(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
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

			// The centre area is half the screen width tall, for example 540 px on a 1080 px
			// screen.
			int centreLayoutHeight = (int) (screenWidth / 2f);

			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = centreLayoutHeight;
			// All three pictures are forced square at shopImgWidth, whatever sizes the layout
			// itself declares.
			pic_1.getLayoutParams().width = shopImgWidth;
			pic_1.getLayoutParams().height = shopImgWidth;
			pic_2.getLayoutParams().width = shopImgWidth;
			pic_2.getLayoutParams().height = shopImgWidth;
			pic_3.getLayoutParams().width = shopImgWidth;
			pic_3.getLayoutParams().height = shopImgWidth;
			// These clicks go to the shared listener. It acts only once initData has put a
			// PublicLinkEntity in the slot's tag.
			item1Layout.setOnClickListener(menuItemClickListener);
			item2Layout.setOnClickListener(menuItemClickListener);
			item3Layout.setOnClickListener(menuItemClickListener);

			// Both start hidden. initData decides the gap strip for each position, while the
			// sub-title block stays hidden for the holder's whole life.
			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);
		}

		private void initData(ProductIndexEntity entity, int position) {
			// An entity without a PublicTplsEntity payload is skipped entirely, so the views keep
			// whatever the previous bind of this holder put in them.
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}

			// Row 0 gets no gap strip, and every later row gets one. This separates consecutive
			// sections without leaving a gap at the top of the list.
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			// The height is reapplied on every bind, using the value computed once in the adapter
			// constructor.
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			// INVISIBLE rather than GONE keeps each slot's space. A section with fewer than three
			// links therefore keeps its shape and shows empty gaps.
			item1Layout.setVisibility(View.INVISIBLE);
			item2Layout.setVisibility(View.INVISIBLE);
			item3Layout.setVisibility(View.INVISIBLE);
			linkEntityList = tplsEntity.getLink();
			// With a null or empty link list, all three slots stay invisible.
			if(linkEntityList == null || linkEntityList.size() <= 0){
				return;
			}
			// Only indexes 0 to 2 have slots, and any further link falls to default and is not
			// shown. For example, two links fill slots 1 and 2 and leave slot 3 invisible; five
			// links fill all three and drop the last two.
			for(int i=0;i<linkEntityList.size();i++){
				PublicLinkEntity linkEntity = linkEntityList.get(i);
				switch (i){
					case 0 :
						mImageLoader.display(pic_1,linkEntity.getPic());
						item1TitleTv.setText(linkEntity.getTitle());
						item1SubTitleTv.setText(linkEntity.getSubtitle());
						item1DescpTv.setText(linkEntity.getDescp());
						// MenuItemClickListener reads this tag when the slot is tapped.
						item1Layout.setTag(linkEntity);
						// Colors arrive as hex digits without the leading '#', which is added
						// before Color.parseColor. A string that does not parse as a color makes
						// parseColor throw IllegalArgumentException. A blank value leaves the text
						// view's current color in place.
						if(!StringUtils.isNullWithTrim(linkEntity.gettColor())){
							item1TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getScolor())){
							item1SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getDcolor())){
							item1DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
						}
						// The slot is made visible only after its picture, text, tag and colors
						// are set.
						item1Layout.setVisibility(View.VISIBLE);
						break;
					case 1 :
						// Second link, filled by the same steps into slot 2.
						mImageLoader.display(pic_2,linkEntityList.get(i).getPic());
						item2TitleTv.setText(linkEntity.getTitle());
						item2SubTitleTv.setText(linkEntity.getSubtitle());
						item2DescpTv.setText(linkEntity.getDescp());
						item2Layout.setTag(linkEntity);
						if(!StringUtils.isNullWithTrim(linkEntity.gettColor())){
							item2TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getScolor())){
							item2SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getDcolor())){
							item2DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
						}
						item2Layout.setVisibility(View.VISIBLE);
						break;
					case 2 :
						// Third link, filled into slot 3. It is the last slot this layout has.
						mImageLoader.display(pic_3,linkEntityList.get(i).getPic());
						item3TitleTv.setText(linkEntity.getTitle());
						item3SubTitleTv.setText(linkEntity.getSubtitle());
						item3DescpTv.setText(linkEntity.getDescp());
						item3Layout.setTag(linkEntity);
						if(!StringUtils.isNullWithTrim(linkEntity.gettColor())){
							item3TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getScolor())){
							item3SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getDcolor())){
							item3DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
						}
						item3Layout.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
			}
		}

	}
	//One Big 2 Small type
	class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder{
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private ImageView pic_1,pic_2,pic_3;
		private LinearLayout centreLayout;
		private List<PublicLinkEntity> linkEntityList;

		/**
		 * Unlike the text variant, picture sizes come from the layout and no shared listener is
		 * attached. Clicks are wired per bind instead.
		 */
		public OneBigTwoSmallHolderNoTxt(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			// Integer division. For an odd width such as 1081 this gives 540, the same as the
			// float division and cast in the text holders.
			centreLayout.getLayoutParams().height = screenWidth / 2;

			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);
		}

		/**
		 * Same early exit and gap-strip rule as OneBigTwoSmallHolder.initData. Here the pictures
		 * themselves are shown or hidden instead of text layouts.
		 */
		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			// All pictures are hidden on each bind, and only those with a link are shown again. A
			// section with fewer links than its previous bind therefore shows fewer pictures.
			pic_1.setVisibility(View.INVISIBLE);
			pic_2.setVisibility(View.INVISIBLE);
			pic_3.setVisibility(View.INVISIBLE);
			linkEntityList = tplsEntity.getLink();
			if(linkEntityList == null || linkEntityList.size() <= 0){
				return;
			}

			// Each shown picture gets a new listener holding its own link, so no view tags are
			// needed. Links past index 2 are ignored.
			for(int i=0;i<linkEntityList.size();i++){
				switch (i){
					case 0 :
						pic_1.setVisibility(View.VISIBLE);
						mImageLoader.display(pic_1,linkEntityList.get(i).getPic());
						pic_1.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
						break;
					case 1 :
						pic_2.setVisibility(View.VISIBLE);
						mImageLoader.display(pic_2,linkEntityList.get(i).getPic());
						pic_2.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
						break;
					case 2 :
						pic_3.setVisibility(View.VISIBLE);
						mImageLoader.display(pic_3,linkEntityList.get(i).getPic());
						pic_3.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
						break;
					default:
						break;
				}
			}
		}

	}

	//Two Small 1 Big type
	class TwoSmallOneBigHolder extends RecyclerView.ViewHolder{
		/**
		 * Built and bound the same way as OneBigTwoSmallHolder; only its inflated layout,
		 * product_item_mode_2, arranges the slots differently.
		 */
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private ImageView pic_1,pic_2,pic_3;
		private TextView item1TitleTv,item1SubTitleTv,item1DescpTv,item2TitleTv,item2SubTitleTv,item2DescpTv,item3TitleTv,item3SubTitleTv,item3DescpTv;
		private RelativeLayout item1Layout,item2Layout,item3Layout;
		private LinearLayout centreLayout;
		private List<PublicLinkEntity> linkEntityList;

		public TwoSmallOneBigHolder(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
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

			// Same half-width centre height and square pictures as the one-big-two-small text
			// holder.
			int centreLayoutHeight = (int) (screenWidth / 2f);

			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = centreLayoutHeight;
			pic_1.getLayoutParams().width = shopImgWidth;
			pic_1.getLayoutParams().height = shopImgWidth;
			pic_2.getLayoutParams().width = shopImgWidth;
			pic_2.getLayoutParams().height = shopImgWidth;
			pic_3.getLayoutParams().width = shopImgWidth;
			pic_3.getLayoutParams().height = shopImgWidth;
			item1Layout.setOnClickListener(menuItemClickListener);
			item2Layout.setOnClickListener(menuItemClickListener);
			item3Layout.setOnClickListener(menuItemClickListener);

			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);

		}

		/**
		 * Follows the same rules as OneBigTwoSmallHolder.initData: skip without a template
		 * payload, show the gap strip from row 1 on, and fill up to three slots from the links in
		 * order.
		 */
		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			// Slots start invisible but keep their space. Only slots that receive a link are shown
			// again.
			item1Layout.setVisibility(View.INVISIBLE);
			item2Layout.setVisibility(View.INVISIBLE);
			item3Layout.setVisibility(View.INVISIBLE);
			linkEntityList = tplsEntity.getLink();
			if(linkEntityList == null || linkEntityList.size() <= 0){
				return;
			}
			// Slot i takes link i. Links at index 3 and beyond reach default and are dropped.
			for(int i=0;i<linkEntityList.size();i++){
				PublicLinkEntity linkEntity = linkEntityList.get(i);
				switch (i){
					case 0 :
						mImageLoader.display(pic_1,linkEntityList.get(i).getPic());
						item1TitleTv.setText(linkEntity.getTitle());
						item1SubTitleTv.setText(linkEntity.getSubtitle());
						item1DescpTv.setText(linkEntity.getDescp());
						item1Layout.setTag(linkEntity);
						if(!StringUtils.isNullWithTrim(linkEntity.gettColor())){
							item1TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getScolor())){
							item1SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getDcolor())){
							item1DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
						}
						item1Layout.setVisibility(View.VISIBLE);
						break;
					case 1 :
						mImageLoader.display(pic_2,linkEntityList.get(i).getPic());
						item2TitleTv.setText(linkEntity.getTitle());
						item2SubTitleTv.setText(linkEntity.getSubtitle());
						item2DescpTv.setText(linkEntity.getDescp());
						item2Layout.setTag(linkEntity);
						if(!StringUtils.isNullWithTrim(linkEntity.gettColor())){
							item2TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getScolor())){
							item2SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getDcolor())){
							item2DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
						}
						item2Layout.setVisibility(View.VISIBLE);
						break;
					case 2 :
						mImageLoader.display(pic_3,linkEntityList.get(i).getPic());
						item3TitleTv.setText(linkEntity.getTitle());
						item3SubTitleTv.setText(linkEntity.getSubtitle());
						item3DescpTv.setText(linkEntity.getDescp());
						item3Layout.setTag(linkEntity);
						if(!StringUtils.isNullWithTrim(linkEntity.gettColor())){
							item3TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getScolor())){
							item3SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
						}
						if(!StringUtils.isNullWithTrim(linkEntity.getDcolor())){
							item3DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
						}
						item3Layout.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
			}
		}

	}

	//Two Small 1 Big type
	class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder{
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private ImageView pic_1,pic_2,pic_3;
		private LinearLayout centreLayout;
		private List<PublicLinkEntity> linkEntityList;

		/**
		 * Picture-only counterpart, built like OneBigTwoSmallHolderNoTxt. Pictures keep the
		 * layout's own sizes, because shopImgWidth is not applied here.
		 */
		public TwoSmallOneBigHolderNoTxt(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);


			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = screenWidth / 2;

			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);
		}

		/**
		 * Skips entities whose payload is not a template, then applies the shared gap-strip rule
		 * before showing pictures.
		 */
		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			pic_1.setVisibility(View.INVISIBLE);
			pic_2.setVisibility(View.INVISIBLE);
			pic_3.setVisibility(View.INVISIBLE);
			linkEntityList = tplsEntity.getLink();
			if(linkEntityList == null || linkEntityList.size() <= 0){
				return;
			}
			// A tap listener is recreated on each bind, carrying the link for that slot, so a
			// recycled holder always opens its current link.
			for(int i=0;i<linkEntityList.size();i++){
				switch (i){
					case 0 :
						pic_1.setVisibility(View.VISIBLE);
						mImageLoader.display(pic_1,linkEntityList.get(i).getPic());
						pic_1.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
						break;
					case 1 :
						pic_2.setVisibility(View.VISIBLE);
						mImageLoader.display(pic_2,linkEntityList.get(i).getPic());
						pic_2.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
						break;
					case 2 :
						pic_3.setVisibility(View.VISIBLE);
						mImageLoader.display(pic_3,linkEntityList.get(i).getPic());
						pic_3.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
						break;
					default:
						break;

				}
			}
		}

	}

	//Two Line 8 Pic type
	class TwoLineEightPicHolder extends RecyclerView.ViewHolder{
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private IGridView fourGridView;
		private FindProductTwoEightAdapter eightAdapter;
		/**
		 * One FindProductTwoEightAdapter is created per holder, with flag 1 and shopImgWidth, and
		 * reused across binds.
		 */
		public TwoLineEightPicHolder(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);
			eightAdapter = new FindProductTwoEightAdapter(mContext,1,shopImgWidth);

			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);
		}

		/**
		 * Same early exit and gap-strip rule as the other holders. The links are then handed whole
		 * to the nested grid adapter.
		 */
		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			// Data is set before setAdapter. Calling setAdapter on every bind makes the grid
			// rebuild its cells from the new links, even though the adapter instance is the same.
			eightAdapter.setAdapterData(tplsEntity.getLink());
			fourGridView.setAdapter(eightAdapter);
		}

	}
	//Two Line 8 Pic type
	class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder{
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private IGridView fourGridView;
		private FindProductTwoEightAdapter eightAdapter;
		public TwoLineEightPicHolderNoTxt(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);
			// Flag 0 is the only difference from TwoLineEightPicHolder; the layout and data flow
			// are the same.
			eightAdapter = new FindProductTwoEightAdapter(mContext,0,shopImgWidth);

			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);
		}

		/**
		 * Binding matches TwoLineEightPicHolder.initData: payload check, gap strip, then the links
		 * go to the reused grid adapter.
		 */
		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			eightAdapter.setAdapterData(tplsEntity.getLink());
			fourGridView.setAdapter(eightAdapter);
		}

	}

	//txt left pic on right type
	class TxtLeftPicRightHolder extends RecyclerView.ViewHolder{
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private IGridView itemGv;
		private ProductModeShopCartItemAdapter itemAdapter;

		public TxtLeftPicRightHolder(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);
			// Built with flag 0 and the full screen width. TxtRightPicLeftHolder passes flag 1.
			itemAdapter = new ProductModeShopCartItemAdapter(mContext,0,screenWidth);

			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);
		}

		/**
		 * Besides the links, this holder passes the template's type on to the item adapter and
		 * uses it to space the grid rows.
		 */
		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			// Template type 0 packs the rows with no vertical gap, and any other type leaves 1 px
			// between rows. The same type is handed to the item adapter along with the links.
			if(tplsEntity.getType() == 0){
				itemGv.setVerticalSpacing(0);
			}else{
				itemGv.setVerticalSpacing(1);
			}
			itemAdapter.setAdapterData(tplsEntity.getLink(),tplsEntity.getType());
			// Re-attaching the adapter after setAdapterData makes the grid rebuild from the new
			// data.
			itemGv.setAdapter(itemAdapter);
		}

	}

	//txt right pic on left type
	class TxtRightPicLeftHolder extends RecyclerView.ViewHolder{
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private IGridView itemGv;
		private ProductModeShopCartItemAdapter itemAdapter;

		public TxtRightPicLeftHolder(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);
			// Flag 1 here, versus 0 in TxtLeftPicRightHolder; everything else in construction is
			// the same.
			itemAdapter = new ProductModeShopCartItemAdapter(mContext,1,screenWidth);

			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);
		}

		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			// The steps run in a different order than in TxtLeftPicRightHolder, but the result is
			// the same, because the grid reads the adapter only after setAdapter.
			itemAdapter.setAdapterData(tplsEntity.getLink(),tplsEntity.getType());
			if(tplsEntity.getType() == 0){
				itemGv.setVerticalSpacing(0);
			}else{
				itemGv.setVerticalSpacing(1);
			}
			itemGv.setAdapter(itemAdapter);
		}

	}

	//three Pic in One Line type
	class ThreePicInLineHolder extends RecyclerView.ViewHolder{
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private int imgHeight;
		private IGridView itemGridView;
		private FindProductThreePicAdapter threePicAdapter;

		public ThreePicInLineHolder(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
			itemGridView = (IGridView) itemView.findViewById(R.id.item_gv);

			// Three cells across: subtract 10 dp three times and split the rest three ways. With
			// screenWidth 1080 and 10 dp being 30 px, (1080 - 90) / 3 = 330 px. That value becomes
			// both the grid's fixed height and the cell size given to the adapter.
			imgHeight = (screenWidth - DensityUtils.dip2px(mContext,10)*3)/3;
			itemGridView.getLayoutParams().height = imgHeight;
			threePicAdapter = new FindProductThreePicAdapter(mContext,imgHeight);


			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);
		}

		/**
		 * Same payload check and gap-strip rule as the other holders before the links go to the
		 * three-picture adapter.
		 */
		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			// Unlike the other grid holders, the adapter is attached first and receives its links
			// afterwards.
			itemGridView.setAdapter(threePicAdapter);
			threePicAdapter.setAdapterData(tplsEntity.getLink());
		}

	}

	//Mode 8 two pic type
	class Mode8TwoPicHolder extends RecyclerView.ViewHolder{
		private PercentLinearLayout mLineView;
		private View mItemLineView;
		private LinearLayout homeSubTitleLayout;

		private IGridView itemGv;
		private TakeAwayIndexMode8DataAdapter mode8DataAdapter;

		/**
		 * Unlike ThreePicInLineHolder, no grid height is fixed here, so the layout decides the
		 * grid's size.
		 */
		public Mode8TwoPicHolder(View itemView) {
			super(itemView);
			mLineView = (PercentLinearLayout) itemView.findViewById(R.id.gap_line_view);
			mItemLineView = itemView.findViewById(R.id.item_line_view);
			homeSubTitleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);

			mLineView.setVisibility(View.GONE);
			homeSubTitleLayout.setVisibility(View.GONE);

			itemGv = (IGridView) itemView.findViewById(R.id.item_gv);
			// This adapter gets the full screen width and is reused for every bind of this holder.
			mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext, screenWidth);
		}

		/**
		 * Same payload check and gap-strip rule as the other holders.
		 */
		private void initData(ProductIndexEntity entity, int position) {
			if(entity == null || !(entity.getDataObject() instanceof PublicTplsEntity)){
				return;
			}
			if(position > 0 ){
				mLineView.setVisibility(View.VISIBLE);
			}else{
				mLineView.setVisibility(View.GONE);
			}
			mLineView.getLayoutParams().height = lineItemHeight;

			PublicTplsEntity tplsEntity = (PublicTplsEntity) entity.getDataObject();
			// New links go to the reused adapter first, then setAdapter makes the grid redraw from
			// them.
			mode8DataAdapter.setAdapterData(tplsEntity.getLink());
			itemGv.setAdapter(mode8DataAdapter);
		}

	}

	/**
	 * Used by the picture-only holders. It holds one link captured at bind time, so a click does
	 * not depend on a view tag.
	 */
	private class MenuItemPositionClickListener implements View.OnClickListener {
		private PublicLinkEntity linkEntity;
		public MenuItemPositionClickListener(PublicLinkEntity linkEntity){
			this.linkEntity = linkEntity;
		}

		@Override
		public void onClick(View v) {
			// Hands the link's title and mapping to MappingUtils.mappingForumJump with the
			// adapter's context. This is the same call the tag-based listener makes.
			MappingUtils.mappingForumJump(mContext,linkEntity.getTitle(),linkEntity.getMapping());
		}
	}


	/**
	 * Shared by all text-and-picture slots. It finds its link in the clicked view's tag, so one
	 * instance can serve every slot.
	 */
	private class MenuItemClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			// A view whose tag is not a PublicLinkEntity, such as a slot that was never bound,
			// ignores the tap.
			if(view.getTag() instanceof PublicLinkEntity){
				PublicLinkEntity linkEntity = (PublicLinkEntity)view.getTag();
				MappingUtils.mappingForumJump(mContext,linkEntity.getTitle(),linkEntity.getMapping());
			}
		}
	}
}
