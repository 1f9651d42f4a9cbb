/*
 * Binds the views of the upgrade dialog layout to the fields of UpgradeVersionsDialog, and routes
 * clicks on the exit, update, close and download-again views to its onClickedView. The constructor
 * finds each view by id in source and, for the clickable ones, sets a listener. unbind reverses
 * both, clearing the fields and removing the listeners through the views it kept. It must be built
 * after the dialog's layout is set, and unbind can run only once.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MagicProgressBar;

public class UpgradeVersionsDialog_ViewBinding<T extends UpgradeVersionsDialog> implements Unbinder {
    protected T target;

    /**
     * References to the four clickable views are kept apart from the target's fields, so unbind
     * can still remove their listeners after clearing those fields.
     */
    private View exitAppTvView;
    private View updateAppTvView;
    private View closeIvView;
    private View downloadAgainTvView;

    /**
     * target is final because the anonymous listeners below capture it to call back into the
     * dialog.
     */
    public UpgradeVersionsDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.versionNumSizeTv = finder.findRequiredViewAsType(source, R.id.version_num_size_tv, "field 'versionNumSizeTv'", TextView.class);
        target.versionInfoTv = finder.findRequiredViewAsType(source, R.id.version_info_tv, "field 'versionInfoTv'", TextView.class);
        View view;
        // findRequiredView throws when the id is missing, and castView then checks the type, so a
        // layout change that drops or retypes one of these views fails at bind time; the
        // description names both the field and the method for that error.
        view = finder.findRequiredView(source, R.id.exit_app_tv, "field 'exitAppTv' and method 'onClickedView'");
        target.exitAppTv = finder.castView(view, R.id.exit_app_tv, "field 'exitAppTv'", TextView.class);
        exitAppTvView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one it has just
        // accepted, which keeps a fast double tap from calling onClickedView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.update_app_tv, "field 'updateAppTv' and method 'onClickedView'");
        target.updateAppTv = finder.castView(view, R.id.update_app_tv, "field 'updateAppTv'", TextView.class);
        updateAppTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClickedView'");
        target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", MagicProgressBar.class);
        target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.progressbarFl = finder.findRequiredViewAsType(source, R.id.progressbar_fl, "field 'progressbarFl'", FrameLayout.class);
        target.progressbarTv = finder.findRequiredViewAsType(source, R.id.progressbar_tv, "field 'progressbarTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.download_again_tv, "field 'downloadAgainTv' and method 'onClickedView'");
        target.downloadAgainTv = finder.castView(view, R.id.download_again_tv, "field 'downloadAgainTv'", TextView.class);
        downloadAgainTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because this.target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.versionNumSizeTv = null;
        target.versionInfoTv = null;
        target.exitAppTv = null;
        target.updateAppTv = null;
        target.closeIv = null;
        target.progressbar = null;
        target.bottomLayout = null;
        target.progressbarFl = null;
        target.progressbarTv = null;
        target.downloadAgainTv = null;

        // Removing the listeners stops the views from holding the anonymous listener objects,
        // which capture the dialog.
        exitAppTvView.setOnClickListener(null);
        exitAppTvView = null;
        updateAppTvView.setOnClickListener(null);
        updateAppTvView = null;
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        downloadAgainTvView.setOnClickListener(null);
        downloadAgainTvView = null;

        this.target = null;
    }
}
