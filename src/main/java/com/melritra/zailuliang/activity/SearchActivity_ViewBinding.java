/*
 * Connects SearchActivity's view fields to the views in its layout and routes clicks on the back,
 * clear and search views to widgetClick. The constructor looks up each id as a required view, so a
 * missing view fails at bind time rather than later. unbind reverses this by nulling every field,
 * removing the three click listeners and dropping the target.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * These references are kept only so unbind can remove the click listeners installed on them.
     */
    private View returnIvView;
    private View emptyEtView;
    private View searchBtnView;

    public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The description string is used by Finder to build the error message when the view is
        // absent.
        View returnIv = finder.findRequiredView(source, R.id.return_iv, "field 'returnIv' and method 'widgetClick'");
        target.returnIv = finder.castView(returnIv, R.id.return_iv, "field 'returnIv'", ImageView.class);
        returnIvView = returnIv;
        // DebouncingOnClickListener forwards to doClick and drops a further click that arrives
        // before the previous one has been handled.
        returnIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.searchRg = finder.findRequiredViewAsType(source, R.id.find_radio_rg, "field 'searchRg'", RadioGroup.class);
        // The field names cross over with the ids: searchShopRb is recommend_rb and searchStoreRb
        // is merchant_rb. merchant_rb is the id that onCheckedChanged treats as the first tab.
        target.searchShopRb = finder.findRequiredViewAsType(source, R.id.recommend_rb, "field 'searchShopRb'", RadioButton.class);
        target.searchStoreRb = finder.findRequiredViewAsType(source, R.id.merchant_rb, "field 'searchStoreRb'", RadioButton.class);
        target.keywordEt = finder.findRequiredViewAsType(source, R.id.keyword, "field 'keywordEt'", EditText.class);
        View emptyEt = finder.findRequiredView(source, R.id.empty_edit_text, "field 'emptyEtIv' and method 'widgetClick'");
        target.emptyEtIv = finder.castView(emptyEt, R.id.empty_edit_text, "field 'emptyEtIv'", ImageView.class);
        emptyEtView = emptyEt;
        emptyEt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        View searchBtn = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'widgetClick'");
        target.searchBtn = finder.castView(searchBtn, R.id.search_btn, "field 'searchBtn'", ImageView.class);
        searchBtnView = searchBtn;
        searchBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.hostSearchLy = finder.findRequiredView(source, R.id.gv_host_search_ly, "field 'hostSearchLy'");
        target.mHostSearchFl = finder.findRequiredViewAsType(source, R.id.host_search_fl, "field 'mHostSearchFl'", FlowLayout.class);
        target.historySearchLy = finder.findRequiredView(source, R.id.lv_host_search_ly, "field 'historySearchLy'");
        target.hostSearchLv = finder.findRequiredViewAsType(source, R.id.lv_host_search, "field 'hostSearchLv'", IListView.class);
        target.lbsLoadView = finder.findRequiredViewAsType(source, R.id.lbs_loadview, "field 'lbsLoadView'", LoadDataView.class);
        target.mTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mTitleBar'", RelativeLayout.class);
        target.mTitleBarLine = finder.findRequiredView(source, R.id.topnav_line, "field 'mTitleBarLine'");
    }

    /**
     * Nulls the fields first, then detaches the listeners. After this, the activity must not touch
     * any bound view.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, for example a repeated onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.returnIv = null;
        target.searchRg = null;
        target.searchShopRb = null;
        target.searchStoreRb = null;
        target.keywordEt = null;
        target.emptyEtIv = null;
        target.searchBtn = null;
        target.hostSearchLy = null;
        target.mHostSearchFl = null;
        target.historySearchLy = null;
        target.hostSearchLv = null;
        target.lbsLoadView = null;
        target.mTitleBar = null;
        target.mTitleBarLine = null;

        returnIvView.setOnClickListener(null);
        returnIvView = null;
        emptyEtView.setOnClickListener(null);
        emptyEtView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;

        this.target = null;
    }
}
