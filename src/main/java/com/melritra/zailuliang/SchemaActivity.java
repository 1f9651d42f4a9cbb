/*
 * Handles deep-link launches. It takes the "basecase" query parameter of the launch URI,
 * Base64-decodes it into a mapping JSON string and routes the user with the same rules as
 * OpenClickActivity's goJump. The static Constant.scacheStartTime timestamp throttles launches:
 * one arriving within two seconds of the last handled launch closes without routing. The window is
 * made full-screen with no title before the base class's onCreate runs.
 */
package com.melritra.zailuliang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

/**
 * 启动schame页面
 */
public class SchemaActivity extends BaseActivity {

    /**
     * Left empty, so no layout is set; the activity only routes and finishes.
     */
    @Override
    public void setRootView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, hence before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initData() {
        // 如果是shceam启动启动页, 两秒钟内处理一次
        long time = System.currentTimeMillis() - Constant.scacheStartTime;
        // Example: last handled at 10000 ms, a launch at 11500 gives 1500 ≤ 2000 and finishes
        // without touching the timestamp. A launch at 12500 gives 2500, is handled and resets the
        // timestamp. A zero timestamp means nothing has been handled yet.
        if (Constant.scacheStartTime != 0 && time <= 1000 * 2) {
            finish();
            return;
        } else {
            Constant.scacheStartTime = System.currentTimeMillis();
        }
        initUrlSchmeParam();
    }

    private void initUrlSchmeParam() {
        Intent intent = getIntent();
        // A launch without data leaves basecaseStr null, which routes as an empty mapping.
        Uri uri = intent.getData();
        OLog.d(uri + "---");
        String hostStr;
        String basecaseStr = null;
        if (uri != null) {
            hostStr = uri.getHost();
            String authorityStr = uri.getAuthority();
            String schemeStr = uri.getScheme();
            String pathStr = uri.getPath();
            /** Request-URI为
             *
             * myapp://myapp.com/hello/test?name=s
             * scheme: myapp authority: myapp.com path: /hello/test
             * 取出 name=s basecase 取出base64 转译的 json串
             */
            // 取出坐标 name=s 简单说 取出网址？后面的参数
            basecaseStr = uri.getQueryParameter("basecase");// 格式 '?basecase=xxx'
        }
        if (!StringUtils.isNullWithTrim(basecaseStr)) {
            String json = "";
            try {
                // Invalid Base64 makes decode throw; json then stays "" and routes as though no
                // parameter was given.
                json = new String(Base64.decode(basecaseStr, Base64.DEFAULT));
            } catch (Exception e) {
            }
            goJump(json);
        } else {
            goJump("");
        }
    }

    /**
     * Same routing as OpenClickActivity.goJump, except a malformed mapping is caught here. It
     * leaves the entity null, nothing is started, and the activity still finishes.
     */
    private void goJump(String mapping) {
        Activity mBaseActivity = null;
        try {
            mBaseActivity = OActivityStack.create().topActivity();
            // 栈顶为SchemaActivity时交给启动页处理
            if (mBaseActivity instanceof SchemaActivity) {
                mBaseActivity = null;
            }
        } catch (Exception e) {
        }
        if (mBaseActivity == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            if (!StringUtils.isNullWithTrim(mapping)) {
                intent.putExtra("INTENT_JPUSH_EXTRA_KEY", mapping);
                intent.putExtra("from", 1);
            } else {
                // Reached when the app is not running and no mapping was decoded; the splash
                // screen gets type=1 instead of a mapping.
                intent.putExtra("type", 1);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            if (!StringUtils.isNullWithTrim(mapping)) {
                Gson gson = new Gson();
                AppShortcutEntity.Mapping mAppShortcutEntity = null;
                try {
                    mAppShortcutEntity = gson.fromJson(mapping, AppShortcutEntity.Mapping.class);
                } catch (JsonSyntaxException e) {
                    OLog.d(e.getMessage());
                }
                if (mAppShortcutEntity != null) {
                    mAppShortcutEntity.setFrom(1);
                    MappingUtils.mappingJumpByShortCart(SchemaActivity.this, null, mAppShortcutEntity);
                }
            } else {
                // With no mapping, the existing top screen is simply brought back to the front.
                Intent intent = new Intent(this, mBaseActivity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        finish();
    }
}
