/*
 * Looks up the fragment's views in the inflated layout, stores them in the fragment's fields, and
 * attaches click listeners that forward to widgetClick. The constructor does all lookups in one
 * pass, and unbind undoes them by nulling every bound field and clearing the seven listeners. Each
 * view that carries a listener is also kept in a field of this object, so unbind can still reach
 * it after the target's fields are cleared. A second unbind throws because target is already null
 * by then.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyGridView;

public class ForumMyHomePagePersonalDataTabFragment_ViewBinding<T extends ForumMyHomePagePersonalDataTabFragment> implements Unbinder {
  /**
   * Cleared to null by unbind; that null value is what marks the bindings as already released.
   */
  protected T target;

  /**
   * view2131755462 and the six similar fields hold the clicked views, each kept only so unbind can
   * remove its listener.
   */
  private View view2131755462;

  private View view2131755480;

  private View view2131755482;

  private View view2131756736;

  private View view2131756739;

  private View view2131756742;

  private View view2131756745;

  /**
   * Every lookup is required: findRequiredViewAsType and castView throw when the id is absent from
   * the layout or the view has another type, and the quoted field description goes into the
   * message.
   */
  public ForumMyHomePagePersonalDataTabFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.signContentTv = finder.findRequiredViewAsType(source, R.id.signContentTv, "field 'signContentTv'", TextView.class);
    target.nicknameTv = finder.findRequiredViewAsType(source, R.id.nickname_setting_tv, "field 'nicknameTv'", TextView.class);
    target.sexNameTv = finder.findRequiredViewAsType(source, R.id.sex_name_tv, "field 'sexNameTv'", TextView.class);
    target.ageSettingTv = finder.findRequiredViewAsType(source, R.id.age_name_tv, "field 'ageSettingTv'", TextView.class);
    target.citySettingTv = finder.findRequiredViewAsType(source, R.id.city_setting_tv, "field 'citySettingTv'", TextView.class);
    target.self_medal_count = finder.findRequiredViewAsType(source, R.id.self_medal_count, "field 'self_medal_count'", TextView.class);
    target.selfMedalGv = finder.findRequiredViewAsType(source, R.id.self_medal_gv, "field 'selfMedalGv'", MyGridView.class);
    // Clickable views use findRequiredView and then castView, so the untyped View can be stored
    // for unbind as well as cast into the target field.
    view = finder.findRequiredView(source, R.id.self_medal_gz, "field 'self_medal_gz' and method 'widgetClick'");
    target.self_medal_gz = finder.castView(view, R.id.self_medal_gz, "field 'self_medal_gz'", TextView.class);
    view2131756736 = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a double
    // tap calls widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
 
    target.myRenting = finder.findRequiredViewAsType(source, R.id.his_renting, "field 'myRenting'", TextView.class);
    target.mnySecond = finder.findRequiredViewAsType(source, R.id.his_second, "field 'mnySecond'", TextView.class);
    target.myRedpacket = finder.findRequiredViewAsType(source, R.id.his_redpacket, "field 'myRedpacket'", TextView.class);
    target.myRentingNumber = finder.findRequiredViewAsType(source, R.id.renting_number_tv, "field 'myRentingNumber'", TextView.class);
    target.mnySecondNumber = finder.findRequiredViewAsType(source, R.id.second_number_tv, "field 'mnySecondNumber'", TextView.class);
    target.myRedpacketNumber = finder.findRequiredViewAsType(source, R.id.redpacket_number_tv, "field 'myRedpacketNumber'", TextView.class);
    target.duobaoHeadTv = finder.findRequiredViewAsType(source, R.id.self_duobao_head_lable, "field 'duobaoHeadTv'", TextView.class);
    target.orderRecordTv = finder.findRequiredViewAsType(source, R.id.order_record_tv, "field 'orderRecordTv'", TextView.class);
    target.winRecordTv = finder.findRequiredViewAsType(source, R.id.win_record_tv, "field 'winRecordTv'", TextView.class);
    target.baskRecordTv = finder.findRequiredViewAsType(source, R.id.bask_record_tv, "field 'baskRecordTv'", TextView.class);
    // The three oneyuan rows are wired the same way; when their counts are zero, setUserInfoInfo
    // later makes them unclickable, which stops these listeners from firing.
    view = finder.findRequiredView(source, R.id.my_onecity_item, "field 'myOnecityItem' and method 'widgetClick'");
    target.myOnecityItem = finder.castView(view, R.id.my_onecity_item, "field 'myOnecityItem'", RelativeLayout.class);
    view2131756742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_win_item, "field 'myWinItem' and method 'widgetClick'");
    target.myWinItem = finder.castView(view, R.id.my_win_item, "field 'myWinItem'", RelativeLayout.class);
    view2131756745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_showorder_item, "field 'myShoworderItem' and method 'widgetClick'");
    target.myShoworderItem = finder.castView(view, R.id.my_showorder_item, "field 'myShoworderItem'", RelativeLayout.class);
    view2131756739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The id renting_tv is bound as the RelativeLayout row myRentingItem, not as a TextView;
    // castView fails if the layout uses another type there.
    view = finder.findRequiredView(source, R.id.renting_tv, "field 'myRentingItem' and method 'widgetClick'");
    target.myRentingItem = finder.castView(view, R.id.renting_tv, "field 'myRentingItem'", RelativeLayout.class);
    view2131755462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mnySecondItem' and method 'widgetClick'");
    target.mnySecondItem = finder.castView(view, R.id.second_tv, "field 'mnySecondItem'", RelativeLayout.class);
    view2131755480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.redpacket_tv, "field 'myRedpacketItem' and method 'widgetClick'");
    target.myRedpacketItem = finder.castView(view, R.id.redpacket_tv, "field 'myRedpacketItem'", RelativeLayout.class);
    view2131755482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The last three bindings have no listener, so unbind only nulls them.
    target.myDuobaoRl = finder.findRequiredViewAsType(source, R.id.self_duobao_Rl, "field 'myDuobaoRl'", RelativeLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadDataView'", LoadDataView.class);
    target.mMainScrollView = finder.findRequiredViewAsType(source, R.id.main_scroll, "field 'mMainScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views once onDestroyView has run.
    target.signContentTv = null;
    target.nicknameTv = null;
    target.sexNameTv = null;
    target.ageSettingTv = null;
    target.citySettingTv = null;
    target.self_medal_count = null;
    target.selfMedalGv = null;
    target.self_medal_gz = null;
    target.myRenting = null;
    target.mnySecond = null;
    target.myRedpacket = null;
    target.myRentingNumber = null;
    target.mnySecondNumber = null;
    target.myRedpacketNumber = null;
    target.duobaoHeadTv = null;
    target.orderRecordTv = null;
    target.winRecordTv = null;
    target.baskRecordTv = null;
    target.myOnecityItem = null;
    target.myWinItem = null;
    target.myShoworderItem = null;
    target.myRentingItem = null;
    target.mnySecondItem = null;
    target.myRedpacketItem = null;
    target.myDuobaoRl = null;
    target.loadDataView = null;
    target.mMainScrollView = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // target.
    view2131756736.setOnClickListener(null);
    view2131756736 = null;
    view2131756742.setOnClickListener(null);
    view2131756742 = null;
    view2131756745.setOnClickListener(null);
    view2131756745 = null;
    view2131756739.setOnClickListener(null);
    view2131756739 = null;
    view2131755462.setOnClickListener(null);
    view2131755462 = null;
    view2131755480.setOnClickListener(null);
    view2131755480 = null;
    view2131755482.setOnClickListener(null);
    view2131755482 = null;

    // Cleared last, because it is the value checked at the top of unbind.
    this.target = null;
  }
}
