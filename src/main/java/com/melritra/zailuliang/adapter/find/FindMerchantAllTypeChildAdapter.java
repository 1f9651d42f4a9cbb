/*
 * Fills the subtype grid for one category and shows at most nine cells until the user asks for the
 * rest. When a category has more than nine subtypes and the ninth is not marked isMore, only the
 * first nine are listed, and the ninth cell is drawn as an orange 更多 label. Tapping that cell
 * calls updateAdapter, which marks the subtype and switches the grid to the full list. Taps on any
 * other cell go back to the owning FindMerchantAllTypeAdapter together with the category.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.find.MearchShopType;

import java.util.ArrayList;
import java.util.List;

public class FindMerchantAllTypeChildAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mCtx;
    private List<MearchShopType.MearchShopChildType> mList;
    /**
     * Full subtype list of the category. mList is either this same list or a nine-item prefix of
     * it.
     */
    private List<MearchShopType.MearchShopChildType> mUseList;
    private FindMerchantAllTypeAdapter allTypeAdapter;
    private MearchShopType mearchShopType;

    public FindMerchantAllTypeChildAdapter(FindMerchantAllTypeAdapter adapter, MearchShopType m) {
        allTypeAdapter = adapter;
        mearchShopType = m;
        this.mUseList = m.getSub();
        // Example: 12 subtypes with index 8 not marked give a 9-item mList. A null list, 9 or
        // fewer subtypes, or an index 8 already marked keeps the full list.
        if (this.mUseList == null || mUseList.size() <= 9 || mUseList.get(8).isMore()) {
            this.mList = m.getSub();
        } else {
            this.mList = new ArrayList<MearchShopType.MearchShopChildType>();
            int i = 0;
            for (; i < 9; i++) {
                this.mList.add(m.getSub().get(i));
            }
        }
    }

    public void updateAdapter() {
        // Marking the ninth subtype stores the expansion in the shared data, so a grid adapter
        // rebuilt on the next bind starts out expanded. This step requires at least nine subtypes.
        mUseList.get(8).setIsMore(true);
        this.mList = this.mUseList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the subtype, because getView reads mList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            mCtx = parent.getContext();
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mCtx).inflate(
                    R.layout.find_item_menu_type_txt, parent, false);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.nameTv.setBackgroundColor(mCtx.getResources().getColor(android.R.color.white));
            holder.rightView = convertView.findViewById(R.id.right_view);
            holder.bottomView = convertView.findViewById(R.id.bottom_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cell 8 of a collapsed list with more than nine subtypes becomes the 更多 cell. Every other
        // cell shows its subtype title in gray.
        if (mList.size() == 9 && position == 8 && mUseList.size() > 9 && !mUseList.get(position).isMore()) {
            holder.nameTv.setText("更多");
            holder.nameTv.setTextColor(mCtx.getResources().getColor(R.color.orange));
        } else {
            holder.nameTv.setText(mList.get(position).getTitle());
            holder.nameTv.setTextColor(mCtx.getResources().getColor(R.color.gray_23));
        }
        // The prefix list copies references, so this tag holds the same object as mUseList at that
        // index. That lets onClick recognise the 更多 cell by identity.
        holder.nameTv.setTag(R.id.selected_view, mList.get(position));
        holder.nameTv.setOnClickListener(this);

        return convertView;
    }

    private static class ViewHolder {
        TextView nameTv;
        View rightView;
        View bottomView;
    }

    @Override
    public void onClick(View v) {
        MearchShopType.MearchShopChildType m = (MearchShopType.MearchShopChildType) v.getTag(R.id.selected_view);
        // A tap on the collapsed "更多" cell expands the grid; every other item reaches the outer
        // adapter's listener.
        if (mList.size() == 9 && mUseList.size() > 9 && m == mUseList.get(8) && !m.isMore()) {
            updateAdapter();
        } else {
            allTypeAdapter.setItemClickListener(mearchShopType, m);
        }
    }
}
