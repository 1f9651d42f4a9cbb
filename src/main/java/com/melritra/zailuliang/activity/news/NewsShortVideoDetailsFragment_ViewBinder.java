/*
 * Lets ButterKnife bind a NewsShortVideoDetailsFragment by creating its
 * NewsShortVideoDetailsFragment_ViewBinding, which is returned as the fragment's Unbinder.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsShortVideoDetailsFragment_ViewBinder implements ViewBinder<NewsShortVideoDetailsFragment> {
    @Override
    public Unbinder bind(Finder finder, NewsShortVideoDetailsFragment target, Object source) {
        return new NewsShortVideoDetailsFragment_ViewBinding<>(target, finder, source);
    }
}
