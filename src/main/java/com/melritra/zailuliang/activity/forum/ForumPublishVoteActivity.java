/*
 * Lets a logged-in user write and publish a forum vote post. The post has a title, a body, an end
 * date, a single or multiple choice switch, and a list of text or image choices. The choices live
 * in choicesItems, which is shared by the list adapter, the image-picking path and the publish
 * checks. Publishing checks the input and calls ForumRequestHelper.bbsFourmVoteCreate; the reply
 * arrives in dispatchNetResponse. Text votes finish there, while image votes save an upload task
 * and its images to local databases and start UploadImgService. The service's local broadcasts are
 * handled by msgReceiver, which acts only on the task stored in curtaskId: it updates the progress
 * dialog, finishes on success or offers a retry on failure.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.DateTimeSettingActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishPostTypeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPublishVoteChoiceGridAdapter;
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
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPublishVoteChoicesItem;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper.LocalFile;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.MyPopupWindow;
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
 * 发布投票帖
 */
public class ForumPublishVoteActivity extends BaseTitleBarActivity implements TextWatcher {
    /**
     * Request code for the camera capture; onActivityResult matches it and reads the photo from
     * cameraFile.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Request code for DateTimeSettingActivity; it is also passed inside the bundle as
     * "request_code".
     */
    public static final int REQUESTCODE_VOTE_END_DATETIME = 0x65;
    /**
     * Intent extra key for the starting board; the board is saved again under "seltypeobj" on
     * recreation.
     */
    public static final String KEY_OBJ = "forumSortEntity";

