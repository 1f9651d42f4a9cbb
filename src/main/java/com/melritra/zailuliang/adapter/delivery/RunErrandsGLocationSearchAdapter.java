/*
 * Lists place search results of the AMap services PoiItem type, with each row showing the item's
 * title and snippet. Each holder installs one click listener when it is created. On each bind,
 * initdata stores the bound PoiItem as the row's tag, and the listener reads that tag back, so a
 * recycled row reports the item it now shows. The chosen item reaches the caller through
 * ItemClickListen.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.melritra.zailuliang.R;

import java.util.List;

/**
 * POI显示适配器
 */
public class RunErrandsGLocationSearchAdapter extends RecyclerView.Adapter<RunErrandsGLocationSearchAdapter
        .PoiHolder>{
    private Context mContext;
    private LayoutInflater inflater;
    private List<PoiItem> mCityList;

    public RunErrandsGLocationSearchAdapter(Context context, List<PoiItem> cityList) {
        this.mContext = context;
        this.mCityList = cityList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Indexes the list directly, so mCityList must be non-null and the position below
     * getItemCount.
     */
    public PoiItem getItem(int position) {
        return mCityList.get(position);
    }

    private ItemClickListen itemListen;

    public ItemClickListen getItemListen() {
        return itemListen;
    }

    public void setItemListen(ItemClickListen itemListen) {
        this.itemListen = itemListen;
    }

    @Override
    public PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.runerrands_pois_listview_item, parent, false);
        return new PoiHolder(v);
    }

    @Override
    public void onBindViewHolder(PoiHolder holder, int position) {
        PoiItem city = getItem(position);
        holder.initdata(city);
    }

    @Override
    public int getItemCount() {
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list order changes.
        return position;
    }

    public class PoiHolder extends RecyclerView.ViewHolder {
        TextView name, address;
        View mainiew;

        public PoiHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.poi_name);
            address = itemView.findViewById(R.id.poi_address);
            mainiew = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the item set by the latest initdata, not the one bound when the
                    // holder was created.
                    PoiItem city = (PoiItem) mainiew.getTag();
                    if (itemListen != null) {
                        itemListen.onItem(city);
                    }
                }
            });
        }

        /**
         * Must run on every bind; it refreshes both texts and the tag the click listener depends
         * on.
         */
        public void initdata(PoiItem item) {
            name.setText(item.getTitle());
            address.setText(item.getSnippet());
            mainiew.setTag(item);
        }
    }

    public interface ItemClickListen {
        public void onItem(PoiItem city);
    }
}
