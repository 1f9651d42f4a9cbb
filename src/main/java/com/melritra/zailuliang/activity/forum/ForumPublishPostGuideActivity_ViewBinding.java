/*
 * Fills the guide activity's view fields from the layout and sends clicks on the root guide layout
 * to its onClick. The constructor does all lookups immediately and throws on the first missing or
 * wrongly typed view. unbind reverses this once: it nulls the fields, removes the listener, and
 * forgets the target.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumPublishPostGuideActivity_ViewBinding<T extends ForumPublishPostGuideActivity> implements Unbinder {
  /**
   * Null after unbind; that null is the marker the guard in unbind checks for.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the root guide layout.
   */
  private View postGuideLayoutView;

  public ForumPublishPostGuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.guide1Tv = finder.findRequiredViewAsType(source, R.id.guide_1_tv, "field 'guide1Tv'", TextView.class);
    target.bottomView1 = finder.findRequiredView(source, R.id.bottom_view_1, "field 'bottomView1'");
    target.bottomView2 = finder.findRequiredView(source, R.id.bottom_view_2, "field 'bottomView2'");
    target.bottomView3 = finder.findRequiredView(source, R.id.bottom_view_3, "field 'bottomView3'");
    target.bottomView4 = finder.findRequiredView(source, R.id.bottom_view_4, "field 'bottomView4'");
    target.bottomView5 = finder.findRequiredView(source, R.id.bottom_view_5, "field 'bottomView5'");
    target.guide1Iv = finder.findRequiredViewAsType(source, R.id.guide_1_iv, "field 'guide1Iv'", ImageView.class);
    target.bottomViewLine1 = finder.findRequiredView(source, R.id.bottom_view_line_1, "field 'bottomViewLine1'");
    target.bottomViewLine2 = finder.findRequiredView(source, R.id.bottom_view_line_2, "field 'bottomViewLine2'");
    target.bottomViewLine3 = finder.findRequiredView(source, R.id.bottom_view_line_3, "field 'bottomViewLine3'");
    target.bottomViewLine4 = finder.findRequiredView(source, R.id.bottom_view_line_4, "field 'bottomViewLine4'");
    target.guide2Iv = finder.findRequiredViewAsType(source, R.id.guide_2_iv, "field 'guide2Iv'", ImageView.class);
    target.guide3Iv = finder.findRequiredViewAsType(source, R.id.guide_3_iv, "field 'guide3Iv'", ImageView.class);
    target.guide4Iv = finder.findRequiredViewAsType(source, R.id.guide_4_iv, "field 'guide4Iv'", ImageView.class);
    target.guide5Iv = finder.findRequiredViewAsType(source, R.id.guide_5_iv, "field 'guide5Iv'", ImageView.class);
    target.guide6Iv = finder.findRequiredViewAsType(source, R.id.guide_6_iv, "field 'guide6Iv'", ImageView.class);
    // The root layout is both a field and the single tap target that advances the guide.
    view = finder.findRequiredView(source, R.id.post_guide_layout, "field 'postGuideLayout' and method 'onClick'");
    target.postGuideLayout = finder.castView(view, R.id.post_guide_layout, "field 'postGuideLayout'", RelativeLayout.class);
    postGuideLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap advances the guide
    // only one step. The clicked view is ignored, because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing on the already-null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guide1Tv = null;
    target.bottomView1 = null;
    target.bottomView2 = null;
    target.bottomView3 = null;
    target.bottomView4 = null;
    target.bottomView5 = null;
    target.guide1Iv = null;
    target.bottomViewLine1 = null;
    target.bottomViewLine2 = null;
    target.bottomViewLine3 = null;
    target.bottomViewLine4 = null;
    target.guide2Iv = null;
    target.guide3Iv = null;
    target.guide4Iv = null;
    target.guide5Iv = null;
    target.guide6Iv = null;
    target.postGuideLayout = null;

    // Detaching the listener removes the anonymous class's reference to target from the view.
    postGuideLayoutView.setOnClickListener(null);
    postGuideLayoutView = null;

    this.target = null;
  }
}
