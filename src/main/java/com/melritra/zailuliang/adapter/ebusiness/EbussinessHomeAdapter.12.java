package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.List;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    /**
     * The holder uses this context for dp conversion, resources, image loading and jump
     * navigation.
     */
    private Context mContext;

    /**
     * Lays out and fills the one-large, four-small image template in the e-business home feed.
     */
    public class T1B4ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleTv;
        public ImageView imgT1, imgB1, imgB2, imgB3, imgB4;
        public ImageView imgT1Play, imgB1Play, imgB2Play, imgB3Play, imgB4Play;//视频播放按钮
        public TextView titleT1, titleB1, titleB2, titleB3, titleB4;
        public TextView priceT1, priceB1, priceB2, priceB3, priceB4;
        public View contentT1, contentB1, contentB2, contentB3, contentB4;
        /**
         * Corner radius in pixels, 10dp.
         */
        public int radio;
        public CardView cardView;

        public T1B4ViewHolder(Context context, View itemView) {
            super(itemView);

            titleTv = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
            imgT1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imgB1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imgB2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imgB3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imgB4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            imgT1.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);
            imgB4.setOnClickListener(this);

            imgT1Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            imgB1Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            imgB2Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            imgB3Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            imgB4Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            contentT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            titleT1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);
            priceT1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            // The width left after 45dp of horizontal spacing is scaled to a 200:670 height.
            // Multiplying before dividing keeps integer precision: at 1080px wide and density 3 it
            // gives (1080 - 135) * 200 / 670 = 282, where dividing first would give 200.
            int mHintH1 = (DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 45)) * 200 / 670;//预计高度
            // Each small image takes half the remaining width at a 198:331 ratio. Float division
            // keeps the half pixel: 945 / 2f * 198 / 331 = 282.6, truncated to 282.
            int mHintH2 = (int) ((DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 45)) / 2f * 198 / 331);//预计高度

            // These heights are set once when the holder is created and are not changed in
            // refreshData.
            imgT1.getLayoutParams().height = mHintH1;
            imgB1.getLayoutParams().height = mHintH2;
            imgB2.getLayoutParams().height = mHintH2;
            imgB3.getLayoutParams().height = mHintH2;
            imgB4.getLayoutParams().height = mHintH2;

            // The corner radius in pixels is kept here and applied in refreshData only when side
            // margins are on.
            radio = DensityUtil.dip2px(mContext, 10f);//圆角

            int maxPlayH = DensityUtil.dip2px(mContext, 40f);

            // The play overlay is a square one third of its image's height, capped at 40dp. At
            // 282px and density 3 this gives 94px, below the 120px cap.
            int mHintPlayH_T1 = (int) (mHintH1 / 3f);
            if (mHintPlayH_T1 > maxPlayH) mHintPlayH_T1 = maxPlayH;
            int mHintPlayH_B2 = (int) (mHintH2 / 3f);
            if (mHintPlayH_B2 > maxPlayH) mHintPlayH_B2 = maxPlayH;

            imgT1Play.getLayoutParams().width = mHintPlayH_T1;
            imgT1Play.getLayoutParams().height = mHintPlayH_T1;
            imgB1Play.getLayoutParams().width = mHintPlayH_B2;
            imgB1Play.getLayoutParams().height = mHintPlayH_B2;
            imgB2Play.getLayoutParams().width = mHintPlayH_B2;
            imgB2Play.getLayoutParams().height = mHintPlayH_B2;
            imgB3Play.getLayoutParams().width = mHintPlayH_B2;
            imgB3Play.getLayoutParams().height = mHintPlayH_B2;
            imgB4Play.getLayoutParams().width = mHintPlayH_B2;
            imgB4Play.getLayoutParams().height = mHintPlayH_B2;
        }

        @Override
        public void onClick(View v) {
            // Each image carries its item as a tag set in refreshData. A view with no tag, or an
            // item without a mapping, does nothing on click.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (entity != null && entity.getMapping() != null) {
                MappingUtils.mappingForumJump(mContext, entity.getLink_title(), entity.getMapping());
            }
        }

        /**
         * Binds one floor to the fixed layout, with one large image followed by four small ones. A
         * null entity leaves every slot hidden and the title, card and padding as they were.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            // A recycled holder still shows the previous floor, so every slot is hidden before
            // binding. INVISIBLE keeps each image's space, so a floor with fewer than five items
            // keeps the same grid instead of collapsing.
            imgT1.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            imgB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            if (entity != null) {
                titleTv.setText(entity.getCfg_name());

                // A missing or unparsable color is skipped, so the title keeps whatever color the
                // view already had, possibly from a previous bind.
                try {
                    int color = Color.parseColor("#" + entity.getColor());
                    titleTv.setTextColor(color);
                } catch (Exception e) {
                }

                int mContextMarginLR = 0, mContextMarginTB = 0;
                if (entity.getMargin() != null) {
                    // The margin values only act as switches. Any positive left or right value
                    // applies the single home_modular_margin dimension to both sides, and the same
                    // rule holds for top and bottom.
                    if (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) {
                        mContextMarginLR = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) {
                        mContextMarginTB = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                }


                // With no side margin the card reaches the screen edges, so its corners are left
                // square.
                if (mContextMarginLR == 0) {
                    //如果控件左右两边间距为0，则圆角也为0
                    cardView.setRadius(0);
                } else {
                    cardView.setRadius(radio);
                }

                // The bottom padding is always 0. The top-or-bottom margin flag only pads the top.
                itemView.setPadding(mContextMarginLR, mContextMarginTB, mContextMarginLR, 0);

                // A blank background color falls back to white. A non-blank but unparsable one is
                // skipped and leaves the earlier card color in place.
                if (!StringUtils.isNullWithTrim(entity.getBgcolor())) {
                    try {
                        int color = Color.parseColor("#" + entity.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }


                // A missing module or data list is treated as empty, so all slots stay hidden.
                List<EbussinessFloorModuleDataItemEntity> mBaseData = null;
                if (entity.getModule_data() != null) {
                    mBaseData = entity.getModule_data().getData();
                }

                if (mBaseData != null && !mBaseData.isEmpty()) {
                    // Only indices 0 to 4 have a slot. Extra items fall through the switch and are
                    // ignored, and missing ones leave their slots hidden from the reset above.
                    for (int i = 0; i < mBaseData.size(); i++) {
                        EbussinessFloorModuleDataItemEntity dataEntity = mBaseData.get(i);

                        // Without magic data both flags stay 0, so neither title nor price is
                        // shown for that item.
                        int pf = 0;
                        int tf = 0;
                        if (dataEntity.getMagic_data() != null) {
                            pf = dataEntity.getMagic_data().getPf();
                            tf = dataEntity.getMagic_data().getTf();
                        }

                        switch (i) {
                            case 0:
                                imgT1.setVisibility(View.VISIBLE);
                                // The bound item is kept on the image under selected_position so
                                // the shared onClick can read it back.
                                imgT1.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgT1, null, dataEntity.getPic(), null, null, 0, 0, null);

                                // The caption block appears only when at least one of the flags is
                                // set and the item has a non-blank name or price. Otherwise it
                                // stays GONE from the reset.
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentT1.setVisibility(View.VISIBLE);

                                        // A field turned off by its flag is made INVISIBLE, not
                                        // GONE, so it still holds its line inside the caption.
                                        if (pf > 0) {
                                            priceT1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceT1.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleT1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleT1.setVisibility(View.INVISIBLE);
                                        }

                                        // Both texts are set even when one of them is hidden by
                                        // its flag.
                                        titleT1.setText(dataEntity.getProduct_name());
                                        priceT1.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                // Only mapping type "79" shows the overlay. Every other type, or a
                                // missing mapping, hides it with GONE.
                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgT1Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgT1Play.setVisibility(View.GONE);
                                }

                                break;
                            case 1:
                                imgB1.setVisibility(View.VISIBLE);
                                imgB1.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgB1, null, dataEntity.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentB1.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceB1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB1.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB1.setVisibility(View.INVISIBLE);
                                        }

                                        titleB1.setText(dataEntity.getProduct_name());
                                        priceB1.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgB1Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgB1Play.setVisibility(View.GONE);
                                }

                                break;
                            case 2:
                                imgB2.setVisibility(View.VISIBLE);
                                imgB2.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgB2, null, dataEntity.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentB2.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceB2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB2.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB2.setVisibility(View.INVISIBLE);
                                        }

                                        titleB2.setText(dataEntity.getProduct_name());
                                        priceB2.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgB2Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgB2Play.setVisibility(View.GONE);
                                }

                                break;
                            case 3:
                                imgB3.setVisibility(View.VISIBLE);
                                imgB3.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgB3, null, dataEntity.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentB3.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceB3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB3.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB3.setVisibility(View.INVISIBLE);
                                        }

                                        titleB3.setText(dataEntity.getProduct_name());
                                        priceB3.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgB3Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgB3Play.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imgB4.setVisibility(View.VISIBLE);
                                imgB4.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgB4, null, dataEntity.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentB4.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceB4.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB4.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB4.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB4.setVisibility(View.INVISIBLE);
                                        }

                                        titleB4.setText(dataEntity.getProduct_name());
                                        priceB4.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgB4Play.setVisibility(View.VISIBLE);

                                } else {
                                    imgB4Play.setVisibility(View.GONE);
                                }

                                break;
                        }

                    }
                }
            }
        }
    }

}
