// Stand-in for the vertical view pager library (me.kaelaela.verticalviewpager): draws the pages of a pager stacked vertically.
package me.kaelaela.verticalviewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Undo the horizontal placement and put the page as far above or below instead.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
        page.setAlpha(1f);
    }
}
