/*
 * Shows a paged list of used-goods listings filtered by a top-level category with its subcategory,
 * a district and a price range, each picked from a popup anchored under the filter bar. Every
 * request goes through UsedRequestHelper.getUsedData with the current filter fields and mPage.
 * dispatchNetResponse passes results for its list action to setData, which replaces or appends
 * rows and advances mPage. Category and district lists come from the application's home result
 * when it has them; otherwise typeFetch and areaFetch are sent as 1, and the first-page response
 * refills both lists. A local broadcast receiver, registered in initData and unregistered in
 * onDestroy, refreshes an upload-progress indicator from TaskInfoDB, and onResume refreshes it
 * too.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.HouseRentListAdapter;
import com.melritra.zailuliang.adapter.UsedDistrictAdapter;
import com.melritra.zailuliang.adapter.used.UsedInfoListAdapter;
import com.melritra.zailuliang.adapter.used.UsedTypeAdapter;
import com.melritra.zailuliang.adapter.used.UsedTypeItemAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.house.HouseRentEntity;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.data.used.UsedMainDataBean;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.ParseUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UsedElectrcalActivity extends BaseTitleBarActivity {
    /**
     * Pull-down refresh and load-more are both enabled on it, and it owns the list adapter, so
     * every row change must be followed by its notifyDataSetChanged.
     */
    private AutoRefreshLayout mAutoRefreshLayout;
    /**
     * 类型
     **/
    private TextView mHoseType;
    private RelativeLayout mHose_type;
    /**
     * 区域
     **/
    private TextView mHoseArea;
    private RelativeLayout mHose_area;
    /**
     * 租金
     **/
    private TextView mHoseMoey;
    private RelativeLayout mHose_money;

    /**
     * Anchor view under which all three filter popups are shown.
     */
    private View mDivier;
    /**
     * Shows the loading, empty and failure states; tapping its failure state reloads from page 0.
     */
    private LoadDataView mLoadDataView;
    /**
     * 供求列表
     **/
    private ArrayList<UsedListItemBean> mUselist;

    private UsedInfoListAdapter mInfoListAdapter;
    /**
     * Zero-based page index sent with each request. pullDownGetData resets it to 0, and setData
     * increments it only when a page holds at least ten rows; several checks read 0 as "first
     * page".
     */
    private int mPage = 0;
    /**
     * 区域界面
     **/
    private MyPopupWindow mUsedPopupWindow;
    /**
     * 区域地址
     **/
    private List<AppUsedDistrictEntity> districtList;
    private UsedDistrictAdapter mDistrictAdapter;
    /**
     * An empty string means no district has been picked; it is replaced by the id of the tapped
     * district row.
     */
    private String district_id = "";
    /**
     * 租金
     **/
    private HouseRentListAdapter mHouseRentListAdapter;
    private List<HouseRentEntity> rentList;
    /**
     * Both prices stay null until a price row is picked, and are then copied from that
     * HouseRentEntity.
     */
    private String maxPrice;
    private String minPrice;
    /**
     * Indices of the last picked district and price rows, handed back to the adapter and popup
     * each time they are rebuilt.
     */
    private int districtPosition = 0;
    private int pricePosition = 0;

    /**
     * Intent key for a UsedSecondSortEntity; it is read only when the COME_MAIN_TYPE extra is
     * absent.
     */
    public static final String COME_TYPE = "COME_IN_TYPE";
    /**
     * 二手物品的MainType
     **/
    public static final String COME_MAIN_TYPE = "COME_IN_MAIN_TYPE";

    /**
     * At most one of these is non-null; updateTypeName uses whichever is set to fix parentId,
     * typeId and the labels once the category list is known.
     */
    private UsedSecondSortEntity jumpEntity;
    private AppUsedSortEntity jumpMainEntity;

    /**
     * Top-level category id sent with each request; "0" is the default when the intent names none.
     */
    private String parentId = "0";//传递分类

    private String typeId = "0";//传递自分类
    private List<AppUsedSortEntity> useSortList;
    private UsedTypeAdapter oneTypeAdapter;
    private UsedTypeItemAdapter secondAdapter;
    /**
     * Both flags are passed to the request and reset to 0 in setData after the first page that
     * carried them.
     */
    private int typeFetch = 0;//获取分类，0分类有，1分类没有
    private int areaFetch = 0;//获取区域，0区域有，1区域没有
    private String TYPE_ALL_TITLE = "全部";

    private List<UsedSecondSortEntity> secondSortList; // 二级分类List 的实体
    /**
     * Top-level category picked in the popup's first list but not yet applied; it becomes parentId
     * only when a second-list row is tapped, or at once when the picked row's id is blank or "0".
     */
    private String tmpparentId; //主分类的Parent
    /**
     * Row index of tmpparentId in useSortList, used for the title when a second-list row is
     * tapped.
     */
    private int item1SelectPosition = 0;
    /**
     * Raw int ids from the "intent.parentId" extra; only arrays of length 1 or 2 change the
     * filter.
     */
    private int[] ids;

    /**
     * 登陆实体
     **/
    private LoginBean mLoginBean;

    /**
     * 接收消息
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only successful uploads (status 2) of the USED task type re-query the pending tasks
            // for the user carried in the item.
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {// 上传更新
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2) {// 上传成功
                    if (uploadItem.getType() == TaskType.USED.findById()) {
                        initUploadTaskView(uploadItem.getUserId());
                    }
                }
            }
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_eletrcal);
    }

    /**
     * Registering here must be paired with the unregister in onDestroy, or the receiver keeps a
     * reference to a destroyed activity.
     */
    @Override
    public void initData() {
        super.initData();
        /**广播接受消息**/
        IntentFilter filter = new IntentFilter("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(UsedElectrcalActivity.this).registerReceiver(msgReceiver, filter);

    }

    /**
     * initView must run before initDataInfo, because initDataInfo can reach updateTypeName, which
     * writes to mHoseType; the first request is sent only after the filters have been read from
     * the intent.
     */
    @Override
    public void initWidget() {
        initTitleBar();
        initView();
        initDataInfo();

        mLoadDataView.loading();

        getUsedListData();
    }


    /**
     * The right icon opens the publish screen only after login, and the login callback stores the
     * fresh user bean first.
     */
    private void initTitleBar() {
        setTitle("");
        setRightIcon(SkinUtils.getInstance().getTopEditIcon());
        setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;// 获取最新的用户信息
                        UsedPublishActivity.startUsedPublishActivity(mContext, new int[0]);
                    }
                });
            }
        });
    }

    /**
     * The three filter rows send their clicks to this activity, and widgetClick picks the popup by
     * view id.
     */
    public void initView() {
        mHose_type = findViewById(R.id.house_sort_type_rl);
        mHoseType = findViewById(R.id.house_sort_type_tv);

        mHose_area = findViewById(R.id.house_sort_area_rl);
        mHoseArea = findViewById(R.id.house_sort_area_tv);

        mHose_money = findViewById(R.id.house_sort_moneys_rl);
        mHoseMoey = findViewById(R.id.house_sort_moneys_tv);

        mAutoRefreshLayout = findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        mLoadDataView = findViewById(R.id.load_data_view);
        mDivier = findViewById(R.id.house_divider_line);

        mHose_area.setOnClickListener(this);
        mHose_money.setOnClickListener(this);
        mHose_type.setOnClickListener(this);

        /**列表**/
        mUselist = new ArrayList<>();
        mInfoListAdapter = new UsedInfoListAdapter(mContext, mUselist);
        mAutoRefreshLayout.setAdapter(mInfoListAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-down restarts from page 0, and setData then clears the old rows.
                pullDownGetData();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the current mPage, which setData has already advanced after
                // the last full page.
                getUsedListData();
            }
        });
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDownGetData();
            }
        });
    }

    /**
     * Filters are read in order of precedence: the int array first, then COME_MAIN_TYPE, which
     * overrides parentId, or else COME_TYPE, which sets both ids. For example, ids {3, 7} give
     * parentId "3" and typeId "7".
     */
    private void initDataInfo() {

        /** 地址 */
        districtList = new ArrayList<>();
        /** 租金 */
        rentList = ParseUtils.getRentList();

        /** 二手类型 **/
        useSortList = new ArrayList<>();

        /**其他页面，只传几个id进去**/
        if (getIntent().getIntArrayExtra("intent.parentId") != null) {
            ids = getIntent().getIntArrayExtra("intent.parentId");
            if (ids.length == 1) {
                parentId = ids[0] + "";
            } else if (ids.length == 2) {
                parentId = ids[0] + "";
                typeId = ids[1] + "";
            }
        }

        /**标题栏，字段转换**/
        jumpMainEntity = (AppUsedSortEntity) getIntent().getSerializableExtra(COME_MAIN_TYPE);
        if (jumpMainEntity != null) {
            parentId = jumpMainEntity.getId();
        } else {
            jumpEntity = (UsedSecondSortEntity) getIntent().getSerializableExtra(COME_TYPE
            );
            if (jumpEntity != null) {
                parentId = jumpEntity.getParent_id();
                typeId = jumpEntity.getId();
            }
        }

        initGetDataType();
        // tmpparentId is copied after initGetDataType, because updateTypeName may have changed
        // parentId.
        tmpparentId = parentId;
    }

    /**
     * 如果首页已经有二手物品的type,就不再进行获取
     */
    private void initGetDataType() {
        // The flags and lists are set from the home result when it exists. Without it, both
        // flags are set to 1 so the lists come with the first list response.
        if (BaseApplication.getInstance().getHomeResult() != null) {

            /**二手物品**/
            List<AppUsedSortEntity> list = BaseApplication.getInstance().getHomeResult()
                    .getUsedSortTypeList();
            if (list != null && list.size() != 0) {
                typeFetch = 0;
                useSortList.addAll(list);
            } else {
                typeFetch = 1;
            }

            /**区域**/
            List<AppUsedDistrictEntity> mdistrictList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (mdistrictList != null && mdistrictList.size() != 0) {
                areaFetch = 0;
                districtList.addAll(mdistrictList);
            } else {
                areaFetch = 1;
            }
            // Labels are set here only when the home result exists; otherwise setData sets them
            // once the first page brings the lists.
            updateTypeName();
        } else {
            typeFetch = 1;
            areaFetch = 1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the upload indicator for the user stored under "APP_USER_KEY", so uploads that
        // finished while the screen was hidden are reflected.
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bean != null) {
            initUploadTaskView(bean.id);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.house_sort_type_rl:
                showHouseSortCategtayWindow();
                break;
            case R.id.house_sort_area_rl:
                showHouseSortAreaWindow();
                break;
            case R.id.house_sort_moneys_rl:
                showHouseSortMoneyWindow();
                break;
        }
    }

    /**
     * The activity is passed as the response target; the empty strings and the trailing 0 are sent
     * unchanged on every call.
     */
    private void getUsedListData() {
        UsedRequestHelper.getUsedData(this, "", parentId, typeId, maxPrice, minPrice, district_id, "", "", mPage, typeFetch, areaFetch, 0);
    }

    /**
     * Every filter change goes through here so the list restarts at the first page.
     */
    private void pullDownGetData() {
        mPage = 0;
        getUsedListData();
    }

    /**
     * A new adapter and popup are built on each open, seeded with districtPosition. Picking a row
     * stores its id and name, then reloads from page 0.
     */
    private void showHouseSortAreaWindow() {
        mDistrictAdapter = new UsedDistrictAdapter(mContext, districtList, districtPosition);
        mUsedPopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                districtPosition = position;
                mHoseArea.setText(districtList.get(position).getName());
                district_id = districtList.get(position).getId();
                mUsedPopupWindow.dismiss();

                mLoadDataView.loading();
                pullDownGetData();
            }
        }, mDistrictAdapter, districtPosition);
        PopwindowUtils.show(mUsedPopupWindow, mDivier, 0, 0);
    }

    /**
     * Works like the district popup, but picking a row copies that rent entry's min and max into
     * the price filter.
     */
    private void showHouseSortMoneyWindow() {
        mHouseRentListAdapter = new HouseRentListAdapter(mContext, rentList, pricePosition);
        mUsedPopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                pricePosition = position;
                mHoseMoey.setText(rentList.get(position).getTitle());
                maxPrice = rentList.get(position).getMaxRent();
                minPrice = rentList.get(position).getMinRent();
                mUsedPopupWindow.dismiss();

                mLoadDataView.loading();
                pullDownGetData();
            }
        }, mHouseRentListAdapter, pricePosition);
        PopwindowUtils.show(mUsedPopupWindow, mDivier, 0, 0);
    }

    /**
     * Does nothing while no category list is loaded, so the type filter stays inert until the home
     * result or the first response supplies one.
     */
    private void showHouseSortCategtayWindow() {

        if (null == useSortList || useSortList.size() == 0) {
            return;
        }

        getLayoutInflater();
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_type, null);
        ListView typeListOne = (ListView) view.findViewById(R.id.type_item_1);
        ListView typeListTwo = (ListView) view.findViewById(R.id.type_item_2);

        // The popup fills the screen; tapping the shop_type_ll area dismisses it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.update();
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.multPopShowTheme);
        PopwindowUtils.show(popupWindow, mDivier, 0, 0);
        LinearLayout layoutTwo = (LinearLayout) view.findViewById(R.id.content_parent_ll);
        LinearLayout shopTypeLl = (LinearLayout) view.findViewById(R.id.shop_type_ll);
        shopTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 设置数据源
        oneTypeAdapter = new UsedTypeAdapter(mContext, useSortList, String.valueOf(parentId));

        typeListOne.setAdapter(oneTypeAdapter);
        secondSortList = new ArrayList<>();
        secondAdapter = new UsedTypeItemAdapter(mContext, secondSortList);
        typeListTwo.setAdapter(secondAdapter);

        // 判断二级分类是否有数据
        boolean isTypeId = false;
        // The pending top row starts as the category whose sub-list is shown below.
        item1SelectPosition = 0;
        // The first category's sub-list is the fallback when parentId is blank or matches no
        // category that has a sub-list.
        List<UsedSecondSortEntity> subList = useSortList.get(0).getSub();
        // For example, if parentId "5" sits at index 2 with a non-null sub-list, the second list
        // shows those rows and item1SelectPosition becomes 2; if nothing matches, the rows of
        // index 0 are shown and the position stays 0.
        if (!StringUtils.isNullWithTrim(parentId)) {
            int size = useSortList.size();
            if (size > 0) {
                for (int i = 0; i < useSortList.size(); i++) {
                    if (useSortList.get(i).getId().equals(parentId) && useSortList.get(i).getSub() != null) {
                        isTypeId = true;
                        item1SelectPosition = i;
                        secondSortList.addAll(useSortList.get(i).getSub());
                        break;
                    }
                }
            }
            if (!isTypeId && null != subList) {
                secondSortList.addAll(subList);
            }
        } else {
            if (null != subList) {
                secondSortList.addAll(subList);
            }
        }
        // The pending choice starts as the category whose rows are shown, so tapping a second-list
        // row at once applies that category.
        tmpparentId = useSortList.get(item1SelectPosition).getId();

        // The panel turns gray only when the shown sub-list is longer than the first category's;
        // for example, 6 rows against 4 gives gray, while 4 against 4 gives white.
        if (subList != null && secondSortList.size() > subList.size()) {
            layoutTwo.setBackgroundColor(getResources().getColor(R.color.gray_e8));
        } else {
            layoutTwo.setBackgroundColor(Color.WHITE);
        }
        int screenHeight = BaseApplication.mScreenH;
        // The list panel takes half of the screen height stored in BaseApplication.mScreenH.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2);
        layoutTwo.setLayoutParams(layoutParams);

        typeListOne.setOnItemClickListener(new Item1ItemClickListener(oneTypeAdapter, secondAdapter, popupWindow));
        typeListTwo.setOnItemClickListener(new Item2ItemClickListener(popupWindow));
        layoutTwo.startAnimation(AnimationsUtils.inTranslation(500));
    }


    @Override
    protected void dispatchNetResponse(String responseCode, int action, String responseMsg, Object data) {
        super.dispatchNetResponse(responseCode, action, responseMsg, data);
        mAutoRefreshLayout.onRefreshComplete();
        switch (action) {
            // A "500" code with a UsedMainDataBean goes to setData, "-1" shows failure, and any
            // other code shows the empty state; in the last two cases load-more is flagged as an
            // error.
            case 589827:
                if ("500".equals(responseCode)) {
                    if (data != null && data instanceof UsedMainDataBean) {
                        mLoadDataView.loadSuccess();
                        setData((UsedMainDataBean) data);
                    } else {
                        loadNoData();
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(responseCode)) {
                    loadNoFailure();
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    loadNoData();
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
        }
    }

    @Override
    public void loadNoData() {
        if (mPage == 0) {
            mLoadDataView.loadNoData();
        }
    }


    private void loadNoFailure() {
        if (mPage == 0) {
            mLoadDataView.loadFailure();
        }
    }

    /**
     * 数据获取
     *
     * @param datas
     */
    private void setData(UsedMainDataBean datas) {
        if (datas != null) {
            List<UsedListItemBean> usedList = datas.getUsedlist();
            if (mPage == 0) {
                if (typeFetch == 1 || areaFetch == 1) {
                    // Both lists are cleared even when only one flag asked for fresh data. They
                    // are refilled when the response carries that list, and the home result is
                    // updated when it exists.
                    districtList.clear();
                    useSortList.clear();
                    if (datas.getArea() != null) {
                        districtList.addAll(datas.getArea());
                        if (BaseApplication.getInstance().getHomeResult() != null) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(datas.getArea());
                        }
                    }
                    if (datas.getType() != null) {
                        useSortList.addAll(datas.getType());
                        if (BaseApplication.getInstance().getHomeResult() != null) {
                            BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(datas.getType());
                        }
                    }
                    updateTypeName();
                    // Both flags are reset to 0 here, only on a first-page response that had at
                    // least one flag at 1.
                    typeFetch = 0;
                    areaFetch = 0;
                }

                // Clearing before appending makes a refresh or a filter change replace the rows
                // instead of stacking them.
                mUselist.clear();
            }


            if (null != usedList && usedList.size() > 0) {
                mUselist.addAll(usedList);
            } else if (mPage == 0) {
                mLoadDataView.loadNoData();
            }

            // Ten rows count as a full page; fewer means the last page has been reached.
            if (usedList != null && usedList.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

            mAutoRefreshLayout.notifyDataSetChanged();

        } else {
            loadNoData();
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * Runs in three passes: it labels the title and type from parentId and typeId, then lets a
     * jump entity override them. A COME_MAIN_TYPE entity forces typeId to its category's first
     * sub-row; a COME_TYPE entity must match both its id and its parent id, and the first match
     * returns.
     */
    private void updateTypeName() {
        /** Type 和 地址 更新 **/
        for (int i = 0; i < useSortList.size(); i++) {
            if (!StringUtils.isNullWithTrim(parentId) && parentId.equals(useSortList.get(i).getId())) {
                setTitle(useSortList.get(i).getTitle());

                List<UsedSecondSortEntity> sortEntities = useSortList.get(i).getSub();
                if (sortEntities != null) {
                    for (int j = 0; j < sortEntities.size(); j++) {
                        if (sortEntities.get(j) != null && !StringUtils.isNullWithTrim(typeId)
                                && typeId.equals(sortEntities.get(j).getId())) {
                            mHoseType.setText(sortEntities.get(j).getTitle());
                            break;
                        }
                    }
                }
                break;
            }
        }

        if (jumpMainEntity != null) {
            if (useSortList != null && useSortList.size() > 0) {
                for (int i = 0; i < useSortList.size(); i++) {
                    if (useSortList.get(i).getId().equals(jumpMainEntity.getId())) {
                        setTitle(useSortList.get(i).getTitle());

                        // Since this can change parentId and typeId, running it before the first
                        // request means that request already uses the corrected ids.
                        parentId = jumpMainEntity.getId();
                        if (useSortList.get(i).getSub() != null && useSortList.get(i).getSub().size() > 0) {
                            mHoseType.setText(useSortList.get(i).getSub().get(0).getTitle());
                            typeId = useSortList.get(i).getSub().get(0).getId();
                        }
                        break;
                    }
                }
            }
        } else if (jumpEntity != null) {
            if (useSortList != null && useSortList.size() > 0) {
                for (int i = 0; i < useSortList.size(); i++) {
                    if (useSortList.get(i).getSub() != null && useSortList.get(i).getSub().size() > 0) {
                        for (int j = 0; j < useSortList.get(i).getSub().size(); j++) {
                            UsedSecondSortEntity circleSortEntity = useSortList.get(i).getSub().get(j);
                            if (circleSortEntity.getId().equals(jumpEntity.getId())
                                    && circleSortEntity.getParent_id().equals(jumpEntity.getParent_id())) {
                                parentId = circleSortEntity.getParent_id();
                                typeId = circleSortEntity.getId();

                                setTitle(useSortList.get(i).getTitle());
                                mHoseType.setText(circleSortEntity.getTitle());
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化上传任务提示View
     */
    private void initUploadTaskView(String user_id) {// 初始化上传条
        if (!StringUtils.isNullWithTrim(user_id)) {
            List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(
                    user_id, TaskType.USED.findById());
            if (null != list && !list.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches the activity after it is torn
        // down.
        LocalBroadcastManager.getInstance(UsedElectrcalActivity.this).unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    /**
     * Handles taps in the popup's first list: it updates the pending category and its adapter's
     * selection, and either applies the choice at once or fills the second list.
     */
    private class Item1ItemClickListener implements AdapterView.OnItemClickListener {

        private UsedTypeAdapter adapter;
        private UsedTypeItemAdapter typeTwoAdapter;
        private PopupWindow typePop;

        public Item1ItemClickListener(UsedTypeAdapter adapter, UsedTypeItemAdapter typeTwoAdapter, PopupWindow popupWindow) {
            this.adapter = adapter;
            this.typeTwoAdapter = typeTwoAdapter;
            typePop = popupWindow;
        }

        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p/>
         * Implementers can call getItemAtPosition(position) if they need to
         * access the data associated with the selected item.
         *
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            tmpparentId = useSortList.get(position).getId();
            typeId = "";     //当大类改变时，小类恢复成默认状态
            adapter.setSelectId(tmpparentId);

            item1SelectPosition = position;
            // A row with a blank or "0" id has no second level, so it is applied at once: the
            // title and label are set, the popup closes, and the list reloads from page 0.
            if (StringUtils.isNullWithTrim(tmpparentId) || "0".equals(tmpparentId)) {
                setTitle(useSortList.get(item1SelectPosition).getTitle());
                parentId = tmpparentId;
                mHoseType.setText(useSortList.get(position).getTitle());

                typePop.dismiss();
                typePop = null;

                mLoadDataView.loading();
                pullDownGetData();

                // 清空小类
                secondSortList.clear();
                typeTwoAdapter.notifyDataSetChanged();

            } else {

                // Other rows only swap the second list's rows; parentId stays as it was until a
                // second-list row is tapped.
                secondSortList.clear();
                if (useSortList.get(position).getSub() != null) {
                    secondSortList.addAll(useSortList.get(position).getSub());
                }
                typeTwoAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Handles taps in the popup's second list by applying the pending category and the tapped
     * subcategory, then reloading from page 0.
     */
    private class Item2ItemClickListener implements AdapterView.OnItemClickListener {
        private PopupWindow typePop;

        public Item2ItemClickListener(PopupWindow popupWindow) {
            typePop = popupWindow;

        }

        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p/>
         * Implementers can call getItemAtPosition(position) if they need to
         * access the data associated with the selected item.
         *
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            parentId = tmpparentId;


            // The title comes from the pending top row. item1SelectPosition is reset to the shown
            // category each time the popup opens.
            setTitle(useSortList.get(item1SelectPosition).getTitle());

            UsedSecondSortEntity he = secondSortList.get(position);
            String sortTitle = he.getTitle();

            // A sub-row whose id is "0" or empty is labelled with its parent category's title; for
            // example, a row {id "0", parent_id "4"} shows the title of category "4".
            if (!("0".equals(he.getId()) || "".equals(he.getId()))) {
                sortTitle = he.getTitle();
            } else {
                for (AppUsedSortEntity circleSortEntity : useSortList) {
                    if (circleSortEntity.getId().equals(he.getParent_id())) {
                        sortTitle = circleSortEntity.getTitle();
                        break;
                    }
                }
            }
            mHoseType.setText(sortTitle);
            typePop.dismiss();
            typePop = null;
            // typeId takes the row id as is, so "0" or "" are sent in the request.
            typeId = he.getId();

            mLoadDataView.loading();
            pullDownGetData();
        }
    }
}
