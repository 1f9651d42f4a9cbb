/*
 * Lets a signed-in user fill in and save a company business card: name, industry, area, detailed
 * address, contact, phone, size and one picture. Widget setup requests the saved company record;
 * the reply reaches dispatchNetResponse, which stores the bean, and setData fills the pickers and
 * fields from it. Saving checks the fields, uploads a newly picked picture through the shared
 * UploadPicUtil when no uploaded path exists yet, and posts the form only after that upload
 * callback. Picker positions, chosen industry sub-labels, the image list and the uploaded path are
 * held in fields between these steps. EventBus stays registered from setRootView to onDestroy, and
 * two event types trigger a reload.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitCertificationBean;
import com.melritra.zailuliang.data.recruit.RecruitCompanyCommitResultBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.RecruitTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.BottomSingleSelDialog;
import com.melritra.zailuliang.view.dialog.RecruitCompanyCardDialog;
import com.melritra.zailuliang.view.dialog.RecruitJobLabelDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：招聘模块--名片信息/企业名片
 */
public class RecruitBussinessCardInfoActivity extends BaseTitleBarActivity implements UploadPicUtil.OnUploadProcessListener {
    /**
     * Caps the photo picker at one image, matching imgItems, which keeps only its newest entry.
     */
    private static final int MAXIMGSIZE = 1;

    /**
     * The views below are the form's inputs and picker rows; setLayoutEnabledState switches all of
     * them on or off together.
     */
    TextView certificationSubmitBtnTv;

    EditText recruitCetfinfoCompanyNameEdit;

    EditText recruitCetfinfoContactsEdit;

    EditText recruitCetfinfoContactsPhoneEdit;

    EditText recruitCompanyEt;

    EditText recruitCompanyDetailAddressEdit;

    ImageView businessLicencePictureIv;

    View recruitCompanySizeLayout;

    EditText recruitCompanyIndustryEdit;

    View recruitCompanyIndustryLayout;

    View recruitCompanyAddressAreaLayout;
    // 企业所在地区EditText
    EditText recruitCompanyAddressAreaEdit;

    /**
     * Set just before the camera intent starts and read back in onActivityResult; while it is null
     * a camera result is ignored.
     */
    private String cameraFile; // 拍照文件路径

    private static final String CERTIFICATION_STATE_TYPE = "certfification_type";

    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * A quarter of the screen width, used both as the picture view's square size and as the decode
     * target for camera photos; on a 1080 px wide screen it is 270.
     */
    private int licencePictureWidth; // 执照图片的宽高

    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * Read from preferences in initWidget; when it is null no company record is requested, so the
     * form starts empty.
     */
    private LoginBean mLoginBean;

    /**
     * Set only from the read reply. A blank id makes the post a create (type 1) instead of an
     * update (type 2), and the title-bar button needs the id.
     */
    private RecruitCertificationBean mCertificationBean;

    /**
     * After each pick this holds at most one item, and index 0 is the picture that submitClick
     * uploads.
     */
    private List<ForumPublishContentImgsItem> imgItems = new ArrayList<>(); // 图片列表

    /**
     * Built in setData from the server record, so it is null until the first read succeeds and the
     * area picker does nothing until then.
     */
    private List<BottomSingItemEntity> mAreaList; // 地区列表

    private List<BottomSingItemEntity> companySizeList; // 公司规模列表

    /**
     * -1 means no area chosen, and submitClick refuses to save then; otherwise it indexes
     * mAreaList, whose id is posted.
     */
    private int mAreaPosition = -1; // 地区的位置

    /**
     * Posted as its decimal string. submitClick does not require a choice, so "-1" is sent when no
     * size was picked.
     */
    private int mCompanySizePosition = -1; // 公司规模的位置

    /**
     * Replaced in setData by the filtered server list; it starts empty so companyIndustryClick can
     * test its size before data arrives.
     */
    private List<RecruitJobLabelBean> jobLabelList; // 行业列表

    /**
     * Sub-labels chosen in the dialog or marked selected by the server; their ids and parent ids
     * become the two comma lists in the post.
     */
    private List<RecruitJobLabelSubBean> selJobLabelList; // 已选行业列表

    private static final int REQUEST_CODE_CAMERA = 1001;

