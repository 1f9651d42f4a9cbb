/*
 * Fills each RecyclerView row with one share-free order: its image, name, share count, a status
 * label and a share button whose text, colour and background follow the order's pstatus and
 * status. A row in the sharing state can also get a countdown timer. Timers are kept in timerMap
 * under the row's time TextView, so when a reused row is bound again its old timer is cancelled
 * first, and cancelAllTimers stops and drops every timer. Taps on the button go to the ItemClick
 * listener and finished countdowns go to the FinishClick listener, both with the position the row
 * was bound with.
 */
package com.melritra.zailuliang.adapter.sharefree;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.ShareFree.ShareFreeOrderListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.counttimer.ShareFreeCountTimer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @decs: 免费分享-活动列表-适配器
 */
public class ShareFreeMyAdapter extends RecyclerView.Adapter<ShareFreeMyAdapter.ViewHolder> {
    private BaseActivity mContext;
    private LayoutInflater mInflater;
    private List<ShareFreeOrderListBean> mProductIndexList;
    /**
     * Five dp converted to pixels once in the constructor and used for all four padding values of
     * themed buttons.
     */
    private int DP_5;
    private FinishClick mFinishClick;//时间结束回调
    private BitmapManager mImageLoader = null;
    private ItemClick mItemClick;//点击
    /**
     * Holds one timer per time TextView; because views are reused, the key stands for a row slot,
     * not for an order.
     */
    private HashMap<TextView, ShareFreeCountTimer> timerMap = new HashMap<TextView, ShareFreeCountTimer>();//时间倒计时集合

