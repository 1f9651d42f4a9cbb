/*
 * Shows the user's saved news under a title bar whose right button toggles an edit mode. The mode
 * is kept in isOpen and sent through the shared CollectDoingWatched instance to the watchers
 * registered there, this activity among them. The content fragment comes from
 * FragmentState.collectInfo and is added only when the container is empty. onDestroy calls
 * removeAllWatched and releases the Butter Knife binding made in setRootView.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.fragment.FragmentState;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.listener.CollectDoingFace;
import com.melritra.zailuliang.listener.CollectDoingWatched;

public class NewsCollectActivity extends BaseTitleBarActivity implements CollectDoingFace {
    private boolean isOpen;
    /**
     * Taken from getInstance and used by more than this screen; onDestroy calls removeAllWatched
     * instead of removing only this activity.
     */
    private CollectDoingWatched watched = CollectDoingWatched.getInstance();
    FrameLayout newsCollectLayout;

    public boolean getIsOpen() {
        return isOpen;
    }

    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_collect_layout);
        // Binding right after setContentView means the views exist; the Unbinder is kept for
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        watched.registerCollectWatched(this);
        setTitle("我的收藏");
        setRightTxt("编辑");
        setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the mode: false becomes true and shows "完成", true becomes false
                // and shows "编辑", and the new value is then sent to the watchers.
                if (isOpen) {
                    isOpen = false;
                    setRightTxt("编辑");
                } else {
                    isOpen = true;
                    setRightTxt("完成");
                }
                watched.notifyCollectWathed(isOpen);
            }
        });

        FragmentManager manager = getSupportFragmentManager();
        // After recreation the restored fragment is already in the container, so a second one is
        // not added.
        if (manager.findFragmentById(R.id.news_collect_layout) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.news_collect_layout, FragmentState.createFragment(FragmentState.collectInfo.value()));
            transaction.commit();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        watched.removeAllWatched();
        mUnbinder.unbind();
    }

    /**
     * The watcher callback is left empty; the activity relies on its own isOpen field.
     */
    @Override
    public void isOpen(boolean isOpen) {

    }
}
