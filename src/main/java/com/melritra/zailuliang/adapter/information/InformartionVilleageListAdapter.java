/*
 * Lists housing villages by name and passes a tapped village to an optional listener.
 * onBindViewHolder stores each row's HouseVillageBean in the item view's tag under
 * R.id.selected_position and sets the adapter itself as the click listener. onClick reads the bean
 * back from the tapped view's tag, so one listener instance serves every row.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.house.HouseVillageBean;

import java.util.List;

public class InformartionVilleageListAdapter extends RecyclerView.Adapter<InformartionVilleageListAdapter.VilleageHolder> implements View.OnClickListener {

    public interface OnVilleageItemListener {
        void onItemClickListener(HouseVillageBean villageBean);
    }

    private List<HouseVillageBean> villageList;
    private Context mContext;
    private InformartionVilleageListAdapter.OnVilleageItemListener onVilleageItemListener;

    public InformartionVilleageListAdapter(Context context, List<HouseVillageBean> villageList) {
        mContext = context;
        this.villageList = villageList;
    }

    @Override
    public int getItemCount() {
        return villageList == null ? 0 : villageList.size();
    }

    /**
     * 设置点击事件监听
     *
     * @param onVilleageItemListener
     */
    public void setOnVilleageItemListener(OnVilleageItemListener onVilleageItemListener) {
        this.onVilleageItemListener = onVilleageItemListener;
    }

    @Override
    public void onClick(View v) {
        if (onVilleageItemListener != null) {
            // The tag is rewritten on every bind, so a tapped row carries the bean of the position
            // it last showed.
            onVilleageItemListener.onItemClickListener((HouseVillageBean) v.getTag(R.id.selected_position));
        }
    }

    @Override
    public VilleageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_house_village_list_item, parent, false);
        return new VilleageHolder(view);
    }

    @Override
    public void onBindViewHolder(VilleageHolder holder, int position) {
        HouseVillageBean villageBean = villageList.get(position);
        holder.itemView.setTag(R.id.selected_position, villageBean);
        holder.title.setText(villageBean.getName());
        // The same adapter instance listens on every row; which village was tapped comes only from
        // the tag.
        holder.itemView.setOnClickListener(this);
    }

    public class VilleageHolder extends RecyclerView.ViewHolder {
        TextView title;

        public VilleageHolder(View view) {
            super(view);
            // The view is looked up directly with findViewById rather than through Butter Knife.
            this.title = view.findViewById(R.id.house_village_list_item_name);
        }
    }
}
