package com.melritra.zailuliang.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an input and cuts what goes beyond a size where a Chinese (non-ASCII) character counts
 * two and any other character one.
 */
public class LimitChWatcherText implements TextWatcher {

    private final int mMaxSize;
    private final EditText mEditText;

    public LimitChWatcherText(int maxSize, EditText editText) {
        mMaxSize = maxSize;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int size = 0;
        for (int i = 0; i < s.length(); i++) {
            size += SizeLengthFilter.sizeOf(s.charAt(i));
            if (size > mMaxSize) {
                // Deleting calls this watcher again, with text that now fits.
                s.delete(i, s.length());
                mEditText.setSelection(s.length());
                return;
            }
        }
    }
}
