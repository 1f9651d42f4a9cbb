// Stand-in for the smart refresh library 1.x (com.scwang.smartrefresh.layout): a footer shown below the content when pulled up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
