/*
 * Looks up the detail fragment's views by id in source, stores them in the fragment's fields, and
 * routes clicks on five views to fragment methods through debouncing listeners. The constructor
 * does all binding at once. unbind reverses it: it clears the fragment's fields, detaches each
 * listener and drops this object's own view references. The five private View fields let unbind
 * reach the clickable views, three of which are never stored on the fragment.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsVideoDetailsFragment_ViewBinding<T extends NewsVideoDetailsFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View newsCollectBtnIvView;

  private View newsVideoDetailBackView;

  private View newsEpisodeInputDiscussTvView;

  private View newsMsgBtnIvView;

  private View newsShareBtnIvView;

  public NewsVideoDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from source or the
    // view is not of the given class.
    target.mVideoPlayer = finder.findRequiredViewAsType(source, R.id.news_video_frame_layout, "field 'mVideoPlayer'", StandardGSYVideoPlayer.class);
    target.newsEpisodeAutoLayout = finder.findRequiredViewAsType(source, R.id.news_episode_autolayout, "field 'newsEpisodeAutoLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.news_loaddata_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mNewsBottomCommentView = finder.findRequiredViewAsType(source, R.id.news_comment_input, "field 'mNewsBottomCommentView'", NewsBottomCommentView.class);
    target.newsVideoDiscussLayout = finder.findRequiredViewAsType(source, R.id.news_video_discuss_layout, "field 'newsVideoDiscussLayout'", CoordinatorLayout.class);
    target.newsDiscussWindowLayout = finder.findRequiredViewAsType(source, R.id.news_discuss_window_layout, "field 'newsDiscussWindowLayout'", RelativeLayout.class);
    target.newsMsgNumLy = finder.findRequiredView(source, R.id.news_msg_btn_layout, "field 'newsMsgNumLy'");
    // The collect view is both a field and a click source, so one lookup is cast for the field and
    // also kept in newsCollectBtnIvView for unbind.
    View view = finder.findRequiredView(source, R.id.news_collect_btn_iv, "field 'newsCollectBtnIv' and method 'onCollectClick'");
    target.newsCollectBtnIv = finder.castView(view, R.id.news_collect_btn_iv, "field 'newsCollectBtnIv'", ImageView.class);
    newsCollectBtnIvView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // debounced, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.news_video_detail_back, "field 'newsVideoDetailBack' and method 'onBackClick'");
    target.newsVideoDetailBack = finder.castView(view, R.id.news_video_detail_back, "field 'newsVideoDetailBack'", ImageView.class);
    newsVideoDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // This view and the next two are bound only for clicks, so the private fields are the only
    // references unbind has to them.
    view = finder.findRequiredView(source, R.id.news_episode_input_discuss_tv, "method 'onInputDiscussClick'");
    newsEpisodeInputDiscussTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed here and to onShowDiscussClick; the other handlers take no
        // argument.
        target.onInputDiscussClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_msg_btn_iv, "method 'onShowDiscussClick'");
    newsMsgBtnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDiscussClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_share_btn_iv, "method 'onShareClick'");
    newsShareBtnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The binding is single-use: target is nulled at the end, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlayer = null;
    target.newsEpisodeAutoLayout = null;
    target.mLoadDataView = null;
    target.mNewsBottomCommentView = null;
    target.newsVideoDiscussLayout = null;
    target.newsDiscussWindowLayout = null;
    target.newsMsgNumLy = null;
    target.newsCollectBtnIv = null;
    target.newsVideoDetailBack = null;

    // Listeners are removed before the references are dropped, so these views stop holding
    // listeners that reference the fragment.
    newsCollectBtnIvView.setOnClickListener(null);
    newsCollectBtnIvView = null;
    newsVideoDetailBackView.setOnClickListener(null);
    newsVideoDetailBackView = null;
    newsEpisodeInputDiscussTvView.setOnClickListener(null);
    newsEpisodeInputDiscussTvView = null;
    newsMsgBtnIvView.setOnClickListener(null);
    newsMsgBtnIvView = null;
    newsShareBtnIvView.setOnClickListener(null);
    newsShareBtnIvView = null;

    this.target = null;
  }
}
