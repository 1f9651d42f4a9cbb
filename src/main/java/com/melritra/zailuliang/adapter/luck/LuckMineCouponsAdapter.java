/*
 * Binds a list of coupon beans into RecyclerView rows, each inflated from a coupon list-item
 * layout and cached in a CouponHolder. The constructor works out pixel and sp sizes and two
 * background colours once from the Context, so binding only reads fields. onBindViewHolder picks
 * the background, status text and image from the bean's status and writes its start and end times.
 * The four setters only store callbacks in fields.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.luck.LuckCouponItemBean;

import java.util.List;

public class LuckMineCouponsAdapter extends RecyclerView.Adapter<LuckMineCouponsAdapter.CouponHolder> {

    private Context mContext;
    private List<LuckCouponItemBean>couponsList;
    private View.OnClickListener doingListener;
    private View.OnClickListener checkListener;
    private View.OnLongClickListener longListener;
    private View.OnClickListener showListener;

    private final int mWidth;
    private int dp_32_sp;
    private int dp_26_sp;
    private int dp_20_sp;
    private int dp_15_sp;
    private final int dp_18;
    private final int dp_25;
    private int bgColor1;
    private int bgColor2;

    public LuckMineCouponsAdapter(Context mContext, List<LuckCouponItemBean> couponsList) {
        this.mContext = mContext;
        this.couponsList = couponsList;

        // A quarter of the screen width minus 15dp. For example, a 1080px-wide screen at density 3
        // gives 270 - 45 = 225px.
        mWidth = (int)(DensityUtils.getScreenW(mContext) * 0.25) - DensityUtils.dip2px(mContext, 15);
        // Each text size turns a dp value into pixels and then into sp, so setTextSize (which
        // takes sp) gets a value that matches the dp. This field holds the 30dp size and dp_15_sp
        // holds the 13dp size, whatever their names say.
        dp_32_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 30));
        dp_26_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
        dp_20_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
        dp_15_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));
        dp_18 = DensityUtils.dip2px(mContext, 18);
        dp_25 = DensityUtils.dip2px(mContext, 25);
        // The colours are parsed once here rather than on every bind.
        bgColor1 = Color.parseColor("#EAEAEA");
        bgColor2 = Color.parseColor("#FEF6E1");
    }
    public void setClickListener(View.OnClickListener listener){
        doingListener = listener;
    }
    public void setCheckClickListener(View.OnClickListener listener){
        checkListener = listener;
    }
    public void setLongClickListener(View.OnLongClickListener listener){
        longListener = listener;
    }
    public void setShowClickListener(View.OnClickListener listener){
        showListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return null == couponsList ? 0 : couponsList.size();
    }
    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item root's layout
        // params. RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.luck_minerecord_dbcoupon_list_item, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        LuckCouponItemBean bean = couponsList.get(position);
        // Status 1 gets bgColor2 and the first drawable, and any other value gets bgColor1 and the
        // second. Both branches set all three views, so a recycled holder never keeps the previous
        // row's look.
        if (bean.status  == 1){
            holder.parent_layout.setBackgroundColor(bgColor2);
            holder.coupon_use_flag.setText("有效");
            holder.coupon_iv.setImageResource(R.drawable.luck_db_coupon_1);
        }else {
            holder.parent_layout.setBackgroundColor(bgColor1);
            holder.coupon_use_flag.setText("无效");
            holder.coupon_iv.setImageResource(R.drawable.luck_db_coupon_2);
        }
        // The times are appended exactly as the bean holds them, with no date formatting here.
        holder.coupon_get_date.setText("获得日期："+bean.start_time);
        holder.coupon_end_date.setText("时效日期："+bean.end_time);
    }

    /**
     * Picks a text size from the string's length: 1–3 chars gives the 30dp size, 4 gives 26dp, 5–6
     * gives 20dp and longer gives 13dp. For example, "12345" has length 5 and gets dp_20_sp. A
     * null or blank string returns early and leaves the size unchanged.
     */
    private void setCouponSize(String str, TextView percentage){
        if (StringUtils.isNullWithTrim(str)) return;
        if (str.length() <= 3) {
            //1位到3位数
            percentage.setTextSize(dp_32_sp);
        }else if (str.length() > 3 && str.length() <= 4){
            //4位数
            percentage.setTextSize(dp_26_sp);
        }else if (str.length() > 4 && str.length() <= 6){
            //5到6位数
            percentage.setTextSize(dp_20_sp);
        }else {
            percentage.setTextSize(dp_15_sp);
        }
    }

    /**
     * Looks up each row view once at creation so binding does not search the view tree again.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {

        public ImageView coupon_iv;
        public TextView coupon_get_date;
        public TextView coupon_end_date;
        public TextView coupon_use_flag;
        public View parent_layout;

        public CouponHolder(View itemView) {
            super(itemView);
            coupon_iv = (ImageView)itemView.findViewById(R.id.coupon_iv);
            coupon_get_date = (TextView)itemView.findViewById(R.id.coupon_get_date);
            coupon_end_date = (TextView)itemView.findViewById(R.id.coupon_end_date);
            coupon_use_flag = (TextView)itemView.findViewById(R.id.coupon_use_flag);
            parent_layout = itemView.findViewById(R.id.parent_layout);
        }
    }




}
