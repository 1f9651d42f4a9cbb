/*
 * Shows the user's published errand orders in a RecyclerView, one row per order bean. Each order's
 * type, source, order status, sender status and external status become a set of route icons, a
 * status label and up to two action buttons. onBindViewHolder does all the per-row work and, for
 * an unpaid order, starts a countdown that rewrites the status label as it ticks. Countdowns are
 * kept in timerMap keyed by the row's status TextView, so a recycled row cancels the countdown of
 * the order it showed before; cancelAllTimers stops all of them. Clicks on the row and on both
 * buttons go through onClick to one listener with the row position, and a finished countdown is
 * reported to a separate listener.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderListBean;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.counttimer.ShareFreeCountTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 发布的跑腿信息适配器
 */

public class RunErrandsNewReleaseAdapter extends RecyclerView.Adapter<RunErrandsNewReleaseAdapter.ReleaseHolder> implements View.OnClickListener {
    /**
     * Replaced by the parent's context in onCreateViewHolder; resources and strings are read from
     * whichever context was set last.
     */
    private Context mContext;//上下文
    /**
     * Kept by reference, so the owner's changes to this list show up after a notify call; a null
     * list counts as empty in getItemCount.
     */
    private List<RunErrandsOrderListBean> mRunnerOrderBeanList;//当前发布的跑腿列表
    private int cancelBtnColor;//取消按钮的颜色
    /**
     * Read once from SkinUtils at construction, so a later theme change does not reach this
     * adapter.
     */
    private int operationBtnColor;//操作按钮的颜色
    /**
     * Keyed by the status view rather than by order, so each row view has at most one registered
     * timer; put replaces an old entry without cancelling it, which is why time() cancels first.
     */
    private HashMap<TextView, ShareFreeCountTimer> timerMap = new HashMap<>();//每个状态控件对应的倒计时
    /**
     * 3 dp converted to pixels and used for all four button corners.
     */
    private int btnRadio;//按钮统一的圆角
    private int btnStrokeWidth;//按钮的边框的宽度
    private PublicItemClickListener itemClickListener;//item的点击事件
    /**
     * Shown left of the status label for order source 4; bounds are set in the constructor because
     * setCompoundDrawables draws nothing without them.
     */
    private Drawable mPraiseNormalDrawable;//外卖来源图标
    /**
     * Shown left of the status label for order source 5, with bounds set the same way.
     */
    private Drawable mMeituanDrawable;
    /**
     * One span object applied to every countdown label; its size is 10 dp converted to pixels.
     */
    private AbsoluteSizeSpan mSizeSpan_11;


