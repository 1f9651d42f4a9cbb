package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.home.IfixAdEntity;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import java.util.List;

/**
 * This adapter serves the home feed sections. One holder per section type is kept in a field so
 * that releaseBitmapResours can reach its image views later.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {
    private CouponViewHolder couponViewHolder;
    private HouseViewHolder1 houseViewHolder1;
    private HouseViewHolder2 houseViewHolder2;
    private JFByViewHolder jfByViewHolder;
    private IfixAdHolder mIfixAdHolder;
    private OneShoppingViewHolder oneShoppingViewHolder;
    private OsViewHolder osViewHolder;
    private OsServiceViewHolder1 osViewHolder1;
    private OsServiceViewHolder3 osViewHolder3;
    private OsViewHolder4 osViewHolder4;
    private PanicBuyViewHolder1 panicBuyViewHolder1;
    private PanicBuyViewHolder2 panicBuyViewHolder2;
    private PanicBuyViewHolder3 panicBuyViewHolder3;
    private ProductsViewHolder1 productsViewHolder1;
    private ProductsViewHolder2 productsViewHolder2;
    private RecuritViewHolder1 recuritViewHolder1;
    private RecuritViewHolder2 recuritViewHolder2;
    private RecuritViewHolder3 recuritViewHolder3;
    private RedPacketViewHolder redPacketViewHolder;
    private ShopRecommendViewHolder1 shopRecommendViewHolder1;
    private ShopRecommendViewHolder2 shopRecommendViewHolder2;
    private UsedViewHolder usedViewHolder;
    private Context mContext;
    private List<AppHomeTemplatesEntity> mCategoryList;
    private StringBuilder stringBuilder;


    /**
     * This holder shows the ad list. It is built from the data available when the holder is
     * created.
     */
    public class IfixAdHolder extends RecyclerView.ViewHolder {
        public ListView mListView;
        public HomeIfixAdapter adapter;
        public List<IfixAdEntity> dataList;

        public IfixAdHolder(Context context, final View itemView) {
            super(itemView);

            mListView = (ListView) itemView.findViewById(R.id.ifixad_listview);
            // The list is taken from homeResultBean once, when the holder is built. An empty or
            // null list collapses the whole item with GONE, but the adapter is still attached.
            dataList = homeResultBean.getIfixAdEntityList();
            if (dataList == null || dataList.isEmpty()) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            adapter = new HomeIfixAdapter(context, dataList);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * This holder shows houses in a two-column grid with images sized from the screen width.
     */
    public class HouseViewHolder1 extends RecyclerView.ViewHolder {

        public GridView mGridView;
        public HomeHouseAdapter adapter;
        public List<HouseListItemBean> housedBeanList;

        public HouseViewHolder1(Context context, final View itemView) {
            super(itemView);
            mGridView = (GridView) itemView.findViewById(R.id.house_gridView);

            housedBeanList = homeResultBean.getmHouseList();
            int padding = DensityUtils.dip2px(context, 25 * 2);
            // Each house cell takes half the screen width after 25dp of padding on each side. For
            // example, on a 1080px screen at density 3 the padding is 150px, so the width is (1080
            // - 150) / 2 = 465px.
            int itemWidth = (DensityUtils.getDisplayMetrics(context).widthPixels - padding) / 2;
            // The height keeps a 4:3 ratio to the cell width. For example, 465 * 3 / 4 = 348.75,
            // which the int cast truncates to 348px.
            int itemHeight = (int) (itemWidth * 3 / 4f);
            BitmapParam bitmapSize = new BitmapParam(itemWidth, itemHeight);
            adapter = new HomeHouseAdapter(context, housedBeanList, bitmapSize);
            mGridView.setAdapter(adapter);

        }
    }

    /**
     * This holder shows the same house list as a vertical list.
     */
    public class HouseViewHolder2 extends RecyclerView.ViewHolder {

        public ListView mListView;
        public HouseIndexItemAdapter adapter;
        public List<HouseListItemBean> housedBeanList;

        public HouseViewHolder2(Context context, final View itemView) {
            super(itemView);
            mListView = (ListView) itemView.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getmHouseList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            mListView.setAdapter(adapter);
        }
    }


    /**
     * This holder shows a full-width coupon banner that opens the coupon center when tapped.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView couponImgView;

        public CouponViewHolder(Context context, final View itemView) {
            super(itemView);

            couponImgView = (ImageView) itemView.findViewById(R.id.coupon_img);
            couponImgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CouponCenterActivity.class);
                    // NEW_TASK is added on top of CLEAR_TOP so the start works even when mContext
                    // is not an Activity context. CLEAR_TOP reuses an existing
                    // CouponCenterActivity and drops the activities above it. setFlags replaces
                    // any earlier flags before addFlags adds the second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });

            DisplayMetrics dm = DensityUtils.getDisplayMetrics(context);
            couponImgView.getLayoutParams().width = dm.widthPixels;
            // The banner spans the full screen width with a 640:180 ratio. For example, 1080 * 180
            // / 640 = 303.75, which truncates to 303px.
            couponImgView.getLayoutParams().height = (int) (dm.widthPixels * 180 / 640f);


        }
    }


    /**
     * This clears the bitmaps in the image views of every cached section holder so the images can
     * be released. The views stay in place and show nothing until they are bound again.
     */
    public void releaseBitmapResours() {
        // Each holder field is null until that section type has been created, so every block
        // checks for null first. Only children currently attached to each list or grid are
        // reached, because getChildCount counts only those.
        if (mIfixAdHolder != null && mIfixAdHolder.mListView != null) {
            ImageView imgview;
            for (int i = 0; i < mIfixAdHolder.mListView.getChildCount(); i++) {
                // This assumes each attached child contains the given id and that the id resolves
                // to an ImageView. A null lookup is skipped.
                imgview = (ImageView) mIfixAdHolder.mListView.getChildAt(i).findViewById(R.id.ifixad_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }
        if (osViewHolder1 != null && osViewHolder1.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < osViewHolder1.mGridView.getChildCount(); i++) {
                imgview = (ImageView) osViewHolder1.mGridView.getChildAt(i).findViewById(R.id.os_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (osViewHolder3 != null && osViewHolder3.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < osViewHolder3.mGridView.getChildCount(); i++) {
                imgview = (ImageView) osViewHolder3.mGridView.getChildAt(i).findViewById(R.id.os_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (osViewHolder != null && osViewHolder.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < osViewHolder.mGridView.getChildCount(); i++) {
                imgview = (ImageView) osViewHolder.mGridView.getChildAt(i).findViewById(R.id.os_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (osViewHolder4 != null && osViewHolder4.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < osViewHolder4.mGridView.getChildCount(); i++) {
                imgview = (ImageView) osViewHolder4.mGridView.getChildAt(i).findViewById(R.id.os_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (shopRecommendViewHolder1!= null) {

            if (shopRecommendViewHolder1.imgView1!= null) {
                shopRecommendViewHolder1.imgView1.setImageBitmap(null);
            }
            if (shopRecommendViewHolder1.imgView2!= null) {
                shopRecommendViewHolder1.imgView2.setImageBitmap(null);
            }
            if (shopRecommendViewHolder1.imgView3!= null) {
                shopRecommendViewHolder1.imgView3.setImageBitmap(null);
            }
        }

        if (shopRecommendViewHolder2!= null) {

            if (shopRecommendViewHolder2.imgView1!= null) {
                shopRecommendViewHolder2.imgView1.setImageBitmap(null);
            }
            if (shopRecommendViewHolder2.imgView2!= null) {
                shopRecommendViewHolder2.imgView2.setImageBitmap(null);
            }
            if (shopRecommendViewHolder2.imgView3!= null) {
                shopRecommendViewHolder2.imgView3.setImageBitmap(null);
            }
            if (shopRecommendViewHolder2.imgView4!= null) {
                shopRecommendViewHolder2.imgView4.setImageBitmap(null);
            }
            if (shopRecommendViewHolder2.imgView5!= null) {
                shopRecommendViewHolder2.imgView5.setImageBitmap(null);
            }

        }

        if (oneShoppingViewHolder  != null && oneShoppingViewHolder.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < oneShoppingViewHolder .mGridView.getChildCount(); i++) {
                imgview = (ImageView) oneShoppingViewHolder .mGridView.getChildAt(i).findViewById(R.id.oneshop_product_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (houseViewHolder1 != null && houseViewHolder1.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < houseViewHolder1.mGridView.getChildCount(); i++) {
                imgview = (ImageView) houseViewHolder1.mGridView.getChildAt(i).findViewById(R.id.house_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (houseViewHolder2 != null && houseViewHolder2.mListView != null) {
            ImageView imgview;
            for (int i = 0; i < houseViewHolder2.mListView.getChildCount(); i++) {
                imgview = (ImageView) houseViewHolder2.mListView.getChildAt(i).findViewById(R.id.house_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (jfByViewHolder  != null && jfByViewHolder.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < jfByViewHolder .mGridView.getChildCount(); i++) {
                imgview = (ImageView) jfByViewHolder .mGridView.getChildAt(i).findViewById(R.id.jfproduct_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (redPacketViewHolder != null && redPacketViewHolder.redpacketImgView != null) {
            redPacketViewHolder.redpacketImgView.setImageBitmap(null);

        }

        if (couponViewHolder != null && couponViewHolder.couponImgView != null) {
            couponViewHolder.couponImgView.setImageBitmap(null);

        }

        if (panicBuyViewHolder1!= null) {

            if (panicBuyViewHolder1.imgView1!= null) {
                panicBuyViewHolder1.imgView1.setImageBitmap(null);
            }
            if (panicBuyViewHolder1.imgView2!= null) {
                panicBuyViewHolder1.imgView2.setImageBitmap(null);
            }
            if (panicBuyViewHolder1.imgView3!= null) {
                panicBuyViewHolder1.imgView3.setImageBitmap(null);
            }
        }

        if (panicBuyViewHolder2!= null) {

            if (panicBuyViewHolder2.imgView1!= null) {
                panicBuyViewHolder2.imgView1.setImageBitmap(null);
            }
            if (panicBuyViewHolder2.imgView2!= null) {
                panicBuyViewHolder2.imgView2.setImageBitmap(null);
            }
            if (panicBuyViewHolder2.imgView3!= null) {
                panicBuyViewHolder2.imgView3.setImageBitmap(null);
            }
        }

        if (panicBuyViewHolder3!= null) {

            if (panicBuyViewHolder3.imgView1!= null) {
                panicBuyViewHolder3.imgView1.setImageBitmap(null);
            }
            if (panicBuyViewHolder3.imgView2!= null) {
                panicBuyViewHolder3.imgView2.setImageBitmap(null);
            }
            if (panicBuyViewHolder3.imgView3!= null) {
                panicBuyViewHolder3.imgView3.setImageBitmap(null);
            }
            if (panicBuyViewHolder3.imgView4!= null) {
                panicBuyViewHolder3.imgView4.setImageBitmap(null);
            }
            if (panicBuyViewHolder3.imgView5!= null) {
                panicBuyViewHolder3.imgView5.setImageBitmap(null);
            }
        }

        if (usedViewHolder  != null && usedViewHolder.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < usedViewHolder .mGridView.getChildCount(); i++) {
                imgview = (ImageView) usedViewHolder .mGridView.getChildAt(i).findViewById(R.id.used_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (recuritViewHolder1 != null && recuritViewHolder1.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < recuritViewHolder1.mGridView.getChildCount(); i++) {
                imgview = (ImageView) recuritViewHolder1.mGridView.getChildAt(i).findViewById(R.id.recruit_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (recuritViewHolder2  != null && recuritViewHolder2.myRecyclerView != null) {
            ImageView imgview;
            for (int i = 0; i < recuritViewHolder2.myRecyclerView.getChildCount(); i++) {
                imgview = (ImageView) recuritViewHolder2.myRecyclerView.getChildAt(i).findViewById(R.id.recruit_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (recuritViewHolder3  != null && recuritViewHolder3.mListView != null) {
            ImageView imgview;
            for (int i = 0; i < recuritViewHolder3.mListView.getChildCount(); i++) {
                imgview = (ImageView) recuritViewHolder3.mListView.getChildAt(i).findViewById(R.id.recruit_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }


        if (productsViewHolder1 != null && productsViewHolder1.lv_productIcon != null && productsViewHolder1.lv_productIcon != null) {
            productsViewHolder1.lv_productIcon.setImageBitmap(null);


        }

        if (productsViewHolder2 != null && productsViewHolder2.iv_shop != null && productsViewHolder2.iv_shop != null) {
            productsViewHolder2.iv_shop.setImageBitmap(null);

        }



    }



    private void setTitleAndContent(TextView tv_title, TextView tv_content,
                                    ForumBBsListBean forumListItem) {
        // Content is shown only when it is non-blank after trimming. The touch listener lets links
        // inside the topic spans react to taps.
        if (!StringUtils.isNullWithTrim(forumListItem.content)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(ForumUtils.getTopicSpanStr(forumListItem.content));
            tv_content.setOnTouchListener(new LinkMovementMethodOverride());
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // The builder is a shared field reused for every bound post. Clearing it first stops the
        // previous post's title and markers from leaking into this one.
        stringBuilder.setLength(0);
        // Each flag adds its marker only when it equals exactly 1.
        if (forumListItem.recommend == 1) {
            // Markers are prepended ahead of the title, so the indexOf lookup below finds the
            // marker before any copy of the same text inside the title.
            stringBuilder.append("[#recomm]").append(" ");
        }
        if (forumListItem.isTop == 1) {
            stringBuilder.append("[#compe]").append(" ");
        }
        if (!StringUtils.isNullWithTrim(forumListItem.title)) {
            stringBuilder.append(forumListItem.title);
        }
        SpannableString spannableString = new SpannableString(stringBuilder);

        //推荐
        Drawable drawable;
        // indexEnd is computed even when the marker is absent, but it is used only when index >=
        // 0. The marker text is then covered by an image span, so the icon shows in its place.
        int index = stringBuilder.indexOf("[#recomm]");
        int indexEnd = index + "[#recomm]".length();
        if (index >= 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_recommed_icon);
            int widthDp = DensityUtils.dip2px(mContext, 15);
            // The icon height is fixed at 15dp and the width is scaled from the drawable's minimum
            // size to keep its aspect ratio. For example, a 60x30 drawable at density 3 gives a
            // height of 45px and a width of 60 * 45 / 30 = 90px. This relies on a nonzero minimum
            // height.
            int width = drawable.getMinimumWidth() * widthDp / drawable.getMinimumHeight();
            drawable.setBounds(0, 0, width, widthDp);
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(imageSpan, index, indexEnd, 1);
        }

        //精华
        index = stringBuilder.indexOf("[#compe]");
        indexEnd = index + "[#compe]".length();
        // This repeats the recommend step for the digest marker. When both flags are set, the
        // digest icon follows the recommend icon.
        if (index >= 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_digest_icon);
            int widthDp = DensityUtils.dip2px(mContext, 15);
            int width = drawable.getMinimumWidth() * widthDp / drawable.getMinimumHeight();
            drawable.setBounds(0, 0, width, widthDp);
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(imageSpan, index, indexEnd, 1);
        }

        // The title is hidden only when there is no marker and the title is blank.
        if (spannableString.length() > 0) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        tv_title.setText(spannableString);
    }

    /**
     * 监听帖子公共事件，如：跳帖子详情  跳用户详情
     */
    private void onPublicClick(View item_click, View tv_age, UserPerInfoView header_click, View user_layout) {
        item_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read from the view's tag at click time rather than captured, so
                // one listener stays correct across rebinds. Binding must store an Integer tag
                // here, or unboxing fails. The entry at that position must hold a
                // ForumBBsListBean.
                int position = (Integer) v.getTag();
                AppHomeTemplatesEntity entity = mCategoryList.get(position);
                ForumBBsListBean bbsEntity = (ForumBBsListBean) entity.getTempleteData();
                IntentUtils.toForumDetail(mContext,bbsEntity.id + "",bbsEntity.type_id);


            }
        });
        tv_age.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This view uses the keyed tag R.id.selected_position, not the plain tag that the
                // other two views use. Binding must set the matching kind of tag on each view.
                int position = (Integer) v.getTag(R.id.selected_position);
                AppHomeTemplatesEntity entity = mCategoryList.get(position);
                ForumBBsListBean bbsEntity = (ForumBBsListBean) entity.getTempleteData();
                ForumMyHomePageActivity.launchActivity(mContext, bbsEntity.userid);

            }
        });
        header_click.mNickNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                AppHomeTemplatesEntity entity = mCategoryList.get(position);
                ForumBBsListBean bbsEntity = (ForumBBsListBean) entity.getTempleteData();
                ForumMyHomePageActivity.launchActivity(mContext, bbsEntity.userid);

            }
        });
    }
}
