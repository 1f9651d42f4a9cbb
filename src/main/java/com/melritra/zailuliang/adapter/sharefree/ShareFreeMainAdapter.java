/*
 * Shows a list of free-share products. Each row has an image, a name, a price, the required share
 * count and one action button. The button's text and background depend on the product's onhand and
 * status values. Pressing the button forwards the row position captured at bind time to an
 * optional ItemClick callback. The 5dp padding and the image loader are computed once in the
 * constructor and reused on every bind.
 */
package com.melritra.zailuliang.adapter.sharefree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ShareFree.ShareFreeIndexBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

/**
 * Description:免费共享
 */

public class ShareFreeMainAdapter extends RecyclerView.Adapter<ShareFreeMainAdapter.ViewHolder> {
    /**
     * Receives the position of the row whose action button was pressed; while null, presses are
     * ignored.
     */
    private ItemClick mItemClick;
    private BaseActivity mContext;
    /**
     * 5dp converted to pixels once for this activity's density; used as the button padding on all
     * four sides.
     */
    private int DP_5;
    /**
     * Held by reference; null is treated as empty by getItemCount.
     */
    private List<ShareFreeIndexBean.ProdBean> mProductIndexList;
    private BitmapManager mImageLoader = null;
    //定义一个LayoutInflater成员变量用于加载子布局
    private LayoutInflater mInflater;

    /**
     * 构造
     */
    public ShareFreeMainAdapter(BaseActivity context, List<ShareFreeIndexBean.ProdBean> productBeanList) {

        this.mContext = context;
        this.mProductIndexList = productBeanList;
        DP_5 = DensityUtils.dip2px(mContext, 5);
        mImageLoader = BitmapManager.get();

        mInflater = LayoutInflater.from(mContext);

    }

    public interface ItemClick {
        void onCallBack(int pos);
    }

    public void setItemClick(ItemClick itemClick) {
        this.mItemClick = itemClick;
    }


    @Override
    public int getItemCount() {//返回RecyclerView数目
        // Reports zero rows for a null list.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载子视图并且创建Viewholder
        View view = mInflater.inflate(R.layout.sharefree_main_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ShareFreeIndexBean.ProdBean bean = mProductIndexList.get(position);
        // The image is loaded through the shared BitmapManager instance, from the product's
        // picture field.
        mImageLoader.display(holder.mIconIm, bean.picture);
        holder.mNameTv.setText(bean.name);
        // The price is always formatted from the literal "0", whatever the product holds.
        holder.mPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext,
                MathExtendUtil.isHashDeimalPoint("0")));
        // Fills the share-count format string with the product's required value.
        holder.mNumberTv.setText(mContext.getString(R.string.sharefree_number_share, bean.required));
        // The time and state views are hidden on every bind and never shown by this adapter.
        holder.mTimeTv.setVisibility(View.GONE);
        holder.mStateTv.setVisibility(View.GONE);

        // With at least one item on hand, status 1 selects one label and any other status a second
        // one, and both get the themed padded background. With onhand at 0 or below, a third label
        // and a fixed drawable are used. Each branch sets its own background, so a recycled row
        // does not keep the previous one.
        if (bean.onhand >= 1) {//可以抢
            if (bean.status == 1) {//立即抢
                holder.mShareTv.setText(mContext.getString(R.string.sharefree_state_btn));
                ThemeColorUtils.setBtnBgWithPaddingColor(holder.mShareTv, DP_5, DP_5, DP_5, DP_5);
            } else {//提前抢
                holder.mShareTv.setText(mContext.getString(R.string.sharefree_rush_state_btn));
                ThemeColorUtils.setBtnBgWithPaddingColor(holder.mShareTv, DP_5, DP_5, DP_5, DP_5);
            }
        } else {
            holder.mShareTv.setText(mContext.getString(R.string.sharefree_failure2_btn));
            holder.mShareTv.setBackgroundResource(R.drawable.sharefree_share_shape);
        }

        // The listener is attached in all three button states, so the callback also fires when
        // onhand is below 1.
        holder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClick != null) {
                    mItemClick.onCallBack(position);
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIconIm;
        TextView mNameTv;
        TextView mTimeTv;
        TextView mPriceTv;
        TextView mShareTv;
        TextView mNumberTv;
        TextView mStateTv;
        RelativeLayout mNumRl;

        /**
         * ButterKnife.bind fills these package-private fields through the matching ViewBinding
         * class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
