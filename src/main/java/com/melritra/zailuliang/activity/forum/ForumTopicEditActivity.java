/*
 * Lets the user edit a forum topic's description and background picture, then submits both and
 * returns the updated topic to the caller. The topic entity arrives in the launch intent. A
 * picture comes from the topic photo list (already a URL), the device album or the camera. Local
 * images must pass a minimum-size check and a 640x340 crop before they are kept in selBgIconPath.
 * On confirm the user must be logged in: a local picture is uploaded first and its returned value
 * is sent, while a URL or the existing picture is sent directly. The edit response closes the
 * progress dialog and, on success, finishes with RESULT_OK.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CropImgActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumTopicBaseInfoEntity;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：话题编辑
 */
public class ForumTopicEditActivity extends BaseTitleBarActivity {

    /**
     * Request codes let onActivityResult tell the camera, crop and topic-photo results apart, so
     * each value must stay distinct.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Passed to the album dialog as the selection limit, so the user picks a single picture.
     */
    private static final int MAXIMGSIZE = 1;
    private static final int REQ_CUSTOM_IMAGES_CODE = 1002;
    public static final int REQ_SHOWIMG_CODE = 1003;
    private static final int REQUEST_IMG_CROP = 1004;
    private static final int REQUEST_TOPIC_PHOTOS = 1005;

    EditText mTopicDescEt;
    ImageView mTopicBgiconIv;
    View mTopicBgLy;

    private BottomMenuDialog bottomMenuDialog;

    /**
     * Path the camera is told to write to. It is kept in the saved instance state because the
     * activity may be recreated while the camera app is open.
     */
    private String cameraFile;
    /**
     * Chosen background: an http URL from the topic photo list or a local cropped file path. Null
     * or blank means the topic's current picture is kept on submit.
     */
    private String selBgIconPath;
    /**
     * Topic being edited, read from the 'topicobj' extra. Submission writes the new description
     * and picture into it and returns it to the caller.
     */
    private ForumTopicBaseInfoEntity topicBaseInfoEntity;
    /**
     * Replaced by the bean from the login callback before each submit, so the account id sent
     * belongs to the user who just confirmed.
     */
    private LoginBean loginBean;

