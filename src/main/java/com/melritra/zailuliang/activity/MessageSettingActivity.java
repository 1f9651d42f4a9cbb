/*
 * Shows four notification-category switches and keeps them in step with a per-user settings bean
 * and the system notification permission. initWidget loads the stored login bean and a local
 * preference store. Then refreshData paints the switches from the held bean or the stored copy,
 * while appSettingInfo asks the server for the current bean. Replies arrive in
 * dispatchNetResponse, which stores the bean and repaints. Switch callbacks edit settingBean and
 * set isChange, and leaving through back or the title bar sends the edited bean only when isChange
 * is set and a user is logged in.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MessageSettingBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.ServicesUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

public class MessageSettingActivity extends BaseTitleBarActivity implements SwitchView.OnStateChangedListener, View.OnClickListener {
    private Unbinder mUnbinder;
    @BindView(R.id.message_setting_interaction_togle)
    SwitchView interactionTooglebtn;
    @BindView(R.id.message_setting_recruit_togle)
    SwitchView recruitTooglebtn;
    @BindView(R.id.message_setting_citylife_togle)
    SwitchView citylifeTooglebtn;
    @BindView(R.id.message_setting_weather_togle)
    SwitchView weatherTooglebtn;
    @BindView(R.id.message_setting_total_togle_status)
    TextView totalTogleStatu;
    @BindView(R.id.message_setting_total_togle_status_main)
    View totalTogleStatuMainView;
    @BindView(R.id.message_setting_tip)
    TextView messageSettingTipTv;

    private LoginBean mLoginBean;
    /**
     * Bean received from the server and edited by the switches; null until the 20512 reply with
     * status "500" arrives, and while null refreshData falls back to the locally stored copy.
     */
    private MessageSettingBean settingBean;
    /**
     * Set by any switch callback; saveChange sends an update only when this is true.
     */
    private boolean isChange = false;
    /**
     * Result of the last system notification check, reused when the server bean arrives so
     * switches stay disabled while notifications are off.
     */
    private boolean isopen;
    /**
     * Local store keyed by user id ("0" when nobody is logged in) holding the last known settings
     * bean.
     */
    private PreferenceUtils mSettingUtils;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_message_setting_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        // Null when no user is stored; the code then uses id "0" locally and skips every server
        // call.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mSettingUtils = new PreferenceUtils(mContext, "APP_MESSAGE_SETTING_INFO");
        setData();
    }

    private void setData() {
        refreshData();
        appSettingInfo();
    }

    /**
     * Rebuilds the header row and switches from the current system notification permission;
     * onResume calls it too, so returning from the system settings screen re-reads the permission.
     */
    private void refreshData() {
        String userId = mLoginBean == null ? "0" : mLoginBean.id;
        // The in-memory bean wins over the stored copy, so unsaved switch edits survive a resume.
        MessageSettingBean messageSetting = settingBean != null ? settingBean : mSettingUtils.getMsgSet(userId);
        // With notifications off, the header row opens this app's system detail page and every
        // switch is forced off and disabled, whatever the bean holds.
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            isopen = false;
            totalTogleStatu.setText("已关闭(点击设置)");
            messageSettingTipTv.setText("你已在系统中关闭了【" + getString(R.string.app_name) + "】APP通知，无法收到提醒");
            totalTogleStatu.setTextColor(MessageSettingActivity.this.getResources().getColor(R.color.red_df));
            totalTogleStatuMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAppDetailSettingIntent(mContext);
                }
            });
            setMessageFlag(messageSetting, false);
        } else {
            isopen = true;
            totalTogleStatu.setText("已开启");
            messageSettingTipTv.setText("你已在系统中打开了【" + getString(R.string.app_name) + "】APP的通知");
            totalTogleStatu.setTextColor(MessageSettingActivity.this.getResources().getColor(R.color.base_txt_one_color));
            // Drops the click handler set while notifications were off, so the row does nothing
            // once they are on.
            totalTogleStatuMainView.setOnClickListener(null);
            setMessageFlag(messageSetting, true);
        }
    }

    /**
     * 启动到应用程序详细界面
     *
     * @param context 上下文
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets this start from a context that is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the app-details action with a package: URI; API 8 and below open the
        // settings component directly with the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }


    private void setTitleBar() {
        setTitle(getResources().getString(R.string.message_info));
        // The left title button goes through saveChange, the same path as back.
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                saveChange();
            }
        });
    }

    private void appSettingInfo() {

        // Only a logged-in user triggers the server request; its reply is handled in
        // dispatchNetResponse.
        if (mLoginBean != null)
            MineRemoteRequestHelper.AppMessageSetting(this, mLoginBean.id);
    }

    private void setAppSetting() {
        // Reads mLoginBean.id, so callers must check mLoginBean for null first, as saveChange
        // does.
        MineRemoteRequestHelper.AppMessageSettingUpdate(this, mLoginBean.id, settingBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected void dispatchNetResponse(String status, int requstCode, String msg, Object tag) {
        super.dispatchNetResponse(status, requstCode, msg, tag);
        String userId = "0";
        switch (requstCode) {
            case 20512:
                if ("500".equals(status)) {
                    settingBean = (MessageSettingBean) tag;
                    setMessageFlag(((MessageSettingBean) tag), isopen);
                    // The storage key comes from the application's login bean rather than
                    // mLoginBean, with "0" when absent.
                    userId = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
                    mSettingUtils.putMsgSet(userId, (MessageSettingBean) tag);
                    ServicesUtil.startRegitserJpushTagService(this);
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), tag);
                }
                break;
            case 20513:
                if ("500".equals(status)) {
                    userId = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
                    mSettingUtils.putMsgSet(userId, settingBean);
                    ServicesUtil.startRegitserJpushTagService(this);
                } else if ("-1".equals(status)) {
                } else {
                }
                break;
        }
    }

    /**
     * A switch shows off only when the bean exists and its field is not 1; a null bean or a value
     * of 1 shows on. Example: wt=0, li=1, ac=2, re=1 gives weather off, city life on, interaction
     * off, recruit on. flag false overrides all of this.
     */
    private void setMessageFlag(MessageSettingBean bean, boolean flag) {
        if (bean != null && bean.wt != 1) {
            setDefaultToogleBtnState(0, weatherTooglebtn, flag);
        } else {
            setDefaultToogleBtnState(1, weatherTooglebtn, flag);
        }
        if (bean != null && bean.li != 1) {
            setDefaultToogleBtnState(0, citylifeTooglebtn, flag);
        } else {
            setDefaultToogleBtnState(1, citylifeTooglebtn, flag);
        }
        if (bean != null && bean.ac != 1) {
            setDefaultToogleBtnState(0, interactionTooglebtn, flag);
        } else {
            setDefaultToogleBtnState(1, interactionTooglebtn, flag);
        }
        if (bean != null && bean.re != 1) {
            setDefaultToogleBtnState(0, recruitTooglebtn, flag);
        } else {
            setDefaultToogleBtnState(1, recruitTooglebtn, flag);
        }

    }

    /**
     * With flag true the switch takes state (1 on, anything else off), is enabled and gets this
     * activity as listener; with flag false it is forced off and disabled, and its listener is
     * left as it was.
     */
    private void setDefaultToogleBtnState(int state, SwitchView swView, boolean flag) {
        if (flag) {
            if (state == 1) {
                swView.toggleSwitch(true);
            } else {
                swView.toggleSwitch(false);
            }
            swView.setEnabled(true);
            swView.setOnStateChangedListener(this);
        } else {
            swView.toggleSwitch(false);
            swView.setEnabled(false);
        }
    }

    private void saveChange() {
        // The activity finishes right after sending, without waiting for the update reply.
        if (isChange && mLoginBean != null)
            setAppSetting();
        finish();
    }

    @Override
    public void onBackPressed() {
        saveChange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void toggleToOn(SwitchView view) {
        // Records the change in the bean first, then sets the switch to on itself.
        changeSwitch(view.getId(), true);
        view.toggleSwitch(true);

    }

    private void changeSwitch(int id, boolean flag) {
        // isChange is set before the null check, so a toggle made before any server bean arrives
        // still counts as a change though no field is written. Each id maps to one bean field,
        // storing 1 for on and 0 for off.
        isChange = true;
        if (settingBean == null) return;
        switch (id) {
            case R.id.message_setting_weather_togle:
                settingBean.wt = flag ? 1 : 0;
                break;
            case R.id.message_setting_citylife_togle:
                settingBean.li = flag ? 1 : 0;
                break;
            case R.id.message_setting_interaction_togle:
                settingBean.ac = flag ? 1 : 0;
                break;
            case R.id.message_setting_recruit_togle:
                settingBean.re = flag ? 1 : 0;
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        // Mirror of toggleToOn: stores 0 in the matching field, then sets the switch off.
        changeSwitch(view.getId(), false);
        view.toggleSwitch(false);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
