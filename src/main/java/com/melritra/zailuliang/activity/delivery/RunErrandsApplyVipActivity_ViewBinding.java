/*
 * Connects the VIP application activity's fields to views in its layout and sends clicks on the
 * service-phone row to the activity's onClick. Nine views are stored on the target, and the one
 * clickable row is also kept privately so that unbind can remove its listener. unbind may run only
 * once; a second call throws because target has been cleared.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RunErrandsApplyVipActivity_ViewBinding<T extends RunErrandsApplyVipActivity> implements Unbinder {
  protected T target;

  /**
   * Only the row is kept, because it is the only view given a listener, and it has no matching
   * field on the target.
   */
  private View servicemobileLyView;

  public RunErrandsApplyVipActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mtipIconIv = finder.findRequiredViewAsType(source, R.id.runerrands_applyvip_tipic_iv, "field 'mtipIconIv'", ImageView.class);
    target.mnameEt = finder.findRequiredViewAsType(source, R.id.runerrands_applyvip_name_et, "field 'mnameEt'", EditText.class);
    target.mmobileEt = finder.findRequiredViewAsType(source, R.id.runerrands_applyvip_mobile_et, "field 'mmobileEt'", EditText.class);
    target.mdescEt = finder.findRequiredViewAsType(source, R.id.runerrands_applyvip_applydesc_et, "field 'mdescEt'", EditText.class);
    target.msysphoneTv = finder.findRequiredViewAsType(source, R.id.runerrands_vipcall_servicetime, "field 'msysphoneTv'", TextView.class);
    target.applyLl = finder.findRequiredViewAsType(source, R.id.apply_ll, "field 'applyLl'", LinearLayout.class);
    target.stateLl = finder.findRequiredViewAsType(source, R.id.state_ll, "field 'stateLl'", LinearLayout.class);
    target.stateImg = finder.findRequiredViewAsType(source, R.id.state_img, "field 'stateImg'", ImageView.class);
    target.stateTv = finder.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    // The row's listener is debounced, so rapid repeated taps reach onClick once; onClick then
    // checks the view id before acting.
    view = finder.findRequiredView(source, R.id.runerrands_vipcall_servicemobile_ly, "method 'onClick'");
    servicemobileLyView = view;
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
    // Throws on a repeated call, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtipIconIv = null;
    target.mnameEt = null;
    target.mmobileEt = null;
    target.mdescEt = null;
    target.msysphoneTv = null;
    target.applyLl = null;
    target.stateLl = null;
    target.stateImg = null;
    target.stateTv = null;

    // Removing the listener before dropping the reference stops the view from holding on to the
    // activity through the captured target.
    servicemobileLyView.setOnClickListener(null);
    servicemobileLyView = null;

    this.target = null;
  }
}
