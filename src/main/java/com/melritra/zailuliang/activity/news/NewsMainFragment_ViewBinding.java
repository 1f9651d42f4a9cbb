/*
 * Finds the news home views in a source through Finder, stores them in the fragment's fields and
 * attaches debounced click listeners that call back into the fragment. This binding also keeps the
 * four clickable views in its own fields, so unbind can remove their listeners after it nulls
 * every fragment field. unbind can succeed only once.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.widget.newsindicator.MagicIndicator;

/**
 * Binds the news home title bar, channel tabs and pager. Back, search and collect go to onTopClick,
 * the channel edit button to onNewsTabClick.
 */
public class NewsMainFragment_ViewBinding<T extends NewsMainFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the listeners. titleBarLayout and closeBtnIv get no listener,
     * so they are not kept here.
     */
    private View viewBack;
    private View viewSearch;
    private View viewCollect;
    private View viewAddTab;

    public NewsMainFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each clickable view is found once as a plain View and then narrowed to ImageView with
        // castView. The same object therefore serves as the fragment field, the listener host and
        // the saved reference.
        View view;
        target.titleBarMainLayout = finder.findRequiredView(source, R.id.titlebar_main, "field 'titleBarMainLayout'");
        view = finder.findRequiredView(source, R.id.iv_left_back, "field 'finishBtnIv' and method 'onTopClick'");
        target.finishBtnIv = finder.castView(view, R.id.iv_left_back, "field 'finishBtnIv'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Back, search and collect all call onTopClick, which receives the clicked view p0
                // to tell them apart.
                target.onTopClick(p0);
            }
        });
        target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
        target.closeBtnIv = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'closeBtnIv'", ImageView.class);
        view = finder.findRequiredView(source, R.id.iv_right_refresh, "field 'searchBtnIv' and method 'onTopClick'");
        target.searchBtnIv = finder.castView(view, R.id.iv_right_refresh, "field 'searchBtnIv'", ImageView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right_share, "field 'collectBtnIv' and method 'onTopClick'");
        target.collectBtnIv = finder.castView(view, R.id.iv_right_share, "field 'collectBtnIv'", ImageView.class);
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopClick(p0);
            }
        });
        target.titleTV = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
        target.mTitleBarLineView = finder.findRequiredView(source, R.id.title_bar_line_view, "field 'mTitleBarLineView'");
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
        view = finder.findRequiredView(source, R.id.news_add_tab_btn, "field 'newsAddTabBtn' and method 'onNewsTabClick'");
        target.newsAddTabBtn = finder.castView(view, R.id.news_add_tab_btn, "field 'newsAddTabBtn'", ImageView.class);
        viewAddTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike onTopClick, onNewsTabClick receives no view.
                target.onNewsTabClick();
            }
        });
        target.newsTabIndicator = finder.findRequiredViewAsType(source, R.id.news_tab_indicator, "field 'newsTabIndicator'", MagicIndicator.class);
        target.newsContentPager = finder.findRequiredViewAsType(source, R.id.news_content_pager, "field 'newsContentPager'", ViewPager.class);
        target.mNodataLayout = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mNodataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBarMainLayout = null;
        target.finishBtnIv = null;
        target.titleBarLayout = null;
        target.closeBtnIv = null;
        target.searchBtnIv = null;
        target.collectBtnIv = null;
        target.titleTV = null;
        target.mTitleBarLineView = null;
        target.mLoadDataView = null;
        target.newsAddTabBtn = null;
        target.newsTabIndicator = null;
        target.newsContentPager = null;
        target.mNodataLayout = null;

        // These four were all set in the constructor, so they are non-null here on the first
        // unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewAddTab.setOnClickListener(null);
        viewAddTab = null;

        // Clearing target makes any later unbind throw.
        this.target = null;
    }
}
