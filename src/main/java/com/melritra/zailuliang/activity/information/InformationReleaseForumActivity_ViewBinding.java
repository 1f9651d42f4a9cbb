/*
 * Puts the ll_root LinearLayout into the activity's ll_root field when constructed; unbind clears
 * the field and the target, and a second unbind throws.
 */
package com.melritra.zailuliang.activity.information;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InformationReleaseForumActivity_ViewBinding<T extends InformationReleaseForumActivity> implements Unbinder {
    protected T target;

    /**
     * target need not be final here because no anonymous listener captures it, unlike the bindings
     * that attach click listeners.
     */
    public InformationReleaseForumActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_root = null;

        this.target = null;
    }
}
