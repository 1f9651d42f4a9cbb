/*
 * Shows house features as rows with a name and a picture. A flag of "0" colours the name gray_91
 * and shows the house_feature_del_line view; any other flag uses gray_61 and hides it. Under four
 * industry IDs a trimmed "地铁" is shown as "火车". Rows have no click handling.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.house.HouseEquipmentBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * @Description 房产特色适配器
 */

public class HouseFeatureAdapter extends BaseAdapter {

    private Context mContext;
    private List<HouseEquipmentBean> mList;
    private BitmapManager manager = BitmapManager.get();

    public HouseFeatureAdapter(Context mContext, List<HouseEquipmentBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // mList must not be null; the count is just its size.
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public HouseEquipmentBean getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseEquipmentBean bean = mList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_house_feature_list_item, null);
        }

        // Views are looked up through the ViewHolder helper on every bind instead of being held in
        // a field.
        TextView nameTv = ViewHolder.getView(convertView, R.id.house_feature_item_name);
        ImageView imgIv = ViewHolder.getView(convertView, R.id.house_feature_item_img);
        View delTv = ViewHolder.getView(convertView, R.id.house_feature_del_line);

        String name = bean.getName();
        // The name is renamed only for industry 61, 337, 338 or 343 when it trims to exactly "地铁";
        // for example "地铁 " becomes "火车".
        if ((Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343)
                && name != null && "地铁".equals(name.trim())) {
            name = "火车";
        }
        nameTv.setText(name);
        manager.display(imgIv, bean.getPicture());

        // getFlag is called with no null check, so a null flag throws here; "0" is the only value
        // that shows the line.
        if (bean.getFlag().equals("0")) {
            nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_91));
            delTv.setVisibility(View.VISIBLE);
        } else {
            nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_61));
            // Explicitly set to GONE because a recycled row may have had the line made visible by
            // an earlier item.
            delTv.setVisibility(View.GONE);
        }
        return convertView;
    }
}
