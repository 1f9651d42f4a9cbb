/*
 * Finds the view with id information_video_player in the fragment's view and assigns it to
 * videoPlayer. unbind sets that field back to null.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.videoplayer.video.InformationVideoPlayer;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  public VideoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.videoPlayer = finder.findRequiredViewAsType(source, R.id.information_video_player, "field 'videoPlayer'", InformationVideoPlayer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;

    this.target = null;
  }
}
