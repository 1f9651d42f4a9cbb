/*
 * Edits a company page made of a website, a description and a grid of up to 20 photos, then sends
 * them to the server. The page is opened through launch with an optional certification bean whose
 * values fill the form, and the grid list keeps a blank "add" cell at its end while fewer than 20
 * cells are filled. On submit, photos that exist only on the device are first recorded in the task
 * and image databases and handed to UploadImgService, whose local broadcasts drive a progress
 * dialog. Once the task reports success, the company data is posted with the photos' server names.
 * With no new local photo the post is made at once, and dispatchNetResponse closes the page when
 * the reply is handled as saved.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.adapter.information.InformationPublishCommonImgsGridAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitCertificationBean;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses mContext, mUserPreference, the title bar, the permission helpers and dispatchNetResponse,
 * which are inherited from BaseTitleBarActivity rather than defined here.
 */
public class RecruitComMainPageActivity extends BaseTitleBarActivity {
    /**
     * Extra key shared by launch, which writes the bean, and initWidget, which reads it back; both
     * must use the same string.
     */
    private static final String CERTIFICATION_OBJ = "certfification_obj";//传递对象

//网站url，公司简介,资质证明

    @BindView(R.id.certification_submit_btn_tv)
    TextView certificationSubmitBtnTv;
    @BindView(R.id.certification_web_site_et)
    EditText certificationWebSiteEt;
    @BindView(R.id.certification_commpany_desc_et)
    EditText certificationCommpanyDescEt;
    /**
     * The adapter reads from mFileItems, so each change to that list is followed by
     * notifyDataSetChanged or by setting the adapter again.
     */
    @BindView(R.id.files_gv)
    MyGridView mFilesGv;

    private BitmapManager mImageLoader = BitmapManager.get();
    private List<ForumPublishContentImgsItem> imgItems = new ArrayList<>();

    private String pwebsite = null;
    private String pdesc = null;
    private BottomMenuDialog businessPictureDialog;//选择图片菜单
    /**
     * Upper bound on grid cells, counting the blank add cell; once 20 photos fill the grid, no add
     * cell is kept.
     */
    private static final int MAXIMGSIZE = 20;//最多图片20张
    /**
     * Request code for the camera intent, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Backing list of the grid: server photos first, then locally picked photos, then at most one
     * blank cell with no local path and no thumbnail, which opens the picture menu when tapped.
     */
    private List<ForumPublishContentImgsItem> mFileItems=new ArrayList<>();
    /**
     * Square cell size in pixels computed by initImgGridView; also used as the target size when
     * the camera photo is decoded.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;
    /**
     * Path of the file the camera is asked to write; set before the camera intent starts and read
     * back in onActivityResult, so it stays null until a capture has been requested.
     */
    private String cameraFile;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;

    /**
     * Retry-or-leave dialog for a failed upload task; kept so a previous one can be closed before
     * a new one is shown.
     */
    private Dialog postdialog = null;//上传失败提示

    /**
     * Progress dialog for the whole submit; a new instance is built on each show, and msgReceiver
     * writes upload progress into it.
     */
    private PostProcessDialog processDiaolog;//发帖进度
    /**
     * Id of the upload task started by this page; broadcasts for any other task id are ignored by
     * msgReceiver, and it stays null until the first image upload starts.
     */
    private String curtaskId;
    private String taskId;
    /**
     * Logged-in user read from preferences; its id names uploaded files, tags the upload task and
     * is sent with the post.
     */
    private LoginBean mLoginBean;

    /**
     * Page data passed in by launch; may be null, in which case the form starts empty and the post
     * carries no company record id.
     */
    private RecruitCertificationBean mRecruitCertificationBean;

    private Unbinder mUnbinder;

    /**
     * Stores the bean as a serializable extra, so its type must stay Serializable; a null bean
     * opens an empty form.
     */
    public static void launch(Context context, RecruitCertificationBean certificationBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CERTIFICATION_OBJ, certificationBean);
        IntentUtils.showActivity(context, RecruitComMainPageActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_commainpage_layout);
        // Binds the annotated views; the returned Unbinder is released in onDestroy.
        mUnbinder=ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("公司主页");
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        initTheme();

        // A missing extra yields null, which displayData and the post both handle.
        mRecruitCertificationBean = (RecruitCertificationBean) getIntent().getSerializableExtra(CERTIFICATION_OBJ);
        // Read before the grid is filled because resultForImages and the upload code use its id;
        // when it is null, file names fall back to the fixed id "1001".
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The grid must exist before displayData, which inserts server photos ahead of the blank
        // cell that initImgGridView adds.
        initImgGridView();
        displayData();

