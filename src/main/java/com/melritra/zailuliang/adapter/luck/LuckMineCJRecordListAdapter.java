/*
 * Lists the user's lottery entries in a RecyclerView, one LuckLotteryItemBean per row, showing
 * title, cover image, open condition, company logo and company name. Each bind stores the bean in
 * the row's R.id.selected_item tag. One shared click listener reads that tag back and opens
 * LuckCJDetailActivity for the item's id.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.luck.LuckCJDetailActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.luck.LuckLotteryItemBean;

import java.util.List;

public class LuckMineCJRecordListAdapter extends RecyclerView.Adapter<LuckMineCJRecordListAdapter.EndHolder> {
    private Context mContext;

    private BitmapParam param;
    /**
     * Kept by reference; a null list shows no rows.
     */
    private List<LuckLotteryItemBean> endBeanList;

    public LuckMineCJRecordListAdapter(Context context,
                                       List<LuckLotteryItemBean> endBeans) {
        this.mContext = context;
        this.endBeanList = endBeans;
        initParams();
    }

    private void initParams() {
        // Square bitmap size of one third of the screen width, for example 360x360 on a
        // 1080px-wide screen.
        int size = DensityUtils.getScreenW(mContext) / 3;
        param = new BitmapParam(size, size);
    }

    @Override
    public int getItemCount() {
        return endBeanList == null ? 0 : endBeanList.size();
    }

    @Override
    public EndHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout's own layout params are
        // kept and RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext)
                .inflate(
                        R.layout.luck_minerecord_cj_list_item, parent,
                        false);
        return new EndHolder(view);
    }

    @Override
    public void onBindViewHolder(EndHolder holder, int position) {
        LuckLotteryItemBean item = endBeanList.get(position);
        holder.titleTv.setText(item.name);
        BitmapManager.get().display(
                holder.prodImageIv,item.cover_img);

        holder.openConditionTv.setText(item.condition);

        BitmapManager.get().display(
                holder.companyHeadIv,item.c_logo);

        holder.companyNameTv.setText(item.c_name);

        // Set again on every bind so a recycled row opens the item it shows now.
        holder.itemView.setTag(R.id.selected_item, item);
    }

    /**
     * One instance shared by all rows. It keeps no row state, relies only on the tag, and ignores
     * views with no item tagged.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LuckLotteryItemBean item = (LuckLotteryItemBean) v.getTag(R.id.selected_item);
            if (item != null) {
                LuckCJDetailActivity.launcher(mContext, item.id);
            }
        }
    };

    public class EndHolder extends RecyclerView.ViewHolder {
        ImageView prodImageIv;
        TextView titleTv;

        TextView openConditionTv;
        ImageView companyHeadIv;
        TextView companyNameTv;

        public EndHolder(View itemView) {
            super(itemView);

            prodImageIv = (ImageView) itemView.findViewById(R.id.act_prod_image);
            titleTv = (TextView) itemView.findViewById(R.id.act_title);
            openConditionTv = (TextView) itemView.findViewById(R.id.act_open_condition);

            companyHeadIv = (ImageView) itemView.findViewById(R.id.act_company_head);
            companyNameTv = (TextView) itemView.findViewById(R.id.act_company_name);

            // listener is a field initialized during adapter construction, so it is already set
            // when holders are created.
            itemView.setOnClickListener(listener);
        }
    }
}
