/*
 * Binds question entries into a list through RecyclerBaseAdapter. Each row shows the question with
 * an icon in front, its time, and at most the first two answers. setAppendImgFlag builds the three
 * icons once, in the constructor, as VerticalImageSpan objects. setIssue, setMerchant and
 * setPlatform each write a text tag, a space and the content, then lay the matching span over the
 * tag. Each answer gets the platform or merchant icon from its userid.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.ebusiness.EbQuestionAnswerBean;
import com.melritra.zailuliang.data.ebusiness.EbQuestionAnswerEntity;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class QuestionAnswerAdapter extends RecyclerBaseAdapter<EbQuestionAnswerBean> {


    /**
     * Both are rebuilt by whichever set method runs and then handed to a TextView.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr;


    /**
     * Each tag string is the text range that its matching span is laid over.
     */
    private final String ISSUE_TAG = "[issue]";
    private VerticalImageSpan mIssueSpan = null;

    private final String MERCHANT_TAG = "[merchant]";
    private VerticalImageSpan mMerchantSpan = null;

    private final String PLATFORM_TAG = "[platform]";
    private VerticalImageSpan mPlatformSpan = null;


    public QuestionAnswerAdapter(Context pcontext, List<EbQuestionAnswerBean> pdataSource) {
        super(pcontext, pdataSource, R.layout.question_answer_item_layout);
        // The spans must exist before convert first runs, since every set method attaches them.
        setAppendImgFlag(pcontext);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, EbQuestionAnswerBean data) {
        TextView tvIssue = (TextView) holder.getView(R.id.issue_tv);
        View line = holder.getView(R.id.line);
        TextView issue_time_tv = (TextView) holder.getView(R.id.issue_time_tv);
        TextView answer1_tv = (TextView) holder.getView(R.id.answer1_tv);
        TextView answer1_time_tv = (TextView) holder.getView(R.id.answer1_time_tv);
        TextView answer2_tv = (TextView) holder.getView(R.id.answer2_tv);
        TextView answer2_time_tv = (TextView) holder.getView(R.id.answer2_time_tv);
        // creatime is in seconds; multiplying by 1000L gives the milliseconds TimeUtil takes.
        issue_time_tv.setText("提问于" + TimeUtil.getDatatimeWithyMdMMddHHmm(data.creatime * 1000L));
        setIssue(data.content, tvIssue);
        List<EbQuestionAnswerEntity> children = data.child;
        // With two or more answers, only indexes 0 and 1 are shown. With one answer, the second
        // pair of views is hidden. With none, or a null list, both answer pairs and the divider
        // line are hidden. Every branch sets all visibilities because rows are rebound to other
        // data.
        if (children != null && children.size() > 0) {
            line.setVisibility(View.VISIBLE);
            if (children.size() >= 2) {//2条以上
                setData(answer1_tv, answer1_time_tv, children, 0);
                setData(answer2_tv, answer2_time_tv, children, 1);
                answer2_tv.setVisibility(View.VISIBLE);
                answer2_time_tv.setVisibility(View.VISIBLE);
                answer1_tv.setVisibility(View.VISIBLE);
                answer1_time_tv.setVisibility(View.VISIBLE);
            } else {//有一条
                answer2_tv.setVisibility(View.GONE);
                answer2_time_tv.setVisibility(View.GONE);
                answer1_tv.setVisibility(View.VISIBLE);
                answer1_time_tv.setVisibility(View.VISIBLE);
                setData(answer1_tv, answer1_time_tv, children, 0);
            }
        } else {
            answer2_tv.setVisibility(View.GONE);
            answer2_time_tv.setVisibility(View.GONE);
            answer1_tv.setVisibility(View.GONE);
            answer1_time_tv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one answer pair from the child at index i: userid 0 uses the platform icon, userid 1
     * the merchant icon, and any other userid leaves both views as they were.
     */
    private void setData(TextView answer1_tv, TextView answer1_time_tv, List<EbQuestionAnswerEntity> children, int i) {
        if (children.get(i).userid == 0) {//平台
            setPlatform(children.get(i).content, answer1_tv);
            answer1_time_tv.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(children.get(i).creatime * 1000L));
        } else if (children.get(i).userid == 1) {//商家
            setMerchant(children.get(i).content, answer1_tv);
            answer1_time_tv.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(children.get(i).creatime * 1000L));
        }
    }

    private void setIssue(String str, TextView tvIssue) {
        mContentStr = new StringBuilder();
        mContentStr.setLength(0);
        mContentStr.append(ISSUE_TAG);
        mContentStr.append(" ");
        mContentStr.append(str);
        mSpannableStr = new SpannableString(mContentStr);

        // The tag is always appended first, so indexOf returns 0 and the span covers 0 to 7 for
        // "[issue]", leaving the space and the question text after it.
        int start_issue = mContentStr.indexOf(ISSUE_TAG);
        int end_issue = start_issue + ISSUE_TAG.length();
        if (start_issue >= 0) {
            mSpannableStr.setSpan(mIssueSpan, start_issue, end_issue, 1);
        }

        tvIssue.setText(mSpannableStr);
    }

    private void setMerchant(String str, TextView tvIssue) {
        mContentStr = new StringBuilder();
        mContentStr.setLength(0);
        mContentStr.append(MERCHANT_TAG);
        mContentStr.append(" ");
        mContentStr.append(str);
        mSpannableStr = new SpannableString(mContentStr);

        // "[merchant]" has 10 characters, so the span covers 0 to 10.
        int start_issue = mContentStr.indexOf(MERCHANT_TAG);
        int end_issue = start_issue + MERCHANT_TAG.length();
        if (start_issue >= 0) {
            mSpannableStr.setSpan(mMerchantSpan, start_issue, end_issue, 1);
        }

        tvIssue.setText(mSpannableStr);
    }

    private void setPlatform(String str, TextView tvIssue) {
        mContentStr = new StringBuilder();
        mContentStr.setLength(0);
        mContentStr.append(PLATFORM_TAG);
        mContentStr.append(" ");
        mContentStr.append(str);
        mSpannableStr = new SpannableString(mContentStr);

        // "[platform]" has 10 characters, so the span covers 0 to 10.
        int start_issue = mContentStr.indexOf(PLATFORM_TAG);
        int end_issue = start_issue + PLATFORM_TAG.length();
        if (start_issue >= 0) {
            mSpannableStr.setSpan(mPlatformSpan, start_issue, end_issue, 1);
        }

        tvIssue.setText(mSpannableStr);
    }

    /**
     * The issue icon is a 16dp square, while the merchant and platform icons keep their minimum
     * width and take a 16dp height.
     */
    private void setAppendImgFlag(Context pcontext) {
        mContentStr = new StringBuilder();
        int width;
        Drawable cloudDrawable = pcontext.getResources().getDrawable(R.drawable.eb_issue_tag);
        width = DensityUtils.dip2px(pcontext, 16);
        cloudDrawable.setBounds(0, 0, width, width);
        // This one span object is attached to the question text of every row.
        mIssueSpan = new VerticalImageSpan(cloudDrawable);
        Drawable merchantDrawable = pcontext.getResources().getDrawable(R.drawable.eb_merchant_tag);
        // 这里设置图片的大小，前两个参数设置绘制图片左上角起始x、y坐标点，后两个代表宽和高
        merchantDrawable.setBounds(0, 0, merchantDrawable.getMinimumWidth(), width);
        mMerchantSpan = new VerticalImageSpan(merchantDrawable);
        Drawable platformDrawable = pcontext.getResources().getDrawable(R.drawable.eb_platform_tag);
        platformDrawable.setBounds(0, 0, platformDrawable.getMinimumWidth(), width);
        mPlatformSpan = new VerticalImageSpan(platformDrawable);
    }

}
