package com.melritra.zailuliang.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits input to a size where a Chinese (any non-ASCII) character counts two and any other
 * character one; with 16, eight Chinese characters or sixteen letters fit.
 */
public class SizeLengthFilter implements InputFilter {

    private final int mMaxSize;

    public SizeLengthFilter(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = mMaxSize - (sizeOf(dest, 0, dstart) + sizeOf(dest, dend, dest.length()));
        if (keep <= 0) {
            return "";
        }
        int size = 0;
        for (int i = start; i < end; i++) {
            size += sizeOf(source.charAt(i));
            if (size > keep) {
                return source.subSequence(start, i);
            }
        }
        // null keeps the whole input.
        return null;
    }

    static int sizeOf(char c) {
        return c < 0x80 ? 1 : 2;
    }

    static int sizeOf(CharSequence s, int start, int end) {
        int size = 0;
        for (int i = start; i < end; i++) {
            size += sizeOf(s.charAt(i));
        }
        return size;
    }
}
