/*
 * Wires the views of ShareCarApplyDriverTwoActivity's layout into that activity's fields and sends
 * taps on five of them to its single onClick method. The constructor looks up each view by
 * resource id through the Finder, and also keeps each view that gets a listener in a private
 * field. Once the activity is done, unbind must be called once: it clears the activity's fields,
 * detaches the five listeners and drops target. A second call throws.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ShareCarApplyDriverTwoActivity_ViewBinding<T extends ShareCarApplyDriverTwoActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; unbind treats a null here as a sign
     * that the bindings were already released.
     */
    protected T target;

    /**
     * Each of these five fields holds one view that received a click listener, so unbind can
     * remove it; views bound without a listener are not kept here.
     */
    private View view2131301726;
    private View view2131301729;
    private View view2131301731;
    private View view2131301733;
    private View view2131301722;

    public ShareCarApplyDriverTwoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string is used only to build the error message when the view is missing
        // or has the wrong type.
        view = finder.findRequiredView(source, R.id.sharecar_applydriver_two_commit, "field 'mNextBtn' and method 'onClick'");
        target.mNextBtn = finder.castView(view, R.id.sharecar_applydriver_two_commit, "field 'mNextBtn'", Button.class);
        view2131301726 = view;
        // Every listener in this class calls the same target.onClick, so the activity must tell
        // the sources apart by view id; the debouncing base class ignores clicks that come in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These three images get no listener; clicks are attached to the separate view ids bound
        // after them.
        target.mDrivinglisence1Iv = finder.findRequiredViewAsType(source, R.id.sharecar_applydriver_two_drivinglisence1, "field 'mDrivinglisence1Iv'", ImageView.class);
        target.mDrivinglisence2Iv = finder.findRequiredViewAsType(source, R.id.sharecar_applydriver_two_drivinglisence2, "field 'mDrivinglisence2Iv'", ImageView.class);
        target.mGphotoTv = finder.findRequiredViewAsType(source, R.id.sharecar_applydriver_two_gphoto, "field 'mGphotoTv'", ImageView.class);

        view = finder.findRequiredView(source, R.id.sharecar_applydriver_two_drivinglisence1_fmain, "field 'mDrivinglisence1MainView' and method 'onClick'");
        target.mDrivinglisence1MainView = view;
        view2131301729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.sharecar_applydriver_two_drivinglisence2_fmain, "field 'mDrivinglisence2MainView' and method 'onClick'");
        target.mDrivinglisence2MainView = view;
        view2131301731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.sharecar_applydriver_two_gphotomain, "field 'mGphotoMainView' and method 'onClick'");
        target.mGphotoMainView = view;
        view2131301733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The three text inputs are bound without listeners, so unbind only nulls their fields.
        target.mNameEt = finder.findRequiredViewAsType(source, R.id.sharecar_applydriver_two_name, "field 'mNameEt'", EditText.class);
        target.mCardnumberEt = finder.findRequiredViewAsType(source, R.id.sharecar_applydriver_two_cardnumber, "field 'mCardnumberEt'", EditText.class);
        target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.sharecar_applydriver_two_phone, "field 'mPhoneEt'", EditText.class);

        view = finder.findRequiredView(source, R.id.sharecar_applydrive_servicephone, "field 'mServicePhoneTv' and method 'onClick'");
        target.mServicePhoneTv = finder.castView(view, R.id.sharecar_applydrive_servicephone, "field 'mServicePhoneTv'", TextView.class);
        view2131301722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mNextBtn = null;
        target.mDrivinglisence1Iv = null;
        target.mDrivinglisence2Iv = null;
        target.mGphotoTv = null;
        target.mDrivinglisence1MainView = null;
        target.mDrivinglisence2MainView = null;
        target.mGphotoMainView = null;
        target.mNameEt = null;
        target.mCardnumberEt = null;
        target.mPhoneEt = null;
        target.mServicePhoneTv = null;

        // Each anonymous listener captures target, so removing it keeps a view that outlives the
        // activity from keeping the activity reachable.
        view2131301726.setOnClickListener(null);
        view2131301726 = null;

        view2131301729.setOnClickListener(null);
        view2131301729 = null;

        view2131301731.setOnClickListener(null);
        view2131301731 = null;

        view2131301733.setOnClickListener(null);
        view2131301733 = null;

        view2131301722.setOnClickListener(null);
        view2131301722 = null;


        // Nulling target last makes any later unbind call hit the guard at the top.
        this.target = null;
    }
}
