// Stands in for an AMap point of interest, as the search stand-in builds it from a line of places.txt.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String provinceName, cityName, adName;
    int distance = -1;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    static PoiItem of(Places.Place p, int index) {
        PoiItem item = new PoiItem(String.valueOf(index), new LatLonPoint(p.lat, p.lng), p.name, p.address);
        item.provinceName = p.province;
        item.cityName = p.city;
        item.adName = p.district;
        return item;
    }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }
    /** Metres from the search centre; -1 when the search had none. */
    public int getDistance() { return distance; }

    @Override
    public String toString() {
        return title;
    }
}
