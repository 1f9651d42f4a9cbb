/*
 * Custom LinearLayout that shows the extra details of a virtual product: a map that cannot be
 * panned or zoomed, with a marker at the product's coordinates, and, for one product type, a
 * grouped package list. The host calls setData with an EbProDetailBean. setData stores the bean,
 * which the map click listener and setPackageRv both read, then hides the whole view for pType 0
 * or builds the map and list for any other value. setTextAttributes fills the attribute line
 * separately. showProgressDialog and cancelProgressDialog share mLoadingDialog, so a new dialog
 * replaces one that is still showing.
 */
package com.melritra.zailuliang.view.ebussiness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessPackageListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdPackageEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 电商虚拟商品详情视图.</p>
 *
 */
public class EBussinessProductDetailsVirtual extends LinearLayout{

    /**
     * Current loading dialog; showProgressDialog sets it and cancelProgressDialog clears it to
     * null after cancelling.
     */
    protected ProgressCustomDialog mLoadingDialog;
    private LoginBean mLoginBean;
    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;
    TextView mAddressTv;
    MyRecyclerView mPackageRv;
    TextView mPackageTv;
    View mPackageLine;
    TextView mAttributesTv;
    TextureMapView mLocationMap;
    /**
     * Taken from mLocationMap on the first setMap call and reused on later calls.
     */
    private AMap mAMap;
    /**
     * Marker added by the previous setData call; it is removed before a new one is added, so
     * repeated calls leave a single marker on the map.
     */
    private Marker mMarker;
    /**
     * Last bean passed to setData. The map click listener reads its coordinates when the map is
     * tapped, not when the listener is set.
     */
    private EbProDetailBean mDetailBean;

    public EBussinessProductDetailsVirtual(Context context) {
        super(context);
        init(context);
    }

