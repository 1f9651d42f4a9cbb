/*
 * Shows a list of saved drivers, one row per ShareCarvdriverListBean, with photo, name, sex icon,
 * declaration, car brand and plate number. onBindViewHolder sets the row's driver as the plain tag
 * of three views (the row, the call button and the delete button) and makes this adapter their
 * click listener. onClick casts that tag back and routes by view id to one of three callbacks,
 * each set through its own setter; a callback left null drops its click. Each bind sets the
 * visibility of sexIv, descTv and drivervaliteIv, because RecyclerView reuses holders across
 * positions.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

public class SharecarCollectDriversAdapter extends RecyclerView.Adapter<SharecarCollectDriversAdapter.DriverViewHolder> implements View.OnClickListener {
    /**
     * Held as passed, not copied; a null list makes getItemCount return 0.
     */
    private List<ShareCarvdriverListBean> items;
    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    private DriverCallPhoneBtnListener mDriverCallPhoneBtnListener;
    private DriverItemListener mDriverItemListener;
    private DriverCollectBtnListener mDriverCollectBtnListener;

    public SharecarCollectDriversAdapter(Context context, List<ShareCarvdriverListBean> items) {
        this.items = items;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    public ShareCarvdriverListBean getItem(int position) {
        // Expects a non-null list and a position in range; List.get throws otherwise.
        return items.get(position);
    }

    @Override
    public DriverViewHolder onCreateViewHolder(ViewGroup parent, int viewTape) {
        // Inflating with the parent but with attachToRoot false keeps the layout params from the
        // XML and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharecar_collectdrivers_item, parent, false);
        return new DriverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DriverViewHolder holder, int position) {
        ShareCarvdriverListBean driver = items.get(position);
        BitmapManager.get().display(holder.headIv, driver.getHeadimg());
        holder.nameTv.setText(driver.getName());
        // Code 1 shows the man icon, 2 the woman icon, and any other value hides the icon. Every
        // branch sets visibility, because a reused holder may still show the previous driver's
        // state.
        if (driver.getSex() == 1) { // man
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_man);
        } else if (driver.getSex() == 2) { // woman
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
        } else {
            holder.sexIv.setVisibility(View.GONE);
        }
        // An empty or whitespace-only declaration hides the text view with GONE, so it takes no
        // space instead of leaving a blank line.
        if (StringUtils.isNullWithTrim(driver.getDeclaration())) {
            holder.descTv.setVisibility(View.GONE);
        } else {
            holder.descTv.setVisibility(View.VISIBLE);
            holder.descTv.setText(driver.getDeclaration());
        }
        holder.brandTv.setText(driver.getBrand());
        holder.carnumTv.setText(driver.getCarnumber());

        // set tag value
        holder.mainView.setTag(driver);
        // The three clickable views share this adapter as their listener, and onClick tells them
        // apart by id. Each needs the driver tag, because onClick casts the tag without checking
        // it.
        holder.mainView.setOnClickListener(this);
        holder.callphoneBtn.setTag(driver);
        holder.callphoneBtn.setOnClickListener(this);
        holder.delBtn.setTag(driver);
        holder.delBtn.setOnClickListener(this);

        holder.drivervaliteIv.setVisibility(View.GONE);    // 默认隐藏
    }

    @Override
    public void onClick(View v) {
        // The cast happens before the switch, so every view registered with this listener has to
        // carry a ShareCarvdriverListBean tag or none at all.
        ShareCarvdriverListBean driver = (ShareCarvdriverListBean) v.getTag();
        switch (v.getId()) {
            // The delete button on a saved-driver row reports through the collect listener.
            case R.id.sharecar_drivers_item_del_btn:
                if (mDriverCollectBtnListener != null)
                    mDriverCollectBtnListener.callback(driver);
                break;
            // The call button hands over the whole driver; this adapter reads no phone number
            // itself.
            case R.id.sharecar_drivers_item_callphone_btn:
                if (mDriverCallPhoneBtnListener != null)
                    mDriverCallPhoneBtnListener.callback(driver);
                break;
            // A tap anywhere on the row's main view.
            case R.id.sharecar_drivers_item_main:
                if (mDriverItemListener != null)
                    mDriverItemListener.callback(driver);
                break;
            // Other ids are ignored; in practice only the three views tagged in onBindViewHolder
            // get this listener.
            default:
                break;
        }
    }

    public DriverItemListener getmDriverItemListener() {
        return mDriverItemListener;
    }

    public void setmDriverItemListener(DriverItemListener mDriverItemListener) {
        this.mDriverItemListener = mDriverItemListener;
    }

    public DriverCallPhoneBtnListener getmDriverCallPhoneBtnListener() {
        return mDriverCallPhoneBtnListener;
    }

    public void setmDriverCallPhoneBtnListener(
            DriverCallPhoneBtnListener mDriverCallPhoneBtnListener) {
        this.mDriverCallPhoneBtnListener = mDriverCallPhoneBtnListener;
    }

    public DriverCollectBtnListener getmDriverCollectBtnListener() {
        return mDriverCollectBtnListener;
    }

    public void setmDriverCollectBtnListener(
            DriverCollectBtnListener mDriverCollectBtnListener) {
        this.mDriverCollectBtnListener = mDriverCollectBtnListener;
    }

    /**
     * Receives the driver of the tapped row.
     */
    public interface DriverItemListener {
        public void callback(ShareCarvdriverListBean driver);
    }

    /**
     * Receives the driver whose call button was tapped.
     */
    public interface DriverCallPhoneBtnListener {
        public void callback(ShareCarvdriverListBean driver);
    }

    /**
     * Receives the driver whose delete button was tapped.
     */
    public interface DriverCollectBtnListener {
        public void callback(ShareCarvdriverListBean driver);
    }


    /*
     * 司机自定义holder
     */
    public static class DriverViewHolder extends RecyclerView.ViewHolder {
        /**
         * Clickable root of the row; it carries the driver tag.
         */
        private View mainView;
        private ImageView headIv;
        private TextView nameTv;
        private ImageView sexIv;
        /**
         * Hidden on every bind and never shown in this adapter.
         */
        private ImageView drivervaliteIv;
        private TextView descTv;
        private View callphoneBtn;
        private TextView brandTv;
        private TextView carnumTv;
        private View delBtn;

        public DriverViewHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.sharecar_drivers_item_main);
            headIv = (ImageView) itemView.findViewById(R.id.sharecar_drivers_item_userhead);
            nameTv = (TextView) itemView.findViewById(R.id.sharecar_drivers_item_username);
            sexIv = (ImageView) itemView.findViewById(R.id.sharecar_drivers_item_usersex);
            drivervaliteIv = (ImageView) itemView.findViewById(R.id.sharecar_drivers_item_drivervalite);
            descTv = (TextView) itemView.findViewById(R.id.sharecar_drivers_item_desc);
            callphoneBtn = itemView.findViewById(R.id.sharecar_drivers_item_callphone_btn);
            brandTv = (TextView) itemView.findViewById(R.id.sharecar_drivers_item_brand);
            carnumTv = (TextView) itemView.findViewById(R.id.sharecar_drivers_item_carnum);
            delBtn = itemView.findViewById(R.id.sharecar_drivers_item_del_btn);
            // Both buttons get the share-car button background once, when the holder is created,
            // not again on each bind.
            ThemeColorUtils.setSharecarBtnBg(delBtn);
            ThemeColorUtils.setSharecarBtnBg(callphoneBtn);
        }
    }
}
