/*
 * Abstract source of a navigator's tabs: subclasses give the count, one title view per index and a
 * single indicator, and call notifyDataSetChanged when these change so every observer registered
 * through the package-private methods is told.
 */
package com.melritra.zailuliang.widget.newsindicator;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.melritra.zailuliang.widget.newsindicator.view.IPagerIndicator;
import com.melritra.zailuliang.widget.newsindicator.view.IPagerTitleView;

/**
 * Supplies a CommonNavigator with its tabs: how many, a title view for each, and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Holds the observers; the register and unregister methods can only be called from within this
     * package.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /** Rebuilds the navigator's tabs. */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
