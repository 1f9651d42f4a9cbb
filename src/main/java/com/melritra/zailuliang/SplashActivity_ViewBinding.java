/*
 * Fills SplashActivity's mSplash, overBtn and startBar fields with the views whose ids are splash,
 * splash_over_btn and splash_statusbar. unbind nulls those fields and drops the target.
 * findRequired* throws if a view is missing or has the wrong type, using the given description in
 * its message.
 */
package com.melritra.zailuliang;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    public SplashActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mSplash = finder.findRequiredViewAsType(source, R.id.splash, "field 'mSplash'", ImageView.class);
        target.overBtn = finder.findRequiredViewAsType(source, R.id.splash_over_btn, "field 'overBtn'", TextView.class);
        target.startBar = finder.findRequiredView(source, R.id.splash_statusbar, "field 'startBar'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only one unbind is allowed; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSplash = null;
        target.overBtn = null;
        target.startBar = null;

        this.target = null;
    }
}
