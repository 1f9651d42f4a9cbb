/*
 * Screen for writing a forum post under a topic, with text and up to nine local photos, and then
 * publishing it. The text field and the image grid feed commitTopicPost. It checks login, network,
 * content and terms consent, then sends a create request. The response arrives in
 * dispatchNetResponse. If the post has images, rows are saved to the task and upload databases and
 * UploadImgService is started. Local broadcasts from that service drive the progress dialog until
 * a task success or failure status finishes the screen or offers a retry. imgItems is shared by
 * the grid adapter, the submit path and the progress maths; it ends with one empty placeholder
 * item whenever fewer than nine photos are chosen.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.ui.OActivityStack;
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
import com.melritra.zailuliang.data.forum.ForumPostContentEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing screen. Fields are filled in setRootView (view binding), initData (intent extras,
 * receiver) and initWidget (title bar, grid, text watcher), in that order as driven by the base
 * class.
 */
public class ForumSendTopicActivity extends BaseTitleBarActivity {
    EditText inputTopicEt;
    IGridView topicImgsGv;
    TextView addTopicTv;
    CheckBox mServiceCheckBox;
    TextView mServeInfoTv;
    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQ_CUSTOM_ADDTOPIC_CODE = 1005;
    /**
     * Upper bound on the length of imgItems, placeholder included; lists that grow past it are cut
     * back at this index.
     */
    private static final int MAXIMGSIZE = 9;
    /**
     * Photos handed in through the launch intent; they are added to the grid once, in
     * initGridView.
     */
    private List<LocalImageHelper.LocalFile> paramsLocalurls;
    /**
     * Path the camera app is asked to write to; it is kept across instance-state saves so
     * onActivityResult can still find it.
     */
    private String cameraFile;
    /**
     * Text of the field just before each edit, used to undo edits that would remove the topic
     * prefix.
     */
    private String beforeEtStr;
    /**
     * The "#name#" prefix that must stay at the start of the text; it stays null when no topic
     * name was passed in.
     */
    private String ftopicName;
    private ForumPublishContentImgsGridAdapter imgGridAdapter;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Grid data. Real photos come first, then at most one item whose local path is blank, which
     * the grid shows as the add button.
     */
    private List<ForumPublishContentImgsItem> imgItems;
    private int gridItmeWidth;
    private int gridItmeHeight;
    /**
     * Guard against double submission. It is cleared when a request is sent and set again only
     * when the create request fails.
     */
    private boolean isToPublish = true;
    private Unbinder mUnbinder;
    private String topicId;
    private String topicName;
    private Dialog dialog = null;
    private PostProcessDialog processDiaolog;
    private Dialog postdialog = null;
    /**
     * Id of the post created by the server, used as the upload task id and to ignore broadcasts
     * about other tasks.
     */
    private String curtaskId;
    private LoginBean loginBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_send_topic);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Starts this screen with the given topic and photos. NEW_TASK lets a non-Activity context
     * start it. The photo list is cast to ArrayList, so callers must pass an ArrayList or null.
     */
    public static void launcher(Context context, String topicId, String topicName, List<LocalImageHelper.LocalFile> topicImgs) {
        Intent intent = new Intent(context, ForumSendTopicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putParcelableArrayListExtra("topicimgs", (ArrayList<LocalImageHelper.LocalFile>) topicImgs);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Extra keys here must match the ones written in launcher.
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        paramsLocalurls = getIntent().getParcelableArrayListExtra("topicimgs");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered here and unregistered in onDestroy, so upload progress only reaches a live
        // screen.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        // Must be created before initGridView, which appends the placeholder and hands this list
        // to the adapter.
        imgItems = new ArrayList<ForumPublishContentImgsItem>();
        initGridView();
        initEditView();
    }

    private void setTitleBar() {
        setTitle("话题");
        setRightTxt("发表");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                String txt = inputTopicEt.getText().toString();
                // Reads the current field text on each tap, so the prefilled topic prefix counts
                // as content.
                commitTopicPost(txt, imgItems);
            }
        });
        // Only a non-blank topic name produces a locked prefix; otherwise the text watcher leaves
        // edits alone.
        if (!StringUtils.isNullWithTrim(topicName))
            ftopicName = "#" + topicName + "#";
        // This runs before initEditView attaches the watcher, so inserting the prefix is not
        // itself checked against ftopicName.
        addTopic(inputTopicEt, topicName);
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
    }

    private void initGridView() {
        // Square cell size for four columns with five 4dp gaps. For example, on a 1080px wide
        // screen where 20dp is 60px, each cell is (1080 - 60) / 4 = 255px.
        gridItmeHeight = gridItmeWidth = (DensityUtils.getScreenW(mContext) - Util.dip2px(this, 4f * 5)) / 4;
        ForumPublishContentImgsItem forumPublishContentImgsItem = new ForumPublishContentImgsItem();
        // Seeds the list with the placeholder. Every later insert goes at size - 1, so real photos
        // always land before it.
        imgItems.add(forumPublishContentImgsItem);
        imgGridAdapter = new ForumPublishContentImgsGridAdapter(this, imgItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        imgGridAdapter.setClickListener(this);
        topicImgsGv.setAdapter(imgGridAdapter);
        topicImgsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                closeKeyBoard();
                // A blank local path marks the placeholder, so tapping it opens the add-photo
                // menu; tapping a real photo opens the viewer at that position.
                if (StringUtils.isNullWithTrim(imgItems.get(position).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
        // Adds any photos passed in by launcher; the method returns at once for a null or empty
        // list.
        resultForImages(paramsLocalurls);
    }

    private void initEditView() {
        inputTopicEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every change so onTextChanged can restore the previous text.
                beforeEtStr = inputTopicEt.getText().toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the edit would leave text that no longer starts with the topic prefix, the
                // old text is put back and the cursor moved to the end. The setText call re-enters
                // this watcher, but the restored text starts with the prefix, so it stops there.
                if (!StringUtils.isNullWithTrim(ftopicName)) {
                    if (!s.toString().startsWith(ftopicName)) {
                        inputTopicEt.setText(ForumUtils.getTopicSpanStr(beforeEtStr));
                        inputTopicEt.setSelection(inputTopicEt.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void commitTopicPost(final String txt, final List<ForumPublishContentImgsItem> imgItems) {
        // The callback runs only once a logged-in user is available; it may run after a login
        // screen returns.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                ForumSendTopicActivity.this.loginBean = loginBean;
                // Users with forbid set to 1 only get a notice and nothing is sent.
                if (ForumSendTopicActivity.this.loginBean.forbid == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                if (!isNetwork()) {
                    return;
                }
                // While isToPublish is false a request is already in progress, and a second tap
                // only shows a notice.
                if (isToPublish) {
                    closeKeyBoard();
                    List<ForumPostContentEntity> contents = new ArrayList<>();
                    // Both text and at least one photo are required. A size below 2 means the list
                    // holds only the placeholder, since one photo plus placeholder is already two
                    // items.
                    if (StringUtils.isEmpty(txt) || imgItems == null || imgItems.size() < 2) {
                        //没有内容或者图片
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentOrPicEmpty());
                    } else {
                        ForumPostContentEntity contentEntity = new ForumPostContentEntity();
                        contentEntity.setContent(txt);
                        contents.add(contentEntity);
                        // Consent is checked after the content checks, so an empty post reports
                        // missing content first.
                        if (!mServiceCheckBox.isChecked()) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
                            return;
                        }
                        // The flag is cleared and the progress dialog is shown before the request,
                        // so pulishImgs later finds processDiaolog set.
                        isToPublish = false;
                        showCustomProcessDialog();
                        publishForumPost(ForumSendTopicActivity.this.loginBean.id, topicId, contents, imgItems);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.publishPublishing());
                }
            }
        });
    }

    private void publishForumPost(String userId, String topicid, List<ForumPostContentEntity> forumPostContentEntities, List<ForumPublishContentImgsItem> imgitems) {
        // The leading 0 and the positional nulls are passed as they stand; the reply comes back
        // through dispatchNetResponse.
        ForumRequestHelper.bbsFourmCreate(this, 0, userId, null, forumPostContentEntities, null, null, null, imgitems, topicid);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object data) {
        super.dispatchNetResponse(code, what, msg, data);
        switch (what) {
            // Only this request id is handled. Code "500" carries a ForumPostEntity, "-1" means no
            // network, and any other code is shown as an error message. All failure branches set
            // isToPublish back to true so the user can retry.
            case 16388: {
                if ("500".equals(code)) {
                    ForumPostEntity entity = (ForumPostEntity) data;
                    if (entity != null) {
                        if (entity.getCoupons() != null && !entity.getCoupons().isEmpty()) {
                            // Coupons in the reply are stored under this preference key; onDestroy
                            // later asks the top activity to show the coupon message window.
                            mUserPreference.putObject(entity.getCoupons(), "APP_COUPON_MESSAGE_KEY");
                        }
                        // More than one item means at least one real photo. The new post id
                        // becomes the upload task id, and the dialog stays open until the service
                        // reports back.
                        if (imgItems.size() > 1)//包含图片数量
                            pulishImgs(entity.getId());
                        else {
                            dismissCustomProcessDialog();
                            JumpToSortActivity(entity);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        isToPublish = true;
                        ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                    }
                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    isToPublish = true;
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());

                } else {
                    dismissCustomProcessDialog();
                    isToPublish = true;
                    Util.parseJsonMsg(mActivity, TipStringUtils.getPublishPostRewardErrorTip(), msg);
                }
                break;
            }
        }
    }

    /**
     * Shows a reward notice for status "1" or an audit notice for status "0", then closes the
     * screen in either case.
     */
    private void JumpToSortActivity(final ForumPostEntity data) {
        if (data != null && "1".equals(data.getStatus())) {//审核通过
            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(data.getJifen(), data.getEmpiric()));
        } else if (data != null && "0".equals(data.getStatus())) {//待审核
            ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
        }
        finish();
    }

    /**
     * 提交图片
     *
     * @param curtaskId
     */
    private void pulishImgs(String curtaskId) {
        if (imgItems.size() > 1) {
            processDiaolog.setProcessVisible();
            // Stored before the service starts, so the first broadcasts for this task are not
            // dropped by the curtaskId filter.
            this.curtaskId = curtaskId;
            TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setTaskId(curtaskId);
            taskInfoEntity.setTaskInfo(inputTopicEt.getText().toString());
            taskInfoEntity.setTasktype(TaskType.BBS_POST.findById());
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setUserId(loginBean.id);
            taskInfoEntity.setTasktype(TaskType.BBS_POST.findById());
            taskInfoEntity.setTaskStatus(0);
            // The task row must be saved before the service starts; the retry path in
            // showPostFailureDialog reads it back by task id.
            TaskInfoDB.getInstance(this).save(taskInfoEntity);
            for (ForumPublishContentImgsItem item : imgItems) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    UploadImgEntity uploadImgEntity = new UploadImgEntity();
                    uploadImgEntity.setLocalPic(item.getLocalPic());
                    uploadImgEntity.setLocalThumbPic(item.getLocalthbPic());
                    uploadImgEntity.setServerPicUrl(item.getPic());
                    uploadImgEntity.setServerThumbPicUrl(item.getThbpic());
                    uploadImgEntity.setPh(item.getPh());
                    uploadImgEntity.setPw(item.getPw());
                    uploadImgEntity.setTime(System.currentTimeMillis());
                    uploadImgEntity.setRecordeId(curtaskId);
                    uploadImgEntity.setUploadStatus(0);
                    uploadImgEntity.setRecordeType(TaskType.BBS_POST.findById());
                    ImgUploadDB.getInstance(this).save(uploadImgEntity);
                }
            }
            goupload(taskInfoEntity);
        }
    }

    /**
     * The whole TaskInfoEntity goes in as an extra, so it must be serializable or parcelable for
     * the intent.
     */
    private void goupload(TaskInfoEntity taskInfoEntity) {
        Intent i = new Intent(ForumSendTopicActivity.this, UploadImgService.class);
        i.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
        startService(i);
    }

    private void showCustomProcessDialog() {
        // A new dialog is created on each call. Outside taps cannot dismiss it, so only
        // dismissCustomProcessDialog or leaving the screen removes it.
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * 接收上传任务和图片上传进度的广播
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                OLog.d("" + uploadItem.getTaskId());
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId())) {//当前的任务
                    if (TaskType.BBS_POST.findById() == uploadItem.getType()) {//发帖任务
                        if (uploadItem.getStatus() == 2) {//成功
                            postSuccess(uploadItem.getBean());
                        } else if (uploadItem.getStatus() == 3) {//任务失败

                            postFailure(uploadItem);
                        }
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId())) {//当前的任务
                    if (TaskType.BBS_POST.findById() == uploadItem.getType()) {//发帖任务
                        if (uploadItem.getStatus() == 1) {//上传图片
                            // Counts the real photos. Below nine items, one item is the
                            // placeholder. At exactly nine, the last item may be either a
                            // placeholder or a ninth photo. More than nine cannot occur, because
                            // every insert trims the list back to MAXIMGSIZE.
                            int taskCount = 0;
                            int leftCount = 0;
                            if (imgItems.size() < MAXIMGSIZE) {
                                taskCount = imgItems.size();
                                leftCount = taskCount - 1;
                            } else {
                                taskCount = imgItems.size();
                                leftCount = taskCount;
                                if (imgItems.size() == MAXIMGSIZE && StringUtils.isNullWithTrim(imgItems.get(imgItems.size() - 1).getLocalPic())) {//最后一个是占位符
                                    taskCount = imgItems.size();
                                    leftCount = taskCount - 1;
                                }
                            }
                            processDiaolog.setProcess(uploadItem.getProcess());
                            // Shows uploaded/total photos. For example, three photos plus
                            // placeholder gives a total of 3; if the service reports leftcount 1,
                            // the text reads 2/3.
                            processDiaolog.setProcessTxt("正在上传图片" + (leftCount - uploadItem.getLeftcount()) + "/" + leftCount);
                            OLog.d("test", "上传图片process=" + uploadItem.getProcess());
                        } else {//上传图片成功
                            OLog.d("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                        }
                    }
                }
            }
        }
    };

    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Closes the progress dialog before showing the retry-or-leave choice.
     */
    private void postFailure(final UploadItem uploadItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    private void showPostFailureDialog(final UploadItem uploadItem) {
        // Only one failure dialog is kept; an earlier one still on screen is closed first.
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // Retry does nothing without a network. With a network it rebuilds the progress
                // dialog and restarts the service with the task row read back from TaskInfoDB by
                // task id, user id and type.
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(mContext).queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                    goupload(taskInfoEntity);
                }
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                postdialog.dismiss();
                finish();
            }
        });
        // Back presses are consumed, so the user must pick retry or leave.
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Status "1" shows the points and experience added, and status "0" shows the audit notice. The
     * application context is used for the toast because the screen finishes right after. A null
     * bean skips the toast but still closes the screen.
     */
    private void postSuccess(PublishSetBean bean) {
        if (bean != null) {
            if ("1".equals(bean.status)) {//审核通过
                int jifen = bean.add_jifen;
                int empiric = bean.add_empiric;
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.getPublishPostRewardSuccessTip(jifen, empiric));
            } else if ("0".equals(bean.status)) {//待审核
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.discussAudit());
            }
        }
        dismissCustomProcessDialog();
        finish();
    }

    /**
     * Inserts "#topic#" at the cursor, then rebuilds the field from the new text and moves the
     * cursor to the end. A blank topic or a null field leaves the text unchanged.
     */
    private void addTopic(EditText editText, String topic) {
        if (editText != null && !StringUtils.isNullWithTrim(topic)) {
            String topicstr = "#" + topic + "#";
            int location = editText.getSelectionStart();
            editText.getText().insert(location, topicstr);
            editText.setText(ForumUtils.getTopicSpanStr(editText.getText().toString()));
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.add_topic_tv:
                // The chosen topic comes back in onActivityResult under REQ_CUSTOM_ADDTOPIC_CODE.
                ForumAddNewTopicActivity.launcherForResult(this, REQ_CUSTOM_ADDTOPIC_CODE);
                break;
            case R.id.forum_grid_item_delete:
                // The adapter tags each delete button with its item under R.id.selected_view.
                // Clicks reach here because this activity was set as the adapter's click listener.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
                break;
            case R.id.serve_info_tv:
                Intent intent = new Intent(ForumSendTopicActivity.this, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_server_info));
                intent.putExtra("shareflag", false);
                startActivity(intent);
                break;
        }
    }

    private void showAddPicPop() {
        // Two entries, gallery and camera. Each one starts its flow and then closes the menu.
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
     * Removes the item, then appends a placeholder if there is room and none is left. This happens
     * when deleting from a full set of nine photos. Example: nine photos, delete one, eight remain
     * and a placeholder is added, giving nine items again.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imgItems.remove(item);
        if (imgItems.size() < 9) {
            boolean hadDescItem = true;
            for (ForumPublishContentImgsItem itm : imgItems) {
                if (StringUtils.isNullWithTrim(itm.getLocalPic())) {
                    hadDescItem = false;
                    break;
                }
            }
            if (hadDescItem) {
                ForumPublishContentImgsItem forumPublishContentImgsItem = new ForumPublishContentImgsItem();
                imgItems.add(forumPublishContentImgsItem);

            }
        }
        // Setting the adapter again makes the grid rebuild from the edited list.
        topicImgsGv.setAdapter(imgGridAdapter);
    }

    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // The adapter list includes the placeholder, so this works out to 9 minus the
                // number of real photos. Example: three photos plus placeholder is four items, so
                // 9 - 4 + 1 = 6 more can be picked.
                int selectMaxCount = 9 - imgGridAdapter.getmDataList().size() + 1;
                new SelLocalPhotosDialog(mContext, selectMaxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> photos) {
                        resultForImages(photos);
                    }
                }).show();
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
                // A null directory means no storage could be allocated, and a notice is shown
                // instead of opening the camera.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A millisecond timestamp names the file, and the path is kept in cameraFile
                    // for onActivityResult.
                    String mFileName = System.currentTimeMillis() + ".png";// 照相保存文件的名字
                    File file = new File(dir, mFileName);
                    cameraFile = file.getPath();
                    Uri photoOutputUri;
                    // From Android N on, a content URI from the FileProvider authority is required
                    // to share the file with the camera app; older versions take a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoOutputUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        photoOutputUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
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
    public void LoadingFarlureClickCallBack() {

    }

    private void gotoShowImgs(int position) {
        IntentUtils.showImgsActivity(this, imgItems, position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFile);
        // imgItems is cast to ArrayList of Parcelable, so the list and its items must stay an
        // ArrayList of parcelable items.
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgItems);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when cameraFile is empty, as in a fresh instance after the process was
        // recreated, so a live list is not replaced.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
            imgItems = savedInstanceState.getParcelableArrayList("fileList");
            imgGridAdapter.setmDataList(imgItems);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // A null path means no camera shot was requested in this instance, so the
                    // result is ignored.
                    if (cameraFile == null) {
                        return;
                    }
                    int width = 0;
                    int height = 0;
                    // The photo is scaled toward one grid cell in each direction before being
                    // added to the list.
                    width = height = gridItmeWidth;
                    BitmapParam bitmapParam = new BitmapParam();
                    bitmapParam.setDesHeight(width);
                    bitmapParam.setDesWidth(height);
                    resultForImages(BitmapUtil.getCaremePhoto(cameraFile, bitmapParam));
                    break;
                case REQ_CUSTOM_ADDTOPIC_CODE:
                    // Expects the picker to return a ForumTopicBaseBean under "data"; its title is
                    // inserted like the initial topic.
                    ForumTopicBaseBean forumTopicBaseBean = (ForumTopicBaseBean) data.getSerializableExtra("data");
                    addTopic(inputTopicEt,forumTopicBaseBean.title);
                    break;

            }
        }
    }

    /**
     * 写入磁盘
     *
     * @param bmp
     * @param savePath
     * @param quality
     * @return
     * @throws IOException
     * @throws FileNotFoundException
     */
    private boolean writeBitmapToFile(Bitmap bmp, String savePath, int quality)
            throws IOException, FileNotFoundException {
        // A null bitmap returns false without touching the file.
        if (null == bmp) {
            return false;
        }
        boolean result = false;
        OutputStream outs = null;
        try {
            int pos = savePath.lastIndexOf("/");
            String name = savePath.substring(pos + 1);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // PNG is chosen when the file name contains "png" in any case; any other name is
            // written as JPEG.
            if (name.toUpperCase().contains("PNG")) {
                format = Bitmap.CompressFormat.PNG;
            }
            outs = new BufferedOutputStream(
                    new FileOutputStream(savePath), 8192);
            result = bmp.compress(format, quality, outs);
        } finally {
            if (null != outs) {
                outs.close();
            }
        }
        return result;
    }

    /**
     * 处理选照片的回调、
     *
     * @param photos
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> photos) {
        // Builds one grid item per photo and inserts them before the placeholder, then trims the
        // list to MAXIMGSIZE. A null or empty list does nothing.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        List<ForumPublishContentImgsItem> items = new ArrayList<ForumPublishContentImgsItem>();
        for (int i = 0; i < photos.size(); i++) {
            LocalImageHelper.LocalFile file = photos.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding with inJustDecodeBounds reads only the width and height, without loading
            // pixels, for the stored pw/ph and the generated file name.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(file.getOriginalUri());
            item.setLocalthbPic(file.getThumbnailUri());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            // The generated server file name uses the logged-in user id, or a fixed fallback id
            // when no login has happened yet on this screen.
            String userid = loginBean!=null?loginBean.id:"1001";
            String picName = Util.createFileName(i, userid, FileType.getFileSuffix(file.getOriginalUri()), options.outWidth, options.outHeight);
            item.setPic(picName);
            item.setThbpic(Util.createThumbFileName(picName));
            items.add(item);
        }
        // The description travels with whichever item is first. Example: for [placeholder(desc d)]
        // plus two photos, the result is [p1(desc d), p2, placeholder], and the placeholder's copy
        // is cleared.
        String desc = imgItems.get(0).getDesc();
        imgItems.get(0).setDesc(null);
        imgItems.addAll(imgItems.size() - 1, items);
        imgItems.get(0).setDesc(desc);
        int maxSize = MAXIMGSIZE;
        // Removes the item at index 9, which is the placeholder pushed to the tenth slot once nine
        // photos are present. Callers limit picks so that no more than one item overflows.
        if (imgItems.size() > maxSize) {
            imgItems.remove(maxSize);
        }
        topicImgsGv.setAdapter(imgGridAdapter);
    }

    /**
     * Single-photo version of the method above, used for camera results. It inserts before the
     * placeholder, keeps the first-item description and trims to MAXIMGSIZE in the same way.
     */
    private void resultForImages(LocalImageHelper.LocalFile photos) {
        if (photos == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(photos.getOriginalUri());
        item.setLocalthbPic(photos.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photos.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        String userid = loginBean!=null?loginBean.id:"1001";
        String picName = Util.createFileName(0, userid, FileType.getFileSuffix(photos.getOriginalUri()), options.outWidth, options.outHeight);
        item.setPic(picName);
        item.setThbpic(Util.createThumbFileName(picName));
        String desc = imgItems.get(0).getDesc();
        imgItems.get(0).setDesc(null);
        imgItems.add(imgItems.size() - 1, item);
        imgItems.get(0).setDesc(desc);
        int maxSize = MAXIMGSIZE;
        if (imgItems.size() > maxSize) {
            imgItems.remove(maxSize);
        }
        topicImgsGv.setAdapter(imgGridAdapter);
    }


    /**
     * Builds a name from the current milliseconds, index and width, for example time_2_640.png.
     */
    private String createFileName(int index, int width) {
        String fileName = System.currentTimeMillis() + "_" + index + "_" + width + ".png";
        return fileName;
    }

    /**
     * The thumbnail name is the main name with a "thb_" prefix.
     */
    private String createThumbFileName(String aboutFileName) {
        return "thb_" + aboutFileName;
    }

    /**
     * 隐藏软键盘
     */
    private void closeKeyBoard() {
        // getCurrentFocus can be null when no view has focus; the resulting exception is caught
        // and only logged.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks whichever activity is now on top to show the coupon message window. A cast failure
        // or an empty stack is ignored.
        try {
            BaseActivity baseActivity = (BaseActivity) OActivityStack.create().topActivity();
            baseActivity.showCouponMessageWindow();
        } catch (Exception e) {
        }
        // Pairs with the registration in initData, so no broadcast reaches a destroyed screen.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        recyle();
        // Unbinding comes last, after recyle has finished with the grid views.
        mUnbinder.unbind();
    }

    /**
     * Clears the image in each visible grid cell's R.id.image view; any failure while walking the
     * children is ignored.
     */
    private void recyle() {
        try {
            for (int i = 0; i < topicImgsGv.getChildCount(); i++) {
                ImageView imageView = topicImgsGv.getChildAt(i).findViewById(R.id.image);
                imageView.setImageBitmap(null);
            }
        }catch (Exception e){

        }
    }
}
