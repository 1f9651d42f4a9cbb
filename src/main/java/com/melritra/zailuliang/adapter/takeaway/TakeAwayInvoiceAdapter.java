/*
 * Shows a list of invoice entries in a RecyclerView, one row per bean, with the title, a personal
 * or company label on a rounded colored badge, and a number row that appears only for company
 * entries. Click, long-click and delete-icon listeners are attached to each holder when it is
 * built. The row's position is stored as a tag on the root layout and the delete icon so those
 * shared listeners can tell which entry was touched.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

public class TakeAwayInvoiceAdapter extends RecyclerView.Adapter<TakeAwayInvoiceAdapter.InvoiceHolder> {
    private List<TakeAwayInvoiceBean> invoiceList;
    private Context mContext;
    private int solidColor;
    private int stokenColor;
    private View.OnClickListener mItemClickListener;
    private View.OnLongClickListener mItemOnLongClickListener;
    private View.OnClickListener mUpdateClickListener;

    /**
     * All three listeners are read only in the InvoiceHolder constructor, so each setter must run
     * before the RecyclerView creates its holders; holders built earlier keep what they had.
     */
    public void setOnItemClickListener(
            View.OnClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(
            View.OnLongClickListener onLongClickListener) {
        this.mItemOnLongClickListener = onLongClickListener;
    }

    /**
     * This listener is attached to the delete icon.
     */
    public void setOnUpdateClickListener(
            View.OnClickListener onUpdateClickListener) {
        this.mUpdateClickListener = onUpdateClickListener;
    }

    public TakeAwayInvoiceAdapter(List<TakeAwayInvoiceBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    @Override
    public InvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder reads colors through this context, so it relies on a holder having been
        // created first.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.takeaway_item_invoice_layout, parent, false);
        return new InvoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceHolder holder, int position) {
        TakeAwayInvoiceBean bean = invoiceList.get(position);
        holder.invoiceInfoTv.setText(bean.title);
        holder.invoiceNumTv.setText(bean.tno);

        // typeId 2 gives the company label, green badge and a visible number row; any other value,
        // 0 or 1 alike, gives the personal label, brown badge and a hidden number row. Both
        // branches set visibility because holders are recycled.
        if (bean.typeId == 2) {
            holder.invoiceFlagTv.setText("单位");
            solidColor = mContext.getResources().getColor(R.color.green_1);
            stokenColor = mContext.getResources().getColor(R.color.green_1);
            holder.invoiceNumLayout.setVisibility(View.VISIBLE);
        } else {
            holder.invoiceFlagTv.setText("个人");
            solidColor = mContext.getResources().getColor(R.color.forum_sort_brown);
            stokenColor = mContext.getResources().getColor(R.color.forum_sort_brown);
            holder.invoiceNumLayout.setVisibility(View.GONE);
        }
        // 设置发票类型标签背景样式
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 4f);
        // Fill and stroke get the same color, and all four corner radii are the 4dp value
        // converted to pixels.
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(solidColor, 0, stokenColor, 0, 0, radius, radius, radius, radius);
        // SDK_INT above ICE_CREAM_SANDWICH_MR1 means API 16 or newer, where View.setBackground
        // exists; older versions use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            holder.invoiceFlagTv.setBackground(drawable);
        } else {
            holder.invoiceFlagTv.setBackgroundDrawable(drawable);
        }
        // The bind-time position is stored as an Integer tag; listeners read it back with getTag
        // to find the entry in invoiceList.
        holder.invoiceDeleteIv.setTag(position);
        holder.invoiceRootLayout.setTag(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return invoiceList == null ? 0 : invoiceList.size();
    }


    public class InvoiceHolder extends RecyclerView.ViewHolder {
        TextView invoiceInfoTv;
        TextView invoiceFlagTv;
        TextView invoiceNumTv;
        ImageView invoiceDeleteIv;
        LinearLayout invoiceNumLayout;
        RelativeLayout invoiceRootLayout;


        public InvoiceHolder(View itemView) {
            super(itemView);
            // Binding must come first because the listener lines below use the bound fields.
            ButterKnife.bind(this, itemView);

            if (mUpdateClickListener != null) {
                invoiceDeleteIv.setOnClickListener(mUpdateClickListener);
            }
            if (mItemOnLongClickListener != null) {
                invoiceRootLayout.setOnLongClickListener(mItemOnLongClickListener);
            }
            if (mItemClickListener != null) {
                invoiceRootLayout.setOnClickListener(mItemClickListener);
            }
        }
    }
}
