/*
 * Binds ongoing tasks into grid rows inflated from battery_task_item. Each row shows the title,
 * completion progress, highest possible earning, icon, description, a share button and three tag
 * icons. Clicks go through two listeners registered on the adapter, and each clicked view carries
 * its adapter position as its tag, so a listener reads the row from getTag. Only the first row
 * gets an extra top margin. Margins, tag icons and button text are rewritten on every bind because
 * holders are recycled.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.battery.TaskListBean;
import com.melritra.zailuliang.enums.BatteryTaskTypeBySort;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.FlowLayout;

import java.util.List;

public class BatteryTaskItemAdapter extends RecyclerView.Adapter<BatteryTaskItemAdapter.TaskItemHolder> {

    private BitmapManager mManager = BitmapManager.get();

    private Context mContext;

    private List<TaskListBean> mList;

    /**
     * 10dp in pixels, used as the top margin of the first row only.
     */
    private final int mPx;

    /**
     * Both listeners are read at click time, so they can be set before or after rows are bound.
     * While one is null, its clicks are ignored.
     */
    private View.OnClickListener mShareClickListener;
    private View.OnClickListener mDetailsClickListener;

    public BatteryTaskItemAdapter(Context context, List<TaskListBean> list){
        this.mContext = context;
        this.mList = list;
        mPx = DensityUtils.dip2px(context, 10);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TaskItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.battery_task_item, parent, false);
        return new TaskItemHolder(v);
    }

    @Override
    public void onBindViewHolder(TaskItemHolder holder, int position) {
        TaskListBean bean = mList.get(position);
        holder.mTitleTv.setText(bean.getName());

        // The cast requires the RecyclerView to use a GridLayoutManager; with another layout
        // manager the params class differs and the cast fails. Both branches set margins, so a
        // recycled first-row holder loses its extra margin when it is reused lower down.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.root_rl.getLayoutParams();
        if(position == 0) {
            params.setMargins(0, mPx, 0, 0);
        }else{
            params.setMargins(0, 0, 0, 0);
        }

        // Percentage of the target reached: 250 of 500 gives 50. 3 of 500 gives 0.6, which the
        // next step raises to 1 so a started task never shows an empty bar. The int cast below
        // truncates, so 49.9 shows as 49.
        double progress = bean.getActualNum()*100f/bean.getNum();
        //如果只完成了1%--以下 则显示1%
        if(progress > 0 && progress < 1){
            progress = 1;
        }
        holder.mProgressbar.setProgress((int)progress);
        holder.mProgressbar.setMax(100);

        // The highest earning is bounty times count (bounty 0.5 with count 200 gives 100). That
        // amount is formatted, given the currency symbol, and inserted into highest_earn_str.
        String text = mContext.getString(R.string.highest_earn_str,
                MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.getFormatPoint(MathExtendUtil.multiply(bean.getBounty(),bean.getNum()))));
        SpannableString msp = new SpannableString(text);
        // Colours the text from the first occurrence of the current currency label through to the
        // end, so the amount and anything after it take the price colour.
        msp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.order_price)), text.indexOf(MoneysymbolUtils.getCurMoneysybolLabel()), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mMoneyTv.setText(msp);

        // A blank share image falls back to the app logo from the home result, or to null if there
        // is no about section.
        if (StringUtils.isNullWithTrim(bean.getShareImg())) {
            String logo = null;
            if (BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                logo = BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
            }
            mManager.display(holder.mIconIv, logo);
        } else {
            mManager.display(holder.mIconIv, bean.getShareImg());
        }

        holder.mContentTv.setText(bean.getShareDesc());
        // The tags carry the adapter position for the click listeners. They are refreshed on every
        // bind because a recycled holder may now show another row.
        holder.root_rl.setTag(position);
        holder.btnLl.setTag(position);

        // Type 14 shows the share-completed button text; every other type shows the share-to-earn
        // text.
        if (bean.getType() == 14) {
            holder.mBtnTv.setText("分享完成");
        }else{
            holder.mBtnTv.setText("分享赚钱");
        }

        // Clearing first stops tag icons from piling up when a recycled holder is bound again.
        holder.tagFl.removeAllViews();
        holder.tagFl.setVisibility(View.VISIBLE);
        // Builds exactly three icons. The first comes from the task type via
        // BatteryTaskTypeBySort, the second is a trading flag for type 1 or a click flag
        // otherwise, and the third is always the same flag.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FlowLayout.LayoutParams params1 = new FlowLayout.LayoutParams(
                    FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params1);
            // The first two icons get a 2dp right gap. The params object is already attached, so
            // setting the margin after setLayoutParams still takes effect.
            if(i != 2){
                params1.rightMargin = DensityUtils.dip2px(mContext, 2);
            }

            if(i == 0){
                imageView.setImageResource(BatteryTaskTypeBySort.setTaskType(mContext, bean.getType()));
            }else if(i == 1){
                if (bean.getType() == 1) {
                    imageView.setImageResource(R.drawable.battery_task_flag_trading);
                } else {
                    imageView.setImageResource(R.drawable.battery_task_flag_click);
                }
            }else if(i == 2){
                imageView.setImageResource(R.drawable.battery_task_flag_ptao);
            }

            holder.tagFl.addView(imageView);
        }

        // Loads the share-button animation into btnImg on every bind.
        BitmapManager.get().loadLocalGif(mContext, holder.btnImg, R.drawable.secondary_proud_share);
    }

    public class TaskItemHolder extends RecyclerView.ViewHolder {

        public ImageView mIconIv;
        public TextView mTitleTv;
        public TextView mContentTv;
        public ProgressBar mProgressbar;
        public TextView mMoneyTv;
        public TextView mBtnTv;
        public View root_rl;
        public View btnLl;
        public ImageView btnImg;

        public FlowLayout tagFl;

        public TaskItemHolder(View itemView) {
            super(itemView);

            mIconIv = itemView.findViewById(R.id.icon_iv);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mContentTv = itemView.findViewById(R.id.content_tv);
            mProgressbar = itemView.findViewById(R.id.progressbar);
            mMoneyTv = itemView.findViewById(R.id.money_tv);
            mBtnTv = itemView.findViewById(R.id.btn_tv);
            root_rl = itemView.findViewById(R.id.root_rl);
            btnLl = itemView.findViewById(R.id.btn_ll);
            btnImg = itemView.findViewById(R.id.btn_img);
            tagFl = itemView.findViewById(R.id.tag_fl);

            // Passes btnLl, the view this listener is set on, so the receiver can read the
            // position tag from it.
            btnLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mShareClickListener != null) {
                        mShareClickListener.onClick(btnLl);
                    }
                }
            });
            root_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDetailsClickListener != null) {
                        mDetailsClickListener.onClick(root_rl);
                    }
                }
            });
        }
    }

    public void setShareClickListener(View.OnClickListener listener){
        this.mShareClickListener = listener;
    }

    public void setDetailsClickListener(View.OnClickListener listner){
        this.mDetailsClickListener = listner;
    }




}
