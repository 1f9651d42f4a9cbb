package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.List;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    // 万能图片加载
    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * 点击事件
     */
    private MenuItemClickListener menuItemClickListener;

    private int screenWidth;
    private int shopImgWidth;
    private Context mContext;

    /**
     * Keeps the item it was built with. Each bind installs a new instance, which replaces the
     * listener of the earlier bind.
     */
    private class MenuItemPositionClickListener implements View.OnClickListener {

        private EbussinessFloorModuleDataItemEntity linkEntity;

        public MenuItemPositionClickListener(EbussinessFloorModuleDataItemEntity linkEntity) {
            this.linkEntity = linkEntity;
        }

        @Override
        public void onClick(View v) {
            MappingUtils.mappingForumJump(mContext, linkEntity.getLink_title(), linkEntity.getMapping());
        }

    }

    /**
     * Accepts either PublicLinkEntity or EbussinessFloorModuleDataItemEntity as the view tag. Any
     * other tag, or none, makes a click do nothing.
     */
    private class MenuItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity entity = (PublicLinkEntity) v.getTag();
                MappingUtils.mappingForumJump(mContext, entity.getTitle(), entity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag();
                MappingUtils.mappingForumJump(mContext, entity.getLink_title(), entity.getMapping());
            }
        }
    }

    /**
     * Holder that only wraps the given view and binds nothing, for rows that show no floor
     * content.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    /**
     * Floor with three picture slots and no text. Only the first three items are shown; any
     * further items in the list are skipped.
     */
    class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;// 标题图标
        private TextView titleNameTv;// 标题名称

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        private LinearLayout centreLayout;

        /**
         * As an inner class, this holder reads screenWidth from the adapter at construction time,
         * so that field has to be set before any holder is created.
         */
        public OneBigTwoSmallHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);

            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // The middle row is half the screen width tall, e.g. 1080 px wide gives 540 px.
            centreLayout.getLayoutParams().height = screenWidth / 2;

            pic_1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
        }

        /**
         * 刷新数据
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            // A null entity changes nothing, so the holder keeps whatever it showed before.
            if (entity != null) {
                mImageLoader.display(titleIconIv, entity.getModule_pic());

                titleNameTv.setText(entity.getCfg_name());
                // The color is stored without '#', e.g. "FF3300" becomes "#FF3300". A value that
                // is not a valid hex color makes parseColor throw IllegalArgumentException. An
                // empty or blank value leaves the current text color in place.
                if (!StringUtils.isNullWithTrim(entity.getColor())) {// 标题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#" + entity.getColor()));
                }

                // Slots start hidden so a recycled holder shows no pictures from an earlier floor.
                // INVISIBLE keeps their space, so with fewer than three items the layout keeps its
                // fixed slot positions.
                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> itemList = null;

                // A null module_data or null list leaves every slot hidden.
                if (entity.getModule_data() != null) {
                    itemList = entity.getModule_data().getData();
                }

                // An empty list also leaves every slot hidden.
                if (itemList != null && itemList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity item = null;
                    for (int index = 0; index < itemList.size(); index++) {
                        item = itemList.get(index);
                        if (index == 0) {
                            pic_1.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_1, item.getPic());
                            pic_1.setOnClickListener(new MenuItemPositionClickListener(item));

                            // The play overlay shows only when the mapping type is "79". A null
                            // mapping hides it.
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_1_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_1_play.setVisibility(View.GONE);
                            }
                        } else if (index == 1) {
                            pic_2.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_2, item.getPic());
                            pic_2.setOnClickListener(new MenuItemPositionClickListener(item));

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_2_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_2_play.setVisibility(View.GONE);
                            }
                        } else if (index == 2) {
                            pic_3.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_3, item.getPic());
                            pic_3.setOnClickListener(new MenuItemPositionClickListener(item));

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_3_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_3_play.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Floor with three text-and-picture slots. Clicks go through the shared MenuItemClickListener,
     * which reads the bound item from each slot's tag.
     */
    class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;// 标题图标
        private TextView titleNameTv;// 标题名称

        private RelativeLayout item1Layout;
        private TextView item1TitleTv;
        private TextView item1SubTitleTv;
        private TextView item1DescpTv;
        private ImageView pic_1;
        private ImageView pic_1_play;

        private RelativeLayout item2Layout;
        private ImageView pic_2;
        private ImageView pic_2_play;
        private TextView item2TitleTv;
        private TextView item2SubTitleTv;
        private TextView item2DescpTv;

        private RelativeLayout item3Layout;
        private ImageView pic_3;
        private ImageView pic_3_play;
        private TextView item3TitleTv;
        private TextView item3SubTitleTv;
        private TextView item3DescpTv;

        // 空白线
        private View lineView;

        private LinearLayout centreLayout;

        /**
         * Reads screenWidth, shopImgWidth, mContext and menuItemClickListener from the adapter, so
         * all four have to be set before the first holder is built.
         */
        public TwoSmallOneBigHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);

            pic_1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);

            item1TitleTv = (TextView) view.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = (TextView) view.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = (TextView) view.findViewById(R.id.item_1_descp_tv);

            item2TitleTv = (TextView) view.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = (TextView) view.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = (TextView) view.findViewById(R.id.item_2_descp_tv);

            item3TitleTv = (TextView) view.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = (TextView) view.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = (TextView) view.findViewById(R.id.item_3_descp_tv);


            item1Layout = (RelativeLayout) view.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) view.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) view.findViewById(R.id.item_3_layout);

            // Truncates toward zero, e.g. a width of 1081 gives 540. For non-negative widths this
            // matches integer division.
            int itemHeightPx = (int) (screenWidth / 2.0f);

            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = itemHeightPx;

            // The three pictures are square, shopImgWidth on each side.
            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;

            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;

            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            // One listener is shared by all three slots. It finds the item through the view tag at
            // click time, so rebinding only has to replace the tag.
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // A 10 dp transparent gap, e.g. 30 px at a density of 3.0.
            lineView.getLayoutParams().height = DensityUtil.dip2px(mContext, 10.0f);
        }

        /**
         * 初始化数据
         */
        private void initData(EbussinessFloorDataEntity entity) {
            // A null entity leaves the holder's previous content as it was.
            if (entity != null) {
                mImageLoader.display(titleIconIv, entity.getModule_pic());

                titleNameTv.setText(entity.getCfg_name());
                // Same rule as the other floor: the value is hex digits without '#', and blank
                // values leave the existing color.
                if (!StringUtils.isNullWithTrim(entity.getColor())) {// 标题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#" + entity.getColor()));
                }

                // Slots are hidden first so a recycled holder shows nothing from an earlier floor.
                // INVISIBLE keeps the row's layout when fewer than three items arrive.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> itemList = null;

                if (entity.getModule_data() != null) {
                    itemList = entity.getModule_data().getData();
                }

                if (itemList != null && itemList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity item = null;
                    for (int index = 0; index < itemList.size(); index++) {
                        item = itemList.get(index);
                        if (index == 0) {
                            mImageLoader.display(pic_1, item.getPic());
                            item1TitleTv.setText(item.getLink_title());
                            item1SubTitleTv.setText(item.getSubtitle());
                            item1DescpTv.setText(item.getDescription());

                            // The tag is what MenuItemClickListener reads when the slot is
                            // clicked, so it has to be set before the slot becomes clickable.
                            item1Layout.setTag(item);

                            // Each of the three text colors is applied only when it is given, and
                            // each is parsed as "#" plus the stored hex value.
                            if (!StringUtils.isNullWithTrim(item.getTitle_color())) {
                                item1TitleTv.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getSubtitle_color())) {
                                item1SubTitleTv.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getDescription_color())) {
                                item1DescpTv.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_1_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_1_play.setVisibility(View.GONE);
                            }
                        } else if (index == 1) {
                            mImageLoader.display(pic_2, item.getPic());
                            item2TitleTv.setText(item.getLink_title());
                            item2SubTitleTv.setText(item.getSubtitle());
                            item2DescpTv.setText(item.getDescription());

                            item2Layout.setTag(item);

                            if (!StringUtils.isNullWithTrim(item.getTitle_color())) {
                                item2TitleTv.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getSubtitle_color())) {
                                item2SubTitleTv.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getDescription_color())) {
                                item2DescpTv.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_2_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_2_play.setVisibility(View.GONE);
                            }
                        } else if (index == 2) {
                            mImageLoader.display(pic_3, item.getPic());
                            item3TitleTv.setText(item.getLink_title());
                            item3SubTitleTv.setText(item.getSubtitle());
                            item3DescpTv.setText(item.getDescription());

                            item3Layout.setTag(item);

                            if (!StringUtils.isNullWithTrim(item.getTitle_color())) {
                                item3TitleTv.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getSubtitle_color())) {
                                item3SubTitleTv.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getDescription_color())) {
                                item3DescpTv.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_3_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_3_play.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }
}
