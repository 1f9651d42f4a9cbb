package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitMainActivity;
import com.melritra.zailuliang.adapter.yellowpage.HomeCarAdapter;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorMagicEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessMagicPosData;
import com.melritra.zailuliang.data.home.IfixAdEntity;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOpenBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page adapter. Every holder is an inner class, so holders read this adapter's mContext and
 * homeResultBean directly. homeResultBean must be set before any holder that reads it is created
 * or refreshed.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private HomeResultBean homeResultBean;

    /**
     * 最新职位
     */
    public class RecruitNewViewHolder1 extends RecyclerView.ViewHolder {
        private View moreBtn;
        private LimitScrollerView dynamicBanner;
        private HomeRecruitNewsRollAdapter adapter;

        public RecruitNewViewHolder1(Context context, View v) {
            super(v);
            initView(v);
        }

        private void initView(View view) {

            moreBtn = view.findViewById(R.id.more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.showActivity(mContext, RecruitMainActivity.class);
                }
            });
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.jobs_dynamic_banner);
        }

        /**
         * Binds the rolling "latest jobs" banner to the current job list. A null list hides the
         * banner with INVISIBLE rather than GONE, so the row keeps its height.
         */
        private void refreshData() {
            final List<RecruitJobBean> jobList = homeResultBean.getNewjoblist();
            if (jobList != null) {
                dynamicBanner.setVisibility(View.VISIBLE);
                // The listener is rebound on every refresh, so clicks always resolve against the
                // list read in this call.
                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object tag) {
                        RecruitJobBean recruitJobBean = (RecruitJobBean) tag;
                        ArrayList<String> ids = new ArrayList<>();
                        // The position stays 0 if no id matches. If several entries share the
                        // clicked id, the last match wins.
                        int postion = 0;
                        // Any exception ends the scan early. The detail page then opens with only
                        // the ids collected so far.
                        try {
                            for (int i = 0; i < jobList.size(); i++) {
                                RecruitJobBean b = jobList.get(i);
                                if (b.njobid != null && b.njobid.equals(recruitJobBean.njobid)) {
                                    postion = i;
                                }
                                ids.add(b.njobid);
                            }

                        } catch (Exception e) {

                        }
                        RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, ids, postion, 0, 30,
                                2101511);
                    }
                });
                // The roll adapter is built only on the first refresh with a non-null list. Later
                // refreshes reuse it and do not pass it the newly read list.
                if (adapter == null) {
                    adapter = new HomeRecruitNewsRollAdapter(mContext, jobList);
                    dynamicBanner.setDataAdapter(adapter);
                }

                // An empty list or a single job stops the auto-scroll; two or more jobs start it.
                if (jobList.size() <= 1) {
                    dynamicBanner.cancel();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 自定义模板
     */

    public class CustomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout contentainerView;
        float nums = 8;//宽度等分数
        int sWidth = 0;
        int sHeight = 0;

        int maxLineIndex = 7;//默认最大行数

        public CustomeViewHolder(Context context, View view) {
            super(view);
            contentainerView = (FrameLayout) view.findViewById(R.id.custome_main_container);
            // sWidth is in pixels. With a 1080 px screen, one grid unit is 1080 / 8 = 135 px.
            sWidth = DensityUtils.getScreenW(mContext);
            sHeight = sWidth;
        }

        /**
         * A null list leaves any previously added tiles in place. An empty list clears the
         * container and adds nothing.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> dataList) {

            if (dataList != null) {
                // Old tiles are removed before adding new ones; otherwise rebinding the holder
                // would stack duplicate tiles.
                contentainerView.removeAllViews();
                if (!dataList.isEmpty()) {
                    // Every tile is shifted up by the topmost row index, so the block starts at
                    // the container's top edge.
                    int space = spaceTopLine(dataList);
                    for (EbussinessFloorModuleDataItemEntity item : dataList) {
                        EbussinessMagicPosData data = caluteMagicData(item, space);

                        View view = createIV(data);
                        // onClick reads the item back from this tag. Any view using this listener
                        // must carry it.
                        view.setTag(R.id.selected_position, item);
                        view.setOnClickListener(this);
                        ImageView img_iv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                        BitmapManager.get().loadNetwrokPics(mContext, img_iv, null, item.getPic(), null, null, 0, 0, null);

                        ImageView paly_iv = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                        paly_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only a mapping type of "79" shows the play overlay. A missing mapping
                        // hides it.
                        if (item.getMapping() != null) {
                            if ("79".equals(item.getMapping().getType())) {
                                paly_iv.setVisibility(View.VISIBLE);
                            } else {
                                paly_iv.setVisibility(View.GONE);

                            }
                        } else {
                            paly_iv.setVisibility(View.GONE);
                        }
                        contentainerView.addView(view);
                    }
                }
            }
        }

        /**
         * Inflates one tile sized and offset from the computed position data. The data must be
         * non-null.
         */
        public View createIV(EbussinessMagicPosData data) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.getWidth(), data.getHeight());
            params.setMargins(data.getMarginLeft(), data.getMarginTop(), 0, 0);
            view.setLayoutParams(params);


            int palyW = DensityUtil.dip2px(mContext, 40);
            int temp = (int) (data.getHeight() / 3.0f);

            // The play icon is the smaller of 40 dp and one third of the tile height. Example: a
            // tile 270 px high at density 3 gives min(120, 90) = 90 px.
            palyW = temp > palyW ? palyW : temp;

            ImageView paly_iv = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            paly_iv.getLayoutParams().width = palyW;
            paly_iv.getLayoutParams().height = palyW;

            ImageView img_iv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            img_iv.getLayoutParams().width = data.getWidth();
            img_iv.getLayoutParams().height = data.getHeight();
            img_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }


        /**
         * Returns the smallest starting row ("bpos" first field) among all items, capped at
         * maxLineIndex (7). It returns 0 for a null or empty list. Items without magic data, or
         * whose bpos has fewer than two comma-separated parts, are ignored.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> dataList) {
            int current = maxLineIndex;
            int space = 0;
            if (dataList != null && !dataList.isEmpty()) {

                for (EbussinessFloorModuleDataItemEntity item : dataList) {
                    EbussinessFloorMagicEntity entity = item.getMagic_data();
                    if (entity != null) {
                        String[] divisors = entity.getBpos().split(",");
                        if (divisors.length >= 2) {
                            int t = Integer.parseInt(divisors[0]);
                            if (t < current) {
                                current = t;
                            }
                        }
                    }
                }
                space = current;
            }
            return space;
        }


        /**
         * Converts grid units to pixel margins and size. It returns null when the item, its magic
         * data, bpos or epos is missing or blank, or when bpos has fewer than two parts.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int space) {
            if (item != null) {
                float w = 0;
                w = sWidth / nums;
                EbussinessFloorMagicEntity entity = item.getMagic_data();
                if (entity != null && !StringUtils.isNullWithTrim(entity.getBpos()) && !StringUtils.isNullWithTrim(entity.getEpos())) {
                    String[] divisors = entity.getBpos().split(",");
                    if (divisors.length >= 2) {
                        EbussinessMagicPosData data = new EbussinessMagicPosData();
                        int top = Integer.parseInt(divisors[0]);
                        int left = Integer.parseInt(divisors[1]);
                        // Rows above the shift point are clamped to 0 rather than given a negative
                        // margin.
                        int t = top - space;
                        top = t >= 0 ? t : 0;

                        // Worked example: w = 135, bpos "2,3", size 4 x 2, space 2. That gives
                        // left 405, top 0, width 540, height 270.
                        data.setMarginLeft((int) (left * w));
                        data.setMarginTop((int) (top * w));
                        data.setHeight((int) (entity.getH() * w));
                        data.setWidth((int) (entity.getW() * w));
                        return data;
                    }
                }
            }
            return null;
        }

        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            MappingUtils.mappingForumJump(mContext, item.getLink_title(), item.getMapping());
        }

    }


    /**
     * 二手车
     */
    public class SecondCarViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<CarSpecificListBean> housedBeanList;
        public CarIndexItemAdapter adapter;

        /**
         * The car list is read once when the holder is created.
         */
        public SecondCarViewHolder2(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getCarList();
            adapter = new CarIndexItemAdapter(mListView, housedBeanList);
            mListView.setAdapter(adapter);
        }

    }

    /**
     * Two-column grid of cars. Each cell is (screen width - 50 dp) / 2 wide, with images at a 4:3
     * ratio.
     */
    public class SecondCarViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<CarSpecificListBean> housedBeanList;
        public HomeCarAdapter adapter;

        public SecondCarViewHolder1(Context mContext, View v) {
            super(v);
            mGridView = (GridView) v.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getCarList();
            // Example: a 1080 px screen at density 3 gives (1080 - 150) / 2 = 465 px wide and
            // (int)(465 * 0.75) = 348 px high.
            int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
            BitmapParam param = new BitmapParam(itemWidth, (int) (itemWidth * 3 / 4f));
            adapter = new HomeCarAdapter(mContext, housedBeanList, param);
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * 商务/厂房出租
     */
    public class BussinessTransViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        /**
         * The list is read once at construction. The house type passed here must match the one
         * used by the grid holder of the same section.
         */
        public BussinessTransViewHolder2(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getBusinessTransList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            adapter.setHouseType(9);
            mListView.setAdapter(adapter);
        }

    }


    /**
     * 商务/厂房出租
     */
    public class BussinessTransViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        /**
         * The grid variant of the same section uses the same list getter and house type as its
         * list holder.
         */
        public BussinessTransViewHolder1(Context mContext, View v) {
            super(v);
            mGridView = (GridView) v.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getBusinessTransList();
            int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
            BitmapParam param = new BitmapParam(itemWidth, (int) (itemWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(mContext, housedBeanList, param);
            adapter.setHouseType(9);
            mGridView.setAdapter(adapter);
        }
    }


    /**
     * 商铺转让
     */
    public class ShopTransViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        public ShopTransViewHolder2(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getShopTransList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            adapter.setHouseType(8);
            mListView.setAdapter(adapter);
        }

    }


    /**
     * 商铺转让
     */
    public class ShopTransViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public ShopTransViewHolder1(Context mContext, View v) {
            super(v);
            mGridView = (GridView) v.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getShopTransList();
            int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
            BitmapParam param = new BitmapParam(itemWidth, (int) (itemWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(mContext, housedBeanList, param);
            adapter.setHouseType(8);
            mGridView.setAdapter(adapter);
        }
    }


    /**
     * 商铺出租
     */
    public class ShopRentViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        public ShopRentViewHolder2(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getShopRentList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            adapter.setHouseType(6);
            mListView.setAdapter(adapter);
        }

    }


    /**
     * 商铺出租
     */
    public class ShopRentViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public ShopRentViewHolder1(Context mContext, View v) {
            super(v);
            mGridView = (GridView) v.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getShopRentList();
            int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
            BitmapParam param = new BitmapParam(itemWidth, (int) (itemWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(mContext, housedBeanList, param);
            adapter.setHouseType(6);
            mGridView.setAdapter(adapter);
        }
    }


    /**
     * 二手房
     */
    public class HouseSaleViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        public HouseSaleViewHolder2(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getHouseSaleList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            adapter.setHouseType(3);
            mListView.setAdapter(adapter);
        }

    }


    /**
     * 二手房
     */
    public class HouseSaleViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public HouseSaleViewHolder1(Context mContext, View v) {
            super(v);
            mGridView = (GridView) v.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getHouseSaleList();
            int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
            BitmapParam param = new BitmapParam(itemWidth, (int) (itemWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(mContext, housedBeanList, param);
            adapter.setHouseType(3);
            mGridView.setAdapter(adapter);
        }

    }


    /**
     * 房产
     */
    public class HouseViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        /**
         * No house type is set here, so the adapter's own default applies; the grid variant leaves
         * it unset too.
         */
        public HouseViewHolder2(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getmHouseList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            mListView.setAdapter(adapter);
        }

    }

    public class HouseViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public HouseViewHolder1(Context mContext, View v) {
            super(v);
            mGridView = (GridView) v.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getmHouseList();
            int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
            BitmapParam param = new BitmapParam(itemWidth, (int) (itemWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(mContext, housedBeanList, param);
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * 快修广告
     */
    public class IfixAdHolder extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<IfixAdEntity> dataList;
        public HomeIfixAdapter adapter;

        public IfixAdHolder(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.ifixad_listview);
            dataList = homeResultBean.getIfixAdEntityList();

            // The whole item view is hidden when there are no ads. The adapter is still attached,
            // even to a null list.
            if (dataList == null || dataList.isEmpty()) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }

            adapter = new HomeIfixAdapter(mContext, dataList);
            mListView.setAdapter(adapter);
        }

    }

    /**
     * 闲置
     */
    public class UsedViewHolder extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<UsedListItemBean> usedBeanList;
        public HomeUsedAdapter adapter;

        /**
         * Column count follows the template. Template 2 gives two columns with a 50 dp total
         * margin. Template 1 and any other value give three columns with a 60 dp margin. Images
         * are square.
         */
        public UsedViewHolder(Context context, AppHomeTemplatesEntity entity, View v) {
            super(v);

            mGridView = (GridView) v.findViewById(R.id.used_gridView);
            BitmapParam param;
            if (entity.getTemplate() == 1) {
                mGridView.setNumColumns(3);
                // Example: a 1080 px screen at density 3 gives (1080 - 180) / 3 = 300 px square
                // cells.
                int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 60)) / 3;
                param = new BitmapParam(itemWidth, itemWidth);
            } else if (entity.getTemplate() == 2) {
                mGridView.setNumColumns(2);
                int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
                param = new BitmapParam(itemWidth, itemWidth);
            } else {
                mGridView.setNumColumns(3);
                int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 60)) / 3;
                param = new BitmapParam(itemWidth, itemWidth);
            }

            // The holder starts with an empty list, and the adapter is given this same list
            // instance.
            usedBeanList = new ArrayList<>();
            adapter = new HomeUsedAdapter(context, usedBeanList, entity.getTemplate(), param);
            mGridView.setAdapter(adapter);
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Views without a position tag are ignored; the tag holds the adapter position
                    // of the tapped item.
                    if (v.getTag(R.id.selected_view) == null) return;

                    int position = (int) v.getTag(R.id.selected_view);

                    UsedListItemBean usedBean = (UsedListItemBean) adapter.getItem(position);
                    InformationPublicDetailActivity.launchActivity(mContext, usedBean.getId(), 7);
                }
            });

        }

    }


    /**
     * 惠拼购
     */
    public class OneShoppingViewHolder extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<OneShoppingOpenBean> oneShoppingBeanList;
        public View moreBtn;
        public HomeGroupOneShopAdapter adapter;

        public OneShoppingViewHolder(Context context, AppHomeTemplatesEntity entity, View v) {
            super(v);
            moreBtn = v.findViewById(R.id.more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OneShoppingMainActivity.class);
                    mContext.startActivity(intent);
                }
            });


            mGridView = (GridView) v.findViewById(R.id.oneshop_gridView);
            // Uses the same template-to-column rule as the used-goods grid: 2 columns for template
            // 2, otherwise 3.
            if (entity.getTemplate() == 1) {
                mGridView.setNumColumns(3);
            } else if (entity.getTemplate() == 2) {
                mGridView.setNumColumns(2);
            } else {
                mGridView.setNumColumns(3);
            }
            oneShoppingBeanList = new ArrayList<>();
            adapter = new HomeGroupOneShopAdapter(context, oneShoppingBeanList, entity.getTemplate());
            mGridView.setAdapter(adapter);


        }
    }

}
