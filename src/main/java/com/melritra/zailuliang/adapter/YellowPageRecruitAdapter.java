/*
 * Binds a list of RelationJobsBean records to two row layouts, part-time (jobType 2) and full-time
 * (every other jobType), each with its own ViewHolder. The constructor computes pixel sizes, a
 * label-row width budget and two shared image spans; the holders' initData methods then read one
 * bean per position. Each bind fills the title, salary, time, apply button, coloured label chips,
 * expandable description and a checkbox. Click listeners and the check callback come from the
 * caller, and rows pass the position or the bean as a view tag so those listeners can tell which
 * row was tapped. Listeners should be set before the first layout, since the item listener is read
 * only when a holder is created.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitDowanloadAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.recruit.RecruitWelfareBean;
import com.melritra.zailuliang.data.yellowpage.RelationJobsBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 分类信息-招聘适配器
 */
public class YellowPageRecruitAdapter extends RecyclerView.Adapter
{
    /**
     * mRecruitList keeps the caller's list reference, so changes the caller makes to that list
     * appear here once the adapter is notified and rows rebind.
     */
    private Context mContext;
    private List<RelationJobsBean> mRecruitList;
    /**
     * The item listener is read only in the holder constructors, while the apply and more
     * listeners are read on every bind.
     */
    private View.OnClickListener mOnItemClickListener;
    private View.OnClickListener mApplyClickListener;
    private View.OnClickListener mMoreClickListener;
    /**
     * Each span is built once in the constructor, and that single instance is set on the title of
     * every row that shows the matching flag.
     */
    private VerticalImageSpan mPartTimeImageSpan, toTopImageSpan;

    /**
     * labelAllWidth is a pixel budget for the full-time label row; the dp fields are the dp sizes
     * converted to pixels once at construction.
     */
    private int labelAllWidth, DP_10, Dp_5, Dp_8;

    /**
     * Placeholder texts that an image span draws over; the part-time one is prepended by the
     * adapter, while the top one only works if it appears in the title text.
     */
    private final static String PRAT_TIME_FLAG = "[#parttime]";
    private final static String TO_TOP_FLAG = "[#top]";

    /**
     * View type codes returned by getItemViewType and used to pick both the layout and the holder
     * class.
     */
    private final static int JOB_PARTTIME_TYPE = 0;
    private final static int JOB_ALLTIME_TYPE = 1;
    /**
     * In this class isShowSel only affects labelAllWidth, through setShowSel.
     */
    private boolean isShowSel;
    /**
     * While this is null, taps on a row's check area do nothing.
     */
    private RecruitDowanloadAdapter.CheckCallBack mCheckCallBack;

    public void setmCheckCallBack(RecruitDowanloadAdapter.CheckCallBack mCheckCallBack) {
        this.mCheckCallBack = mCheckCallBack;
    }

    public View.OnClickListener getmMoreClickListener() {
        return mMoreClickListener;
    }

    /**
     * Read on each bind, so a new listener applies to rows as they are next bound.
     */
    public void setmMoreClickListener(View.OnClickListener mMoreClickListener) {
        this.mMoreClickListener = mMoreClickListener;
    }

