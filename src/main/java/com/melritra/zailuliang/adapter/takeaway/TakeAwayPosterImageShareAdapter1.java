/*
 * Shows a shop's products as grid-style poster cards, each a square picture, name, sales count and
 * a price block. The constructor keeps the product beans and also builds a parallel list of each
 * product's getI value alongside the shop id. The adapter inflates the style-1 row and delegates
 * binding to the holder's showData, which reads the bean at that position from the shared list and
 * picks the price and discount layout from its getMoreFlag value.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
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
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class TakeAwayPosterImageShareAdapter1 extends RecyclerView.Adapter<TakeAwayPosterImageShareAdapter1.MyViewHolder> {

    /**
     * Holds getI of every product in list order, so index n matches position n in mList.
     */
    private ArrayList<String> mProdList = new ArrayList<>();
    private String mShopId;
    protected List<TakeawayShopProdBean> mList;

    protected Context mContext;

    public TakeAwayPosterImageShareAdapter1(Context context, List<TakeawayShopProdBean> list, String shopId) {
        mContext = context;
        mList = list;
        mShopId = shopId;

        // The list must not be null here, because size() is called on it.
        mProdList.clear();
        for (int i = 0; i < list.size(); i++) {
            mProdList.add(list.get(i).getI());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poster_image_style_1, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.showData(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_product;
        TextView tv_discount;
        TextView tv_product;
        TextView tv_month_sale_num;
        TextView tv_price;
        TextView tv_original_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showData(int position) {
            // A null entry leaves the recycled row showing whatever it held before.
            TakeawayShopProdBean shopProdBean = mList.get(position);
            if (shopProdBean == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = iv_product.getLayoutParams();
            // Three pictures share the screen width minus a 95 dp margin. For example, with a
            // first screen-size entry of 1080 px and 95 dp coming to 285 px, each side is (1080 −
            // 285) / 3 = 265 px. Height copies width to keep the picture square.
            layoutParams.width = (ScreenUtils.getScreenSize(mContext)[0] - DensityUtils.dip2px(mContext, 95)) / 3;
            layoutParams.height = layoutParams.width;
            iv_product.setLayoutParams(layoutParams);
            Glide.with(mContext).load(shopProdBean.getP()).into(iv_product);
            // Flag 0 shows the plain price. Flags 1 and 2 show a discount only in the valid range.
            // Flag 3 shows a half-price label with the plain price. Flag 4 shows a member label
            // with the struck-through original. Any other flag leaves visibilities as the recycled
            // row had them.
            switch (shopProdBean.getMoreFlag()) {
                case 0:
                    tv_discount.setVisibility(View.GONE);
                    tv_original_price.setVisibility(View.GONE);
                    tv_price.setText(shopProdBean.getC() + "");
                    break;
                case 1:
                case 2:
                    // Only a discount strictly between 0 and 10 counts. With dc 8.5 the tag reads
                    // "8.5折" and the price is getSc(), while dc 0 or 10 falls back to the plain
                    // getC() price with both extras hidden.
                    if (shopProdBean.getDc() > 0.00 && shopProdBean.getDc() < 10.00) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_original_price.setVisibility(View.VISIBLE);
                        tv_discount.setText(shopProdBean.getDc() + "折");
                        tv_price.setText(shopProdBean.getSc() + "");
                    } else {
                        tv_discount.setVisibility(View.GONE);
                        tv_original_price.setVisibility(View.GONE);
                        tv_price.setText(shopProdBean.getC() + "");
                    }
                    break;
                case 3:
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_original_price.setVisibility(View.GONE);
                    //第二份半价
                    tv_discount.setText("第二份半价");
                    tv_price.setText(shopProdBean.getC() + "");
                    break;
                case 4:
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_original_price.setVisibility(View.VISIBLE);
                    tv_discount.setText("会员价");
                    tv_price.setText(shopProdBean.getSc() + "");
                    break;
                default:
                    break;
            }
            tv_product.setText(shopProdBean.getN());
            tv_month_sale_num.setText("销量" + shopProdBean.getS());
            // Set for every flag even when hidden, so a later flag that shows it has the right
            // value.
            tv_original_price.setText(shopProdBean.getC() + "");
            // setFlags replaces all paint flags with strike-through alone, which clears
            // anti-aliasing, so the next line has to add anti-aliasing back after it.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_original_price.getPaint().setAntiAlias(true);
        }
    }

    /**
     * Click handler carrying the shop id, the ordered product-id list and the tapped index, which
     * it passes with the adapter's context to the product detail launcher.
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