    private int gridItmeWidth;
    private int gridItmeHeight;

    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_topic_edit);

        // Binding must follow setContentView because it looks up views in the inflated layout;
        // onDestroy releases it.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Callers receive the edited topic under the 'obj' extra with RESULT_OK. The entity must not
     * be null, because the widgets and the submit path read it without checks.
     */
    public static void launcherForResult(Activity activity, ForumTopicBaseInfoEntity baseInfo, int requestCode) {
        Intent intent = new Intent(activity, ForumTopicEditActivity.class);
        intent.putExtra("topicobj", baseInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        super.initData();
        topicBaseInfoEntity = (ForumTopicBaseInfoEntity) getIntent().getSerializableExtra("topicobj");
        loginBean = mAppcation.getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initBgIconView();
    }

    private void initTitleBar() {
        setTitle("编辑话题");
        setRightTxt("确定");
        // Confirm handler: hides the keyboard, then runs the submit only once navigateNeedLogin
        // reports a logged-in user.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBoard();
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginBean = bean;
                        // The dialog stays up until dispatchNetResponse or an upload failure
                        // cancels it.
                        showProgressDialog("正在提交...");
                        //已选图片
                        if (!StringUtils.isNullWithTrim(selBgIconPath)) {
                            //网络或本地
                            if (selBgIconPath.startsWith("http")) {
                                //网络
                                String desc = mTopicDescEt.getText().toString();
                                String picture = selBgIconPath;
                                String topicid = topicBaseInfoEntity.getId();
                                commitTopicEditPost(desc, picture, topicid);
                            } else {
                                //本地
                                uploadimg(selBgIconPath);
                            }
                        } else {
                            String desc = mTopicDescEt.getText().toString();
                            // With no new picture the topic's existing picture is resent, so only
                            // the description changes.
                            String picture = topicBaseInfoEntity.getPicture();
                            String topicid = topicBaseInfoEntity.getId();
                            commitTopicEditPost(desc, picture, topicid);
                        }
                    }
                });
            }
        });
    }

    /**
     * 描述：上传话题图片
     */
    private void uploadimg(String path) {
        UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
        // The listener is set before uploadFile is called, so every callback of this upload
        // reaches this activity.
        uploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int fileSize) {

            }

            @Override
            public void onUploadProcess(int uploadSize) {
            }

            @Override
            public void onUploadSucced(String result) {
                // The upload result string becomes the topic's picture value in the edit request.
                String desc = mTopicDescEt.getText().toString();
                String picture = result;
                String topicid = topicBaseInfoEntity.getId();
                commitTopicEditPost(desc, picture, topicid);
            }

            @Override
            public void onUploadFailed(int code) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadError(String error) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }
        });
        // Form fields sent with the file, whose part name is 'Filedata'; the target server comes
        // from ConfigTypeUtils.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("account_id", AppConfig.PUBLIC_APPID + "");
        mapData.put("fr", "talk_pic");
        mapData.put("check", "nocheck");
        uploadPicUtil.uploadFile(path, "Filedata", ConfigTypeUtils.getUploadServer(), mapData);
    }

    private void initBgIconView() {
        mTopicDescEt.setText(topicBaseInfoEntity.getDesc());

        int w = DensityUtils.getScreenW(this);
        // The frame spans the screen minus 20dp, and its height is width times 0.53125, which is
        // 340/640, the crop ratio. For example, a 1080px screen where 20dp is 60px gives 1020 wide
        // by 541 high.
        int ivWidth = w - DensityUtils.dip2px(this, 20);
        int ivHeight = (int) (ivWidth * 0.53125f);
        mTopicBgLy.getLayoutParams().height = ivHeight;
        BitmapManager.get().display(mTopicBgiconIv, topicBaseInfoEntity.getPicture());
    }

    @Override
    public void onClick(View v) {
        // Only the background frame, wired by the view binding, opens the picture menu.
        if (v.getId() == R.id.topic_edit_bgicon_ly) {
            showAddPicPop();
        }
    }

    private void commitTopicEditPost(String desc, String picture, String topicid) {
        topicEdit(loginBean.id, topicid, desc, picture);
    }

