/*
 * Fills the web page activity's title bar, progress bar, web view, video container and loading
 * view fields by id, and clears them again in unbind. The constructor writes straight into the
 * activity's fields, so those fields cannot be private and must keep the names used here. After
 * unbind the binding holds no activity, and a second unbind throws.
 */
package com.melritra.zailuliang.activity.vote;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class VoteTipWebActivity_ViewBinding<T extends VoteTipWebActivity> implements Unbinder {
    protected T target;

    public VoteTipWebActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required: a missing id, or a view that is not of the named class, throws
        // during binding, before the activity uses any field.
        target.backWebIV = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'backWebIV'", ImageView.class);
        target.closeIV = finder.findRequiredViewAsType(source, R.id.iv_left_close, "field 'closeIV'", ImageView.class);
        target.titleTV = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
        target.refreshWebIV = finder.findRequiredViewAsType(source, R.id.iv_right_refresh, "field 'refreshWebIV'", ImageView.class);
        target.shareIV = finder.findRequiredViewAsType(source, R.id.iv_right_share, "field 'shareIV'", ImageView.class);
        target.msgNumBtn = finder.findRequiredViewAsType(source, R.id.btn_msgnum, "field 'msgNumBtn'", Button.class);
        target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadDataView, "field 'loadDataView'", LoadDataView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'mProgressBar'", NumberProgressBar.class);
        target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
        target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.layout_topbar, "field 'titleBarLayout'", RelativeLayout.class);
        // The title bar line is fetched as a plain View, so any view type is accepted under this
        // id.
        target.mTitleBarLineView = finder.findRequiredView(source, R.id.view_lint_bar, "field 'mTitleBarLineView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails at once instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backWebIV = null;
        target.closeIV = null;
        target.titleTV = null;
        target.refreshWebIV = null;
        target.shareIV = null;
        target.msgNumBtn = null;
        target.loadDataView = null;
        target.mProgressBar = null;
        target.mWebView = null;
        target.mVideoContainer = null;
        target.titleBarLayout = null;
        target.mTitleBarLineView = null;

        // Dropping the activity reference means the binding no longer points at the activity.
        this.target = null;
    }
}
