/*
 * Lists vote activities in a RecyclerView with sticky section headers, one row per VoteInfoItem
 * showing its first image, its name and its date range. Through StickyHeaderAdapter, each row's
 * header id is its item's type. The header label is chosen by type: 1 gives one label and any
 * other value gives the other. Row taps go through an ItemClickListen created at bind time to the
 * ItemCallBack, which receives the tapped view, the item, the whole list and the position. Only
 * one view type and one row layout are used.
 */
package com.melritra.zailuliang.adapter.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.vote.VoteInfoItem;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

import java.util.List;

public class VoteMainContentListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyHeaderAdapter<VoteMainContentListAdater.HeaderHolder> {


    /**
     * Shared by reference with the caller; null gives zero rows, and the header methods index it
     * directly.
     */
    private List<VoteInfoItem> dataBeans;
    private LayoutInflater mInflater;
    private View.OnClickListener clickListener;
    private ItemCallBack callBack;
    private  View.OnClickListener specificaitonListener;
    private Context mContext;
    private static final int TYPE_NORMAL = 1;

    public VoteMainContentListAdater(Context context, List<VoteInfoItem> shopMenuDataListBeen) {
        dataBeans = shopMenuDataListBeen;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    public List<VoteInfoItem> getDataBeans() {
        return dataBeans;
    }

    /**
     * Swaps the list reference only; nothing here notifies the RecyclerView.
     */
    public void setDataBeans(List<VoteInfoItem> dataBeans) {
        this.dataBeans = dataBeans;
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }




    /**
     * Throws for positions outside the list, as List.get does.
     */
    public VoteInfoItem getItemObj(int position) {
        return dataBeans.get(position);
    }


    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder vh = (ViewHolder) holder;
        // Positions past the end of the list are left unbound rather than read.
        if (position < dataBeans.size()) {
            VoteInfoItem bean = dataBeans.get(position);
            // Each bind creates a new listener that captures this item and position, so the
            // callback sees the values from the latest bind of this row.
            vh.itemView.setOnClickListener(new ItemClickListen(bean, position));
            List<String> ul_imgs = bean.getUl_imgs();
            // Rows show only the first image URL; a null or empty list falls back to the default
            // drawable.
            if(ul_imgs != null && !ul_imgs.isEmpty()){
                BitmapManager.get().display(vh.actImgIv,ul_imgs.get(0));
            }else {
                vh.actImgIv.setImageResource(R.drawable.cs_pub_default_pic);
            }
            vh.actnameTv.setText(bean.getVote_name());
            // The start and end strings are parsed with the yyyy-MM-dd pattern into timestamps,
            // reformatted by DateUtil.getYYMMDDDate1, and joined with a single hyphen.
            long start_time = DateUtil.getDateTimestamp(bean.getStart_time(), "yyyy-MM-dd");
            long end_time = DateUtil.getDateTimestamp(bean.getEnd_time(), "yyyy-MM-dd");
            String startTime = DateUtil.getYYMMDDDate1(start_time);
            String endTime = DateUtil.getYYMMDDDate1(end_time);
            vh.timeTv.setText(startTime + "-" +endTime);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View menuItem = mInflater.inflate(R.layout.vote_main_list_item, parent, false);
        return new ViewHolder(menuItem);

    }

    @Override
    public long getHeaderId(int position) {
        int headerId;
        // A position at or past the end reuses the last item's type, so trailing positions stay in
        // the last section. With 3 items and position 5, the header id is item 2's type. This
        // branch needs a non-empty list, since size()-1 is used as an index.
        if(position >= dataBeans.size()){
            headerId = dataBeans.get(dataBeans.size()-1).getType();
        }else {
            headerId = dataBeans.get(position).getType();
        }
        return headerId;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View convertView = mInflater.inflate(R.layout.vote_main_list_header_item, parent, false);
        return new HeaderHolder(convertView);

    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {

        // Type 1 gets the first label; every other type, including unknown values, gets the
        // second.
        if (dataBeans.get(position).getType() == 1){
            holder.header.setText("当前活动");
        }else {
            holder.header.setText("历史活动");
        }

    }


    /**
     * Always one view type, matching the single layout inflated in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
       public TextView actnameTv;
       public TextView timeTv;
       public ImageView actImgIv;
        public ViewHolder(View itemView) {
            super(itemView);
            actnameTv = itemView.findViewById(R.id.vote_main_list_item_actname);
            timeTv = itemView.findViewById(R.id.vote_main_list_item_time);
            actImgIv = itemView.findViewById(R.id.vote_main_list_item_actimg);
        }
    }


    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;
        public View lineView;
        public RelativeLayout headerItemLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            headerItemLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_layout);
            header = itemView.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_name);
            lineView = itemView.findViewById(R.id.takeaway_shopmenu_line_view);
            // Each header's divider takes the skin's button color once, when the holder is
            // created.
            int colorSkin = SkinUtils.getInstance().getBtnBgColor();
            lineView.setBackgroundColor(colorSkin);
        }
    }

    public interface ItemCallBack {
        /**
         * Receives the full backing list along with the item and its bind-time position.
         */
        void itemClick(View view, VoteInfoItem data, List<VoteInfoItem> dataLits, int postion);


    }

    private class ItemClickListen implements View.OnClickListener {
        VoteInfoItem bean;
        int position;

        public ItemClickListen(VoteInfoItem bean, int postion) {
            this.bean = bean;
            this.position = postion;
        }

        @Override
        public void onClick(View v) {
            if (callBack != null) {
                callBack.itemClick(v, bean, dataBeans, position);
            }
        }
    }
}
