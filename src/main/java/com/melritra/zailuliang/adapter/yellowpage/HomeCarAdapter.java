/*
 * Feeds a list view with car listing rows that reuse the house-item layout. Each row shows the
 * bean's image, title, a district/mileage line and a formatted price, and opens an information
 * detail screen when tapped. The adapter itself is the click listener for every row. getView
 * stores the row's bean on the root layout under R.id.selected_view and onClick reads it back, so
 * a row must be bound before a tap can resolve its item. An optional BitmapParam fixes the image
 * size once, when a row is first inflated.
 */
package com.melritra.zailuliang.adapter.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * 特色车
 */
public class HomeCarAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private BitmapManager mImageLoader;
    private BitmapParam bp;

    /**
     * Kept by reference, so it is the caller's list object. getCount treats null as empty, but
     * getItem, getView and addItems read the list directly.
     */
    private List<CarSpecificListBean> recommendLists;
    /**
     * Filled from the bbg_rentaltype string array resource when the adapter is constructed.
     */
    private String[] nameList;

    public HomeCarAdapter(Context context, List<CarSpecificListBean> recommendLists, BitmapParam bp) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mImageLoader = BitmapManager.get();
        this.recommendLists = recommendLists;
        this.bp = bp;
        nameList=context.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so rows redraw on the
     * caller's next refresh.
     */
    public void setItems(List<CarSpecificListBean> list) {
        recommendLists = list;
    }

    /**
     * Appends into the current list object, which also changes the caller's list, then asks the
     * view to redraw.
     */
    public void addItems(List<CarSpecificListBean> list) {
        recommendLists.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CarSpecificListBean houseBeans = recommendLists.get(position);
        ViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row brings its
        // ViewHolder back through the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(
                    R.layout.home_house_item, null);
            holder.house_img = (ImageView) convertView
                    .findViewById(R.id.house_item_img);
            holder.house_title = (TextView) convertView
                    .findViewById(R.id.house_item_title);
            holder.house_area = (TextView) convertView
                    .findViewById(R.id.house_item_area);
            holder.house_price = (TextView) convertView
                    .findViewById(R.id.house_item_price);
            holder.houseRootLayout = (LinearLayout) convertView.findViewById(R.id.house_root_layout);
            // The size is applied only on first inflation. Recycled rows keep it, which works
            // because bp does not change after construction.
            if (bp != null) {
                holder.house_img.getLayoutParams().height = bp.getDesHeight();
                holder.house_img.getLayoutParams().width = bp.getDesWidth();
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        mImageLoader.display(holder.house_img, houseBeans.image);
        holder.house_title.setText(houseBeans.title);

        // With district D and mileage M the line is "D/" followed by M formatted. Without mileage
        // it ends in "/", without district it is the mileage alone, and with neither it is empty.
        String mile = "";
        if (!StringUtils.isNullWithTrim(houseBeans.district)) {
            mile += houseBeans.district;
            mile += "/";

        }
        if (!StringUtils.isNullWithTrim(houseBeans.mileage)) {
            mile += MoneysymbolUtils.getInformationMileageValue(houseBeans.mileage);

        }

        holder.house_area.setText(mile);

        holder.house_price.setText(MoneysymbolUtils.getInformationHouseSellValue(houseBeans.price));
        // The tag is rebound on every bind, so a recycled row always opens the bean it currently
        // shows.
        holder.houseRootLayout.setTag(R.id.selected_view, houseBeans);
        holder.houseRootLayout.setOnClickListener(this);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // A row clicked before it was ever bound carries no tag, so the click is ignored.
        if (v.getTag(R.id.selected_view) == null){
            return;
        }else{
            CarSpecificListBean bean = (CarSpecificListBean) v.getTag(R.id.selected_view);
            InformationPublicDetailActivity.launchActivity(context, bean.id, 5);
        }

    }
    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private static class ViewHolder {
        ImageView house_img;
        TextView house_title;
        TextView house_area;
        TextView house_price;
        LinearLayout houseRootLayout;
    }


}
