package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopListActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.FlowLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Home adapter for the ebusiness page. It binds a paged product list with sale, price and hot
 * tabs, and two-column product rows that report taps through onShopCarClickListener.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    /**
     * One shared loader instance handles every product image this adapter binds.
     */
    private BitmapManager mImageLoader = BitmapManager.get();

    private Context mContext;
    private EbussinessIndexBean homeResultBean;
    private OnShopEventClickListener onShopCarClickListener;

    /***
     * 商品列表（双列）
     */
    public class ShopProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Each row has two parallel sets of views, suffix-free for the left product and suffixed
         * with 2 for the right product.
         */
        View parentV, parentV2;
        FlowLayout gv_flagLayout, gv_flagLayout2;
        ImageView shopCarIV, shopCarIV2;
        TextView gv_shopTitleTv, gv_couponPriceTv, gv_saleNumTv, pt_btn_tv;
        TextView gv_shopTitleTv2, gv_couponPriceTv2, gv_saleNumTv2, pt_btn_tv2;
        ImageView gv_productIcon, gv_productIcon2;

        public ShopProListItemViewHolder(Context context, View v) {
            super(v);

            OLog.e("==========ShopProListItemViewHolder============");
            parentV = v.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) v.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView) v.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = (TextView) v.findViewById(R.id.shop_coupon_price_tv);
            gv_saleNumTv = (TextView) v.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (FlowLayout) v.findViewById(R.id.flag_layout);
            // The tag strip is fixed at 15dp. Each tag view created in refreshData copies this
            // height.
            gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            shopCarIV = (ImageView) v.findViewById(R.id.shopcar);
            pt_btn_tv = (TextView) v.findViewById(R.id.pt_btn_tv);
            // Both action buttons take the theme button colour once, when the holder is created.
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);

            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);

            parentV2 = v.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) v.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = (TextView) v.findViewById(R.id.shop_title_tv2);
            gv_couponPriceTv2 = (TextView) v.findViewById(R.id.shop_coupon_price_tv2);
            gv_saleNumTv2 = (TextView) v.findViewById(R.id.shop_sale_num_tv2);
            gv_flagLayout2 = (FlowLayout) v.findViewById(R.id.flag_layout2);
            gv_flagLayout2.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            shopCarIV2 = (ImageView) v.findViewById(R.id.shopcar2);
            pt_btn_tv2 = (TextView) v.findViewById(R.id.pt_btn_tv2);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv2);

            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);

        }


        /**
         * One row shows up to two products. Index 0 fills the left slot and index 1 the right
         * slot, and any further entries are ignored. A null or empty list hides both slots.
         */
        public void refreshData(List<EbProdListBean> listDataBeen) {
            OLog.e("==========refreshData============");

            EbProdListBean item1 = null;
            EbProdListBean item2 = null;
            if (listDataBeen != null && !listDataBeen.isEmpty()) {
                item1 = listDataBeen.get(0);
                if (listDataBeen.size() > 1)
                    item2 = listDataBeen.get(1);
            }
            OLog.e("==========refreshData============");
            if (item1 != null) {
                OLog.e("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentV.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon, item1.picture);
                gv_shopTitleTv.setText(item1.name);
                gv_saleNumTv.setText(String.format(
                        mContext.getResources().getString(R.string.public_buy_num), item1.sale_count + ""));
                gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, item1.price));
                // buy_type 0 shows the cart icon. 1 and 36 share the pt label, 2 and 3 have their
                // own labels, and any other value hides both the icon and the button.
                if (item1.buy_type == 0) {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                } else {

                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);

                    if (item1.buy_type == 1) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 36) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else {
                        pt_btn_tv.setVisibility(View.GONE);
                    }

                }
                // The bound product is stored on each clickable view under R.id.selected_item, so
                // the shared onClick can tell which slot and product was tapped.
                shopCarIV.setTag(R.id.selected_item, item1);
                parentV.setTag(R.id.selected_item, item1);
                pt_btn_tv.setTag(R.id.selected_item, item1);
                if (item1.ptag != null) {
                    // Holders are recycled, so tags from the previous product are cleared before
                    // new ones are added.
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView tv = new TextView(mContext);
                        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                gv_flagLayout.getLayoutParams().height);
                        if (i != item1.ptag.size())
                            params.rightMargin = DensityUtils.dip2px(mContext, 2);

                        tv.setText(item1.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(params);
                        gv_flagLayout.addView(tv);
                    }
                } else {
                    // Without a ptag list the old tag views stay attached but hidden. INVISIBLE
                    // keeps the row height the same as rows that have tags.
                    gv_flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so a lone product stays
                // at half width in the left column.
                parentV.setVisibility(View.INVISIBLE);
            }

            OLog.e("==========refreshData===========item2");
            if (item2 != null) {
                OLog.e("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentV2.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon2, item2.picture);
                gv_shopTitleTv2.setText(item2.name);
                gv_saleNumTv2.setText(String.format(
                        mContext.getResources().getString(R.string.public_buy_num), item2.sale_count + ""));
                gv_couponPriceTv2.setText(PriceUtil.formatPriceSizeMoney(mContext, item2.price));

                if (item2.buy_type == 0) {
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                } else {

                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);

                    if (item2.buy_type == 1) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 36) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else {
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }

                shopCarIV2.setTag(R.id.selected_item, item2);
                parentV2.setTag(R.id.selected_item, item2);
                pt_btn_tv2.setTag(R.id.selected_item, item2);
                if (item2.ptag != null) {
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView tv = new TextView(mContext);
                        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                gv_flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size())
                            params.rightMargin = DensityUtils.dip2px(mContext, 2);

                        tv.setText(item2.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(params);
                        gv_flagLayout2.addView(tv);
                    }
                } else {
                    gv_flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                parentV2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopcar:
                case R.id.shopcar2:
                    // Both slots share this handler, and the tag identifies the product. A missing
                    // tag or missing listener makes the tap do nothing.
                    EbProdListBean bean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (bean != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onShopCarclick(bean);
                    }
                    break;
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    bean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (bean != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onPingTuanclick(bean);
                    }
                    break;
                case R.id.parent_layout:
                case R.id.parent_layout2:
                    bean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (bean != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onItemclick(bean);
                    }
                    break;
            }
        }
    }


    /***
     * 商品列表（按销量、价格、浏览分页签展示）
     */
    public class ShopProListViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager vpager;
        /**
         * Tab i shows page i, and pages are the non-null lists in sale, price, hot order. The
         * labels line up with their lists only when all three lists are present.
         */
        final String[] tabName = {"销量", "价格", "浏览最多"};
        private EbussinessTemplateProlistPagerVAdapter mShortCutAdapter;
        private View btnMoreView;

        public ShopProListViewHolder(Context context, View v) {
            super(v);

            tabLayout = (TabLayout) v.findViewById(R.id.ebussiness_template_plist_tab);
            vpager = (ViewPager) v.findViewById(R.id.ebussiness_template_plist_viewpager);
            btnMoreView = v.findViewById(R.id.home_br_more_btn);
            btnMoreView.setVisibility(View.GONE);
            // The more button shows only when the shop has a non-blank shopid.
            if (homeResultBean.getShop() != null && !StringUtils.isNullWithTrim(homeResultBean.getShop().shopid))
                btnMoreView.setVisibility(View.VISIBLE);
            btnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs again at click time because homeResultBean is read when the
                    // tap happens, not when the holder was built.
                    if (homeResultBean.getShop() != null && !StringUtils.isNullWithTrim(homeResultBean.getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(mContext, homeResultBean.getShop().shopid, 0);
                    }
                }
            });
        }

        private List<View> tabViewList = new ArrayList<>();

        /**
         * Builds the pager data from whichever of sale, price and hot are non-null, sizes the
         * pager height to hold every row, then wires tabs and pages together.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity moduledataBean) {

            int datacount = 0;
            List<List<EbussinessFloorModuleDataItemEntity>> listDataBeen = new ArrayList<>();

            if (moduledataBean != null) {
                List<EbussinessFloorModuleDataItemEntity> itemEntities = moduledataBean.getSale();
                if (itemEntities != null) {
                    listDataBeen.add(itemEntities);
                    // Each non-null list overwrites datacount, so the pager height follows the
                    // last non-null list (hot when present), not the longest one.
                    datacount = itemEntities.size();
                }
                itemEntities = moduledataBean.getPrice();
                if (itemEntities != null) {
                    listDataBeen.add(itemEntities);
                    datacount = itemEntities.size();
                }
                itemEntities = moduledataBean.getHot();
                if (itemEntities != null) {
                    listDataBeen.add(itemEntities);
                    datacount = itemEntities.size();
                }
            }

            mShortCutAdapter = new EbussinessTemplateProlistPagerVAdapter(mContext, listDataBeen);

            // Rows of two products, rounded up: 5 items give 5 / 2 + 1 = 3 rows, so the pager is 3
            // × 281dp + 2 × 10dp = 863dp, converted to pixels.
            int row_dataCount = datacount / 2 + (datacount % 2 > 0 ? 1 : 0);
            int viewheight = row_dataCount * DensityUtil.dip2px(mContext, 281)
                    + (row_dataCount - 1) * DensityUtil.dip2px(mContext, 10);

            vpager.getLayoutParams().height = viewheight;

            for (int i = 0; i < tabName.length; i++) {
                // Inflated with a null parent because TabLayout attaches the view through
                // setCustomView.
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tv = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View view = tabView.findViewById(R.id.tv_tab_buddge);
                tv.setText(tabName[i]);
                tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);//这里设置我们自定义的布局
                // Kept in tab order so the selection listener can find each tab's badge by index.
                tabViewList.add(tabView);
                tabLayout.addTab(tab);
                // Only the first tab's badge starts visible, to match the pager's initial page 0.
                if (i == 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
            //当ViewPager切换页面时，改变Tab选中状态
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
                    // Moving the pager calls onPageSelected, which selects this tab again.
                    // TabLayout reports that as a reselect, not a new selection, so the two
                    // listeners do not loop.
                    vpager.setCurrentItem(tab.getPosition());

                    if (tabViewList != null && tabViewList.size() != 0) {
                        for (int index = 0; index < tabViewList.size(); index++) {
                            View view = tabViewList.get(index);
                            // A null entry stops the loop, so the badges of any later tabs keep
                            // their previous visibility.
                            if (view == null) {
                                return;
                            }
                            view = view.findViewById(R.id.tv_tab_buddge);
                            if (index == tab.getPosition()) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.INVISIBLE);
                            }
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
            // The adapter is attached only after both listeners are registered.
            vpager.setAdapter(mShortCutAdapter);
        }

        /**
         * Tabs and listeners are built only on the first call. Later calls only notify the
         * existing pager adapter, because building again would add a second set of tabs.
         */
        public void refreshData() {
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(homeResultBean.getProd_data());
            }

        }
    }
}
