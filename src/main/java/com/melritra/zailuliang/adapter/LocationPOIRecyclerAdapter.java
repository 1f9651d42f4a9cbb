/*
 * Shows a list of AMap POI search results, one row per PoiItem with its title and snippet, and
 * reports taps through an optional ItemClickListen. onBindViewHolder calls PoiHolder.initdata,
 * which fills the row and stores the PoiItem as the row view's tag. The click handler set up once
 * in the holder constructor reads that tag, so a tap always yields the item last bound to that
 * row, even after recycling.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.melritra.zailuliang.R;

import java.util.List;

public class LocationPOIRecyclerAdapter extends RecyclerView.Adapter<LocationPOIRecyclerAdapter.PoiHolder>{

    /**
     * The list is held by reference, so the caller's later changes show only after a notify call;
     * a null list shows zero rows.
     */
    private List<PoiItem> mCityList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Optional; when null, row taps are ignored because onClick checks for it.
     */
    private LocationPOIRecyclerAdapter.ItemClickListen itemListen;

    public LocationPOIRecyclerAdapter(Context con, List<PoiItem> mCityList) {
        this.mContext = con;
        this.mCityList = mCityList;
        inflater = LayoutInflater.from(con);
    }

    /**
     * Throws for a position outside the list; RecyclerView only asks for positions below
     * getItemCount.
     */
    public PoiItem getItem(int postion) {
        return mCityList.get(postion);
    }

    public LocationPOIRecyclerAdapter.ItemClickListen getItemListen() {
        return itemListen;
    }

    public void setItemListen(LocationPOIRecyclerAdapter.ItemClickListen itemListen) {
        this.itemListen = itemListen;
    }

    @Override
    public LocationPOIRecyclerAdapter.PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.csl_pois_listview_item, parent, false);
        return new LocationPOIRecyclerAdapter.PoiHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationPOIRecyclerAdapter.PoiHolder holder, int position) {
        holder.initdata(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids follow list order rather than the POI.
        return position;
    }

    public class PoiHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;
        View mainiew;
        public PoiHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.poi_name);
            address = (TextView) itemView.findViewById(R.id.poi_address);
            mainiew = itemView;
            // Registered once per holder rather than per bind; the item comes from the view tag,
            // so it stays correct when the holder is reused.
            mainiew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PoiItem item = (PoiItem) mainiew.getTag();
                    if (itemListen != null) {
                        itemListen.onItem(item);
                    }
                }
            });

        }
        public void initdata(PoiItem item){
            name.setText(item.getTitle());
            address.setText(item.getSnippet());
            // The tag must be set on each bind, because the click handler reads the item from it.
            mainiew.setTag(item);
        }
    }

    public interface ItemClickListen {
         void onItem(PoiItem item);
    }

}
