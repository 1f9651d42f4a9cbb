/*
 * Shows the districts passed in the "USED_DISTRICT_TYPE" extra and hands the tapped one back to
 * the caller. initData builds districtList before initWidget creates the adapter over that same
 * list. A tap puts the district under DISTRICT_OBJ, sets result code DISTRICT_FLAG and finishes.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.UsedDistrictListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 二手发布地区选择
 */
public class UsedpublishChooseActivity extends BaseTitleBarActivity{
    public final static String DISTRICT_OBJ = "districtEntity";
    /**
     * Result code given to setResult on a pick; the caller checks for this value instead of
     * RESULT_OK.
     */
    public final static int DISTRICT_FLAG = 500;
    ListView mListView;

    private UsedDistrictListAdapter districtListAdapter;
    private List<AppUsedDistrictEntity> districtList;
    private Unbinder unbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_choose);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        districtList = new ArrayList<AppUsedDistrictEntity>();
        // A missing extra leaves districtList empty, so the list shows no rows.
        List<AppUsedDistrictEntity> districts = (List<AppUsedDistrictEntity>) getIntent().getSerializableExtra("USED_DISTRICT_TYPE");
        if (districts != null){
            for (AppUsedDistrictEntity entity:districts){
                // Entries with a blank id or the id "0" are dropped; ids "0", "5" and " " leave
                // only "5".
                if (!StringUtils.isNullWithTrim(entity.getId()) && !"0".equals(entity.getId())){
                    districtList.add(entity);
                }
            }
        }
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar(){
        setTitle(getResources().getString(R.string.used_county_selection));
    }

    private void initViews(){
        districtListAdapter = new UsedDistrictListAdapter(mContext , districtList);
        mListView.setAdapter(districtListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The cast picks the Serializable overload of putExtra; the caller reads the
                // district back with getSerializableExtra(DISTRICT_OBJ).
                intent.putExtra(DISTRICT_OBJ,(Serializable) districtList.get(i));
                setResult(DISTRICT_FLAG,intent);
                finish();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in setRootView.
        unbinder.unbind();
    }
}
