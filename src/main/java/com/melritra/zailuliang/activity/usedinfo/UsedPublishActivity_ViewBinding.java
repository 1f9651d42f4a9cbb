/*
 * Binds the views of the used-goods publish screen into fields of the target activity and routes
 * clicks on seven of them to the target's single onClick, then reverses all of it in unbind. The
 * constructor looks each view up by id in source through the Finder and assigns it straight into
 * the target. Each clickable view is also kept in a private field, so that unbind can detach its
 * listener later. The binding is used once: construct it, then call unbind once. A second unbind
 * throws, because target is null by then.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

/**
 * T extends UsedPublishActivity, so a subclass of the activity can be bound through the same
 * fields and onClick.
 */
public class UsedPublishActivity_ViewBinding<T extends UsedPublishActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets it to null; a null value here marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * This field and the six below keep the clickable views only so unbind can remove their click
     * listeners. Views without a listener are not stored here.
     */
    private View view2131303328;

    private View view2131303308;

    private View view2131303318;

    private View view2131303326;

    private View view2131303324;

    private View view2131303310;

    private View view2131301680;

    /**
     * source is whatever the Finder searches, such as the activity itself or a root view. Every
     * lookup is required, so each id must exist in the inflated layout.
     */
    public UsedPublishActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The local view is reused for each clickable view. One instance is cast into the target
        // field, stored for unbind and given the listener, so all three refer to the same widget.
        view = finder.findRequiredView(source, R.id.used_publish_upload_img, "field 'upload_img' and method 'onClick'");
        target.upload_img = finder.castView(view, R.id.used_publish_upload_img, "field 'upload_img'", ImageView.class);
        view2131303328 = view;
        // Every listener forwards to the same target.onClick, which has to tell the views apart by
        // the clicked view. The debouncing listener drops a click that comes before the previous
        // one has been handled, which stops double taps from opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The grid has no listener, so it is only assigned and has no private field to clean up.
        target.imgGridView = finder.findRequiredViewAsType(source, R.id.used_publish_img_gridview, "field 'imgGridView'", IGridView.class);
        view = finder.findRequiredView(source, R.id.used_publish_address_ll, "field 'used_publish_address_ll' and method 'onClick'");
        target.used_publish_address_ll = finder.castView(view, R.id.used_publish_address_ll, "field 'used_publish_address_ll'", LinearLayout.class);
        view2131303308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.used_publish_new_or_old_ll, "field 'used_publish_new_or_old_ll' and method 'onClick'");
        target.used_publish_new_or_old_ll = finder.castView(view, R.id.used_publish_new_or_old_ll, "field 'used_publish_new_or_old_ll'", LinearLayout.class);
        view2131303318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.used_publish_type_ll, "field 'used_publish_type_ll' and method 'onClick'");
        target.used_publish_type_ll = finder.castView(view, R.id.used_publish_type_ll, "field 'used_publish_type_ll'", LinearLayout.class);
        view2131303326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.used_publish_title_ll, "field 'used_publish_title_ll' and method 'onClick'");
        target.used_publish_title_ll = finder.castView(view, R.id.used_publish_title_ll, "field 'used_publish_title_ll'", LinearLayout.class);
        view2131303324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.used_publish_description_ll, "field 'used_publish_description_ll' and method 'onClick'");
        target.used_publish_description_ll = finder.castView(view, R.id.used_publish_description_ll, "field 'used_publish_description_ll'", LinearLayout.class);
        view2131303310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These display and input views need no click handling; they are looked up and cast in one
        // step, and unbind only has to null them on the target.
        target.address_tv = finder.findRequiredViewAsType(source, R.id.used_publish_address_tv, "field 'address_tv'", TextView.class);
        target.new_or_old_tv = finder.findRequiredViewAsType(source, R.id.used_publish_new_or_old_tv, "field 'new_or_old_tv'", TextView.class);
        target.type_tv = finder.findRequiredViewAsType(source, R.id.used_publish_type_tv, "field 'type_tv'", TextView.class);
        target.title_tv = finder.findRequiredViewAsType(source, R.id.used_publish_title_tv, "field 'title_tv'", TextView.class);
        target.description_tv = finder.findRequiredViewAsType(source, R.id.used_publish_description_tv, "field 'description_tv'", TextView.class);
        target.price_et = finder.findRequiredViewAsType(source, R.id.used_publish_price_et, "field 'price_et'", EditText.class);
        target.priceLabel = finder.findRequiredViewAsType(source, R.id.used_publish_price_label, "field 'priceLabel'", TextView.class);
        target.pre_price_et = finder.findRequiredViewAsType(source, R.id.used_publish_pre_price_et, "field 'pre_price_et'", EditText.class);
        target.prepriceLabel = finder.findRequiredViewAsType(source, R.id.used_publish_preprice_label, "field 'prepriceLabel'", TextView.class);
        target.link_man_et = finder.findRequiredViewAsType(source, R.id.used_publish_link_man_et, "field 'link_man_et'", EditText.class);
        target.mobile_et = finder.findRequiredViewAsType(source, R.id.used_publish_mobile_et, "field 'mobile_et'", EditText.class);
        target.from_rg = finder.findRequiredViewAsType(source, R.id.used_publish_from_rg, "field 'from_rg'", RadioGroup.class);
        target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
        // The last clickable view. It uses the same lookup, cast, store and listener pattern as
        // the five layout rows and the upload image above.
        view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'onClick'");
        target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
        view2131301680 = view;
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
        // The guard makes unbind usable only once, since target is set to null at the end of this
        // method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's view fields are nulled so the activity no longer holds any widget after
        // unbinding.
        target.upload_img = null;
        target.imgGridView = null;
        target.used_publish_address_ll = null;
        target.used_publish_new_or_old_ll = null;
        target.used_publish_type_ll = null;
        target.used_publish_title_ll = null;
        target.used_publish_description_ll = null;
        target.address_tv = null;
        target.new_or_old_tv = null;
        target.type_tv = null;
        target.title_tv = null;
        target.description_tv = null;
        target.price_et = null;
        target.priceLabel = null;
        target.pre_price_et = null;
        target.prepriceLabel = null;
        target.link_man_et = null;
        target.mobile_et = null;
        target.from_rg = null;
        target.mServiceCheckBox = null;
        target.mServeInfoTv = null;

        // Removing each listener drops the anonymous listener, which captures target, so the views
        // stop referring to the activity. The stored field is then nulled.
        view2131303328.setOnClickListener(null);
        view2131303328 = null;
        view2131303308.setOnClickListener(null);
        view2131303308 = null;
        view2131303318.setOnClickListener(null);
        view2131303318 = null;
        view2131303326.setOnClickListener(null);
        view2131303326 = null;
        view2131303324.setOnClickListener(null);
        view2131303324 = null;
        view2131303310.setOnClickListener(null);
        view2131303310 = null;
        view2131301680.setOnClickListener(null);
        view2131301680 = null;

        // This is done last, so the guard above only reports bindings as cleared once all of them
        // are really released.
        this.target = null;
    }
}
