package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.mode.EbussinessMainTypeMode;
import java.util.List;

/**
 * Adapter for e-business home floors. The holders read mContext, shopId and manager from this
 * outer instance.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    private String shopId;
    private FragmentManager manager;// 产品分类的

    /**
     * Hosts the shortcut grid; the EbussinessMainTypeMode built over the item view does the actual
     * binding.
     */
    class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private EbussinessMainTypeMode typeItemMode;
        
        public ShortCutViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }
        
        public void initData(List<AppShortcutEntity> appShortcuts)
        {
            boolean isListOk = appShortcuts != null;
            // A null or empty list leaves the holder as it was, including any mode built on an
            // earlier bind.
            if(isListOk && !appShortcuts.isEmpty()&&appShortcuts!=null&&appShortcuts.size()>0){
                if (typeItemMode == null) {
                    // The mode is built once per holder from the first list. Later binds do not
                    // hand over their list; they only ask the existing mode to refresh.
                    typeItemMode = new EbussinessMainTypeMode(mItemView, manager,appShortcuts);
                } else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * Full-width single banner showing the first item of a floor, with an optional title/price
     * overlay and a play icon.
     */
    public class SingleViewHolder extends RecyclerView.ViewHolder {
    	public int mRadio = 0;
    	private int imgWidth=0,imgHeight=0;
    	public ImageView couponImgView;
    	public TextView titleTv,priceTv;
    	public View contentView;
    	private ImageView videoPlayIv;
    	private CardView cardView;
		public SingleViewHolder(Context context,View itemView) {
			super(itemView);
			couponImgView = (ImageView) itemView.findViewById(R.id.ebussiness_template_single_iv);
			titleTv = (TextView) itemView.findViewById(R.id.ebussiness_template_single_title);
			priceTv = (TextView) itemView.findViewById(R.id.ebussiness_template_single_price);
			contentView = itemView.findViewById(R.id.ebussiness_template_single_content);
			videoPlayIv = (ImageView) itemView.findViewById(R.id.ebussiness_play_iv);
			cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_single_cardview);
			// Corner radius applied to the card only when the module has a side margin.
			mRadio = DensityUtil.dip2px(mContext, 10);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
					if(tag != null){
						if(tag.getMapping() != null){
							// The holder's shopId is written into the item's mapping object itself
							// before the jump, so the entity keeps that shop id afterwards.
							tag.getMapping().setShopid(shopId);
							MappingUtils.mappingForumJump(mContext, tag.getLink_title(),tag.getMapping());
						}
					}
				}
			});
			DisplayMetrics dm = DensityUtils.getDisplayMetrics(context);
			imgWidth = dm.widthPixels;
			// Banner height follows a fixed 620:228 ratio of the full screen width. Example: 1080
			// px wide gives 1080*228/620 = 397 px. refreshData recomputes this once the margins
			// are known.
			imgHeight = (int) (imgWidth*228/620f);
			couponImgView.getLayoutParams().height = imgHeight;
			// The play icon is 40dp but never more than a third of the banner height. Example: a
			// 397 px banner allows up to 132 px; at density 3 the 40dp icon is 120 px and stays
			// that size.
			int playImgWidth = DensityUtil.dip2px(mContext, 40);
			int tempHeight = (int) (imgHeight / 3f);
			if(tempHeight<=playImgWidth){
				playImgWidth = tempHeight;
			}
			videoPlayIv.getLayoutParams().width = playImgWidth;
			videoPlayIv.getLayoutParams().height = playImgWidth;
		}
		// Reads width and height from an image name ending in "_<w>_<h>.<ext>"
		private int[] getwh(String img){
			int[] whs = null;
			if(StringUtils.isNullWithTrim(img)){
				return whs;
			}
			// With no slash, this is -1, so the substring starts at index 0 and a bare file name
			// still parses.
			int lastIndexOf = img.lastIndexOf("/");
			int indexOf = img.lastIndexOf(".");
			if(lastIndexOf<indexOf){
				String substring = img.substring(lastIndexOf+1, indexOf);
				String[] split = substring.split("_");
				if(split.length>2){
					String w=null,h=null;
					try {
						w = split[split.length-2];
						h = split[split.length-1];
						int iw = Integer.parseInt(w);
						int ih = Integer.parseInt(h);
						whs = new int[2];
						whs[0]= iw ; 
						whs[1]= ih;
					} catch (Exception e) {
					}
				}
			}
			return whs;
		}
    	
    	public void refreshData(EbussinessFloorDataEntity item){
    		// Overlay and play icon are hidden first because this holder is reused. Only the
    		// branches below turn them back on.
    		contentView.setVisibility(View.GONE);
    		videoPlayIv.setVisibility(View.GONE);
    		if (item != null) {
                int moduleL = 0,moduleT=0;
                if (null != item.getMargin()) {
                    // Any left or right margin gives both sides the same home_modular_margin; any
                    // top or bottom margin gives the top that margin. Bottom padding is always 0.
                    moduleL = item.getMargin().getL() > 0 || item.getMargin().getR() > 0 ? (int) mContext.getResources().getDimension(R.dimen.home_modular_margin) : 0;
                    moduleT = item.getMargin().getT() > 0 || item.getMargin().getB() > 0 ? (int) mContext.getResources().getDimension(R.dimen.home_modular_margin) : 0;
                }
                // With no side margin the card spans the screen width, so corners are square;
                // otherwise the 10dp radius from the constructor is used.
                if(moduleL==0){
                	cardView.setRadius(0f);
                }else{
                	cardView.setRadius(mRadio);
                }
                itemView.setPadding(moduleL, moduleT, moduleL, 0);
                DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        		// The image width excludes both side paddings, so the height computed below
        		// matches the width actually drawn.
        		imgWidth = dm.widthPixels-(2*moduleL);
        		imgHeight = (int) (imgWidth*228/620f);
        		couponImgView.getLayoutParams().height = imgHeight;
        		EbussinessFloorModuleDataEntity module_data = item.getModule_data();
        		if(module_data!=null){
        			List<EbussinessFloorModuleDataItemEntity> datas = module_data.getData();
        			if(datas!=null&&!datas.isEmpty()){
        				EbussinessFloorModuleDataItemEntity tempData = datas.get(0);
        				// Only the first item of the module is shown by this holder; any others
        				// are ignored.
        				int[] wh = getwh(tempData.getPic());
        				if(wh!=null&&wh.length>1){
        					// The (float) cast applies to imgWidth, so the product and division
        					// run in float and the ratio is not truncated by integer division.
        					// Example: width 1000 and name "x_750_300.jpg" give 1000*300/750 = 400
        					// px.
        					imgHeight = (int) ((float) imgWidth*wh[1]/wh[0]);
                			couponImgView.getLayoutParams().height = imgHeight;
        				}else{
        					imgHeight = (int) (imgWidth*228/620f);
                			couponImgView.getLayoutParams().height = imgHeight;
        				}
        				if(tempData.getMapping() != null) {
							// The play icon is shown only for mapping type "79". It was hidden at
							// the top of this method, so other types need no else branch.
							if("79".equals(tempData.getMapping().getType())){
								videoPlayIv.setVisibility(View.VISIBLE);
							}
        				}
        				// The click listener set in the constructor reads this tag. It must be set
        				// on every bind so a recycled holder never opens the previous item.
        				itemView.setTag(R.id.selected_position, tempData);
        				BitmapManager.get().loadNetwrokPics(mContext, couponImgView, null, tempData.getPic(), null, null, imgWidth, imgHeight,null);
        				int imgPriceFlag=0,imgTextFlag = 0;
        				if(tempData.getMagic_data() != null) {
        					imgPriceFlag = tempData.getMagic_data().getPf();
        					imgTextFlag = tempData.getMagic_data().getTf();
        				}
        				// The overlay appears only when at least one flag is set and the name or
        				// the price is non-blank. A hidden field uses INVISIBLE so the other keeps
        				// its position.
        				if (imgPriceFlag > 0 || imgTextFlag > 0) {
        					if(!StringUtils.isNullWithTrim(tempData.getProduct_name())||!StringUtils.isNullWithTrim(tempData.getProduct_price())){
        						contentView.setVisibility(View.VISIBLE);
        						if( imgTextFlag > 0 ){
        							titleTv.setVisibility(View.VISIBLE);
        							titleTv.setText(tempData.getProduct_name());	
        						}else{
        							// If the flags are 0 or both texts are blank, the overlay
        							// stays hidden and the text views keep their earlier state.
        							titleTv.setVisibility(View.INVISIBLE);
        						}
        						if( imgPriceFlag > 0 ){
        							priceTv.setVisibility(View.VISIBLE);
        							priceTv.setText(formatPrice(tempData.getProduct_price()));
        						}else{
        							priceTv.setVisibility(View.INVISIBLE);
        						}
        					}
        				}
        			}
        		}
            }
    	}
    }
    
    /**
     * Six-image floor: a title plus three rows of left and right image cells, each with its own
     * overlay and play icon.
     */
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int radio;
        public TextView titleTv,priceL1,priceL2,priceL3,priceR3,priceR2,priceR1,
        titleL1,titleL2,titleL3,titleR1,titleR2,titleR3;
        public ImageView imgL1,imgL2,imgL3,imgR1,imgR2,imgR3,imgL1Play,imgL2Play,imgL3Play,imgR1Play,imgR2Play,imgR3Play;
        public View contentL1,contentL2,contentL3,contentR1,contentR2,contentR3;
        public CardView cardView;
        public L3R3ViewHolder(View itemView)
        {
            super(itemView);
            cardView = (CardView)itemView.findViewById(R.id.l3r3_cardview);
            titleTv = (TextView)itemView.findViewById(R.id.view_l3r3_title_tv);
            //左边
            imgL1 = (ImageView)itemView.findViewById(R.id.view_l3r3_left_one_img);
            imgL1Play = (ImageView)itemView.findViewById(R.id.view_l3r3_left_one_play);
            contentL1 = itemView.findViewById(R.id.view_l3r3_left_one_content_layout);
            titleL1 = (TextView)itemView.findViewById(R.id.view_l3r3_left_one_title_item);
            priceL1 = (TextView)itemView.findViewById(R.id.view_l3r3_left_one_price_item);
            imgL2 = (ImageView)itemView.findViewById(R.id.view_l3r3_left_two_img);
            imgL2Play = (ImageView)itemView.findViewById(R.id.view_l3r3_left_two_play);
            contentL2 = itemView.findViewById(R.id.view_l3r3_left_two_content_layout);
            titleL2 = (TextView)itemView.findViewById(R.id.view_l3r3_left_two_title_item);
            priceL2 = (TextView)itemView.findViewById(R.id.view_l3r3_left_two_price_item);
            imgL3 = (ImageView)itemView.findViewById(R.id.view_l3r3_left_three_img);
            imgL3Play = (ImageView)itemView.findViewById(R.id.view_l3r3_left_three_play);
            contentL3 = itemView.findViewById(R.id.view_l3r3_left_three_content_layout);
            titleL3 = (TextView)itemView.findViewById(R.id.view_l3r3_left_three_title_item);
            priceL3 = (TextView)itemView.findViewById(R.id.view_l3r3_left_three_price_item);
            //右边
            imgR1 = (ImageView)itemView.findViewById(R.id.view_l3r3_right_one_img);
            imgR1Play = (ImageView)itemView.findViewById(R.id.view_l3r3_right_one_play);
            contentR1 = itemView.findViewById(R.id.view_l3r3_right_one_content_layout);
            titleR1 = (TextView)itemView.findViewById(R.id.view_l3r3_right_one_title_item);
            priceR1 = (TextView)itemView.findViewById(R.id.view_l3r3_right_one_price_item);
            imgR2 = (ImageView)itemView.findViewById(R.id.view_l3r3_right_two_img);
            imgR2Play = (ImageView)itemView.findViewById(R.id.view_l3r3_right_two_play);
            contentR2 = itemView.findViewById(R.id.view_l3r3_right_two_content_layout);
            titleR2 = (TextView)itemView.findViewById(R.id.view_l3r3_right_two_title_item);
            priceR2 = (TextView)itemView.findViewById(R.id.view_l3r3_right_two_price_item);
            imgR3 = (ImageView)itemView.findViewById(R.id.view_l3r3_right_three_img);
            imgR3Play = (ImageView)itemView.findViewById(R.id.view_l3r3_right_three_play);
            contentR3 = itemView.findViewById(R.id.view_l3r3_right_three_content_layout);
            titleR3 = (TextView)itemView.findViewById(R.id.view_l3r3_right_three_title_item);
            priceR3 = (TextView)itemView.findViewById(R.id.view_l3r3_right_three_price_item);
        }

        public void refreshData(EbussinessFloorDataEntity dataItem){
            // Holders are recycled, so every slot is reset before binding. Images use INVISIBLE
            // rather than GONE so empty cells keep their place in the grid. Slots with no data
            // stay blank but keep their listener.
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);
            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);
            // Listeners are reattached on every bind. Reassigning the same listener has no extra
            // effect.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);
            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);
            
            imgL1Play.setVisibility(View.GONE);
            imgL2Play.setVisibility(View.GONE);
            imgL3Play.setVisibility(View.GONE);
            imgR1Play.setVisibility(View.GONE);
            imgR2Play.setVisibility(View.GONE);
            imgR3Play.setVisibility(View.GONE);
            
            contentL1.setVisibility(View.GONE);
            contentL2.setVisibility(View.GONE);
            contentL3.setVisibility(View.GONE);
            contentR1.setVisibility(View.GONE);
            contentR2.setVisibility(View.GONE);
            contentR3.setVisibility(View.GONE);
            if (null != dataItem) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(dataItem.getCfg_name());
                try{
                    // A null or malformed colour throws here and is swallowed, so the title keeps
                    // whatever colour a previous bind gave this recycled view.
                    int color = Color.parseColor("#"+dataItem.getColor());
                    titleTv.setTextColor(color);
                }catch(Exception e){
                    
                }
                // Margin rules match the single banner: any side margin pads both sides, any
                // vertical margin pads the top only, and the bottom stays 0.
                int moduleL = 0,moduleT=0;
                if (null != dataItem.getMargin()) {
                    moduleL = dataItem.getMargin().getL() > 0 || dataItem.getMargin().getR() > 0 ? (int) mContext.getResources().getDimension(R.dimen.home_modular_margin) : 0;
                    moduleT = dataItem.getMargin().getT() > 0 || dataItem.getMargin().getB() > 0 ? (int) mContext.getResources().getDimension(R.dimen.home_modular_margin) : 0;
                }
                itemView.setPadding(moduleL, moduleT, moduleL, 0);
                if(moduleL==0){
                    cardView.setRadius(0f);
                }else{
                    cardView.setRadius(radio);
                }
                // A blank bgcolor means white. A non-blank but unparsable one is swallowed and
                // leaves the previous background in place.
                if(StringUtils.isNullWithTrim(dataItem.getBgcolor())){
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }else{
                    try{
                        int moduleBgColorInt = Color.parseColor("#" + dataItem.getBgcolor());
                        cardView.setCardBackgroundColor(moduleBgColorInt);
                    }catch(Exception e){
                        
                    }
                }
                List<EbussinessFloorModuleDataItemEntity> data = null;
                if(dataItem.getModule_data()!=null){
                    data = dataItem.getModule_data().getData();
                }
                if(data!=null&&!data.isEmpty()){
                    for (int i = 0; i < data.size(); i++) {
                        EbussinessFloorModuleDataItemEntity bannervo = data.get(i);
                        int imgPriceFlag=0,imgTextFlag = 0;
                        if(bannervo.getMagic_data()!=null){
                            imgPriceFlag = bannervo.getMagic_data().getPf();
                            imgTextFlag = bannervo.getMagic_data().getTf();
                        }
                        // Slots are filled alternately: 0→L1, 1→R1, 2→L2, 3→R2, 4→L3, 5→R3. Items
                        // past index 5 fall to default and are not shown.
                        switch (i) {
                            case 0:
                                //左边
                                imgL1.setVisibility(View.VISIBLE);
                                imgL1.setTag(R.id.selected_position, bannervo);
                                // The sizes passed are 0, 0 here, unlike the single banner, which
                                // passes its computed width and height.
                                BitmapManager.get().loadNetwrokPics(mContext, imgL1, null, bannervo.getPic(), null, null, 0, 0,null);
                                // Same overlay rule as the single banner: a flag must be set and
                                // the name or the price must be non-blank. Text is set even on a
                                // field made INVISIBLE.
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentL1.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceL1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL1.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleL1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL1.setVisibility(View.INVISIBLE);
                                        }
                                        titleL1.setText(bannervo.getProduct_name());
                                        priceL1.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                // The play icon is set on both branches, so a recycled slot never
                                // keeps an icon from an earlier item.
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgL1Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgL1Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgL1Play.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                //右边
                                imgR1.setVisibility(View.VISIBLE);
                                imgR1.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgR1, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentR1.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceR1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR1.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleR1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR1.setVisibility(View.INVISIBLE);
                                        }
                                        titleR1.setText(bannervo.getProduct_name());
                                        priceR1.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgR1Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgR1Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgR1Play.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                //左边
                                imgL2.setVisibility(View.VISIBLE);
                                imgL2.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgL2, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentL2.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceL2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL2.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleL2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL2.setVisibility(View.INVISIBLE);
                                        }
                                        titleL2.setText(bannervo.getProduct_name());
                                        priceL2.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgL2Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgL2Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgL2Play.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                //右边
                                imgR2.setVisibility(View.VISIBLE);
                                imgR2.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgR2, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentR2.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceR2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR2.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleR2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR2.setVisibility(View.INVISIBLE);
                                        }
                                        titleR2.setText(bannervo.getProduct_name());
                                        priceR2.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgR2Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgR2Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgR2Play.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                //左边
                                imgL3.setVisibility(View.VISIBLE);
                                imgL3.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgL3, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentL3.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceL3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL3.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleL3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL3.setVisibility(View.INVISIBLE);
                                        }
                                        titleL3.setText(bannervo.getProduct_name());
                                        priceL3.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgL3Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgL3Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgL3Play.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                //右边
                                imgR3.setVisibility(View.VISIBLE);
                                imgR3.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgR3, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentR3.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceR3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR3.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleR3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR3.setVisibility(View.INVISIBLE);
                                        }
                                        titleR3.setText(bannervo.getProduct_name());
                                        priceR3.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgR3Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgR3Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgR3Play.setVisibility(View.GONE);
                                }
                                break;

                            default:
                                break;
                        }

                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
        	EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
        	if(tag != null){
        		if(tag.getMapping() != null){
                    MappingUtils.mappingForumJump(mContext, tag.getLink_title(),tag.getMapping());
                }
        	}
        }
    }

}
