/*
 * Shows an app-update prompt and drives the download and install of the new APK through three
 * states held in downloadType: 1 = ready to download, 2 = downloading, 3 = ready to install. A tap
 * in state 1 starts UpdateService, which reports progress back through a local broadcast that
 * msgReceiver turns into bar, label and state changes. A finished download is remembered by
 * storing its version in AppPreferenceHelper. On the next open, onCreate checks that stored
 * version together with the APK file in the disk download directory and can jump straight to state
 * 3. Before installing, the APK's package name and signatures are compared with the running app's,
 * and a mismatch deletes the file and returns to state 1.
 */
package com.melritra.zailuliang.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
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
import java.util.Arrays;
import java.util.HashSet;

public class VersionUpdateDialog extends Dialog {
    private Context mContext;
    private Activity mActivity;
    private AppVersionEntity appVersionEntity;

    TextView versionNumSizeTv;
    TextView versionInfoTv;
    TextView updateAppTv;
    ImageView closeIv;
    MagicProgressBar progressbar;
    FrameLayout progressbarFl;
    TextView progressbarTv;

    //1=更新 2=正在下载 3=下载完成安装
    private int downloadType = 1;

    /**
     * Keeps the context for resources, services and broadcasts, and keeps the version entity that
     * supplies the version, size, description, force flag and download URL.
     */
    public VersionUpdateDialog(Context context, Activity mActivity, AppVersionEntity appVersionEntity) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mActivity = mActivity;
        this.appVersionEntity = appVersionEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        ButterKnife.bind(this);

        // Together with the empty onBackPressed, this leaves the close icon and a started install
        // as the only ways the dialog closes.
        setCanceledOnTouchOutside(false);

        //注册广播接收器
        IntentFilter filter = new IntentFilter();
        // The same action string is checked again inside msgReceiver, so any action other than
        // this one is ignored.
        filter.addAction("com.melritra.zailuliang.UpdateService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);

        // For example, version "2.1.0" and size 12.5 give the version, a slash, then "12.5MB".
        String sizeStr = "最新版本: " + appVersionEntity.getVersion() + "/" + appVersionEntity.getSize() + "MB";
        versionNumSizeTv.setText(sizeStr);

        // A blank description keeps whatever text the layout already holds.
        if (!StringUtils.isNullWithTrim(appVersionEntity.getDescription())) {
            versionInfoTv.setText(appVersionEntity.getDescription());
        }

        // Only force == 0 shows the close icon; any other value hides it, so the user cannot leave
        // without updating.
        if (appVersionEntity.getForce() == 0) {
            closeIv.setVisibility(View.VISIBLE);
        } else {
            closeIv.setVisibility(View.GONE);
        }

        String downLoadVersion = AppPreferenceHelper.getInstance().getDownLoadVersion();
        String nowVersion = getVersion();
        boolean isSameVersion = false;
        // Both values must be non-blank and equal. The stored version is cleared on each progress
        // or failure broadcast and set only on success, so a file left over from an unfinished
        // download does not count as complete.
        if (!StringUtils.isNullWithTrim(downLoadVersion) && !StringUtils.isNullWithTrim(nowVersion) &&
                downLoadVersion.equals(nowVersion)) {
            isSameVersion = true;
        }

        //已下载过当前版本的安装包时直接进入安装状态
        boolean isDownload = isFileExist(mContext.getResources().getString(R.string.app_name) + getVersion());
        // Both a matching stored version and an existing file are needed to jump to state 3 with a
        // full bar and the install label.
        if (isDownload && isSameVersion) {
            downloadType = 3;
            progressbarFl.setVisibility(View.VISIBLE);
            progressbar.setPercent(100f);
            progressbarTv.setText("下载成功");
            updateAppTv.setText("更新安装");
        }
    }

    @Override
    protected void onStop() {
        // Stops progress broadcasts from reaching a dialog that is no longer visible.
        super.onStop();
        if (null != msgReceiver)
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    /**
     * Opens the system "install unknown apps" page for this package after a toast. Nothing resumes
     * on its own; the user has to come back and tap again.
     */
    private void startInstallPermissionSettingActivity() {
        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.open_unknow_source_authority));
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        mContext.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Both the update label and the close icon are wired to this method, which tells them apart by
     * view id.
     */
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                OLog.e("============onClickedView=========appVersionEntity.getForce()=" + appVersionEntity.getForce());
                // A forced update (force == 1) ignores the close tap.
                if (appVersionEntity.getForce() != 1) {
                    dismiss();
                }

