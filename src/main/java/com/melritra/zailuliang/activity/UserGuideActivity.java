/*
 * Shows a guide made of up to four drawables named page_1 to page_4, in a pager with a circle
 * indicator. The go button appears only on the last page, or straight away when there are zero or
 * one pages. Tapping it saves a per-version first-open flag as false, opens MainActivity with
 * three extras passed on, and finishes this screen. Each page's bitmap is decoded once, cached by
 * the adapter and recycled in onDestroy.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.view.imageviewpager.indicator.CirclePageIndicator;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class UserGuideActivity extends BaseActivity {
    Button mBtnGo;
    HackyViewPager pager;
    CirclePageIndicator mIndicator;
    private ImagePagerAdapter adapter;
    /**
     * Index of the last selected page. It starts at 0 and changes only through the indicator's
     * page listener.
     */
    private int selposition;
    /**
     * Holds only the drawables that exist. For example, if page_3 is missing, the list has three
     * ids and the pager shows three pages.
     */
    private List<Integer> resoursImage = new ArrayList<Integer>();
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.app_activity_user_guide);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 关闭侧滑返回
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public void initData() {
        super.initData();
        Resources res = getResources();
        int page1 = res.getIdentifier("page_1", "drawable", getPackageName());
        int page2 = res.getIdentifier("page_2", "drawable", getPackageName());
        int page3 = res.getIdentifier("page_3", "drawable", getPackageName());
        int page4 = res.getIdentifier("page_4", "drawable", getPackageName());

        if (page1 > 0)
            resoursImage.add(page1);
        if (page2 > 0)
            resoursImage.add(page2);
        if (page3 > 0)
            resoursImage.add(page3);
        if (page4 > 0)
            resoursImage.add(page4);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new ImagePagerAdapter(this);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        mIndicator.setViewPager(pager);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selposition = position;
                // With four pages, only position 3 shows the button.
                if (position == resoursImage.size() - 1) {
                    mBtnGo.setVisibility(View.VISIBLE);
                } else {
                    mBtnGo.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a single page no page change ever happens, so the button is shown here directly. It
        // is also shown with zero pages, and in both cases the indicator is hidden.
        if (resoursImage.size() <= 1) {
            mBtnGo.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 跳转至首页
     */

    private void jumpToMain() {
        // The forwarded extras default to 0 for "from" and -1 for "type" when the starting intent
        // lacks them.
        Intent it = new Intent();
        it.putExtra("INTENT_JPUSH_EXTRA_KEY", getIntent().getStringExtra("INTENT_JPUSH_EXTRA_KEY"));
        it.putExtra("from", getIntent().getIntExtra("from", 0));
        it.putExtra("type", getIntent().getIntExtra("type", -1));
        it.setClass(mActivity, MainActivity.class);
        startActivity(it);
        finish();
    }

    /**
     * Acts only on the last page. With an empty list, size minus one is -1, so a selposition of 0
     * still passes. The flag key is the app version string followed by "_first_open".
     */
    public void splashGo() {
        if (selposition >= resoursImage.size() - 1) {
            String version = BaseApplication.getInstance().getAppVersion();// 获取当前版本号
            mSplashPreference.write(version + "_first_open", false);
            jumpToMain();
        }
    }


    /**
     * 初始化引导页图片
     *
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Caches one ImageView and one decoded Bitmap per page, stored at the same index in
         * mImages and mbitmaps.
         */
        private Context mContext;
        private ArrayList<ImageView> mImages = new ArrayList<ImageView>();
        private ArrayList<Bitmap> mbitmaps = new ArrayList<Bitmap>();
        private LayoutInflater inflater;

        ImagePagerAdapter(Context mContext) {
            this.mContext = mContext;
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return resoursImage.size();
        }

        @Override
        public boolean isViewFromObject(View container, Object object) {
            return container == object;
        }

        @Override
        public void finishUpdate(View container) {

        }

        /**
         * Only detaches the view from the pager. The cached ImageView and bitmap are kept and
         * reused when the page comes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A page is created only the first time its position is requested. The cache index
            // matches the position only when positions are first requested in order 0, 1, 2 and so
            // on.
            if (mImages.size() <= position) {
                ImageView imageView = new ImageView(BaseApplication.getInstance());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resoursImage.get(position));
                imageView.setImageBitmap(bitmap);
                mImages.add(imageView);
                mbitmaps.add(bitmap);
            }
            container.addView(mImages.get(position));
            return mImages.get(position);
        }

        /**
         * Each ImageView's bitmap is cleared before the bitmap is recycled, so no view is left
         * holding a recycled bitmap.
         */
        public void recyResours() {
            if (!mImages.isEmpty()) {
                for (int i = 0; i < mImages.size(); i++) {
                    mImages.get(i).setImageBitmap(null);
                    Bitmap bitmap = mbitmaps.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }

        }
    }

    /**
     * Bitmaps are recycled before unbind, while the adapter still holds its cached views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.recyResours();
        mUnbinder.unbind();
    }
}
