/*
 * Implements ButterKnife's ViewBinder for ClassificationInfoPopWindow by creating a
 * ClassificationInfoPopWindow_ViewBinding that wires the popup to views found from the given
 * source.
 */
package com.melritra.zailuliang.view.popwindow.classification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassificationInfoPopWindow_ViewBinder implements ViewBinder<ClassificationInfoPopWindow> {
  @Override public Unbinder bind(Finder finder, ClassificationInfoPopWindow target, Object source) {
    return new ClassificationInfoPopWindow_ViewBinding<>(target, finder, source);
  }
}
