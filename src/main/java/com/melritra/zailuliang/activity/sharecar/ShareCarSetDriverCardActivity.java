/*
 * Lets the logged-in driver set a personal card made of a head picture and a signature of at most
 * maxLen characters. On start it requests the current card; when the answer has errCode "500" and
 * a non-blank idcard, it fills the signature and shows the stored picture. A new picture comes
 * from the album dialog or the camera, and resultForImages stores it as a
 * ForumPublishContentImgsItem in the tag of mHeadIconIv under R.id.selected_item. commit() reads
 * that tag: an item with a local path is uploaded first and the returned address is sent with the
 * signature, while an item without one resends its existing pic.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarDriverInfoBean;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼车-设置专属名片（个性签名）
 */

public class ShareCarSetDriverCardActivity extends BaseTitleBarActivity {
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Lets onActivityResult tell the camera result apart from other results.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;

    Button mNextBtn;

    ImageView mHeadIconIv;// 头像
    ImageView mHeadPhotoIconIv;
    EditText mSignEt;//个性签名

    TextView numberTv;//还剩的字数
    /**
     * Used both for the remaining-count label and for truncation in MaxLengthListener; the maxLen
     * > 0 checks switch both off when it is zero or less.
     */
    private int maxLen = 30; //允许输入的最大长度
    private Unbinder unBinder;
    /**
     * Set just before the capture intent starts and read back in onActivityResult, so it stays
     * null if no capture was ever started.
     */
    private String cameraFile;


    /**
     * CLEAR_TOP brings an existing instance of this screen to the top instead of stacking a second
     * one, and NEW_TASK allows starting it from a non-Activity Context.
     */
    public static void launcher(Context mContext) {
        Intent intent = new Intent(mContext, ShareCarSetDriverCardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_setdrivercard);
        // Fills the view fields and click listeners through
        // ShareCarSetDriverCardActivity_ViewBinding; the returned Unbinder is released in
        // onDestroy.
        unBinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        loading();
        // loading() puts the screen in its loading state, which the fetch response ends with
        // loadSuccess or loadFailure in dispatchNetResponse.
        getDriverInfo(BaseApplication.getInstance().getLoginBean().id);
    }

    private void initTitleBar() {
        setTitle("设置专属名片");
        ThemeColorUtils.setBtnBgColorNoRadio(mNextBtn);
    }

    private void getDriverInfo(String appid) {

        SharecarRequestHelper.getShareCarDriverInfo(this, appid);//获取专属名片信息

    }