    private Unbinder mUnbinder;
    private LoginBean loginBean;
    /**
     * True while a new publish may start. It is cleared just before the create request and set
     * back on a text-vote success or a failed request; while false, tapping publish only shows a
     * toast.
     */
    private boolean isToPublish = true;
    private boolean issend = true;
    /**
     * Both are filled from the create response and used only in the text-vote success toast.
     */
    private int addJifen = 0, empiric = 0;// 经验值
    /**
     * Server post id of the pending image upload, set by pulishImgs; broadcasts for any other task
     * id are ignored.
     */
    private String curtaskId;
    RadioGroup choiceTypeGP;//选项类型,文字或图片
    EditText et_title;
    EditText et_content;
    ListView choicsListView;
    SwitchView muilteCheckBox;
    TextView mValidTime;
    RelativeLayout mValidTimeLy;
    TextView mServeInfoTv;
    CheckBox mServiceCheckBox;
    private Dialog dialog;
    /**
     * Upload failure dialog; while it is showing, onBackPressed does nothing.
     */
    private Dialog postdialog = null;
    /**
     * Board the post goes to: its title is the screen title and its id is sent in the create
     * request.
     */
    private AppForumCategoryEntity forumSort;
    /**
     * Copy of the home categories without the entry whose id is 0, so the popup cannot pick it.
     */
    private List<AppForumCategoryEntity> forumSorts;
    MyPopupWindow myPopupWindow;
    private BottomMenuDialog bottomMenuDialog;
    // 拍摄图片保存地址
    private String cameraFile;
    /**
     * 60dp converted to pixels; it sizes the choice thumbnails and the decoded camera photo.
     */
    int imgwidth;//照片的大小
    private List<String> dataList;//添加的图片集合
    private PostProcessDialog processDiaolog;
    /**
     * Overwritten at publish with the checked choice type, so dispatchNetResponse knows whether
     * images must be uploaded.
     */
    private int mChoiceType = 1;//用户选择的选项类型,文字或图片 0--文字 1--图片
    /**
     * Choice rows. Each item's id is the list size when it was added, and resultForImages parses
     * that id as an int when it builds server file names.
     */
    private List<ForumPublishVoteChoicesItem> choicesItems;
    private ForumPublishVoteChoiceGridAdapter choiceGridAdapter;
    /**
     * Choice whose image button was tapped last; resultForImages writes the picked picture into
     * it.
     */
    private ForumPublishVoteChoicesItem selitem;//当前操作的图片类

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_publish_vote);
        // The Unbinder is kept so onDestroy can release the bindings.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        forumSort = (AppForumCategoryEntity) getIntent().getSerializableExtra(KEY_OBJ);
        forumSorts = new ArrayList<AppForumCategoryEntity>();
        forumSorts.addAll(BaseApplication.getInstance().getHomeResult().getmForumCategory());// 获取所有板块
        // Only the first entry with id 0 is removed; the loop stops there.
        for (int i = 0; i < forumSorts.size(); i++) {
            if (forumSorts.get(i).getId() == 0) {
                forumSorts.remove(i);// 删除第一个所有板块
                break;
            }
        }
        // With no board passed in, or one whose id is 0, the first remaining board is used; if
        // none remain, forumSort keeps the passed value.
        if (forumSort == null || "0".equals(forumSort.getId() + "")) {
            if (!forumSorts.isEmpty()) {
                forumSort = forumSorts.get(0);
            }
        }
        // Listens for task-level and per-image upload broadcasts; onDestroy unregisters the
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        // The center title opens the board picker, so it shows a drawable next to its text.
        setTitle(forumSort.getTitle());
        setRightTxt("发表");
        setLeftBtn("取消");
        setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                // 发布
                publishForumVotePost();
            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.ssdk_recomm_plats_more);
        // A drawable needs bounds before it can be drawn beside text; here they are its intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setTitleTxtDrawable(drawable);

        setmOnCenterClickListener(new BaseTitleBarActivity.OnTitleBarCenterClickListener() {
            @Override
            public void onClick(View v) {
                View titleView = (View) v.getParent();// 标题栏
                showRoomTypePopupwindow(titleView);
            }
        });

        // Same rule as the back key: if anything is typed, ask before discarding.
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
    }

    /**
     * 保存拍照路径、选项列表和所选板块
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存数据
        outState.putString("filePath", cameraFile);
        // The cast holds because initChoiceListView creates choicesItems as an ArrayList.
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) choicesItems);
        outState.putSerializable("seltypeobj", forumSort);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when cameraFile is still empty, i.e. in a fresh instance. The restored
        // list is handed to the adapter that initWidget already built.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
            choicesItems = savedInstanceState.getParcelableArrayList("fileList");
            ForumPublishVoteChoiceGridAdapter adapter = choiceGridAdapter;
            adapter.setmDataList((ArrayList<ForumPublishVoteChoicesItem>) choicesItems);
            forumSort = (AppForumCategoryEntity) savedInstanceState.getSerializable("seltypeobj");
            setTitle(forumSort.getTitle());
        }
    }

    private void showRoomTypePopupwindow(View v) {
        // The adapter gets the current board id so the chosen row can be marked; picking a row
        // replaces forumSort and the title.
        final ForumPublishPostTypeAdapter sortAdapter = new ForumPublishPostTypeAdapter(mContext,
                forumSorts, forumSort.getId());// 板块适配器
        myPopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forumSort = sortAdapter.getItem(position);
                setTitle(forumSort.getTitle());
                myPopupWindow.dismiss();
            }
        }, sortAdapter, LayoutParams.MATCH_PARENT);

        PopwindowUtils.show(myPopupWindow, v, 0, 0);
    }

    /**
     * 点击后退键处理
     */
    @Override
    public void onBackPressed() {
        // With typed content the discard dialog shows. Otherwise back is ignored while the
        // progress or failure dialog is up, so an upload in progress is not left behind.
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
     * 检查是否已填写内容
     *
     * @return
     */
    private boolean isUpdateInfo() {
        // Only title, body and end date count; choices and picked images do not.
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();
        String validtime = mValidTime.getText().toString();
        return !StringUtils.isEmpty(title) || !StringUtils.isEmpty(content) || !StringUtils.isEmpty(validtime);
    }

    private void showDelDialog() {
        // The previous dialog is dismissed before a new one replaces the field, so only one is
        // ever shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // First callback discards and closes the screen; second only closes the dialog.
        dialog = DialogUtils.ComfirmDialog.showEditInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                ForumPublishVoteActivity.this.finish();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

    private void initChoiceTypRG() {
        // Changing the radio only switches the adapter's row layout; the type sent is read again
        // from the checked id at publish time.
        choiceTypeGP.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.forum_publish_vote_type_img:
                        //图片
                        choiceGridAdapter.setChoiceType(1);
                        break;
                    case R.id.forum_publish_vote_type_txt:
                        //文字
                        choiceGridAdapter.setChoiceType(0);
                        break;
                }
            }
        });
    }

    /**
     * 发布
     */
    private void publishForumVotePost() {
        mValidTime.requestFocus();// 触发失去焦点
        // The callback runs with the login bean once the user is logged in.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                loginBean = bean;
                // Checks run in this order: network, forbidden account, body, end date, terms,
                // choice count, then each choice. The title may be empty.
                if (isToPublish) {
                    if (!isNetwork()) {
                        return;
                    }
                    closeKeyBoard();
                    if (loginBean.forbid == 1) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                        return;
                    }
                    final String title = et_title.getText().toString();
                    final String content = et_content.getText().toString();
                    String validtime = mValidTime.getText().toString();
                    // 1、帖子的内容不能为空
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentEmpty());
                        return;
                    }
                    // 2、帖子的有效时间不能为空
                    if (StringUtils.isEmpty(validtime)) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteEnttimeEmpty());
                        return;
                    }
                    // The picked date text gets a 23:59:59 suffix so the vote stays open through
                    // the whole last day.
                    validtime = validtime + " 23:59:59";// 设置为当天结束时间
                    if (!mServiceCheckBox.isChecked()) {// 判断服务条款是否同意
                        ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
                        return;
                    }
                    // DateUtils returns milliseconds; dividing by 1000 gives the epoch seconds
                    // sent to the server.
                    long validtimes = DateUtils.dateToLongtime(validtime) / 1000L;
                    int multi = muilteCheckBox.isOpened() ? 1 : 0;

                    // 设置选项类型
                    int choiceType = 0;
                    if (choiceTypeGP.getCheckedRadioButtonId() == R.id.forum_publish_vote_type_img) {
                        choiceType = 1;
                    }
                    // An empty list and a list of one get different tips; at least two choices are
                    // needed.
                    if (choicesItems.isEmpty()) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteItemEmpty());
                        return;
                    }
                    if (choicesItems.size() < 2) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteItemLeast());
                        return;
                    }
                    //选项为图片时,校验图片帖的规则
                    if (choiceType == 1) {
                        // Image choices need a thumbnail server name, set by resultForImages, and
                        // a text. The failing index i goes into the tip.
                        for (int i = 0; i < choicesItems.size(); i++) {
                            ForumPublishVoteChoicesItem item = choicesItems.get(i);
                            if (StringUtils.isNullWithTrim(item.getThbpic())) {
                                ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteItemNoPic(i));
                                return;
                            }
                            if (StringUtils.isNullWithTrim(item.getDesc())) {
                                ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteItemNoText(i));
                                return;
                            }
                        }
                    } else {
                        //选项为文本时,校验文本帖的规则
                        for (int i = 0; i < choicesItems.size(); i++) {
                            ForumPublishVoteChoicesItem item = choicesItems.get(i);
                            if (StringUtils.isNullWithTrim(item.getDesc())) {
                                ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteItemNoText(i));
                                return;
                            }
                        }
                    }

                    // Kept for dispatchNetResponse, which runs after the request returns.
                    mChoiceType = choiceType;
                    // Blocks a second submission until the response resets the flag.
                    isToPublish = false;
                    showCustomProcessDialog();
                    // The choices sent already carry the server file names their images will be
                    // uploaded under.
                    ForumRequestHelper.bbsFourmVoteCreate(ForumPublishVoteActivity.this,
                            title, content, forumSort.getId(), loginBean.id, null, null, null,
                            String.valueOf(validtimes), multi, choiceType, choicesItems);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
                    return;
                }

            }
        });
    }

    private void initViews() {
        // 限制发帖内容长度
        InputFilter[] filterContent = {new InputFilter.LengthFilter(ForumUtils.getPostContentMaxLen())};
        et_content.setFilters(filterContent);
        // 限制帖子标题,标签长度
        InputFilter[] filterTitle = {new InputFilter.LengthFilter(ForumUtils.getPostTitleMaxLen())};
        et_title.setFilters(filterTitle);
        et_title.addTextChangedListener(this);//监听帖子标题文字,限制标题字数,针对输汉字

        initChoiceListView();
        initChoiceTypRG();//初始化单选按钮事件

        // Lets mValidTime take focus, which publishForumVotePost asks for.
        mValidTime.setFocusable(true);// 防止EditText首先获得焦点
        mValidTime.setFocusableInTouchMode(true);// 控件可用，使其在触屏时获得焦点
    }

    /**
     * 加载选项列表
     */
    private void initChoiceListView() {
        imgwidth = DensityUtils.dip2px(this, 60);
        choicesItems = new ArrayList<ForumPublishVoteChoicesItem>();
        // Two empty choices are created, the minimum that publishing accepts.
        int length = 2;
        for (int i = 0; i < length; i++) {
            ForumPublishVoteChoicesItem item = new ForumPublishVoteChoicesItem();
            item.setId(i + "");
            choicesItems.add(item);
        }

        //添加footview
        View forum_publish_vote_choices_foot = LayoutInflater.from(this).inflate(R.layout.forum_publish_vote_choices_footview, null);
        forum_publish_vote_choices_foot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 设置adapter数据
                ForumPublishVoteChoicesItem item = new ForumPublishVoteChoicesItem();
                // The new id is the current size; with 3 items the new one gets "3".
                item.setId(choicesItems.size() + "");
                choicesItems.add(item);
                // Setting the adapter again makes the list redraw with the added row.
                choicsListView.setAdapter(choiceGridAdapter);
            }
        });
        // The footer is added before setAdapter, which older ListView versions require.
        choicsListView.addFooterView(forum_publish_vote_choices_foot);

        // 设置显示的大小
        BitmapParam param = new BitmapParam(imgwidth, imgwidth);
        choiceGridAdapter = new ForumPublishVoteChoiceGridAdapter(this, choicesItems, param);
        choiceGridAdapter.setClickListener(new ItemBtnClisten());
        choicsListView.setAdapter(choiceGridAdapter);
    }

    /**
     * @Title: showAddPicPop
     * @Description: 添加图片
     */
    private void showAddPicPop() {
        // Two-entry menu: pick from the gallery or take a photo; each entry closes the menu after
        // starting its action.
        bottomMenuDialog = new BottomMenuDialog.Builder(this).addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectPhoto();// 选择图片
                bottomMenuDialog.dismiss();
            }
        }).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                camera();
                bottomMenuDialog.dismiss();
            }
        }).create();
        bottomMenuDialog.show();
    }

    /**
     * @Title: selectPhoto
     * @Description: 选择图片
     */
    private void selectPhoto() {
        // Runs only after the storage permission is granted; on refusal nothing happens.
        sdcardPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                // Only the first returned file is used, by resultForImages.
                new SelLocalPhotosDialog(mContext, 1, new SelLocalPhotosDialog.SelPhotosCallBack() {

                    @Override
                    public void onGetSuccess(List<LocalFile> selectFiles) {
                        resultForImages(selectFiles);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 启动拍照
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                // A null directory means no usable storage, and the user is told so.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);// 调用相机的结果存储在单独分配的存储空间中
                if (dir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The current time in millis names the file, so each shot gets a new name.
                    String filename = System.currentTimeMillis() + ".png";
                    File file = new File(dir, filename);
                    // The path is kept because, with EXTRA_OUTPUT set, the camera writes to that
                    // file and returns no image data.
                    cameraFile = file.getPath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file)
                            : Uri.fromFile(file));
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
        // The camera reports RESULT_OK, while the date picker replies with its own result code
        // BIRTHDAY_CODE.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:// 拍照
                    if (cameraFile == null) {
                        return;
                    } else {
                        BitmapParam param = new BitmapParam();
                        param.setDesHeight(imgwidth);
                        param.setDesWidth(imgwidth);

                        // getCaremePhoto yields one LocalFile scaled to imgwidth, which the
                        // single-file overload handles.
                        resultForImages(BitmapUtil.getCaremePhoto(cameraFile, param));

                    }
                    break;
            }
        } else if (resultCode == DateTimeSettingActivity.BIRTHDAY_CODE) {//  设置投票结束时间
            if (requestCode == REQUESTCODE_VOTE_END_DATETIME) {//协议关联,确定是否是请求日期选择activity的返回
                // The date comes back under the "birthday" key that DateTimeSettingActivity uses.
                String validDate = data.getStringExtra("birthday");
                mValidTime.setText(validDate);
            }
        }
    }

    /**
     * @Title: resultForImages
     * @Description: 选择图片、拍照结束之后加载图片操作
     */
    private void resultForImages(List<LocalFile> resultList) {
        // Uses only the first file, and does nothing when no choice is selected.
        if (resultList != null && !resultList.isEmpty()) {
            LocalFile file = resultList.get(0);
            if (selitem != null) {
                selitem.setLocalPic(file.getOriginalUri());
                selitem.setLocalthbPic(file.getThumbnailUri());
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the size, allocating no pixels; outWidth and
                // outHeight are -1 if the file can't be decoded.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), opts);
                selitem.setPw(opts.outWidth);
                selitem.setPh(opts.outHeight);
                // Falls back to a fixed id when no one has logged in yet.
                final String userId = loginBean != null ? loginBean.id : "1001";
                final String fileSuffix = FileType.getFileSuffix(file.getOriginalUri());
                // Builds the server name from the choice id, user id, suffix and size, and derives
                // the thumbnail name from it. A non-numeric choice id would make parseInt throw.
                String serverUrl = Util.createFileName(Integer.parseInt(selitem.getId()), userId, fileSuffix, opts.outWidth, opts.outHeight);
                selitem.setPic(serverUrl);
                selitem.setThbpic(Util.createThumbFileName(serverUrl));
                choiceGridAdapter.notifyDataSetChanged();

            }

        }
    }

    /**
     * @Title: resultForImages
     * @Description: 选择图片、拍照结束之后加载图片操作
     */
    private void resultForImages(LocalFile file) {
        // Same steps as the list version, for the single file that the camera path yields.
        if (file != null) {
            if (selitem != null) {
                selitem.setLocalPic(file.getOriginalUri());
                selitem.setLocalthbPic(file.getThumbnailUri());
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), opts);
                selitem.setPw(opts.outWidth);
                selitem.setPh(opts.outHeight);
                final String userId = loginBean != null ? loginBean.id : "1001";
                final String fileSuffix = FileType.getFileSuffix(file.getOriginalUri());
                String serverUrl = Util.createFileName(Integer.parseInt(selitem.getId()), userId, fileSuffix, opts.outWidth, opts.outHeight);
                selitem.setPic(serverUrl);
                selitem.setThbpic(Util.createThumbFileName(serverUrl));
                choiceGridAdapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * @Title: writeBitmapToFile
     * @Description: 将图片压缩写入文件,文件名含PNG时存为PNG,否则存为JPEG
     */
    private boolean writeBitmapToFile(Bitmap bitmap, String path) throws IOException, FileNotFoundException {
        // A null bitmap writes nothing and returns false.
        if (bitmap == null) {
            return false;
        }
        boolean success = false;
        OutputStream out = null;
        try {

            out = new BufferedOutputStream(new FileOutputStream(path), 8192);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // The name after the last slash is checked case-insensitively: "a.png" is saved as
            // PNG, "photo.jpg" as JPEG.
            String name = path.substring(path.lastIndexOf("/") + 1);
            if (name.toUpperCase().contains("PNG")) {
                format = Bitmap.CompressFormat.PNG;
            }
            // Quality is 100, which PNG ignores because it is lossless.
            success = bitmap.compress(format, 100, out);

        } finally {
            // The stream is closed even when compress throws.
            if (out != null) {
                out.close();
            }
        }
        return success;
    }

    /**
     * 具体上传图片
     */
    private void pulishImgs(String taskId) {
        // Runs only when there is more than one choice, which publish checks already require.
        if (choicesItems.size() > 1) {
            //启动service去上传
            curtaskId = taskId;
            // The task is saved with status 0, keyed by the post id, the user and the BBS_POST
            // type; the failure dialog reads it back by the same keys for a retry.
            TaskInfoEntity taskinfo = new TaskInfoEntity();
            taskinfo.setStarttime(System.currentTimeMillis());
            taskinfo.setTaskId(taskId);
            taskinfo.setTaskInfo(et_title.getText().toString());
            taskinfo.setTasktype(TaskType.BBS_POST.findById());
            taskinfo.setStarttime(System.currentTimeMillis());
            taskinfo.setUserId(loginBean.id);
            taskinfo.setTasktype(TaskType.BBS_POST.findById());
            taskinfo.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(taskinfo);
            //获取所有的图片
            for (ForumPublishVoteChoicesItem item : choicesItems) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    UploadImgEntity imgEntity = new UploadImgEntity();
                    imgEntity.setLocalPic(item.getLocalPic());
                    imgEntity.setLocalThumbPic(item.getLocalthbPic());
                    imgEntity.setServerPicUrl(item.getPic());
                    imgEntity.setServerThumbPicUrl(item.getThbpic());
                    imgEntity.setPh(item.getPh());
                    imgEntity.setPw(item.getPw());
                    imgEntity.setTime(System.currentTimeMillis());
                    imgEntity.setRecordeType(TaskType.BBS_POST.findById());
                    imgEntity.setRecordeId(taskId);
                    imgEntity.setUploadStatus(0);
                    ImgUploadDB.getInstance(this).save(imgEntity);
                }
            }

            goupload(taskinfo);
        }
    }

    private void goupload(TaskInfoEntity taskinfo) {
        // The whole task entity travels to the service as an intent extra.
        Intent uploadservice = new Intent(this, UploadImgService.class);
        uploadservice.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskinfo);
        startService(uploadservice);
    }

    private void JumpToSortActivity() {
        finish();
    }

    /**
     * Status "1" shows the points and experience reward and "0" the pending-review tip. The
     * application context is used because the activity finishes right after.
     */
    private void postSuccess(PublishSetBean data) {
        if (data != null) {
            if ("1".equals(data.status)) {
                int jifen = data.add_jifen;
                int empiric = data.add_empiric;
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(),
                        TipStringUtils.getPublishPostRewardSuccessTip(jifen, empiric));
            } else if ("0".equals(data.status)) {

                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.discussAudit());
            }
        }
        dismissCustomProcessDialog();
        finish();
    }

    private void postFailure(final UploadItem item) {
        dismissCustomProcessDialog();// 关闭发送进度
        showPostFailureDialog(item);
    }

    private void showPostFailureDialog(final UploadItem item) {
        // Any earlier failure dialog is dismissed so only one is shown.
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // A retry needs a network; without one the dialog stays open. The task is read
                // back from TaskInfoDB with the broadcast's ids and sent to the service again.
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity taskinfo = TaskInfoDB.getInstance(ForumPublishVoteActivity.this)
                            .queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(taskinfo);
                }

            }
        }, new DialogCallBack() {
            // Giving up closes the screen; the post already created on the server stays as it is.
            @Override
            public void onCallBack() {
                postdialog.dismiss();
                ForumPublishVoteActivity.this.finish();
            }
        });
        // Returning true for the back key consumes it, so the user must pick one of the two
        // buttons.
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                boolean flag = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:// 拦截返回键
                        flag = true;
                        break;
                    default:
                        break;
                }
                return flag;
            }
        });
    }

    /**
     * 接收图片上传service的广播
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 广播接受图片上传状态
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only broadcasts for curtaskId with the BBS_POST type are handled.
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.BBS_POST.findById() == item.getType()) {
                    if (item.getStatus() == 2) {// 全部上传成功
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {// 上传失败
                        postFailure(item);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.BBS_POST.findById() == item.getType()) {
                    if (item.getStatus() == 1) {// 正在上传
                        // The count is all choices, not only those with images; with 3 choices and
                        // leftcount 1 the text reads 2/3.
                        int count = choicesItems.size();
                        processDiaolog.setProcess(item.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (count - item.getLeftcount()) + "/" + count);
                        OLog.d("test", "上传图片process=" + item.getProcess());
                    } else {
                        // Any other per-image status resets the progress bar to 0.
                        processDiaolog.setProcess(0);
                        OLog.d("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }

                }

            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initData.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        try {
            // Asks whichever activity is now on top to show its coupon window; any failure, such
            // as the top activity not being a BaseActivity, is ignored.
            BaseActivity activity = (BaseActivity) OActivityStack.create().topActivity();
            activity.showCouponMessageWindow();
        } catch (Exception e) {
        }
        issend = false;
        mUnbinder.unbind();
    }

    private void closeKeyBoard() {
        try {
            // getCurrentFocus may return null; the resulting exception is caught and logged.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter caps the title, so this toast appears on each edit made at the maximum
        // length.
        if (et_title.getText().length() >= ForumUtils.getPostTitleMaxLen()) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.publicPostTitleLength());// 超出帖子标题字数长度
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * @ClassName: ItemBtnClisten
     * @Description: item按钮事件
     */
    class ItemBtnClisten implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.forum_publish_vote_choics_item_img:
                    //图片
                    ForumPublishVoteChoicesItem choicesItem = (ForumPublishVoteChoicesItem) v.getTag(R.id.selected_view);
                    // The choice is remembered before the menu opens, because the picture arrives
                    // later in resultForImages.
                    selitem = choicesItem;
                    showAddPicPop();
                    break;
                case R.id.forum_publish_choics_vote_item_delete:
                    //删除
                    ForumPublishVoteChoicesItem item = (ForumPublishVoteChoicesItem) v.getTag(R.id.selected_view);
                    // Removes by object. No minimum is enforced here; publish rejects fewer than
                    // two choices.
                    choicesItems.remove(item);
                    choiceGridAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String httpUrl, int requestId, String response, Object dataObj) {
        // The handler first checks for httpUrl "500", then "-1"; anything else is treated as a
        // failure.
        if (requestId == 16656) {// 创建投票帖
            if ("500".equals(httpUrl)) {
                try {
                    // The response's "msg" field is itself a JSON string, so it is parsed a second
                    // time.
                    JSONObject postResult = new JSONObject(new JSONObject(response).optString("msg"));
                    int id = postResult.optInt("id");
                    String addjifen = postResult.optString("add_jifen");
                    empiric = postResult.optInt("add_empiric");
                    String status = postResult.optString("status");
                    // A missing, empty or non-positive add_jifen gives 0; "5" gives 5.
                    if (!TextUtils.isEmpty(addjifen) && Integer.valueOf(addjifen) > 0) {
                        addJifen = Integer.valueOf(addjifen);
                    } else {
                        addJifen = 0;
                    }
                    try {
                        // If coupons is missing, opt returns null and toString throws; the inner
                        // catch logs it and publishing goes on. A non-empty list is saved to user
                        // preferences.
                        String couponArray = postResult.opt("coupons").toString();
                        List<CouponPackageBean> couponList = (List<CouponPackageBean>) GsonUtil.toBean(couponArray, new TypeToken<List<CouponPackageBean>>() {
                        }.getType());//返回优惠券集合
                        if (couponList != null && !couponList.isEmpty()) {
                            BaseApplication.getInstance().getUserPreferenceHelper(mContext).putObject(couponList, "APP_COUPON_MESSAGE_KEY");
                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                    }
                    // Image votes keep the progress dialog and start the upload with the new post
                    // id as task id. Text votes are finished at this point.
                    if (mChoiceType == 1) {
                        //图片类型需要先上传图片
                        processDiaolog.setProcessVisible();
                        pulishImgs(id + "");
                    } else {
                        //文字类型不需要上传
                        isToPublish = true;
                        dismissCustomProcessDialog();// 关闭发送进度
                        if ("1".equals(status)) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(addJifen, empiric));
                        } else if ("0".equals(status)) {
                            ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.discussAudit());
                        }
                        JumpToSortActivity();
                    }
                } catch (JSONException e) {
                    OLog.e(e.toString());
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
                }
            } else if ("-1".equals(httpUrl)) {// 网络断开
                dismissCustomProcessDialog();
                isToPublish = true;
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                dismissCustomProcessDialog();
                isToPublish = true;
                Util.parseJsonMsg(mActivity, TipStringUtils.getPublishPostRewardErrorTip(), response);
            }

        }
    }

    /**
     * 投票结束时间
     */
    private void clickSelVOteEndTime() {
        // The current end date is passed as the picker's initial value; the same request code goes
        // in the bundle and in startActivityForResult.
        Intent toDateIntent = new Intent(this, DateTimeSettingActivity.class);
        Bundle bundle = new Bundle();
        String birthday = mValidTime.getText().toString();
        bundle.putString("birthday", birthday);
        bundle.putInt("request_code", REQUESTCODE_VOTE_END_DATETIME);//使用bundle设置值
        toDateIntent.putExtras(bundle);
        startActivityForResult(toDateIntent, REQUESTCODE_VOTE_END_DATETIME);
    }

    /**
     * 处理监听事件
     *
     * @param v
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // The end-date row opens the date picker, and the terms text opens the service terms
            // page.
            case R.id.forum_publish_vote_validtime_ly:
                clickSelVOteEndTime();
                break;
            case R.id.serve_info_tv:
                // 服务条款
                Intent webView = new Intent(this, WebViewActivity.class);
                webView.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                webView.putExtra("name", getString(R.string.title_webview_server_info));
                webView.putExtra("shareflag", false);
                startActivity(webView);
                break;
            default:
                break;
        }
    }

    private void showCustomProcessDialog() {
        // A new dialog is built on each call and can't be closed by touching outside it.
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
        // Dismissal is safe to call when no dialog exists or it is already closed.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

}
