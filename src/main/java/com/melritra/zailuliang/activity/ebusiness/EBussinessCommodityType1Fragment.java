/*
 * Shows every product category as a fully expanded two-level list, with an optional title bar
 * whose colours and back icon come from the current skin. inflaterView inflates the layout, binds
 * views and then sets up the title bar and the list, in that order. Categories come from the
 * application's cached home result when it holds any. Otherwise they are requested over the
 * network and arrive in dispatchNetResponse, which builds the same list and writes it back into
 * that cache. setExpandAdapter is the single place that filters entries, marks sub-items and
 * attaches the adapter. The bindings are released in onDestroy.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.FindShopMenuExpAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

public class EBussinessCommodityType1Fragment extends BaseTitleBarFragment {

    /**
     * These view fields are filled by the view binding during inflaterView and set to null again
     * by unbind in onDestroy, so they can only be used between those two calls.
     */
    ImageView allTypeIv;

    ExpandableListView expandLv;

    TextView centerTitleTv;

    ImageView leftIv;

    RelativeLayout titleBarLayout;

    View mTitleBarLineView;

    View statusTitleView;

    LinearLayout commondityBarLayout;

    //标题栏是否可见
    private boolean mTitleBarVisible = true;
    /**
     * Bundle key for the title-bar flag. getInstance() without arguments never sets it, so
     * initTitleBar falls back to true.
     */
    private static final String TITLE_VISIBLE = "title_visible";
    /**
     * Backs the adapter. setExpandAdapter appends to it, and initView creates it afresh before the
     * first fill.
     */
    private List<AppFindProductCategotyEntity> productCategotyList;

    private View mView;
    private Unbinder mUnbinder;


    /**
     * Stores the flag in the arguments instead of a field, so the framework carries it over when
     * it recreates the fragment.
     */
    public static EBussinessCommodityType1Fragment getInstance(boolean mTitleVisible){
        EBussinessCommodityType1Fragment forumMainFragment = new EBussinessCommodityType1Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TITLE_VISIBLE,mTitleVisible);
        forumMainFragment.setArguments(bundle);
        return forumMainFragment;
    }

    public static EBussinessCommodityType1Fragment getInstance(){
        return new EBussinessCommodityType1Fragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initTitleBar and initView, because both read the bound view
        // fields straight away.
        View rootView = setContentView(inflater, container, R.layout.commodity_type_mode1_layout);
        mView = rootView;
        mUnbinder = ButterKnife.bind(this, rootView);
        initTitleBar();
        initView();
        return mView;
    }

    private void initTitleBar() {
        // With no arguments the default of true set on the field is kept.
        if(getArguments() != null){
            mTitleBarVisible = getArguments().getBoolean(TITLE_VISIBLE, true);
        }

        if(mTitleBarVisible){
            // The spacer view takes the status bar's height only when the skin draws under the
            // status bar. Otherwise it collapses to 0 so the title bar is not pushed down.
            if (SkinUtils.getInstance().isSetStatusBar()) {
                statusTitleView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            } else {
                statusTitleView.getLayoutParams().height = 0;
            }

            ThemeColorUtils.setTopNavBgColor(statusTitleView,mTitleBarLineView);
            ThemeColorUtils.setTopNavBgColor(titleBarLayout,mTitleBarLineView);
            ThemeColorUtils.setTopNavTxtColor(centerTitleTv);
            leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());

            leftIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        } else {
            // With the bar hidden the whole bar layout is removed from layout. The skin colours
            // and back handler are then never applied.
            commondityBarLayout.setVisibility(View.GONE);
        }

        // The title text is set in both branches, even when its bar is gone.
        centerTitleTv.setText(getResources().getString(R.string.forum_main_all_type_lable));

    }

    private void initView() {
        allTypeIv.setVisibility(View.GONE);

        productCategotyList = new ArrayList<>();
        HomeResultBean homeResult = mAppcation.getHomeResult();
        // Falls back to the network when there is no home result, when its category list is null,
        // and when that list is empty.
        if (homeResult != null && homeResult.getFindProductCategotyList() != null && homeResult.getFindProductCategotyList().size() > 0) {
            List<AppFindProductCategotyEntity> findProductCategotyList = homeResult.getFindProductCategotyList();
            setExpandAdapter(findProductCategotyList);
        } else {
            loadData();
        }
    }

    /**
     * 设置更多商品列表
     * @param findProductCategotyList
     */
    private void setExpandAdapter(List<AppFindProductCategotyEntity> findProductCategotyList) {
        for(int i=0;i<findProductCategotyList.size();i++){
            // Entries whose id is "0" are left out of the list.
            if(!findProductCategotyList.get(i).getId().equals("0")){

                if(findProductCategotyList.get(i).getSub() != null){
                    //大于8个出现“更多” ，<8个不显示“更多”
                    for(int j=0;j<findProductCategotyList.get(i).getSub().size();j++){
                        // Only index 8 gets isMore false and every other index gets true. For
                        // example, with 10 sub-items, indices 0–7 and 9 are true and index 8 is
                        // false. A list of 8 or fewer is all true.
                        if(j==8){
                            findProductCategotyList.get(i).getSub().get(j).isMore=false;
                        } else {
                            findProductCategotyList.get(i).getSub().get(j).isMore=true;
                        }
                    }
                }

                productCategotyList.add(findProductCategotyList.get(i));
            }
        }
        // The adapter is given a third of the screen width, taken from the application's stored
        // screen width.
        FindShopMenuExpAdapter findShopMenuExpAdapter = new FindShopMenuExpAdapter(productCategotyList, BaseApplication.mScreenW/3);
        // Passing null hides the platform's default expand arrow.
        expandLv.setGroupIndicator(null);
        expandLv.setAdapter(findShopMenuExpAdapter);

        // Each group is expanded once after the adapter is set, so the whole tree shows without
        // any taps.
        for (int i = 0; i < findShopMenuExpAdapter.getGroupCount(); i++) {
            //展开全部
            expandLv.expandGroup(i);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Shows the loading state first. The helper gets this fragment, and the response comes
        // back through dispatchNetResponse.
        loading();
        FindRequestHelper.getProdTypeAll(this);
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int action, String detailMsg, Object object) {
        //数据回调
        super.dispatchNetResponse(responseCode, action, detailMsg, object);
        switch (action) {
            //商品相关
            case 4145:
                // loadSuccess runs before the response code is checked, so the loading state ends
                // for success and failure alike.
                loadSuccess();
                if ("500".equals(responseCode)) {
                    List<AppFindProductCategotyEntity> apppList = null;
                    // The payload is used only when it is a List. The cast is unchecked, so its
                    // elements are taken to be category entities.
                    if (object != null && object instanceof List) {
                        apppList = (List<AppFindProductCategotyEntity>) object;

                        if (apppList != null) {
                            setExpandAdapter(apppList);

                            // Writing the list back into the cached home result lets a later
                            // instance build the list in initView without another request.
                            if (mAppcation.getHomeResult() != null) {
                                mAppcation.getHomeResult().setFindProductCategotyList(apppList);
                            }
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    // A "-1" code shows the no-network toast. Any other code except "500" goes to
                    // the generic failure branch.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    //数据中心返回业务错误
                    String failTips = TipStringUtils.getLoadingFaulure();
                    Util.parseJsonMsg(mActivity, failTips, detailMsg);
                }
                break;
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. A second call to unbind would throw, because the binding
        // clears its target on the first call.
        mUnbinder.unbind();
    }
}