    @Override
    protected void dispatchNetResponse(String errCode, int requestCode, String netTag, Object dataObj) {
        // For both requests errCode "500" is the success path, "-1" gets a network toast, and any
        // other value is a failure.
        switch (requestCode) {
            case 70921:
                //获取设置专属名片
                loadSuccess();
                if (errCode.equals("500")) {
                    ShareCarDriverInfoBean bean = (ShareCarDriverInfoBean) dataObj;

                    // The form is filled only when the card has a non-blank idcard. The length
                    // listener is attached either way, below.
                    if (bean != null && !StringUtils.isNullWithTrim(bean.getIdcard())) {
                        mSignEt.setText(bean.getIsign());
                        // The label counts the trimmed stored signature, for example "hello" gives
                        // 30 - 5 = 25 remaining, and a stored text longer than 30 is clamped to 0
                        // instead of a negative count.
                        int number = mSignEt.getText().toString().trim().length();
                        if (maxLen > 0) {
                            int minNum = maxLen - number;
                            if (minNum < 0)
                                minNum = 0;
                            numberTv.setText(ResourceFormat.getSign(this, minNum));
                        } else {
                            numberTv.setText(null);
                        }

                        mHeadPhotoIconIv.setVisibility(View.GONE);
                        // The stored picture address is pic3; the item gets only pic and no
                        // localPic, so commit() sends it back without uploading it again.
                        BitmapManager.get().display(mHeadIconIv, bean.getPic3());
                        ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
                        imgsItem.setPic(bean.getPic3());
                        mHeadIconIv.setTag(R.id.selected_item, imgsItem);
                    }
                    // Added after setText so filling the stored signature does not pass through
                    // the truncation logic.
                    mSignEt.addTextChangedListener(new MaxLengthListener(mSignEt));
                } else if (errCode.equals("-1")) {// -1 网络
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // Any failure, including the network case, leaves the screen in its
                    // loading-failure state.
                    loadFailure();
                } else {

                    loadFailure();
                }
                break;
            case 70947:
                //设置专属名片
                cancelProgressDialog();
                if (errCode.equals("500")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.commitSucced());
                    finish();
                } else if (errCode.equals("-1")) {// -1 网络
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {

                    // Non-success answers are handed to Util.parseJsonMsg together with the
                    // commitFailure text and the raw response object.
                    Util.parseJsonMsg(ShareCarSetDriverCardActivity.this, TipStringUtils.commitFailure(),
                            dataObj);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // The base widgetClick runs first, then the click is dispatched by view id.
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.sharecar_setdrivercard_commitbtn://确认
                commit();
                break;
            case R.id.sharecar_setdrivercard_main://选择图片
                showPhotoPicture();
                break;
        }
    }

    private void showPhotoPicture() {
        // An earlier menu still on screen is closed before the field is replaced, so only one menu
        // shows at a time.
        if (null != bottomMenuDialog && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        bottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        // Each menu entry starts its action first and then closes the menu.
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        camera();
                        bottomMenuDialog.dismiss();
                    }
                }).create();
        bottomMenuDialog.show();

    }

    /**
     * 从手机相册选择照片
     */
    private void selectPhoto() {

        // The album opens only after the storage permission succeeds; a refusal does nothing.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(
                        mContext,
                        1,// 最多选一张
                        new SelLocalPhotosDialog.SelPhotosCallBack() {

                            @Override
                            public void onGetSuccess(
                                    List<LocalImageHelper.LocalFile> localFilesList) {
                                // The dialog is limited to one photo; a null or empty list leaves
                                // the current picture unchanged.
                                if (null == localFilesList || localFilesList.isEmpty()) {
                                } else {
                                    resultForImages(localFilesList.get(0));
                                }

                            }
                        }).show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }


    private void resultForImages(LocalImageHelper.LocalFile localFile) {

        // A null file, for example from a failed camera decode, leaves the current picture and tag
        // untouched.
        if (null == localFile) {// 添加失败处理
            return;
        }
        ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
        imgsItem.setLocalPic(localFile.getOriginalUri());
        imgsItem.setLocalthbPic(localFile.getThumbnailUri());

        // 获取图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are loaded,
        // so reading the size of a large photo costs little memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        imgsItem.setPw(options.outWidth);
        imgsItem.setPh(options.outHeight);
        // The upload name is built from the user id (or "1001" with no login bean), the suffix of
        // the original and its size, and the thumbnail name is derived from it; localPic stays
        // set, so commit() uploads this item.
        String filename = Util.createFileName(0,
                null != BaseApplication.getInstance().getLoginBean() ? BaseApplication.getInstance().getLoginBean().id
                        : "1001", FileType.getFileSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
        imgsItem.setPic(filename);
        String thbfilename = Util.createThumbFileName(filename);
        imgsItem.setThbpic(thbfilename);

        // The placeholder is hidden and the new tag replaces any earlier one, so the last picked
        // picture is the one committed.
        mHeadPhotoIconIv.setVisibility(View.GONE);
        BitmapManager.get().display(mHeadIconIv, imgsItem.getLocalthbPic());
        mHeadIconIv.setTag(R.id.selected_item, imgsItem);
    }

    /**
     * 拍照
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File cDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                // A null directory means no usable storage, and the user gets a storage toast
                // instead of the camera.
                if (null != cDir) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Millisecond time stamps give each capture its own file name.
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(cDir, fileName);
                    cameraFile = file.getPath();
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intentFromCapture, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    private void commit() {

        // The tag is set either by resultForImages or by the card fetch; null means no picture has
        // been chosen or loaded yet.
        ForumPublishContentImgsItem imgsItem = (ForumPublishContentImgsItem) mHeadIconIv.getTag(R.id.selected_item);

        if (imgsItem == null) {// 添加失败处理
            ToastUtils.showToast("请设置头像", 3000);
            return;
        }

        // The signature is trimmed before sending, and an empty signature is still sent.
        final String sign = mSignEt.getText().toString().trim();

        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(final LoginBean loginBean) {
                // The progress dialog is closed by the card-set response in dispatchNetResponse or
                // by the upload failure callbacks.
                showProgressDialog();
                if (!StringUtils.isNullWithTrim(imgsItem.getLocalPic())) {
                    toUploadPic(imgsItem, loginBean.id, sign);

                } else {
                    commitdata(loginBean.id, imgsItem.getPic(), sign);
                }
            }
        });
    }


    /**
     * 设置专属名片
     *
     * @param appid
     * @param headpicurl
     * @param sign
     */
    private void commitdata(String appid, String headpicurl, String sign) {

        // The answer comes back through dispatchNetResponse, where success closes the screen.
        SharecarRequestHelper.setSharecarDriverCard(this, appid, headpicurl, sign);//设置专属名片
    }

    /**
     * 上传图片接口
     *
     * @param item
     */
    private void toUploadPic(ForumPublishContentImgsItem item, final String uid, final String sign) {

        String localFilename = item.getLocalPic();
        UploadPicUtil mUploadPicUtil = UploadPicUtil.getInstance();
        // The listener is attached before uploadFile so that every upload callback reaches this
        // screen.
        mUploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void onUploadError(String error) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void onUploadFailed(int code) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                // A result counts as success only if it contains "upload", and that whole string
                // is then sent as the picture address.
                if (result.contains("upload")) {
                    commitdata(uid, result, sign);
                } else {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
                }
            }

            @Override
            public void initUpload(int fileSize) {

            }

        });

        Map<String, String> params = new HashMap<String, String>();

        // Form fields sent with the file: the public account id, fr "driver_pic" and check
        // "nocheck"; the file itself goes in the "Filedata" part.
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "driver_pic");
        params.put("check", "nocheck");
        mUploadPicUtil.uploadFile(localFilename, "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a camera result with RESULT_OK is handled, so a cancelled capture keeps the current
        // picture.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {

            if (null == cameraFile) {// 添加失败处理
                return;
            }

            BitmapParam bitmapParam = new BitmapParam();
            // A 200 by 200 target size is passed to BitmapUtil.getCaremePhoto together with the
            // captured file path.
            bitmapParam.setDesHeight(200);
            bitmapParam.setDesWidth(200);
            LocalImageHelper.LocalFile localFile = BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);
            resultForImages(localFile);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields and click listeners;
        // ShareCarSetDriverCardActivity_ViewBinding throws if it is unbound twice.
        unBinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Keeps the signature within maxLen characters, updates the remaining-count label on each
     * change and puts the cursor back after cutting the text.
     */
    public class MaxLengthListener implements TextWatcher {

        private EditText editText = null;

        public MaxLengthListener(EditText editText) {
            this.editText = editText;
        }

        /**
         * 最先调用的方法
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        /**
         * 第二个调用的方法，编辑框文字发生改变时,会激活
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // For example, pasting to 33 characters first sets the label to -3, then cuts the text
            // to its first 30; the setText call runs this method again with length 30, which sets
            // the label to 0 and skips the cut.
            if (maxLen > 0) {
                Editable editable = editText.getText();
                int len = editable.length();
                int minNum = maxLen - len;
                numberTv.setText(ResourceFormat.getSign(ShareCarSetDriverCardActivity.this, minNum));
                if (len > maxLen) {

                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // 截取新字符串
                    String newStr = str.substring(0, maxLen);
                    // Replacing the text re-enters onTextChanged; the new length is within maxLen,
                    // so the recursion stops after one more pass.
                    editText.setText(newStr);
                    editable = editText.getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }
        }

        /**
         * 第三个调用的方法，编辑框文字被改变了会激活
         */
        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
