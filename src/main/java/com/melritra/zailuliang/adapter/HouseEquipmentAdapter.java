/*
 * Lists house facility entries, each with a name and a flag icon. Entries whose flag is not "1"
 * are greyed and use a different picture. The adapter is its own click listener: every row carries
 * its entity and position in keyed tags, and onClick passes them to an optional ItemClickCallBack.
 * Under four industry IDs the title "地铁" is shown as "火车".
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
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class HouseEquipmentAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<AppHouseEquipmentEntity> mList;
    private BitmapManager manager = BitmapManager.get();
    private ItemClickCallBack callBack;

    public HouseEquipmentAdapter(Context mContext, List<AppHouseEquipmentEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // mList must not be null; the count is just its size.
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public AppHouseEquipmentEntity getItem(int position) {
        // Returns null when the list is null; otherwise the position must be in range.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppHouseEquipmentEntity entity = mList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.information_item_flag_layout, null);
        }

        // Views are fetched through the ViewHolder helper on each bind, so the layout is not
        // assumed to carry a holder.
        TextView bookTitleTv = ViewHolder.getView(convertView, R.id.facil_name_tv);
        ImageView flagIv = ViewHolder.getView(convertView, R.id.facil_flag_iv);

        String title = entity.getTitle();
        // The title is replaced only when Constant.INDUSTRY_ID is 61, 337, 338 or 343 and the
        // trimmed title is exactly "地铁". For example " 地铁 " becomes "火车", while "地铁站" is left
        // unchanged.
        if ((Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343)
                && title != null && "地铁".equals(title.trim())) {
            title = "火车";
        }

        bookTitleTv.setText(title);
        // flag=1是可选状态，其他为不可选状态
        if (entity.getFlag() != null && entity.getFlag().equals("1")) {
            bookTitleTv.setTextColor(mContext.getResources().getColor(R.color.black));
            manager.displayWithNoLoadBitmap(flagIv, entity.getPicture1());
        } else {
            // A null flag or any value other than "1" lands here and uses gray_91 with picture0.
            bookTitleTv.setTextColor(mContext.getResources().getColor(R.color.gray_91));
            manager.displayWithNoLoadBitmap(flagIv, entity.getPicture0());
        }
        // Both tags are refreshed on every bind so a recycled row reports its current entity and
        // position.
        convertView.setTag(R.id.selected_item, entity);
        convertView.setTag(R.id.selected_position, position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks are ignored.
        if (callBack != null) {
            // The position is read back with toString and parseInt from the Integer stored in
            // getView.
            callBack.onCallBack(v, v.getTag(R.id.selected_item),
                    Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }
}
