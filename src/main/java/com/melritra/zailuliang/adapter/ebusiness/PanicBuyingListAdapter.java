/*
 * Binds flash-sale products into a list through RecyclerBaseAdapter, whose convert call fills one
 * row per bean. Each row shows an image, a title, prices, sales progress and an action button. The
 * private setBtn picks the button's state from the current time, the bean's start and end times,
 * and its stock. For rows not yet ended, countTimer starts a countdown to the start or end time,
 * and when the countdown reports zero it calls setBtn again, so the button moves to its next
 * state. timerMap ties each timer to a button TextView, so a rebound row cancels its old timer
 * first.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.counttimer.LimmittimeCountTimer;
import com.melritra.zailuliang.view.MagicProgressBar;

import java.util.HashMap;
import java.util.List;

/*
   抢购商品列表适配器
 依赖 RecyclerBaseAdapter
 */

public class PanicBuyingListAdapter extends RecyclerBaseAdapter<EbActivityProdListBean> {
    private GradientDrawable rectangBgDrawable;
    /**
     * Keyed by the button TextView rather than by the product, so one countdown runs per button
     * view; an entry is removed only when that button is shown as ended.
     */
    private HashMap<View, LimmittimeCountTimer> timerMap = new HashMap<View, LimmittimeCountTimer>();

    private int mD9;
    private int mRadio;
    private final Drawable mDrawable;
    private final int mDp_14;

    public PanicBuyingListAdapter(Context pcontext, List<EbActivityProdListBean> pdataSource) {
        super(pcontext, pdataSource, R.layout.panic_buying_list_item);
        mD9 = pcontext.getResources().getColor(R.color.gray_d9);
        mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        // The reminder icon gets bounds once, a square of mDp_14 (16dp in pixels), because
        // setCompoundDrawables draws a drawable using its bounds.
        mDrawable = pcontext.getResources().getDrawable(R.drawable.eb_activity_remind);

        mDp_14 = DensityUtils.dip2px(pcontext, 16);
        mDrawable.setBounds(0, 0, mDp_14, mDp_14);
    }

    private View.OnClickListener mOnItemClickListener;

    /**
     * This public setBtn only stores the button click listener; the private overload below sets
     * the button's state.
     */
    public void setBtn(View.OnClickListener onItemClickListener) {
        mBtn = onItemClickListener;
    }

    private View.OnClickListener mBtn;

    public void setOnItemClickListener(View.OnClickListener imClickListener) {
        mOnItemClickListener = imClickListener;
    }

    private BitmapManager mManager = BitmapManager.get();

