/*
 * Shows a grid of listing categories and, when one is tapped, hands the post gathered earlier to a
 * quick-release screen for that category, then closes. launch packs the post into a bundle.
 * initData unpacks it, and setData turns it into one text string and a list of file items: an
 * optional short video first, then each local image with its measured size and generated file
 * names. initCentreTab builds the grid, and tabTypeJump maps the tapped category to a fixed type
 * number, which is passed on with the text and the items.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.battery.TaskTypeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.TaskTypeEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.forum.ForumPublishVideoParamEntity;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖引导页面
 */
public class ReleaseGuidePagesActivity extends BaseTitleBarActivity {
    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy; unbinding clears
     * mGridview.
     */
    private Unbinder mUnbinder;

    /**
     * Category cells shown in the grid, padded with blank entries by initCentreTab.
     */
    private ArrayList<TaskTypeEntity> typeList;
    private TaskTypeAdapter mAdapter;

    /**
     * Files handed to the next screen; created in initData before the extras are read, so it is
     * non-null even when no bundle arrives.
     */
    private List<ForumPublishContentImgsItem> mFileItems;
    /**
     * Images received through launch; null when the bundle does not carry them.
     */
    private List<ForumPublishContentImgsItem> mImgItems;
    private boolean mSuccess;
    private String mContent, mTitle;
    private ForumPublishVideoParamEntity mEntity;
    /**
     * Post text built in setData: title, content and every image description joined with no
     * separator.
     */
    private StringBuilder mPostContent;
    private LoginBean mLoginBean;

    private static final String RELEASE = "release";
    private static final String CONTENT = "content";
    private static final String TITLE = "title";
    private static final String ENTITY = "entity";
    private static final String IMGITEMS = "imgItems";

    /**
     * Starts this screen with the post packed under the key constants. imgItems is cast to
     * Serializable, so a list type that does not implement it throws ClassCastException here
     * (ArrayList implements it).
     */
    public static void launch(Context context, boolean success, ForumPublishVideoParamEntity entity, String content, List<ForumPublishContentImgsItem> imgItems,String title) {
        Intent intent = new Intent(context, ReleaseGuidePagesActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets context be a non-Activity context; CLEAR_TOP removes
        // activities above an existing instance of this screen in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean(RELEASE, success);
        bundle.putString(CONTENT, content);
        bundle.putString(TITLE, title);
        bundle.putSerializable(ENTITY, entity);
        bundle.putSerializable(IMGITEMS, (Serializable) imgItems);
        // initData reads the extras back only from this nested bundle under the key "bundle", not
        // from the intent's top level.
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Filled by the generated view binding inside setRootView; initCentreTab dereferences it, so
     * binding must happen first.
     */
    MyGridView mGridview;

    @Override
    public void setRootView() {
        setContentView(R.layout.release_guide_pages_activity);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();

        // The grid's click handler reads mFileItems and mPostContent, which setData fills later in
        // this same call, before any tap can be handled.
        initCentreTab();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        mFileItems = new ArrayList<>();
        // Without the bundle every post field stays null, so setData produces empty text and no
        // file items.
        if (bundle != null) {
            mSuccess = bundle.getBoolean(RELEASE);
            mContent = bundle.getString(CONTENT);
            mTitle = bundle.getString(TITLE);
            mEntity = (ForumPublishVideoParamEntity) bundle.getSerializable(ENTITY);
            mImgItems = (List<ForumPublishContentImgsItem>) bundle.getSerializable(IMGITEMS);
        }
        setData();
    }

    private void setData() {
        mPostContent = new StringBuilder();
        // Example: title "Sale", content "Bike" and image descriptions "red" and "new" give
        // "SaleBikerednew".
        if (!StringUtils.isNullWithTrim(mTitle)) {
            mPostContent.append(mTitle);
        }
        if (!StringUtils.isNullWithTrim(mContent)) {
            mPostContent.append(mContent);
        }

        // The video is kept only when getVideoTime() is at most 60 * 1000 = 60000; a longer one is
        // dropped without notice and only the images go on.
        if (mEntity != null && mEntity.getVideoTime() <= 60 * 1000) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile read only the image header, filling outWidth and
            // outHeight without allocating pixel data; the returned bitmap is null and ignored.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mEntity.getFimgpath(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(mEntity.getVideoPath());
            item.setLocalthbPic(mEntity.getFimgpath());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            // File type 1 marks the video entry; the image entries below do not set a file type.
            item.setFileType(1);
            mFileItems.add(item);
        }

        if (mImgItems != null && !mImgItems.isEmpty()) {
            // Each description is appended even when its image has no local path, but only entries
            // with a local path become file items.
            for (int i = 0; i < mImgItems.size(); i++) {
                if (!StringUtils.isNullWithTrim(mImgItems.get(i).getDesc())) {
                    mPostContent.append(mImgItems.get(i).getDesc());
                }
                if (!StringUtils.isNullWithTrim(mImgItems.get(i).getLocalPic())) {
                    ForumPublishContentImgsItem imgsItem = mImgItems.get(i);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imgsItem.getLocalPic(), options);
                    ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                    item.setLocalPic(imgsItem.getLocalPic());
                    item.setLocalthbPic(imgsItem.getLocalthbPic());
                    item.setPw(options.outWidth);
                    item.setPh(options.outHeight);
                    // i is the position in mImgItems, not in mFileItems, so skipped entries leave
                    // gaps: if only entries 0 and 2 have local paths, names are built from 0 and
                    // 2. The literal "1001" is passed as the user id when mLoginBean is null.
                    String createFileName = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(imgsItem.getLocalPic()), options.outWidth, options.outHeight);
                    item.setPic(createFileName);
                    // The thumbnail name is derived from the generated file name, not from the
                    // local thumbnail path set above.
                    item.setThbpic(Util.createThumbFileName(createFileName));
                    mFileItems.add(item);
                }
            }
        }

