// Stand-in setting for the AMap stand-ins: the position this device reports, from system property zailuliang.location.
package com.amap.api.location;

import com.amap.api.services.core.Places;

/**
 * {@code -Dzailuliang.location=lat,lng[,poi name]}, e.g. {@code 39.9032,116.3978}. Unset (the default): there is
 * no fix, and a location request answers error code 13. The address fields come from the nearest place in
 * places.txt within 5 km (none when no place is that near); the optional third field names the POI.
 */
public class LocationSetting {
    public static final String PROPERTY = "zailuliang.location";

    public static AMapLocation current() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return failure(location, "no position source on this device; set -D" + PROPERTY + "=lat,lng");
        }
        String[] parts = value.split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return failure(location, PROPERTY + " is not lat,lng[,name]: " + value);
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        Places.Place place = Places.nearest(lat, lng, 5000);
        if (place != null) {
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setCityCode(place.cityCode);
            location.setDistrict(place.district);
            location.setAddress((place.province.equals(place.city) ? "" : place.province) + place.city + place.district + place.address);
            location.setPoiName(place.name);
        }
        if (parts.length > 2 && !parts[2].trim().isEmpty()) {
            location.setPoiName(parts[2].trim());
        }
        return location;
    }

    private static AMapLocation failure(AMapLocation location, String info) {
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        location.setErrorInfo(info);
        return location;
    }
}
