/*
 * Shows a shop's coupons in a dialog and lets the user request every coupon still marked available
 * with one tap. The constructor keeps the shop and coupon beans and precomputes text sizes.
 * onCreate fills the header, binds the inner adapter to the list, and fixes the list at three
 * rows' height once the first layout pass has run. Tapping the receive card gathers the ids of
 * coupons whose is_get is 0, shows a progress dialog and sends them through CouponRequestHelper
 * with handler. handler cancels the progress dialog and either opens the shop's takeaway screen or
 * passes the reply to Util.parseJsonMsg; when nothing is available, the takeaway screen opens at
 * once.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.NearbyShopBean;
import com.melritra.zailuliang.data.coupon.ShopCouponBean;
import com.melritra.zailuliang.data.coupon.ShopCouponListBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;

import java.util.ArrayList;
import java.util.List;

public class CouponShopDialog extends Dialog implements View.OnClickListener{

    BitmapManager mManager = BitmapManager.get();
    /**
     * 13 dp in pixels; converted to sp, it becomes the smallest amount text size that
     * setCouponSize uses.
     */
    private final int mPx;
    /**
     * 10 dp in pixels, passed as the last four values when the header gradient background is
     * built.
     */
    private final int mPx_10;
    private Context mContext;
    private ShopCouponBean mCouponBean;
    private NearbyShopBean nearbyShopBean;
    /**
     * Working list shared by the adapter and the receive tap, so both see the same entries; it is
     * filled from mCouponBean.clist in onCreate.
     */
    private List<ShopCouponListBean> beans;
    private CircleImageView headIv;
    private TextView shopTv;
    private TextView couponNumTv;
    private IListView couponLv;
    private ImageView closeIv;
    private LinearLayout backLl;
    private LinearLayout parentLayout;

    /**
     * Both beans must be non-null, because onCreate reads them without checks. The four text sizes
     * go from dp to px to sp here, because setTextSize(float) reads its argument as sp.
     */
    public CouponShopDialog(Context context, ShopCouponBean couponBean, NearbyShopBean nearbyShopBean) {
        super(context,R.style.red_dialog);
        this.mContext = context;
        this.mCouponBean = couponBean;
        this.nearbyShopBean = nearbyShopBean;
        beans = new ArrayList<ShopCouponListBean>();
        mPx = DensityUtils.dip2px(mContext, 13);
        mPx_10 = DensityUtils.dip2px(mContext, 10);
        dp_32_sp = DensityUtils.px2sp(context, DensityUtils.dip2px(context, 30));
        dp_26_sp = DensityUtils.px2sp(context, DensityUtils.dip2px(context, 26));
        dp_20_sp = DensityUtils.px2sp(context, DensityUtils.dip2px(context, 20));
        dp_15_sp = DensityUtils.px2sp(context, mPx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_coupon_shop_layout);
        Window dialogWindow = getWindow();
        // With zero decor padding and a MATCH_PARENT window, the dialog content can span the
        // screen, so the width given to parentLayout below sets the visible card width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        parentLayout = (LinearLayout)findViewById(R.id.parent_layout);//父布局
        backLl = (LinearLayout)findViewById(R.id.back_ll);
        headIv = (CircleImageView) findViewById(R.id.shop_img);
        shopTv = (TextView)findViewById(R.id.shop_tv);
        couponNumTv = (TextView)findViewById(R.id.coupon_num_tv);
        couponLv = (IListView)findViewById(R.id.coupon_lv);
        closeIv = (ImageView)findViewById(R.id.close_iv);
        CardView receiveCv = (CardView)findViewById(R.id.receive_cv);

        couponNumTv.setText(mCouponBean.cNum+"张优惠券");
        shopTv.setText(nearbyShopBean.shopname);
        //dialog_width = 9/10
        int kwidth = DensityUtils.getScreenW(mContext)/10*9;
        ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
        layoutParams.width = kwidth;
        closeIv.setOnClickListener(this);
        receiveCv.setOnClickListener(this);
        //------------------init设置------------------
        int s = Color.parseColor("#ff4153") ;
        int s1 = Color.parseColor("#c40b0b");
        // Header gradient is built from the two colors above, with mPx_10 passed for each of the
        // last four values.
        GradientDrawable backLlDrawable = GradientDrawableUtils.getJBRectangleShapDrawable(s,s1, 315, 0, 0, 0, 0, mPx_10, mPx_10, mPx_10, mPx_10);
        backLl.setBackground(backLlDrawable);

        // The adapter keeps this same list object, so the beans must be copied in before the
        // adapter is created.
        beans.addAll(mCouponBean.clist);
        mManager.display(headIv, nearbyShopBean.logo);
        final CouponMessageAdapter nrvAdapter = new CouponMessageAdapter(mContext, beans);
        couponLv.setAdapter(nrvAdapter);
        //计算高度
        ViewTreeObserver vto = couponLv.getViewTreeObserver();
        // Row height is only known after layout, so the list is sized in the first global layout
        // callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = couponLv.getLayoutParams();
                // removeOnGlobalLayoutListener exists from API 16, and older devices need the
                // deprecated name. Removing the listener makes the sizing run once, even though
                // the height change below triggers another layout.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    couponLv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    couponLv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Gap scaled against a 1080 px reference width: 30 px on a 1080 px screen, 20 px
                // on a 720 px screen.
                int dp_10_2 = BaseApplication.mScreenW*30/1080;
                // Three rows plus two gaps. With a 200 px first row on a 1080 px screen, this is
                // 200*3 + 30*2 = 660 px. getCount reports at least three rows, so the space is
                // filled even with fewer coupons.
                layoutParams.height = couponLv.getChildAt(0).getHeight()*3 + dp_10_2*2;
                // Giving the same value as maximum and minimum pins IListView to exactly this
                // height.
                couponLv.setMaxHeight(layoutParams.height);
                couponLv.setMinimumHeight(layoutParams.height);
            }
        });
    }

    /**
     * Adapter over the dialog's shared beans list that pads the display to at least three rows.
     */
    class CouponMessageAdapter extends BaseAdapter {
        protected LayoutInflater mInflater;
        protected List<ShopCouponListBean> datas;
        private Context mCxt;

        public CouponMessageAdapter(Context cxt, List<ShopCouponListBean> datas) {
            super();
            this.mCxt = cxt;
            this.datas = datas;
            this.mInflater = LayoutInflater.from(this.mCxt);
        }

        @Override
        public int getCount() {
            if (null == datas) {
                return 3;
            } else if (datas.size() < 3) {
                return 3;
            }
            return datas.size();
        }

        @Override
        public ShopCouponListBean getItem(int pos) {
            ShopCouponListBean bean = null;
            try {
                bean = datas.get(pos);
            } catch (Exception e) {
            }
            return bean;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated, and its ViewHolder stored as the tag, only when no recycled view
            // is passed in; otherwise the holder is read back from the tag.
            if (view == null) {
                view = mInflater.inflate(R.layout.coupon_shop_item_layout, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Padding rows are made INVISIBLE rather than GONE, so they still take space and keep
            // the list three rows tall.
            if (null == getItem(pos)) {
                holder.mParentLayout.setVisibility(View.INVISIBLE);
            } else {
                final ShopCouponListBean bean = getItem(pos);
                holder.mParentLayout.setVisibility(View.VISIBLE);
                holder.couponName.setText(bean.couponName);//优惠券名字
                holder.couponEndtime.setText(bean.fromTime);//类型，时间
                holder.couponDesc.setText(bean.couponName);//描述

                // Type 1 shows the discount with the discount flag; any other type shows the money
                // text with the currency symbol. Each branch hides the other flag, so a recycled
                // row never shows both.
                if(bean.type == 1){
                    holder.couponMoney.setText(String.valueOf(bean.discount));
                    setCouponSize(""+bean.discount,holder.couponMoney);
                    holder.mCouponDiscountFlag.setVisibility(View.VISIBLE);
                    holder.mCouponCurrencyFlag.setVisibility(View.GONE);
                }else{
                    String moneyStr = MathExtendUtil.isHashDeimalPoint(bean.money);
                    holder.couponMoney.setText(moneyStr);
                    holder.mCouponCurrencyFlag.setVisibility(View.VISIBLE);
                    holder.mCouponDiscountFlag.setVisibility(View.GONE);
                    setCouponSize(moneyStr,holder.couponMoney);
                }

                //判断券包：
                // 若markid不为空，并且数量大于0则显示券包
                if (!StringUtils.isNullWithTrim(bean.markid)&&bean.num>0) {
                    //显示券包
                    holder.couponPack.setVisibility(View.VISIBLE);
                    holder.couponPack.setText("内含"+bean.num+"张券");
                }else{
                    holder.couponPack.setVisibility(View.GONE);
                }

                //描述
                holder.couponDesc.setText(bean.couponName);

                //显示时间
                StringBuilder timeStr = new StringBuilder();
                timeStr.append("有效期:");//有效期
                if(!StringUtils.isNullWithTrim(bean.fromTime))
                    timeStr.append(bean.fromTime.replace("-", "."));
                if(!StringUtils.isNullWithTrim(bean.toTime)){
                    timeStr.append("至");
                    timeStr.append(bean.toTime.replace("-", "."));
                }
                holder.couponEndtime.setText(timeStr.toString());
                //显示条件
                holder.couponDesc.setText(bean.description);
            }
            return view;
        }

        /**
         * Caches each row's subviews so recycled rows skip the findViewById lookups.
         */
        private class ViewHolder {
            private final TextView mCouponCurrencyFlag;
            private final TextView mCouponDiscountFlag;
            private TextView couponEndtime,couponDesc,couponMoney,couponName,couponPack;
            private LinearLayout mParentLayout;

            public ViewHolder(View v) {
                mParentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);//父布局
                couponName = (TextView) v.findViewById(R.id.coupon_name);//名字
                couponEndtime = (TextView) v.findViewById(R.id.coupon_endtime);//有效期
                couponDesc = (TextView) v.findViewById(R.id.coupon_desc);//描述
                couponPack = (TextView) v.findViewById(R.id.coupon_pack);
                couponMoney = (TextView) v.findViewById(R.id.coupon_money);
                TextView couponCurrency = (TextView) v.findViewById(R.id.coupon_currency);//符号
                couponCurrency.setText(MoneysymbolUtils.getCurMoneysybolLabel());
                mCouponDiscountFlag = (TextView) v.findViewById(R.id.coupon_dicount_flag);
                // Looks up the same coupon_currency view as couponCurrency above; getView toggles
                // its visibility by coupon type.
                mCouponCurrencyFlag =  (TextView) v.findViewById(R.id.coupon_currency);
                // Both flags start hidden, and getView shows exactly one of them on each data row.
                mCouponDiscountFlag.setVisibility(View.GONE);//折扣
                mCouponCurrencyFlag.setVisibility(View.GONE);//货币类型
                mCouponCurrencyFlag.setText(MoneysymbolUtils.getCurMoneysybolLabel());
            }
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.receive_cv:
                //领取优惠券
                StringBuilder cidStr = new StringBuilder();
                // An empty list returns without any action and leaves the dialog open.
                if(beans == null || beans.isEmpty()) return;
                String markId = null;
                // Joins the ids of coupons with is_get 0 using commas: ids 5, 6, 7 with is_get 0,
                // 1, 0 give "5,7". markId takes the markid of a matching coupon while it is still
                // blank, so the first non-blank one sticks.
                for (int i=0;i<beans.size();i++){
                    //is_get 0:可领取
                    if(beans.get(i).is_get == 0){
                        // The comma is added only once cidStr already holds an id, so the text
                        // never starts with one.
                        if(!StringUtils.isNullWithTrim(cidStr.toString())) cidStr.append(",");
                        cidStr.append(beans.get(i).id);
                        if(StringUtils.isNullWithTrim(markId))
                            markId = beans.get(i).markid;
                    }
                }
                if(!StringUtils.isNullWithTrim(cidStr.toString())){
                    //领取
                    showProgressDialog();
                    // Sends the user id from BaseApplication, the joined ids, markId and the shop
                    // id; the reply comes back through handler.
                    CouponRequestHelper.gantCouponList(mContext, BaseApplication.getInstance().getUserId_2(), cidStr.toString(), markId, nearbyShopBean.id,handler);
                }else{
                    //直接跳转
                    IntentUtils.showTakeawayActivity(mContext, nearbyShopBean.id, nearbyShopBean.prodCount, null);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the dialog.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is cancelled first, whatever the message is.
            cancelProgressDialog();
            switch (msg.what) {
                case 1:
                    NetStatus s = (NetStatus) msg.obj;
                    // On a what 1 reply with info "500", the takeaway screen opens and the dialog
                    // closes. Any other info leaves the dialog open and passes the JSON, with the
                    // no-network tip, to Util.parseJsonMsg.
                    if("500".equals(s.info)){
                        IntentUtils.showTakeawayActivity(mContext, nearbyShopBean.id, nearbyShopBean.prodCount, null);
                        dismiss();
                    }else{
                        Util.parseJsonMsg(mContext, TipStringUtils.noNetworkCheckNetwork(), s.json);
                    }
                    break;
                case 2:
                    // A what 2 reply always goes to Util.parseJsonMsg and leaves the dialog open.
                    s = (NetStatus) msg.obj;
                    Util.parseJsonMsg(mContext, TipStringUtils.noNetworkCheckNetwork(), s.json);
                    break;
            }
        }
    };

    //对话框：
    private ProgressCustomDialog mLoadingDialog;

    public void showProgressDialog(String content) {
        String msg = content;
        // A null or empty content falls back to the default loading text resource.
        if (StringUtils.isEmpty(content)) {
            msg = mContext.getResources().getString(
                    R.string.loading_dialog_default_tips);
        }
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(
                mContext, msg, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void cancelProgressDialog() {
        // Only a dialog that is still showing is cancelled and released; otherwise the reference
        // is kept as it is.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    //设置字体大小：
    private int dp_32_sp,dp_26_sp,dp_20_sp,dp_15_sp;
    /**
     * Picks a size from the amount's character count: up to 3 gives dp_32_sp, 4 gives dp_26_sp, 5
     * or 6 gives dp_20_sp, and longer gives dp_15_sp. "12.5" has length 4, so it gets dp_26_sp.
     * Blank text leaves the size unchanged.
     */
    private void setCouponSize(String str,TextView textView) {
        if(StringUtils.isNullWithTrim(str))return;
        if(str.length() <= 3) {
            textView.setTextSize(dp_32_sp);
        }else if(str.length() > 3 && str.length() <= 4) {
            textView.setTextSize(dp_26_sp);
        }else if(str.length() > 4 && str.length() <= 6) {
            textView.setTextSize(dp_20_sp);
        }else {
            textView.setTextSize(dp_15_sp);
        }
    }

}
