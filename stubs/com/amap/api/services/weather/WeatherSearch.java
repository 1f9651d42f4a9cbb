// Stands in for AMap weather search: live weather comes from weather.txt (see Places.weather), answered on the main thread.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    /**
     * The context is not used here.
     */
    public WeatherSearch(Context context) throws AMapException {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    /** A city with no line in weather.txt, or a forecast query, answers AMap's invalid-parameter code. */
    public void searchWeatherAsyn() {
        final OnWeatherSearchListener l = listener;
        final WeatherSearchQuery q = query;
        if (l == null || q == null) {
            return;
        }
        // The lookup runs at once on the calling thread against the bundled data; only the answer
        // is posted.
        final String weather = Places.weather(q.city);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (q.type != WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                    l.onWeatherForecastSearched(null, AMapException.CODE_AMAP_INVALID_PARAMS);
                } else if (weather == null) {
                    l.onWeatherLiveSearched(null, AMapException.CODE_AMAP_INVALID_PARAMS);
                } else {
                    l.onWeatherLiveSearched(new LocalWeatherLiveResult(new LocalWeatherLive(weather)),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
