/*
 * Shows a full-screen gift-pack popup listing the given coupons, themed with the first coupon's
 * image and background colour, so the list must hold at least one element. onCreate sizes a card
 * to 5/6 of the screen width, fills a ListView through the inner adapter, and after the first
 * layout limits the list to three rows. Each row's use button dismisses the dialog and jumps
 * through CouponsUtils. For jump type -2 it first asks TakeAwayRequestHelper whether the product
 * is takeaway. dispatchNetResponse then reads that reply and opens the shop page or the product
 * page for the remembered coupon.
 */
package com.melritra.zailuliang.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseDialog;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.CouponsUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于展示--礼券包
 */
public class CouponMessageDialog extends BaseDialog implements View.OnClickListener{

    private BitmapManager mManager = BitmapManager.get();
    /**
     * Shared with the adapter. Element 0 also supplies the header image and the background colour.
     */
    private List<CouponPackageBean> beans;
    private Context mContext;
    /**
     * The coupon whose use button was tapped on the -2 path. dispatchNetResponse reads it later,
     * and a second tap replaces it.
     */
    private CouponPackageBean mCouponBean;
    private CardView parentLayout;
    private ImageView headIv;
    private RelativeLayout contentLayout;
    private ListView couponLv;
    private ImageView closeIv;
    //各种字体的sp值
    private int dp_32_sp;
    private int dp_26_sp;
    private int dp_20_sp;
    private int dp_15_sp;

