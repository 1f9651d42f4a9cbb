/*
 * Result page for a talker search: a tab bar linked to a ViewPager of three fragments, each built
 * for the same keyword. Pages are a conversation result fragment, then
 * ChatSearchMyFriendFocusFragment, then ChatSearchMyFriendFansFragment. initWidget reads the
 * keyword and must call addFragment before initTitleTab, because the pager adapter takes
 * mFragmentList. Tab titles come from a string array and pair with the fragments by index.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */

public class IMSearchTalkerResultFragment extends BaseFragment {
    //关键字
    private String keyword;
    TabLayout titleTabLayout;
    ViewPager resultViewPager;
    private List<Fragment> mFragmentList;

    public IMSearchTalkerResultFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The keyword is passed through arguments so initWidget can read it back.
     */
    public static IMSearchTalkerResultFragment getInstance(String keyword){
        IMSearchTalkerResultFragment fragment = new IMSearchTalkerResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword",keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.im_searchtalker_result, container, false);
        ButterKnife.bind(this  , contentView);
        return contentView;
    }


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        Bundle agument = getArguments();
        // Without arguments, keyword stays null and is passed on as null to every page.
        if (agument != null){
            keyword = agument.getString("keyword");
        }
        addFragment();
        initTitleTab();
    }

    private void addFragment() {
        mFragmentList = new ArrayList<Fragment>();
        // List order fixes the page order and must match the order of the title array.
        mFragmentList.add(IMSearchTalkerResultConversationFragment.getInstance(keyword));
        mFragmentList.add(ChatSearchMyFriendFocusFragment.getInstance(keyword));
        mFragmentList.add(ChatSearchMyFriendFansFragment.getInstance(keyword));
    }


    /**
     * init tab
     */
    private void initTitleTab() {
        //标题tab
        ThemeColorUtils.setContentTabLayoutColor(titleTabLayout);
        // Fixed mode shows every tab at once with equal widths instead of scrolling.
        titleTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Titles pair with fragments by index, so the array needs one entry per fragment, in the
        // same order.
        String[] titles = getResources().getStringArray(R.array.im_search_result_array);
        //设置viewpager与之关联
        DeliveryTabAdapter tabAdapter = new DeliveryTabAdapter(getChildFragmentManager(),
                titles, mFragmentList);
        resultViewPager.setAdapter(tabAdapter);
        // setupWithViewPager creates the tabs from the pager's pages, so they must exist before
        // the loop below gives them custom views.
        titleTabLayout.setupWithViewPager(resultViewPager);

        // A text colour list built from the skin's two content-tab colours, so each label changes
        // colour with its selection state.
        ColorStateList textColorSelect = StateDrawableUtils.getStateListTextColor(
                SkinUtils.getInstance().getContentTabDColor(),
                SkinUtils.getInstance().getContentTabColor());
        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tab_name);
            textView.setText(titles[i]);
            textView.setTextColor(textColorSelect);
            // getTabAt returns null past the last tab, so the title array must not be longer than
            // the page list.
            titleTabLayout.getTabAt(i).setCustomView(view);
        }
    }

    @Override
    protected void dispatchNetResponse(String action, int resultCode, String responseString, Object obj) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
