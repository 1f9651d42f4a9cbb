/*
 * Hosts a single forum fragment under a title taken from the launch intent. The fragment class is
 * chosen from the forum model type and the about entity's bbsTemplate. On recreation, a fragment
 * already in the container is reused instead of adding another. onPublishClick opens the
 * post-publishing screen, but only after login.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum2.ForumMain2Fragment;
import com.melritra.zailuliang.activity.forum2.ForumSocail2MainFragment;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;

/**
 * 论坛列表Activity
 */
public class ForumMappingJumpIndexActivity extends BaseTitleBarActivity {

    private Fragment mSocialFragment;

    public static void launcher(Context mContext,String title) {
        Intent mIntent = new Intent(mContext,ForumMappingJumpIndexActivity.class);
        // CLEAR_TOP brings back an existing instance of this activity instead of stacking a new
        // one. NEW_TASK lets launcher be called with a non-activity Context.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("title",title);
        mContext.startActivity(mIntent);
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mapping_jump_layout);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        String title = getIntent().getStringExtra("title");
        // A title that is null or only whitespace falls back to the social label string resource.
        if (!StringUtils.isNullWithTrim(title)) {
            setTitle(title);
        } else {
            setTitle(mContext.getResources().getString(R.string.forum_index_tmp3_topnav_label_socail));
        }
        if (mSocialFragment == null) {
            AppAboutEntity mAppAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
            if (ConfigTypeUtils.getForumModelType() == 2) {//论坛模式二
                // A null about entity counts as a non-zero template. For example, model type 1
                // with no about entity picks ForumSocail2MainFragment.
                if (mAppAboutEntity != null && mAppAboutEntity.bbsTemplate == 0) {
                    mSocialFragment = ForumMainFragment.newInstance(null);
                } else {
                    mSocialFragment = ForumMain2Fragment.newInstance(null);
                }
            } else {//论坛模式一
                if (mAppAboutEntity != null && mAppAboutEntity.bbsTemplate == 0) {
                    mSocialFragment = ForumSocailMainFragment.newInstance(null);
                } else {
                    mSocialFragment = ForumSocail2MainFragment.newInstance(null);
                }
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment existing = fm.findFragmentById(R.id.forum_mapping_container_layout);
        // After a configuration change the fragment manager already holds the earlier fragment, so
        // that instance replaces the one just built, and the method returns before a second add.
        if (existing != null) {
            mSocialFragment = existing;
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is added only when the container does not already hold one.
        transaction.add(R.id.forum_mapping_container_layout,mSocialFragment);
        transaction.commit();
    }

    public void onPublishClick() {
        // selectPublishPostType runs only from the login callback, so the publish screen opens
        // only once there is a logged-in user.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                selectPublishPostType();
            }
        });
    }
    /**
     * 选择发帖类型
     */
    private void selectPublishPostType() {
        // An empty bundle is passed, so ForumPublishPostActivity gets no preselected post type.
        Bundle bundle = new Bundle();
        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
