/*
 * Binds a list of job-application records to a RecyclerView and builds rows of two kinds. Records
 * whose jobType is 2 use the part-time layout and PartTimeHolder; every other record uses
 * AllTimeHolder. The constructor measures the screen once and prepares two shared icon spans,
 * which the holders later place over text markers in each title. Each holder's initData reads its
 * record from the shared list by position and fills the views. It sets the per-state notice, the
 * expandable description and the badge rows, and stores the position or the record as view tags so
 * the outside click listeners can tell which row was tapped.
 */
package com.melritra.zailuliang.adapter.recruit;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class RecruitApplyAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and read again on every bind, so changes to the caller's list show after
     * the adapter is notified; a null list yields zero rows.
     */
    private List<RecruitJobApplyBean> mRecruitList;

    private Context mContext;

    /**
     * Eight dp converted to pixels once; used as the top padding of the full-time label row when
     * labels exist.
     */
    private int Dp_8;

    /**
     * Attached only inside the holder constructors, and only if it is non-null at that moment, so
     * it must be set before the first rows are created; its click target's tag holds the Integer
     * position.
     */
    private View.OnClickListener mOnItemClickListener;
    /**
     * Reattached on every bind, so it may be replaced at any time; its click target's tag holds
     * the RecruitJobApplyBean of the row.
     */
    private View.OnClickListener mMoreClickListener;

    public void setmMoreClickListener(View.OnClickListener mMoreClickListener) {
        this.mMoreClickListener = mMoreClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch on
     * them, so all three must agree.
     */
    private static final int JOB_PARTTIME_TYPE = 0;
    private static final int JOB_ALLTIME_TYPE = 1;
    /**
     * Built once in the constructor and reused as the span object in every bound title.
     */
    private VerticalImageSpan mPartTimeImageSpan;
    private VerticalImageSpan toTopImageSpan; //置顶的图标

    /**
     * Pixel budget for the full-time label row: screen width less 20dp. It is narrowed per row
     * when a state notice is shown.
     */
    private int labelAllWidth;

    public RecruitApplyAdapter(Context context, List<RecruitJobApplyBean> recruitList) {
        mContext = context;
        mRecruitList = recruitList;
        labelAllWidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,20);
        Dp_8 = DensityUtils.dip2px(mContext, 8);
        Drawable mPartTimeDrawable = mContext.getResources().getDrawable(R.drawable.recruit_parttime_img);
        int mHeight = DensityUtils.dip2px(mContext, 15);
        // Scales the icon to 15dp high while keeping its aspect ratio, e.g. a 60x30 drawable at
        // density 2 gives height 30px and width 30*60/30 = 60px; the top icon below uses the same
        // rule.
        mPartTimeDrawable.setBounds(0, 0, mHeight * mPartTimeDrawable.getMinimumWidth() / mPartTimeDrawable.getMinimumHeight(), mHeight);
        mPartTimeImageSpan = new VerticalImageSpan(mPartTimeDrawable);

        Drawable mTopDrawable = mContext.getResources().getDrawable(R.drawable.recruit_totop_img);
        int topHeight = DensityUtils.dip2px(mContext, 15);
        mTopDrawable.setBounds(0, 0, topHeight * mTopDrawable.getMinimumWidth() / mTopDrawable.getMinimumHeight(), topHeight);
        toTopImageSpan = new VerticalImageSpan(mTopDrawable);
    }

    @Override
    public int getItemViewType(int position) {
        // Only jobType 2 maps to the part-time layout; any other value, including unknown ones,
        // falls back to the full-time layout.
        return mRecruitList.get(position).jobType == 2 ? JOB_PARTTIME_TYPE : JOB_ALLTIME_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == JOB_PARTTIME_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_applyjob_parttime_layout, parent, false);
            return new PartTimeHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_applyjob_layout, parent, false);
            return new AllTimeHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType giving the same answer here as when the holder was
        // created in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case JOB_PARTTIME_TYPE:
                ((PartTimeHolder) holder).initData(position);
                break;
            case JOB_ALLTIME_TYPE:
                ((AllTimeHolder) holder).initData(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mRecruitList == null ? 0 : mRecruitList.size();
    }

    /**
     * Text markers replaced by icons in titles. PRAT_TIME_FLAG is 11 characters long, which the
     * substring(0, 11) in PartTimeHolder depends on. The certification marker is not referenced in
     * the methods shown here.
     */
    private static final String PRAT_TIME_FLAG = "[#parttime]";
    private static final String TO_TOP_FLAG = "[#top]";
    private static final String CERTIFICATION_FLAG = "[#certifi]";

    /**
     * Sets only the company name; no marker or span is applied to it.
     */
    private void certificationFlag(RecruitJobApplyBean bean, TextView forJobCompanyTv) {
        forJobCompanyTv.setText(bean.companyName);
    }

    /**
     * Row for part-time jobs: title with a leading part-time icon, a salary, a time and a state
     * notice. It also has a collapsible description, a certification badge and up to three company
     * badges.
     */
    public class PartTimeHolder extends RecyclerView.ViewHolder {
        TextView forJobNameTv;
        TextView forJobDesTv;
        TextView forJobPriceTv;
        FrameLayout flItem;
        LinearLayout partTimeJobRootLayout;
        TextView forJobDelTv;
        TextView forJobCompanyTv;
        LinearLayout forJobCompanyFlagLayout;
        TextView forJobPostDesTv;
        ImageView forJobMoreIv;
        View forJobMoreLy;

        public PartTimeHolder(View itemView) {
            super(itemView);
            flItem = itemView.findViewById(R.id.fl_item);
            forJobDelTv = itemView.findViewById(R.id.forjob_del_btn_tv);
            forJobDesTv = itemView.findViewById(R.id.forjob_item_des_tv);
            forJobNameTv = itemView.findViewById(R.id.forjob_item_name_tv);
            forJobPriceTv = itemView.findViewById(R.id.forjob_item_price_tv);
            forJobCompanyTv = itemView.findViewById(R.id.forjob_company_tv);
            forJobMoreIv = itemView.findViewById(R.id.recruit_job_more_icon);
            partTimeJobRootLayout = itemView.findViewById(R.id.recruit_parttime_job_root_layout);
            forJobCompanyFlagLayout = itemView.findViewById(R.id.forjob_company_flag_layout);
            forJobPostDesTv = itemView.findViewById(R.id.recruit_job_post_desc_tv);
            forJobMoreLy = itemView.findViewById(R.id.recruit_job_more);
            // Captured once per holder, so a listener set later only reaches holders created
            // afterwards.
            if (mOnItemClickListener != null) {
                partTimeJobRootLayout.setOnClickListener(mOnItemClickListener);
            }
        }

        public void initData(int pos) {
            final RecruitJobApplyBean bean = mRecruitList.get(pos);
            StringBuilder builder = new StringBuilder();
            // Example: title "Cook" gives "[#parttime] Cook"; substring(0, 11) is exactly the
            // marker, so indexF is 0 and indexT is 11, and the icon covers the marker but not the
            // following space.
            builder.append(PRAT_TIME_FLAG).append(" ").append(bean.title);
            SpannableString spannableString = new SpannableString(builder);
            String flag = builder.substring(0, 11);
            int indexF = builder.indexOf(flag);
            int indexT = indexF + flag.length();
            if (indexF >= 0) {
                spannableString.setSpan(mPartTimeImageSpan, indexF, indexT, 1);
            }

            // Only the first "[#top]" in the combined text gets the top icon; later copies stay as
            // plain text.
            int index = builder.indexOf(TO_TOP_FLAG);
            int indexTopT = index + TO_TOP_FLAG.length();
            if (index >= 0) {
                spannableString.setSpan(toTopImageSpan, index, indexTopT, 1);
            }
            forJobNameTv.setText(spannableString);

            forJobPriceTv.setText(bean.salary);
            forJobDesTv.setText(DateUtils.formatSharecarShowTime(bean.reftime));
            // States 3, 0 and 2 dim the row with a half-white overlay and show a notice, each
            // state with its own fixed text. Any other state hides the notice and uses the
            // transparent black background. Both branches set every value, so a recycled view is
            // never left holding a previous row's state.
            if (bean.jobstate == 3 || bean.jobstate == 2 || bean.jobstate == 0) {
                forJobDelTv.setVisibility(View.VISIBLE);
                flItem.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_half_white));
                if (bean.jobstate == 3) {
                    forJobDelTv.setText("该职位已被发布者删除");
                } else if (bean.jobstate == 0) {
                    forJobDelTv.setText("该职位正在审核中");
                } else {
                    forJobDelTv.setText("该职位已被发布者屏蔽");
                }
            } else {
                forJobDelTv.setVisibility(View.GONE);
                flItem.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_black));
            }
            certificationFlag(bean, forJobCompanyTv);
            // The item click listener reads this Integer to find the tapped row.
            partTimeJobRootLayout.setTag(pos);
            forJobPostDesTv.setText(bean.content);
            forJobMoreLy.setVisibility(View.VISIBLE);
            // moreflag 0 means collapsed: the description is hidden and the down arrow is shown;
            // any other value expands it with the up arrow.
            if (bean.moreflag == 0) {
                forJobPostDesTv.setVisibility(View.GONE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_down);
            } else {
                forJobPostDesTv.setVisibility(View.VISIBLE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_up);
            }
            // The more-click listener gets the record itself from this tag, for example to toggle
            // moreflag and rebind.
            forJobMoreLy.setTag(bean);
            // The expand control is hidden when StringUtils.isNullWithTrim reports the content
            // blank; the setVisibility(VISIBLE) above is only a default that this check overrides.
            if (StringUtils.isNullWithTrim(bean.content)) {
                forJobMoreLy.setVisibility(View.GONE);
            } else {
                forJobMoreLy.setVisibility(View.VISIBLE);
            }
            forJobMoreLy.setOnClickListener(mMoreClickListener);

            // The badge row is shown when the company is certified (attest 2) or has at least one
            // company label; otherwise it is hidden.
            if (bean.attest == 2 || (bean.companyLabel != null && bean.companyLabel.size() > 0)) {
                // Holders are recycled, so badges from the previously bound record must be cleared
                // before new ones are added.
                forJobCompanyFlagLayout.removeAllViews();
                forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                if (bean.attest == 2) {
                    TextView t = new TextView(mContext);
                    LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textviewParams.rightMargin = 5;
                    t.setText("认证");
                    t.setGravity(Gravity.CENTER);
                    t.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    t.setMaxLines(1);
                    // mutate() gives this TextView its own drawable state, so recoloring one badge
                    // does not change others inflated from the same shape resource.
                    GradientDrawable bgShape = (GradientDrawable) t.getBackground().mutate();

                    String bgColor = "#0CC368";
                    bgShape.setColor(Color.parseColor(bgColor));

                    t.setTextColor(mContext.getResources().getColor(android.R.color.white));

                    // Converts 10dp to pixels and then to sp, so the text size matches 10dp
                    // whatever the user's font scale.
                    t.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                    t.setLayoutParams(textviewParams);
                    forJobCompanyFlagLayout.addView(t);

                }
                if (bean.companyLabel != null && !bean.companyLabel.isEmpty()) {
                    int labelCount = bean.companyLabel.size();
                    // At most the first three company labels are shown; for example, five labels
                    // yield three badges.
                    if (bean.companyLabel.size() >= 3) {
                        labelCount = 3;
                    }
                    for (int i = 0; i < labelCount; i++) {
                        TextView t = new TextView(mContext);
                        LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i != bean.companyLabel.size()) {
                            textviewParams.rightMargin = 5;
                        }
                        t.setText(bean.companyLabel.get(i).n);
                        t.setGravity(Gravity.CENTER);
                        t.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        t.setMaxLines(1);
                        GradientDrawable bgShape = (GradientDrawable) t.getBackground().mutate();
                        String bgColor = bean.companyLabel.get(i).b;
                        // Label colors arrive as hex digits without "#"; blank values keep the
                        // shape's default background. Color.parseColor throws
                        // IllegalArgumentException for text it cannot parse.
                        if (!StringUtils.isNullWithTrim(bgColor)) {
                            bgShape.setColor(Color.parseColor("#" + bgColor));
                        }
                        String txtColor = bean.companyLabel.get(i).c;
                        // White is set first so a blank c value still leaves a defined text color
                        // on a recycled or new view.
                        t.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(txtColor)) {
                            t.setTextColor(Color.parseColor("#" + txtColor));
                        }
                        t.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                        t.setLayoutParams(textviewParams);
                        forJobCompanyFlagLayout.addView(t);
                    }
                }
            } else {
                // No badges: the row is hidden and its padding reset.
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                forJobCompanyFlagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for full-time jobs. It is like PartTimeHolder, but the title has no part-time icon, and
     * it adds a width-limited row of job labels that ends in an ellipsis when the row runs out of
     * room.
     */
    public class AllTimeHolder extends RecyclerView.ViewHolder {
        TextView forJobNameTv;
        TextView forJobDesTv;
        TextView forJobPriceTv;
        TextView forJobDelTv;
        LinearLayout allJobRootLayout;
        FrameLayout flItem;
        TextView forJobCompanyTv;
        LinearLayout forJobCompanyFlagLayout;
        TextView forJobPostDesTv;
        ImageView forJobMoreIv;
        View forJobMoreLy;
        LinearLayout forJobFlagLayout;

        public AllTimeHolder(View itemView) {
            super(itemView);
            flItem = itemView.findViewById(R.id.fl_item);
            forJobDelTv = itemView.findViewById(R.id.forjob_del_btn_tv);
            forJobDesTv = itemView.findViewById(R.id.forjob_item_des_tv);
            forJobNameTv = itemView.findViewById(R.id.forjob_item_name_tv);
            forJobPriceTv = itemView.findViewById(R.id.forjob_item_price_tv);
            forJobCompanyTv = itemView.findViewById(R.id.forjob_company_tv);
            forJobFlagLayout = itemView.findViewById(R.id.forjob_flag_layout);
            forJobMoreIv = itemView.findViewById(R.id.recruit_job_more_icon);
            forJobMoreLy = itemView.findViewById(R.id.recruit_job_more);
            allJobRootLayout = itemView.findViewById(R.id.recruit_alljob_root_layout);
            forJobCompanyFlagLayout = itemView.findViewById(R.id.forjob_company_flag_layout);
            forJobPostDesTv = itemView.findViewById(R.id.recruit_job_post_desc_tv);
            // Same constructor-time capture as in PartTimeHolder: the listener must already be set
            // when this holder is created.
            if (mOnItemClickListener != null) {
                allJobRootLayout.setOnClickListener(mOnItemClickListener);
            }
        }

        public void initData(int pos) {
            final RecruitJobApplyBean bean = mRecruitList.get(pos);
            forJobNameTv.setText(bean.title);
            forJobPriceTv.setText(bean.salary);
            forJobDesTv.setText(DateUtils.formatSharecarShowTime(bean.reftime));
            certificationFlag(bean, forJobCompanyTv);
            // Only the "[#top]" marker is turned into an icon here; the title is set once as plain
            // text above and then replaced by this spanned version.
            StringBuilder builder = new StringBuilder();
            builder.append(bean.title);
            SpannableString spannableString = new SpannableString(builder);
            int indexF = builder.indexOf(TO_TOP_FLAG);
            int indexT = indexF + TO_TOP_FLAG.length();
            if (indexF >= 0) {
                spannableString.setSpan(toTopImageSpan, indexF, indexT, 1);
            }
            forJobNameTv.setText(spannableString);

            // Rows showing a state notice get 140dp less room; e.g. a 1080px screen at density 3
            // gives 1080-60 = 1020px, or 1020-420 = 600px with a notice.
            int labelAllW = labelAllWidth;
            if (bean.jobstate == 3 || bean.jobstate == 2 || bean.jobstate == 0) {
                labelAllW = labelAllWidth - DensityUtils.dip2px(mContext, 140);
            }
            // A null list hides the row. A non-null but empty list still shows it with the top
            // padding and no children.
            if (bean.label != null) {
                forJobFlagLayout.removeAllViews();
                forJobFlagLayout.setVisibility(View.VISIBLE);
                forJobFlagLayout.setPadding(0, Dp_8, 0, 0);
                int labelW = 0;
                for (int i = 0; i < bean.label.size(); i++) {
                    // Checked before adding the next label: once the running estimate exceeds the
                    // budget, the last added label is swapped for "..." and the loop stops. If
                    // every label fits, no ellipsis is added.
                    if (labelW > labelAllW) {
                        // Replace the last label with an ellipsis once the row is full
                        int size = forJobFlagLayout.getChildCount();
                        // With only one label on the row nothing is replaced, so at least one real
                        // label always stays visible.
                        if (size > 1) {
                            forJobFlagLayout.removeViewAt(forJobFlagLayout.getChildCount() - 1);
                            TextView t = new TextView(mContext);
                            LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (i != bean.label.size()) {
                                textviewParams.rightMargin = 5;
                            }
                            t.setText("...");
                            t.setGravity(Gravity.CENTER);

                            t.setMaxLines(1);

                            t.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));

                            // The ellipsis has no background shape and uses a fixed 10sp, unlike
                            // the labels, which use the dp-derived size.
                            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            t.setLayoutParams(textviewParams);
                            forJobFlagLayout.addView(t);
                        }
                        break;
                    }
                    TextView t = new TextView(mContext);
                    LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != bean.label.size()) {
                        textviewParams.rightMargin = 5;
                    }
                    t.setText(bean.label.get(i).n);
                    t.setGravity(Gravity.CENTER);
                    t.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    t.setMaxLines(1);
                    GradientDrawable bgShape = (GradientDrawable) t.getBackground().mutate();
                    String bgColor = bean.label.get(i).b;
                    if (!StringUtils.isNullWithTrim(bgColor)) {
                        bgShape.setColor(Color.parseColor("#" + bgColor));
                    }
                    String txtColor = bean.label.get(i).c;
                    t.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    if (!StringUtils.isNullWithTrim(txtColor)) {
                        t.setTextColor(Color.parseColor("#" + txtColor));
                    }
                    t.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                    t.setLayoutParams(textviewParams);
                    forJobFlagLayout.addView(t);
                    // Width is estimated, not measured: each label counts length*10dp + 10dp +
                    // 5px. For example, a 4-character label at density 2 adds 4*20+20+5 = 105px.
                    labelW += (t.getText().length() * DensityUtils.dip2px(mContext, 10) + DensityUtils.dip2px(mContext, 10)) + 5;
                }
            } else {
                forJobFlagLayout.setPadding(0, 0, 0, 0);
                forJobFlagLayout.setVisibility(View.GONE);
            }

            // Same state handling as the part-time row: states 3, 0 and 2 show a notice over a
            // half-white overlay, and other states hide it.
            if (bean.jobstate == 3 || bean.jobstate == 2 || bean.jobstate == 0) {
                forJobDelTv.setVisibility(View.VISIBLE);
                flItem.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_half_white));
                if (bean.jobstate == 3) {
                    forJobDelTv.setText("该职位已被发布者删除");
                } else if (bean.jobstate == 0) {
                    forJobDelTv.setText("该职位正在审核中");
                } else {
                    forJobDelTv.setText("该职位已被发布者屏蔽");
                }
            } else {
                forJobDelTv.setVisibility(View.GONE);
                flItem.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_black));
            }
            // Position tag read by the item click listener; the description and expand handling
            // below mirror PartTimeHolder, except that there is no early VISIBLE default.
            allJobRootLayout.setTag(pos);
            forJobPostDesTv.setText(bean.content);
            if (bean.moreflag == 0) {
                forJobPostDesTv.setVisibility(View.GONE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_down);
            } else {
                forJobPostDesTv.setVisibility(View.VISIBLE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_up);
            }
            forJobMoreLy.setTag(bean);
            if (StringUtils.isNullWithTrim(bean.content)) {
                forJobMoreLy.setVisibility(View.GONE);
            } else {
                forJobMoreLy.setVisibility(View.VISIBLE);
            }
            forJobMoreLy.setOnClickListener(mMoreClickListener);
            // Badge row built as in PartTimeHolder: it is cleared first, then gets an optional
            // fixed green certification badge and at most three colored company badges.
            if (bean.attest == 2 || (bean.companyLabel != null && bean.companyLabel.size() > 0)) {
                forJobCompanyFlagLayout.removeAllViews();
                forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                if (bean.attest == 2) {
                    TextView t = new TextView(mContext);
                    LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textviewParams.rightMargin = 5;
                    t.setText("认证");
                    t.setGravity(Gravity.CENTER);
                    t.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    t.setMaxLines(1);
                    GradientDrawable bgShape = (GradientDrawable) t.getBackground().mutate();

                    String bgColor = "#0CC368";
                    bgShape.setColor(Color.parseColor(bgColor));

                    t.setTextColor(mContext.getResources().getColor(android.R.color.white));

                    t.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                    t.setLayoutParams(textviewParams);
                    forJobCompanyFlagLayout.addView(t);
                }
                if (bean.companyLabel != null && !bean.companyLabel.isEmpty()) {
                    int labelCount = bean.companyLabel.size();
                    if (bean.companyLabel.size() >= 3) {
                        labelCount = 3;
                    }
                    // Each company badge takes its text from n, its background hex from b and its
                    // text-color hex from c. Blank colors fall back to the shape default and
                    // white.
                    for (int i = 0; i < labelCount; i++) {
                        TextView t = new TextView(mContext);
                        LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i != bean.companyLabel.size()) {
                            textviewParams.rightMargin = 5;
                        }
                        t.setText(bean.companyLabel.get(i).n);
                        t.setGravity(Gravity.CENTER);
                        t.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        t.setMaxLines(1);
                        GradientDrawable bgShape = (GradientDrawable) t.getBackground().mutate();
                        String bgColor = bean.companyLabel.get(i).b;
                        if (!StringUtils.isNullWithTrim(bgColor)) {
                            bgShape.setColor(Color.parseColor("#" + bgColor));
                        }
                        String txtColor = bean.companyLabel.get(i).c;
                        t.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(txtColor)) {
                            t.setTextColor(Color.parseColor("#" + txtColor));
                        }
                        t.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                        t.setLayoutParams(textviewParams);
                        forJobCompanyFlagLayout.addView(t);
                    }
                }
            } else {
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                forJobCompanyFlagLayout.setVisibility(View.GONE);
            }
        }
    }
}
