/*
 * Fills the info activity's tab strip and pager fields from the inflated source, and unbind sets
 * both back to null. Each lookup throws if its id is missing or the view has the wrong type.
 */
package com.melritra.zailuliang.activity.takeaway;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.widget.TakeAwayTabShopLayout;

public class TakeAwayMode2InfoActivity_ViewBinding<T extends TakeAwayMode2InfoActivity> implements Unbinder {
    protected T target;

    public TakeAwayMode2InfoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.takeawayTypeTabLayout = finder.findRequiredViewAsType(source, R.id.takeaway_type_tablayout, "field \'takeawayTypeTabLayout\'", TakeAwayTabShopLayout.class);
        target.takeawayContentVp = finder.findRequiredViewAsType(source, R.id.takeaway_content_vp, "field \'takeawayContentVp\'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.takeawayTypeTabLayout = null;
        target.takeawayContentVp = null;

        this.target = null;
    }
}