    /**
     * Converts the dp sizes once (3 dp corners, 0.75 dp stroke, 10 dp countdown text) and loads
     * the two button colours and the two source icons, so binding only reuses them.
     */
    public RunErrandsNewReleaseAdapter(Context mContext, List<RunErrandsOrderListBean> mRunnerOrderBeanList) {
        this.mContext = mContext;
        this.mRunnerOrderBeanList = mRunnerOrderBeanList;
        btnRadio = DensityUtils.dip2px(mContext, 3);
        btnStrokeWidth = DensityUtils.dip2px(this.mContext, 0.75f);
        cancelBtnColor = this.mContext.getResources().getColor(R.color.gray_8d);
        operationBtnColor = SkinUtils.getInstance().getThemeColor();
        mPraiseNormalDrawable = this.mContext.getResources().getDrawable(R.drawable.ele_icon);
        mPraiseNormalDrawable.setBounds(0, 0, mPraiseNormalDrawable.getMinimumWidth(), mPraiseNormalDrawable.getMinimumHeight());
        mMeituanDrawable = this.mContext.getResources().getDrawable(R.drawable.meituan_icon);
        mMeituanDrawable.setBounds(0, 0, mMeituanDrawable.getMinimumWidth(), mMeituanDrawable.getMinimumHeight());
        mSizeSpan_11 =  new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 10) );
    }

    /**
     * Inflates one order row; attachToRoot is false because RecyclerView attaches the row itself.
     */
    @Override
    public RunErrandsNewReleaseAdapter.ReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches to the parent's context, so inflation and the resource lookups in
        // onBindViewHolder use the hosting view's context.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.runerrands_order_list_item, parent, false);
        return new ReleaseHolder(v);
    }

    /**
     * No range check: a position outside the list throws IndexOutOfBoundsException from the list.
     */
    public RunErrandsOrderListBean getItemData(int postion) {
        return this.mRunnerOrderBeanList.get(postion);
    }

    /**
     * Rebuilds a possibly recycled row from the order at position: route icons, voice or name, add
     * time, source icon, status label and buttons, contacts, and finally click tags. Anything a
     * branch does not set, such as a button's text, colour or background, keeps the value left by
     * the order this row showed before.
     */
    @Override
    public void onBindViewHolder(RunErrandsNewReleaseAdapter.ReleaseHolder holder, int position) {
        GradientDrawable imgDraw;
        GradientDrawable imgDraw1;
        // Two new outlined rounded drawables are made on every bind: imgDraw is stroked in the
        // theme colour and used only for the pay and spread buttons, while imgDraw1 is stroked in
        // gray and used for every other button.
        imgDraw = GradientDrawableUtils.getRectangleShapDrawable(GradientDrawable.RECTANGLE, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        imgDraw1 = GradientDrawableUtils.getRectangleShapDrawable(GradientDrawable.RECTANGLE, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        RunErrandsOrderListBean data = getItemData(position);
//        0:具体物品 1:帮我送 2:帮我买 3:取快递
        switch (data.getOrderType()) {
            case 1:
                holder.mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
                holder.mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            case 2:
                holder.mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_buy));
                holder.mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            case 3:
                holder.mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
                holder.mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
        }
        // A voice note takes priority over the text name: the name view is hidden and the voice
        // view loads the path, with a length value that RunErrandsUtil.pareseMediaLenWithUrl reads
        // from that path.
        if (!StringUtils.isNullWithTrim(data.getVoicePath())) {
            holder.voiceView.setVisibility(View.VISIBLE);
            holder.mGoodsNameTv.setVisibility(View.GONE);
            holder.voiceView.loadData(data.getVoicePath(),null, RunErrandsUtil.pareseMediaLenWithUrl(data.getVoicePath()),false);
        } else if (!StringUtils.isNullWithTrim(data.getOrderName())) {
            holder.voiceView.setVisibility(View.GONE);
            holder.mGoodsNameTv.setVisibility(View.VISIBLE);
            // Only type 1 orders show the weight, appended after a tab character.
            if(data.getOrderType() == 1) {
                holder.mGoodsNameTv.setText(data.getOrderName() + "\t" + RunErrandsUtil.getWeight(data.getWeight()));
            }else{
                holder.mGoodsNameTv.setText(data.getOrderName());
            }
        } else {
            // With neither a voice path nor a name, both views are hidden and the row shows no
            // goods line.
            holder.voiceView.setVisibility(View.GONE);
            holder.mGoodsNameTv.setVisibility(View.GONE);
        }

        // Reformats the add time from the YYYY_MM_DD_HH_MM_SS style to MM_DD_HH_MM before
        // inserting it into the label string.
        String addTime = DateUtils.StringToString(data.getAddTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS,
                DateUtils.DateStyle.MM_DD_HH_MM);
        holder.mOrderTimeTv.setText(mContext.getString(R.string.runerrands_order_list_add_time, addTime));
//        跑腿发布来源 0 app,4=外卖,5美团
        if(data.getOrderFrom() == 4){
            holder.mOrderStateTv.setCompoundDrawables(mPraiseNormalDrawable, null, null, null);
        }else if(data.getOrderFrom() == 5){
            holder.mOrderStateTv.setCompoundDrawables(mMeituanDrawable, null, null, null);
        }else{
            holder.mOrderStateTv.setCompoundDrawables(null, null, null, null);
        }
        //发布来源4，5 表示外单，外单状态torder_status：0正常 1申诉 2已退款 3申诉被驳回
        if(data.getOrderFrom() != 4 && data.getOrderFrom() != 5 || data.getTorderStatus()==0){
            // The checks run top to bottom and the first match wins. orderStatus 10 or 11, 8, 9
            // and 7 are tested on their own before any senderStatus test, so an order in one of
            // these states never reaches the sender-based branches.
            if (data.getOrderStatus() == 10 || data.getOrderStatus() == 11) {
                holder.mOrderStateTv.setText("退款中");
                holder.mOrderStateTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                // Every branch except the unpaid one cancels the row's countdown, because the view
                // may come from an unpaid order whose timer would otherwise keep overwriting this
                // label.
                stopTime(holder);
                holder.mButtonTv1.setVisibility(View.GONE);
                holder.mButtonTv2.setVisibility(View.GONE);
            } else if (data.getOrderStatus() == 8) {
                holder.mOrderStateTv.setText("已取消");
                holder.mOrderStateTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                stopTime(holder);
                holder.mButtonTv1.setText(mContext.getString(R.string.runerrands_order_del));
                holder.mButtonTv1.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.mButtonTv1, imgDraw1);
                holder.mButtonTv1.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                // Only type 2 orders offer the order-again button on a cancelled order; all other
                // types hide button 2.
                if (data.getOrderType() == 2) {
                    holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_single_again));//再来一单
                    holder.mButtonTv2.setVisibility(View.VISIBLE);
                    setBtnBgDrawable(holder.mButtonTv2, imgDraw1);
                    holder.mButtonTv2.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                } else {
                    holder.mButtonTv2.setVisibility(View.GONE);
                }
            } else if (data.getOrderStatus() == 9) {
                // orderStatus 9 uses the same awaiting-payment label but has no countdown; only
                // button 2 is shown, with the spread text in the theme colour.
                holder.mOrderStateTv.setText("待支付");
                holder.mOrderStateTv.setTextColor(Color.RED);
                stopTime(holder);
                holder.mButtonTv1.setVisibility(View.GONE);
                holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_spread));
                holder.mButtonTv2.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.mButtonTv2, imgDraw);
                holder.mButtonTv2.setTextColor(operationBtnColor);
            }else if (data.getOrderStatus() == 7) {
                holder.mOrderStateTv.setText("取消中");
                holder.mOrderStateTv.setTextColor(Color.RED);
                stopTime(holder);
                holder.mButtonTv1.setVisibility(View.GONE);
                holder.mButtonTv2.setVisibility(View.GONE);
            }else if (data.getSenderStatus() == 0 && data.getOrderStatus() == 1) {
                holder.mOrderStateTv.setText("待支付");
                holder.mOrderStateTv.setTextColor(Color.RED);
                holder.mButtonTv1.setText(mContext.getString(R.string.runerrands_cancel_order_label));
                holder.mButtonTv1.setVisibility(View.VISIBLE);
                holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_go_pay));
                holder.mButtonTv2.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.mButtonTv1, imgDraw1);
                setBtnBgDrawable(holder.mButtonTv2, imgDraw);
                holder.mButtonTv1.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                holder.mButtonTv2.setTextColor(operationBtnColor);
                //支付倒计时
                time(holder, position, data);
            } else if (data.getSenderStatus() == 0 && (data.getOrderStatus() == 2 || data.getOrderStatus() == 3)) {
                // Reached for senderStatus 0 with orderStatus 2 or 3. senderStatus 0 with an
                // orderStatus such as 0 or 4 matches no branch at all, so the label, buttons and
                // any running countdown stay as the recycled row had them.
                holder.mOrderStateTv.setText("待接单");
                holder.mOrderStateTv.setTextColor(Color.RED);
                stopTime(holder);
                holder.mButtonTv1.setText(mContext.getString(R.string.runerrands_cancel_order_label));
                holder.mButtonTv1.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.mButtonTv1, imgDraw1);
                holder.mButtonTv1.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                if (data.getOrderType() == 3) {//取快递单不显示加小费
                    holder.mButtonTv2.setVisibility(View.GONE);
                } else {
                    holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                    holder.mButtonTv2.setVisibility(View.VISIBLE);
                    setBtnBgDrawable(holder.mButtonTv2, imgDraw1);
                    holder.mButtonTv2.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                }
            } else if (data.getSenderStatus() == 1) {
                // senderStatus 1 is tested without looking at orderStatus, so it matches any order
                // status the earlier checks did not catch.
                holder.mOrderStateTv.setText("待取件");//待取件
                holder.mOrderStateTv.setTextColor(Color.RED);
                stopTime(holder);
                holder.mButtonTv1.setVisibility(View.GONE);
                holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_check_schedule));
                holder.mButtonTv2.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.mButtonTv2, imgDraw1);
                holder.mButtonTv2.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            } else if (data.getSenderStatus() == 2 && (data.getOrderStatus() == 2 || data.getOrderStatus() == 3 || data.getOrderStatus() == 5)) {
                // senderStatus 2 counts only when orderStatus is 2, 3 or 5.
                holder.mOrderStateTv.setText("待送达");//待送达
                holder.mOrderStateTv.setTextColor(Color.RED);
                stopTime(holder);
                holder.mButtonTv1.setVisibility(View.GONE);
                holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_check_schedule));
                holder.mButtonTv2.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.mButtonTv2, imgDraw1);
                holder.mButtonTv2.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            } else if (data.getSenderStatus() == 3 && data.getOrderStatus() != 6) {
                // senderStatus 3 excludes orderStatus 6, so a delivered order that is also
                // completed falls through to the completed branch below.
                holder.mOrderStateTv.setText("已送达");//已送达
                holder.mOrderStateTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                stopTime(holder);
                holder.mButtonTv1.setText(mContext.getString(R.string.runerrands_order_check_schedule));
                holder.mButtonTv1.setVisibility(View.VISIBLE);
                holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
                holder.mButtonTv2.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.mButtonTv1, imgDraw1);
                setBtnBgDrawable(holder.mButtonTv2, imgDraw1);
                holder.mButtonTv1.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                holder.mButtonTv2.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            } else if (data.getOrderStatus() == 6) {
                // For a completed order, button 1 is shown here and its text is chosen below. For
                // type 2, button 1 reads delete once the order has a comment (isCmt > 0) and
                // evaluate before that, and button 2 reads order again.
                holder.mOrderStateTv.setText("已完成");
                holder.mOrderStateTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                stopTime(holder);
                holder.mButtonTv1.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.mButtonTv1, imgDraw1);
                holder.mButtonTv1.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                holder.mButtonTv2.setVisibility(View.VISIBLE);
                if (data.getOrderType() == 2) {
                    holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_single_again));
                    setBtnBgDrawable(holder.mButtonTv2, imgDraw1);
                    holder.mButtonTv2.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                    if (data.getIsCmt() > 0) {
                        holder.mButtonTv1.setText(mContext.getString(R.string.runerrands_order_del));//通过是否有评价
                    } else {
                        holder.mButtonTv1.setText(mContext.getString(R.string.runerrands_order_evaluate));
                    }
                } else {
                    setBtnBgDrawable(holder.mButtonTv2, imgDraw1);
                    holder.mButtonTv2.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                    // For non-type-2 orders that already have a comment, button 1 is hidden and
                    // only button 2 remains, reading delete.
                    if (data.getIsCmt() > 0) {
                        holder.mButtonTv1.setVisibility(View.GONE);
//                                    申诉中，申请被驳回，已退款，订单已完成
                        if(data.getOrderFrom() == 4||data.getOrderFrom() == 5) {
                            holder.mOrderStateTv.setTextColor(mContext.getResources()
                                    .getColor(R.color.base_txt_three_color));
                            if (data.getTorderStatus() == 1) {
                                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_appeal));
                            } else if (data.getTorderStatus() == 2) {
                                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_refunded));
                            } else if (data.getTorderStatus() == 3) {
                                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_rejected));
                            }
                        }
