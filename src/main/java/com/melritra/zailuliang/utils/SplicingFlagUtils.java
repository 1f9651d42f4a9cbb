/*
 * Shows a store name in a TextView, prefixed with a "new store" image when the opening time is
 * recent. A text placeholder is placed in front of the string, and an image span then covers
 * exactly the placeholder's characters.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.widget.VerticalImageSpan;

public class SplicingFlagUtils {
    public static final String NEW_STORE_OPEN_FLAG = "[#new_store]";

    public static void newStoreOpenFlag(Context context, TextView textView, String openTime, String str) {
        if (newStoreOpen(openTime)) {
            StringBuilder builder = new StringBuilder();
            // The placeholder is always appended first, so start is 0 and end is 12, the
            // placeholder's length; a single space separates it from the name.
            builder.append(NEW_STORE_OPEN_FLAG).append(" ").append(str);
            SpannableString spannableString = new SpannableString(builder.toString());
            int start =builder.indexOf(NEW_STORE_OPEN_FLAG);
            int end = start+NEW_STORE_OPEN_FLAG.length();
            if(start>=0) {
                // 用新店图标替换标记文字
                Drawable drawable = context.getResources().getDrawable(R.drawable.new_store_open_img);
                // The drawable is bounded at its minimum size, because an image span draws nothing
                // useful without bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                VerticalImageSpan span = new VerticalImageSpan(drawable, true);
                spannableString.setSpan(span, start, end, 1);
            }
            textView.setText(spannableString);
        }else{
            textView.setText(str);
        }
    }
    /**
     * 上线时间不超过30天就算是新上线
     */
    public static boolean newStoreOpen(String openTime){
        // A blank opening time never counts as new.
        if(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(openTime)){
            return false;
        }

        // The parsed time is compared directly with System.currentTimeMillis(), so it is treated
        // as epoch milliseconds.
        long openTimeLong = DateUtil.getDateTimestamp(openTime);
        long nowTime = System.currentTimeMillis();
        // The long suffix keeps the arithmetic in long: 30 days is 2,592,000,000 ms, which is
        // beyond the int maximum of 2,147,483,647. Exactly 30 days still counts as new, and an
        // opening time in the future gives a negative difference, which also counts as new.
        if(nowTime-openTimeLong>30l*24*60*60*1000){
            return false;
        }
        return true;
    }
}
