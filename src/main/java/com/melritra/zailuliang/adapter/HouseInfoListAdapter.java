/*
 * RecyclerView adapter for house listings with a toggleable delete mode. isOpenDoing shows or
 * hides the delete view on every row and redraws, while setIsOpen only changes the flag. Each
 * holder wires its row click at creation. Binding stores the position in the row tag, and a click
 * opens HouseDetailActivity with that item's id under "intent.detailId". Under four industry IDs,
 * the room field is read as a 1-based index into the bbg_rentaltype names.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.house.HouseDetailActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class HouseInfoListAdapter extends RecyclerView.Adapter<HouseInfoListAdapter.HouseHolder> {

    private Context mContext;
    private List<HouseListItemBean> houseList;
    private String[] nameList;
    private boolean isOpen;
    private BitmapManager manager = BitmapManager.get();
    /**
     * Read only in the HouseHolder constructor, so it must be set before rows are created; holders
     * made earlier get no long-click handler.
     */
    private View.OnLongClickListener mLongClickListener;
    private View.OnClickListener mDeleteListener;

    public void setOnItemLongClickListener(View.OnLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    public void isOpenDoing(boolean isOpen) {
        this.isOpen = isOpen;
        notifyDataSetChanged();
    }

    public HouseInfoListAdapter(Context mContext, List<HouseListItemBean> houseList) {
        this.mContext = mContext;
        this.houseList = houseList;
        nameList = mContext.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    /**
     * Does not notify, so visible rows pick up the change only on their next bind.
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public int getItemCount() {
        return houseList == null ? 0 : houseList.size();
    }

    @Override
    public HouseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_house_info_list_item, parent, false);
        return new HouseHolder(convertView);
    }

    @Override
    public void onBindViewHolder(HouseHolder holder, int position) {
        HouseListItemBean houseBean = houseList.get(position);
        // Visibility is set both ways on every bind because holders are reused.
        if (isOpen) {
            holder.deleteTv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteTv.setVisibility(View.GONE);
        }
        holder.title.setText(houseBean.getTitle());
        holder.address.setText(houseBean.getAddress());
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 ||
                Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {

            // For example, room "2" makes k 2, and the pre-decrement turns it into index 1, so
            // nameList[1] is shown. A value of "0" or below, or one past the array length, gives
            // null and clears the text, and short-circuiting skips the decrement when k is 0 or
            // below. A non-numeric room throws NumberFormatException.
            String recommendPointTypeStr = houseBean.getRoom();
            if (!StringUtils.isNullWithTrim(recommendPointTypeStr)) {
                int k = Integer.parseInt(recommendPointTypeStr);
                if (null != nameList && k > 0 && nameList.length > --k) {
                    recommendPointTypeStr = nameList[k];
                } else {
                    recommendPointTypeStr = null;
                }

            }
            holder.type.setText(recommendPointTypeStr);
        } else
            holder.type.setText(houseBean.getRoom() + "室-" + houseBean.getHousing_area() + "平米");

        holder.price.setText(MoneysymbolUtils.getComponMoneysybolValue(houseBean.getRent()));
        manager.display(holder.img, houseBean.getImage());
        // The delete view carries the bean so its click handler can tell which listing to act on.
        holder.deleteTv.setTag(houseBean);
        holder.deleteTv.setOnClickListener(mDeleteListener);
        // The position is stored as an Integer and unboxed by onItemClickListener.
        holder.parentLayout.setTag(position);
    }


    public class HouseHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView address;
        TextView type;
        ImageView img;
        TextView price;
        TextView deleteTv;
        LinearLayout parentLayout;

        public HouseHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.house_item_img);
            title = itemView.findViewById(R.id.house_item_title);
            address = (TextView) itemView.findViewById(R.id.house_item_address);
            type = itemView.findViewById(R.id.house_item_type);
            price = itemView.findViewById(R.id.house_item_price);
            deleteTv = itemView.findViewById(R.id.delete_tv);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            // The field below is set during adapter construction, before any holder exists, so it
            // is non-null here.
            parentLayout.setOnClickListener(onItemClickListener);
            if (mLongClickListener != null) {
                parentLayout.setOnLongClickListener(mLongClickListener);
            }
        }
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Indexes the current houseList with the position saved at the last bind.
            int index = (int) v.getTag();
            Intent intent = new Intent(mContext, HouseDetailActivity.class);
            intent.putExtra("intent.detailId", houseList.get(index).getId());
            mContext.startActivity(intent);
        }
    };
}
