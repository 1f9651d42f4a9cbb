/*
 * Builds an invitation poster sized from the screen width. It draws an orange QR code for the
 * share URL and shows the logged-in user's avatar and nickname. One second later it copies the
 * poster view into a bitmap with rounded corners and, once storage permission is granted, saves it
 * as a PNG in the public image folder. ButterKnife.bind fills the package-visible view fields and
 * hooks the close view to onClickedView, so those fields can be used only after setContentView and
 * bind in onCreate. Outside taps and the back key are ignored, which leaves the close view as the
 * way to dismiss.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 邀请海报图片
 */
public class InvatePosterDialog extends Dialog{

    private BaseActivity mContext;

    private String shareUrl;

    /**
     * 延迟保存海报
     */
    private Handler mHandler = new Handler();

    /**
     * @Fields: posterLy 海报布局
     */
    View posterLy;

    /**
     * @Fields: 主视图
     */
    View mainView;

    /**
     * @Fields: qrCodeIv 二维码
     */
    ImageView qrCodeIv;
    /**
     * @Fields: userHeadiv 头像
     */
    ImageView userHeadiv;
    /**
     * @Fields: userNickNameTv 用户昵称
     */
    TextView userNickNameTv;
    /**
     * @Fields: userInfoLy 用户信息
     */
    View userInfoLy;

    /**
     * If shareUrl is blank, no QR code is drawn and the image view stays empty.
     */
    public InvatePosterDialog(BaseActivity context,String shareUrl) {
        super(context,R.style.red_dialog);
        mContext = context;
        this.shareUrl=shareUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invate_poster);
        // Has to follow setContentView, because the binding looks up the poster views in that
        // content and every line below uses those fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window= getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        //海报宽度
        int screeW = (int) (DensityUtils.getScreenW(mContext) * 285 / 375.0f);
        // The poster is 285/375 of the screen width with a 570:780 aspect; on a 1080 px screen
        // that is 820 × 1122 px, with a QR side of 351 px.
        mainView.getLayoutParams().height = (int) (screeW * 780 / 570.0f);
        mainView.getLayoutParams().width = screeW;

        int qr = (int) (screeW * 122 / 285.0f);
        qrCodeIv.getLayoutParams().width = qr;
        qrCodeIv.getLayoutParams().height = qr;
        initData(qr);


        // Runs on the main thread one second after onCreate, so that the capture reads a poster
        // that has already been laid out and drawn.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveToPic();
            }
        },1000);
    }

    /**
     * 点击
     */
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.invite_poster_close:
                dismiss();
                break;

        }
    }

    /**
     * Left empty so that the back key cannot close the poster.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 初始化图片
     * @param qr 二维码边长
     */
    private void initData(int qr) {
        int color = Color.parseColor("#FE8100");
        showQRCode(shareUrl, qrCodeIv, color, qr);
        LoginBean bean = BaseApplication.getInstance().getLoginBean();
        // With no login bean the user block is hidden but keeps its space, so the rest of the
        // poster does not shift.
        if (bean != null) {
            userInfoLy.setVisibility(View.VISIBLE);
            BitmapManager.get().display(userHeadiv, bean.headimage);
            userNickNameTv.setText(bean.nickname);
        } else {
            userInfoLy.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 展示二维码
     */
    private void showQRCode(String url, ImageView qrCodeIv, final int color, int qr) {
        if (StringUtils.isNullWithTrim(url)) {
            return;
        }

        if (qrCodeIv == null) {
            return;
        }
        // If CodeUtils returns null, the image view is left as it was.
        Bitmap bitmap = CodeUtils.createQRCode(url, qr, color);
        if (bitmap != null) {
            qrCodeIv.setImageBitmap(bitmap);
        }
    }

    /**
     * 保存图片
     */
    private void saveToPic() {
        // Captures the bitmap before asking for permission, at the width and height set in
        // onCreate, with corners rounded to 5 dp.
        final Bitmap bitmap = BitmapUtil.toRoundCorner(BitmapUtil.getViewBitmap2(mainView, mainView.getLayoutParams().width, mainView.getLayoutParams().height), DensityUtils.dip2px(mContext, 5.0f));
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {

            @Override
            public void onSucuess() {
                mContext.showProgressDialog(TipStringUtils.savePictureLoading());
                // Files are named by the save time to the second, so two saves within the same
                // second get the same path.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Date date = new Date();
                String time = sdf.format(date);
                String saveStr = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath()
                        + File.separator + time + ".png";
                // Both outcomes close the progress dialog opened above and show a two-second
                // toast.
                BitmapManager.get().saveBitmap(mContext, saveStr, bitmap, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {

                        super.onSuccess(bitmap);
                        mContext.cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2 * 1000);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        mContext.cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2 * 1000);
                    }
                });
            }

            // When permission is refused nothing happens, and the captured bitmap is not saved.
            @Override
            public void onFailed() {

            }
        }, null, null);


    }

}
