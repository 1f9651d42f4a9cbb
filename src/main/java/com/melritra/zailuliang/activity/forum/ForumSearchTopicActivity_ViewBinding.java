/*
 * Looks up each view of ForumSearchTopicActivity by id in the given source, casts it and stores it
 * in the matching activity field, throwing if a required view is missing. Only the empty_tv view
 * gets a click listener here, and it forwards to the activity's onClick. unbind nulls every field
 * and detaches that listener, and it can run only once.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumSearchTopicActivity_ViewBinding<T extends ForumSearchTopicActivity>implements Unbinder
{

    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    protected T target;
    /**
     * Kept so that unbind can detach the click listener even after the target's field has been
     * cleared.
     */
    private View emptyTvView;

    public ForumSearchTopicActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The description string names the field in the error thrown when the id is absent from
        // the layout.
        target.mSearchBoxView = finder.findRequiredViewAsType(source,R.id.SearchBoxView,"field 'mSearchBoxView'",SearchBoxView.class);
        target.mGvHotSearch = finder.findRequiredViewAsType(source,R.id.gv_hot_search,"field 'mGvHotSearch'",IGridView.class);
        target.mGvHosSearchLy = finder.findRequiredViewAsType(source,R.id.gv_hot_search_ly,"field 'mGvHosSearchLy'",LinearLayout.class);
        target.mLvHostSearch = finder.findRequiredViewAsType(source,R.id.lv_host_search,"field 'mLvHostSearch'",IListView.class);
        target.mLvHostSearchLy = finder.findRequiredViewAsType(source,R.id.lv_host_search_ly,"field 'mLvHostSearchLy'",LinearLayout.class);
        // empty_tv is looked up as a plain View first so that the same view can be cast into
        // mEmptyTv and also given the click listener.
        View view = finder.findRequiredView(source,R.id.empty_tv,"field 'mEmptyTv' and method 'onClick'");
        target.mEmptyTv = finder.castView(view,R.id.empty_tv,"field 'mEmptyTv'", TextView.class);
        emptyTvView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the clear button
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.mLoadDataView = finder.findRequiredViewAsType(source,R.id.load_data_view,"field 'mLoadDataView'",LoadDataView.class);
        target. mAutorefreshLayout = finder.findRequiredViewAsType(source,R.id.autorefresh_layout,"field 'mAutorefreshLayout'",AutoRefreshLayout.class);
        target.mScrollView = finder.findRequiredViewAsType(source,R.id.ScrollView,"field 'mScrollView'",ScrollView.class);



    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of touching views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchBoxView = null;
        target.mGvHotSearch =null;
        target.mGvHosSearchLy = null;
        target.mLvHostSearch =null;
        target.mLvHostSearchLy =null;
        target.mEmptyTv =null;
        target.mLoadDataView = null;
        target. mAutorefreshLayout = null;
        target.mScrollView = null;
        emptyTvView.setOnClickListener(null);
        emptyTvView = null;
        this.target = null;
    }
}
