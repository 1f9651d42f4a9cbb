/*
 * Renders a flat list of ProductIndexEntity rows as a RecyclerView in two layouts: mode 1 rows
 * show a type name, and mode 2 rows show either a product package or a plain text line.
 * getItemViewType returns each entry's getModeType. onCreateViewHolder uses that value to pick the
 * layout, and onBindViewHolder uses it to cast the holder and fill it. Creation sends any value
 * other than 1 to the second layout, but binding only handles 1 and 2. The list is held by
 * reference, so callers that change it must notify the adapter themselves.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ebusiness.EbProdPackageEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class EbussinessPackageListAdapter extends RecyclerView.Adapter {

    /**
     * Reassigned on every bind, so these only point at the most recently bound holder of each
     * kind.
     */
    private ViewHolder1 mViewHolder_1 = null;
    private ViewHolder2 mViewHolder_2 = null;
    /**
     * May be null; getItemCount then reports 0, so no other method reads it.
     */
    private List<ProductIndexEntity> mList = null;
    private Context mContext;
    //1.是套餐。2.是具体套餐
    public static final int TYPE_MODE_1 = 1;
    /**
     * Both constants must match the values the entities return from getModeType, because those
     * values drive layout and binding.
     */
    public static final int TYPE_MODE_2 = 2;


    public EbussinessPackageListAdapter(Context context, List<ProductIndexEntity> list) {
        this.mContext = context;
        this.mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // viewType comes from getItemViewType, so a value of 3 would also inflate item2 and get a
        // ViewHolder2.
        if (viewType == TYPE_MODE_1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_package_item1_layout, parent, false);
            holder = new ViewHolder1(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_package_item2_layout, parent, false);
            holder = new ViewHolder2(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_MODE_1:
                mViewHolder_1 = (ViewHolder1) holder;
                // Only a String payload is shown; with any other payload the recycled holder keeps
                // the text it last displayed.
                if (mList.get(position).getDataObject() instanceof String) {
                    String name = (String) mList.get(position).getDataObject();
                    mViewHolder_1.mTypeNameTv.setText(name);
                }
                break;
            case TYPE_MODE_2:
                mViewHolder_2 = (ViewHolder2) holder;
                if (mList.get(position).getDataObject() instanceof EbProdPackageEntity.EbProdPackage) {
                    EbProdPackageEntity.EbProdPackage prod = (EbProdPackageEntity.EbProdPackage) mList.get(position).getDataObject();
                    // With proName "Tea" and number 2, the text becomes "Tea(2份)".
                    mViewHolder_2.mNameTv.setText(prod.proName + "(" + prod.number + "份)");
                    // The price first goes through MathExtendUtil.isHashDeimalPoint, and that
                    // result goes to MoneysymbolUtils.getComponMoneysybolValue for the displayed
                    // text.
                    mViewHolder_2.mPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(prod.price)));
                    // Visibility is restored here because a recycled holder may last have shown a
                    // String row, which hides the price below.
                    mViewHolder_2.mPriceTv.setVisibility(View.VISIBLE);
                } else if (mList.get(position).getDataObject() instanceof String) {
                    String name = (String) mList.get(position).getDataObject();
                    // Text-only rows in mode 2 reuse the package layout but hide the price view.
                    mViewHolder_2.mPriceTv.setVisibility(View.GONE);
                    mViewHolder_2.mNameTv.setText(name);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the entity's mode, so each entity decides its own layout.
        return mList.get(position).getModeType();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ViewHolder1 extends RecyclerView.ViewHolder {
        private TextView mTypeNameTv;

        public ViewHolder1(View v) {
            super(v);
            // Holds the type-name text of mode 1 rows.
            this.mTypeNameTv = (TextView) v.findViewById(R.id.type_name_tv);
        }

    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        private TextView mNameTv;
        private TextView mPriceTv;

        public ViewHolder2(View v) {
            super(v);
            // Name and price views of the package layout, looked up once per holder.
            this.mNameTv = (TextView) v.findViewById(R.id.name_tv);
            this.mPriceTv = (TextView) v.findViewById(R.id.price_tv);
        }

    }


}
