/*
 * Shows the car-sharing driver list, one row per ShareCarvdriverListBean, with photo, name, sex
 * icon, declaration, brand, plate number and a collect button whose text and icon follow the
 * driver's collect flag. Only the row at position 0 shows the header section. The constructor
 * loads and sizes the two collect-button icons once, and every row shares them. onBindViewHolder
 * tags the row, the collect button and the call button with the driver and makes this adapter
 * their listener. onClick casts the tag and routes by view id to the matching callback, dropping
 * the click when that callback is unset.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

/**
 * 司机列表适配器
 */
public class SharecarDriversAdapter extends RecyclerView.Adapter<SharecarDriversAdapter.DriverViewHolder> implements View.OnClickListener {
    /**
     * Held as passed, not copied; a null list counts as empty.
     */
    private List<ShareCarvdriverListBean> items;
    private Context mContext;
    /**
     * Both icons are shared by all rows, and their bounds are set once in the constructor.
     */
    private Drawable uncollectDrawable;
    private Drawable collectDrawable;
    private DriverCallPhoneBtnListener mDriverCallPhoneBtnListener;
    private DriverItemListener mDriverItemListener;
    private DriverCollectBtnListener mDriverCollectBtnListener;

    /**
     * The context has to be non-null here, since both drawables are resolved straight away.
     */
    public SharecarDriversAdapter(Context context, List<ShareCarvdriverListBean> items) {
        this.items = items;
        this.mContext = context;
        collectDrawable = mContext.getResources().getDrawable(R.drawable.sharecar_collect_btnicon);
        // setCompoundDrawables draws a drawable with the bounds it already has, so each icon is
        // sized to its minimum width and height here; without setBounds it would draw at zero
        // size.
        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
        uncollectDrawable = mContext.getResources().getDrawable(R.drawable.sharecar_uncollect_btnicon);
        uncollectDrawable.setBounds(0, 0, uncollectDrawable.getMinimumWidth(), uncollectDrawable.getMinimumHeight());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    public ShareCarvdriverListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public DriverViewHolder onCreateViewHolder(ViewGroup parent, int viewTape) {
        // Inflating with the parent but with attachToRoot false keeps the XML layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharecar_drivers_item, parent, false);
        return new DriverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DriverViewHolder holder, int position) {
        ShareCarvdriverListBean driver = items.get(position);
        // The header shows only above the first row. The else branch is needed because a holder
        // that once showed position 0 may be reused further down.
        if (position == 0)
            holder.headMainView.setVisibility(View.VISIBLE);
        else
            holder.headMainView.setVisibility(View.GONE);
        BitmapManager.get().display(holder.headIv, driver.getHeadimg());
        holder.nameTv.setText(driver.getName());
        // Code 1 shows the man icon, 2 the woman icon, and any other value hides the icon. Every
        // branch sets visibility, because the holder is reused.
        if (driver.getSex() == 1) { // man
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_man);
        } else if (driver.getSex() == 2) { // woman
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
        } else {
            holder.sexIv.setVisibility(View.GONE);
        }
        // An empty or whitespace-only declaration hides the text with GONE, so it takes no space.
        if (StringUtils.isNullWithTrim(driver.getDeclaration())) {
            holder.descTv.setVisibility(View.GONE);
        } else {
            holder.descTv.setVisibility(View.VISIBLE);
            holder.descTv.setText(driver.getDeclaration());
        }
        holder.brandTv.setText(driver.getBrand());
        holder.carnumTv.setText(driver.getCarnumber());
        // Flag 1 labels the button 已收藏 with uncollectDrawable; any other value labels it 收藏名片 with
        // collectDrawable. Both branches set both the text and the icon, so a reused holder never
        // keeps the other state.
        if (driver.getCollectFlag() == 1) {
            holder.collectBtn.setText("已收藏");
            holder.collectBtn.setCompoundDrawables(uncollectDrawable, null, null, null);
        } else {
            holder.collectBtn.setText("收藏名片");
            holder.collectBtn.setCompoundDrawables(collectDrawable, null, null, null);
        }

        // set tag value
        holder.mainView.setTag(driver);
        holder.mainView.setOnClickListener(this);
        // Three views carry the driver tag and this listener. onClick casts the plain tag without
        // a type check, so any view given this listener needs a ShareCarvdriverListBean tag.
        holder.collectBtn.setTag(driver);
        holder.collectBtn.setOnClickListener(this);
        holder.callphoneBtn.setTag(driver);
        holder.callphoneBtn.setOnClickListener(this);

        holder.drivervaliteIv.setVisibility(View.GONE);    // 默认隐藏
    }

