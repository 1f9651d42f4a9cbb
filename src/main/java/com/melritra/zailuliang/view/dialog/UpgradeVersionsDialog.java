/*
 * Presents an available app update and drives its download and install. onCreate fills in the
 * version, size and description, and uses the force flag to choose between a close icon and an
 * exit-app button; the bound views route their clicks to onClickedView. A request to update goes
 * through updateApp, which on Android O and later checks the unknown-sources install permission
 * before checkVersion hands the download URL to UpdateService. Progress comes back as a local
 * broadcast that msgReceiver turns into progress bar updates, a failure message or an install
 * button, and installApk opens the system installer on the APK file.
 */
package com.melritra.zailuliang.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.home.AppVersionEntity;
import com.melritra.zailuliang.service.UpdateService;
import com.melritra.zailuliang.utils.FileSizeUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.view.MagicProgressBar;

import java.io.File;
import java.io.IOException;

/**
 * The dialog cannot be closed by touching outside it or by the back key, so a forced update leaves
 * the user only the exit button or starting the download.
 */
public class UpgradeVersionsDialog extends Dialog {

    private Context mContext;
    /**
     * mActivity is used only when the user chooses to exit the app; mContext serves every other
     * lookup and starts the services and activities.
     */
    private Activity mActivity;
    private AppVersionEntity appVersionEntity;

    /**
     * These fields are package-private so that UpgradeVersionsDialog_ViewBinding can assign them
     * during ButterKnife.bind; they stay null until onCreate has run.
     */
    TextView versionNumSizeTv;
    TextView versionInfoTv;
    TextView exitAppTv;
    TextView updateAppTv;
    ImageView closeIv;
    MagicProgressBar progressbar;
    LinearLayout bottomLayout;
    FrameLayout progressbarFl;
    TextView progressbarTv;
    TextView downloadAgainTv;

