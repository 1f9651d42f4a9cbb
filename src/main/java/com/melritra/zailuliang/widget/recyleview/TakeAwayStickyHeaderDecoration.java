package com.melritra.zailuliang.widget.recyleview;

/**
 * Sticky group headers of the takeaway menu and search lists. With renderInline the headers are
 * drawn over the items (the lists then hold a header row of their own, e.g. under a coupon bar);
 * otherwise each header gets its room above its group.
 */
public class TakeAwayStickyHeaderDecoration extends StickyHeaderDecoration {

    public TakeAwayStickyHeaderDecoration(StickyHeaderAdapter adapter, boolean renderInline) {
        super(adapter, renderInline);
    }
}
