/*
 * Rewrites text by taking each default emoji in table order and replacing every bracketed
 * occurrence of its name with its characters; null text gives an empty result.
 */
package com.melritra.zailuliang.ease;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Turns emoji names written in brackets ("[微笑]") into the emoji characters.
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        for (EaseEmojicon emojicon : EaseDefaultEmojiconDatas.getData()) {
            String code = "[" + emojicon.getName() + "]";
            int index;
            // The search restarts on a fresh string after each replace, so "[赞][赞]" has its first
            // code replaced at index 0 and then its second found.
            while ((index = builder.toString().indexOf(code)) >= 0) {
                builder.replace(index, index + code.length(), emojicon.getEmojiText());
            }
        }
        return builder;
    }
}
