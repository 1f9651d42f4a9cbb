package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopListActivity;
import com.melritra.zailuliang.activity.find.MerchantPhotosActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessShopPicEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.HomeModularTitlerView;
import java.util.ArrayList;
import java.util.List;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private EbussinessIndexBean homeResultBean;
    private TypeScreenCallBack typeScreenCallBack;

    private View floatTabView;
    /**
     * order is only read while typeItemStatus is 2.
     */
    private int typeItemStatus = 0;//0综合排序 1销量排序 2价格排序
    private int order=0;

    /**
     * 限时购
     */
    class SpellGroupShopTimeHolder extends RecyclerView.ViewHolder {
        EbActivityProdListBean ebActivityProdListBean;
        TextView mTimeTv;

        public SpellGroupShopTimeHolder(View itemView) {
            super(itemView);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }

        public void refreshData(EbActivityProdListBean bean) {
            ebActivityProdListBean=bean;
            // starttime and endtime are in seconds, so they are scaled to milliseconds before
            // comparing with the clock; the 1000L keeps the multiplication in long arithmetic.
            if (System.currentTimeMillis() < bean.starttime * 1000L) {//未开始
                countTimer(bean, 1);
                mTimeTv.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > bean.endtime * 1000L) {//结束
                mTimeTv.setVisibility(View.GONE);
            } else {
                //进行中
                countTimer(bean, 0);
                mTimeTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Re-renders from the bean kept by the last refreshData call, so refreshData must have run
         * first; a null bean throws on starttime.
         */
        public void refreshTime(){
            refreshData(ebActivityProdListBean);
        }

        private void countTimer(EbActivityProdListBean bean, int start) {
            if (start == 0) {
                // Remaining seconds are split into h:m:s, e.g. 3725 s gives 01:02:05. Hours are
                // not wrapped at 24, so 90000 s shows 25:00:00 and 100 hours or more shows three
                // digits.
                int second1 = (int) ((bean.endtime*1000L- System.currentTimeMillis()) / 1000L);
                int hour = second1 / 60 / 60;
                int min1 = (second1 % (60 * 60)) / 60;
                int sec1 = second1 % 60;
                String hourst = hour < 10 ? "0" + hour : "" + hour;
                String minst = min1 < 10 ? "0" + min1 : "" + min1;
                String secst = sec1 < 10 ? "0" + sec1 : "" + sec1;
                mTimeTv.setText("本场剩余时长" + hourst + ":" + minst + ":" + secst);
            } else {
                int second1 = (int) ((bean.starttime*1000L- System.currentTimeMillis()) / 1000L);
                int hour = second1 / 60 / 60;
                int min1 = (second1 % (60 * 60)) / 60;
                int sec1 = second1 % 60;
                String hourst = hour < 10 ? "0" + hour : "" + hour;
                String minst = min1 < 10 ? "0" + min1 : "" + min1;
                String secst = sec1 < 10 ? "0" + sec1 : "" + sec1;
                mTimeTv.setText("本场距开始时长" + hourst + ":" + minst + ":" + secst);
            }
        }

    }


    /**
     * 导航间隔高度
     */

    class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder {

        public SpellGroupShopTabSpaceHolder(Context context, View view) {
            super(view);
        }

        public void refreshData() {
        }
    }

    /**
     * 导航栏布局
     */
    public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder {
        LinearLayout pv;

        public SpellGroupShopTabHolder(Context context, View view) {
            super(view);
            pv = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // floatTabView is one shared view moved between tab holders. Android's addView throws
            // if the child still has a parent, so removeTabFloatView must run before it.
            if (floatTabView != null) {
                removeTabFloatView();
                pv.addView(floatTabView);
            }
        }

    }

    /**
     * 导航栏布局
     */
    public class BussProListTabHolder extends RecyclerView.ViewHolder {
        LinearLayout pv;

        public BussProListTabHolder(Context context, View view) {
            super(view);
            pv = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // Same hand-over as the other tab holder; whichever holder is created last owns
            // floatTabView.
            if (floatTabView != null) {
                removeTabFloatView();
                pv.addView(floatTabView);
            }
        }

    }

    class ShopHeadConditionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_more)
        View btnMoreView;

        @BindView(R.id.pad_view)
        View padView;

        @BindView(R.id.recommend_tv_layout)
        RelativeLayout recommendLayout;     // 推荐布局

        @BindView(R.id.recommend_tv)
        TextView recommendTv;       // 推荐

        @BindView(R.id.volume_tv_layout)
        RelativeLayout saleNumLayout;     // 销售量布局

        @BindView(R.id.volume_tv)
        TextView saleNumTv;      // 销售量

        @BindView(R.id.distance_tv_layout)
        RelativeLayout priceLevelLayout;     // 价格等级布局

        @BindView(R.id.distance_tv)
        TextView priceLevelTv;      // 价格等级

        @BindView(R.id.recommend_tv_view)
        View recommendView;

        @BindView(R.id.volume_tv_view)
        View saleNumView;

        @BindView(R.id.distance_tv_view)
        View priceLevelView;

        int defColor, selColor;


        public ShopHeadConditionHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnMoreView.setVisibility(View.GONE);
            defColor = SkinUtils.getInstance().getContentTabDColor();
            selColor = SkinUtils.getInstance().getContentTabColor();
            padView.setVisibility(View.VISIBLE);
            // homeResultBean must be set before this holder is created. The more button stays
            // hidden unless the shop has a non-blank shopid.
            if(homeResultBean.getShop()!=null){
                if(!StringUtils.isNullWithTrim(homeResultBean.getShop().shopid)){
                    btnMoreView.setVisibility(View.VISIBLE);
                }
            }
            btnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //  查看更多商品跳转到商品列表
                    if(homeResultBean.getShop()!=null){
                        if(!StringUtils.isNullWithTrim(homeResultBean.getShop().shopid)){
                            EbussinessShopListActivity.launchActivity(mContext,homeResultBean.getShop().shopid,0);
                        }
                    }
                }
            });

            // 推荐
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {    // 推荐
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(0);
                    }
                }
            });

            // 销售量
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(1);
                    }
                }
            });

            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(2);
                    }
                }
            });
        }

        public void refreshData() {
            // 0 recommend, 1 sales, 2 price. Any other value leaves the indicators and colours as
            // they were.
            switch (typeItemStatus) {
                case 0:     // 推荐
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
            }
        }

        /**
         * The third view is the selected tab; the first two are hidden.
         */
        private void setTypeTitleVisible(View index0, View index1, View index2) {
            //  隐藏
            index0.setVisibility(View.GONE);
            index1.setVisibility(View.GONE);
            //  显示
            index2.setVisibility(View.VISIBLE);
            index2.setBackgroundColor(selColor);
            int drawablePadding = DensityUtils.dip2px(mContext, 5.0F);
            // The price arrow shows direction only while sorting by price. Otherwise it shows the
            // unchecked icon.
            if(typeItemStatus !=2){
                // 推荐 和销售量
                Resources res=mContext.getResources();
                Drawable price=res.getDrawable(R.drawable.one_shopping_main_nocheck);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its minimum size.
                price.setBounds(0, 0, price.getMinimumWidth(), price.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, price, null);
                priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            }else {
                // 价格
                if (order==1){
                    Resources res=mContext.getResources();
                    Drawable price=res.getDrawable(R.drawable.one_shopping_main_up);
                    price.setBounds(0, 0, price.getMinimumWidth(), price.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, price, null);
                    priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                }else {
                    Resources res=mContext.getResources();
                    Drawable price=res.getDrawable(R.drawable.one_shopping_main_down);
                    price.setBounds(0, 0, price.getMinimumWidth(), price.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, price, null);
                    priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                }
            }
        }

        /**
         * As in setTypeTitleVisible, the last argument is the selected tab.
         */
        private void setTypeTitleColor(TextView index0, TextView index1, TextView index2) {
            index0.setTextColor(defColor);
            index1.setTextColor(defColor);
            index2.setTextColor(selColor);
        }
    }

    public class ShopPicViewHolder extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public EbussinessShopPicGridAdapter adapter;
        public List<EbussinessShopPicEntity> oneShoppingBeanList;
        public HomeModularTitlerView homeModularTitlerView;

        public ShopPicViewHolder(Context context, View view) {
            super(view);
            homeModularTitlerView = (HomeModularTitlerView) view.findViewById(R.id.home_moudular_title);
            homeModularTitlerView.showMoreBtn();
            homeModularTitlerView.hideTips();
            homeModularTitlerView.setTitle("商家相册");
            homeModularTitlerView.setDescription("");
            homeModularTitlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreCallBack() {
                @Override
                public void onClick() {
                    List<String> imgUrls=new ArrayList<>();
                    // Passes every album picture, not only the four in the grid, and opens the
                    // viewer at index 0. A null shop_pic list throws here.
                    for (EbussinessShopPicEntity entity:homeResultBean.getShop_pic()){
                        imgUrls.add(entity.getPicture());
                    }
                    MerchantPhotosActivity.launchMerchantPhotosActivity(mContext,imgUrls.toArray(new String[imgUrls.size()]),0);
                }
            });
            this.mGridView = (GridView) view.findViewById(R.id.oneshop_gridView);
            // Four columns plus the cap of four in refreshData keep the grid to a single row.
            this.mGridView.setNumColumns(4);

            oneShoppingBeanList = new ArrayList<EbussinessShopPicEntity>();
            adapter = new EbussinessShopPicGridAdapter(context, oneShoppingBeanList);
            this.mGridView.setAdapter(adapter);
        }

        public void refreshData() {
            if(homeResultBean!=null){
                // A null or empty list returns early, so the grid keeps whatever it showed before.
                if(homeResultBean.getShop_pic()!=null&&!homeResultBean.getShop_pic().isEmpty()){
                    oneShoppingBeanList.clear();
                    int size=homeResultBean.getShop_pic().size();
                    // Only the first four pictures are shown, e.g. 7 pictures give items 0 to 3.
                    if(size>4){
                        size=4;
                    }
                    for (int i=0;i<size;i++){
                        oneShoppingBeanList.add(homeResultBean.getShop_pic().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


}
