/*
 * Shows car listings as rows with an image, a title with an optional recommended badge, a district
 * and mileage line, and a price. A play icon appears when the item has a video. Row taps go to one
 * View.OnClickListener, which is attached to each row's root when its holder is created. Each bind
 * tags that root with the row's position. The badge is a single shared VerticalImageSpan laid over
 * a placeholder at the front of the title.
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
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class CarSpecificListAdapter extends RecyclerView.Adapter<CarSpecificListAdapter.SellHolder>  {

    private Context mContext;
    private List<CarSpecificListBean> mHouseList;
    /**
     * Must be set through setOnItemClick before the RecyclerView creates holders, because it is
     * read only in the SellHolder constructor. Holders built earlier never receive it.
     */
    private View.OnClickListener mItemClickListener;

    private BitmapManager mImageLoader = BitmapManager.get();

    private static final String INFORMATION_RECOM_FLAG = "[#recom]";
    private Drawable recomDrawable;
    private VerticalImageSpan recomImageSpan;

    public CarSpecificListAdapter(Context context, List<CarSpecificListBean> sellList) {
        this.mContext = context;
        this.mHouseList = sellList;
        // A drawable's bounds start empty, so they are set to the intrinsic size for the span to
        // draw the badge at.
        recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
        recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(), recomDrawable.getIntrinsicHeight());
        // One span object serves every recommended title in the list.
        recomImageSpan = new VerticalImageSpan(recomDrawable);
    }

    @Override
    public SellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, parent, false);
        return new SellHolder(v);
    }

    @Override
    public void onBindViewHolder(SellHolder holder, int position) {
        CarSpecificListBean sellBean = mHouseList.get(position);
        mImageLoader.display(holder.headIv, sellBean.image);
        recomFlag(sellBean, holder.titleTv);
        // The play icon shows only when the video field is neither null nor blank after trimming;
        // both branches run so recycled rows are reset.
        if(!StringUtils.isNullWithTrim(sellBean.video)){
            holder.videoIv.setVisibility(View.VISIBLE);
        }else{
            holder.videoIv.setVisibility(View.GONE);
        }
        // The address is built as "district/" plus the formatted mileage. For example, district
        // "X" and mileage "3" give "X/" followed by the formatted "3". Both blank gives an empty
        // string, which clears a recycled row.
        String addressText = "";
        if(!StringUtils.isNullWithTrim(sellBean.district)){
            addressText += sellBean.district;
            addressText += "/";
        }
        if(!StringUtils.isNullWithTrim(sellBean.mileage)){
            addressText += MoneysymbolUtils.getInformationMileageValue(sellBean.mileage);
        }
        holder.addressTv.setText(addressText);
        holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(sellBean.price));
        // Only the root gets the position tag, so the shared listener can find the tapped row from
        // the view it receives.
        holder.parentLayout.setTag(position);
    }

    /**
     * 推荐标签
     * @param sellBean
     * @param textView
     */
    private void recomFlag(CarSpecificListBean sellBean, TextView textView){
        if(sellBean.recommend == 1){
            StringBuilder builder = new StringBuilder();
            builder.append(INFORMATION_RECOM_FLAG);
            builder.append(" ");
            builder.append(sellBean.title);
            SpannableString spannableString = new SpannableString(builder);
            // The builder begins with the placeholder, so start is 0 and end is 8. The badge
            // therefore always covers the first 8 characters, and the check always passes.
            int start = builder.indexOf(INFORMATION_RECOM_FLAG);
            int end = start + INFORMATION_RECOM_FLAG.length();
            if (start >= 0) {
                spannableString.setSpan(recomImageSpan, start, end, 1);
                textView.setText(spannableString);
            }
        }else{
            // Plain text here replaces any badge span left from a recycled row.
            textView.setText(sellBean.title);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mHouseList == null ? 0 : mHouseList.size();
    }

    public void setOnItemClick(View.OnClickListener itemClick) {
        this.mItemClickListener = itemClick;
    }

    public class SellHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;
        public ImageView videoIv;
        public TextView titleTv;
        public TextView addressTv;
        public TextView priceTv;
        public LinearLayout parentLayout;

        public SellHolder(View v) {
            super(v);
            headIv = v.findViewById(R.id.used_item_img);
            titleTv = v.findViewById(R.id.used_item_title);
            addressTv = v.findViewById(R.id.used_item_address);
            priceTv = v.findViewById(R.id.used_item_price);
            parentLayout = v.findViewById(R.id.parent_layout);
            videoIv = v.findViewById(R.id.video_play_iv);
            // This check runs once per holder, so calling setOnItemClick later does not reach rows
            // that already exist.
            if (mItemClickListener != null) {
                parentLayout.setOnClickListener(mItemClickListener);
            }
        }
    }
}