//                                    通过是否有评价
                        holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_del));
                        holder.mButtonTv2.setVisibility(View.VISIBLE);
                    } else {
//                                    申诉中，申请被驳回，已退款，订单已完成
                        if(data.getOrderFrom() == 4||data.getOrderFrom() == 5){
                            holder.mOrderStateTv.setTextColor(mContext.getResources()
                                    .getColor(R.color.base_txt_three_color));
                            if(data.getTorderStatus() == 1){
                                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_appeal));
                            }else if(data.getTorderStatus() == 2){
                                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_refunded));
                            }else if(data.getTorderStatus() == 3){
                                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_rejected));
                            }
                            holder.mButtonTv1.setVisibility(View.GONE);
                            holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_del));
                            holder.mButtonTv2.setVisibility(View.VISIBLE);
                        }else if(data.getOrderFrom() != 4||data.getOrderFrom() != 5){
                        holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_evaluate));
                        holder.mButtonTv1.setVisibility(View.VISIBLE);
                        holder.mButtonTv1.setText(mContext.getString(R.string.runerrands_order_del));
                    }}
                }
            }
        }else{
//            torder_status：0正常 1申诉 2已退款 3申诉被驳回
            stopTime(holder);
            // An external order whose external status is not 0 shows the appeal, refunded or
            // rejected text, and only a delete button remains. A torderStatus outside 1 to 3
            // leaves the previous label text in place.
            holder.mOrderStateTv.setTextColor(mContext.getResources()
                    .getColor(R.color.base_txt_three_color));
            if(data.getTorderStatus() == 1){
                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_appeal));
            }else if(data.getTorderStatus() == 2){
                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_refunded));
            }else if(data.getTorderStatus() == 3){
                holder.mOrderStateTv.setText(mContext.getString(R.string.runerrands_order_rejected));
            }
            holder.mButtonTv1.setVisibility(View.GONE);
            holder.mButtonTv2.setText(mContext.getString(R.string.runerrands_order_del));
            holder.mButtonTv2.setVisibility(View.VISIBLE);
            setBtnBgDrawable(holder.mButtonTv2, imgDraw1);
            holder.mButtonTv2.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        }

        // Each contact name and phone is hidden when StringUtils.isNullWithTrim returns true and
        // is otherwise shown with its text; the two addresses below are set without any check.
        if (StringUtils.isNullWithTrim(data.getFmobile())) {
            holder.mGetPhoneTv.setVisibility(View.GONE);
        } else {
            holder.mGetPhoneTv.setVisibility(View.VISIBLE);
            holder.mGetPhoneTv.setText(data.getFmobile());
        }
        if (StringUtils.isNullWithTrim(data.getFcontact())) {
            holder.mGetNameTv.setVisibility(View.GONE);
        } else {
            holder.mGetNameTv.setVisibility(View.VISIBLE);
            holder.mGetNameTv.setText(data.getFcontact());
        }
        if (StringUtils.isNullWithTrim(data.getTmobile())) {
            holder.mSendPhoneTv.setVisibility(View.GONE);
        } else {
            holder.mSendPhoneTv.setVisibility(View.VISIBLE);
            holder.mSendPhoneTv.setText(data.getTmobile());
        }
        if (StringUtils.isNullWithTrim(data.getTcontact())) {
            holder.mSendNameTv.setVisibility(View.GONE);
        } else {
            holder.mSendNameTv.setVisibility(View.VISIBLE);
            holder.mSendNameTv.setText(data.getTcontact());
        }
        holder.mGetAddressTv.setText(data.getFaddress());
        holder.mSendAddressTv.setText(data.getTaddress());
        // The position is stored as a tag on each clickable view at bind time, so onClick reports
        // the position this row was last bound to. The adapter itself is the one listener shared
        // by all these views.
        holder.mRootLayout.setTag(position);
        holder.mRootLayout.setOnClickListener(this);

        holder.mButtonTv1.setTag(position);
        holder.mButtonTv1.setOnClickListener(this);
        holder.mButtonTv2.setTag(position);
        holder.mButtonTv2.setOnClickListener(this);
    }

    /**
     * Cancels the timer registered for this row's status view, if there is one. The entry stays in
     * timerMap until time() replaces it or cancelAllTimers clears the map.
     */
    private void stopTime(RunErrandsNewReleaseAdapter.ReleaseHolder holder) {
        ShareFreeCountTimer cnTimer = timerMap.get(holder.mOrderStateTv);
        if (cnTimer != null)
            cnTimer.cancel();
    }

    /**
     * Starts the payment countdown for an unpaid order. DateUtils.getRunErrandsCountTime turns the
     * order's getTime field and countdown into a string: either the remaining milliseconds or
     * "false" when there is nothing to count. The timer is built from the parsed value and 100,
     * and stored under the row's status view.
     */
    private void time(final RunErrandsNewReleaseAdapter.ReleaseHolder holder, final int position, final RunErrandsOrderListBean data) {
        stopTime(holder);
        String millonSecond = DateUtils.getRunErrandsCountTime(data.getTime, data.getCountdown());
        // Any returned string other than "false" must be numeric, or Long.parseLong throws
        // NumberFormatException.
        if (!millonSecond.equals("false")) {
            // The order id is the key both callbacks are registered with; the tick callback
            // compares it before writing, so a tick carrying another id leaves this label alone.
            final String key = data.getOrderId();
            stopTime(holder);
            ShareFreeCountTimer timer = new ShareFreeCountTimer(Long.parseLong(millonSecond), 100);
            timer.start();//  开启计时器
            timerMap.put(holder.mOrderStateTv, timer);
            timer.setHourMinuteSecondCacllBack(new ShareFreeCountTimer.HourMinuteSecondCallBack() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String id) {
                    if (id.equals(key)) {
                        showTime(holder, Integer.valueOf(minute), Integer.valueOf(second));
                    }
                }
            }, key);
            // On finish, the position captured when this row was bound is reported, not the row's
            // current position.
            timer.setCallBack(new ShareFreeCountTimer.CountTimerCallBack() {
                @Override
                public void onFinish(String id) {
                    if (mFinishClick != null) {
                        mFinishClick.onFinishBack(position);
                    }
                }
            }, key);
        }
    }

    /**
     * Builds the countdown label with the minute and second padded to two digits; for example,
     * minute 5 and second 7 give 待支付(剩余时间 05:07). Values above 99 are not shortened, and the
     * caller ignores the hour.
     */
    private void showTime(RunErrandsNewReleaseAdapter.ReleaseHolder holder, int minute, int second) {
        StringBuffer sb = new StringBuffer("待支付(剩余时间 ");
        if (minute > 9) {
            sb.append(minute);
        } else {
            sb.append("0");
            sb.append(minute);
        }
        sb.append(":");
        if (second > 9) {
            sb.append(second);
        } else {
            sb.append("0");
            sb.append(second);
        }
        sb.append(")");
        Spannable span = new SpannableString(sb);
        // The '(' found is the one in the prefix, at index 3, and ')' is the last character, so
        // the span covers (剩余时间 05:07). The end index adds 1 because span ends are exclusive.
        span.setSpan(mSizeSpan_11, sb.indexOf("("), sb.indexOf(")")+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//括号内文字设置为10dp
        holder.mOrderStateTv.setText(span);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return this.mRunnerOrderBeanList == null ? 0 : this.mRunnerOrderBeanList.size();
    }

    /**
     * Only the root and the two buttons, each tagged with an Integer position in onBindViewHolder,
     * use this listener. The receiver tells them apart by the view passed along. With no listener
     * set, clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(pos, v);
        }
    }


    /**
     * Holds one row's views. ButterKnife fills the annotated fields in the constructor, so they
     * can be used as soon as the holder exists; the binding class assigns these fields by name.
     */
    static class ReleaseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        LinearLayout mRootLayout;
        @BindView(R.id.voiceview)
        VoiceView voiceView;
        @BindView(R.id.goods_name_tv)
        TextView mGoodsNameTv;
        @BindView(R.id.order_state_tv)
        TextView mOrderStateTv;
        @BindView(R.id.get_img)
        ImageView mGetImg;
        @BindView(R.id.get_address_tv)
        TextView mGetAddressTv;
        @BindView(R.id.get_name_tv)
        TextView mGetNameTv;
        @BindView(R.id.get_phone_tv)
        TextView mGetPhoneTv;
        @BindView(R.id.get_address_rl)
        RelativeLayout mGetAddressRl;
        @BindView(R.id.sned_img)
        ImageView mSnedImg;
        @BindView(R.id.send_address_tv)
        TextView mSendAddressTv;
        @BindView(R.id.send_name_tv)
        TextView mSendNameTv;
        @BindView(R.id.send_phone_tv)
        TextView mSendPhoneTv;
        @BindView(R.id.send_address_rl)
        RelativeLayout mSendAddressRl;
        @BindView(R.id.order_time_tv)
        TextView mOrderTimeTv;
        @BindView(R.id.button_tv2)
        TextView mButtonTv2;
        @BindView(R.id.button_tv1)
        TextView mButtonTv1;

        ReleaseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the bound position and the clicked view, which is either the row root or one of the
     * two buttons.
     */
    public interface PublicItemClickListener {
        void onItemClickListener(int postion, View view);
    }


    public void setOnItemClickListener(PublicItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * setBackground exists only from API 16, so versions up to ICE_CREAM_SANDWICH_MR1 (API 15)
     * fall back to setBackgroundDrawable.
     */
    private void setBtnBgDrawable(TextView tv, GradientDrawable drawable) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            tv.setBackground(drawable);
            tv.setBackground(drawable);
        } else {
            tv.setBackgroundDrawable(drawable);
            tv.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Notified when an unpaid order's countdown finishes; while it is null, finished countdowns
     * are ignored.
     */
    private FinishClick mFinishClick;

    public void setFinishClick(FinishClick mFinishClick) {
        this.mFinishClick = mFinishClick;
    }

    public interface FinishClick {
        void onFinishBack(int postion);
    }

    /**
     * Returns the milliseconds left in a 15-minute window that starts at time, as a string. It
     * returns "false" when time is blank, cannot be parsed or the window has already passed. For
     * example, time 10:00:00 checked at 10:05:00 gives 900000 - 300000 = "600000".
     */
    private String getTimeCha(String time) {
        if(StringUtils.isNullWithTrim(time)) return "false";
        String relust = "false";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createTime;
        try {
            createTime = sdf.parse(time);
            Date startTime = new Date();
            long cala = createTime.getTime() + 15 * 60 * 1000;
            if (cala < startTime.getTime()) {
                //已超过15分钟
                return "false";
            } else {
                //剩余毫秒数
                return cala - startTime.getTime() + "";
            }
        } catch (ParseException e) {
            OLog.e(e.toString());
            return relust;
        }
    }

    //注销所有计时器
    public void cancelAllTimers() {
        // Each cancel is wrapped so that one failing timer does not stop the rest. The map is
        // emptied afterwards, so stopTime finds nothing until time() registers new timers.
        Iterator iter = timerMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            try {
                ((ShareFreeCountTimer) (entry.getValue())).cancel();
            } catch (Exception e) {
            }
        }
        timerMap.clear();
    }

}
