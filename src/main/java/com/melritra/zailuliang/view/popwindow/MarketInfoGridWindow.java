/*
 * Wraps a full-screen PopupWindow that shows a grid of TakeawayShopProdListBean categories.
 * showMarketWindow toggles it on and off, switching the caller's arrow ImageView and label. A grid
 * tap stores mSelectPosition, notifies the MarketTypeItemClickListener, refreshes the grid and
 * closes the window. A tap on the shade view also closes it. The dismiss listener returns the
 * arrow and label to their collapsed state whatever closed the window. Each cell is sized from the
 * screen width read in the constructor.
 */
package com.melritra.zailuliang.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdListBean;
import com.melritra.zailuliang.listener.MarketTypeItemClickListener;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

/**
 * 超市分类
 *
 */
public class MarketInfoGridWindow {
    private Context mContext;
    private PopupWindow window;
    private GridView gridView;
    private int height, width, mSelectPosition = 0;
    private List<TakeawayShopProdListBean> typeEntityList;
    private TypeAdapter mAdapter;
    private MarketTypeItemClickListener listener;
    private ImageView imageView;
    private TextView selectTypeTv;
    private TranslateAnimation mTranslateReback;

    /**
     * An Activity is required because its WindowManager supplies the display metrics that later
     * size the grid cells.
     */
    public MarketInfoGridWindow(Activity context, ImageView imageView, TextView selectTypeTv, List<TakeawayShopProdListBean> typeEntityList) {
        this.mContext = context;
        this.imageView = imageView;
        this.selectTypeTv = selectTypeTv;
        this.typeEntityList = typeEntityList;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_item_grid_popwindow, null);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // ColorDrawable(0) is a fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAnimationStyle(R.style.multPopShowTheme);
        gridView = (GridView) contentView.findViewById(R.id.item_grid_view);
        View shadeowView = contentView.findViewById(R.id.shadeow_view);

        // The slide-in animation is created once and restarted on the grid each time the window
        // opens.
        mTranslateReback = AnimationsUtils.inTranslation(500);

        // Tapping the shaded area closes the window, which also fires the dismiss listener below.
        shadeowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null) {
                    window.dismiss();
                }
            }
        });

        mAdapter = new TypeAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                // The index is stored before the listener runs and before the refresh, so the
                // rebind highlights the tapped cell.
                mSelectPosition = position;
                if (listener != null) {
                    listener.OnMarketTypeItemClickListener(mSelectPosition);
                }
                mAdapter.notifyDataSetChanged();
                window.dismiss();
            }
        });
        // Runs for every way the window closes: grid tap, shade tap, the toggle or an outside
        // touch.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                imageView.setImageResource(R.drawable.ssdk_recomm_plats_more);
                selectTypeTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Swaps the list the adapter reads directly and rebinds the grid. A null list shows an empty
     * grid.
     */
    public void setAdapterData(List<TakeawayShopProdListBean> typeEntityList) {
        this.typeEntityList = typeEntityList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the caller set the highlighted category from outside without triggering the listener.
     */
    public void setSelectItemPosition(int position) {
        this.mSelectPosition = position;
        mAdapter.notifyDataSetChanged();
    }

    public void setTypeItemClickListener(MarketTypeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Acts as a toggle. When hidden, it starts the slide animation, shows the collapse icon and
     * label, then displays the window; when visible, it restores the icons and closes the window.
     */
    public void showMarketWindow(View anchor) {
        if (!window.isShowing()) {
            gridView.startAnimation(mTranslateReback);
            imageView.setImageResource(R.drawable.ssdk_recomm_plats_less);
            selectTypeTv.setVisibility(View.VISIBLE);
            PopwindowUtils.show(window, anchor, 0, 0);
        } else {
            imageView.setImageResource(R.drawable.ssdk_recomm_plats_more);
            selectTypeTv.setVisibility(View.GONE);
            window.dismiss();
        }
    }

    /**
     * Each cell reads typeEntityList at bind time, so changes made through setAdapterData show on
     * the next refresh.
     */
    private class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return typeEntityList == null ? 0 : typeEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.supermarket_item_type_grid, parent, false);
                holder.tv = (TextView) convertView
                        .findViewById(R.id.market_type_tv);
                holder.layout = (LinearLayout) convertView
                        .findViewById(R.id.llayout_market_type);
                // Cell size is set only when a cell is first inflated, since recycled cells keep
                // their params. For example, on a 1080 px wide screen at a density of 3, (1080 −
                // 120) / 3 gives 320 px wide and 34 dp gives 102 px high.
                holder.layout.getLayoutParams().width = (width - DensityUtils
                        .dip2px(mContext, 40)) / 3;
                holder.layout.getLayoutParams().height = DensityUtils.dip2px(mContext, 34);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The theme is applied on every bind, so recycled cells get it too.
            ThemeColorUtils.setTakeawayDetailColor(holder.tv);
            // The selected state marks the current category; every other cell is explicitly
            // deselected so a recycled cell does not keep an old highlight.
            if (mSelectPosition == position) {
                holder.tv.setSelected(true);
            } else {
                holder.tv.setSelected(false);
            }
            // Names longer than five characters get a smaller text size: a 10 dp pixel value
            // converted to sp, against 12 dp for shorter names. A six-character name therefore
            // uses the 10 dp size.
            if (typeEntityList.get(position).getN().length() > 5) {
                holder.tv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
            } else {
                holder.tv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 12)));
            }
            holder.tv.setText(typeEntityList.get(position).getN());
            return convertView;
        }

        private final class ViewHolder {
            public TextView tv;
            public LinearLayout layout;
        }
    }
}
