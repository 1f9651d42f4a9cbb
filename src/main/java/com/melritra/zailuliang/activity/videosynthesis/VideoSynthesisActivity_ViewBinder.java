/*
 * Butter Knife entry point for VideoSynthesisActivity: bind just builds a
 * VideoSynthesisActivity_ViewBinding, whose constructor does every lookup, and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.videosynthesis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoSynthesisActivity_ViewBinder implements ViewBinder<VideoSynthesisActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoSynthesisActivity target, Object source) {
    return new VideoSynthesisActivity_ViewBinding<>(target, finder, source);
  }
}
