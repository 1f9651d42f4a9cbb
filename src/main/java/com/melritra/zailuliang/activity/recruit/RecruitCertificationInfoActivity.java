/*
 * Shows, fills in and submits a company's certification details for recruiting, switching between
 * an intro panel, an editable form and a read-only status view. The launcher passes a
 * certification state, and initWidget sizes the views before certificationTypeGetData picks the
 * layout and requests the saved details. That reply comes back through dispatchNetResponse into
 * setData, which fills the fields and builds the area, size and industry choices. On submit,
 * commitCertificationInfo checks the fields, uploads a newly picked licence image through
 * UploadPicUtil if there is one, and then posts the form. The choice indexes, imgItems and
 * uploadImgPath are shared by the pickers, the upload callbacks and the post.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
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
import com.melritra.zailuliang.data.recruit.RecruitCertificationBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.RecruitTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LimitEditTextLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.BottomSingleSelDialog;
import com.melritra.zailuliang.view.dialog.RecruitJobLabelDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业认证资料完善
 */
public class RecruitCertificationInfoActivity extends BaseTitleBarActivity implements UploadPicUtil.OnUploadProcessListener {

    /**
     * Bundle key under which the launcher stores the certification state and initWidget reads it
     * back.
     */
    private final static String CERTIFICATION_STATE_TYPE = "certfification_type";
    /**
     * Passed to the local photo chooser as its selection limit.
     */
    private static final int MAXIMGSIZE = 1;//最大选择图片张数
    Unbinder unbinder;
    @BindView(R.id.certification_yes_content_layout)
    RelativeLayout certificationYesContentLayout;
    @BindView(R.id.certification_submit_btn_tv)
    TextView certificationSubmitBtnTv;
    @BindView(R.id.recruit_cetfinfo_company_name_edit)
    EditText recruitCetfinfoCompanyNameEdit;
    @BindView(R.id.business_licence_picture_iv)
    ImageView businessLicencePictureIv;
    @BindView(R.id.recruit_company_address_area_edit)
    EditText recruitCompanyAddressAreaEdit;
    @BindView(R.id.recruit_company_address_area_layout)
    RelativeLayout recruitCompanyAddressAreaLayout;
    @BindView(R.id.recruit_company_detail_address_edit)
    EditText recruitCompanyDetailAddressEdit;
    @BindView(R.id.recruit_cetfinfo_contacts_edit)
    EditText recruitCetfinfoContactsEdit;
    @BindView(R.id.recruit_cetfinfo_contacts_phone_edit)
    EditText recruitCetfinfoContactsPhoneEdit;
    @BindView(R.id.recruit_company_et)
    EditText recruitCompanyEt;
    @BindView(R.id.recruit_company_size_layout)
    RelativeLayout recruitCompanySizeLayout;
    @BindView(R.id.recruit_company_industry_edit)
    EditText recruitCompanyIndustryEdit;
    @BindView(R.id.recruit_company_industry_layout)
    RelativeLayout recruitCompanyIndustryLayout;
    @BindView(R.id.company_description_layout)
    LimitEditTextLayout mCompanyDescriptionLayout;
    @BindView(R.id.recruit_remind_tv)
    TextView recruitRemindTv;
    @BindView(R.id.recruit_remind_state_tv)
    TextView recruitRemindStateTv;
    @BindView(R.id.recruit_remind_right_tv)
    TextView recruitRemindRightTv;
    @BindView(R.id.recruit_remind_layout)
    RelativeLayout recruitRemindLayout;
    @BindView(R.id.recruit_business_num_regit_edit)
    EditText recruitBusinessNumRegitEdit;

