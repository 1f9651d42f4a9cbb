/*
 * Lets a logged-in user write a reply to a forum thread, with text and up to nine local images,
 * and sends it. The text goes out first through ForumRequestHelper, and the server answer comes
 * back in dispatchNetResponse. If there are no images, the page finishes at once. If there are
 * images, the reply id from that answer is stored as an upload task in TaskInfoDB and ImgUploadDB,
 * and UploadImgService is started. The service's local broadcasts drive a progress dialog and the
 * final success or failure handling. imgItems is shared by the grid, the upload step and the
 * result; it holds the picked images followed by one empty placeholder entry that opens the
 * add-photo menu.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumEventBusUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ForumReplyMainPostActivity
 * @Description: 回复主帖页面
 */
public class ForumReplyMainPostActivity extends BaseTitleBarActivity implements TextWatcher {

    // 主贴帖子的ID
    public static final String KEY_ID = "KEY_ID";

    // 转发结果的内容
    public static final String KEY_CONTNET = "KEY_CONTNET";

    // 转发结果的图片
    public static final String KEY_PIC = "KEY_PIC";

    // 转发结果图片列表
    public static final String KEY_PICFILE_LIST = "KEY_PICFILE_LIST";

    //拍照
    public static final int PIC_CAMERA = 1;
    //照片
    public static final int PIC_PHOTOS = 2;

    /**
     * Request code for the camera intent; onActivityResult acts only on this code, because gallery
     * picks come back through the SelLocalPhotosDialog callback instead.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;

    //图片最大图片数量
    public static final int MAXIMGSIZE = 9;

    // 选择排序的界面
    TextView tv_sort;

    // 帖子主贴内容
    EditText et_content;

    /**
     * Text captured when Publish is pressed; JumpToSortActivity later reuses it as the content of
     * the locally built comment.
     */
    private String content;

    IGridView imgGridView;

    /**
     * Optional single image path handed in by the launcher; when set, it wins over pfiles in
     * initWidget.
     */
    private String cfilename;
    /**
     * Optional list of images handed in by the launcher; used only when cfilename is blank.
     */
    private List<LocalImageHelper.LocalFile> pfiles;
    private String pcontent;

    /**
     * Filled in by the login callback on Publish. Until then it is null, and image names are
     * generated with a fallback id in place of the user id.
     */
    private LoginBean loginBean;

    /**
     * Grid cell size in pixels; set in initParams and also used as the decode target for camera
     * photos.
     */
    private int gridItmeHeight;

    private int gridItmeWidth;

    // 数据列表
    private List<ForumPublishContentImgsItem> imgItems = new ArrayList<ForumPublishContentImgsItem>();

    private ForumPublishContentImgsGridAdapter imgGridAdapter;

    /**
     * Id of the thread being replied to. It is sent with the request, used as the upload task's
     * sub id, and keys the draft saved in onDestroy.
     */
    private String forumId;

    /**
     * Path the camera app is asked to write to. It is kept across process recreation through
     * onSaveInstanceState so onActivityResult can still find the photo.
     */
    private String cameraFile;

    /**
     * Reply id returned by the server. It doubles as the upload task id and is returned to the
     * caller as the "id" extra.
     */
    private String replyId;

    /**
     * Floor number returned with the reply, copied into the locally built comment.
     */
    private int floor;
    ScrollView mainView;

    private BottomMenuDialog bottomMenuDialog;

    // 放弃编辑确认框
    private Dialog dialog;

    // 标记是否正在发帖
    private boolean isToPublish = true;

    // 用于标记是否已经销毁
    private boolean issend = true;

    // 请求状态框
    private PostProcessDialog processDiaolog;

    /**
     * Task id of the upload started by this page; broadcasts for any other task id are ignored by
     * msgReceiver.
     */
    private String curtaskId;

    private Unbinder mUnbinder;
    CheckBox mServiceCheckBox;

