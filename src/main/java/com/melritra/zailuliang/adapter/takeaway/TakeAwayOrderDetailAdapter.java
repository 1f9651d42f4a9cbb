/*
 * Shows each ordered item of a takeaway order as a row with its name, an x-prefixed quantity and
 * an optional extra-attribute line. Rows are inflated from one layout, and their TextViews are
 * filled by the ButterKnife binding when each holder is built. onBindViewHolder then passes the
 * entity at that position to showData. The list can be swapped with refresh, which redraws, or
 * with setmList, which does not.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayCheckAttrNodeEntity;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;

import java.util.List;

public class TakeAwayOrderDetailAdapter
        extends RecyclerView.Adapter<TakeAwayOrderDetailAdapter.PackingChargeHolder> {

    private Context mContext;
    private List<TakeAwaySubEntity> mList;

    public TakeAwayOrderDetailAdapter(Context mContext, List<TakeAwaySubEntity> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void refresh(List<TakeAwaySubEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public synchronized List<TakeAwaySubEntity> getmList() {
        return mList;
    }

    /**
     * Replaces the list without notifying the RecyclerView; call notifyDataSetChanged afterwards,
     * or use refresh instead, before the rows reflect it.
     */
    public synchronized void setmList(List<TakeAwaySubEntity> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return null == mList ? 0 : mList.size();
    }

    @NonNull
    @Override
    public PackingChargeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_takeaway_pay_details_dialog, parent, false);
        return new PackingChargeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackingChargeHolder holder, int position) {
        showData(holder, mList.get(position));
    }

    private void showData(PackingChargeHolder holder, TakeAwaySubEntity entity) {
        // A null entry sets nothing, so the row keeps whatever text a previous bind left in its
        // views.
        if (entity != null) {
            holder.tv_name.setText("" + entity.goods_name);
            holder.tv_buy_num_tv.setText("x" + entity.goods_number);

            // The extra line comes from TakeAwayShopUtils.getTakeawayErr. It is shown only when
            // its text is non-blank after trimming, and it is set to GONE otherwise so a recycled
            // row does not keep the previous item's line.
            StringBuffer addition_attr = TakeAwayShopUtils.getTakeawayErr(entity);
            if (!StringUtils.isNullWithTrim(addition_attr.toString())) {
                holder.tv_addition_attr.setVisibility(View.VISIBLE);
                holder.tv_addition_attr.setText("" + addition_attr.toString());
            } else {
                holder.tv_addition_attr.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends each node as name:value followed by a tab, so two nodes give two such pairs each
     * ending in a tab; a null or empty list gives an empty string.
     */
    private String getAttrStr(List<TakeawayCheckAttrNodeEntity> checkAttrList) {
        StringBuffer name = new StringBuffer();
        if (null != checkAttrList && !checkAttrList.isEmpty()) {
            for (TakeawayCheckAttrNodeEntity node : checkAttrList) {
                name.append(node.getName()).append(":").append(node.getValue()).append("\t");
            }
        }
        return name.toString();
    }

    public class PackingChargeHolder extends RecyclerView.ViewHolder{

        // bound by TakeAwayOrderDetailAdapter$PackingChargeHolder_ViewBinding
        TextView tv_addition_attr;

        TextView tv_buy_num_tv;

        TextView tv_name;


        public PackingChargeHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three TextView fields through the generated binding; they are non-null
            // only after this returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
