/*
 * Shows a swipeable full-screen gallery of PhotoItem images passed in through the launch intent.
 * It keeps a "current / total" counter and an optional menu for saving the current picture or
 * reading a QR code from it. The intent supplies the list, the start page and whether the menu is
 * offered; initWidget builds the pager from the list that initData has already read.
 * ImagePagerAdapter loads each page through BitmapManager and records each decoded bitmap in
 * tmpMap by page position, and the QR scan reads the entry for mPosition. QR decoding runs on a
 * worker thread and reports back through mHandler on the main thread, which either opens the text
 * as a URL or shows a toast.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.Result;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.QRResultEntity;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.utils.QRCodeDecoder;
import com.melritra.zailuliang.utils.ScanUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;
import com.melritra.zailuliang.view.imageviewpager.photoview.PhotoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Bundle key for the pager's current page in onSaveInstanceState; the image list is saved
     * under IMAGEURLS.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Key for the PhotoItem list, used both as an intent extra and as a saved-state key.
     */
    public static final String IMAGEURLS = "imageUrls";
    public static final String IMAGE_POSITION = "image_position";

    /**
     * Intent key for whether the more button and the long-press menu are offered; initData
     * defaults it to true when the extra is absent.
     */
    public static final String MORE_MENU = "more_menu";

    @BindView(R.id.pager)
    HackyViewPager pager;

    @BindView(R.id.show_cacel_img)
    ImageView mCacelImg;
    @BindView(R.id.show_img_more_layout)
    LinearLayout showImgMoreLayout;
    @BindView(R.id.pictureAdd)
    TextView pictureAdd;
    @BindView(R.id.pictureCount)
    TextView pictureCount;

    private Unbinder unbinder;
    /**
     * Filled from the intent or from saved state; initWidget calls size() on it without a null
     * check, so launches must carry this extra.
     */
    private ArrayList<PhotoItem> mImageUrls;

    /**
     * Index of the page shown now, kept in step by onPageSelected; savePicture and scanQRpicture
     * both act on this page.
     */
    private int mPosition;

    private ImagePagerAdapter mImagePagerAdapter;

    /**
     * showWidth and showHeight are both two thirds of the screen width and are the load size for
     * every page, e.g. a 1080 px wide screen gives 720 x 720.
     */
    private int screenWidth, showWidth, showHeight;

    private boolean mMoreMenu;

    /**
     * Decoded bitmap per page position, filled by the adapter's onSuccess and removed in
     * destroyItem, so only pages the pager currently holds have an entry.
     */
    private Map<Integer, Bitmap> tmpMap = new HashMap<>();

    /**
     * Kept in a field so the menu entries' listeners can dismiss the dialog that contains them.
     */
    private BottomMenuDialog menuDialog;

    /**
     * Packs the three extras that initData reads; NEW_TASK lets any Context start this screen, and
     * CLEAR_TOP closes activities above an existing instance in the task.
     */
    public static void launchShowImageActivity(Context context,
                                               ArrayList<PhotoItem> mImageUrls,
                                               int mPosition,
                                               boolean mMoreMenu) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra(IMAGEURLS, mImageUrls);
        intent.putExtra(IMAGE_POSITION, mPosition);
        intent.putExtra(MORE_MENU, mMoreMenu);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_show_image);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        initStatusBar();

        // When the skin draws under the status bar, the close button is pushed down by the status
        // bar height plus 10 dp and kept 10 dp in from the right edge.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCacelImg.getLayoutParams();
            params.setMargins(0, DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 10), 0);
        }

        mImageUrls = getIntent().getParcelableArrayListExtra(IMAGEURLS);
        mPosition = getIntent().getIntExtra(IMAGE_POSITION, 0);

        mMoreMenu = getIntent().getBooleanExtra(MORE_MENU, true);

        if (!mMoreMenu) {
            showImgMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the page and list written by onSaveInstanceState and moves the pager to that page
     * if the view is already bound.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt(STATE_POSITION);
            mImageUrls = savedInstanceState.getParcelableArrayList(IMAGEURLS);
            if (pager != null) {
                pager.setCurrentItem(mPosition);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        screenWidth = DensityUtils.getScreenW(mContext);
        showWidth = showHeight = (int) (2.0 * screenWidth / 3.0);

        // The adapter holds this same list reference, not a copy.
        mImagePagerAdapter = new ImagePagerAdapter(mImageUrls);
        pager.setAdapter(mImagePagerAdapter);
        pager.setCurrentItem(mPosition);

        // The counter shows a 1-based page over the total, e.g. start position 0 in a list of 5
        // shows 1 and 5.
        pictureCount.setText("" + mImageUrls.size());
        pictureAdd.setText(String.valueOf(mPosition + 1));

        // Added after setCurrentItem, so the initial jump does not go through onPageSelected; the
        // counter was set by hand just above.
        pager.addOnPageChangeListener(this);
    }

    /**
     * Receives clicks from the close button and the more layout, wired by the view binding.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.show_cacel_img) {
            finish();

        } else if (id == R.id.show_img_more_layout) {
            showMoreWindow();
        }
    }

    /**
     * Builds a new bottom menu on each call: the first entry calls savePicture and the second
     * calls scanQRpicture. Each entry closes the dialog after starting its work, and that work
     * goes on after the dialog is gone.
     */
    private void showMoreWindow() {
        menuDialog = new BottomMenuDialog.Builder(this)
                .addMenu("保存图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savePicture();

                        menuDialog.dismiss();
                    }
                })
                .addMenu("识别二维码", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scanQRpicture();

                        menuDialog.dismiss();
                    }
                })
                .create();
        menuDialog.show();
    }

    private void scanQRpicture() {
        // Takes the bitmap that the adapter stored for the current page. The result is posted to
        // mHandler with what 1 and the decoded text when a code was found, or what 2 with an empty
        // entity when none was found.
        final Bitmap bitmap = tmpMap.get(mPosition);
        new Thread() {
            public void run() {
                Result result = QRCodeDecoder.syncDecodeQRCode(bitmap);

                Message message = mHandler.obtainMessage();
                QRResultEntity qr = new QRResultEntity();
                if (null != result) {
                    qr.result = result.getText();
                    message.what = 1;
                    message.obj = qr;
                    mHandler.sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = qr;
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Created on the main thread along with the activity, so toasts and startActivity run there.
     * In case 1, non-blank text opens only if ScanUtils accepts it as an HTTP URL; other non-blank
     * text shows the error toast. Blank text and case 2 show the failure toast.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            QRResultEntity qr = (QRResultEntity) msg.obj;
            switch (msg.what) {
                case 1:
                    String result = qr.result;
                    /** 扫描二维码/条码回传 */
                    if (!StringUtils.isNullWithTrim(result)) {
                        if (ScanUtils.isHttpUrl(result)) {
                            startCapureAct(result);
                        } else {
                            ToastUtils.showShortToast(mContext, TipStringUtils.scanQRcodeError());
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.scanQRFailure());
                    }
                    break;
                case 2:
                    /** 扫描二维码/条码失败 */
                    ToastUtils.showShortToast(mContext, TipStringUtils.scanQRFailure());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Asks for storage permission first. On success it builds a file name from the local time to
     * the second, shows a progress dialog, and starts the save of the current page's full URL.
     * Both callbacks cancel the dialog before showing their toast.
     */
    private void savePicture() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                //保存到本地
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeStamp = format.format(new Date());
                String url = mImageUrls.get(mPosition).getUrl();
                String filePath = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath()
                        + File.separator + timeStamp;

                showProgressDialog(TipStringUtils.savePictureLoading());
                BitmapManager.get().saveImage(mContext, url, filePath, new BitmapCallBack() {
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                    }

                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2000);
                    }
                });
            }

            // If permission is refused, nothing happens and no message is shown.
            @Override
            public void permissFailure() {

            }
        });
    }

    private void startCapureAct(String url) {
        /**隐式 启动*/
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        Intent intent = new Intent();
        Uri content_url = Uri.parse(url);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves the pager's own current item together with the list for onRestoreInstanceState.
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
        outState.putParcelableArrayList(IMAGEURLS, mImageUrls);
    }


    /**
     * Inflates one layout per page and loads its image. It also serves as the long-press listener,
     * so a page can open the same menu as the more button.
     */
    private class ImagePagerAdapter extends PagerAdapter implements View.OnLongClickListener {

        private List<PhotoItem> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(List<PhotoItem> images) {
            this.images = images;

            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            View view = (View) object;
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setImageBitmap(null);
            container.removeView(view);

            tmpMap.remove(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.csl_show_image_item, view, false);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            BitmapManager.get().loadNetwrokPics(mContext,
                    imageView,
                    images.get(position).getThb_url(),
                    images.get(position).getUrl(),
                    BitmapManager.get().getDefaultLoadDrawable(),
                    BitmapManager.get().getDefaultLoadDrawable(),
                    showWidth, showHeight,
                    new BitmapCallBack() {
                        @Override
                        public void onDoHttp() {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            spinner.setVisibility(View.GONE);
                            tmpMap.put(position, bitmap);
                        }
                    });

            // The adapter itself must attach the page to the container before returning it.
            view.addView(imageLayout, 0);

            // The long-press menu is only attached when the intent enabled it, in line with the
            // hidden more button.
            if (mMoreMenu) {
                imageView.setOnLongClickListener(this);
            }

            return imageLayout;
        }

        @Override
        public boolean onLongClick(View v) {
            showMoreWindow();
            // Returning false reports the long press as not consumed.
            return false;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Keeps mPosition and the 1-based counter in step with swipes.
     */
    @Override
    public void onPageSelected(int i) {
        this.mPosition = i;
        pictureAdd.setText(String.valueOf(mPosition + 1));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        // Clears bitmaps from every page still attached, removes the pages and empties tmpMap. The
        // pager work must come before unbind, which sets pager to null.
        super.onDestroy();

        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView imageView = (ImageView) pager.getChildAt(i).findViewById(R.id.image);
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
        }
        pager.removeAllViews();
        if (!tmpMap.isEmpty()) {
            tmpMap.clear();
        }

        unbinder.unbind();
        BitmapManager.get().clearMemory(this);
    }
}
