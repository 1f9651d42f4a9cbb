/*
 * Lists house listings on the home page. How the price and area text are built depends on
 * houseType, which defaults to 0 and is changed through setHouseType. getView reuses rows through
 * a ViewHolder tag, sizes the image from an optional BitmapParam, and rebinds the image, title,
 * price and area on every call. Each row stores its position under R.id.selected_view. onClick
 * resolves that position against the current list and opens the information detail screen with
 * houseType, or with 2 when houseType is 0 or less.
 */
package com.melritra.zailuliang.adapter;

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
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * 首页房源列表适配器
 */
public class HomeHouseAdapter extends BaseAdapter implements View.OnClickListener {

    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * Selects both the text formatting in getView and the type passed to the detail screen; it is
     * read on every bind and click, so a change shows on the next refresh.
     */
    private int houseType = 0;// 房源标记

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<HouseListItemBean> recommendLists;
    /**
     * Filled from the rental-type string array in the constructor.
     */
    private String nameList[];// 类型

    private BitmapParam bp;

    public HomeHouseAdapter(Context context, List<HouseListItemBean> recommendLists, BitmapParam bp) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;
        this.bp = bp;
        nameList = context.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    public void setItems(List<HouseListItemBean> recommendLists2) {
        this.recommendLists = recommendLists2;
    }

    /**
     * Appends to the current list in place and refreshes. The list given to the constructor or to
     * setItems must therefore be non-null and modifiable.
     */
    public void addItems(List<HouseListItemBean> housetypes) {
        recommendLists.addAll(housetypes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public Object getItem(int index) {
        return recommendLists.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HouseListItemBean recommendInfo = recommendLists.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.home_house_item, null);
            holder.house_img = (ImageView) convertView.findViewById(R.id.house_item_img);
            holder.house_title = (TextView) convertView.findViewById(R.id.house_item_title);
            holder.house_area = (TextView) convertView.findViewById(R.id.house_item_area);
            holder.house_price = (TextView) convertView.findViewById(R.id.house_item_price);
            holder.houseRootLayout = (LinearLayout) convertView.findViewById(R.id.house_root_layout);
            // Without a BitmapParam, the image keeps its layout size; the size is applied once per
            // inflated row.
            if (bp != null) {
                holder.house_img.getLayoutParams().height = bp.getDesHeight();
                holder.house_img.getLayoutParams().width = bp.getDesWidth();
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        mImageLoader.display(holder.house_img, recommendInfo.getImage());
        holder.house_title.setText(recommendInfo.getTitle());
        // ---------------------------------价格
        if (houseType == 9 || houseType == 8) {
            holder.house_price.setText(MoneysymbolUtils.getInformationTransferValue(recommendInfo
                    .getTransferfee()));
        } else if (houseType == 3) {
            holder.house_price.setText(MoneysymbolUtils.getInformationHouseSellValue(recommendInfo.getRent()));
        } else {
            holder.house_price.setText(MoneysymbolUtils.getInformationHouseLeaseValue(recommendInfo.getRent()));
        }

        // Types 6, 8 and 9 show location with area. Other types show room count with area; for
        // example, room 2 and area 80 gives 2室-80㎡.
        if (houseType == 6 || houseType == 9 || houseType == 8) {
            String name = recommendInfo.getAddress();
            // An empty, blank or "-" address is shown as 全城.
            if (StringUtils.isNullWithTrim(name) || "-".equals(name)) {
                name = "全城";
            }
            // Type 9 listings with both getIsoutlet() and islightning equal to 0 show 无门店 instead
            // of location and area.
            if (houseType == 9 && recommendInfo.getIsoutlet() == 0 && recommendInfo.islightning == 0) {
                holder.house_area.setText("无门店");
            } else {
                // For example, address 东区 with area 50 shows 东区/50㎡.
                holder.house_area.setText(name + "/" + recommendInfo.getHousing_area() + "㎡");
            }

        } else {
            holder.house_area.setText(recommendInfo.getRoom() + "室-" + recommendInfo.getHousing_area()
                    + "㎡");
        }

        // 记录位置并绑定点击事件
        holder.houseRootLayout.setTag(R.id.selected_view, position);
        // The adapter is the one shared listener; the row is identified by its position tag, not
        // by a captured variable.
        holder.houseRootLayout.setOnClickListener(this);
        return convertView;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    private static class ViewHolder {
        LinearLayout houseRootLayout;
        ImageView house_img;
        TextView house_title;
        TextView house_area;
        TextView house_price;
    }

    @Override
    public void onClick(View v) {
        // A view without a position tag is ignored.
        if (v.getTag(R.id.selected_view) == null) {
            return;
        }
        int _pos = (Integer) v.getTag(R.id.selected_view);
        HouseListItemBean recommendInfo = recommendLists.get(_pos);
        // A houseType of 0 or less falls back to type 2 for the detail screen; any positive type
        // is passed through unchanged.
        if (houseType <= 0) {
            InformationPublicDetailActivity.launchActivity(context, recommendInfo.getId(), 2);
        } else {
            InformationPublicDetailActivity.launchActivity(context, recommendInfo.getId(), houseType);
        }

    }
}
