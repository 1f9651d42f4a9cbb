/*
 * Lets a signed-in user post a text review with up to four photos for a product and term passed in
 * by intent extras, then uploads the photos in the background and returns the same extras as the
 * result. Photos come from a gallery picker or the camera and live in imgItems, a list shared with
 * the grid adapter that ends with an empty "add" cell while there is room. Submitting sends the
 * text first; the server response yields a post id, and photos are then saved as upload rows under
 * that id and handed to UploadImgService. Progress and the final outcome come back as local
 * broadcasts, filtered by curtaskId and task type, and drive the progress dialog, a retry dialog,
 * or finishing with RESULT_OK.
 */
package com.melritra.zailuliang.activity.oneshopping;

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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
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
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper.LocalFile;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:一元购晒单评论
 */

public class OneShoppingPublishCommentActivity extends BaseTitleBarActivity {

    /**
     * Intent extra keys: read in initParams and written back into the result intent when posting
     * succeeds, so the caller can tell which product and term was reviewed.
     */
    public static final String KEY_PROID="KEY_PROID";//商品Id
    public static final String KEY_TERMID="KEY_TERMID";//期数

    /**
     * Null until initParams reads the extras; passed unchanged to the publish request and the
     * upload task.
     */
    private String proId=null;
    private String termId=null;
    /**
     * Filled from the publish response and only used to build the success toast; values of zero or
     * less mean nothing is shown for that reward.
     */
    private int addJifen=0;//返积分
    private int empiric=0;//返经验

    /**
     * Holds the discard-changes confirmation so a second request dismisses the first instead of
     * stacking dialogs.
     */
    private Dialog dialog;
    private Unbinder mUnbinder;
    /**
     * Grid capacity counted in cells, so while the "add" cell is present only three photos fit
     * beside it; with four photos it is dropped.
     */
    private static final int MAXIMGSIZE = 4;

    @BindView(R.id.oneshopping_publish_content_et)
    EditText contentET;
    @BindView(R.id.oneshopping_publish_content_image_grid)
    IGridView imgGridView;

