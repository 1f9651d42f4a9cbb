/*
 * Butter Knife entry point for the promotion-plan row holder: bind hands off to the matching
 * ViewBinding, whose constructor looks up the views and which then serves as the Unbinder.
 */
package com.melritra.zailuliang.adapter.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoPromotionPlanAdapter$ItemViewHolder_ViewBinder implements ViewBinder<InfoPromotionPlanAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InfoPromotionPlanAdapter.ItemViewHolder target, Object source) {
    return new InfoPromotionPlanAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
