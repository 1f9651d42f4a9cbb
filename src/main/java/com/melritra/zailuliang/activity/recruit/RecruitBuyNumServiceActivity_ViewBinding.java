/*
 * Finds the activity's six view fields by resource id and sends clicks on the introduction text,
 * buy button and certification button to onViewClicked. The required lookups fail when a view is
 * missing or has the wrong type. The three clickable views are kept so unbind can detach their
 * listeners. unbind clears every field and may run only once, since a second call finds target
 * null and throws.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

public class RecruitBuyNumServiceActivity_ViewBinding<T extends RecruitBuyNumServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener without another lookup.
   */
  private View recruitIntrodcutionTvView;
  private View recruitSureBuyBtnView;
  private View recruitCertificationBtnView;

  public RecruitBuyNumServiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recruitBuynumFlagIv = finder.findRequiredViewAsType(source, R.id.recruit_buynum_flag_iv, "field 'recruitBuynumFlagIv'", ImageView.class);
    target.recruitUsenumRemTv = finder.findRequiredViewAsType(source, R.id.recruit_usenum_rem_tv, "field 'recruitUsenumRemTv'", TextView.class);
    // One view serves both as a field and as a click source, so it is looked up once, cast, then
    // stored and given its listener.
    view = finder.findRequiredView(source, R.id.recruit_introdcution_tv, "field 'recruitIntrodcutionTv' and method 'onViewClicked'");
    target.recruitIntrodcutionTv = finder.castView(view, R.id.recruit_introdcution_tv, "field 'recruitIntrodcutionTv'", TextView.class);
    recruitIntrodcutionTvView = view;
    // Debouncing drops rapid repeat taps before calling onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recruitBuySetmealGv = finder.findRequiredViewAsType(source, R.id.recruit_buy_setmeal_gv, "field 'recruitBuySetmealGv'", IGridView.class);
    view = finder.findRequiredView(source, R.id.recruit_sure_buy_btn, "field 'recruitSureBuyBtn' and method 'onViewClicked'");
    target.recruitSureBuyBtn = finder.castView(view, R.id.recruit_sure_buy_btn, "field 'recruitSureBuyBtn'", Button.class);
    recruitSureBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_certification_btn, "field 'recruitCertificationBtn' and method 'onViewClicked'");
    target.recruitCertificationBtn = finder.castView(view, R.id.recruit_certification_btn, "field 'recruitCertificationBtn'", Button.class);
    recruitCertificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the last step of the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitBuynumFlagIv = null;
    target.recruitUsenumRemTv = null;
    target.recruitIntrodcutionTv = null;
    target.recruitBuySetmealGv = null;
    target.recruitSureBuyBtn = null;
    target.recruitCertificationBtn = null;

    // Detaching listeners stops clicks from reaching an activity whose fields are already null.
    recruitIntrodcutionTvView.setOnClickListener(null);
    recruitIntrodcutionTvView = null;
    recruitSureBuyBtnView.setOnClickListener(null);
    recruitSureBuyBtnView = null;
    recruitCertificationBtnView.setOnClickListener(null);
    recruitCertificationBtnView = null;

    // Done last so the guard above rejects any later call.
    this.target = null;
  }
}