    @Override
    protected void convert(RecyclerBaseHolder holder, final EbActivityProdListBean bean) {
        TextView title_tv = (TextView) holder.getView(R.id.title_tv);
        View root_ll = holder.getView(R.id.root_ll);
        MagicProgressBar progressbar = (MagicProgressBar) holder.getView(R.id.progressbar);


        TextView last_num_tv = (TextView) holder.getView(R.id.last_num_tv);
        LinearLayout buying_ll = (LinearLayout) holder.getView(R.id.buying_ll);
        TextView scheduleTv = (TextView) holder.getView(R.id.schedule_tv);
        TextView finish_tv = (TextView) holder.getView(R.id.finish_tv);
        TextView price_tv = (TextView) holder.getView(R.id.price_tv);
        TextView original_price_tv = (TextView) holder.getView(R.id.original_price_tv);
        ImageView imgIv = (ImageView) holder.getView(R.id.img_iv);
        TextView btn_tv = (TextView) holder.getView(R.id.btn_tv);
        RelativeLayout btn_rl = (RelativeLayout) holder.getView(R.id.btn_rl);

        // The image is forced square at 29% of the screen width: on a screen 1080 px wide,
        // (int)313.2 gives 313 px per side.
        int d = (int) (DensityUtils.getScreenW(mContext) * 0.29);
        ViewGroup.LayoutParams ivParam = imgIv.getLayoutParams();
        ivParam.height = d;
        ivParam.width = d;

        original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        original_price_tv.getPaint().setAntiAlias(true);//抗锯齿

        int total = bean.onhand + bean.sale_count;

        // The bar gets the share of stock sold, for example 0.3 when sale_count is 30 and onhand
        // is 70.
        progressbar.setPercent((float) (bean.sale_count * 1.0 / (bean.onhand + bean.sale_count)));

        mManager.display(imgIv, bean.picture);

        // The same ratio as a whole percent, truncated. If onhand and sale_count are both 0, the
        // division gives NaN, which casts to 0 and takes the buying branch.
        int p = (int) (bean.sale_count * 1.0 / total * 100);

        // Above 70% the counters give way to a status text: 80 sold of 100 reads nearly sold out,
        // and with onhand at 0, sale_count equals total and it reads sold out.
        if (p > 70) {
            buying_ll.setVisibility(View.GONE);
            finish_tv.setVisibility(View.VISIBLE);
            if (bean.sale_count >= total) { //商品抢完
                finish_tv.setText("商品已抢完");
            } else { //商品快抢完
                finish_tv.setText("商品快抢完");
            }
        } else {
            buying_ll.setVisibility(View.VISIBLE);
            finish_tv.setVisibility(View.GONE);
            //已抢件数
            last_num_tv.setText("已抢" + bean.sale_count + "件");
            //进度百分比
            scheduleTv.setText(p + "%");
        }

        setBtn(bean, btn_rl, btn_tv);

        // mPosition comes from the base adapter; tagging it on the row and on the button lets the
        // outside listeners tell which item was tapped.
        root_ll.setTag(mPosition);
        root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v);
                }
            }
        });

        btn_rl.setTag(mPosition);
        // The button TextView is stored under the button's own id, so the outside listener can
        // reach it from the clicked view.
        btn_rl.setTag(btn_rl.getId(), btn_tv);
        btn_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtn != null) {
                    mBtn.onClick(v);
                }
            }
        });
        CharSequence priceStr = PriceUtil.formatPriceSizeMoney(mContext, bean.price, 18, 13, 13);
        price_tv.setText(priceStr);
        String oldPrice = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(bean.oldPrice)));
        original_price_tv.setText(oldPrice);
        title_tv.setText(bean.name);
    }

    /**
     * Checks four states in this order: ended, when the end time has passed; sold out, when onhand
     * is at most 0; not started; and in progress. Bean times are in seconds and are multiplied by
     * 1000L before they are compared with System.currentTimeMillis. Every branch sets both the
     * text and the left icon, so a rebound button never keeps another state's icon.
     */
    private void setBtn(EbActivityProdListBean bean, RelativeLayout btn_rl, TextView btn_tv) {
        if (System.currentTimeMillis() > bean.endtime * 1000L) {//已结束
            rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
            btn_rl.setBackgroundDrawable(rectangBgDrawable);
            btn_tv.setText(mContext.getString(R.string.spell_group_over));
            btn_tv.setCompoundDrawables(null, null, null, null);
            // The ended state cancels and drops this button's timer instead of starting one, which
            // ends the chain of refreshes.
            LimmittimeCountTimer oldTimer = timerMap.remove(btn_tv);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
        } else {
            //非 结束状态
            if (bean.onhand <= 0) {//已售罄
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn_rl.setBackgroundDrawable(rectangBgDrawable);
                btn_tv.setText("售罄");
                btn_tv.setCompoundDrawables(null, null, null, null);
                // Sold-out rows still count down, so the button reaches the ended state once the
                // end time passes.
                countTimer(bean, btn_tv, btn_rl);
            } else {//未售罄
                // Before the start, an isalert of 1 shows the cancel-reminder text on gray; any
                // other value shows the reminder text with mDrawable on a green background.
                if (System.currentTimeMillis() < bean.starttime * 1000L) {
                    //未开始
                    if (bean.isalert == 1) {
                        //按钮文字  取消提醒
                        rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                        btn_rl.setBackgroundDrawable(rectangBgDrawable);
                        btn_tv.setCompoundDrawables(null, null, null, null);
                        btn_tv.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                    } else {
                        rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                        btn_rl.setBackgroundDrawable(rectangBgDrawable);
                        //按钮文字  提醒
                        btn_tv.setCompoundDrawables(mDrawable, null, null, null);
                        btn_tv.setText(mContext.getString(R.string.spell_group_reminder));
                    }
                    countTimer(bean, btn_tv, btn_rl);
                } else {
                    //已开始  按钮文字  抢购中
                    countTimer(bean, btn_tv, btn_rl);
                    ThemeColorUtils.setBtnBgColor(btn_rl);
                    btn_tv.setText(mContext.getString(R.string.panic_buying_ing));
                    btn_tv.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * The remaining time is in milliseconds: to the start time while it lies ahead, otherwise to
     * the end time. For example, a start 100 s away gives 100000. Any earlier timer for this
     * TextView is cancelled, and the new one replaces it in timerMap.
     */
    private void countTimer(final EbActivityProdListBean datas, final TextView tv, final RelativeLayout btn_rl) {
        final String key = datas.id;
        long time;
        if (System.currentTimeMillis() < datas.starttime * 1000L) {
            time = datas.starttime * 1000L - System.currentTimeMillis();
        } else {
            time = datas.endtime * 1000L - System.currentTimeMillis();
        }

        LimmittimeCountTimer timer = timerMap.get(tv);
        if (timer != null) {
            timer.cancel();
        }
        timer = new LimmittimeCountTimer(time, 100);
        timer.start();
        timerMap.put(tv, timer);
        // 倒计时结束时刷新按钮状态
        timer.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second, String id) {
                // Acts only when the reported id matches the product id given at registration, and
                // only once hour, minute and second all read "0".
                if (id.equals(key)) {
                    if (("0").equals(hour) && ("0").equals(minute) && ("0").equals(second)) {
                        setBtn(datas, btn_rl, tv);
                    }
                }
            }
        }, key);
    }


}
