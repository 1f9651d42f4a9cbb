package com.melritra.zailuliang.widget.newsindicator.view;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the current tab of a CommonNavigator. It is given where each title is, then
 * follows the pages as they scroll.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * @param titleBounds each title's bounds in the navigator
     * @param contentBounds each title's text bounds in the navigator
     */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);
}
