/*
 * Shows a shop's products as simple poster cards that have only a picture and a name, loaded from
 * the style-2 row layout. Like the style-1 adapter, the constructor stores the beans and builds a
 * parallel list of each product's getI value, while binding is delegated to the holder's showData.
 * That method reads the bean at the bound position from the shared list.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayPosterImageShareAdapter2 extends RecyclerView.Adapter<TakeAwayPosterImageShareAdapter2.MyViewHolder> {

    /**
     * Index n holds getI of mList's item n.
     */
    private ArrayList<String> mProdList = new ArrayList<>();
    private String mShopId;
    protected List<TakeawayShopProdBean> mList;

    protected Context mContext;

    public TakeAwayPosterImageShareAdapter2(Context context, List<TakeawayShopProdBean> list, String shopId) {
        mContext = context;
        mList = list;
        mShopId = shopId;

        // list must be non-null, since size() is called on it before any null check elsewhere.
        mProdList.clear();
        for (int i = 0; i < list.size(); i++) {
            mProdList.add(list.get(i).getI());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a crash.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poster_image_style_2, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.showData(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_product;
        TextView tv_product;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showData(int position) {
            TakeawayShopProdBean shopProdBean = mList.get(position);
            // Null entries are skipped, so a recycled row keeps its previous picture and name.
            if (shopProdBean == null) {
                return;
            }
            // Glide loads the getP value asynchronously into the picture, tied to the adapter's
            // context.
            Glide.with(mContext).load(shopProdBean.getP()).into(iv_product);
            tv_product.setText(shopProdBean.getN());
        }
    }

    /**
     * Holds the shop id, product-id list and position so a tap opens the detail screen at that
     * product.
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        private String shopId;
        private ArrayList<String> prodList;
        private int position;

        public OnClickListenerImpl(String shopId, ArrayList<String> prodList, int position) {
            this.shopId = shopId;
            this.prodList = prodList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            TakeAwayProductDetailActivity.launcher(mContext, shopId, prodList, position);
        }

    }
}
