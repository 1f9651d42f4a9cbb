/*
 * Creates the binding object for a NewsOrdinaryDetailsFragment target and source. The Unbinder it
 * returns is what later releases those view fields.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsOrdinaryDetailsFragment_ViewBinder implements ViewBinder<NewsOrdinaryDetailsFragment> {
    @Override
    public Unbinder bind(Finder finder, NewsOrdinaryDetailsFragment target, Object source) {
        return new NewsOrdinaryDetailsFragment_ViewBinding<>(target, finder, source);
    }
}
