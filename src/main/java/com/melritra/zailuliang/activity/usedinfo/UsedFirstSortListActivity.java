/*
 * Shows the first-level second-hand categories received in the "USED_CATEGORY_TYPE" extra, after
 * dropping the first entry whose id is blank or "0". Tapping a row opens
 * UsedSecondSortListActivity with that entry and the full list under request code 200. When that
 * screen returns result code 200, this screen passes the returned data on to its own caller and
 * closes.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.UsedFirstSortListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;

import java.io.Serializable;
import java.util.List;

public class UsedFirstSortListActivity extends BaseTitleBarActivity{

    ListView mListView;


    private UsedFirstSortListAdapter fisrtSortListAdapter;

    private List<AppUsedSortEntity> usedSortList;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_choose);
        // Binding runs after setContentView so that views in the inflated layout can be looked up;
        // mUnbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }
    @Override
    public void initData() {
        usedSortList = (List<AppUsedSortEntity>) getIntent().getSerializableExtra("USED_CATEGORY_TYPE");
        if(usedSortList!=null&&usedSortList.size()>0){
            // Only the first matching entry is removed, and the loop stops right after the remove.
            // For example, ids "0","5","0" become "5","0".
            for(int i=0;i<usedSortList.size();i++){
                if(StringUtils.isNullWithTrim(usedSortList.get(i).getId())||usedSortList.get(i).getId().equals("0")){
                    usedSortList.remove(i);
                    break;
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
        setTitle(getString(R.string.used_type_choise));
    }

    private void initViews() {
        fisrtSortListAdapter = new UsedFirstSortListAdapter(mContext,usedSortList);
        mListView.setAdapter(fisrtSortListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent tIntent = new Intent(UsedFirstSortListActivity.this,UsedSecondSortListActivity.class);
                // i is the tapped row position and is used directly as an index into usedSortList,
                // the same list the adapter was built on.
                tIntent.putExtra("sortEntity",usedSortList.get(i));
                tIntent.putExtra("USED_CATEGORY_TYPE", (Serializable) usedSortList);
                startActivityForResult(tIntent,200);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 is acted on, whatever the requestCode; the incoming data is handed
        // unchanged to setResult.
        if (resultCode==200){
            Intent tIntent = new Intent();
            tIntent.putExtra("sortEntityIDs", data.getIntArrayExtra("sortEntityIDs"));
            setResult(resultCode,data);
            finish();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
