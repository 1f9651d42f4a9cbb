/*
 * Connects ChatSettingActivity's layout to its fields and click handler. The constructor looks up
 * five views into the activity's fields and gives five other views listeners that all forward to
 * onClick; unbind undoes both. The views that carry listeners are kept in fields so unbind can
 * detach them. target is cleared last and also serves as the marker that bindings are already
 * gone.
 */
package com.melritra.zailuliang.activity.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;

public class ChatSettingActivity_ViewBinding<T extends ChatSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These row views hold click listeners and are kept only so unbind can remove those listeners.
   */
  private View view2131296938;

  private View view2131296941;

  private View view2131296942;

  private View view2131296937;

  private View view2131296943;

  public ChatSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails when the layout has no view with that id or the view has a
    // different type. The quoted text names the field in that failure message.
    target.topSwitchView = finder.findRequiredViewAsType(source, R.id.chatset_top_status_toggleBtn, "field 'topSwitchView'", SwitchView.class);
    target.uncallSwitchView = finder.findRequiredViewAsType(source, R.id.chatset_uncall_status_toggleBtn, "field 'uncallSwitchView'", SwitchView.class);
    target.nicknameTv = finder.findRequiredViewAsType(source, R.id.chatset_nickname, "field 'nicknameTv'", TextView.class);
    target.usernumberTv = finder.findRequiredViewAsType(source, R.id.chatset_usernumber, "field 'usernumberTv'", TextView.class);
    target.headiv = finder.findRequiredViewAsType(source, R.id.chatset_head, "field 'headiv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.chatset_files, "method 'onClick'");
    view2131296938 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatset_record, "method 'onClick'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatset_recordbg, "method 'onClick'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatset_clearrecord, "method 'onClick'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatset_report, "method 'onClick'");
    view2131296943 = view;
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
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topSwitchView = null;
    target.uncallSwitchView = null;
    target.nicknameTv = null;
    target.usernumberTv = null;
    target.headiv = null;

    // Detaching the listeners drops their references to the activity before the stored views are
    // released.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;

    this.target = null;
  }
}
