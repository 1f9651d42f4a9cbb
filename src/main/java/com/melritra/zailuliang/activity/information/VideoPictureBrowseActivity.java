/*
 * A full-screen pager for a list of PhotoItem entries. Each item with a non-blank video URL gets a
 * VideoFragment, and every other item gets a VideoPictureFragment. launchActivity packs the data
 * into the intent. initWidget builds all fragments up front, opens on the requested index, and
 * keeps the counter and the more button in step on each page change. The more menu either saves
 * the current picture to public storage or reads a QR code from it: Glide loads the bitmap, a
 * worker thread decodes it, and mHandler shows a toast or opens the decoded link. EventBus
 * registration spans setRootView to onDestroy so that video pages can toggle the bottom bar.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.Result;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.QRResultEntity;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.eventbus.InformationVideoEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.QRCodeDecoder;
import com.melritra.zailuliang.utils.ScanUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片查看
 */

public class VideoPictureBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys shared by launchActivity and initWidget.
     */
    public static final String IMAGE_POSITION = "image_position";
    public static final String IMAGEURLS = "imageUrls";
    public static final String SHOW_MORE = "more";

    /**选取的图片位置*/
    private int mPosition;
    /**图片数据*/
    private List<PhotoItem> photoDataList;
    /** 单张图片Fragment*/
    private List<Fragment> mDataList;

    private Unbinder unbinder;

    /**
     * Read from the intent with true as the default, and checked on every page change by
     * setMoreVisible.
     */
    private boolean showMore;


    /**
     * The list is cast to Serializable, so callers must pass a List implementation that is
     * serializable, such as ArrayList, or the cast throws.
     */
    public static void launchActivity(Context context, List<PhotoItem> photoItems, int postion, boolean showMore){
        Bundle bundle = new Bundle();
        bundle.putInt(IMAGE_POSITION, postion);
        bundle.putSerializable(IMAGEURLS, (Serializable) photoItems);
        bundle.putBoolean(SHOW_MORE, showMore);
        IntentUtils.showActivity(context, VideoPictureBrowseActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(com.melritra.zailuliang.R.layout.csl_show_image);
        unbinder =  ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onInformationEventBus receives events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // When the skin draws under the status bar, the close button is pushed down by the status
        // bar height plus 10 dp.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) showCacelImg.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 10.0F), 0, 0);
        }

        showMore = getIntent().getBooleanExtra(SHOW_MORE, true);

        // Unchecked cast; if the extra is missing the list is null, addFragment adds nothing, and
        // the size and setMoreVisible calls below require the list to be present.
        photoDataList = (List<PhotoItem>) getIntent().getSerializableExtra(IMAGEURLS);
        mPosition = getIntent().getIntExtra(IMAGE_POSITION, 0);
        // 显示每张图片Fragment
        mDataList = new ArrayList<Fragment>();

        // Fragments must exist before the adapter is set, because the adapter reads mDataList
        // directly.
        addFragment();

        BrowseAdapter mAdapter = new BrowseAdapter(getSupportFragmentManager());
        hackyViewPager.setAdapter(mAdapter);
        // The counter is one-based: with mPosition 0 and five items it reads 1 and 5.
        hackyViewPager.setCurrentItem(mPosition);
        pictureCount.setText("" + photoDataList.size());
        pictureAdd.setText(String.valueOf(mPosition + 1));
        // The listener is added after setCurrentItem, so the opening page is handled by the
        // explicit setText and setMoreVisible calls here rather than by onPageSelected.
        hackyViewPager.addOnPageChangeListener(this);
        setMoreVisible();
    }

    /**
     * Builds one fragment per item in list order, so pager position i matches photoDataList index
     * i, which mPosition relies on. A video URL of only spaces counts as blank and gives a picture
     * page.
     */
    private void addFragment() {
        if (photoDataList != null) {
            for (int i = 0; i < photoDataList.size(); i++) {
                if (!StringUtils.isNullWithTrim(photoDataList.get(i).getVideo())) {
                    mDataList.add(VideoFragment.getInstance(photoDataList.get(i)));
                } else {
                    mDataList.add(VideoPictureFragment.getInstance(photoDataList.get(i)));
                }
            }
        }
    }


    // 图片/视频页适配器
    public class BrowseAdapter extends FragmentPagerAdapter {

        public BrowseAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in addFragment instead of creating a new one.
            return mDataList.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages while the list does not exist yet.
            return mDataList == null ? 0 : mDataList.size();
        }
    }

    /**
     * Runs when the close image is tapped, through the click listener set by the view binding.
     */
    public void closeClick() {
        finish();
    }

    /**
     * Runs when the more layout is tapped, through the click listener set by the view binding.
     */
    public void moreClick() {
        showMoreWindow();
    }


    /**
     * Runs on the main thread because it changes view visibility; any non-null event shows the bar
     * when isShow is true and hides it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInformationEventBus(InformationVideoEvent event) {
        if (event != null) {
            if (event.isShow) {
                numBottomLayout.setVisibility(View.VISIBLE);
            } else {
                numBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Kept in a field so the menu item listeners can dismiss the dialog after acting.
     */
    private BottomMenuDialog menuDialog;

    private void showMoreWindow() {
        // Both entries act on the item at mPosition at the moment they are clicked.
        menuDialog = new BottomMenuDialog.Builder(this).
                addMenu("保存图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savePicture();
                        menuDialog.dismiss();
                    }
                }).
                addMenu("识别二维码", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scanQRpicture();
                        menuDialog.dismiss();
                    }
                }).create();
        menuDialog.show();
    }

    /**
     * 识别二维码
     */
    private void scanQRpicture() {
        // Decodes from the full image URL, not the thumbnail.
        getBitmap(photoDataList.get(mPosition).getUrl());
    }
    /**
     * 保存图片
     */
    private void savePicture() {
        // The save runs only after storage permission is granted; permissFailure does nothing, so
        // a refusal shows no message.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {

                // The file name is the current time to the second, in yyyyMMdd_HHmmss form, with
                // no extension added.
                String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imgUrl = photoDataList.get(mPosition).getUrl();
                //图片保存路径
                String storagePath = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath() + File.separator + fileName;
                // The progress dialog is closed on both success and failure.
                showProgressDialog(TipStringUtils.savePictureLoading());
                BitmapManager.get().saveImage(mContext, imgUrl, storagePath, new BitmapCallBack() {

                    @Override
                    public void onSuccess(Bitmap t) {
                        super.onSuccess(t);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2000);
                    }

                });
            }

            @Override
            public void permissFailure() {

            }
        });
    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Removes QR-result messages still queued for mHandler.
        mHandler.removeCallbacksAndMessages(null);
        BitmapManager.get().clearMemory(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * These views are assigned by the view binding: pictureAdd shows the one-based position and
     * pictureCount the total.
     */
    TextView pictureCount;
    TextView pictureAdd;

    ImageView showCacelImg;

    HackyViewPager hackyViewPager;

    /**
     * Toggled by video events in onInformationEventBus, and made visible again by setMoreVisible
     * on picture pages.
     */
    LinearLayout numBottomLayout;

    LinearLayout moreLayout;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the page on screen so the menu actions and setMoreVisible act on it.
        mPosition = position;
        pictureAdd.setText(String.valueOf(position + 1));
        setMoreVisible();
    }

    private void setMoreVisible() {
        // On a picture page with showMore set, the bar is forced visible again because a video
        // page may have hidden it. On a video page, only the more button is hidden and the bar is
        // left to the video events.
        if (showMore && StringUtils.isNullWithTrim(photoDataList.get(mPosition).getVideo())) {
            moreLayout.setVisibility(View.VISIBLE);
            numBottomLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 二维码扫描结果
     */
    final Handler mHandler = new Handler() {

        // Receives results posted by the decode thread in getBitmap: what 1 carries decoded text
        // and what 2 means no code was found. msg.obj is read before the switch, so every message
        // must carry a QRResultEntity.
        @Override
        public void handleMessage(Message msg) {

            QRResultEntity qrResultEntity = (QRResultEntity) msg.obj;

            switch (msg.what) {

                case 1:
                    String result = qrResultEntity.result;
                    // Blank text gets the failure toast, and text that ScanUtils.isHttpUrl accepts
                    // is opened. Any other text gets the scanQRcodeError toast and returns before
                    // super.handleMessage.
                    if (StringUtils.isNullWithTrim(result)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.scanQRFailure());
                    } else if (ScanUtils.isHttpUrl(result)) {
                        // 跳转到下一层
                        startCapureAct(result);
                    } else {

                        ToastUtils.showShortToast(mContext, TipStringUtils.scanQRcodeError());
                        return;
                    }


                    break;


                case 2:

                    ToastUtils.showShortToast(mContext, TipStringUtils.scanQRFailure());

                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }

    };

    private void startCapureAct(String uriStr) {

        if (uriStr.startsWith("www.")) {

            uriStr = "http://" + uriStr;
        }

        Intent intent = new Intent();
        Uri content_url = Uri.parse(uriStr);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(content_url);
        // startActivity throws ActivityNotFoundException if no installed app can view the URI.
        startActivity(intent);

    }

    public void getBitmap(String imageUrl) {
        // Glide calls onResourceReady on the main thread, so decoding runs on a new Thread and the
        // result returns through mHandler. If the load fails, no message is sent and no toast
        // appears.
        Glide.with(mContext)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        new Thread() {
                            public void run() {
                                Result result = QRCodeDecoder.syncDecodeQRCode(resource);
                                // obtainMessage returns a pooled Message already targeted at
                                // mHandler.
                                Message msg = mHandler.obtainMessage();
                                QRResultEntity qrResultEntity = new QRResultEntity();
                                // A null decode result becomes what 2 with an empty entity; a
                                // non-null result becomes what 1 with its text.
                                if (result != null) {
                                    qrResultEntity.result = result.getText();
                                    msg.what = 1;
                                    msg.obj = qrResultEntity;
                                    mHandler.sendMessage(msg);
                                } else {
                                    msg.what = 2;
                                    msg.obj = qrResultEntity;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        }.start();
                    }
                })

        ;

    }

}
