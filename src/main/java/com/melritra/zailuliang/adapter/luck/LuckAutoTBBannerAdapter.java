/*
 * Supplies rows to a LimitScrollerView that scrolls through lottery winners, one
 * LuckWishWinnerItem per row, showing the winner's photo and a line naming the prize.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.luck.LuckWishWinnerItem;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

/**
 * 中奖名单自动滚动
 */
public class LuckAutoTBBannerAdapter implements LimitScrollerView.LimitScrollAdapter,View.OnClickListener{

    private Context mContext;
    private List<LuckWishWinnerItem> datas;

    public LuckAutoTBBannerAdapter(Context context, List<LuckWishWinnerItem> datas)
    {
        this.datas=datas;
        this.mContext=context;
    }

    public void setDatas(List<LuckWishWinnerItem> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public View getView(int position, int pageId) {
        // A new row view is inflated on every call and nothing is cached, so the scroller receives
        // a fresh view each time.
        LuckWishWinnerItem item=datas.get(position);
        View v = LayoutInflater.from(mContext).inflate(R.layout.luck_template_winner_banner_item, null);
        TextView nameTxt = (TextView) v.findViewById(R.id.lucker_shopname);
        ImageView headImg=(ImageView) v.findViewById(R.id.lucker_headimage);
        BitmapManager.get().display(headImg,item.photo);
        // The quantity suffix is added only when win_prize_num is positive and prize_type is not
        // 5. For example, nickname A, prize B and count 2 give "A 抽中了 B*2", while count 0 gives "A
        // 抽中了 B".
        if(item.win_prize_num>0&&item.prize_type!=5)
        {
            nameTxt.setText(item.nickname +" 抽中了 "+ item.prize_name+"*"+item.win_prize_num);
        }else
        {
            nameTxt.setText(item.nickname +" 抽中了 "+ item.prize_name);
        }
        return v;
    }

    @Override
    public void onClick(View view) {

    }
}