    @Override
    public void onClick(View v) {
        ShareCarvdriverListBean driver = (ShareCarvdriverListBean) v.getTag();
        switch (v.getId()) {
            // This adapter never changes collectFlag itself, so the button's label changes only
            // when the row is bound again.
            case R.id.sharecar_drivers_item_collect_btn:
                if (mDriverCollectBtnListener != null)
                    mDriverCollectBtnListener.callback(driver);
                break;
            // The call button passes the driver to the callback; any dialing is left to it.
            case R.id.sharecar_drivers_item_callphone_btn:
                if (mDriverCallPhoneBtnListener != null)
                    mDriverCallPhoneBtnListener.callback(driver);
                break;
            // A tap anywhere on the row's main view.
            case R.id.sharecar_drivers_item_main:
                if (mDriverItemListener != null)
                    mDriverItemListener.callback(driver);
                break;
            // Ids other than the three tagged views are ignored.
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
     * Receives the driver whose collect button was tapped.
     */
    public interface DriverCollectBtnListener {
        public void callback(ShareCarvdriverListBean driver);
    }


    /*
     * 司机自定义holder
     */
    public static class DriverViewHolder extends RecyclerView.ViewHolder {
        private View mainView;
        private ImageView headIv;
        private ImageView topHeadIv;
        /**
         * Header section, visible only for position 0.
         */
        private View headMainView;
        private TextView nameTv;
        private ImageView sexIv;
        /**
         * Hidden on every bind and never shown in this adapter.
         */
        private ImageView drivervaliteIv;
        private TextView descTv;
        /**
         * Its text and left icon are reset from the collect flag on every bind.
         */
        private Button collectBtn;
        private Button callphoneBtn;
        private TextView brandTv;
        private TextView carnumTv;

        public DriverViewHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.sharecar_drivers_item_main);
            topHeadIv = (ImageView) itemView.findViewById(R.id.sharecar_drivers_item_headimg);
            headMainView = itemView.findViewById(R.id.sharecar_drivers_item_headimg_main);
            headIv = (ImageView) itemView.findViewById(R.id.sharecar_drivers_item_userhead);
            nameTv = (TextView) itemView.findViewById(R.id.sharecar_drivers_item_username);
            sexIv = (ImageView) itemView.findViewById(R.id.sharecar_drivers_item_usersex);
            drivervaliteIv = (ImageView) itemView.findViewById(R.id.sharecar_drivers_item_drivervalite);
            descTv = (TextView) itemView.findViewById(R.id.sharecar_drivers_item_desc);
            collectBtn = (Button) itemView.findViewById(R.id.sharecar_drivers_item_collect_btn);
            callphoneBtn = (Button) itemView.findViewById(R.id.sharecar_drivers_item_callphone_btn);
            brandTv = (TextView) itemView.findViewById(R.id.sharecar_drivers_item_brand);
            carnumTv = (TextView) itemView.findViewById(R.id.sharecar_drivers_item_carnum);

            // Both buttons are styled once per holder, not on each bind.
            ThemeColorUtils.setThirdBindBtnColor(collectBtn);
            ThemeColorUtils.setThirdBindBtnColor(callphoneBtn);
        }
    }
}
