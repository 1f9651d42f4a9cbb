/*
 * Backs a ListView of shop product categories, where each row shows the category name and a badge
 * with that category's shopping-cart count. Rows are reused through a Holder stored in the view
 * tag, so the badge is created and bound to its target view only when a new row is inflated.
 * setDatas swaps in a new list by replacing the reference and does not refresh the view itself.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdListBean;

import java.util.List;

import q.rorbin.badgeview.Badge;

/**
 * 店铺商品列表分类列表
 */
public class TakeAwayShopProdCategoryListAdater extends BaseAdapter {
    private Context mContext;
    private List<TakeawayShopProdListBean> datas;

    public TakeAwayShopProdCategoryListAdater(Context mContext, List<TakeawayShopProdListBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public List<TakeawayShopProdListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<TakeawayShopProdListBean> datas) {
        this.datas = datas;
    }


    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public TakeawayShopProdListBean getItem(int position) {
        // Reached only for positions below getCount, which is zero when the list is null.
        return datas.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder() ;
            convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_shopmenu_listcategory_item, parent, false);
            holder.name=(TextView) convertView.findViewById(R.id.takeaway_shopmenu_listcategory_item_name);
            // The badge uses the application context and is attached once to the count view. Later
            // binds only change its number.
            holder.badge= ViewUtils.createBadgeView(mContext.getApplicationContext());
            holder.badge.bindTarget(convertView.findViewById(R.id.takeaway_shopmenu_listcategory_item_selcount));
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TakeawayShopProdListBean bean=getItem(position);
        holder.name.setText(bean.getN());
        holder.badge.setBadgeNumber(bean.getShopCartNum());
        return convertView;
    }
    class Holder{
        TextView name ;
        Badge badge ;
        View lineView ;
    }
}