    private BitmapManager mImageLoader = BitmapManager.get();
    private List<BottomSingItemEntity> companySizeList;
    private List<RecruitJobLabelBean> jobLabelList;
    private LoginBean mLoginBean;
    private RecruitCertificationBean mCertificationBean;//认证信息
    private int mCertificationType;//0未认证1审核中2审核通过其他审核未通过
    /**
     * Holds the licence image picked locally but not yet uploaded. Each pick puts the new item at
     * index 0 and trims the list, and commitCertificationInfo uploads index 0.
     */
    private List<ForumPublishContentImgsItem> imgItems=new ArrayList<>();
    private List<RecruitJobLabelSubBean> selJobLabelList = new ArrayList<>();
    private int licencePictureWidth;
    private String cameraFile;
    /**
     * Filled from the form in commitCertificationInfo and read later by
     * recruitWorkCompanyPostThread, which may run only after an asynchronous upload. uploadImgPath
     * holds the server path of the licence image, or null when a new local image still needs
     * uploading.
     */
    private String companyNameStr, licenseNumberStr, uploadImgPath,detailsAddressStr, cetificContactsStr, cetificPhoneStr, companyDescStr;
    /**
     * Index into companySizeList, or -1 when no size is chosen. It is sent as is, because size is
     * not a required field.
     */
    private int mCompanySizePosition = -1;
    private BottomMenuDialog businessPictureDialog;
    private final static int REQUEST_CODE_CAMERA = 1001;
    private List<BottomSingItemEntity> mAreaList;
    /**
     * Index into mAreaList, or -1 until the user or setData picks an area. Submission is refused
     * while it is -1.
     */
    private int mAreaPosition = -1;
    ViewStub certificationNoLayout;
    /**
     * Set in onDestroy so that upload callbacks arriving later do not touch views that have
     * already been unbound.
     */
    private boolean mDestroyed;

