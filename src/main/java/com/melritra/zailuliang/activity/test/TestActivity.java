/*
 * Shows the test layout with a vertical pager holding five ContentFragment pages, each titled
 * "ContentFragment" with positions 1 to 5. setRootView sets the layout before initViewPager, since
 * the pager lookup needs the inflated view.
 */
package com.melritra.zailuliang.activity.test;

import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;

import me.kaelaela.verticalviewpager.VerticalViewPager;
import me.kaelaela.verticalviewpager.transforms.DefaultTransformer;

public class TestActivity extends BaseActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.test);
        initViewPager();
    }

    private void initViewPager() {
        VerticalViewPager verticalViewPager = findViewById(R.id.takeaway_shopmenu_content_viewpager);
        verticalViewPager.setPageTransformer(false, new DefaultTransformer());
        // The holder collects fragments through chained add calls on the support fragment manager,
        // and set yields the adapter handed to the pager.
        ContentFragmentAdapter.Holder holder = new ContentFragmentAdapter.Holder(getSupportFragmentManager());

        verticalViewPager.setAdapter(holder.add(ContentFragment.newInstance("ContentFragment", 1))
                .add(ContentFragment.newInstance("ContentFragment", 2))
                .add(ContentFragment.newInstance("ContentFragment", 3))
                .add(ContentFragment.newInstance("ContentFragment", 4))
                .add(ContentFragment.newInstance("ContentFragment", 5))
                .set());
        // Turns off the overscroll glow at the first and last page.
        verticalViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

}
