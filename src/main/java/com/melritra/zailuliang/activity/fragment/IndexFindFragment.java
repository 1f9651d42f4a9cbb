/*
 * A fragment screen with a themed title bar and eight entry rows, each opening another screen.
 * inflaterView binds the views through ButterKnife and keeps the returned Unbinder, initWidget
 * then colours and sizes the title bar, and onDestroyView releases the binding. The generated
 * binding routes every row click to onViewClicked, which switches on the clicked view's id. Four
 * entries go through LoginActivity.navigateNeedLogin and open their target only in the login
 * callback. The scan entry first asks for camera permission and then checks the network.
 */
package com.melritra.zailuliang.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.PeopleNearbyActivity;
import com.melritra.zailuliang.activity.forum.ForumJumpIndexActivity;
import com.melritra.zailuliang.activity.forum.ForumMyFriendActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.optimization.OptimizationIndexActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenIndexActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.zxingscan.ScanCaptureActivity;

/**
 * 发现
 */

public class IndexFindFragment extends BaseFragment {
    /**
     * Filled by the generated IndexFindFragment_ViewBinding when bind runs, and set back to null
     * by unbind.
     */
    TextView mTitleTv;
    View mTitleLy;
    /**
     * Kept so onDestroyView can undo this view's bindings; it belongs to the current view only.
     */
    Unbinder unbinder;

    /**
     * Plain factory that sets no arguments; the fragment needs none.
     */
    public static IndexFindFragment getInstance() {
        return new IndexFindFragment();
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.app_index_fragment_find, container, false);
        // mTitleTv and mTitleLy stay null until this runs, and initWidget reads both of them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        ThemeColorUtils.setTopNavTxtColor(mTitleTv);
        ThemeColorUtils.setTopNavBgColor(mTitleLy,null);
        // Sets the title bar's height through SkinUtils, using the fragment's context.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mTitleLy);

    }

    /**
     * This screen makes no requests, so there are no responses to handle.
     */
    @Override
    protected void dispatchNetResponse(String interfaceid, int id, String result, Object object) {

    }

    /**
     * Click handler wired by the binding class to all eight rows; an id without a case does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forum_item_rl:  //论坛
                IntentUtils.showActivity(mContext, ForumJumpIndexActivity.class);
                break;
            case R.id.homepage_item_rl:  //我的主页
                // The callback gets the logged-in user's LoginBean, and its id selects whose home
                // page opens.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        ForumMyHomePageActivity.launchActivity(mContext, data.id);
                    }
                });

                break;
            case R.id.scan_item_rl:  //扫一扫
                // Camera permission comes first; on failure nothing happens. On success the
                // scanner opens only when isNetwork() is true.
                cameraPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        if(isNetwork()) {
                            Intent intent = new Intent(mContext, ScanCaptureActivity.class);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void permissFailure() {

                    }
                });
                break;
            case R.id.optimization_item_rl:  //优化
                IntentUtils.showActivity(mContext, OptimizationIndexActivity.class);
                break;
            case R.id.garden_item_rl:  //秘密花园
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        IntentUtils.showActivity(mContext, GardenIndexActivity.class);
                    }
                });
                break;
            case R.id.game_item_rl:  //同城小游戏
                // Opens the game site as a web page titled with the localized string
                // new_my_city_games.
                MappingUtils.mappingJumpTOWeb(mContext, WebSiteUtils.getGameSite(),mContext.getString(R.string.new_my_city_games));
                break;
            case R.id.friend_item_rl:  //朋友
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        ForumMyFriendActivity.launcher(mContext);
                    }
                });
                break;
            case R.id.nearby_item_rl: //找附近的人
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        PeopleNearbyActivity.launcher(mContext);
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
