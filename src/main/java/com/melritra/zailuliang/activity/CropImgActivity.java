/*
 * Shows an image file in a crop view and saves the chosen area as a new PNG in the image cache
 * folder, returning its path to the caller as the activity result. initData reads the source path
 * and an optional target width and height from extras. initView uses that pair to fix the crop
 * ratio, then decodes the file scaled down toward 720 by 1280 and turns it by the angle BitmapUtil
 * reports. The save title button crops and writes the file on a background thread, then returns to
 * the UI thread to close the progress dialog and finish, with a toast if anything fails.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import butterknife.ButterKnife;

import com.isseiaoki.simplecropview.CropImageView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *
 * 图片裁剪界面
 */
public class CropImgActivity extends BaseTitleBarActivity{

    public static final String IMG_FILEPATH = "IMG_FILEPATH";

    public static final String IMG_DESWIDTH = "IMG_DESWIDTH";

    public static final String IMG_DESHEIGHT = "IMG_DESHEIGHT";

    public static final String RESULT_DATA_FILEPATH = "RESULT_DATA_FILEPATH";

    CropImageView cropImageView;

    private String filePath;

    private int desWidth;

    private int desHeight;

    @Override
    public void setRootView() {
        setContentView(R.layout.cropimg_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        filePath = getIntent().getStringExtra(IMG_FILEPATH);
        // Zero, the default when an extra is absent, leaves the crop ratio free, because initView
        // sets a fixed ratio only when both sizes are above zero.
        desWidth =  getIntent().getIntExtra(IMG_DESWIDTH, 0);
        desHeight = getIntent().getIntExtra(IMG_DESHEIGHT, 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle("图片裁剪");
        setRightTxt("保存");

        setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View rightLybtn) {
                showProgressDialog("正在处理图片...");
                // Cropping and compressing run off the UI thread; every UI step after them is
                // posted back through runOnUiThread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bd = cropImageView.getCroppedBitmap();
                            // The name ends in .png, so writeBitmapToFile picks PNG for it.
                            String fileName = System.currentTimeMillis() + ".png";
                            StringBuffer sb = new StringBuffer();
                            File file = FileDeskAllocator.getDiskCacheDirWithImgs(mContext);
                            File newFile = new File(file.getPath(), fileName);
                            sb.append(newFile.getPath());
                            // A false result is turned into an exception so that it takes the same
                            // catch path as any other error: a toast, then finish without setting
                            // a result.
                            if (!writeBitmapToFile(bd, newFile.getPath(), 100)) {
                                throw new IOException("bitmap not written");
                            }
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    cancelProgressDialog();
                                    Intent intent = new Intent();
                                    intent.putExtra(RESULT_DATA_FILEPATH, sb.toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });

                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    cancelProgressDialog();
                                    ToastUtils.showShortToast(mContext, MineTipStringUtils.CropImgFailure());
                                    finish();
                                }
                            });
                        }
                    }

                }.start();
            }
        });
    }
    /**
     * 把bitmap写入到文件
     *
     * @param bm 要写入的图片
     * @param filePath 目标文件路径
     * @param quality 压缩质量
     * @return true成功,false失败
     */
    private boolean writeBitmapToFile(Bitmap bm, String filePath, int quality) throws IOException, FileNotFoundException {
        if(bm == null){
            return false;
        }
        BufferedOutputStream bos = null;
        boolean res = false;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
            // The format is picked from the name after the last slash. A name holding PNG in any
            // letter case gets PNG, and every other name gets JPEG. PNG is lossless, so
            // Bitmap.compress ignores the quality value for it.
            String simpleFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            res = bm.compress(simpleFileName.toUpperCase().contains("PNG") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bos);
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
        return res;
    }

    private void initView(){
        if(desWidth > 0 && desHeight > 0){
            cropImageView.setCustomRatio(desWidth, desHeight);
        }
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        cropImageView.setHandleSizeInDp(5);
        cropImageView.setTouchPaddingInDp(20);

        //加载图片
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass reads only the image size into outWidth and outHeight, without
        // allocating pixels, so the sample size can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inSampleSize = caculateInSampleSize(opts, 720, 1280);
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);

        int degree = BitmapUtil.readPictureDegree(filePath);
        // Only positive angles rotate. The new bitmap holds the pixels turned by that angle; e.g.
        // 90 swaps width and height.
        if(degree > 0){
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private int caculateInSampleSize(BitmapFactory.Options opts, int maxWidth, int maxHeight){
        int originWidth = opts.outWidth;
        int originHeight = opts.outHeight;

        // Images within both limits are decoded at full size.
        if(originWidth <= maxWidth && originHeight <= maxHeight){
            return 1;
        }

        // 获取比例大小
        int wRatio = Math.round(1.0f * originWidth / maxWidth);
        int hRatio = Math.round(1.0f * originHeight / maxHeight);

        // 计算最小的inSampleSize的值
        return Math.max(wRatio, hRatio);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