    public CouponMessageDialog(Context context, List<CouponPackageBean> beans) {
        super(context, R.style.red_dialog);
        mContext = context;
        this.beans = beans;

        // Computed once per dialog: dp is converted to px and then to sp, because setTextSize
        // takes sp. The four fields come from 30, 26, 20 and 13 dp in turn.
        dp_32_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 30));
        dp_26_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
        dp_20_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
        dp_15_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_coupon_message_layout);

        Window window = getWindow();
        // The decor view's default padding must be cleared, or the full-size window will not reach
        // the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //宽高均充满全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        parentLayout = findViewById(R.id.parent_layout);
        headIv = findViewById(R.id.head_iv);
        contentLayout = findViewById(R.id.content_rl);
        couponLv = findViewById(R.id.coupon_lv);
        closeIv = findViewById(R.id.close_iv);

        // The division happens first in integer arithmetic. For example, 1080 / 6 × 5 = 900, and
        // the header is then 900 × 240 / 640 = 337.5 → 337 px tall.
        int parentLayoutW = DensityUtils.getScreenW(mContext) / 6 * 5;
        parentLayout.getLayoutParams().width = parentLayoutW;
        headIv.getLayoutParams().height = (int) (parentLayoutW * 240f / 640f);//顶部图片image的宽高比例

        closeIv.setOnClickListener(this);
        mManager.display(headIv, beans.get(0).getImage());
        // bgcolor is hex without a leading '#'. Color.parseColor throws IllegalArgumentException
        // if the result is not a valid colour.
        int bgColor = Color.parseColor("#" + beans.get(0).getBgcolor());
        GradientDrawable cardBgDrawable = (GradientDrawable) contentLayout.getBackground();
        cardBgDrawable.setColor(bgColor);

        CouponMessageAdapter adapter = new CouponMessageAdapter(couponLv,mContext,beans);
        couponLv.setAdapter(adapter);

        couponLv.setBackgroundColor(bgColor);

        //布局完成后限制ListView的高度(最多显示三条)
        couponLv.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListenerImpl());
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener.
        switch (v.getId()) {
            case R.id.close_iv://关闭
                dismiss();
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int actionId, String message, Object resultEntity) {
        switch (actionId) {
            case 5685://获取是否外卖
                String out_prod_flag;
                if ("500".equals(code)) {
                    if (resultEntity instanceof String){
                        String data = (String) resultEntity;
                        if (GsonUtil.isJson(data)){
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // getInt throws JSONException if status is missing or not numeric,
                                // which leads to the shop page in the catch block.
                                int status = jsonObject.getInt("status");
                                // For example, {"status":1} sets "1" and calls gotoProdDetail,
                                // while {"status":0} sets "0" and calls gotoShopDetail.
                                if (status == 1) out_prod_flag = "1";
                                else out_prod_flag = "0";

                                if ("0".equals(out_prod_flag)) {
                                    CouponsUtils.gotoShopDetail(mContext, mCouponBean);
                                } else {
                                    CouponsUtils.gotoProdDetail(mContext, mCouponBean);
                                }

                            } catch (JSONException e) {
                                OLog.e(e.toString());
                                //后台错误异常,直接跳转门店
                                CouponsUtils.gotoShopDetail(mContext, mCouponBean);
                            }
                        }else {
                            ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                        }
                    }else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), message);
                }
                break;
        }
    }

    private final class CouponMessageAdapter extends OAdapter<CouponPackageBean>{

        public CouponMessageAdapter(AbsListView view, Context context, List<CouponPackageBean> list) {
            super(view, list, R.layout.coupon_message_item_layout);
        }

        @Override
        public void convert(AdapterHolder holder, CouponPackageBean bean, boolean isScrolling) {

            // The first row has no top gap. Every other row gets 30/1080 of the screen width, for
            // example 30 px on a 1080 px screen or 40 px on 1440 px.
            if (mPosition == 0){
                holder.getView(R.id.parent_layout).setPadding(0,0,0,0);
            }else {
                int top = (int) (BaseApplication.mScreenW * 30f / 1080);
                holder.getView(R.id.parent_layout).setPadding(0,top,0,0);
            }

            // Runs on every bind, before the click listener that reads getJumpType is attached.
            CouponsUtils.setItemJumpType(bean);

            //各种控件
            GradientDrawable drawable = GradientDrawableUtils.getOvalShapDrawable(Color.parseColor("#" + bean.getBgcolor()), 0, 0, 0, 0);
            holder.getView(R.id.above_oval).setBackgroundDrawable(drawable);
            holder.getView(R.id.next_oval).setBackgroundDrawable(drawable);
            holder.getView(R.id.use_tv).setOnClickListener(new OnClickListenerImpl(bean));
            ((TextView) holder.getView(R.id.coupon_name)).setText(bean.getCoupon_name());
            ((TextView) holder.getView(R.id.coupon_desc)).setText(bean.getDescription());
            // Dates have '-' replaced by '.' and are joined by "至". If only to_time is present,
            // the text starts with "至". If neither is present, the text is empty.
            StringBuilder labelSDF = new StringBuilder();
            if (!StringUtils.isNullWithTrim(bean.getFrom_time())) {
                labelSDF.append(bean.getFrom_time().replace("-", "."));
            }
            if (!StringUtils.isNullWithTrim(bean.getTo_time())) {
                labelSDF.append("至");
                labelSDF.append(bean.getTo_time().replace("-", "."));
            }
            ((TextView) holder.getView(R.id.coupon_endtime)).setText(labelSDF.toString());
            TextView moneyTv = (TextView) holder.getView(R.id.coupon_money);
            TextView discountFlagTv = (TextView) holder.getView(R.id.coupon_dicount_flag);
            TextView currencyFlagTv = (TextView) holder.getView(R.id.coupon_currency);
            // Both flags are hidden first because recycled row views keep the previous row's
            // visibility. Type 1 then shows the discount flag, and every other type shows the
            // currency symbol.
            discountFlagTv.setVisibility(View.GONE);
            currencyFlagTv.setVisibility(View.GONE);
            currencyFlagTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
            //折扣券
            if (bean.getType() == 1) {
                moneyTv.setText(String.valueOf(bean.getDiscount()));
                setCouponSize(bean.getDiscount() + "", moneyTv);
                discountFlagTv.setVisibility(View.VISIBLE);
            } else {//满减券
                String redStr = MathExtendUtil.isHashDeimalPoint(bean.getMoney() + "");
                moneyTv.setText(redStr);
                currencyFlagTv.setVisibility(View.VISIBLE);
                setCouponSize(redStr, moneyTv);
            }
        }

        /**
         * Picks one of the four precomputed sizes by string length: up to 3 characters uses
         * dp_32_sp, 4 uses dp_26_sp, 5–6 uses dp_20_sp, and longer uses dp_15_sp. For example,
         * "8.5" gets the largest size and "1000.5" gets dp_20_sp. A blank string leaves the size
         * unchanged.
         */
        private void setCouponSize(String tv, TextView mCouponTv) {
            if (StringUtils.isNullWithTrim(tv))
                return;

            if (tv.length() <= 3) {//金额小于等于3位数字时
                mCouponTv.setTextSize(dp_32_sp);
            } else if (tv.length() > 3 && tv.length() <= 4) {
                mCouponTv.setTextSize(dp_26_sp);
            } else if (tv.length() > 4 && tv.length() <= 6) {
                mCouponTv.setTextSize(dp_20_sp);
            } else {
                mCouponTv.setTextSize(dp_15_sp);
            }
        }
    }

    /**
     * One instance per bound row, holding that row's coupon.
     */
    private final class OnClickListenerImpl implements View.OnClickListener{
        private CouponPackageBean bean;

        public OnClickListenerImpl(CouponPackageBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // The dialog closes before either path runs, so the takeaway reply arrives after it
            // has been dismissed.
            dismiss();//关闭弹窗
            if (bean.getJumpType() == -2) {
                mCouponBean = bean;
                //先查询是否外卖商品
                TakeAwayRequestHelper.getOutProdFlag(CouponMessageDialog.this, bean.getPro_id()+"");
            } else CouponsUtils.itemJump(mContext, bean);
        }
    }

    /**
     * Runs once after the first layout, because it removes itself before measuring.
     */
    private final class OnGlobalLayoutListenerImpl implements ViewTreeObserver.OnGlobalLayoutListener{

        @Override
        public void onGlobalLayout() {
            ViewGroup.LayoutParams layoutParams = couponLv.getLayoutParams();

            // removeOnGlobalLayoutListener exists from API 16. Older versions only have
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                couponLv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                couponLv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            // With three or more rows, the height is three times the first row's height plus two
            // row gaps. For example, 3 × 200 + 2 × 30 = 660 px on a 1080 px screen. Lists with
            // fewer than three rows keep their layout height.
            if (couponLv.getAdapter().getCount() >= 3){
                int padding = (int) (BaseApplication.mScreenW * 30f / 1080);
                int height = couponLv.getChildAt(0).getHeight();
                height *= 3;
                layoutParams.height = height + padding*2;
                couponLv.setLayoutParams(layoutParams);
            }
        }
    }
}