    TextView mServeInfoTv;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_reply_mainpost);
        // Binding happens right after setContentView because ButterKnife looks the views up in the
        // inflated layout.
        mUnbinder= ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Reads the launch extras; any of them may be absent, leaving the matching field null.
        super.initData();
        // 获取传递过来的参数
        forumId = getIntent().getStringExtra(KEY_ID);
        cfilename = getIntent().getStringExtra(KEY_PIC);
        pfiles = getIntent().getParcelableArrayListExtra(KEY_PICFILE_LIST);
        pcontent = getIntent().getStringExtra(KEY_CONTNET);
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered here and unregistered in onDestroy, so upload progress only reaches this page
        // while it exists.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        // initParams runs before initViews because the grid adapter is built with the cell size
        // computed there.
        initParams();
        initTitleBar();
        initViews();

        // 图片的地址
        if (!StringUtils.isNullWithTrim(cfilename)) {
            BitmapParam bitmapParam=new BitmapParam();
            bitmapParam.setDesWidth(gridItmeWidth);
            bitmapParam.setDesHeight(gridItmeWidth);
            LocalImageHelper.LocalFile file=BitmapUtil.getCaremePhoto(cfilename,bitmapParam);
            resultForImages(file);
        }else if (pfiles!=null&&!pfiles.isEmpty()){
            resultForImages(pfiles);
        }
    }

    /**
     * Opens an empty reply page for the given thread id; the result comes back to the caller under
     * requestCode.
     */
    public static void launcherForResult(Activity activity, String id, int requestCode) {
        Intent intent = new Intent(activity, ForumReplyMainPostActivity.class);
        intent.putExtra(KEY_ID, id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the reply page prefilled with text and a list of already picked images.
     */
    public static void launcherForResult(Activity activity, String id, int requestCode, String text, ArrayList<LocalImageHelper.LocalFile> picFileList) {
        Intent intent = new Intent(activity, ForumReplyMainPostActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putParcelableArrayListExtra(KEY_PICFILE_LIST,picFileList);
        intent.putExtra(KEY_CONTNET, text);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the reply page prefilled with text and one image path, which initWidget decodes like a
     * camera photo.
     */
    public static void launcherForResult(Activity activity, String id, int requestCode, String text, String pic) {
        Intent intent = new Intent(activity, ForumReplyMainPostActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_PIC,pic);
        intent.putExtra(KEY_CONTNET, text);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void dispatchNetResponse(String code, int identification, String json, Object msgobj) {
        switch (identification) {
            // 帖子回复
            case 16662:
                // Code "500" is the branch that carries the new reply. Its "msg" field is itself a
                // JSON string, so it is parsed a second time to read replyid, floor and status.
                if ("500".equals(code)) {
                    try {
                        JSONObject jobj = new JSONObject(json);
                        String msg = jobj.optString("msg");
                        JSONObject newJson = new JSONObject(msg);
                        replyId = newJson.optString("replyid");
                        floor = newJson.optInt("floor");
                        String status = newJson.optString("status");
                        // More than one entry means at least one real image beside the
                        // placeholder, so the images must be uploaded before the page can close;
                        // the progress dialog stays open for that step.
                        if (imgItems.size()>1){
                            pulishImgs(forumId, replyId);
                        }else {
                            et_content.setText(null);
                            dismissCustomProcessDialog();
                            JumpToSortActivity(status);
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
                    }
                } else {
                    // "-1" is shown as a missing network. Both failure branches close the dialog
                    // and re-enable Publish.
                    if ("-1".equals(code)) {
                        dismissCustomProcessDialog();
                        isToPublish = true;
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        dismissCustomProcessDialog();
                        isToPublish = true;
                        Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), json);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     *  初始化参数
     */
    private void initParams(){
        // Three equal columns after 55dp of padding. For example, a 1080px-wide screen at density
        // 3 gives (1080 − 165) / 3 = 305px per cell.
        gridItmeWidth  = (DensityUtils.getScreenW(mContext) - Util.dip2px(this, 55)) / 3;
        gridItmeHeight  = gridItmeWidth;
    }

    /**
     *  返回显示对话框
     */
    @Override
    public void onBackPressed() {
        // Unsaved text or images ask for confirmation first. Otherwise, back is swallowed while
        // the send-progress or upload-failure dialog is showing, so an upload in flight is not
        // abandoned by accident.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDiaolog!=null&&processDiaolog.isShowing()){
                return;
            }
            if (postdialog!=null&&postdialog.isShowing()){
                return;
            }
            finish();
        }
    }

    private void initTitleBar() {
        setTitle("回帖");
        setRightTxt("发表");
        // The title bar's back button asks the same unsaved-changes question but, unlike the
        // hardware back key, does not check the progress dialogs.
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
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View v) {
                // Publishing needs a logged-in user; the callback runs with the user's profile,
                // either right away or after logging in.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean_) {
                        loginBean = loginBean_;
                        // 关闭键盘
                        closeKeyBoard();
                        // 判断用户是否被禁言
                        if (loginBean.forbid==1) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                        } else {
                            // 再次点击的时候做判断
                            if (isToPublish) {
                                // replyId is cleared so a stale id from an earlier answer cannot
                                // be reused.
                                replyId = null;
                                content = et_content.getText().toString();
                                // At least text or one real image is required; an imgItems size of
                                // 1 means only the placeholder is present.
                                if (StringUtils.isEmpty(content)&&imgItems.size()<=1) {
                                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentOrPicEmpty());
                                } else {
                                    // The terms checkbox must be ticked; returning here leaves
                                    // isToPublish true so the user can try again.
                                    if (!mServiceCheckBox.isChecked()){
                                        ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
                                        return;
                                    }
                                    // 发布帖子
                                    publishForumPost();
                                    // 进行标记
                                    isToPublish = false;
                                }
                            } else {
                                // 弹toast提示
                                ToastUtils.showShortToast(mContext, TipStringUtils.publishPublishing());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 判断信息是否被修改过 ,用于用户数据保存
     *
     * @return
     */
    private boolean isUpdateInfo() {
        // Treats the page as edited when the box has any text or at least one real image beside
        // the placeholder.
        if (!StringUtils.isEmpty(et_content.getText().toString())||imgItems.size()>1) {
            return true;
        }
        return false;
    }

    /**
     * 显示删除修改的对话框
     */
    private void showDelDialog() {
        // Dismisses any earlier instance so two confirmation dialogs never stack.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // First callback discards the draft and closes the page; second only closes the dialog.
        dialog = DialogUtils.ComfirmDialog.showEditInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化view
     */
    private void initViews() {
        initGridView();
        et_content.setText(pcontent);
        // The cursor is moved to the end of the prefilled text; skipped when it is blank.
        if (!StringUtils.isNullWithTrim(pcontent)) {
            et_content.setSelection(pcontent.length());
        }
    }

    /**
     * 初始化gridview
     */
    private void initGridView() {
        // Seeds the list with the empty placeholder entry. New images are inserted in front of it,
        // so it stays last.
        ForumPublishContentImgsItem itme = new ForumPublishContentImgsItem();
        imgItems.add(itme);
        imgGridAdapter = new ForumPublishContentImgsGridAdapter(ForumReplyMainPostActivity.this, imgItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        // The adapter is given this activity as its click listener; delete clicks are handled in
        // widgetClick.
        imgGridAdapter.setClickListener(this);
        imgGridView.setAdapter(imgGridAdapter);
        imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                // An entry with no local path is the placeholder, which opens the add-photo menu;
                // any other entry opens the image viewer at that position.
                if (StringUtils.isNullWithTrim(imgItems.get(position).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }

            }

        });
    }

    /**
     *  跳转到查看大图
     *
     * @param position
     */
    private void gotoShowImgs(int position){
        // Passes the whole list, placeholder included, together with the tapped index.
        IntentUtils.showImgsActivity(ForumReplyMainPostActivity.this, imgItems, position);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // 帖子删除事件
            case R.id.forum_grid_item_delete:
                // Each delete button carries its grid item under the R.id.selected_view tag.
                ForumPublishContentImgsItem mData = ((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
                removeItem(mData);
                break;
            // Only hides the keyboard.
            case R.id.forum_publish_post_choose_sort_tv:
                closeKeyBoard();
                break;
            case R.id.serve_info_tv:
                //服务条款
                Intent webViewIntent = new Intent(ForumReplyMainPostActivity.this, WebViewActivity.class);
                // Opens the terms-of-service page in the in-app web view, with sharing turned off.
                webViewIntent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                webViewIntent.putExtra("name", getString(R.string.title_webview_server_info));
                webViewIntent.putExtra("shareflag", false);
                startActivity(webViewIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 移除指定item 需要清除之前填充的显示 并判断是否添加+item
     *
     * @param mData
     */
    private void removeItem(ForumPublishContentImgsItem mData) {
        imgItems.remove(mData);
        // After a removal, a placeholder is appended only if none is left. This is the case when
        // the grid was full with nine images and so had dropped its add entry.
        if (imgItems.size() < MAXIMGSIZE) {
           boolean isAdd = true;
            for (ForumPublishContentImgsItem item : imgItems) {
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                    isAdd = false;
                    break;
                }
            }

            if (isAdd) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                imgItems.add(item);
            }
        }
        // Resetting the same adapter makes the grid rebuild its cells from the changed list.
        imgGridView.setAdapter(imgGridAdapter);
    }

    /**
     * 显示拍照的pop布局
     */
    private void showAddPicPop(){

        // Two-item bottom menu: pick from the gallery or take a photo; each choice closes the menu
        // before or after starting its flow.
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //选取本地照片
                        selectPhoto();
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        camera();
                        bottomMenuDialog.dismiss();
                    }
                })
                .create();
        bottomMenuDialog.show();

    }


    /**
     * 选取本地图片
     */
    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                //获取剩余可选图片
                int count = MAXIMGSIZE - imgGridAdapter.getmDataList().size() + 1;
                SelLocalPhotosDialog selDialog = new SelLocalPhotosDialog(mContext, count, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> files) {
                        resultForImages(files);
                    }
                });
                selDialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    private void camera(){
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Photos go into the app's allocated directory. A null directory means no usable
                // storage, and a toast is shown instead of opening the camera.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);

                if (dir != null ) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Millisecond timestamps give each capture its own file name.
                    String imgName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, imgName);
                    cameraFile = file.getPath();
                    Uri fileUri;
                    //兼容android7.0 使用共享文件的形式
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        fileUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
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
        // Saves the pending camera path and the grid entries, because the camera app may cause
        // this process to be killed and the page recreated.
        outState.putString("filePath", cameraFile);
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgItems);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // In a freshly recreated page, cameraFile is still null, so the saved path and list are
        // put back and handed to the adapter.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
            imgItems = savedInstanceState.getParcelableArrayList("fileList");
            //恢复处理 重新加载图片
            imgGridAdapter.setmDataList((ArrayList<ForumPublishContentImgsItem>) imgItems);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // A result with no known target path is ignored.
                if (cameraFile == null) {
                    return;
                }

                BitmapParam bitmapParam = new BitmapParam();
                bitmapParam.setDesWidth(gridItmeWidth);
                bitmapParam.setDesHeight(gridItmeWidth);
                // The captured photo is loaded at the grid cell size into a LocalFile and added
                // like any other image.
                LocalImageHelper.LocalFile file=BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);
                resultForImages(file);
            }
        }
    }

    /**
     * Adds picked images to the grid and sets the name each will have on the server.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> files){
        if (files == null ||files.isEmpty())
            return;

        for (int i = 0; i < files.size(); i++) {
            LocalImageHelper.LocalFile file = files.get(i);
            // inJustDecodeBounds reads only the image size, without loading pixels, so the width
            // and height can be stored for the upload.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(file.getOriginalUri());
            item.setLocalthbPic(file.getThumbnailUri());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            // Server names are built from the list index, the user id (or a fallback when not
            // logged in), the file suffix and the size; the thumbnail name is derived from that
            // name.
            String pic = Util.createFileName(i,loginBean!=null?loginBean.id:"1001", FileType.getFileSuffix(file.getOriginalUri()),options.outWidth,options.outHeight);
            item.setPic(pic);
            item.setThbpic(Util.createThumbFileName(pic));
            // Inserting at index 0 keeps the placeholder last, but reverses the order: the last
            // picked file ends up first.
            imgItems.add(0, item);
        }

        // Only one entry is trimmed. That is enough because the picker limits the count. For
        // example, 7 new images added to size 3 give 10 entries, and removing index 9 drops the
        // placeholder, leaving nine images.
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        imgGridView.setAdapter(imgGridAdapter);
    }

    /**
     * Single-image variant used for camera photos and the launch image; it always uses index 0
     * when building the server name.
     */
    private void resultForImages(LocalImageHelper.LocalFile file){
        if (file == null )
            return;

        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(file.getOriginalUri());
        item.setLocalthbPic(file.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        String pic = Util.createFileName(0,loginBean!=null?loginBean.id:"1001", FileType.getFileSuffix(file.getOriginalUri()),options.outWidth,options.outHeight);
        item.setPic(pic);
        item.setThbpic(Util.createThumbFileName(pic));
        imgItems.add(0, item);

        // Adding one image to a full list of eight images plus the placeholder gives ten entries;
        // index 9 is the placeholder and is removed.
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        imgGridView.setAdapter(imgGridAdapter);
    }

    /**
     * store the bitmap into a file
     *
     * @param bm the bitmap wanna save
     * @param filePath
     * @param quality 0-100
     * @return
     * @throws IOException
     * @throws FileNotFoundException
     */
    private boolean writeBitmapToFile(Bitmap bm, String filePath, int quality) throws IOException, FileNotFoundException {
        // A null bitmap writes nothing and reports false.
        if (bm == null) {
            return false;
        }

        boolean isCompressed = false;
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath), 8 * 1024);
            Bitmap.CompressFormat cf = null;
            // The format follows the file name: any name containing "PNG" in any case is written
            // as PNG, and everything else as JPEG. quality applies to JPEG; the PNG format ignores
            // it.
            String fName = filePath.substring(filePath.lastIndexOf("/") + 1);
            if (fName.toUpperCase().contains("PNG")) {
                cf = Bitmap.CompressFormat.PNG;
            } else {
                cf = Bitmap.CompressFormat.JPEG;
            }
            isCompressed = bm.compress(cf, quality, bos);
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
        return isCompressed;
    }

    /**
     * 发布帖子 显示悬浮框,锁死页面
     */
    private void publishForumPost() {
        //显示自定义等待框
        showCustomProcessDialog();
        //执行回帖功能
        ForumRequestHelper.bbsFourmReply(this, loginBean.id, forumId, content, imgItems);

    }

    /**
     * 显示自定义等待框
     */
    private void showCustomProcessDialog() {
        // A new dialog is created on each call and replaces the reference, so
        // dismissCustomProcessDialog only reaches the latest one.
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // 点击对话框外部不消失
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * 隐藏自定义等待框
     */
    private void dismissCustomProcessDialog() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (null != processDiaolog && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * taskSubId receives the thread id and taskId the new reply id, so the upload is tied to that
     * reply.
     */
    private void pulishImgs(String taskSubId , String taskId ){
        //插入数据
        if (imgItems.size()>1){
            // Switches the open dialog into progress-bar mode; it must already exist, which it
            // does when called from dispatchNetResponse.
            processDiaolog.setProcessVisible();
            //任务id
            this.curtaskId=taskId;
            TaskInfoEntity taskInfo=new TaskInfoEntity();
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setTaskId(taskId);
            taskInfo.setTaskSubId(taskSubId);
            taskInfo.setTaskInfo(et_content.getText().toString());
            taskInfo.setTasktype(TaskType.BBS_POST.findById());
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setUserId(loginBean.id);
            taskInfo.setTasktype(TaskType.BBS_POST.findById());
            taskInfo.setTaskStatus(0);
            // The task and each image are saved in the local databases first. The service is then
            // given only the task, and a retry in showPostFailureDialog can reload it by id.
            TaskInfoDB.getInstance(this).save(taskInfo);
            //保存图片数据
            for (ForumPublishContentImgsItem item : this.imgItems) {
                // The placeholder has no local path and is skipped; every real image is saved with
                // status 0, together with its local paths, the server names made in
                // resultForImages and its size.
                if (!StringUtils.isNullWithTrim(item.getLocalPic())){
                    UploadImgEntity img=new UploadImgEntity();
                    img.setLocalPic(item.getLocalPic());
                    img.setLocalThumbPic(item.getLocalthbPic());
                    img.setServerPicUrl(item.getPic());
                    img.setServerThumbPicUrl(item.getThbpic());
                    img.setPh(item.getPh());
                    img.setPw(item.getPw());
                    img.setTime(System.currentTimeMillis());
                    img.setRecordeId(taskId);
                    img.setUploadStatus(0);
                    img.setRecordeType(TaskType.BBS_POST.findById());
                    ImgUploadDB.getInstance(this).save(img);
                }
            }
            goupload(taskInfo);
        }
    }

    /**
     * 服务操作
     * @param taskInfo
     */
    private void goupload(TaskInfoEntity taskInfo){
        // Starts the upload service with the task entity as an extra; progress and the outcome
        // come back as local broadcasts.
        Intent serviceReq = new Intent(this, UploadImgService.class);
        serviceReq.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID",taskInfo);
        startService(serviceReq);
    }
    /**
     * 根据状态处理回帖结果并关闭页面
     *
     * @param status
     */
    private void JumpToSortActivity(final String status) {
        // 跳转之前记得置空内容
        et_content.setText(null);
        // Status "0" means the reply waits for review: a toast is shown and the page closes
        // without setting a result. Status "1" means it is published. Any other status just closes
        // the page.
        if ("0".equals(status)) {
            ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
        } else if ("1".equals(status)) {
            // A comment is built locally from the saved text and the user's profile, so other
            // screens can show the reply without fetching it again.
            CommentEntity comment = new CommentEntity();
            comment.setForumId(forumId);
            comment.setId(replyId);
            comment.setFloor(floor);
            comment.setUserid(loginBean.id);
            comment.setNickname(loginBean.nickname);
            comment.setHeadimage(loginBean.headimage);
            comment.setTime(DateUtil.getAllDate(System.currentTimeMillis()));
            comment.setContent(content);
            comment.setLevel(loginBean.level);
            comment.setLc(loginBean.lc);
            comment.setLevel_pic(loginBean.level_pic);
            comment.setMedal_pic(loginBean.medal_pic);
            comment.setMtitle(loginBean.mtitle);
            //图片集合
            List<ForumDetailImagsEntity> detailImgs=new ArrayList<ForumDetailImagsEntity>();
            for (ForumPublishContentImgsItem item : this.imgItems) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    ForumDetailImagsEntity img = new ForumDetailImagsEntity();
                    img.setId(item.getId());
                    img.setPh(item.getPh());
                    img.setPw(item.getPw());
                    // Image entries point at local files, not server URLs, so the new comment can
                    // display its pictures at once.
                    img.setPic(item.getLocalPic());
                    img.setTh(item.getTh());
                    img.setThbpic(item.getLocalthbPic());
                    img.setTw(item.getTw());
                    detailImgs.add(img);
                }
            }
            comment.setImages(detailImgs);
            // Announces the new reply to other screens through the event bus.
            ForumEventBusUtils.sendReplyEventBus(comment, true, false);
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.replySucced());
            //用于回调
            Intent intent=new Intent();
            intent.putExtra("id",replyId);
            setResult(RESULT_OK,intent);
            imgItems.clear();
        }
        finish();
    }

    /**
     * 标记页面已销毁
     */
    private void recyle() {
        issend = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 存储回复回帖的内容
        String content = et_content.getText().toString().trim();
        AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, content);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        // 销毁
        recyle();
        // Unbinding last, after the final read of et_content, keeps the view available for the
        // draft save.
        mUnbinder.unbind();
    }

    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        try {
            // getCurrentFocus can be null when nothing has focus; the resulting exception is
            // caught and only logged.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //上传任务与图片进度广播
    private final BroadcastReceiver msgReceiver=new BroadcastReceiver() {
        // Handles broadcasts from the upload service; only those whose task id equals curtaskId
        // and whose type is the forum-post type are used.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)){
                UploadItem item= (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId!=null && curtaskId.equals(item.getTaskId()) && TaskType.BBS_POST.findById()==item.getType()){
                    // On the task action, status 2 ends in postSuccess and status 3 in
                    // postFailure; other statuses are ignored.
                    if (item.getStatus() == 2) {// 成功
                        postSuccess(item.getBean());
                    }else if (item.getStatus()==3){//失败
                       postFailure(item);
                    }
                }
            }else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)){
                UploadItem item= (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId!=null && curtaskId.equals(item.getTaskId()) && TaskType.BBS_POST.findById()==item.getType()){
                    // Status 1 on the image action reports progress. The image count excludes the
                    // placeholder. For example, five entries give 4 images, and with leftcount 1
                    // the text reads 3/4.
                    if (item.getStatus() == 1) {// 上传中
                        //需上传的图片数量
                        int hascount=0;
                        if (imgItems.size()<MAXIMGSIZE){
                            int size=imgItems.size();
                            hascount=size-1;
                        }else {
                            int size=imgItems.size();
                            hascount=size;
                            // At nine entries, the last one is the placeholder only if its local
                            // path is empty, leaving 8 images; otherwise all nine are images.
                            if (size==9&&StringUtils.isNullWithTrim(imgItems.get(imgItems.size()-1).getLocalPic())){
                                hascount=imgItems.size()-1;
                            }

                        }
                        //更新进度
                        processDiaolog.setProcess(item.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片"+(hascount-item.getLeftcount())+"/"+hascount);
                        OLog.d("test","上传图片process="+item.getProcess());
                    }else {
                        OLog.d("test","图片上传成功了"+item.getStatus()+"&"+item.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Upload-failure dialog; onBackPressed also checks it so back is ignored while it shows.
     */
    private Dialog postdialog=null;

    private void postFailure(final UploadItem item){
        // The progress dialog is closed before the failure dialog so the two never show together.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     *  显示发帖失败对话框
     */
    private void showPostFailureDialog(final UploadItem item){
        // Dismisses any earlier failure dialog so a repeated failure broadcast does not stack
        // them.
        if (postdialog != null && postdialog.isShowing()) {
           postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // Retry only acts when the network is available. It reloads the saved task by id,
                // user and type, and restarts the service with a fresh progress dialog.
                if (isNetwork()){
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity taskInfo= TaskInfoDB.getInstance(ForumReplyMainPostActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(taskInfo);
                }
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // The second choice gives up on the upload and closes the page.
                postdialog.dismiss();
                finish();
            }
        });
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    private void postSuccess(PublishSetBean ps){
        // The toasts use the application context so they still show after this page finishes.
        // Status "1" shows the points and experience earned, and "0" shows the under-review
        // notice.
        if (ps!=null) {
            if ("1".equals(ps.status)){
                int add_jifen=ps.add_jifen;
                int add_empiric=ps.add_empiric;
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.getPublishPostRewardSuccessTip(add_jifen,add_empiric));
            }else if ("0".equals(ps.status)){
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.discussAudit());
            }
        }
        dismissCustomProcessDialog();
        // With no bean, the progress dialog is closed but the page stays open; otherwise the
        // result is handled as for a reply without images.
        if (ps!=null) {
            JumpToSortActivity(ps.status);
        }
    }


}
