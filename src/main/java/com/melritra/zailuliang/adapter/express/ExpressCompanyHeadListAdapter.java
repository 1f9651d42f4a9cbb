/*
 * Lists express area items by name as a header column in a RecyclerView. The selected area gets a
 * visible indicator line, a white background and bold text, while the others get a grey background
 * and normal weight. Each row's tag is its area item, and the single click listener set on the
 * adapter is attached to each row when its holder is created, so it must be set before the list
 * first creates rows.
 */
package com.melritra.zailuliang.adapter.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.express.ExpressSiteBean;

import java.util.List;

public class ExpressCompanyHeadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference and replaced by setDatas without any notify call, so rows
     * refresh only when the caller notifies.
     */
    private List<ExpressSiteBean.ExpressAreaItem> shopProdList;

    private View.OnClickListener mShopProdCategoryListener;

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mShopProdCategoryListener = listener;
    }

    public ExpressCompanyHeadListAdapter(Context context, List<ExpressSiteBean.ExpressAreaItem> shopProdList) {
        this.mContext = context;
        this.shopProdList = shopProdList;
    }

    public ExpressSiteBean.ExpressAreaItem getItem(int position) {
        // There is no bounds or null check, so a null list or a position outside the list throws.
        return shopProdList.get(position);
    }

    public List<ExpressSiteBean.ExpressAreaItem> getDatas() {
        return shopProdList;
    }

    public void setDatas(List<ExpressSiteBean.ExpressAreaItem> datas) {
        this.shopProdList = datas;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TakeAwayCategoryHolder.
        TakeAwayCategoryHolder categoryHolder = (TakeAwayCategoryHolder) holder;
        ExpressSiteBean.ExpressAreaItem bean = shopProdList.get(position);
        categoryHolder.name.setText(bean.aname);
        if (bean.isselect) {
            // INVISIBLE keeps the line's space, so the row layout does not shift when the
            // selection moves; line, background and weight are all reset in each branch for
            // recycled rows.
            categoryHolder.lineView.setVisibility(View.VISIBLE);
            categoryHolder.menuRootLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            categoryHolder.name.getPaint().setFakeBoldText(true);

        } else {
            categoryHolder.lineView.setVisibility(View.INVISIBLE);
            categoryHolder.menuRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f7));
            categoryHolder.name.getPaint().setFakeBoldText(false);
        }
        // The tag lets the shared click listener find the area item of the tapped row.
        categoryHolder.itemView.setTag(bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.express_company_header_list_item, parent, false);
        return new TakeAwayCategoryHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return shopProdList == null ? 0 : shopProdList.size();
    }

    public class TakeAwayCategoryHolder extends RecyclerView.ViewHolder {
        RelativeLayout menuRootLayout;
        TextView name;
        View lineView;
        TextView itemAdditionalAttrTv;

        public TakeAwayCategoryHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_name);
            // The indicator line is kept as a plain View, with no cast.
            lineView = itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_line);
            menuRootLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcategory_root_layout);
            itemAdditionalAttrTv = (TextView) itemView.findViewById(R.id.takeaway_shopcart_poplistcontent_item_additional_attr);
            // A listener set after this holder exists is never attached to it.
            if (mShopProdCategoryListener != null) {
                itemView.setOnClickListener(mShopProdCategoryListener);
            }
        }

    }

}
