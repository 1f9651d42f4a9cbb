/*
 * Binds second-hand market items into RecyclerView rows showing an image, price, title, video
 * marker, and a district and condition line. Titles of recommended items get a placeholder token
 * at the front, covered by one shared image span so a badge draws before the text. Row clicks go
 * to the listener from setOnItemClick, which is attached only when a holder is created, so it must
 * be set before rows exist. That listener can read the row position from the parent layout's tag.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 二手集市-列表数据适配
 *
 */
public class UsedInfoListAdapter extends RecyclerView.Adapter<UsedInfoListAdapter.SellHolder> {
    /**
     * Placeholder text that the image span covers, so the badge is drawn in its place.
     */
    private static final String INFORMATION_RECOM_FLAG = "[#recom]";
    private List<UsedListItemBean> mUsedList;
    private Context mContext;
    private View.OnClickListener mItemClickListener;
    private Drawable recomDrawable;
    /**
     * One span instance is shared by the titles of all recommended rows.
     */
    private VerticalImageSpan recomImageSpan;

    public UsedInfoListAdapter(Context context, List<UsedListItemBean> used) {
        this.mContext = context;
        this.mUsedList = used;
        recomDrawable = context.getResources().getDrawable(R.drawable.information_recom_flag_iv);
        // The span needs drawable bounds to size itself; the drawable's minimum width and height
        // are used.
        recomDrawable.setBounds(0, 0, recomDrawable.getMinimumWidth(), recomDrawable.getMinimumHeight());
        recomImageSpan = new VerticalImageSpan(recomDrawable);
    }


    @Override
    public SellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout,
                parent, false);
        return new SellHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SellHolder holder, int position) {
        UsedListItemBean item = mUsedList.get(position);
        BitmapManager.get().display(holder.headIv, item.getImage());
        holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(item.getPrice()));
        recomFlag(item, holder.titleTv);

        if (!StringUtils.isNullWithTrim(item.getVideo())) {// 视频图标
            holder.videoIv.setVisibility(View.VISIBLE);
        } else {
            holder.videoIv.setVisibility(View.GONE);
        }

        // Joins district and condition. A district of "A" gives "A/" followed by the formatted
        // condition; a blank district leaves only the condition.
        String value = "";
        if (!StringUtils.isNullWithTrim(item.getDistrict())) {
            value += item.getDistrict();
            value += "/";
        }
        value += Utils.fromatSecondHandOldValue(item.getOld());
        holder.addressTv.setText(value);
        // Position for the shared click listener to read back from the parent layout's tag.
        holder.parentLayout.setTag(position);
    }

    /**
     * 是否显示推荐标识
     */
    private void recomFlag(UsedListItemBean item, TextView contentEt) {
        // Recommended items get the text "[#recom] " followed by the title. Because the token is
        // appended first, index is 0 and the span covers its 8 characters, leaving the title
        // untouched.
        if (item.getRecommend() == 1) {
            StringBuilder contentSb = new StringBuilder();
            contentSb.append(INFORMATION_RECOM_FLAG);
            contentSb.append(" ");
            contentSb.append(item.getTitle());
            SpannableString contentSS = new SpannableString(contentSb);
            int index = contentSb.indexOf(INFORMATION_RECOM_FLAG);
            int endIndex = index + INFORMATION_RECOM_FLAG.length();
            if (index >= 0) {
                contentSS.setSpan(recomImageSpan, index, endIndex, 1);
                contentEt.setText(contentSS);
            }
        } else {
            // Items not flagged with 1 get the plain title, which replaces any badge text left
            // from a recycled row.
            contentEt.setText(item.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return mUsedList == null ? 0 : mUsedList.size();
    }

    public class SellHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;
        public TextView titleTv;
        public TextView addressTv;
        public TextView priceTv;
        public LinearLayout parentLayout;
        public ImageView videoIv;

        public SellHolder(View itemView) {
            super(itemView);
            headIv = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleTv = (TextView) itemView.findViewById(R.id.used_item_title);
            videoIv = (ImageView) itemView.findViewById(R.id.video_play_iv);
            addressTv = (TextView) itemView.findViewById(R.id.used_item_address);
            priceTv = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            // The listener is bound only if it is set when this holder is constructed. Holders
            // created before setOnItemClick never receive it.
            if (mItemClickListener != null) {
                parentLayout.setOnClickListener(mItemClickListener);
            }
        }
    }

    public void setOnItemClick(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }


}
