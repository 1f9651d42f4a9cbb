/*
 * Fills the question activity's list, loading view, input field and submit text view from the
 * source, and sends taps on the submit view to the activity's onViewClicked. The submit view is
 * kept in a private field so that unbind can remove its listener. unbind nulls the four fields and
 * then the target, so a second call throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class QuestionAnswerActivity_ViewBinding<T extends QuestionAnswerActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the submit view only so unbind can detach its listener.
     */
    private View view2131300691;

    public QuestionAnswerActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
        target.mIssueEt = finder.findRequiredViewAsType(source, R.id.issue_et, "field 'mIssueEt'", EditText.class);
        View view;
        view = finder.findRequiredView(source, R.id.quiz_tv, "field 'mQuizTv' and method 'onViewClicked'");
        target.mQuizTv = finder.castView(view, R.id.quiz_tv, "field 'mQuizTv'", TextView.class);
        view2131300691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, since only this one view routes to it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Precondition: unbind may run only once; the target is nulled at the end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mAutorefreshLayout = null;
        target.mLoadDataView = null;
        target.mIssueEt = null;
        target.mQuizTv = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view2131300691.setOnClickListener(null);
        view2131300691 = null;

        this.target = null;
    }
}
