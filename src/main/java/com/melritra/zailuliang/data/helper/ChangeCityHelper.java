/*
 * Requests the city and district list, sending the located place, the coordinates and the version
 * of the locally stored district data. Both public overloads build identical parameters through
 * getCddataParam. They differ only in whether a BaseActivity or a BaseFragment sends the call,
 * each with code 77825 and CityAreaListBean as the result class.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.changecity.CityAreaListBean;

/**
 * 多城市选择接口
 */
public class ChangeCityHelper {

    private static final String CITY_DATA = "cddata"; // 城市区域数据

    /**
     * 获取城市区域列表,并按定位匹配所在城市
     *
     * @param activity
     * @param province  定位省份,未定位为null
     * @param city      定位城市
     * @param district  定位区县
     * @param longitude
     * @param latitude
     * @param cdversion 本地区域数据版本
     * @param type      1:启动定位 2:未定位取列表 3:定位后取列表
     * @param appstore  渠道号
     */
    public static void getcddataList(BaseActivity activity, String province, String city, String district,
                                     double longitude, double latitude, int cdversion, int type, int appstore) {
        Param param = getCddataParam(province, city, district, longitude, latitude, cdversion, type, appstore);
        activity.sendRemoteProto(77825, false, param.getParams(), CityAreaListBean.class, true);
    }

    public static void getcddataList(BaseFragment fragment, String province, String city, String district,
                                     double longitude, double latitude, int cdversion, int type, int appstore) {
        Param param = getCddataParam(province, city, district, longitude, latitude, cdversion, type, appstore);
        fragment.sendRemoteProto(77825, false, param.getParams(), CityAreaListBean.class, true);
    }

    /**
     * This shared builder is what keeps the two overloads sending the same eight fields. Adding a
     * field here changes both overloads at once.
     */
    private static Param getCddataParam(String province, String city, String district,
                                        double longitude, double latitude, int cdversion, int type, int appstore) {
        Param param = new Param(CITY_DATA);
        // province, city and district go to Param.add unchanged, so a null province (no location
        // fix) is passed through as is.
        param.add("province", province);
        param.add("city", city);
        param.add("district", district);
        // The coordinates are added even for type 2 (no location). In that case whatever doubles
        // the caller supplies are still sent.
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        param.add("cdversion", cdversion);
        param.add("type", type);
        param.add("appstore", appstore);
        return param;
    }
}
