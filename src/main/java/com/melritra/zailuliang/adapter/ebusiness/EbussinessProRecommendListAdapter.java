package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbProRecommendListBean;

import java.util.List;

/**
 * Shows recommended items as full-width images with a fixed aspect ratio and sends taps to one
 * externally supplied click listener. The image height is the screen width minus 20 dp, times
 * 285/700. For example, 1080 px at density 3 gives (1080 − 60) × 285 / 700 ≈ 415 px. Each bind
 * tags the parent layout with its position. The listener receives that layout as its View, so it
 * can read getTag() to tell which item was tapped.
 */
public class EbussinessProRecommendListAdapter extends RecyclerView.Adapter<EbussinessProRecommendListAdapter.CouponHolder> {

    private Context mContext;
    private List<EbProRecommendListBean> couponsList;
    /**
     * Read on every tap, so it can be set after holders already exist.
     */
    private View.OnClickListener doingListener;

    private BitmapManager mManager = BitmapManager.get();
    private int itemWidth;
    private int itemHeight;

    public EbussinessProRecommendListAdapter(Context context, List<EbProRecommendListBean> couponsList) {
        this.mContext = context;
        this.couponsList = couponsList;
        // Computed once in the constructor; it does not follow later changes in screen width.
        this.itemHeight = (int)((DensityUtils.getDisplayMetrics(context).widthPixels-DensityUtils.dip2px(context,20))* 285f/700f);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.doingListener = listener;
    }

    @Override
    public int getItemCount() {
        return couponsList == null ? 0 : couponsList.size();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_prorecommend_list_item, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        // Applied on every bind, because holders are reused.
        holder.coupon_iv.getLayoutParams().height=itemHeight;
        EbProRecommendListBean item = couponsList.get(position);
        mManager.display(holder.coupon_iv, item.picture);
        // A keyed tag on the image carries the position, apart from the parent's plain tag.
        holder.coupon_iv.setTag(holder.coupon_iv.getId(), position);
        // The tap listener receives parentLayout, and this tag tells it which position was tapped.
        holder.parentLayout.setTag(position);
    }

    public final class CouponHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public ImageView coupon_iv;

        public CouponHolder(View v) {
            super(v);
            this.parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
            this.coupon_iv = (ImageView) v.findViewById(R.id.coupon_img);

            // Created once per holder; it looks up doingListener at click time rather than
            // capturing it.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doingListener != null) {
                        doingListener.onClick(v);
                    }
                }
            });
        }

    }
}
