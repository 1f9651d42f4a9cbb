/*
 * Binds the views of ForumSocailMainFragment by id and wires three clickable image views. The
 * search icon calls onSearchFroumClick, the move-to-top icon calls widgetClick with the view, and
 * the release icon calls onReleaseClick. Each click goes through a debouncing listener. unbind
 * clears all six fields and the three listeners, and it throws if called a second time.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumSocailMainFragment_ViewBinding<T extends ForumSocailMainFragment> implements Unbinder {

    protected T target;
    /**
     * Clickable views kept apart from the target's fields so that their listeners can be detached
     * in unbind.
     */
    private View searchForumIvView;
    private View moveToTopView;
    private View releasePostIvView;


    public ForumSocailMainFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing or the
        // view has a different type.
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.forum_socail_main_lv, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadDataView'", LoadDataView.class);
        target.forumSocailFilterbarFL = finder.findRequiredViewAsType(source, R.id.forum_socail_filterbar_fl, "field 'forumSocailFilterbarFL'", FrameLayout.class);


        // Looked up as a plain View so that one instance serves both the field and the click
        // listener. The handler takes no arguments, so the clicked view is not passed on.
        View view = finder.findRequiredView(source, R.id.search_forum_iv, "field 'serachForumIv' and method 'onSearchFroumClick'");
        target.serachForumIv = finder.castView(view, R.id.search_forum_iv, "field 'serachForumIv'", ImageView.class);
        searchForumIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchFroumClick();
            }
        });


        View view1 = finder.findRequiredView(source, R.id.mean_up, "field 'mMoveToTop' and method 'widgetClick'");
        target.mMoveToTop = finder.castView(view1, R.id.mean_up, "field 'mMoveToTop'", ImageView.class);
        moveToTopView = view1;
        // Only this listener passes the clicked view, since widgetClick takes a View argument.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });


        View view2 = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
        target.releasePostIv = finder.castView(view2, R.id.release_post_iv, "field 'releasePostIv'", ImageView.class);
        releasePostIvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onReleaseClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAutoRefreshLayout = null;
        target.mLoadDataView = null;
        target.forumSocailFilterbarFL = null;
        target.serachForumIv = null;
        target.mMoveToTop = null;
        target.releasePostIv = null;
        // Listeners are removed through the saved views because the target's fields were nulled
        // just above.
        searchForumIvView.setOnClickListener(null);
        searchForumIvView = null;
        moveToTopView.setOnClickListener(null);
        moveToTopView = null;
        releasePostIvView.setOnClickListener(null);
        releasePostIvView = null;
        this.target = null;
    }
}
