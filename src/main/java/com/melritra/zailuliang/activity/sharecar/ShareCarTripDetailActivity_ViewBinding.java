/*
 * Connects the views of a trip-detail screen's layout to fields of its activity, and sends taps on
 * seven of those views to the activity's widgetClick method. The constructor looks up each view by
 * resource ID in the source and stores it in the target's field. For each clickable view it also
 * keeps a private reference, so the listener can be removed later. unbind reverses all of this: it
 * clears every bound field, detaches the seven listeners and drops the target, and a second unbind
 * call fails. The target's fields are usable only between construction and unbind.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

/**
 * T is bounded by the activity type, so the assignments below compile against that activity's
 * declared view fields.
 */
public class ShareCarTripDetailActivity_ViewBinding<T extends ShareCarTripDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null here as the sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the seven private view fields holds a clickable view only so that unbind can detach
   * its listener after the target's own field has been nulled.
   */
  private View refreshBtnView;

  private View deleteBtnView;

  private View deleteBtn1View;

  private View comitBtnView;

  private View callphoneBtnView;

  private View addtripBtnView;

  private View refreshStartTimeView;

  /**
   * Every lookup is required: if an ID is absent from source, the finder throws and uses the
   * quoted text to name the missing field, so the layout must contain all thirty-four views. The
   * target parameter is final so the anonymous listeners can capture it.
   */
  public ShareCarTripDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so it fails if, for example, the layout
    // has a TextView where an ImageView is expected.
    target.mTripTypeIv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_triptype, "field 'mTripTypeIv'", ImageView.class);
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_userhead, "field 'mHeadIv'", ImageView.class);
    target.mSexIv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_usersex, "field 'mSexIv'", ImageView.class);
    target.mValiteIv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_drivervalite, "field 'mValiteIv'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_username, "field 'mNameTv'", TextView.class);
    // Bound with no type argument, so any View subclass at this ID is accepted.
    target.mheadLineView = finder.findRequiredView(source, R.id.sharecar_tripdetail_head_line, "field 'mheadLineView'");
    target.mBrandLy = finder.findRequiredView(source, R.id.sharecar_tripdetail_brand_ly, "field 'mBrandLy'");
    target.mPtimeTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_ptime, "field 'mPtimeTv'", TextView.class);
    target.mTripSuccessIv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_tripsuccess, "field 'mTripSuccessIv'", ImageView.class);
    target.mBrandTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_brand, "field 'mBrandTv'", TextView.class);
    target.mLicenseTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_license, "field 'mLicenseTv'", TextView.class);
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_startTime_date, "field 'mDateTv'", TextView.class);
    target.mHmTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_startTime_hm, "field 'mHmTv'", TextView.class);
    target.mStartAddressTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_startaddress, "field 'mStartAddressTv'", TextView.class);
    target.mEndAddressTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_endaddress, "field 'mEndAddressTv'", TextView.class);
    target.mLeftcountTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_leftcount, "field 'mLeftcountTv'", TextView.class);
    target.mDescStartAddressTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_desc_startaddress, "field 'mDescStartAddressTv'", TextView.class);
    target.mDescStartTimeTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_desc_starttime, "field 'mDescStartTimeTv'", TextView.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_desc, "field 'mDescTv'", TextView.class);
    // The shared view variable is looked up once and then used twice, cast for the field and wired
    // for clicks, so the description names both uses in case the view is missing.
    view = finder.findRequiredView(source, R.id.sharecar_tripdetail_refresh, "field 'mRefreshBtn' and method 'widgetClick'");
    target.mRefreshBtn = finder.castView(view, R.id.sharecar_tripdetail_refresh, "field 'mRefreshBtn'", TextView.class);
    refreshBtnView = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-arms, so a quick
    // double tap calls widgetClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the tapped view, so widgetClick can tell
        // the buttons apart only from that argument.
        target.widgetClick(p0);
      }
    });
    target.mRefreshBtnLine = finder.findRequiredView(source, R.id.sharecar_tripdetail_refresh_line, "field 'mRefreshBtnLine'");
    view = finder.findRequiredView(source, R.id.sharecar_tripdetail_delete, "field 'mDeleteBtn' and method 'widgetClick'");
    target.mDeleteBtn = finder.castView(view, R.id.sharecar_tripdetail_delete, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mDeleteBtnLine = finder.findRequiredView(source, R.id.sharecar_tripdetail_delete_line, "field 'mDeleteBtnLine'");
    view = finder.findRequiredView(source, R.id.sharecar_tripdetail_delete_1, "field 'mDeleteBtn1' and method 'widgetClick'");
    target.mDeleteBtn1 = finder.castView(view, R.id.sharecar_tripdetail_delete_1, "field 'mDeleteBtn1'", TextView.class);
    deleteBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_tripdetail_tripset, "field 'mComitBtn' and method 'widgetClick'");
    target.mComitBtn = finder.castView(view, R.id.sharecar_tripdetail_tripset, "field 'mComitBtn'", TextView.class);
    comitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_tripdetail_callphone, "field 'mCallphoneBtn' and method 'widgetClick'");
    target.mCallphoneBtn = finder.castView(view, R.id.sharecar_tripdetail_callphone, "field 'mCallphoneBtn'", TextView.class);
    callphoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mCallphoneBtnLine = finder.findRequiredView(source, R.id.sharecar_tripdetail_callphone_line, "field 'mCallphoneBtnLine'");
    view = finder.findRequiredView(source, R.id.sharecar_tripdetail_addtrip, "field 'mAddtripBtn' and method 'widgetClick'");
    target.mAddtripBtn = finder.castView(view, R.id.sharecar_tripdetail_addtrip, "field 'mAddtripBtn'", TextView.class);
    addtripBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mAddtripBtnLine = finder.findRequiredView(source, R.id.sharecar_tripdetail_addtrip_line, "field 'mAddtripBtnLine'");
    target.mRefreshStartTimeLabel = finder.findRequiredViewAsType(source, R.id.sharecar_tripdetail_refreshstartTime_label, "field 'mRefreshStartTimeLabel'", TextView.class);
    // Unlike the buttons above, this view is stored as a plain View with no cast, so the layout
    // may use any kind of view at this ID.
    view = finder.findRequiredView(source, R.id.sharecar_tripdetail_refreshstartTime, "field 'mRefreshStartTimeView' and method 'widgetClick'");
    target.mRefreshStartTimeView = view;
    refreshStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The error views are bound after all the buttons, and lookup order only decides which missing
    // view is reported first, since the first failed lookup throws.
    target.mErrorView = finder.findRequiredView(source, R.id.sharecar_detial_trip_error, "field 'mErrorView'");
    target.mErrorIconIv = finder.findRequiredViewAsType(source, R.id.sharecar_detial_trip_error_icon, "field 'mErrorIconIv'", ImageView.class);
    target.mErrorContentTv = finder.findRequiredViewAsType(source, R.id.sharecar_detial_trip_error_content, "field 'mErrorContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read once into a local, so the check and every assignment below act on the same
    // instance.
    T target = this.target;
    // After the first unbind, this.target is null, so a repeated call throws here rather than
    // touching the cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references, and any later use of them in
    // the activity sees null.
    target.mTripTypeIv = null;
    target.mHeadIv = null;
    target.mSexIv = null;
    target.mValiteIv = null;
    target.mNameTv = null;
    target.mheadLineView = null;
    target.mBrandLy = null;
    target.mPtimeTv = null;
    target.mTripSuccessIv = null;
    target.mBrandTv = null;
    target.mLicenseTv = null;
    target.mDateTv = null;
    target.mHmTv = null;
    target.mStartAddressTv = null;
    target.mEndAddressTv = null;
    target.mLeftcountTv = null;
    target.mDescStartAddressTv = null;
    target.mDescStartTimeTv = null;
    target.mDescTv = null;
    target.mRefreshBtn = null;
    target.mRefreshBtnLine = null;
    target.mDeleteBtn = null;
    target.mDeleteBtnLine = null;
    target.mDeleteBtn1 = null;
    target.mComitBtn = null;
    target.mCallphoneBtn = null;
    target.mCallphoneBtnLine = null;
    target.mAddtripBtn = null;
    target.mAddtripBtnLine = null;
    target.mRefreshStartTimeLabel = null;
    target.mRefreshStartTimeView = null;
    target.mErrorView = null;
    target.mErrorIconIv = null;
    target.mErrorContentTv = null;

    // The listeners capture the constructor's target directly, so leaving them attached would keep
    // calling widgetClick after unbind. The views are non-null here because the constructor always
    // sets all seven.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    deleteBtn1View.setOnClickListener(null);
    deleteBtn1View = null;
    comitBtnView.setOnClickListener(null);
    comitBtnView = null;
    callphoneBtnView.setOnClickListener(null);
    callphoneBtnView = null;
    addtripBtnView.setOnClickListener(null);
    addtripBtnView = null;
    refreshStartTimeView.setOnClickListener(null);
    refreshStartTimeView = null;

    // Cleared last, which gives the state the guard above checks on any later call.
    this.target = null;
  }
}