        //publish status广播
        IntentFilter filter2 = new IntentFilter();
        // The task action carries whole-task results and the image action per-image progress; both
        // arrive as local broadcasts and are unregistered in onDestroy.
        filter2.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter2.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter2);

    }

    private void initTheme() {
        ThemeColorUtils.setBtnBgColorNoRadio(certificationSubmitBtnTv);
    }

    private void initImgGridView() {
        //照片墙
        int mGridHorizontalSpace = DensityUtils.dip2px(mContext, 10);
        int mScreenSpacing = DensityUtils.dip2px(mContext, 20);
        // Four columns leave three gaps between cells plus a 20dp margin on each side. For
        // example, on a 1080px screen where 10dp is 30px and 20dp is 60px, 1080 - 90 - 120 = 870,
        // and 870 / 4 = 217px per cell, the fraction dropped by integer division.
        int mContentWidth = DensityUtils.getScreenW(mContext) - 3 * mGridHorizontalSpace - 2 * mScreenSpacing;
        int mGridItemWith = mContentWidth / 4;
        mFilesGv.setHorizontalSpacing(mGridHorizontalSpace);
        mFilesGv.setVerticalSpacing(mGridHorizontalSpace);
        mFilesGv.setNumColumns(4);
        gridItmeWidth = mGridItemWith;
        gridItmeHeight = mGridItemWith;

        // Starts the list with the blank add cell, so an empty grid still shows one tappable cell.
        ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
        mFileItems.add(imgsItem);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(mGridItemWith, mGridItemWith));
        // The adapter's delete control carries its item in the view tag, and removeItem drops that
        // item from the list.
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                softHideDimmiss();
                ForumPublishContentImgsItem item = RecruitComMainPageActivity.this.contentImgsGridAdapter.getmDataList().get(position);
                // A cell with neither a local path nor a thumbnail is the blank add cell; any
                // other cell opens the viewer at its own position.
                if (StringUtils.isNullWithTrim(item.getLocalPic()) && StringUtils.isNullWithTrim(item.getThbpic())) {//空白项 ,点击弹出选择照片对话框
                    businessPictureClick();
                } else {
                    //跳转到大图显示页面
                    gotoShowFiles(RecruitComMainPageActivity.this.mFileItems, position);
                }
            }
        });
    }

    //跳转 图集原图预览
    private void gotoShowFiles(List<ForumPublishContentImgsItem> items, int index) {
        // The index is a position in the grid list; since only blank cells are skipped below and
        // the blank cell sits at the end, the same index points at the tapped photo in the built
        // list.
        if (items != null && items.size() > index) {
            List<PhotoItem> mPhotoItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : items) {
                // Local photos are shown from the device file and its thumbnail, server photos
                // from their stored names; an item with a local path takes this branch even though
                // resultForImages also gave it server names.
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setType(0);
                    photoItem.setUrl(item.getLocalPic());
                    photoItem.setThb_url(item.getLocalthbPic());
                    mPhotoItems.add(photoItem);
                } else if (!StringUtils.isNullWithTrim(item.getThbpic())) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setType(0);
                    photoItem.setUrl(item.getPic());
                    photoItem.setThb_url(item.getThbpic());
                    mPhotoItems.add(photoItem);
                }
            }
            VideoPictureBrowseActivity.launchActivity(mContext, mPhotoItems, index, false);
        }
    }

    //移除照片
    private void removeItem(ForumPublishContentImgsItem imgsItem) {
        mFileItems.remove(imgsItem);
        // Below the limit the grid needs an add cell again, but only one: the loop looks for an
        // existing blank item (no local path and no server name). Example: 20 photos and no blank;
        // removing one leaves 19 with no blank, so one is appended.
        if (mFileItems.size() < MAXIMGSIZE) {
            boolean addItem = true;
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (StringUtils.isNullWithTrim(item.getLocalPic()) && StringUtils.isNullWithTrim(item.getPic())) {
                    addItem = false;
                    break;
                }
            }
            if (addItem) {
                ForumPublishContentImgsItem imageItem = new ForumPublishContentImgsItem();//末尾添加增加图片item
                mFileItems.add(imageItem);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
    }

    private void displayData() {
        if (mRecruitCertificationBean != null) {
            certificationWebSiteEt.setText(mRecruitCertificationBean.website);
            certificationCommpanyDescEt.setText(mRecruitCertificationBean.content);
            //图片
            List<ForumPublishContentImgsItem> blist = new ArrayList<>();
            // Each server name is used as both the full and the thumbnail name, so these items
            // count as server photos and are not uploaded again.
            List<String> picArray = mRecruitCertificationBean.companypic;
            if (picArray != null && !picArray.isEmpty()) {
                for (String pic : picArray) {
                    ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
                    imgsItem.setPic(pic);
                    imgsItem.setThbpic(pic);
                    blist.add(imgsItem);
                }
            }
            // Inserted at index 0 so they come before the blank cell. With 20 photos in the bean
            // the list grows to 21, and removing the last element drops the blank cell, leaving 20
            // photos and no add cell.
            mFileItems.addAll(0, blist);
            if (mFileItems.size() > MAXIMGSIZE) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            // The adapter is set again so the grid rebuilds from the filled list.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
        }

    }


    @OnClick({R.id.certification_submit_btn_tv})
    public void submitClick() {
        commitCertificationInfo();
    }

    private void commitCertificationInfo() {
        // Kept in fields because the post may run later, after the upload task finishes, and reads
        // them from there.
        pwebsite = certificationWebSiteEt.getText().toString().trim();
        pdesc = certificationCommpanyDescEt.getText().toString().trim();
        List<ForumPublishContentImgsItem> uploadImgs = getRelUploadImgs();
        // Nothing is sent when both fields are blank and no new local photo was picked; photos
        // that came from the server do not count here, and the tap then does nothing.
        if (StringUtils.isNullWithTrim(pwebsite) && StringUtils.isNullWithTrim(pdesc) && uploadImgs.isEmpty()) {//没有提交任何内容直接返回
            return;
        }
        showCustomProcessDialog();
        // With only server photos the post goes out at once; otherwise the upload task id is the
        // current time in milliseconds as a string.
        if (uploadImgs == null || uploadImgs.isEmpty()) {//没有需要上传图片
            recruitWorkCompanyPostThread();
        } else {
            pulishImgs("" + System.currentTimeMillis());
        }
    }

    /**
     * Returns only items with a local path, the ones still to be uploaded; the result is null only
     * when mFileItems is null.
     */
    private List<ForumPublishContentImgsItem> getRelUploadImgs() {
        List<ForumPublishContentImgsItem> mUploadItems = null;
        if (mFileItems != null) {
            mUploadItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    mUploadItems.add(item);
                }
            }
        }
        return mUploadItems;
    }

    /**
     * 图片文件（本地图片或已上传图片）
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        // Counts both local and server photos of file type 0; blank cells fall out because they
        // have neither path. Their pic names form the list that is posted.
        List<ForumPublishContentImgsItem> mUploadItems = null;
        if (mFileItems != null) {
            mUploadItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    mUploadItems.add(item);
                }
            }
        }
        return mUploadItems;
    }

    private boolean isImgFile(ForumPublishContentImgsItem item) {
        return item.getFileType() == 0 &&
                (!StringUtils.isNullWithTrim(item.getLocalPic()) ||
                        !StringUtils.isNullWithTrim(item.getThbpic()));
    }

    /**
     * 公司图片添加点击
     */
    public void businessPictureClick() {
        // Two entries, gallery and camera; each closes the menu after starting its action.
        businessPictureDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        businessPictureDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        businessPictureDialog.dismiss();
                    }
                }).create();
        businessPictureDialog.show();
    }

    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Photos still allowed: the blank cell is counted in size, so one is added back.
                // Example: 4 photos plus the blank cell give size 5, and 20 - 5 + 1 = 16, which
                // fills the grid to exactly 20.
                int sel = MAXIMGSIZE - mFileItems.size() + 1;
                new SelLocalPhotosDialog(mContext, sel, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> imagelist) {//获取图片回调
                        resultForImages(imagelist);
                    }
                }).show();
            }

            // A denied permission leaves the grid unchanged with no message.
            @Override
            public void permissFailure() {

            }
        });

    }

    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory is reported as lack of storage space.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The time-based name keeps shots taken at different milliseconds from
                    // overwriting one another.
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    cameraFile = file.getPath();
                    Uri uriPath = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uriPath = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        uriPath = Uri.fromFile(file);
                    }
                    // With EXTRA_OUTPUT the camera writes the full image to this file instead of
                    // returning a thumbnail in the result intent, which is why the result is read
                    // back from cameraFile.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriPath);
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
        // Cancelled captures and any other request code are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Returns when a result arrives with no recorded capture path.
                    if (cameraFile == null) {
                        return;
                    }

                    // The photo is scaled to the square grid cell, with the width used for both
                    // sides.
                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeWidth);
                    // Wrapped in a one-item list so camera and gallery results share
                    // resultForImages.
                    LocalImageHelper.LocalFile localFile = BitmapUtil.getCaremePhoto(cameraFile, param);
                    List<LocalImageHelper.LocalFile> list = new ArrayList<>();
                    list.add(localFile);
                    resultForImages(list);
                    break;
            }
        }
    }

    /**
     * Turns picked files into grid items and places them before the blank add cell.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> list) {
        if (list != null) {
            List<ForumPublishContentImgsItem> nimgItems = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < list.size(); i++) {
                LocalImageHelper.LocalFile localFile = list.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the image bounds are read, not the pixels; outWidth and outHeight give the
                // size stored on the item and used in its server name.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
                ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
                imgsItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                imgsItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                imgsItem.setLocalPic(localFile.getOriginalUri());
                imgsItem.setLocalthbPic(localFile.getThumbnailUri());
                imgsItem.setPw(options.outWidth);
                imgsItem.setPh(options.outHeight);
                // The server file name is made on the device from the index in this batch, the
                // user id, the file suffix and the pixel size, and the thumbnail name is derived
                // from it; the upload records and the final post both use these names.
                String fileName = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
                imgsItem.setPic(fileName);
                imgsItem.setThbpic(Util.createThumbFileName(fileName));
                nimgItems.add(imgsItem);
            }
            //再添加一个
            ForumPublishContentImgsItem oldItem = mFileItems.get(mFileItems.size() - 1);
            int removeIndex = mFileItems.size() - 1;
            nimgItems.get(0).setDesc(oldItem.getDesc());
            nimgItems.get(0).setDescTxtColor(oldItem.getDescTxtColor());
            nimgItems.get(0).setColorvalue(oldItem.getColorvalue());
            mFileItems.addAll(removeIndex, nimgItems);
            mFileItems.remove(mFileItems.size() - 1);
            // A fresh blank cell is appended only below the limit, so a grid of 20 photos shows no
            // add cell.
            if (mFileItems.size() < MAXIMGSIZE) {
                ForumPublishContentImgsItem imageItem = new ForumPublishContentImgsItem();//末尾添加增加图片item
                imageItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                imageItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(imageItem);
            }
            // The adapter is set again so the grid redraws with the new list.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
        }
    }

    @Override
    protected void dispatchNetResponse(String url, int requestCode, String status, Object data) {
        super.dispatchNetResponse(url, requestCode, status, data);
        // Only request code 593938 is handled; both the custom and the base progress dialog close
        // first, whatever the outcome.
        switch (requestCode) {
            case 593938:
                dismissCustomProcessDialog();
                cancelProgressDialog();
                // Status "500" is the case handled as saved: a RecruitBuyEvent with code 1118230
                // goes out on EventBus for any subscriber, a toast confirms, and the page closes.
                if (status.equals("500")) {
                    EventBus.getDefault().post(new RecruitBuyEvent(1118230, null));
                    ToastUtils.showShortToast(mContext, "保存成功");
                    finish();
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if (data != null) {
                    ToastUtils.showShortToast(mContext, data.toString());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Pairs with the registration in initWidget; without it the receiver would keep receiving
        // upload broadcasts for a destroyed activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    // 仿系统进度条
    private void showCustomProcessDialog() {

        // A new dialog is built on each call and replaces the field's previous reference.
        processDiaolog = new PostProcessDialog(this);

        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {

            }
        });
        // Touches outside the dialog cannot close it while the submit runs.
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already closed.
     */
    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void pulishImgs(String taskId) {
        List<ForumPublishContentImgsItem> uploads = getRelUploadImgs();
        // Returns without saving or starting anything when there is no local photo;
        // commitCertificationInfo calls this only when there is one.
        if (uploads == null || uploads.isEmpty()) {
            return;
        }
        // Shows the progress bar that the image broadcasts then update.
        processDiaolog.setProcessVisible();
        // Set before the service starts so the task's first broadcasts already match in
        // msgReceiver.
        this.curtaskId = taskId;
        TaskInfoEntity infoEntity = new TaskInfoEntity();
        infoEntity.setStarttime(System.currentTimeMillis());
        infoEntity.setTaskId(taskId);
        infoEntity.setTaskInfo("企业信息");
        infoEntity.setStarttime(System.currentTimeMillis());
        infoEntity.setUserId(mLoginBean.id);
        infoEntity.setTasktype(TaskType.RECRUITCMP.findById());// 企业信息
        infoEntity.setTaskStatus(0);
        // The task row has status 0 and carries the task id, user id and task type, the same three
        // values the retry path uses to read it back.
        TaskInfoDB.getInstance(this).save(infoEntity);
        // One image row per local photo, linked to the task by recordeId equal to the task id and
        // by the same task type; it carries both device paths and the server names made in
        // resultForImages.
        for (ForumPublishContentImgsItem item : uploads) {
            if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                UploadImgEntity imgEntity = new UploadImgEntity();
                imgEntity.setLocalPic(item.getLocalPic());
                imgEntity.setLocalThumbPic(item.getLocalthbPic());
                imgEntity.setServerPicUrl(item.getPic());
                imgEntity.setServerThumbPicUrl(item.getThbpic());
                imgEntity.setPh(item.getPh());
                imgEntity.setPw(item.getPw());
                imgEntity.setTime(System.currentTimeMillis());
                imgEntity.setRecordeId(taskId);
                imgEntity.setUploadStatus(0);
                imgEntity.setRecordeType(TaskType.RECRUITCMP.findById());
                ImgUploadDB.getInstance(RecruitComMainPageActivity.this).save(imgEntity);
            }
        }
        goupload(infoEntity);

    }

    private void goupload(TaskInfoEntity infoEntity) {
        Intent servcie = new Intent(this, UploadImgService.class);
        // The task entity travels as the only extra; on retry the same entity is read back from
        // the database and sent again.
        servcie.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", infoEntity);
        startService(servcie);

    }

    /**
     * Runs when the task reports success; the post then sends every photo's server name with the
     * website and description read at submit time.
     */
    private void postSuccess() {
        recruitWorkCompanyPostThread();
    }

    private void postFailure(final UploadItem item) {
        // Closes the progress dialog before offering retry or leaving.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);

    }

    private void showPostFailureDialog(final UploadItem item) {

        // Keeps at most one failure dialog on screen.
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext,  new DialogCallBack() {
            @Override
            public void onCallBack() {
                // Without a network the retry tap does nothing and the dialog stays open.
                if (isNetwork()) {
                    postdialog.dismiss();// 关闭当前的dialog
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    // Reloads the saved task by id, user and type and restarts the service with
                    // it, so curtaskId still matches the task's broadcasts.
                    TaskInfoEntity entity = TaskInfoDB.getInstance(RecruitComMainPageActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(entity);
                }
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                postdialog.dismiss();// 关闭当前的dialog
                finish();
            }
        });

        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed, so the user must choose retry or leave.
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听按键
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 上传任务与图片进度广播
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both branches ignore broadcasts whose task id differs from curtaskId or whose type
            // is not the company-page type, so uploads started elsewhere do not affect this page.
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId())
                        && TaskType.RECRUITCMP.findById() == uploadItem.getType()) {
                    /** 上传成功 */
                    if (uploadItem.getStatus() == 2) {
                        // Task status 2 starts the post and 3 opens the failure dialog; any other
                        // task status is ignored.
                        postSuccess();
                    } else if (uploadItem.getStatus() == 3) {
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId())
                        && TaskType.RECRUITCMP.findById() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 1) {// 更新进度
                        // Done count is total minus the images left; total is recounted from the
                        // grid each time. Example: 5 local photos with a left count of 3 show
                        // "2/5".
                        int totalCount = getRelUploadImgs().size();
                        processDiaolog.setProcess(uploadItem.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (totalCount - uploadItem.getLeftcount()) + "/" + totalCount);
                        OLog.d("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        // Other image statuses are only logged.
                        OLog.d("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };


    private void recruitWorkCompanyPostThread() {
        // Posts the server names of all image items, local and server alike; with no image the
        // list stays null rather than empty.
        List<ForumPublishContentImgsItem> imgs = getUploadImgs();
        List<String> picArray = null;
        if (imgs != null && !imgs.isEmpty()) {
            picArray = new ArrayList<>();
            for (ForumPublishContentImgsItem item : imgs) {
                picArray.add(item.getPic());
            }
        }
        // Sends the user id, the company record id or null when opened without a bean, the fixed
        // value 3, the photo names, the description and the website, with the other arguments
        // null. It reads pdesc and pwebsite from fields, so it must run after
        // commitCertificationInfo has set them.
        RecruiRequestHelper.recruitJobCompanyPost(this, mLoginBean.id,  mRecruitCertificationBean != null ? mRecruitCertificationBean.id : null,3,null,null, picArray,
                null, null, null, null, null, null, null,null,null,pdesc, pwebsite);
    }
}
