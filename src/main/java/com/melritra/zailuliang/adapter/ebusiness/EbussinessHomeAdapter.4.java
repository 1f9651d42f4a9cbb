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
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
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

public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private int mD9;
    private int mRadio;
    private View.OnClickListener mActivityGroupBtnListen;
    private View.OnClickListener mOnActivityGroupItemClickListener;
    private Drawable mDrawable;
    private GradientDrawable rectangBgDrawable;
    //视图集合容器
    private HashMap<View, LimmittimeCountTimer> timerMap = new HashMap<View, LimmittimeCountTimer>();

    /**
     * Non-static so the holder can reach the adapter's context, colours, listeners and timerMap.
     */
    public class SpellGroupShopProListItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView numTv;
        TextView priceTv;
        TextView originalPriceTv;
        ImageView imgIv;
        TextView btnTv;
        RelativeLayout btnRl;
        ImageView shopImgIv;
        TextView shopNameTv;
        TextView groupTypeLabelTv;

        public SpellGroupShopProListItemViewHolder(Context context, View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            numTv = (TextView) itemView.findViewById(R.id.num_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopImgIv = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeLabelTv = (TextView) itemView.findViewById(R.id.spellgroup_type_label);
            // The listeners are read when the holder is built, so mActivityGroupBtnListen and
            // mOnActivityGroupItemClickListener must be set before any holder is created.
            btnRl.setOnClickListener(mActivityGroupBtnListen);
            itemView.setOnClickListener(mOnActivityGroupItemClickListener);
        }

        public void refreshData(EbActivityProdListBean data) {
            // With null data nothing is rebound, and the views keep what the previous item showed.
            if (data != null) {
                numTv.setText("已团" + data.totalMember + "件");
                groupTypeLabelTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // The cast holds only while shop_send_flag_shape inflates to a GradientDrawable.
                // Any other shape type throws ClassCastException here.
                GradientDrawable typeLabelDrawable = (GradientDrawable) groupTypeLabelTv.getBackground();
                typeLabelDrawable.setColor(Color.parseColor("#FEEAEB"));
                groupTypeLabelTv.setTextColor(Color.parseColor("#FF5660"));
                groupTypeLabelTv.setText(getGroupTypeLabel(data.group_type));
                priceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, data.price, 18, 13, 13));
                String priceString = MoneysymbolUtils.getComponMoneysybolValue(NumberDisplyFormat.showPrice(data.oldPrice));
                originalPriceTv.setText("原价:" + priceString);
                titleTv.setText(data.name);
                BitmapManager.get().display(imgIv, data.picture);
                setBtn(data, btnRl, btnTv);
                shopNameTv.setText(data.shopname);
                BitmapManager.get().display(shopImgIv, data.logos);
                // The bean is tagged on both the button and the row so each click listener can get
                // the bound item.
                btnRl.setTag(R.id.selected_item, data);
                itemView.setTag(R.id.selected_item, data);
            }
        }

        private void setBtn(final EbActivityProdListBean data, RelativeLayout btn, TextView btnName) {
            // The branch order decides precedence. Ended beats sold out, and sold out beats not
            // started, so a sold-out item still shows sold out before its start time.
            if (System.currentTimeMillis() > (data.endtime * 1000L)) {
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn.setBackgroundDrawable(rectangBgDrawable);
                btnName.setCompoundDrawables(null, null, null, null);
                btnName.setText(mContext.getString(R.string.spell_group_over));
                // btnstatus records the branch taken: 0 ended, 1 sold out, 2 reminder offered, 3
                // reminder set, 4 ongoing. The bean is tagged onto btnRl, so a click handler can
                // read it.
                data.btnstatus = 0;//按钮状态
            } else if (data.onhand <= 0) {
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn.setBackgroundDrawable(rectangBgDrawable);
                btnName.setText("售罄");
                btnName.setCompoundDrawables(null, null, null, null);
                // The sold-out state still counts down, so the button switches to ended once
                // endtime passes.
                countTimer(data, btnName, btn);
                data.btnstatus = 1;//按钮状态
            } else if (System.currentTimeMillis() < (data.starttime * 1000L)) {
                if (data.isalert == 1) {
                    rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btn.setBackgroundDrawable(rectangBgDrawable);
                    btnName.setCompoundDrawables(null, null, null, null);
                    btnName.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                    data.btnstatus = 3;
                } else {
                    rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btn.setBackgroundDrawable(rectangBgDrawable);
                    // Only the reminder state carries the left icon. Every other branch clears it,
                    // because a recycled view may still hold it.
                    btnName.setCompoundDrawables(mDrawable, null, null, null);
                    btnName.setText(mContext.getString(R.string.spell_group_reminder));
                    data.btnstatus = 2;
                }
                countTimer(data, btnName, btn);
            } else {
                countTimer(data, btnName, btn);
                ThemeColorUtils.setBtnBgColor(btn);
                btnName.setCompoundDrawables(null, null, null, null);
                btnName.setText(mContext.getString(R.string.spell_group_ing));
                data.btnstatus = 4;
            }
        }

        private void countTimer(EbActivityProdListBean datas, final TextView tv, final RelativeLayout btnrl) {
            final EbActivityProdListBean datas2 = datas;
            final TextView tv2 = tv;
            final RelativeLayout btnrl2 = btnrl;
            final String key = datas.id;
            // The server times are in seconds, and 1000L keeps the multiplication in long
            // arithmetic. Before the start the countdown runs to starttime, otherwise to endtime.
            // For example, a start 90 s ahead gives 90,000 ms.
            long time = System.currentTimeMillis() < (datas2.starttime * 1000L) ? (datas2.starttime * 1000L) - System.currentTimeMillis() : (datas2.endtime * 1000L) - System.currentTimeMillis();
            // The timers are keyed by the button's TextView, which a recycled holder keeps.
            // Cancelling the old one first stops a previous item's countdown from firing setBtn on
            // views now showing another item.
            LimmittimeCountTimer counttimer = timerMap.get(tv2);
            if(null != counttimer){
                counttimer.cancel();
            }
            // Ticks every 100 ms, so the zero check in the callback sees the final second
            // promptly.
            LimmittimeCountTimer counttimer2 = new LimmittimeCountTimer(time,100);
            counttimer2.start();
            timerMap.put(tv2,counttimer2);
            counttimer2.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
                public void hourMinuteSecond(String hour, String minute, String second, String id) {
                    // Only the zero tick for this item's id re-runs setBtn. That moves a
                    // not-started item to ongoing, with a new timer to endtime, and an ongoing
                    // item to ended. The ended branch starts no timer, so the chain stops there.
                    if (id.equals(key) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(datas2, btnrl2, tv2);
                    }

                }


            }, key);
        }

        /**
         * Type 1 and any unlisted value fall back to "普通团".
         */
        private String getGroupTypeLabel(int type) {
            String typeLabel = "普通团";
            switch (type) {
                case 2:
                    typeLabel = "随机免单团";
                    break;
                case 3:
                    typeLabel = "团长免单";
                    break;
                case 4:
                    typeLabel = "团长返佣团";
                    break;
                case 5:
                    typeLabel = "阶梯团";
                    break;
            }
            return typeLabel;
        }


    }

    public class PainBuyShopProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv;
        TextView priceTv;
        TextView originalPriceTv;
        TextView btnTv;
        TextView scheduleTv;//百分比进度
        TextView finishTv;//商品抢完提示
        RelativeLayout btnRl;
        View root;
        ImageView imgIv;
        TextView lastNumTv;
        LinearLayout buyingLl;
        MagicProgressBar progressBar;

        public PainBuyShopProListItemViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            root = view.findViewById(R.id.root_ll);
            progressBar = (MagicProgressBar) view.findViewById(R.id.progressbar);
            lastNumTv = (TextView) view.findViewById(R.id.last_num_tv);
            buyingLl = (LinearLayout) view.findViewById(R.id.buying_ll);
            scheduleTv = (TextView) view.findViewById(R.id.schedule_tv);
            finishTv = (TextView) view.findViewById(R.id.finish_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) view.findViewById(R.id.img_iv);
            btnTv = (TextView) view.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) view.findViewById(R.id.btn_rl);
            root.setOnClickListener(mOnActivityGroupItemClickListener);
            btnRl.setOnClickListener(mActivityGroupBtnListen);
        }

        public void refreshData(EbActivityProdListBean data) {
            // Square image at 29% of screen width. For example, a 1080 px screen gives 313 px.
            int width = (int) (DensityUtils.getScreenW(mContext) * 0.29);
            ViewGroup.LayoutParams layoutParams = imgIv.getLayoutParams();
            layoutParams.height = width;
            layoutParams.width = width;
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has
            // to be turned back on afterwards.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            int total = data.onhand + data.sale_count;
            progressBar.setPercent((float) (data.sale_count * 1.0 / (data.onhand + data.sale_count)));
            BitmapManager.get().display(imgIv, data.picture);
            // i is the sold share in percent. For example, 30 sold with 70 on hand gives total
            // 100, progress 0.3 and i 30.0.
            double i = data.sale_count * 1.0 / total * 100;
            // Above 70% sold, the count line is hidden and only the finish text shows. "已抢完"
            // appears once sale_count reaches total, meaning onhand is 0 or less.
            if (i > 70) {
                buyingLl.setVisibility(View.GONE);
                finishTv.setVisibility(View.VISIBLE);
                if (data.sale_count >= total) {
                    finishTv.setText("商品已抢完");
                } else {
                    finishTv.setText("商品快抢完");
                }

            } else {
                buyingLl.setVisibility(View.VISIBLE);
                finishTv.setVisibility(View.GONE);
                lastNumTv.setText("已抢" + data.sale_count + "件");
                // Truncates the percentage to one decimal without rounding. For example, 33.333…
                // gives "33.3", 12.96 gives "12.9", and 30.0 gives "30".
                String str = i + "";
                int index = str.indexOf(".");
                if (index > 0 && str.length() >= index + 2) {
                    String pre = str.substring(0, index);
                    String last = str.substring(index + 1, index + 2);
                    if (Integer.parseInt(last) == 0) {
                        str = pre;
                    } else {
                        str = pre + "." + last;
                    }
                }
                scheduleTv.setText(str + "%");
            }
            setBtn(data,btnRl,btnTv);
            root.setTag(R.id.selected_item, data);
            btnRl.setTag(R.id.selected_item, data);
            priceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, data.price, 18, 13, 13));
            // Unlike the group row, the original price has no "原价:" prefix and goes through
            // MathExtendUtil.isHashDeimalPoint first.
            String priceString = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(data.oldPrice)));
            originalPriceTv.setText(priceString);
            titleTv.setText(data.name);

        }
        private void setBtn(final EbActivityProdListBean data, RelativeLayout btn, TextView btnName) {
            if (System.currentTimeMillis() > (data.endtime * 1000L)) {
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn.setBackgroundDrawable(rectangBgDrawable);
                btnName.setText(mContext.getString(R.string.spell_group_over));
                btnName.setCompoundDrawables(null, null, null, null);
                data.btnstatus = 0;//按钮状态
            } else if (data.onhand <= 0) {
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn.setBackgroundDrawable(rectangBgDrawable);
                btnName.setText("售罄");
                btnName.setCompoundDrawables(null, null, null, null);
                countTimer(data, btnName, btn);
                data.btnstatus = 1;//按钮状态
            } else if (System.currentTimeMillis() < (data.starttime * 1000L)) {
                if (data.isalert == 1) {
                    rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btn.setBackgroundDrawable(rectangBgDrawable);
                    btnName.setCompoundDrawables(null, null, null, null);
                    btnName.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                    data.btnstatus = 3;
                } else {
                    rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btn.setBackgroundDrawable(rectangBgDrawable);
                    btnName.setCompoundDrawables(mDrawable, null, null, null);
                    btnName.setText(mContext.getString(R.string.spell_group_reminder));
                    data.btnstatus = 2;
                }
                countTimer(data, btnName, btn);
            } else {

                countTimer(data, btnName, btn);
                ThemeColorUtils.setBtnBgColor(btn);
                // Same states as the group holder, but the ongoing label here is panic_buying_ing.
                btnName.setText(mContext.getString(R.string.panic_buying_ing));
                btnName.setCompoundDrawables(null, null, null, null);
                data.btnstatus = 4;
            }
        }

        private void countTimer(EbActivityProdListBean datas, final TextView tv, final RelativeLayout btnrl) {
            final EbActivityProdListBean datas2 = datas;
            final TextView tv2 = tv;
            final RelativeLayout btnrl2 = btnrl;
            final String key = datas.id;
            long time = System.currentTimeMillis() < (datas2.starttime * 1000L) ? (datas2.starttime * 1000L) - System.currentTimeMillis() : (datas2.endtime * 1000L) - System.currentTimeMillis();
            LimmittimeCountTimer counttimer = timerMap.get(tv2);
            if(null != counttimer){
                counttimer.cancel();
            }
            LimmittimeCountTimer counttimer2 = new LimmittimeCountTimer(time,100);
            counttimer2.start();
            timerMap.put(tv2,counttimer2);
            counttimer2.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
                public void hourMinuteSecond(String hour, String minute, String second, String id) {
                    if (id.equals(key) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(datas2, btnrl2, tv2);
                    }

                }


            }, key);
        }

        @Override
        public void onClick(View v) {
        }
    }

}
