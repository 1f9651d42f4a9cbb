/*
 * Binds NewsEpisodeDetailsFragment's title bar, refresh list, load-state view and bottom comment
 * controls. It wires four tap targets to the fragment: the message area, collect, share and the
 * discuss input. Each tapped view is kept in its own field so unbind can detach its listener after
 * the target fields are nulled. unbind may run only once.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsEpisodeDetailsFragment_ViewBinding<T extends NewsEpisodeDetailsFragment> implements Unbinder {
  protected T target;

  private View view2131299807;

  private View view2131299732;

  private View view2131299821;

  private View view2131299766;

  public NewsEpisodeDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.newsEpisodeAutoLayout = finder.findRequiredViewAsType(source, R.id.news_episode_autolayout, "field 'newsEpisodeAutoLayout'", AutoRefreshLayout.class);
    // The title bar background and the divider are bound as plain Views, so any view type under
    // those ids is accepted.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mNewsTitleBarLayout = finder.findRequiredViewAsType(source, R.id.news_title_bar_layout, "field 'mNewsTitleBarLayout'", RelativeLayout.class);
    target.mNewsLineView = finder.findRequiredView(source, R.id.news_line_view, "field 'mNewsLineView'");
    target.mNewsBackIv = finder.findRequiredViewAsType(source, R.id.news_back_iv, "field 'mNewsBackIv'", ImageView.class);
    target.mNewsCloseIv = finder.findRequiredViewAsType(source, R.id.news_close_iv, "field 'mNewsCloseIv'", ImageView.class);
    target.mNewsShareTv = finder.findRequiredViewAsType(source, R.id.news_share_tv, "field 'mNewsShareTv'", TextView.class);
    target.mNewsTitleTv = finder.findRequiredViewAsType(source, R.id.news_title_tv, "field 'mNewsTitleTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mNewsBottomCommentView = finder.findRequiredViewAsType(source, R.id.news_comment_input, "field 'mNewsBottomCommentView'", NewsBottomCommentView.class);
    View view;
    // The message area is stored as a plain View, and its tap calls onMsgClick with no arguments.
    view = finder.findRequiredView(source, R.id.news_msg_btn_layout, "field 'newsMsgNumLy' and method 'onMsgClick'");
    target.newsMsgNumLy = view;
    view2131299807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgClick();
      }
    });
    // The collect and share buttons must be ImageViews, and each tap is debounced before
    // onCollectClick or onShareClick runs.
    view = finder.findRequiredView(source, R.id.news_collect_btn_iv, "field 'newsCollectBtnIv' and method 'onCollectClick'");
    target.newsCollectBtnIv = finder.castView(view, R.id.news_collect_btn_iv, "field 'newsCollectBtnIv'", ImageView.class);
    view2131299732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.news_share_btn_iv, "field 'newsShareBtnIv' and method 'onShareClick'");
    target.newsShareBtnIv = finder.castView(view, R.id.news_share_btn_iv, "field 'newsShareBtnIv'", ImageView.class);
    view2131299821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // The discuss input has no field on the fragment. It is bound only for its click, which passes
    // the tapped view to onInputDiscussClick.
    view = finder.findRequiredView(source, R.id.news_episode_input_discuss_tv, "method 'onInputDiscussClick'");
    view2131299766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputDiscussClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsEpisodeAutoLayout = null;
    target.mBarBarBg = null;
    target.mNewsTitleBarLayout = null;
    target.mNewsLineView = null;
    target.mNewsBackIv = null;
    target.mNewsCloseIv = null;
    target.mNewsShareTv = null;
    target.mNewsTitleTv = null;
    target.mLoadDataView = null;
    target.mNewsBottomCommentView = null;
    target.newsMsgNumLy = null;
    target.newsCollectBtnIv = null;
    target.newsShareBtnIv = null;

    // The listeners hold the fragment, so each is removed through its kept reference, and the
    // reference is then cleared.
    view2131299807.setOnClickListener(null);
    view2131299807 = null;
    view2131299732.setOnClickListener(null);
    view2131299732 = null;
    view2131299821.setOnClickListener(null);
    view2131299821 = null;
    view2131299766.setOnClickListener(null);
    view2131299766 = null;

    // Dropping the target makes a second unbind throw instead of running twice.
    this.target = null;
  }
}
