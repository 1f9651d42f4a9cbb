/*
 * Fills 30 view fields of ShareCarDriverInfoActivity from source by resource id. It attaches click
 * listeners to 8 of those views, and every listener calls the same target.onClick, so the activity
 * has to tell the clicks apart by view id. The constructor does all lookups at once and throws if
 * any required id is missing or has the wrong view type. unbind nulls every field, detaches the 8
 * listeners and then drops the target, so a second unbind throws.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class ShareCarDriverInfoActivity_ViewBinding<T extends ShareCarDriverInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can remove its listener. This
   * one holds the apply button.
   */
  private View view2131755834;

  private View view2131756221;

  private View view2131756471;

  private View view2131756477;

  private View view2131756480;

  private View view2131756478;

  private View view2131756481;

  private View view2131756482;

  public ShareCarDriverInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Plain containers: findRequiredView returns them as View, with no type check and no listener.
    target.mApplyMainView = finder.findRequiredView(source, R.id.sharecar_driverinfo_apply_main, "field 'mApplyMainView'");
    target.mUnApplyMainView = finder.findRequiredView(source, R.id.sharecar_driverinfo_unapply_main, "field 'mUnApplyMainView'");
    View view;
    // The apply button uses the same id as on ShareCarDriverApplyMainActivity, so both layouts
    // must define it.
    view = finder.findRequiredView(source, R.id.sharecar_driver_main_applybtn, "field 'mApplyBtn' and method 'onClick'");
    target.mApplyBtn = finder.castView(view, R.id.sharecar_driver_main_applybtn, "field 'mApplyBtn'", Button.class);
    view2131755834 = view;
    // Every listener in this constructor forwards to the one onClick method, the same way as this
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // driver_webView and webview_progressbar are shared with the apply screen's layout; the
    // WebView and bar must exist here too, or binding throws.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.driver_webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'mProgressBar'", NumberProgressBar.class);
    target.mOverDateMainView = finder.findRequiredView(source, R.id.sharecar_driverinfo_overdate_main, "field 'mOverDateMainView'");
    target.mOverDateLabelTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_overdate_main_label, "field 'mOverDateLabelTv'", TextView.class);
    // Clickable call button in the overdate panel, held in view2131756221.
    view = finder.findRequiredView(source, R.id.sharecar_driverinfo_overdate_call_btn, "field 'mOverDateCallBtn' and method 'onClick'");
    target.mOverDateCallBtn = finder.castView(view, R.id.sharecar_driverinfo_overdate_call_btn, "field 'mOverDateCallBtn'", Button.class);
    view2131756221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopMainView = finder.findRequiredView(source, R.id.sharecar_driverinfo_top_main, "field 'mTopMainView'");
    // The user head image is both a field and a click source.
    view = finder.findRequiredView(source, R.id.sharecar_driverinfo_top_userhead, "field 'mTopheadIv' and method 'onClick'");
    target.mTopheadIv = finder.castView(view, R.id.sharecar_driverinfo_top_userhead, "field 'mTopheadIv'", ImageView.class);
    view2131756471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to mODateTv the views are read-only and get no listener, with castView checking
    // each one's type.
    target.mTopsexIv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_top_usersex, "field 'mTopsexIv'", ImageView.class);
    target.mTopNameTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_top_name, "field 'mTopNameTv'", TextView.class);
    target.mTopDrivervaliteIv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_top_drivervalite, "field 'mTopDrivervaliteIv'", ImageView.class);
    target.mTopBrandTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_top_brand, "field 'mTopBrandTv'", TextView.class);
    target.mTopCarnumberTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_top_carnumber, "field 'mTopCarnumberTv'", TextView.class);
    target.mSignTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_top_sign, "field 'mSignTv'", TextView.class);
    target.mODateTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_top_odate, "field 'mODateTv'", TextView.class);
    target.mTopMainView1 = finder.findRequiredView(source, R.id.sharecar_driverinfo_top_main1, "field 'mTopMainView1'");
    // The two license images are clickable and stored in view2131756477 and view2131756480
    // respectively.
    view = finder.findRequiredView(source, R.id.sharecar_driverinfo_drivinglisence1, "field 'mDrivinglisence1Iv' and method 'onClick'");
    target.mDrivinglisence1Iv = finder.castView(view, R.id.sharecar_driverinfo_drivinglisence1, "field 'mDrivinglisence1Iv'", ImageView.class);
    view2131756477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_driverinfo_drivinglisence2, "field 'mDrivinglisence2Iv' and method 'onClick'");
    target.mDrivinglisence2Iv = finder.castView(view, R.id.sharecar_driverinfo_drivinglisence2, "field 'mDrivinglisence2Iv'", ImageView.class);
    view2131756480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_driverinfo_gphoto, "field 'mGphotoTv' and method 'onClick'");
    // castView checks that this view is an ImageView; if the layout uses another type, binding
    // throws.
    target.mGphotoTv = finder.castView(view, R.id.sharecar_driverinfo_gphoto, "field 'mGphotoTv'", ImageView.class);
    view2131756478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_name, "field 'mNameTv'", TextView.class);
    target.mIdcardTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_idcard, "field 'mIdcardTv'", TextView.class);
    target.mCarnumberTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_carnumber, "field 'mCarnumberTv'", TextView.class);
    target.mBrandTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_brand, "field 'mBrandTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_phone, "field 'mPhoneTv'", TextView.class);
    target.mStatusIconIv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_statuicon, "field 'mStatusIconIv'", ImageView.class);
    target.mStatuResonTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_statureson, "field 'mStatuResonTv'", TextView.class);
    target.mStatuInfoTv = finder.findRequiredViewAsType(source, R.id.sharecar_driverinfo_statuinfo, "field 'mStatuInfoTv'", TextView.class);
    // The service phone text view uses an id with the sharecar_applydrive prefix, so that id must
    // also exist in this screen's layout.
    view = finder.findRequiredView(source, R.id.sharecar_applydrive_servicephone, "field 'mServicePhoneTv' and method 'onClick'");
    target.mServicePhoneTv = finder.castView(view, R.id.sharecar_applydrive_servicephone, "field 'mServicePhoneTv'", TextView.class);
    view2131756481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click and never stored on the activity, so view2131756482 is
    // the only reference unbind can use to detach it.
    view = finder.findRequiredView(source, R.id.sharecar_driverinfo_sign_edit, "method 'onClick'");
    view2131756482 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyMainView = null;
    target.mUnApplyMainView = null;
    target.mApplyBtn = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mOverDateMainView = null;
    target.mOverDateLabelTv = null;
    target.mOverDateCallBtn = null;
    target.mTopMainView = null;
    target.mTopheadIv = null;
    target.mTopsexIv = null;
    target.mTopNameTv = null;
    target.mTopDrivervaliteIv = null;
    target.mTopBrandTv = null;
    target.mTopCarnumberTv = null;
    target.mSignTv = null;
    target.mODateTv = null;
    target.mTopMainView1 = null;
    target.mDrivinglisence1Iv = null;
    target.mDrivinglisence2Iv = null;
    target.mGphotoTv = null;
    target.mNameTv = null;
    target.mIdcardTv = null;
    target.mCarnumberTv = null;
    target.mBrandTv = null;
    target.mPhoneTv = null;
    target.mStatusIconIv = null;
    target.mStatuResonTv = null;
    target.mStatuInfoTv = null;
    target.mServicePhoneTv = null;

    // Each stored view loses its listener and is then released, so clicks after unbind no longer
    // reach the activity.
    view2131755834.setOnClickListener(null);
    view2131755834 = null;
    view2131756221.setOnClickListener(null);
    view2131756221 = null;
    view2131756471.setOnClickListener(null);
    view2131756471 = null;
    view2131756477.setOnClickListener(null);
    view2131756477 = null;
    view2131756480.setOnClickListener(null);
    view2131756480 = null;
    view2131756478.setOnClickListener(null);
    view2131756478 = null;
    view2131756481.setOnClickListener(null);
    view2131756481 = null;
    view2131756482.setOnClickListener(null);
    view2131756482 = null;

    this.target = null;
  }
}
