/*
 * Shows exactly three recommendation tiles in an AdapterView, each a fixed drawable inside a
 * square root layout. The side length is the itemWidth passed in. getView inflates and sizes a
 * tile only when no view is recycled, and it caches the views in an ImgHolder stored as the view's
 * tag.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;

public class EbussinessPaySucceedRecomProdAdatper extends BaseAdapter {

    private Context mContext;
    private int imgWidth;

    public EbussinessPaySucceedRecomProdAdatper(Context context, int itemWidth) {
        this.mContext = context;
        this.imgWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // The count is fixed at three and does not depend on any data.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing data, so the position itself serves as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgHolder imgHolder;
        if (convertView == null) {
            imgHolder = new ImgHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_pay_succeed_recom, parent, false);
            imgHolder.img = convertView.findViewById(R.id.prod_iv);
            imgHolder.rootLayout = convertView.findViewById(R.id.root_layout);
            convertView.setTag(imgHolder);
            // Sizing happens only on inflation; recycled views keep the square size they got here.
            imgHolder.rootLayout.getLayoutParams().height = imgWidth;
            imgHolder.rootLayout.getLayoutParams().width = imgWidth;
        } else {
            imgHolder = (ImgHolder) convertView.getTag();
        }
        // Every position shows the same drawable.
        imgHolder.img.setImageResource(R.drawable.runerrands_applyvip_tip_ic);
        return convertView;
    }

    private static class ImgHolder {
        ImageView img;
        LinearLayout rootLayout;
    }

}
