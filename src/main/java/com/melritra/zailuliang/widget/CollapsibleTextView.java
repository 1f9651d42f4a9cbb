package com.melritra.zailuliang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melritra.zailuliang.R;

/**
 * Text that fits itself into a number of lines: setFullString shows the whole text, and when it
 * needs more than the collapsed line count it is cut to end in "..." and a coloured suffix
 * (" [查看全文]" unless the layout gives another).
 */
public class CollapsibleTextView extends AppCompatTextView {

    private String mText;
    private int mSuffixColor = Color.BLUE;
    private int mCollapsedLines = 1;
    private boolean mShouldInitLayout = true;
    private String mCollapsedText = " [查看全文]";
    private final String mEllipsisText = "...";

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSuffixColor = context.getResources().getColor(R.color.takeaway_protocol_color);
        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView, defStyle, 0);
        // Same positional styleable as ForumCommentTextView: 0 collapsed line count, 1 collapsed
        // suffix, 3 suffix colour.
        mSuffixColor = attributes.getColor(3, mSuffixColor);
        mCollapsedLines = attributes.getInt(0, 1);
        String collapsedText = attributes.getString(1);
        if (!TextUtils.isEmpty(collapsedText)) {
            mCollapsedText = collapsedText;
        }
        attributes.recycle();
    }

    public void setCollapsedLines(int collapsedLines) {
        mCollapsedLines = collapsedLines;
        mShouldInitLayout = true;
    }

    /**
     * Shows text, to be cut at the next layout if it needs more than the collapsed lines.
     */
    public void setFullString(String text) {
        mText = text == null ? "" : text;
        mShouldInitLayout = true;
        setText(mText);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Once per setFullString, and only when the text overflows; the flag is cleared first
        // because setText inside applyCollapsed lays out again.
        if (mShouldInitLayout && mText != null && getLayout() != null && getLineCount() > mCollapsedLines) {
            mShouldInitLayout = false;
            applyCollapsed();
        }
    }

    private void applyCollapsed() {
        String suffix = mEllipsisText + mCollapsedText;
        int start = getLayout().getLineStart(mCollapsedLines - 1);
        int end = getLayout().getLineEnd(mCollapsedLines - 1);
        float available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        TextPaint p = getPaint();
        // Drop one character at a time until the last collapsed line plus suffix fits one line,
        // and drop any line break that ends it.
        while (end > start && (mText.charAt(end - 1) == '\n'
                || p.measureText(mText.substring(start, end) + suffix) > available)) {
            end--;
        }
        String shown = mText.substring(0, end);
        SpannableString ss = new SpannableString(shown + suffix);
        // The colour skips the ellipsis, which keeps the normal text colour.
        ss.setSpan(new ForegroundColorSpan(mSuffixColor), shown.length() + mEllipsisText.length(),
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
    }
}
