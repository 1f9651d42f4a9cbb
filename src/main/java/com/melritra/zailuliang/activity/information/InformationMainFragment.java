/*
 * Shows a classified-information home screen and its paged listings in one refreshable list. The
 * flow starts in loadWithLocation, which asks for location permission and a position, then calls
 * loadingData to fetch the index. dispatchNetResponse passes the index result to setData, which
 * rebuilds informationDataList as typed rows: ads, shortcuts, template modules and a row of
 * navigation buttons. parseJson and parseBean then append the listing rows for the selected
 * button. Button taps, the locate button and load-more go through loadInformationCollection, which
 * fetches further pages. The flow shares mPage, mTypeSelPosition, mTypeLayoutPosition, mHid,
 * mFtype, mOrderType and mLocation across these steps.
 */
package com.melritra.zailuliang.activity.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.information.InformationMainAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.information.InformationMainBean;
import com.melritra.zailuliang.data.information.InformationTplsEntity;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.enums.InformationModeType;
import com.melritra.zailuliang.listener.TypeItemCickListener;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类信息
 */
public class InformationMainFragment extends BaseFragment {
    /**
     * Released in onDestroyView once the fragment's view is gone.
     */
    private Unbinder mBind;
    /**
     * The refreshable list that hosts mainAdapter; its refresh, load-more and scroll callbacks
     * drive every reload after the first.
     */
    AutoRefreshLayout informationLayout;
    ImageView mLeftIv;
    TextView mTitleTv;
    ImageView mRightMoreIv;
    Button mRightMsgNum;
    RelativeLayout mRlRight;
    RelativeLayout mRlTitleBar;
    LoadDataView informationTypeLoadView;
    /**
     * Overlay that receives the adapter's navigation button view once the list scrolls past the
     * button row, so the buttons stay pinned at the top.
     */
    FrameLayout suspensionLayout;

    /**
     * Flat row list shared by reference with mainAdapter. It is only cleared and appended in
     * place, then notifyDataSetChanged is called. Each entry's index_type picks how the adapter
     * draws it.
     */
    private List<ProductIndexEntity> informationDataList;
    private InformationMainAdapter mainAdapter;
    /**
     * Id from the selected button's link, sent with every listing request; null when that button
     * has no link.
     */
    private String mHid;
    /**
     * First parent id of the selected button as a string; it is sent with listing requests and
     * picks the parser branch in parseBean.
     */
    private String mFtype;
    /**
     * Listing page index, 0 meaning the first page. It only advances when a page returns at least
     * 10 items.
     */
    private int mPage;
    /**
     * Set by pull-to-refresh so setData pushes the reset button selection into the adapter;
     * setData clears it again.
     */
    private boolean isRefresh;
    private int mTypeSelPosition; //按钮导航
    /**
     * Index in informationDataList of the navigation button row. Rows after it are listing rows
     * and are dropped whenever page 0 is loaded.
     */
    private int mTypeLayoutPosition;//按钮导航位置
    /**
     * Null when location failed or permission was refused; requests then send 0 for latitude and
     * longitude.
     */
    private AMapLocation mLocation;
    /**
     * Navigation buttons from the index response, indexed by mTypeSelPosition in setHid and
     * parseJson.
     */
    private List<InformationTplsEntity> mInformationTplsList;
    private RotateAnimation mAnimation; // 旋转动画
    /**
     * The locate button's icon, taken from the clicked view's tag; the location callbacks stop its
     * spin and restore the icon.
     */
    private ImageView mImageView;
    /**
     * isInit makes the first load happen once, whether initWidget or setUserVisibleHint runs it.
     * isVisTouser remembers the last visibility hint for initWidget.
     */
    private boolean isInit,isVisTouser;
    /**
     * Order type sent with listing requests. A value of 2 makes page 0 start with a location row;
     * it is overwritten by each parsed listing.
     */
    private int mOrderType=1;
    /**
     * Share fields, taken only from a page-0 index response and read by getShareObj.
     */
    private String mShareTitle, mShareDesc, mShareImg, mShareUrl;
    /**
     * Source code from the arguments. 1 hides the back arrow and shares directly; 2 hides the bar
     * background and waits for visibility before the first load.
     */
    private int from=0;
    ImageView searchIv;
    View mRlTitleBarBg, mBarBarBg;
    RelativeLayout rlayoutSearch;

