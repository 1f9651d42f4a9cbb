/*
 * Binds group-buy products, each with a shop header, into RecyclerBaseAdapter rows. For each row
 * it picks the action button's look and text, and a numeric btnstatus, from the current time and
 * stock. setBtn chooses among four states: ended, sold out, not started and in progress. For every
 * state except ended, it calls countTimer to count down to the next boundary, which is the start
 * time or the end time. When that countdown hits zero, the callback calls setBtn again, so the
 * button moves on without a rebind. Timers are kept per button TextView in timerMap.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.counttimer.LimmittimeCountTimer;

import java.util.HashMap;
import java.util.List;

/**
 * 拼团模板 店铺头的adapter
 */
public class SpellGroupListAdapter extends RecyclerBaseAdapter<EbActivityProdListBean> {

    /**
     * Holds the background most recently built in setBtn; each gray or green state builds a new
     * drawable.
     */
    private GradientDrawable rectangBgDrawable;
    private int mD9;
    private int mRadio;

    /**
     * convert hands the field's current value to setOnClickListener, so a listener set after rows
     * are bound only reaches them on their next bind.
     */
    private View.OnClickListener mActivityGroupBtnListen;

    private View.OnClickListener mOnActivityGroupItemClickListener;

    private BitmapManager mManager = BitmapManager.get();

    /**
     * One timer per button TextView. Recycled rows reuse the view, so the previous timer is
     * cancelled before a new one is stored.
     */
    private HashMap<View,LimmittimeCountTimer> timerMap = new HashMap<>();

    private Handler mHandler = new Handler();

    /**
     * Bell icon shown beside the text only in the "remind me" state.
     */
    private final Drawable mDrawable;

    /**
     * Pixel size of the bell's square bounds, converted from 16dp.
     */
    private final int mDp_14;

    public void setmActivityGroupBtnListen(View.OnClickListener mActivityGroupBtnListen) {
        this.mActivityGroupBtnListen = mActivityGroupBtnListen;
    }

    public void setmOnActivityGroupItemClickListener(View.OnClickListener mOnActivityGroupItemClickListener) {
        this.mOnActivityGroupItemClickListener = mOnActivityGroupItemClickListener;
    }

