/*
 * List adapter for purchasable packages, each showing a duration or count and a price, with single
 * selection marked by a coloured border and a check icon. Tapping a row stores its position in
 * mPosition, redraws the whole list so only that row is highlighted, and then reports the position
 * to the callback. Both border drawables are built once in the constructor and shared by all rows.
 * isTop switches the label unit to hours.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.information.InformationReleaseBuyInfoBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class InformationRechargeMoneyAdapter extends BaseAdapter{
    //信息适配器
    private Context mContext;
    private LayoutInflater mInflater;
    private List<InformationReleaseBuyInfoBean> mMoneyEntityList;
    private MoneySelectCallBack mMoneySelectListener;
    // 选中项
    private int mPosition = -1;
    private GradientDrawable mRectangBgDrawable,mSelRectangBgDrawable;
    /**
     * When set to 1, every row's label uses hours regardless of publish_type.
     */
    private int isTop;

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public InformationRechargeMoneyAdapter(Context context,List<InformationReleaseBuyInfoBean> list){
        this.mContext = context;
        this.mMoneyEntityList = list;
        this.mInflater =  LayoutInflater.from(mContext);
        int mNormalDrawableColor = mContext.getResources().getColor(R.color.white);
        int strokecolor = mContext.getResources().getColor(R.color.base_page_bgcolor);
        int strokeSelectcolor = mContext.getResources().getColor(R.color.red_4d);
        int lineW = DensityUtils.dip2px(BaseApplication.getInstance(), 1);
        // Both drawables have a white fill and a 1dp stroke, grey when normal and red when
        // selected.
        mRectangBgDrawable =  GradientDrawableUtils.getRectangleShapDrawable(mNormalDrawableColor, lineW, strokecolor, 0, 0,0,0,0,0);
        mSelRectangBgDrawable =  GradientDrawableUtils.getRectangleShapDrawable(mNormalDrawableColor, lineW, strokeSelectcolor, 0, 0,0,0,0,0);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public int getCount() {
        return mMoneyEntityList ==null?0: mMoneyEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return mMoneyEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View mRootView = view;
        if(mRootView==null){
            mRootView = mInflater.inflate(R.layout.information_recharge_item,viewGroup,false);
        }
        RelativeLayout rootRl = ViewHolder.getView(mRootView, R.id.root_rl);
        TextView title = ViewHolder.getView(mRootView,R.id.recharge_title_tv);
        TextView money = ViewHolder.getView(mRootView,R.id.recharge_money_tv);
        ImageView selIconIv = ViewHolder.getView(mRootView,R.id.item_sel_icon);

        InformationReleaseBuyInfoBean mEntity = mMoneyEntityList.get(position);
        // 设置时长
        if (isTop == 1) {
            title.setText(mEntity.products_time + "小时");
        } else {
            if (mEntity.publish_type == 1) {
                title.setText(mEntity.products_time + "次");
            } else {
                title.setText(mEntity.products_time + "个月");
            }
        }
        // 设置价格
        money.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mEntity.price+"")));

        // A new listener is made on each call so that it captures this row's position.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPosition = position;
                // Redrawing every row clears the highlight on the previously selected row; the
                // callback runs after that.
                notifyDataSetChanged();
                if (mMoneySelectListener != null) {
                    mMoneySelectListener.selectMoneyListener(position);
                }
            }
        });
        // Both branches set the background and the icon, so a recycled row always reflects the
        // current selection.
        if (mPosition != -1 && mPosition == position){
            rootRl.setBackgroundDrawable(mSelRectangBgDrawable);
            selIconIv.setVisibility(View.VISIBLE);
        } else {

            rootRl.setBackgroundDrawable(mRectangBgDrawable);
            selIconIv.setVisibility(View.GONE);
        }

        return mRootView;
    }

    /**
     * 金钱选择监听回调<br>
     * @param mListener
     */
    public void setMoneyListener(MoneySelectCallBack mListener) {
        this.mMoneySelectListener = mListener;
    }
    /**
     * 金钱选择回调接口
     */
    public interface MoneySelectCallBack {
        /**
         * pos is the index of the tapped package in the adapter's list.
         */
        void selectMoneyListener(int pos);
    }

}
