package com.melritra.zailuliang.widget.newsindicator.view;

/**
 * A tab title of a CommonNavigator: told when it becomes or stops being the current page, and how
 * far the pages have moved between it and its neighbour.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 while the page is current, 1 once it has been left
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0 before the page is reached, 1 once it is current
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
