/*
 * Binds house listing beans into RecyclerView rows that show an image, title, address, a type
 * line, rent and an optional delete button. The type line depends on the global
 * Constant.INDUSTRY_ID: for the four listed ids, the room field is read as a 1-based index into
 * the rental-type string array loaded in the constructor. For any other id it is shown as room
 * count and area. Whether the delete button shows is one flag shared by all rows. The delete
 * button gets its listener at every bind, while the row's parent layout gets the item listener
 * once per holder.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * @Fuction: 房源列表数据适配器
 *
 */

public class HouseListAdapter extends RecyclerView.Adapter<HouseListAdapter.HouserHolder> {


    /**
     * Held by reference, so later changes to the caller's list appear after a notify call; a null
     * list gives zero rows.
     */
    private List<HouseListItemBean> houseListItemBeanList;
    /**
     * Rental-type labels, indexed from zero while the room value counts from one.
     */
    private String[] nameList;
    private Context mContext;
    private View.OnClickListener mItemClickListener;
    private View.OnClickListener mDeleteListener;
    BitmapManager manager=BitmapManager.get();//加载图片需要一个这样的类的实例

    /**
     * Read on every bind, so all rows show or hide the delete button together.
     */
    private boolean isOpen = false;  //是否显示删除按钮
    public void setOnItemClickListener(View.OnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setDeleteListener(View.OnClickListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }
    /**
     * Also redraws every row, unlike setIsOpen, which only changes the flag and leaves bound rows
     * as they are until they are rebound.
     */
    public void isOpenDoing(boolean isOpen) {
        this.isOpen = isOpen;
        notifyDataSetChanged();
    }
    public HouseListAdapter(Context mContext, List<HouseListItemBean> houseListItemBeanList) {
        this.houseListItemBeanList = houseListItemBeanList;
        this.mContext = mContext;
        nameList = mContext.getResources().getStringArray(R.array.bbg_rentaltype);
    }

    public void setIsOpen(boolean isOpen){
        this.isOpen=isOpen;
    }
    @Override
    public HouserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mConvertView = LayoutInflater.from(mContext).inflate(R.layout.csl_house_info_list_item, parent, false);
        return new HouserHolder(mConvertView);
    }

    @Override
    public void onBindViewHolder(HouserHolder holder, final int position) {
        HouseListItemBean itemBean = houseListItemBeanList.get(position);
        if(isOpen){
            holder.deleteTv.setVisibility(View.VISIBLE);
        }else{
            holder.deleteTv.setVisibility(View.GONE);
        }
        holder.title.setText(itemBean.getTitle());//标题
        holder.address.setText(itemBean.getAddress());//小区
        if(Constant.INDUSTRY_ID == 61||Constant.INDUSTRY_ID == 337||Constant.INDUSTRY_ID == 338||Constant.INDUSTRY_ID == 343){
            String room=itemBean.getRoom();
            if(!StringUtils.isNullWithTrim(room)){
                int index= Integer.parseInt(room);
                // The room must hold a whole number here. For example, "2" passes index > 0, is
                // decremented to 1 and shows nameList[1] when the array has at least two entries.
                // "0" or a value past the array clears the text instead. The decrement runs only
                // after the first two checks pass.
                if(nameList != null && index > 0 && nameList.length > --index){
                    room = nameList[index];
                }else{
                    room =null;
                }
            }
            holder.type.setText(room);
        }
        else{//房间数和面积
            holder.type.setText(itemBean.getRoom()+"室"+"-"+itemBean.getHousing_area()+"平米");
        }

        holder.price.setText(MoneysymbolUtils.getComponMoneysybolValue(itemBean.getRent()));
        manager.display(holder.img, itemBean.getImage());
        // The delete listener reads the bound bean from this tag, not a position.
        holder.deleteTv.setTag(itemBean);
        holder.deleteTv.setOnClickListener(mDeleteListener);

        // The position tag lets the one shared item listener tell which row was clicked.
        holder.parentLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return houseListItemBeanList==null?0:houseListItemBeanList.size();
    }


    public class HouserHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView title;
        TextView address;
        TextView type;
        TextView price;
        TextView deleteTv;
        LinearLayout parentLayout;

        public HouserHolder(View itemView) {
            super(itemView);
            img=(ImageView) itemView.findViewById(R.id.house_item_img);
            title=(TextView)itemView.findViewById(R.id.house_item_title);
            address=(TextView)itemView.findViewById(R.id.house_item_address);
            type=(TextView)itemView.findViewById(R.id.house_item_type);
            price=(TextView) itemView.findViewById(R.id.house_item_price);
            deleteTv=(TextView) itemView.findViewById(R.id.delete_tv);
            parentLayout=(LinearLayout) itemView.findViewById(R.id.parent_layout);
            // The item listener is attached only when a holder is built, so setOnItemClickListener
            // must be called before rows are created; holders built earlier keep no listener.
            if(mItemClickListener!=null)
            parentLayout.setOnClickListener(mItemClickListener);

        }
    }
}
