package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.widget.FixedSpeedScroller;
import com.melritra.zailuliang.widget.LimitScrollerView;
import com.melritra.zailuliang.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private FragmentManager manager;

    private MenuItemClickListener menuItemClickListener;
    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * 上下文
     */
    private Context mContext;

    private Handler mHandler = new Handler();

    private int screenWidth;
    private int shopImgWidth;



    /**
     * A horizontal pager that cannot be swiped and turns pages by itself, three items per page.
     */
    public class AutoTransLRViewHolder extends RecyclerView.ViewHolder {

        private NoScrollViewPager viewPager;

        private List<AppAdvEntity> mAdDataList;

        private EbussinessTemplateAutotransVPagerAdapter mShortCutAdapter;
        private TextView titleTv;
        private CardView carView;

        private List<List<EbussinessFloorModuleDataItemEntity>> dataList;

        private Handler mHandler = new Handler();

        public AutoTransLRViewHolder(Context context, View itemView) {
            super(itemView);
            viewPager = (NoScrollViewPager) itemView
                    .findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleTv = (TextView) itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            carView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public void initView() {
            viewPager.setNoScroll(true);
            mAdDataList = new ArrayList<>();
            mAdDataList.add(new AppAdvEntity());

            mAdDataList.add(new AppAdvEntity());
            // Uses the adapter's mContext, not the constructor argument, so mContext must be set
            // before any holder is created. The pager height is a third of the screen width minus
            // 30dp. For example, 1080px at density 3 gives (1080 - 90) / 3 = 330px.
            int realWidth = DensityUtils.getScreenW(mContext) - DensityUtil.dip2px(mContext, 30);
            int height =  (int) ((realWidth)/3F);
            viewPager.getLayoutParams().height = height;

            // dataList has not been built yet at this point, so the adapter starts with a null
            // list. refreshData() hands over the grouped list later.
            mShortCutAdapter = new EbussinessTemplateAutotransVPagerAdapter(manager,
                    dataList);
            viewPager.setAdapter(mShortCutAdapter);

            // 获取ViewPager参数
            try {
                // Swaps the ViewPager's private mScroller field for a FixedSpeedScroller so each
                // page change animates over the duration set below. If the field lookup or set
                // throws, the exception is swallowed and the default scroller stays.
                Field mViewPages = ViewPager.class
                        .getDeclaredField("mScroller");
                mViewPages.setAccessible(true);
                FixedSpeedScroller scrollerBanner = new FixedSpeedScroller(
                        viewPager.getContext(),
                        new DecelerateInterpolator());
                mViewPages.set(viewPager, scrollerBanner);
                // 设置滑动时间2000
                scrollerBanner.setmDuration(2000);
            } catch (Exception e) {
            }

        }

        public void start() {

            // Clearing first keeps only one advance loop alive. Posting twice would make pages
            // advance twice as often.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, 3000);
        }

        public void stop() {
            mHandler.removeCallbacksAndMessages(null);
        }

        /**
         * Moves forward one page, then reposts itself every mScrollTime ms until stop() or
         * refreshData() clears the handler. mScrollTime is declared below but is only read when
         * this runs, after construction, so 5000 is already in effect.
         */
        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    // The index only grows here. Nothing in this class wraps it back to zero.
                    int number = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(number);
                    mHandler.postDelayed(this, mScrollTime);
                }
            }
        };
        private int mScrollTime = 5000;

        /**
         * 刷新
         *
         * @param entity
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            // Cancels any pending advance before the first one is re-posted 1000 ms later, sooner
            // than the 3000 ms used by start().
            mHandler.removeCallbacksAndMessages(null);
            if (entity != null) {
                if(entity.getHide_bg() == 1){
                    carView.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                }else{
                    carView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                titleTv.setVisibility(View.GONE);
                mHandler.postDelayed(mRunnable, 1000);
                // The pages are built only once, while dataList is still null. Later refreshes
                // keep the first grouping even if the entity brings new data.
                if (entity.getModule_data() != null && dataList == null) {
                    List<EbussinessFloorModuleDataItemEntity> dataArray
                            = entity.getModule_data().getData();
                    if (dataArray != null){
                        dataList = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> sonList = null;
                        // Splits items into pages of three. For example, 7 items give pages of 3,
                        // 3 and 1. sonList is never null at the add, because j = 0 always opens
                        // the first page.
                        for (int j = 0; j < dataArray.size(); j++) {
                            if (j %3 == 0) {
                                sonList = new ArrayList<>();
                                dataList.add(sonList);
                            }
                            sonList.add(dataArray.get(j));
                        }
                    }
                }

            }

            // initView() already created the adapter, so normally the else branch runs and pushes
            // the current list.
            if (mShortCutAdapter == null) {
                mShortCutAdapter = new EbussinessTemplateAutotransVPagerAdapter(manager,
                        dataList);
                viewPager.setAdapter(mShortCutAdapter);
            } else {
                mShortCutAdapter.setmDataList(dataList);
                mShortCutAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A vertically rotating list built from the same three-per-page grouping.
     */
    public class AutoTransTBViewHolder extends RecyclerView.ViewHolder {

        public LimitScrollerView productListBanner;
        public EbussinessAutoTBBannerAdapter adapter;
        TextView titleTv;
        private List<List<EbussinessFloorModuleDataItemEntity>> dataList;
        CardView cardView;

        public AutoTransTBViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = (LimitScrollerView) itemView.findViewById(R.id.autotranstb_banner);
            titleTv = (TextView) itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {

        }

        /**
         * 刷新
         *
         * @param entity
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null){
                if(entity.getHide_bg() == 1){
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                }else{
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                titleTv.setVisibility(View.GONE);
                EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
                if (moduleData != null){
                    List<EbussinessFloorModuleDataItemEntity> dataArray = moduleData.getData();
                    // As in the horizontal holder, the grouping is built only on the first refresh
                    // that has data.
                    if (dataList == null && dataArray != null){
                        dataList = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> sonList = null;
                        for (int j = 0; j < dataArray.size(); j++) {
                            if (j %3 == 0) {
                                sonList = new ArrayList<>();
                                dataList.add(sonList);
                            }
                            sonList.add(dataArray.get(j));
                        }
                    }

                }
            }

            if (dataList != null && !dataList.isEmpty()){
                productListBanner.setVisibility(View.VISIBLE);
                // The banner adapter is created once, with the first list. That same list object
                // is kept afterwards.
                if (adapter == null){
                    adapter = new EbussinessAutoTBBannerAdapter(mContext,
                            dataList );
                    productListBanner.setDataAdapter(adapter);
                }

                // With a single page, the limit is set to the page count, then the scroll is
                // started and cancelled in that order. Two or more pages keep scrolling.
                if (dataList.size() <=1 ){
                    productListBanner.setLimit( dataList.size());
                    productListBanner.startScroll();
                    productListBanner.cancel();
                }else{
                    productListBanner.startScroll();
                }

            }else{
                // INVISIBLE, not GONE, so the banner keeps its space when there is no data.
                productListBanner.setVisibility(View.INVISIBLE);
            }
        }
    }





    /**
     * A floor with a title row and up to three item slots. Sizes come from the adapter's
     * screenWidth and shopImgWidth, which are read once here, so they must be set before holders
     * are created.
     */
    class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;
        private TextView titleNameTv;

        private ImageView pic_1, pic_2, pic_3;
        private ImageView pic_1_play, pic_2_play, pic_3_play;

        private TextView item1TitleTv, item1SubTitleTv, item1DescpTv;
        private TextView item2TitleTv, item2SubTitleTv, item2DescpTv;
        private TextView item3TitleTv, item3SubTitleTv, item3DescpTv;

        private RelativeLayout item1Layout, item2Layout, item3Layout;
        private LinearLayout centreLayout;

        public OneBigTwoSmallHolder(View itemView) {
            super(itemView);
            titleIconIv = itemView.findViewById(R.id.title_icon_iv);
            titleNameTv =  itemView.findViewById(R.id.title_name_tv);
            pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            pic_1_play = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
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

            // The centre block is half the screen width tall. For example, a 1080px screen gives
            // 540px.
            int totalWdith = (int) (screenWidth / 2f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = totalWdith;

            int smalPicWidth = (int) (shopImgWidth / 3f);
            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;
            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;
            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;
            // The play icon is 40dp but never larger than a third of the item image. For example,
            // shopImgWidth 300px and 40dp = 120px at density 3 gives min(120, 100) = 100px.
            int playW = DensityUtil.dip2px(mContext, 40);
            playW = smalPicWidth > playW ? playW : smalPicWidth;
            pic_1_play.getLayoutParams().width = playW;
            pic_1_play.getLayoutParams().height = playW;
            pic_2_play.getLayoutParams().width = playW;
            pic_2_play.getLayoutParams().height = playW;
            pic_3_play.getLayoutParams().width = playW;
            pic_3_play.getLayoutParams().height = playW;
            // One shared listener for all three slots. Each slot's data reaches it through
            // setTag() in refreshData().
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);
        }

        private void refreshData(EbussinessFloorDataEntity item) {
            if (item != null){
                mImageLoader.display(titleIconIv, item.getModule_pic());
                titleNameTv.setText(item.getCfg_name());
                // Colors arrive without the leading "#". Color.parseColor throws
                // IllegalArgumentException on anything that is not 6 or 8 hex digits. A blank
                // value leaves the text color unchanged, so a reused view keeps its previous
                // color.
                if (!StringUtils.isNullWithTrim(item.getColor())){
                    titleNameTv.setTextColor( Color.parseColor("#"+item.getColor()));
                }
                // All slots are hidden first, so slots with no data stay hidden but keep their
                // layout space. Items past index 2 are ignored.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (item.getModule_data() != null){
                    dataList = item.getModule_data().getData();
                }

                if (dataList != null && dataList.size() > 0){
                    for(int i = 0 ; i < dataList.size(); i++){
                        EbussinessFloorModuleDataItemEntity data = dataList.get(i);
                        if (i == 0){
                            // Mapping type "79" shows the play overlay. Any other type, or no
                            // mapping, hides it.
                            if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                                pic_1_play.setVisibility(View.VISIBLE);
                            }else{
                                pic_1_play.setVisibility(View.GONE);
                            }
                            mImageLoader.display(pic_1, data.getPic());
                            item1TitleTv.setText(data.getLink_title());
                            item1SubTitleTv.setText(data.getSubtitle());
                            item1DescpTv.setText(data.getDescription());
                            // Set as the tag so the shared click listener can tell which item was
                            // tapped.
                            item1Layout.setTag(data);
                            if (!StringUtils.isNullWithTrim(data.getTitle_color())){
                                item1TitleTv.setTextColor( Color.parseColor("#"+data.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(data.getSubtitle_color())){
                                item1SubTitleTv.setTextColor( Color.parseColor("#"+data.getSubtitle_color()));
                            }

                            if (!StringUtils.isNullWithTrim(data.getDescription_color())){
                                item1DescpTv.setTextColor( Color.parseColor("#"+data.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                        }else if(i == 1){
                            if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                                pic_2_play.setVisibility(View.VISIBLE);
                            }else{
                                pic_2_play.setVisibility(View.GONE);
                            }
                            mImageLoader.display(pic_2, data.getPic());
                            item2TitleTv.setText(data.getLink_title());
                            item2SubTitleTv.setText(data.getSubtitle());
                            item2DescpTv.setText(data.getDescription());
                            item2Layout.setTag(data);
                            if (!StringUtils.isNullWithTrim(data.getTitle_color())){
                                item2TitleTv.setTextColor( Color.parseColor("#"+data.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(data.getSubtitle_color())){
                                item2SubTitleTv.setTextColor( Color.parseColor("#"+data.getSubtitle_color()));
                            }

                            if (!StringUtils.isNullWithTrim(data.getDescription_color())){
                                item2DescpTv.setTextColor( Color.parseColor("#"+data.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);
                        }else if(i == 2){
                            if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                                pic_3_play.setVisibility(View.VISIBLE);
                            }else{
                                pic_3_play.setVisibility(View.GONE);
                            }
                            mImageLoader.display(pic_3, data.getPic());
                            item3TitleTv.setText(data.getLink_title());
                            item3SubTitleTv.setText(data.getSubtitle());
                            item3DescpTv.setText(data.getDescription());
                            item3Layout.setTag(data);
                            if (!StringUtils.isNullWithTrim(data.getTitle_color())){
                                item3TitleTv.setTextColor( Color.parseColor("#"+data.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(data.getSubtitle_color())){
                                item3SubTitleTv.setTextColor( Color.parseColor("#"+data.getSubtitle_color()));
                            }

                            if (!StringUtils.isNullWithTrim(data.getDescription_color())){
                                item3DescpTv.setTextColor( Color.parseColor("#"+data.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }
    }

    class LineViewHolder extends RecyclerView.ViewHolder {

        View lineView;

        public LineViewHolder(Context context, View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // A solid divider 1dp high.
            lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,1);
        }
    }

    class DotLineViewHolder extends RecyclerView.ViewHolder {

        View lineView;

        public DotLineViewHolder(Context context, View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {

            int solidColor=mContext.getResources().getColor(R.color.titlebar_line_color);
            int solidWidth=DensityUtil.dip2px(mContext,1);
            int dashWidth=DensityUtil.dip2px(mContext,5);
            int dashGap=DensityUtil.dip2px(mContext,5);

            // The view is 5dp tall and drawn as 5dp dashes with 5dp gaps, using a 1dp stroke in
            // the title bar line color.
            lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,5);
            lineView.setBackground(GradientDrawableUtils.getLineShapDrawable( solidColor,  solidWidth, solidColor,  dashWidth, dashGap));
        }
    }


}