    /**
     * Must be set before holders are created; holders built earlier keep whatever listener they
     * had, or none.
     */
    public void setOnItemClickListener(View.OnClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Applied on each bind, but only when non-null, so passing null later leaves the old listener
     * on recycled buttons.
     */
    public void setApplyClickListener(View.OnClickListener mApplyClickListener) {
        this.mApplyClickListener = mApplyClickListener;
    }

    /**
     * Switching to true takes 30dp off labelAllWidth, and switching back to false restores it.
     * Only label rows bound after the call use the new budget.
     */
    public void setShowSel(boolean showSel) {
        if(showSel != isShowSel) {
            // Example at density 3: 30dp is 90px, so a budget of 780 becomes 690, and turning it
            // off adds the 90 back; the inequality check stops repeated calls with the same value
            // from subtracting twice.
            labelAllWidth += (showSel ? -1 : 1) * DensityUtils.dip2px(mContext, 30);
        }
        isShowSel = showSel;
    }

    public YellowPageRecruitAdapter(Context context, List<RelationJobsBean> list)
    {
        this.mContext = context;
        this.mRecruitList = list;
        // Example: on a 1080px-wide screen at density 3 the budget is 1080 - 300 = 780px.
        labelAllWidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 100);
        DP_10 = DensityUtils.dip2px(mContext, 10);
        Dp_5 = DensityUtils.dip2px(mContext, 5);
        Dp_8 = DensityUtils.dip2px(mContext, 8);

        // 兼职在标题前加图片
        Drawable partTimeDrawable = mContext.getResources().getDrawable(R.drawable.recruit_parttime_img);
        // The image is scaled to a height of 15dp with its aspect ratio kept; for example a 60x30
        // drawable at density 2 (30px high) gets bounds 60x30, because 60 * 30 / 30 = 60 with
        // integer division.
        int proportion = DensityUtils.dip2px(mContext, 15);
        partTimeDrawable.setBounds(0, 0, (partTimeDrawable.getMinimumWidth() * proportion / partTimeDrawable.getMinimumHeight()), proportion);
        mPartTimeImageSpan = new VerticalImageSpan(partTimeDrawable);

        // 置顶标记
        Drawable toTopDrawable = mContext.getResources().getDrawable(R.drawable.recruit_totop_img);
        // The top-flag image is sized the same way, 15dp high with width scaled by its aspect
        // ratio.
        int totToProportion = DensityUtils.dip2px(mContext, 15);
        toTopDrawable.setBounds(0, 0, (toTopDrawable.getMinimumWidth() * totToProportion / toTopDrawable.getMinimumHeight()), totToProportion);
        toTopImageSpan = new VerticalImageSpan(toTopDrawable);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only jobType 2 gives the part-time layout; 1 and any other value, including unexpected
        // ones, fall back to full-time.
        if (2 == mRecruitList.get(position).getJobType())
        { // 兼职
            return JOB_PARTTIME_TYPE;
        }
        else if (1 == mRecruitList.get(position).getJobType())
        { // 全职
            return JOB_ALLTIME_TYPE;
        }
        return JOB_ALLTIME_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The layout and holder class are chosen together, so each view type always gets the
        // holder that knows its view ids.
        if (viewType == JOB_PARTTIME_TYPE)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_forjob_parttime_layout, parent, false);
            return new PartTimeHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_forjob_layout, parent, false);
        return new AllTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast is safe only because onCreateViewHolder made the matching holder class for this
        // same type code.
        int viewType = getItemViewType(position);
        switch (viewType){
            case JOB_PARTTIME_TYPE :
                ((PartTimeHolder)holder).initData(position);
                break;
            case JOB_ALLTIME_TYPE :
                ((AllTimeHolder)holder).initData(position);
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows.
        return mRecruitList == null ? 0 : mRecruitList.size();
    }

    /**
     * 显示公司名称
     */
    private void certificationFlag(RelationJobsBean bean, TextView forJobCompanyTv)
    {
        forJobCompanyTv.setText(bean.getCompanyName());
    }

    /**
     * 显示公司名称
     */
    private void companyLabelFlag(RecruitJobBean bean, TextView forJobCompanyTv) {
        forJobCompanyTv.setText(bean.companyName);
    }

    //兼职岗位
    public class PartTimeHolder extends RecyclerView.ViewHolder
    {

        TextView forJobDesTv;
        TextView forJobNameTv; // 岗位名称
        TextView forJobCompanyTv;
        LinearLayout forJobCompanyFlagLayout;
        TextView forJobPriceTv; // 岗位工资
        TextView forJobBtnTv; // 申请按钮
        LinearLayout partTimeJobRootLayout;
        TextView forJobPostDesTv;
        View forJobMoreLy;
        View itemSpView;
        ImageView forJobMoreIv;
        View checkLayout;
        CheckBox checkBox;
        public PartTimeHolder(View itemView)
        {
            super(itemView);
            // View lookups happen once per holder; initData reuses these references on each
            // rebind.
            itemSpView = itemView.findViewById(R.id.item_sp);
            forJobDesTv = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            forJobNameTv = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            forJobPriceTv = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            forJobBtnTv = (TextView) itemView.findViewById(R.id.forjob_apply_btn_tv);
            forJobCompanyTv = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            forJobCompanyFlagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_company_flag_layout);
            partTimeJobRootLayout = (LinearLayout) itemView.findViewById(R.id.recruit_parttime_job_root_layout);
            forJobPostDesTv = (TextView) itemView.findViewById(R.id.recruit_job_post_desc_tv);
            forJobMoreLy = itemView.findViewById(R.id.recruit_job_more);
            forJobMoreIv = (ImageView) itemView.findViewById(R.id.recruit_job_more_icon);
            checkLayout = itemView.findViewById(R.id.checkLayout);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
            // Attached once per holder; the listener learns the row from the position tag that
            // initData sets on this layout.
            if (mOnItemClickListener != null)
            {
                partTimeJobRootLayout.setOnClickListener(mOnItemClickListener);
            }
        }

        public void initData(int position)
        {
            // A null entry returns at once, so a recycled view keeps the previous row's contents.
            RelationJobsBean jobBean = mRecruitList.get(position);
            if (jobBean == null)
            {
                return;
            }
            OLog.e("============2============jobBean.getApplyfor()="+jobBean.getApplyfor());
            // Applyfor 0 gives a themed apply button with 4dp corners and white text; any other
            // value lets RecruitUtils style the button.
            if (jobBean.getApplyfor() == 0)
            {
                // 立即申请
                int btnradius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
                ThemeColorUtils.setBtnBgColorRadio(forJobBtnTv, btnradius);
                forJobBtnTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                forJobBtnTv.setText("申请");
            }
            else
            {
                // 设置申请按钮的状态
                RecruitUtils.setApplyForListItemBtn(mContext, forJobBtnTv, 0, 0, 0, 0);
            }

            // 兼职标记
            final String partTimeText = PRAT_TIME_FLAG + " " + jobBean.getTitle();
            SpannableString partTimeSpStr = new SpannableString(partTimeText);
            // Example: title "Cashier" gives "[#parttime] Cashier"; the image replaces characters
            // 0 to 11 and the space stays as a gap before the title.
            int partTimeIndexStart = partTimeText.indexOf(PRAT_TIME_FLAG);
            int partTimeIndexEnd = partTimeIndexStart + PRAT_TIME_FLAG.length();
            if (partTimeIndexStart >= 0)
            {
                partTimeSpStr.setSpan(mPartTimeImageSpan, partTimeIndexStart, partTimeIndexEnd, 1);
            }

            // 置顶标记
            int toTopIndexStart = partTimeText.indexOf(TO_TOP_FLAG);
            int toTopIndexEnd = toTopIndexStart + TO_TOP_FLAG.length();
            if (toTopIndexStart >= 0)
            {
                partTimeSpStr.setSpan(toTopImageSpan, toTopIndexStart, toTopIndexEnd, 1);
            }

            forJobNameTv.setText(partTimeSpStr); // 岗位名称
            forJobPriceTv.setText(jobBean.getSalary()); // 岗位工资
            forJobDesTv.setText(DateUtils.formatSharecarShowTime(jobBean.getReftime()));
            // 公司标签
            // 最多显示3个公司标签
            if (jobBean.getAttest() == 2 || (jobBean.getCompanyLabel() != null && jobBean.getCompanyLabel().size() > 0))
            {
                forJobCompanyFlagLayout.removeAllViews();
                forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
                // The certification chip always comes first, in a fixed green, ahead of any
                // company labels.
                if (jobBean.getAttest() ==2) {
                    TextView textView = new TextView(mContext);

                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    // The right margin is 5 raw pixels, not dp, so the gap shrinks on denser
                    // screens.
                    textParams.rightMargin = 5; // 设置右侧边距

                    textView.setText("认证"); // 设置文本内容
                    textView.setGravity(Gravity.CENTER); // 设置文本居中
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape); // 设置背景
                    textView.setMaxLines(1);
                    // mutate() gives this chip its own copy of the shape's state, so setting the
                    // colour does not recolour every other chip using the same drawable resource.
                    int color = Color.parseColor("#" + "0CC368"); // 转换颜色代码
                    ((GradientDrawable) textView.getBackground().mutate()).setColor(color); // 设置背景颜色
                    textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    // 10dp is turned into pixels, then into an sp value that setTextSize reads in
                    // its default sp unit.
                    int dp = DensityUtils.dip2px(mContext, 10);
                    int sp = DensityUtils.px2sp(mContext, dp);
                    textView.setTextSize(sp);
                    textView.setLayoutParams(textParams); // 设置布局参数

                    // 将TextView添加到父布局中
                    forJobCompanyFlagLayout.addView(textView);
                }
                // At most three company labels are shown; with five labels and attest 2 the row
                // holds four chips, the certification chip plus three labels.
                if (jobBean.getCompanyLabel()!=null && !jobBean.getCompanyLabel().isEmpty()) {
                    int companyLabelSize = jobBean.getCompanyLabel().size();
                    if(companyLabelSize < 3) {
                        companyLabelSize = jobBean.getCompanyLabel().size();
                    }else {
                        companyLabelSize = 3;
                    }
                    for (int j = 0; j < companyLabelSize; j++) {
                        TextView textView = new TextView(mContext);

                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        if (j != jobBean.getCompanyLabel().size()) {
                            textParams.rightMargin = 5; // 设置右侧边距
                        }

                        // Each label gives its text in n, a background hex colour in b and a text
                        // hex colour in c, with no leading '#'. Blank colours are skipped, but
                        // Color.parseColor throws IllegalArgumentException on any other string
                        // that is not valid hex.
                        textView.setText(jobBean.getCompanyLabel().get(j).n); // 设置文本内容
                        textView.setGravity(Gravity.CENTER); // 设置文本居中
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape); // 设置背景
                        textView.setMaxLines(1);
                        if (!StringUtils.isNullWithTrim(jobBean.getCompanyLabel().get(j).b)) {
                            int color = Color.parseColor("#" + jobBean.getCompanyLabel().get(j).b); // 转换颜色代码
                            ((GradientDrawable) textView.getBackground().mutate()).setColor(color); // 设置背景颜色
                        }
                        textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(jobBean.getCompanyLabel().get(j).c)) {
                            textView.setTextColor(Color.parseColor("#" + jobBean.getCompanyLabel().get(j).c)); // 设置字体颜色
                        }
                        int dp = DensityUtils.dip2px(mContext, 10);
                        int sp = DensityUtils.px2sp(mContext, dp);
                        textView.setTextSize(sp);
                        textView.setLayoutParams(textParams); // 设置布局参数
                        forJobCompanyFlagLayout.addView(textView);
                    }
                }
            }
            else
            {
                // With no certification and no labels the row is collapsed.
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                forJobCompanyFlagLayout.setVisibility(View.GONE);
            }
            certificationFlag(jobBean, forJobCompanyTv);
            // The position tags let the shared apply and item listeners tell which row was tapped.
            forJobBtnTv.setTag(position);
            if (mApplyClickListener != null)
            {
                forJobBtnTv.setOnClickListener(mApplyClickListener);
            }
            partTimeJobRootLayout.setTag(position);

            forJobPostDesTv.setText(jobBean.getContent());
            // Moreflag 0 means collapsed, so the description is hidden with a down arrow; any
            // other value shows it with an up arrow.
            if(jobBean.getMoreflag() == 0){
                forJobPostDesTv.setVisibility(View.GONE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_down);
            } else {
                forJobPostDesTv.setVisibility(View.VISIBLE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_up);
            }

            // The more toggle carries the bean itself, so its listener can change that bean's
            // moreflag before the row is redrawn.
            forJobMoreLy.setTag(jobBean);
            // A blank description hides the toggle and shows the separator view in its place;
            // otherwise the toggle shows and the separator hides.
            if(StringUtils.isNullWithTrim(jobBean.getContent())) {
                forJobMoreLy.setVisibility(View.GONE);
                itemSpView.setVisibility(View.VISIBLE);
            } else {
                forJobMoreLy.setVisibility(View.VISIBLE);
                itemSpView.setVisibility(View.GONE);
            }
            forJobMoreLy.setOnClickListener(mMoreClickListener);

            // The checkbox only mirrors the bean's flag; tapping does not toggle it here, so the
            // callback owner has to update the bean and rebind the row for the tick to change.
            checkBox.setChecked(jobBean.isIscheck());
            checkLayout.setTag(position);
            // A new listener is attached on each bind, and it reads the position tag at click time
            // rather than capturing position.
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCheckCallBack != null) {
                        int p = (int) v.getTag();
                        mCheckCallBack.callBack(p);
                    }
                }
            });

        }
    }

    // 全职岗位
    public class AllTimeHolder extends RecyclerView.ViewHolder
    {
        TextView forJobDesTv;
        TextView forJobNameTv; // 岗位名称
        LinearLayout forJobFlagLayout;
        TextView forJobCompanyTv;
        LinearLayout forJobCompanyFlagLayout;
        TextView forJobPriceTv; // 岗位工资
        TextView forJobBtnTv; // 申请按钮
        LinearLayout allJobRootLayout;
        TextView forJobPostDesTv;
        View forJobMoreLy;
        View itemSpView;
        ImageView forJobMoreIv;
        View checkLayout;
        CheckBox checkBox;

        public AllTimeHolder(View itemView)
        {
            super(itemView);
            itemSpView = itemView.findViewById(R.id.item_sp);
            forJobDesTv = (TextView) itemView.findViewById(R.id.forjob_item_des_tv);
            forJobNameTv = (TextView) itemView.findViewById(R.id.forjob_item_name_tv);
            forJobPriceTv = (TextView) itemView.findViewById(R.id.forjob_item_price_tv);
            forJobBtnTv = (TextView) itemView.findViewById(R.id.forjob_apply_btn_tv);
            forJobCompanyTv = (TextView) itemView.findViewById(R.id.forjob_company_tv);
            forJobFlagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_flag_layout);
            forJobCompanyFlagLayout = (LinearLayout) itemView.findViewById(R.id.forjob_company_flag_layout);
            allJobRootLayout = (LinearLayout) itemView.findViewById(R.id.recruit_alljob_root_layout);
            forJobPostDesTv = (TextView) itemView.findViewById(R.id.recruit_job_post_desc_tv);
            forJobMoreLy = itemView.findViewById(R.id.recruit_job_more);
            forJobMoreIv = (ImageView) itemView.findViewById(R.id.recruit_job_more_icon);
            checkLayout = itemView.findViewById(R.id.checkLayout);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
            if (mOnItemClickListener != null)
            {
                allJobRootLayout.setOnClickListener(mOnItemClickListener);
            }
        }

        public void initData(int position)
        {
            // As in the part-time holder, a null entry leaves the recycled view unchanged.
            RelationJobsBean jobBean = mRecruitList.get(position);
            if (jobBean == null)
            {
                return;
            }
            // This plain title is replaced below by the spanned version.
            forJobNameTv.setText(jobBean.getTitle()); // 岗位名称
            forJobPriceTv.setText(jobBean.getSalary()); // 岗位工资
            OLog.e("============1============jobBean.getApplyfor()="+jobBean.getApplyfor());
            if (jobBean.getApplyfor() == 0)
            {
                // 立即申请
                int btnradius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
                ThemeColorUtils.setBtnBgColorRadio(forJobBtnTv, btnradius);
                forJobBtnTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                forJobBtnTv.setText("申请");
            }
            else
            {
                // 设置申请按钮的状态
                RecruitUtils.setApplyForListItemBtn(mContext, forJobBtnTv, 0, 0, 0, 0);
            }
            forJobDesTv.setText(DateUtils.formatSharecarShowTime(jobBean.getReftime()));
            certificationFlag(jobBean, forJobCompanyTv);
            //构建标题和置顶
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(jobBean.getTitle());
            SpannableString setTopSpStr = new SpannableString(stringBuilder);
            int toTopIndexStart = stringBuilder.indexOf(TO_TOP_FLAG);
            int toTopIndexEnd = toTopIndexStart + TO_TOP_FLAG.length();
            if (toTopIndexStart >= 0)
            {
                setTopSpStr.setSpan(toTopImageSpan, toTopIndexStart, toTopIndexEnd, 1);
            }
            forJobNameTv.setText(setTopSpStr); // 岗位名称

            // 标签
            if (jobBean.getLabel() != null && jobBean.getLabel().size() > 0)
            {
                int allWidth = 0;
                forJobFlagLayout.removeAllViews();
                forJobFlagLayout.setVisibility(View.VISIBLE);
                forJobFlagLayout.setPadding(0, 0, 0, 0);
                for (int j = 0; j < jobBean.getLabel().size(); j++)
                {

                    // The budget is checked before adding a chip, so the chip that pushes the
                    // total over the budget is still added and is swapped for "..." on the next
                    // pass. Example at density 3 with a budget of 780 and 4-character labels
                    // costing 155 each: five chips reach 775, the sixth is added (930), and the
                    // seventh pass removes the sixth and appends "...". With exactly six labels,
                    // all six stay.
                    if(allWidth > labelAllWidth){
                        // When only one chip has been added it is kept and no ellipsis is shown.
                        if(forJobFlagLayout.getChildCount() > 1) {
                            forJobFlagLayout.removeViewAt(forJobFlagLayout.getChildCount() - 1);

                            TextView textView = new TextView(mContext);

                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );

                            if (j != jobBean.getLabel().size()) {
                                textParams.rightMargin = 5; // 设置右侧边距
                            }

                            // The ellipsis chip has no background shape and uses the secondary
                            // text colour.
                            textView.setText("..."); // 设置文本内容
                            textView.setGravity(Gravity.CENTER); // 设置文本居中
                            textView.setMaxLines(1);
                            textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color)); // 设置字体颜色
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10); // 设置字体大小
                            textView.setLayoutParams(textParams); // 设置布局参数
                            forJobFlagLayout.addView(textView);
                        }
                        break;
                    }

                    TextView textView = new TextView(mContext);

                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    if (j != jobBean.getLabel().size()) {
                        textParams.rightMargin = 5; // 设置右侧边距
                    }

                    textView.setText(jobBean.getLabel().get(j).n); // 设置文本内容
                    textView.setGravity(Gravity.CENTER); // 设置文本居中
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape); // 设置背景
                    textView.setMaxLines(1);
                    if (!StringUtils.isNullWithTrim(jobBean.getLabel().get(j).b)) {
                        int color = Color.parseColor("#" + jobBean.getLabel().get(j).b); // 转换颜色代码
                        ((GradientDrawable) textView.getBackground().mutate()).setColor(color); // 设置背景颜色
                    }
                    textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    if (!StringUtils.isNullWithTrim(jobBean.getLabel().get(j).c)) {
                        textView.setTextColor(Color.parseColor("#" + jobBean.getLabel().get(j).c)); // 设置字体颜色
                    }
                    // Label text is set directly in dp, so its size here does not follow the
                    // user's font scale.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10); // 设置字体大小
                    textView.setLayoutParams(textParams); // 设置布局参数
                    forJobFlagLayout.addView(textView);

                    // Each chip's width is estimated as one 10dp per character plus 10dp padding
                    // and the 5px margin, not measured; a 4-character label at density 3 counts as
                    // 4*30 + 30 + 5 = 155px.
                    String string = textView.getText().toString();
                    int length = string.length();
                    allWidth += (length * DensityUtils.dip2px(mContext, 10) + DensityUtils.dip2px(mContext, 10) + 5);
                }
            }
            else
            {
                forJobFlagLayout.setPadding(0, 0, 0, 0);
                forJobFlagLayout.setVisibility(View.GONE);
            }
            // 公司标签
            // 最多显示3个公司标签
            if (jobBean.getAttest() == 2 || (jobBean.getCompanyLabel() != null && jobBean.getCompanyLabel().size() > 0))
            {
                // The company row is rebuilt the same way as in the part-time holder, and its
                // padding is also reset here.
                forJobCompanyFlagLayout.removeAllViews();
                forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);

                if (jobBean.getAttest() ==2) {
                    TextView textView = new TextView(mContext);

                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    textParams.rightMargin = 5; // 设置右侧边距

                    textView.setText("认证"); // 设置文本内容
                    textView.setGravity(Gravity.CENTER); // 设置文本居中
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape); // 设置背景
                    textView.setMaxLines(1);
                    int color = Color.parseColor("#" + "0CC368"); // 转换颜色代码
                    ((GradientDrawable) textView.getBackground().mutate()).setColor(color); // 设置背景颜色
                    textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    int dp = DensityUtils.dip2px(mContext, 10);
                    int sp = DensityUtils.px2sp(mContext, dp);
                    textView.setTextSize(sp);
                    textView.setLayoutParams(textParams); // 设置布局参数

                    // 将TextView添加到父布局中
                    forJobCompanyFlagLayout.addView(textView);
                }
                // Company labels are capped at three here as well.
                if (jobBean.getCompanyLabel()!=null && !jobBean.getCompanyLabel().isEmpty()) {
                    int companyLabelSize = jobBean.getCompanyLabel().size();
                    if(companyLabelSize < 3) {
                        companyLabelSize = jobBean.getCompanyLabel().size();
                    }else {
                        companyLabelSize = 3;
                    }
                    for (int j = 0; j < companyLabelSize; j++) {
                        TextView textView = new TextView(mContext);

                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        if (j != jobBean.getCompanyLabel().size()) {
                            textParams.rightMargin = 5; // 设置右侧边距
                        }

                        textView.setText(jobBean.getCompanyLabel().get(j).n); // 设置文本内容
                        textView.setGravity(Gravity.CENTER); // 设置文本居中
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape); // 设置背景
                        textView.setMaxLines(1);
                        if (!StringUtils.isNullWithTrim(jobBean.getCompanyLabel().get(j).b)) {
                            int color = Color.parseColor("#" + jobBean.getCompanyLabel().get(j).b); // 转换颜色代码
                            ((GradientDrawable) textView.getBackground().mutate()).setColor(color); // 设置背景颜色
                        }
                        textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(jobBean.getCompanyLabel().get(j).c)) {
                            textView.setTextColor(Color.parseColor("#" + jobBean.getCompanyLabel().get(j).c)); // 设置字体颜色
                        }
                        int dp = DensityUtils.dip2px(mContext, 10);
                        int sp = DensityUtils.px2sp(mContext, dp);
                        textView.setTextSize(sp);
                        textView.setLayoutParams(textParams); // 设置布局参数
                        forJobCompanyFlagLayout.addView(textView);
                    }
                }
            }
            else
            {
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                forJobCompanyFlagLayout.setVisibility(View.GONE);
            }
            // The position tags let the shared listeners identify the tapped row.
            forJobBtnTv.setTag(position);
            if (mApplyClickListener != null)
            {
                forJobBtnTv.setOnClickListener(mApplyClickListener);
            }
            allJobRootLayout.setTag(position);

            // Moreflag 0 hides the description with a down arrow; any other value shows it with an
            // up arrow.
            if(jobBean.getMoreflag() == 0){
                forJobPostDesTv.setVisibility(View.GONE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_down);
            } else {
                forJobPostDesTv.setVisibility(View.VISIBLE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_up);
            }

            forJobPostDesTv.setText(jobBean.getContent());
            forJobMoreLy.setTag(jobBean);
            if(StringUtils.isNullWithTrim(jobBean.getContent())) {
                forJobMoreLy.setVisibility(View.GONE);
                itemSpView.setVisibility(View.VISIBLE);
            } else {
                forJobMoreLy.setVisibility(View.VISIBLE);
                itemSpView.setVisibility(View.GONE);
            }
            forJobMoreLy.setOnClickListener(mMoreClickListener);

            // The checkbox mirrors the bean, and the callback gets the position read from the tag
            // at click time.
            checkBox.setChecked(jobBean.isIscheck());
            checkLayout.setTag(position);
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCheckCallBack != null) {
                        int p = (int) v.getTag();
                        mCheckCallBack.callBack(p);
                    }
                }
            });
        }
    }
}
