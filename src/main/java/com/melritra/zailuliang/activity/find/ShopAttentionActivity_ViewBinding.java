/*
 * Fills ShopAttentionActivity's tab layout, view pager and tab line fields by looking up their ids
 * in the given source. Each findRequired call fails if the view is missing or, for the typed
 * lookups, of the wrong class. unbind sets those fields and its own target to null, so a second
 * call to unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.find;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class ShopAttentionActivity_ViewBinding<T extends ShopAttentionActivity> implements Unbinder {
    protected T target;

    public ShopAttentionActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tabLayout = finder.findRequiredViewAsType(source, R.id.delivery_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.delivery_viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLineView = finder.findRequiredView(source, R.id.tab_line_view, "field 'tabLineView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.tabLineView = null;

        this.target = null;
    }
}
