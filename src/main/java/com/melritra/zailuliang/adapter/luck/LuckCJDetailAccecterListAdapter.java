/*
 * Shows a RecyclerView of square avatar images, one per photo string in the list, each loaded
 * through BitmapManager. The side length of each image is computed once from the screen width in
 * the constructor and applied by every holder.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

public class LuckCJDetailAccecterListAdapter extends RecyclerView.Adapter<LuckCJDetailAccecterListAdapter.RecruitHolder> {
    private Context mContext;
    private List<String> recruitBeanList;

    private Drawable ovlDrawable;
    /**
     * Side length in pixels for each avatar, scaled as 42 parts of a 574-part screen width.
     */
    int wh = 0;

    public LuckCJDetailAccecterListAdapter(Context context, List<String> recruitBeanList)
    {
        this.mContext = context;
        this.recruitBeanList = recruitBeanList;
        // Example: a screen width of 1080 gives 42 * 1080 / 574 = 79.02, which the int cast
        // truncates to 79.
        wh = (int) (42 * DensityUtils.getScreenW(context) / 574.0f);
        int color= context.getResources().getColor(R.color.yellow_f1);
        ovlDrawable= GradientDrawableUtils.getOvalShapDrawable(color,0,color,0,0);
    }

    @Override
    public int getItemCount() {
        return recruitBeanList==null?0:recruitBeanList.size();
    }

    @Override
    public LuckCJDetailAccecterListAdapter.RecruitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.luck_cj_detail_accer_list_item, parent, false);
        return new LuckCJDetailAccecterListAdapter.RecruitHolder(v);
    }

    @Override
    public void onBindViewHolder(final LuckCJDetailAccecterListAdapter.RecruitHolder holder, final int position)
    {
       String photo=recruitBeanList.get(position);
        BitmapManager.get().display(holder.img,photo);
    }



    /**
     * 页面控件类
     */
    public class RecruitHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        /**
         * The holder is an inner class so it can read wh. The size is set only here, once per
         * holder, so a row keeps it however often it is rebound.
         */
        public RecruitHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.sign_item_icon);
            img.getLayoutParams().height = wh;
            img.getLayoutParams().width = wh;
        }
    }

}
