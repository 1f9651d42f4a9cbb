/*
 * Lists express site items by name in a RecyclerView and marks the selected one in bold black,
 * with the rest in normal-weight grey. Each row's tag is its site item, so one click listener
 * shared by all rows reads the tapped site from the view. The listener must be set before rows are
 * created, because a holder attaches it only in its constructor.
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

public class ExpressCompanyContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference; setDatas swaps it without notifying, so the shown rows change
     * only after the caller triggers a notify call.
     */
    private List<ExpressSiteBean.ExpressSiteItem> shopProdList;

    private View.OnClickListener mShopProdCategoryListener;

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mShopProdCategoryListener = listener;
    }

    public ExpressCompanyContentListAdapter(Context context, List<ExpressSiteBean.ExpressSiteItem> shopProdList) {
        this.mContext = context;
        this.shopProdList = shopProdList;
    }

    public ExpressSiteBean.ExpressSiteItem getItem(int position) {
        // There is no bounds or null check, so a null list or a position outside the list throws.
        return shopProdList.get(position);
    }

    public List<ExpressSiteBean.ExpressSiteItem> getDatas() {
        return shopProdList;
    }

    public void setDatas(List<ExpressSiteBean.ExpressSiteItem> datas) {
        this.shopProdList = datas;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TakeAwayCategoryHolder.
        TakeAwayCategoryHolder categoryHolder = (TakeAwayCategoryHolder) holder;
        ExpressSiteBean.ExpressSiteItem bean = shopProdList.get(position);
        categoryHolder.name.setText(bean.sname);
        // Both weight and color are set in each branch because a recycled row would otherwise keep
        // its last style.
        if (bean.isselect) {
            categoryHolder.name.getPaint().setFakeBoldText(true);
            categoryHolder.name.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            categoryHolder.name.getPaint().setFakeBoldText(false);
            categoryHolder.name.setTextColor(mContext.getResources().getColor(R.color.grya_46));
        }
        // The tag lets the shared click listener find the site item of the tapped row.
        categoryHolder.itemView.setTag(bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.express_company_content_list_item, parent, false);
        return new TakeAwayCategoryHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return shopProdList == null ? 0 : shopProdList.size();
    }

    public class TakeAwayCategoryHolder extends RecyclerView.ViewHolder {
        RelativeLayout menuRootLayout;
        TextView name;
        TextView itemAdditionalAttrTv;

        public TakeAwayCategoryHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_name);
            menuRootLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcategory_root_layout);
            itemAdditionalAttrTv = (TextView) itemView.findViewById(R.id.takeaway_shopcart_poplistcontent_item_additional_attr);
            // A listener set after this holder exists is never attached to it.
            if (mShopProdCategoryListener != null) {
                itemView.setOnClickListener(mShopProdCategoryListener);
            }
        }

    }

}
