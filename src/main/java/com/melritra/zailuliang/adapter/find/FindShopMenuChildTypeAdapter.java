/*
 * Shows a category's subcategories as fixed-width text cells, collapsed to nine when there are
 * more than nine. When collapsed, the ninth cell reads "更多". The expanded state is kept as isMore
 * on the ninth subcategory entry itself, so a later adapter built from the same entity starts
 * expanded. Each cell's tag holds its subcategory; onClick either expands the list through
 * updateAdapter or opens EbussinessShopListActivity with the parent and child ids.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopListActivity;
import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity;
import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity.ProductCategotySub;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉小分类adapter
 */
public class FindShopMenuChildTypeAdapter extends BaseAdapter implements View.OnClickListener{

    private List<ProductCategotySub> subList;
    private Context mCtx;
    /**完整的子分类列表*/
    private List<ProductCategotySub> useList;
    /**记录每一项的定义宽度值*/
    private int mWidth;
    private AppFindProductCategotyEntity categotyEntity;

    /**
     * With 12 subcategories and the ninth's isMore false, subList holds the first 9. If that flag
     * is true, or there are 9 or fewer, subList is a copy of all of them. A null sub list leaves
     * subList null, so getCount returns 0.
     */
    public FindShopMenuChildTypeAdapter(AppFindProductCategotyEntity categotyEntity,int width) {
        super();
        this.categotyEntity = categotyEntity;
        this.mWidth = width;
        this.useList = categotyEntity.getSub();

        // Index 8 is the ninth entry, the cell that turns into the "更多" cell.
        if (useList!=null && useList.size() > 9 && !useList.get(8).isMore) {//判断是否已点击更多
            subList = new ArrayList<ProductCategotySub>();
            for(int i=0; i<9;i++){
                subList.add(categotyEntity.getSub().get(i));
            }
        }else if (useList!=null){
            this.subList = new ArrayList<ProductCategotySub>();
            this.subList.addAll(useList);
        }
    }

    /**
     * 点击更多时展开全部子分类
     */
    public void updateAdapter(){

        // Requires at least nine subcategories, or get(8) throws. The flag is set through both the
        // entity and useList, and the entity's full list is then shown directly rather than
        // copied.
        categotyEntity.getSub().get(8).setIsMore(true);
        useList.get(8).setIsMore(true);
        this.subList = categotyEntity.getSub();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subList == null ? 0 : subList.size();
    }

    @Override
    public Object getItem(int position) {
        return subList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {// 加载布局
            mCtx = parent.getContext();
            holder = new ViewHolder();
            view = LayoutInflater.from(mCtx).inflate(R.layout.find_item_menu_type_txt, parent, false);
            holder.nameTv = (TextView) view.findViewById(R.id.tv_name);
            holder.nameTv.setBackgroundColor(mCtx.getResources().getColor(android.R.color.white));
            holder.rightView = view.findViewById(R.id.right_view);
            holder.bottomView = view.findViewById(R.id.bottom_view);
            // Inflating with the parent makes getLayoutParams non-null, so the width can be fixed
            // to mWidth.
            view.getLayoutParams().width = mWidth;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // All four checks hold only when collapsed: exactly nine are shown, this is the ninth,
        // more exist, and the flag is still false. After expansion the ninth cell shows its own
        // title.
        if (subList.size() == 9 && position == 8 && useList.size() > 9 && !subList.get(position).isMore) {
            holder.nameTv.setText("更多");
            holder.nameTv.setTextColor(mCtx.getResources().getColor(R.color.orange));
        } else {
            holder.nameTv.setText(subList.get(position).getTitle());
            holder.nameTv.setTextColor(mCtx.getResources().getColor(R.color.gray_23));
        }
        // The tag is rewritten on every bind because cells are recycled.
        holder.nameTv.setTag(R.id.selected_view,subList.get(position));
        holder.nameTv.setOnClickListener(this);
			return view;
		}

    @Override
    public void onClick(View v) {
        ProductCategotySub categotySub = (ProductCategotySub) v.getTag(R.id.selected_view);
        // Entries whose isMore is false call updateAdapter. Those with isMore true launch the shop
        // list with parent_id and id converted by Integer.valueOf.
        if (!categotySub.isMore) {
            updateAdapter();
        } else {
            EbussinessShopListActivity.launchActivity(mCtx, Integer.valueOf(categotySub.getParent_id()), Integer.valueOf(categotySub.getId()));
        }

    }


    private static class ViewHolder {
        TextView nameTv;
        View rightView;
        View bottomView;
    }
}
