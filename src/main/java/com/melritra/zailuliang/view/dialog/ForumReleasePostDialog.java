/*
 * Builds in code a full-width sheet at the screen bottom with four rows: topic, activity, vote and
 * cancel. addItem gives each row a fixed index from 0 to 3. A tap closes the sheet first and then
 * calls the matching method of the callback passed to the constructor, while the cancel row only
 * closes it.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * Bottom sheet for choosing what to publish in the forum: a topic, an activity or a vote.
 */
public class ForumReleasePostDialog extends Dialog {

    private final Context mContext;
    /**
     * May be null; taps then only close the sheet.
     */
    private final ForumReleasePostCallBack mCallBack;

    public ForumReleasePostDialog(Context context, ForumReleasePostCallBack callBack) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the row margins set in addItem, as thin separators and a wider
        // gap above cancel.
        root.setBackgroundColor(0xFFF0F0F0);
        addItem(root, "发话题", 0);
        addItem(root, "发活动", 1);
        addItem(root, "发投票", 2);
        addItem(root, "取消", 3);
        setContentView(root);
    }

    private void addItem(LinearLayout root, String text, final int which) {
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(0xFF333333);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before any callback runs, whether or not a callback is
                // set.
                dismiss();
                if (mCallBack == null) {
                    return;
                }
                // Index 3, the cancel row, matches no case, so it only closes the sheet.
                switch (which) {
                    case 0:
                        mCallBack.onThemeClick();
                        break;
                    case 1:
                        mCallBack.onSprotClick();
                        break;
                    case 2:
                        mCallBack.onVoteClick();
                        break;
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(mContext, 50));
        // Row 0 has no margin, rows 1 and 2 get a 1 px line above them, and row 3 gets a 6dp gap
        // that sets cancel apart; these indexes must agree with the addItem calls in onCreate.
        lp.topMargin = which == 0 ? 0 : which == 3 ? DensityUtils.dip2px(mContext, 6) : 1;
        root.addView(item, lp);
    }

    /**
     * onThemeClick answers row 0, onSprotClick row 1 and onVoteClick row 2.
     */
    public interface ForumReleasePostCallBack {
        /** 活动 */
        void onSprotClick();

        /** 投票 */
        void onVoteClick();

        /** 话题 */
        void onThemeClick();
    }
}
