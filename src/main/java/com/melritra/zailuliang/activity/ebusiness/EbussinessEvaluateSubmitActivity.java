/*
 * Collects a buyer's review of one ordered product (score, text, up to four photos, an optional
 * video and an optional voice clip) and submits it as a fixed chain of steps. On submit, the video
 * cover and then the video are uploaded through the shared UploadPicUtil instance, then the voice
 * file, and each step starts only after the previous one succeeds; the last step calls
 * EbussinessHelper.submitComment. The server's answer arrives in dispatchNetResponse. When photos
 * exist, it stores a task row and one row per photo in the local databases and hands them to
 * UploadImgService. That service reports progress and outcome through local broadcasts filtered by
 * curtaskId, which either post a refresh event and close the screen or offer a retry.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.ebusiness.EbOrderGoodsListBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.EBussinessEvaluateEvent;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileSizeUtil;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.TakeAwayScoreView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.EbussinessVoiceDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 商品评价晒单提交
 */
public class EbussinessEvaluateSubmitActivity extends BaseTitleBarActivity{

    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy; the bound views below
     * are usable only between those two calls.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.prod_icon_iv)
    RoundedImageView shopIconIv;
    @BindView(R.id.prod_name_tv)
    TextView tradeNameTv;
    @BindView(R.id.prod_attr_cost_tv)
    TextView tradeAttrTv;
    @BindView(R.id.prod_price_tv)
    TextView tradePriceTv;
    @BindView(R.id.prod_buyNum_tv)
    TextView buyNumTv;
    @BindView(R.id.submit_btn_tv)
    TextView submitBtnTv;
    @BindView(R.id.reset_btn_tv)
    TextView resetBtnTv;
    @BindView(R.id.camera_btn_iv)
    ImageView cameraBtnIv;
    @BindView(R.id.video_btn_iv)
    ImageView videoBtnIv;
    @BindView(R.id.anonymous_cbx)
    CheckBox anonymousCbx;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.discuss_score_view)
    TakeAwayScoreView discussScoreView;
    @BindView(R.id.record_btn_iv)
    ImageView recordBtnIv;
    @BindView(R.id.camera_gv)
    IGridView cameraGv;
    @BindView(R.id.voice_layout)
    RelativeLayout voiceLayout;
    @BindView(R.id.video_start_iv)
    ImageView mVideoStartIv;
    @BindView(R.id.video_delete_iv)
    ImageView mVideoDeleteIv;
    @BindView(R.id.video_loading_iv)
    LoadingImgView videoLoadingIv;
    @BindView(R.id.video_frameLayout)
    FrameLayout videoFrameLayout;

    /**
     * Request code for the system camera intent started in camera(); onActivityResult handles only
     * this code.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;

    /**
     * Set before the camera is launched so onActivityResult can find the photo. It is also saved
     * and restored with the instance state, because the activity may be recreated while the camera
     * is open.
     */
    private String cameraFile;//本次拍摄照片存储路径
    /**
     * Trimmed comment text captured by commit(); the later asynchronous steps (submit, pulishImgs)
     * read it from here rather than from the edit box.
     */
    private String mContentStr;

    /**
     * grid参数
     */
    private List<ForumPublishContentImgsItem> imgItemList;
    /***Gridview宽高始终相等**/
    private int gridItmeWidth=0;
    /**
     * Both sizes are set by initParams before initGridView passes them to the adapter's
     * BitmapParam; if initGridView ran first, the adapter would get 0 by 0.
     */
    private int gridItmeHeight=0;
    /**
     * Holds the same imgItemList instance; after the list changes, the code re-sets it on the
     * adapter or on cameraGv so the grid redraws.
     */
    private ForumPublishContentImgsGridAdapter imgGridAdapter;
    private BottomMenuDialog bottomMenuDialog;

    // 获得Bitmap 共享对象
    private BitmapManager manager = BitmapManager.get();

    // 录音voice
    private EbussinessVoiceDialog mVoiceDialog;
    @BindView(R.id.voice)
    VoiceView mVoiceView;
    @BindView(R.id.clear_voice_iv)
    ImageView clearVoiceIv;
    /**
     * An empty string (set by remoreVoice) means there is no recording; submitCommentRecord checks
     * it with isNullWithTrim.
     */
    private String filePath;// 录制的语音文件存储地址
    /**
     * Recorded length reported by the voice dialog and sent as the "time" parameter of the voice
     * upload.
     */
    private int time;    //语音文件播放时长
    /**
     * Total bytes reported by initUpload for the voice upload, used as the divisor for the
     * percentage; it is reset to 0 so progress is skipped until the size is known.
     */
    private int voiceTFileSize;//语音总文件大小

    private LoginBean loginBean;
    /**
     * Upper bound on imgItemList: selectPhoto asks for at most this minus the current count, and
     * both resultForImages overloads trim back to it.
     */
    private final static int MAXIMGSIZE=4;
    /**
     * Non-null only after resultForVideo; commit uses it to decide whether the cover and video
     * uploads run first. Its thbpic and pic fields are overwritten with server URLs as those
     * uploads succeed.
     */
    private ForumPublishContentImgsItem mVideoItem;
    private int videoTFileSize;//视频文件大小
    /**
     * Size of the video cover reported by initUpload in uploadVideoFImg; the progress divisor for
     * that step.
     */
    private int imgTFileSize;


    /**
     * Comment id returned by the server and saved by pulishImgs. The broadcast receiver ignores
     * any upload event with a different task id, so events for other tasks do not move this
     * screen.
     */
    private String curtaskId;//当前上传的
    /**
     * Created anew by each showCustomProcessDialog call; the upload callbacks and the receiver
     * write into it, so it must exist before any upload starts.
     */
    private PostProcessDialog processDiaolog;
    /**
     * Failure dialog shown when the service reports the task failed; back presses are ignored
     * while it is showing.
     */
    private Dialog postdialog;
    /**
     * Product line being reviewed, read from the "detailId" extra; submit, pulishImgs and
     * postSuccess read its lineId, so they need it to be non-null.
     */
    private EbOrderGoodsListBean mBean;

    /**
     * Passes the order line as a Serializable under the "detailId" key, which initWidget reads
     * back; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void launcher(Context context, EbOrderGoodsListBean bean) {
        Intent intent = new Intent(context, EbussinessEvaluateSubmitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailId", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    /**
     * Runs behind the login check and sends a recorded video to this activity under the "video"
     * extra, which onNewIntent reads to show the preview. The intent carries only the video, with
     * no "detailId" bean.
     */
    public static void launcherTop(final Context mContext, final EntityVideo ev) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(mContext, EbussinessEvaluateSubmitActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", ev);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Binds the views, then registers msgReceiver for the two UploadImgService actions with
     * LocalBroadcastManager; onDestroy unregisters it with the same manager.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_evaluate_submit);
        mUnbinder = ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");//评论线程上传状态
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");//上传图片状态
        // 注册广播接收器
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);
    }

    /**
     * Reads the logged-in user and the order line, sets up the score view with a starting score of
     * 10, then fills the product header. initParams must run before initGridView because the grid
     * adapter is built with the cell size it computes.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        loginBean = BaseApplication.getInstance().getLoginBean();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBean = (EbOrderGoodsListBean) bundle.getSerializable("detailId");
        }
        setTitle("评价晒单");
        submitBtnTv.setBackgroundColor(SkinUtils.getInstance().getBtnBgColor());
        discussScoreView.setEbussiness(true);
        discussScoreView.setNameTv("商品评论");
        discussScoreView.setNameColor(getResources().getColor(R.color.base_txt_one_color));
        discussScoreView.setCheckInScore(10);
        setProdInfo();
        initParams();
        initGridView();
    }

    public void setProdInfo() {
        // Nothing is shown when no order line was passed.
        if(mBean!=null){
            manager.display(shopIconIv, mBean.goodsPic);
            tradeNameTv.setText(mBean.goodsName);
            tradePriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(mBean.goodsPrice));

            // Attributes become "name:value" pairs joined by a space; for example, Color/Red and
            // Size/L give "Color:Red Size:L". A blank first name with a set second name leaves a
            // leading space.
            if (mBean.goodsAttr != null) {
                EbProdAttrEntity entity = mBean.goodsAttr;
                final StringBuilder builder = new StringBuilder();

                if (!StringUtils.isNullWithTrim(entity.getpOneName())) {
                    builder.append(entity.getpOneName());
                    builder.append(":");
                    builder.append(entity.getOneName());
                }

                if (!StringUtils.isNullWithTrim(entity.getpTwoname())) {
                    builder.append(" ");
                    builder.append(entity.getpTwoname());
                    builder.append(":");
                    builder.append(entity.getTwoName());
                }

                tradeAttrTv.setText(builder.toString());
            } else {
                tradeAttrTv.setText("");
            }

            // Quantity is shown with an x prefix, for example "x2".
            buyNumTv.setText("x" + mBean.goodsNumber);
        }
    }

    /**
     * 根据屏幕密度设置底部显示
     */
    private void initParams() {
        // Splits the screen width minus a 20dp margin into four square cells. On a 1080px screen
        // at density 3 the margin is 60px, so each cell is (1080-60)/4 = 255px.
        int scrollW = DensityUtils.getScreenW(mContext);
        int marginR = DensityUtils.dip2px(this, 20);
        gridItmeHeight = gridItmeWidth = (int)((scrollW-marginR)/4.0f);
    }

    @OnClick({R.id.anonymous_layout, R.id.camera_btn_iv, R.id.video_btn_iv, R.id.record_btn_iv,
            R.id.reset_btn_tv, R.id.submit_btn_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anonymous_layout:
                anonymousCbx.setChecked(!anonymousCbx.isChecked());
                break;
            case R.id.camera_btn_iv:
                showAddPicPop();
                break;
            case R.id.video_btn_iv:
                video();
                break;
            case R.id.record_btn_iv:
                voice();
                break;
            // Reset clears the text, video, photos and voice and stops playback; the score and the
            // anonymous flag are left as they are.
            case R.id.reset_btn_tv:
                commentEdit.setText("");
                removeVideo();

                // The list is cleared in place, so the adapter, which holds the same list, sees
                // the change on notifyDataSetChanged.
                imgItemList.clear();
                imgGridAdapter.notifyDataSetChanged();

                remoreVoice();
                mVoiceView.stopPlayVoice();
                break;
            case R.id.submit_btn_tv:
                commit();
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // Validation runs before any upload: empty text, or fewer than 10 characters after
        // trimming, stops here. For example, "Nice item" has 9 characters and is rejected.
        mContentStr = commentEdit.getText().toString().trim();
        if(StringUtils.isNullWithTrim(mContentStr)){
            ToastUtils.showShortToast(mContext, "请输入评价内容");
            return;
        }
        if(mContentStr.length()<10){
            ToastUtils.showShortToast(mContext, "评论最少10字");
            return;
        }
        // The dialog must exist before uploadVideoFImg, which calls
        // processDiaolog.setProcessVisible straight away.
        showCustomProcessDialog();
        // With a video the chain is cover, then video, then voice (if any), then submit; without a
        // video it starts at the voice step.
        if(mVideoItem!=null){
            uploadVideoFImg(mVideoItem);
        }else{
            submitCommentRecord(null);
        }
    }

    /**
     * 录音文件上传
     * @param videoItem
     */
    private void submitCommentRecord(ForumPublishContentImgsItem videoItem) {
        // 判断是否上传录音
        if (!StringUtils.isNullWithTrim(filePath)) {
            // On success the voice upload calls submit itself, passing the returned address and
            // the same video item.
            toUploadRecord(videoItem);
        } else { // 直接上传评论
            submit(null, videoItem);
        }
    }

    /**
     * Builds the final request. The video fields stay null when there is no video. Each photo
     * entry is the server base URL plus the item's generated file name, although the files
     * themselves are uploaded only after the server answers. The response arrives in
     * dispatchNetResponse under cmd 1151013.
     */
    private void submit(String resultOfVoice,ForumPublishContentImgsItem videoItem) {
        int score = discussScoreView.getScore();
        String videoCoverImg = null;
        String videoUrl = null;
        if(videoItem!=null){
            videoCoverImg = videoItem.getThbpic();//视频封面
            videoUrl = videoItem.getPic();//视频地址
        }

        // imgs stays null, not empty, when there are no photos.
        List<String> imgs = null;
        if (imgItemList != null && !imgItemList.isEmpty()) {
            imgs = new ArrayList<String>();
            for (ForumPublishContentImgsItem item : imgItemList) {
                imgs.add(ConfigTypeUtils.appImagSeverUrl() + item.getPic());
            }
        }

        // The anonymous checkbox maps to 1 when checked and 0 otherwise.
        int isHideNick = anonymousCbx.isChecked() ? 1 : 0;
        EbussinessHelper.submitComment(this, loginBean.id, mBean.lineId, score, mContentStr, imgs, videoCoverImg, videoUrl, resultOfVoice, isHideNick);
    }

    /**
     * Only cmd 1151013, the comment submit, is handled. A code of "500" takes the success path:
     * the "msg" field is parsed again as JSON, and its "id" becomes the task id for the photo
     * upload. Without photos the screen finishes at once.
     */
    @Override
    protected void dispatchNetResponse(String code, int cmd, String content, Object responseObject) {
        if (cmd == 1151013) {
            if ("500".equals(code)) {
                try {
                    JSONObject jObj = new JSONObject(content);
                    JSONObject jMsg = new JSONObject(jObj.optString("msg"));
					String	taskId = jMsg.optString("id");
                    //提交评论完成
                    if (imgItemList != null && !imgItemList.isEmpty()) {
                        pulishImgs(taskId);
                    } else {
                        //发表完成
                        postSuccess();
                    }
                } catch (Exception e) {
                    // Any parse error ends the flow: the progress dialog closes and a failure
                    // toast is shown.
                    OLog.e(e.toString());
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                }
            } else {
                // "-1" is reported as no network; any other code shows the server's message
                // through Util.parseJsonMsg, with the generic failure text as fallback.
                if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), content);
                }
            }
        }
    }



    /**
     * 图片发布，已经过滤需要发送的图片项
     * @param id 评论id
     */
    private void pulishImgs(String id) {
        // Stores the work before starting the service, so UploadImgService and the retry path in
        // showPostFailureDialog can read it back from TaskInfoDB and ImgUploadDB by task id. The
        // task row starts with status 0 and is typed TaskType.ORDER, which the receiver also
        // checks.
        if (imgItemList != null && !imgItemList.isEmpty()) {
            // 异步存库上传，开启service
            processDiaolog.setProcessVisible();
            // Must be set before the service starts; otherwise the receiver's id check would drop
            // the first broadcasts.
            curtaskId = id;
            // 保存任务
            TaskInfoEntity infoEntity = new TaskInfoEntity();
            infoEntity.setStarttime(System.currentTimeMillis());
            infoEntity.setTaskId(id);
            infoEntity.setTaskSubId(mBean.lineId);
            infoEntity.setTaskInfo(mContentStr);
            infoEntity.setStarttime(System.currentTimeMillis());
            infoEntity.setUserId(loginBean.id);
            infoEntity.setTasktype(TaskType.ORDER.findById());
            infoEntity.setTaskStatus(0);// 初始上传状态
            TaskInfoDB.getInstance(this).save(infoEntity);
            //***保存所有图片，然后上传***//
            for (ForumPublishContentImgsItem item : imgItemList) {
                // Items without a local path are skipped. Each saved row links the local original
                // and thumbnail to the server names generated in resultForImages and to this
                // comment id, with upload status 0.
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    // 保存数据库
                    UploadImgEntity uploadImgEntity = new UploadImgEntity();
                    uploadImgEntity.setLocalPic(item.getLocalPic());
                    uploadImgEntity.setLocalThumbPic(item.getLocalthbPic());
                    // 评论图片url
                    uploadImgEntity.setServerPicUrl(item.getPic());
                    uploadImgEntity.setServerThumbPicUrl(item.getThbpic());
                    uploadImgEntity.setPh(item.getPh());
                    uploadImgEntity.setPw(item.getPw());
                    uploadImgEntity.setTime(System.currentTimeMillis());
                    uploadImgEntity.setRecordeId(id);
                    uploadImgEntity.setUploadStatus(0);
                    uploadImgEntity.setRecordeType(TaskType.ORDER.findById());
                    ImgUploadDB.getInstance(this).save(uploadImgEntity);
                }
            }

            goupload(infoEntity);
        }
    }

    /**
     * Hands the whole TaskInfoEntity to UploadImgService in the intent; used for the first upload
     * and for a retry with the row reloaded from the database.
     */
    private void goupload(TaskInfoEntity infoEntity) {
        // 开启service上传
        Intent service = new Intent(this, UploadImgService.class);
        service.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", infoEntity);
        startService(service);
    }

    /**
     * 上传视频封面
     * 1 上传视频封面到服务器
     * @param item
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem item) {
        // Replaces the listener on the shared UploadPicUtil instance, so only the current stage
        // reports progress and results.
        processDiaolog.setProcessVisible();
        final UploadPicUtil instance = UploadPicUtil.getInstance();
        instance.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                if(!isDestoryed()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The percentage is bytes sent over the total; for example, 512000 of
                            // 2048000 gives 25. Before initUpload sets the total it is 0 and the
                            // update is skipped.
                            if (imgTFileSize > 0) {
                                int process = (int) ((uploadSize * 100.0f) / imgTFileSize);
                                processDiaolog.setProcess(process);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if(!isDestoryed()){
                    // Stored before posting to the UI thread, so later onUploadProcess calls
                    // already see the size.
                    imgTFileSize = fileSize;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processDiaolog.setProcessTxt("正在上传图片" + FileSizeUtil.formatFileSize(
                                    fileSize, true));
                        }
                    });
                }
            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if(!isDestoryed()){
                    if ("1".equals(result)) {
                        // The URL is rebuilt from the date and img_name kept in the instance's parameter
                        // map. They must match the values sent in the request below. The video's
                        // setThbpic becomes the cover URL used by submit.
                        String url = ConfigTypeUtils.appImagSeverUrl("/ecordercmt/") + instance.getmParam().get("date") + "/" + instance
                                .getmParam().get("img_name");
                        // 上传成功
                        if (item != null) {
                            item.setThbpic(url);
                            uploadVideo(item);
                        }
                    } else {// 上传失败
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }

            }
        });

        // The cover goes to the "ecordercmt" subdirectory. Its file name includes the cover's
        // pixel size, read with inJustDecodeBounds so no bitmap is allocated.
        Map<String, String> param = new HashMap<>();
        // 请求参数
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "ecordercmt_specified");
        param.put("subdir", "ecordercmt");
        param.put("check", "nocheck");

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), op);

        // createFileName gives a name such as <millis>_4821_720_1280.png for a 720 by 1280 cover.
        param.put("img_name", createFileName(op.outWidth, op.outHeight));
        param.put("date", DateUtil.getSecretCurDate());
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        instance.uploadFile(item.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), param);
    }

    /**
     * 创建上传图片名称 规则: 时间戳_随机数_宽_高.png
     *
     * @return
     */
    private String createFileName(int width, int height) {
        // Math.random()*9+1 lies in [1,10), so after multiplying by 1000 and truncating, the
        // middle part is a four-digit number from 1000 to 9999.
        double num = (Math.random() * 9 + 1) * 1000;
        String fn = System.currentTimeMillis() + "_" + (int) num + "_" + width + "_"
                + height + ".png";
        return fn;
    }

    /**
     * Second stage, reached only after the cover upload succeeds. On success, the item's pic
     * becomes the video URL rebuilt from the date and video_name sent here, and the chain moves on
     * to submitCommentRecord with the item.
     */
    private void uploadVideo(final ForumPublishContentImgsItem item) {
        videoTFileSize = 0;
        final UploadPicUtil instance = UploadPicUtil.getInstance();
        instance.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoTFileSize > 0) {
                            int process = (int) ((uploadSize * 100.0f) / videoTFileSize);
                            processDiaolog.setProcess(process);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                // Size of the video file; the divisor for the percentage shown during this stage.
                videoTFileSize = fileSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDiaolog.setProcessTxt("正在上传视频" + FileSizeUtil.formatFileSize(
                                fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                if(!isDestoryed()){
                    if ("1".equals(result)) {
                        String url = ConfigTypeUtils.appVideoSeverUrl("/ecordercmtv/") + instance
                                .getmParam().get("date") + "/" + instance.getmParam().get("video_name");
                        item.setPic(url);
                        submitCommentRecord(item);
                    } else {// 上传失败
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }

            }

        });

        Map<String, String> param = new HashMap<>();
        // 请求参数
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "ecordercmtv_specified");
        param.put("subdir", "ecordercmtv");
        param.put("check", "nocheck");

        String suffix = FileType.getFileSuffix(item.getLocalPic());

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), op);

        // file.length() is in bytes; createVideoFileName divides it by 1024.
        File file = new File(item.getLocalPic());
        //计算duration kb width height
        param.put("video_name", createVideoFileName(suffix, item.getVtime(), file.length(), op.outWidth, op.outHeight));
        param.put("date", DateUtil.getSecretCurDate());
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        // Unlike the cover, this call uses the video upload server and passes an extra false
        // argument to uploadFile.
        instance.uploadFile(item.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), param, false);
    }

    /**
     * 创建上传文件名称
     *
     * @return
     */
    private String createVideoFileName(String suffix, long duration, long kb, int width, int height) {
        // Duration is divided by 1000 and size by 1024 with integer division. For example, a
        // duration of 15300, 5242880 bytes and 720 by 1280 give <millis>_15_5120_720_1280.mp4; the
        // name always ends in .mp4.
        String fn = System.currentTimeMillis() + "_" + duration / 1000 + "_" + kb / 1024 + "_" + width
                + "_" + height + ".mp4";
        return fn;
    }


    /**
     * 提交录音文件
     */
    private void toUploadRecord(final ForumPublishContentImgsItem item) {
        // Copies filePath at call time, so a later reset does not change the file being uploaded.
        final String fileName = filePath;//文件路径

        voiceTFileSize = 0;
        final UploadPicUtil instance = UploadPicUtil.getInstance();
        instance.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (voiceTFileSize > 0) {
                            int process = (int) ((uploadSize * 100.0f) / voiceTFileSize);
                            processDiaolog.setProcess(process);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                voiceTFileSize = fileSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDiaolog.setProcessTxt("正在上传语音" + FileSizeUtil.formatFileSize(
                                fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            // Success means the result contains "upload"; the whole result string is then passed
            // to submit as the voice address.
            @Override
            public void onUploadSucced(String result) {
                // 音频上传成功
                if (result.contains("upload")) {
                    // 返回结果为文件地址
                    submit(result, item);//提交评论
                } else {// 上传失败
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });
        Map<String, String> param = new HashMap<>();
        // 请求参数
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        // The voice upload goes through uploadRecordFile and puts no generated file name in the
        // parameters, unlike the cover and video steps.
        param.put("time", String.valueOf(time));
        param.put("fr", "ecordercmta");
        param.put("check", "nocheck");
        instance.uploadRecordFile(fileName, "Filedata", ConfigTypeUtils.getUploadServer(), param);
    }


    /**
     * After the extended permission is granted, opens the video recorder with the value 9. Nothing
     * here waits for a result; this class receives a video only through onNewIntent.
     */
    private void video() {
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                GardenVideoSecretMainActivity.launcher(mActivity, 9);
            }

            // A denied permission leaves the screen unchanged.
            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    /**
     * 初始化评论图片容器——GridView
     */
    private void initGridView() {
        // The list created here is shared with the adapter. The adapter gets this activity as its
        // click listener, which routes delete taps to widgetClick.
        imgItemList = new ArrayList<ForumPublishContentImgsItem>();
        imgGridAdapter = new ForumPublishContentImgsGridAdapter(
                this, imgItemList, new BitmapParam(gridItmeWidth, gridItmeHeight));
        imgGridAdapter.setClickListener(this);
        cameraGv.setAdapter(imgGridAdapter);
        cameraGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                closeKeyBoard();
                // An entry without a local path opens the picture menu; any other opens the
                // full-size viewer at that position.
                if (StringUtils.isNullWithTrim(imgItemList.get(position).getLocalPic())) {
                    //弹出选择图片对话框
                    showAddPicPop();
                } else {
                    //进入查看大图页面
                    gotoShowImgs(position);
                }
            }
        });
    }

    private void gotoShowImgs(int position) {
        // 显示图片大图详情
        IntentUtils.showImgsActivity(this, imgItemList, position);
    }

    /**
     * 发送语音
     */
    private void voice() {
        // Each granted request dismisses any earlier recorder dialog and creates a fresh one. Its
        // callback shows the voice row and stores the path and length for the voice upload.
        PermissionUtils.getAUDIOPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                if (mVoiceDialog != null) {
                    mVoiceDialog.dismiss();
                    mVoiceDialog = null;
                }
                mVoiceDialog = new EbussinessVoiceDialog(mContext, new EbussinessVoiceDialog.VoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        voiceLayout.setVisibility(View.VISIBLE);
                        mVoiceView.loadData(null, voiceFilePath, voiceTimeLength, false);
                        filePath = voiceFilePath;
                        time = voiceTimeLength;
                    }
                });
                mVoiceDialog.show();
            }

            @Override
            public void onFailed() {

            }
        }, null, null);
        // The clear listener is set on every call to voice(), whether or not the permission is
        // granted or a recording is made.
        clearVoiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remoreVoice();
            }
        });
    }

    /**
     * 清空录音
     */
    private void remoreVoice() {
        // The empty path marks "no recording" for submitCommentRecord; playback is not stopped
        // here.
        time = 0;
        filePath = "";
        voiceLayout.setVisibility(View.GONE);
    }


    /**
     * 弹出选择图片方式菜单
     */
    private void showAddPicPop() {
        // Rebuilt on each call; each menu item starts its action and then dismisses the stored
        // dialog.
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 相册获取
                        selectPhoto();
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 拍摄获取
                        camera();
                        bottomMenuDialog.dismiss();
                    }
                }).create();
        bottomMenuDialog.show();
    }

    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Only the free slots can be picked; for example, with 3 photos already added,
                // maxNum is 1.
                int maxNum = MAXIMGSIZE - imgItemList.size();
                SelLocalPhotosDialog photosDialog = new SelLocalPhotosDialog(mContext, maxNum, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> selectedFileList) {
                        resultForImages(selectedFileList);
                    }
                });
                photosDialog.show();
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
                // A null directory means no storage is available, so a toast is shown instead of
                // launching the camera.
                File file = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (file != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //文件路径
                    String fileName = String.valueOf(System.currentTimeMillis()) + ".png";
                    File uri = new File(file, fileName);
                    cameraFile = uri.getPath();
                    Uri mUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", uri);
                    } else {
                        mUri = Uri.fromFile(uri);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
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

    /***关闭输入法面板***/
    private void closeKeyBoard(){
        // getCurrentFocus() returns null when no view has focus; the resulting exception is caught
        // and logged.
        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * Each picked file gets a generated server name from Util.createFileName, built from its
     * index, the user id ("1001" without login), its suffix and its pixel size, plus a thumbnail
     * name derived from that. Items are inserted at index 0, so the last one picked shows first.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> selectedFileList) {
        if (selectedFileList != null) {
            for(int i = 0; i<selectedFileList.size(); i++) {
                LocalImageHelper.LocalFile localFile = selectedFileList.get(i);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setLocalPic(localFile.getOriginalUri());
                item.setLocalthbPic(localFile.getThumbnailUri());
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), op);
                item.setPw(op.outWidth);
                item.setPh(op.outHeight);
                String pic = Util.createFileName(i, (loginBean == null ? "1001" : loginBean.id), FileType.getFileSuffix(localFile.getOriginalUri()), op.outWidth, op.outHeight);
                item.setPic(pic);
                item.setThbpic(Util.createThumbFileName(pic));
                imgItemList.add(0, item);
            }

            // Only the entry at index MAXIMGSIZE is removed, so one overflowing item is trimmed
            // per call.
            if (imgItemList.size() > MAXIMGSIZE) {
                imgItemList.remove(MAXIMGSIZE);
            }

            // Setting the adapter on the grid again makes it redraw with the updated list.
            imgGridAdapter.setmDataList(imgItemList);
            cameraGv.setAdapter(imgGridAdapter);
        }
    }

    /**
     * Camera path, using the same naming as the list version with index 0. With 4 photos present,
     * adding a fifth at index 0 pushes the oldest to index 4, which is then removed.
     */
    private void resultForImages(LocalImageHelper.LocalFile selectedFile) {
        if (selectedFile == null) {
            return;
        }

        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(selectedFile.getOriginalUri());
        item.setLocalthbPic(selectedFile.getThumbnailUri());
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(selectedFile.getOriginalUri(), op);
        item.setPw(op.outWidth);
        item.setPh(op.outHeight);
        String pic = Util.createFileName(0, (loginBean == null ? "1001" : loginBean.id), FileType.getFileSuffix(selectedFile.getOriginalUri()), op.outWidth, op.outHeight);
        item.setPic(pic);
        item.setThbpic(Util.createThumbFileName(pic));
        imgItemList.add(0, item);
        if (imgItemList.size() > MAXIMGSIZE) {
            imgItemList.remove(MAXIMGSIZE);
        }

        imgGridAdapter.setmDataList(imgItemList);
        cameraGv.setAdapter(imgGridAdapter);
    }


    /**
     * The cast holds because initGridView creates an ArrayList and restoring puts back the
     * ArrayList from the Bundle; the items are stored as Parcelables.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFile);

        ArrayList<ForumPublishContentImgsItem> fileList = (ArrayList<ForumPublishContentImgsItem>) imgItemList;
        outState.putParcelableArrayList("fileList", fileList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // An empty cameraFile means the fields were lost with the process, so the saved path and
        // list are restored; otherwise the live values are kept.
        if (TextUtils.isEmpty(cameraFile)) { // cameraFile 为空则缓存已清除
            cameraFile = savedInstanceState.getString("filePath");
            ArrayList<ForumPublishContentImgsItem> fileList = savedInstanceState
                    .getParcelableArrayList("fileList");
            imgItemList = fileList;
            imgGridAdapter.setmDataList(fileList);
        }

    }

    /**
     * Only a successful camera result is handled: the photo at cameraFile is read with the grid
     * cell size as the target size and added as one item.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE_CAMERA:
                    if (cameraFile == null) {
                        return;
                    }
                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeWidth);
                    resultForImages(BitmapUtil.getCaremePhoto(cameraFile, param));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The delete icon carries its item under the R.id.selected_view tag.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.forum_grid_item_delete:
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem)v.getTag(R.id.selected_view);
                removeItem(item);
                break;
            default:
                break;
        }
    }

    /**
     * Removes the item by equals, then sets the adapter on the grid again so it redraws.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imgItemList.remove(item);
        cameraGv.setAdapter(imgGridAdapter);
    }

    /**
     * A video delivered under the "video" extra replaces any earlier preview through
     * resultForVideo; intents without it are ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            EntityVideo ev = (EntityVideo)intent.getSerializableExtra("video");
            if (ev != null) {
                resultForVideo(ev);
            }
        }
    }

    /**
     * 视频封面相关预览
     * @param ev
     */
    private void resultForVideo(final EntityVideo ev) {
        // Builds mVideoItem with file type 1 and sizes the preview frame from the first frame's
        // dimensions, read without loading pixels.
        if (ev != null) {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(ev.getFirstImgPath(), op);
            mVideoItem = new ForumPublishContentImgsItem();
            mVideoItem.setLocalPic(ev.getPath());
            mVideoItem.setLocalthbPic(ev.getFirstImgPath());
            mVideoItem.setPw(op.outWidth);
            mVideoItem.setPh(op.outHeight);
            mVideoItem.setVtime(ev.getDuration());
            mVideoItem.setFileType(1);//1:视频
            int w = 0;
            int h = 0;
            // Landscape: screen width minus 80dp at 16:9, so 1080px at density 3 gives 840 by 472.
            // Portrait or square: a third of the screen width minus 20dp at 9:16, so 340 by 604.
            if(op.outWidth>op.outHeight){
                w = BaseApplication.mScreenW - DensityUtil.dip2px(mContext, 80);
                h = w*9/16;
            }else{
                w = (BaseApplication.mScreenW - DensityUtil.dip2px(mContext, 20))/3;
                h = w*16/9;
            }

            // The layout params are changed in place before the frame is made visible.
            videoFrameLayout.getLayoutParams().width = w;
            videoFrameLayout.getLayoutParams().height = h;
            videoFrameLayout.setVisibility(View.VISIBLE);
            mVideoDeleteIv.setVisibility(View.VISIBLE);
            mVideoStartIv.setVisibility(View.VISIBLE);
            BitmapManager.get().display(videoLoadingIv,ev.getFirstImgPath());
            videoLoadingIv.setIsgif(FileType.isGif(ev.getPath()));
            videoLoadingIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumVideoPayActivity.launcher(mContext, ev.getPath(), ev.getFirstImgPath(), ev.getDuration());
                }
            });
            mVideoDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeVideo();
                }
            });
        }
    }

    /**
     * Clearing mVideoItem is what makes commit skip the video uploads; the hidden frame keeps its
     * old image.
     */
    private void removeVideo(){
        videoFrameLayout.setVisibility(View.GONE);
        mVideoItem = null;
    }



    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Unregisters the receiver, so broadcasts from a still-running UploadImgService no longer
     * reach this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    /**
     * 上传消息广播
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        // Both actions are filtered by curtaskId and the ORDER task type. Task status 2 means the
        // whole upload finished and 3 means it failed. Image status 1 updates progress; for
        // example, 4 photos with leftcount 1 show 3/4.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // 处理评论上传任务
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.ORDER.findById() == item.getType()) {
                    if (item.getStatus() == 2) {
                        // 上传评论结束开始跳转页面
                        postSuccess();
                    } else if (item.getStatus() == 3) {
                        // 上传评论失败
                        postFailure(item);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.ORDER.findById() == item.getType()) {
                    if (item.getStatus() == 1) {//上传中
                        int picSize = imgItemList.size();
                        int leftSize = item.getLeftcount();
                        processDiaolog.setProcess(item.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (picSize - leftSize) + "/" + picSize);
                        OLog.d("test", "上传图片process=" + item.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Posts EBussinessEvaluateEvent with code 1010 and the line id so other screens can refresh,
     * then closes this one.
     */
    private void postSuccess(){
        dismissCustomProcessDialog();
        EventBus.getDefault().post(new EBussinessEvaluateEvent(1010, mBean.lineId));//通知刷新
        finish();
    }

    private void postFailure(UploadItem item){
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * Retry acts only when the network is available: it reloads the task row by id, user and type
     * and restarts the service under a new progress dialog. Cancel closes the screen. The key
     * listener consumes back, so the dialog can only be left through its buttons.
     */
    private void showPostFailureDialog(final UploadItem mitem) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }

        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(
                mContext, new DialogCallBack() {// 重试
                    @Override
                    public void onCallBack() {
                        //####重试提交评论####//
                        if (isNetwork()) {
                            postdialog.dismiss();
                            showCustomProcessDialog();
                            processDiaolog.setProcessVisible();
                            TaskInfoEntity infoEntity = TaskInfoDB.getInstance(EbussinessEvaluateSubmitActivity.this).queryObjByTaskId(mitem.getTaskId(),
                                    mitem.getUserId(), mitem.getType());
                            goupload(infoEntity);
                        }
                    }
                }, new DialogCallBack() {// 取消
                    @Override
                    public void onCallBack() {
                        postdialog.dismiss();
                        finish();
                    }
                });
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    /**
     * Back is ignored while an upload or the failure dialog is on screen; otherwise finish() is
     * called directly instead of super.
     */
    @Override
    public void onBackPressed() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            return;
        }
        if (postdialog != null && postdialog.isShowing()) {
            return;
        }
        finish();
    }

    /**
     * Touches outside the dialog do not close it.
     */
    private void showCustomProcessDialog(){
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already closed.
     */
    private void dismissCustomProcessDialog(){
        if(processDiaolog!=null && processDiaolog.isShowing()){
            processDiaolog.dismiss();
        }
    }

}
