// Stands in for AMap POI search: answers on the main thread from places.txt (see Places.search), one page at a time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String keyword, String type) {
            this(keyword, type, null);
        }

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 reads as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** Only with the limit on does the city filter the results. */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /** Results with a search bound always come nearest first. */
        public void setDistanceSort(boolean distanceSort) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is not used here, and nothing is set up or checked.
     */
    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        // The matching runs at once on the calling thread against the bundled data, with no
        // network request; the library does this work off the calling thread.
        List<PoiItem> all = Places.search(query.keyword, query.type, query.cityLimit ? query.city : null,
                bound == null ? null : bound.center, bound == null ? 0 : bound.radius);
        int size = Math.max(1, query.pageSize);
        int from = Math.min(all.size(), (Math.max(1, query.pageNum) - 1) * size);
        final PoiResult result = new PoiResult(new ArrayList<PoiItem>(all.subList(from, Math.min(all.size(), from + size))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
