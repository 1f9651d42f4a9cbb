/*
 * Shows recent wish draws, each row with either a countdown or a result panel. Remaining time is
 * end_time (in seconds) minus the current time in seconds minus correctingTime, which callers set
 * through setCorrectingTime. The countdown is computed only at bind time, so the text changes only
 * when rows are rebound. The bean is stored as a tag on parent_layout, and a shared listener reads
 * it to open LuckDBDetailActivity with the bean's id.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.luck.LuckDBDetailActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.luck.LuckWishRecentReordBean;

import java.util.List;

public class LuckRecentRecordListAdater extends RecyclerView.Adapter<LuckRecentRecordListAdater.EndHolder> {

    private Context mContext;
    private List<LuckWishRecentReordBean> endBeanList;
    private BitmapParam param;
    /**
     * Seconds subtracted in every remaining-time calculation; a larger value shortens the shown
     * countdown. The default is 0.
     */
    private long correctingTime;

    public LuckRecentRecordListAdater(Context mContext, List<LuckWishRecentReordBean> endBeanList) {
        this.mContext = mContext;
        this.endBeanList = endBeanList;
        initParams();
    }
    public long getCorrectingTime() {
        return correctingTime;
    }

    public void setCorrectingTime(long correctingTime) {
        this.correctingTime = correctingTime;
    }

    private void initParams(){
        // Square bitmap size of one third of the screen width.
        int width = DensityUtils.getScreenW(mContext)/3;
        param = new BitmapParam(width,width);
    }

    @Override
    public int getItemCount() {
        return null == endBeanList ? 0 : endBeanList.size();
    }

    @Override
    public EndHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.luck_recentrecord_list_item, parent, false);
        return new EndHolder(view);
    }

    /**
     * Shows the remaining seconds as hh:mm:ss.
     *
     * @param time
     * @param time2
     */
    private void setCountTime(int time,TextView time2){

        // Zero or negative seconds show the revealing text instead of a clock.
        if(time <= 0){
            time2.setText("正在揭晓...");
        }else{
            String hour_time;
            String minute_time;
            String second_time;
            // For 3725 seconds: 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes, 3725%60 = 5 seconds,
            // giving "01:02:05". Hours are not capped, so 360000 seconds gives "100:00:00".
            int time_hour = time/3600;
            if(time_hour < 10){
                hour_time = "0"+time_hour;
            }else{
                hour_time = ""+time_hour;
            }
            int time_minute = time%3600/60;
            if(time_minute < 10){
                minute_time = "0"+time_minute;
            }else{
                minute_time = ""+time_minute;
            }
            int time_second = time%60;
            if(time_second < 10){
                second_time = "0"+time_second;
            }else{
                second_time = ""+time_second;
            }

            time2.setText(hour_time + ":" + minute_time + ":" + second_time);
        }
    }



    @Override
    public void onBindViewHolder(EndHolder holder, int position) {
        LuckWishRecentReordBean bean = endBeanList.get(position);
        holder.title.setText(bean.name);
        BitmapManager.get().display(holder.prodImag,bean.prize_url);
        holder.price.setText("价值"+bean.prize_price+"元");
        // For status 1 the countdown runs to end_time, and the long difference is cast to int for
        // setCountTime.
        if (bean.status == 1){
            holder.time_rl.setVisibility(View.VISIBLE);
            holder.ended_rl.setVisibility(View.GONE);
            holder.image_icon.setImageResource(R.drawable.one_shopping_ending_icon);
            setCountTime((int) (bean.end_time - System.currentTimeMillis()/1000 - correctingTime),holder.time);
        }else {
            // Seconds left until 600 seconds after end_time. For example, end_time 120 seconds ago
            // with no correction gives l = 480 and "00:08:00".
            final int l =(int)((bean.end_time + 10*60) - System.currentTimeMillis()/1000 - correctingTime);
            // Only type 0 inside that ten-minute window keeps the countdown; every other case
            // shows the result panel.
            if (bean.wish_type == 0 && l > 0){
                //满人开奖未满人
                holder.time_rl.setVisibility(View.VISIBLE);
                holder.ended_rl.setVisibility(View.GONE);
                holder.image_icon.setImageResource(R.drawable.one_shopping_ending_icon);
                setCountTime(l,holder.time);
            }else {
                holder.time_rl.setVisibility(View.GONE);
                holder.ended_rl.setVisibility(View.VISIBLE);
                // The user count is shown either way. The winner's photo and nickname are shown
                // only when user_num is positive and hidden otherwise, so a recycled row does not
                // keep an old winner.
                holder.join_count.setText(""+bean.user_num);
                holder.ended_time.setText(DateUtil.getAllDate(bean.end_time*1000L));
                if(bean.user_num>0){
                    holder.image_icon.setImageResource(R.drawable.one_shopping_ended_icon);
                    BitmapManager.get().display(holder.headImage, bean.photo);
                    holder.winner_nickname.setText(bean.nickname);
                    holder.winner_nickname.setVisibility(View.VISIBLE);
                    holder.headImage.setVisibility(View.VISIBLE);
                }else{
                    holder.image_icon.setImageResource(R.drawable.one_shopping_ended_icon);
                    holder.winner_nickname.setVisibility(View.GONE);
                    holder.headImage.setVisibility(View.GONE);
                }

            }
        }
        // The tag goes on parent_layout because that is the view the listener is attached to, so
        // the listener reads the tag from the clicked view itself.
        holder.parent_layout.setTag(R.id.selected_item,bean);
    }

    public class EndHolder extends RecyclerView.ViewHolder{

        LinearLayout time_rl;
        RelativeLayout ended_rl;
        ImageView prodImag;
        RelativeLayout prod_image_rl;
        ImageView image_icon;
        TextView title;
        TextView price;
        TextView time;
        ImageView headImage;
        TextView join_count;
        TextView ended_time;
        TextView winner_nickname;
        LinearLayout parent_layout;
        View ended_nouser_rl;

        public EndHolder(View itemView) {
            super(itemView);
            time_rl = (LinearLayout)itemView.findViewById(R.id.end_list_time_ll);
            ended_rl = (RelativeLayout)itemView.findViewById(R.id.end_list_ended_rl);
            prodImag = (ImageView) itemView.findViewById(R.id.end_list_prod_image);
            image_icon = (ImageView) itemView.findViewById(R.id.end_list_image_icon);
            title = (TextView) itemView.findViewById(R.id.end_list_title);
            price = (TextView) itemView.findViewById(R.id.end_list_price);
            time = (TextView) itemView.findViewById(R.id.end_list_time);
            headImage = (ImageView) itemView.findViewById(R.id.end_list_winner_headimage);
            join_count = (TextView) itemView.findViewById(R.id.end_list_join_count);
            ended_time = (TextView) itemView.findViewById(R.id.end_list_ended_time);
            winner_nickname = (TextView) itemView.findViewById(R.id.winner_nickname);
            prod_image_rl = (RelativeLayout) itemView.findViewById(R.id.end_list_prod_image_rl);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            ended_nouser_rl =  itemView.findViewById(R.id.parent_layout);

            // The listener field is initialised at adapter construction, before any holder is
            // created, so it is not null here.
            parent_layout.setOnClickListener(listener);
        }
    }

    /**
     * One instance serves every row. A view whose tag holds no bean does nothing when tapped.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LuckWishRecentReordBean bean = (LuckWishRecentReordBean)v.getTag(R.id.selected_item);
            if (null != bean){
                LuckDBDetailActivity.launcher(mContext,bean.id);
            }
        }
    };
}
