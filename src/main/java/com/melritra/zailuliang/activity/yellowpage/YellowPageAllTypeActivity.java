/*
 * Shows the yellow-page categories from the application's cached home result in a grid, minus one
 * category with id 0, and opens YellowPageSpecificActivity for the tapped category. initWidget
 * copies the categories into categoryTypeList, which both the adapter and the click callback read,
 * so the callback's index must follow the adapter's order. onDestroy clears the images of grid
 * cells still attached before the base class tears down.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.YellowPageCategoryItemAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppYellowPageCategoryEntity;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/** 黄页分类 * */
public class YellowPageAllTypeActivity extends BaseTitleBarActivity {
    private GridView               alltypeGv;
    /**
     * Local copy of the categories, so removing the id-0 entry never alters the list held by the
     * home result.
     */
    private List<AppYellowPageCategoryEntity> categoryTypeList;

    @Override
    public void setRootView() {
        setContentView(R.layout.yellowpage_activity_alltype_main);
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.yellow_alltype_title));
        alltypeGv = (GridView)findViewById(R.id.alltype_gv);
        // The home result or its category list can be null; then the list stays empty and the grid
        // shows nothing.
        HomeResultBean temp_result = mAppcation.getHomeResult();
        categoryTypeList = new ArrayList<AppYellowPageCategoryEntity>();
        if(temp_result!=null&&temp_result.getYellowPageCategoryList()!=null){
            categoryTypeList.addAll(temp_result.getYellowPageCategoryList());

        }
        // 去掉 id 为 0 的分类
        for(int i=0;i<categoryTypeList.size();i++){
            if(categoryTypeList.get(i).getId()==0){
                // The break ends the loop right after the first match, so removing while iterating
                // cannot skip an element; any later entry with id 0 stays in the list.
                categoryTypeList.remove(i);
                break;
            }
        }

        YellowPageCategoryItemAdapter categoryViewAdapter = new YellowPageCategoryItemAdapter(alltypeGv,categoryTypeList);
        // One third of the screen width is passed, so on a 1080-pixel-wide screen each cell gets
        // 360.
        categoryViewAdapter.setShowAndWidth(BaseApplication.mScreenW / 3, true);
        categoryViewAdapter.setIconWidth(DensityUtils.dip2px(mContext,50));
        alltypeGv.setAdapter(categoryViewAdapter);
        categoryViewAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object item, int viewType) {
                // The third callback argument is used as the index into categoryTypeList, so the
                // adapter must pass the item's position here, counted after the id-0 removal.
                AppYellowPageCategoryEntity categoryItem = categoryTypeList.get(viewType);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("yellow_item_data",categoryItem);
                IntentUtils.showActivity(mContext, YellowPageSpecificActivity.class,mBundle);
            }
        });
    }

	@Override
	public void LoadingFarlureClickCallBack() {

	}

    @Override
    protected void onDestroy() {
        //图片回收
        if(alltypeGv!=null){
            // Only the children attached to the GridView right now are visited; cells already
            // recycled off screen are not reached.
            for (int i = 0; i < alltypeGv.getChildCount(); i++) {
                ImageView imgview = (ImageView) alltypeGv.getChildAt(i).findViewById(R.id.category_gv_img);
                if(imgview!=null){
                    // The true tag under R.id.imgview_cancel is set before the bitmap is cleared,
                    // marking the view for any code that checks this tag.
                    imgview.setTag(R.id.imgview_cancel , true);
                    imgview.setImageBitmap(null);
                }
            }
        }
        super.onDestroy();
    }
}
