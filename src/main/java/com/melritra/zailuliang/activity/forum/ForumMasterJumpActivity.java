/*
 * Hosts a ForumMasterMainFragment under a title bar. launcher passes a title as an extra,
 * initTitle shows it or a fixed default, and initWidget swaps a fresh fragment into the container.
 * The network and failure-click callbacks are left empty, so loading is handled by the fragment.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;

public class ForumMasterJumpActivity extends BaseTitleBarActivity {
    public static void launcher(Context context, String title) {
        Intent intent = new Intent(context, ForumMasterJumpActivity.class);
        // setFlags replaces any earlier flags with CLEAR_TOP, which removes activities above an
        // existing instance. NEW_TASK is then added, which lets a non-activity context start this
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_jumptopic_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitle();
        // A null bundle leaves the fragment's from at 0, so it loads its data as soon as its
        // widgets are set up.
        ForumMasterMainFragment fragment = ForumMasterMainFragment.newInstance(null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.jumpshop_container, fragment);
        // Allowing state loss keeps the commit from throwing if it runs after the activity state
        // has been saved.
        transaction.commitAllowingStateLoss();
    }

    private void initTitle() {
        String   shopName = getIntent().getStringExtra("title");
        // A missing or blank title falls back to the built-in label.
        if (!StringUtils.isNullWithTrim(shopName)) {
            setTitle(shopName);
        } else {
            setTitle("达人");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String errorMessage, Object data) {

    }
}
