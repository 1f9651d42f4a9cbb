/*
 * Shows a rule dialog with an optional title and body text, sized from the screen, which hides
 * when its close icon is tapped.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

public class RuleDialog extends Dialog {
    private Context mContext;
    private final String mTitle;
    private final String mContent;

    public RuleDialog(Context context, String mTitle, String mContent) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mTitle = mTitle;
        this.mContent = mContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rule_dialog_layout);

        TextView mTitleTv = (TextView) findViewById(R.id.rule_head_tv);
        TextView mContentTv = (TextView) findViewById(R.id.rule_tv);
        ScrollView mScrollView = (ScrollView) findViewById(R.id.sl);
        // A null title or content leaves the text from the layout in place.
        if (mTitle != null) {
            mTitleTv.setText(mTitle);
        }
        if (mContent != null) {
            mContentTv.setText(mContent);
        }
        LinearLayout mLinearLayout = (LinearLayout)findViewById(R.id.cart_buy_number_layout);

        // The panel is four fifths of the screen width, e.g. 864 px on a 1080 px screen, and the
        // scroll area is half the screen height, 960 px on a 1920 px screen, so longer text
        // scrolls inside it.
        mLinearLayout.getLayoutParams().width=(int)(4*DensityUtils.getScreenW(mContext)/5.0f);
        int scH=(int)(DensityUtils.getScreenH(mContext)/2.0F);
        mScrollView.getLayoutParams().height=scH;
        findViewById(R.id.specification_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide() only makes the dialog invisible; it stays created, so a later show()
                // displays it again without running onCreate.
                RuleDialog.this.hide();
            }
        });
    }
}
