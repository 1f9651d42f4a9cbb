/*
 * Backs a pager of full images for one secret, one ImageView per picture URL. instantiateItem
 * builds and loads the page view, and destroyItem empties it and removes it from the pager.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;

/**
 * 查看大图
 */
public class GardenMySecretPictureAdapter extends PagerAdapter {

    private BitmapManager mImageLoader = BitmapManager.get();
    private String[] mMySecretPicture;
    private Context mContext;

    public GardenMySecretPictureAdapter(Context context, String[] mMySecretPicture) {
        this.mContext = context;
        this.mMySecretPicture = mMySecretPicture;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages.
        return mMySecretPicture == null ? 0 : mMySecretPicture.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself, so the view and the key are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView itemView = new ImageView(mContext);
        // The page index is stored under the selected_view tag key.
        itemView.setTag(R.id.selected_view, position);
        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageLoader.display(itemView, mMySecretPicture[position]);
        // Added at index 0 of the container, in front of the children already there.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView item = (ImageView) object;
        item.setTag(R.id.imgview_cancel, true);
        // Drops the image from the view before it leaves the pager; the cast below requires the
        // container to be a ViewPager.
        item.setImageBitmap(null);
        ViewPager vPager = (ViewPager) container;
        vPager.removeView((View) object);
    }
}
