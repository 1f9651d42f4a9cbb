/*
 * Prepends a tag label to a title and styles the label as a smaller, rounded, colored badge using
 * spans.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.widget.RoundBackgroundColorSpan;

public class TagUtils {
    public static SpannableString getSpanable(Context context, String tags, String title, int textSize) {
        StringBuilder builder = new StringBuilder();
        builder.append(title);
        // Example: tags "New" gives " New  " of length 6, so max is 5 and the spans cover " New ",
        // leaving one unstyled space before the title.
        String tagText = " " + tags + "  ";
        builder.insert(0, tagText);
        SpannableString spanableInfo = new SpannableString(builder.toString());
        // 标签范围不含末尾空格
        int max = tagText.length() - 1;
        if (!android.text.TextUtils.isEmpty(tagText)) {
            // The label is drawn 2 dip smaller than textSize.
            spanableInfo.setSpan(new AbsoluteSizeSpan(textSize - 2, true), 0, max, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(new RoundBackgroundColorSpan(context.getResources().getColor(R.color.color_ffe8e8), Color.RED, textSize, 1),
                    0, max, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanableInfo;
    }
}
