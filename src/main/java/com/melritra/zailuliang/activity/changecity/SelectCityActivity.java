/*
 * Shows a city picker: it asks for location permission, tries to locate the device, and then
 * requests the city list. The request carries the cached list version and either the located
 * province, city and district or nulls. Replies arrive in dispatchNetResponse, keyed by request
 * id. Id 77825 fills the list through setAreaData, which builds location, recent and per-city rows
 * and feeds the side-bar letters. Tapping a city requests its home data, handled in case 3, which
 * stores it and restarts MainActivity. islbs and mLocation are written by the location callbacks
 * and read by loadData and setAreaData, so the list request only reflects the location outcome if
 * it is sent after that outcome.
 */
package com.melritra.zailuliang.activity.changecity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.adapter.changecity.SelectCityAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;
import com.melritra.zailuliang.data.changecity.CityAreaListBean;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.ChangeCityHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionSettingUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.RequestUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SideBarView;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderDecoration;
import com.melritra.zailuliang.widget.recyleview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity{
    /**
     * These view fields are assigned by SelectCityActivity_ViewBinding when setRootView calls
     * ButterKnife.bind, and set back to null by unbind in onDestroy, so they can only be used
     * between those two calls.
     */
    ImageView mBackIv;
    CardView mSearchCv;
    View mBaseTitlebarLine;
    RecyclerView mCityRecyclerview;
    SideBarView mBarList;

    LoadDataView mLoadDataView;

    private Unbinder mUnbinder;
    private SelectCityAdapter mCityAdapter;
    /**
     * Holds ProductIndexEntity rows of mode types 1001, 1002 and 1003. initData creates it and
     * initWidget hands it to the adapter, so initData has to run first. setAreaData clears and
     * refills this same instance instead of assigning a new one.
     */
    private ArrayList mCityList;
    /**
     * The city last tapped; case 3 of dispatchNetResponse passes it to
     * RequestUtils.setAppIndexData.
     */
    private CityAreaEntity mTag;

    private AMapLocation mLocation;
    /**
     * Only the value 1 makes loadData send coordinates and makes setAreaData attach the reply to
     * the location row.
     */
    private int islbs=0;
    /**
     * Version of the cached city list, read from preferences in initData and sent with every list
     * request; setAreaData replaces it when the server returns version 0 or a newer version with
     * data.
     */
    private  int mCdversion;
    /**
     * Rebuilt on every list reply; the old decoration and touch listener are removed first, so
     * only one of each stays attached.
     */
    private StickyHeaderDecoration mDecor;
    private StickyRecyclerHeadersTouchListener mTouchListener;

    /**
     * Read from the isFirst extra. When true, the back icon is hidden and back_iv does nothing.
     * Tapping the current city then reloads it instead of showing a toast.
     */
    private boolean mIsFirst;
    /**
     * Opens the picker in its normal mode, where the user can go back.
     */
    public static void launchActivity(Context context){
        launchActivity(context,false);
    }

    /**
     * Stores isFirst in the Bundle under the same key that onCreate reads back.
     */
    public static void launchActivity(Context context,boolean isFirst){
            Bundle bundle=new Bundle();
            bundle.putBoolean("isFirst",isFirst);
            IntentUtils.showActivity(context,SelectCityActivity.class, bundle);
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.select_city_activity_layout);
        // The Unbinder is kept so onDestroy can clear the fields and click listeners set here.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, mIsFirst stays false.
        if(getIntent().getExtras()!=null){
            mIsFirst =getIntent().getExtras().getBoolean("isFirst");
        }

        /**
         *    如果是第一次启动,隐藏back按钮
         */
        if(mIsFirst){
            mBackIv.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams)mSearchCv.getLayoutParams()).leftMargin= DensityUtils.dip2px(mContext,35);
            getSwipeBackLayout().setEdgeTrackingEnabled(0);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The loading state stays until the 77825 reply calls loadSuccess.
        mCityList = new ArrayList();
        mLoadDataView.loading();
        // setAreaData compares this stored version with the server's acdversion.
        mCdversion=mPlateformPreference.readInt("APP_CITY_PLATEFORM_AREA_VERSION_KEY");

        // The first list request is sent from the location callbacks, not from here, so it waits
        // for a permission and location outcome.
        lbsPermissLocation();

        /**
         * islbs: 0 未定位, 1 定位成功, 2 定位失败且GPS未开启, 3 定位失败但GPS已开启.
         * 为2时打开系统定位设置,否则打开权限设置
         */
        mLoadDataView.setNoPermissionSetClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                if(islbs==2){
                    Intent mIntentOpenGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 111 opens the system location settings.
                    startActivityForResult(mIntentOpenGPS, 111);
                }else {
                    PermissionSettingUtils.gotoMiuiPermission(SelectCityActivity.this.mContext);
                }
            }
        });

        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retry sends the list request again with the current islbs and mLocation, without
                // locating again.
                loadData();
            }
        });

    }

    private void loadData() {

        // Stays 0 if the meta-data has no appstore entry. It also stays 0 if the lookup throws;
        // for example, a null metaData bundle throws here, and the exception is caught and logged.
        int appStore=0;
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            appStore = appInfo.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        // Coordinates are sent only after a successful fix, with 3 as the mode argument. Otherwise
        // the request carries nulls, 0.0/0.0 and mode 2.
        if (mLocation != null &&islbs==1) {
            ChangeCityHelper.getcddataList(SelectCityActivity.this, mLocation.getProvince(),
                    mLocation.getCity(), mLocation.getDistrict(),
                    mLocation.getLongitude(), mLocation.getLatitude(),mCdversion,3,appStore);
        } else {
            ChangeCityHelper.getcddataList(SelectCityActivity.this, null,
                    null, null,
                    0.0, 0.0,mCdversion,2,appStore);
        }
    }

    /**
     *    申请定位权限,定位后加载城市列表
     */
    private void lbsPermissLocation() {
        // Each branch below ends in exactly one loadData call. A fix sets islbs to 1; a failed fix
        // or a denied permission picks 2 or 3 depending on whether GPS is on.
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                LBSUtils.location(mContext, false, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation location) {
                        islbs=1;
                        mLocation=location;
                        loadData();
                    }

                    @Override
                    public void Error() {
                        if (LBSUtils.isGPSOPen(mContext)) {
                            islbs=3;
                            loadData();
                        } else {
                            islbs=2;
                            loadData();
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                // A denied permission is treated like a failed fix, so the list still loads, just
                // without coordinates.
                if (LBSUtils.isGPSOPen(mContext)) {
                    islbs=3;
                    loadData();
                } else {
                    islbs=2;
                    loadData();
                }
            }
        }, "TakeawayMain", null);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mCityRecyclerview.setLayoutManager(mLayoutManager);
        // The adapter and sticky decoration are created over the still-empty list. The decoration
        // is rebuilt around the same adapter once data arrives.
        mCityAdapter=new SelectCityAdapter(mContext,mCityList);
        mCityRecyclerview.setItemAnimator( new DefaultItemAnimator());
        mCityRecyclerview.setHasFixedSize(true);
        mDecor = new StickyHeaderDecoration(mCityAdapter);
        mCityRecyclerview.addItemDecoration(mDecor);
        mCityRecyclerview.setAdapter(mCityAdapter);

        /**
         *    通过layoutmanager滚动,使该字母的第一项置顶
         */
        mBarList.setOnLetterChangeListener(new SideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String touchedLetter, int currentTouchIndex) {
                // A result of -1 means no row starts with that letter, so nothing scrolls.
                int position=mCityAdapter.getSortLettersFirstPosition(touchedLetter);
                if(position!=-1){
                    // scrollToPositionWithOffset with offset 0 puts the row at the top, while
                    // plain scrollToPosition only brings it into view.
                    if(mCityRecyclerview.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mCityRecyclerview.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else{
                        mCityRecyclerview.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });

        mCityAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only views tagged with a CityAreaEntity under their own id react; other clicks
                // in the list are ignored.
                if(v.getTag(v.getId())!=null&&v.getTag(v.getId()) instanceof CityAreaEntity){
                        mTag= (CityAreaEntity) v.getTag(v.getId());
                        // If the city has the current appid, a toast is shown, except on first
                        // launch, where it is requested again. An appid of "0" means the city is
                        // not open, so its phone number is shown. Any other city has its home data
                        // requested.
                        if(mTag.getAppid().equals(AppConfig.PUBLIC_APPID)&&!mIsFirst){
                            ToastUtils.showShortToast(mContext,"你已在当前城市");
                        }else if(mTag.getAppid().equals("0")){
                            DialogUtils.ComfirmDialog.showTakeNetworkError(mContext,"城市未开通,请联系"+mTag.getTel(),null).show();
                        }else{
                            showProgressDialog();
                            RequestUtils.getAppIndexData(SelectCityActivity.this,mTag.getAppid(),AppConfig.PUBLIC_APPID);
                        }
                }
            }
        });

        mCityAdapter.setLocationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the location row runs permission, location and the list request again.
                lbsPermissLocation();
            }
        });

    }

    @Override
    protected void dispatchNetResponse(String errCode, int id, String responseString, Object responseData) {
        super.dispatchNetResponse(errCode, id, responseString, responseData);
        switch (id) {
            case 3:
                // The progress dialog opened on a city tap is closed for every outcome.
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    HomeResultBean bean = (HomeResultBean) responseData;
                    // A reply without bottom menus is rejected before setAppIndexData runs.
                    if (bean == null || bean.getBottom() == null ||
                            bean.getBottom().getMenus() == null || bean.getBottom().getMenus().isEmpty()) {
                        ToastUtils.showShortToast(mContext,"数据异常,请联系客服");
                        return;
                    }
                    RequestUtils.setAppIndexData(bean,mContext,mPlateformPreference,mUserPreference,mTag,this);
                    Intent intent=new Intent();
                    intent.putExtra("switch_go_home",1);
                    // CLEAR_TOP with NEW_TASK brings MainActivity forward with switch_go_home set
                    // to 1 and clears the activities above it; this activity also finishes itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    finish();
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if("605".equals(errCode)){
                    try {
                        // For 605, the msg field is itself a JSON string, e.g.
                        // {"msg":"{\"tel\":...}"}, and its tel value is shown in the dialog.
                        // Malformed JSON is only logged.
                        JSONObject json=new JSONObject(responseString);
                        String msg=json.optString("msg");
                        JSONObject extraInfo=new JSONObject(msg);
                        String tel=extraInfo.optString("tel");
                        DialogUtils.ComfirmDialog.showTakeNetworkError(mContext,"城市未开通,请联系"+tel,null).show();
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                }else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), responseData);
                }
                break;
            case 5381:
                // On 500, the EMClientNumDB record is saved, the flag is set and the chat login
                // runs with the app's current LoginBean; 502 only records the flag.
                if ("500".equals(errCode)) {
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.HXUNAME_FLAG=500;
                    EaseLogin(BaseApplication.getInstance().getLoginBean());
                } else if ("502".equals(errCode)) {
                    BaseApplication.HXUNAME_FLAG=502;
                }
                break;
            case 77825:
            // loadSuccess runs before errCode is checked, so the branches below then switch the
            // view to no-data or failure.
            mLoadDataView.loadSuccess();
            if (errCode.equals("500")) {
                if (responseData != null && responseData instanceof CityAreaListBean) {
                    CityAreaListBean bean = (CityAreaListBean) responseData;
                    setAreaData(bean);
                    mCityAdapter.notifyDataSetChanged();
                    // The decoration is rebuilt over the new rows, and the old one and its touch
                    // listener are removed first; otherwise every reload would attach another set.
                    mCityRecyclerview.removeItemDecoration(mDecor);
                    if (mTouchListener != null) {
                        mCityRecyclerview.removeOnItemTouchListener(mTouchListener);
                    }
                    mDecor = new StickyHeaderDecoration(mCityAdapter);
                    mCityRecyclerview.addItemDecoration(mDecor);
                    StickyRecyclerHeadersTouchListener touchListener =
                            new StickyRecyclerHeadersTouchListener(mCityRecyclerview, mDecor);
                    List<Integer> ids=new ArrayList<>();
                    ids.add(R.id.refresh_tv);
                    touchListener.setId(ids);
                    mCityRecyclerview.addOnItemTouchListener(touchListener);
                    mTouchListener = touchListener;

                } else {
                    // A 500 reply whose data is not a CityAreaListBean shows the empty state.
                    mLoadDataView.loadNoData();
                }
            } else if ("-1".equals(errCode)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                mLoadDataView.loadFailure();
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseString);
                mLoadDataView.loadFailure();
            }
            break;
        }
    }


    /**
     * Logs into the chat server with the bean's credentials. On success, all groups and
     * conversations are loaded and the message count is cleared. Error 204 triggers a chat-user
     * creation call.
     */
    private void EaseLogin(final LoginBean loginBean){

        EMClient.getInstance().login(loginBean.hxuname, loginBean.hxupass, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                OLog.d("登录聊天服务器成功！");

                UserRemoteRequestHelper.clearMsgCount(loginBean.hxuname,null);

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                OLog.d("登录聊天服务器失败=" + message);
                // 204: 聊天服务器上没有该用户,需先创建
                if (code == 204) {
                    // This local shadows the parameter and reads the current LoginBean from
                    // BaseApplication again.
                    LoginBean loginBean=BaseApplication.getInstance().getLoginBean();
                    UserRemoteRequestHelper.createhxuser(SelectCityActivity.this.mContext, loginBean.id, new Handler(Looper.getMainLooper()));
                }

            }
        });

    }

    /**
     * Clears mCityList and rebuilds it in display order: one location row (1001), then a recent
     * row (1002) if one is stored, then one 1003 row per city. Side-bar letters are collected in
     * the same order.
     */
    private void setAreaData(CityAreaListBean bean) {
        mCityList.clear();
        List<CityAreaEntity> mList = new ArrayList<>();
        // Example: with cached version 5, a reply of version 7 with data is stored and shown, and
        // version 5 falls to the cached list. Version 0 with data is always stored.
        if (bean.data != null && bean.acdversion == 0) {
            mPlateformPreference.put("APP_CITY_PLATEFORM_AREA_VERSION_KEY", bean.acdversion);
            mPlateformPreference.putObject(bean.data, "APP_CITY_PLATEFORM_AREA_KEY");
            mCdversion=bean.acdversion;
            mList.addAll(bean.data);
        } else if (bean.data != null && bean.acdversion > mCdversion) {
            mPlateformPreference.put("APP_CITY_PLATEFORM_AREA_VERSION_KEY", bean.acdversion);
            mPlateformPreference.putObject(bean.data, "APP_CITY_PLATEFORM_AREA_KEY");
            mCdversion=bean.acdversion;
            mList.addAll(bean.data);
        } else {
            // If nothing was ever cached, mList stays empty and only the location and recent rows
            // appear.
            Object entity = mPlateformPreference.getObject("APP_CITY_PLATEFORM_AREA_KEY");
            if (entity != null) {
                List<CityAreaEntity> Entities = (List<CityAreaEntity>) entity;
                mList.addAll(Entities);
            }
        }

        ProductIndexEntity locationName;
        // After a successful fix, the location row carries the whole reply bean; otherwise its
        // data is null.
        if(mLocation!=null&&islbs==1){
            locationName=new ProductIndexEntity();
            locationName.setModeType(1001);
            locationName.setDataObject(bean);
        }else {
            locationName=new ProductIndexEntity();
            locationName.setModeType(1001);
            locationName.setDataObject(null);
        }
        mCityList.add(locationName);
        // LinkedHashSet keeps first-seen order and drops repeats; e.g. cities with py A, A, B give
        // letters 定位, 热门 (if present), A, B.
        Set<String> letters=new LinkedHashSet<>();
        letters.add("定位");

        Object mHotList=mPlateformPreference.getObject("APP_PLATEFORM_RECENT_CITY_AREA_KEY");
        // The recent row is added only when the stored object is a non-empty list.
        if(mHotList!=null&&mHotList instanceof List){
            List<CityAreaEntity> mHotEntity= (List<CityAreaEntity>) mHotList;
            if(mHotEntity!=null&&!mHotEntity.isEmpty()){
                letters.add("热门");
                ProductIndexEntity hotLable = new ProductIndexEntity();
                hotLable.setModeType(1002);
                hotLable.setDataObject(mHotEntity);
                mCityList.add(hotLable);
            }
        }

        if (!mList.isEmpty()) {
            Map<String, List<CityAreaEntity>> map = new HashMap<>();
            for (int i = 0; i < mList.size(); i++) {
                CityAreaEntity entity = mList.get(i);
                letters.add(""+entity.getPy());
                ProductIndexEntity itemEntity=new ProductIndexEntity();
                itemEntity.setModeType(1003);
                itemEntity.setDataObject(entity);
                mCityList.add(itemEntity);
            }

        }
        // The side bar gets 20dp per letter; e.g. 定位, 热门 and 22 city letters make 24 entries, so
        // 480dp converted to pixels.
        mBarList.getLayoutParams().height=DensityUtils.dip2px(mContext,letters.size()*20);

        mBarList.setLetters(letters);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners bound in setRootView.
        mUnbinder.unbind();
    }

    /**
     * Click target for back_iv and search_cv, wired by the view binding. Back does nothing on
     * first launch, and search opens the search screen in the same isFirst mode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                if(!mIsFirst) {
                    finish();
                }
                break;
            case R.id.search_cv:
                SelectCitySearchActivity.launchActivity(mContext,mIsFirst);
                break;
        }
    }
}
