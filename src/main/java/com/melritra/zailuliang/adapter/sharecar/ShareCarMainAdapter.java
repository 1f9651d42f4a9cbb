/*
 * Builds the share-car home list: a RecyclerView adapter that renders each ProductIndexEntity as
 * one of five row kinds (ad banner, shortcuts, hot lines, recommended drivers, trip card). The row
 * kind comes from the entity's index_type, which is mapped through ShareCarMainModeType both when
 * holders are created and when they are bound. Each holder's initData unpacks the entity's
 * dataObject into its views. User actions either launch share-car activities directly or are
 * forwarded to listeners the host sets. The adapter keeps references to the last bound ad and
 * driver holders, so the host can start or stop the banner timer and refresh a driver's collect
 * state.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarDriversActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarTripDetailActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarTripListActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarHotLineEntity;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;
import com.melritra.zailuliang.enums.ShareCarAddType;
import com.melritra.zailuliang.enums.ShareCarMainModeType;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ShareCarMainAdapter extends RecyclerView.Adapter {

    private BaseActivity mContext;

    private List<ProductIndexEntity> mProductIndexList;

    private int screenWidth;

    private int shopImgWidth;

    private LayoutInflater m_Inflater;

    MyPopupWindow mTypePopupWindow3;

    private StringBuilder mContentStr = null;
    private BitmapManager mImageLoader = null;

    /**
     * These are single shared instances attached to every trip row, so each click must read its
     * trip from the clicked view's tag rather than from adapter state.
     */
    private TripItemClickListen mTripItemClickListen = new TripItemClickListen();
    private TripAddTripClickListen mTripAddTripClickListen = new TripAddTripClickListen();
    private TripCallPhoneClickListen mTripCallPhoneClickListen = new TripCallPhoneClickListen();

    public ShareCarMainAdapter(BaseActivity context, List<ProductIndexEntity> mlist) {
        this.mContext = context;
        this.mProductIndexList = mlist;
        screenWidth = DensityUtils.getScreenW(mContext);
        // Derived as a quarter of the screen width plus 10dp in pixels; for example, a 1080px
        // screen gives 270 plus the converted 10dp.
        shopImgWidth = (int) (screenWidth / 4.0f) + DensityUtils.dip2px(context, 10);

        mImageLoader = BitmapManager.get();
        m_Inflater = LayoutInflater.from(mContext);
        initparams();
    }

    private void initparams() {
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        int screenW = dm.widthPixels;
        int itemWidth = (screenW - DensityUtils.dip2px(mContext, 5)) / 2;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be created before data arrives.
        if (mProductIndexList == null) return 0;
        return mProductIndexList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw index_type is returned as the view type, and onCreateViewHolder converts it back
        // through ShareCarMainModeType.getType, so both must agree on the same numbering.
        return mProductIndexList.get(position).getIndex_type();
    }


    /**
     * Refers only to the most recently bound ad holder, and stays null until an Ad row has been
     * bound. startTimer and stopTimer do nothing while it is null.
     */
    private AdViewHolder adViewHolder;

    /**
     * Meant to be called by the host, for example on resume, to restart banner scrolling.
     */
    public void startTimer() {
        if (null != adViewHolder) adViewHolder.startTime();
    }

    public void stopTimer() {
        if (null != adViewHolder) adViewHolder.stopTime();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A view type with no matching case below leaves viewHolder null.
        ShareCarMainModeType shareCarMainModeType = ShareCarMainModeType.getType(viewType);
        switch (shareCarMainModeType) {
            case Ad: {
                View view = m_Inflater.inflate(R.layout.public_item_balance_ad_layout, null);
                viewHolder = new AdViewHolder(view);
            }
            break;
            case ShortCut: {
                View view = m_Inflater.inflate(R.layout.sharecar_main_item_shortcut, null);
                viewHolder = new ShortCutViewHolder(view);
            }
            break;
            case HotLine: {
                View view = m_Inflater.inflate(R.layout.sharecar_main_item_hotline, null);
                viewHolder = new HotLineViewHolder(view);
            }
            break;
            case RecommendDriver: {
                View view = m_Inflater.inflate(R.layout.sharecar_main_item_recommenddriver, null);
                viewHolder = new RecommendDriverViewHolder(view);
            }
            break;
            case Trip: {
                View view = m_Inflater.inflate(R.layout.sharecar_main_item_trip, null);
                viewHolder = new TripViewHolder(view);
            }
            break;
        }
        return viewHolder;
    }

    /**
     * Refers only to the last bound driver holder, and is used by refreshRecommondDriverData to
     * update collect flags in place.
     */
    private RecommendDriverViewHolder mRecommendDriverViewHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity productIndexEntity = mProductIndexList.get(position);
        // The type is recomputed from the entity, so the cast in each case holds only because
        // getItemViewType returned the same index_type for this position.
        ShareCarMainModeType shareCarMainModeType = ShareCarMainModeType.getType(productIndexEntity.getIndex_type());

        switch (shareCarMainModeType) {
            case Ad:
                adViewHolder = (AdViewHolder) holder;
                adViewHolder.initData(productIndexEntity);
                break;
            case ShortCut:
                // Nothing is bound for shortcuts, because their click handlers are fixed in the
                // holder constructor and carry no row data.
                shortCutViewHolder = (ShortCutViewHolder) holder;
                break;
            case HotLine:
                HotLineViewHolder hotLineViewHolder = (HotLineViewHolder) holder;
                hotLineViewHolder.initData(productIndexEntity);
                break;
            case RecommendDriver:
                mRecommendDriverViewHolder = (RecommendDriverViewHolder) holder;
                mRecommendDriverViewHolder.initData(productIndexEntity);
                break;
            case Trip:
                TripViewHolder tripViewHolder = (TripViewHolder) holder;
                tripViewHolder.initData(productIndexEntity);
                break;
        }
    }

    public TripItemClickListen getmTripItemClickListen() {
        return mTripItemClickListen;
    }

    /**
     * A replaced listener only reaches rows bound after this call, since onBindViewHolder attaches
     * whatever the field holds at bind time.
     */
    public void setmTripItemClickListen(TripItemClickListen mTripItemClickListen) {
        this.mTripItemClickListen = mTripItemClickListen;
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        BalanceAdScrollMode mAdScrollMode;

        public AdViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        /**
         * Accepts only a List dataObject. An empty list returns early, so an existing banner keeps
         * its previous ads.
         */
        public void initData(ProductIndexEntity productIndexEntity) {
            if (productIndexEntity != null && productIndexEntity.getDataObject() instanceof List) {
                List adList = (List) productIndexEntity.getDataObject();
                if (adList.size() <= 0) return;
                // The scroll mode is created once per holder and reused, so a rebind only swaps
                // its ad list.
                if (mAdScrollMode == null) mAdScrollMode = new BalanceAdScrollMode(mItemView);
                mAdScrollMode.setBalanceScroll(adList);
            }
        }

        /**
         * Calls stop before start, so calling this while the banner is already running restarts it
         * rather than only starting it.
         */
        public void startTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    private ShortCutViewHolder shortCutViewHolder;

    class ShortCutViewHolder extends RecyclerView.ViewHolder {
        public ShortCutViewHolder(View item) {
            super(item);
            // Each shortcut opens the trip list with only its add-type set (FINDMAN or FINDCAR),
            // leaving the other arguments null.
            item.findViewById(R.id.sharecar_maint_item_shortcut_findman).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareCarTripListActivity.launcher(mContext, ShareCarAddType.FINDMAN, null, null, null);
                }
            });
            item.findViewById(R.id.sharecar_maint_item_shortcut_findcar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareCarTripListActivity.launcher(mContext, ShareCarAddType.FINDCAR, null, null, null);
                }
            });
        }
    }

    class HotLineViewHolder extends RecyclerView.ViewHolder {
        private View more;
        private IGridView hotlineGv;
        private ShareCarMainModeHotLineItemAdapter adapter;
        /**
         * This list instance is handed to the grid adapter once, so initData refills this same
         * list instead of replacing it.
         */
        List<ShareCarHotLineEntity> mDataHotLineEntities;
        /**
         * Keeps the full hot-line list; the grid shows at most six entries, but both click paths
         * pass this full list on.
         */
        List<ShareCarHotLineEntity> mOriDataHotLineEntities;

        public HotLineViewHolder(View item) {
            super(item);
            more = item.findViewById(R.id.sharecar_item_hontline_more);
            hotlineGv = (IGridView) item.findViewById(R.id.sharecar_item_hontline_girdView);
            adapter = new ShareCarMainModeHotLineItemAdapter(mContext);
            mDataHotLineEntities = new ArrayList<>();
            adapter.setHotLies(mDataHotLineEntities);
            hotlineGv.setAdapter(adapter);
            adapter.setItemClick(new ShareCarMainModeHotLineItemAdapter.ItemClick() {
                @Override
                public void onitem(ShareCarHotLineEntity entity) {
                    // The cast requires the bound data to be an ArrayList at runtime. The tapped
                    // entry's id is passed so the trip list can start on that line.
                    ShareCarTripListActivity.launcher(mContext, null, null, entity.getId(), (ArrayList) mOriDataHotLineEntities);
                }
            });
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareCarTripListActivity.launcher(mContext, null, null, null, (ArrayList) mOriDataHotLineEntities);
                }
            });
        }

        private void initData(ProductIndexEntity productIndexEntity) {
            if (productIndexEntity != null && (productIndexEntity.getDataObject() instanceof List)) {
                mOriDataHotLineEntities = (List<ShareCarHotLineEntity>) productIndexEntity.getDataObject();
                mDataHotLineEntities.clear();
                if (mOriDataHotLineEntities != null) {
                    for (int i = 0; i < mOriDataHotLineEntities.size(); i++) {
                        // Caps the grid at six entries. For example, nine hot lines show the first
                        // six, while "more" still passes all nine.
                        if (i < 6) mDataHotLineEntities.add(mOriDataHotLineEntities.get(i));
                    }
                }
                adapter.setHotLies(mDataHotLineEntities);
                adapter.notifyDataSetChanged();
                // The tag stores the full list, but the click handler reads
                // mOriDataHotLineEntities directly.
                more.setTag(mOriDataHotLineEntities);
            }
        }
    }


    /**
     * Hosts a horizontal driver strip whose adapter shares the drivers list, and handles calling,
     * opening and collecting drivers.
     */
    public class RecommendDriverViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView driverRecyLv;
        private List<ShareCarvdriverListBean> drivers;
        private int iconLayoutWidth;
        private SharecarMainRecommendDriverAdapter adapter;

        public RecommendDriverViewHolder(View item) {
            super(item);
            drivers = new ArrayList<>();
            driverRecyLv = item.findViewById(R.id.sharecar_item_recommenddriver_recyclerview);
            driverRecyLv.setFocusable(false);
            driverRecyLv.setFocusableInTouchMode(false);
            // The width is 400/620 of the screen width. The int product is divided as a float and
            // then truncated, so a 1080px screen gives 400*1080/620 = 696.77, which becomes 696.
            iconLayoutWidth = (int) (400 * DensityUtils.getScreenW(mContext) / 620f);
            driverRecyLv.setHasFixedSize(true);
            driverRecyLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter = new SharecarMainRecommendDriverAdapter(drivers, iconLayoutWidth);
            driverRecyLv.setAdapter(adapter);
            adapter.setCallPhoneBack(new SharecarMainRecommendDriverAdapter.ItemCallphoneCallBack() {
                @Override
                public void callback(ShareCarvdriverListBean shareCarvdriverListBean) {
                    if (shareCarvdriverListBean != null) {
                        if (mOnTripCallphoneBtnListener != null) {
                            // A driver call reuses the trip-row phone listener by wrapping only
                            // the driver's mobile in a new ShareCarTripListBean. No other field of
                            // that bean is set.
                            ShareCarTripListBean shareCarTripListBean = new ShareCarTripListBean();
                            shareCarTripListBean.setMobile(shareCarvdriverListBean.getMobile());
                            mOnTripCallphoneBtnListener.callback(shareCarTripListBean);
                        }
                    }
                }
            });
            adapter.setCallBack(new SharecarMainRecommendDriverAdapter.ItemCallBack() {
                @Override
                public void onItemClick(ShareCarvdriverListBean shareCarvdriverListBean) {
                    // Only a driver entry whose id is blank opens the full driver list; taps on
                    // entries with an id do nothing here.
                    if (StringUtils.isNullWithTrim(shareCarvdriverListBean.getId())) {
                        ShareCarDriversActivity.launcher(mContext);
                    }
                }
            });
            adapter.setCollectcardsBack(new SharecarMainRecommendDriverAdapter.ItemCollectCardsCallBack() {
                @Override
                public void callback(ShareCarvdriverListBean shareCarvdriverListBean) {
                    // The collect request runs only after login succeeds, because it needs the
                    // logged-in user's id from the LoginBean.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            mContext.showProgressDialog();
                            // The request value is chosen from the current flag: a flag of 0 sends
                            // 1, and any other flag sends 2.
                            SharecarRequestHelper.sharecarDrivercfg(mContext, bean.id, shareCarvdriverListBean.getId(), shareCarvdriverListBean.getCollectFlag() == 0 ? 1 : 2, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    NetStatus netStatus = (NetStatus) msg.obj;
                                    // Messages with other response tags are ignored, so the
                                    // progress dialog is cancelled only for the drivercfg
                                    // response.
                                    if (netStatus.reponseTag == Constant.ResponseConstant.SHARECAR_DRIVERCFG_TYPE) {
                                        mContext.cancelProgressDialog();
                                        String code = netStatus.info;
                                        // An info of "500" toggles the local flag between 0 and 1
                                        // with the matching toast, then redraws the strip so the
                                        // collect state updates without refetching.
                                        if ("500".equals(code)) {
                                            if (shareCarvdriverListBean.getCollectFlag() == 0) {
                                                ToastUtils.showShortToast(mContext, mContext.getString(R.string.sharecar_driver_collect_success_tip));
                                                shareCarvdriverListBean.setCollectFlag(1);
                                            } else {
                                                ToastUtils.showShortToast(mContext, "已取消");
                                                shareCarvdriverListBean.setCollectFlag(0);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else if ("-1".equals(code)) {
                                            ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                                        } else {
                                            Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), netStatus.object);
                                        }
                                    }
                                }
                            });
                        }
                    });

                }
            });
        }

        /**
         * Accepts only a List dataObject, whose elements are copied into the shared drivers list.
         */
        public void initData(ProductIndexEntity productIndexEntity) {
            if (productIndexEntity != null && (productIndexEntity.getDataObject() instanceof List)) {
                List<ShareCarvdriverListBean> lvdriverListBeans = (List<ShareCarvdriverListBean>) productIndexEntity.getDataObject();
                drivers.clear();
                drivers.addAll(lvdriverListBeans);
                // The adapter is set again rather than notified, which makes the inner
                // RecyclerView rebind every item from the refilled list.
                driverRecyLv.setAdapter(adapter);
            }
        }

        /**
         * Matches drivers by id and updates only the first match before returning. A null bean, or
         * no match, changes nothing.
         */
        public void refreshCollectData(ShareCarvdriverListBean bean) {
            if (bean == null || adapter == null) return;
            for (int i = 0; i < drivers.size(); i++) {
                ShareCarvdriverListBean shareCarvdriverListBean = drivers.get(i);
                if (shareCarvdriverListBean.getId().equals(bean.getId())) {
                    shareCarvdriverListBean.setCollectFlag(bean.getCollectFlag());
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    /**
     * Caches every trip-card view once, and initData then sets text, visibility and the click tags
     * for each bound trip.
     */
    public class TripViewHolder extends RecyclerView.ViewHolder {
        private View mainView;
        private ImageView headIv;
        private TextView nameTv;
        private ImageView sexIv;
        private ImageView drivervaliteIv;
        private TextView ptimeTv;
        private TextView startTimeDateTv;
        private TextView startTimehmTv;
        private TextView startaddressTv;
        private TextView endaddressTv;
        private TextView leftcountTv;
        private TextView leftcountLabelTv;
        private TextView descTv;
        private View descline;
        private View addtripBtn;
        private ImageView addtripBtnIcon;
        private TextView addtripBtnLabel;
        private View callphoneBtn;
        private ImageView callphoneBtnIcon;
        private TextView callphoneBtnLabel;

        private TextView brandTv;
        private TextView linceseTv;
        private ImageView typeIv;
        private ImageView successIv;
        private View errorVew;
        private View headLineView;
        private View brandLyView;

        public TripViewHolder(View item) {
            super(item);
            mainView = item.findViewById(R.id.sharecar_main_item_trip_main);
            headIv = (ImageView) item.findViewById(R.id.sharecar_main_item_trip_userhead);
            nameTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_username);
            sexIv = (ImageView) item.findViewById(R.id.sharecar_main_item_trip_usersex);
            drivervaliteIv = (ImageView) item.findViewById(R.id.sharecar_main_item_trip_drivervalite);
            ptimeTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_ptime);
            startTimeDateTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_startTime_date);
            startTimehmTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_startTime_hm);
            startaddressTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_startaddress);
            endaddressTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_endaddress);
            leftcountTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_leftcount);
            leftcountLabelTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_leftcount_label);
            descTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_desc);
            descline = item.findViewById(R.id.sharecar_main_item_trip_desc_line);
            addtripBtn = item.findViewById(R.id.sharecar_main_item_trip_addtrip_btn);
            addtripBtnIcon = (ImageView) item.findViewById(R.id.sharecar_main_item_trip_addtrip_btn_icon);
            addtripBtnLabel = (TextView) item.findViewById(R.id.sharecar_main_item_trip_addtrip_btn_label);
            callphoneBtn = item.findViewById(R.id.sharecar_main_item_trip_callphone_btn);
            callphoneBtnIcon = (ImageView) item.findViewById(R.id.sharecar_main_item_trip_callphone_btn_icon);
            callphoneBtnLabel = (TextView) item.findViewById(R.id.sharecar_main_item_trip_callphone_btn_label);
            brandTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_brand);
            linceseTv = (TextView) item.findViewById(R.id.sharecar_main_item_trip_license);
            typeIv = (ImageView) item.findViewById(R.id.sharecar_main_item_trip_triptype);
            // The trip-type badge is sized in code: 40dp wide, with height = width * 115 / 78. For
            // example, 120px wide gives 176px high after truncation.
            int imgwidth = DensityUtils.dip2px(mContext, 40);
            typeIv.getLayoutParams().width = imgwidth;
            int imgheight = (int) (imgwidth * 115f / 78);
            typeIv.getLayoutParams().height = imgheight;
            successIv = (ImageView) item.findViewById(R.id.sharecar_main_item_trip_tripsuccess);
            errorVew = item.findViewById(R.id.sharecar_main_item_trip_error);

            // Both action buttons get the share-car theme background here, once per holder, rather
            // than on every bind.
            ThemeColorUtils.setSharecarBtnBg(addtripBtn);
            ThemeColorUtils.setSharecarBtnBg(callphoneBtn);
            headLineView = item.findViewById(R.id.sharecar_main_item_trip_head_line);
            brandLyView = item.findViewById(R.id.sharecar_main_item_trip_brand_ly);
        }

        public void initData(ProductIndexEntity productIndexEntity) {
            // Anything other than a ShareCarTripListBean dataObject leaves the card untouched,
            // with whatever the recycled holder showed before.
            if (productIndexEntity != null && productIndexEntity.getDataObject() instanceof ShareCarTripListBean) {
                ShareCarTripListBean tripListBean = (ShareCarTripListBean) productIndexEntity.getDataObject();
                BitmapManager.get().display(headIv, tripListBean.getTripUserHead());
                nameTv.setText(tripListBean.getDriverConacter());
                // Sex 1 and 2 pick the two icons; any other value hides the icon.
                if (tripListBean.getSex() == 1) {
                    sexIv.setVisibility(View.VISIBLE);
                    sexIv.setImageResource(R.drawable.cs_forum_detail_man);
                } else if (tripListBean.getSex() == 2) {
                    sexIv.setVisibility(View.VISIBLE);
                    sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
                } else {
                    sexIv.setVisibility(View.GONE);
                }
                // The suffix after the seat count depends on trip type: driver trips (type 1) keep
                // this one, and every other type switches to the passenger suffix.
                String peopleType = "座";
                if (tripListBean.getTripType() == 1) {
                    typeIv.setImageResource(R.drawable.sharecar_driver_flag);
                    brandTv.setVisibility(View.VISIBLE);
                    linceseTv.setVisibility(View.VISIBLE);
                    // The driver badge shows only for driver trips with driverType 1. Passenger
                    // trips always hide it, together with the brand and license views.
                    if (tripListBean.getDriverType() == 1) {
                        drivervaliteIv.setVisibility(View.VISIBLE);
                    } else {
                        drivervaliteIv.setVisibility(View.GONE);
                    }
                    // The brand row and its divider are hidden only when both brand and license
                    // are blank; one value alone keeps the row visible.
                    if (StringUtils.isNullWithTrim(tripListBean.getBrand()) && StringUtils.isNullWithTrim(tripListBean.getLicense())) {
                        headLineView.setVisibility(View.GONE);
                        brandLyView.setVisibility(View.GONE);
                    } else {
                        headLineView.setVisibility(View.VISIBLE);
                        brandLyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    peopleType = "人";
                    typeIv.setImageResource(R.drawable.sharecar_passenger_flag);
                    drivervaliteIv.setVisibility(View.GONE);
                    brandTv.setVisibility(View.GONE);
                    linceseTv.setVisibility(View.GONE);
                    headLineView.setVisibility(View.GONE);
                    brandLyView.setVisibility(View.GONE);
                }


                ptimeTv.setText(DateUtils.formatSharecarShowTime(tripListBean.getRefreshTime()));
                String startTime = tripListBean.getStartTime();
                // startTime must contain a space between its date and time parts. The first part
                // is formatted as a date, and the second part is shown as is.
                String[] startDates = startTime.split(" ");
                startTimeDateTv.setText(DateUtils.formatSharecarDate(startDates[0]));
                startTimehmTv.setText(startDates[1]);
                startaddressTv.setText("从\t\t" + tripListBean.getStartAddress());
                endaddressTv.setText("到\t\t" + tripListBean.getEndAddress());
                // Counts above four are capped. For example, 6 shows "4" with the suffix plus
                // "以上", while 3 shows "3" with the plain suffix.
                if (tripListBean.getLeftcount() > 4) {
                    leftcountLabelTv.setText(peopleType + "以上");
                    leftcountTv.setText("4");
                } else {
                    leftcountTv.setText(String.valueOf(tripListBean.getLeftcount()));
                    leftcountLabelTv.setText(peopleType);
                }
                if (StringUtils.isNullWithTrim(tripListBean.getDesc())) {
                    descTv.setVisibility(View.GONE);
                    descline.setVisibility(View.GONE);
                } else {
                    descTv.setVisibility(View.VISIBLE);
                    descTv.setText(tripListBean.getDesc());
                    descline.setVisibility(View.VISIBLE);
                }
                brandTv.setText(tripListBean.getBrand());
                linceseTv.setText(tripListBean.getLicense());
                // The bean is stored under R.id.selected_item on each clickable view, because the
                // shared listeners read the trip back from that tag.
                mainView.setTag(R.id.selected_item, tripListBean);
                mainView.setOnClickListener(mTripItemClickListen);

                // An addtripflag of 1 shows the cancel icon and text; any other value shows the
                // add icon and text.
                if (tripListBean.getAddtripflag() == 1) {
                    addtripBtnIcon.setImageResource(R.drawable.sharecar_cancel_btnicon);
                    addtripBtnLabel.setText(R.string.sharecar_trip_cancel);
                } else {
                    addtripBtnIcon.setImageResource(R.drawable.sharecar_add_btnicon);
                    addtripBtnLabel.setText(R.string.sharecar_trip_add);
                }
                addtripBtn.setTag(R.id.selected_item, tripListBean);
                addtripBtn.setOnClickListener(mTripAddTripClickListen);

                callphoneBtn.setTag(R.id.selected_item, tripListBean);
                callphoneBtn.setOnClickListener(mTripCallPhoneClickListen);


                // All three status views are hidden first, because a recycled holder may still
                // show a previous trip's status.
                ptimeTv.setVisibility(View.GONE);
                successIv.setVisibility(View.GONE);
                errorVew.setVisibility(View.GONE);
                // Status 0 or 1 shows the publish time, 2 shows the success mark and 4 shows the
                // error view. Any other status shows none of them.
                if (tripListBean.getTripStatu() == 1 || tripListBean.getTripStatu() == 0) {
                    ptimeTv.setVisibility(View.VISIBLE);
                } else if (tripListBean.getTripStatu() == 2) {
                    successIv.setVisibility(View.VISIBLE);
                } else if (tripListBean.getTripStatu() == 4) {
                    errorVew.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /** 列表行点击监听 */
    public class TripItemClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A view without the tag does nothing; otherwise the tagged trip opens the detail
            // screen directly.
            ShareCarTripListBean tripListBean = (ShareCarTripListBean) v.getTag(R.id.selected_item);
            if (null != tripListBean) {
                ShareCarTripDetailActivity.launcher(mContext, tripListBean);
            }
        }
    }

    /** 添加/取消行程按钮点击监听 */
    public class TripAddTripClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tagged trip is forwarded to mOnTripAddBtnListener when one is set, and the host
            // decides whether that adds or cancels the trip.
            ShareCarTripListBean tripListBean = (ShareCarTripListBean) v.getTag(R.id.selected_item);
            if (null != mOnTripAddBtnListener) {
                mOnTripAddBtnListener.callback(tripListBean);
            }
        }
    }

    /** 拨打电话点击监听 */
    public class TripCallPhoneClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Does nothing unless both the tagged trip and a host phone listener are present.
            ShareCarTripListBean tripListBean = (ShareCarTripListBean) v.getTag(R.id.selected_item);
            if (null != tripListBean) {
                if (null != mOnTripCallphoneBtnListener) {
                    mOnTripCallphoneBtnListener.callback(tripListBean);
                }
            }
        }
    }

    /**
     * Kept for callers through its getter and setter; row clicks in this adapter open the detail
     * screen through TripItemClickListen instead.
     */
    OnTripItemListener mOnTripItemListener;

    public OnTripItemListener getmOnTripItemListener() {
        return mOnTripItemListener;
    }

    public void setmOnTripItemListener(OnTripItemListener mOnTripItemListener) {
        this.mOnTripItemListener = mOnTripItemListener;
    }

    public interface OnTripItemListener {
        void callback(ShareCarTripListBean shareCarTripListBean);
    }


    /**
     * Shared by trip-card phone buttons and the driver strip's call action, so implementations
     * should rely only on the mobile field being set.
     */
    OnTripCallphoneBtnListener mOnTripCallphoneBtnListener;

    public void setmOnTripCallphoneBtnListener(OnTripCallphoneBtnListener mOnTripCallphoneBtnListener) {
        this.mOnTripCallphoneBtnListener = mOnTripCallphoneBtnListener;
    }

    public interface OnTripCallphoneBtnListener {
        void callback(ShareCarTripListBean shareCarTripListBean);
    }


    /**
     * Receives the tagged trip from TripAddTripClickListen; when unset, add and cancel taps do
     * nothing.
     */
    OnTripAddBtnListener mOnTripAddBtnListener;

    public void setmOnTripAddBtnListener(OnTripAddBtnListener mOnTripAddBtnListener) {
        this.mOnTripAddBtnListener = mOnTripAddBtnListener;
    }

    public interface OnTripAddBtnListener {
        void callback(ShareCarTripListBean shareCarTripListBean);
    }

    /**
     * Reaches only the last bound driver holder, so an update is lost if no driver row has been
     * bound yet.
     */
    public void refreshRecommondDriverData(ShareCarvdriverListBean bean) {
        if (mRecommendDriverViewHolder != null) {
            mRecommendDriverViewHolder.refreshCollectData(bean);
        }
    }
}
