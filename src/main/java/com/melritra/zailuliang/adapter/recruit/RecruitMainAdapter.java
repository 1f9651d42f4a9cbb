/*
 * Binds a list of RecruitJobBean records into RecyclerView rows that use one of two layouts,
 * chosen per item by jobType: value 2 gets the part-time row and every other value gets the
 * full-time row. The constructor computes the width budget for the label row and builds two image
 * spans, each once. setShowSel later changes that budget and turns the selection column on or off.
 * Each bind goes through a holder's initData, which reads the bean at the position and fills the
 * title, salary, distance and time, the tag rows and the expandable description. It also stores
 * the position or the bean as view tags, so the outside listeners that handle clicks should be set
 * before rows are created or bound.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class RecruitMainAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list are what later binds
     * read.
     */
    private List<RecruitJobBean> mRecruitList;

    /**
     * Listener for the expand/collapse toggle. The toggle's tag holds the whole bean rather than a
     * position, so this listener receives the bean directly.
     */
    private View.OnClickListener mMoreClickListener;

    public View.OnClickListener getmMoreClickListener() {
        return mMoreClickListener;
    }

    public void setmMoreClickListener(View.OnClickListener mMoreClickListener) {
        this.mMoreClickListener = mMoreClickListener;
    }

    // 声明自定义的监听接口
    private View.OnClickListener mOnItemClickListener, mApplyClickListener;
    /**
     * Called with the row position when the selection area is clicked. It is read at click time,
     * so it may be set after rows are already bound.
     */
    private RecruitDowanloadAdapter.CheckCallBack mCheckCallBack;

    public RecruitMainAdapter(Context context, List<RecruitJobBean> list) {
        super();
        mContext = context;
        mRecruitList = list;
        // Width budget for the job label row: the screen width less 100dp. If dip2px multiplies by
        // the density, a 1080px screen at density 3 gives 1080 - 300 = 780px.
        int newSize = DensityUtils.getScreenW(mContext) - (DensityUtils.dip2px(mContext, 100));

        labelAllWidth = newSize;
        DP_10 = DensityUtils.dip2px(mContext, 10);
        Dp_5 = DensityUtils.dip2px(mContext, 5);
        Dp_8 = DensityUtils.dip2px(mContext, 8);

        // Both spans are built once here, and the same span instance is set on the title of every
        // row that shows the image.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.recruit_parttime_img);
        int height = DensityUtils.dip2px(mContext, 15);
        // Scales the image to 15dp high and keeps its width in proportion. A 60x20 minimum size at
        // 45px high gives 45*60/20 = 135px wide. Multiplying before dividing keeps integer
        // precision, and the drawable must report a nonzero minimum height.
        drawable.setBounds(0, 0, height * drawable.getMinimumWidth() / drawable.getMinimumHeight(), height);// 设置边界，即图片显示的区域
        mPartTimeImageSpan = new VerticalImageSpan(drawable);
        Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.recruit_totop_img);
        int topHeight = DensityUtils.dip2px(mContext, 15);
        topDrawable.setBounds(0, 0, topHeight * topDrawable.getMinimumWidth() / topDrawable.getMinimumHeight(), topHeight);// 设置边界，即图片显示的区域
        toTopImageSpan = new VerticalImageSpan(topDrawable);
    }

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int JOB_PARTTIME_TYPE = 0;
    private static final int JOB_ALLTIME_TYPE = 1;

    /**
     * When true, every row reserves the selection column. Rows whose bean has applyfor 1 keep the
     * column invisible so they still line up with the others.
     */
    private boolean isShowSel;

    /**
     * 设置是否显示选择按钮
     */
    public void setShowSel(boolean isShowSel) {
        this.isShowSel = isShowSel;
        // Recomputed from the screen width on each call, so calling this repeatedly never
        // subtracts the 30dp more than once.
        labelAllWidth = DensityUtils.getScreenW(mContext) - (DensityUtils.dip2px(mContext, 100));
        if (isShowSel) {
            // With selection on, the budget is 30dp narrower to leave room for the check box.
            // At density 3, 780px becomes 690px. Only rows bound after the call use the new width.
            labelAllWidth = labelAllWidth - DensityUtils.dip2px(mContext, 30);
        }

    }

    @Override
    public int getItemViewType(int position) {
        int type = JOB_PARTTIME_TYPE;
        // Only jobType 2 maps to part-time; any other value, including 0, falls to full-time. The
        // list must be non-null here. getItemCount reports 0 for a null list, so RecyclerView does
        // not ask for a type in that case.
        RecruitJobBean recruitJobBean = mRecruitList.get(position);
        if (recruitJobBean.jobType == 2) {
            type = JOB_PARTTIME_TYPE;
        } else {
            type = JOB_ALLTIME_TYPE;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        View convertView = null;
        // Each view type has its own layout and holder class, and the casts in onBindViewHolder
        // depend on this pairing.
        if (viewType == JOB_PARTTIME_TYPE) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_forjob_parttime_layout, parent, false);
            mHolder = new PartTimeHolder(convertView);
        } else {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_forjob_layout, parent, false);
            mHolder = new AllTimeHolder(convertView);
        }

        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the bean instead of read from the holder. RecyclerView hands
        // over a holder created for the same view type, so the cast holds as long as a bean's
        // jobType does not change without the adapter being notified.
        int type = getItemViewType(position);
        if (type == JOB_PARTTIME_TYPE) {
            PartTimeHolder mPartTimeHolder = (PartTimeHolder) holder;
            mPartTimeHolder.initData(position);
        } else if (type == JOB_ALLTIME_TYPE) {
            AllTimeHolder mAllTimeHolder = (AllTimeHolder) holder;
            mAllTimeHolder.initData(position);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mRecruitList == null ? 0 : mRecruitList.size();
    }


    /**
     * Placeholder text placed in the title builder; the image spans cover exactly these
     * characters. "[#parttime]" is 11 characters long and "[#top]" is 6, and these lengths set the
     * span end indices.
     */
    private static final String PRAT_TIME_FLAG = "[#parttime]";// 兼职
    private static final String TO_TOP_FLAG = "[#top]";// 置顶
    /**
     * 标签区域最大宽度
     */
    private int labelAllWidth;
    private VerticalImageSpan mPartTimeImageSpan;
    private VerticalImageSpan toTopImageSpan;
    private int DP_10, Dp_5, Dp_8;

    /**
     * Holders attach this listener in their constructors, and only when it is non-null. It must
     * therefore be set before the first holders are created; rows created earlier keep what they
     * already have. The root layout's tag carries the row position.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Unlike the item listener, this one is attached during initData, so rows bound after the call
     * pick it up. It is attached only to buttons whose bean has applyfor 0, and each button
     * carries its position as its tag.
     */
    public void setApplyClickListener(View.OnClickListener listener) {
        mApplyClickListener = listener;
    }

    public void setmCheckCallBack(RecruitDowanloadAdapter.CheckCallBack checkCallBack) {
        mCheckCallBack = checkCallBack;
    }

    // 全职招聘的ViewHolder
    public class AllTimeHolder extends RecyclerView.ViewHolder {

        TextView forJobDesTv;// 距离+刷新时间
        TextView forJobNameTv;// 职位名称
        TextView forJobPriceTv;// 价格区间
        TextView forJobBtnTv;// 申请按钮
        View itemSpView;//分隔线

        TextView forJobPostDesTv;// 招聘信息简要
        View forJobMoreLy;// 更多
        ImageView forJobMoreIv;// 更多
        LinearLayout allJobRootLayout;

        TextView forJobCompanyTv;// 公司名字
        LinearLayout forJobFlagLayout;// 标签
        LinearLayout forJobCompanyFlagLayout;// 公司标签
        /**
         * 选择按钮
         */
        View checkLayout;
        CheckBox checkBox;

        /**
         * Looks up each child view once per holder; the references are reused across every later
         * bind of this recycled holder.
         */
        public AllTimeHolder(View view) {
            super(view);

            itemSpView = view.findViewById(R.id.item_sp);
            forJobDesTv = (TextView) view.findViewById(R.id.forjob_item_des_tv);
            forJobNameTv = (TextView) view.findViewById(R.id.forjob_item_name_tv);
            forJobPriceTv = (TextView) view.findViewById(R.id.forjob_item_price_tv);
            forJobBtnTv = (TextView) view.findViewById(R.id.forjob_apply_btn_tv);
            forJobCompanyTv = (TextView) view.findViewById(R.id.forjob_company_tv);
            forJobFlagLayout = (LinearLayout) view.findViewById(R.id.forjob_flag_layout);
            forJobCompanyFlagLayout = (LinearLayout) view.findViewById(R.id.forjob_company_flag_layout);
            allJobRootLayout = (LinearLayout) view.findViewById(R.id.recruit_alljob_root_layout);

            forJobPostDesTv = (TextView) view.findViewById(R.id.recruit_job_post_desc_tv);
            forJobMoreLy = view.findViewById(R.id.recruit_job_more);
            forJobMoreIv = (ImageView) view.findViewById(R.id.recruit_job_more_icon);

            checkLayout = view.findViewById(R.id.checkLayout);
            checkBox = (CheckBox) view.findViewById(R.id.check);

            // A listener that is still null at this point leaves the root layout without a click
            // listener for the whole life of this holder.
            if (mOnItemClickListener != null) {
                allJobRootLayout.setOnClickListener(mOnItemClickListener);
            }

        }

        /**
         * Every view state an earlier bind may have set is written again here. Label rows are
         * cleared with removeAllViews, and visibilities are set in both branches, so recycled rows
         * show nothing stale.
         */
        public void initData(final int position) {
            final RecruitJobBean bean = mRecruitList.get(position);
            // This plain title is replaced further down by the spanned title that can carry the
            // top image.
            forJobNameTv.setText(bean.title);
            forJobPriceTv.setText(bean.salary);

            // For applyfor 0, the button gets a themed background with a 4dp corner radius, white
            // text and the apply listener.
            if (bean.applyfor == 0) {
                int maxBgDrawableRadio = DensityUtils.dip2px(
                        BaseApplication.getInstance(), 4);
                ThemeColorUtils.setBtnBgColorRadio(forJobBtnTv, maxBgDrawableRadio);
                forJobBtnTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                forJobBtnTv.setText("申请");
                if (mApplyClickListener != null) {
                    forJobBtnTv.setOnClickListener(mApplyClickListener);
                }
            } else {
                // RecruitUtils styles the button for every other applyfor value; this branch
                // attaches no apply listener.
                RecruitUtils.setApplyForListItemBtn(mContext, forJobBtnTv, 0, 0, 0, 0);
            }

            // 设置距离和刷新时间
            String distance = null;
            // Distance appears only when the string is non-blank, is not "-1", and parses as a
            // double. A parse failure is swallowed, which leaves distance null, so only the
            // refresh time is shown.
            if (!StringUtils.isNullWithTrim(bean.distance)
                    && !"-1".equals(bean.distance)) {
                try {
                    distance = Util
                            .formatDistance(Double.parseDouble(bean.distance));
                } catch (Exception e) {
                }
            }

            if (!StringUtils.isNullWithTrim(distance)) {
                // When both parts are present they are joined as "distance/time".
                forJobDesTv.setText(distance + "/" + DateUtils.formatSharecarShowTime(bean.reftime));
            } else {
                forJobDesTv.setText(DateUtils.formatSharecarShowTime(bean.reftime));
            }

            certificationFlag(bean, forJobCompanyTv);

            // 判断是否置顶招聘
            // 设置置顶标签
            StringBuilder builder = new StringBuilder();
            // For topped jobs the text becomes "[#top] " + title, so indexOf finds the flag at 0
            // and the span covers characters 0 to 6, drawing the image over the placeholder.
            // Without the flag, indexOf returns -1 and no span is set.
            if (bean.topFlag == 1) {
                builder.append(TO_TOP_FLAG);
                builder.append(" ");
            }
            builder.append(bean.title);
            SpannableString spanString = new SpannableString(builder);
            int startIndex = builder.indexOf(TO_TOP_FLAG);
            int endIndex = startIndex + TO_TOP_FLAG.length();
            if (startIndex >= 0) {
                spanString.setSpan(toTopImageSpan, startIndex, endIndex, 1);
            }
            forJobNameTv.setText(spanString);
            // 标签
            if (bean.label != null && bean.label.size() > 0) {
                // Clearing first is needed because holders are recycled; without it, labels from
                // an earlier bind would pile up.
                forJobFlagLayout.removeAllViews();
                forJobFlagLayout.setVisibility(View.VISIBLE);
                forJobFlagLayout.setPadding(0, 0, 0, 0);
                int count = 0;
                int flagAllWidth = 0;
                for (count = 0; count < bean.label.size(); count++) {
                    // The width check runs at the start of each pass, before the next label is
                    // added. Once the estimate passes the budget, the last label added is swapped
                    // for "..." and the loop stops; if only one label has been added, nothing is
                    // swapped. Example: with a 780px budget and 4-character labels at 155px each,
                    // six labels total 930px, so the seventh pass removes the sixth and adds
                    // "...", leaving five. The final label is never tested against the budget.
                    if (flagAllWidth > labelAllWidth) {
                        if (forJobFlagLayout.getChildCount() > 1) {
                            forJobFlagLayout.removeViewAt(forJobFlagLayout.getChildCount() - 1);

                            TextView txt = new TextView(mContext);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // count is always below the list size inside the loop, so the 5px
                            // right margin is always set. The margin is in raw pixels, not dp.
                            if (count != bean.label.size()) {
                                params.rightMargin = 5;
                            }

                            txt.setText("...");
                            txt.setGravity(Gravity.CENTER);
                            txt.setMaxLines(1);
                            txt.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                            txt.setLayoutParams(params);

                            forJobFlagLayout.addView(txt);
                        }
                        break;
                    }
                    TextView txt = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (count != bean.label.size()) {
                        params.rightMargin = 5;
                    }

                    // n is the label text, b the background color and c the text color.
                    txt.setText(bean.label.get(count).n);
                    txt.setGravity(Gravity.CENTER);
                    txt.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    txt.setMaxLines(1);
                    // 设置标签的背景颜色
                    if (!StringUtils.isNullWithTrim(bean.label.get(count).b)) {
                        // b and c are hex colors without the leading "#". A malformed value makes
                        // Color.parseColor throw IllegalArgumentException, and nothing here
                        // catches it. mutate() gives this view its own shape state, so recoloring
                        // one label does not recolor others that share the drawable resource.
                        GradientDrawable mGrad = (GradientDrawable) txt
                                .getBackground().mutate();
                        // 修改背景颜色
                        mGrad.setColor(Color.parseColor("#" + bean.label.get(count).b));
                    }
                    // 设置标签的文字颜色
                    txt.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    // White is the default text color, and a non-blank c overrides it.
                    if (!StringUtils.isNullWithTrim(bean.label.get(count).c)) {
                        txt.setTextColor(Color.parseColor("#" + bean.label.get(count).c));
                    }

                    txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    txt.setLayoutParams(params);

                    forJobFlagLayout.addView(txt);

                    // An estimate, not a measurement, since the view has not been laid out yet:
                    // 10dp per character, plus 10dp of padding, plus the 5px margin. At density 3,
                    // a 4-character label counts as 4*30 + 30 + 5 = 155px.
                    flagAllWidth = flagAllWidth + txt.getText().length()
                            * DensityUtils.dip2px(mContext, 10)
                            + DensityUtils.dip2px(mContext, 10) + 5;
                }
            } else {
                forJobFlagLayout.setPadding(0, 0, 0, 0);
                forJobFlagLayout.setVisibility(View.GONE);
            }
            // 公司标签
            if (bean.attest == 2 || (bean.companyLabel != null && bean.companyLabel.size() > 0)) {
                // The company row is shown when attest is 2 or there are company labels. The
                // attest tag always comes first, followed by at most three company labels.
                forJobCompanyFlagLayout.removeAllViews();
                forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                // 判断是否认证
                if (bean.attest == 2) {
                    TextView txt = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 5;
                    txt.setText("认证");
                    txt.setGravity(Gravity.CENTER);
                    txt.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    txt.setMaxLines(1);
                    GradientDrawable mGrad = (GradientDrawable) txt.getBackground().mutate();
                    // 修改背景颜色
                    mGrad.setColor(Color.parseColor("#0CC368"));
                    txt.setTextColor(mContext.getResources().getColor(android.R.color.white));

                    // setTextSize(float) takes sp. If px2sp divides by the scaled density, turning
                    // 10dp into pixels and then into sp renders at 10dp whatever the user's font
                    // scale, matching the dp-sized job labels.
                    txt.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                    txt.setLayoutParams(params);
                    forJobCompanyFlagLayout.addView(txt);
                }

                int count = 0;
                if (bean.companyLabel != null && !bean.companyLabel.isEmpty()) {
                    // Caps the count at three: five labels show the first three, and two labels
                    // show both.
                    if (bean.companyLabel.size() >= 3) {
                        count = 3;
                    } else {
                        count = bean.companyLabel.size();
                    }
                    for (int index = 0; index < count; index++) {
                        TextView txt = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // index is below count, which is at most the list size, so this condition
                        // is always true and every company label gets the 5px margin.
                        if (index != bean.companyLabel.size()) {
                            params.rightMargin = 5;
                        }

                        txt.setText(bean.companyLabel.get(index).n);
                        txt.setGravity(Gravity.CENTER);
                        txt.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        txt.setMaxLines(1);
                        // 设置标签的背景颜色
                        if (!StringUtils.isNullWithTrim(bean.companyLabel.get(index).b)) {
                            GradientDrawable mGrad = (GradientDrawable) txt
                                    .getBackground().mutate();
                            // 修改背景颜色
                            mGrad.setColor(Color.parseColor("#" + bean.companyLabel.get(index).b));
                        }
                        // 设置标签的文字颜色
                        txt.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(bean.companyLabel.get(index).c)) {
                            txt.setTextColor(Color.parseColor("#" + bean.companyLabel.get(index).c));
                        }

                        txt.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                        txt.setLayoutParams(params);

                        forJobCompanyFlagLayout.addView(txt);
                    }
                }
            } else {
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                forJobCompanyFlagLayout.setVisibility(View.GONE);
            }
            // Item and apply clicks go to one shared listener instance, which learns the row index
            // from these tags.
            forJobBtnTv.setTag(position);
            allJobRootLayout.setTag(position);

            //设置更多
            if (bean.moreflag == 0) {
                //收起
                forJobPostDesTv.setVisibility(View.GONE);
                // moreflag 0 collapses the description and shows the down arrow; any other value
                // expands it and shows the up arrow.
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_down);
            } else {
                forJobPostDesTv.setVisibility(View.VISIBLE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_up);
            }
            //内容为空时隐藏更多
            forJobPostDesTv.setText(bean.content);
            // The toggle carries the bean itself as its tag, unlike the position tags used on the
            // other views.
            forJobMoreLy.setTag(bean);
            // With blank content, the toggle is hidden and the separator is shown in its place;
            // otherwise the reverse, so exactly one of the two is visible.
            if (StringUtils.isNullWithTrim(bean.content)) {
                forJobMoreLy.setVisibility(View.GONE);
                itemSpView.setVisibility(View.VISIBLE);
            } else {
                forJobMoreLy.setVisibility(View.VISIBLE);
                itemSpView.setVisibility(View.GONE);
            }
            // Set on every bind, so a null listener clears one attached earlier.
            forJobMoreLy.setOnClickListener(mMoreClickListener);

            //是否显示选择按钮
            if (isShowSel && bean.applyfor != 1) {
                // The check box only mirrors bean.ischeck. A click changes nothing here and passes
                // the tagged position to mCheckCallBack, so the box changes only after the bean
                // changes and the row is bound again.
                checkLayout.setVisibility(View.VISIBLE);
                checkBox.setChecked(bean.ischeck);
                checkLayout.setTag(position);
                // A new listener is created on each bind. It reads the position from the tag at
                // click time instead of capturing the position variable.
                checkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCheckCallBack != null) {

                            int positon = (int) view.getTag();
                            mCheckCallBack.callBack(positon);
                        }

                    }
                });
            } else if (isShowSel) {
                // INVISIBLE keeps the column's space in selection mode so these rows line up with
                // selectable ones; the GONE branch removes the space when selection is off.
                checkLayout.setVisibility(View.INVISIBLE);

            } else {
                checkLayout.setVisibility(View.GONE);
            }
        }

    }

    // 兼职招聘的ViewHolder
    public class PartTimeHolder extends RecyclerView.ViewHolder {

        /**
         * The part-time layout has no job label row, so this holder has no label container.
         */
        View itemSpView;
        TextView forJobDesTv;// 距离+刷新时间
        TextView forJobNameTv;// 职位名称
        TextView forJobPriceTv;// 价格区间
        TextView forJobBtnTv;// 申请按钮
        TextView forJobCompanyTv;// 公司名字
        LinearLayout forJobCompanyFlagLayout;// 公司标签

        TextView forJobPostDesTv;// 招聘信息简要
        View forJobMoreLy;// 更多
        ImageView forJobMoreIv;// 更多
        LinearLayout partTimeJobRootLayout;
        /**
         * 选择按钮
         */
        View checkLayout;
        CheckBox checkBox;


        public PartTimeHolder(View view) {
            super(view);

            itemSpView = view.findViewById(R.id.item_sp);
            forJobDesTv = (TextView) view.findViewById(R.id.forjob_item_des_tv);
            forJobNameTv = (TextView) view.findViewById(R.id.forjob_item_name_tv);
            forJobPriceTv = (TextView) view.findViewById(R.id.forjob_item_price_tv);
            forJobBtnTv = (TextView) view.findViewById(R.id.forjob_apply_btn_tv);
            forJobCompanyTv = (TextView) view.findViewById(R.id.forjob_company_tv);
            forJobCompanyFlagLayout = (LinearLayout) view.findViewById(R.id.forjob_company_flag_layout);
            partTimeJobRootLayout = (LinearLayout) view.findViewById(R.id.recruit_parttime_job_root_layout);

            forJobPostDesTv = (TextView) view.findViewById(R.id.recruit_job_post_desc_tv);

            forJobMoreLy = view.findViewById(R.id.recruit_job_more);
            forJobMoreIv = (ImageView) view.findViewById(R.id.recruit_job_more_icon);

            checkLayout = view.findViewById(R.id.checkLayout);
            checkBox = (CheckBox) view.findViewById(R.id.check);
            // Same rule as the full-time holder: only a listener set before this holder was
            // created is ever attached to the root.
            if (mOnItemClickListener != null) {
                partTimeJobRootLayout.setOnClickListener(mOnItemClickListener);
            }
        }

        /**
         * Follows the same steps as the full-time row, without the job label row. The title always
         * carries the part-time image, plus the top image when topFlag is 1.
         */
        public void initData(final int position) {
            final RecruitJobBean bean = mRecruitList.get(position);

            if (bean.applyfor == 0) {
                int maxBgDrawableRadio = DensityUtils.dip2px(
                        BaseApplication.getInstance(), 4);
                ThemeColorUtils.setBtnBgColorRadio(forJobBtnTv, maxBgDrawableRadio);
                forJobBtnTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                forJobBtnTv.setText("申请");
                if (mApplyClickListener != null) {
                    forJobBtnTv.setOnClickListener(mApplyClickListener);
                }
            } else {
                RecruitUtils.setApplyForListItemBtn(mContext, forJobBtnTv, 0, 0, 0, 0);
            }
            // 判断是否置顶招聘
            // 设置兼职和置顶标签
            StringBuilder builder = new StringBuilder();
            if (bean.topFlag == 1) {
                builder.append(TO_TOP_FLAG);
                builder.append(" ");
            }
            // The part-time flag is always added, so its span is always set. With topFlag 1 the
            // text is "[#top] [#parttime] title": the top span covers 0 to 6 and the part-time
            // span covers 7 to 18. Without the top flag, the part-time span covers 0 to 11.
            builder.append(PRAT_TIME_FLAG);
            builder.append(" ");
            builder.append(bean.title);
            // 设置兼职的标签
            SpannableString spanString = new SpannableString(builder);
            int startIndex = builder.indexOf(PRAT_TIME_FLAG);
            int endIndex = startIndex + PRAT_TIME_FLAG.length();
            if (startIndex >= 0) {
                spanString.setSpan(mPartTimeImageSpan, startIndex, endIndex, 1);
            }
            // 设置置顶
            startIndex = builder.indexOf(TO_TOP_FLAG);
            endIndex = startIndex + TO_TOP_FLAG.length();
            if (startIndex >= 0) {
                spanString.setSpan(toTopImageSpan, startIndex, endIndex, 1);
            }
            forJobNameTv.setText(spanString);
            forJobPriceTv.setText(bean.salary);

            // 设置距离和刷新时间
            String distance = null;
            if (!StringUtils.isNullWithTrim(bean.distance)
                    && !"-1".equals(bean.distance)) {
                try {
                    distance = Util
                            .formatDistance(Double.parseDouble(bean.distance));
                } catch (Exception e) {
                }
            }

            if (!StringUtils.isNullWithTrim(distance)) {
                forJobDesTv.setText(distance + "/" + DateUtils.formatSharecarShowTime(bean.reftime));
            } else {
                forJobDesTv.setText(DateUtils.formatSharecarShowTime(bean.reftime));
            }

            // 公司标签
            if (bean.attest == 2 || (bean.companyLabel != null && bean.companyLabel.size() > 0)) {
                // Unlike the full-time row, the padding is reset only in the hidden branch below,
                // not here.
                forJobCompanyFlagLayout.removeAllViews();
                forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
                // 判断是否认证
                if (bean.attest == 2) {
                    TextView txt = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 5;
                    txt.setText("认证");
                    txt.setGravity(Gravity.CENTER);
                    txt.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    txt.setMaxLines(1);
                    GradientDrawable mGrad = (GradientDrawable) txt.getBackground().mutate();
                    // 修改背景颜色
                    mGrad.setColor(Color.parseColor("#0CC368"));
                    txt.setTextColor(mContext.getResources().getColor(android.R.color.white));

                    txt.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                    txt.setLayoutParams(params);
                    forJobCompanyFlagLayout.addView(txt);
                }

                int count = 0;
                if (bean.companyLabel != null && !bean.companyLabel.isEmpty()) {
                    if (bean.companyLabel.size() >= 3) {
                        count = 3;
                    } else {
                        count = bean.companyLabel.size();
                    }
                    for (int index = 0; index < count; index++) {
                        TextView txt = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // As in the full-time row, this condition is always true, so each company
                        // label gets the 5px margin.
                        if (index != bean.companyLabel.size()) {
                            params.rightMargin = 5;
                        }

                        txt.setText(bean.companyLabel.get(index).n);
                        txt.setGravity(Gravity.CENTER);
                        txt.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        txt.setMaxLines(1);
                        // 设置标签的背景颜色
                        if (!StringUtils.isNullWithTrim(bean.companyLabel.get(index).b)) {
                            GradientDrawable mGrad = (GradientDrawable) txt
                                    .getBackground().mutate();
                            // 修改背景颜色
                            mGrad.setColor(Color.parseColor("#" + bean.companyLabel.get(index).b));
                        }
                        // 设置标签的文字颜色
                        txt.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(bean.companyLabel.get(index).c)) {
                            txt.setTextColor(Color.parseColor("#" + bean.companyLabel.get(index).c));
                        }

                        txt.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                        txt.setLayoutParams(params);

                        forJobCompanyFlagLayout.addView(txt);
                    }
                }
            } else {
                forJobCompanyFlagLayout.setPadding(0, 0, 0, 0);
                forJobCompanyFlagLayout.setVisibility(View.GONE);
            }

            certificationFlag(bean, forJobCompanyTv);
            // Position tags are read by the shared apply and item listeners.
            forJobBtnTv.setTag(position);
            partTimeJobRootLayout.setTag(position);
            forJobPostDesTv.setText(bean.content);
            if (bean.moreflag == 0) {
                //收起
                forJobPostDesTv.setVisibility(View.GONE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_down);
            } else {
                forJobPostDesTv.setVisibility(View.VISIBLE);
                forJobMoreIv.setImageResource(R.drawable.recruit_mreo_up);
            }
            forJobMoreLy.setTag(bean);
            if (StringUtils.isNullWithTrim(bean.content)) {
                forJobMoreLy.setVisibility(View.GONE);
                itemSpView.setVisibility(View.VISIBLE);
            } else {
                forJobMoreLy.setVisibility(View.VISIBLE);
                itemSpView.setVisibility(View.GONE);
            }
            forJobMoreLy.setOnClickListener(mMoreClickListener);
            //是否显示选择按钮
            if (isShowSel && bean.applyfor != 1) {
                checkLayout.setVisibility(View.VISIBLE);
                checkBox.setChecked(bean.ischeck);
                checkLayout.setTag(position);
                checkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCheckCallBack != null) {

                            int positon = (int) view.getTag();
                            mCheckCallBack.callBack(positon);
                        }

                    }
                });
            } else if (isShowSel) {
                checkLayout.setVisibility(View.INVISIBLE);

            } else {
                checkLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 显示公司名字
     *
     * @param flagId
     *            显示公司名字的TextView
     */
    private void certificationFlag(RecruitJobBean bean, TextView flagId) {
        // Only copies bean.companyName into the given view; a null name leaves the view showing
        // empty text.
        String value = bean.companyName;

        flagId.setText(value);
    }

    /**
     * Does the same as certificationFlag: it sets the given view's text to bean.companyName.
     */
    private void companyLabelFlag(RecruitJobBean bean, TextView flagId) {

        String value = bean.companyName;
        flagId.setText(value);

    }

}
