/*
 * A text view that always renders in the bold DIN font loaded from the app's assets.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * DIN-BOLD.OTF字体
 */
public class TextViewDin extends AppCompatTextView {
    public TextViewDin ( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        init( attrs );
    }

    public TextViewDin ( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( attrs );
    }

    public TextViewDin ( Context context ) {
        super( context );
        init( null );
    }

    private void init( AttributeSet attrs ) {
        // Every instance loads the typeface from fonts/DIN-BOLD.OTF again when it is built,
        // whichever constructor is used.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-BOLD.OTF");
        setTypeface(typeface);
    }
}
