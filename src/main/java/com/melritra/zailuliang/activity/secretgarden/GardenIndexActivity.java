/*
 * Runs the secret-garden home screen: once the layout is inflated and its views bound, it sizes
 * the status-bar spacer and side margins, plays a frame animation while resumed and an animated
 * backdrop when window focus changes, and routes taps to publishing, viewing or listing secrets.
 * Publishing a picture chains camera or gallery, then CropImgActivity, then
 * GardenPutPicsSecretActivity, each step resumed in onActivityResult by its request code. A
 * publish screen that answers with PUT_SECRET_RESULT_CODE starts a note-flying animation toward
 * the my-secret button. The handler, the flash drawable and cameraFile are shared across
 * callbacks, so pending handler work is cleared before each new flash and on destroy.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CropImgActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.utils.GardenIndexFlashUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.popwindow.SecrentGardenPublishTypeMenuWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.FrameAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class GardenIndexActivity extends BaseActivity {

    /**
     * View fields are filled by GardenIndexActivity_ViewBinding, so they are usable only between
     * the bind in setRootView and the unbind in onDestroy.
     */
    ImageView titlebarLeftIcon;
    TextView titlebarCenterTxt;
    Button rightMsgicon;
    ImageView rightIconIv;
    LinearLayout putSecretLayout;
    ImageView lookSecretIv;
    TextView lookSecretTv;
    LinearLayout lookSecretLayout;
    LinearLayout mySecretLayout;
    FrameAnimationView mFrameAnimationView;
    ImageView indexFlashIv;
    ImageView gardenGgIv;
    RelativeLayout parentLayout;
    View titlebarStatus;
    /**
     * Flash animation started in startFlashIntent; the delayed runnable stops it and sets this
     * back to null.
     */
    AnimationDrawable animationDrawable;
    public static final int REQUEST_IMG_CROP = 101;
    public static final int CAMERA = 100;
    public static final int REQUEST_PICK = 102;
    /**
     * Serves both as the request code for publish screens and as the result code they return on
     * success.
     */
    public static final int PUT_SECRET_RESULT_CODE = 2011;
    /**
     * Last count from onMessageNumberLisener, copied into the message menu item when the menu
     * opens.
     */
    private int msgNumber = 0;
    /**
     * Created along with the activity on the main thread, so posted runnables run on the UI
     * thread.
     */
    private Handler mHander = new Handler();
    /**
     * Capture target path, set just before the camera is launched and read when the CAMERA result
     * arrives; a null or blank value leads to an error toast.
     */
    private String cameraFile;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_index_layout);
        // Binding must come after setContentView because every required view is looked up in the
        // inflated layout, and a missing one makes the bind throw.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        if (SkinUtils.getInstance().isSetStatusBar()) {
            changStatusIconCollor(false);
            titlebarStatus.setVisibility(View.VISIBLE);
            // Gives the spacer the status bar height so the title bar content sits below the
            // status bar.
            titlebarStatus.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        }else{
            titlebarStatus.setVisibility(View.GONE);
        }
        // Returning true keeps the press and release events coming here: the icon shows selected
        // while pressed, and the flash and navigation start on release.
        lookSecretTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    lookSecretIv.setSelected(true);
                }else if(event.getAction() == MotionEvent.ACTION_UP) {
                    lookSecretIv.setSelected(false);
                    startFlashIntent();
                }
                return true;
            }
        });
        //计算左右图片距离旁边的距离
        int startend = mAppcation.mScreenW * 110/720;
        // Multiplying before dividing keeps integer precision, e.g. a 1080 px wide screen gives
        // 1080*110/720 = 165 px for both side margins.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) putSecretLayout.getLayoutParams();
        params.leftMargin = startend;
        params = (RelativeLayout.LayoutParams) mySecretLayout.getLayoutParams();
        params.rightMargin = startend;
        // A static image shown until onWindowFocusChanged replaces it with the animated drawable.
        gardenGgIv.setBackgroundResource(R.drawable.garden_index_bg_1);

        mFrameAnimationView.setImgResourcesPath(GardenIndexFlashUtils.getInstance().getImagesPath());
        mFrameAnimationView.setGapTime(150);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // Runs on focus gain and loss alike, reloading and restarting the drawable each time;
            // an OutOfMemoryError while decoding frames is caught so the screen stays up.
            gardenGgIv.setBackgroundResource(R.drawable.garden_index_deer);
            AnimationDrawable drawable = (AnimationDrawable) gardenGgIv.getBackground();
            drawable.start();
        } catch (OutOfMemoryError e) {
            gardenGgIv.setBackgroundResource(R.drawable.garden_index_deer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flash overlay left by startFlashIntent, so coming back from the watch screen
        // shows no leftover frame.
        indexFlashIv.setImageResource(android.R.color.transparent);
        try {
            // Stopping first lets start begin from a clean state; if memory runs out, playback is
            // just left stopped.
            mFrameAnimationView.stop();
            mFrameAnimationView.start();
        } catch (OutOfMemoryError e) {
            mFrameAnimationView.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_icon://返回
                finish();
                break;
            case R.id.right_icon_iv://其它菜单
                showMoreItem(rightIconIv);
                break;
            case R.id.put_secret_layout://发布秘密
                new SecrentGardenPublishTypeMenuWindow(this, new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem omenuItem, int position) {
                        // Type 1 opens the text publisher, 2 the gallery, 3 the camera, and any
                        // other type the video screen; the callback returns false on every path.
                        if (omenuItem.getType() == 1) {//文字秘密
                            IntentUtils.showActivityForResult(GardenIndexActivity.this,
                                    GardenPutSecretActivity.class, null, PUT_SECRET_RESULT_CODE);
                        } else if (omenuItem.getType() == 2) {//上传图片秘密
                            selectPic();
                        } else if (omenuItem.getType() == 3) {//拍一张照片
                            takePhotoone();
                        } else {
                            //小于api18不支持该功能
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
                                ToastUtils.showShortToast(mContext,"您当前系统版本过低，无法使用该功能");
                                return false;
                            }
                            GardenVideoSecretMainActivity.launcher(mContext);
                        }
                        return false;
                    }
                }).showPopupwindow(parentLayout);
                break;
            case R.id.look_secret_iv://看秘密
                startFlashIntent();
                break;
            case R.id.my_secret_layout://我的秘密
                IntentUtils.showActivity(mContext, GardenMySecretListActivity.class);
                break;
        }
    }

    /**
     * 跳转看秘密展示页面
     */
    private void startFlashIntent(){
        // Drops any pending launch, so a repeated tap restarts the wait instead of opening the
        // watch screen twice.
        mHander.removeCallbacksAndMessages(null);
        indexFlashIv.setImageResource(R.drawable.garden_index_flash);
        animationDrawable = (AnimationDrawable) indexFlashIv.getDrawable();
        animationDrawable.start();
        // Sums the frame durations in milliseconds so navigation waits exactly one pass, e.g. 8
        // frames of 100 ms give an 800 ms delay.
        int duration = 0;
        for(int i = 0; i < animationDrawable.getNumberOfFrames(); i ++){
            duration += animationDrawable.getDuration(i);
        }

        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentUtils.showActivity(mContext, GardenWatchSecretActivity.class);
                // Called right after starting the activity so the given fade and hold animations
                // apply to this transition.
                overridePendingTransition(R.anim.garden_fade, R.anim.garden_hold);
                // Stops the flash and drops the reference; onResume then clears the image itself.
                if(animationDrawable != null){
                    animationDrawable.stop();
                    animationDrawable = null;
                }
            }
        },duration);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, which restarts the frame animation.
        mFrameAnimationView.stop();
    }

    /**
     * 显示一般菜单
     */
    private void showMoreItem(View view) {
        // A fresh two-item menu is built per tap so the message item carries the current
        // msgNumber.
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        menuItems.add(MenuUtils.getMenuItem(1002));//分享
        OMenuItem msgItem = MenuUtils.getMenuItem(1003);
        msgItem.setMsgNumber(msgNumber);
        menuItems.add(msgItem);//消息

        TopNavMenuWindow mTopNavMenuWindow = new TopNavMenuWindow(this, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem omenuItem, int position) {
                // Returns false without doing anything else here.
                return false;
            }
        });
        mTopNavMenuWindow.setmShareObj(getShareObj());
        mTopNavMenuWindow.showPopupwindow(view);
    }

    @Override
    public void onMessageNumberLisener(int msgCount) {
        // The badge button is shown only for a count above zero; zero or negative hides it.
        this.msgNumber = msgCount;
        if (msgNumber > 0) {
            rightMsgicon.setVisibility(View.VISIBLE);
        } else {
            rightMsgicon.setVisibility(View.GONE);
        }
    }

    /**
     * 获取分享对象
     */
    private ShareObj getShareObj() {
        // A new share object is built on each call; shareId is fixed at "0".
        ShareObj mShareObj = new ShareObj();
        mShareObj.setTitle("秘密花园");
        mShareObj.setContent("看秘密,写秘密,尽在" + getString(R.string.app_name));
        mShareObj.setShareType(18);
        mShareObj.setShareId("0");
        return mShareObj;
    }

    /**
     * Position buffer and path measure shared by sendSuccedAnim and its update listener; each call
     * replaces both.
     */
    private float[] mCurrentPosition;
    private PathMeasure mPathMeasure;

    /**
     * 秘密小纸条发送成功动画
     */
    private void sendSuccedAnim(){
        final ImageView indexPageIv = addPageView();//添加小纸条view
        mCurrentPosition = new float[2];//记录移动的当前位置坐标
        // Start x centres the 180 dp note horizontally; start y is 900/1920 of the screen height,
        // e.g. 1125 px on a 2400 px tall screen.
        int startX = mAppcation.mScreenW / 2 - DensityUtils.dip2px(mContext,180) / 2;
        int startY = mAppcation.mScreenH * 900 / 1920;
        int[] locations = new int[2];
        // The end point is the top of the my-secret layout in window coordinates, with x moved so
        // the note centres over it.
        mySecretLayout.getLocationInWindow(locations);
        int endX = locations[0];
        int endY = locations[1];
        endX += (mySecretLayout.getWidth() / 2 - DensityUtils.dip2px(mContext,180) / 2);

        //设置贝塞尔曲线的关键点
        Path path = new Path();
        path.moveTo(startX, startY);//起始点
        // Quadratic curve whose control point lies 200 px right of and 20 px below the start,
        // giving a slight arc to the end.
        path.quadTo(startX + 200, startY + 20, endX ,endY);
        // Passing false keeps the path open, so the length covers only the curve from start to
        // end.
        mPathMeasure = new PathMeasure(path, false);

        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(indexPageIv,"rotation",new float[]{0,360});

        ObjectAnimator translateX = ObjectAnimator.ofFloat(indexPageIv,"scaleX",new float[]{1.0f,0.0f});

        ObjectAnimator translateY = ObjectAnimator.ofFloat(indexPageIv,"scaleY",new float[]{1.0f,0.0f});

        // Animates the distance along the path linearly from 0 to its length; each update reads
        // the point at that distance and moves the note there by translation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,mPathMeasure.getLength());
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float length = (float) valueAnimator.getAnimatedValue();
                mPathMeasure.getPosTan(length,mCurrentPosition,null);
                indexPageIv.setTranslationX(mCurrentPosition[0]);
                indexPageIv.setTranslationY(mCurrentPosition[1]);
            }
        });

        // Each separate play call makes the four animators run together, and setDuration(1000)
        // gives every one of them one second.
        AnimatorSet set = new AnimatorSet();
        set.play(rotateAnim);
        set.play(valueAnimator);
        set.play(translateX);
        set.play(translateY);
        set.setDuration(1000);
        set.start();
        // Added after start, but the animation runs over later frames, so the end callback still
        // fires and removes the note from the layout.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                parentLayout.removeView(indexPageIv);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 添加一张小纸条图片
     */
    private ImageView addPageView(){
        // The 180×60 dp note is added to parentLayout with no position rules, so it starts at the
        // parent's top-left and translation alone places it.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.garden_page_send);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext,180),DensityUtils.dip2px(mContext,60)));
        parentLayout.addView(imageView);
        return imageView;
    }

    /**
     * 拍一张照片
     */
    private void takePhotoone() {
        // If the permission is refused nothing happens.
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory means no place to store the photo, so a storage toast is shown
                // instead.
                File tmpDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (tmpDir != null) {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);// 调用android的相机
                    // A millisecond timestamp gives each capture its own file name.
                    String filename = System.currentTimeMillis() + ".png";
                    File imagePath = new File(tmpDir, filename);
                    cameraFile = imagePath.getPath();
                    Uri u;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        u = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", imagePath);
                    } else {
                        u = Uri.fromFile(imagePath);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    startActivityForResult(cameraIntent, CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 从相册选择照片
     */
    private void selectPic() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Opens the system picker over external images; the chosen URI comes back under
                // REQUEST_PICK.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK);
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before RESULT_OK because a successful publish returns PUT_SECRET_RESULT_CODE
        // rather than RESULT_OK.
        if (requestCode == PUT_SECRET_RESULT_CODE && resultCode == PUT_SECRET_RESULT_CODE) {//秘密发送成功
            sendSuccedAnim();//执行动画效果
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA: {
                    if (!StringUtils.isNullWithTrim(cameraFile)) {
                        Intent intent = new Intent(this, CropImgActivity.class);
                        intent.putExtra("IMG_FILEPATH", cameraFile);
                        startActivityForResult(intent, REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesPathError());
                    }
                    break;
                }
                case REQUEST_IMG_CROP: {//裁剪图片发秘密
                    // The crop screen returns the path under RESULT_DATA_FILEPATH; it is passed on
                    // to the publisher under the key PICK_TYPE.
                    String path = data.getStringExtra("RESULT_DATA_FILEPATH");
                    if (path != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PICK_TYPE", path);
                        // Launched with PUT_SECRET_RESULT_CODE, so a successful publish comes back
                        // here and plays the send animation.
                        IntentUtils.showActivityForResult(this, GardenPutPicsSecretActivity.class, bundle,PUT_SECRET_RESULT_CODE);
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesPathError());
                    }
                    break;
                }
                case REQUEST_PICK: {//拿到相册照片
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Reads the DATA column to turn the picked content URI into a file path; no
                    // row or a blank path ends in a failure toast.
                    Cursor cursor = getContentResolver().query(uri, proj, null,
                            null, null);

                    String imgPath = null;
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            imgPath = cursor.getString(index);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (!StringUtils.isNullWithTrim(imgPath)) {
                        Intent intent = new Intent(this, CropImgActivity.class);
                        intent.putExtra("IMG_FILEPATH", imgPath);
                        startActivityForResult(intent, REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.getPictureFailure());
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending watch-screen launch so nothing starts after the activity is destroyed.
        mHander.removeCallbacksAndMessages(null);
        indexFlashIv = null;
        gardenGgIv = null;
        animationDrawable = null;
        // Unbinding nulls all view fields and click listeners; it must run only once.
        mUnbinder.unbind();
    }
}
