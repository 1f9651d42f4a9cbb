/*
 * A vote sign-up screen where a logged-in user enters a name, phone number and description, and
 * attaches up to nine images. The chosen files live in mFileItems, which the grid adapter
 * displays. While there is room, the last entry is a blank placeholder that acts as the add
 * button; tapping it opens the album/camera menu, and the results are merged in by resultForImages
 * or resultForVideo. Submitting calls commitData twice. The first pass validates the form and
 * queues the images. startUploadAllImage then uploads them one at a time through uploadimg and
 * records each returned URL in resultImgUrls. When the queue is empty it calls commitData(true),
 * which sends the URLs and form fields through VoteHelper; the reply arrives in
 * dispatchNetResponse.
 */
package com.melritra.zailuliang.activity.vote;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.adapter.information.InformationPublishCommonImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.VoteHelper;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VoteAccectActivity extends BaseTitleBarActivity {

    /**
     * Request code sent with the capture intent in camera() and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 1;

    private BottomMenuDialog bottomMenuDialog;

    /**
     * Side length of one square grid cell in pixels, computed in initImgGridView and reused as the
     * target size for camera photos.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;
    EditText mDescTv;
    MyGridView mFilesGv;

    /**
     * Backing list for the grid; an entry whose local path is blank is the add placeholder, not a
     * file.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();
    /**
     * Only read in initImgGridView, where a non-blank value prefills the description box.
     */
    private String mForumTitle;
    private int imgTFileSize;
    private int videoTFileSize;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    private static final int MAXLENGTH = 500;

    AMapLocation mAMapLocation;

    private LoginBean mLoginBean;

    EditText mconactNameET;
    EditText mconactMobileET;
    /**
     * Absolute path the camera app is asked to write to; set before the capture intent starts so
     * onActivityResult can find the photo.
     */
    private String cameraFile;
    private final int MAX_PHOTOS = 9;
    /**
     * Both limits are 9: removeItem and resultForVideo cap the whole list with MAX_FILE_COUNT,
     * while the pickers and resultForImages use MAX_PHOTOS.
     */
    private final int MAX_FILE_COUNT = MAX_PHOTOS;

    TextView mCommitBtn;
    private Dialog postdialog = null;
    private Dialog dialog;
    /**
     * Maps an item id to the first "|" segment of its upload response; startUploadAllImage skips
     * ids already present, and commitData(true) reads the URLs from here.
     */
    private Map<String, String> resultImgUrls = new HashMap<>();
    /**
     * Items with a local path waiting to be uploaded, consumed from the head by
     * startUploadAllImage.
     */
    private LinkedList<ForumPublishContentImgsItem> uploadImgsQueue = new LinkedList<>();
    /**
     * Created by showCustomProcessDialog before uploading starts; upload callbacks write progress
     * into it, so it must exist before startUploadAllImage runs.
     */
    private PostProcessDialog processDiaolog;
    private Unbinder mUnbinder;
    private String mVoteId;

    /**
     * The activity is started only inside the login callback, so an anonymous user goes through
     * login first; NEW_TASK lets a non-Activity context start it.
     */
    public static void launcher(final Context mContext, final String vote_id) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(mContext, VoteAccectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("vote_id", vote_id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.vote_accect_layout);
        // Binding runs after setContentView because it looks up views in the inflated layout.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The vote id sent with the final submission; it is null when the extra is missing.
        mVoteId = getIntent().getStringExtra("vote_id");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("我要报名");
        // The title-bar back button follows the same rule as onBackPressed's first branch.
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
        // The login bean may be null here; initConactView only prefills the fields when it is
        // present.
        mLoginBean = BaseApplication.getInstance().getLoginBean();//登录用户

        initImgGridView();
        initConactView();
    }

    private void initConactView() {
        if (mLoginBean != null) {
            // These are only defaults; commitData reads whatever the user leaves in the fields.
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A video arrives through a new intent to an existing instance, and resultForVideo adds it
        // to the grid.
        if (intent != null) {
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    private void initImgGridView() {

        // 10dp converted to pixels is used both as the gap between cells and as the grid padding.
        int spacing_60 = DensityUtils.dip2px(mContext, 10f);

        /** 设置间隔 */
        mFilesGv.setHorizontalSpacing(spacing_60);
        mFilesGv.setVerticalSpacing(spacing_60);

        mFilesGv.setPadding(spacing_60, spacing_60, spacing_60, spacing_60);
        mFilesGv.setNumColumns(4);

        // Three gaps between four columns plus left and right padding. With 30px spacing on a
        // 1080px screen: 30*3 + 60 = 150, and (1080 - 150) / 4 = 232px per cell.
        int mearDiviceSpace = spacing_60 * (4 - 1) + (spacing_60 * 2);
        gridItmeWidth = gridItmeHeight = (DensityUtils.getScreenW(mContext) - mearDiviceSpace) / 4;


        /** 添加添加按钮 */
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        // Seeds the list with the empty placeholder so the grid first shows only the add button.
        mFileItems.add(item);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this,
                mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete control carries its item under R.id.selected_view, so removal works
                // by object, not by position.
                ForumPublishContentImgsItem tag = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(tag);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                // A blank local path marks the placeholder, so tapping it opens the picker menu;
                // any other cell opens a preview at that position.
                if (StringUtils.isNullWithTrim(contentImgsGridAdapter.getmDataList().get(position)
                        .getLocalPic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }

            }
        });
        if (!StringUtils.isNullWithTrim(mForumTitle)) {
            mDescTv.setText(mForumTitle);
        }
        showGetImgView();
    }

    private void showGetImgView() {

        mFilesGv.setVisibility(View.VISIBLE);
    }


    /**
     * After removing an item, a placeholder is re-added at the end only if the list is under the
     * limit and none exists yet. For example, with nine photos and no placeholder, deleting one
     * leaves 8, the loop finds no blank entry, and a new placeholder brings the list back to 9.
     */
    private void removeItem(ForumPublishContentImgsItem entity) {
        mFileItems.remove(entity);
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean isAdd = true;
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                    isAdd = false;
                    break;
                }
            }
            //如果没有加号，就添加上。
            if (isAdd) {
                ForumPublishContentImgsItem fileItem = new ForumPublishContentImgsItem();
                mFileItems.add(fileItem);
            }
        }
        // The same list object is already held by the adapter, so a change notification is enough
        // here.
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    /**
     * Login is checked again at submit time and mLoginBean is refreshed before the first,
     * non-uploaded pass.
     */
    public void commit() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                commitData(false);
            }
        });
    }

    /**
     * hadUploaded is false for the user's submit and true only when startUploadAllImage has
     * drained the queue.
     */
    private void commitData(boolean hadUploaded) {
        String name = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(name)) {
            ToastUtils.showShortToast(mContext, "请输入姓名");
            return;
        }

        String phone = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(phone)) {
            ToastUtils.showShortToast(mContext, "请输入手机号码");
            return;
        }

        String content = mDescTv.getText().toString().trim();

        // A size of 1 means only the placeholder is present. One photo plus the placeholder gives
        // 2 and passes.
        if (mFileItems == null || mFileItems.size() <= 1) {
            ToastUtil.show(mContext,"请至少上传一张图片");
            return;
        } else {

            if (hadUploaded) {
                showProgressDialog();
                // URLs are collected in grid order; only items whose id has a stored URL are
                // included.
                List<String> ids=new ArrayList<>();
                for (ForumPublishContentImgsItem item : mFileItems) {
                    if(resultImgUrls.containsKey(item.getId())){
                        ids.add(resultImgUrls.get(item.getId()));
                    }
                }
                // showProgressDialog is closed by cancelProgressDialog when the reply reaches
                // dispatchNetResponse.
                VoteHelper.voteToAccer(this,mVoteId,name,phone,ids, content);
            } else {
                //上传图片
                uploadImgsQueue.clear();
                if (mFileItems != null && !mFileItems.isEmpty()) {
                    for (ForumPublishContentImgsItem item : mFileItems) {
                        if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                            uploadImgsQueue.add(item);
                        }
                    }
                }
                // The progress dialog must be created before startUploadAllImage, which writes to
                // it right away.
                showCustomProcessDialog();
                startUploadAllImage();
            }
        }
    }

    /**
     * Each call takes one item from the queue. An item that already has a URL is skipped by
     * calling again at once; otherwise uploadimg starts, and its success callback calls back here.
     * An empty queue closes the dialog and runs the second commit pass. Nothing continues once the
     * activity is destroyed.
     */
    private void startUploadAllImage() {
        if (!isDestoryed()) {//界面没被销毁
            processDiaolog.setProcessVisible();
            processDiaolog.setProcessTxt("图片上传中");
            ForumPublishContentImgsItem item = uploadImgsQueue.poll();
            if (item != null) {
                // On a resubmit after a failure, images uploaded in the earlier round keep their
                // URLs and are not sent again.
                if (!StringUtils.isNullWithTrim(resultImgUrls.get(item.getId()))) {
                    //已经上传过的就不再重复上传了。
                    startUploadAllImage();
                } else {
                    //未上传的这里进行上传
                    uploadimg(item.getId(), item.getLocalPic());
                }
            } else {
                dismissCustomProcessDialog();
                commitData(true);
            }
        }

    }

    private void uploadimg(final String fileId, final String filepath) {
        // The uploader is a shared instance and its listener is replaced on every call, so this
        // listener's closure binds fileId to the current upload.
        UploadPicUtil manager = UploadPicUtil.getInstance();
        manager.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int position) {

            }

            @Override
            public void onUploadProcess(int position) {
                processDiaolog.setProcess(position);
                // Shows the number of URLs collected so far against the size of mFileItems.
                processDiaolog.setProcessTxt("正在上传图片" + (resultImgUrls.size()) + "/" + mFileItems.size());
            }

            @Override
            public void onUploadError(String errorinfo) {
                // On error or failure the chain stops and the rest of the queue is left as is; the
                // next submit rebuilds the queue and skips ids already in resultImgUrls.
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int position) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                if (!isDestoryed()) {//界面没被销毁
                    if (!StringUtils.isNullWithTrim(result)) {
                        // Only the first "|"-separated segment is kept. For example, "a|b" stores
                        // "a".
                        String[] split = result.split("\\|");
                        resultImgUrls.put(fileId, split[0]);
                        startUploadAllImage();
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }

                }
            }
        });
        // These form fields go with the file, which is sent under the "Filedata" part to the
        // server returned by ConfigTypeUtils.
        Map<String, String> params =new HashMap<>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "vote_pic");
        params.put("check", "nocheck");
        manager.uploadFile(filepath, "Filedata", ConfigTypeUtils.getUploadServer(),params );
    }

    /**
     * Returns the entries with a non-video local path, or null when mFileItems is null.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> results = null;
        if (mFileItems != null) {
            results = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    results.add(item);
                }
            }
        }
        return results;
    }

    private void gotoShowFiles(List<ForumPublishContentImgsItem> selFiles, int position) {
        // Only entries with a local path become PhotoItems. The placeholder is last when present,
        // so positions of real items match between the two lists.
        if (selFiles != null && selFiles.size() > position) {
            List<PhotoItem> list_url = new ArrayList<>();
            for (ForumPublishContentImgsItem item : selFiles) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem p = new PhotoItem();
                    p.setType(0);
                    p.setUrl(item.getLocalPic());
                    p.setThb_url(item.getLocalthbPic());
                    list_url.add(p);
                }
            }
            boolean private_pic = false;
            VideoPictureBrowseActivity.launchActivity(mContext, list_url, position,private_pic);
        }

    }

    /**
     * Returns the first entry whose path ends in .mp4 or .MP4, or null if there is none.
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> selVideoFiles) {
        if (selVideoFiles != null && !selVideoFiles.isEmpty()) {
            for (ForumPublishContentImgsItem item : selVideoFiles) {
                if (isVideoFile(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        // Only the exact suffixes ".mp4" and ".MP4" count as video; any other non-blank path
        // counts as an image in isImgFile.
        if (!StringUtils.isNullWithTrim(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        }
        return false;
    }

    private boolean isImgFile(ForumPublishContentImgsItem item) {
        if (!StringUtils.isNullWithTrim(item.getLocalPic()) && !(item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        }
        return false;
    }

    //获取所有图片的总数
    private int getPhotoCount(List<ForumPublishContentImgsItem> selFiles) {
        int result = 0;
        if (selFiles != null && !selFiles.isEmpty()) {
            for (ForumPublishContentImgsItem item : selFiles) {
                if (isImgFile(item) && !StringUtils.isNullWithTrim(item.getLocalPic())) {
                    result++;
                }
            }
        }
        return result;
    }

    private void showPhotoPictureDialog() {

        // Closes any open menu before a new one is built, so only one is on screen at a time.
        if (null != bottomMenuDialog && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before dismiss, so the menu stays open after the limit toast. Otherwise
                // the picker gets the remaining slots; with 6 images it may select 3.
                if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext,"最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }
                selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                bottomMenuDialog.dismiss();
            }
        });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext,"最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }
                camera();
                bottomMenuDialog.dismiss();
            }
        });
        bottomMenuDialog = builder.create();
        bottomMenuDialog.show();
    }

    /**
     * Once permission is granted, the photo path is stored in cameraFile before launching so
     * onActivityResult can read it.
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String imagName = System.currentTimeMillis() + ".png";
                    File myCaptureFile = new File(dir, imagName);
                    cameraFile = myCaptureFile.getPath();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", myCaptureFile);
                    } else {
                        uri = Uri.fromFile(myCaptureFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    // A null directory means no storage location could be allocated, so the camera
                    // is not launched.
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }


    /**
     * 从本地相册选择图片
     *
     * @param maxCount 一共选择的图片数量
     */
    private void selectPhoto(final int maxCount) {
        // Storage permission is required before the album dialog opens; the files chosen there, at
        // most maxCount, go to resultForImages.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> localFiles) {
                        resultForImages(localFiles);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    private void resultForVideo(EntityVideo video) {
        if (null != video) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight of the first frame are
            // read; no pixels are decoded.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), option);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(video.getPath());
            item.setLocalthbPic(video.getFirstImgPath());
            item.setPw(option.outWidth);
            item.setPh(option.outHeight);
            // File type 1 marks a video entry; image entries from resultForImages leave it unset.
            item.setFileType(1);
            // The video goes before the last entry. With 8 images plus the placeholder the list
            // grows to 10, so the last entry (the placeholder) is dropped, leaving 9 entries.
            int index = mFileItems.size() - 1;
            mFileItems.add(index, item);
            if(mFileItems.size() > MAX_FILE_COUNT){
                mFileItems.remove(mFileItems.size()-1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    private void resultForImages(List<LocalImageHelper.LocalFile> files) {
        if (null != files) {
            List<ForumPublishContentImgsItem> itemList = new ArrayList<>();
            ForumPublishContentImgsItem entitiy = null;
            for (int i = 0; i < files.size(); i++) {
                LocalImageHelper.LocalFile file = files.get(i);
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                // Only the image bounds are read, to record the original width and height on the
                // item.
                BitmapFactory.decodeFile(file.getOriginalUri(), option);
                entitiy = new ForumPublishContentImgsItem();
                entitiy.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                entitiy.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                entitiy.setLocalPic(file.getOriginalUri());
                entitiy.setLocalthbPic(file.getThumbnailUri());
                entitiy.setPw(option.outWidth);
                entitiy.setPh(option.outHeight);
                String suffix = FileType.getFileSuffix(file.getOriginalUri());
                // The generated name uses the file's index in this batch, the user id (or "1001"
                // with no login), the suffix and the image size.
                String picName = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", suffix, option.outWidth, option.outHeight);
                entitiy.setPic(picName);
                entitiy.setThbpic(Util.createThumbFileName(picName));
                itemList.add(entitiy);
            }
            // 最后一项的描述转给第一张新图片
            ForumPublishContentImgsItem tempLast = mFileItems.get(mFileItems.size() - 1);
            int addPosition = mFileItems.size() - 1;
            itemList.get(0).setDesc(tempLast.getDesc());
            itemList.get(0).setDescTxtColor(tempLast.getDescTxtColor());
            itemList.get(0).setColorvalue(tempLast.getColorvalue());
            // The new items go before the last entry, and then the last entry is removed. For [A,
            // B, +] with two picks: [A, B, N1, N2, +], then [A, B, N1, N2]; size 4 is under 9, so
            // a fresh placeholder is added. With 7 images plus two picks the list ends at 9 with
            // no placeholder.
            mFileItems.addAll(addPosition, itemList);
            //最后一个是添加按钮，先删除再重新添加
            mFileItems.remove(mFileItems.size() - 1);
            if (mFileItems.size() < MAX_PHOTOS) {
                /** 添加添加按钮*/
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(item);
            }

            /** 刷新上传文件预览*/
            contentImgsGridAdapter.setmDataList(mFileItems);
            // Setting the adapter again makes the grid rebuild from the updated list.
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();
        }
    }

    @Override
    protected void dispatchNetResponse(String tag, int netTag, String msg, Object obj) {
        // Only this response tag is handled. Tag "500" shows the success toast and closes the
        // screen, "-1" shows the no-network toast, and anything else is passed to parseJsonMsg
        // with a failure text as the fallback.
        if (netTag == 81925) {
            cancelProgressDialog();
            if ("500".equals(tag)) {
                ToastUtils.showShortToast(mContext, "报名成功，请等待主办方审核");
                finish();
            } else if("-1".equals(tag)){
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; cameraFile keeps its last path.
        if (resultCode != RESULT_OK){
            return;
        }
        if(resultCode ==RESULT_OK && requestCode == REQUEST_CODE_CAMERA){
            if(cameraFile == null){
                return;
            }
            BitmapParam bitmapParam = new BitmapParam();
            // The cell is square, so width and height carry the same value.
            bitmapParam.setDesHeight(gridItmeWidth);
            bitmapParam.setDesWidth(gridItmeHeight);
            List<LocalImageHelper.LocalFile> localFiles = new ArrayList<>();
            // The captured file is wrapped as a LocalFile so it goes through the same merge as
            // album picks.
            LocalImageHelper.LocalFile caremePhoto = BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);
            localFiles.add(caremePhoto);
            resultForImages(localFiles);
        }
    }

    private void closeKeyBoard() {
        // getCurrentFocus may return null, and the resulting exception is caught and logged, so
        // tapping the grid with no focused view does nothing harmful.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }


    private void showCustomProcessDialog() {
        // A new dialog is built for each submit; touches outside it do not close it during the
        // upload.
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }


    private void dismissCustomProcessDialog() {
        // Failure callbacks and the end of the queue can call this whether or not the dialog is
        // open.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showDelDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The first callback closes the dialog and finishes the activity; the second only closes
        // the dialog.
        dialog = DialogUtils.ComfirmDialog.showInformationInfoSaveDialog1(mContext,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        dialog.dismiss();
                        finish();
                    }
                },
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Because isUpdateInfo returns true, back leads to the discard confirmation. The other
        // branch ignores back while either progress dialog is showing.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDiaolog != null && processDiaolog.isShowing()) {
                return;
            }

            if (postdialog != null && postdialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    /**
     * Returns true with no condition, so both the title-bar back button and the system back key
     * show showDelDialog.
     */
    private boolean isUpdateInfo() {
        return true;
    }
}
