/*
 * A "find" screen with three top radio tabs, each showing one of three child fragments (recommend,
 * merchant, commodity) in the find_parent_fl frame. The tab titles and types come from the app's
 * home result find-set list: entries 0 to 2 go to mRb1 to mRb3, and each button's tag holds its
 * entry. The selected tab is driven by mShowtype, which is set from fragment arguments, from
 * refreshData or from a local broadcast, and otherwise defaults to the first entry's type.
 * initChange checks the button whose tag type matches. That fires onCheckedChanged, which lazily
 * creates the child through FragmentState and swaps it in by hide and show. A pending category-id
 * array is handed once, as arguments, to the next child that gets them, and is then cleared.
 */
package com.melritra.zailuliang.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppFindSetEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

/**
 * 发现
 */
public class IndexFindShopsFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    public static String ddUU;

    private RadioGroup mTitleRg;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    private View topRbLine1;
    private View topRbLine2;
    /**
     * Children are created on first selection and kept for this fragment's lifetime, so switching
     * back to a tab reuses the same instance.
     */
    private BaseFragment mFindCommondityIndex;
    private BaseFragment mFindMerchantIndex;
    private BaseFragment mFindRecommendIndex;
    /**
     * The child currently visible in the frame; null until the first selection.
     */
    private BaseFragment mShowFragment;
    private View mTopNavLine;
    private LinearLayout mTitleBarLayout;

    /**
     * -1 means no type was requested; initWidget then replaces it with the first find-set entry's
     * type.
     */
    private int mShowtype = -1;
    /**
     * Category ids waiting to reach a child's arguments; set just before a switch and nulled right
     * after, so they apply to one switch only.
     */
    private int[] mCategoryId = null;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.app_index_fragment_find_shops, container, false);
        mTitleBarLayout = (LinearLayout) v.findViewById(R.id.ll_title_bar);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mTitleBarLayout);
        //设置导航
        mTopNavLine = v.findViewById(R.id.topnav_line);
        ThemeColorUtils.setTopNavBgColor(mTitleBarLayout,mTopNavLine);

        mRb1 = (RadioButton) v.findViewById(R.id.recommend_rb1);
        mRb2 = (RadioButton) v.findViewById(R.id.merchant_rb2);
        mRb3 = (RadioButton) v.findViewById(R.id.commodity_rb3);
        topRbLine1 = v.findViewById(R.id.top_rb_line1);
        topRbLine2 = v.findViewById(R.id.top_rb_line2);
        //设置顶部tab颜色
        mTitleRg = (RadioGroup) v.findViewById(R.id.find_radio_rg);
        // Themes the radio group, the three buttons and both divider lines together.
        ThemeColorUtils.setTopNavRBTabColor(mTitleRg,mRb1,mRb2,mRb3,topRbLine1,topRbLine2);
        return v;
    }

    @Override
    protected void initData() {
        super.initData();
        if (this.getArguments() != null) {
            // showtype arrives as a string and is parsed. A blank value keeps -1, while a
            // non-numeric one makes parseInt throw NumberFormatException.
            this.mCategoryId = this.getArguments().getIntArray("intent.parentId");
            String scType = this.getArguments().getString("intent.showtype");
            if (!StringUtils.isNullWithTrim(scType)) {
                this.mShowtype = Integer.parseInt(scType);
            }
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // The listener is attached before initChange checks a button, so that first check already
        // routes through onCheckedChanged and shows a child.
        mTitleRg.setOnCheckedChangeListener(this);
        // Only the first three entries are used. initChange reads all three tags, so it expects at
        // least three entries here.
        List<AppFindSetEntity> setList = mAppcation.getHomeResult().getFindset();
        if (setList != null) {
            for (int i = 0, len = setList.size(); i < len; i++) {
                AppFindSetEntity item = setList.get(i);
                switch (i) {
                    case 0:
                        // A type from the arguments wins; the first entry's type is only a
                        // fallback. Example: no arguments and types [0, 1, 2] give mShowtype 0,
                        // which checks mRb1 and shows the recommend child.
                        if (this.mShowtype < 0) {
                            this.mShowtype = item.getType();
                        }
                        mRb1.setTag(item);
                        mRb1.setText(item.getTitle());
                        break;
                    case 1:
                        mRb2.setTag(item);
                        mRb2.setText(item.getTitle());
                        break;
                    case 2:
                        mRb3.setTag(item);
                        mRb3.setText(item.getTitle());
                        break;
                }
            }
        }

        initChange();
    }

    /**
     * rb三个显示转换
     */
    private void initChange() {
        // Checks the button whose tag type equals mShowtype; if none matches, nothing changes.
        // Checking a button that is already checked fires no callback.
        AppFindSetEntity tag1 = (AppFindSetEntity) mRb1.getTag();
        AppFindSetEntity tag2 = (AppFindSetEntity) mRb2.getTag();
        AppFindSetEntity tag3 = (AppFindSetEntity) mRb3.getTag();
        if (this.mShowtype == tag1.getType()) {
            mRb1.setChecked(true);
        } else if (this.mShowtype == tag2.getType()) {
            mRb2.setChecked(true);
        } else if (this.mShowtype == tag3.getType()) {
            mRb3.setChecked(true);
        }
    }

    @Override
    public void refreshData(Bundle data) {
        if (data != null) {
            this.mCategoryId = data.getIntArray("intent.parentId");
            String scType = data.getString("intent.showtype");
            if (!StringUtils.isNullWithTrim(scType)) {
                this.mShowtype = Integer.parseInt(scType);
            }

            initChange();
            // Forces the switch even when initChange found the button already checked and so fired
            // nothing. When the check did change, this second pass finds the child already shown
            // and commits an empty transaction.
            change();
            // Prevents these ids from reaching a child created on a later tab switch.
            this.mCategoryId = null;

        }
    }

    /**
     * 改变Fragment显示
     */
    private void change() {
        AppFindSetEntity tag1 = (AppFindSetEntity) mRb1.getTag();
        AppFindSetEntity tag2 = (AppFindSetEntity) mRb2.getTag();
        AppFindSetEntity tag3 = (AppFindSetEntity) mRb3.getTag();
        // Same matching as initChange, but calls the handler directly instead of relying on a
        // check-state change.
        if (this.mShowtype == tag1.getType()) {
            onCheckedChanged(mTitleRg, mRb1.getId());
        } else if (this.mShowtype == tag2.getType()) {
            onCheckedChanged(mTitleRg, mRb2.getId());
        } else if (this.mShowtype == tag3.getType()) {
            onCheckedChanged(mTitleRg, mRb3.getId());
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction on every call; it is committed at the end even when nothing changed.
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        AppFindSetEntity setEntity = (AppFindSetEntity) ((RadioButton) group.findViewById(checkedId)).getTag();

        // Type 0 is recommend, 1 is merchant and 2 is commodity. Any other type leaves the frame
        // as it is.
        switch (setEntity.getType()) {
            case 0://推荐
                if (mFindRecommendIndex == null) {
                    mFindRecommendIndex = FragmentState.createFragment(FragmentState.FindRecommendIndex.value());
                }

                fragSetArgument(mFindRecommendIndex);
                // Reselecting the visible child does nothing. A child not yet added hides the
                // current one and is added to the frame; an already-added child is shown after
                // explicitly hiding the other two.
                if (mShowFragment != mFindRecommendIndex) {
                    if (!mFindRecommendIndex.isAdded()) {
                        if (mShowFragment != null) {
                            mFragmentTransaction.hide(mShowFragment);
                        }
                        mFragmentTransaction.add(R.id.find_parent_fl, mFindRecommendIndex);
                        mFragmentTransaction.show(mFindRecommendIndex);
                    } else {
                        if (mFindMerchantIndex != null) {
                            mFragmentTransaction.hide(mFindMerchantIndex);
                        }
                        if (mFindCommondityIndex != null) {
                            mFragmentTransaction.hide(mFindCommondityIndex);
                        }
                    }
                    mFragmentTransaction.show(mFindRecommendIndex);
                    mShowFragment = mFindRecommendIndex;
                }
                break;
            case 1://商家
                if (mFindMerchantIndex == null) {
                    mFindMerchantIndex = FragmentState.createFragment(FragmentState.FindMerchantIndex.value());
                }
                fragSetArgument(mFindMerchantIndex);
                if (mShowFragment != mFindMerchantIndex) {
                    if (!mFindMerchantIndex.isAdded()) {
                        if (mShowFragment != null) {
                            mFragmentTransaction.hide(mShowFragment);
                        }
                        mFragmentTransaction.add(R.id.find_parent_fl, mFindMerchantIndex);
                    } else {
                        if (mFindRecommendIndex != null) {
                            mFragmentTransaction.hide(mFindRecommendIndex);
                        }
                        if (mFindCommondityIndex != null) {
                            mFragmentTransaction.hide(mFindCommondityIndex);
                        }
                    }
                    mFragmentTransaction.show(mFindMerchantIndex);
                    mShowFragment = mFindMerchantIndex;
                }
                break;
            case 2://商品
                if (mFindCommondityIndex == null) {
                    mFindCommondityIndex = FragmentState.createFragment(FragmentState.FindCommondityIndex.value());
                }
                fragSetArgument(mFindCommondityIndex);
                if (mShowFragment != mFindCommondityIndex) {
                    if (!mFindCommondityIndex.isAdded()) {
                        if (mShowFragment != null) {
                            mFragmentTransaction.hide(mShowFragment);
                        }
                        mFragmentTransaction.add(R.id.find_parent_fl, mFindCommondityIndex);
                    } else {
                        if (mFindRecommendIndex != null) {
                            mFragmentTransaction.hide(mFindRecommendIndex);
                        }
                        if (mFindMerchantIndex != null) {
                            mFragmentTransaction.hide(mFindMerchantIndex);
                        }
                    }
                    mFragmentTransaction.show(mFindCommondityIndex);
                    mShowFragment = mFindCommondityIndex;
                }
                break;
        }
        // Commits even after the host has saved its state, accepting that this change may be lost
        // if that state is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * fragment 设置跳转参数
     *
     * @param fragment
     */
    private void fragSetArgument(BaseFragment fragment) {
        // Arguments are set only once, on a child that has none yet. Later category ids never
        // reach a child that already has arguments. Example: the first merchant switch with ids
        // [5] stores those ids and mShowtype; a later refresh with other ids leaves that bundle as
        // it is. When there are no pending ids, the child gets an empty bundle, and the showtype
        // is not stored.
        if (fragment.getArguments() == null) {
            Bundle data = new Bundle();
            if (mCategoryId != null) {
                data.putIntArray("intent.parentId", mCategoryId);
                data.putInt("intent.showtype", mShowtype);
            }
            fragment.setArguments(data);
            // Runs only inside this branch, so pending ids survive until a child without arguments
            // takes them.
            mCategoryId = null;
        }
    }

    /**
     * 接收广播数据
     */
    private BroadcastReceiver mDataChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // parseInt throws NumberFormatException if the showtype extra is missing or not
            // numeric. Only initChange runs here, so the ids reach a child only if a check change
            // fires onCheckedChanged synchronously before they are cleared on the next line.
            if ("csl.find.receive.broadcast".equals(intent.getAction())) {
                String scType = intent.getStringExtra("intent.showtype");
                mShowtype = Integer.parseInt(scType);
                mCategoryId = intent.getIntArrayExtra("intent.parentId");
                initChange();
                mCategoryId = null;
            }
        }
    };
    /**
     * Set in registerBroadcast and used again to unregister, so registerBroadcast must run before
     * unRegisterBroadcast.
     */
    private LocalBroadcastManager mBroadcastManager;

    @Override
    protected void unRegisterBroadcast() {
        mBroadcastManager.unregisterReceiver(mDataChangeBroadCast);
    }

    @Override
    protected void registerBroadcast() {
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("csl.find.receive.broadcast");
        mBroadcastManager.registerReceiver(mDataChangeBroadCast, mIntentFilter);
    }

    /**
     * This screen makes no requests, so there are no responses to handle.
     */
    @Override
    protected void dispatchNetResponse(String interfaceid, int id,
                                       String result, Object object) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void relaseResours() {
        super.relaseResours();
        // Only the visible child is told to release; hidden children keep their resources.
        if (mShowFragment != null) {
            mShowFragment.relaseResours();
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Mirrors relaseResours: only the visible child reloads.
        if (mShowFragment != null) {
            mShowFragment.reloadResours();
        }
    }

}
