/*
 * Binds second-hand listings into a RecyclerView. Each row gets a title, image, relative creation
 * time, a price, and a line joining district, seller kind and condition. When isOpen is true every
 * row shows a delete button tagged with its listing. Tapping a row opens UsedDetailActivity with
 * that listing's id, found through the position tag written at bind time.
 */
package com.melritra.zailuliang.adapter.used;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.usedinfo.UsedDetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.tip.UsedTipStringUtils;

import java.util.List;

/**
 * 二手的列表页加载数据
 * @ClassName: UsedInfoListAdapter
 */
public class UsedInfoListAdapter extends RecyclerView.Adapter<UsedInfoListAdapter.UsedHolder> {

    private List<UsedListItemBean> mUsedBeanList;
    private Context mContext;
    private BitmapManager mImageLoader;
    /**
     * Decides whether the delete button is visible, and it is read on each bind.
     */
    private boolean isOpen;
    private View.OnClickListener mDeleteListener;
    private View.OnLongClickListener mLongClickListener;
    /**
     * One builder is reused for every row's detail line and is cleared at the start of each bind
     * instead of being allocated each time.
     */
    private StringBuilder builder;

    public UsedInfoListAdapter(Context context, List<UsedListItemBean> mUsedBeanList) {
        super();
        this.mContext = context;
        this.mUsedBeanList = mUsedBeanList;
        mImageLoader = BitmapManager.get();
        builder = new StringBuilder();
    }

    /**
     * Changes the mode and redraws all rows, so the delete buttons appear or vanish at once.
     */
    public void isOpenDoing(boolean isOpen) {
        this.isOpen = isOpen;
        notifyDataSetChanged();
    }

    /**
     * The listener is attached in the UsedHolder constructor, so it must be set before holders are
     * created. Holders built earlier never get it.
     */
    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    /**
     * Unlike isOpenDoing, this does not refresh, so rows already bound keep their state until they
     * are bound again.
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public int getItemCount() {
        return mUsedBeanList == null ? 0 : mUsedBeanList.size();
    }

    @Override
    public UsedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_used_list_item, parent, false);
        return new UsedHolder(view);
    }

    @Override
    public void onBindViewHolder(UsedHolder holder, int position) {
        UsedListItemBean data = mUsedBeanList.get(position);
        if (isOpen) {
            holder.deleteTv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteTv.setVisibility(View.GONE);
        }
        holder.title.setText(data.getTitle());

        // With district "A", identity 0 and a blank condition, the line is "A | 个人". Any non-zero
        // identity gives "公司" instead.
        builder.setLength(0);
        if (!StringUtils.isNullWithTrim(data.getDistrict())) {
            builder.append(data.getDistrict());
        }
        if (data.getIdentity() == 0) {
            builder.append(" | ").append("个人");
        } else {
            builder.append(" | ").append("公司");
        }
        if (!StringUtils.isNullWithTrim(data.getOld())) {
            builder.append(" | ").append(MathExtendUtil.isHashDeimalPoint(data.getOld())).append("成新");
        }
        holder.address.setText(builder.toString());
        holder.itemTv.setText(DateUtils.fromTheCurrenTimeStr(data.getCreated()));
        // A price equal to the negotiable text is shown as it is. Any other value is prefixed with
        // the current currency symbol after formatting.
        if (UsedTipStringUtils.priceNegotiable().equals(data.getPrice())) {
            holder.price.setText(UsedTipStringUtils.priceNegotiable());
        } else {
            holder.price.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(data.getPrice()));
        }
        mImageLoader.display(holder.img, data.getImage());

        holder.deleteTv.setTag(data);
        holder.deleteTv.setOnClickListener(mDeleteListener);
        // The row's position is stored here so the shared click listener can find the listing.
        holder.parentLayout.setTag(position);
    }

    public class UsedHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title, price, address, deleteTv, itemTv;
        LinearLayout parentLayout;

        public UsedHolder(View v) {
            super(v);
            parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
            img = (ImageView) v.findViewById(R.id.used_item_img);
            title = (TextView) v.findViewById(R.id.used_item_title);
            address = (TextView) v.findViewById(R.id.used_item_address);
            price = (TextView) v.findViewById(R.id.used_item_price);
            deleteTv = (TextView) v.findViewById(R.id.delete_tv);
            itemTv = (TextView) v.findViewById(R.id.used_item_time);
            // onItemClickListener is a field initialiser of the outer adapter, so it already
            // exists when any holder is built.
            parentLayout.setOnClickListener(onItemClickListener);
            if (mLongClickListener != null) {
                parentLayout.setOnLongClickListener(mLongClickListener);
            }
        }
    }

    /**
     * One listener serves every row and tells rows apart only by the Integer position tag.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            Intent goDetailIntent = new Intent(mContext, UsedDetailActivity.class);
            // The detail screen reads the listing id under the extra key "intent.detailId".
            goDetailIntent.putExtra("intent.detailId", mUsedBeanList.get(position).getId());
            mContext.startActivity(goDetailIntent);
        }
    };


}
