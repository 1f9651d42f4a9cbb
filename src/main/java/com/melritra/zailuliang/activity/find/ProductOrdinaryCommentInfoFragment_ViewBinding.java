/*
 * Fills the comment-info fragment's view fields and later clears them. The constructor looks up
 * each id in source through finder, cast to the field's type where a class is given, and writes
 * each result straight into the target's fields. unbind nulls those same fields and drops the
 * target, so it can run once per binding.
 */
package com.melritra.zailuliang.activity.find;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ProductOrdinaryCommentInfoFragment_ViewBinding<T extends ProductOrdinaryCommentInfoFragment>
    implements Unbinder {
  protected T target;

  public ProductOrdinaryCommentInfoFragment_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or, for the typed calls, if the
    // view is not of the given class; the quoted field name is used in that error message.
    target.mRadioGroup = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_commentinfo_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mAllRG = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_commentinfo_all, "field 'mAllRG'", RadioButton.class);
    target.mGoodRG = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_detailinfo_good, "field 'mGoodRG'", RadioButton.class);
    target.mBadRG = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_detailinfo_bad, "field 'mBadRG'", RadioButton.class);
    target.mPicRG = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_detailinfo_showpic, "field 'mPicRG'", RadioButton.class);
    target.mQualityScoreTv = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_comment_qualityscore, "field 'mQualityScoreTv'", TextView.class);
    target.mServiceScoreTv = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_comment_servicescore, "field 'mServiceScoreTv'", TextView.class);
    target.mLogisticsScoreTv = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_comment_logisticsscore, "field 'mLogisticsScoreTv'", TextView.class);
    target.mpPerformanceScoreTv = finder.findRequiredViewAsType(source,
            R.id.product_ordinary_comment_performancescore, "field 'mpPerformanceScoreTv'", TextView.class);
    // These two are plain View lookups with no class given, so the fields receive the view as
    // found.
    target.mpPerformanceMainView = finder.findRequiredView(source,
            R.id.product_ordinary_comment_main, "field 'mpPerformanceMainView'");
    target.mpPerformanceSecondMainView = finder.findRequiredView(source,
            R.id.ll_title_second_bar, "field 'mpPerformanceSecondMainView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;
    target.mAllRG = null;
    target.mGoodRG = null;
    target.mBadRG = null;
    target.mPicRG = null;
    target.mQualityScoreTv = null;
    target.mServiceScoreTv = null;
    target.mLogisticsScoreTv = null;
    target.mpPerformanceScoreTv = null;
    target.mpPerformanceMainView = null;
    target.mpPerformanceSecondMainView = null;

    this.target = null;
  }
}
