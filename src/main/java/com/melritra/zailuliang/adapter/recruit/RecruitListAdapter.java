/*
 * Shows recruitment entries in a RecyclerView with image, title, company, address and a top badge.
 * The constructor's mode picks one of two row layouts. One shared click listener reads the row
 * position from a tag set at bind time and opens the detail screen for that entry's id.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.recruit.RecruitdetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.recruit.RecruitBean;

import java.util.List;

/**
 * 招聘列表Adapter
 */
public class RecruitListAdapter extends RecyclerView.Adapter<RecruitListAdapter.RecruitHolder> {
    private List<RecruitBean> recruitBeanList;
    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * 1 selects the home module row layout, and any other value selects the standard layout.
     */
    private int modeType = 0;

    public RecruitListAdapter(Context context, List<RecruitBean> beanList) {
        this.mContext = context;
        this.recruitBeanList = beanList;
    }

    public RecruitListAdapter(Context context, List<RecruitBean> beanList, int mode) {
        this.mContext = context;
        this.recruitBeanList = beanList;
        this.modeType = mode;
    }

    @Override
    public int getItemCount() {
        return recruitBeanList == null ? 0 : recruitBeanList.size();
    }

    @Override
    public RecruitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (modeType == 1) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.home_modular_recruit_list_item, parent, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.recruit_list_item, parent, false);
        }
        return new RecruitHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecruitHolder holder, int position) {
        RecruitBean bean = recruitBeanList.get(position);
        holder.title.setText(bean.getTitle());
        holder.address.setText(bean.getAddress());
        holder.company.setText(bean.getCompany());

        mImageLoader.display(holder.img, bean.getImage());

        // An isTop value of zero hides the badge, and any other value shows it. Setting both cases
        // matters because rows are recycled.
        if (bean.getIsTop() == 0) {
            holder.istop.setVisibility(View.GONE);
        } else {
            holder.istop.setVisibility(View.VISIBLE);
        }

        // Stores the bound position, which the shared listener reads back to find the bean.
        holder.parentLayout.setTag(position);
    }

    /**
     * Field initialisers run during construction, so this listener exists before any holder
     * attaches it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the Integer stored at bind time, and the cast unboxes it. The position
            // is the one from the last bind, so the list must not change between that bind and the
            // click.
            int positon = (int) v.getTag();
            RecruitBean recruitBean = recruitBeanList.get(positon);
            RecruitdetailActivity.launcher(mContext,recruitBean.getId());
        }
    };

    public class RecruitHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView company;
        public TextView address;
        public TextView istop;
        public LinearLayout parentLayout;

        public RecruitHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.recruit_item_img);
            title = (TextView) itemView.findViewById(R.id.recruit_item_title);
            company = (TextView) itemView.findViewById(R.id.recruit_item_companyname);
            address = (TextView) itemView.findViewById(R.id.recruit_item_address);
            istop = (TextView) itemView.findViewById(R.id.recruit_item_title_top);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            // The click is attached once per holder, and the row to act on comes from the tag, not
            // from the holder.
            parentLayout.setOnClickListener(onClickListener);

        }
    }
}
