/*
 * Lists forum categories for picking a post type. Each row shows the category title. The row whose
 * id equals selecttypeid shows a check mark and the selected colour, and every other row uses the
 * default colour. Both colours are read from SkinUtils once, in the constructor.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class ForumPublishPostTypeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mCotext = null;
    private List<AppForumCategoryEntity> sortList;
    /**
     * The constructor always replaces this default. The class has no setter, so the marked row
     * stays fixed for the life of the adapter.
     */
    private int selecttypeid = -1;

    int dcolor;
    int selcolor;

    public ForumPublishPostTypeAdapter(Context context, List<AppForumCategoryEntity> sortList, int selecttypeid) {
        mCotext = context;
        this.sortList = sortList;
        this.selecttypeid = selecttypeid;
        mInflater = LayoutInflater.from(mCotext);
        // Read once, so colours that SkinUtils reports later are not picked up by an existing
        // adapter.
        dcolor = SkinUtils.getInstance().getContentTabDColor();
        selcolor = SkinUtils.getInstance().getContentTabColor();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (sortList != null) {
            count = sortList.size();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public AppForumCategoryEntity getItem(int position) {
        // Returns null when no list is set; otherwise List.get applies its own bounds check.
        AppForumCategoryEntity item = null;
        if (sortList != null) {
            item = sortList.get(position);
        }
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row keeps the layout params from
            // its XML.
            convertView = mInflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
        }

        AppForumCategoryEntity gd = getItem(position);
        TextView name = ViewHolder.getView(convertView, R.id.item_name);
        TextView check = ViewHolder.getView(convertView, R.id.item_check);
        // The check mark always uses the selected colour; only its visibility changes from row to
        // row.
        check.setTextColor(selcolor);
        name.setText(gd.getTitle());
        // Both branches set visibility and colour because a recycled row may have shown the
        // selected category before.
        if (selecttypeid == gd.getId()) {
            check.setVisibility(View.VISIBLE);
            name.setTextColor(selcolor);
        } else {
            check.setVisibility(View.GONE);
            name.setTextColor(dcolor);
        }
        return convertView;
    }

}
