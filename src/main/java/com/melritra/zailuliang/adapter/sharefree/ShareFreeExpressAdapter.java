/*
 * Shows a list of address records, each row with the consignee name, a formatted phone number and
 * the full address. Binding fills the row's views, which ButterKnife finds when the holder is
 * created, and attaches a click listener to the row. That listener forwards the position captured
 * at bind time to an optional ItemClick callback.
 */
package com.melritra.zailuliang.adapter.sharefree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.utils.PhoneUtils;

import java.util.List;

/**
 * Description:免费共享获取物流信息
 */

public class ShareFreeExpressAdapter extends RecyclerView.Adapter<ShareFreeExpressAdapter.ViewHolder> {
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;


    private Context mContext;
    /**
     * Held by reference; null is treated as empty by getItemCount.
     */
    private List<AddressBean> beanList;
    private ItemClick mItemClick;

    public void setItemClick(ItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    public ShareFreeExpressAdapter(Context context, List<AddressBean> beans) {
        this.mContext = context;
        this.beanList = beans;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sharefree_express_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AddressBean bean = beanList.get(position);
        // Province, city, district and street are joined without separators. StringBuffer.append
        // writes "null" for any null part.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(bean.getProvince()).append(bean.getCity())
                .append(bean.getDistrict()).append(bean.getAddress());
        holder.mTvAddress.setText(stringBuffer);

        holder.mTvConsignee.setText(bean.getContact());
        holder.mTvConsigneePhone.setText(PhoneUtils.MobileNumFormat(bean.getMobile()));

        // A new listener is created on each bind, and it captures the position from that bind.
        holder.mRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClick != null) {
                    mItemClick.onCallBack(position);
                }
            }
        });

    }

    public interface ItemClick {
        void onCallBack(int pos);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null list.
        return beanList == null ? 0 : beanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvConsignee;
        TextView mTvConsigneePhone;
        TextView mTvAddress;
        RelativeLayout mRootRl;

        /**
         * ButterKnife.bind assigns the package-private fields through the matching ViewBinding
         * class.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
