/*
 * Shows a horizontal row of tab labels and highlights one of them. Each item's width is the
 * measured label text plus padding that depends on whether the item is first, last or in the
 * middle. The owner passes the list and the starting selection, then calls notifyItemTabSelect to
 * move the highlight. Each root layout carries its position as a tag, so the single shared click
 * listener can tell which tab was pressed. Tab text colours come from SkinUtils on every bind, but
 * the underline colour is fixed once, when the holder is built.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdListBean;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

public class TakeAwayMode2TabAdapter extends RecyclerView.Adapter<TakeAwayMode2TabAdapter.TakeAwayMode2Holder> {
    private Context mContext;
    private List<TakeawayShopProdListBean> mTabNameList;
    /**
     * Compared only for equality with the bound position, so a value outside the list leaves every
     * tab unselected.
     */
    private int mSelectPosition;
    private View.OnClickListener onItemClickListener;
    /**
     * Scratch field: onBindViewHolder replaces it with each label's own paint, so the measurement
     * uses that TextView's text size and typeface.
     */
    private Paint paint = new Paint();
    private float itemWidth;
    private int dp30Padding;
    private int dp60Padding;
    private int dpLeftPadding;
    private int dp40Padding;

    public TakeAwayMode2TabAdapter(Context context, List<TakeawayShopProdListBean> tabNameList, int select) {
        this.mContext = context;
        this.mTabNameList = tabNameList;
        this.mSelectPosition = select;
        dp30Padding = DensityUtils.dip2px(context, 30.0F);
        dp60Padding = DensityUtils.dip2px(mContext, 60.0F);
        dpLeftPadding = DensityUtils.dip2px(mContext, 10.0F);
        // Sum of the already-rounded 30dp and 10dp pixel values, which matches the left plus right
        // padding given to the last tab.
        dp40Padding = dp30Padding + dpLeftPadding;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void notifyItemTabSelect(int select) {
        this.mSelectPosition = select;
        // Rebinds every row, because both the previously selected tab and the new one must change
        // colour and underline.
        notifyDataSetChanged();
    }

    @Override
    public TakeAwayMode2Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.takeaway_item_mode2_tab, viewGroup, false);
        return new TakeAwayMode2Holder(view);
    }

    @Override
    public void onBindViewHolder(TakeAwayMode2Holder holder, int position) {
        String tabName = mTabNameList.get(position).getN();
        if (!StringUtils.isNullWithTrim(tabName)) {
            holder.takeawayTabNameTv.setText(tabName);
            paint = holder.takeawayTabNameTv.getPaint();
            itemWidth = paint.measureText(tabName);
            // The last-item test runs first, so a one-tab list gets last-tab padding. Example,
            // with a 100px label where 30dp is 90px and 10dp is 30px: the last tab is 220px wide
            // with 90px left and 30px right padding, the first tab is 130px, and middle tabs are
            // 190px.
            if (position == mTabNameList.size() - 1) {
                itemWidth += dp40Padding;
                holder.takeawayTabRootLayout.setPadding(dp30Padding, 0, dpLeftPadding, 0);
            } else if (position == 0) {
                itemWidth += dpLeftPadding;
                holder.takeawayTabRootLayout.setPadding(dpLeftPadding, 0, 0, 0);
            } else {
                itemWidth += dp30Padding;
                holder.takeawayTabRootLayout.setPadding(dp30Padding, 0, 0, 0);
            }
            // A blank name skips this block; the else branch clears the text, width and padding
            // left from the row this holder showed before.
            holder.takeawayTabRootLayout.getLayoutParams().width = (int) itemWidth;
        } else {
            holder.takeawayTabNameTv.setText("");
            holder.takeawayTabRootLayout.setPadding(0, 0, 0, 0);
            holder.takeawayTabRootLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Holders are recycled, so the underline is hidden first and only the selected position
        // shows it again.
        holder.mView.setVisibility(View.INVISIBLE);
        if (mSelectPosition == position) {
            holder.takeawayTabNameTv.setTextColor(SkinUtils.getInstance().getContentTabColor());
            holder.mView.setVisibility(View.VISIBLE);
        } else {
            holder.takeawayTabNameTv.setTextColor(SkinUtils.getInstance().getContentTabDColor());
        }
        // The click listener reads this tag to find the pressed tab's index.
        holder.takeawayTabRootLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mTabNameList == null ? 0 : mTabNameList.size();
    }

    public class TakeAwayMode2Holder extends RecyclerView.ViewHolder {
        TextView takeawayTabNameTv;
        View mView;
        RelativeLayout takeawayTabRootLayout;

        public TakeAwayMode2Holder(View view) {
            super(view);
            takeawayTabNameTv = (TextView) view.findViewById(R.id.takeaway_tab_name_tv);
            mView = view.findViewById(R.id.takeaway_tab_name_line_view);
            takeawayTabRootLayout = (RelativeLayout) view.findViewById(R.id.takeaway_tab_root_layout);
            mView.setBackgroundColor(SkinUtils.getInstance().getContentTabColor());

            // The listener is read only here, so setOnItemClickListener must be called before
            // holders are created; holders built earlier keep no listener.
            if (onItemClickListener != null) {
                takeawayTabRootLayout.setOnClickListener(onItemClickListener);
            }
        }
    }
}
