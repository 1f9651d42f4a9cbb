/*
 * Lists the forum categories from the cached home result, leaving out the one with id 0. A tap
 * either opens the publish-post screen for that category or shows its post list, depending on the
 * configured forum model type.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumAllTypeAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子所有分类Activity
 */

public class ForumMainAllTypeActivity extends BaseTitleBarActivity {

    ListView allTypeLv;
    private List<AppForumCategoryEntity> categoryList;
    private BottomMenuDialog forumMenuDialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_forum_alltype_main);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("全部分类");
        HomeResultBean homeBean = mAppcation.getHomeResult();
        categoryList = new ArrayList<>();
        // Skipping id 0 means list positions follow categoryList, not the home result's list; with
        // ids [0, 4, 7], position 0 is id 4.
        for (int i = 0; i < homeBean.getmForumCategory().size(); i++) {
            if (homeBean.getmForumCategory().get(i).getId() != 0) {
                categoryList.add(homeBean.getmForumCategory().get(i));
            }
        }
        if (categoryList != null) {
            ForumAllTypeAdapter mAdapter = new ForumAllTypeAdapter(allTypeLv, categoryList);
            allTypeLv.setAdapter(mAdapter);
        }

        allTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Model type 2 sends the tap to publishing; any other value opens the category's
                // listing.
                if (ConfigTypeUtils.getForumModelType() == 2) {
                    selectPublishPostType(position);
                } else {
                    IntentUtils.toForumInTypeListMain(mContext, categoryList.get(position));
                }
            }
        });

    }

    /***
     * 跳转到发布页面
     */
    private void selectPublishPostType(int itemPosition) {
        Bundle bundle = new Bundle();
        // The chosen category travels as a Parcelable under "forumSortEntity".
        bundle.putParcelable("forumSortEntity", categoryList.get(itemPosition));
        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
