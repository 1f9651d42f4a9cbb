/*
 * Binds a list of finished tasks into RecyclerView rows inflated from battery_task_end_item. The
 * constructor builds one rounded, pale-yellow rectangle drawable, and each bind gives every one of
 * a row's three panels a fresh drawable made from its constant state. Each row shows the task
 * icon, the reward, description, participant count, title, and a metric whose label and value
 * depend on the task type. When the task has no share image, the icon falls back to the app logo
 * taken from the application's home result.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.battery.TaskEndListBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * 说明：已结束的任务列表
 */

public class BatteryTaskEndAdapter extends RecyclerView.Adapter<BatteryTaskEndAdapter.TaskItemHolder> {

    private Context mContext;

    private List<TaskEndListBean> mList;

    private BitmapManager mManager = BitmapManager.get();

    /**
     * Corner radius in pixels for the panel background, converted from 10dp with the context's
     * density.
     */
    private final int mRadio_4;

    /**
     * Built once in the constructor; each panel in every row gets its own copy made from its
     * constant state.
     */
    private final GradientDrawable mRectDrawable;

    /**
     * The list is held as given, and a null list yields zero rows.
     */
    public BatteryTaskEndAdapter(Context context, List<TaskEndListBean> list) {
        this.mContext = context;
        this.mList = list;
        mRadio_4 = DensityUtils.dip2px(context, 10);
        int color = Color.parseColor("#FFF9E6");
        // Passes the same pale-yellow colour twice and the converted 10dp radius as each of the
        // last four arguments to GradientDrawableUtils.
        mRectDrawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0, color, 0, 0, mRadio_4, mRadio_4, mRadio_4, mRadio_4);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data is available.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TaskItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.battery_task_end_item, parent, false);
        return new BatteryTaskEndAdapter.TaskItemHolder(v);
    }

    @Override
    public void onBindViewHolder(TaskItemHolder holder, int position) {
        // Assumes position is inside mList, which getItemCount guarantees for the positions
        // RecyclerView asks for.
        TaskEndListBean bean = mList.get(position);

        // A share image that is null or only whitespace falls back to the logo. If the home result
        // has no about section, logo stays null and that null is what gets passed to display.
        if (StringUtils.isNullWithTrim(bean.shareImg)) {
            String logo = null;
            if (BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                logo = BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
            }
            mManager.display(holder.mIconIv, logo);
        } else {
            mManager.display(holder.mIconIv, bean.shareImg);
        }

        // Each panel gets its own drawable instance sharing the same constant state.
        holder.mBackgroundLl1.setBackgroundDrawable(mRectDrawable.getConstantState().newDrawable());
        // Sharing one instance across views would let a bounds or state change on one panel show
        // on the others. Making a new drawable per panel keeps them independent.
        holder.mBackgroundLl2.setBackgroundDrawable(mRectDrawable.getConstantState().newDrawable());
        holder.mBackgroundLl3.setBackgroundDrawable(mRectDrawable.getConstantState().newDrawable());

        holder.mMoneyTv.setText(MoneysymbolUtils.getMoney(bean.money));
        holder.mContentTv.setText(bean.shareDesc);
        holder.mNumberPeopleTv.setText(bean.userNum);
        holder.mTitleTv.setText(bean.name);
        // Type 1 labels the metric as trading volume and shows actualNum. Every other type labels
        // it as views and shows readcount.
        if (bean.type == 1) {
            holder.mTypeTv.setText("交易量");
            holder.mAmountTv.setText(bean.actualNum);
        } else {
            holder.mTypeTv.setText("浏览量");
            holder.mAmountTv.setText(bean.readcount);
        }

    }

    /**
     * Holds a row's views, looked up once per inflated item so that each bind only sets content.
     */
    public class TaskItemHolder extends RecyclerView.ViewHolder {


        public ImageView mIconIv;
        public TextView mTitleTv;
        public TextView mContentTv;
        public View root_rl;
        public View mBackgroundLl1;
        public View mBackgroundLl2;
        public View mBackgroundLl3;
        public TextView mMoneyTv;
        public TextView mNumberPeopleTv;
        public TextView mAmountTv;
        public TextView mTypeTv;

        public TaskItemHolder(View itemView) {
            super(itemView);

            mIconIv = itemView.findViewById(R.id.icon_iv);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mContentTv = itemView.findViewById(R.id.content_tv);
            root_rl = itemView.findViewById(R.id.root_rl);
            mBackgroundLl1 = itemView.findViewById(R.id.background_ll1);
            mBackgroundLl2 = itemView.findViewById(R.id.background_ll2);
            mBackgroundLl3 = itemView.findViewById(R.id.background_ll3);
            mMoneyTv = itemView.findViewById(R.id.money_tv);
            mNumberPeopleTv = itemView.findViewById(R.id.number_people_tv);
            mAmountTv = itemView.findViewById(R.id.amount_tv);
            mTypeTv = itemView.findViewById(R.id.type_tv);
        }
    }

}