    public SpellGroupListAdapter(Context context, List<EbActivityProdListBean> enlist) {
        super(context, enlist, R.layout.ebussiness_template_spellgroup_shop_item);
        mD9 = context.getResources().getColor(R.color.gray_d9);
        mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        //提醒鈴鐺
        mDrawable = context.getResources().getDrawable(R.drawable.eb_activity_remind);
        mDp_14 = DensityUtils.dip2px(context, 16);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the bell
        // would have zero size.
        mDrawable.setBounds(0, 0, mDp_14, mDp_14);// 需要设置一下宽高才能显示
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, final EbActivityProdListBean datas) {
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        TextView numTv = (TextView) holder.getView(R.id.num_tv);
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        TextView originalPriceTv = (TextView) holder.getView(R.id.original_price_tv);
        ImageView imgIv = (ImageView) holder.getView(R.id.img_iv);
        TextView btnTv = (TextView) holder.getView(R.id.btn_tv);
        RelativeLayout btnRl = (RelativeLayout) holder.getView(R.id.btn_rl);

        ImageView shopIconIv = (ImageView) holder.getView(R.id.spellgroup_shop_icon);
        TextView shopTv = (TextView) holder.getView(R.id.spellgroup_shop_name);
        TextView labelTv = (TextView) holder.getView(R.id.spellgroup_type_label);
        View rootLl = holder.getView(R.id.root_layout);

        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        originalPriceTv.getPaint().setAntiAlias(true);// 抗锯齿

        btnRl.setOnClickListener(mActivityGroupBtnListen);

        numTv.setText(datas.totalMember + "人已成团");
        int color = Color.parseColor("#FF5660");
        int color1 = Color.parseColor("#FEEAEB");
        // The resource is set again on every bind so the cast below gets a fresh background. The
        // cast needs shop_send_flag_shape to inflate as a GradientDrawable.
        labelTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
        GradientDrawable gradientDrawable = (GradientDrawable) labelTv.getBackground();//获取TextView背景色
        // 改变背景色
        gradientDrawable.setColor(color1);
        labelTv.setTextColor(color);
        labelTv.setText(getGroupTypeLabel(datas.group_type));


        priceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, datas.price, 18.0F, 13.0F, 13.0F));
        originalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(NumberDisplyFormat.showPrice(datas.oldPrice)));
        titleTv.setText(datas.name);
        BitmapManager.get().display(imgIv, datas.picture);

        // Runs after the text fields are filled. It decides the button's appearance and writes
        // datas.btnstatus.
        setBtn(datas, btnRl, btnTv);

        shopTv.setText(datas.shopname);
        BitmapManager.get().display(shopIconIv,datas.logos);


        // The product is stored under the R.id.selected_item key on both views, so click listeners
        // can retrieve it.
        btnRl.setTag(R.id.selected_item, datas);
        rootLl.setTag(R.id.selected_item, datas);

    }

    /**
     * 设置按钮的状态
     */
    private void setBtn(final EbActivityProdListBean datas, RelativeLayout btnRl, final TextView btnTv) {

        // Order matters: ended is checked first, so a product past endtime shows ended even when
        // onhand is 0. Sold out comes next, then not started, and everything else is in progress.
        // Times are in seconds.
        if (System.currentTimeMillis() > datas.endtime * 1000L) { //活动已結束
            btnRl.setBackgroundDrawable(rectangBgDrawable = GradientDrawableUtils.
                    getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio));
            btnTv.setCompoundDrawables(null, null, null, null);
            btnTv.setText(mContext.getString(R.string.spell_group_over));
            // btnstatus records the chosen state in the bean: 0 ended, 1 sold out, 2 remind
            // available, 3 reminder set, 4 in progress.
            datas.btnstatus = 0;
            // The ended state starts no new countdown, so any running timer for this button is
            // cancelled and dropped.
            LimmittimeCountTimer oldTimer = timerMap.remove(btnTv);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
        } else if (datas.onhand <= 0) { // 已售完
            btnRl.setBackgroundDrawable(rectangBgDrawable = GradientDrawableUtils.
                    getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio));
            btnTv.setText("售罄");
            btnTv.setCompoundDrawables(null, null, null, null);
            // Sold out still starts a countdown, so reaching the next boundary runs setBtn again.
            // For example, at endtime it switches to the ended state.
            countTimer(datas, btnTv, btnRl);
            datas.btnstatus = 1;
        } else if (System.currentTimeMillis() < datas.starttime * 1000L){ //活动开始之前
            // Any isalert other than 1 falls to the green remind button with the bell icon.
            if(datas.isalert == 1){ //设置了提醒
                btnRl.setBackgroundDrawable(rectangBgDrawable = GradientDrawableUtils.
                        getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio));
                btnTv.setCompoundDrawables(null, null, null, null);
                btnTv.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                datas.btnstatus = 3;
            }else {
                btnRl.setBackgroundDrawable(rectangBgDrawable = GradientDrawableUtils.
                        getRectangleShapDrawable(Color.parseColor("#32B16C"),
                                                0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio));
                btnTv.setCompoundDrawables(mDrawable, null, null, null);
                btnTv.setText(mContext.getString(R.string.spell_group_reminder));
                datas.btnstatus = 2;
            }
            // Both pre-start variants count down to starttime. At zero, setBtn re-checks and picks
            // sold out or in progress.
            countTimer(datas, btnTv, btnRl);
        } else { //活动开始时间，结束之间
            // Counts down to endtime. At zero, setBtn re-checks and the ended branch takes over.
            countTimer(datas, btnTv, btnRl);
            // In this state ThemeColorUtils sets the background, and rectangBgDrawable keeps its
            // previous value.
            ThemeColorUtils.setBtnBgColor(btnRl);
            btnTv.setCompoundDrawables(null, null, null, null);
            btnTv.setText(mContext.getString(R.string.spell_group_ing));
            datas.btnstatus = 4;
        }
    }


    /**
     * The target is starttime while the product has not started, otherwise endtime, and the
     * remaining milliseconds are the target minus now. For example, starttime 100 s with the clock
     * at 40,000 ms gives 60,000 ms. setBtn only calls this before endtime, so the result is not
     * negative.
     */
    private void countTimer(final EbActivityProdListBean datas, final TextView btnTv, final RelativeLayout btnRl) {
        final String key = datas.id;
        long startTime;
        long countTime;
        if (System.currentTimeMillis() < datas.starttime * 1000L) {
            //没开始
            startTime = datas.starttime * 1000L;
            countTime = startTime - System.currentTimeMillis();
        }else {
            startTime = datas.endtime * 1000L;
            countTime = startTime - System.currentTimeMillis();
        }

        // get leaves the old entry in the map, and the put below replaces it with the new timer.
        LimmittimeCountTimer oldTimer = timerMap.get(btnTv);
        if(oldTimer != null){
            oldTimer.cancel();
        }
        LimmittimeCountTimer timer = new LimmittimeCountTimer(countTime, 100l);
        timer.start();
        timerMap.put(btnTv, timer);
        timer.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second, String id) {
                if (id.equals(key)) {
                    // When all parts read "0", setBtn re-evaluates against the clock. It moves the
                    // button to its next state and may start the next countdown.
                    if("0".equals(hour)&&"0".equals(minute)&&"0".equals(second)){
                        setBtn(datas, btnRl, btnTv);
                    }
                }
            }
        }, key);

    }

    /**
     * Maps group_type to a label. The values 2 to 5 have their own labels; any other value, such
     * as 0 or 1, keeps the default "普通团".
     */
    private String getGroupTypeLabel(int group_type) {
        String grouptypeLabel = "普通团";
        switch (group_type) {
            case 5:
                grouptypeLabel = "阶梯团";
                break;
            case 4:
                grouptypeLabel = "团长返佣团";
                break;
            case 3:
                grouptypeLabel = "团长免单";
                break;
            case 2:
                grouptypeLabel = "随机免单团";
                break;
        }
        return grouptypeLabel;
    }

}