    /**
     * Stores the source code in the arguments so it survives recreation; initParamsData reads it
     * back with 0 as the default.
     */
    public static InformationMainFragment getInstance(int from){
        InformationMainFragment informationMainFragment=new InformationMainFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("from",from);
        informationMainFragment.setArguments(bundle);
        return informationMainFragment;

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.information_main_fragment, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initParamsData();
        initTitileBar();
        initRecyclerView();
        initLoadView();
        if(!isInit&&(isVisTouser|| from!=2)){
            isInit=true;
            informationTypeLoadView.loading();
            loadWithLocation(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//判断或者切换至当前fragment可见时的回调函数
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser=isVisibleToUser;
        if (!isInit){
            if(isVisibleToUser&&informationTypeLoadView!=null){
                isInit=true;
                informationTypeLoadView.loading();
                loadWithLocation(false);
            }
        }
    }

    /**
     * The left icon closes the host activity; the right area opens the share or more menu anchored
     * at the title bar.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv: // 左
                mActivity.finish();
                break;
            case R.id.rl_right: // 右
                showMoreItem(mRlTitleBar);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's timer is started here and stopped in onPause, so it runs only while the
        // fragment is resumed.
        mainAdapter.startTimer();

    }

    @Override
    public void onPause() {
        super.onPause();
        mainAdapter.stopTimer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the "android:support:fragments" entry with null after the superclass has
        // saved its state, so no saved fragment state is carried under that key. Any exception is
        // only logged.
        try {
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            OLog.e("TakeawayMainActivity onSaveInstanceState is error!!!");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the superclass has torn the view down; the bound views must not be used
        // after this.
        mBind.unbind();
    }
    //初始化来源
    private void initParamsData(){
        if(getArguments()!=null){
            from=getArguments().getInt("from",0);
        }
    }
    //初始化加载View
    private void initLoadView() {
        // Retrying after a failure reloads the index with the last known mLocation, without asking
        // for location again.
        informationTypeLoadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                informationTypeLoadView.loading();
                loadingData();
            }
        });
    }
    //初始化RecyclerView
    private void initRecyclerView() {
        // Created here and handed to the adapter's constructor. Later code relies on mutating this
        // same instance rather than replacing it.
        informationDataList = new ArrayList<>();
        // mTypeSelPosition is still 0 at this point, so the adapter starts with the first button
        // selected.
        mainAdapter = new InformationMainAdapter(mContext, informationDataList,BaseApplication.mScreenW,getChildFragmentManager(),mTypeSelPosition);
        informationLayout.setAdapter(mainAdapter);
        informationLayout.setItemSpacing(1);
        // BOTH enables pull-to-refresh and load-more.
        informationLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);//刷新模式
        informationLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first button and page 0 and reloads the whole index.
                // isRefresh lets setData pass the reset selection to the adapter.
                mTypeSelPosition=0;
                mPage=0;
                isRefresh=true;
                loadingData();
            }

            @Override
            public void onLoadMore() {
                // Requests the next page using the mHid, mFtype and mPage left by the last parsed
                // page.
                loadInformationCollection();
            }
        });

        informationLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY is the tag of the first visible child, cast to int, so the adapter's tag
                // must be an Integer; it stays -1 when there is no tag.
                int scrollY= -1;
                if(recyclerView.getLayoutManager().getChildAt(0)!=null&&recyclerView.getLayoutManager().getChildAt(0).getTag()!=null){
                    scrollY= (int) recyclerView.getLayoutManager().getChildAt(0).getTag();

                }
                if (mainAdapter.typeFrameLayout!=null) { //滑动到按钮模块时新增布局移除按钮，当不是按钮模块时移除布局添加按钮
                    // For example, with the button row at index 3, a first visible row tagged 2
                    // keeps the buttons inline. A tag of 3 or more moves them into the pinned
                    // overlay.
                    if(scrollY<mTypeLayoutPosition){
                        suspensionLayout.setVisibility(View.GONE);
                        // Both containers are emptied before addView because a view may have only
                        // one parent; adding it while still attached elsewhere throws
                        // IllegalStateException.
                        mainAdapter.typeFrameLayout.removeAllViews();
                        suspensionLayout.removeAllViews();
                        mainAdapter.typeFrameLayout.addView(mainAdapter.typeLv);
                    }else{
                        suspensionLayout.setVisibility(View.VISIBLE);
                        suspensionLayout.removeAllViews();
                        mainAdapter.typeFrameLayout.removeAllViews();
                        suspensionLayout.addView(mainAdapter.typeLv);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
        });

//定位监听
        mainAdapter.setLocationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold its icon ImageView. The icon spins about its
                // center once every 700 ms, endlessly, until a callback in loadWithLocation(true)
                // clears the animation.
                if (v.getTag()!=null&&v.getTag() instanceof  ImageView){
                    mAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                            0.5f);
                    mAnimation.setDuration(700);
                    mAnimation.setRepeatCount(Animation.INFINITE);
                    LinearInterpolator lin = new LinearInterpolator();
                    mAnimation.setInterpolator(lin);
                    mAnimation.setFillAfter(true);
                    mImageView = (ImageView) v.getTag();
                    mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.progressbar));
                    mImageView.startAnimation(mAnimation);
                    loadWithLocation(true);
                }
            }
        });
//导航按钮点击监听
        mainAdapter.setMenuTypleListener(new TypeItemCickListener() {
            @Override
            public void OnItemCickListener(int position) {
                // A tap only reloads the listing. It updates mHid and mFtype, scrolls the button
                // row to the top with an 8dp offset, and restarts paging at 0.
                mTypeSelPosition=position;
                setHid();
                informationLayout.scrollToPositionOffset(mTypeLayoutPosition,-DensityUtil.dip2px(mContext,8));
                mPage=0;
                informationTypeLoadView.loading();
                loadInformationCollection();
            }
        });

        informationTypeLoadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                informationTypeLoadView.loading();
                loadingData();
            }
        });

    }
    //初始化TitileBar
    private void initTitileBar() {
        // A from value of 2 hides the background view behind the bar; every other value shows it.
        if(from==2){
            mBarBarBg.setVisibility(View.GONE);
        }else{
            mBarBarBg.setVisibility(View.VISIBLE);
        }
        ThemeColorUtils.setTopNavBgColor(mRlTitleBarBg,null);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg,null);
        // Sizes mBarBarBg through SkinUtils.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mBarBarBg);
        if(from==1){
            // INVISIBLE keeps the arrow's space, so the title does not shift.
            mLeftIv.setVisibility(View.INVISIBLE);
        }else{
            mLeftIv.setVisibility(View.VISIBLE);
        }
        mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        searchIv.setVisibility(View.GONE);
        mTitleTv.setText("分类信息");
    }
//发布
    public void onReleaseClick(){
        // Opens InformationReleaseActivity.
        IntentUtils.showActivity(mContext, InformationReleaseActivity.class);
    }

    /**
     * Requires mInformationTplsList to be non-null and mTypeSelPosition to be inside it. mFtype
     * only changes when the link has a parent id, so a button without one keeps the previous
     * mFtype. A parent_id of [4] gives mFtype "4".
     */
    private void setHid(){
        mHid= mInformationTplsList.get(mTypeSelPosition).link!=null?mInformationTplsList.get(mTypeSelPosition).link.getId():null;
        if(mInformationTplsList.get(mTypeSelPosition).link!=null&&mInformationTplsList.get(mTypeSelPosition).link.getParent_id()!=null&&mInformationTplsList.get(mTypeSelPosition).link.getParent_id().size()>0) {//有父级id则赋值
            mFtype = String.valueOf(mInformationTplsList.get(mTypeSelPosition).link.getParent_id().get(0));
        }
    }

    //判断定位权限...
    private void loadWithLocation(final boolean isRefresh){
        ((BaseActivity)mActivity).lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(mContext, false, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        // A position is kept only on success; later index and listing requests
                        // send its coordinates.
                        mLocation=aMapLocation;
                        if(isRefresh) {
                            if(mImageView!=null) {
                                mImageView.clearAnimation();
                                mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_manually_location_ic));
                            }
                            informationLayout.scrollToPositionOffset(mTypeLayoutPosition, -DensityUtil.dip2px(mContext, 8));
                            mPage = 0;
                            informationTypeLoadView.loading();
                            loadInformationCollection();
                        }else{
                            loadingData();
                        }
                    }

                    @Override
                    public void Error() {
                        // Same flow as success, but with no position and a toast on the
                        // locate-button path.
                        mLocation=null;
                        if(isRefresh) {
                            ToastUtils.showShortToast(mContext, "定位失败，请开启定位和网络！");
                            if(mImageView!=null) {
                                mImageView.clearAnimation();
                                mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_manually_location_ic));
                            }
                            informationLayout.scrollToPositionOffset(mTypeLayoutPosition,-DensityUtil.dip2px(mContext,8));
                            mPage=0;
                            informationTypeLoadView.loading();
                            loadInformationCollection();
                        }else{
                            loadingData();
                        }
                    }
                });
            }

            @Override
            public void permissFailure() {
                // A refused permission takes the same path as a location error.
                mLocation=null;
                if(isRefresh) {
                    ToastUtils.showShortToast(mContext, "定位失败，请开启定位和网络！");
                    if(mImageView!=null) {
                        mImageView.clearAnimation();
                        mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_manually_location_ic));
                    }
                    informationLayout.scrollToPositionOffset(mTypeLayoutPosition, -DensityUtil.dip2px(mContext, 8));
                    mPage=0;
                    informationTypeLoadView.loading();
                    loadInformationCollection();
                }else{
                    loadingData();
                }

            }
        });
    }

