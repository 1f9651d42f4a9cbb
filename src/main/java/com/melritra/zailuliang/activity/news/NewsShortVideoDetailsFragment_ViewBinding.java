/*
 * Assigns the fragment's mRecyclerView field from the recyclerView view found in the source, and
 * sets it back to null in unbind.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.melritra.zailuliang.R;

public class NewsShortVideoDetailsFragment_ViewBinding<T extends NewsShortVideoDetailsFragment> implements Unbinder {
    protected T target;

    public NewsShortVideoDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