    private LoginBean loginBean;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * The adapter is built on this same list, so adding or removing here and then re-setting the
     * adapter is how the grid is refreshed.
     */
    private List<ForumPublishContentImgsItem> imgItems=new ArrayList<>();
    private ForumPublishContentImgsGridAdapter contentImgsGridAdapter;
    /**
     * Cell edge in pixels, reused as the decode target size for camera photos so the thumbnail
     * matches the grid.
     */
    private int gridItmeWidth;
    private static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Absolute path the camera app writes to; kept in a field and in saved state because the
     * result arrives in a separate callback, possibly after this activity was recreated.
     */
    private String cameraFile;
    /**
     * Set in onDestroy so a network reply arriving later does not toast, set a result or call
     * finish on a dead screen.
     */
    private boolean isfinish;//当前界面是否已经销毁
    /**
     * Upload failure dialog; onBackPressed checks it so Back does nothing while it is up.
     */
    private Dialog postdialog=null;
    /**
     * Created anew by each showCustomProcessDialog call; later progress broadcasts and dismiss
     * calls act on the newest one.
     */
    private PostProcessDialog processDiaolog;
    /**
     * Server post id of the upload started here; broadcasts for any other task id are ignored by
     * msgReceiver.
     */
    private String curtaskId;


    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_activity_comment_publish);
        // Binding must follow setContentView, since it looks up the annotated views in the layout
        // just set; it is undone in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        initParams();
        // Listens for both the task-level and per-image broadcasts of the upload service;
        // registration is paired with the unregister in onDestroy so the receiver does not outlive
        // the activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
    }

    private void initParams() {
        proId=getIntent().getStringExtra(KEY_PROID);
        termId=getIntent().getStringExtra(KEY_TERMID);
        // Four cells share the screen width after a 40dp margin; e.g. if that margin is 120px on a
        // 1080px screen, each cell is (1080 − 120) / 4 = 240px.
        gridItmeWidth = (DensityUtils.getScreenW(mContext)
                - Util.dip2px(this, 40)) / 4;
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        setTitle("晒单发表");
        setRightTxt("确定");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                commitComment();
            }
        });
        // Same rule as the Back key: ask before discarding typed text or picked photos, otherwise
        // close at once.
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                if (isUpdateInfo()) {//有内容修改过，提示用户
                    showDelDialog();
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {//有内容修改过，提示用户
            showDelDialog();
        }
        else {
            // With nothing edited, Back is swallowed while an upload progress or failure dialog is
            // up, so the user cannot leave mid-upload by accident.
            if (processDiaolog!=null && processDiaolog.isShowing()) {
                return;
            }
            if (postdialog!=null && postdialog.isShowing()) {
                return;
            }
            finish();
            System.gc();
        }
    }

    /**
     * 用于检测数据是否被用户输入过，确认用户真实意愿
     */
    private boolean isUpdateInfo(){
        // 内容
        if(!StringUtils.isNullWithTrim(contentET.getText().toString().trim())){
            return true;
        }
        // 图片
        if (contentImgsGridAdapter.getmDataList().size()>1) {
            // One item is always the "add" cell while there is room, so more than one means at
            // least one photo; four photos with no "add" cell also count.
            return true;
        }
        return false;
    }

    /**
     * 弹出确定返回Dialog
     */
    private void showDelDialog(){
        // Dismiss any earlier instance before replacing the field, otherwise the old dialog would
        // stay on screen with no reference to close it.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }

        // First callback confirms leaving and closes the screen, the second only closes the dialog
        // and keeps the edits.
        dialog= DialogUtils.ComfirmDialog.showEditInfoSaveDialog(mContext, new DialogCallBack() {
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

    private void initViews() {
        initGridView();
    }

    private void initGridView(){
        // The grid starts with just the empty "add" cell, which has no local picture path.
        ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
        imgItems.add(addItem);
        contentImgsGridAdapter = new ForumPublishContentImgsGridAdapter(this,
                imgItems, new BitmapParam(gridItmeWidth, gridItmeWidth));
        contentImgsGridAdapter.setClickListener(this);
        imgGridView.setAdapter(contentImgsGridAdapter);
        // A cell with no local picture is the "add" cell and opens the source menu; any other cell
        // opens a preview starting at that photo.
        imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                closeKeyBoard();
                // 加号
                if (StringUtils
                        .isNullWithTrim(contentImgsGridAdapter.getmDataList()
                                .get(position).getLocalPic())) {
                    showAddPicPop();

                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.forum_grid_item_delete://删除图片
                // The delete button carries its grid item as a view tag under R.id.selected_view,
                // so the item is removed by identity rather than by position.
                removeItem((ForumPublishContentImgsItem) v
                        .getTag(R.id.selected_view));
                break;
        }
    }
    private void removeItem(ForumPublishContentImgsItem item) {
        imgItems.remove(item);
        // After a removal below capacity, an "add" cell is appended only if none exists yet; e.g.
        // four photos with one deleted leaves three photos plus a new "add" cell, while deleting
        // from three photos plus "add" adds nothing.
        if (imgItems.size() < MAXIMGSIZE) {
            boolean allLocalPic = true;
            for (ForumPublishContentImgsItem itm : imgItems) {
                if (StringUtils.isNullWithTrim(itm.getLocalPic())) {
                    allLocalPic = false;
                    break;
                }
            }
            if (allLocalPic) {
                ForumPublishContentImgsItem newItem = new ForumPublishContentImgsItem();
                imgItems.add(newItem);
            }
        }
        // Re-setting the same adapter makes the grid redraw from the changed shared list.
        imgGridView.setAdapter(contentImgsGridAdapter);
    }

    private void gotoShowImgs(int position){
        IntentUtils.showImgsActivity(this, imgItems, position);
    }

    private void showAddPicPop(){
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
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

    /**
     * 选择图片
     */
    private void selectPhoto(){
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Allowed picks equal free cells counting the "add" cell as free: one photo plus
                // "add" gives 4 − 2 + 1 = 3.
                int maxSize = MAXIMGSIZE - contentImgsGridAdapter.getmDataList().size() + 1;
                SelLocalPhotosDialog selectPhotosDialog = new SelLocalPhotosDialog(mContext, maxSize, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalFile> selIds) {
                        // A cancelled or empty pick leaves the grid untouched.
                        if (selIds == null || selIds.isEmpty()) {
                            return;
                        }
                        resultForImages(selIds);
                    }
                });
                selectPhotosDialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 照相
     */
    private void camera(){
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // No directory means no writable storage, so the camera is not started and a
                // low-space toast is shown instead.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    cameraFile = file.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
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

    private void commitComment(){
        closeKeyBoard();
        // Stops quietly without a connection; isNetwork is expected to report the problem itself.
        if(!isNetwork()){
            return;
        }
        // The posting checks run only after a login result arrives, since the forbid flag and user
        // id come from that login.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean login) {
                loginBean=login;
                // A forbid value of 1 blocks posting with a toast before any request is made.
                if(1==loginBean.forbid){
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                // Both text and a photo are required: a list size under two means only the "add"
                // cell is there.
                if(StringUtils.isNullWithTrim(contentET.getText().toString().trim()) || contentImgsGridAdapter.getmDataList().size()<2){
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.baskContentAndPicture());
                    return;
                }
                // The progress dialog is shown before the request so it covers both the text post
                // and the later photo upload.
                showCustomProcessDialog();
                requestCommit();
            }
        });
    }

    private void requestCommit(){
        String content=contentET.getText().toString().trim();
        // Sends only the text and item list; the reply comes back through dispatchNetResponse,
        // where the photo upload is started.
        OneShoppingRequestHelper.publishOneShoppingCmt(this,loginBean.id,proId,termId,content,imgItems);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera path and the photo list so both survive if the activity is
        // killed while the camera app is in front.
        outState.putString("filePath", cameraFile);
        outState.putParcelableArrayList("fileList", (ArrayList) imgItems);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when the camera path is empty, i.e. when fields were lost in recreation;
        // the restored list replaces imgItems and is given to the adapter so both share it again.
        if(TextUtils.isEmpty(cameraFile)){
            cameraFile = savedInstanceState.getString("filePath");
            imgItems = savedInstanceState.getParcelableArrayList("fileList");
            contentImgsGridAdapter.setmDataList(imgItems);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures are ignored, leaving any empty file the camera may have created
        // unused.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Guards against a result arriving with no remembered path, such as after
                    // state restore failed to supply one.
                    if (cameraFile == null) {
                        return;
                    }
                    BitmapParam params = new BitmapParam();
                    params.setDesHeight(gridItmeWidth);
                    params.setDesWidth(gridItmeWidth);
                    // Decodes the captured photo at grid-cell size into a LocalFile; a null result
                    // is handled by the overload below.
                    LocalFile localFile = BitmapUtil.getCaremePhoto(cameraFile,params);
                    resultForImages(localFile);
                    break;
                default:
                    break;
            }
        }
    }

    private void resultForImages(LocalFile selFile) {
        if (selFile == null) {
            return;
        }
        ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
        imgItem.setLocalPic(selFile.getOriginalUri());
        imgItem.setLocalthbPic(selFile.getThumbnailUri());
        // Decoding with inJustDecodeBounds reads only the pixel size into outWidth and outHeight
        // without loading the bitmap; the size is stored on the item and put into the upload file
        // name.
        BitmapFactory.Options opts2 = new BitmapFactory.Options();
        opts2.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(selFile.getOriginalUri(), opts2);
        imgItem.setPw(opts2.outWidth);
        imgItem.setPh(opts2.outHeight);
        // Before login, loginBean is null and a fixed fallback id is used for the name; the name
        // and its thumbnail variant become the server-side paths for the upload.
        String imgName = Util.createFileName(0,
                loginBean != null ?  loginBean.id : "1001", FileType.getFileSuffix(selFile.getOriginalUri()), opts2.outWidth, opts2.outHeight);
        imgItem.setPic(imgName);
        imgItem.setThbpic(Util.createThumbFileName(imgName));
        // New photos go to the front, so the "add" cell stays last.
        imgItems.add(0,imgItem);
        // Adding to a full grid pushes the fifth item out: three photos plus "add" plus a new
        // photo makes five items, and index 4 is the "add" cell.
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        imgGridView.setAdapter(contentImgsGridAdapter);
    }

    private void resultForImages(List<LocalFile> results) {
        if (results == null || results.isEmpty()) {
            return;
        }
        // Each pick is inserted at index 0, so the batch ends up in reverse selection order ahead
        // of older photos.
        for (int i = 0; i < results.size(); i++) {
            LocalFile selFile = results.get(i);
            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            opts2.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selFile.getOriginalUri(), opts2);
            ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
            imgItem.setLocalPic(selFile.getOriginalUri());
            imgItem.setLocalthbPic(selFile.getThumbnailUri());
            imgItem.setPw(opts2.outWidth);
            imgItem.setPh(opts2.outHeight);

            // Passes the batch index where the single-photo path passes 0.
            String mName = Util.createFileName(i,
                    loginBean != null ? loginBean.id : "1001", FileType.getFileSuffix(selFile.getOriginalUri()), opts2.outWidth, opts2.outHeight);
            imgItem.setPic(mName);
            imgItem.setThbpic(Util.createThumbFileName(mName));

            imgItems.add(0, imgItem);
        }
        // Only one item past capacity is trimmed, which is the trailing "add" cell when the picker
        // respected maxSize; e.g. one photo plus "add" plus three picks gives five items and drops
        // index 4.
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        imgGridView.setAdapter(contentImgsGridAdapter);
    }

    /**
     * Returns false without touching the file when the bitmap is null; otherwise returns what
     * compress reports and always closes the stream, even when compress throws.
     */
    private boolean writeBitmapToFile(Bitmap bitmap, String filePath)
            throws IOException, FileNotFoundException {
        if (bitmap == null) {
            return false;
        }
        boolean result = false;
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filePath),
                    8 * 1024);
            // The format follows the file name after the last slash: any name containing "png" in
            // any case is written as PNG, everything else as JPEG, both at quality 100.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);


            result = bitmap
                    .compress(
                            fileName.toUpperCase().contains("PNG") ? Bitmap.CompressFormat.PNG
                                    : Bitmap.CompressFormat.JPEG, 100, os);

            return result;
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String response, Object object) {
        switch (requestCode) {
            // Closes the base progress dialog first; the custom upload dialog stays open when
            // photos still need sending.
            case 5397://发表一元购晒单
                cancelProgressDialog();
                // Only this code leads on to parsing the result; any other code closes the upload
                // dialog and lets Util.parseJsonMsg report the response.
                if ("500".equals(code)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.optString("msg");

                        // The msg field holds a nested JSON object as text with the new post id
                        // and rewards; a msg not starting with a brace is skipped without closing
                        // the upload dialog.
                        if (msg != null && msg.startsWith("{")) {
                            JSONObject json = new JSONObject(msg);
                            int publishID = json.optInt("id");

                            String addJifenStr = json.optString("add_jifen");
                            empiric = json.optInt("add_empiric");//返经验

                            // Negative or missing rewards end up as 0, since optInt yields 0 for a
                            // missing key.
                            if(addJifenStr!=null && json.optInt("add_jifen")>0){
                                addJifen=json.optInt("add_jifen");
                            }else {
                                addJifen=0;
                            }

                            // With photos present the post id becomes the upload task id and the
                            // screen waits for service broadcasts; with no photos the post is
                            // finished and the screen closes now.
                            if (imgItems.size() > 1) {
                                pulishImgs(termId,String.valueOf(publishID));
                            }else {
                                dismissCustomProcessDialog();
                                JumpToSortActivity();
                            }
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, "", response);
                    cancelProgressDialog();
                }
                break;
        }
    }

    private void JumpToSortActivity(){
        // Skips everything once destroyed, because a reply can arrive after the user has left.
        if(!isfinish){
            StringBuilder builder=new StringBuilder();
            builder.append("发帖成功,");

            if(addJifen>0){
                builder.append("获得");
                builder.append(addJifen);
                builder.append("个");
                builder.append(ConfigTypeUtils.getLabelJIfenType());
            }

            if(empiric>0){
                builder.append("增加");
                builder.append(empiric);
                builder.append("经验");
            }

            // The reward text is used only when there was a reward; otherwise a generic success
            // message is shown, so the bare "posted," prefix is never shown alone.
            if(addJifen > 0 || empiric > 0){
                ToastUtils.showShortToast(mContext, builder.toString());
            }else {
                ToastUtils.showShortToast(mContext, TipStringUtils.publishSucced());
            }
            // The result carries the same product and term ids that the screen was opened with.
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putString(KEY_PROID, proId);
            bundle.putString(KEY_TERMID, termId);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void closeKeyBoard(){
        try{
            InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when no view has focus; the resulting exception is
            // caught and logged so hiding the keyboard never stops the caller.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            OLog.e(e.toString());
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void showCustomProcessDialog() {
        // A fresh dialog is made each call, replacing the field, so the retry path gets a dialog
        // that was not already dismissed.
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Outside taps cannot close it, so the user stays on this screen until the post ends.
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    private void dismissCustomProcessDialog(){
        if(processDiaolog!=null && processDiaolog.isShowing()){
            processDiaolog.dismiss();
        }
    }

    private void pulishImgs(String tasksubId,String curtaskId) {
        // The upload dialog switches to showing a progress bar before any image broadcast arrives.
        if (imgItems.size() > 1) {
            processDiaolog.setProcessVisible();
            // Stored before the service starts so the receiver can match the first broadcast for
            // this task.
            this.curtaskId = curtaskId;
            // The task row, status 0, and the image rows below share the post id, which is how the
            // service and the retry dialog find them in the databases.
            TaskInfoEntity entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());
            entity.setTaskId(curtaskId);
            entity.setTaskInfo(contentET.getText().toString());
            entity.setTaskSubId(tasksubId);
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(loginBean.id);
            entity.setTasktype(TaskType.ONESHOP.findById());
            entity.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(entity);
            // The "add" cell has no local picture and is skipped, so only real photos become
            // upload rows with their planned server names.
            for (ForumPublishContentImgsItem item : imgItems) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    UploadImgEntity imgentity = new UploadImgEntity();
                    imgentity.setLocalPic(item.getLocalPic());
                    imgentity.setLocalThumbPic(item.getLocalthbPic());
                    imgentity.setServerPicUrl(item.getPic());
                    imgentity.setServerThumbPicUrl(item.getThbpic());
                    imgentity.setPh(item.getPh());
                    imgentity.setPw(item.getPw());
                    imgentity.setTime(System.currentTimeMillis());
                    imgentity.setRecordeId(curtaskId);
                    imgentity.setUploadStatus(0);
                    imgentity.setRecordeType(TaskType.ONESHOP.findById());
                    ImgUploadDB.getInstance(this).save(imgentity);
                }
            }
            // The service is started only after every row is saved, since it reads the task and
            // images from those databases.
            goupload(entity);
        }
    }

    private void goupload(TaskInfoEntity entity) {
        // The whole task entity travels as an extra under the service's task key.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", entity);
        startService(intent);
    }

    /**
     * Closes the progress dialog and returns the product and term ids like JumpToSortActivity, but
     * without any toast; the bean argument is not read.
     */
    private void postSuccess(PublishSetBean publishSet) {
        dismissCustomProcessDialog();
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString(KEY_PROID, proId);
        bundle.putString(KEY_TERMID, termId);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Replaces the progress dialog with a dialog offering retry or leaving.
     */
    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // Retry does nothing without a network, and the failure dialog stays up.
                        if (!isNetwork()) {
                            return;
                        }
                        postdialog.dismiss();
                        showCustomProcessDialog();
                        processDiaolog.setProcessVisible();
                        // Retry reloads the saved task by id, user and type rather than building
                        // it again, so the existing image rows are uploaded again.
                        TaskInfoEntity entity = TaskInfoDB.getInstance(OneShoppingPublishCommentActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                        goupload(entity);

                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        postdialog.dismiss();
                        finish();
                    }
                });
        // Back is consumed while the dialog shows, so it can only be closed by retrying or
        // leaving.
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs on the main thread through LocalBroadcastManager; only broadcasts whose task id equals
     * curtaskId and whose type is the one-shop type are handled.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem mItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(mItem.getTaskId())
                        && TaskType.ONESHOP.findById() == mItem.getType()) {
                    // Task status 2 closes with success and status 3 shows the retry dialog; other
                    // task statuses are ignored.
                    if (mItem.getStatus() == 2) {
                        postSuccess(mItem.getBean());
                    } else if (mItem.getStatus() == 3) {
                        postFailure(mItem);
                    }
                }

            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem mItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(mItem.getTaskId())
                        && TaskType.ONESHOP.findById() == mItem.getType()) {
                    if (mItem.getStatus() == 1) {
                        // Counts real photos for the progress text: under four items one is the
                        // "add" cell, and four items are all photos unless the last is an empty
                        // "add" cell.
                        int imglength = 0;
                        if (imgItems.size() < 4) {
                            imglength = imgItems.size() - 1;

                        } else {
                            imglength = imgItems.size();
                            if (imgItems.size() == 4 && StringUtils.isNullWithTrim(imgItems.get(imgItems.size() - 1).getLocalPic())) {
                                imglength = imgItems.size() - 1;
                            }
                        }
                        // Shows done over total, e.g. three photos with one left gives "2/3".
                        processDiaolog.setProcess(mItem.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片"
                                + (imglength - mItem.getLeftcount()) + "/"
                                + imglength);
                        OLog.d("test", "上传图片process=" + mItem.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + mItem.getStatus() + "&"
                                + mItem.getTasksubId());
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so later replies and broadcasts see the screen as gone.
        isfinish=true;
        // Unregisters before unbinding views so no broadcast can touch the progress dialog
        // afterwards.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        mUnbinder.unbind();
    }
}
