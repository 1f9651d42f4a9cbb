/*
 * Hosts the forum inside the publish flow: after the title bar is set up, init adds one forum
 * fragment to the ll_root container. The fragment is chosen from the forum model type and from
 * bbsTemplate in the cached home data. If the home data or its about section is missing, the
 * screen shows only the title bar. The publish screen opens it when no forum category is cached.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMainFragment;
import com.melritra.zailuliang.activity.forum.ForumSocailMainFragment;
import com.melritra.zailuliang.activity.forum2.ForumMain2Fragment;
import com.melritra.zailuliang.activity.forum2.ForumSocail2MainFragment;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

/**
 * 信息发布-论坛
 */
public class InformationReleaseForumActivity extends BaseTitleBarActivity {


    /**
     * Container for the fragment added in init, which refers to it by R.id.ll_root rather than
     * through this field.
     */
    LinearLayout ll_root;
    private Unbinder mUnbinder;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, InformationReleaseForumActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.information_activity_release_view_forum);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("论坛");

        // The back arrow simply finishes this screen.
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        init();
    }

    @Override
    protected void dispatchNetResponse(String result, int method, String msg, Object object) {
        // Only forwards to the base class; this screen handles no responses of its own.
        super.dispatchNetResponse(result, method, msg, object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void init() {
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        // Without cached home data no fragment is added.
        if (homeResult == null) {
            return;
        }
        AppAboutEntity aboutBean = homeResult.getAbout();
        if (aboutBean != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            BaseFragment baseFragment = null;
            // Model type 2 picks the plain forum fragments, and any other value picks the social
            // ones. Within each, a bbsTemplate of 0 picks the first style and any nonzero value
            // picks the second.
            if (ConfigTypeUtils.getForumModelType() == 2) {
                if (aboutBean.bbsTemplate == 0) { //bbsTemplate=0 论坛样式1  =1论坛样式2
                    baseFragment = ForumMainFragment.newInstance(false);
                } else {
                    baseFragment = ForumMain2Fragment.newInstance(false);
                }
            } else {
                if (aboutBean.bbsTemplate == 0) { //bbsTemplate=0 论坛样式1  =1论坛样式2
                    baseFragment = ForumSocailMainFragment.newInstance(false);
                } else {
                    baseFragment = ForumSocail2MainFragment.newInstance(false);
                }
            }
            // add, not replace: each call puts another fragment into the container, and init runs
            // once per initWidget.
            transaction.add(R.id.ll_root, baseFragment);
            transaction.commit();
        }
    }
}
