/*
 * Shows a bottom sheet that breaks a delivery order's price into rows: base fee, extra distance,
 * extra weight, tip, specialist fee, new-customer discount, coupon, other fee and total. The
 * constructor only stores the context and the two beans. onCreate sizes the window, inflates the
 * layout, binds views with ButterKnife and then fills the rows from the fee bean. The order bean
 * supplies the base distance, base weight and first-order discount. Optional rows are set to GONE
 * when their condition fails, so the sheet shrinks, and the rule button closes the sheet and opens
 * the cost explanation screen with both beans.
 */
package com.melritra.zailuliang.view.dialog.RunErrands;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.delivery.RunErrandsSendCostExplainActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.runerrands.RunErrandsFeeExplainBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

public class RunErrandsFeeMxDialog extends Dialog implements View.OnClickListener{

    /**
     * Used both to inflate the layout and as the context handed to the rule screen's launcher.
     */
    private Context mContext;
    private OnSingleItemListener onSingleItemListener;

    //对外说明聚合费用页面
    LinearLayout mExplainLl;
    //基础费用
    TextView mBaseFreeTv;
    //距离
    RelativeLayout mDistanceRl;
    TextView mDistanceTv;
    TextView mDistanceFreeTv;
    //重量
    RelativeLayout mWeightRl;
    TextView mWeightTv;
    TextView mWeightFreeTv;
    //小费
    RelativeLayout mTipRl;
    TextView mTipFreeTv;
    //专人
    RelativeLayout mSpecialistRl;
    TextView mSpecialistFreeTv;
    //新人
    RelativeLayout mFirstRl;
    TextView mFirstFreeTv;
    //优惠券
    RelativeLayout mCouponRl;
    TextView mCouponFreeTv;
    //总费用
    TextView mTotalMoneyTv;
    //其他费用
    View mOtherFeeLy;
    TextView mOtherFeeTv;
    //规则说明
    TextView rultBtn;
    TextView noTvBtn;

    //外传进来的单子需要的数据，
    private RunErrandsSendBean mMainSendBean;
    //费用明细
    private RunErrandsFeeExplainBean mExplainBean;

    /**
     * Both beans are dereferenced without null checks in setExplainData, so they must be non-null
     * by the time the dialog is shown.
     */
    public RunErrandsFeeMxDialog(Context context, RunErrandsSendBean mainBean, RunErrandsFeeExplainBean explainBean, OnSingleItemListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);

