/*
 * Lets a user enter a business licence number and pick or photograph one licence image, then
 * submits both for recruitment certification. The status, company ID, existing licence number and
 * picture URL travel in the Bundle built by launchCertificationInfoActivity. initWidget reads
 * them, fills the form and sets which views show and which inputs accept edits. Picking an image
 * stores it as the only entry of imgItems and clears uploadImgPath, so a later submit first
 * uploads the local file through UploadPicUtil and posts the certification only from the
 * successful upload callback. dispatchNetResponse then closes the progress dialog and, for api
 * "500", posts a RecruitMethodEvent and finishes.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.RecruitTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：新招聘认证，信息提交页
 */
public class RecruitCertificationInfoNewActivity extends BaseTitleBarActivity implements UploadPicUtil.OnUploadProcessListener {
    //图片最大的个数
    private static final int MAXIMGSIZE = 1;
    /**
     * Used as both the target width and the target height when a camera photo is decoded in
     * onActivityResult.
     */
    private int licencePictureWidth;
    //执照的图片--拍照返回码
    private static final int REQUEST_CODE_CAMERA = 1001;
    //执照图片
    ImageView businessLicencePictureIv;
    /**
     * These view fields are package-private so RecruitCertificationInfoNewActivity_ViewBinding can
     * assign them when setRootView binds, and clear them again when onDestroy unbinds.
     */
    TextView certificationSubmitBtnTv;
    RelativeLayout recruitRemindLayout;
    TextView recruitRemindTv;
    TextView recruitRemindStateTv;
    TextView recruitRemindRightTv;
    EditText recruitBusinessNumRegitEdit;
    View recruitBusinessPictureDefaultView;


    /**
     * Kept in a field so the menu click listeners can dismiss the same dialog after acting.
     */
    private BottomMenuDialog businessPictureDialog;
    /**
     * After each resultForImages call the list is trimmed to MAXIMGSIZE entries; index 0 is the
     * newest pick and is the file uploaded on submit.
     */
    private List<ForumPublishContentImgsItem> imgItems = new ArrayList<>();
    /**
     * Path the camera writes to; set just before the camera starts and read back in
     * onActivityResult.
     */
    private String cameraFile;
    /**
     * Trimmed licence number captured at submit time and sent by recruitWorkCompanyPostThread.
     */
    private String licenseNumberStr;
    /**
     * Remote picture URL; when it is non-empty, submit skips the upload. It comes from the launch
     * picture or from a successful upload, and is reset to null whenever a new local image is
     * chosen.
     */
    private String uploadImgPath;

    private BitmapManager mImageLoader = BitmapManager.get();
    //认证信息上传状态
    private int mCertificationType;
    //公司ID
    private String mCertificationid;
    //执照号
    private String mCertificationLicense;
    //执照照片
    private String mCertificationLicensepic;
    //个人信息
    private LoginBean mLoginBean;

    /**
     * Bundle keys shared by the launcher and initWidget; each key must be the same on both sides
     * or the extra reads back as null or 0.
     */
    private static final String CERTIFICATION_STATE_TYPE = "certfification_type";
    private static final String CERTIFICATION_ID = "certfification_id";
    private static final String CERTIFICATION_LICENSE = "certfification_license";
    private static final String CERTIFICATION_LICENSE_PIC = "certfification_license_pic";

    private Unbinder mUnbinder;

    /**
     * @param context
     * @param certificationid
     * @param license
     * @param picture
     * @description:招聘认证开关进入页面
     */
    public static void launchCertificationInfoActivity(final Context context, String certificationid, String license, String picture, int certificationType) {
        // Status goes in as an int, while the ID, licence number and picture URL go in as strings,
        // matching the getIntExtra and getStringExtra calls in initWidget.
        Bundle bundle = new Bundle();
        bundle.putInt(CERTIFICATION_STATE_TYPE, certificationType);
        bundle.putString(CERTIFICATION_ID, certificationid);
        bundle.putString(CERTIFICATION_LICENSE, license);
        bundle.putString(CERTIFICATION_LICENSE_PIC, picture);
        IntentUtils.showActivity(context, RecruitCertificationInfoNewActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_certification_info_new_layout);
        // Binding runs after setContentView because the required views must already be inflated,
        // and the returned Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.recruit_compay_auth_title));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        initTheme();
        // A missing extra defaults to 0, which setCertificationStateView treats as the editable,
        // not-yet-filled state.
        mCertificationType = getIntent().getIntExtra(CERTIFICATION_STATE_TYPE, 0);
        mCertificationid = getIntent().getStringExtra(CERTIFICATION_ID);
        mCertificationLicense = getIntent().getStringExtra(CERTIFICATION_LICENSE);
        mCertificationLicensepic = getIntent().getStringExtra(CERTIFICATION_LICENSE_PIC);
        //初始化个人信息
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Must follow the extras above, since displayData and setCertificationStateView read those
        // fields.
        displayData();
    }