                break;
            case R.id.update_app_tv:
                OLog.e("============onClickedView=========downloadType=" + downloadType);

                // The reaction depends on the state: state 1 starts a download, state 2 only shows
                // a toast, and state 3 installs.
                switch (downloadType) {
                    case 1:
                        updateApp();
                        break;
                    case 2:
                        Toast.makeText(mContext, "正在下载", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // Checks the file again because it may have been removed since onCreate.
                        // If it is missing, the tap does nothing.
                        boolean isDownload = isFileExist(mContext.getResources().getString(R.string.app_name) + getVersion());
                        if (isDownload) {
                            // Reuses createFile to get the existing file. If the space check fails
                            // it returns null, installApk then fails the signature check and
                            // resets the dialog to state 1.
                            File file = createFile(mContext.getResources().getString(R.string.app_name) + getVersion(), appVersionEntity.getSize());
                            // On Android O and later, installing needs canRequestPackageInstalls()
                            // or the REQUEST_INSTALL_PACKAGES permission; otherwise the user is
                            // sent to the settings page. Older versions install directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (mContext.getPackageManager().canRequestPackageInstalls()) {
                                    installApk(file);
                                } else {
                                    if (ActivityCompat.checkSelfPermission(mContext,
                                            Manifest.permission.REQUEST_INSTALL_PACKAGES)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        installApk(file);
                                    } else {
                                        startInstallPermissionSettingActivity();
                                    }
                                }
                            } else {
                                installApk(file);
                            }
                        }

                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns the File for newapk + ".apk" in the disk download directory, creating the directory
     * and an empty file if they are missing. Returns null when available internal memory is not
     * greater than size.
     */
    public File createFile(String newapk, float size) {
        File tmpUpdateFile = null;
        if (FileSizeUtil.getAvailableInternalMemorySize() > size) {
            File apkDir = FileDeskAllocator.getDiskDownloadDir(mContext.getApplicationContext());
            tmpUpdateFile = new File(apkDir.getAbsolutePath() + File.separator + newapk + ".apk");
            if (!apkDir.exists()) {
                apkDir.mkdirs();
            }
            // An existing file is left untouched. If creation fails, the error is only logged and
            // the File object is still returned.
            if (!tmpUpdateFile.exists()) {
                try {
                    tmpUpdateFile.createNewFile();
                } catch (IOException e) {
                    OLog.e(e.toString());
                }
            }

        }
        return tmpUpdateFile;
    }