    public EBussinessProductDetailsVirtual(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Both constructors call this, so the child views are found before setData runs. inflate with
     * a non-null parent attaches the layout to this view and returns this view, so mRootView is
     * this layout itself and hiding it hides the whole component.
     */
    private void init(Context context){
        mContext = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mLayoutInflater.inflate(R.layout.ebussiness_product_details_virtual, this);
        mPackageRv = (MyRecyclerView) mRootView.findViewById(R.id.package_recyclerview);
        mPackageTv = (TextView) mRootView.findViewById(R.id.package_tv);
        mPackageLine = mRootView.findViewById(R.id.package_line);
        mAttributesTv = (TextView) mRootView.findViewById(R.id.attributes_tv);
        mAddressTv = (TextView) mRootView.findViewById(R.id.address_tv);
        mLocationMap = (TextureMapView) mRootView.findViewById(R.id.location_map);
        mLoginBean = BaseApplication.getInstance().getLoginBean();

    }

    /**
     * The bean must be non-null. pType 0 hides everything. Any other value shows the map, and
     * setPackageRv then decides on its own whether the list appears. Each call rebuilds the map
     * and list, so a new bean moves the camera and replaces the list contents.
     */
    public void setData(EbProDetailBean detailBean){
        mDetailBean = detailBean;
        //pType 为 0 时隐藏整个视图
        if(detailBean.pType ==0 ){
            mRootView.setVisibility(GONE);

        }else{
            mRootView.setVisibility(VISIBLE);
            setMap();
            setPackageRv();
        }

    }
    private void setMap() {
        if(mAMap == null) {
            mAMap = mLocationMap.getMap();
        }
        // A new listener replaces the previous one on every call. It passes the raw coordinate
        // strings of the bean stored at tap time to MapJumpUtils.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapJumpUtils.goLBSMap(mContext, mDetailBean.latitude,mDetailBean.longitude);
            }
        });
        //设置地图上空白处手势不可用
        UiSettings mUiSettings = mAMap.getUiSettings();
        mAMap.showIndoorMap(true);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        // With every gesture turned off the user cannot pan or zoom, so the map stays at the
        // camera position set below.
        mUiSettings.setAllGesturesEnabled(false);
        mUiSettings.setLogoBottomMargin(-50);
        // Both coordinates must be present. If either is null, the camera and any earlier marker
        // stay as they were. A non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if (mDetailBean.latitude != null
                && mDetailBean.longitude != null) {
            // For latitude "31.2" and longitude "121.5", the camera centres on (31.2, 121.5) at
            // zoom 13 with zero tilt and zero bearing, and the marker is placed at that same
            // point.
            LatLng latLng = new LatLng(Double.valueOf(mDetailBean.latitude), Double.valueOf(mDetailBean.longitude));
            //创建相机并设置他的显示级别
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                    13, 0, 0));
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.location))
                    .position(latLng).draggable(false);
            //移动相机到该位置
            mAMap.moveCamera(cameraUpdate);
            //添加一个标记物
            if (mMarker != null) {
                mMarker.remove();
            }
            mMarker = mAMap.addMarker(markerOptions);
        }
    }
    //虚拟商品套餐列表
    private void setPackageRv() {
        // Only pType 2 shows the package list, its title and its divider. Any other non-zero pType
        // hides all three.
        if(mDetailBean.pType ==2){
            mPackageRv.setVisibility(VISIBLE);
            mPackageTv.setVisibility(VISIBLE);
            mPackageLine.setVisibility(VISIBLE);
            mPackageRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            // Flattens the packages into one list for the adapter: mode 1 rows are headings
            // holding typeTitle, and mode 2 rows are items. For example, package A with items a1
            // and a2 plus package B with no items gives [A(1), a1(2), a2(2), B(1)], so B still
            // gets its heading. packageList must be non-null.
            List<ProductIndexEntity> tempList = new ArrayList<>();
            for (int i = 0; i < mDetailBean.packageList.size(); i++) {
                EbProdPackageEntity packageEntity = mDetailBean.packageList.get(i);
                ProductIndexEntity typeEntity = new ProductIndexEntity();
                typeEntity.setModeType(1);
                typeEntity.setDataObject(packageEntity.typeTitle);
                tempList.add(typeEntity);
                if(packageEntity.prodlist !=null && !packageEntity.prodlist.isEmpty()){
                    for(int j = 0;j<packageEntity.prodlist.size();j++){
                        ProductIndexEntity contentEntity = new ProductIndexEntity();
                        contentEntity.setModeType(2);
                        contentEntity.setDataObject(packageEntity.prodlist.get(j));
                        tempList.add(contentEntity);
                    }
                }
            }
            //赠品
            if(!StringUtils.isNullWithTrim(mDetailBean.packageGift)){
                // When packageGift has non-blank text, a "赠品" (gift) heading and one item row
                // holding the gift text are added after all the packages.
                ProductIndexEntity typeEntity = new ProductIndexEntity();
                typeEntity.setModeType(1);
                typeEntity.setDataObject("赠品");
                tempList.add(typeEntity);

                ProductIndexEntity contentEntity = new ProductIndexEntity();
                contentEntity.setModeType(2);
                contentEntity.setDataObject(mDetailBean.packageGift);
                tempList.add(contentEntity);
            }

            // Nested scrolling is turned off, so this list takes no part in a parent's nested
            // scroll.
            mPackageRv.setHasFixedSize(true);
            mPackageRv.setNestedScrollingEnabled(false);
            // A new adapter is built on every call, so the list shows only the current bean's
            // rows.
            EbussinessPackageListAdapter adapter = new EbussinessPackageListAdapter(mContext, tempList);
            mPackageRv.setAdapter(adapter);
        }else{
            mPackageRv.setVisibility(GONE);
            mPackageTv.setVisibility(GONE);
            mPackageLine.setVisibility(GONE);
        }
    }


    /**
     * 电商：处理网络请求响应
     */
    private void dispatchNetResponse(String baseStatus, int type, String msg, Object obj){
        if(type == 1150993){
            if("500".equals(baseStatus)){
                cancelProgressDialog();
            }else if("-1".equals(baseStatus)){
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            }else{
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), msg);
            }
        }
    }

    /**
     * An empty prompt falls back to the default loading text resource. Any dialog that is still
     * showing is cancelled first, so the new one replaces it.
     */
    public void showProgressDialog(String prompt) {
        String mess;
        if(com.melritra.zailuliang.utils.StringUtils.isEmpty(prompt)){
            mess = mContext.getResources().getString(R.string.loading_dialog_default_tips);
        }else{
            mess = prompt;
        }
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, mess, null);
    }

    /**
     * Does nothing unless a dialog exists and is showing. After cancelling, it drops the
     * reference.
     */
    public void cancelProgressDialog() {
        if(mLoadingDialog != null && mLoadingDialog.isShow()){
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * Writes oneName, or "oneName,twoName" when twoName is non-blank; for example, "Red" and "XL"
     * give "Red,XL". If oneName is blank, the text view keeps its current text even when twoName
     * has a value.
     */
    public void setTextAttributes(EbProdAttrEntity eBussinesSpecificationBean) {
        if(!StringUtils.isNullWithTrim(eBussinesSpecificationBean.getOneName())){
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(eBussinesSpecificationBean.getOneName());
            if(!StringUtils.isNullWithTrim(eBussinesSpecificationBean.getTwoName())){
                stringBuilder.append(",");
                stringBuilder.append(eBussinesSpecificationBean.getTwoName());
            }
            mAttributesTv.setText(stringBuilder);
        }

    }
}
