/*
 * Gets a one-shot device location from the AMap location client, sometimes snaps it to a nearby
 * point of interest, and reports the outcome through LocationCallback. location() saves each
 * successful raw fix to the "APP_SYS_INFO" preferences, which getLastLocation reads back. In
 * takeaway mode it may also seed the application's TakeAwayAddressBean. locationSearchMain instead
 * stores the final coordinates as the application's search location. Results arrive asynchronously
 * from SDK listeners, so nothing is available when these methods return. getManuallyLocation
 * prefers the address bean's coordinates and falls back to the cached fix.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

import java.util.ArrayList;

public class LBSUtils {
    /**
     * Preference key shared by the write in location() and the read in getLastLocation; both must
     * use the same preference file name.
     */
    private static final String KEY_LOCATION = "location";
    public static final int COMPETENCE_OFF = 3;
    public static final int GPS_OFF = 2;
    public static final int SUCCESS = 1;

    /**
     * Non-takeaway mode: the fix is delivered as-is, with no POI search and no change to the
     * address bean.
     */
    public static void location(final Context context, LocationCallback callback) {
        location(context, false, callback);
    }

    /**
     * Builds a new client on each call and asks for a single high-accuracy fix. On a good fix it
     * caches the raw values. Then it either delivers the fix directly or, in takeaway mode, may
     * refine it by a POI search before delivering. The client is released once the result is final
     * on the success and error-code paths.
     */
    public static void location(final Context context, final boolean isTakeaway, final LocationCallback listener) {
        AMapLocationClient mLocationClient;
        try {
            // The application context is used so the client does not hold the caller's context,
            // which may be an activity.
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            // A final alias lets the anonymous listeners below stop and destroy the very client
            // that produced the fix.
            final AMapLocationClient finalMLocationClient = mLocationClient;
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // A non-zero error code goes to the failure branch. There the client is
                        // released before Error is reported.
                        if (aMapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            LocationEntity entity = new LocationEntity();
                            entity.setAddress(aMapLocation.getAddress());
                            entity.setCity(aMapLocation.getCity());
                            entity.setCitycode(aMapLocation.getCityCode());
                            entity.setDistrict(aMapLocation.getDistrict());
                            entity.setLat(aMapLocation.getLatitude());
                            entity.setLng(aMapLocation.getLongitude());
                            entity.setStreet(aMapLocation.getStreet());
                            entity.setStreetNum(aMapLocation.getStreetNum());
                            entity.setPoiName(aMapLocation.getPoiName());
                            entity.setProvice(aMapLocation.getProvince());
                            // The cache is written before any POI refinement. The stored entity
                            // therefore keeps the raw coordinates and the raw POI name, even if
                            // the listener later gets refined values.
                            PreferenceUtils preference = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
                            preference.putObject(entity, KEY_LOCATION);
                            if (isTakeaway) {
                                // The POI search runs when the fix has no AOI name, when the home
                                // result or its about section is null, or when takeawaylbs is
                                // above 0. Only a non-blank AOI name together with takeawaylbs of
                                // 0 or less takes the AOI branch below.
                                if (StringUtils.isNullWithTrim(aMapLocation.getAoiName())
                                        || BaseApplication.getInstance().getHomeResult() == null
                                        || BaseApplication.getInstance().getHomeResult().getAbout() == null
                                        || BaseApplication.getInstance().getHomeResult().getAbout().getTakeawaylbs() > 0) {
                                    LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                    // An empty keyword leaves the search limited only by the type
                                    // list and the bound. It asks for page 1 of up to 30 items,
                                    // sorted by distance, so index 0 is the nearest.
                                    PoiSearch.Query query = new PoiSearch.Query("", search_alltype);
                                    //查询周边范围POI详细信息
                                    query.setPageSize(30);
                                    query.setPageNum(1);
                                    query.setDistanceSort(true);

                                    try {
                                        // A small radius keeps candidates close to the raw fix,
                                        // because the chosen item's coordinates replace it.
                                        int searchRadius = 100;
                                        PoiSearch poiSearch = new PoiSearch(context, query);
                                        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                                            @Override
                                            public void onPoiSearched(PoiResult poiResult, int i) {
                                                // The fix is refined only when the search reports
                                                // code 1000 and returns at least one item. Any other
                                                // outcome falls to the else branch, which delivers
                                                // the unmodified fix.
                                                if (i == 1000 && poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                                                    ArrayList<PoiItem> poiArray = poiResult.getPois();
                                                    // Defaults to the nearest item. The loop swaps in
                                                    // the first item whose title equals the fix's POI
                                                    // name and lies closer than 50. Example: a matching
                                                    // title at index 3 and distance 20 is chosen; at
                                                    // distance 60 it is skipped and index 0 is kept.
                                                    PoiItem poiItem = poiArray.get(0);
                                                    //有POI列表，则默认使用POI信息
                                                    for (int current = 0; current < poiResult.getPois().size(); current++) {
                                                        PoiItem item = poiResult.getPois().get(current);
                                                        if (item.getTitle().equals(aMapLocation.getPoiName()) && item.getDistance() < 50) {
                                                            poiItem = poiResult.getPois().get(current);
                                                            break;
                                                        }
                                                    }
                                                    // The AMapLocation object itself is overwritten, so
                                                    // Success receives the POI's coordinates and title
                                                    // in place of the raw ones.
                                                    aMapLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
                                                    aMapLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
                                                    aMapLocation.setPoiName(poiItem.getTitle());
                                                    // The address bean is replaced only when none is
                                                    // set, or when both its contact and userid are
                                                    // blank. A bean carrying either field is left
                                                    // untouched.
                                                    if (BaseApplication.getInstance().getAddressBean() == null
                                                            ||(BaseApplication.getInstance().getAddressBean()!=null &&StringUtils.isNullWithTrim(BaseApplication.getInstance().getAddressBean().contact)
                                                            &&BaseApplication.getInstance().getAddressBean()!=null &&StringUtils.isNullWithTrim(BaseApplication.getInstance().getAddressBean().userid))){
                                                        TakeAwayAddressBean tabBean = new TakeAwayAddressBean();
                                                        // Coordinates are stored as strings.
                                                        // getManuallyLocation parses them back with
                                                        // Double.valueOf.
                                                        tabBean.latitude = String.valueOf(poiItem.getLatLonPoint().getLatitude());
                                                        tabBean.longitude = String.valueOf(poiItem.getLatLonPoint().getLongitude());
                                                        tabBean.address = poiItem.getTitle();
                                                        BaseApplication.getInstance().setAddressBean(tabBean);
                                                    }
                                                    if (listener != null) {
                                                        listener.Success(aMapLocation);
                                                    }
                                                    OLog.e(OLog.LOG_TAG, "经纬度" + aMapLocation.getLatitude() + "   :" + aMapLocation.getLongitude() + "&" + aMapLocation.getCityCode());
                                                    //成功拿到位置信息，关闭定位
                                                    if (finalMLocationClient != null) {
                                                        finalMLocationClient.stopLocation();
                                                        finalMLocationClient.onDestroy();
                                                    }
                                                } else {
                                                    if (listener != null) {
                                                        listener.Success(aMapLocation);
                                                    }
                                                    OLog.e(OLog.LOG_TAG, "经纬度" + aMapLocation.getLatitude() + "   :" + aMapLocation.getLongitude() + "&" + aMapLocation.getCityCode());
                                                    //成功拿到位置信息，关闭定位
                                                    if (finalMLocationClient != null) {
                                                        finalMLocationClient.stopLocation();
                                                        finalMLocationClient.onDestroy();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onPoiItemSearched(PoiItem poiItem, int i) {

                                            }
                                        });
                                        // The bound must be set before searchPOIAsyn. The result
                                        // arrives later in onPoiSearched, not here.
                                        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, searchRadius));
                                        poiSearch.searchPOIAsyn();

                                    } catch (AMapException e) {
                                        e.printStackTrace();
                                        finalMLocationClient.stopLocation();
                                        finalMLocationClient.onDestroy();
                                        if (listener != null) {
                                            listener.Error();
                                        }
                                    }
                                } else {
                                    // AOI branch: the AOI name replaces the POI name, so both the
                                    // listener and the address bean see it. The coordinates stay
                                    // raw.
                                    aMapLocation.setPoiName(aMapLocation.getAoiName());
                                    if (BaseApplication.getInstance().getAddressBean() == null
                                            ||(BaseApplication.getInstance().getAddressBean()!=null &&StringUtils.isNullWithTrim(BaseApplication.getInstance().getAddressBean().contact)
                                            &&BaseApplication.getInstance().getAddressBean()!=null &&StringUtils.isNullWithTrim(BaseApplication.getInstance().getAddressBean().userid))){
                                        TakeAwayAddressBean tabBean = new TakeAwayAddressBean();
                                        tabBean.latitude = String.valueOf(aMapLocation.getLatitude());
                                        tabBean.longitude = String.valueOf(aMapLocation.getLongitude());
                                        tabBean.address = aMapLocation.getPoiName();
                                        BaseApplication.getInstance().setAddressBean(tabBean);
                                    }
                                    if (listener != null) {
                                        listener.Success(aMapLocation);
                                    }
                                    OLog.e(OLog.LOG_TAG, "经纬度" + aMapLocation.getLatitude() + "   :" + aMapLocation.getLongitude() + "&" + aMapLocation.getCityCode());
                                    //成功拿到位置信息，关闭定位
                                    if (finalMLocationClient != null) {
                                        finalMLocationClient.stopLocation();
                                        finalMLocationClient.onDestroy();
                                    }
                                }
                            } else {
                                // Non-takeaway path: the raw fix goes straight to the listener,
                                // then the client is released.
                                if (listener != null) {
                                    listener.Success(aMapLocation);
                                }
                                OLog.e(OLog.LOG_TAG, "经纬度" + aMapLocation.getLatitude() + "   :" + aMapLocation.getLongitude() + "&" + aMapLocation.getCityCode());
                                //成功拿到位置信息，关闭定位
                                if (finalMLocationClient != null) {
                                    finalMLocationClient.stopLocation();
                                    finalMLocationClient.onDestroy();
                                }
                            }
                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                            OLog.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                            // The client is stopped and destroyed before Error, so no further
                            // callbacks come from it.
                            finalMLocationClient.stopLocation();
                            finalMLocationClient.onDestroy();
                            if (listener != null) {
                                listener.Error();
                            }
                        }
                    } else {
                        // A null location has no error code to inspect and is reported as a plain
                        // Error.
                        if (listener != null) {
                            listener.Error();
                        }
                    }
                }
            });
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // HTTP timeout of 10000 ms for the positioning request.
            mLocationOption.setHttpTimeOut(10000);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置只定位一次
            mLocationOption.setOnceLocation(true);
            // The options must be applied before startLocation for the once-only and timeout
            // settings to take effect.
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Any failure while creating or starting the client is reported as Error, and no
            // location callback follows.
            e.printStackTrace();
            if (listener != null)
                listener.Error();
        }
    }

    /**
     * Gets one fix like location(), but always searches for POIs named like the fix's own POI name
     * within 5000 of it. The search is unsorted and does not use the distance cutoff. Nothing is
     * written to the preference cache. After the search completes, the final coordinates become
     * the application's search location and Success is called, whether or not a POI was found.
     */
    public static void locationSearchMain(final Context context, final LocationCallback listener) {
        AMapLocationClient mLocationClient;
        try {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            final AMapLocationClient finalMLocationClient = mLocationClient;
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            LocationEntity entity = new LocationEntity();
                            entity.setAddress(aMapLocation.getAddress());
                            entity.setCity(aMapLocation.getCity());
                            entity.setCitycode(aMapLocation.getCityCode());
                            entity.setDistrict(aMapLocation.getDistrict());
                            entity.setLat(aMapLocation.getLatitude());
                            entity.setLng(aMapLocation.getLongitude());
                            entity.setStreet(aMapLocation.getStreet());
                            entity.setStreetNum(aMapLocation.getStreetNum());
                            entity.setPoiName(aMapLocation.getPoiName());
                            entity.setProvice(aMapLocation.getProvince());
                            LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            // The keyword is the fix's POI name and the type list is the same as
                            // location(), so results favour items with that name.
                            PoiSearch.Query query = new PoiSearch.Query(aMapLocation.getPoiName(), search_alltype);
                            //查询周边范围POI详细信息
                            query.setPageSize(30);
                            query.setPageNum(1);
                            try {
                                PoiSearch poiSearch = new PoiSearch(context, query);
                                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                                    @Override
                                    public void onPoiSearched(PoiResult poiResult, int i) {
                                        if (i == 1000 && poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                                            ArrayList<PoiItem> poiArray = poiResult.getPois();
                                            PoiItem poiItem = poiArray.get(0);
                                            // Picks the first item whose title exactly equals the
                                            // fix's POI name, with no distance limit, and
                                            // otherwise keeps index 0.
                                            for (int current = 0; current < poiResult.getPois().size(); current++) {
                                                PoiItem item = poiResult.getPois().get(current);
                                                if(item.getTitle().equals(aMapLocation.getPoiName())){
                                                    poiItem = poiResult.getPois().get(current);
                                                    break;
                                                }
                                            }
                                            // The location is overwritten with the chosen POI, and
                                            // these values feed the search location stored below.
                                            aMapLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
                                            aMapLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
                                            aMapLocation.setPoiName(poiItem.getTitle());
                                            OLog.e(OLog.LOG_TAG, "经纬度" + aMapLocation.getLatitude() + "   :" + aMapLocation.getLongitude() + "&" + aMapLocation.getCityCode());
                                            //成功拿到位置信息，关闭定位
                                            if (finalMLocationClient != null) {
                                                finalMLocationClient.stopLocation();
                                                finalMLocationClient.onDestroy();
                                            }
                                        } else {
                                            OLog.e(OLog.LOG_TAG, "经纬度" + aMapLocation.getLatitude() + "   :" + aMapLocation.getLongitude() + "&" + aMapLocation.getCityCode());
                                            //成功拿到位置信息，关闭定位
                                            if (finalMLocationClient != null) {
                                                finalMLocationClient.stopLocation();
                                                finalMLocationClient.onDestroy();
                                            }
                                        }
                                        //保存用户选址
                                        LocationEntity locationEntity = new LocationEntity();
                                        locationEntity.setLat(aMapLocation.getLatitude());
                                        locationEntity.setLng(aMapLocation.getLongitude());
                                        BaseApplication.getInstance().setSearchLocationEntity(locationEntity);
                                        // Success is called only after the client has been
                                        // released, which is the reverse of the order in
                                        // location().
                                        if (listener != null) {
                                            listener.Success(aMapLocation);
                                        }
                                    }

                                    @Override
                                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                                    }
                                });
                                // The wider bound of 5000, compared with 100 in location(), lets a
                                // name match be found farther from the fix.
                                poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000));
                                poiSearch.searchPOIAsyn();

                            } catch (AMapException e) {
                                e.printStackTrace();
                                finalMLocationClient.stopLocation();
                                finalMLocationClient.onDestroy();
                                if (listener != null) {
                                    listener.Error();
                                }
                            }
                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                            OLog.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                            // A failed fix releases the client and reports Error. No search
                            // location is stored.
                            finalMLocationClient.stopLocation();
                            finalMLocationClient.onDestroy();
                            if (listener != null) {
                                listener.Error();
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.Error();
                        }
                    }
                }
            });
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // A longer HTTP timeout than location() uses, 15000 ms.
            mLocationOption.setHttpTimeOut(15000);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.Error();
        }
    }

    /**
     * Returns the entity cached by location() under KEY_LOCATION, cast back to LocationEntity.
     */
    public static LocationEntity getLastLocation() {
        PreferenceUtils preference = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO");
        return (LocationEntity) preference.getObject(KEY_LOCATION);
    }

    /**
     * Success receives the location after any POI refinement has been applied to it. Error carries
     * no detail.
     */
    public static interface LocationCallback {
        void Success(AMapLocation location);

        void Error();
    }

    /**
     * 获取设置的用户选址
     * @return
     */
    public static LocationEntity getManuallyLocation() {
        // The empty entity is kept only while an address bean exists. Otherwise it is replaced by
        // the cached fix.
        LocationEntity locationEntity = new LocationEntity();
        if(BaseApplication.getInstance().getAddressBean()!=null){
            TakeAwayAddressBean addressBean=BaseApplication.getInstance().getAddressBean();
            // Double.valueOf throws if the bean's latitude or longitude string is null or not
            // numeric.
            locationEntity.setLat(Double.valueOf(addressBean.latitude));
            locationEntity.setLng(Double.valueOf(addressBean.longitude));
        }else{
            locationEntity=getLastLocation();
        }
        return locationEntity;
    }
    //判断GPS是否开启
    public static final boolean isGPSOPen(Context ctx) {
        // Only the GPS provider is checked; a device that can locate through the network still
        // yields false.
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }
        return false;
    }
    /**
     * Type filter shared by both POI queries, written as codes separated by "|".
     */
    static String search_alltype="120000|010100|090000|100000|110000|141200|150104|160100|190100|190400|160100|150400|150200";
}
