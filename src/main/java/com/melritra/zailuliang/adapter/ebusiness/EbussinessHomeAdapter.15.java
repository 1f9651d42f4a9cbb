package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.mode.EbIndexAdScrollMode;
import java.util.List;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    // 是否隐藏轮播图背景
    private boolean hideAdBg;
    private Context mContext;
    private EbussinessIndexBean homeResultBean;


    // 轮播图
    public class AdViewHolder extends RecyclerView.ViewHolder {
        EbIndexAdScrollMode mAdScrollMode;
        View mItemView;
        View bgView;
        View bg_head_bar_ly;
        View balance_ad_scroll_space;

        public AdViewHolder(Context context, View mItemView) {
            super(mItemView);
            this.mItemView = mItemView;
            bgView = mItemView.findViewById(R.id.bg_head_bar);
            bg_head_bar_ly = mItemView.findViewById(R.id.bg_head_bar_ly);
            balance_ad_scroll_space = mItemView.findViewById(R.id.balance_ad_scroll_space);
            // 占位高度 = 状态栏高度 + 50dp
            balance_ad_scroll_space.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
            // Runs from the constructor, so homeResultBean must already be set when the holder is
            // created.
            initData();
        }

        public void initData() {
            // With null or empty ads nothing is set up and mAdScrollMode stays null, so startTime
            // and stopTime do nothing.
            if (homeResultBean.getAds() != null && homeResultBean.getAds().size() > 0) {
                // Shop banners hide the head bar and the status-bar spacer and get no page
                // listener, so the background never changes.
                if (homeResultBean.getShop() != null) {//商家轮播图
                    // The scroll mode is created once per holder and reused when initData runs
                    // again.
                    if (mAdScrollMode == null) {
                        mAdScrollMode = new EbIndexAdScrollMode(mItemView, true);
                    }
                    bg_head_bar_ly.setVisibility(View.GONE);
                    balance_ad_scroll_space.setVisibility(View.GONE);
                    mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), null);
                } else {
                    if (hideAdBg) {
                        if (mAdScrollMode == null) {
                            mAdScrollMode = new EbIndexAdScrollMode(mItemView, false);
                        }
                        // With the background hidden there is no spacer above, so a 5dp top
                        // padding is used instead.
                        mAdScrollMode.setPadTop(DensityUtils.dip2px(mContext, 5));
                        bg_head_bar_ly.setVisibility(View.GONE);
                        balance_ad_scroll_space.setVisibility(View.GONE);
                        mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), null);
                    } else {
                        if (mAdScrollMode == null) {
                            mAdScrollMode = new EbIndexAdScrollMode(mItemView, false);
                        }
                        bg_head_bar_ly.setVisibility(View.VISIBLE);
                        balance_ad_scroll_space.setVisibility(View.VISIBLE);
                        mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                List<AppAdvEntity> ads = homeResultBean.getAds();
                                if (ads.size() > 0) {
                                    // ViewPager positions can run past the list size, so the
                                    // modulo maps them back onto it: with 3 ads, position 7
                                    // selects ads.get(1).
                                    AppAdvEntity appAdvEntity = ads.get(position % ads.size());
                                    String imageUrl = appAdvEntity.imageUrl;

                                    // The blurred background follows the selected slide, using its
                                    // own background image if one is set and otherwise a blur of
                                    // the slide image itself.
                                    if (!StringUtils.isNullWithTrim(appAdvEntity.image_bac)) {
                                        BitmapManager.get().loadNetworkDrawableBlurTransformation(bgView, appAdvEntity.image_bac);
                                    } else {
                                        BitmapManager.get().loadNetworkDrawableBlurTransformation(bgView, imageUrl, 10, 3);
                                    }

                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                }
            }
        }

        public void startTime() {
            if (mAdScrollMode != null) {
                // Stops first, so startTime can be called whether or not scrolling is already
                // running.
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    // 购物车
    public interface OnShopEventClickListener {
        void onItemclick(EbProdListBean commodity);

        void onPingTuanclick(EbProdListBean commodity);

        void onShopCarclick(EbProdListBean commodity);
    }


    /*标签选中回调*/
    public interface PaincBuyTabSelCallBack {
        void onTabCheck(int pos);
    }

    //更多筛选项
    public interface TypeScreenCallBack {
        void onScreenTypeListener(int type);
    }

    //更多优惠券筛选回调
    public interface OnShowMoreCouponClickListener {
        void popWindow();
    }
}
