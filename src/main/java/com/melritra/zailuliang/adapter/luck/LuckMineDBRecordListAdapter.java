/*
 * Shows a list of wish records in a RecyclerView and opens a detail screen when a row is tapped.
 * Binding fills the title, a status image, the prize and company images through BitmapManager, an
 * opening-condition line and the phase number, then stores the bean as a tag on the row view. One
 * shared click listener, attached once per holder, reads that tag back and launches
 * LuckDBDetailActivity with the bean's id. The tag must be set on every bind so that a recycled
 * row opens the item it currently shows.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.luck.LuckDBDetailActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.luck.LuckWishItemBean;

import java.util.List;

public class LuckMineDBRecordListAdapter extends RecyclerView.Adapter<LuckMineDBRecordListAdapter.EndHolder> {

    private Context mContext;
    private List<LuckWishItemBean> endBeanList;
    private BitmapParam param;

    public LuckMineDBRecordListAdapter(Context mContext, List<LuckWishItemBean> endBeanList) {
        this.mContext = mContext;
        this.endBeanList = endBeanList;
        initParams();
    }
    private int color1;
    private int color2;
    private int color3;
    private void initParams(){
        // Square bitmap size of one third of the screen width; a 1080px screen gives 360x360.
        int width = DensityUtils.getScreenW(mContext)/3;
        param = new BitmapParam(width,width);
        color1 = Color.parseColor("#F43142");
        color2 = Color.parseColor("#59D634");
        color3 = Color.parseColor("#B0AFB7");
    }

    @Override
    public int getItemCount() {
        return null == endBeanList ? 0 : endBeanList.size();
    }

    @Override
    public EndHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's Context rather than the parent's, but still passes the
        // parent with attachToRoot false so the root's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.luck_minerecord_db_list_item, parent, false);
        return new EndHolder(view);
    }



    @Override
    public void onBindViewHolder(EndHolder holder, int position) {
        final LuckWishItemBean bean = endBeanList.get(position);
        holder.titleTv.setText(bean.name);
        // Status 1 shows the first image whatever is_win is. Otherwise is_win 1 picks the second
        // image and any other value the third.
        if (bean.status == 1){
            holder.statusLabelTv.setImageResource(R.drawable.luck_db_statu_1);
        }else {
            if (bean.is_win == 1){
                holder.statusLabelTv.setImageResource(R.drawable.luck_db_statu_2);
            }else {
                holder.statusLabelTv.setImageResource(R.drawable.luck_db_statu_0);
            }
        }
        BitmapManager.get().display(holder.prodImageIv,bean.prize_url);
        String time="";
        // Type 1 shows a date: end_time is in seconds, and multiplying by 1000L makes the product
        // a long, so 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow. Any other
        // type shows the fill_ticket count instead.
        if (bean.wish_type == 1){
            time = DateUtil.getAllDate(bean.end_time * 1000L) + "开奖";
        }else {
            time = "满"+bean.fill_ticket+"许愿币开奖";
        }
        holder.openConditionTv.setText(time);
        BitmapManager.get().display(holder.companyHeadIv,bean.c_logo);
        holder.companyNameTv.setText(bean.c_name);
        holder.priceTv.setText(bean.prize_price);
        // The listener below reads this bean back by the same R.id.selected_item key.
        holder.itemView.setTag(R.id.selected_item,bean);
        holder.perodNumerTv.setText("第"+bean.now_phase+"期");
    }

    public class EndHolder extends RecyclerView.ViewHolder{
        ImageView prodImageIv;
        TextView titleTv;
        ImageView statusLabelTv;
        TextView openConditionTv;
        TextView perodNumerTv;
        TextView priceTv;
        ImageView companyHeadIv;
        TextView companyNameTv;

        public EndHolder(View itemView) {
            super(itemView);
            prodImageIv = (ImageView)itemView.findViewById(R.id.act_prod_image);
            statusLabelTv = (ImageView) itemView.findViewById(R.id.act_status_label);
            titleTv = (TextView) itemView.findViewById(R.id.act_title);
            openConditionTv = (TextView) itemView.findViewById(R.id.act_open_condition);
            perodNumerTv = (TextView) itemView.findViewById(R.id.act_number_perod);
            priceTv = (TextView) itemView.findViewById(R.id.act_price);
            companyHeadIv = (ImageView) itemView.findViewById(R.id.act_company_head);
            companyNameTv = (TextView) itemView.findViewById(R.id.act_company_name);
            // The listener field is initialised when the adapter is constructed, before any holder
            // exists, so it is not null here.
            itemView.setOnClickListener(listener);
        }
    }

    /**
     * One instance serves every row. A row whose tag holds no bean does nothing when tapped.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LuckWishItemBean bean = (LuckWishItemBean)v.getTag(R.id.selected_item);
            if (null != bean){
                LuckDBDetailActivity.launcher(mContext,bean.id);
            }
        }
    };
}
