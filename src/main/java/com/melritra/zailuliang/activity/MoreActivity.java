/*
 * Settings screen: onResume shows the app version and the local cache size, and shows the logout
 * button and account rows only when a logged-in user was read from preferences. onClick routes
 * each row to a screen or a dialog. Rows that act on the account first pass isLogin(), which opens
 * LoginActivity instead when no user is held, and some rows also pass isNetwork(). Logging out
 * waits for the chat SDK's logout callback before it clears stored user data, notifies listeners
 * and returns to MainActivity. The version check is sent from onClick and answered in
 * dispatchNetResponse; the views are bound in setRootView through MoreActivity_ViewBinding and
 * released in onDestroy.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.EMCallBack;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumBlackListActivity;
import com.melritra.zailuliang.activity.forum.ForumPlayTourSettingActivity;
import com.melritra.zailuliang.activity.user.AccountSecurityActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.SystemTool;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.SystemRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppVersionEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ImageCatchUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ServicesUtil;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.utils.CommonUtil;
import com.melritra.zailuliang.videoplayer.utils.StorageUtils;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.VersionUpdateDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class MoreActivity extends BaseTitleBarActivity {
    /**
     * User read from preferences in initWidget; null means logged out, which hides the account
     * rows and makes isLogin() redirect. It is only read in initWidget, not in onResume.
     */
    private LoginBean mLoginBean;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroy; unbinding a second time
     * throws (see MoreActivity_ViewBinding.unbind).
     */
    private Unbinder mUnbinder;

    /**
     * Package-private so MoreActivity_ViewBinding, in the same package, can assign them; they are
     * set in setRootView and reset to null on unbind, so they must not be touched after onDestroy.
     */
    TextView exitAppTv;
    TextView myMessageSetting;
    TextView myDashangSetting;
    TextView myBacklistSetting;
    TextView myPasswordSetting;
    TextView myPhoneSetting;
    RelativeLayout myCacheSetting;
    TextView cacheDataNumTv;
    TextView myIdeasSetting;
    TextView serveInfoTv;
    LinearLayout loginSettingLayout;
    TextView versionNumberTv;
    TextView versionTv;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_more_main);
        // Binding must follow setContentView, because the binder looks up each required id in the
        // inflated layout and throws if one is missing.
        mUnbinder = ButterKnife.bind(this);
        setTitleBar();
    }

    private void setTitleBar() {
        setTitle(getResources().getString(R.string.new_my_setting));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The object stored under APP_USER_KEY is cast to LoginBean; if this yields null the
        // screen keeps its logged-out form.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        ThemeColorUtils.setCheckBoxBg(null, serveInfoTv);
        // Only the label text depends on INDUSTRY_ID; in onClick the row opens
        // ForumPlayTourSettingActivity either way.
        if (Constant.INDUSTRY_ID == 346){
            myDashangSetting.setText("赞助设置");
        } else {
            myDashangSetting.setText("打赏设置");
        }
    }

    /**
     * Runs each time the screen returns to the front, so the version label, cache size and
     * login-dependent visibility are refreshed every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // For example, a version name of 2.3.1 is shown as (当前版本2.3.1).
        versionNumberTv.setText("(当前版本" + SystemTool.getAppVersionName(mContext) + ")");

        initfilesize();

        // With no user, both the logout button and the whole loginSettingLayout block are hidden.
        if (mLoginBean == null) {
            exitAppTv.setVisibility(View.GONE);
            loginSettingLayout.setVisibility(View.GONE);
        } else {
            exitAppTv.setVisibility(View.VISIBLE);
            loginSettingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载当前文件大小
     */
    private String initfilesize() {
        // Returns the size string as well as showing it, so clickClearCache can put the same
        // figure in its prompt.
        String filesize = ImageCatchUtil.getInstance(mContext).getCacheSize();
        cacheDataNumTv.setText(filesize);
        return filesize;
    }


    @Override
    public void onClick(View view) {
        // Gating differs per row: messages, tip settings and blacklist need login and network;
        // password and phone need only login; the version check needs only network; cache and
        // about need neither. A failed check returns at once, and isLogin() has by then already
        // opened LoginActivity.
        switch (view.getId()) {
            case R.id.exit_app_tv://退出登录
                // Logout runs only after the user confirms in the dialog; cancelling does nothing.
                DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, "确认退出登录？", "取消", "确认", null, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        exitApp();
                    }
                }).show();

                break;
            case R.id.my_message_setting://消息设置
                if (!isLogin() || !isNetwork()) return;
                IntentUtils.showActivity(mContext, MessageSettingActivity.class);
                break;
            case R.id.my_dashang_setting://打赏设置
                if (!isLogin() || !isNetwork()) return;
                IntentUtils.showActivity(mContext, ForumPlayTourSettingActivity.class);
                break;
            case R.id.my_backlist_setting://黑名单
                if (!isLogin() || !isNetwork()) return;
                IntentUtils.showActivity(mContext, ForumBlackListActivity.class);

                break;
            case R.id.my_password_setting://修改密码
                if (!isLogin()) return;
                changepwd();
                break;
            case R.id.my_phone_setting://绑定手机号
                if (!isLogin()) return;
                AccountSecurityActivity.launcher(this);
                break;
            case R.id.my_cache_setting://清除缓存
                clickClearCache();
                break;
            case R.id.my_ideas_setting://关于我们
                IntentUtils.showActivity(mContext, AboutUsActivity.class);
                break;
            case R.id.version_updating_tv://更新版本
                if (!isNetwork()) return;
                // The result arrives later through dispatchNetResponse.
                SystemRemoteRequestHelper.checkVersion(MoreActivity.this, SystemTool.getAppVersionName(mContext));
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changepwd() {
        // Chooses the verification path. If a password is stored, the user confirms it; if not and
        // a mobile number is bound, the user enters phone and verification code; otherwise the
        // user is asked to bind a phone first. Only reached after isLogin() succeeded, so
        // mLoginBean is non-null when mobile is read below.
        String pwd = mUserPreference.readString("APP_USER_PASSWORD_KEY");
        if (!StringUtils.isNullWithTrim(pwd)) {
            DialogUtils.ComfirmDialog.showInputLoginPwdWithChangePwdDialog(this, new EditDialogCallBack() {
                @Override
                public void onCallBack(String content, Dialog dialog) {
                    // Re-reads the stored password at confirm time rather than using the outer
                    // value, and requires a non-blank exact match; a mismatch keeps the dialog
                    // open and shows an error toast.
                    String pwd = mUserPreference.readString("APP_USER_PASSWORD_KEY");
                    if (mLoginBean != null && !StringUtils.isNullWithTrim(content) && content.equals(pwd)) {
                        dialog.dismiss();
                        ChangePasswordActivity.launcher(mContext, pwd);
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.loginPasswordError());
                    }
                }
            });
        } else {
            if (!StringUtils.isNullWithTrim(mLoginBean.mobile)) {
                DialogUtils.ComfirmDialog.showInputPhoneVcodeWithChangePwdDialog(this, mLoginBean.mobile, new EditDoubleDialogCallBack() {
                    @Override
                    public void onCallBack(String editboot, String editcontent, Dialog dialog) {
                        // Both fields must be non-blank; either one empty gives the same toast and
                        // leaves the dialog open for correction.
                        if (StringUtils.isNullWithTrim(editboot)) {
                            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        } else if (StringUtils.isNullWithTrim(editcontent)) {
                            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                        } else {
                            dialog.dismiss();
                            // The two values go to ChangePasswordActivity; nothing here checks
                            // them beyond being non-blank.
                            ChangePasswordActivity.launcher(mContext, editboot, editcontent);
                        }
                    }
                });
            } else {
                // Notice dialog at 4/5 of the screen width, e.g. 1080 px gives 864 px; only the
                // 去绑定 button's callback continues, to the bind-phone dialog.
                ODialog.showLCDialog(mContext,
                        BaseApplication.mScreenW * 4 / 5,
                        true,
                        true,
                        "温馨提示",
                        "你的账号未绑定手机号,请先绑定手机号再修改密码！",
                        "知道了",
                        "去绑定",
                        -1,
                        -1, null,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                DialogUtils.ComfirmDialog.showBindPhoneDialog(MoreActivity.this, new EditDoubleDialogCallBack() {
                                    @Override
                                    public void onCallBack(String editboot, String editcontent, Dialog dialog) {
                                        // Same validation and hand-off as the verification-code
                                        // dialog above.
                                        if (StringUtils.isNullWithTrim(editboot)) {
                                            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                                        } else if (StringUtils.isNullWithTrim(editcontent)) {
                                            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
                                        } else {
                                            dialog.dismiss();
                                            ChangePasswordActivity.launcher(mContext, editboot, editcontent);
                                        }
                                    }
                                });
                            }
                        });
            }
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 退出APP
     */
    private void exitApp() {
        // The progress dialog stays up until one of the logout callbacks closes it.
        showProgressDialog("正在退出登录...");
        EaseHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The work is posted with runOnUiThread because it touches dialogs, views and the
                // activity stack.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        ToastUtils.showShortToast(mContext, "已成功退出");
                        // Clears the user preferences and the application's user, but the
                        // mLoginBean field keeps its value, which logOut() below needs for the
                        // user id.
                        mUserPreference.clean();
                        mAppcation.setLoginBean(null);
                        TakeAwayAddressUtils.clearAddress();
                        //移除第三方分享授权信息
                        ShareUtils.getInstance().removeThrid(Wechat.NAME);
                        ShareUtils.getInstance().removeThrid(QQ.NAME);

                        LoginActivity.clearCallBack();
                        // Must run while mLoginBean still holds the user, since it sends
                        // mLoginBean.id to the server.
                        logOut();

                        Intent intent = new Intent();
                        // The login-state change is announced twice with the same string, as a
                        // local broadcast and as an EventBus post, so listeners of either kind can
                        // react.
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        EventBus.getDefault().post("csl.loginchangstate.broadcast");
                        //编辑远程推送
                        startRegitserJpushTagService();
                        // Opens MainActivity and finishes this screen, so Back does not lead to
                        // settings for an account that has been logged out.
                        IntentUtils.showActivity(mContext, MainActivity.class);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // On failure nothing is cleared; the user stays logged in, the progress dialog is
                // closed and only a toast is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        ToastUtils.showShortToast(mContext, "退出登录失败");
                    }
                });
            }
        });
    }


    /**
     * 开启Jpush标签设置
     */
    private void startRegitserJpushTagService() {
        ServicesUtil.startRegitserJpushTagService(this);
    }

    /**
     * 通知后台
     */
    private void logOut() {
        // With no user held, nothing is sent.
        if (mLoginBean != null) {
            UserRemoteRequestHelper.logOut(this, mLoginBean.id);
        }
    }

    /**
     * 判断是否登录
     */
    private boolean isLogin() {
        // Besides returning false it opens LoginActivity, so callers only need to return.
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 更新网络数据状态
     */
    @Override
    protected void dispatchNetResponse(String action, int requestId, String desc, Object obj) {
        super.dispatchNetResponse(action, requestId, desc, obj);
        // The progress dialog is cancelled for every response, whatever its request id.
        cancelProgressDialog();
        switch (requestId) {
            case 39169://App版本检测更新
                // Only action "500" is read as a result; "-1" gives the no-network toast, and any
                // other action passes obj to Util.parseJsonMsg.
                if (action.equals("500")) {
                    AppVersionEntity versionEntity = (AppVersionEntity) obj;
                    // versionEntity only decides whether an update exists, by having a non-empty
                    // download URL; the dialog itself is built from the version held in the
                    // application's home result.
                    if (versionEntity != null && !StringUtils.isEmpty(versionEntity.getDownloadurl())) {
                        VersionUpdateDialog dialog = new VersionUpdateDialog(mContext, mActivity, mAppcation.getHomeResult().getmVersion());
                        dialog.show();
                    } else {
                        ToastUtils.showShortToast(mContext, "已是最新版本");
                    }
                } else if ("-1".equals(action)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), obj);
                }
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void clickClearCache() {
        // For example, a size of 12.5MB gives the prompt 确定清空本地的12.5MB缓存数据?(主要包括图片和视频); a blank
        // size keeps the generic wording.
        String fileSize = initfilesize();
        String tip = "确定清空本地的缓存数据?(主要包括图片和视频)";
        if (!StringUtils.isNullWithTrim(fileSize)) {
            tip = "确定清空本地的" + fileSize + "缓存数据?(主要包括图片和视频)";
        }
        DialogUtils.ComfirmDialog.showClearDataDialog(mContext, tip, new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog(TipStringUtils.cacheClearing());
                // The Handler uses the current thread's looper and runs the clearing after 1000
                // ms, so the progress dialog is shown first; the image disk cache and the video
                // cache directory are both deleted on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //清除磁盘缓存
                        ImageCatchUtil.getInstance(mContext).clearImageDiskCache();
                        //清除视频缓存
                        CommonUtil.deleteFile(StorageUtils.getIndividualCacheDirectory(getApplicationContext())
                                .getAbsolutePath() + File.separator);
                        cancelProgressDialog();
                        // Setting null empties the size label instead of measuring again; the next
                        // onResume shows a fresh figure.
                        cacheDataNumTv.setText(null);
                        ToastUtils.showShortToast(mContext, TipStringUtils.clearCacheSucced());
                    }
                }, 1000);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released after super.onDestroy(); the view fields are null from here on.
        mUnbinder.unbind();
    }
}
