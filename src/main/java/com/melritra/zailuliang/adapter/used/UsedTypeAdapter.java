/*
 * Lists top-level second-hand categories with an icon and title. The row whose id equals
 * selectTypeId gets a grey background and every other row gets white. setSelectId moves the
 * highlight and redraws the list.
 */
package com.melritra.zailuliang.adapter.used;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;

import java.util.List;

/**
 * 二手分类列表
 * @ClassName: UsedTypeAdapter
 */
public class UsedTypeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<AppUsedSortEntity> productList;
    /**
     * The id is compared with each entry's id using equals. A value that matches no entry leaves
     * every row white.
     */
    private String selectTypeId = "-1";

    public UsedTypeAdapter(Context aContext, List<AppUsedSortEntity> products, String selectTypeId) {
        this.mContext = aContext;
        this.productList = products;
        this.selectTypeId = selectTypeId;
        mInflater = LayoutInflater.from(aContext);
    }

    public void setSelectId(String selectTypeId) {
        this.selectTypeId = selectTypeId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Unlike the other adapters here, there is no null check, so productList must be non-null.
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry, so callers index productList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.csl_find_commodity_type_item, parent, false);
            holder.typeItemParent = (RelativeLayout) convertView.findViewById(R.id.type_item_parent);
            holder.typeHeadIv = (ImageView) convertView.findViewById(R.id.type_head_1);
            holder.typeNameIv = (TextView) convertView.findViewById(R.id.type_name_1);
            holder.typeArrowIv = (ImageView) convertView.findViewById(R.id.type_arrow_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AppUsedSortEntity data = productList.get(position);
        holder.typeNameIv.setText(data.getTitle());
        // Both branches set a colour because rows are recycled. Without the white branch, a reused
        // highlighted row would stay grey.
        if (selectTypeId.equals(data.getId())) {
            holder.typeItemParent.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f0));
        } else {
            holder.typeItemParent.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
        }

        mImageLoader.display(holder.typeHeadIv, data.getPic());
        return convertView;
    }

    private static class ViewHolder {
        RelativeLayout typeItemParent;
        ImageView typeHeadIv;
        ImageView typeArrowIv;
        TextView typeNameIv;
    }
}
