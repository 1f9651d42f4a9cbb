/*
 * Shows a full-screen popup holding a three-column grid of news categories, opened and closed from
 * an arrow ImageView. The constructor inflates the view, sizes the grid from the item count, wires
 * taps on the shade and on the cells, and sets a dismiss listener that resets the arrow icon.
 * showMarketWindow toggles the window and swaps the arrow icon. mSelectPosition is shared by the
 * click handler, setSelectItemPosition and the adapter, which marks that cell as selected.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.melritra.zailuliang.data.home.AppNewsCategotyEntity;
import com.melritra.zailuliang.listener.MarketTypeItemClickListener;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsTiteTypeWindow {

    private Context mContext;
    private GridView gridView;
    private PopupWindow window;
    private TypeAdapter mAdapter;
    private int mSelectPosition = 0;
    private List<AppNewsCategotyEntity> typeEntityList;
    private MarketTypeItemClickListener listener;
    private ImageView imageView;
    private TranslateAnimation mTranslateReback;
    private int mWidth;
    private int mHeight;

    public NewsTiteTypeWindow(Context context, int width, int height, ImageView imageView, List<AppNewsCategotyEntity> typeEntityList) {
        this.mContext = context;
        this.imageView = imageView;
        this.typeEntityList = new ArrayList<AppNewsCategotyEntity>();
        // The field holds the caller's list itself, which may be null; the adapter then reports
        // zero cells.
        this.typeEntityList = typeEntityList;
        this.mWidth = width;
        this.mHeight = height;

        View mView = LayoutInflater.from(mContext).inflate(R.layout.common_item_grid_popwindow, null);
        window = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAnimationStyle(R.style.multPopShowTheme);

        gridView = (GridView) mView.findViewById(R.id.item_grid_view);
        // With no items the grid keeps the height from its layout; otherwise its height becomes
        // rows × 50dp.
        if (typeEntityList != null && typeEntityList.size() > 0) {
            // 每行3项，每行50dp，最高不超过半屏
            int gridHi = DensityUtils.dip2px(mContext, 50);
            // Row count is size / 3, plus one for a partial row: 7 items give 3 rows (150dp), 6
            // give 2 rows, 3 give 1. When line is 0 (1 or 2 items) the height stays at one 50dp
            // row.
            int line = typeEntityList.size() / 3;
            if (typeEntityList.size() % 3 == 0) {
                if (line != 0) {
                    gridHi = gridHi * line;
                }
            } else {
                if (line != 0) {
                    line = line + 1;
                    gridHi = gridHi * line;
                }
            }
            // Caps the grid at half the height passed in; at density 3 with height 1000px, 4 rows
            // would be 600px and are cut to 500px, and the grid scrolls.
            int maxHi = height / 2;
            if (gridHi > maxHi) {
                gridHi = maxHi;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gridHi);
            gridView.setLayoutParams(params);
        }

        View shade = mView.findViewById(R.id.shadeow_view);
        // Built once here and replayed on the grid each time showMarketWindow opens the window.
        mTranslateReback = AnimationsUtils.inTranslation(500);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (window != null) {
                    window.dismiss();
                }
            }
        });
        mAdapter = new TypeAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                // The selection is stored before the listener runs, so the listener and the redraw
                // both see the new index.
                mSelectPosition = index;
                if (listener != null) {
                    listener.OnMarketTypeItemClickListener(mSelectPosition);
                }
                mAdapter.notifyDataSetChanged();
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal (shade tap, cell tap, back key or toggle), so the arrow
                // always returns to its closed icon.
                NewsTiteTypeWindow.this.imageView.setImageResource(R.drawable.ssdk_recomm_plats_more);
            }
        });
    }

    /**
     * Only swaps the list and redraws the cells; the grid height set in the constructor stays as
     * it was.
     */
    public void setAdapterData(List<AppNewsCategotyEntity> typeEntityList) {
        this.typeEntityList = typeEntityList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the highlight without notifying the listener, for syncing the grid with a selection
     * made elsewhere.
     */
    public void setSelectItemPosition(int position) {
        mSelectPosition = position;
        mAdapter.notifyDataSetChanged();
    }

    private class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (typeEntityList == null) {
                return 0;
            }
            return typeEntityList.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself, not the category entity; callers look entries up in
            // their own list.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (null == view) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.supermarket_item_type_grid, parent, false);
                viewHolder.tv = (TextView) view.findViewById(R.id.market_type_tv);
                viewHolder.tv.setBackgroundResource(R.drawable.forum_type_select_selector);
                viewHolder.layout = (LinearLayout) view.findViewById(R.id.llayout_market_type);
                // Cell width is a third of mWidth after removing 40dp; at density 3 with mWidth
                // 1080, (1080 − 120) / 3 = 320px.
                viewHolder.layout.getLayoutParams().width = (mWidth - DensityUtils.dip2px(mContext, 40)) / 3;
                viewHolder.layout.getLayoutParams().height = DensityUtils.dip2px(mContext, 30);
                viewHolder.tv.getLayoutParams().width = (mWidth - DensityUtils.dip2px(mContext, 40)) / 3;


                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ThemeColorUtils.setTakeawayDetailColor(viewHolder.tv);
            // The selected state drives forum_type_select_selector, so the stored index sets which
            // cell looks chosen; recycled views are reset each time.
            if (mSelectPosition == position) {
                viewHolder.tv.setSelected(true);
            } else {
                viewHolder.tv.setSelected(false);
            }
            // Titles longer than five characters use the smaller 8dp size and others 12dp; the
            // dp-to-px-to-sp conversion matches setTextSize's sp unit.
            if (typeEntityList.get(position).getTitle().length() > 5) {
                viewHolder.tv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 8)));
            } else {
                viewHolder.tv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 12)));
            }

            viewHolder.tv.setText(typeEntityList.get(position).getTitle());
            return view;
        }

        private final class ViewHolder {
            public TextView tv;
            public LinearLayout layout;
        }

    }

    public void setTypeItemClickListener(MarketTypeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles the window: opening plays the grid animation and switches the arrow to its open
     * icon, and closing switches the icon back before dismissing.
     */
    public void showMarketWindow(View view) {
        if (!window.isShowing()) {
            gridView.startAnimation(mTranslateReback);
            imageView.setImageResource(R.drawable.ssdk_recomm_plats_less);
            PopwindowUtils.show(window,view,0,0);
        } else {
            imageView.setImageResource(R.drawable.ssdk_recomm_plats_more);
            window.dismiss();
        }
    }

}