    /**
     * Looks for fileName + ".apk" in the same directory createFile uses. It returns false either
     * when the directory or the file is missing.
     */
    public boolean isFileExist(String fileName) {
        File apkDir = FileDeskAllocator.getDiskDownloadDir(mContext.getApplicationContext());
        if (!apkDir.exists()) {
            return false;
        }
        File tmpUpdateFile = new File(apkDir.getAbsolutePath() + File.separator + fileName + ".apk");
        if (!tmpUpdateFile.exists()) {
            return false;
        }
        OLog.e("==================tmpUpdateFile=" + tmpUpdateFile.getAbsolutePath());
        return true;
    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and has exactly the same set of signatures as the installed app.
     */
    private boolean isSignedAsThisApp(File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            return false;
        }
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !mContext.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo ownInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (ownInfo == null || ownInfo.signatures == null) {
                return false;
            }
            // Comparing sets makes the match independent of signature order.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(ownInfo.signatures)));
        } catch (Exception e) {
            OLog.e(e.toString());
            return false;
        }
    }

    private void installApk(File apkFile) {
        // On a mismatch or a null file, the file is deleted, the stored version is cleared, and
        // the state returns to 1, so the next tap downloads again.
        if (!isSignedAsThisApp(apkFile)) {
            OLog.e("==================apk signature mismatch");
            if (apkFile != null && apkFile.exists()) {
                apkFile.delete();
            }
            AppPreferenceHelper.getInstance().putDownLoadVersion("");
            downloadType = 1;
            progressbarTv.setText("下载失败,请重新下载");
            updateAppTv.setText("重新下载");
            return;
        }
        // The dialog is dismissed before the installer is launched, so it is already gone even if
        // only the permission toast appears below.
        dismiss();
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", apkFile);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the installer read the content URI.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Needed because mContext may not be an Activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        // On Android O and later without install permission, only a toast is shown; no settings
        // page is opened here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mContext.getPackageManager().canRequestPackageInstalls()) {
                mContext.startActivity(installIntent);

            } else {
                if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        == PackageManager.PERMISSION_GRANTED) {
                    mContext.startActivity(installIntent);
                } else {
                    ToastUtils.showShortToast(BaseApplication.getInstance().getApplicationContext(),
                            mContext.getResources().getString(R.string.open_unknow_source_authority));
                }
            }
        } else {
            mContext.startActivity(installIntent);
        }

    }


    //更新app
    private void updateApp() {
        // Does nothing for a null entity; otherwise it runs the same install-permission check as
        // state 3 before starting the download.
        if (appVersionEntity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mContext.getPackageManager().canRequestPackageInstalls()) {
                    checkVersion(appVersionEntity);
                } else {
                    if (ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.REQUEST_INSTALL_PACKAGES)
                            == PackageManager.PERMISSION_GRANTED) {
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

    public void checkVersion(AppVersionEntity appVersionEntity) {
        // A blank download URL does nothing. The state stays 1 until the first progress broadcast
        // arrives, so a quick second tap can start the service again.
        if (appVersionEntity != null && !StringUtils.isNullWithTrim(appVersionEntity.getDownloadurl())) {

            Intent updateIntent = new Intent(mContext, UpdateService.class);
            // The name passed here is the same app name + version that isFileExist and createFile
            // look for.
            updateIntent.putExtra("Key_App_Name", mContext.getResources().getString(R.string.app_name) + getVersion());
            updateIntent.putExtra("Key_Down_Url", appVersionEntity.getDownloadurl());
            updateIntent.putExtra("Key_APK_Size", appVersionEntity.getSize());

            mContext.startService(updateIntent);
            progressbarFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the entity's version. If reading it throws, the current time in milliseconds is
     * returned instead.
     */
    public String getVersion() {
        String versionName = "";
        try {
            versionName = appVersionEntity.getVersion();
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "" + System.currentTimeMillis();
        }

        return versionName;
    }

    //接收下载进度广播
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        // Maps UploadItem status to a state: 1 is progress, 2 is success, 3 is failure.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UpdateService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UpdateService.ACTION_UPLOAD_IMG_DATA");
                // For example, process 45 sets the bar to 0.45 and the label to "45%". State 2
                // makes further taps show only the "downloading" toast.
                if (item.getStatus() == 1) {
                    downloadType = 2;
                    progressbar.setSmoothPercent(item.getProcess() / 100f);
                    progressbarTv.setText(item.getProcess() + "%");
                    updateAppTv.setText("等待下载");
                    OLog.d("test", "上传图片process=" + item.getProcess());

                    // Clearing the stored version while downloading means a half-written file is
                    // not treated as finished the next time the dialog opens.
                    AppPreferenceHelper.getInstance().putDownLoadVersion("");

                } else if (item.getStatus() == 3) {
                    // Going back to state 1 lets the next tap start a fresh download.
                    downloadType = 1;
                    progressbarTv.setText("下载失败,请重新下载");
                    updateAppTv.setText("重新下载");

                    AppPreferenceHelper.getInstance().putDownLoadVersion("");

                } else if (item.getStatus() == 2) {
                    // Recording the version here is what onCreate compares against to offer
                    // install without downloading again.
                    downloadType = 3;
                    progressbarTv.setText("下载成功");
                    updateAppTv.setText("更新安装");

                    //记录已下载完成的版本
                    String version = getVersion();
                    AppPreferenceHelper.getInstance().putDownLoadVersion(version);
                }
            }
        }
    };

}
