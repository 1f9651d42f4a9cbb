/*
 * Shows saved listings as cards in a RecyclerView, in one of two modes fixed by the constructor
 * used: house-style listings (HouseListItemBean) or car listings (CarSpecificListBean).
 * onBindViewHolder fills each card's image, title, summary line and price, and puts an inline flag
 * drawable before the title of recommended items. Whether the delete button shows follows isOpen:
 * setOpenDelete changes it and redraws, while setIsOpen only stores it. Tapping a card reads the
 * position stored in its tag and opens the detail screen for that item's id. Tapping delete hands
 * the view, tagged with its item bean, to the listener set through setDeleteListener.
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
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class InformationCollectAdapter extends RecyclerView.Adapter<InformationCollectAdapter.SellHolder> {
    /**
     * Shared loader from BitmapManager.get(), used to load each card's image.
     */
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    /**
     * Only one of these two lists is set, by whichever constructor ran; the other stays null, and
     * carType decides which one is read.
     */
    private List<HouseListItemBean> mHouseList;
    private List<CarSpecificListBean> carSpecificListBeanList;
    /**
     * Category code passed on to the detail screen; for house lists it also picks the summary and
     * price formats (3, 6, 8 and 9 are handled specially).
     */
    private int informationType;
    /**
     * When true, each bound card shows its delete button.
     */
    private boolean isOpen;
    private View.OnClickListener onDeleteListener;

    private Drawable recomDrawable;
    /**
     * Placeholder text that recomFlag puts at the front of a title and then covers with
     * recomImageSpan.
     */
    private static final String INFORMATION_RECOM_FLAG = "[#recom]";
    /**
     * One span instance, built in the constructor and reused for every recommended title.
     */
    private VerticalImageSpan recomImageSpan;
    /**
     * True only when the car constructor was used; otherwise it keeps the default false.
     */
    private boolean carType;

    public InformationCollectAdapter(Context mContext, List<HouseListItemBean> houseList, int informationType) {
        this.mContext = mContext;
        this.mHouseList = houseList;
        this.informationType = informationType;
        // The flag drawable gets bounds of its intrinsic width and height before it is wrapped in
        // the span.
        recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
        recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(),
                recomDrawable.getIntrinsicHeight());
        recomImageSpan = new VerticalImageSpan(recomDrawable);
    }

    public InformationCollectAdapter(Context mContext, List<CarSpecificListBean> carSpecificListBeanList, int informationType,boolean carFlag) {
        this.mContext = mContext;
        this.carSpecificListBeanList = carSpecificListBeanList;
        this.informationType = informationType;
        // carType becomes true whatever carFlag holds, so calling this constructor is enough to
        // select car mode.
        carType=true;
        recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
        recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(),
                recomDrawable.getIntrinsicHeight());
        recomImageSpan = new VerticalImageSpan(recomDrawable);
    }

    public void setIsOpen(boolean isOpen) {
        // Does not notify the adapter, so cards already on screen change only when they are next
        // bound.
        this.isOpen = isOpen;
    }

    public void setOpenDelete(boolean isOpen) {
        this.isOpen = isOpen;
        // Rebinds every visible card so the delete buttons appear or disappear at once.
        notifyDataSetChanged();
    }

    @Override
    public SellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_collect_layout, parent, false);
        return new SellHolder(v);
    }

    @Override
    public void onBindViewHolder(SellHolder holder, int position) {
        if (carType){
            CarSpecificListBean listBean = carSpecificListBeanList.get(position);
            mImageLoader.display(holder.headIv, listBean.image);
            recomFlag(listBean, holder.titleTv);
            if (isOpen) {
                holder.deleteTv.setVisibility(View.VISIBLE);
            } else {
                holder.deleteTv.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullWithTrim(listBean.video)) {//播放图标显示
                holder.videoIv.setVisibility(View.VISIBLE);
            } else {
                holder.videoIv.setVisibility(View.GONE);
            }
            // Example: district "D" with mileage m gives "D/" followed by the formatted mileage;
            // with no mileage the text ends in "/", and with no district only the mileage shows.
            String text = "";
            if (!StringUtils.isNullWithTrim(listBean.district)) {
                text = text + listBean.district;
                text = text + "/";
            }


            if (!StringUtils.isNullWithTrim(listBean.mileage)) {
                text = text + MoneysymbolUtils.getInformationMileageValue(listBean.mileage);
            }

            holder.addressTv.setText(text);
            holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(listBean.price));
            // The position is stored again on each bind because holders are reused; SellHolder's
            // click listener reads it.
            holder.parentLayout.setTag(position);

            // Tagging the delete view with its bean tells the delete listener which item was
            // tapped.
            holder.deleteTv.setTag(listBean);
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onDeleteListener is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (onDeleteListener != null) {
                        onDeleteListener.onClick(v);
                    }
                }
            });
        }else {
            HouseListItemBean houseListItemBean = mHouseList.get(position);
            mImageLoader.display(holder.headIv, houseListItemBean.getImage());
            recomFlag(houseListItemBean, holder.titleTv);
            if (isOpen) {
                holder.deleteTv.setVisibility(View.VISIBLE);
            } else {
                holder.deleteTv.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullWithTrim(houseListItemBean.getVideo())) {//播放图标显示
                holder.videoIv.setVisibility(View.VISIBLE);
            } else {
                holder.videoIv.setVisibility(View.GONE);
            }
            // Example: for a type other than 6, 8 or 9, with district "D", 2 rooms, 1 hall, 1 bath
            // and area 80, this builds "D/2室1厅1卫/80㎡"; for types 6, 8 and 9 it gives "D/80㎡", or
            // "80㎡" if the district is empty.
            String text = "";
            if (!StringUtils.isNullWithTrim(houseListItemBean.getDistrict())) {
                text = text + houseListItemBean.getDistrict();
            }
            if (informationType != 6 && informationType != 9 && informationType != 8) {
                text = text + "/";
                text = text + houseListItemBean.getRoom();
                text = text + "室";
                text = text + houseListItemBean.getHall();
                text = text + "厅";
                text = text + houseListItemBean.getBathroom();
                text = text + "卫";
            }

            // The separator before the area is added only when something precedes it, so the area
            // never starts with "/" when it is the only part.
            if (text.length() > 0) {
                text = text + "/";
            }
            text = text + houseListItemBean.getHousing_area();
            text = text + "㎡";

            // For type 9, when both getIsoutlet() and islightning are 0, the fixed "无门店" label
            // replaces the built summary.
            if (informationType == 9 && houseListItemBean.getIsoutlet() == 0 && houseListItemBean.islightning == 0) {//无门店
                holder.addressTv.setText("无门店");
            } else {
                holder.addressTv.setText(text);
            }

            // Types 8 and 9 show the transfer fee, type 3 shows rent through the sell formatter,
            // and every other type shows rent through the lease formatter.
            if (informationType == 3 || informationType == 9 || informationType == 8) {
                if (informationType == 9 || informationType == 8) {
                    holder.priceTv.setText(MoneysymbolUtils.getInformationTransferValue(houseListItemBean.getTransferfee()));
                } else {
                    holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(houseListItemBean.getRent()));
                }
            } else {
                holder.priceTv.setText(MoneysymbolUtils.getInformationHouseLeaseValue(houseListItemBean.getRent()));
            }
            holder.parentLayout.setTag(position);

            holder.deleteTv.setTag(houseListItemBean);
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteListener != null) {
                        onDeleteListener.onClick(v);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (carType){
            // The count comes from the list chosen by carType; a null list counts as zero items.
            return carSpecificListBeanList != null ? carSpecificListBeanList.size() : 0;
        }else {
            return mHouseList != null ? mHouseList.size() : 0;
        }

    }

    /**
     * 标记推荐
     */
    private void recomFlag(HouseListItemBean data, TextView textView) {
        if (data.getRecommend() == 1) {
            StringBuilder s = new StringBuilder();
            s.append(INFORMATION_RECOM_FLAG);
            s.append(" ");
            s.append(data.getTitle());
            SpannableString spannableString = new SpannableString(s);
            // The flag is appended first, so start is always 0 and end is the flag's length; the
            // span then draws the drawable over those characters, with the space keeping it apart
            // from the title.
            int start = s.indexOf(INFORMATION_RECOM_FLAG);
            int end = start + INFORMATION_RECOM_FLAG.length();
            if (start >= 0) {
                spannableString.setSpan(recomImageSpan, start, end, 1);
                textView.setText(spannableString);
            }
        } else {
            // Non-recommended items get the plain title, which also replaces any span left on a
            // reused view.
            textView.setText(data.getTitle());
        }

    }

    /**
     * 标记推荐
     */
    private void recomFlag(CarSpecificListBean data, TextView textView) {
        // Same rule as the house version, read from the car bean's public fields.
        if (data.recommend == 1) {
            StringBuilder s = new StringBuilder();
            s.append(INFORMATION_RECOM_FLAG);
            s.append(" ");
            s.append(data.title);
            SpannableString spannableString = new SpannableString(s);
            int start = s.indexOf(INFORMATION_RECOM_FLAG);
            int end = start + INFORMATION_RECOM_FLAG.length();
            if (start >= 0) {
                spannableString.setSpan(recomImageSpan, start, end, 1);
                textView.setText(spannableString);
            }
        } else {
            textView.setText(data.title);
        }

    }

    /**
     * Holds the card's views, looked up once per inflated layout so binding does not search the
     * view tree again.
     */
    public class SellHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;
        public TextView titleTv;
        public TextView addressTv;
        public TextView priceTv;
        public LinearLayout parentLayout;
        public ImageView videoIv;
        public TextView deleteTv;

        public SellHolder(View itemView) {
            super(itemView);
            headIv = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleTv = (TextView) itemView.findViewById(R.id.used_item_title);
            addressTv = (TextView) itemView.findViewById(R.id.used_item_address);
            priceTv = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            videoIv = (ImageView) itemView.findViewById(R.id.video_play_iv);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv);

            // The click listener is set once per holder; it reads the position tag written at bind
            // time and looks the item up in the current list, so a reused holder opens the item it
            // now shows.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was stored as an Integer, and this cast unboxes it.
                    int position = (int) view.getTag();
                    if (carType){
                        CarSpecificListBean carSpecificListBean=carSpecificListBeanList.get(position);
                        InformationPublicDetailActivity.launchActivity(mContext, carSpecificListBean.id, informationType);
                    }else {
                        InformationPublicDetailActivity.launchActivity(mContext, mHouseList.get(position).getId(), informationType);
                    }

                }
            });

        }
    }

    public void setDeleteListener(View.OnClickListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


}