    public UpgradeVersionsDialog(Context context, Activity activity, AppVersionEntity entity) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mActivity = activity;
        this.appVersionEntity = entity;
    }

    @Override
    public void onBackPressed() {
        // The back key does not close this dialog
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_upgrade_version_layout);
        // bind must come after setContentView because the views are looked up in the inflated
        // layout; it also attaches the click listeners that call onClickedView.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        // The receiver is registered here and unregistered in onStop, so progress reaches the
        // dialog only in between; the action string must match the one UpdateService broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UpdateService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);

        // The size gets a fixed MB suffix after the label, so version 2.1 and size 15.5 show as
        // 2.1/15.5MB.
        versionNumSizeTv.setText("最新版本: " + appVersionEntity.getVersion() + "/" + appVersionEntity.getSize() + "MB");
        // A null or blank description keeps the text the layout already has.
        if (!StringUtils.isNullWithTrim(appVersionEntity.getDescription()))
            versionInfoTv.setText(appVersionEntity.getDescription());

        // A force value of 0 is an optional update that the user may close; any other value hides
        // the close icon and offers exiting the app instead.
        if (appVersionEntity.getForce() == 0) {
            closeIv.setVisibility(View.VISIBLE);
            exitAppTv.setVisibility(View.GONE);
        } else {
            exitAppTv.setVisibility(View.VISIBLE);
            closeIv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    /**
     * Handles clicks from all four bound views, choosing the action by view id. The download-again
     * view also serves as the install button once msgReceiver has changed its text, so its text,
     * not its id, decides between installing and restarting the download.
     */
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.download_again_tv:
                if (view instanceof TextView) {
                    if ("马上安装".equals(((TextView) view).getText().toString().trim())) {
                        // The APK path is rebuilt from the app name and the expected size instead
                        // of being kept from the download; when createFile returns null, the click
                        // does nothing.
                        File apkFile = createFile(mContext.getResources().getString(R.string.app_name), appVersionEntity.getSize());
                        if (apkFile != null) {
                            installApk(apkFile);
                        }
                    } else {
                        updateApp();
                    }
                }
                break;
            case R.id.exit_app_tv:
                dismiss();
                // Dismisses first, then asks the activity stack to shut the app down through
                // mActivity.
                OActivityStack.create().AppExit(mActivity);
                break;
            case R.id.update_app_tv:
                updateApp();
                break;
        }
    }

    /**
     * 创建下载文件
     */
    public File createFile(String fileName, float fileSize) {

        // apkFile stays null unless available internal memory exceeds fileSize, so callers must
        // check for null.
        File apkFile = null;

        // The available-memory figure is compared directly with fileSize, which this class passes
        // from the entity's size.
        if (FileSizeUtil.getAvailableInternalMemorySize() > fileSize) {

            File file = FileDeskAllocator.getDiskDownloadDir(mContext.getApplicationContext());

            // The path is the download directory plus fileName plus .apk. An existing file there
            // is left untouched and only a missing one is created empty; an IOException is logged
            // and the File is still returned.
            apkFile = new File(file.getAbsolutePath() + File.separator + fileName + ".apk");

            if (!file.exists()) {
                file.mkdirs();
            }

            if (!apkFile.exists()) {

                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    OLog.e(e.toString());
                }
            }
        }

        return apkFile;
    }

    /**
     * ** this method is valid after the apk file is downloaded ** Install APK,
     * pop-up installation prompt
     */
    private void installApk(File apkFile) {
        Uri uri;
        // From Android N a file URI may not be shared with another app, so the installer gets a
        // content URI from the FileProvider registered under this authority, plus a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "com.melritra.zailuliang.provider";
            uri = FileProvider.getUriForFile(mContext, authority, apkFile);
        } else {//否则使用Uri.fromFile(file)方法获取Uri
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // NEW_TASK lets startActivity work even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // From Android O, installing from this app needs the unknown-sources permission; without
        // it only a toast appears and the installer is not opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canRequestPackageInstalls = mContext.getPackageManager().canRequestPackageInstalls();

            if (canRequestPackageInstalls) {
                mContext.startActivity(intent);
            } else {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED) {
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showShortToast(BaseApplication.getInstance().getApplicationContext(), mContext.getResources().getString(R.string.open_unknow_source_authority));
                }
            }
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Does nothing when no entity is held. On Android O and later a missing install permission
     * opens the settings screen instead of starting the download, so the user must tap update
     * again after granting it.
     */
    private void updateApp() {
        if (appVersionEntity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canRequestPackageInstalls = mContext.getPackageManager().canRequestPackageInstalls();

                if (canRequestPackageInstalls) {
                    checkVersion(appVersionEntity);
                } else {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED) {
                        checkVersion(appVersionEntity);
                    } else {
                        startInstallPermissionSettingActivity();
                    }
                }
            } else {
                checkVersion(appVersionEntity);
            }
        }
    }

    private void startInstallPermissionSettingActivity() {
        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.open_unknow_source_authority));
        // The package URI opens the settings screen on this app's own entry.
        Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        mContext.startActivity(intent);
    }

    /**
     * 新版本检测
     */
    public void checkVersion(AppVersionEntity appVersionEntity) {
        // A null entity or a blank download URL starts nothing and leaves the dialog unchanged.
        if (null != appVersionEntity) {
            String downloadUrl = appVersionEntity.getDownloadurl();
            if (!StringUtils.isNullWithTrim(downloadUrl)) {
                // UpdateService receives the app name, the URL and the size under these keys; the
                // same app name string later builds the APK path in createFile.
                Intent intent = new Intent(mContext, UpdateService.class);
                intent.putExtra("Key_App_Name", mContext.getResources().getString(R.string.app_name));
                intent.putExtra("Key_Down_Url", appVersionEntity.getDownloadurl());
                intent.putExtra("Key_APK_Size", appVersionEntity.getSize());
                mContext.startService(intent);

                // The buttons give way to the progress area, and a visible retry button is hidden
                // while a new download runs.
                bottomLayout.setVisibility(View.GONE);
                progressbarFl.setVisibility(View.VISIBLE);
                if (downloadAgainTv.getVisibility() == View.VISIBLE) {
                    downloadAgainTv.setVisibility(View.GONE);
                }
                // Reads the held entity's flag, not the parameter's. An optional update closes the
                // dialog at once, so only forced updates stay open to show progress and offer
                // install.
                if (this.appVersionEntity.getForce() == 0)
                    dismiss();
            }

        }
    }

    /**
     * Receives the download progress broadcasts sent by UpdateService
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        // Status 1 means progress, 3 means failure, and any other status is treated as success.
        // Progress is a percentage: 45 sets the bar to 0.45 and the text to 45%. On failure the
        // retry button is shown; on success it is relabelled with the install text that
        // onClickedView checks for.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UpdateService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UpdateService.ACTION_UPLOAD_IMG_DATA");
                if (uploadItem.getStatus() == 1) {
                    progressbar.setSmoothPercent(uploadItem.getProcess() / 100f);
                    progressbarTv.setText(uploadItem.getProcess() + "%");
                    OLog.d("test", "上传图片process=" + uploadItem.getProcess());
                } else if (uploadItem.getStatus() == 3) {
                    progressbarTv.setText("下载失败,请重新下载");
                    downloadAgainTv.setVisibility(View.VISIBLE);
                } else {
                    progressbarTv.setText("下载成功");
                    downloadAgainTv.setText("马上安装");
                    downloadAgainTv.setVisibility(View.VISIBLE);
                    OLog.d("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                }
            }
        }
    };
}
