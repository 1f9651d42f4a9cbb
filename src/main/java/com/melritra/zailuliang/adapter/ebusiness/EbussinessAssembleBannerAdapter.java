/*
 * Supplies LimitScrollerView with group-buy rows built from the same item layout as the recycler
 * adapter. getView inflates and fills a fresh view for each call, with no recycling. Every buy
 * button gets the rounded red background made in the constructor. The adapter is itself the click
 * listener, and it passes the tapped row's entity to the GoPTListen set through setGoPTListen.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

public class EbussinessAssembleBannerAdapter implements LimitScrollerView.LimitScrollAdapter , View.OnClickListener {

    private List<EbussinessFloorModuleDataProductItemEntity> datas;

    private Context mContext;

    private BitmapManager mManager=BitmapManager.get();

    private GoPTListen goPTListen;

    private Drawable bgDrawable;


    public interface GoPTListen{
        void callBack(EbussinessFloorModuleDataProductItemEntity entity);
    }


    public EbussinessAssembleBannerAdapter(Context context,List<EbussinessFloorModuleDataProductItemEntity> list){
        this.datas=list;
        this.mContext=context;

        // The 15 dp corner radius is turned into pixels. The drawable built from it is made once
        // and set on every button that getView creates.
        float radius = DensityUtil.dip2px(context, 15);
        int objColor = context.getResources().getColor(R.color.red);
        bgDrawable = GradientDrawableUtils.getRectangleShapDrawable(objColor, 0, objColor, 0, 0, radius, radius, radius, radius);
    }

    /**
     * Only swaps the list reference; nothing here asks the scroller to redraw.
     */
    public void setDatas(List<EbussinessFloorModuleDataProductItemEntity> list){
        this.datas=list;
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public View getView(int position, int convertPosition) {
        // Expects position to be inside datas and the entity to be non-null; a null entity throws
        // at its first getter call.
        EbussinessFloorModuleDataProductItemEntity entity= datas.get(position);

        View itemView= LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_assemblelist_list_item,null);

        TextView btn=itemView.findViewById(R.id.assemblelist_item_buy_btn);
        btn.setBackground(bgDrawable);
        // The keyed tag is what onClick reads back to find the entity for the tapped button.
        btn.setTag(R.id.selected_position,entity);
        btn.setOnClickListener(this);

        ImageView img=itemView.findViewById(R.id.assemblelist_item_img);
        BitmapManager.get().display(img,entity.getPicture());
        ImageView userHeadimg=itemView.findViewById(R.id.assemblelist_item_userimg);
        BitmapManager.get().display(userHeadimg,entity.getPhoto());
        TextView usernameTv=itemView.findViewById(R.id.assemblelist_item_username);
        usernameTv.setText(entity.getNickname());

        TextView leftNumTv=itemView.findViewById(R.id.assemblelist_item_leftnum);

        // Example: num 12 gives "还差12人成团". "12人" starts at index 2 and has length 3, so the red
        // span covers 2 to 5. A num of zero or less shows the fixed text instead.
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

        TextView leftTimeTv=itemView.findViewById(R.id.assemblelist_item_lefttime);
        leftTimeTv.setText(formatTime(entity));

        leftTimeTv.setTag(entity);

        // The untagged slot of the row holds its position in datas.
        itemView.setTag(position);
        return itemView;
    }


    /**
     * endtime is read as epoch seconds, and a non-numeric value makes Long.parseLong throw.
     * Example: endtime "500" and a clock of 800000 ms give 500 − 800 = −300, which is shown as
     * "已结束". A null entity or a blank endtime returns null.
     */
    public String formatTime(EbussinessFloorModuleDataProductItemEntity entity) {
        String showTime;
        if (entity != null) {

            String endTimeStr = entity.getEndtime();
            if (!StringUtils.isNullWithTrim(endTimeStr)) {
                long endTime = Long.parseLong(endTimeStr);
                long curTime = System.currentTimeMillis();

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


    @Override
    public void onClick(View v) {
        EbussinessFloorModuleDataProductItemEntity entity= (EbussinessFloorModuleDataProductItemEntity) v.getTag(R.id.selected_position);


        if (goPTListen!=null){
            goPTListen.callBack(entity);
        }
    }


    public void setGoPTListen(GoPTListen goPTListen){
        this.goPTListen=goPTListen;
    }

}