//加载首页上部分参数
    private void loadingData(){
        // Both coordinates default to 0 when there is no position.
        double lat=0;
        double lon=0;
        if(mLocation!=null){
            lat=mLocation.getLatitude();
            lon=mLocation.getLongitude();

        }
        // The request is asynchronous; its result arrives in dispatchNetResponse on this fragment.
        InformationHelper.getInformationIndex(this,lat,lon);
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestId, String responseMsg, Object responseObject) {
        switch(requestId){
            case 589830:
                informationTypeLoadView.loadSuccess();
                if ("500".equals(responseCode)) {
                    // With no mFtype yet set there is no parser to pick, so the result is dropped.
                    if(!StringUtils.isNullWithTrim(mFtype)){
                        parseBean(responseMsg, Integer.valueOf(mFtype),true,null);
                    }
                } else if ("-1".equals(responseCode)) {
                    informationLayout.onLoadMoreError();
                } else {
                    informationLayout.onLoadMoreError();
                }
                break;
            case 602116:
                informationTypeLoadView.loadSuccess();
                // Stops the refresh spinner on every outcome, before the response code is checked.
                informationLayout.onRefreshComplete();
                if ("500".equals(responseCode)) {
                    if (responseObject!=null&&responseObject instanceof InformationMainBean){
                        setData((InformationMainBean)responseObject,responseMsg);
                    }else{
                        informationLayout.onLoadMoreFinish();
                        // The no-data view only replaces an empty first page; later pages just end
                        // load-more.
                        if(mPage==0){
                            informationTypeLoadView.loadNoData();
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    informationLayout.onLoadMoreError();
                    if(mPage==0){
                        informationTypeLoadView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                    }
                } else {
                    informationLayout.onLoadMoreError();
                    if(mPage==0){
                        informationTypeLoadView.loadNoData();
                    }
                }
                break;

        }
    }
//设置首页数据
    private void setData(InformationMainBean responseObject,String json) {
        // On page 0 the list is cleared and the share fields are stored. Rows are then appended in
        // a fixed order: ads, shortcuts, template modules, buttons. For example, with ads,
        // shortcuts and two modules, the button row lands at index 4 and becomes
        // mTypeLayoutPosition.
        if (responseObject==null){//处理请求后没有数据返回的情况
            return;
        }
        if (isRefresh) {
            mainAdapter.setTypeSelPosition(mTypeSelPosition);
            isRefresh=false;
        }
        if (mPage==0) { //分页为0时,第一页
            mShareTitle = responseObject.getShareTitle();
            mShareDesc = responseObject.getShareDesc();
            mShareImg = responseObject.getShareImg();
            mShareUrl = responseObject.getShareUrl();

            informationDataList.clear();
            mainAdapter.setIsPageZero(true);
        }else{
            mainAdapter.setIsPageZero(false);
        }
//顶部轮播图数据
        if(responseObject.getAdlist()!=null&&responseObject.getAdlist().size()>0){
            ProductIndexEntity entity=new ProductIndexEntity();
            entity.setIndex_type(InformationModeType.Ad.findById());
            entity.setDataObject(responseObject.getAdlist());
            informationDataList.add(entity);
        }
//首页模块一数据
        if(responseObject.getModel()!=null&&responseObject.getModel().size()>0){
            ProductIndexEntity entity=new ProductIndexEntity();
            entity.setIndex_type(InformationModeType.ShortCut.findById());
            entity.setDataObject(responseObject.getModel());
            informationDataList.add(entity);
        }
//轮播图以后模块数据
        informationDataList.addAll(modeData(responseObject.getPtpls()));
//按钮导航数据
        if(responseObject.getTtpls()!=null&&responseObject.getTtpls().size()>0){
            ProductIndexEntity entity=new ProductIndexEntity();
            entity.setIndex_type(InformationModeType.INFORMATIONTYPE.findById());
            entity.setDataObject(responseObject.getTtpls());
            informationDataList.add(entity);
            mInformationTplsList=responseObject.getTtpls();
            // A new index always resets the selection to the first button and recomputes mHid and
            // mFtype from it.
            mTypeSelPosition=0; // 默认为按钮第一项
            setHid();
        }
//获取按钮项位置
        for (int i = 0; i < informationDataList.size(); i++) {
            if(informationDataList.get(i).getIndex_type()==InformationModeType.INFORMATIONTYPE.findById()){
                mTypeLayoutPosition=i;
                break;
            }
        }
//解析按钮项数据
        parseJson(json,responseObject);
        // 判断是否有数据
        if (informationDataList.size()==0) {
            informationTypeLoadView.loadNoData();
        }
    }
//解析按钮项数据
    private void parseJson(String json,InformationMainBean responseObject) {
        if(mInformationTplsList!=null&&mInformationTplsList.size()!=0){
            List<Integer> parent_id=mInformationTplsList.get(mTypeSelPosition).link!=null?mInformationTplsList.get(mTypeSelPosition).link.getParent_id():null;
            if(parent_id==null||parent_id.size()==0){
                informationLayout.notifyDataSetChanged();
                informationLayout.onLoadMoreFinish();
                return;
            }
            int ftype=parent_id.get(0);
            mFtype=""+ftype;
            parseBean(json,ftype,false,responseObject);
        }else{
            informationLayout.notifyDataSetChanged();
            informationLayout.onLoadMoreFinish();
        }
    }
//解析按钮项数据
    private void parseBean(String json, int ftype,boolean isCache,InformationMainBean responseObject) {
        JSONArray returnJson = null;
        try {
            String detailMsg = new JSONObject(json).optString("msg");
            // An empty string or "[]" in msg means there is nothing to list, so load-more ends
            // without a parse attempt.
            if (detailMsg.equals("[]") || detailMsg.equals("")) {
                informationLayout.onLoadMoreFinish();
            } else {
                JSONObject content = new JSONObject(detailMsg);
                if (content.equals("[]") || content.equals("")) {
                    informationLayout.onLoadMoreFinish();
                } else {
                    returnJson = content.getJSONArray("list"); //如果有数据
                    // A missing "list" or "order_type" throws JSONException. It is logged, and
                    // when returnJson stays null load more is marked as failed.
                    mOrderType=content.getInt("order_type");
                }
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
            if (returnJson == null) {
                informationLayout.onLoadMoreError();
            }
        }

        if(mPage==0) { // 切换分类时,移除上一次接口的数据 保留按钮项位置上的值
            // Rows to drop are gathered in a separate list and removed afterwards, so the loop
            // never changes the list it walks. With the buttons at index 4 and 9 rows, indices 5
            // to 8 go.
            List<ProductIndexEntity> removeDataList=new ArrayList<>();
            for (int i = mTypeLayoutPosition+1; i < informationDataList.size(); i++) {
                removeDataList.add(informationDataList.get(i));
            }
            informationDataList.removeAll(removeDataList);
        }

        // Reached after an empty msg or a parse failure. Only the removal above is shown, and
        // mPage is left unchanged.
        if (returnJson == null || StringUtils.isNullWithTrim(returnJson.toString())) {
            informationLayout.notifyDataSetChanged();
            return;
        }

        if (mPage == 0) {//第一页时加上 定位信息
            // On the index path the bean's order type wins; on the listing path the value read
            // from "order_type" stays.
            mOrderType=responseObject!=null?responseObject.getOrderType():mOrderType;
            if(mOrderType==2){
                ProductIndexEntity entity=new ProductIndexEntity();
                entity.setIndex_type(InformationModeType.LOCATION.findById());
                entity.setDataObject(mLocation);
                informationDataList.add(entity);
            }
            mainAdapter.setLocation(mLocation);
            mainAdapter.setOrderType(mOrderType);
        }
        switch (ftype){
            // Five ftype values share the house bean; the inner checks give each its own row kind.
            case 2://房屋出租
            case 3://房屋出售
            case 6://店铺出租
            case 8://门店转让
            case 9://生意转让
                List<HouseListItemBean> houseList =  GsonUtil.toBean(returnJson.toString(), new TypeToken<List<HouseListItemBean>>() {
                }.getType());
                if(houseList!=null) {
                    for (int i = 0; i < houseList.size(); i++) {
                        ProductIndexEntity mainEntity = new ProductIndexEntity();
                        if(ftype==3){//房屋出售
                            mainEntity.setIndex_type(InformationModeType.HOUSESELL.findById());
                        }else if(ftype==2){//房屋出租
                            mainEntity.setIndex_type(InformationModeType.HOUSELEASE.findById());
                        }else if(ftype==6){ //店铺出租
                            mainEntity.setIndex_type(InformationModeType.SHOPRENTAL.findById());
                        }else if(ftype==9){ //生意转让
                            mainEntity.setIndex_type(InformationModeType.BUSINESSTRANSFER.findById());
                        }else if(ftype==8){//门店转让
                            mainEntity.setIndex_type(InformationModeType.STORETRANSFER.findById());
                        }else{
                            mainEntity.setIndex_type(InformationModeType.HOUSESELL.findById());
                        }
                        mainEntity.setDataObject(houseList.get(i));
                        informationDataList.add(mainEntity);
                    }
                }
                // A full page of 10 or more suggests more data. For example, 10 items move mPage
                // from 0 to 1 and allow the next load-more; 7 items end load-more.
                if (houseList != null && houseList.size() >= 10) {
                    mPage++;
                    informationLayout.onLoadMoreSuccesse();
                }else{
                    informationLayout.onLoadMoreFinish();
                }
                // Runs after mPage++, so a full first page (mPage now 1) adds no filler row.
                addEmptyiew(houseList!=null?houseList.size():0);
                break;

            case 1: // 拼车
                List<ShareCarTripListBean> shareCarList =  GsonUtil.toBean(returnJson.toString(), new TypeToken<List<ShareCarTripListBean>>() {
                }.getType());
                if(shareCarList!=null){
                    for (int i = 0; i < shareCarList.size(); i++) {
                        ProductIndexEntity mainEntity = new ProductIndexEntity();
                        mainEntity.setIndex_type(InformationModeType.SHARECAR.findById());
                        mainEntity.setDataObject(shareCarList.get(i));
                        informationDataList.add(mainEntity);
                    }
                }
                if (shareCarList != null && shareCarList.size() >= 10) {
                    mPage++;
                    informationLayout.onLoadMoreSuccesse();
                }else{
                    informationLayout.onLoadMoreFinish();
                }
                addEmptyiew(shareCarList!=null?shareCarList.size():0);
                break;
            case 7: // 二手
                List<UsedListItemBean> secondHandList =  GsonUtil.toBean(returnJson.toString(), new TypeToken<List<UsedListItemBean>>() {
                }.getType());
                if(secondHandList!=null){
                    for (int i = 0; i < secondHandList.size(); i++) {
                        ProductIndexEntity mainEntity = new ProductIndexEntity();
                        mainEntity.setIndex_type(InformationModeType.SECONDHAND.findById());
                        mainEntity.setDataObject(secondHandList.get(i));
                        informationDataList.add(mainEntity);
                    }
                }
                if (secondHandList != null && secondHandList.size() >= 10) {
                    mPage++;
                    informationLayout.onLoadMoreSuccesse();
                }else{
                    informationLayout.onLoadMoreFinish();
                }
                addEmptyiew(secondHandList!=null?secondHandList.size():0);
                break;
            case 4: // 招聘
                List<RecruitJobBean> recruitList =  GsonUtil.toBean(returnJson.toString(), new TypeToken<List<RecruitJobBean>>() {
                }.getType());
                if(recruitList!=null){
                    for (int i = 0; i < recruitList.size(); i++) {
                        ProductIndexEntity mainEntity = new ProductIndexEntity();
                        // jobType 2 gets the part-time row kind; every other value gets the
                        // full-time kind.
                        if(recruitList.get(i).jobType==2){//兼职职位
                            mainEntity.setIndex_type(InformationModeType.RECRUITPART.findById());
                        }else{
                            mainEntity.setIndex_type(InformationModeType.RECRUITALL.findById());
                        }
                        mainEntity.setDataObject(recruitList.get(i));
                        informationDataList.add(mainEntity);
                    }
                }
                if (recruitList != null && recruitList.size() >= 10) {
                    mPage++;
                    informationLayout.onLoadMoreSuccesse();
                }else{
                    informationLayout.onLoadMoreFinish();
                }
                addEmptyiew(recruitList!=null?recruitList.size():0);
                break;
            case 5: // 汽车
                List<CarSpecificListBean> carList =  GsonUtil.toBean(returnJson.toString(), new TypeToken<List<CarSpecificListBean>>() {
                }.getType());
                if(carList!=null) {
                    for (int i = 0; i < carList.size(); i++) {
                        ProductIndexEntity mainEntity = new ProductIndexEntity();
                        mainEntity.setIndex_type(InformationModeType.CAR.findById());
                        mainEntity.setDataObject(carList.get(i));
                        informationDataList.add(mainEntity);
                    }
                }
                if (carList != null && carList.size() >= 10) {
                    mPage++;
                    informationLayout.onLoadMoreSuccesse();
                }else{
                    informationLayout.onLoadMoreFinish();
                }
                addEmptyiew(carList!=null?carList.size():0);
                break;

        }
        informationLayout.notifyDataSetChanged();

    }
//添加空布局的高度
    private void addEmptyiew(int length){
        if(mPage==0&&length<10){ // 显示空布局
            ProductIndexEntity emptyEntity=new ProductIndexEntity();
            emptyEntity.setIndex_type(InformationModeType.EmptyVIEW.findById());
            emptyEntity.setDataObject(length<1?BaseApplication.mScreenH:length>=1&&length<=3?BaseApplication.mScreenH-DensityUtil.dip2px(mContext,50):length>=4&&length<6?BaseApplication.mScreenH/2:
                    BaseApplication.mScreenH*2/3);
            informationDataList.add(emptyEntity);
        }
    }

    //数据模块转换为实体类
    public static List<ProductIndexEntity> modeData(List<PublicTplsEntity> mIndexModeData) {
        List<ProductIndexEntity> dataList = new ArrayList<>();
        if (mIndexModeData != null && mIndexModeData.size() > 0) {
            for (int i = 0; i < mIndexModeData.size(); i++) {
                if (mIndexModeData.get(i) != null) {
                    ProductIndexEntity mainEntity = new ProductIndexEntity();
                    mainEntity.setModeType(mIndexModeData.get(i).getType());
                    if(mIndexModeData.get(i).getTpl()==2){
                        if(mIndexModeData.get(i).getType()==0){
                            mainEntity.setIndex_type(201);
                        }else{
                            mainEntity.setIndex_type(mIndexModeData.get(i).getTpl());
                        }
                    }else if(mIndexModeData.get(i).getTpl()==3){
                        if(mIndexModeData.get(i).getType()==0){
                            mainEntity.setIndex_type(301);
                        }else{
                            mainEntity.setIndex_type(mIndexModeData.get(i).getTpl());
                        }
                    }else if(mIndexModeData.get(i).getTpl()==4){
                        if(mIndexModeData.get(i).getType()==0){
                            mainEntity.setIndex_type(401);
                        }else{
                            mainEntity.setIndex_type(mIndexModeData.get(i).getTpl());
                        }
                    }else{
                        mainEntity.setIndex_type(mIndexModeData.get(i).getTpl());
                    }
                    mainEntity.setDataObject(mIndexModeData.get(i));
                    dataList.add(mainEntity);
                }
            }
        }
        return dataList;
    }
    //加载分类列表数据
    private void loadInformationCollection() {
        double lat=0;
        double longit=0;
        if(mLocation!=null){
            lat=mLocation.getLatitude();
            longit=mLocation.getLongitude();
        }
        InformationHelper.getInformationCollection(this,mHid,mFtype,mPage,lat,longit,mOrderType);
    }

    //更多分享
    public void showMoreItem(View view) {
        if(from==1){//直接分享
            ShareMenuListPopWindow shareMenuListPopWindow = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
            shareMenuListPopWindow.setmShareObj(getShareObj());
            shareMenuListPopWindow.showPopupwindow(view );
        }else {
            ArrayList<OMenuItem> menuList = new ArrayList<>();
            TopNavMenuWindow navMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuList, new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int function) {
                    return false;
                }
            }, false, false, true);
            navMenuWindow.setmShareObj(getShareObj());
            navMenuWindow.showPopupwindow(view );
        }
    }
//设置分享
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mShareUrl != null) {
            if (!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils.isNullWithTrim(mShareDesc)) {
                shareObj = new ShareObj();
                shareObj.setTitle(mShareTitle);
                shareObj.setShareId(0 + "");
                shareObj.setContent(mShareDesc);
                shareObj.setShareUrl(mShareUrl);
                shareObj.setImgUrl(mShareImg);
                shareObj.setShareType(1112);
                if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())) {
                    shareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
                    shareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(1));
                }
            }
        }
        return shareObj;
    }
}
