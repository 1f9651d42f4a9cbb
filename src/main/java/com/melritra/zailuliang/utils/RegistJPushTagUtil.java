/*
 * Builds the set of JPush tags for this device and sends it to JPush with a null alias, retrying
 * on one failure code. startSetTag reads the logged-in user's message settings, the review flag,
 * the multi-city flag and the app id, and turns them into tags. mTagsCallback receives the result.
 * On code 6002 it posts the returned tags to mHandler after 30 seconds, and the handler sends them
 * again with the same callback. The instance is created on the first getInstance call and reused
 * after that.
 */
package com.melritra.zailuliang.utils;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MessageSettingBean;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 用于注册极光推送的tag
 */
public class RegistJPushTagUtil {
    // 消息设置存储
    private PreferenceUtils mSettingUtils;
    /**
     * Message "what" code that mHandler uses to recognise a delayed retry of the tag registration.
     */
    private static final int MSG_SET_TAGS = 1002;// 为jpush设置tag
    // 设置tag用
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_TAGS:
                    // The tag set travels in msg.obj. Passing mTagsCallback again means a retry
                    // that also fails with 6002 schedules another retry 30 seconds later.
                    JPushInterface.setAliasAndTags(BaseApplication.getInstance().getApplicationContext(), null,
                            (Set<String>) msg.obj, mTagsCallback);
                    break;
            }
        }
    };
    /**
     * Created lazily by getInstance and reused afterwards, so the handler and callback exist only
     * once.
     */
    private static RegistJPushTagUtil INSTANCE;
    /**
     * 注册tag回调
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                // Codes other than 0 and 6002 fall through with no log and no retry, so those tags
                // are not sent again.
                case 0:
                    OLog.d("设置tag成功了");
                    break;
                case 6002:
                    OLog.d("设置tag失败了");
                    // 延迟 30 秒来调用 Handler 重新设置tag
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 30);
                    break;
            }

        }
    };

    private RegistJPushTagUtil() {
        init();
    }

    public static RegistJPushTagUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RegistJPushTagUtil();
        }
        return INSTANCE;
    }

    private void init() {
        mSettingUtils = new PreferenceUtils(BaseApplication.getInstance().getApplicationContext(),
                "APP_MESSAGE_SETTING_INFO");
    }

    public void startSetTag() {
        // Re-creates the settings store if it is null, so the read below always has one.
        if (mSettingUtils == null) {
            mSettingUtils = new PreferenceUtils(BaseApplication.getInstance().getApplicationContext(),
                    "APP_MESSAGE_SETTING_INFO");
        }
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        MessageSettingBean setting = null;
        if (loginBean != null) {
            // Settings are looked up by the logged-in user's id. With no login, setting stays null
            // and the "chapp1" rule treats it as enabled.
            setting = mSettingUtils.getMsgSet(loginBean.id);
        }
        // LinkedHashSet keeps the insertion order and collapses any duplicate tag.
        Set<String> tagSet = new LinkedHashSet<String>();
        // "chapp1" is added only outside review mode and only when there are no settings or wt
        // equals 1.
        if (!ConfigTypeUtils.getReview() && (setting == null || setting.wt == 1)) {
            tagSet.add("chapp1");
        }
        // The per-city tag is added only in multi-city mode and is built from the current public
        // app id.
        if (Constant.isMultCity) {
            OLog.d("添加新的tag===city" + AppConfig.PUBLIC_APPID);
            tagSet.add("city" + AppConfig.PUBLIC_APPID);
        }
        tagSet.add("chapp2");

        tagSet.add("chapp3");
        tagSet.add("chapp4");
        tagSet.add("chapp5");
        tagSet.add("chapp6");
        tagSet.add("chapp7");
        tagSet.add("chapp8");
        tagSet.add("chapp9");
        tagSet.add("chapp10");
        tagSet.add("tag_" + AppConfig.PUBLIC_APPID);

        // A null alias is passed, so only the tags are submitted in this call.
        JPushInterface.setAliasAndTags(BaseApplication.getInstance().getApplicationContext(), null, tagSet,
                mTagsCallback);
    }
}
