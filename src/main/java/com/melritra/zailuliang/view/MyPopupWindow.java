package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down list of choices (sort, area, type, ...) over a dimmed background. The row at
 * selectPosition starts checked (a negative position checks none); a tap on a row goes to the
 * item listener, a tap on the dimmed area closes the window.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(Context context, AdapterView.OnItemClickListener itemClickListener,
                         ListAdapter adapter, int selectPosition) {
        super(context);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        if (selectPosition >= 0 && selectPosition < adapter.getCount()) {
            listView.setItemChecked(selectPosition, true);
            listView.setSelection(selectPosition);
        }
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
