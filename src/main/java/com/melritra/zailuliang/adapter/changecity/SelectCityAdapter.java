/*
 * Lays out the city picker as one RecyclerView list with three kinds of rows: a location row, a
 * popular-cities row and one row per city. The kind of each row comes from its ProductIndexEntity
 * mode type, and the row's data object holds what that kind needs. The location and popular rows
 * each fill a grid through SelectCityItemAdapter. Every city picked from a grid or a row goes to
 * the same click listener, with the chosen CityAreaEntity set as a tag on the clicked view. The
 * sticky headers show the located place, the popular label or a city's index letter, and
 * getSortLettersFirstPosition maps an index label to the row to scroll to.
 */
package com.melritra.zailuliang.adapter.changecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;
import com.melritra.zailuliang.data.changecity.CityAreaListBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter<SelectCityAdapter.HeaderHolder> {

    /**
     * Mode types that getModeType is expected to return; any other value falls through to the city
     * layout when views are created and bound.
     */
    public static final int LOCATION_TYPE = 1001;

    public static final int POPULAR_TYPE = 1002;

    public static final int CITY_TYPE = 1003;
    private Context mContext;
    private List<ProductIndexEntity> mList;
    /**
     * Shared by all three row kinds; the clicked view carries the chosen CityAreaEntity as a tag
     * keyed by that view's own id, so the receiver can read it back with getTag(view.getId()).
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Called only from the refresh text in the location header.
     */
    private View.OnClickListener mLocationListener;
    private LayoutInflater mInflater;

    public SelectCityAdapter(Context context, List<ProductIndexEntity> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setLocationListener(View.OnClickListener locationListener) {
        this.mLocationListener = locationListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View convertView = null;
        // The holder class has to match the view type, because onBindViewHolder casts the holder
        // by the same type value.
        switch (viewType) {
            case LOCATION_TYPE:
                convertView = mInflater.inflate(R.layout.select_city_location_layout, null);
                holder = new LocationViewHolder(convertView);
                break;
            case POPULAR_TYPE:
                convertView = mInflater.inflate(R.layout.select_city_popular_layout, null);
                holder = new PopularViewHolder(convertView);
                break;
            default:
                convertView = mInflater.inflate(R.layout.select_city_city_layout, null);
                holder = new SearchTopicHolder(convertView);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The row kind is read from this same list entry through getItemViewType, so the cast
        // below and the data object always come from the same row.
        final ProductIndexEntity item = mList.get(position);
        switch (viewType) {
            case LOCATION_TYPE:
                LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
                // A location row holds a CityAreaListBean, which is turned into a one-item list
                // for the grid; rows with any other data object are left as they were.
                if (item.getDataObject() instanceof CityAreaListBean) {
                    final CityAreaListBean locationBean = (CityAreaListBean) item.getDataObject();
                    CityAreaEntity areaEntity = new CityAreaEntity();
                    final List<CityAreaEntity> locationList = new ArrayList<>();
                    locationList.add(areaEntity);
                    areaEntity.setAppid(locationBean.appid);
                    areaEntity.setTel(locationBean.tel);
                    // The district wins over the city. For example, a blank district and city "X"
                    // give the name "X"; if both are blank, the list is emptied so the grid shows
                    // nothing to click.
                    if (!StringUtils.isNullWithTrim(locationBean.district)) {
                        areaEntity.setName(locationBean.district);
                    } else if (!StringUtils.isNullWithTrim(locationBean.city)) {
                        areaEntity.setName(locationBean.city);
                    } else {
                        locationList.clear();
                    }
                    final SelectCityItemAdapter selectCityItemAdapter = new SelectCityItemAdapter(locationViewHolder.mLocationGv, locationList);
                    locationViewHolder.mLocationGv.setAdapter(selectCityItemAdapter);
                    locationViewHolder.mLocationGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes the list captured by this binding, so the tag
                            // matches the grid cell that was clicked.
                            view.setTag(view.getId(), locationList.get(position));
                            mOnClickListener.onClick(view);
                        }
                    });
                }
                break;
            case POPULAR_TYPE:
                PopularViewHolder popularViewHolder = (PopularViewHolder) holder;
                if (item.getDataObject() instanceof List) {
                    // Unchecked cast: the list's elements are taken to be CityAreaEntity, and a
                    // wrong element type would only fail once the grid or a click reads it.
                    final List<CityAreaEntity> cityList = (List<CityAreaEntity>) item.getDataObject();
                    final SelectCityItemAdapter selectCityItemAdapter = new SelectCityItemAdapter(popularViewHolder.mPopularGv, cityList);
                    popularViewHolder.mPopularGv.setAdapter(selectCityItemAdapter);
                    popularViewHolder.mPopularGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            view.setTag(view.getId(), cityList.get(position));
                            mOnClickListener.onClick(view);
                        }
                    });
                }
                break;
            default:
                SearchTopicHolder searchTopicHolder = (SearchTopicHolder) holder;
                // A city row shows the name, tags the whole row view with the entity, and hands
                // the click straight to the shared listener.
                if (item.getDataObject() instanceof CityAreaEntity) {
                    CityAreaEntity cityAreaEntity = (CityAreaEntity) item.getDataObject();
                    searchTopicHolder.mNameTv.setText(cityAreaEntity.getName());
                    searchTopicHolder.itemView.setTag(searchTopicHolder.itemView.getId(), cityAreaEntity);
                    searchTopicHolder.itemView.setOnClickListener(mOnClickListener);
                }
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getModeType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but the other lookups index mList directly.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getHeaderId(int position) {
        ProductIndexEntity entity = mList.get(position);
        // City rows take the int cast of getPy as their header id, so cities with the same py
        // value share an id. Location and popular rows use their mode type instead.
        if (entity.getDataObject() instanceof CityAreaEntity) {
            CityAreaEntity cityAreaEntity = (CityAreaEntity) entity.getDataObject();
            return (int) cityAreaEntity.getPy();
        } else {
            return entity.getModeType();
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_city_item_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        ProductIndexEntity entity = mList.get(position);
        int type = getItemViewType(position);
        // Visibility and text colour are reset on every bind, so a red failure colour or a section
        // shown earlier does not carry over into the header being bound now.
        viewholder.locationLl.setVisibility(View.GONE);
        viewholder.locationTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        viewholder.popularLl.setVisibility(View.GONE);
        viewholder.headTagTv.setVisibility(View.GONE);
        // The listener is attached on every bind but only matters when refreshTv is visible, which
        // happens only in the failed-location branches below.
        viewholder.refreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocationListener.onClick(v);
            }
        });
        switch (type) {
            case LOCATION_TYPE:
                viewholder.locationLl.setVisibility(View.VISIBLE);
                // The same district-then-city choice as in onBindViewHolder. When the bean has
                // neither, or the data object is not a bean, the failure text is shown in red and
                // the refresh text appears.
                if (entity.getDataObject() != null && entity.getDataObject() instanceof CityAreaListBean) {
                    CityAreaListBean locationBean = (CityAreaListBean) entity.getDataObject();
                    viewholder.refreshTv.setVisibility(View.GONE);
                    if (!StringUtils.isNullWithTrim(locationBean.district)) {
                        viewholder.locationTv.setText(locationBean.district);
                    } else if (!StringUtils.isNullWithTrim(locationBean.city)) {
                        viewholder.locationTv.setText(locationBean.city);
                    } else {
                        viewholder.locationTv.setText("定位失败");
                        viewholder.locationTv.setTextColor(mContext.getResources().getColor(R.color.red));
                        viewholder.refreshTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewholder.locationTv.setText("定位失败");
                    viewholder.locationTv.setTextColor(mContext.getResources().getColor(R.color.red));
                    viewholder.refreshTv.setVisibility(View.VISIBLE);
                }
                break;
            case POPULAR_TYPE:
                viewholder.popularLl.setVisibility(View.VISIBLE);
                break;
            default:
                viewholder.headTagTv.setVisibility(View.VISIBLE);
                if (entity.getDataObject() instanceof CityAreaEntity) {
                    CityAreaEntity cityAreaEntity = (CityAreaEntity) entity.getDataObject();
                    // Adding an empty string turns the py value into its text form, which is the
                    // same string getSortLettersFirstPosition compares against.
                    viewholder.headTagTv.setText(cityAreaEntity.getPy() + "");
                }
                break;
        }
    }

    /**
     * One header layout holds the location, popular and letter sections, and
     * onBindHeaderViewHolder shows exactly one of them.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        private LinearLayout locationLl;
        private TextView locationTv;
        private TextView refreshTv;
        private TextView headTagTv;
        private LinearLayout popularLl;
        private Context mContext;

        public HeaderHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            locationLl = (LinearLayout) itemView.findViewById(R.id.location_ll);
            locationTv = (TextView) itemView.findViewById(R.id.location_tv);
            refreshTv = (TextView) itemView.findViewById(R.id.refresh_tv);
            popularLl = (LinearLayout) itemView.findViewById(R.id.popular_ll);
            headTagTv = (TextView) itemView.findViewById(R.id.head_tag_tv);

        }

    }

    private static class LocationViewHolder extends RecyclerView.ViewHolder {
        private IGridView mLocationGv;

        public LocationViewHolder(View itemView) {
            super(itemView);
            mLocationGv = (IGridView) itemView.findViewById(R.id.location_gv);
        }
    }

    private static class PopularViewHolder extends RecyclerView.ViewHolder {
        private IGridView mPopularGv;

        public PopularViewHolder(View itemView) {
            super(itemView);
            mPopularGv = (IGridView) itemView.findViewById(R.id.popular_gv);
        }
    }

    public class SearchTopicHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv;

        public SearchTopicHolder(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

    /**
     * Returns the list position an index label should scroll to, or -1 when nothing matches or the
     * list is null or empty.
     */
    public int getSortLettersFirstPosition(String str) {
        int index = -1;
        if (mList == null || mList.isEmpty()) {
            return index;
        } else if ("定位".equals(str)) {
            return 0;
        } else if ("热门".equals(str)) {
            return 1;
        } else {
            for (int i = 0; i < mList.size(); i++) {
                // Linear scan that returns the first CITY_TYPE row whose py text equals str. For
                // example, with rows [location, popular, A-city, B-city], the label "B" returns 3.
                if (mList.get(i).getModeType() == SelectCityAdapter.CITY_TYPE
                        && mList.get(i).getDataObject() instanceof CityAreaEntity
                        && str.equals("" + ((CityAreaEntity) mList.get(i).getDataObject()).getPy())) {
                    return i;
                }
            }
        }
        return index;
    }
}
