/*
 * Shows a product sub-type menu in a RecyclerView, with rows of two kinds chosen per entry: menu
 * items and a scrolling ad head. Menu rows show the product type's picture, or the first letter of
 * its title when there is no picture. Clicking a menu row passes that row's ProdTypeEntity to the
 * registered MenuItemClickListener. The head row's ad scroller is run through
 * ProductSubTypeAdMode. Binding the head never starts the scroller; the host must call startTimer
 * and stopTimer.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.util.TypedValue;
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
import com.melritra.zailuliang.data.find.MerchantTypeMenuEntity;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.mode.ProductSubTypeAdMode;

import java.util.List;

public class ProductSubTypeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is created;
     * onBindViewHolder relies on it for the white background.
     */
    private Context mContext;

    private static final int MENU_ITEM_TYPE = 0;//菜单项
    private static final int HEAD_TYPE = 1;//头视图

    private BitmapManager mImageLoader = null;
    private List<MerchantTypeMenuEntity> menuEntityList;
    private MenuItemClickListener itemClickListener;
    /**
     * Row height in pixels: applied to both icon containers in MenuHolder and used to scale the
     * fallback letter.
     */
    private int itemHeight;

    /**
     * The most recently bound head holder, so startTimer and stopTimer can reach its ad scroller;
     * it stays null until a head row is bound.
     */
    private HeadHolder headHolder = null;
    /**
     * Handed to ProductSubTypeAdMode when a head holder first gets data.
     */
    private int headHeight;

    public ProductSubTypeMenuAdapter(List<MerchantTypeMenuEntity> menuEntityList, int itemHeight, int headHeight) {

        this.menuEntityList = menuEntityList;
        this.itemHeight = itemHeight;
        this.headHeight = headHeight;
        mImageLoader = BitmapManager.get();
    }

    @Override
    public int getItemCount() {
        return menuEntityList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // An entry whose getType() is 1 becomes the head row; any other value is a menu item.
        if (menuEntityList.get(position).getType() == 1) {
            return HEAD_TYPE;
        } else {
            return MENU_ITEM_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        mContext = parent.getContext();

        if (viewType == HEAD_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.public_item_balance_ad_layout, parent, false);
            viewHolder = new HeadHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.find_item_product_sub_menu_item, parent, false);
            viewHolder = new MenuHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int itemType = getItemViewType(position);
        MerchantTypeMenuEntity merchantTypeMenuEntity = menuEntityList.get(position);

        if (itemType == MENU_ITEM_TYPE) {

            MenuHolder menuHolder = (MenuHolder) holder;
            // A menu-type entry whose data object is not a ProdTypeEntity is left unbound, so it
            // keeps what the recycled holder last showed.
            if (merchantTypeMenuEntity.getDataObject() instanceof ProdTypeEntity) {

                ProdTypeEntity prodTypeEntity = (ProdTypeEntity) merchantTypeMenuEntity.getDataObject();

                // Both icon views are hidden first because holders are recycled; exactly one is
                // made visible again below.
                menuHolder.typeIconIv.setVisibility(View.GONE);
                menuHolder.typeIconDefaultIy.setVisibility(View.GONE);

                if (!StringUtils.isNullWithTrim(prodTypeEntity.getPic())) {
                    menuHolder.typeIconIv.setVisibility(View.VISIBLE);
                    mImageLoader.display(menuHolder.typeIconIv, prodTypeEntity.getPic());
                } else {

                    menuHolder.typeIconDefaultIy.setVisibility(View.VISIBLE);
                    // The fallback letter is sized to two fifths of the row height in pixels; for
                    // example, an itemHeight of 100 gives 40px text.
                    menuHolder.typeIconDefaultIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (itemHeight * 2 / 5.0));

                    if (prodTypeEntity.getTitle() != null && prodTypeEntity.getTitle().length() > 0) {
                        // The title's first character stands in for the missing icon; a null or
                        // empty title leaves the placeholder blank.
                        menuHolder.typeIconDefaultIv.setText(prodTypeEntity.getTitle().substring(0, 1));
                    } else {
                        menuHolder.typeIconDefaultIv.setText("");
                    }
                }

                // Null, blank or long titles get the smaller size: "ABCDE" (five characters) gets
                // 10dip, while "ABCD" gets 12dip.
                if (StringUtils.isNullWithTrim(prodTypeEntity.getTitle()) || prodTypeEntity.getTitle().length() > 4) {
                    menuHolder.typeItemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                } else {
                    menuHolder.typeItemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }

                menuHolder.typeItemNameTv.setText(prodTypeEntity.getTitle());
                // The adapter is the shared click listener; the entity in the tag lets onClick
                // recover it without a position lookup.
                menuHolder.parentLayout.setOnClickListener(this);
                menuHolder.parentLayout.setTag(prodTypeEntity);

                // The background is set in both branches so a recycled holder never keeps the
                // selection border of an earlier row.
                if (merchantTypeMenuEntity.isSelected()) {
                    menuHolder.parentLayout.setBackgroundResource(R.drawable.bg_ebussiness_boder1dpff5000_solidffffff);
                } else {
                    menuHolder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }
        } else if (itemType == HEAD_TYPE) {
            // Remembered so the host can start or stop this head's scroll through the adapter.
            headHolder = (HeadHolder) holder;
            headHolder.initData(merchantTypeMenuEntity);
        }
    }

    public class MenuHolder extends RecyclerView.ViewHolder {

        ImageView typeIconIv;//类型 icon 图标
        TextView typeIconDefaultIv;//类型 icon icon图标没有时候 使用商品名称代替
        View typeIconDefaultIy;
        TextView typeItemNameTv;//类型名称
        LinearLayout parentLayout;//父布局

        public MenuHolder(View itemView) {
            super(itemView);
            typeIconIv = (ImageView) itemView.findViewById(R.id
                    .type_icon_iv);
            typeIconIv.getLayoutParams().height = itemHeight;

            typeIconDefaultIv = (TextView) itemView.findViewById(R.id
                    .type_icon_default_iv);
            typeIconDefaultIy = itemView.findViewById(R.id
                    .type_icon_default_iv_ly);
            typeIconDefaultIy.getLayoutParams().height = itemHeight;
            typeItemNameTv = (TextView) itemView.findViewById(R.id
                    .type_name_tv);

            parentLayout = (LinearLayout) itemView.findViewById(R.id
                    .parent_layout);
        }
    }

    /**
     * Wraps the head view and creates its ad scroller lazily; it reuses that scroller across
     * rebinds.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        View mItemView;
        ProductSubTypeAdMode mAdMode;

        public HeadHolder(View itemView) {
            super(itemView);

            mItemView = itemView;
        }

        public void initData(MerchantTypeMenuEntity merchantTypeMenuEntity) {

            // Halts any running scroll before new data is applied; initData itself never restarts
            // it.
            stopTime();

            if (merchantTypeMenuEntity != null && merchantTypeMenuEntity.getDataObject() instanceof List) {

                List balanceShopEntities = (List) merchantTypeMenuEntity.getDataObject();

                // A null or empty list leaves the existing scroller, if any, stopped and
                // unchanged.
                if (balanceShopEntities != null && balanceShopEntities.size() > 0) {

                    // Created at most once per holder, on the first non-empty list, and reused on
                    // later binds.
                    if (mAdMode == null) {
                        mAdMode = new ProductSubTypeAdMode(mItemView, headHeight);
                    }
                    mAdMode.setBalanceScroll(balanceShopEntities);
                }
            }
        }

        /**
         * Stops before starting, so each call begins again from a stopped scroller; it does
         * nothing before data has created mAdMode.
         */
        public void startTime() {
            if (mAdMode != null) {
                mAdMode.stop();
                mAdMode.start();
            }
        }

        public void stopTime() {

            if (mAdMode != null) {
                mAdMode.stop();
            }
        }
    }

    /**
     * Has no effect until a head row has been bound.
     */
    public void startTimer() {

        if (headHolder != null) {
            headHolder.startTime();
        }
    }

    public void stopTimer() {

        if (headHolder != null) {
            headHolder.stopTime();
        }
    }

    @Override
    public void onClick(View view) {

        // Only menu rows carry a ProdTypeEntity tag; other views are ignored, as are clicks made
        // when no listener is set.
        if (view.getTag() instanceof ProdTypeEntity) {
            ProdTypeEntity prodTypeEntity = (ProdTypeEntity) view.getTag();

            if (itemClickListener != null) {
                itemClickListener.MenuItemListener(prodTypeEntity);
            }

        }
    }

    public void setMenuItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MenuItemClickListener {
        void MenuItemListener(ProdTypeEntity prodTypeEntity);
    }

}