        this.mContext = context;
        this.onSingleItemListener = listener;
        this.mMainSendBean = mainBean;
        this.mExplainBean = explainBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window win = getWindow();
        win.setWindowAnimations(R.style.Animation_Bottom_Rising);// 动画
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges; with
        // WRAP_CONTENT height and bottom gravity the dialog sits as a sheet along the bottom.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);// 显示在底部

        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_runerrands_mxfee_layout, null);
        setContentView(v);
        // Binding must follow inflation and come before initData, since every view field stays
        // null until bind assigns it from v.
        ButterKnife.bind(this, v);

        //规则详情按钮默认
        int normalColor = Color.parseColor("#00000000");
        //内部框框默认
        int normalRectagleColor = Color.parseColor("#ECF2F3");
        int radiusValue = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        //边框宽度
        int disableWidth = DensityUtil.dip2px(mContext, 1);
        //圆角
        float cornerRadiuValue = radiusValue;

        //设置长方形
        GradientDrawable gradientDrawableNormal = GradientDrawableUtils.getRectangleShapDrawable(normalColor, disableWidth, normalRectagleColor, 0, 0, cornerRadiuValue, cornerRadiuValue, cornerRadiuValue, cornerRadiuValue);
        // The rule button gets a rounded background built from the transparent fill, the 1dp
        // width, the #ECF2F3 color and the 15dp value given for each of the four corners.
        rultBtn.setBackground(gradientDrawableNormal);

        noTvBtn.setOnClickListener(this);
        rultBtn.setOnClickListener(this);

        initData();
    }

    private void initData() {
        //默认显示费用说明
        mExplainLl.setVisibility(View.VISIBLE);
        setExplainData();
    }

    private void setExplainData() {
        // getTimeEntity() must be non-null; its fee fills the base fee row, which is never hidden.
        mBaseFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getTimeEntity().getFee()));

        // The distance row appears only for a positive distance fee, and it shows the distance
        // charged beyond the free part.
        if(mExplainBean.getTotalDistanceFee()>0){
            mDistanceRl.setVisibility(View.VISIBLE);
            mDistanceFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getTotalDistanceFee()));
            //自定义价格配置的距离和总距离
            double baseDistance = mMainSendBean.bscope;
            double settingDistance;
            // A negative base distance from the fee bean is treated as no value, so the order's
            // bscope is used instead; e.g. a total of 5.5 with a base of 3 shows 2.5 plus 公里.
            if(mExplainBean.getmBaseDistance()>=0){
                //有返回值
                settingDistance = mExplainBean.getmBaseDistance();
            }else{
                settingDistance = baseDistance;
            }
            double otherDistance = MathExtendUtil.subtract(mExplainBean.getTotalDistance(), settingDistance);
            mDistanceTv.setText(getHashDeimalPoint(otherDistance) + "公里");
        }else{
            mDistanceRl.setVisibility(View.GONE);
        }

        if(mExplainBean.getWeightFee()>0){
            mWeightRl.setVisibility(View.VISIBLE);
            mWeightFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getWeightFee()));
            //自定义价格配置的重量和超过重量
            double baseWeight = mMainSendBean.wsetup;
            // Shown weight is goods weight minus the order's wsetup; e.g. 8 minus 5 gives 3, which
            // reaches the formatter as the string "3.0".
            double otherWeight = MathExtendUtil.subtract(mExplainBean.getGoodsWeight(), baseWeight);
            mWeightTv.setText(getHashDeimalPoint(otherWeight)+"公斤");
        }else{
            mWeightRl.setVisibility(View.GONE);
        }

        if(Double.valueOf(mExplainBean.getTipMoney())>0){
            mTipRl.setVisibility(View.VISIBLE);
            mTipFreeTv.setText(getLabelHashDeimalPoint(Double.valueOf(mExplainBean.getTipMoney())));
        }else{
            mTipRl.setVisibility(View.GONE);
        }

        // This row follows the specialist flag, not the amount, so it shows even when the
        // specialist fee is zero, provided the flag is set.
        if(mExplainBean.isSpecialist()){
            mSpecialistFreeTv.setText(getLabelHashDeimalPoint(mExplainBean.getSpecialistFee()));
            mSpecialistRl.setVisibility(View.VISIBLE);
        }else{
            mSpecialistRl.setVisibility(View.GONE);
        }

        // Needs both newguest == 1 and a positive firstsingle; the amount is shown with a leading
        // minus, e.g. "-" followed by the currency symbol and the value.
        if(mMainSendBean.newguest == 1 && mMainSendBean.firstsingle > 0){
            mFirstFreeTv.setText("-" + getLabelHashDeimalPoint(mMainSendBean.firstsingle));
            mFirstRl.setVisibility(View.VISIBLE);
        }else{
            mFirstRl.setVisibility(View.GONE);
        }

        if(mExplainBean.getCouponFee()>0){
            // Like the new-customer row, a coupon is a deduction and so is prefixed with a minus.
            mCouponFreeTv.setText("-" + getLabelHashDeimalPoint(mExplainBean.getCouponFee()));
            mCouponRl.setVisibility(View.VISIBLE);
        }else{
            mCouponRl.setVisibility(View.GONE);
        }

        // The total comes straight from the fee bean and is not recomputed from the rows above.
        mTotalMoneyTv.setText(getLabelHashDeimalPoint(mExplainBean.getTotalFee()));

        if(mExplainBean.getmOtherFee()>0){
            mOtherFeeLy.setVisibility(View.VISIBLE);
            mOtherFeeTv.setText(getLabelHashDeimalPoint(Double.valueOf(mExplainBean.getmOtherFee())));
        }else{
            mOtherFeeLy.setVisibility(View.GONE);
        }
    }

    /**
     * Goes through String.valueOf, so 2.0 enters MathExtendUtil.isHashDeimalPoint as "2.0"; the
     * result carries no currency symbol and is used for distance and weight.
     */
    public String getHashDeimalPoint(double num){
        double value = num;
        String valueStr = MathExtendUtil.isHashDeimalPoint(String.valueOf(value));
        return valueStr;
    }

    /**
     * Same formatting as getHashDeimalPoint, with the current currency symbol from
     * MoneysymbolUtils put in front; used for every money amount.
     */
    public String getLabelHashDeimalPoint(double num){
        String moneySymbolLabel = MoneysymbolUtils.getCurMoneysybolLabel();
        double value = num;
        String valueStr = MathExtendUtil.isHashDeimalPoint(String.valueOf(value));
        String showStr = moneySymbolLabel + valueStr;
        return showStr;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and rule ids are handled, matching the two listeners set in onCreate.
        int id = v.getId();
        if(id == R.id.cancel_tv){
            dismiss();
        }else if(id == R.id.total_money_rule_btn){
            // Dismisses before launching, so the sheet is gone when the explanation screen opens;
            // the trailing true is passed to the launcher as is.
            dismiss();
            //规则说明
            RunErrandsSendCostExplainActivity.launcher(mContext, mMainSendBean, mExplainBean, true);
        }
    }

    /***
     * 单项点击监听
     */
    public interface OnSingleItemListener {
        void onSingleClick(int value, String showContent);
    }

}
