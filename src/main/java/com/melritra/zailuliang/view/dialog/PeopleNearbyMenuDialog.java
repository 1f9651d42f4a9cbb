/*
 * Shows the five-entry menu as a DialogFragment pinned full width to the screen bottom. onCreate
 * sets the no-title style, onCreateView builds the entries in code, and onStart sizes and places
 * the window once it exists. A tap hands the entry view to the listener set through
 * setMenuClickListener, which reads the Integer tag to tell the entries apart; without a listener
 * the tap only closes the menu.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * Bottom menu of the people-nearby screen. Each entry carries its index as an Integer tag: 0 only
 * women, 1 only men, 2 everyone, 3 clear my location and leave, 4 cancel.
 */
public class PeopleNearbyMenuDialog extends DialogFragment {

    /**
     * The order fixes the tags: position i is tagged i, so reordering changes what each index
     * means to the listener.
     */
    private static final String[] MENU = {"只看女生", "只看男生", "查看全部", "清除位置信息并退出", "取消"};
    /**
     * When set, it also owns closing, because taps then no longer dismiss the menu by themselves.
     */
    private View.OnClickListener mMenuClickListener;

    public void setMenuClickListener(View.OnClickListener listener) {
        mMenuClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Light_NoTitle_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF0F0F0);
        int height = DensityUtils.dip2px(getContext(), 50);
        for (int i = 0; i < MENU.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(MENU[i]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundColor(Color.WHITE);
            // Entry 3, which clears the location, is drawn in red.
            item.setTextColor(i == 3 ? 0xFFFF4A4A : 0xFF333333);
            // Boxed to Integer; the listener reads it back with getTag().
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenuClickListener != null) {
                        // The menu stays open here; the listener must dismiss it if it should
                        // close.
                        mMenuClickListener.onClick(v);
                    } else {
                        dismiss();
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // A thin line between entries, and a wider gap above cancel.
            lp.topMargin = i == 0 ? 0 : i == MENU.length - 1 ? DensityUtils.dip2px(getContext(), 6) : 1;
            root.addView(item, lp);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Sizing is done in onStart because the dialog's window is in place by then. Zero
            // decor padding with MATCH_PARENT width lets the white entries span the screen, and
            // BOTTOM gravity pins them down.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
