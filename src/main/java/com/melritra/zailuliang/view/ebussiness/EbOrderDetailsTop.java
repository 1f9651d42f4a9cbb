/*
 * Drives the status header at the top of a group-buy or flash-sale order's details page from an
 * EbOrderDetailsBean. setDetails maps the order type to one of three header styles, paints the
 * background gradient and passes the style to setTopViewGradinetBg. For style 1 that method shows
 * the group-buy state panel with its member count, invite button and countdown; for styles 0 and 2
 * it shows the single tips line instead. setDeliveryState runs last and rewrites both state labels
 * from shipping way, order status and write-off state, so its texts replace those set before it.
 * The bean and the countdown timer are kept as fields, and cancel stops the timer.
 */
package com.melritra.zailuliang.view.ebussiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.SpellGroupSucceedActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;

/**
 * 拼团、秒杀订单详情顶部的状态提示
 */
public class EbOrderDetailsTop {

    private TextView assembleStateTv;
    /**
     * The state layout holds the group-buy label and member count. The bar layout is hidden for
     * unpaid orders and for the tips-line styles.
     */
    private RelativeLayout assembleStateLayout, assembleBgLayout, assembleBarLayout;
    private TextView viewMemberTv, invitationAssembleTv;
    private TextView assembleTipsTv, assembleTimeTv, spikeTipsTv, assembleStateLabelTv, assembleLeftNumTv;

    private Context mContext;
    /**
     * Set by setDetails and read again when the member link is clicked, so a click uses the most
     * recently set bean.
     */
    private EbOrderDetailsBean mDetailsBean;
    /**
     * Countdown to the group-buy deadline. It is replaced on each qualifying setDetails call and
     * stopped by cancel.
     */
    private MyCountTimerHHMMSS mDownTimer;

    /**
     * All views are looked up once, under the given root. Every id in init must therefore exist in
     * that layout, or the setters that run later will work on null fields.
     */
    public EbOrderDetailsTop(View view) {
        mContext = view.getContext();
        init(view);
    }

    private void init(View view) {
        assembleTipsTv = view.findViewById(R.id.assemble_tips_tv);
        assembleTimeTv = view.findViewById(R.id.assemble_time_tv);
        spikeTipsTv = view.findViewById(R.id.spike_tips_tv);
        assembleStateTv = view.findViewById(R.id.assemble_state_tv);
        assembleBgLayout = view.findViewById(R.id.assemble_bg_layout);
        assembleStateLayout = view.findViewById(R.id.assemble_state_layout);
        assembleBarLayout = view.findViewById(R.id.assemble_bar_layout);
        viewMemberTv = view.findViewById(R.id.view_member_tv);
        invitationAssembleTv = view.findViewById(R.id.invitation_assemble_tv);
        assembleStateLabelTv = view.findViewById(R.id.assemble_state_label_tv);
        assembleLeftNumTv = view.findViewById(R.id.assemble_left_num_tv);
    }

