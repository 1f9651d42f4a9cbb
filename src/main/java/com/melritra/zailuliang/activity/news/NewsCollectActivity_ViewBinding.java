/*
 * Assigns the activity's newsCollectLayout field from the news_collect_layout FrameLayout found in
 * the source, and sets it back to null in unbind.
 */
package com.melritra.zailuliang.activity.news;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class NewsCollectActivity_ViewBinding<T extends NewsCollectActivity> implements Unbinder {
    protected T target;

    public NewsCollectActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.newsCollectLayout = finder.findRequiredViewAsType(source, R.id.news_collect_layout, "field 'newsCollectLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so calling unbind a second time
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.newsCollectLayout = null;

        this.target = null;
    }
}
