/*
 * Asks the user to join another user's group purchase described by a GroupsPanicsEntity, showing
 * the formatted username, photo and a live countdown of the time left. onCreate inflates the
 * layout, fills the views, works out the remaining milliseconds from the entity's time and
 * Constant.ebDataTime, and starts a MyCountTimerHHMMSS whose callbacks update timeTv and relabel
 * joinTv when it ends. A tap on join passes the view, tagged with the entity, to the listener from
 * setListener, then dismisses. The timer is cancelled on close and on every dismissal.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.CircleImageView;

/**
 * Description:参加该拼团/不参加该拼团 dialog
 */
public class EbussinessJoinGroupDialog extends Dialog {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 关闭
     */
    private ImageView colseIv;
    /**
     * 头像 imageView
     */
    private CircleImageView iconIv;
    /**
     * 名字
     */
    private TextView nameTv, nameGroupTv;
    /**
     * 时间
     */
    private TextView timeTv;
    /**
     * 点击事件view
     */
    private View.OnClickListener mListener;
    /**
     * 拼团TextView
     */
    private TextView joinTv;
    /**
     * 拼团 group 记录
     */
    private final EbProDetailBean.GroupsPanicsEntity mEntity;
    /**
     * 剩余时间倒计时
     */
    private MyCountTimerHHMMSS mDownTimer;
    private BitmapManager mManager = BitmapManager.get();

    public EbussinessJoinGroupDialog(Context context, EbProDetailBean.GroupsPanicsEntity entity) {
        super(context, R.style.dialog);
        mContext = context;
        mEntity = entity;
    }

    /**
     * mListener is read when join is tapped, so it may be set before or after showing; if it is
     * null, join only dismisses.
     */
    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ebussiness_join_group_layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        //宽度占屏幕的六分之五
        int width = (int) (BaseApplication.mScreenW * 5f / 6f);
        View dialogLayout = view.findViewById(R.id.dialog_layout);
        dialogLayout.getLayoutParams().width = width;
        nameTv = (TextView) view.findViewById(R.id.name_tv);
        colseIv = (ImageView) view.findViewById(R.id.colse_iv);
        colseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownTimer != null)
                    mDownTimer.cancel();
                dismiss();
            }
        });
        iconIv = (CircleImageView) view.findViewById(R.id.icon_iv);
        nameGroupTv = (TextView) view.findViewById(R.id.name_group_tv);
        timeTv = (TextView) view.findViewById(R.id.time_tv);
        joinTv = (TextView) view.findViewById(R.id.join_tv);
        // 40 dp converted to pixels, used as the corner radius of the join button's themed
        // background.
        int d = DensityUtils.dip2px(BaseApplication.getInstance(), 40);
        ThemeColorUtils.setBtnBgColorRadio(joinTv, d);
        nameTv.setText(PhoneUtils.MobileNumFormat(mEntity.username));
        //设置图片
        mManager.display(iconIv, mEntity.photo);
        nameGroupTv.setText("参与 " + PhoneUtils.MobileNumFormat(mEntity.username) + " 的拼团");
        // The entity time is in seconds, as the later multiplication by 1000 shows.
        long time = mEntity.time;
        long currentTime = 0;
        long offsetTime = Constant.ebDataTime;
        // With a zero or negative offset, currentTime stays 0 and is not read from the clock.
        if (offsetTime > 0) {
            currentTime = System.currentTimeMillis() - offsetTime;
        }
        // If time is zero or negative it is passed to the timer unchanged; otherwise with time
        // 1000 and currentTime 900000 the timer gets 1000000 - 900000 = 100000 ms, and with
        // currentTime 0 it gets the full 1000000 ms.
        long m = time;
        if (time > 0)
            m = time * 1000 - currentTime;//毫秒
        // Cancels any timer left from an earlier onCreate, so two countdowns never write to
        // timeTv.
        if (mDownTimer != null)
            mDownTimer.cancel();
        //创建倒计时
        mDownTimer = new MyCountTimerHHMMSS(m, 1000, "0", 2);
        mDownTimer.setHourMinuteSecondCacllBack(new MyCountTimerHHMMSS.HourMinuteSecondCallBack() {
            @Override
            public void hourMinuteSecond(String hour, String mitunte, String second) {
                timeTv.setText("剩余时间 " + hour + ":" + mitunte + ":" + second);
            }
        });
        // When the countdown ends only the join label changes, to 已结束.
        mDownTimer.setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
            @Override
            public void onFinish(String block) {
                joinTv.setText("已结束");
            }
        });
        //开启timer
        mDownTimer.start();

        // Cancellation and outside touches are allowed, so the timer is also stopped here for
        // dismissals that skip the close button.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDownTimer != null)
                    mDownTimer.cancel();
            }
        });
        // The tag lets the listener read which group was chosen through v.getTag().
        joinTv.setTag(mEntity);
        joinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClick(v);
                // Dismissing after the listener runs triggers the dismiss listener, which cancels
                // the timer.
                dismiss();
            }
        });
    }
}
