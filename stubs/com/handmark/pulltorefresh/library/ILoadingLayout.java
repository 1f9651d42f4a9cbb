// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): the labels of a pull indicator.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);
}
