/*
 * Shows a row of sign-in reward cells in a RecyclerView, each cell sized from the screen width so
 * that seven cells fit across it. The constructor works out the cell width and height once, and
 * every RecruitHolder reads them when it is created to size its root view and its inner icon and
 * label. Binding shows the icon when the item's isgn is 1; otherwise it shows "+count" on the
 * shared oval background.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.luck.LuckSignItem;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

/**
 * 签到奖励
 */
public class LuckSignListAdapter extends RecyclerView.Adapter<LuckSignListAdapter.RecruitHolder> {

    private Context mContext;
    /**
     * Cell size in pixels, set once in the constructor and read by every RecruitHolder, so it
     * follows the screen width at the time the adapter was built.
     */
    int width = 0, height = 0;
    private List<LuckSignItem> recruitBeanList;
    private Drawable ovlDrawable;

    public LuckSignListAdapter(Context context, List<LuckSignItem> beanList) {
        this.mContext = context;
        recruitBeanList = beanList;
        // The screen width minus 20dp is split into seven cells, then truncated. For example, a
        // 1080px screen at density 3 gives (1080 - 60) / 7 = 145.7, so width is 145 and height is
        // 145 + 45 = 190.
        width = (int) ((DensityUtils.getScreenW(mContext)
                - DensityUtil.dip2px(mContext, 20)) / 7.0F);
        height = width + DensityUtil.dip2px(mContext, 15);
        int color = Color.parseColor("#FBEDAE");
        // One oval drawable instance is set as the background of every holder's label, rather than
        // a new one per cell.
        ovlDrawable = GradientDrawableUtils.getOvalShapDrawable(color, 0, color, 0, 0);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of throwing.
        return recruitBeanList == null ? 0 : recruitBeanList.size();
    }

    @Override
    public RecruitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.luck_sign_list_item, parent, false);
        return new RecruitHolder(view);
    }

    @Override
    public void onBindViewHolder(RecruitHolder holder, final int position) {
        final LuckSignItem bean = recruitBeanList.get(position);
        holder.dayLabelTv.setText(bean.title);
        // Both views are hidden first, so a recycled holder never keeps the view its previous item
        // showed.
        holder.title.setVisibility(View.GONE);
        holder.img.setVisibility(View.GONE);
        if (bean.isgn == 1) {
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText("+" + bean.count);
        }
    }

    public class RecruitHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView dayLabelTv;

        public RecruitHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.sign_item_icon);
            title = (TextView) view.findViewById(R.id.sign_item_label);
            dayLabelTv = (TextView) view.findViewById(R.id.sign_item_day);
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            // The label and the icon are squares 12dp smaller than the cell. With width 145 at
            // density 3, that is 145 - 36 = 109px.
            title.getLayoutParams().height = width - DensityUtil.dip2px(mContext, 12);
            title.getLayoutParams().width = width - DensityUtil.dip2px(mContext, 12);
            img.getLayoutParams().height = width - DensityUtil.dip2px(mContext, 12);
            img.getLayoutParams().width = width - DensityUtil.dip2px(mContext, 12);
            title.setBackground(ovlDrawable);
        }

    }

}