        // Logs the assembled text at error level.
        OLog.e(mPostContent.toString());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("闪电发布");
        // Switches straight to the loaded state; no request is made on this screen.
        loadSuccess();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    // 初始化类型
    private void initCentreTab() {
        // The names added here are compared again in tabTypeJump, so a new category needs a
        // matching branch there as well.
        typeList = new ArrayList<>();
        TaskTypeEntity entity;
        entity = new TaskTypeEntity();
        entity.typeName = getString(R.string.task_type_house_rent_str);
        entity.typeResource = R.drawable.task_type_house_rent;
        typeList.add(entity);
        entity = new TaskTypeEntity();
        entity.typeName = getString(R.string.task_type_house_sale_str);
        entity.typeResource = R.drawable.task_type_house_sale;
        typeList.add(entity);
        entity = new TaskTypeEntity();
        entity.typeName = getString(R.string.task_type_vehicle_str);
        entity.typeResource = R.drawable.task_type_vehicle;
        typeList.add(entity);
        entity = new TaskTypeEntity();
        entity.typeName = getString(R.string.task_type_shop_rental_str);
        entity.typeResource = R.drawable.task_type_shop_rental;
        typeList.add(entity);
        entity = new TaskTypeEntity();
        entity.typeName = getString(R.string.task_type_second_hand_str);
        entity.typeResource = R.drawable.task_type_second_hand;
        typeList.add(entity);
        entity = new TaskTypeEntity();
        entity.typeName = getString(R.string.task_type_store_transfer_str);
        entity.typeResource = R.drawable.task_type_store_transfer;
        typeList.add(entity);
        entity = new TaskTypeEntity();
        entity.typeName = getString(R.string.task_type_business_transfer_str);
        entity.typeResource = R.drawable.task_type_business_transfer;
        typeList.add(entity);
        // Pads the list to a multiple of three with blank entities: 7 % 3 = 1, so 3 - 1 = 2 blanks
        // are added, giving 9 cells. A count that is already a multiple of three gets no padding.
        int remainder = typeList.size() % 3;
        if (remainder != 0) {
            int size = 3 - remainder;
            for (int i = 0; i < size; i++) {
                entity = new TaskTypeEntity();
                typeList.add(entity);
            }
        }
        mAdapter = new TaskTypeAdapter(mGridview, typeList);
        mGridview.setAdapter(mAdapter);

        // Ignores clicks that carry no object; any other object must be a TaskTypeEntity or the
        // cast throws.
        mAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View v, Object obj, int index) {
                if (obj != null) {
                    TaskTypeEntity entity = (TaskTypeEntity) obj;
                    tabTypeJump(entity);
                }
            }
        });
    }

    /**
     * Compares the tapped name with each category string and launches the quick-release screen
     * with that category's fixed number (2, 3, then 5 to 9), the file items and the text. A name
     * that matches none of them, such as the null name of a blank cell, launches nothing, but
     * finish() still closes this screen.
     */
    private void tabTypeJump(TaskTypeEntity entity) {
        //出租
        if (getString(R.string.task_type_house_rent_str).equals(entity.typeName)) {
            InformationQuickReleaseActivity.launcher(mContext, 2, mFileItems,mPostContent.toString());
        } else if (getString(R.string.task_type_house_sale_str).equals(entity.typeName)) {//出售
            InformationQuickReleaseActivity.launcher(mContext, 3, mFileItems,mPostContent.toString());
        } else if (getString(R.string.task_type_vehicle_str).equals(entity.typeName)) {//车辆
            InformationQuickReleaseActivity.launcher(mContext, 5, mFileItems,mPostContent.toString());
        } else if (getString(R.string.task_type_shop_rental_str).equals(entity.typeName)) {//店铺租售
            InformationQuickReleaseActivity.launcher(mContext, 6, mFileItems,mPostContent.toString());
        } else if (getString(R.string.task_type_second_hand_str).equals(entity.typeName)) {//二手
            InformationQuickReleaseActivity.launcher(mContext, 7, mFileItems,mPostContent.toString());
        } else if (getString(R.string.task_type_store_transfer_str).equals(entity.typeName)) {//店铺转让
            InformationQuickReleaseActivity.launcher(mContext, 8, mFileItems,mPostContent.toString());
        } else if (getString(R.string.task_type_business_transfer_str).equals(entity.typeName)) {//企业转让
            InformationQuickReleaseActivity.launcher(mContext, 9, mFileItems,mPostContent.toString());
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears mGridview; a second unbind would throw
        // IllegalStateException.
        mUnbinder.unbind();
    }
}
