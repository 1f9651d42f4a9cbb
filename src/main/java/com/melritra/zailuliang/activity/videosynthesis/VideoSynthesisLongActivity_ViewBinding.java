/*
 * Binds a VideoSynthesisLongActivity's views into its fields and sends clicks on the title bar
 * left icon and right text to its onClick. It matches the VideoSynthesisActivity binding except
 * for one extra field, bottomView. The constructor does every lookup and listener setup. unbind
 * nulls all seven target fields, detaches both listeners and clears the target, so it may run only
 * once.
 */
package com.melritra.zailuliang.activity.videosynthesis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class VideoSynthesisLongActivity_ViewBinding<T extends VideoSynthesisLongActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can call setOnClickListener(null) on the same view after the target's field has
   * been cleared.
   */
  private View titlebarLeftIconView;

  private View titlebarRightTxtView;

  public VideoSynthesisLongActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the description string naming the field and
    // method.
    view = finder.findRequiredView(source, R.id.base_titlebar_left_icon, "field 'mTitlebarLeftIcon' and method 'onClick'");
    target.mTitlebarLeftIcon = finder.castView(view, R.id.base_titlebar_left_icon, "field 'mTitlebarLeftIcon'", ImageView.class);
    titlebarLeftIconView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.base_titlebar_right_txt, "field 'mTitlebarRightTv' and method 'onClick'");
    target.mTitlebarRightTv = finder.castView(view, R.id.base_titlebar_right_txt, "field 'mTitlebarRightTv'", TextView.class);
    titlebarRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMusiceListView = finder.findRequiredViewAsType(source, R.id.music_list, "field 'mMusiceListView'", RecyclerView.class);
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.uVideoView, "field 'mVideoView'", VideoView.class);
    target.audioSeekBar = finder.findRequiredViewAsType(source, R.id.ori_music_seekbar, "field 'audioSeekBar'", AppCompatSeekBar.class);
    target.musicSeekBar = finder.findRequiredViewAsType(source, R.id.music_seekbar, "field 'musicSeekBar'", AppCompatSeekBar.class);
    // bottomView is bound as a plain View, so no castView step or type check is made for it.
    target.bottomView = finder.findRequiredView(source, R.id.layout_bottom, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebarLeftIcon = null;
    target.mTitlebarRightTv = null;
    target.mMusiceListView = null;
    target.mVideoView = null;
    target.audioSeekBar = null;
    target.musicSeekBar = null;
    target.bottomView = null;

    // Removing the listeners breaks the link from the views back to the target through the
    // anonymous listeners.
    titlebarLeftIconView.setOnClickListener(null);
    titlebarLeftIconView = null;
    titlebarRightTxtView.setOnClickListener(null);
    titlebarRightTxtView = null;

    this.target = null;
  }
}
