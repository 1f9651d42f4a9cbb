/*
 * Shows every takeaway category except the all-categories entry in a grid, and opens the matching
 * screen when a category is tapped. initData copies the category list from the home result held by
 * the application object into categoryList. initWidget then removes the entry with id 0 and hands
 * the rest to TakeawayMainShortAdapter. The adapter's item callback turns a tap into an activity
 * launch. merchantTypeGv is filled by the generated binding during setRootView.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeawayMainShortAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;

/**
 * 外卖主页面(全部分类界面)
 */
public class TakeawayAllTypeActivity extends BaseTitleBarActivity {


    MyGridView merchantTypeGv;

    private Unbinder unbinder;


    //适配器
    private TakeawayMainShortAdapter mAdapter;

    // 首页数据
    private HomeResultBean homeResultBean;
    /**
     * A new list, so removing entries from it leaves the list inside homeResultBean unchanged.
     */
    private ArrayList<TakeAwayMainMenuBean> categoryList;

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_all_type);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        homeResultBean = mAppcation.getHomeResult();
        categoryList = new ArrayList<TakeAwayMainMenuBean>();
        // A null menu list leaves categoryList empty, and initWidget then sets no adapter at all.
        if (homeResultBean.getTakeAwayMainMenuList() != null) {
            categoryList.addAll(homeResultBean.getTakeAwayMainMenuList());
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("全部分类");
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                // Only the first entry with id 0 is removed; the break also ends the loop right
                // after remove shifts the later indexes down.
                if (categoryList.get(i).getId() == 0) { //去掉全部分类
                    categoryList.remove(i);
                    break;
                }
            }

            mAdapter = new TakeawayMainShortAdapter(mContext, categoryList);
            merchantTypeGv.setAdapter(mAdapter);
            mAdapter.setCallBack(new ItemClickCallBack() {
                @Override
                public void onCallBack(View view, Object obj, int position) {
                    // Taps whose object is null or not a TakeAwayMainMenuBean are ignored.
                    if (obj != null) {
                        if (obj instanceof TakeAwayMainMenuBean) {
                            TakeAwayMainMenuBean categoryBean = (TakeAwayMainMenuBean) obj;
                            if (categoryBean.getId() == 0) { //全部分类
                                IntentUtils.showActivity(mContext, TakeawayAllTypeActivity.class);
                            } else { //子分类
                                Bundle bundle = new Bundle();
                                // The receiving activity must read the category id under this same
                                // key.
                                bundle.putInt("TAKEAWAY_TYPE_ID", categoryBean.getId());
                                IntentUtils.showActivity(mContext, TakeAwayInTypeActivity.class, bundle);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
