// Stands in for AMap's live weather of a city.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String weather;

    LocalWeatherLive(String weather) {
        this.weather = weather;
    }

    public String getWeather() {
        return weather;
    }
}
