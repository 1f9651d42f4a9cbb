/*
 * Binds house listings through OAdapter's convert callback. It builds an address line whose detail
 * depends on houseType, sizes each image from the screen width, and picks a price formatter by
 * houseType. Each row's parent layout carries its item in a tag. The adapter handles clicks itself
 * by opening InformationPublicDetailActivity with the item id and houseType, and uses 2 when
 * houseType is 0 or below. Call setHouseType before rows are bound so they format correctly.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.Collection;

public class HouseIndexItemAdapter extends OAdapter<HouseListItemBean> implements View.OnClickListener {

    private String[] nameList;
    /**
     * With the default 0, rows are formatted in the lease style with a room count, and clicks open
     * type 2.
     */
    private int houseType = 0;
    private BitmapManager manager = BitmapManager.get();

    public HouseIndexItemAdapter(AbsListView gridview, Collection<HouseListItemBean> collection) {
        super(gridview, collection, R.layout.csl_index_house_info_list_item);
        // mCxt is the context provided by OAdapter.
        nameList = mCxt.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    @Override
    public void convert(AdapterHolder holder, HouseListItemBean item, boolean isScrolling) {
        ImageView image = holder.getView(R.id.house_item_img);
        TextView tv1 = holder.getView(R.id.house_item_title);
        TextView tv2 = (TextView) holder.getView(R.id.house_item_address);
        TextView tv3 = holder.getView(R.id.house_item_price);
        LinearLayout parentLayout = holder.getView(R.id.parent_layout);

        tv1.setText(item.getTitle());
        String str = item.getAddress();
        // A blank or "-" address becomes "全城".
        if (StringUtils.isNullWithTrim(str) || "-".equals(str)) {
            str = "全城";
        }

        tv2.setText(str);

        // 这几种类型不显示室数
        if (houseType == 6 || houseType == 9 || houseType == 8) {

            // For type 9, an item whose isoutlet and islightning are both 0 shows "无门店" instead of
            // the address. Otherwise the area is appended, for example "全城/80㎡". Types 6 and 8
            // always take the area form.
            if (houseType == 9 && (item.getIsoutlet() == 0 && item.islightning == 0)) {
                tv2.setText("无门店");
            } else {
                tv2.setText(str + "/" + item.getHousing_area() + "㎡");
            }

        } else {
            // Every other type includes rooms; for example, address "东区" with room 3 and area 90
            // gives "东区/3室/90㎡".
            tv2.setText(str + "/" + (item.getRoom()) + "室/" + item.getHousing_area() + "㎡");
        }

        // The image width is the screen width minus 60dp, split three ways, and the height is
        // three quarters of it. For example, a 1080px screen at 3x density loses 180px, giving a
        // width of 300 and a height of 225.
        int pad = DensityUtils.dip2px(mCxt, 60f);
        int wid = (DensityUtils.getScreenW(mCxt) - pad) / 3;
        image.getLayoutParams().height = (int) (wid * 3 / 4.0f);
        image.getLayoutParams().width = wid;
        // Types 9 and 8 show the transfer fee, type 3 formats rent with the sell formatter, and
        // all others use the lease formatter.
        if (houseType == 9 || houseType == 8) {
            tv3.setText(MoneysymbolUtils.getInformationTransferValue(item.getTransferfee()));
        } else if (houseType == 3) {
            tv3.setText(MoneysymbolUtils.getInformationHouseSellValue(item.getRent()));
        } else {
            tv3.setText(MoneysymbolUtils.getInformationHouseLeaseValue(item.getRent()));
        }
        manager.display(image, item.getImage());
        // The item is re-tagged on every bind so a recycled row opens the item it currently shows.
        parentLayout.setTag(R.id.selected_view, item);
        parentLayout.setOnClickListener(this);
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    @Override
    public void onClick(View v) {
        // Views without the item tag are ignored.
        if (v.getTag(R.id.selected_view) == null) {
            return;
        }
        HouseListItemBean item = (HouseListItemBean) v.getTag(R.id.selected_view);
        if (houseType <= 0) {
            InformationPublicDetailActivity.launchActivity(mCxt, item.getId(), 2);
        } else {
            InformationPublicDetailActivity.launchActivity(mCxt, item.getId(), houseType);
        }
    }

}
