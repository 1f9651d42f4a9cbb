/*
 * Shows delivery options as a bottom sheet half the screen tall, hosting an express-delivery page
 * and a to-store page in a pager. The tag passed when the fragment is shown picks the mode: "1"
 * keeps only the to-store page, "2" keeps only the express page, and any other tag shows both
 * pages behind tabs. The constructor registers the instance with the default EventBus. The dialog
 * closes itself when a ShareFreeDeliveryEvent arrives or the close icon is tapped.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.sharefree.ShareFreeExpressFragment;
import com.melritra.zailuliang.activity.sharefree.ShareFreeToStoreFragment;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.eventbus.ShareFreeDeliveryEvent;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.CustomViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener only for the close icon, so every click it receives closes the
 * dialog.
 */
public class ShareFreeDeliveryDialog extends DialogFragment implements
        View.OnClickListener {
    private Context mContext;
    private ImageView colseIv;
    private TabLayout mTabLayout;
    private CustomViewPager mViewPager;
    /**
     * The product id and flag are passed unchanged to both page factories in onCreateView.
     */
    private final String mProdId;
    private final boolean mIsMain;
    /**
     * The tab adapter shares this list by reference, so removals made here change the adapter's
     * page count.
     */
    private List<Fragment> mFragmentList;
    private View mLine;
    private TextView titleTv;

    /**
     * Registration happens at construction, not in a lifecycle callback, so an instance subscribes
     * as soon as it is built. mContext is assigned again in onCreateView, once the fragment has a
     * host.
     */
    public ShareFreeDeliveryDialog(String prodId, boolean isMain) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Light_NoTitle_Dialog);
        mContext = getContext();
        mProdId = prodId;
        mIsMain = isMain;
        EventBus.getDefault().register(this);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_share_free_delivery_layout, null);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        colseIv = (ImageView) view.findViewById(R.id.colse_iv);
        mTabLayout = (TabLayout) view.findViewById(R.id.type_tablayout);
        mViewPager = (CustomViewPager) view.findViewById(R.id.content_pager);
        mLine = view.findViewById(R.id.line);

        colseIv.setOnClickListener(this);
        ThemeColorUtils.setContentTabLayoutColor(mTabLayout);

        // Page titles are read from this array by position; the tabs are visible only when both
        // pages are kept.
        String[] tabTitle = mContext.getResources().getStringArray(R.array.free_delivery_array);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(ShareFreeExpressFragment.getInstance(mProdId,mIsMain));
        mFragmentList.add(ShareFreeToStoreFragment.getInstance(mProdId,mIsMain));

        // The adapter is built before the mode check, but because it holds the same list, a
        // removal below leaves it with one page.
        ShareFreeDeliveryTabAdapter tabAdapter = new ShareFreeDeliveryTabAdapter(
                getChildFragmentManager(), tabTitle, mFragmentList);

        String tag = getTag();
        // Tag "1" drops index 0 (the express page), leaving the to-store page alone with no tabs.
        if ("1".equals(tag)) {
            mTabLayout.setVisibility(View.GONE);
            mLine.setVisibility(View.VISIBLE);
            mFragmentList.remove(0);
            titleTv.setText(getString(R.string.sharefree_only_tostore));
        } else if ("2".equals(tag)) {
            mLine.setVisibility(View.VISIBLE);
            titleTv.setText(getString(R.string.sharefree_receiving_info));
            mTabLayout.setVisibility(View.GONE);
            mFragmentList.remove(1);
        } else {
            mLine.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            titleTv.setText(getString(R.string.sharefree_delivery_method));
        }
        // The adapter is attached only after the list is final, so the pager reads the final page
        // count.
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setScanScroll(false);
        // Keeps every page alive off-screen: the limit is 2 with both pages and 1 in the
        // single-page modes.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is used as an embedded view, so the window setup
        // runs only in dialog mode.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Full width and half the screen height stored in BaseApplication; for example, an
            // mScreenH of 1920 gives a window 960 px tall.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, BaseApplication.getInstance().mScreenH / 2);
            Window mWindow = dialog.getWindow();
            mWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);

            View view = mWindow.getDecorView();
            // Clearing the decor padding lets the content reach the window edges.
            view.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = mWindow.getAttributes();
            mWindow.setAttributes(lp);
            // Anchors the half-height window to the bottom of the screen.
            mWindow.setGravity(Gravity.BOTTOM);
        }
    }


    /**
     * Pages come straight from the shared fragment list, and titles come from the string array at
     * the same index.
     */
    public class ShareFreeDeliveryTabAdapter extends FragmentPagerAdapter implements
            Serializable {
        private String[] tabTitleArray;
        private List<Fragment> mFragmentList;

        public ShareFreeDeliveryTabAdapter(FragmentManager fm, String[] objectArray,
                                           List<Fragment> mFragmentList) {
            super(fm);
            this.tabTitleArray = objectArray;
            this.mFragmentList = mFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitleArray[position];
        }

        // 不销毁页面，保留已创建的Fragment
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in the constructor, so the dialog stops receiving events
        // once its view is torn down.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ShareFreeDeliveryEvent deliveryEvent) {
        // Any ShareFreeDeliveryEvent closes the dialog on the main thread, as the subscription's
        // thread mode sets; the event's contents are not read.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any click here closes the dialog.
        dismiss();
    }
}