    /**
     *
     * @return: 控件背景色
     * @description: 控件背景色
     */
    private void initTheme() {
        // 10dp converted to pixels and passed as two of the button's padding arguments, with 0 for
        // the other two.
        int paddings = DensityUtils.dip2px(this, 10);
        //按钮背景色
        ThemeColorUtils.setBtnBgWithPaddingColor(certificationSubmitBtnTv, 0,
                paddings, 0, paddings);
    }

    /**
     *
     * @return:提交认证
     * @description:提交认证
     */
    public void submitClick(){
        commitCertificationInfo();
    }

    /**
     *
     * @description: 提交认证，判断是否符合条件
     */
    private void commitCertificationInfo() {
         // Checks run in order: a licence number must be present, then an image or an existing URL
         // must be present, and only then does the network step start.
         licenseNumberStr = recruitBusinessNumRegitEdit.getText()
                .toString().trim();
        //判断执照中是否有输入内容
        if (StringUtils.isNullWithTrim(licenseNumberStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseLicenseNumberTip());
            return;
        }
        //判断是否有图片，或者照片是否上传完成
       if (imgItems.size() == 0 && StringUtils.isNullWithTrim(uploadImgPath)){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.businessLicencePictureTip());
            return;
        }
       //如果照片没有上传，就执行上传照片方法;有照片url，就提交网络，提交工作。
        showProgressDialog();
       // An empty URL here means a local image was picked, so the newest one at index 0 is
       // uploaded first and onUploadSucced continues the submit.
       if (StringUtils.isNullWithTrim(uploadImgPath)){
           toUploadPic(imgItems.get(0).getLocalPic());
       }else{
           recruitWorkCompanyPostThread();
       }
    }

    /**
     *
     * @return: 营业执照图片上传
     * @description: 营业执照图片上传
     */
    public void businessPictureClick(){
        // Two menu entries, one picking from local storage and one opening the camera; each
        // dismisses the dialog after starting its action.
        businessPictureDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPhoto();
                        businessPictureDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        camera();
                        businessPictureDialog.dismiss();
                    }
                })
                .create();
        businessPictureDialog.show();
    }

    /**
     *
     * @return:取本地照片
     * @description:取本地照片
     */
    private void selectPhoto() {
        // The picker opens only after the storage permission callback succeeds; on failure nothing
        // happens.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // MAXIMGSIZE caps the selection at one picture.
                SelLocalPhotosDialog selPhotoDialog = new SelLocalPhotosDialog(
                        mContext, MAXIMGSIZE, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> selfiles) {
                        // 对用户选中的图片数据进行处理，其中localfile的原图缩略图的绝对路径
                        resultForImages(selfiles);
                    }
                });
                selPhotoDialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    /**
     *
     * @return:调用照相机
     * @description:调用照相机
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory means no storage could be allocated, so the user sees a storage
                // toast instead of the camera.
                File file = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (file != null) {
                    //打开照相机。并且接受结果
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A millisecond timestamp name keeps each shot from overwriting an earlier
                    // one.
                    String fileName = System.currentTimeMillis() + ".png";
                    File file1 = new File(file, fileName);
                    cameraFile = file1.getPath();
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file1);
                    } else {
                        imageUri = Uri.fromFile(file1);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the current image and uploadImgPath untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (cameraFile == null) {
                    return;
                }
                BitmapParam bitmapParam = new BitmapParam();
                bitmapParam.setDesHeight(licencePictureWidth);
                bitmapParam.setDesWidth(licencePictureWidth);
                // Decodes the captured file at the requested size and wraps it so the single-file
                // resultForImages can handle it like a picked image.
                LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile,bitmapParam);
                resultForImages(file);
                break;
        }
    }

    /**
     * @return:单独的图片填充图片视图，本地选择图片
     * @description:单独的图片填充图片视图
     */
    private void resultForImages(LocalImageHelper.LocalFile file){
        if (file == null ) {
            return;
        }
        //执照图片重置
        uploadImgPath = null;
            ForumPublishContentImgsItem forumPublishContentImgsItem = new ForumPublishContentImgsItem();
            forumPublishContentImgsItem.setLocalPic(file.getOriginalUri());
            forumPublishContentImgsItem.setLocalthbPic(file.getThumbnailUri());
            // 获取图片原始宽高
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds fills only outWidth and outHeight without allocating the bitmap.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), opts);
            forumPublishContentImgsItem.setPw(opts.outWidth);
            forumPublishContentImgsItem.setPh(opts.outHeight);
            // 构造url和缩略图url
            String userId = mLoginBean != null ? mLoginBean.id : "1001";
            // The width and height read above go into the generated remote file name, and
            // createThumbFileName derives the thumbnail name from it.
            String url = Util.createFileName(0, userId, FileType.getFileSuffix(file.getOriginalUri()), opts.outWidth, opts.outHeight);
            forumPublishContentImgsItem.setPic(url);
            forumPublishContentImgsItem.setThbpic(Util.createThumbFileName(url));
            // 更新视图
            imgItems.add(0, forumPublishContentImgsItem);
            if (imgItems.size() > MAXIMGSIZE) {
                imgItems.remove(1);
            }
            mImageLoader.display(businessLicencePictureIv,forumPublishContentImgsItem.getLocalPic());
            recruitBusinessPictureDefaultView.setVisibility(View.GONE);
    }
    /**
     * @return:图片填充图片视图，本地选择图片
     * @description:图片填充图片视图
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> localFileList){
        // A null or empty selection returns early, so imgItems and uploadImgPath stay as they
        // were.
        if (localFileList == null || localFileList.isEmpty()){
            return;
        }
        //执照图片重置
        uploadImgPath = null;
        //遍历
        for (int i = 0; i < localFileList.size() ; i++) {
            LocalImageHelper.LocalFile file = localFileList.get(i);
            // 获取图片原始宽高
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), opts);
            ForumPublishContentImgsItem forumPublishContentImgsItem = new ForumPublishContentImgsItem();
            forumPublishContentImgsItem.setLocalPic(file.getOriginalUri());
            forumPublishContentImgsItem.setLocalthbPic(file.getThumbnailUri());
            forumPublishContentImgsItem.setPw(opts.outWidth);
            forumPublishContentImgsItem.setPh(opts.outHeight);
            // 构造url和缩略图url
            String userId = mLoginBean != null ? mLoginBean.id : "1001";
            String url = Util.createFileName(i, userId, FileType.getFileSuffix(file.getOriginalUri()), opts.outWidth, opts.outHeight);
            forumPublishContentImgsItem.setPic(url);
            forumPublishContentImgsItem.setThbpic(Util.createThumbFileName(url));
            // 更新视图
            imgItems.add(0, forumPublishContentImgsItem);
        }
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(1);
        }
        // Shows the entry at index 0, the last file inserted, and hides the placeholder view.
        mImageLoader.display(businessLicencePictureIv, imgItems.get(0).getLocalPic());
        recruitBusinessPictureDefaultView.setVisibility(View.GONE);
    }



    @Override
    public void onBackPressed() {
        softHideDimmiss();
        super.onBackPressed();
    }

    /**
     * 根据认证状态显示内容
     */
    private void setCertificationStateView(){
        // Starting point for every state: the reminder bar shows and the submit button hides; only
        // case 0 shows the button again.
        recruitRemindLayout.setVisibility(View.VISIBLE);
            certificationSubmitBtnTv.setVisibility(View.GONE);
        // Values 0, 1 and 2 have their own branches, and any other value falls to the default
        // branch.
        switch (mCertificationType){
            case 0://未填写资料
                setFocus();
                certificationSubmitBtnTv.setVisibility(View.VISIBLE);
                recruitRemindTv.setText("填写资料太麻烦?联系客服帮你搞定");
                recruitRemindStateTv.setVisibility(View.GONE);
                recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                recruitRemindRightTv.setVisibility(View.VISIBLE);
                recruitRemindRightTv.setText("联系客服");
                break;
            case 1://审核中
                setEnabled();
                recruitRemindTv.setText("您的资料正在");
                recruitRemindStateTv.setText("审核中");
                recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                recruitRemindRightTv.setVisibility(View.GONE);
                break;
            case 2://已通过
                setEnabled();
                recruitRemindTv.setText("您的资料审核");
                recruitRemindStateTv.setText("已通过");
                recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.green_15));
                recruitRemindRightTv.setVisibility(View.VISIBLE);
                recruitRemindRightTv.setText("变更");
                break;
            default://未通过
                setEnabled();
                recruitRemindTv.setText("您的资料审核");
                recruitRemindStateTv.setText("未通过");
                recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                recruitRemindRightTv.setVisibility(View.VISIBLE);
                recruitRemindRightTv.setText("修改");
                break;
        }
        // Attached after the state is set, because the listener branches on mCertificationType.
        onRemindClick();
    }

    /**
     *
     * @return: 设置状态
     * @description: 设置状态
     */
    private void onRemindClick() {
        recruitRemindRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state 0 the right-hand button opens KeFuActivity. In the other states that
                // show it, the button hides the reminder bar, shows submit and re-enables the
                // inputs so the user can resubmit.
                if (mCertificationType == 0){
                    IntentUtils.showActivity(mContext, KeFuActivity.class);
                    return;
                }
                certificationSubmitBtnTv.setVisibility(View.VISIBLE);
                recruitRemindLayout.setVisibility(View.GONE);
                setFocus();
            }
        });

    }

    /**
     *
     * @return:企业工作提交
     * @description:企业工作提交
     */
    private void recruitWorkCompanyPostThread() {
        // Sends the company ID, the trimmed licence number and the uploaded picture URL, with the
        // constant 4 and nulls in the remaining slots; the reply arrives through
        // dispatchNetResponse.
        RecruiRequestHelper.recruitJobCompanyPost(this,
                mLoginBean.id, mCertificationid,
                4, null, null,
                null, licenseNumberStr,
                uploadImgPath, null, null, null, null, null, null, null, null, null);
    }

    @Override
    protected void dispatchNetResponse(String api, int errorCode, String errorMessage, Object response) {
        super.dispatchNetResponse(api, errorCode, errorMessage, response);
        // Only errorCode 593938 is handled here. Within it, api "500" posts the event, shows a
        // toast and finishes; "-1" shows a network toast; any other api shows a message parsed
        // from the response.
        if (errorCode == 593938) {
            cancelProgressDialog();
            if (api.equals("500")){
                EventBus.getDefault().post(new RecruitMethodEvent(null, 1052695));
                ToastUtil.show(mContext, "企业信息已提交审核");
                finish();
            } else if (api.equals("-1")){
                ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
            }else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
            }
        }
    }


    private void displayData() {
        // Pre-fills the licence number only when the launcher passed a non-blank one.
        if(!StringUtils.isNullWithTrim(mCertificationLicense)){
            recruitBusinessNumRegitEdit.setText(mCertificationLicense);
        }
        if (!StringUtils.isNullWithTrim(mCertificationLicensepic)){
            recruitBusinessPictureDefaultView.setVisibility(View.GONE);
            mImageLoader.display(businessLicencePictureIv, mCertificationLicensepic);
            // Reusing the launch picture as uploadImgPath lets a resubmit skip the upload unless
            // the user picks a new image.
            uploadImgPath = mCertificationLicensepic;
        }else{
            recruitBusinessPictureDefaultView.setVisibility(View.VISIBLE);
        }
        setCertificationStateView();
    }



    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Unbinds after the base teardown; unbind must run only once, since a second call throws
     * IllegalStateException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        mUnbinder.unbind();
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void toUploadPic(String path) {
        // The uploader is a shared instance, so the listener is re-set to this activity on each
        // upload to route the callbacks here.
        UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
        uploadPicUtil.setOnUploadProcessListener(this);
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "com_pic");
        params.put("check", "nocheck");
        // Uploads the file under the form field "Filedata" to the server from ConfigTypeUtils,
        // with the account, "fr" and "check" parameters above.
        uploadPicUtil.uploadFile(path, "Filedata", ConfigTypeUtils.getUploadServer(), params, false);
    }

    @Override
    public void onUploadError(String result) {
        // Closes the dialog opened in commitCertificationInfo and reports failure, leaving
        // uploadImgPath empty so the next submit retries the upload.
        cancelProgressDialog();
        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void onUploadFailed(int errorCode) {
        // Same handling as onUploadError, reached with an error code instead of a result string.
        cancelProgressDialog();
        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
    }

    @Override
    public void onUploadSucced(String result) {
        // A result containing "upload" is taken as the remote URL. The dialog stays open because
        // the post follows at once and dispatchNetResponse closes it.
        if (result.contains("upload")){
            uploadImgPath = result;
            //图片上传成功后，再提交认证信息
            recruitWorkCompanyPostThread();
        }else{
            cancelProgressDialog();
            ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
        }

    }


    @Override
    public void initUpload(int fileSize) {
    }

    /**
     *
     * @return: 设置状态为假
     * @description: 设置状态为假
     */
    private void setEnabled() {
        // Passes false, so the licence field and image view stop accepting input in the review,
        // passed and failed states.
        setLayoutEnabledState(false);
    }

    /**
     *
     * @return:设置状态为真
     * @description:设置状态为真
     */
    private void setFocus() {
        // Passes true, making the licence field and image editable again.
        setLayoutEnabledState(true);
    }

    /**
     *
     * @return: 设置执照号输入框和执照图片的可用状态
     * @description: 设置执照号输入框和执照图片的可用状态
     */
    private void setLayoutEnabledState(boolean state) {
        // Only these two views change here; submit button visibility is handled separately by the
        // state code.
        recruitBusinessNumRegitEdit.setEnabled(state);
        businessLicencePictureIv.setEnabled(state);
    }
}
