/*
 * Renders a forum comment as one styled text: setFullString builds a plain string of author name,
 * optional reply target and content, records where each name and "[LZ]" marker sits, and attaches
 * the caller's click, color and image spans at those offsets. After layout, onLayout checks
 * whether the text runs past the configured line count and, if so, applyState rebuilds the text
 * cut to fit, with an ellipsis and a colored suffix, re-applying only the spans that still fall
 * inside the kept text. The offset fields are shared state written by getSpanStr and read by both
 * span-applying paths, so getSpanStr must run before either.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;

public class ForumCommentTextView extends AppCompatTextView {
    private String mText;
    private int mSuffixColor = Color.BLUE;
    private int mCollapsedLines = 1;
    private boolean mShouldInitLayout = true;// 默认是true,需要重新计算
    /**
     * Chooses the branch applyState takes from onLayout: false cuts the text down to fit, true
     * shows all of mText followed by mExpandedText.
     */
    private boolean mExpanded = false;
    private String mCollapsedText = " [查看全文]";
    private String mExpandedText = " [查看全文]";
    private String mEllipsisText = "...";

    private VerticalImageSpan lz1imgSpan, lz2imgSpan;
    private ForegroundColorSpan colorSpan, colorSpan1;
    private ClickableSpan nickNameClickableSpan, renickNameClickableSpan;

    /**
     * Half-open start/end ranges into mText for the author name, the reply name and their "[LZ]"
     * markers; -1 means the piece is absent.
     */
    private int nickNameStartIndex = -1, nickNameEndIndex = -1;
    private int reNickNameStartIndex = -1, reNickNameEndIndex = -1;
    private int reNickNameLZStartIndex = -1, reNickNameLZEndIndex = -1;
    private int nickNameLZStartIndex = -1, nickNameLZEndIndex = -1;
    private LoginBean mLoginBean;
    private CommentEntity commentEntity;
    private String mReplyId;

    public ForumCommentTextView(Context context) {
        this(context, null);
    }

    public ForumCommentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumCommentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSuffixColor = context.getResources().getColor(R.color.takeaway_protocol_color);
        // 初始化自定义属性
        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView, defStyle, 0);
        // Attributes are read by position within the styleable: 3 is the suffix color, 0 the
        // collapsed line count (default 1), 1 and 2 the collapsed and expanded suffix texts.
        mSuffixColor = attributes.getColor(3, mSuffixColor);
        mCollapsedLines = attributes.getInt(0, 1);
        mCollapsedText = attributes.getString(1);
        mExpandedText = attributes.getString(2);
        attributes.recycle();
        // An unset string attribute gives null, so both suffix texts fall back to the same
        // built-in default.
        if (TextUtils.isEmpty(mCollapsedText)) {
            mCollapsedText = " [查看全文]";
        }
        if (TextUtils.isEmpty(mExpandedText)) {
            mExpandedText = " [查看全文]";
        }
    }

    /**
     * Replaces the shown text with either all of mText plus the expanded suffix, or a cut that
     * fits mCollapsedLines plus ellipsis and collapsed suffix, then restores the name spans. It
     * needs a non-null getLayout(), which holds when called from onLayout.
     */
    private void applyState(boolean isExpanded) {
        // 如果内容为空, 则不显示
        if (commentEntity == null || TextUtils.isEmpty(commentEntity.getContent())) {
            return;
        }

        final String decsrializeStr;
        final String suffix;
        if (isExpanded) {
            decsrializeStr = mText;
            suffix = mExpandedText;
        } else {
            if ((mCollapsedLines - 1) < 0) {
                throw new RuntimeException("CollapsedLines must equal or greater than 1");
            }
            int end = getLayout().getLineEnd(mCollapsedLines - 1);
            suffix = mEllipsisText + mCollapsedText;
            // Pre-trims room for the suffix plus three characters; e.g. a line ending at 40 with a
            // 10-character suffix gives show = 27. If that is zero or less, the untrimmed end is
            // kept and the loop below does all the trimming.
            int show = end - suffix.length() - 3;
            if (show > 0) {
                end = show;
            }
            TextPaint p = getPaint();
            // Compares the width of cut text plus suffix with the total width of all allowed lines
            // inside the padding, dropping one character at a time until it fits.
            boolean check = p.measureText(mText.substring(0, end) + suffix) > mCollapsedLines *
                    (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
            while (check) {
                end--;
                check = p.measureText(mText.substring(0, end) + suffix) > mCollapsedLines *
                        (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
            }
            decsrializeStr = mText.substring(0, end);
        }
        // Coloring starts after the ellipsis, so the ellipsis keeps the normal text color and only
        // the suffix text takes mSuffixColor.
        int startIndex = decsrializeStr.length() + mEllipsisText.length();
        SpannableString ss = new SpannableString(decsrializeStr + suffix);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mSuffixColor);
        ss.setSpan(foregroundColorSpan, startIndex, decsrializeStr.length() + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The name spans use offsets into mText. Truncation only removes text from the end, so
        // each span is kept only up to the cut.
        int cut = decsrializeStr.length();
        if (nickNameStartIndex >= 0 && nickNameStartIndex < cut) {
            ss.setSpan(nickNameClickableSpan, nickNameStartIndex, Math.min(nickNameEndIndex, cut), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(colorSpan1, nickNameStartIndex, Math.min(nickNameEndIndex, cut), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Image spans cover the whole marker, so unlike the name spans they are applied only when
        // the marker ends at or before the cut, never clipped.
        if (nickNameLZStartIndex >= 0 && nickNameLZEndIndex <= cut) {
            ss.setSpan(lz1imgSpan, nickNameLZStartIndex, nickNameLZEndIndex, 1);
        }
        if (reNickNameStartIndex >= 0 && reNickNameStartIndex < cut) {
            ss.setSpan(renickNameClickableSpan, reNickNameStartIndex, Math.min(reNickNameEndIndex, cut), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(colorSpan, reNickNameStartIndex, Math.min(reNickNameEndIndex, cut), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (reNickNameLZStartIndex >= 0 && reNickNameLZEndIndex <= cut) {
            ss.setSpan(lz2imgSpan, reNickNameLZStartIndex, reNickNameLZEndIndex, 1);
        }
        setText(ss);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag is cleared only when the text really exceeds the limit, so text that fits is
        // checked again on later layouts; clearing it before applyState stops the relayout caused
        // by its setText from cutting again.
        if (mShouldInitLayout && getLineCount() > mCollapsedLines) {
            mShouldInitLayout = false;
            applyState(mExpanded);
        }
    }

    /**
     * Stores the entity and spans, rebuilds mText and its offsets through getSpanStr, shows the
     * full text with every present span, and re-arms truncation for the next onLayout;
     * commentEntity must be non-null.
     */
    public void setFullString(CommentEntity commentEntity,
                              String replyId,
                              ForegroundColorSpan colorSpan,
                              ForegroundColorSpan colorSpan1,
                              VerticalImageSpan lz1imgSpan,
                              VerticalImageSpan lz2imgSpan,
                              LoginBean mLoginBean,
                              ClickableSpan nickNameClickableSpan,
                              ClickableSpan renickNameClickableSpan) {
        this.commentEntity = commentEntity;
        this.mShouldInitLayout = true;
        this.colorSpan = colorSpan;
        this.colorSpan1 = colorSpan1;
        this.lz1imgSpan = lz1imgSpan;
        this.lz2imgSpan = lz2imgSpan;
        this.mLoginBean = mLoginBean;
        this.renickNameClickableSpan = renickNameClickableSpan;
        this.nickNameClickableSpan = nickNameClickableSpan;
        this.mReplyId = replyId;
        mText = getSpanStr(commentEntity.getNickname(), this.commentEntity.getUserid(),
                this.commentEntity.getRenickname(), this.commentEntity.getReuserid(),
                this.commentEntity.getContent(), mReplyId);
        SpannableString ss = new SpannableString(mText);
        if (nickNameStartIndex >= 0) {
            ss.setSpan(nickNameClickableSpan, nickNameStartIndex, nickNameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(colorSpan1, nickNameStartIndex, nickNameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (nickNameLZStartIndex >= 0) {
            ss.setSpan(lz1imgSpan, nickNameLZStartIndex, nickNameLZEndIndex, 1);
        }
        if (reNickNameStartIndex >= 0) {
            ss.setSpan(renickNameClickableSpan, reNickNameStartIndex, reNickNameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(colorSpan, reNickNameStartIndex, reNickNameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (reNickNameLZStartIndex >= 0) {
            ss.setSpan(lz2imgSpan, reNickNameLZStartIndex, reNickNameLZEndIndex, 1);
        }
        setText(ss);
    }

    /**
     * Appends name, optional marker, optional reply part and content in that order; length tracks
     * the buffer length so each recorded offset matches the returned string.
     */
    private String getSpanStr(String nickname, String userId, String renickname, String reUserId, String content, String replayId) {
        init();
        StringBuffer sbEnd = new StringBuffer();
        int length = 0;
        if (!StringUtils.isNullWithTrim(nickname)) {
            nickNameStartIndex = 0;
            String name1NickName = Utils.MobileNumFormat(nickname);
            sbEnd.append(name1NickName);
            length += name1NickName.length();
            nickNameEndIndex = length;
        }
        // The marker follows the author name when replayId matches the author's id; with no name
        // it sits at offset 0. Its 4 characters match the length += 4.
        if (replayId != null && replayId.equals(userId)) {
            sbEnd.append("[LZ]");
            nickNameLZStartIndex = length;
            length += 4;
            nickNameLZEndIndex = length;
        }
        // The reply part is added only when a reply name is present and the author id is non-null
        // and differs from the reply target's id.
        if (!StringUtils.isNullWithTrim(renickname) &&
                userId != null && !userId.equals(reUserId)) {
            String reName2NickName = Utils.MobileNumFormat(renickname);
            sbEnd.append(" ").append("回复").append(" ");
            // The separator is 4 characters, counted as 2 plus 2; e.g. a 3-character author name
            // with no marker puts the reply name at 7, and a 4-character reply name ends at 11.
            length += 2;
            reNickNameStartIndex = length + 2;
            sbEnd.append(reName2NickName);
            length = reNickNameStartIndex + reName2NickName.length();
            reNickNameEndIndex = length;
            if (replayId != null && replayId.equals(reUserId)) {
                sbEnd.append("[LZ]");
                reNickNameLZStartIndex = length;
                length += 4;
                reNickNameLZEndIndex = length;
            }
        }
        // Content follows a colon and space and is padded with three trailing spaces, none of
        // which get spans.
        sbEnd.append(":").append(" ").append(content).append("   ");
        return sbEnd.toString();
    }

    /**
     * Resets every offset so values from a previous comment never carry into the next one.
     */
    private void init() {
        nickNameStartIndex = -1;
        nickNameEndIndex = -1;
        reNickNameStartIndex = -1;
        reNickNameEndIndex = -1;
        reNickNameLZStartIndex = -1;
        reNickNameLZEndIndex = -1;
        nickNameLZStartIndex = -1;
        nickNameLZEndIndex = -1;
    }
}
