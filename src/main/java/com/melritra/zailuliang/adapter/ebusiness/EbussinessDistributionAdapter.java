/*
 * Lists shipping choices as checkbox rows labelled with each bean's shippingName, and passes taps
 * to a listener by position. It reads the caller's list on every bind. Each holder styles its row
 * from the bean's checked flag and installs a click listener that holds the bound index. Checked
 * state is never changed here, so the caller updates the beans and notifies the adapter to redraw.
 * It uses the same row layout as the delivery adapter.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;

import java.util.List;

public class EbussinessDistributionAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference, so the caller's later edits are seen on the next count or bind.
     */
    private List<EbShippingBean> mList;

    public void setmOnClickItemListener(OnClickItemListener mOnClickItemListener) {
        this.mOnClickItemListener = mOnClickItemListener;
    }

    /**
     * Optional. Listeners read it when a tap happens, so setting it after binding still takes
     * effect.
     */
    private OnClickItemListener mOnClickItemListener;

    public EbussinessDistributionAdapter(Context mContext, List<EbShippingBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_ebussiness_distribution, null);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.showData(position);
    }


    @Override
    public int getItemCount() {
        // Null is treated as an empty list, so no rows are bound.
        return mList == null ? 0 : mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_check_button;
        public TextView tv_name;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void showData(int position) {
            // An empty list or a null bean leaves the recycled views unchanged.
            if (mList == null || mList.size() <= 0) {
                return;
            }
            EbShippingBean bean = mList.get(position);
            if (bean == null) {
                return;
            }
            // Both branches set the icon, the color and the weight together, so reused rows switch
            // cleanly between states.
            if (bean.isChecked()) {
                iv_check_button.setImageResource(R.drawable.cs_checkbox_checked);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                iv_check_button.setImageResource(R.drawable.cs_checkbox_normal);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The label is shown exactly as stored in shippingName.
            tv_name.setText(bean.shippingName);
            // The position is captured at bind time. A row that moves without being rebound would
            // report its old index.
            ll_item.setOnClickListener(new OnClickListenerImpl(position));
        }
    }

    private final class OnClickListenerImpl implements View.OnClickListener {
        int mPosition;

        public OnClickListenerImpl(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View view) {
            // Without a listener the tap does nothing, and nothing is logged.
            if (mOnClickItemListener != null) {
                OLog.e("========EbussinessDistributionAdapter===================mPosition=" + mPosition);
                mOnClickItemListener.onClickItem(mPosition);
            }
        }
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
