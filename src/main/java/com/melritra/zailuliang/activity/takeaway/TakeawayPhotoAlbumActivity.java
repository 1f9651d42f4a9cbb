/*
 * Shows a business's photo list, received as strings in the launching intent, in an
 * AutoRefreshLayout with its refresh gestures turned off. launchActivity packs the title and the
 * list under KEY_TITLE and KEY_PHOTO_ALBUM. initWidget reads them back through setTitleBar and
 * initRecyclerView. Views are bound in setRootView and unbound in onDestroy. LoadDataView shows a
 * no-data state when the list is missing or empty.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeawayBusinessAlbumAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;

/**
 * 商家概况相册展示
 */
public class TakeawayPhotoAlbumActivity extends BaseTitleBarActivity {
    //传递的相册集合
    public static final String KEY_PHOTO_ALBUM = "photo_album";
    //传递的相册名称
    public static final String KEY_TITLE = "photo_album_title";
    //Butter Knife
    private Unbinder mUnbinder;

    /**
     * Filled by ButterKnife.bind in setRootView, so these are null before that call and after
     * onDestroy.
     */
    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.load_data_view)
    LoadDataView loadDataView;


    private TakeawayBusinessAlbumAdapter mAlbumAdapter;
    private ArrayList<String> mList;
    /**
     * Pixel size of 10 dp, used both as the item spacing and as the left and right padding.
     */
    private int gvListItemSpace = 0;
    private int changeMode;

    /**
     * 启动相册。
     *
     * @param context
     * @param title
     * @param albumList
     */
    public static void launchActivity(Context context, String title, ArrayList<String> albumList) {
        // No new-task flag is added, so context should be an Activity for startActivity to
        // succeed.
        Intent intent = new Intent(context, TakeawayPhotoAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putStringArrayList(KEY_PHOTO_ALBUM, albumList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //设置标题
        setTitleBar();
        //设置画廊
        initRecyclerView();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_business_photo_album);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * 设置标题
     */
    private void setTitleBar() {
        // Appending an empty string turns a missing title extra into the text "null" instead of
        // passing null.
        setTitle(getIntent().getStringExtra(KEY_TITLE) + "");
    }


    /**
     * 设置相册
     */
    private void initRecyclerView() {
        //获取相册列表
        mList = getIntent().getStringArrayListExtra(KEY_PHOTO_ALBUM);
        mAlbumAdapter = new TakeawayBusinessAlbumAdapter(mContext, mList);
        changeMode = 0;
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Converts dp to pixels for this screen, for example 20 px at density 2.0.
        gvListItemSpace = DensityUtil.dip2px(mContext, 10);
        mAutoRefreshLayout.setItemSpacing(gvListItemSpace);
        mAutoRefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
        mAutoRefreshLayout.dissmissFooterView();
        // This later call wins, leaving both pull-to-refresh and load-more off.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAutoRefreshLayout.setDefaultBackgroundColor(R.color.white);
        mAutoRefreshLayout.setAdapter(mAlbumAdapter, null, 2);
        // Both callbacks do nothing, since the whole list arrives with the intent.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
        // A null list, as from a launch without the extra, also counts as no data.
        if (mList == null || mList.size() <= 0) {
            loadDataView.loadNoData();
        } else {
            loadDataView.loadSuccess();
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
