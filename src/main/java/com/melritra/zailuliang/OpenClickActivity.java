/*
 * Handles a tap on a push notification. It reads the message JSON from the intent's data URI, or
 * from the "JMessageExtra" extra when there is no URI, and reports the open to JPush. If the
 * message extras hold a "mapping" JSON string, it routes the user to a screen. goJump picks the
 * route: if the app's activity stack has no usable top activity, or SchemaActivity is on top, it
 * starts SplashActivity with the mapping; otherwise it parses the mapping into
 * AppShortcutEntity.Mapping and hands it to MappingUtils. On Android 8.0 a translucent or floating
 * window has its requested orientation cleared through reflection before super.onCreate runs. The
 * activity finishes itself once handling is done.
 */
package com.melritra.zailuliang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击事件中间处理
 */
public class OpenClickActivity extends Activity {

    private static final String TAG = "OpenClickActivity";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only API 26 (8.0) is checked, the release that rejects a fixed orientation for
        // translucent or floating activities inside Activity.onCreate. So the orientation must be
        // cleared before super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }

    /**
     * @see android.app.Activity#onCreate
     */
    private boolean isTranslucentOrFloating() {
        // Stays false whenever the reflection fails, so fixOrientation is then skipped.
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the hidden Window styleable array so this activity's window attributes can be
            // loaded into a TypedArray.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // isTranslucentOrFloating is static on ActivityInfo, so it is invoked with a null
            // receiver.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Overwrites the private mActivityInfo.screenOrientation with UNSPECIFIED. Returns false if
     * the field cannot be reached; onCreate ignores the result.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 处理点击事件
     */
    private void handleOpenClick() {
        OLog.e(TAG, "用户点击打开了通知");
        String msgContent = null;
        // The data URI wins. The "JMessageExtra" extra is read only when the URI is absent or
        // gives an empty string.
        if (getIntent().getData() != null) {
            msgContent = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(msgContent)) {
            if (getIntent().getExtras() != null) {
                msgContent = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        OLog.e(TAG, "vivoExtr-> " + getIntent().getStringExtra("JMessageExtra"));
        OLog.e(TAG, "msg content is " + msgContent);
        // With no payload there is nothing to parse or report, so the activity closes at once.
        if (TextUtils.isEmpty(msgContent)) {
            finish();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msgContent);

            // opt* calls give "" or 0 for missing keys, so an incomplete payload still reaches the
            // report call.
            String msgId = jsonObject.optString(KEY_MSGID);
            // Narrowed to a byte because reportNotificationOpened takes one; values above 127 wrap
            // to negative.
            byte rom_type = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);

            OLog.e("msgId:" + msgId + "\ntitle:" + title + "\ncontent:" + content + "\nextras:" + extras + "\n");
            // 上报点击事件
            JPushInterface.reportNotificationOpened(this, msgId, rom_type, msgContent);

            // optString returns the JSON text of a nested object, so n_extras may arrive as an
            // embedded object or as a string. Example: {"n_extras":{"mapping":"{...}"}} yields
            // extras "{\"mapping\":\"{...}\"}".
            if (!StringUtils.isNullWithTrim(extras)) {
                JSONObject extrasJson = new JSONObject(extras);
                String mapping = extrasJson.optString("mapping");
                if (!StringUtils.isNullWithTrim(mapping)) {
                    goJump(mapping);
                }
            }
        } catch (JSONException | JsonSyntaxException e) {
            // A parse failure is only logged; control still reaches finish() below.
            OLog.e("parse notification error");
        }
        finish();
    }

    private void goJump(String mapping) {
        Activity mBaseActivity = null;
        try {
            // Any failure reading the stack is swallowed and treated the same as no running
            // activity.
            mBaseActivity = OActivityStack.create().topActivity();
            // 栈顶为SchemaActivity时交给启动页处理
            if (mBaseActivity instanceof SchemaActivity) {
                // A SchemaActivity on top counts as no activity, so the splash screen does the
                // routing.
                mBaseActivity = null;
            }
        } catch (Exception e) {
        }
        // From handleOpenClick the mapping is never blank, so this path always passes it under
        // "INTENT_JPUSH_EXTRA_KEY" with from=1.
        if (mBaseActivity == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            if (!StringUtils.isNullWithTrim(mapping)) {
                intent.putExtra("INTENT_JPUSH_EXTRA_KEY", mapping);
                intent.putExtra("from", 1);
            } else {
                intent.putExtra("type", 1);
            }
            // CLEAR_TOP removes any activities stacked above an existing SplashActivity instead of
            // adding another copy above them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            if (!StringUtils.isNullWithTrim(mapping)) {
                Gson gson = new Gson();
                // Unlike SchemaActivity, a malformed mapping throws JsonSyntaxException here. That
                // skips the finish() below, but handleOpenClick catches it and still finishes.
                AppShortcutEntity.Mapping mAppShortcutEntity = gson.fromJson(mapping, AppShortcutEntity.Mapping.class);
                mAppShortcutEntity.setFrom(1);
                MappingUtils.mappingJumpByShortCart(OpenClickActivity.this, null, mAppShortcutEntity);
            } else {
                // Starts the current top activity's class with CLEAR_TOP, bringing that existing
                // screen back to the front.
                Intent intent = new Intent(this, mBaseActivity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        finish();
    }
}
