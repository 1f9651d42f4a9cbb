/*
 * Lets ButterKnife bind a QuestionAnswerActivity by creating its ViewBinding, whose Unbinder the
 * caller keeps to release the views later.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionAnswerActivity_ViewBinder implements ViewBinder<QuestionAnswerActivity> {
    @Override
    public Unbinder bind(Finder finder, QuestionAnswerActivity target, Object source) {
        return new QuestionAnswerActivity_ViewBinding<>(target, finder, source);
    }
}
