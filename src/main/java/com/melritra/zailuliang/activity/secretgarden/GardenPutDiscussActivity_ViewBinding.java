/*
 * Connects a GardenPutDiscussActivity to its layout: the constructor looks up four required views,
 * stores them in the activity's fields, and wires both buttons so that a click reaches the
 * activity's onClick. The two clickable views are kept in private fields because unbind needs them
 * to remove the listeners after it has nulled the activity's fields. unbind can run once; a second
 * call throws.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class GardenPutDiscussActivity_ViewBinding<T extends GardenPutDiscussActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps the anonymous button view so unbind can detach its listener; the field's name is just
     * its label.
     */
    private View view2131493113;
    private View view2131493112;

    public GardenPutDiscussActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
        // EditText, and the quoted text names the field in that error.
        target.gardenPutSecrentEdit = finder.findRequiredViewAsType(source, R.id.garden_put_secrent_edit, "field 'gardenPutSecrentEdit'", EditText.class);
        target.putdiscussRootLayout = finder.findRequiredViewAsType(source, R.id.putdiscuss_root_layout, "field 'putdiscussRootLayout'", RelativeLayout.class);
        // Looked up as a plain View first because the same view both fills a field and gets a
        // click listener; castView then checks its type as TextView.
        view = finder.findRequiredView(source, R.id.anonymous_btn_tv, "field 'anonymousBtnTv' and method 'onClick'");
        target.anonymousBtnTv = finder.castView(view, R.id.anonymous_btn_tv, "field 'anonymousBtnTv'", TextView.class);
        view2131493113 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // hands the clicked view to onClick, where its id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.discuss_btn_tv, "field 'discussBtnTv' and method 'onClick'");
        target.discussBtnTv = finder.castView(view, R.id.discuss_btn_tv, "field 'discussBtnTv'", TextView.class);
        view2131493112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the target reference is set to null at the end of
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gardenPutSecrentEdit = null;
        target.putdiscussRootLayout = null;
        target.anonymousBtnTv = null;
        target.discussBtnTv = null;

        // Removing the listeners drops the anonymous listeners that hold the target, so the views
        // no longer keep the activity reachable.
        view2131493113.setOnClickListener(null);
        view2131493113 = null;
        view2131493112.setOnClickListener(null);
        view2131493112 = null;

        this.target = null;
    }
}