    /**
     * Must be called before anything else that reads mDetailsBean. Order-type codes 1, 3 and 11
     * select style 1, the group-buy panel. Codes 0, 2, 4 and 7 to 10 select style 0, and codes 5
     * and 12 select style 2; both of these are tips-line styles. Any other code leaves the header
     * untouched. The style is applied before the gradient is set, and both orange cases use the
     * same two colours.
     */
    public void setDetails(EbOrderDetailsBean detailsBean) {
        mDetailsBean = detailsBean;
        OLog.e("@@@@@@@@@@@@@@@@@@@@===================mDetailsBean=" + mDetailsBean.toString());
        switch (EBussinessOrderTypeUtils.getEbOrderStatus(detailsBean.getOrderType())) {
            case 1:
            case 3:
            case 11: { //橙色
                setTopViewGradinetBg(1);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#ff9211"), Color.parseColor("#ff6b06")});
                assembleBgLayout.setBackground(drawable);
                break;
            }
            case 0:
            case 2:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10: {//红色
                setTopViewGradinetBg(0);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#ff395a"), Color.parseColor("#ff6427")});
                assembleBgLayout.setBackground(drawable);
                break;
            }
            case 5:
            case 12: {//橙色
                setTopViewGradinetBg(2);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor("#ff9211"), Color.parseColor("#ff6b06")});
                assembleBgLayout.setBackground(drawable);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 根据背景类型切换拼团或秒杀/团购的状态显示
     *
     * @param gradientType
     */
    private void setTopViewGradinetBg(int gradientType) {

        // Only style 1 reaches this branch; styles 0 and 2 take the tips-line branch below. Every
        // optional view starts hidden here and is shown again only by the status checks that
        // follow, so a view shown by an earlier call does not linger.
        if (gradientType != 0 && gradientType != 2) { //拼团状态栏
            spikeTipsTv.setVisibility(View.GONE);
            assembleStateLayout.setVisibility(View.VISIBLE);
            assembleBarLayout.setVisibility(View.VISIBLE);
            assembleTipsTv.setVisibility(View.GONE);
            assembleTimeTv.setVisibility(View.GONE);
            invitationAssembleTv.setVisibility(View.GONE);
            viewMemberTv.setVisibility(View.GONE);
            // Codes other than 1 to 5 keep whatever tip text the view already had.
            switch (EBussinessOrderTypeUtils.getEbOrderStatusPin(mDetailsBean.getOrderType())) {
                case 1:
                    assembleTipsTv.setText("发起拼团成功!");
                    break;
                case 2:
                    assembleTipsTv.setText("发起随机免单团成功!");
                    break;
                case 3: //拼团的团长免单
                    assembleTipsTv.setText("发起团长免单团成功!");
                    break;
                case 4: //团长返佣
                    assembleTipsTv.setText("发起团长返佣团成功!");
                    break;
                case 5: //阶梯团
                    assembleTipsTv.setText("发起阶梯团成功!");
                    break;
            }
            // Statuses 3 and 4, and any unlisted code, leave the state label as it was. For status
            // 1 the tips and the member link appear only when getTailStartime is positive.
            switch (mDetailsBean.getOrderStatus()) {
                case 1: //待付款
                    assembleStateTv.setText("待付款");
                    assembleBarLayout.setVisibility(View.GONE);
                    if (mDetailsBean.getOrderStatus() == 1) {
                        if (mDetailsBean.getTailStartime() > 0) {
                            viewMemberTv.setVisibility(View.VISIBLE);
                            assembleTipsTv.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 2:
                    assembleStateTv.setText("待发货");
                    assembleTipsTv.setVisibility(View.VISIBLE);
                    viewMemberTv.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    assembleStateTv.setText("待收货");
                    viewMemberTv.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    assembleStateTv.setText("已完成");
                    viewMemberTv.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    assembleStateTv.setText("申请取消");
                    break;
                case 8:
                    assembleStateTv.setText("已取消");
                    viewMemberTv.setVisibility(View.GONE);
                    break;
            }

            //线下支付 去提货
            if (mDetailsBean.getOrderStatus() == 2 || mDetailsBean.getOrderStatus() == 5) {
                switch (mDetailsBean.getWriteOff()) {
                    case 1:
                        assembleStateTv.setText("待核销");
                        break;
                    case 2:
                        assembleStateTv.setText("核销中");
                        break;
                    case 3:
                        assembleStateTv.setText("已完成");
                        break;
                }
            }

            // A new listener is attached on every call. It reads the bean field when the view is
            // clicked, not when the listener is attached.
            viewMemberTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbOrderStatus mOrderStatus = new EbOrderStatus();
                    mOrderStatus.setOrderId(mDetailsBean.getOrderId());
                    mOrderStatus.setOrderSource(mDetailsBean.getOrderSource());
                    OLog.e("================EbOrderDetailIop=======~===========" + mDetailsBean.toString());
                    SpellGroupSucceedActivity.launchActivity(mContext, mOrderStatus, mDetailsBean.getNotesId(), false);
                }
            });
            //参团
            int lessNum = mDetailsBean.getNum() - mDetailsBean.getMemberCount();
            assembleStateLabelTv.setText("待成团 ");
            assembleLeftNumTv.setVisibility(View.VISIBLE);
            assembleLeftNumTv.setText("(" + mDetailsBean.getMemberCount() + "/" + mDetailsBean.getNum() + "还差" + lessNum + "人)");
            // Only a group that is still forming (group status 0) shows the invite button, which
            // was hidden above. The button gets a rounded rectangle, filled and stroked in dark
            // green, with 15 dp corners converted to pixels.
            if (mDetailsBean.getGroupStatus() == 0) { //待成团
                int visibleColor = mContext.getResources().getColor(R.color.dark_green);
                float radius = DensityUtil.dip2px(mContext, 15);
                GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(visibleColor, 1, visibleColor, 0, 0, radius, radius, radius, radius);
                invitationAssembleTv.setBackground(gradientDrawable);
                invitationAssembleTv.setVisibility(View.VISIBLE);
            } else {
                // Once the group has formed, the label changes and the count is hidden.
                assembleStateLabelTv.setText("已成团 ");
                assembleLeftNumTv.setVisibility(View.GONE);
            }

            // A ladder group (code 5) with no places left has its count text replaced by the
            // member count and current price. If the group has already formed, the count view is
            // hidden, so this text shows only for a group that is still forming.
            if (EBussinessOrderTypeUtils.getEbOrderStatusPin(mDetailsBean.getOrderType()) == 5 && lessNum <= 0) {
                assembleLeftNumTv.setText("(团员" + mDetailsBean.getMemberCount() + "人，拼团价" + MoneysymbolUtils.getMoney(mDetailsBean.getCurrentPrice() + "") + ")");
            }
            //拼团剩余时间倒计时
            if (mDetailsBean.getExpiretime() > 0 && mDetailsBean.getGroupStatus() == 0 && mDetailsBean.getOrderStatus() == 2) {
                // The countdown runs only for a forming group whose order status is 2. The expire
                // time is converted from seconds with a long multiplier, so the product is
                // computed in 64 bits. For example, an expire time one hour ahead gives a cutTime
                // of about 3,600,000 ms.
                long cutTime = mDetailsBean.getExpiretime() * 1000L - System.currentTimeMillis();
                // A new timer is created on every qualifying call, and the one held before is
                // cancelled first.
                cancel();
                // Ticks once per second, with an interval of 1000 ms.
                mDownTimer = new MyCountTimerHHMMSS(cutTime, 1000, "0", 2);
                mDownTimer.setHourMinuteSecondCacllBack(new MyCountTimerHHMMSS.HourMinuteSecondCallBack() {
                    @Override
                    public void hourMinuteSecond(String hour, String minute, String second) {
                        // Each tick rewrites the remaining-time line from the hour, minute and
                        // second strings the timer supplies.
                        assembleTimeTv.setText("剩余时间: "
                                + hour + ":" + minute + ":" + second + "结束~");
                    }
                });
                mDownTimer.setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
                    @Override
                    public void onFinish(String finishTime) {
                        // On finish the line is set to zero instead of being left at the last
                        // tick.
                        assembleTimeTv.setText("剩余时间: " + "00:00:00" + "结束~");
                    }
                });
                mDownTimer.start();
                // Shown only here; it was hidden at the top of this branch.
                assembleTimeTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Tips-line branch for styles 0 and 2. The group-buy bar and state panel are hidden,
            // and the single tips view is shown instead.
            assembleBarLayout.setVisibility(View.GONE);
            // The order type is tested as a set of bits, and bit 8 is checked before bit 0x200. A
            // type of 0x208 therefore shows the flash-sale text, and with neither bit set the
            // previous text stays.
            if ((mDetailsBean.getOrderType() & 8) == 8) {
                spikeTipsTv.setText("秒杀成功!");
            } else if ((mDetailsBean.getOrderType() & 0x200) == 0x200) {
                spikeTipsTv.setText("团购成功!");
            }
            spikeTipsTv.setVisibility(View.VISIBLE);
            assembleBgLayout.setVisibility(View.VISIBLE);
            assembleStateLayout.setVisibility(View.GONE);

            if (mDetailsBean != null) {
                // For the listed statuses, these status texts, which end in an exclamation mark,
                // replace the success text set just above.
                switch (mDetailsBean.getOrderStatus()) {
                    case 1://待付款
                        spikeTipsTv.setText("待付款!");
                        break;
                    case 2:
                        spikeTipsTv.setText("待发货!");
                        break;
                    case 5:
                        spikeTipsTv.setText("待收货!");
                        break;
                    case 6:
                        spikeTipsTv.setText("已完成!");
                        break;
                    case 7:
                        spikeTipsTv.setText("申请取消!");
                        break;
                    case 8:
                        spikeTipsTv.setText("已取消!");
                        break;
                }
                //线下支付 去提货
                if (mDetailsBean.getOrderStatus() == 2 || mDetailsBean.getOrderStatus() == 5) {
                    // As in the group-buy branch, for statuses 2 and 5 write-off states 1 to 3
                    // replace the status text.
                    switch (mDetailsBean.getWriteOff()) {
                        case 1:
                            spikeTipsTv.setText("待核销");
                            break;
                        case 2:
                            spikeTipsTv.setText("核销中");
                            break;
                        case 3:
                            spikeTipsTv.setText("已完成");
                            break;
                    }
                }
            }
        }
        // Shown for every style, including the group-buy one.
        assembleBgLayout.setVisibility(View.VISIBLE);
        //设置物流状态显示
        setDeliveryState(gradientType);
    }

    /**
     * Shipping ways 13 and 14 take the write-off path, where status 2 and any unlisted status read
     * as awaiting write-off. Every other way gets the plain delivery labels and leaves unlisted
     * statuses unchanged. Both labels always receive the same text, whichever one is visible.
     */
    private void setDeliveryState(int deliveryType) {   //配送方式 13、14 为核销，其余为发货
        if (mDetailsBean.getShippingWay() != 13 && mDetailsBean.getShippingWay() != 14) { //发货
            switch (mDetailsBean.getOrderStatus()) {
                case 1: //待付款
                    assembleStateTv.setText("待付款");
                    spikeTipsTv.setText("待付款");
                    break;
                case 2: //待发货
                    assembleStateTv.setText("待发货");
                    spikeTipsTv.setText("待发货");
                    break;
                case 5:
                    assembleStateTv.setText("待收货");
                    spikeTipsTv.setText("待收货");
                    break;
                case 6:
                    assembleStateTv.setText("已完成");
                    spikeTipsTv.setText("已完成");
                    break;
                case 7: //申请取消
                    assembleStateTv.setText("申请取消");
                    spikeTipsTv.setText("申请取消");
                    break;
                case 8: //已取消
                    assembleStateTv.setText("已取消");
                    spikeTipsTv.setText("已取消");
                    break;
            }
        } else { //核销
            switch (mDetailsBean.getOrderStatus()) {
                case 1: //待付款
                    assembleStateTv.setText("待付款");
                    spikeTipsTv.setText("待付款");
                    break;
                case 5:
                    assembleStateTv.setText("待收货");
                    spikeTipsTv.setText("待收货");
                    break;
                case 6:
                    assembleStateTv.setText("已完成");
                    spikeTipsTv.setText("已完成");
                    break;
                case 7: //申请取消
                    assembleStateTv.setText("申请取消");
                    spikeTipsTv.setText("申请取消");
                    break;
                case 8: //已取消
                    assembleStateTv.setText("已取消");
                    spikeTipsTv.setText("已取消");
                    break;
                default:
                    assembleStateTv.setText("待核销");
                    spikeTipsTv.setText("待核销");
                    break;
            }
        }

        // Style 2 then overrides the labels once more. Statuses 2 and 5 follow the write-off
        // state; write-off values other than 1 to 3 keep the text set above. Every status other
        // than 1, 2, 5 and 6, including 7 and 8, reads as awaiting write-off.
        if (deliveryType == 2) {
            switch (mDetailsBean.getOrderStatus()) {
                case 1://待付款
                    assembleStateTv.setText("待付款");
                    spikeTipsTv.setText("待付款");
                    break;
                case 2:
                case 5:
                    switch (mDetailsBean.getWriteOff()) {
                        case 1:
                            assembleStateTv.setText("待核销");
                            spikeTipsTv.setText("待核销");
                            break;
                        case 2:
                            assembleStateTv.setText("核销中");
                            spikeTipsTv.setText("核销中");
                            break;
                        case 3:
                            assembleStateTv.setText("已完成");
                            spikeTipsTv.setText("已完成");
                            break;
                    }
                    break;
                case 6:
                    assembleStateTv.setText("已完成");
                    spikeTipsTv.setText("已完成");
                    break;
                default:
                    assembleStateTv.setText("待核销");
                    spikeTipsTv.setText("待核销");
                    break;
            }
        }
    }

    /**
     * Does nothing when no countdown has been started. mDownTimer is kept after cancelling, so a
     * later call cancels the same timer again.
     */
    public void cancel() {
        if (null != mDownTimer) {
            mDownTimer.cancel();
        }
    }
}