    /**
     * Opens this screen with no extras; all data comes from the read request.
     */
    public static void launch(Context mContext) {
        IntentUtils.showActivity(mContext, RecruitBussinessCardInfoActivity.class);
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_bussinesscard_layout);
        // Binding must follow setContentView so the layout's views already exist.
        mUnbinder = ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy; the two @Subscribe methods
        // depend on it.
        EventBus.getDefault().register(this);
    }

    /**
     * These strings are captured by submitClick and read later by recruitWorkCompanyPostThread,
     * which may run only after the upload callback, so they are kept in fields rather than locals.
     */
    private String companyNameStr; // 企业名称

    /**
     * Cleared whenever a new picture is picked, which forces an upload on the next save; filled
     * from the server logo or from a successful upload result.
     */
    private String uploadImgPath; // 上传成功图片的路径

    private String detailsAddressStr; // 详细地址

    private String cetificContactsStr;

    private String cetificPhoneStr;

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.recruit_bussinesscard_title));
        initTheme();
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        // The right title action leads to the certification screen.
        setRightTxt("去认证");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View v) {
                // Only a record that already has an id can be certified, so its id and licence
                // data are passed on; otherwise a toast asks the user to submit the card first.
                if (mCertificationBean != null && !StringUtils.isNullWithTrim(mCertificationBean.id)) {
                    RecruitCertificationInfoNewActivity.launchCertificationInfoActivity(mContext, mCertificationBean.id, mCertificationBean.licenseNumber, mCertificationBean.licensePic, mCertificationBean.comAttestState);
                } else {
                    ToastUtil.show(mContext, "请先提交您的企业名片");
                }
            }
        });
        // Both lists start empty so the pickers can open before the server data replaces them.
        companySizeList = new ArrayList<>();
        jobLabelList = new ArrayList<>();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Squares the picture view at a quarter of the screen width.
        licencePictureWidth = BaseApplication.mScreenW / 4;
        businessLicencePictureIv.getLayoutParams().width = licencePictureWidth;
        businessLicencePictureIv.getLayoutParams().height = licencePictureWidth;
        // Starts the company record load; its reply fills the form through dispatchNetResponse.
        certificationTypeGetData();
    }

    private void initTheme() {
        ThemeColorUtils.setBtnBgColorNoRadio(certificationSubmitBtnTv);
    }

    /***
     * 企业所在地区点击
     */
    public void companyAddressAreaClick() {
        // Nothing to choose until setData has built the area list.
        if (mAreaList == null || mAreaList.size() == 0) {
            return;
        }
        new BottomSingleSelDialog(mContext, mAreaList, getResources().getString(R.string.recruit_company_address_area), new BottomSingleSelDialog.OnSingleItemListener() {

            @Override
            public void onSingleClick(int position) {
                // The position is kept so submitClick can check that an area was chosen and post
                // that entry's id.
                mAreaPosition = position;
                recruitCompanyAddressAreaEdit.setText(mAreaList.get(position).itemName);
            }
        }).show();
    }

    /***
     * 企业信息提示
     */
    public void companyCarDialog() {
        new RecruitCompanyCardDialog(mContext).show();
    }

    /***
     * 企业位置获取
     */
    public void selLocation() {
        // Asks for location permission first; a refusal does nothing. On success a progress dialog
        // covers the lookup, and the found POI name replaces the detailed address text, while a
        // lookup error only shows a toast.
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                showProgressDialog("正在获取位置");
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation amapLocation) {
                        cancelProgressDialog();
                        String address = amapLocation.getPoiName();
                        recruitCompanyDetailAddressEdit.setText(address);
                    }

                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        ToastUtil.show(mContext, "位置获取失败");
                    }
                });

            }

            @Override
            public void permissFailure() {
            }
        });
    }

    /***
     * 企业所属行业点击
     */
    public void companyIndustryClick() {
        // Nothing happens until industry data has been loaded.
        if (jobLabelList.size()==0)return;
        RecruitJobLabelDialog labelDialog = new RecruitJobLabelDialog(mContext, jobLabelList, new RecruitJobLabelDialog.JobLabelInterface() {
            @Override
            public void onJobLabelListener(List<RecruitJobLabelSubBean> labelSubList) {
                // The dialog's list replaces any earlier selection, and the text field is rebuilt
                // from it.
                selJobLabelList = labelSubList;
                setRecruitCompanyIndustryText();
            }
        }, 3);
        labelDialog.show();
    }

    /**
     * Joins the chosen positionName values with a space after each, so two labels A and B show as
     * "A B ".
     */
    private void setRecruitCompanyIndustryText() {
        if (selJobLabelList == null) return;
        StringBuilder sb = new StringBuilder();
        for (RecruitJobLabelSubBean subBean : selJobLabelList) {
            sb.append(subBean.positionName);
            sb.append(" ");
        }
        recruitCompanyIndustryEdit.setText(sb.toString());
    }

    /***
     * 保存点击
     */
    public void submitClick() {
        // Fields are checked in this order: name, industry, area, detailed address, contact,
        // phone. The first empty one shows its tip and stops the save.
        companyNameStr = recruitCetfinfoCompanyNameEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(companyNameStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.cetfinfoCompanyNameTip());
            return;
        }
        if (selJobLabelList == null || selJobLabelList.isEmpty()) {
            ToastUtils.showShortToast(mContext, "请选择所属行业");
            return;
        }
        if (mAreaPosition == -1) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseCompanyAreaTip());
            return;
        }
        detailsAddressStr = recruitCompanyDetailAddressEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(detailsAddressStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseCompanyDetailTip());
            return;
        }
        cetificContactsStr = recruitCetfinfoContactsEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(cetificContactsStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseCetfinfoContactsTip());
            return;
        }
        cetificPhoneStr = recruitCetfinfoContactsPhoneEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(cetificPhoneStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseContactsPhoneTip());
            return;
        }
        // The dialog stays up until an upload error, an upload result without "upload" in it, or
        // the post reply closes it.
        showProgressDialog();
        // An upload is needed only when a local picture exists and nothing has been uploaded for
        // it yet; otherwise the form is posted at once, with the server logo path or a null path.
        if (StringUtils.isNullWithTrim(uploadImgPath) && !imgItems.isEmpty()) {
            toUploadPic(imgItems.get(0).getLocalPic());
        } else {
            recruitWorkCompanyPostThread();
        }
    }


    /***
     * 公司规模点击
     */
    public void companySizeClick() {
        new BottomSingleSelDialog(mContext, companySizeList, getString(R.string.recruit_company_size), new BottomSingleSelDialog.OnSingleItemListener() {

            @Override
            public void onSingleClick(int position) {
                // The chosen index is kept and later posted as its string.
                mCompanySizePosition = position;
                recruitCompanyEt.setText(companySizeList.get(position).itemName);
            }
        }).show();
    }

    /**
     * 公司首页
     */
    public void goComMainPageClick() {
        // Passes the current record to the company home page; before the read reply arrives this
        // is null.
        RecruitComMainPageActivity.launch(mContext, mCertificationBean);
    }

    private BottomMenuDialog businessPictureDialog;

    /***
     * 选择营业执照点击
     */
    public void businessPictureClick() {
        // The dialog is kept in a field so both menu listeners can dismiss it after starting the
        // gallery or the camera.
        businessPictureDialog = new BottomMenuDialog.Builder(this).
                addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//选择图片
                        selectPhoto();
                        businessPictureDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//拍照
                        camera();
                        businessPictureDialog.dismiss();
                    }
                }).create();
        businessPictureDialog.show();
    }

    private void selectPhoto() {
        // Needs storage permission; the picker then allows MAXIMGSIZE images and hands them to the
        // list form of resultForImages.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog selectDialog = new SelLocalPhotosDialog(mContext, MAXIMGSIZE, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> localFileList) {
                        resultForImages(localFileList);
                    }
                });
                selectDialog.show();
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory means no usable storage, and the user gets the storage tip
                // instead of the camera.
                File fileDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (fileDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A timestamp file name gives each capture its own file.
                    String fileName = System.currentTimeMillis() + ".png";
                    File out = new File(fileDir, fileName);
                    // The path is saved before the camera opens because the result intent does not
                    // carry it back.
                    cameraFile = out.getPath();
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", out) : Uri.fromFile(out);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled capture leaves the current picture
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (cameraFile == null) return;
                // The photo is decoded toward the square size of the picture view.
                BitmapParam param = new BitmapParam();
                param.setDesHeight(licencePictureWidth);
                param.setDesWidth(licencePictureWidth);
                LocalImageHelper.LocalFile localFile = BitmapUtil.getCaremePhoto(cameraFile, param);
                resultForImages(localFile);
            }
        }
    }

    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        // Resets uploadImgPath so the next save uploads this new picture and does not reuse an
        // older path.
        if (localFile == null) return;
        uploadImgPath = null;
        ForumPublishContentImgsItem postImgsItem = new ForumPublishContentImgsItem();
        postImgsItem.setLocalPic(localFile.getOriginalUri());
        postImgsItem.setLocalthbPic(localFile.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds only reads the width and height without loading pixels;
        // those numbers go into the item and its server file name.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        postImgsItem.setPw(options.outWidth);
        postImgsItem.setPh(options.outHeight);
        String userId = mLoginBean != null ? mLoginBean.id : "1001";
        // The server file name is built from index 0, the user id, the file suffix and the
        // measured size, and the thumbnail name is derived from it.
        String fileName = Util.createFileName(0, userId, FileType.getFileSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
        postImgsItem.setPic(fileName);
        postImgsItem.setThbpic(Util.createThumbFileName(fileName));
        // The new item goes in front and the old one at index 1 is dropped, so the list keeps a
        // single picture.
        imgItems.add(0, postImgsItem);
        if (imgItems.size() > 1) {
            imgItems.remove(1);
        }
        mImageLoader.display(businessLicencePictureIv, postImgsItem.getLocalPic());
    }

    /**
     * Works like the single-file form, but over each picked file in turn, using the loop index
     * when naming it.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> localFileList) {
        if (localFileList == null || localFileList.isEmpty()) return;
        uploadImgPath = null;
        for (int i = 0; i < localFileList.size(); i++) {
            LocalImageHelper.LocalFile localFile = localFileList.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
            ForumPublishContentImgsItem postImgsItem = new ForumPublishContentImgsItem();
            postImgsItem.setLocalPic(localFile.getOriginalUri());
            postImgsItem.setLocalthbPic(localFile.getThumbnailUri());
            postImgsItem.setPw(options.outWidth);
            postImgsItem.setPh(options.outHeight);
            String userId = mLoginBean != null ? mLoginBean.id : "1001";
            String fileName = Util.createFileName(i, userId, FileType.getFileSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
            postImgsItem.setPic(fileName);
            postImgsItem.setThbpic(Util.createThumbFileName(fileName));
            imgItems.add(0, postImgsItem);
        }
        // With the one file the picker allows and one earlier picture, the list goes from [new,
        // old] to [new], so the view shows the new pick.
        if (imgItems.size() > 1) {
            imgItems.remove(1);
        }
        mImageLoader.display(businessLicencePictureIv, imgItems.get(0).getLocalPic());
    }

    @Override
    public void onBackPressed() {
        softHideDimmiss();
        super.onBackPressed();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        certificationTypeGetData();
    }

    /***
     * 认证信息获取
     */
    private void certificationTypeGetData() {
        getWorkCompanyReadThread();
    }

    /***
     * 获取公司认证信息
     */
    private void getWorkCompanyReadThread() {
        // Without a login no request is sent and the loading state is never shown.
        if (mLoginBean != null) {
            loading();
            RecruiRequestHelper.recruitWorkCompanyRead(this, mLoginBean.id);
        }
    }

    private void recruitWorkCompanyPostThread() {
        // Both id lists are built with a comma after each entry, and the last comma is cut off
        // below; parent ids 3 and 3 with ids 12 and 15 give "3,3" and "12,15".
        StringBuilder parentIdBuilder = new StringBuilder();
        StringBuilder industryBuilder = new StringBuilder();
        if (selJobLabelList != null) {
            for (RecruitJobLabelSubBean subBean : selJobLabelList) {
                parentIdBuilder.append(subBean.parentId);
                parentIdBuilder.append(",");
                industryBuilder.append(subBean.id);
                industryBuilder.append(",");
            }
        }
        String parentId = "";
        if (parentIdBuilder.length() > 0) {
            parentId = parentIdBuilder.substring(0, parentIdBuilder.length() - 1);
        }
        String industryId = "";
        if (industryBuilder.length() > 0) {
            industryId = industryBuilder.substring(0, industryBuilder.length() - 1);
        }
        // A record without an id is created (type 1); one with an id is updated (type 2).
        int type = StringUtils.isNullWithTrim(mCertificationBean.id) ? 1 : 2;
        // The area is posted as the id of the entry at mAreaPosition and the size as its index
        // string; the null arguments leave those parameters unset.
        RecruiRequestHelper.recruitJobCompanyPost(this, mLoginBean.id, mCertificationBean.id, type, companyNameStr, uploadImgPath,
                null, null, null, mAreaList.get(mAreaPosition).id + "", detailsAddressStr,
                cetificContactsStr, cetificPhoneStr, mCompanySizePosition + "", parentId, industryId,
                null, null);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String responseMsg, Object model) {
        super.dispatchNetResponse(code, requestType, responseMsg, model);
        // Both replies end the progress dialog before their result is checked.
        switch (requestType) {
            // On code "500" the record is stored and spread over the form; "-1" shows the network
            // tip, and any other code shows the model's text when there is one.
            case 593939: // 公司认证信息获取
                cancelProgressDialog();
                if (code.equals("500")) {
                    loadSuccess();
                    mCertificationBean = (RecruitCertificationBean) model;
                    setData();
                } else if (code.equals("-1")) {
                    loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    if (model != null) {
                        loadFailure(model.toString());
                    } else {
                        loadFailure();
                    }
                }
                break;
            // A successful save broadcasts a RecruitMethodEvent carrying the new company id, if
            // any, then closes the screen. Its type differs from the one onRecruitMethodEvent
            // reacts to, so this screen does not reload itself before finishing.
            case 593938: // 公司认证信息提交
                cancelProgressDialog();
                if (code.equals("500")) {
                    RecruitCompanyCommitResultBean commitResultBean = (RecruitCompanyCommitResultBean) model;
                    RecruitMethodEvent event = new RecruitMethodEvent(null, 1052721);
                    if (commitResultBean != null) {
                        event.companyid = commitResultBean.companyId;
                    }
                    EventBus.getDefault().post(event);
                    ToastUtils.showShortToast(mContext, "保存成功");
                    finish();
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), model);
                }
                break;
        }
    }

    private void setData() {
        // Builds the picker lists from the record, then copies each non-blank saved value into the
        // form.
        if (mCertificationBean == null) return;
        mAreaList = RecruitUtils.companyCertificationAreaData(mCertificationBean.workarealist);
        companySizeList = RecruitUtils.certificationCompanySizeData(mCertificationBean.scalelist);
        // Each saved area is looked up by id string; a later match overwrites an earlier one, so
        // the last saved area found in the list is the one shown.
        if (mCertificationBean.workarea != null && mCertificationBean.workarea.size() > 0) {
            for (int i = 0; i < mCertificationBean.workarea.size(); i++) {
                for (int j = 0; j < mAreaList.size(); j++) {
                    if (mCertificationBean.workarea.get(i).i.equals(mAreaList.get(j).id + "")) {
                        mAreaPosition = j;
                        recruitCompanyAddressAreaEdit.setText(mAreaList.get(j).itemName);
                        break;
                    }
                }
            }
        }
        // Size is matched by item name, not id, and the match is marked checked so the picker
        // shows it as chosen.
        if (!StringUtils.isNullWithTrim(mCertificationBean.scale)) {
            for (int i = 0; i < companySizeList.size(); i++) {
                if (companySizeList.get(i).itemName.equals(mCertificationBean.scale)) {
                    mCompanySizePosition = i;
                    companySizeList.get(i).isCheck = true;
                    recruitCompanyEt.setText(companySizeList.get(mCompanySizePosition).itemName);
                    break;
                }
            }
        }
        // The industry tree is copied and filtered by removeNullSubList, and every sub-label with
        // selected equal to 1 becomes the current selection.
        if (mCertificationBean.industrylist != null && mCertificationBean.industrylist.size() > 0) {
            jobLabelList.clear();
            jobLabelList.addAll(mCertificationBean.industrylist);
            jobLabelList = RecruitUtils.removeNullSubList(jobLabelList);
            selJobLabelList = new ArrayList<>();
            for (RecruitJobLabelBean labelBean : jobLabelList) {
                List<RecruitJobLabelSubBean> subs = labelBean.subs;
                if (subs != null) {
                    for (RecruitJobLabelSubBean subBean : subs) {
                        if (subBean.selected == 1) {
                            selJobLabelList.add(subBean);
                        }
                    }
                }
            }
            setRecruitCompanyIndustryText();
        }
        if (!StringUtils.isNullWithTrim(mCertificationBean.companyName)) {
            recruitCetfinfoCompanyNameEdit.setText(mCertificationBean.companyName);
        }
        if (!StringUtils.isNullWithTrim(mCertificationBean.address)) {
            recruitCompanyDetailAddressEdit.setText(mCertificationBean.address);
        }
        if (!StringUtils.isNullWithTrim(mCertificationBean.contactname)) {
            recruitCetfinfoContactsEdit.setText(mCertificationBean.contactname);
        }
        if (!StringUtils.isNullWithTrim(mCertificationBean.mobile)) {
            recruitCetfinfoContactsPhoneEdit.setText(mCertificationBean.mobile);
        }
        // The server logo is shown and taken as the uploaded path, so saving without picking a new
        // picture skips the upload and sends this path again.
        if (!StringUtils.isNullWithTrim(mCertificationBean.companyLogo)) {
            mImageLoader.display(businessLicencePictureIv, mCertificationBean.companyLogo);
            uploadImgPath = mCertificationBean.companyLogo;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if (event == null) return;
        if (event.mType == 1118230) {
            showProgressDialog();
            RecruiRequestHelper.recruitWorkCompanyRead(this, mLoginBean.id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent event) {
        if (event == null) return;
        if (event.mType == 1052695) {
            showProgressDialog();
            RecruiRequestHelper.recruitWorkCompanyRead(this, mLoginBean.id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound and the EventBus subscription is removed once the screen is gone.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Drops this screen from the shared upload instance.
        UploadPicUtil.getInstance().setOnUploadProcessListener(null);
    }

    // 上传图片
    private void toUploadPic(String localPic) {
        // The shared uploader reports to one listener, so this screen registers itself before each
        // upload; the result comes back through onUploadSucced or one of the failure callbacks.
        UploadPicUtil instance = UploadPicUtil.getInstance();
        instance.setOnUploadProcessListener(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "com_pic");
        params.put("check", "nocheck");
        // The picture is sent as form field "Filedata" to the configured upload server, together
        // with the three fixed parameters above.
        instance.uploadFile(localPic, "Filedata", ConfigTypeUtils.getUploadServer(), params, false);
    }

    @Override
    public void initUpload(int flag) {
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void onUploadError(String error) {
        cancelProgressDialog();
        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
    }

    @Override
    public void onUploadFailed(int responseCode) {
        cancelProgressDialog();
        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
    }

    @Override
    public void onUploadSucced(String result) {
        // Only a result containing "upload" counts as the stored picture path; the form is then
        // posted with the dialog still showing.
        if (result.contains("upload")) {
            uploadImgPath = result;
            recruitWorkCompanyPostThread();
        } else {
            cancelProgressDialog();
            ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
        }
    }

    /**
     * Despite the name, this disables every form input.
     */
    private void setEnabled() {
        setLayoutEnabledState(false);
    }

    /**
     * Re-enables every form input.
     */
    private void setFocus() {
        setLayoutEnabledState(true);
    }

    private void setLayoutEnabledState(boolean isEnabled) {
        recruitCetfinfoCompanyNameEdit.setEnabled(isEnabled);
        businessLicencePictureIv.setEnabled(isEnabled);
        recruitCompanyAddressAreaLayout.setEnabled(isEnabled);
        recruitCompanyDetailAddressEdit.setEnabled(isEnabled);
        recruitCetfinfoContactsEdit.setEnabled(isEnabled);
        recruitCetfinfoContactsPhoneEdit.setEnabled(isEnabled);
        recruitCompanyEt.setEnabled(isEnabled);
        recruitCompanySizeLayout.setEnabled(isEnabled);
        recruitCompanyIndustryEdit.setEnabled(isEnabled);
        recruitCompanyIndustryLayout.setEnabled(isEnabled);
        recruitCompanyAddressAreaEdit.setEnabled(isEnabled);
    }

}
