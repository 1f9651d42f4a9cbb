/*
 * Recycler adapter that shows group-buy product entries from a list the caller passes in: a
 * picture, the user's photo and nickname, how many people are still needed and the time left.
 * onCreateViewHolder inflates a row and ButterKnife binds its views, and onBindViewHolder hands
 * the position to the holder, whose showData reads the entity and fills the views. The buy button
 * carries its entity as a keyed tag, so a tap can pass that entity to whatever listener
 * setGoPTListen installed.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;

import java.util.List;

public class EbussinessAssembleAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<EbussinessFloorModuleDataProductItemEntity> mList;

    private GoPTListen goPTListen;

    public interface GoPTListen{
        void callBack(EbussinessFloorModuleDataProductItemEntity entity);
    }

    public EbussinessAssembleAdapter(Context context, List<EbussinessFloorModuleDataProductItemEntity> list){
        this.mContext=context;
        this.mList=list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the layout_* attributes on the XML root are not applied to the
        // inflated row.
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_assemblelist_list_item,null);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder= (ItemViewHolder) viewHolder;
        itemViewHolder.showData(i);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty one.
        return mList==null?0:mList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.assemblelist_item_buy_btn)
        TextView btn;
        @BindView(R.id.assemblelist_item_img)
        ImageView img;
        @BindView(R.id.assemblelist_item_userimg)
        ImageView userHeadimg;
        @BindView(R.id.assemblelist_item_username)
        TextView usernameTv;
        @BindView(R.id.assemblelist_item_leftnum)
        TextView leftNumTv;
        @BindView(R.id.assemblelist_item_lefttime)
        TextView leftTimeTv;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields through the generated binding; showData depends on them
            // being set.
            ButterKnife.bind(this,itemView);

        }

        public void showData(int position){
            EbussinessFloorModuleDataProductItemEntity entity= mList.get(position);
            // When the entity is null, the views keep whatever a recycled holder showed before.
            if (entity==null){
                return;
            }

            // OnClickListenerImpl reads this tag back, so the click reports the entity of the row
            // the user tapped.
            btn.setTag(R.id.selected_position,entity);
            btn.setOnClickListener(new OnClickListenerImpl());

            BitmapManager.get().display(img,entity.getPicture());
            BitmapManager.get().display(userHeadimg,entity.getPhoto());

            usernameTv.setText(entity.getNickname());

            // Example: num 3 gives "还差3人成团". numstr "3人" is found at index 2 and has length 2, so
            // the red span covers 2 to 4.
            if (entity.getNum()>0){
                String numstr=entity.getNum()+"人";
                String tstr="还差"+numstr+"成团";
                SpannableString mSpannableStr=new SpannableString(tstr);
                int fIndex=tstr.indexOf(numstr);
                int len=numstr.length();
                int sIndex=fIndex+len;
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f41c1c"));
                mSpannableStr.setSpan(colorSpan,fIndex,sIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                leftNumTv.setText(mSpannableStr);
            }else {
                leftNumTv.setText("参团价更低");
            }

            leftTimeTv.setText(formatTime(entity));
            leftTimeTv.setTag(entity);

        }
    }

    /**
     * endtime is compared with the clock in seconds, so it must hold a decimal count of seconds.
     * Long.parseLong throws on any other text. Example: endtime "1000" and a clock of 990000 ms
     * give 10 seconds, shown as "剩余 " plus getHMSForSeconds11(10). The method returns null for a
     * null entity or a blank endtime.
     */
    public String formatTime(EbussinessFloorModuleDataProductItemEntity entity) {
        String showTime;
        if (entity != null) {

            String endTimeStr = entity.getEndtime();
            if (!StringUtils.isNullWithTrim(endTimeStr)) {
                long endTime = Long.parseLong(endTimeStr);
                long curTime = System.currentTimeMillis();

                // Division binds before subtraction, so only the current time is turned from
                // milliseconds into seconds.
                long longTime = endTime - curTime / 1000;

                if (longTime <= 0) {
                    showTime = "已结束";
                } else {
                    showTime = "剩余 " + DateUtil.getHMSForSeconds11((int) (longTime));
                }

                return showTime;
            }
        }
        return null;
    }



    public void setGoPTListen(GoPTListen goPTListen){
        this.goPTListen=goPTListen;
    }


    /**
     * Keeps no state. Each tap reads the entity from the tapped view, and nothing is reported
     * while no listener is set.
     */
    private final  class OnClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataProductItemEntity entity= (EbussinessFloorModuleDataProductItemEntity) v.getTag(R.id.selected_position);

            if (goPTListen!=null){
                goPTListen.callBack(entity);
            }

        }
    }
}
