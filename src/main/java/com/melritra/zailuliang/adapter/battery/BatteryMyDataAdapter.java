/*
 * Drives a fixed six-cell battery dashboard: position 0 is an animated header and positions 1 to 5
 * are statistic cells. mPo picks the period whose figures fill the income, partner-income and
 * new-member cells, while the partner and member counts come straight from the MyBatteryBean
 * whatever the period. setPo and setList replace state and rebind every cell. All cells forward
 * clicks to one listener, with their position stored as the view tag.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.battery.MyBatteryBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryMyData;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

public class BatteryMyDataAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Must be non-null before cells 1 to 5 bind, since they read it directly, and so must the
     * period object picked by mPo.
     */
    private MyBatteryBean mList;
    /**
     * Period selector: 0 today, 1 yesterday, 2 week; any other value falls back to the all-time
     * data.
     */
    private int mPo;
    private View.OnClickListener mClickListener;
    /**
     * Overwritten on each bind with the holder just bound.
     */
    private ItemHolder1 mItemHolder1;
    private ItemHolder2 mItemHolder2;
    public BatteryMyDataAdapter(Context ctx, MyBatteryBean list, int po) {
        mContext = ctx;
        mList = list;
        mPo = po;
        mInflater = LayoutInflater.from(ctx);
    }
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }
    public void  setPo(int po) {
        mPo = po;
        notifyDataSetChanged();
    }
    public void  setList(MyBatteryBean list) {
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the header layout; every other type gets the statistic-cell layout.
        if(viewType == 0){

            View v = mInflater.inflate(R.layout.battery_my_data_itme1_layout, parent, false);
            return new ItemHolder1(v);
        }
        View v = mInflater.inflate(R.layout.battery_my_data_itme2_layout, parent, false);
        return new ItemHolder2(v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderp, int position) {
        if(getItemViewType(position) == 0){
            mItemHolder1 = (ItemHolder1)holderp;
            // The GIF is loaded again each time the header is bound.
            BitmapManager.get().loadLocalGif(mContext,mItemHolder1.animalIv, R.drawable.secondary_pig);
            // The position tag lets mClickListener tell the header (0) from the statistic cells (1
            // to 5).
            mItemHolder1.itemView.setTag(position);
        }else{
            mItemHolder2 = (ItemHolder2)holderp;
            mItemHolder2.itemView.setTag(position);
            SecondaryMyData data;
            // Chosen afresh on every bind, so a setPo call followed by its notifyDataSetChanged
            // switches all period-based cells together.
            switch (mPo){
                case 0:
                    data = mList.todayData;
                    break;
                case 1:
                    data = mList.yesterdayData;
                    break;
                case 2:
                    data = mList.weekData;
                    break;
                default:
                    data = mList.allData;
                    break;
            }
            // Each position maps to one fixed label and value; for example with mPo 1, position 2
            // shows subordinateIncome from yesterdayData, while position 3 shows subNum whatever
            // mPo is.
            switch (position){
                case 1:
                    mItemHolder2.tagTv.setText("我的收益");
                    mItemHolder2.numberTv.setText(MoneysymbolUtils.getMoney(""+data.income));
                    break;
                case 2:
                    mItemHolder2.tagTv.setText("合伙人收益");
                    mItemHolder2.numberTv.setText(MoneysymbolUtils.getMoney(""+data.subordinateIncome));
                    break;
                case 3:
                    mItemHolder2.tagTv.setText("我的合伙人");
                    mItemHolder2.numberTv.setText(""+ mList.subNum);
                    break;
                case 4:
                    mItemHolder2.tagTv.setText("我的会员");
                    mItemHolder2.numberTv.setText(""+mList.myMembers);
                    break;
                case 5:
                    mItemHolder2.tagTv.setText("新增会员");
                    mItemHolder2.numberTv.setText(""+data.addCustomer);
                    break;
            }
        }
    }
    @Override
    public int getItemCount() {
        // Constant: one header plus five statistic cells, whatever mList holds.
        return 6;
    }
    @Override
    public int getItemViewType(int position) {
        int res ;
        // Only position 0 is the header; every other position uses the statistic-cell type.
        if(position == 0){
            res = 0;
        }else {
            res = 1;
        }
        return res;
    }
    public final class ItemHolder1 extends RecyclerView.ViewHolder {
        public ImageView animalIv;
        public ItemHolder1(View itemView) {
            super(itemView);
            animalIv = (ImageView)itemView.findViewById(R.id.animal_iv);
            // mClickListener is read at click time, so setClickListener still takes effect for
            // cells created earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                }
            });
        }
    }
    public final class ItemHolder2 extends RecyclerView.ViewHolder {
        public TextView numberTv;
        public TextView tagTv;
        public ItemHolder2(View itemView) {
            super(itemView);
            numberTv = (TextView)itemView.findViewById(R.id.number_tv);
            tagTv = (TextView)itemView.findViewById(R.id.tag_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                }
            });
        }
    }

}