//==========================网络请求==========================//

    private void topicEdit(String account_id, String topic_id, String desc, String picture) {
        // The entity is updated before the request so that, on success, dispatchNetResponse can
        // return it as is.
        topicBaseInfoEntity.setDesc(desc);
        topicBaseInfoEntity.setPicture(picture);
        //网络请求
        ForumRequestHelper.bbsTopicEdit(this, account_id, topic_id, desc, picture);
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int mRequestId, String msg, Object obj) {
        super.dispatchNetResponse(errorCode, mRequestId, msg, obj);
        // Only the response with this request id is handled here; others go no further than the
        // superclass.
        if (mRequestId == 16722) {
            //编辑完成
            cancelProgressDialog();
            // This code treats '500' as success and '-1' as no network. Any other code shows the
            // message parsed from msg, falling back to a generic commit-failure text.
            if ("500".equals(errorCode)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.commitSucced());
                Intent intent = new Intent();
                intent.putExtra("obj", topicBaseInfoEntity);
                setResult(RESULT_OK, intent);
                finish();
            } else if ("-1".equals(errorCode)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
            }
        }
    }

    /**
     * 选取或拍摄照片
     */
    private void showAddPicPop() {
        // Three choices: the topic photo list, which returns through REQUEST_TOPIC_PHOTOS without
        // cropping, the album and the camera. Each choice dismisses the menu after starting its
        // flow.
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu("摄影师作品", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转选中图片
                        ForumTopicThemePhotosActivity.launcherForResult(ForumTopicEditActivity.this, REQUEST_TOPIC_PHOTOS);
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        bottomMenuDialog.dismiss();
                    }
                })
                .create();
        bottomMenuDialog.show();
    }

    private void selectPhoto() {
        this.sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, MAXIMGSIZE, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> localFiles) {
                        // Only the first returned file is used; a null or empty list leaves the
                        // picture unchanged. A denied permission does nothing.
                        if (null != localFiles && !localFiles.isEmpty()) {
                            LocalImageHelper.LocalFile localFile = localFiles.get(0);
                            resultForImages(localFile.getOriginalUri());
                        }
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    private void camera() {
        this.cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                //1.存放储存空间的获取
                File vFile = FileDeskAllocator.allocateAvaterDir(mContext, false);
                // A null directory from allocateAvaterDir is reported as lack of storage space.
                if (null != vFile) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A timestamp name gives each capture its own file.
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(vFile, fileName);
                    cameraFile = file.getPath();
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved path is restored only when none is set, so a path already set in this instance
        // is not overwritten.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current choice as is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: {
                    //拍照
                    if (null == cameraFile) {
                        return;
                    }
                    resultForImages(cameraFile);
                    break;
                }
                case REQUEST_IMG_CROP: {
                    //裁剪回调
                    String cropPath = data.getStringExtra("RESULT_DATA_FILEPATH");
                    // A cropped path becomes the chosen picture and is previewed. A blank path
                    // shows a path-error toast and keeps the previous choice.
                    if (!StringUtils.isNullWithTrim(cropPath)) {
                        selBgIconPath = cropPath;
                        BitmapManager.get().display(mTopicBgiconIv, cropPath);
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.updatePathError());
                    }
                    break;
                }
                case REQUEST_TOPIC_PHOTOS: {
                    //话题相册返回数据
                    String cropPath = data.getStringExtra("RESULT_DATA");
                    // The photo-list result is stored and shown as is, with no blank check and no
                    // size check.
                    selBgIconPath = cropPath;
                    BitmapManager.get().display(mTopicBgiconIv, cropPath);
                    break;
                }
            }
        }
    }


    /**
     * Compresses a bitmap to filePath. It picks PNG when the uppercased file name contains 'PNG'
     * and JPEG otherwise, so 'a.png' gives PNG and 'photo.jpg' gives JPEG. It returns false for a
     * null bitmap and otherwise the result of compress.
     */
    private boolean writeBitmapToFile(Bitmap bitmap, String filePath, int quality)
            throws IOException, FileNotFoundException {
        if (bitmap == null) {
            return false;
        }
        boolean result = false;
        OutputStream outputStream = null;

        try {
            // The finally block closes the stream even when compress throws. A failure to open the
            // file throws FileNotFoundException before anything is written.
            outputStream = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
            String oldName = filePath.substring(filePath.lastIndexOf("/") + 1);
            oldName = oldName.toUpperCase();
            if (!oldName.contains("PNG")) {
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            } else {
                result = bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            }
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return result;
    }

    private void resultForImages(String dataPath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads width and height without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dataPath, options);
        // A picture is rejected if either side is below 640x340: 800x300 fails on height, while
        // 700x400 passes. Accepted pictures go to the crop screen with a 640x340 target, and the
        // crop result returns through REQUEST_IMG_CROP.
        if (options.outHeight < 340 || options.outWidth < 640) {
            ToastUtils.showShortToast(mContext, TipStringUtils.picTooSmall());
        } else {
            int deswidth = 640;
            int desheight = 340;

            //跳转至图片裁剪页面
            Intent intent = new Intent(this, CropImgActivity.class);
            intent.putExtra("IMG_FILEPATH", dataPath);
            intent.putExtra("IMG_DESWIDTH", deswidth);
            intent.putExtra("IMG_DESHEIGHT", desheight);
            startActivityForResult(intent, REQUEST_IMG_CROP);
        }
    }

    /**
     * @desc 关闭输入法
     */
    private void closeKeyBoard() {
        try {
            // getCurrentFocus can return null when no view has focus; the catch logs that case
            // instead of crashing the confirm click.
            InputMethodManager methodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            methodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references set by the binding; unbinding a second time throws.
        mUnbinder.unbind();
    }
}
