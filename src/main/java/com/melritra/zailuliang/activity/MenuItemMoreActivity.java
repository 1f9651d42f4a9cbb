/*
 * Lists every home shortcut from the application's cached home result in a grid. The list is
 * padded with empty entries to fill rows of four. A tap stores a per-shortcut click flag in
 * preferences, refreshes the grid, and opens either a web page or a mapped screen through
 * MappingUtils. On destroy, bitmaps are cleared from the image views the grid currently holds.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.MenuListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部快捷按钮页面
 */
public class MenuItemMoreActivity extends BaseTitleBarActivity {
    private GridView mMenuList;
    private MenuListAdapter adapter;

    private List<AppShortcutEntity> mShortcuts;
    private HomeResultBean homeResultBean;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_menumore);
    }

    @Override
    public void initData() {
        super.initData();
        homeResultBean = mAppcation.getHomeResult();
        mShortcuts = new ArrayList<>();
        // Copies into a new list, so the padding added next does not change the list held by the
        // cached home result.
        if (homeResultBean.getmShortcuts() != null)
            mShortcuts.addAll(homeResultBean.getmShortcuts());
        // The padding uses 4 per row; the layout's column count must match for the rows to come
        // out full.
        bcdata(mShortcuts, 4);
    }

    // 用空项补齐到每行num个
    private void bcdata(List<AppShortcutEntity> data, int num) {
        if (data != null && !data.isEmpty()) {
            // Example: with 10 shortcuts and num 4, b is 2, so 2 empty entries are added, giving
            // 12. With 8 entries, b is 0 and nothing is added. An empty list stays empty.
            int b = data.size() % num;
            if (b > 0) {
                int c = num - b;
                for (int i = 0; i < c; i++) {
                    data.add(new AppShortcutEntity());
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        mMenuList = (GridView) findViewById(R.id.menu_list);
        @SuppressWarnings("deprecation")
        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // Screen width and height are passed to the adapter together with the padded list.
        adapter = new MenuListAdapter(mContext, mShortcuts, screenWidth, screenHeight);
        mMenuList.setAdapter(adapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppShortcutEntity shortcut = mShortcuts.get(position);
                // Taps on entries with a blank id stop here, before any flag is stored or any
                // navigation happens.
                if (StringUtils.isNullWithTrim(shortcut.getId())) {
                    return;
                }
                // Stores 1 under a key that includes the shortcut id, then redraws the grid.
                mPlateformPreference.put(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortcut.getId()), 1);
                adapter.notifyDataSetChanged();

                if (!StringUtils.isNullWithTrim(shortcut.getUrl())) {
                    // With a URL present, the mapping jump is used only if the mapping exists, has
                    // a non-blank id and has type "1000". Otherwise the URL opens as a web page.
                    if (shortcut.getMapping() != null && !StringUtils.isNullWithTrim(shortcut.getMapping().getId()) && "1000".equals(shortcut.getMapping().getType())) {
                        MappingUtils.mappingJumpByShortCart(mContext,
                                shortcut.getTitle(), shortcut.getMapping());
                    } else {
                        MappingUtils.mappingJumpTOWeb(mContext, shortcut.getUrl(), shortcut.getTitle());
                    }
                } else {
                    // With no URL, the mapping jump is used even when the mapping is null.
                    MappingUtils.mappingJumpByShortCart(mContext,
                            shortcut.getTitle(), shortcut.getMapping());
                }
            }
        });
    }

    public void initTitleBar() {
        setTitle(getResources().getString(R.string.title_menu_list));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 释放图片资源
        if (mMenuList != null) {
            // Only the child views currently created by the grid are visited; rows never created
            // are not reached.
            int childCount = mMenuList.getChildCount();

            for (int i = 0; i < childCount; i++) {
                ImageView imgview = (ImageView) mMenuList.getChildAt(i).findViewById(R.id.menu_iv);
                if (imgview != null) {
                    // Each image view is tagged with imgview_cancel before its bitmap is cleared.
                    imgview.setTag(R.id.imgview_cancel, true);
                    imgview.setImageBitmap(null);
                }
            }
        }
    }

}
