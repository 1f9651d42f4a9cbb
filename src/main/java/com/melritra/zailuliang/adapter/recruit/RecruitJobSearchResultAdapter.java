/*
 * Shows job search results in a RecyclerView, one row per job bean. Each row shows the title,
 * salary, formatted refresh time and company name. The constructor prepares the image spans once,
 * and every bind reuses the same span instance. Part-time jobs get a text marker in front of the
 * title, and that marker is then covered by an image span. Row clicks go to one shared listener,
 * which must find the row from the position stored as the root layout's tag.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class RecruitJobSearchResultAdapter extends RecyclerView.Adapter<RecruitJobSearchResultAdapter.JobSearchHolder> {
    private Context mContext;
    private List<RecruitJobBean> mRecruitList;
    private View.OnClickListener mOnItemClickListener;

    private VerticalImageSpan mPartTimeImageSpan;
    private VerticalImageSpan toTopImageSpan;
    /**
     * Placeholder text that gets covered by the part-time image span. It is 11 characters long, so
     * the span covers offsets 0 to 11 when the marker leads the title.
     */
    private static final String PRAT_TIME_FLAG = "[#parttime]";


    public RecruitJobSearchResultAdapter(Context context, List<RecruitJobBean> recruitBeanList) {
        this.mContext = context;
        this.mRecruitList = recruitBeanList;
        Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.recruit_parttime_img);
        int height = DensityUtils.dip2px(this.mContext, 15);
        // Width is scaled to keep the drawable's aspect ratio at the fixed height. For example, if
        // height is 45 px and the minimum size is 120x60, width = 120*45/60 = 90. Multiplying
        // before dividing limits integer truncation.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * height / drawable.getMinimumHeight(), height);
        mPartTimeImageSpan = new VerticalImageSpan(drawable);

        Drawable toTopDrawable = this.mContext.getResources().getDrawable(R.drawable.recruit_totop_img);
        int totoTopHeight = DensityUtils.dip2px(this.mContext, 15);
        toTopDrawable.setBounds(0, 0, toTopDrawable.getMinimumWidth() * totoTopHeight / toTopDrawable.getMinimumHeight(), totoTopHeight);
        toTopImageSpan = new VerticalImageSpan(toTopDrawable);
    }


    /**
     * The listener is attached only when a holder is constructed, so it must be set before the
     * list first creates its rows.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public JobSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_search_layout, parent, false);
        return new JobSearchHolder(itemView);
    }

    @Override
    public void onBindViewHolder(JobSearchHolder holder, int position) {
        RecruitJobBean bean = mRecruitList.get(position);
        StringBuilder titleBuilder = new StringBuilder();
        // Job type 2 gets the marker plus a space, so title "Cook" becomes "[#parttime] Cook".
        if (bean.jobType == 2) {
            titleBuilder.append(PRAT_TIME_FLAG);
            titleBuilder.append(" ");
        }
        titleBuilder.append(bean.title);
        SpannableString spannableString = new SpannableString(titleBuilder);
        // indexOf searches the whole text, so a title that itself contains the marker would also
        // get the image. An index of -1 skips the span.
        int index = titleBuilder.indexOf(PRAT_TIME_FLAG);
        int top = index + PRAT_TIME_FLAG.length();
        if (index >= 0) {
            spannableString.setSpan(mPartTimeImageSpan, index, top, 1);
        }
        holder.forjobItemNameTv.setText(spannableString);
        holder.forjobItemPriceTv.setText(bean.salary);
        holder.forjobItemDesTv.setText(DateUtils.formatSharecarShowTime(bean.reftime));
        certificationFlag(bean, holder.forjobCompanyTv);
        // The row position is stored here so that the shared click listener can tell which job was
        // tapped.
        holder.recruitSearchJobRootLayout.setTag(position);
    }

    private void certificationFlag(RecruitJobBean bean,TextView textView){
        String companyName = bean.companyName;
        textView.setText(companyName);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mRecruitList == null ? 0 : mRecruitList.size();
    }


    public class JobSearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.forjob_item_des_tv)
        TextView forjobItemDesTv;
        @BindView(R.id.forjob_item_name_tv)
        TextView forjobItemNameTv;
        @BindView(R.id.forjob_item_price_tv)
        TextView forjobItemPriceTv;
        @BindView(R.id.forjob_company_tv)
        TextView forjobCompanyTv;
        @BindView(R.id.recruit_search_job_root_layout)
        LinearLayout recruitSearchJobRootLayout;

        public JobSearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Holders created while no listener is set stay without a click handler for as long as
            // they are reused.
            if (mOnItemClickListener != null) {
                recruitSearchJobRootLayout.setOnClickListener(mOnItemClickListener);
            }
        }
    }
}
