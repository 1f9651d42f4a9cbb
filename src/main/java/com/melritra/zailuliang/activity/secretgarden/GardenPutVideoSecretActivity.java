/*
 * Lets the user publish a recorded video as a secret-garden post with a chosen tag, a text of up
 * to 40 characters and a public or anonymous mode. On start it makes sure the video has a cover
 * frame on disk, builds the tag grid from the application's cached type list or from a server
 * request, and shows the video in a square card player. Publishing is a chain of callbacks: the
 * cover image upload must answer "1" before the video upload starts, and the video upload must
 * answer "1" before the post is sent with both server URLs. Both uploads go through the singleton
 * UploadPicUtil, so each step installs its own listener just before uploading, and one progress
 * dialog reports both. Server answers arrive in dispatchNetResponse, which finishes the publish
 * flow or fills the tag list.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.videoedit.PictureUtils;
import com.melritra.zailuliang.adapter.secretgarden.GardenPutSecretTagAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.GardenSecrentPutNumDB;
import com.melritra.zailuliang.data.database.GardenSecretTypeBgDB;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.data.secretgarden.GardenTypeBean;
import com.melritra.zailuliang.data.secretgarden.GardenTypeDBBean;
import com.melritra.zailuliang.enums.GardenBgType;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.FileSizeUtil;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.FileUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IOUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SecretGardenTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.video.GardenVideoPlayer;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GardenPutVideoSecretActivity extends BaseTitleBarActivity {
    private final static String TAG = "TAG";
    @BindView(R.id.putsecret_bg_iv)
    ImageView putsecretBgIv;
    @BindView(R.id.garden_put_secrent_video_publish)
    TextView videoPublishBtn;
    @BindView(R.id.garden_put_secrent_video_publish_nm)
    TextView videoNMPublishBtn;
    private GardenPutSecretTagAdapter tagAdapter;
    @BindView(R.id.garden_put_secrent_tag_gv)
    GridView gardenPutSecrentTagGv;
    @BindView(R.id.garden_put_secret_video_player)
    GardenVideoPlayer gardenVideoPlayer;
    @BindView(R.id.garden_put_secret_video_card)
    CardView gardenVideoCardView;
    @BindView(R.id.garden_put_secret_edit)
    EditText gardenPutSecrentEdit;
    @BindView(R.id.garden_put_secret_txtNum)
    TextView gardenPutNumTv;

    /**
     * The same list object is handed to the tag adapter, so entries added later by the type
     * request show up after notifyDataSetChanged without rebuilding the adapter.
     */
    private List<GardenTypeBean> gardenTypeBeanList;
    private PostProcessDialog processDiaolog;
    /**
     * Set by the button that was tapped and read only when the post is finally sent, where true
     * becomes anonymous = 1 and false becomes 0.
     */
    private boolean isnm;

    private View mCoverView;
    private EntityVideo mEntityVideo;
    /**
     * Path of the garden video cache folder; the generated cover frame is written here and the
     * folder is deleted after a successful post and again in onDestroy.
     */
    private String mTargetFile;
    private BitmapManager mImageLoader = BitmapManager.get();
    private LoginBean mLoginBean;
    private boolean mComeIn;

    public static final String WHERE_COME_IN = "WHERE_COME_IN";

    /**
     * Starts the screen with the video in the "video" extra, which initWidget reads back and needs
     * to be present. NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes
     * activities that sit above an existing instance.
     */
    public static void launcher(Context context, EntityVideo video) {
        Intent intent = new Intent(context, GardenPutVideoSecretActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_putsecret_video_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Every later step (cover, player, uploads) reads this object, so a missing "video" extra
        // stops the screen here.
        mEntityVideo = (EntityVideo) getIntent().getSerializableExtra("video");
        mTargetFile = FileDeskAllocator.getDiskCacheDirWithGardenVideos(mContext).getPath();
        // The timestamp makes the cover file name unique inside the cache folder; the path is only
        // used when a new frame has to be extracted.
        String firstImgPath = mTargetFile + "/" + System.currentTimeMillis() + ".png";
        // A frame is extracted only when the video has no cover path or the file at that path is
        // gone, so an existing cover is reused as is.
        if (StringUtils.isNullWithTrim(mEntityVideo.getFirstImgPath()) || !new File(mEntityVideo.getFirstImgPath()).exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(mEntityVideo.getPath());
            Bitmap bitmap = media.getFrameAtTime();
            IOUtil.writeToFile(bitmap, firstImgPath);
            mEntityVideo.setFirstImgPath(firstImgPath);
            // The retriever holds native resources and is released once the frame is written; any
            // error during release is ignored so the screen still opens.
            try { media.release(); } catch (Exception e) { }
        }
        initTitleBar();
        int c = getResources().getColor(R.color.highlight_color_lightgreen);
        int price = getResources().getColor(R.color.order_price);
        float f = DensityUtils.dip2px(mContext, 5);
        // Both buttons get a rounded rectangle with a 5 dp corner radius on all four corners; the
        // anonymous button uses the light green colour and the normal button the price colour.
        GradientDrawable noMarginFrame = GradientDrawableUtils.getRectangleShapDrawable(c, 1, c, 0, 0, f, f, f, f);
        GradientDrawable noMarginBtn = GradientDrawableUtils.getRectangleShapDrawable(price, 1, price, 0, 0, f, f, f, f);
        videoNMPublishBtn.setBackground(noMarginFrame);
        videoPublishBtn.setBackground(noMarginBtn);
        mComeIn = getIntent().getBooleanExtra(WHERE_COME_IN, false);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        putsecretBgIv.setImageResource(R.drawable.garden_default_tag_bg);
        // Must run before the adapter is built, because it creates the list instance that the
        // adapter keeps.
        judgeGardenTypeList();
        tagAdapter = new GardenPutSecretTagAdapter(gardenPutSecrentTagGv, gardenTypeBeanList, mAppcation.mScreenW);
        gardenPutSecrentTagGv.setAdapter(tagAdapter);
        // A tap records the selected position in the adapter and then swaps the page background
        // for that tag's picture.
        gardenPutSecrentTagGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.setSelectPosition(position);
                setSecretType(position);
            }
        });
        videoPlay();
        // The length filter caps input at LIMIT_DEFAULT_NUM characters, and the watcher keeps the
        // counter text in step with it.
        gardenPutSecrentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LIMIT_DEFAULT_NUM)});
        gardenPutSecrentEdit.addTextChangedListener(mTextWatcher);
    }

    @SuppressWarnings("all")
    private void videoPlay() {
        // The card is square with a side of half the screen width minus 20 dp; for example a 1080
        // px screen at density 3 gives (1080 - 60) / 2 = 510 px.
        int heightWidth = (int) ((((float)DensityUtils.getScreenW(mContext)) - DensityUtils.dip2px(mContext, 20))/ 2) ;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(heightWidth, heightWidth);
        gardenVideoCardView.setLayoutParams(params);
        // The fixed tag and position 0 identify this single player to the video library, since
        // only one video is shown here.
        gardenVideoPlayer.setPlayTag(TAG);
        gardenVideoPlayer.setPlayPosition(0);
        gardenVideoPlayer.setReleaseWhenLossAudio(false);
        gardenVideoPlayer.setUp(mEntityVideo.getPath(), true, null);
        // The cover layout shows the first frame and the duration until playback starts; its image
        // height is set to the same square side as the card.
        mCoverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, null, false);
        ImageView surface_iv = (ImageView) mCoverView.findViewById(R.id.surface_iv);
        surface_iv.getLayoutParams().height = heightWidth;
        if (mEntityVideo.getFirstImgPath() != null) {
            mImageLoader.display(surface_iv, mEntityVideo.getFirstImgPath());
        }
        TextView time_tv = (TextView) mCoverView.findViewById(R.id.time_tv);
        // Duration is held in milliseconds and divided by 1000 for the formatter, so 75400 ms is
        // shown as 75 seconds; the remainder is dropped.
        time_tv.setText(DateUtil.getHMSForSeconds((int) (mEntityVideo.getDuration() / 1000)));
        gardenVideoPlayer.setThumbImageView(mCoverView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets the player resume and pause together with the screen.
        gardenVideoPlayer.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gardenVideoPlayer.onVideoPause();
    }

    /**
     * Used both by the input length filter and as the denominator of the counter, so changing it
     * changes both.
     */
    private static final int LIMIT_DEFAULT_NUM = 40;

    private TextWatcher mTextWatcher = new TextWatcher() {
        private int length;

        @Override
        public void afterTextChanged(Editable s) {
            length = s.length();
            gardenPutNumTv.setText(length + "/" + LIMIT_DEFAULT_NUM);
            // The caret is moved to the end after every change so typing always continues at the
            // end of the text; the counter shows, for example, "12/40".
            gardenPutSecrentEdit.setSelection(gardenPutSecrentEdit.getText().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Picks the background for the selected tag. A tag without a pic URL uses its bundled
     * drawable; otherwise a local copy recorded in the type database is preferred, with a bundled
     * or default drawable as fallback, and a download is started when the local copy is missing or
     * stale.
     */
    private void setSecretType(int position) {
        GardenTypeBean gardenTypeBean = gardenTypeBeanList.get(position);
        if (StringUtils.isNullWithTrim(gardenTypeBean.pic)) {
            putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get(position).drawableId));
        } else {
            // Expected local path for this tag's picture, compared below with the path stored in
            // the database to decide whether the picture must be fetched again.
            String localPath = FileUtils.gardenTypeResPath(gardenTypeBean.pic);
            GardenSecretTypeBgDB database = GardenSecretTypeBgDB.getInstance(mContext);
            GardenTypeDBBean gardenDBBean = database.queryObjByTypeId(gardenTypeBean.id);
            // With a database record the local file is shown only if its folder exists; a null
            // bitmap leaves the current background unchanged.
            if (gardenDBBean != null) {
                boolean typeFolderExist = FileUtils.gardenTypeResFolderExist(gardenDBBean.getTypePic());
                if (typeFolderExist) {
                    Bitmap bitmap = BitmapUtils.getLoacalBitmap(gardenDBBean.getTypePic());
                    if (bitmap != null) {
                        putsecretBgIv.setImageBitmap(bitmap);
                    }
                } else {
                    if (gardenTypeBeanList.get(position).drawableId > 0) {
                        putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get(position).drawableId));
                    } else {
                        putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg));
                    }
                }
                // A new download is started when the stored path no longer matches the path
                // derived from the current pic URL, or when the folder is missing, so a changed
                // picture on the server replaces the old one.
                if (!gardenDBBean.getTypePic().equals(localPath) || !typeFolderExist) {
                    mImageLoader.gardenSavePic(mContext, gardenTypeBean.pic, gardenTypeBean.id);
                }
            } else {
                if (gardenTypeBeanList.get(position).drawableId > 0) {
                    putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get(position).drawableId));
                } else {
                    putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg));
                }
                mImageLoader.gardenSavePic(mContext, gardenTypeBean.pic, gardenTypeBean.id);
            }
        }
    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.garden_putsecret_putsecret_title));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // The back arrow opens the garden index and closes this screen with a hold
                // animation on both sides.
                IntentUtils.showActivity(mContext, GardenIndexActivity.class);
                finish();
                overridePendingTransition(R.anim.garden_hold, R.anim.garden_hold);
            }
        });
    }

    /**
     * Copies the application's cached tag types into a fresh list, giving a bundled drawable only
     * to types without a pic URL. When the cache is null or empty the list stays empty and the
     * types are requested from the server; the 70147 branch of dispatchNetResponse fills it later.
     */
    private void judgeGardenTypeList() {
        gardenTypeBeanList = new ArrayList<GardenTypeBean>();
        List<GardenTypeBean> list = BaseApplication.getInstance().getGardenTypeList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                GardenTypeBean bean = list.get(i);
                if (StringUtils.isNullWithTrim(bean.pic)) {
                    GardenBgType gardenBgType = GardenBgType.getType(bean.id);
                    if (gardenBgType != null)
                        bean.drawableId = gardenBgType.findByRes();
                }
                gardenTypeBeanList.add(bean);
            }
        } else {
            getSecretType();
        }
    }

    /**
     * The tag check uses the adapter position; when no user is stored in preferences nothing
     * happens and no message is shown.
     */
    private void putSecret(int selectPosition) {
        String secret_desc = gardenPutSecrentEdit.getText().toString().trim();
        int positon = tagAdapter.getAdapterPosition();
        if (positon < 0 ) {
            ToastUtils.showShortToast(mActivity, "请选择要发表的秘密标签!");
            return;
        }
        if (mLoginBean != null) {
            // The dialog must exist before uploadVideoImg runs, since that method uses
            // processDiaolog right away.
            showCustomProcessDialog();
            uploadVideoImg(mEntityVideo.getFirstImgPath());
        }
    }

    private void uploadVideoImg(String path) {
        // The dialog created in showCustomProcessDialog is reused for both uploads, so progress
        // and the status text carry on from image to video.
        processDiaolog.setProcessVisible();
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            public void onUploadProcess(final int uploadSize) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The guard avoids dividing by zero before initUpload has reported the
                            // size; 512000 bytes sent of 1024000 gives 50.
                            if (imgTFileSize > 0) {
                                int process = (int) (uploadSize * 100.0F / imgTFileSize);
                                processDiaolog.setProcess(process);
                            }
                        }
                    });
                }
            }

            public void initUpload(final int fileSize) {
                if (!isDestoryed()) {
                    // Stored from the upload callback and read later inside the UI-thread runnable
                    // that computes the progress percentage.
                    imgTFileSize = fileSize;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processDiaolog.setProcessTxt("正在上传图片"
                                    + FileSizeUtil.formatFileSize(fileSize, true));
                        }
                    });
                }
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int responseCode) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if (!isDestoryed()) {
                    // Only the body "1" continues to the video upload; any other body closes the
                    // dialog and shows the commit failure message.
                    if ("1".equals(result)) {//说明成功
                        Map<String, String> item = uploadUtil.getmParam();
                        String img_name = item.get("img_name");
                        // The cover URL is built from the image server base, the "date" folder and
                        // the img_name read back from the upload utility after the server
                        // answered "1".
                        String path = ConfigTypeUtils.appSecretImagSeverUrl() + item.get("date") +
                                "/" + img_name;
                        uploadVideo(path, mEntityVideo.getPath());
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }
        });
        // The img_name and date put here are read back on success, via the utility's parameter
        // map, to build the cover URL.
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "secret_pic_specified");
        params.put("subdir", "secreti");
        params.put("check", "nocheck");
        String suffix = FileType.getFileSuffix(path);
        // inJustDecodeBounds reads only the image width and height without loading the pixels;
        // they are put into the uploaded file name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String fileName = createFileName(suffix, options.outWidth, options.outHeight);
        params.put("img_name", fileName);
        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploadUtil.uploadFile(path, "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }


    private void uploadVideo(String path, String videoPath) {
        // Reset so progress is not computed against a size left from an earlier upload before
        // initUpload reports the video size.
        videoTFileSize = 0;
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        // This replaces the image listener on the shared upload utility, so callbacks from here on
        // belong to the video upload.
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Same percentage rule as for the image: uploaded bytes times 100 over the
                        // total, skipped while the total is still 0.
                        if (videoTFileSize > 0) {
                            int process = (int) (uploadSize * 100.0F / videoTFileSize);
                            processDiaolog.setProcess(process);
                        }

                    }
                });
            }

            public void initUpload(final int fileSize) {
                videoTFileSize = fileSize;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        processDiaolog.setProcessTxt("正在上传视频"
                                + FileSizeUtil.formatFileSize(fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int responseCode) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                if (!isDestoryed()) {
                    // On "1" the video URL is built like the cover URL, from the video server
                    // base, the date folder and the video name, and the post is sent with the tag
                    // at the adapter's selected position and the trimmed text.
                    if ("1".equals(result)) {
                        Map<String, String> item = uploadUtil.getmParam();
                        String videoName = item.get("video_name");
                        String path1 = ConfigTypeUtils.appVideoSeverUrl() + item.get("date") + "/" + videoName;
                        OLog.i(path1);
                        secretAddVideo(gardenTypeBeanList.get(tagAdapter.getSelectPosition()).id + "", gardenPutSecrentEdit.getText().toString().trim(), path, path1, isnm ? 1 : 0);
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "secret_video_specified");
        params.put("subdir", "secretv");
        params.put("check", "nocheck");
        String suffix = FileType.getFileSuffix(videoPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The width and height in the video name come from the cover image, not from the video
        // file itself.
        BitmapFactory.decodeFile(mEntityVideo.getFirstImgPath(), options);
        File f = new File(mEntityVideo.getPath());
        // For example a 15500 ms, 2097152 byte video with a 720 x 1280 cover gives a name ending
        // in "_15_2048_720_1280.mp4", since duration is cut to whole seconds and size to whole
        // kilobytes.
        String fileName = createVideoFileName(suffix, mEntityVideo.getDuration(), f.length(), options.outWidth, options.outHeight);
        params.put("video_name", fileName);
        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploadUtil.uploadFile(videoPath, "Filedata", ConfigTypeUtils.getUploadVideoServer(),
                params, false);
    }

    private String createFileName(String suffix, int width, int height) {
        // Math.random() is in [0, 1), so the value is in [1000, 10000) and the int is a four-digit
        // number from 1000 to 9999 placed after the millisecond timestamp.
        int rdmInt = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + rdmInt + "_" + width + "_" +
                +height + ".png";
    }

    private String createVideoFileName(String suffix, long duration, long length, int width, int height) {
        // The name is the timestamp, the four-digit random number, duration in seconds, size in
        // KB, then cover width and height, always ending in ".mp4".
        int rdmInt = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + rdmInt + "_" + duration / 1000 + "_" + length / 1024 + "_" + width + "_" +
                +height + ".mp4";
    }

    /**
     * The uploaded cover URL is sent as the single image and the video URL separately, together
     * with the user id, tag id, text and anonymous flag.
     */
    private void secretAddVideo(String typeId, String secret_desc, String path, String path1, int anonymous) {
        List<String> localImgs = new ArrayList<>();
        localImgs.add(path);
        GardenHelper.secretAdd(this, mLoginBean.id, typeId, secret_desc, localImgs, path1, anonymous, 3);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestId, String errorNo,
                                       Object response) {
        super.dispatchNetResponse(code, requestId, errorNo, response);

        switch (requestId) {
            // The dialog is closed whatever the outcome; code "500" leads to the success path,
            // "-1" to the no-network message, and anything else to the failure message parsed from
            // the response.
            case 70145:
                dismissCustomProcessDialog();
                if (code.equalsIgnoreCase("500")) {
                    GardenSecrentPutNumDB putNumDB = GardenSecrentPutNumDB.getInstance(mContext);
                    // A count is saved in the put-number database before leaving, followed by the
                    // success message.
                    putNumDB.saveNum();
                    ToastUtils.showShortToast(mActivity, SecretGardenTipStringUtils.releaseSucced());
                    // Deletes the cache folder holding the generated cover, since the uploads have
                    // finished with it.
                    if (!TextUtils.isEmpty(mTargetFile)) {
                        File targetFile = new File(mTargetFile);
                        PictureUtils.deleteFile(targetFile);
                    }
                    setResult(2011);
                    IntentUtils.showActivity(mContext, GardenIndexActivity.class);
                    finish();
                    overridePendingTransition(R.anim.garden_hold, R.anim.garden_hold);
                } else if (code.equalsIgnoreCase("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, SecretGardenTipStringUtils.releaseFailure(), response);
                }
                break;
            // Fills the tag list requested when the cached list was empty. Unlike
            // judgeGardenTypeList, every type gets a bundled drawable when its id maps to a
            // GardenBgType, even if it has a pic URL.
            case 70147:
                if (code.equalsIgnoreCase("500")) {
                    if (response != null && response instanceof List<?>) {
                        List<GardenTypeBean> list = (List<GardenTypeBean>) response;
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                GardenTypeBean bean = list.get(i);
                                GardenBgType gardenBgType = GardenBgType.getType(bean.id);
                                if (gardenBgType != null)
                                    bean.drawableId = gardenBgType.findByRes();
                                gardenTypeBeanList.add(bean);
                            }
                            // The fetched list is stored in the application so the next visit
                            // takes it from the cache instead of a new request.
                            BaseApplication.getInstance().setGardenTypeList(list);
                            tagAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Total sizes reported by initUpload for the image and the video; they are 0 until then, which
     * the progress code treats as unknown.
     */
    int imgTFileSize;
    int videoTFileSize;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garden_put_secrent_video_publish:
                // Both buttons run the same publish flow and differ only in this flag, which picks
                // public or anonymous posting.
                isnm = false;
                int positionPublish = tagAdapter.getAdapterPosition();
                putSecret(positionPublish);
                break;
            case R.id.garden_put_secrent_video_publish_nm:
                isnm = true;
                int position = tagAdapter.getAdapterPosition();
                putSecret(position);
                break;
        }
    }

    public void getSecretType() {
        GardenHelper.secretType(this);
    }

    private void showCustomProcessDialog() {
        // A new dialog is made for each publish attempt; outside taps cannot close it, so it stays
        // until an upload or the post request ends.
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
        // The null and showing checks let every failure callback call this even before a dialog
        // was shown or after it was closed.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The cover cache folder is removed on every exit; any error during deletion is
            // ignored so the rest of teardown still runs.
            File cacheFile = FileDeskAllocator.getDiskCacheDirWithGardenVideos(mContext);
            if (cacheFile != null) {
                PictureUtils.deleteFile(cacheFile);
            }
        } catch (Exception e) {
        }
        // The watcher is removed before unbinding the views because it writes to the bound counter
        // and edit views.
        gardenPutSecrentEdit.removeTextChangedListener(mTextWatcher);
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

}
