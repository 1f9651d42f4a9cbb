/*
 * Butter Knife entry point for VideoSynthesisLongActivity: bind only creates a
 * VideoSynthesisLongActivity_ViewBinding, which performs the lookups in its constructor and is
 * returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.videosynthesis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoSynthesisLongActivity_ViewBinder implements ViewBinder<VideoSynthesisLongActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoSynthesisLongActivity target, Object source) {
    return new VideoSynthesisLongActivity_ViewBinding<>(target, finder, source);
  }
}
