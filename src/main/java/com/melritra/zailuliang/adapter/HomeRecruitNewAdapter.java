/*
 * Binds RecruitJobBean items to job rows showing the title, salary, refresh time, company name and
 * a strip of company badges. Part-time jobs get an icon before the title: a placeholder token is
 * prefixed to the text and then covered by one image span, built once in the constructor and
 * shared by every row. Tapping a row collects the ids of all jobs in the list and opens the job
 * details screen at the tapped position, so that screen can page through the whole list.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class HomeRecruitNewAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<RecruitJobBean> recommendLists;
    /**
     * Built once and reused for every part-time row's title.
     */
    private VerticalImageSpan mPartTimeImageSpan;

    /**
     * Placeholder text that the image span is drawn over in place of the characters.
     */
    private static final String PRAT_TIME_FLAG = "[#parttime]";
    public HomeRecruitNewAdapter(Context context, List<RecruitJobBean> recommendLists) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;
        Drawable d = mContext.getResources().getDrawable(R.drawable.recruit_parttime_img);
        int iconHeigh = DensityUtils.dip2px(mContext, 15);
        // Keeps the drawable's aspect ratio at a 15dp height; e.g. a 60x30 drawable with 15dp =
        // 45px gives 60*45/30 = 90px wide. Multiplying before dividing limits integer truncation
        // to one step.
        int iconWidth = d.getMinimumWidth()*iconHeigh/d.getMinimumHeight();
        d.setBounds(0, 0, iconWidth, iconHeigh);
        mPartTimeImageSpan = new VerticalImageSpan(d);
    }

    public void setItems(List<RecruitJobBean> recommendLists) {
        this.recommendLists = recommendLists;
    }

    @Override
    public int getCount() {
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.home_recruit_item_forjob_layout, null);

            viewHolder.forJobNameTv = (TextView) convertView.findViewById(R.id.forjob_item_name_tv);
            viewHolder.forJobPriceTv = (TextView) convertView.findViewById(R.id.forjob_item_price_tv);
            viewHolder.forJobCompanyTv = (TextView) convertView.findViewById(R.id.forjob_company_tv);
            viewHolder.forJobDesTv = (TextView) convertView.findViewById(R.id.forjob_item_des_tv);
            viewHolder.allJobRootLayout = convertView.findViewById(R.id.recruit_alljob_root_layout);
            viewHolder.forJobCompanyFlagLayout = (LinearLayout) convertView.findViewById(R.id.forjob_company_flag_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecruitJobBean mRecruitJobBean = recommendLists.get(position);
        StringBuilder iconString = new StringBuilder();
        //全职/兼职
        if (mRecruitJobBean.jobType == 2) {//兼职
            //兼职图标
            iconString.append(PRAT_TIME_FLAG);
            // The space separates the icon from the title text.
            iconString.append(" ");
        }
        iconString.append(mRecruitJobBean.title);
        SpannableString spanString = new SpannableString(iconString);
        // For a part-time job the token sits at index 0, so the span covers 0 to 11; otherwise
        // indexOf returns -1 and no span is set.
        int start = iconString.indexOf(PRAT_TIME_FLAG);
        int end = start+PRAT_TIME_FLAG.length();
        if(start>=0){
            spanString.setSpan(mPartTimeImageSpan, start, end, 1);
        }
        viewHolder.forJobNameTv.setText(spanString);
        viewHolder.forJobPriceTv.setText(mRecruitJobBean.salary);

        // reftime is shown through DateUtils' home-list format.
        viewHolder.forJobDesTv.setText(DateUtils.formatHomeRrecruitNewShowTime(mRecruitJobBean.reftime));//刷新时间
        viewHolder.forJobCompanyTv.setText(mRecruitJobBean.companyName);

        // The badge strip shows when the company is certified (attest 2) or has any labels. It is
        // emptied first because a recycled row may still hold badges from its previous job.
        if (mRecruitJobBean.attest == 2 || (mRecruitJobBean.companyLabel != null && mRecruitJobBean.companyLabel.size() > 0)) {
            viewHolder.forJobCompanyFlagLayout.removeAllViews();
            viewHolder.forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
            viewHolder.forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
            // Only the certification badge is built here.
            if (mRecruitJobBean.attest == 2) {
                //认证
                final TextView mCertificationTV = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = 5;//右边距5px
                mCertificationTV.setText("认证");
                mCertificationTV.setGravity(Gravity.CENTER);
                mCertificationTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                mCertificationTV.setMaxLines(1);
                // mutate() keeps the green fill on this badge's own copy of the background rather
                // than on the shared drawable state.
                GradientDrawable gradientDrawable = (GradientDrawable) mCertificationTV.getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor("#0CC368"));
                mCertificationTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                // Converts 10dp to px and then to sp, since the one-argument setTextSize takes sp.
                mCertificationTV.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                mCertificationTV.setLayoutParams(layoutParams);
                viewHolder.forJobCompanyFlagLayout.addView(mCertificationTV);
            }
        } else {
            viewHolder.forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
            // Neither certified nor labelled, so the strip is hidden.
            viewHolder.forJobCompanyFlagLayout.setVisibility(View.GONE);
        }

        // onClick reads this position back.
        viewHolder.allJobRootLayout.setTag(position);
        viewHolder.allJobRootLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        //列表跳转
        ArrayList<String> idsLists = new ArrayList<String>();
        // Stays 0 if reading the tag fails.
        int selectPos = 0;
        try {
            // Any exception in this block, such as a tag that is not an Integer, is swallowed, and
            // the launch still goes ahead with the position and ids gathered before the failure.
            selectPos = (Integer) view.getTag();
            // Ids follow adapter order, so selectPos points at the same job in the details screen.
            for(RecruitJobBean recruitJobBean:recommendLists){
                idsLists.add(recruitJobBean.njobid);
            }
        } catch (Exception e) {

        }
        RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, idsLists, selectPos, 0, 30, 2101511);
    }

    private static class ViewHolder {
        View allJobRootLayout;
        TextView forJobNameTv;
        TextView forJobPriceTv;
        TextView forJobCompanyTv;
        TextView forJobDesTv;

        //公司标签
        LinearLayout forJobCompanyFlagLayout;
    }
}