    public ShareFreeMyAdapter(BaseActivity context, List<ShareFreeOrderListBean> ProductIndexList) {
        this.mContext = context;
        mProductIndexList = ProductIndexList;
        DP_5 = DensityUtils.dip2px(mContext, 5);
        mImageLoader = BitmapManager.get();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 点击事件
     *
     * @param closeClick
     */
    public void setItemClick(ItemClick closeClick) {
        // The click handler reads this field at tap time, so the listener can be set at any point;
        // while it is null, taps do nothing.
        this.mItemClick = closeClick;
    }

    /**
     * finish事件
     *
     * @param finishClick
     */
    public void setFinishClick(FinishClick finishClick) {
        this.mFinishClick = finishClick;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mProductIndexList != null ? mProductIndexList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sharefree_main_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShareFreeOrderListBean item = mProductIndexList.get(position);

        mImageLoader.display(holder.mIconIm, item.product_pic);
        // The price text is formatted from the fixed value "0", not from any field of the item.
        holder.mPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint("0")));
        holder.mNameTv.setText(item.product_name);
        holder.mNumberTv.setText(mContext.getString(R.string.sharefree_number_share, item.total_cnt));
        holder.mStateTv.setVisibility(View.VISIBLE);
        // Gravity is reset to centre here because the success branch sets right gravity, and a
        // reused holder would otherwise keep it.
        holder.mShareTv.setGravity(Gravity.CENTER_HORIZONTAL);
        // Cancels and removes any timer left over from the order this view showed before, so at
        // most one timer runs per time view.
        ShareFreeCountTimer oldTimer = timerMap.remove(holder.mTimeTv);
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        // A pstatus of 2 takes priority over status: the row then shows the failure state with the
        // same look as status 4, whatever status holds.
        if (item.pstatus == 2) {
            holder.mStateTv.setText(mContext.getString(R.string.sharefree_state_failure));
            holder.mShareTv.setText(mContext.getString(R.string.sharefree_failure2_btn));
            holder.mTimeTv.setVisibility(View.GONE);
            holder.mShareTv.setTextColor(Color.WHITE);
            holder.mShareTv.setBackgroundResource(R.drawable.sharefree_share_shape);
        } else {
            // A status outside 1 to 4 matches no case, so the state and button texts stay as the
            // view already had them.
            switch (item.status) {
                case 1://分享中
                    // Example: total_cnt 5 and actual_cnt 3 give 2, which fills the
                    // sharefree_state string.
                    int number = item.total_cnt - item.actual_cnt;
                    holder.mStateTv.setText(mContext.getString(R.string.sharefree_state, number));
                    holder.mShareTv.setText(mContext.getString(R.string.sharefree_state_btn));
                    holder.mShareTv.setTextColor(Color.WHITE);
                    holder.mTimeTv.setVisibility(View.VISIBLE);
                    // Converts end_time from the YYYY_MM_DD_HH_MM_SS date style to the
                    // MM_DD_HH_MM_CN style for the deadline text.
                    String end_time = DateUtils.StringToString(item.end_time, DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS, DateUtils.DateStyle.MM_DD_HH_MM_CN);
                    holder.mTimeTv.setText(mContext.getString(R.string.sharefree_deadline, end_time));
                    ThemeColorUtils.setBtnBgWithPaddingColor(holder.mShareTv, DP_5, DP_5, DP_5, DP_5);
                    // A countdown starts only when DateUtils.getDeleyDay returns zero or less for
                    // the end time; otherwise the row shows only the deadline.
                    if (DateUtils.getDeleyDay(item.end_time) <= 0) {
                        final String product_id = item.product_id;
                        long timeCha = getTimeCha(item.end_time);
                        ShareFreeCountTimer countDownTimer = timerMap.get(holder.mTimeTv);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // The timer receives the milliseconds left until end_time and the value
                        // 100. It is stored under this row's time view so that a later bind or
                        // cancelAllTimers can stop it.
                        countDownTimer = new ShareFreeCountTimer(timeCha, 100);
                        countDownTimer.start();
                        timerMap.put(holder.mTimeTv, countDownTimer);
                        countDownTimer.setCallBack(new ShareFreeCountTimer.CountTimerCallBack() {
                            @Override
                            public void onFinish(String mString) {
                                // The position reported here is the one this row was bound with
                                // when the timer was created.
                                if (mFinishClick != null) {
                                    mFinishClick.onFinishBack(position);
                                }
                            }
                        }, product_id);
                    }
                    break;
                case 2://成功
                    holder.mStateTv.setText(mContext.getString(R.string.sharefree_state_succeed));
                    holder.mShareTv.setText(mContext.getString(R.string.sharefree_succeed_btn));
                    holder.mTimeTv.setVisibility(View.GONE);
                    holder.mShareTv.setGravity(Gravity.RIGHT);
                    holder.mShareTv.setTextColor(Color.parseColor("#369E0E"));
                    // Removes the background so the success text shows without a button shape.
                    holder.mShareTv.setBackgroundDrawable(null);
                    break;
                case 3://失败
                    holder.mStateTv.setText(mContext.getString(R.string.sharefree_state_failure));
                    holder.mTimeTv.setVisibility(View.GONE);
                    holder.mShareTv.setText(mContext.getString(R.string.sharefree_failure1_btn));
                    holder.mShareTv.setTextColor(Color.WHITE);
                    ThemeColorUtils.setBtnBgWithPaddingColor(holder.mShareTv, DP_5, DP_5, DP_5, DP_5);
                    break;
                case 4://失败
                    holder.mStateTv.setText(mContext.getString(R.string.sharefree_state_failure));
                    holder.mShareTv.setText(mContext.getString(R.string.sharefree_failure2_btn));
                    holder.mTimeTv.setVisibility(View.GONE);
                    holder.mShareTv.setTextColor(Color.WHITE);
                    holder.mShareTv.setBackgroundResource(R.drawable.sharefree_share_shape);
                    break;
            }
        }
        /**
         * 分享
         */
        holder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onCallBack(position);
                }
            }
        });
    }

    /**
     * Returns the end time minus the current time in milliseconds, parsing with yyyy-MM-dd
     * HH:mm:ss in the default time zone. Example: an end one hour ahead gives about 3,600,000, and
     * an end in the past gives a negative value. If parsing fails, the error is logged and
     * finalTime stays 0, so the result is the negative of the current time.
     */
    private long getTimeCha(String times) {
        //比较时间
        long result = 0;
        long currentTime = System.currentTimeMillis();
        long finalTime = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            finalTime = format.parse(times).getTime();
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        result = finalTime - currentTime;
        return result;
    }


    /**
     * 关闭倒计时
     */
    public void cancelAllTimers() {
        // Cancels every stored timer. An exception from one cancel is swallowed so the loop can go
        // on, and the map is cleared afterwards so later binds start with no timers.
        Iterator<Map.Entry<TextView, ShareFreeCountTimer>> iterator = timerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                Map.Entry entry = (Map.Entry) iterator.next();
                ShareFreeCountTimer value = (ShareFreeCountTimer) entry.getValue();
                value.cancel();
            } catch (Exception e) {

            }
        }
        timerMap.clear();
    }

    /**
     * 点击事件
     */
    public interface ItemClick {
        /**
         * Receives the adapter position of the row whose share button was tapped.
         */
        void onCallBack(int position);
    }

    /**
     * finish事件
     */
    public interface FinishClick {
        /**
         * Receives the position the row was bound with when its countdown finished.
         */
        void onFinishBack(int position);
    }

    /**
     * Holds the eight views of one row. ButterKnife fills the annotated fields in the constructor,
     * so they are set before any bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_im)
        ImageView mIconIm;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.price_tv)
        TextView mPriceTv;
        @BindView(R.id.share_tv)
        TextView mShareTv;
        @BindView(R.id.number_tv)
        TextView mNumberTv;
        @BindView(R.id.state_tv)
        TextView mStateTv;
        @BindView(R.id.num_rl)
        RelativeLayout mNumRl;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
