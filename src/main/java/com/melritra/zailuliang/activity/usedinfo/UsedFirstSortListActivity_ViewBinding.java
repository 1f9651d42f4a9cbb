/*
 * Butter Knife binding for UsedFirstSortListActivity: the constructor fills the target's mListView
 * from R.id.provice_list as a ListView, and unbind clears that field and the held target.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class UsedFirstSortListActivity_ViewBinding<T extends UsedFirstSortListActivity> implements Unbinder {
    protected T target;

    public UsedFirstSortListActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mListView = finder.findRequiredViewAsType(source, R.id.provice_list, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind is one-shot: a second call finds the target already cleared and throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;

        this.target = null;
    }
}
