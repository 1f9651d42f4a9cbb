package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessAssembleWindow;
import com.melritra.zailuliang.widget.LimitScrollerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds e-business home floors, with one inner holder per floor type built from
 * EbussinessFloorDataEntity. Holders are inner classes and read the adapter's mContext. Their own
 * context constructor argument is not stored.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * 商家尖端排行列表
     */
    public class BussinessListViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager vpager;

        private EbussinessTemplateBussinesslistPagerVAdapter mShortCutAdapter;

        private List<View> tabViewList = new ArrayList<>();

        /**
         * 标签文字
         */
        final String tabName[] = {"人气", "销量"};

        public BussinessListViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            vpager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity dataBean) {
            // A null list is skipped rather than replaced by an empty one. The page count can then
            // be lower than the two tabs, and the sale list would sit on page 0.
            List<List<EbussinessFloorModuleDataItemEntity>> itemList = new ArrayList<>();
            if (dataBean != null) {
                EbussinessFloorModuleDataEntity moduleData = dataBean.getModule_data();
                if (moduleData != null) {
                    List<EbussinessFloorModuleDataItemEntity> shotList = moduleData.getShot();
                    if (shotList != null) {
                        itemList.add(shotList);
                    }
                    List<EbussinessFloorModuleDataItemEntity> ssaleList = moduleData.getSsale();
                    if (ssaleList != null) {
                        itemList.add(ssaleList);
                    }

                }
            }
            mShortCutAdapter = new EbussinessTemplateBussinesslistPagerVAdapter(mContext, itemList);
            vpager.setAdapter(mShortCutAdapter);
            // Tabs always come from tabName, however many pages itemList holds. Only the first tab
            // starts with its badge shown, matching the pager's initial page 0.
            for (int i = 0; i < tabName.length; i++) {
                View tabItem = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tvTabName = (TextView) tabItem.findViewById(R.id.tv_tab_name);
                View tvTabBuddge = (View) tabItem.findViewById(R.id.tv_tab_buddge);
                tvTabName.setText(tabName[i]);
                tvTabName.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabItem);
                // tabViewList is filled in the same order as the tabs are added, so a list index
                // equals a tab position in onTabSelected.
                tabViewList.add(tabItem);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tvTabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvTabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // TabLayout fires onTabReselected, not onTabSelected, for a tab that is
                    // already selected. So this listener and the tab listener settle after one
                    // round instead of calling each other repeatedly.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpager.setCurrentItem(tab.getPosition());
                    // Moves the badge so only the tab at the selected position shows it.
                    if (tabViewList == null || tabViewList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabItem = tabViewList.get(i);
                        if (tabItem == null) {
                            return;
                        }
                        View tvTabBuddge = (View) tabItem.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tvTabBuddge.setVisibility(View.VISIBLE);
                        } else {
                            tvTabBuddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        /**
         * Builds tabs and pager only on the first call. Later calls ignore dataBean and only
         * redraw the lists captured then. This also keeps the two tabs from being appended a
         * second time.
         */
        public void refreshData(EbussinessFloorDataEntity dataBean) {
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(dataBean);
            }
        }
    }

    /**
     * 超值单品列表
     */
    public class ProListViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager vpager;

        private EbussinessTemplateProlistPagerVAdapter mShortCutAdapter;

        private List<View> tabViewList = new ArrayList<>();

        /**标签文字*/
        final String tabName[] = {"人气", "销量"};

        public ProListViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            vpager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity dataBean) {
            //销量列表商品数量
            int rewardsNum = 0;
            List<List<EbussinessFloorModuleDataItemEntity>> itemList = new ArrayList<>();
            if (dataBean != null) {
                EbussinessFloorModuleDataEntity moduleData = dataBean.getModule_data();
                if (moduleData != null) {
                    List<EbussinessFloorModuleDataItemEntity> hotList = moduleData.getHot();
                    if (hotList != null) {
                        itemList.add(hotList);
                    }
                    List<EbussinessFloorModuleDataItemEntity> saleList = moduleData.getSale();
                    if (saleList != null) {
                        itemList.add(saleList);
                        rewardsNum = saleList.size();
                    }

                }
            }
            mShortCutAdapter = new EbussinessTemplateProlistPagerVAdapter(mContext, itemList);

            //每行两个商品，按行数计算ViewPager高度
            int a = rewardsNum % 2 > 0 ? 1 : 0;
            // Computes the number of rows at two products per row, rounded up. a adds one row for
            // an odd leftover, so 5 sale products give b = 2 + 1 = 3.
            int b = (rewardsNum / 2) + a;
            // Pager height is b rows of 281dp plus 10dp gaps between rows, converted to pixels.
            // For b = 3 that is 3*281 + 2*10 = 863dp. Only the sale list's size sets it, so the
            // hot page gets the same height whatever its own size.
            int c = (b * DensityUtil.dip2px(mContext, 281)) + (b - 1) * DensityUtil.dip2px(mContext, 10);
            ViewGroup.LayoutParams layoutParams = vpager.getLayoutParams();
            layoutParams.height = c;
            for (int i = 0; i < tabName.length; i++) {
                View tabItem = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tvTabName = (TextView) tabItem.findViewById(R.id.tv_tab_name);
                View tvTabBuddge = (View) tabItem.findViewById(R.id.tv_tab_buddge);
                tvTabName.setText(tabName[i]);
                tvTabName.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabItem);
                tabViewList.add(tabItem);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tvTabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvTabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpager.setCurrentItem(tab.getPosition());
                    if (tabViewList == null || tabViewList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabItem = tabViewList.get(i);
                        if (tabItem == null) {
                            return;
                        }
                        View tvTabBuddge = (View) tabItem.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tvTabBuddge.setVisibility(View.VISIBLE);
                        } else {
                            tvTabBuddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            vpager.setAdapter(mShortCutAdapter);
        }

        /**
         * Same rule as the ranking list: only the first call reads dataBean and builds tabs, and
         * later calls only notify the existing adapter.
         */
        public void refreshData(EbussinessFloorDataEntity dataBean) {
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(dataBean);
            }
        }
    }

    /**
     * 拼团推荐列表
     */
    public class AssembleListViewHolder extends RecyclerView.ViewHolder {
        /**
         * banner视图
         */
        private LimitScrollerView productListBanner;
        public EbussinessAssembleBannerAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> dataList;
        /**
         * 正在拼团人数
         */
        private TextView assembnleCountTv;

        private TextView tv_more;

        public AssembleListViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = (LimitScrollerView) itemView.findViewById(R.id.assemblelist_banner);
            assembnleCountTv = (TextView) itemView.findViewById(R.id.assemblelist_leftnum);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            dataList = new ArrayList<>();
        }

        /**
         * A null dataBean leaves the row as it was. Padding is applied before the checks, so it is
         * set even when the row is then hidden. Missing group data or an empty product list hides
         * the whole row with GONE.
         */
        public void refreshData(EbussinessFloorDataEntity dataBean) {
            if (dataBean != null) {
                int einLeftRightPadding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                int einTopBottomPadding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(einLeftRightPadding, einTopBottomPadding, einLeftRightPadding, 0);
                if (dataBean.getModule_data() == null || dataBean.getModule_data().getGroup() == null) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                EbussinessFloorModuleDataItemEntity assembleModuleDataEntity = dataBean.getModule_data().getGroup();
                if (assembleModuleDataEntity == null ||
                        assembleModuleDataEntity.getProduct() == null ||
                        assembleModuleDataEntity.getProduct().isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                //将itemview重置为显示状态
                itemView.setVisibility(View.VISIBLE);
                //拼团总人数文本组成
                String assembleCountText = assembleModuleDataEntity.getGroup_num() + "人";
                // The count text is group_num followed by "人". For example, 12 gives "12人正在拼团",
                // and the red span covers "12人", the first 3 characters. SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps the colour from spreading to text inserted at either edge.
                SpannableString spannableString = new SpannableString(assembleCountText+"正在拼团");
                //拼团总人数高亮
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f41c1c"));
                spannableString.setSpan(foregroundColorSpan, 0, assembleCountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                assembnleCountTv.setText(spannableString);
                // The same list object is cleared and refilled, not replaced. The adapter built on
                // the first bind and the more-button listener keep referring to this one list.
                dataList.clear();
                if (assembleModuleDataEntity.getProduct() != null) {
                    dataList.addAll(assembleModuleDataEntity.getProduct());
                }
                if (!dataList.isEmpty()) {
                    tv_more.setOnClickListener(new EbussinessHomeAdapter.OnAssembleClickListenerImpl(mContext, productListBanner, dataList, tv_more));
                    productListBanner.setVisibility(View.VISIBLE);
                    // The adapter and its detail-page callback are created once per holder, and
                    // later binds reuse them.
                    if (adapter == null) {
                        adapter = new EbussinessAssembleBannerAdapter(mContext, dataList);
                        //点击商品查看详情
                        adapter.setGoPTListen(new EbussinessAssembleBannerAdapter.GoPTListen() {
                                    @Override
                                    public void callBack(EbussinessFloorModuleDataProductItemEntity productDataEntity) {
                                        EBussinessProdDetailsActivity.launcher(mContext, productDataEntity.getId());
                                    }
                                }
                        );
                        productListBanner.setDataAdapter(adapter);
                    }
                    //上下滚动
                    if (dataList.size() <= 3) {
                        tv_more.setVisibility(View.GONE);
                        //设置轮播数
                        productListBanner.setLimit(dataList.size());
                        //开始轮播
                        productListBanner.startScroll();
                        //停止轮播
                        productListBanner.cancel();
                    } else {
                        tv_more.setVisibility(View.VISIBLE);
                        //开始轮播
                        productListBanner.startScroll();
                    }
                } else {
                    productListBanner.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * 刷新时间
         */
        public void refreshTime() {
            // Does nothing until refreshData has created the adapter.
            if (productListBanner != null && adapter != null) {
                productListBanner.refreData();
            }
        }

        /**
         * 计算时间
         */
        public String formatTime(EbussinessFloorModuleDataProductItemEntity itemData) {
            if (itemData != null) {
                String leftTime = itemData.getEndtime();
                if (!StringUtils.isNullWithTrim(leftTime)) {
                    long endtime = Long.parseLong(leftTime);
                    long lefttime = endtime - (System.currentTimeMillis() / 1000);
                    if (lefttime <= 0) {
                        return "已结束";
                    } else {
                        // The remaining seconds are cast to int before formatting.
                        String timeText = DateUtil.getHMSForSeconds11((int) lefttime);
                        return "剩余 " + timeText;
                    }
                }
            }
            return null;
        }
    }

    /**
     * 点击查看拼团商品列表
     */
    private final class OnAssembleClickListenerImpl implements View.OnClickListener {
        private Context context;
        private LimitScrollerView productListBanner;
        private View view;
        List<EbussinessFloorModuleDataProductItemEntity> list;

        public OnAssembleClickListenerImpl(Context context, LimitScrollerView productListBanner,
                                           List<EbussinessFloorModuleDataProductItemEntity> inlist, View view) {
            this.context = context;
            this.productListBanner = productListBanner;
            this.list = inlist;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The window gets the holder's dataList reference passed in at construction, so it
            // lists the products of the latest bind.
            EBussinessAssembleWindow window = new EBussinessAssembleWindow(context, list);
            // Anchored to the view passed in, which is the more button, not to the clicked view v.
            window.showAsDropDownOrderWindow(view);
        }
    }

    /**
     * 秒杀列表
     */
    public class SpikeListViewHolder extends RecyclerView.ViewHolder {
        /**
         * banner视图
         */
        private LimitScrollerView productListBanner;
        public EbussinessSpikeBannerAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> dataList;
        /**
         * 剩余时间
         */
        private TextView lefttimeTv;

        public SpikeListViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = (LimitScrollerView) itemView.findViewById(R.id.spikelist_banner);
            lefttimeTv = (TextView) itemView.findViewById(R.id.spikelist_lefttime);
            dataList = new ArrayList<>();
        }

        /**
         * Does nothing until refreshData has stored an entity in the tag. Status 0 or 2 counts
         * down to the start and any other status counts down to the end, both measured against the
         * same endtime.
         */
        public void refreshTimeData() {
            Object tagObj = lefttimeTv.getTag();
            if (tagObj != null) {
                EbussinessFloorModuleDataItemEntity timeDataEntity = (EbussinessFloorModuleDataItemEntity) tagObj;
                String leftTime = timeDataEntity.getEndtime();
                if (!StringUtils.isNullWithTrim(leftTime)) {
                    long endtime = Long.parseLong(leftTime);
                    // endtime is read as seconds and compared with the current time in seconds. A
                    // non-numeric value makes Long.parseLong throw NumberFormatException. An end
                    // 90 seconds away gives 90, and zero or less shows "已结束".
                    long lefttime = endtime - (System.currentTimeMillis() / 1000);
                    if (lefttime <= 0) {
                        lefttimeTv.setText("已结束");
                    } else {
                        String timeStr = DateUtil.getEBHMSForSeconds((int) lefttime);
                        if (timeDataEntity.getStatus() == 0 || timeDataEntity.getStatus() == 2) {
                            lefttimeTv.setText("距离开始还剩：" + timeStr);
                        } else {
                            lefttimeTv.setText("距离结束还剩：" + timeStr);
                        }

                    }
                }
            }
        }

        /**
         * Same flow as the group-buy list: padding first, then a null or empty spike product list
         * hides the row with GONE.
         */
        public void refreshData(EbussinessFloorDataEntity dataBean) {
            if (dataBean != null) {
                int einLeftRightPadding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                int einTopBottomPadding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(einLeftRightPadding, einTopBottomPadding, einLeftRightPadding, 0);
                if (dataBean.getModule_data() == null || dataBean.getModule_data().getSpike() == null) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                EbussinessFloorModuleDataItemEntity itemTimelistDataBean = dataBean.getModule_data().getSpike();
                if (itemTimelistDataBean == null ||
                        itemTimelistDataBean.getProduct() == null ||
                        itemTimelistDataBean.getProduct().isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                //将itemview重置为显示状态
                itemView.setVisibility(View.VISIBLE);
                // Set before refreshTimeData, which reads the entity back from this tag. The tag
                // is not cleared when the row is later hidden, so refreshTimeData keeps using the
                // last bound entity.
                lefttimeTv.setTag(itemTimelistDataBean);
                refreshTimeData();
                dataList.clear();
                if (itemTimelistDataBean.getProduct() != null) {
                    dataList.addAll(itemTimelistDataBean.getProduct());
                }
                // Same scrolling rule as the group-buy list at three items, but this row has no
                // more button.
                if (!dataList.isEmpty()) {
                    productListBanner.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new EbussinessSpikeBannerAdapter(mContext, dataList);
                        productListBanner.setDataAdapter(adapter);
                        adapter.setGoPTListen(new EbussinessSpikeBannerAdapter.GoPTListen() {
                            @Override
                            public void callBack(EbussinessFloorModuleDataProductItemEntity bean) {
                                //跳转详情
                                EBussinessProdDetailsActivity.launcher(mContext, bean.getId());
                            }
                        });

                    }
                    //上下滚动
                    if (dataList.size() <= 3) {
                        //设置轮播数
                        productListBanner.setLimit(dataList.size());
                        //开始轮播
                        productListBanner.startScroll();
                        //停止轮播
                        productListBanner.cancel();
                    } else {
                        //开始轮播
                        productListBanner.startScroll();
                    }
                } else {
                    productListBanner.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

}
