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

/**
 * Adapter for the ebusiness home floors. The holders below lay out fixed image grids whose sizes
 * depend only on the screen width.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Holder for the six-image template: three images down the left and three down the right.
     * Image heights are fixed from the screen width when the holder is created.
     */
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CardView cardView;
        public TextView titleTv;
        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;
        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        public ImageView imgL1Play;
        public ImageView imgL2Play;
        public ImageView imgL3Play;
        public ImageView imgR1Play;
        public ImageView imgR2Play;
        public ImageView imgR3Play;

        public View contentL1;
        public View contentL2;
        public View contentL3;
        public View contentR1;
        public View contentR2;
        public View contentR3;

        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;
        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;

        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;
        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        public int radio;

        public L3R3ViewHolder(Context context, View view) {
            super(view);
            cardView = view.findViewById(R.id.ebussiness_template_l3r3_cardview);
            titleTv = view.findViewById(R.id.ebussiness_template_l3r3_title);
            imgL1 = view.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = view.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = view.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imgR1 = view.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = view.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = view.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            imgL1Play = view.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            imgL2Play = view.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            imgL3Play = view.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            imgR1Play = view.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            imgR2Play = view.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            imgR3Play = view.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = view.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = view.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = view.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = view.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = view.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = view.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = view.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = view.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = view.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = view.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = view.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = view.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = view.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = view.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = view.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = view.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = view.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = view.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            //设置左侧图片高度
            //左侧宽度=（总宽-15dp*3）/2  高度=宽度*406/331
            float itemW = (DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 15 * 3f)) / 2f;
            // Worked example: a screen 1080 px wide at density 3 gives itemW = (1080 - 135) / 2 =
            // 472.5. Then leftH = 406 * 472.5 / 331 ≈ 579.6 -> 579 and rightH = 198 * 472.5 / 331
            // ≈ 282.6 -> 282. The int casts truncate.
            float leftH = 406f * itemW / 331f;
            float rightH = itemW * 198f / 331f;
            int leftHeight = (int) leftH;
            int rightHeight = (int) rightH;

            // L1 and R3 take the tall height and the other four take the short one. This puts the
            // tall image at the top left and at the bottom right.
            imgL1.getLayoutParams().height = leftHeight;
            imgL2.getLayoutParams().height = rightHeight;
            imgL3.getLayoutParams().height = rightHeight;
            imgR1.getLayoutParams().height = rightHeight;
            imgR2.getLayoutParams().height = rightHeight;
            imgR3.getLayoutParams().height = leftHeight;

            radio = DensityUtil.dip2px(mContext, 10f);
            int bigPlayMaxSize = DensityUtil.dip2px(mContext, 40f);
            // Play markers are a third of their image's height, and both sizes are capped at the
            // same 40 dp. In the 1080 px example, big = min(579 / 3 = 193, 120) = 120 and small =
            // min(282 / 3 = 94, 120) = 94.
            int bigPlaySize = (int) (leftHeight / 3f);
            if (bigPlaySize > bigPlayMaxSize){
                bigPlaySize = bigPlayMaxSize;
            }
            int smallPlaySize = (int) (rightHeight / 3f);
            if (smallPlaySize > bigPlayMaxSize){
                smallPlaySize = bigPlayMaxSize;
            }

            imgL1Play.getLayoutParams().width = bigPlaySize;
            imgL1Play.getLayoutParams().height = bigPlaySize;
            imgR3Play.getLayoutParams().width = bigPlaySize;
            imgR3Play.getLayoutParams().height = bigPlaySize;

            imgL2Play.getLayoutParams().width = smallPlaySize;
            imgL2Play.getLayoutParams().height = smallPlaySize;
            imgL3Play.getLayoutParams().width = smallPlaySize;
            imgL3Play.getLayoutParams().height = smallPlaySize;
            imgR1Play.getLayoutParams().width = smallPlaySize;
            imgR1Play.getLayoutParams().height = smallPlaySize;
            imgR2Play.getLayoutParams().width = smallPlaySize;
            imgR2Play.getLayoutParams().height = smallPlaySize;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holder for the five-image template: two images on top and three below. Image heights are
     * fixed from the screen width when the holder is created, and refreshData binds one floor into
     * them.
     */
    public class T2B3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView titleTv;
        public CardView cardView;
        public ImageView imgT1;
        public ImageView imgT2;
        public ImageView imgB1;
        public ImageView imgB2;
        public ImageView imgB3;

        public ImageView imgT1Play;
        public ImageView imgT2Play;
        public ImageView imgB1Play;
        public ImageView imgB2Play;
        public ImageView imgB3Play;

        public View contentT1;
        public View contentT2;
        public View contentB1;
        public View contentB2;
        public View contentB3;

        public TextView titleT1;
        public TextView titleT2;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;

        public TextView priceT1;
        public TextView priceT2;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;

        public int radio;

        public T2B3ViewHolder(Context context, View view) {
            super(view);
            titleTv = view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = view.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imgT1 = view.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imgT2 = view.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imgB1 = view.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imgB2 = view.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imgB3 = view.findViewById(R.id.ebussiness_template_l3r3_img_b3);

            // Only the five images take clicks. onClick finds what to open from the tag on the
            // tapped image.
            imgT1.setOnClickListener(this);
            imgT2.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);

            imgT1Play = view.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            imgT2Play = view.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            imgB1Play = view.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            imgB2Play = view.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            imgB3Play = view.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentT1 = view.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = view.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = view.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            titleT1 = view.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = view.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = view.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = view.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = view.findViewById(R.id.ebussiness_template_l3r3_title_b3);

            priceT1 = view.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = view.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = view.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = view.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = view.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            //设置上下方图片高度
            //上方宽度=（总宽-15dp*3）/2  高度=宽度*198/331
            //下方宽度=（总宽-10dp*5）/3  高度=宽度
            float itemTopW = (DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 15 * 3f)) / 2f;
            // Bottom images are square, three per row. In the 1080 px example at density 3, each
            // side is (1080 - 150) / 3 = 310 px. The top row gets 472.5 * 198 / 331 ≈ 282.6 -> 282
            // px.
            float itemBottomW = (DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 10 * 5f)) / 3f;
            // itemTopW is a float, so this divides in floating point even though 198 and 331 are
            // int literals.
            float topH = itemTopW * 198 / 331;
            int topHeight = (int) topH;
            int bottomHeight = (int) itemBottomW;

            imgT1.getLayoutParams().height = topHeight;
            imgT2.getLayoutParams().height = topHeight;
            imgB1.getLayoutParams().height = bottomHeight;
            imgB2.getLayoutParams().height = bottomHeight;
            imgB3.getLayoutParams().height = bottomHeight;

            // 10 dp in pixels, used by refreshData as the card corner radius when the card has
            // side margins.
            radio = DensityUtil.dip2px(mContext, 10f);
        }

        @Override
        public void onClick(View v) {
            // Reads the item stored by refreshData. A tapped view with no item or no mapping does
            // nothing.
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (data != null && data.getMapping() != null){
                MappingUtils.mappingForumJump(mContext, data.getLink_title(), data.getMapping());
            }
        }

        /**
         * Binds one floor: the title and its colour, the padding and corner radius, the
         * background, and up to five items.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
            // Every slot is reset before binding because the holder is recycled. Without this, a
            // floor with fewer than five items would keep images and text from the previous floor.
            // Images go INVISIBLE so they still hold their grid space, while the text overlays go
            // GONE.
            imgT1.setVisibility(View.INVISIBLE);
            imgT2.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            // A null item leaves all five slots hidden and returns before the title, padding and
            // colours are touched.
            if (item == null){
                return;
            }
            //加载配置
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(item.getCfg_name());

            //标题颜色
            try {
                // The colour is stored without the leading '#', so "FF6600" becomes "#FF6600". Any
                // parse failure is swallowed, and the title keeps whatever colour it had before.
                int color = Color.parseColor("#" + item.getColor());
                titleTv.setTextColor(color);

            } catch (Exception e) {
            }

            int marginLR = 0; //左右间距
            int marginTB = 0; //上下间距
            // Only whether a side is positive matters; the actual L/R/T/B values are not used. A
            // positive left or right value applies the same home_modular_margin dimension to both
            // sides. Bottom padding is always 0.
            if (item.getMargin() != null){
                if (item.getMargin().getL() > 0 || item.getMargin().getR() > 0){ //左右间距
                    marginLR = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
                if (item.getMargin().getT() > 0 || item.getMargin().getB() > 0){ //上下间距
                    marginTB = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
            }
            itemView.setPadding(marginLR, marginTB, marginLR, 0);

            // Corners are rounded only when the card is inset from the sides. A full-width card
            // stays square.
            if(marginLR == 0){
                cardView.setRadius(0);
            }else {
                cardView.setRadius(radio);
            }

            //背景颜色
            if (!StringUtils.isNullWithTrim(item.getBgcolor())){
                try {
                    int color = Color.parseColor("#" + item.getBgcolor());
                    cardView.setCardBackgroundColor(color);

                } catch (Exception e) {
                }
            }else {
                cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            //填充数据
            List<EbussinessFloorModuleDataItemEntity> datas = null;
            if (item.getModule_data() != null){
                datas = item.getModule_data().getData();
            }
            if (datas != null && !datas.isEmpty()){
                // Only the first five items are bound, in the order 0 -> T1, 1 -> T2, 2 -> B1, 3
                // -> B2, 4 -> B3. Any further items are ignored.
                for (int i = 0; i < datas.size(); i++) {
                    EbussinessFloorModuleDataItemEntity data = datas.get(i);
                    //开关
                    int pf = 0;
                    int tf = 0;
                    if (data.getMagic_data() != null){
                        pf = data.getMagic_data().getPf();
                        tf = data.getMagic_data().getTf();
                    }

                    if (i == 0){
                        imgT1.setVisibility(View.VISIBLE);
                        // The item is stored under selected_position so onClick can read it back
                        // from the tapped view.
                        imgT1.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgT1, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentT1.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceT1.setVisibility(View.VISIBLE);
                            }else {
                                priceT1.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleT1.setVisibility(View.VISIBLE);
                            }else {
                                titleT1.setVisibility(View.INVISIBLE);
                            }

                            titleT1.setText(data.getProduct_name());
                            priceT1.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgT1Play.setVisibility(View.VISIBLE);
                        }else {
                            imgT1Play.setVisibility(View.GONE);
                        }
                    }else if (i == 1){
                        imgT2.setVisibility(View.VISIBLE);
                        imgT2.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgT2, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentT2.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceT2.setVisibility(View.VISIBLE);
                            }else {
                                priceT2.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleT2.setVisibility(View.VISIBLE);
                            }else {
                                titleT2.setVisibility(View.INVISIBLE);
                            }

                            titleT2.setText(data.getProduct_name());
                            priceT2.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgT2Play.setVisibility(View.VISIBLE);
                        }else {
                            imgT2Play.setVisibility(View.GONE);
                        }
                    }else if (i == 2){
                        imgB1.setVisibility(View.VISIBLE);
                        imgB1.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgB1, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentB1.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceB1.setVisibility(View.VISIBLE);
                            }else {
                                priceB1.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleB1.setVisibility(View.VISIBLE);
                            }else {
                                titleB1.setVisibility(View.INVISIBLE);
                            }

                            titleB1.setText(data.getProduct_name());
                            priceB1.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgB1Play.setVisibility(View.VISIBLE);
                        }else {
                            imgB1Play.setVisibility(View.GONE);
                        }
                    }else if (i == 3){
                        imgB2.setVisibility(View.VISIBLE);
                        imgB2.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgB2, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentB2.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceB2.setVisibility(View.VISIBLE);
                            }else {
                                priceB2.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleB2.setVisibility(View.VISIBLE);
                            }else {
                                titleB2.setVisibility(View.INVISIBLE);
                            }

                            titleB2.setText(data.getProduct_name());
                            priceB2.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgB2Play.setVisibility(View.VISIBLE);
                        }else {
                            imgB2Play.setVisibility(View.GONE);
                        }
                    }else if (i == 4){
                        imgB3.setVisibility(View.VISIBLE);
                        imgB3.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgB3, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentB3.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceB3.setVisibility(View.VISIBLE);
                            }else {
                                priceB3.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleB3.setVisibility(View.VISIBLE);
                            }else {
                                titleB3.setVisibility(View.INVISIBLE);
                            }

                            titleB3.setText(data.getProduct_name());
                            priceB3.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgB3Play.setVisibility(View.VISIBLE);
                        }else {
                            imgB3Play.setVisibility(View.GONE);
                        }
                    }
                }
            }


        }
    }
}
