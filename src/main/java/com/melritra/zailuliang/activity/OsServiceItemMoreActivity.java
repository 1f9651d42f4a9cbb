/*
 * Lists every service from the cached home data in a four-column grid and opens the one tapped.
 * initData copies the services from the application's HomeResultBean into mServiceList, which both
 * the adapter and the click listener read by position. initWidget sizes each cell to a quarter of
 * the screen width and shows the no-data view when the list is empty. There is no network request,
 * so the retry callback does nothing.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.GridView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.HomeOSServiceAdapter1;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppServiceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部服务页面：首页服务模块（OS）的"更多"，以每行四个的网格列出首页数据里的全部服务。
 */
public class OsServiceItemMoreActivity extends BaseTitleBarActivity {

    /**
     * Sets the number of grid columns and also divides the screen width into the cell size.
     */
    private static final int NUM_COLUMNS = 4;

    private GridView mServiceGv;
    private List<AppServiceEntity> mServiceList;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_menumore);
    }

    @Override
    public void initData() {
        super.initData();
        // Never null, even when the home data or its service list is missing, so the adapter gets
        // an empty list rather than null.
        mServiceList = new ArrayList<>();
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null && homeResultBean.getmServiceList() != null) {
            mServiceList.addAll(homeResultBean.getmServiceList());
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("全部服务");
        mServiceGv = (GridView) findViewById(R.id.menu_list);
        mServiceGv.setNumColumns(NUM_COLUMNS);
        mServiceGv.setHorizontalSpacing(0);
        mServiceGv.setVerticalSpacing(0);
        // Example: on a 1080-pixel-wide screen each image is 270 by 270.
        int w = DensityUtils.getScreenW(mContext) / NUM_COLUMNS;
        HomeOSServiceAdapter1 adapter = new HomeOSServiceAdapter1(mContext, mServiceList, new BitmapParam(w, w));
        // Same jump rules as the home service module.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the view's tag under R.id.selected_view; a view
                // without that tag is ignored.
                if (view.getTag(R.id.selected_view) == null)
                    return;
                AppServiceEntity entity = mServiceList.get((Integer) view.getTag(R.id.selected_view));
                if (entity == null) {
                    return;
                }
                // With a non-blank URL, the web page opens unless the mapping has a non-blank id
                // and type "1000", which takes precedence. With no URL, the mapping decides, even
                // when it is null.
                if (!StringUtils.isNullWithTrim(entity.getUrl())) {
                    if (entity.getMapping() != null
                            && !StringUtils.isNullWithTrim(entity.getMapping().getId())
                            && "1000".equals(entity.getMapping().getType())) {
                        MappingUtils.mappingJumpByOS(mContext, entity.getTitle(), entity.getMapping());
                    } else {
                        MappingUtils.mappingJumpTOWeb(mContext, entity.getUrl(), entity.getTitle());
                    }
                } else {
                    MappingUtils.mappingJumpByOS(mContext, entity.getTitle(), entity.getMapping());
                }
            }
        });
        mServiceGv.setAdapter(adapter);
        // An empty list shows the no-data view over the empty grid.
        if (mServiceList.isEmpty()) {
            loadNoData();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
