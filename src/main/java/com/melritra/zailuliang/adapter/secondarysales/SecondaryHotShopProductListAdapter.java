/*
 * Shows a list of SecondaryProdInfoBean products in a RecyclerView in one of two layouts, grid or
 * list, picked by typeMode. onCreateViewHolder inflates the item layout for the current mode and
 * wraps it in a GvHolder or LvHolder, whose views Butter Knife binds. onBindViewHolder then sends
 * the item at each position to setGvModeData or setLvModeData, and each casts the holder back to
 * its own class. List rows open the product detail screen on tap and route cart icon taps through
 * this adapter's onClick. Grid rows report their position to the item click listener.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseRecyclerViewAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryProdInfoBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.FlowLayout;

import java.util.List;

public class SecondaryHotShopProductListAdapter extends BaseRecyclerViewAdapter implements View.OnClickListener {
    public static final int MODE_GV = 0;
    public static final int MODE_LV = 1;
    private BitmapManager mImageLoader = null;
    private List<SecondaryProdInfoBean> prodDataList;
    private Context mContext;
    /**
     * Holds MODE_GV or MODE_LV; onCreateViewHolder and onBindViewHolder treat any value other than
     * MODE_GV as list mode.
     */
    private int typeMode;
    private OnShopCarClickListener onShopCarClickListener;
    private OnItemClickListener onItemClickListener;

    public double getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(double myLongitude) {
        this.myLongitude = myLongitude;
    }

    public double getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(double myLatitude) {
        this.myLatitude = myLatitude;
    }

    private double myLongitude;
    private double myLatitude;

    /**
     * Stores the mode without asking the RecyclerView to redraw; notifyMode stores it and then
     * requests a full rebind.
     */
    public void changeMode(int typeMode) {
        this.typeMode = typeMode;
    }

    public void notifyMode(int typeMode) {
        this.typeMode = typeMode;
        notifyDataSetChanged();
    }

    public void setIsPageZero(boolean isPageZero) {
        this.isPageZero = isPageZero;
    }

    private boolean isPageZero;

    public interface OnShopCarClickListener {
        void onclick(EbProdListBean prodBean);
    }

    public SecondaryHotShopProductListAdapter(Context context, int typeMode, List<SecondaryProdInfoBean> prodDataList, double myLongitude, double myLatitude) {
        this.mContext = context;
        this.typeMode = typeMode;
        this.prodDataList = prodDataList;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
        mImageLoader = BitmapManager.get();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return prodDataList == null ? 0 : prodDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // The layout follows the adapter-wide typeMode, not the viewType argument, so every row
        // created while one mode is set gets the same holder class.
        if (typeMode == MODE_GV) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.secondary_hot_shop_prod_list_gv_item, parent, false);
            vh = new GvHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.secondary_hot_shop_prod_list_lv_item, parent, false);
            vh = new LvHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SecondaryProdInfoBean prodBean = prodDataList.get(position);
        // GvHolder.onClick reads this position back as an int and hands it to the item click
        // listener.
        holder.itemView.setTag(position);
        if (typeMode == MODE_GV) {
            setGvModeData(holder, prodBean);
        } else {
            setLvModeData(holder, prodBean);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cart icon is handled, which setLvModeData registers with this listener. Its tag
        // carries the row's bean, and if no cart listener is set the tap does nothing.
        switch (v.getId()) {
            case R.id.shopcar:
                EbProdListBean prodBean = (EbProdListBean) v.getTag();
                if (onShopCarClickListener != null) {
                    onShopCarClickListener.onclick(prodBean);
                }
                break;
        }
    }

    //列表模式数据
    private void setLvModeData(RecyclerView.ViewHolder holder, SecondaryProdInfoBean prodBean) {
        if (null == prodBean) {
            return;
        }
        LvHolder lvHolder = (LvHolder) holder;
        mImageLoader.display(lvHolder.lv_productIcon, prodBean.picture);
        lvHolder.lv_shopTitleTv.setText(prodBean.name);
        lvHolder.lv_shopNameTv.setText(prodBean.name);
        BaseApplication.getInstance().getHomeResult();

        // sale_count is turned into a string and passed into the public_buy_num format; a count of
        // 12 is passed as "12".
        lvHolder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), prodBean.sale_count + ""));
        // The price goes to PriceUtil as text, so a price of 9.9 is sent as "9.9".
        lvHolder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext,"" + prodBean.price));
        lvHolder.shopCarIV.setTag(prodBean);
        lvHolder.shopCarIV.setOnClickListener(this);
        lvHolder.tv_make_money.setText(prodBean.brokerage);
        // Each bind makes a new listener that holds this row's bean, so a recycled row opens the
        // product it now shows.
        lvHolder.product_parent_layout.setOnClickListener(new OnClickListenerImpl(mContext, prodBean));
    }

    //网格模式数据
    private void setGvModeData(RecyclerView.ViewHolder holder, SecondaryProdInfoBean prodBean) {
        if (null == prodBean) {
            return;
        }
        GvHolder gvHolder = (GvHolder) holder;
        mImageLoader.display(gvHolder.gv_productIcon, prodBean.picture);
        gvHolder.gv_shopTitleTv.setText(prodBean.name);
        BaseApplication.getInstance().getHomeResult();
        gvHolder.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), prodBean.sale_count + ""));
        gvHolder.gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext,"" + prodBean.price));
    }

    /**
     * Click handler that keeps one product and passes its id, turned into a string, to
     * EBussinessProdDetailsActivity.launcherSecondary along with the stored context.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        private Context mContext;
        private SecondaryProdInfoBean mProdInfoBean;

        public OnClickListenerImpl(Context context, SecondaryProdInfoBean prodInfoBean) {
            this.mContext = context;
            this.mProdInfoBean = prodInfoBean;
        }

        @Override
        public void onClick(View view) {
            EBussinessProdDetailsActivity.launcherSecondary(mContext, mProdInfoBean.id + "");
        }
    }

    /**
     * Holder for the grid item layout. GvHolder_ViewBinding fills its fields during
     * ButterKnife.bind.
     */
    public class GvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_saleNumTv;
        FlowLayout gv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        public GvHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the lines below read gv_flagLayout and pt_btn_tv.
            ButterKnife.bind(this, itemView);
            //给流式布局设置默认高度
            ViewGroup.LayoutParams lp = gv_flagLayout.getLayoutParams();
            // Gives the flag row a fixed 15 dp height by changing its current params object in
            // place. DensityUtils converts the value using the adapter's mContext.
            lp.height = DensityUtils.dip2px(mContext, 15);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The tag is the position set in onBindViewHolder; if no listener is set, the
                // click is ignored.
                onItemClickListener.onItemClick((int) v.getTag());
            }
        }
    }

    /**
     * Holder for the list item layout, filled by LvHolder_ViewBinding. Unlike GvHolder it
     * registers no click handler of its own, because setLvModeData attaches them for each row.
     */
    public class LvHolder extends RecyclerView.ViewHolder {
        ImageView lv_productIcon;
        TextView lv_shopTitleTv;
        TextView lv_shopNameTv;
        TextView lv_couponPriceTv;
        TextView lv_saleNumTv;
        TextView lv_distanceTv;
        FlowLayout lv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;
        LinearLayout product_parent_layout;
        TextView tv_make_money;

        public LvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnShopCarClickListener(OnShopCarClickListener onShopCarClickListener) {
        this.onShopCarClickListener = onShopCarClickListener;
    }


}
