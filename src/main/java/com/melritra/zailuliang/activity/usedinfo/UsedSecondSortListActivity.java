/*
 * Lists the second-level subcategories of a chosen used-goods category and returns the picked
 * parent and child ids to the calling screen. initData reads the parent category from the TYPE_OBJ
 * extra, and initTitleBar and initViews both read it, so it must run before initWidget. initViews
 * finds the matching entry in the "USED_CATEGORY_TYPE" extra and keeps only its subcategories with
 * usable ids. A click puts an int array under TYPE_ID, sets result code TYPE_CODE and finishes.
 * mListView is never assigned here; it relies on the ButterKnife.bind call in setRootView.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.UsedSecondSortListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;

import java.util.ArrayList;
import java.util.List;

public class UsedSecondSortListActivity extends BaseTitleBarActivity {
    /**
     * Result code given to setResult on a pick; the caller checks for this value instead of
     * RESULT_OK.
     */
    public final static int TYPE_CODE = 200;
    public final static String TYPE_OBJ = "sortEntity";
    public final static String TYPE_ID = "sortEntityIDs";

    ListView mListView;

    private UsedSecondSortListAdapter secondSortListAdapter;
    private List<UsedSecondSortEntity> secondSortList;
    private AppUsedSortEntity sortEntity;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_choose);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Null when the extra is absent; the title then falls back to a generic string resource.
        sortEntity = (AppUsedSortEntity) getIntent().getSerializableExtra(TYPE_OBJ);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        if (sortEntity != null) {
            setTitle(sortEntity.getTitle());
        } else {
            setTitle(getString(R.string.used_type_choise));
        }
    }

    private void initViews() {
        secondSortList = new ArrayList<UsedSecondSortEntity>();
        List<AppUsedSortEntity> categorys = (List<AppUsedSortEntity>) getIntent().getSerializableExtra("USED_CATEGORY_TYPE");

        // Starts empty, so a missing parent, a missing category list or no matching id leaves the
        // list empty and the screen shows no rows.
        List<UsedSecondSortEntity> sublist = new ArrayList<UsedSecondSortEntity>();
        if (null != sortEntity && null != categorys) {
            for (AppUsedSortEntity sort : categorys) {
                // Categories are matched by id equality, and the first match wins.
                if (sortEntity.getId().equals(sort.getId())) {
                    sublist = sort.getSub();
                    break;
                }

            }
        }

        if (!sublist.isEmpty()) {
            for (UsedSecondSortEntity entity : sublist) {
                // Subcategories with a blank id or the id "0" are skipped; for example, ids "0",
                // "12" and " " leave only "12" in the list.
                if (!StringUtils.isNullWithTrim(entity.getId()) && !"0".equals(entity.getId())) {
                    secondSortList.add(entity);
                }
            }
        }

        secondSortListAdapter = new UsedSecondSortListAdapter(mContext, secondSortList);
        mListView.setAdapter(secondSortListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index matches secondSortList because the adapter was built from this same
                // list.
                UsedSecondSortEntity obj = secondSortList.get(i);
                // The order is parent id first, then child id; for example, parent_id 3 and id 12
                // give {3, 12}.
                int[] ids = new int[]{
                        Integer.valueOf(obj.getParent_id()),
                        Integer.valueOf(obj.getId())
                };
                Intent intent = new Intent();
                intent.putExtra(TYPE_ID, ids);
                setResult(TYPE_CODE, intent);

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
        mUnbinder.unbind();
    }
}
