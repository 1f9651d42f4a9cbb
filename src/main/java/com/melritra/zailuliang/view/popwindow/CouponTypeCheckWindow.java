/*
 * Shows a full-screen coupon filter with two single-choice grids: one for shop type and one for
 * coupon type, each backed by a fixed list from the static builders. The outer fields ctype and
 * type hold the pending choices, with 0 meaning no choice. Each grid click or reset copies the new
 * value into that grid's ScreenAdapter so the highlight follows. Nothing is reported until the
 * confirm button, which passes both values to mBack and dismisses the window.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.coupon.CouponSortTempEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券类型筛选弹窗
 */
public class CouponTypeCheckWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private ScreenCallBack mCallBack;

    private MyGridView businessTypeGv;
    private MyGridView couponTypeGv;
    private TextView resetTv;
    private TextView okTv;

    private List<CouponSortTempEntity> mShopList;
    private List<CouponSortTempEntity> mCouponList;

    private ScreenAdapter mShopAdapter;
    private ScreenAdapter mCouponAdapter;

    private int ctype;//店铺类型
    private int type;//优惠券类型

     private ScreenCallBack mBack;//回调接口实例
    /**
     * 构造函数
     */
    public  CouponTypeCheckWindow(Context context,int ctype,int type,ScreenCallBack mCallBack) {
        super(context);
        this.mContext = context;
        this.ctype = ctype;
        this.type = type;
        this.mBack = mCallBack;
        // initData must run first, because initView builds the adapters from mShopList and
        // mCouponList.
        initData();
        initView();
    }

    private void initData() {
        mShopList = initShopTypeList();
        mCouponList = initCouponTypeList();
    }

    private void initView() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.coupon_checktype_popwidnow, null);

        // 设置弹出窗体的View
        this.setContentView(popupView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出窗体动画效果
         this.setAnimationStyle(R.style.multPopShowTheme);

        businessTypeGv= (MyGridView) popupView.findViewById(R.id.business_type_gv);
        couponTypeGv= (MyGridView) popupView.findViewById(R.id.coupon_type_gv);
        resetTv= (TextView) popupView.findViewById(R.id.reset_tv);
        okTv= (TextView) popupView.findViewById(R.id.ok_tv);

        okTv.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        LinearLayout orderTypeLayout = (LinearLayout) popupView.findViewById(R.id.order_type_layout);
        // Tapping this layout closes the window without calling the callback, so unconfirmed
        // choices are discarded.
        orderTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each adapter starts with the constructor's value, so a matching entry is highlighted
        // when the window opens. A value that matches no entry's type, such as 0, highlights
        // nothing.
        mShopAdapter = new ScreenAdapter(mShopList, ctype);
        mCouponAdapter = new ScreenAdapter(mCouponList, type);

        businessTypeGv.setAdapter(mShopAdapter);
        couponTypeGv.setAdapter(mCouponAdapter);

        businessTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the entry that is already chosen toggles it off to 0; otherwise that
                // entry's type becomes the choice. Example: with ctype 1, a click on the type-1
                // entry gives 0 and a click on the type-2 entry gives 2.
                if(mShopList.get(position).type == ctype ){
                    ctype = 0;
                }else{
                    ctype = mShopList.get(position).type;
                }
                // The adapter keeps its own copy of the value. It has to be updated before
                // notifyDataSetChanged, or the highlight stays on the old entry.
                mShopAdapter.setType(ctype);
                mShopAdapter.notifyDataSetChanged();
            }
        });

        couponTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mCouponList.get(position).type == type){
                    //当前选择项已被选择，则取消
                     type = 0;
                }else{
                    type =  mCouponList.get(position).type;
                }
                mCouponAdapter.setType(type);
                mCouponAdapter.notifyDataSetChanged();

            }
        });
        //适配PopWindow状态栏沉浸
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * 顶部下拉显示
     */
    public void showAsDropDownOrderWindow(View parent) {
        // Placement relative to parent is left to PopwindowUtils.show, with both offsets 0.
        PopwindowUtils.show(this, parent, 0, 0);
    }

    /**
     * 显示弹窗 - 全屏显示
     */
    public void showPopupwindow(View parent) {
        // NO_GRAVITY with offsets 0,0 anchors the window at the top-left of parent's window. With
        // MATCH_PARENT width and height it covers that window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    //店铺类型列表
   public static List<CouponSortTempEntity> initShopTypeList() {
        // Builds a new list on each call. The shop entries carry types 1 and 2, the values ctype
        // can take besides 0.
        List<CouponSortTempEntity>mShopList = new ArrayList<>();
        CouponSortTempEntity tempEntity = null;
        tempEntity = new CouponSortTempEntity();
        tempEntity.name = "外卖商家";
        tempEntity.type = 1;
        tempEntity.source=0;
        mShopList.add(tempEntity);
        tempEntity = new CouponSortTempEntity();
        tempEntity.name = "普通商家";
        tempEntity.type = 2;
        tempEntity.source = 0;
        mShopList.add(tempEntity);

        return mShopList;

    }

    //优惠券类型列表
    public static List<CouponSortTempEntity> initCouponTypeList() {
        // Coupon types 1, 2 and 3 are the values type can take besides 0. These entries get source
        // 1, the shop entries source 0.
        List<CouponSortTempEntity>mCouponTypeList = new ArrayList<>();
        CouponSortTempEntity tempEntity = null;
        //1立减2满减3折扣
        tempEntity = new CouponSortTempEntity();
        tempEntity.name = "立减";
        tempEntity.type = 1;
        tempEntity.source = 1;
        mCouponTypeList.add(tempEntity);
        tempEntity = new CouponSortTempEntity();
        tempEntity.name = "满减";
        tempEntity.type = 2;
        tempEntity.source = 1;
        mCouponTypeList.add(tempEntity);
        tempEntity = new CouponSortTempEntity();
        tempEntity.name = "折扣";
        tempEntity.type = 3;
        tempEntity.source = 1;
        mCouponTypeList.add(tempEntity);
        return mCouponTypeList;

    }

    /**
     * Renders one list as text tags and highlights the entry whose type equals the adapter's own
     * type field. That field shadows the outer one and is kept in step through setType.
     */
    private class ScreenAdapter extends BaseAdapter{
        List<CouponSortTempEntity> mSortTempList;
        int type;

        public void setType(int type) {
            this.type = type;
        }

        ScreenAdapter(List<CouponSortTempEntity> list,int type){
                this.mSortTempList = list;
                this.type = type;
        }
        @Override
        public int getCount() {
            return mSortTempList == null ? 0 : mSortTempList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the entry. The code here reads mSortTempList
            // directly instead of calling getItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new TextView is built on each call instead of reusing view. The default style is
            // therefore always applied before the selected style.
            TextView mTagTv = new TextView(mContext);
            mTagTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            mTagTv.setText(mSortTempList.get(i).name);
            // Converts 14 dp to pixels and then to sp, the unit setTextSize(float) takes.
            mTagTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 14)));
            mTagTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            mTagTv.setPadding(0,  DensityUtils.dip2px(mContext, 8),  0,  DensityUtils.dip2px(mContext, 8));

            setDefaultBg(mTagTv);

            /**
             * 选中项的样式
             */
            CouponSortTempEntity bean = mSortTempList.get(i);
                setDefaultBg(mTagTv);
                if(bean.type == type){
                     setSelColorBg(mTagTv);
                }

            return mTagTv;
        }
    }

    /**
     * 重置与确定按钮点击处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_tv:
                //重置
                ctype = 0;
                type = 0;
                mShopAdapter.setType(ctype);
                mCouponAdapter.setType(type);
                mShopAdapter.notifyDataSetChanged();
                mCouponAdapter.notifyDataSetChanged();
                break;
            case R.id.ok_tv:
                //筛选操作并关闭弹窗
                mBack.onScreenItemListener(ctype,type);
                dismiss();
                break;
        }
    }
    /**
     * 默认状态 背景色
     */
    private void setDefaultBg(TextView tv) {
        // Both background styles use the same 8 dp radius on each corner, so only the fill and
        // text colors change between states.
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 8);
        tv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(mContext.getResources().getColor(R.color.base_page_bgcolor),
                0,
                0,
                0,
                0,
                radius,
                radius,
                radius,
                radius));
        tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

    }

    /**
     * 选中状态 背景色
     */
    private void setSelColorBg(TextView tv) {
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 8);
        tv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(SkinUtils.getInstance().getThemeColor(), 0, 0, 0, 0,
                radius,
                radius,
                radius,
                radius));
        tv.setTextColor(mContext.getResources().getColor(R.color.white));

    }

    public interface ScreenCallBack {
        /**
         * Receives shop type then coupon type, each 0 when nothing is chosen.
         */
        void  onScreenItemListener(int ctype,int type);//分类单选回调
    }

}
