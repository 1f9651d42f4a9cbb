/*
 * Lists either car or used-goods categories, picked by the type extra, as an expandable list with
 * every group opened. initWidget reads the category list from the application's cached home
 * result, drops the entry with id "0", flags each group's children, then binds the adapter.
 * Tapping a child opens the car or used-goods detail screen with the child's parent id and id; the
 * all-type icon opens the same screen with "0" for both.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.car.CarSpecificClassificationActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandSpecificActivity;
import com.melritra.zailuliang.adapter.used.UsedAllTypeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：二手分类和车源分类公用类
 */
public class UsedAllTypeActivity extends BaseActivity {
    public static final String INFORMATION_TYPE = "type";//信息 1：车源 2 二手

    private RelativeLayout mTitleBarLayout;
    private ExpandableListView mExpanLv;
    private ImageView allTypeIv;
    View mBarBarBg;


    private List<AppUsedSortEntity> typeList;
    private int type;//信息 1：车源 2 二手

    /**
     * Callers pass 1 for car categories; any other value opens used-goods categories.
     */
    public static void launchActivity(Context activity, int type) {
        Bundle b = new Bundle();
        b.putInt(INFORMATION_TYPE, type);
        IntentUtils.showActivity(activity, UsedAllTypeActivity.class, b);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_alltype);
    }

    @Override
    public void initWidget() {
        mTitleBarLayout = (RelativeLayout) findViewById(R.id.rl_title_bar);
        TitleBarUtils.showPublicCommTitleBar(this, mTitleBarLayout, "全部分类");
        initStatusBar();
        //接收传值
        Intent intent = getIntent();
        // A missing extra gives 0, which, like any value other than 1, falls to the used-goods
        // branches below and in the click handlers.
        type = intent.getIntExtra(INFORMATION_TYPE, 0);
        mExpanLv = (ExpandableListView) findViewById(R.id.explv_type);
        allTypeIv = (ImageView) findViewById(R.id.iv_all_type);
        //换肤
        mBarBarBg = findViewById(R.id.public_title_bar_mlayout);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);

        allTypeIv.setOnClickListener(this);
        typeList = new ArrayList<>();
        // With no cached home result typeList stays empty and the list shows no groups.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> list = null;
            if (type == 1) {
                //车辆信息
                list = BaseApplication.getInstance().getHomeResult().getCarTypeList();
            } else {
                //二手信息
                list = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            }
            if (list != null && list.size() > 0) {
                // typeList is a new list, so the removal below leaves the cached list intact, but
                // the entities are shared, so setMore further down changes the cached objects too.
                typeList.addAll(list);
                //去掉id为0的
                if (typeList.size() > 0) {
                    for (int i = 0; i < typeList.size(); i++) {
                        if (typeList.get(i).getId().equals("0")) {
                            // Only the first entry with id "0" is removed; the break also keeps
                            // the index loop from skipping an element after the shift.
                            typeList.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getSub() != null) {
                for (int j = 0; j < typeList.get(i).getSub().size(); j++) {
                    // Only the ninth child (index 8) gets setMore(false), and all others get true;
                    // with ten children, indices 0 to 7 and 9 are true.
                    if (j == 8) {
                        typeList.get(i).getSub().get(j).setMore(false);
                    } else {
                        typeList.get(i).getSub().get(j).setMore(true);
                    }

                }
            }
        }
        UsedAllTypeAdapter usedAllTypeAdapter = new UsedAllTypeAdapter(typeList);
        // Null hides the default group expand arrow.
        mExpanLv.setGroupIndicator(null);

        mExpanLv.setAdapter(usedAllTypeAdapter);

        usedAllTypeAdapter.setOnTypeListener(new UsedAllTypeAdapter.OnTypeChildItemListener() {
            @Override
            public void onTypeItemListener(AppUsedSortEntity parent, UsedSecondSortEntity entity) {
                if (type == 1) {
                    CarSpecificClassificationActivity.launchActivity(mContext, entity.getParent_id(), entity.getId());
                } else {
                    SecondHandSpecificActivity.launchActivity(mContext, entity.getParent_id(), entity.getId());
                }
            }
        });

        // Runs after setAdapter because the group count comes from the bound adapter; all groups
        // start expanded.
        for (int i = 0; i < usedAllTypeAdapter.getGroupCount(); i++) {
            mExpanLv.expandGroup(i);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_type:
                if (type == 1) {
                    // Passes "0" for both ids, the id dropped from the list above.
                    CarSpecificClassificationActivity.launchActivity(mContext, "0", "0");
                } else {
                    SecondHandSpecificActivity.launchActivity(mContext, "0", "0");
                }
                break;
        }
    }


}
