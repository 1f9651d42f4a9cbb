/*
 * Shows a grid of forum categories handed in through the fragment arguments. onCreate reads the
 * list stored under GZ_DATALIST. inflaterView then inflates the layout, binds its views, sizes
 * each cell from the screen width and gives the list and that size to ForumGZCategoryGListAdapter.
 * Network responses are ignored, so the grid shows only the list the fragment was created with.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumGZCategoryGListAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;

import java.util.ArrayList;

public class FindSocailMainGZPostTypeItemFragment extends BaseFragment {

    GridView mPostTypeGV;

    /**
     * Argument key under which the caller must put a parcelable ArrayList of
     * AppForumCategoryEntity.
     */
    public static final String GZ_DATALIST = "GZ_DATALIST";
    ArrayList<AppForumCategoryEntity> mPageForumCategoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments set the list stays null, and that null is what reaches the
            // adapter.
            mPageForumCategoryList = getArguments().getParcelableArrayList(GZ_DATALIST);
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.forum_fragment_socail_main_gz_item, null);
        // Nothing in this class assigns mPostTypeGV, so this bind has to fill it before setAdapter
        // below.
        ButterKnife.bind(this, v);

        //动态计算格子宽高
        int itemHw = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 150.0F)) / 4.0F);
        // Cell edge is the screen width less dip2px(150), divided by four and truncated. For
        // example, 1080 and 450 give 630 / 4 = 157. The same value is passed as both item width
        // and height.
        ForumGZCategoryGListAdapter adapter = new ForumGZCategoryGListAdapter(mContext, mPageForumCategoryList, itemHw, itemHw);
        mPostTypeGV.setAdapter(adapter);

        return v;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void dispatchNetResponse(String errCode, int what, String userTag, Object netObject) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
