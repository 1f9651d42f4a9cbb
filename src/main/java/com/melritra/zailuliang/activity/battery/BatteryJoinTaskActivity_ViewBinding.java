/*
 * Looks up each of the activity's layout views by id and assigns it to the matching field,
 * checking the type where a specific widget class is needed. unbind later sets those fields back
 * to null and drops its own reference to the activity, so a second unbind throws.
 */
package com.melritra.zailuliang.activity.battery;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class BatteryJoinTaskActivity_ViewBinding<T extends BatteryJoinTaskActivity> implements Unbinder {
  /**
   * The activity whose fields are set. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  protected T target;

  public BatteryJoinTaskActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id raises an error whose message uses the given field
    // description. The typed variant also checks that the found view is of the given class.
    target.mLine0 = finder.findRequiredView(source, R.id.line0, "field 'mLine0'");
    target.mNum1 = finder.findRequiredViewAsType(source, R.id.num1, "field 'mNum1'", TextView.class);
    target.mLine1 = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mNum2 = finder.findRequiredViewAsType(source, R.id.num2, "field 'mNum2'", TextView.class);
    target.mLine2 = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mNum3 = finder.findRequiredViewAsType(source, R.id.num3, "field 'mNum3'", TextView.class);
    target.mLine3 = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mNum4 = finder.findRequiredViewAsType(source, R.id.num4, "field 'mNum4'", TextView.class);
    target.mLine4 = finder.findRequiredView(source, R.id.line4, "field 'mLine4'");
    target.mTakeNumLl = finder.findRequiredViewAsType(source, R.id.take_num_ll, "field 'mTakeNumLl'", LinearLayout.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.mTaskView = finder.findRequiredView(source, R.id.task_view, "field 'mTaskView'");
    target.mTaskLl = finder.findRequiredViewAsType(source, R.id.task_ll, "field 'mTaskLl'", LinearLayout.class);
    target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRuleView = finder.findRequiredView(source, R.id.rule_view, "field 'mRuleView'");
    target.mRuleLl = finder.findRequiredViewAsType(source, R.id.rule_ll, "field 'mRuleLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Every field assigned in the constructor is set back to null, so the activity's view
    // references are dropped on destroy.
    target.mLine0 = null;
    target.mNum1 = null;
    target.mLine1 = null;
    target.mNum2 = null;
    target.mLine2 = null;
    target.mNum3 = null;
    target.mLine3 = null;
    target.mNum4 = null;
    target.mLine4 = null;
    target.mTakeNumLl = null;
    target.mDescTv = null;
    target.mTaskView = null;
    target.mTaskLl = null;
    target.mRecycler = null;
    target.mRuleView = null;
    target.mRuleLl = null;

    // Clearing the reference makes the next unbind call hit the check above.
    this.target = null;
  }
}
