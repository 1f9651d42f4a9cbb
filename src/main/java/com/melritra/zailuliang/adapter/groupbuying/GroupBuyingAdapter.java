/*
 * Binds group-buy products into RecyclerView rows showing the image, name, discounted price,
 * struck-through original price and a participant count line. The wording of the count line
 * depends on sale_cnt_flag in the app's cached home result and on whether the product sets a
 * per-person purchase limit. The adapter is itself the click listener for both the row and its buy
 * button. It forwards only the tagged position to the TypeItemCickListener given through
 * setOnItemClickListener.
 */
package com.melritra.zailuliang.adapter.groupbuying;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.listener.TypeItemCickListener;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.Util;

import java.util.List;

/**
 * 团购商品列表
 */

public class GroupBuyingAdapter extends RecyclerView.Adapter<GroupBuyingAdapter.GroupHolder> implements View.OnClickListener {

    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    private List<FindProdListBean> prodlist;
    /**
     * Null until setOnItemClickListener is called, and clicks made before then are dropped.
     */
    private TypeItemCickListener itemCickListener;

    public GroupBuyingAdapter(Context context, List<FindProdListBean> prodList) {
        this.mContext = context;
        this.prodlist = prodList;
    }

    @Override
    public int getItemCount() {
        int count = prodlist == null ? 0 : prodlist.size();
        return count;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.groupbuying_item_main_list, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        FindProdListBean bean = prodlist.get(position);

        mImageLoader.display(holder.iconIv, bean.image);

        holder.nameTv.setText(bean.name);

        holder.discountTv.setText(PriceUtil.formatPriceSizeMoney(mContext, bean.discount_price));

        String resultPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(PriceUtil.formatPrice(bean.price));
        holder.priceTv.setText(resultPrice);
        // setFlags replaces every paint flag with strike-through alone, which is why the next line
        // switches anti-aliasing back on.
        holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.priceTv.getPaint().setAntiAlias(true);

        // A positive gbuy_count adds the per-person limit after the count, passed through
        // Util.jointStrColor with red_dark and rendered by Html.fromHtml. For example, sale_count
        // 12 and gbuy_count 2 pass a prefix starting with 12, the value "2" and the suffix.
        if (bean.gbuy_count > 0) {
            holder.buyCountTv.setText(Html.fromHtml(Util.jointStrColor("" + bean.sale_count + "人已参与团购;每人最多购买", "" +
                    bean.gbuy_count, "人次", mContext.getResources().getColor(R.color.red_dark))));

            // When about.sale_cnt_flag is 1 the line uses the this-month wording, and otherwise
            // the all-time wording. A missing home result or about section falls to the second
            // branch.
            HomeResultBean mHomeResultBean = BaseApplication.getInstance().getHomeResult();
            if (mHomeResultBean != null && mHomeResultBean.getAbout() != null && mHomeResultBean.getAbout().sale_cnt_flag == 1) {
                holder.buyCountTv.setText(Html.fromHtml(Util.jointStrColor("" + bean.sale_count + "人本月参与团购;每人最多购买", "" +
                        bean.gbuy_count, "人次", mContext.getResources().getColor(R.color.red_dark))));
            } else {
                holder.buyCountTv.setText(Html.fromHtml(Util.jointStrColor("" + bean.sale_count + "人已参与团购;每人最多购买", "" +
                        bean.gbuy_count, "人次", mContext.getResources().getColor(R.color.red_dark))));
            }
        } else {
            // Without a limit, only the participant count is shown, worded by the same flag.
            HomeResultBean mHomeResultBean = BaseApplication.getInstance().getHomeResult();
            if (mHomeResultBean != null && mHomeResultBean.getAbout() != null && mHomeResultBean.getAbout().sale_cnt_flag == 1) {
                holder.buyCountTv.setText("" + bean.sale_count + "人本月参与团购");
            } else {
                holder.buyCountTv.setText("" + bean.sale_count + "人已参与团购");
            }
        }

        // Both targets get the position as a tag on every bind, so recycled rows report their
        // current position. A row tap and a buy tap cannot be told apart in onClick.
        holder.buyBtnTv.setTag(position);
        holder.buyBtnTv.setOnClickListener(this);

        holder.mainView.setTag(position);
        holder.mainView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Depends on the Integer tag set in onBindViewHolder, so only views bound there may use
        // this listener.
        int position = (int) view.getTag();
        if (itemCickListener != null) {
            itemCickListener.OnItemCickListener(position);
        }
    }

    public class GroupHolder extends RecyclerView.ViewHolder {

        View mainView;
        ImageView iconIv;
        TextView nameTv;
        TextView buyCountTv;
        TextView discountTv;
        TextView priceTv;
        TextView buyBtnTv;

        public GroupHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.shop_item_main);
            iconIv = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            buyCountTv = (TextView) itemView.findViewById(R.id.shop_buycount_tv);
            discountTv = (TextView) itemView.findViewById(R.id.shop_discount_tv);
            priceTv = (TextView) itemView.findViewById(R.id.shop_primepice_tv);
            buyBtnTv = (TextView) itemView.findViewById(R.id.buy_btn_tv);

            // Passes the button with 15dp horizontal and 6dp vertical padding to ThemeColorUtils,
            // once per holder.
            int top = DensityUtils.dip2px(mContext, 6);
            int left = DensityUtils.dip2px(mContext, 15);
            int right = DensityUtils.dip2px(mContext, 15);
            int bottom = DensityUtils.dip2px(mContext, 6);
            ThemeColorUtils.setBtnBgWithPaddingColor(buyBtnTv, left, top, right, bottom);
        }
    }

    public void setOnItemClickListener(TypeItemCickListener itemCickListener) {
        this.itemCickListener = itemCickListener;
    }
}
