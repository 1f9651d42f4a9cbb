/*
 * Fills a ListView with one line per cart entry on the one-yuan order payment screen, showing the
 * product name and how many times the user joined. getView reuses convertView when it is given and
 * only inflates when it is null.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.oneshopping.OneShopMyCartListBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

//1元购订单支付
public class OneShoppingOrderPayInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<OneShopMyCartListBean> mShopMyCartList;
    private  LayoutInflater mInflater;
    public OneShoppingOrderPayInfoAdapter(Context context,
                                          List<OneShopMyCartListBean> beanList) {
        this.mContext=context;
        this.mShopMyCartList=beanList;
        mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // The list must not be null; unlike the other adapters there is no null check, so a null
        // list throws here.
        return mShopMyCartList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopMyCartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Inflates only when there is no recycled view; with attachToRoot set to false, the
            // parent's layout params apply but the view is not added to the parent.
            convertView=mInflater.inflate(R.layout.oneshop_order_pay_info_item, parent,false);
        }
        // Both text views are looked up through ViewHolder.getView on each call, whether the row
        // was inflated or recycled.
        TextView putNumberTV=ViewHolder.getView(convertView, R.id.put_number_tv);
        TextView putShopNameTV=ViewHolder.getView(convertView, R.id.put_shop_name_tv);
        OneShopMyCartListBean mBean=mShopMyCartList.get(position);
        putShopNameTV.setText(mBean.prod_name);
        // The count has "人次" appended; for example, myCount 3 shows "3人次".
        putNumberTV.setText(mBean.myCount+"人次");
        return convertView;
    }

}
