/*
 * Shows a grid of default avatar images, each loaded from mUrl joined to one list entry, and
 * outlines the selected one in the theme color. Every row is a square a quarter of the screen
 * width wide. A tap records the tapped position in mSelect, then forwards the view to the listener
 * from setListener, which can read the position from the view's tag keyed by its own id. The
 * outline is recomputed from mSelect each time a row is bound.
 */
package com.melritra.zailuliang.adapter.user;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class SelectDefaultIconAdapter extends RecyclerView.Adapter<SelectDefaultIconAdapter.ItemViewHolder> {

    private List<String> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private BitmapManager mManager;
    private View.OnClickListener mListener;
    /**
     * Prefix joined to each list entry to form the image address, so setUrl should be called
     * before rows are bound.
     */
    private String mUrl;
    /**
     * Position outlined in the theme color; it starts at the first item.
     */
    private int mSelect = 0;
    /**
     * One dp in pixels, used as the outline's stroke width.
     */
    private int mPx;
    /**
     * Holds the R.color.transparent_black color, used for the outline of unselected items.
     */
    private int white;

    public SelectDefaultIconAdapter(Context context, List<String> list) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mManager = BitmapManager.get();
        mPx = DensityUtils.dip2px(mContext, 1);
        white = mContext.getResources().getColor(R.color.transparent_black);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.select_default_icon_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        mManager.display(holder.mImageView, mUrl + mList.get(position));

        // The position is stored under the root view's own id, so a listener can read it with
        // v.getTag(v.getId()).
        holder.mRootView.setTag(holder.mRootView.getId(), position);

        // mutate gives this row's background its own drawable state, so setting the stroke here
        // does not change other rows that share the same background resource.
        GradientDrawable drawable = (GradientDrawable)holder.mLayout.getBackground().mutate();
        if (position == mSelect) {
            drawable.setStroke(mPx, SkinUtils.getInstance().getThemeColor());
        } else {
            drawable.setStroke(mPx, white);
        }

        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The selection is only recorded when a listener has been set.
                    mSelect = position;
                    mListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mImageView;
        private View mRootView;
        private FrameLayout mLayout;

        public ItemViewHolder(View v) {
            super(v);
            mImageView = (CircleImageView) v.findViewById(R.id.pic_iv);
            mRootView = v.findViewById(R.id.root_ll);
            mLayout = (FrameLayout) v.findViewById(R.id.iv_fl);

            // 宽高固定为屏幕宽度的四分之一
            int width = DensityUtils.getScreenW(mContext) / 4;
            // On a 1080px screen this is a 270px square; these params replace any layout params
            // the inflated root had.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
            mRootView.setLayoutParams(params);
        }
    }
}
