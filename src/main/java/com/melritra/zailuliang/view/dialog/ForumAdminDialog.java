/*
 * Shows a full-width sheet pinned to the screen bottom with a heading, a list of category titles
 * and a cancel row, all built in code in onCreate. The rows follow the order of the category list
 * given to the constructor, so the position a tap reports indexes straight into that list. A
 * listener set through setFourmTypeListener before the tap receives that position, and then the
 * sheet closes; cancel only closes it.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the forum sections to apply as moderator for. A tap reports the index in
 * the given list and closes the sheet.
 */
public class ForumAdminDialog extends Dialog {

    private final Context mContext;
    /**
     * Read only in onCreate, where null is treated as an empty list; row i shows the title of
     * entry i.
     */
    private final List<AppForumCategoryEntity> mCategoryList;
    /**
     * Optional; when it is null a tap still closes the sheet but reports nothing.
     */
    private ForumTypeListener mForumTypeListener;

    public ForumAdminDialog(Context context, List<AppForumCategoryEntity> categoryList) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mCategoryList = categoryList;
    }

    public void setFourmTypeListener(ForumTypeListener listener) {
        mForumTypeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Zeroing the decor padding together with MATCH_PARENT width lets the white sheet reach
        // both screen edges, and gravity BOTTOM pins it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(mContext);
        title.setText("选择版块");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setHeight(DensityUtils.dip2px(mContext, 45));
        root.addView(title);

        // Filled in list order so the adapter position equals the index in mCategoryList.
        List<String> names = new ArrayList<String>();
        if (mCategoryList != null) {
            for (AppForumCategoryEntity entity : mCategoryList) {
                names.add(entity.title);
            }
        }
        ListView listView = new ListView(mContext);
        listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mForumTypeListener != null) {
                    // Called before dismiss, so the listener runs while the dialog is still
                    // showing.
                    mForumTypeListener.OnForumTypeClickListener(position);
                }
                dismiss();
            }
        });
        // At most half the screen; longer lists scroll.
        int maxHeight = DensityUtils.getScreenH(mContext) / 2;
        int rowHeight = DensityUtils.dip2px(mContext, 48);
        // Height is one 48dp row per entry, at least one row, capped at half the screen: at
        // density 3 with 10 entries that is 10 × 144 = 1440 px, which on a 2340 px screen is cut
        // to 1170 and the list scrolls; 3 entries give 432 px, and an empty list still keeps 144
        // px.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(maxHeight, rowHeight * Math.max(1, names.size()))));

        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setHeight(DensityUtils.dip2px(mContext, 48));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the listener.
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    public interface ForumTypeListener {
        /**
         * arr is the tapped row's position in the category list passed to the dialog.
         */
        void OnForumTypeClickListener(int arr);
    }
}
