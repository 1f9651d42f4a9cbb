/*
 * Lists a user's deposit records in a RecyclerView, one row per UserDepositsBean. Each row shows
 * the payment way, the formatted amount and the creation time. The divider is hidden on the first
 * row only. TimeHolder gets its views through Butter Knife's generated binding. onClick passes the
 * position stored in a view's tag, together with its bean, to the listener set through
 * setOnItemClickListener.
 */
package com.melritra.zailuliang.adapter.myamount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.money.UserDepositsBean;
import com.melritra.zailuliang.utils.MathExtendUtil;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.TimeHolder> implements View.OnClickListener
{
    private Context mContext;
    private List<UserDepositsBean> mList;
    private BitmapManager mManager = BitmapManager.get();
    public RechargeAdapter(Context context, List<UserDepositsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public TimeHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myamount_for_recharge, viewGroup, false);
        return new TimeHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeHolder timeHolder, int i)
    {
        showItem(timeHolder, i);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list view.
        return mList == null ? 0 : mList.size();
    }

    public UserDepositsBean getItem(int position){
        return mList.get(position);
    }

    @Override
    public void onClick(View view) {
        // Expects the clicked view to carry its Integer position under the R.id.head_iv tag. If
        // the tag is absent, unboxing null throws.
        int postion = (Integer)view.getTag(R.id.head_iv);
        if(itemClickListener != null){
            itemClickListener.onItemClickListener(postion, getItem(postion), view);
        }
    }

    /**
     * These fields are package-private so that the generated
     * RechargeAdapter$TimeHolder_ViewBinding can assign them during ButterKnife.bind.
     */
    public class TimeHolder extends RecyclerView.ViewHolder{
        View v_dividing_line;
        ImageView iv_img;
        TextView tv_name;
        TextView tv_date;
        TextView tv_amount;

        public TimeHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(int position, UserDepositsBean item, View view);
    }
    private ItemClickListener itemClickListener;
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void showItem(TimeHolder holder, int position) {

        UserDepositsBean bean = mList.get(position);
        // A null record returns before any view is touched, so a recycled holder keeps the text of
        // the row it showed before.
        if (bean == null) {
            return;
        }
        // Only the topmost row hides its divider, so the first row gets no line above it.
        if (position == 0){
            holder.v_dividing_line.setVisibility(View.GONE);
        } else {
            holder.v_dividing_line.setVisibility(View.VISIBLE);
        }

        // A null or blank pay way shows as an empty string rather than "null".
        holder.tv_name.setText(StringUtils.isNullWithTrim(bean.getPayWay()) ? "" : bean.getPayWay());
        // 金额
        holder.tv_amount.setText("" + (MathExtendUtil.getFormatPoint(bean.getMoney())));
        // 时间
        holder.tv_date.setText(StringUtils.isNullWithTrim(bean.getCreationTime()) ? "" : bean.getCreationTime());
    }
}
