/*
 * Finds each view of ForumTypeIntroduceActivity by resource id in the given source and assigns it
 * to the matching field, throwing if a required view is missing or has the wrong type. The notice
 * edit button and the follow button also get debounced click listeners that pass the click to the
 * activity's onClick, which branches on the view id. unbind undoes this: it nulls every field,
 * removes both listeners and drops the target, so a second call throws.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class ForumTypeIntroduceActivity_ViewBinding<T extends ForumTypeIntroduceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View noticeEditView;

  private View guanzhuView;

  /**
   * The quoted descriptions name the field and method in the error raised when a view is missing
   * or of the wrong type.
   */
  public ForumTypeIntroduceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAdminHListView = finder.findRequiredViewAsType(source, R.id.forum_type_introduce_admin_list, "field 'mAdminHListView'", HorizontalListView.class);
    target.mFadebackAdminHListView = finder.findRequiredViewAsType(source, R.id.forum_type_introduce_fadebackadmin_list, "field 'mFadebackAdminHListView'", HorizontalListView.class);
    target.mExpertHListView = finder.findRequiredViewAsType(source, R.id.forum_type_introduce_expert_list, "field 'mExpertHListView'", HorizontalListView.class);
    // Uses findRequiredView and then castView, rather than one call, because the raw view is also
    // kept for its click listener.
    View view = finder.findRequiredView(source, R.id.forum_type_notice_edit_tv, "field 'mEditTv' and method 'onClick'");
    target.mEditTv = finder.castView(view, R.id.forum_type_notice_edit_tv, "field 'mEditTv'", TextView.class);
    noticeEditView = view;
    // The debouncing listener filters out repeated taps that arrive close together before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoticeTv = finder.findRequiredViewAsType(source, R.id.forum_type_notice_tv, "field 'mNoticeTv'", TextView.class);
    target.mRoundedImageView = finder.findRequiredViewAsType(source, R.id.forum_type_head_iv, "field 'mRoundedImageView'", RoundedImageView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.forum_type_title_tv, "field 'mTitleTv'", TextView.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.forum_type_desc_tv, "field 'mDescTv'", TextView.class);
    // The local view variable is reused for the follow button, with the same lookup and listener
    // pattern as the notice button.
    view = finder.findRequiredView(source, R.id.type_head_gz, "field 'mGuanzhuTv' and method 'onClick'");
    target.mGuanzhuTv = finder.castView(view, R.id.type_head_gz, "field 'mGuanzhuTv'", TextView.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtzNumberTv = finder.findRequiredViewAsType(source, R.id.forum_type_tznumber_tv, "field 'mtzNumberTv'", TextView.class);
    target.mFocusNumberTv = finder.findRequiredViewAsType(source, R.id.forum_type_browsenumber_tv, "field 'mFocusNumberTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdminHListView = null;
    target.mFadebackAdminHListView = null;
    target.mExpertHListView = null;
    target.mEditTv = null;
    target.mNoticeTv = null;
    target.mRoundedImageView = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mGuanzhuTv = null;
    target.mtzNumberTv = null;
    target.mFocusNumberTv = null;
    target.mLoadDataView = null;

    // Removing the listeners stops the views from holding the anonymous classes that refer to the
    // activity.
    noticeEditView.setOnClickListener(null);
    noticeEditView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;

    this.target = null;
  }
}
