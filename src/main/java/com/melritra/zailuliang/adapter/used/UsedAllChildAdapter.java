/*
 * Fills the grid under one category with its sub-entries. When the category has more than nine
 * sub-entries and the ninth is not flagged with isMore, it shows only the first nine and draws the
 * ninth cell as "更多". Tapping that cell calls updateAdapter, which sets the flag and swaps in the
 * full list. Any other tap goes back through UsedAllTypeAdapter.setItemClickListener along with
 * the parent category.
 */
package com.melritra.zailuliang.adapter.used;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击列表显示的子类adapter
 * @ClassName: UsedAllChildAdapter
 */
public class UsedAllChildAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * mList is what the grid shows, which is either the first nine entries or the whole sub list
     * held in mUseList.
     */
    private List<UsedSecondSortEntity> mList;
    private List<UsedSecondSortEntity> mUseList;
    private AppUsedSortEntity mearchShopType;
    private UsedAllTypeAdapter allTypeAdapter;
    private Context mCtx;

    public UsedAllChildAdapter(UsedAllTypeAdapter allTypeAdapter, AppUsedSortEntity mearchShopType) {
        super();
        this.allTypeAdapter = allTypeAdapter;
        this.mearchShopType = mearchShopType;
        //若类别大于9
        mUseList = this.mearchShopType.getSub();
        // With 12 entries and entry 8 unflagged, mList holds indices 0 to 8. With 9 or fewer
        // entries, or once entry 8 is flagged, it is the whole list.
        if (null != mUseList && mUseList.size() > 9 && !mUseList.get(8).isMore()) {
            mList = new ArrayList<UsedSecondSortEntity>();
            for (int i = 0; i < 9; i++) {
                mList.add(this.mearchShopType.getSub().get(i));
            }
        } else {
            mList = this.mearchShopType.getSub();
        }
    }

    public void updateAdapter() {
        // This is only reached from onClick after mUseList.size() > 9 is checked, so index 8
        // exists. Setting the flag also makes the constructor's check fail for any adapter built
        // later over the same entries.
        mUseList.get(8).setMore(true);
        this.mList = mUseList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry. Callers wanting the entity must read the
        // view tag.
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
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.find_item_menu_type_txt, parent, false);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            // The white background is set once at inflation, since no bind changes it.
            holder.nameTv.setBackgroundColor(mCtx.getResources().getColor(android.R.color.white));
            holder.rightView = convertView.findViewById(R.id.right_view);
            holder.bottomView = convertView.findViewById(R.id.bottom_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only index 8 of a truncated nine-cell list becomes the orange "更多" cell. Text and colour
        // are set in both branches so a recycled cell does not keep the other style.
        if (mList.size() == 9 && position == 8 && mUseList.size() > 9 && !mUseList.get(position).isMore()) {
            holder.nameTv.setText("更多");
            holder.nameTv.setTextColor(mCtx.getResources().getColor(R.color.orange));
        } else {
            holder.nameTv.setText(mList.get(position).getTitle());
            holder.nameTv.setTextColor(mCtx.getResources().getColor(R.color.gray_23));
        }
        // The real entity is tagged even on the "更多" cell, so onClick can recognise it by
        // reference against mUseList.get(8).
        holder.nameTv.setTag(R.id.selected_view, mList.get(position));
        holder.nameTv.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        UsedSecondSortEntity data = (UsedSecondSortEntity) v.getTag(R.id.selected_view);
        // A tap on the "更多" cell expands the grid. Any other entry goes to the group adapter's
        // listener.
        if (mList.size() == 9 && mUseList.size() > 9 && data == mUseList.get(8) && !data.isMore()) {
            updateAdapter();
        } else {
            allTypeAdapter.setItemClickListener(mearchShopType, data);
        }
    }

    private static class ViewHolder {
        public TextView nameTv;
        public View rightView, bottomView;
    }
}
