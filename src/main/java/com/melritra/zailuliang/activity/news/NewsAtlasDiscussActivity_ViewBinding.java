/*
 * Looks up each view of NewsAtlasDiscussActivity by layout id and assigns it to its field;
 * findRequired calls throw if a view is missing or has the wrong type. It also sends clicks on the
 * comment entry view to onSendDiscussClick. unbind reverses all of this: it nulls the fields,
 * removes the click listener and drops the target.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsAtlasDiscussActivity_ViewBinding<T extends NewsAtlasDiscussActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131299820;

  public NewsAtlasDiscussActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mDiscussAutoLayout = finder.findRequiredViewAsType(source, R.id.news_discuss_auto_layout, "field 'mDiscussAutoLayout'", AutoRefreshLayout.class);
    target.newsSendDiscussBtnTv = finder.findRequiredViewAsType(source, R.id.news_send_discuss_btn_tv, "field 'newsSendDiscussBtnTv'", TextView.class);
    // The same view fills the field and receives the click, so it is cast separately after it is
    // found.
    view = finder.findRequiredView(source, R.id.news_send_discuss_edit_tv, "field 'newsSendDiscussEditTv' and method 'onSendDiscussClick'");
    target.newsSendDiscussEditTv = finder.castView(view, R.id.news_send_discuss_edit_tv, "field 'newsSendDiscussEditTv'", TextView.class);
    view2131299820 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendDiscussClick(p0);
      }
    });
    target.mNewsBottomCommentView = finder.findRequiredViewAsType(source, R.id.news_discuss_input_bottom, "field 'mNewsBottomCommentView'", NewsBottomCommentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDiscussAutoLayout = null;
    target.newsSendDiscussBtnTv = null;
    target.newsSendDiscussEditTv = null;
    target.mNewsBottomCommentView = null;

    view2131299820.setOnClickListener(null);
    view2131299820 = null;

    this.target = null;
  }
}
