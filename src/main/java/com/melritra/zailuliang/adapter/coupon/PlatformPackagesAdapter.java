/*
 * Shows platform coupon packages in a RecyclerView, each row with a square image, name,
 * description, validity range and an action button. onCreateViewHolder inflates a row and builds a
 * CouponHolder, which wires the button once to forward taps to the listener given in
 * setClickListener(). onBindViewHolder then fills the row and stores the bean in the button's tag,
 * so that listener can tell which package was tapped. The image side length is computed once in
 * the constructor and reused for every row.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;

import java.util.List;

/**
 * 平台优惠包列表适配器
 */
public class PlatformPackagesAdapter extends RecyclerView.Adapter<PlatformPackagesAdapter.CouponHolder> {
    /**
     * Held by reference, not copied, so changes to the caller's list show only after the adapter
     * is notified.
     */
    private Context mContext;
    private List<PlatformPackagesBean> couponsList;
    private View.OnClickListener doingListener;
    /**
     * Side length of the square image: a quarter of the screen width minus 15 dp, e.g. 1080 * 0.25
     * - 45 = 225 px at density 3.
     */
    private final int mWidth;
    BitmapManager mManager = BitmapManager.get();

    public PlatformPackagesAdapter(Context context, List<PlatformPackagesBean> myCouponList) {

        this.mContext = context;
        this.couponsList = myCouponList;
        mWidth = (int) (DensityUtils.getScreenW(mContext)*0.25) -DensityUtils.dip2px(mContext,15);
    }


    public void setClickListener(View.OnClickListener listener) {
        this.doingListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached and never reads from
        // it.
        return null == couponsList ? 0 : couponsList.size();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        //创建view
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupons_center_item_layout, viewGroup, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder viewHolder, int position) {
        //绑定数据
        viewHolder.coupon_iv.getLayoutParams().height = mWidth;
        viewHolder.coupon_iv.getLayoutParams().width = mWidth;
        PlatformPackagesBean bean = couponsList.get(position);
        // Set on every bind, so a click always reports the bean bound last to this holder.
        viewHolder.receive_tv.setTag(bean);
        mManager.display(viewHolder.coupon_iv,bean.getImage());
        viewHolder.coupon_name.setText(bean.getCouponName());
        viewHolder.coupon_description.setText(bean.getDescription());
        // Hyphens in each date become dots. "至" goes before the end date only when it exists, so a
        // lone start date shows with no separator and two blank dates leave the text empty.
        StringBuilder endTime = new StringBuilder();
        if (!StringUtils.isNullWithTrim(bean.getFromTime())) {
            endTime.append(bean.getFromTime().replace("-", "."));
        }
        if (!StringUtils.isNullWithTrim(bean.getToTime())) {
            endTime.append("至");
            endTime.append(bean.getToTime().replace("-", "."));
        }
        viewHolder.coupon_endtiem.setText(endTime.toString());

        // Only status 0 sets the background and shows the button. For any other status the button
        // is hidden and the background keeps what an earlier binding set.
        if (bean.getStatus() == 0) {
            viewHolder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // Type 3 shows the receive label and type 4 the buy label; any other type keeps the
            // button text from an earlier binding or from the layout.
            if (bean.getType()==3){
                viewHolder.receive_tv.setText(mContext.getString(R.string.coupon_immediately_receive));
            }else if (bean.getType()==4){
                viewHolder.receive_tv.setText(mContext.getString(R.string.coupon_immediately_buy));
            }
            viewHolder.receive_tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.receive_tv.setVisibility(View.GONE);
        }
    }


    /**
     * Inner, not static, so its button listener reads the adapter's doingListener at click time; a
     * listener set after rows are created still receives taps.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {
        public TextView coupon_description;
        public TextView coupon_endtiem;
        public TextView coupon_name;
        public TextView receive_tv;
        public LinearLayout parentLayout;
        public ImageView coupon_iv;

        public CouponHolder(View itemView) {
            super(itemView);
            coupon_description = (TextView) itemView.findViewById(R.id.coupon_desc);
            coupon_endtiem = (TextView) itemView.findViewById(R.id.coupon_endtime);
            coupon_name = (TextView) itemView.findViewById(R.id.coupon_name);
            receive_tv = (TextView) itemView.findViewById(R.id.receive_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            coupon_iv = (ImageView) itemView.findViewById(R.id.coupon_iv);
            // Attached once per holder rather than once per bind; the bean comes from the tag set
            // in onBindViewHolder.
            receive_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (doingListener != null) {
                        doingListener.onClick(view);
                    }
                }
            });
        }
    }
}
