/*
 * Shows a merchant's image URLs in a three-column GridView of square cells and opens the image
 * viewer at the tapped cell. launchMerchantPhotosActivity packs the array and the type into the
 * extras, and initData reads them back. initWidget then picks the title, sizes the cells, and
 * shows the empty state when there are no images.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melritra.zailuliang.adapter.find.MerchantPhotosAdapter;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.ArrayList;

/**
 * 商家相册：以每行三张的网格显示商家图片，点击进入大图浏览。
 * 图片在 "MERCHANT_PHOTOS"（String[]），"MERCHANT_PHOTOS_TYPE" 选择标题：0 相册，1 卫生许可，2 资质证照。
 */
public class MerchantPhotosActivity extends BaseTitleBarActivity {

    public static final String MERCHANT_PHOTOS = "MERCHANT_PHOTOS";
    public static final String MERCHANT_PHOTOS_TYPE = "MERCHANT_PHOTOS_TYPE";

    private static final int NUM_COLUMNS = 3;

    private String[] mImages;
    private int mType;

    /**
     * With a null or empty array, initWidget ends in loadNoData.
     */
    public static void launchMerchantPhotosActivity(Context context, String[] images, int type) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(MERCHANT_PHOTOS, images);
        bundle.putInt(MERCHANT_PHOTOS_TYPE, type);
        IntentUtils.showActivity(context, MerchantPhotosActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.merchant_activity_photos);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mImages = bundle.getStringArray(MERCHANT_PHOTOS);
            // A missing type reads as 0, the album title; any value other than 1 or 2 also falls
            // through to the default title.
            mType = bundle.getInt(MERCHANT_PHOTOS_TYPE, 0);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        switch (mType) {
            case 1:
                setTitle("卫生许可");
                break;
            case 2:
                setTitle("资质证照");
                break;
            default:
                setTitle("商家相册");
                break;
        }
        GridView photosGv = (GridView) findViewById(R.id.merchant_photos_gv);
        int spacing = DensityUtils.dip2px(mContext, 5);
        photosGv.setNumColumns(NUM_COLUMNS);
        photosGv.setHorizontalSpacing(spacing);
        photosGv.setVerticalSpacing(spacing);
        // Square cells: a third of the screen width less the two gaps and the side padding.
        int photosHeight = (DensityUtils.getScreenW(mContext) - spacing * (NUM_COLUMNS + 1)) / NUM_COLUMNS;
        photosGv.setAdapter(new MerchantPhotosAdapter(photosHeight, mImages));
        photosGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh PhotoItem list is built from all of mImages on each tap, in array order,
                // so position still points at the tapped image.
                ArrayList<PhotoItem> photos = new ArrayList<>();
                for (String url : mImages) {
                    PhotoItem photo = new PhotoItem();
                    photo.setUrl(url);
                    photos.add(photo);
                }
                IntentUtils.showImgsActivity(mContext, photos, position);
            }
        });
        // Checked after the adapter is set, so the empty state is reported only after the grid has
        // been set up.
        if (mImages == null || mImages.length == 0) {
            loadNoData();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
