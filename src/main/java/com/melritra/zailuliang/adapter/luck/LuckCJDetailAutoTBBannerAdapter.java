/*
 * Supplies rows to a LimitScrollerView that scrolls through lottery records, one
 * LuckLotteryRecordItem per row, as text only. It reuses the winner-banner layout, hides its head
 * image and sets the text to the base text colour.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.luck.LuckLotteryRecordItem;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

/**
 * 自动滚动
 */
public class LuckCJDetailAutoTBBannerAdapter implements LimitScrollerView.LimitScrollAdapter,View.OnClickListener{

    private Context mContext;
    private List<LuckLotteryRecordItem> datas;
    private int txtcolor;

    public LuckCJDetailAutoTBBannerAdapter(Context context, List<LuckLotteryRecordItem> datas)
    {
        this.datas=datas;
        this.mContext=context;
        // The colour is resolved once here, so each getView call only applies it.
        txtcolor=mContext.getResources().getColor(R.color.base_txt_one_color);
    }

    public void setDatas(List<LuckLotteryRecordItem> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public View getView(int position, int pageId) {
        LuckLotteryRecordItem item=datas.get(position);
        View v = LayoutInflater.from(mContext).inflate(R.layout.luck_template_winner_banner_item, null);
        TextView nameTxt = (TextView) v.findViewById(R.id.lucker_shopname);
        ImageView headImg=(ImageView) v.findViewById(R.id.lucker_headimage);
        headImg.setVisibility(View.GONE);
        nameTxt.setTextColor(txtcolor);
        // The quantity is appended only when prize_type is not 5 and win_prize_num is positive.
        // For example, username U, prize P and count 3 give "恭喜 U 抽中 P*3".
        if(item.prize_type!=5&&item.win_prize_num>0)
        {
            nameTxt.setText("恭喜 "+item.username + " 抽中 " + item.prize_name + "*" + item.win_prize_num);
        }else
        {
            nameTxt.setText("恭喜 "+item.username +" 抽中 "+ item.prize_name);
        }
        return v;
    }

    @Override
    public void onClick(View view) {

    }
}
