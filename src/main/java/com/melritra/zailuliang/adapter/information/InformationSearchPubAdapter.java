/*
 * Shows search results of house-like listings in a RecyclerView, with an image, a title, an area
 * line and a price whose content and format depend on the information type given at construction.
 * The recommend icon is prepared once in the constructor as an image span, and recomFlag places it
 * in front of the title for recommended items. Each row's position is stored in its parent
 * layout's tag. The click listener, attached once per holder, uses that position to open the
 * detail screen for the item with the same information type.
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
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 信息搜索结果列表
 */
public class InformationSearchPubAdapter extends RecyclerView.Adapter<InformationSearchPubAdapter.SellHolder> {

    private Context mContext;
    private List<HouseListItemBean> mHouseList;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Decides which area and price fields are shown: types 6, 8 and 9 skip the room layout, and
     * types 3, 8 and 9 use sale or transfer prices.
     */
    private int informationType;
    private static final String INFORMATION_RECOM_FLAG = "[#recom]";
    private Drawable recomDrawable;
    private VerticalImageSpan recomImageSpan;

    public InformationSearchPubAdapter(Context mContext, List<HouseListItemBean> houseList, int infoType) {
        this.mContext = mContext;
        this.mHouseList = houseList;
        this.informationType = infoType;
        // Bounds are set to the image's own size so the span has a size to draw at. The span
        // instance is then shared by all recommended rows.
        recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
        recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(), recomDrawable.getIntrinsicHeight());
        recomImageSpan = new VerticalImageSpan(recomDrawable);
    }

    @Override
    public SellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_public_layout, parent, false);
        return new SellHolder(view);
    }

    @Override
    public void onBindViewHolder(SellHolder holder, int position) {
        HouseListItemBean bean = mHouseList.get(position);
        mImageLoader.display(holder.headIv, bean.getImage());
        recomFlag(bean, holder.titleTv);
        // The play icon shows only when the video field has non-blank text.
        if (!StringUtils.isNullWithTrim(bean.getVideo())) {
            holder.videoIv.setVisibility(View.VISIBLE);
        } else {
            holder.videoIv.setVisibility(View.GONE);
        }
        // Example: district "A", type 1, 2 rooms, 1 hall, 1 bath and an area of 80 give
        // "A/2室1厅1卫/80㎡". For type 6 the same item gives "A/80㎡", and with a blank district as
        // well, just "80㎡".
        String mAddress = "";
        if ((!StringUtils.isNullWithTrim(bean.getDistrict()))) {
            mAddress += bean.getDistrict();
        }
        int houseType = informationType;
        //类型6、8、9不显示户型
        if (houseType != 6
                && houseType != 9
                && houseType != 8) {
            mAddress += "/";
            mAddress += bean.getRoom();
            mAddress += "室";
            mAddress += bean.getHall();
            mAddress += "厅";
            mAddress += bean.getBathroom();
            mAddress += "卫";
        }
        if (mAddress.length() > 0) {
            mAddress += "/";
        }
        mAddress += bean.getHousing_area();
        mAddress += "㎡";
        //--如果是快店转让，并且无门店
        if (informationType == 9
                && bean.getIsoutlet() == 0&&bean.islightning==0) {
            holder.addressTv.setText("无门店");
        }else{
            holder.addressTv.setText(mAddress);
        }
        int type = informationType;
        // Types other than 3, 8 and 9 show rent as a lease price, type 3 shows rent as a sale
        // price, and types 8 and 9 show the transfer fee instead.
        if (type != 3
                && type != 9
                && type != 8) {
            holder.priceTv.setText(MoneysymbolUtils.getInformationHouseLeaseValue(bean.getRent()));
        } else {
            //--快店转让单独处理
            if (informationType != 9 && informationType != 8) {
                holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(bean.getRent()));
            } else {
                holder.priceTv.setText(MoneysymbolUtils.getInformationTransferValue(bean.getTransferfee()));
            }
        }
        holder.parentLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mHouseList == null ? 0 : mHouseList.size();
    }

    public class SellHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;
        public TextView titleTv, addressTv, priceTv;
        public LinearLayout parentLayout;
        public ImageView videoIv;

        public SellHolder(View view) {
            super(view);
            headIv = (ImageView) view.findViewById(R.id.used_item_img);
            titleTv = (TextView) view.findViewById(R.id.used_item_title);
            addressTv = (TextView) view.findViewById(R.id.used_item_address);
            priceTv = (TextView) view.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            videoIv = (ImageView) view.findViewById(R.id.video_play_iv);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the position from the last bind, so the id is read from the
                    // list at click time.
                    int position = (int) view.getTag();
                    InformationPublicDetailActivity.launchActivity(mContext, mHouseList.get(position).getId(), informationType);
                }
            });
        }
    }

    /**
     * 设置推荐标识-[非推荐时无图标时]
     *
     * @param item
     * @param textView
     */
    private void recomFlag(HouseListItemBean item, TextView textView) {
        // Prepends the placeholder and a space to the title, then lays the shared image span over
        // the placeholder characters so the icon is drawn in their place. Because the placeholder
        // is at the front, the found index is 0. Items whose recommend value is not 1 get the
        // plain title.
        if (item.getRecommend() == 1) {
            StringBuilder flagText = new StringBuilder();
            flagText.append(INFORMATION_RECOM_FLAG);
            flagText.append(" ");
            flagText.append(item.getTitle());
            SpannableString recomTextStyle = new SpannableString(flagText);
            int startIndex = flagText.indexOf(INFORMATION_RECOM_FLAG);
            if (startIndex >= 0) {
                recomTextStyle.setSpan(recomImageSpan, startIndex, startIndex + INFORMATION_RECOM_FLAG.length(), 1);
                textView.setText(recomTextStyle);
            }
        } else {
            textView.setText(item.getTitle());
        }
    }

}