    /**
     * Opens this screen with the given state. initWidget reads it back and falls back to 0 (not
     * certified) when it is missing.
     */
    public static void launchCertificationInfoActivity(Context mContext, int certificationStateType) {
        Bundle bundle = new Bundle();
        bundle.putInt(CERTIFICATION_STATE_TYPE, certificationStateType);
        IntentUtils.showActivity(mContext, RecruitCertificationInfoActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_certification_info_layout);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Runs the setup in an order that matters: the state and login data must be read before
     * certificationTypeGetData, which uses both to choose the layout and to decide whether to
     * load.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.recruit_compay_auth_title));
        setmOnLeftClickListener(new BaseTitleBarActivity.OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        initTheme();
        mCertificationType = getIntent().getIntExtra(CERTIFICATION_STATE_TYPE, 0);
        companySizeList = new ArrayList<BottomSingItemEntity>();
        jobLabelList = new ArrayList<>();
        // May be null. In that case getWorkCompanyReadThread loads nothing, setData never runs,
        // and the area picker stays empty.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Makes the licence preview a square one quarter of the screen wide, for example 270x270
        // px on a 1080 px screen. The camera result is scaled to the same size.
        licencePictureWidth = mAppcation.mScreenW / 4;
        businessLicencePictureIv.getLayoutParams().width = licencePictureWidth;
        businessLicencePictureIv.getLayoutParams().height = licencePictureWidth;
        // The form starts hidden. certificationTypeGetData shows it directly for reviewed states,
        // or after the apply button for state 0.
        certificationYesContentLayout.setVisibility(View.GONE);
        // A ViewStub placeholder that is inflated only in state 0.
        certificationNoLayout = findViewById(R.id.recruit_certification_no_layout);
        mCompanyDescriptionLayout.setLimitLayoutBgColor(getResources().getColor(android.R.color.white));
        mCompanyDescriptionLayout.setMaxInputNum(500);
        mCompanyDescriptionLayout.setEditTextWidth(mAppcation.mScreenW);
        mCompanyDescriptionLayout.setEditTextColor(getResources().getColor(R.color.base_txt_one_color));
        mCompanyDescriptionLayout.setEditHintText(getResources().getString(R.string.recruit_company_description_hint));
        mCompanyDescriptionLayout.setEditHintTextColor(getResources().getColor(R.color.base_txt_three_color));
        setMaxWidth();
        certificationTypeGetData();
    }

    private void setMaxWidth() {
        // Two thirds of the screen width, for example 1080*2/3 = 720 px. Multiplying before
        // dividing keeps integer truncation small.
        int maxWidth = BaseApplication.getInstance().mScreenW*2/3;
        recruitCetfinfoCompanyNameEdit.setMaxWidth(maxWidth);
        recruitBusinessNumRegitEdit.setMaxWidth(maxWidth);
        recruitCompanyDetailAddressEdit.setMaxWidth(maxWidth);
        recruitCetfinfoContactsEdit.setMaxWidth(maxWidth);
        recruitCetfinfoContactsPhoneEdit.setMaxWidth(maxWidth);
        recruitCompanyIndustryEdit.setMaxWidth(maxWidth);
    }

    private void initTheme() {
        int paddingImg = DensityUtils.dip2px(this, 10);
        ThemeColorUtils.setBtnBgWithPaddingColor(certificationSubmitBtnTv, 0, paddingImg, 0, paddingImg);
    }

    @OnClick(R.id.recruit_company_address_area_layout)
    public void companyAddressAreaClick() {
        // The area list exists only after setData has run, so the picker does nothing until the
        // saved details have loaded.
        if (mAreaList == null || mAreaList.size() == 0) {
            return;
        }
        // The chosen index is stored for the post, which sends that entry's id, and the field
        // shows its name.
        new BottomSingleSelDialog(mContext, mAreaList, getResources().getString(R.string.recruit_company_address_area), new BottomSingleSelDialog.OnSingleItemListener() {
            @Override
            public void onSingleClick(int position) {
                mAreaPosition = position;
                recruitCompanyAddressAreaEdit.setText(mAreaList.get(position).itemName);
            }
        }).show();
    }

    @OnClick(R.id.recruit_company_industry_layout)
    public void companyIndustryClick() {
        // jobLabelList is filled only by setData, so the industry picker cannot open before the
        // data has loaded.
        if (jobLabelList.size() == 0) {
            return;
        }
        new RecruitJobLabelDialog(mContext, jobLabelList, new RecruitJobLabelDialog.JobLabelInterface() {
            @Override
            public void onJobLabelListener(List<RecruitJobLabelSubBean> jobLabelSubBeans) {
                // The dialog's selection replaces the previous one completely.
                // recruitWorkCompanyPostThread later turns it into the parent id and child id
                // strings.
                selJobLabelList = jobLabelSubBeans;
                setRecruitCompanyIndustryText();
            }
        }, 3).show();
    }

    private void setRecruitCompanyIndustryText() {
        if (selJobLabelList == null) {
            return;
        }
        // Joins the selected positionName values, each followed by a space, for example "Sales
        // Design " for two picks. The text is display only and is never sent.
        StringBuilder stringBuilder = new StringBuilder();
        for (RecruitJobLabelSubBean jobLabelBean : selJobLabelList) {
            stringBuilder.append(jobLabelBean.positionName);
            stringBuilder.append(" ");
        }
        recruitCompanyIndustryEdit.setText(stringBuilder.toString());
    }

    @OnClick(R.id.certification_submit_btn_tv)
    public void submitClick() {
        commitCertificationInfo();
    }

    private void commitCertificationInfo() {
        // Checks fields in screen order and stops at the first gap with a toast. The trimmed
        // values go into fields because the post may run later, from onUploadSucced.
        companyNameStr = recruitCetfinfoCompanyNameEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(companyNameStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.cetfinfoCompanyNameTip());
            return;
        }
        licenseNumberStr = recruitBusinessNumRegitEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(licenseNumberStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseLicenseNumberTip());
            return;
        }
       // A licence image counts as present if there is either a local pick or a server path. After
       // this check, an empty uploadImgPath means imgItems has at least one item, so get(0) below
       // is safe.
       if (imgItems.size()==0&&StringUtils.isNullWithTrim(uploadImgPath)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.businessLicencePictureTip());
            return;
        }
       // Area is required, but company size, industry and description are not checked.
       if(mAreaPosition==-1){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseCompanyAreaTip());
            return;
        }
        detailsAddressStr = recruitCompanyDetailAddressEdit.getText().toString().trim();
       if(StringUtils.isNullWithTrim(detailsAddressStr)){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseCompanyDetailTip());
            return;
        }
        cetificContactsStr = recruitCetfinfoContactsEdit.getText().toString().trim();
        if(StringUtils.isNullWithTrim(cetificContactsStr)){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseCetfinfoContactsTip());
            return;
        }
        cetificPhoneStr = recruitCetfinfoContactsPhoneEdit.getText().toString().trim();
        if(StringUtils.isNullWithTrim(cetificPhoneStr)){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseContactsPhoneTip());
            return;
        }
        companyDescStr = mCompanyDescriptionLayout.getEditTextContent();
        // The progress dialog stays open through the upload and the post. It is closed by the
        // submit branch of dispatchNetResponse or by an upload failure callback.
        showProgressDialog();
        // With no server path, the local image is uploaded first and onUploadSucced continues the
        // post. An existing path, from setData or an earlier upload, skips the upload.
        if (StringUtils.isNullWithTrim(uploadImgPath)){
            toUploadPic(imgItems.get(0).getLocalPic());
        }else {
            recruitWorkCompanyPostThread();
        }
    }

    @OnClick(R.id.recruit_company_size_layout)
    public void companySizeClick() {
        // Unlike the area picker, this opens even when companySizeList is still the empty list
        // from initWidget.
        new BottomSingleSelDialog(mContext, companySizeList, getString(R.string.recruit_company_size), new BottomSingleSelDialog.OnSingleItemListener() {
            @Override
            public void onSingleClick(int position) {
                mCompanySizePosition = position;
                recruitCompanyEt.setText(companySizeList.get(position).itemName);
            }
        }).show();
    }

    @OnClick(R.id.business_licence_picture_iv)
    public void businessPictureClick() {
        // The dialog is kept in a field so that each menu listener can dismiss it after starting
        // the gallery or camera flow.
        businessPictureDialog = new BottomMenuDialog.Builder(this).addMenu(getResources().getString(R.string.dialog_item_photo_tag),
                new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
                businessPictureDialog.dismiss();
            }
        }).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
                businessPictureDialog.dismiss();
            }
        }).create();
        businessPictureDialog.show();
    }

    private void selectPhoto() {
        // Nothing happens when storage permission is refused. On success, the chosen files go to
        // the list overload of resultForImages.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext, MAXIMGSIZE,
                        new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> mLocalList) {
                        resultForImages(mLocalList);
                    }
                });
                selLocalPhotosDialog.show();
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
                // A null directory is reported as lack of storage space and the camera is not
                // launched.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A millisecond timestamp gives each capture its own file name. cameraFile is
                    // remembered so onActivityResult can find the photo, since
                    // ACTION_IMAGE_CAPTURE writes to EXTRA_OUTPUT and need not return the image.
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    cameraFile = file.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0启动相机
                        Uri contentUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                    } else {
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);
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
        // Only a successful camera capture is handled. Gallery picks come back through the dialog
        // callback instead, and cancelled captures are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile == null) {
                        return;
                    }
                    // Scales the captured photo to the square preview size before it is taken in.
                    BitmapParam bitmapParam = new BitmapParam();
                    bitmapParam.setDesHeight(licencePictureWidth);
                    bitmapParam.setDesWidth(licencePictureWidth);
                    resultForImages(BitmapUtil.getCaremePhoto(cameraFile, bitmapParam));
                    break;
                default:
                    break;
            }
        }
    }

    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        if (localFile == null) {
            return;
        }
        // Choosing a new image drops any server path, so the next submit uploads this image
        // instead of reusing the old one.
        uploadImgPath = null;
        ForumPublishContentImgsItem publicItem = new ForumPublishContentImgsItem();
        publicItem.setLocalPic(localFile.getOriginalUri());
        publicItem.setLocalthbPic(localFile.getThumbnailUri());
        // inJustDecodeBounds reads only the width and height without allocating pixels. The sizes
        // are stored on the item and used in the generated file name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        publicItem.setPw(options.outWidth);
        publicItem.setPh(options.outHeight);
        // The name is built from index 0, the user id (or "1001" when not logged in), the file
        // suffix and the dimensions. The thumbnail name is derived from it.
        String imgName = Util.createFileName(0, mLoginBean != null ? mLoginBean.id : "1001",
                FileType.getFileSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
        publicItem.setPic(imgName);
        publicItem.setThbpic(Util.createThumbFileName(imgName));
        // The new item goes to the front and the previous one at index 1 is removed, so the list
        // holds only the latest pick.
        imgItems.add(0, publicItem);
        if (imgItems.size() > 1) {
            imgItems.remove(1);
        }
        mImageLoader.display(businessLicencePictureIv, publicItem.getLocalPic());
    }

    private void resultForImages(List<LocalImageHelper.LocalFile> fileList) {
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        // Clears the server path for the same reason as the single-file overload.
        uploadImgPath = null;
        // Each file is inserted at index 0, so the last file in fileList ends up first and is the
        // one shown and uploaded. The index i goes into its generated name.
        for (int i = 0; i < fileList.size(); i++) {
            LocalImageHelper.LocalFile file = fileList.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), options);
            ForumPublishContentImgsItem publicItem = new ForumPublishContentImgsItem();
            publicItem.setLocalPic(file.getOriginalUri());
            publicItem.setLocalthbPic(file.getThumbnailUri());
            publicItem.setPw(options.outWidth);
            publicItem.setPh(options.outHeight);
            String imgName = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001",
                    FileType.getFileSuffix(file.getOriginalUri()), options.outWidth, options.outHeight);
            publicItem.setPic(imgName);
            publicItem.setThbpic(Util.createThumbFileName(imgName));
            imgItems.add(0, publicItem);
        }
        // Only one stale item is removed, so when the chooser returns one file the list ends with
        // exactly that file.
        if (imgItems.size() > 1) {
            imgItems.remove(1);
        }
        mImageLoader.display(businessLicencePictureIv, imgItems.get(0).getLocalPic());
    }

    @Override
    public void onBackPressed() {
        // In state 0 with the form open, back closes the form and returns to the intro panel
        // instead of leaving the screen. softHideDimmiss is called first.
        if (mCertificationType == 0 && certificationYesContentLayout.getVisibility() == View.VISIBLE) {
            softHideDimmiss();
            certificationYesContentLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry handler for the loading-failure view. It repeats the read request that loadFailure
        // reported.
        getWorkCompanyReadThread();
    }

    private void certificationTypeGetData() {
        // State 0 inflates the intro stub, whose apply button reveals the form. Any other state
        // shows the form at once. ViewStub.inflate may run only once, and this method is called
        // only from initWidget.
        if (mCertificationType == 0) {
            certificationNoLayout.inflate();
            TextView certificationApplyBtnTv = (TextView) findViewById(R.id.recruit_apply_certification_btn_tv);
            certificationApplyBtnTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    certificationYesContentLayout.setVisibility(View.VISIBLE);
                }
            });
            // setCertificationStateView sets the submit button's visibility again for the current
            // state, so that call decides the final visibility.
            certificationSubmitBtnTv.setVisibility(View.VISIBLE);
            setCertificationStateView();
        } else {
            certificationSubmitBtnTv.setVisibility(View.GONE);
            certificationYesContentLayout.setVisibility(View.VISIBLE);
            setCertificationStateView();
        }
        // The saved details are loaded in every state, so the form in state 0 can also be
        // prefilled.
        getWorkCompanyReadThread();
    }

    private void setOptionArrowState(boolean optFlag) {
        if (optFlag) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size here. Without bounds the arrow would not show.
            Drawable drawable = getResources().getDrawable(R.drawable.cs_pub_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The same Drawable instance is shared by the three selector fields.
            recruitCompanyAddressAreaEdit.setCompoundDrawables(null, null, drawable, null);
            recruitCompanyEt.setCompoundDrawables(null, null, drawable, null);
            recruitCompanyIndustryEdit.setCompoundDrawables(null, null, drawable, null);
        } else {
            recruitCompanyAddressAreaEdit.setCompoundDrawables(null, null, null, null);
            recruitCompanyEt.setCompoundDrawables(null, null, null, null);
            recruitCompanyIndustryEdit.setCompoundDrawables(null, null, null, null);
        }
    }

    private void setCertificationStateView() {
        // Resets the reminder bar to visible and the submit button to hidden, then each state
        // turns on what it needs. This makes the method safe to call again after a submit.
        recruitRemindLayout.setVisibility(View.VISIBLE);
        certificationSubmitBtnTv.setVisibility(View.GONE);
        // 0 makes the form editable and offers customer service, 1 is read-only with no action, 2
        // offers a change action, and any other value is shown as rejected with an edit action.
        switch (mCertificationType) {
            case 0:
                setFocus();
                certificationSubmitBtnTv.setVisibility(View.VISIBLE);
                recruitRemindTv.setText("填写资料太麻烦?联系客服帮你搞定");
                recruitRemindStateTv.setVisibility(View.GONE);
                recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                recruitRemindRightTv.setVisibility(View.VISIBLE);
                recruitRemindRightTv.setText("联系客服");
                mCompanyDescriptionLayout.setLimitNumVisibleBoolean(true);
                setOptionArrowState(true);
                break;
            case 1:
                setEnabled();
                recruitRemindStateTv.setVisibility(View.VISIBLE);
                recruitRemindTv.setText("您的资料正在");
                recruitRemindStateTv.setText("审核中");
                recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                recruitRemindRightTv.setVisibility(View.GONE);
                mCompanyDescriptionLayout.setLimitNumVisibleBoolean(false);
                setOptionArrowState(false);
                break;
            case 2:
                setEnabled();
                recruitRemindTv.setText("您的资料审核");
                recruitRemindStateTv.setText("已通过");
                recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.green_15));
                recruitRemindRightTv.setVisibility(View.VISIBLE);
                recruitRemindRightTv.setText("变更");
                mCompanyDescriptionLayout.setLimitNumVisibleBoolean(false);
                setOptionArrowState(false);
                break;
            // Covers every value other than 0, 1 and 2, so an unknown state is also shown as
            // rejected.
            default:
                setEnabled();
                recruitRemindTv.setText("您的资料审核");
                recruitRemindStateTv.setText("未通过");
                recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                recruitRemindRightTv.setVisibility(View.VISIBLE);
                recruitRemindRightTv.setText("修改");
                mCompanyDescriptionLayout.setLimitNumVisibleBoolean(false);
                setOptionArrowState(false);
                break;
        }
        onRemindClick();
    }

    private void onRemindClick() {
        // In state 0 the right button opens customer service. In the other states where it is
        // visible (2 and rejected), it unlocks the form, shows submit and hides the bar. In state
        // 1 the button is hidden.
        recruitRemindRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCertificationType == 0) {
                    IntentUtils.showActivity(mContext, KeFuActivity.class);
                } else {
                    mCompanyDescriptionLayout.setLimitNumVisibleBoolean(true);
                    setOptionArrowState(true);
                    certificationSubmitBtnTv.setVisibility(View.VISIBLE);
                    recruitRemindLayout.setVisibility(View.GONE);
                    setFocus();
                }
            }
        });
    }

    private void getWorkCompanyReadThread() {
        // Without a logged-in user no request is made, and the loading view is not started either.
        if (mLoginBean != null) {
            loading();
            // The reply arrives asynchronously in dispatchNetResponse, where a "500" status fills
            // the form through setData.
            RecruiRequestHelper.recruitWorkCompanyRead(this, mLoginBean.id);
        }
    }

    /**
     * Expects commitCertificationInfo's checks to have passed, so mAreaPosition is a valid index.
     * Also needs mLoginBean and mCertificationBean to be set, since their ids are read directly.
     */
    private void recruitWorkCompanyPostThread() {
        StringBuilder parent_industry = new StringBuilder();
        StringBuilder industry = new StringBuilder();
        // Every selected sub contributes its parentId and id. Parent ids are not deduplicated, so
        // two subs under parent 3 give "3,3".
        if (selJobLabelList != null) {
            for (RecruitJobLabelSubBean subBean : selJobLabelList) {
                parent_industry.append(subBean.parentId).append(",");
                industry.append(subBean.id).append(",");
            }
        }
        String parentIndustry = "";
        String childId = "";
        // Drops the trailing comma. For example, subs with parents 3 and 5 and ids 12 and 40 give
        // "3,5" and "12,40". With no selection both stay empty strings.
        if (parent_industry.length() > 0) {
            parentIndustry = parent_industry.substring(0, parent_industry.length() - 1);
        }
        if (industry.length() > 0) {
            childId = industry.toString().substring(0, industry.length() - 1);
        }
        // The area is sent as the chosen entry's id converted to a string, and the company size as
        // the raw list index (-1 if none).
        RecruiRequestHelper.recruitWorkCompanyPost(this, mLoginBean.id, mCertificationBean.id, companyNameStr,
                licenseNumberStr, uploadImgPath, mAreaList.get(mAreaPosition).id + "",
                detailsAddressStr, cetificContactsStr, cetificPhoneStr, mCompanySizePosition, parentIndustry,
                childId, companyDescStr);
    }


    @Override
    protected void dispatchNetResponse(String status, int method, String msg, Object o) {
        // The base class handles the response first, then the method value selects which request
        // the reply belongs to.
        super.dispatchNetResponse(status, method, msg, o);
        switch (method) {
            // Reply to the form post: it closes the progress dialog opened in
            // commitCertificationInfo.
            case 593938:
                cancelProgressDialog();
                // "500" is handled as accepted. An event is posted on the default EventBus, and
                // confirming the dialog switches the screen to state 1, so
                // setCertificationStateView shows it read-only as under review.
                if (status.equals("500")) {
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052695));
                    DialogUtils.ComfirmDialog.recruitCertificationInfoDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            mCertificationType = 1;
                            setCertificationStateView();
                        }
                    });
                } else if (status.equals("-1")) {
                    // "-1" is reported as a network problem. Any other status goes to
                    // Util.parseJsonMsg with a generic failure text as the fallback message.
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), o);
                }
                break;
            case 593939:
                // Reply to the read request: "500" ends the loading state and fills the form.
                // Failures keep the loading-failure view, whose retry is
                // LoadingFarlureClickCallBack.
                if (status.equals("500")) {
                    loadSuccess();
                    mCertificationBean = (RecruitCertificationBean) o;
                    setData();
                } else if (status.equals("-1")) {
                    loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadFailure();
                }
                break;
        }
    }

    private void setData() {
        // A null bean leaves the form as it is. Otherwise the option lists are rebuilt from the
        // bean before saved choices are matched against them.
        if (mCertificationBean != null) {
            //工作区域
            mAreaList = RecruitUtils.companyCertificationAreaData(mCertificationBean.workarealist);
            //公司规模
            companySizeList = RecruitUtils.certificationCompanySizeData(mCertificationBean.scalelist);
            //已选公司区域
            if (mCertificationBean.workarea != null && mCertificationBean.workarea.size() > 0) {
                // Each saved area is matched by comparing its i value with the area id as a
                // string. The outer loop does not stop at a match, so the last matching saved area
                // decides mAreaPosition.
                for (int k = 0; k < mCertificationBean.workarea.size(); k++) {
                    for (int i = 0; i < mAreaList.size(); i++) {
                        if (mCertificationBean.workarea.get(k).i.equals(mAreaList.get(i).id + "")) {
                            mAreaPosition = i;
                            recruitCompanyAddressAreaEdit.setText(mAreaList.get(i).itemName);
                            break;
                        }
                    }
                }
            }
            // Company size is matched by display name against the saved scale. The match is marked
            // checked and its index stored for the post.
            if (!StringUtils.isNullWithTrim(mCertificationBean.scale)) {
                for (int z = 0; z < companySizeList.size(); z++) {
                    if (companySizeList.get(z).itemName.equals(mCertificationBean.scale)) {
                        mCompanySizePosition = z;
                        companySizeList.get(z).isCheck = true;
                        recruitCompanyEt.setText(companySizeList.get(mCompanySizePosition).itemName);
                        break;
                    }
                }
            }
            List tmpLists = new ArrayList<>();
            if (mCertificationBean.industrychild != null && mCertificationBean.industrychild.size() > 0) {
                tmpLists.addAll(mCertificationBean.industrychild);
            }
            //行业
            if (mCertificationBean.industrylist != null && mCertificationBean.industrylist.size() > 0) {
                // The selection is rebuilt from subs flagged tmpselected, so the industry text and
                // the posted ids reflect the saved choice until the dialog replaces it.
                selJobLabelList = new ArrayList<>();
                for (RecruitJobLabelBean jobLabelBean : mCertificationBean.industrylist) {
                    if (jobLabelBean.subs != null) {
                        for (RecruitJobLabelSubBean sub : jobLabelBean.subs) {
                            if (sub.tmpselected) {
                                selJobLabelList.add(sub);
                            }
                        }
                    }
                }
                // The full list is appended, then passed through RecruitUtils.removeNullSubList
                // before the industry dialog uses it.
                jobLabelList.addAll(mCertificationBean.industrylist);
                jobLabelList = RecruitUtils.removeNullSubList(jobLabelList);
                setRecruitCompanyIndustryText();
            }
            //公司名称
            if (!StringUtils.isNullWithTrim(mCertificationBean.companyName)) {
                recruitCetfinfoCompanyNameEdit.setText(mCertificationBean.companyName);
            }
            //营业执照编号
            if (!StringUtils.isNullWithTrim(mCertificationBean.licenseNumber)) {
                recruitBusinessNumRegitEdit.setText(mCertificationBean.licenseNumber);
            }
            //公司详细地址
            if (!StringUtils.isNullWithTrim(mCertificationBean.address)) {
                recruitCompanyDetailAddressEdit.setText(mCertificationBean.address);
            }
            //联系人
            if (!StringUtils.isNullWithTrim(mCertificationBean.contactname)) {
                recruitCetfinfoContactsEdit.setText(mCertificationBean.contactname);
            }
            //联系电话
            if (!StringUtils.isNullWithTrim(mCertificationBean.mobile)) {
                recruitCetfinfoContactsPhoneEdit.setText(mCertificationBean.mobile);
            }
            //公司介绍
            if (!StringUtils.isNullWithTrim(mCertificationBean.content)) {
                mCompanyDescriptionLayout.setEditText(mCertificationBean.content);
            }
            //营业执照图片
            if (!StringUtils.isNullWithTrim(mCertificationBean.licensePic)) {
                mImageLoader.display(businessLicencePictureIv, mCertificationBean.licensePic);
                uploadImgPath = mCertificationBean.licensePic;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the screen as gone before unbinding, so pending upload callbacks return early
        // instead of touching released views.
        mDestroyed = true;
        unbinder.unbind();
    }

    private void toUploadPic(String uploadPic) {
        // Uses the shared UploadPicUtil instance and registers this screen as its listener before
        // each upload. The file goes in the "Filedata" field together with the fixed parameters
        // below.
        UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "com_pic");
        param.put("check", "nocheck");
        uploadUtil.uploadFile(uploadPic, "Filedata", ConfigTypeUtils.getUploadServer(), param,false);
    }

    @Override
    public void initUpload(int uploadSize) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void onUploadError(String errorInfo) {
        // Both failure callbacks end the submit here: the progress dialog is closed, and imgItems
        // and uploadImgPath stay as they were so the user can submit again.
        if (mDestroyed) {
            return;
        }
        cancelProgressDialog();
        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
    }

    @Override
    public void onUploadFailed(int status) {
        if (mDestroyed) {
            return;
        }
        cancelProgressDialog();
        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
    }

    @Override
    public void onUploadSucced(String json) {
        if (mDestroyed) {
            return;
        }
        // The response counts as a path only when it contains "upload". The whole string is then
        // stored as uploadImgPath and the post continues, while any other response is treated as a
        // failure.
        if (json.contains("upload")) {
            uploadImgPath = json;
            recruitWorkCompanyPostThread();
        } else {
            cancelProgressDialog();
            ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
        }
    }

    private void setEnabled() {
        setLayoutEnabledState(false);
    }

    private void setFocus() {
        setLayoutEnabledState(true);
    }

    /**
     * Turns editing of every field and picker layout on or off together. Disabled layouts get no
     * clicks, so the pickers and the photo menu cannot open in read-only states.
     */
    private void setLayoutEnabledState(boolean enabled) {
        recruitCetfinfoCompanyNameEdit.setEnabled(enabled);
        recruitBusinessNumRegitEdit.setEnabled(enabled);
        businessLicencePictureIv.setEnabled(enabled);
        recruitCompanyAddressAreaLayout.setEnabled(enabled);
        recruitCompanyDetailAddressEdit.setEnabled(enabled);
        recruitCetfinfoContactsEdit.setEnabled(enabled);
        recruitCetfinfoContactsPhoneEdit.setEnabled(enabled);
        recruitCompanyEt.setEnabled(enabled);
        recruitCompanySizeLayout.setEnabled(enabled);
        recruitCompanyIndustryEdit.setEnabled(enabled);
        recruitCompanyIndustryLayout.setEnabled(enabled);
        recruitCompanyAddressAreaEdit.setEnabled(enabled);
        mCompanyDescriptionLayout.setEditFocus(enabled);
    }

}
