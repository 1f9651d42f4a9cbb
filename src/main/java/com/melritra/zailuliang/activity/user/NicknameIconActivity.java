/*
 * Lets the logged-in user change avatar, nickname and sex, sends the change through a remote
 * request and then copies the saved values into local storage. On start it fetches a nickname
 * record (net id 1296) that fills in both avatar and nickname. The refresh button repeats that
 * fetch but replaces only the nickname. The checkFlag field records which of avatar and nickname
 * the user changed: the text watcher flips its nickname bit and the image-result handlers flip its
 * avatar bit. That flag is sent with the update (net id 1297) and decides what is written locally
 * afterwards. Saving validates the form, may show a review notice, uploads a cropped local image
 * first when there is one, and then sends the update.
 */
package com.melritra.zailuliang.activity.user;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CropImgActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PersonalBean;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.user.UserNickname;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.widget.SizeLengthFilter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * desc:   昵称 头像修改
 */
public class NicknameIconActivity extends BaseActivity{
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.pic_iv)
    CircleImageView mPicIv;
    @BindView(R.id.man_iv)
    ImageView mManIv;
    @BindView(R.id.nickname_et)
    EditText mNicknameEt;
    @BindView(R.id.forget_tv)
    TextView mForgetTv;
    @BindView(R.id.man_tv)
    TextView mManTv;
    @BindView(R.id.woman_iv)
    ImageView mWomanIv;
    @BindView(R.id.woman_tv)
    TextView mWomanTv;
    @BindView(R.id.man_rl)
    RelativeLayout mManRl;
    @BindView(R.id.woman_rl)
    RelativeLayout mWomanRl;

    @BindView(R.id.load_loadview)
    LoadDataView mLoadDataView;
    /**
     * 底部下拉窗, 添加图片
     */
    private BottomMenuDialog mBottomMenuDialog;
    /**
     * 加载图片
     */
    private BitmapManager mManager;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on these only for
     * RESULT_OK. A result code of 201 is handled separately, whatever the request code.
     */
    private static final int CAMERA = 100;
    private static final int REQUEST_IMG_CROP = 101;// 拍照取裁剪照片
    private static final int REQUEST_PICK = 102;// 从相册选择照片
    private static final int SELECT_ICON = 103; // 默认头像
    /**
     * Set just before the camera is launched, so the crop step can find the photo. It is also
     * saved in the instance state, because this activity may be recreated while the camera app is
     * in front.
     */
    private String cameraFile;// 拍照头像文件

    private LoginBean mLoginBean;
    /**
     * The default of 1 matches initData, which starts with the man row highlighted.
     */
    private int sex = 1;//1男；2女
    /**
     * The values work as two bits, 1 for avatar and 2 for nickname. For example, a cropped photo
     * turns 2 into 3, typing turns 1 into 3, and a refreshed nickname turns 3 back into 1.
     */
    private int checkFlag = 0;// 0 代表都没有修改；1 头像修改；2 昵称修改；3 昵称与头像都进行修改；


    /**
     * One rounded drawable in the theme colour. It is moved between the man and woman rows to mark
     * the chosen sex.
     */
    private GradientDrawable mShapDrawable;
    private int mWhite;
    private int mTransparent;
    private int mColor8d;

    /**
     * Avatar name sent in the update when no upload is needed. A crop sets it to null, so showLoad
     * uploads mUploadLocal instead.
     */
    private String mHeadImage;
    private int mRadio;
    private int mRadio25;
    /**
     * Stays true until the first successful nickname fetch. It decides whether failures show in
     * the LoadDataView and whether setData also loads the avatar.
     */
    private boolean isFirst;

    private String mUserId;

    private UserNickname mUserNickname;
    /**
     * Kept apart from mHeadImage: a crop sets this and clears mHeadImage, while a default icon or
     * the first load clears this.
     */
    private String mUploadLocal;//选择的本地图片
    /**
     * Trimmed nickname captured in commit. The success handler writes exactly this value into the
     * stored beans.
     */
    private String mTrim;
    /**
     * Set by setData just before setText, so the text watcher treats the next change as supplied
     * by the server, not typed.
     */
    private boolean isSystemName;
    /**
     * Avatar value written locally after a successful save. It is the full URL (img_url plus the
     * name) after the first load, the content_icon URL after a default icon is chosen, or the
     * upload result.
     */
    private String headimage;
    private Unbinder mUnbinder;

    public NicknameIconActivity() {
        mManager = BitmapManager.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on both down and up. Only the up event calls onBackPressed,
        // which is empty here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_nickname_icon);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Assumes a logged-in user. The login bean's id is used for every request this screen
        // sends.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUserId = mLoginBean.id;
        mTransparent = getResources().getColor(R.color.transparent);
        mWhite = getResources().getColor(R.color.white);
        mColor8d = getResources().getColor(R.color.base_txt_three_color);
        // The initial tint and background match sex == 1: man is white on the theme drawable,
        // woman is grey.
        mManIv.setColorFilter(mWhite, PorterDuff.Mode.SRC_IN);
        mWomanIv.setColorFilter(mColor8d, PorterDuff.Mode.SRC_IN);

        // Corner radii in pixels: 20dp for the sex selector drawable and 25dp for the save button.
        mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        mRadio25 = DensityUtils.dip2px(BaseApplication.getInstance(), 25);

        int themeColor = SkinUtils.getInstance().getThemeColor();
        mShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(themeColor, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
        mManRl.setBackground(mShapDrawable);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mTopView, 0);// 动态设置标题栏的高度
        ThemeColorUtils.setBtnBgColorRadio(mForgetTv, mRadio25);

        // 网络请求
        mLoadDataView.loading();
        // Set before the request, so its response is handled as the initial load.
        isFirst = true;
        UserRemoteRequestHelper.getNickname(this, mUserId, 1, 1, 0);
        // Nickname input is capped by SizeLengthFilter with a limit of 16. submission separately
        // requires at least 2 characters after trimming.
        InputFilter[] filters = {new SizeLengthFilter(16)};
        mNicknameEt.setFilters(filters);
        mNicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The isSystemName flag is used up by the first text change after setData, which
                // clears the nickname bit (2 to 0, 3 to 1). Any other change sets it (0 to 2, 1 to
                // 3). Example: the user picks a photo (1) and then types, giving 3; pressing
                // refresh brings it back to 1.
                if (isSystemName) {
                    isSystemName = false;
                    if (checkFlag == 2) {
                        checkFlag = 0;
                    } else if (checkFlag == 3) {
                        checkFlag = 1;
                    }
                } else {//用户手动输入
                    if (checkFlag == 0) {
                        checkFlag = 2;
                    } else if (checkFlag == 1) {
                        checkFlag = 3;
                    }
                }

            }
        });
    }

    @Override
    protected void dispatchNetResponse(String code, int netId, String data, Object o) {
        super.dispatchNetResponse(code, netId, data, o);
        switch (netId) {
            case 1296:// 获取随机昵称
                mLoadDataView.loadSuccess();
                cancelProgressDialog();
                // "500" is handled as success. A success whose object is not a UserNickname shows
                // the empty state.
                if ("500".equals(code)) {
                    if (o != null && o instanceof UserNickname) {
                        mUserNickname = (UserNickname) o;
                        setData(mUserNickname);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(code)) {
                    // Failure views appear only on the initial load; a failed refresh shows just a
                    // toast. isFirst is cleared only in setData, so after a failed first load a
                    // later refresh still counts as first and also loads the avatar.
                    if (isFirst) {
                        mLoadDataView.loadFailure();
                    }
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    if (isFirst) {
                        mLoadDataView.loadFailure(Util.parseJsonMsgLabel(mActivity, TipStringUtils.getLoadingFaulure(), data));
                    }
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), data);
                }
                break;
            case 1297:// 修改
                mLoadDataView.loadSuccess();
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // When MembersSetinfo is 1, changed fields go to review, so only the unchanged
                    // fields are written locally: flag 0 writes both, 1 writes only the nickname,
                    // 2 writes only the avatar, and 3 writes neither. With review off both are written.
                    // Sex is always written.
                    if (BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() == 1) {
                        if (checkFlag == 0) {
                            mLoginBean.headimage = headimage;
                            mLoginBean.nickname = mTrim;
                        } else if (checkFlag == 1) {
                            mLoginBean.nickname = mTrim;
                        } else if (checkFlag == 2) {
                            mLoginBean.headimage = headimage;
                        }
                    } else {
                        mLoginBean.headimage = headimage;
                        mLoginBean.nickname = mTrim;
                    }
                    mLoginBean.sex = sex;
                    // The member object under APP_MEMBER_KEY follows the same write rules, but
                    // only when one is stored. The login bean is then saved under APP_USER_KEY and
                    // set on the application.
                    PersonalBean tempBean = (PersonalBean) mUserPreference.getObject("APP_MEMBER_KEY");
                    if (tempBean != null) {
                        if (BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() == 1) {
                            if (checkFlag == 0) {
                                tempBean.headimage = headimage;
                                tempBean.nickname = mTrim;
                            } else if (checkFlag == 1) {
                                tempBean.nickname = mTrim;
                            } else if (checkFlag == 2) {
                                tempBean.headimage = headimage;
                            }
                        } else {
                            tempBean.headimage = headimage;
                            tempBean.nickname = mTrim;
                        }
                        tempBean.sex = sex;
                        mUserPreference.putObject(tempBean, "APP_MEMBER_KEY");
                    }
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginBean);
                    // This local broadcast is sent only after both stored beans and the
                    // application's login bean hold the new values. The screen then finishes.
                    Intent intent = new Intent("csl.loginchangstate.broadcast");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    ToastUtils.showShortToast(mActivity, getString(R.string.toast_address_save_succed));
                    finish();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), data);
                }
                break;
            default:
                break;
        }
    }

    // 设置数据
    private void setData(UserNickname user) {
        isSystemName = true;
        if (isFirst) {// 首次加载
            isFirst = false;
            mUploadLocal = null;
            // headimage keeps the full URL for display and local saving, while mHeadImage keeps
            // the bare name sent to the server. Clearing mUploadLocal means saving will not upload
            // anything.
            headimage = user.img_url + user.headimage;
            mHeadImage = user.headimage;
            mManager.display(mPicIv, user.img_url + user.headimage);
            mNicknameEt.setText(user.nickname);
        } else {
            // A refresh replaces only the nickname, so an avatar already chosen stays as it is.
            mNicknameEt.setText(user.nickname);
        }
    }

    @OnClick({R.id.pic_iv, R.id.change_ic_tv, R.id.man_rl, R.id.woman_rl, R.id.forget_tv, R.id.refresh_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_ic_tv:
            case R.id.pic_iv:
                // 修改头像
                initHeadPopwindow();
                break;
            case R.id.forget_tv:
                // 保存信息
                submission();
                break;
            case R.id.man_rl:
                // Each branch acts only when the choice actually switches, so tapping the selected
                // row again changes nothing. The shared drawable moves to the tapped row and the
                // other row becomes transparent.
                if (sex == 2) {
                    sex = 1;
                    mManTv.setTextColor(mWhite);
                    mWomanTv.setTextColor(mColor8d);
                    mManRl.setBackground(mShapDrawable);
                    mWomanRl.setBackgroundColor(mTransparent);
                    mManIv.setColorFilter(mWhite, PorterDuff.Mode.SRC_IN);
                    mWomanIv.setColorFilter(mColor8d, PorterDuff.Mode.SRC_IN);
                }
                break;
            case R.id.woman_rl:
                if (sex == 1) {
                    sex = 2;
                    mManTv.setTextColor(mColor8d);
                    mWomanTv.setTextColor(mWhite);
                    mWomanRl.setBackground(mShapDrawable);
                    mManRl.setBackgroundColor(mTransparent);
                    mManIv.setColorFilter(mColor8d, PorterDuff.Mode.SRC_IN);
                    mWomanIv.setColorFilter(mWhite, PorterDuff.Mode.SRC_IN);
                }
                break;
            case R.id.refresh_iv:
                // 刷新昵称功能
                showProgressDialog("获取随机昵称");
                // Reuses the initial request. Its 1296 response arrives with isFirst already
                // false, so only the nickname changes.
                UserRemoteRequestHelper.getNickname(this, mUserId, 1, 1, 0);
                break;

        }
    }

    /*请求提交*/
    private void submission() {
        // Checks run in order: an avatar is present (a local file or a name), the nickname is not
        // blank, and the trimmed nickname has at least 2 characters. The first check that fails
        // shows a toast and stops the save.
        if (StringUtils.isNullWithTrim(mUploadLocal) && StringUtils.isNullWithTrim(mHeadImage)) {
            ToastUtils.showShortToast(mContext, "请选择头像");
        } else if (StringUtils.isNullWithTrim(mNicknameEt.getText().toString().trim())) {
            ToastUtils.showShortToast(mContext, getString(R.string.nickname_edit_hint));
        } else if (mNicknameEt.getText().toString().trim().length() < 2) {
            ToastUtils.showShortToast(mContext, "最小长度2个汉字或2个字符");
        } else {
            // The review notice is shown only when MembersSetinfo is 1 and checkFlag is not 0.
            // Saving continues after the user acknowledges it.
            if (BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() == 1 && checkFlag != 0) {
                ODialog.showOneDialog(mContext, "审核提醒", "知道了", "为杜绝非法、不良信息的传播。平台已启动头像昵称审核机制。您的头像或昵称将在审核通过后才展示出来。在此之前，系统将为您分配默认的头像。", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showLoad();
                    }
                });
            } else {
                showLoad();
            }
        }
    }

    private void showLoad() {
        showProgressDialog(TipStringUtils.savePictureLoading());
        // If a bare avatar name is present, the update is sent directly. Otherwise the local file
        // is uploaded first, and commit runs from the upload callback with the returned value.
        if (!StringUtils.isNullWithTrim(mHeadImage)) {
            commit(mHeadImage);
        } else {
            toUploadPic(mUploadLocal);
        }
    }

    // 接口请求
    private void commit(String headimage) {
        mTrim = mNicknameEt.getText().toString().trim();
        // 修改昵称
        UserRemoteRequestHelper.updateUserNickname(this, mUserId, headimage, mTrim, sex, checkFlag);
    }


    /**
     * 头像 pop
     */
    private void initHeadPopwindow() {

        // Three menu entries: the default-icon screen (SELECT_ICON), the gallery and the camera.
        // Each one dismisses the dialog after starting its action.
        mBottomMenuDialog = new BottomMenuDialog.Builder(this).addMenu(getResources().getString(R.string.dialog_item_select_default), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.showActivityForResult(NicknameIconActivity.this, SelectDefaultIconActivity.class, null, SELECT_ICON);
                        mBottomMenuDialog.dismiss();
                    }
                }).addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPic();
                        mBottomMenuDialog.dismiss();
                    }
                }).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                        mBottomMenuDialog.dismiss();
                    }
                })
                .create();
        mBottomMenuDialog.show();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory means no storage could be allocated, so the camera is not
                // started. The file name is the current time in milliseconds plus ".png".
                File saveDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (saveDir != null) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String destFileName = System.currentTimeMillis() + ".png";
                    File mCurrentCameraFile = new File(saveDir, destFileName);
                    cameraFile = mCurrentCameraFile.getPath();
                    // 指定路径
                    Uri pictureUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        pictureUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", mCurrentCameraFile);
                    } else {
                        pictureUri = Uri.fromFile(mCurrentCameraFile);
                    }

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                    startActivityForResult(takePictureIntent, CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            // If permission is denied, nothing happens.
            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 从图库获取
     */
    private void selectPic() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // 从图库中选择
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, REQUEST_PICK);
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onActivityResult still find the photo after the activity is recreated.
        outState.putString("filePath", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path only when the field is empty, so a path already in memory is kept.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA:// 照相情况
                    if (!StringUtils.isNullWithTrim(cameraFile)) {
                        Intent stopBtnIntent = new Intent(this, CropImgActivity.class);
                        stopBtnIntent.putExtra("IMG_FILEPATH", cameraFile);
                        startActivityForResult(stopBtnIntent, REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesPathError());
                    }
                    break;
                case REQUEST_IMG_CROP: // 拍照裁剪后返回
                    // The cropped file becomes the avatar to upload. mHeadImage is set to null so
                    // showLoad uploads it, and the avatar bit is set (0 to 1, 2 to 3).
                    String filePath = data.getStringExtra("RESULT_DATA_FILEPATH");
                    if (filePath != null) {
                        mUploadLocal = filePath;
                        mHeadImage = null;
                        mManager.display(mPicIv, filePath);
                        if (checkFlag == 0) {
                            checkFlag = 1;
                        } else if (checkFlag == 2) {
                            checkFlag = 3;
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesPathError());
                    }

                    break;
                case REQUEST_PICK:// 从图库选择照片

                    // The gallery returns a content URI, and the file path is read from its DATA
                    // column. A missing cursor, row or column leaves picPath null, which leads to
                    // the failure toast.
                    Uri selectImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    String picPath = null;
                    Cursor c = getContentResolver().query(
                            selectImage, filePathColumn, null, null, null);
                    if (c != null) {
                        if (c.moveToFirst()) {
                            int dataIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (dataIndex >= 0) {
                                picPath = c.getString(dataIndex);
                            }
                        }
                        c.close();
                    }
                    if (StringUtils.isNullWithTrim(picPath)) {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.getPictureFailure());
                    } else {
                        Intent stopBtnIntent = new Intent(NicknameIconActivity.this, CropImgActivity.class);
                        stopBtnIntent.putExtra("IMG_FILEPATH", picPath);
                        startActivityForResult(stopBtnIntent, REQUEST_IMG_CROP);
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == 201) {//默认头像
            String headImgUrl = data.getStringExtra("content_icon");
            String imageFileHead = data.getStringExtra("head_image");
            if (!StringUtils.isNullWithTrim(headImgUrl)) {
                mUploadLocal = null;
                mHeadImage = imageFileHead;
                headimage = headImgUrl;
                mManager.display(mPicIv, headImgUrl);
                if (checkFlag == 1) {
                    checkFlag = 0;
                } else if (checkFlag == 3) {
                    checkFlag = 2;
                }
            } else {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.getPictureFailure());
            }
        }
    }

    // 上传图片 -- 接口上传
    private void toUploadPic(final String local) {
        UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadSucced(String result) {
                // The upload counts as successful only when the returned string contains "upload".
                // The result is then used both as the name sent and as the avatar saved locally.
                if (result.contains("upload")) {
                    headimage = result;
                    commit(result);
                } else {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
                }
            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void onUploadFailed(int state) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void onUploadError(String error) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void initUpload(int fileSize) {

            }
        });
        // Form fields sent with the file part "Filedata" to the server from
        // ConfigTypeUtils.getUploadServer().
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "chat_icon");
        params.put("check", "nocheck");
        uploadUtil.uploadFile(local, "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // After this screen closes, the activity now on top of the stack is asked to show its
            // index message window. A failed cast or lookup is ignored.
            BaseActivity activity = (BaseActivity) OActivityStack.create().topActivity();
            activity.showIndexMessageWindow();
        } catch (Exception e) {
            // 栈顶页面不可用时忽略
        }
        // Releases the ButterKnife bindings made in setRootView.
        mUnbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Also consumes the back key-up event, matching dispatchKeyEvent.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
