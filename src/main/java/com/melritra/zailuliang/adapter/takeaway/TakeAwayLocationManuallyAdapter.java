/*
 * Drives a manual address-picking list: one RecyclerView mixing four row kinds, a current-location
 * row, saved delivery addresses, nearby places and plain text headers. Each ProductIndexEntity
 * carries an index_type that becomes the view type and picks both the layout and the holder class,
 * plus a data object whose runtime class decides how the row is drawn. Clicks on address-like rows
 * all go to one shared item listener, which can tell them apart by the tag on the clicked view: a
 * TakeAwayAddressBean, a PoiItem, a String or null. The reposition control reports to its own
 * listener.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.enums.TakeAwayManuallyType;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressTagUtils;

import java.util.List;

public class TakeAwayLocationManuallyAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemClickListener mLocationClickListener;
    private ItemClickListener mItemClickListener;

    /**
     * The caller's list reference is kept, and setLocation changes the entity at index 0 in place.
     */
    private List<ProductIndexEntity> dataBeans;

    /**
     * Each field holds the holder most recently bound for its row kind; only mLocationViewHolder
     * is read, as the sign that a location row has been bound.
     */
    private LocationViewHolder mLocationViewHolder;
    private DeliveryViewHolder mDeliveryViewHolder;
    private NearbyViewHolder mNearbyViewHolder;
    private HeadViewHolder mHeadViewHolder;

    /**
     * Replaces the data object of the entity at index 0 with a resolved address and does nothing
     * until a location row has been bound. It expects a non-empty list and changes only the data,
     * so the row shows the address once the adapter is notified and rebinds it.
     */
    public void setLocation(TakeAwayAddressBean addressBean) {
        if (mLocationViewHolder != null && dataBeans.get(0) != null) {
            dataBeans.get(0).setDataObject(addressBean);
        }
    }

    /**
     * Stores a status code the same way; LocationViewHolder.setData shows 3 and 2 as specific
     * messages and any other integer as a generic failure.
     */
    public void setLocation(int status) {
        if (mLocationViewHolder != null && dataBeans.get(0) != null) {
            dataBeans.get(0).setDataObject(status);
        }
    }

    public void setLocationClickListener(ItemClickListener clickListener) {
        this.mLocationClickListener = clickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public TakeAwayLocationManuallyAdapter(Context context, List<ProductIndexEntity> dataBeans) {
        this.dataBeans = dataBeans;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建显示view的ViewHolder
        RecyclerView.ViewHolder holder = null;
        // viewType is the raw index_type from getItemViewType, mapped back to the enum value that
        // selects the layout and holder.
        TakeAwayManuallyType index = TakeAwayManuallyType.getType(viewType);
        switch (index) {
            case location:
                View locationView = mInflater.inflate(R.layout.csl_manually_location_item, null);
                holder = new LocationViewHolder(locationView);
                break;
            case delivery:
                View deliveryView = mInflater.inflate(R.layout.csl_manually_delivery_item, null);
                holder = new DeliveryViewHolder(deliveryView);
                break;
            case nearby:
                View view = mInflater.inflate(R.layout.csl_manually_nearby_item, null);
                holder = new NearbyViewHolder(view);
                break;
            case head:
                View headView = mInflater.inflate(R.layout.csl_manually_head_item, null);
                holder = new HeadViewHolder(headView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {//数据绑定，holder为创建的ViewHolder，position为绑定数据的位置
        ProductIndexEntity entity = dataBeans.get(position);
        // The type is read again from the entity; since getItemViewType returned the same
        // index_type, the cast below matches the holder created for that type.
        final TakeAwayManuallyType index = TakeAwayManuallyType.getType(entity.getIndex_type());
        switch (index) {
            case location:
                mLocationViewHolder = (LocationViewHolder) holder;
                mLocationViewHolder.setData(entity);
                break;
            case delivery:
                mDeliveryViewHolder = (DeliveryViewHolder) holder;
                mDeliveryViewHolder.setData(entity);
                break;
            case nearby:
                mNearbyViewHolder = (NearbyViewHolder) holder;
                mNearbyViewHolder.setData(entity);
                break;
            case head:
                mHeadViewHolder = (HeadViewHolder) holder;
                mHeadViewHolder.setData(entity);
                break;
        }

    }

    @Override
    public int getItemCount() {//数据源的size
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public int getItemViewType(int position) {//获取view的类型int值，用于条目复用
        // Returns the entity's raw index_type, so entities of the same kind share recycled
        // holders.
        return dataBeans.get(position).getIndex_type();
    }

    /**
     * Shows one of three states chosen by the class of the entity's data object: a resolved
     * address, a status code, or a fallback where only mLocationTv is visible.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder {
        private TextView mRepositionTv;
        private TextView mAddressTv;
        private TextView mLocationTv;
        private ImageView mLocationIc;

        public LocationViewHolder(View view) {
            super(view);
            mRepositionTv = (TextView) view.findViewById(R.id.reposition_tv);
            mAddressTv = (TextView) view.findViewById(R.id.address_tv);
            mLocationTv = (TextView) view.findViewById(R.id.location_tv);
            mLocationIc = (ImageView) view.findViewById(R.id.location_ic);
            // Listeners are looked up at click time, not when the holder is built, so
            // setItemClickListener and setLocationClickListener may be called at any time.
            mAddressTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null)
                        mItemClickListener.onClick(view);
                }
            });
            // The icon is stored as the reposition view's tag so the location listener, which only
            // receives the clicked view, can reach it through getTag.
            mRepositionTv.setTag(mLocationIc);
            mRepositionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLocationClickListener != null)
                        mLocationClickListener.onClick(view);
                }
            });
        }

        public void setData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof TakeAwayAddressBean) {
                TakeAwayAddressBean takeAwayAddressBean = (TakeAwayAddressBean) entity.getDataObject();
                mRepositionTv.setVisibility(View.VISIBLE);
                mAddressTv.setVisibility(View.VISIBLE);
                mLocationIc.setVisibility(View.VISIBLE);
                mLocationTv.setVisibility(View.GONE);
                mAddressTv.setText(takeAwayAddressBean.address);
                // The bean on the address view's tag is what the item listener receives; the
                // status branch clears the tag to null, which lets that listener tell a real
                // address from a message.
                mAddressTv.setTag(takeAwayAddressBean);
                mAddressTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
            } else if (entity != null && entity.getDataObject() instanceof Integer) {
                mRepositionTv.setVisibility(View.VISIBLE);
                mAddressTv.setVisibility(View.VISIBLE);
                mLocationIc.setVisibility(View.VISIBLE);
                mLocationTv.setVisibility(View.GONE);
                mAddressTv.setTextColor(mContext.getResources().getColor(R.color.red));
                mAddressTv.setTag(null);
                Integer status = (Integer) entity.getDataObject();
                if (status == 3) {
                    mAddressTv.setText("定位服务未授权");
                } else if (status == 2) {
                    mAddressTv.setText("定位服务未开启");
                } else {
                    mAddressTv.setText("定位失败");
                }
            } else {
                mRepositionTv.setVisibility(View.GONE);
                mAddressTv.setVisibility(View.GONE);
                mLocationIc.setVisibility(View.GONE);
                mLocationTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Its fields are package-private and are filled by ButterKnife through the matching
     * ViewBinding class, which throws if any of the four ids is missing.
     */
    class DeliveryViewHolder extends RecyclerView.ViewHolder {

        TextView mAddressTv;
        TextView mNameTv;
        TextView mPhoneTv;
        RelativeLayout mRootRl;

        public DeliveryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mRootRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null)
                        mItemClickListener.onClick(view);
                }
            });
        }

        /**
         * Only a TakeAwayAddressBean is drawn, as a two-color address text, the contact name and a
         * formatted mobile number; any other data leaves the recycled views showing what they held
         * before. A null styled address is shown as empty text.
         */
        public void setData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof TakeAwayAddressBean) {
                TakeAwayAddressBean takeAwayAddressBean = (TakeAwayAddressBean) entity.getDataObject();
                CharSequence addressName = TakeAwayAddressTagUtils.getSpanableForTwoColor(mContext, takeAwayAddressBean);
                mAddressTv.setText(addressName == null ? "" : addressName);
                mNameTv.setText(takeAwayAddressBean.contact);
                mPhoneTv.setText(PhoneUtils.MobileNumFormat(takeAwayAddressBean.mobile));
                // The bean on the root tag is what the shared item listener receives for a
                // delivery row.
                mRootRl.setTag(takeAwayAddressBean);
            }
        }
    }

    class NearbyViewHolder extends RecyclerView.ViewHolder {
        private TextView mAddressTv;
        private RelativeLayout mLayout;
        private ImageView mArrowIv;

        public NearbyViewHolder(View view) {
            super(view);
            mAddressTv = (TextView) view.findViewById(R.id.address_tv);
            mLayout = (RelativeLayout) view.findViewById(R.id.root_rl);
            mArrowIv = (ImageView) view.findViewById(R.id.arrow_iv);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null)
                        mItemClickListener.onClick(view);
                }
            });
        }

        /**
         * A PoiItem shows its title with the arrow hidden, while a String shows the text with the
         * arrow visible; either object becomes the root layout's tag, so the item listener can
         * branch on its class. Any other data leaves the row unchanged.
         */
        public void setData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PoiItem) {
                PoiItem poiItem = (PoiItem) entity.getDataObject();
                mAddressTv.setText(poiItem.getTitle());
                mLayout.setTag(poiItem);
                mArrowIv.setVisibility(View.GONE);
            } else if (entity != null && entity.getDataObject() instanceof String) {
                String tip = (String) entity.getDataObject();
                mAddressTv.setText(tip);
                mLayout.setTag(tip);
                mArrowIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Header rows only show a String and have no click listener.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView mAddressTv;

        public HeadViewHolder(View view) {
            super(view);
            mAddressTv = (TextView) view.findViewById(R.id.address_tv);
        }

        public void setData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof String) {
                String tip = (String) entity.getDataObject();
                mAddressTv.setText(tip);
            }
        }
    }

    /**
     * Receives the clicked view; the row's data travels in that view's tag.
     */
    public interface ItemClickListener {
        void onClick(View view);
    }
}
