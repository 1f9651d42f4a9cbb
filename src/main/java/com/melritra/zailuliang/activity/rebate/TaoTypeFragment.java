/*
 * Shows a grid of favorite categories, passed in through the fragment's arguments, and opens a
 * secondary list when a cell is tapped. onAttach reads the list, then onCreateView inflates the
 * grid and init derives the spacing and icon size from the screen width before the adapter draws
 * any cell. Each cell shows either the category image or, when there is no image URL, the first
 * character of its title in a placeholder box. A tap travels from the cell through the adapter's
 * click listener and the ItemClickCallBack set in init, and that callback starts
 * TaobaoSecondaryListActivity with the category's id and title.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.rebate.TaoBaoCart;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;

public class TaoTypeFragment extends Fragment {
    private Context mContext;
    private MyGridView merchantTypeGv;
    private BitmapManager mImageLoader = BitmapManager.get();
    public static final String TAKEAWAY_TYPE_LIST = "takeaway_type";
    public static final String TAKEAWAY_TYPE_HEIGHT = "type_height";
    private ArrayList<TaoBaoCart.FavoritesBean> categoryEntityList;
    private int height;
    private int txtCalcutaWidth;
    private int iconWH;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Without arguments the list stays null, so getCount returns 0 and the grid is empty
        // rather than failing.
        if (getArguments() != null) {
            categoryEntityList = (ArrayList<TaoBaoCart.FavoritesBean>) getArguments().getSerializable(TAKEAWAY_TYPE_LIST);
            height = getArguments().getInt(TAKEAWAY_TYPE_HEIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mContext = view.getContext();
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        // One fifth of the screen width, which is later used to scale the title text; for example,
        // 1080px gives 216.
        txtCalcutaWidth = dm.widthPixels / 5;
        merchantTypeGv = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        final TypeAdapter adapter = new TypeAdapter();
        merchantTypeGv.setAdapter(adapter);

        int w = DensityUtils.getScreenW(mContext);
        // This spacing is a quarter of a fifth of the width, e.g. 1080 / 5 / 4 = 54px. The icon
        // size then subtracts four such gaps plus 20dp and divides by five; taking 20dp as 60px,
        // that gives (1080 − 216 − 60) / 5 = 160px.
        int space = (int) (w / 5.0 / 4);
        merchantTypeGv.setHorizontalSpacing(space);
        iconWH = (int) ((w - space * 4 - DensityUtils.dip2px(mContext, 20)) / 5.0);

        adapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View v, Object data, final int position) {
                // The position comes from the cell's tag, set in getView, and it indexes the same
                // list the adapter reads.
                TaoBaoCart.FavoritesBean entity = categoryEntityList.get(position);
                TaobaoSecondaryListActivity.launchActivity(mContext, entity.favoritesId, entity.favoritesTitle);
            }
        });
    }


    private class TypeAdapter extends BaseAdapter implements View.OnClickListener {
        private ItemClickCallBack callBack;

        public void setCallBack(ItemClickCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public int getCount() {
            return categoryEntityList == null ? 0 : categoryEntityList.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            TypeHolder holder;
            // Sizes and text sizes are applied only when a cell is first inflated, because
            // recycled cells keep them.
            if (view == null) {
                holder = new TypeHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.merchant_item_merchant_type, viewGroup, false);
                holder.nameTv = (TextView) view.findViewById(R.id.type_name);
                holder.iconIv = (ImageView) view.findViewById(R.id.type_icon_iv);
                holder.diconIv = (TextView) view.findViewById(R.id.type_icon_default_iv);
                holder.type_icon_default_iv_ly = view.findViewById(R.id.type_icon_default_iv_ly);

                holder.type_icon_default_iv_ly.getLayoutParams().width = iconWH;
                holder.type_icon_default_iv_ly.getLayoutParams().height = iconWH;
                holder.iconIv.getLayoutParams().width = iconWH;
                holder.iconIv.getLayoutParams().height = iconWH;

                // With a 160px icon, the placeholder letter is 160 × 2 / 5 = 64px. The title is
                // sized from the 216px fifth width: (216 / 3) × 0.42 ≈ 30px.
                holder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (iconWH * 2 / 5.0));
                int t = (int) (txtCalcutaWidth / 3.0f);
                holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, t * 0.42f);
                view.setTag(holder);
            } else {
                holder = (TypeHolder) view.getTag();
            }
            TaoBaoCart.FavoritesBean item = categoryEntityList.get(position);
            // Tags are rewritten on every bind, so a recycled cell reports its current position
            // and item when tapped.
            view.setTag(R.id.selected_position, position);
            view.setTag(R.id.selected_item, item);
            view.setOnClickListener(this);
            holder.nameTv.setText(item.favoritesTitle);
            // The image and placeholder are reset first, because a recycled cell may still show
            // the previous item's bitmap or visibility.
            holder.iconIv.setImageBitmap(null);
            holder.iconIv.setVisibility(View.GONE);
            holder.type_icon_default_iv_ly.setVisibility(View.GONE);

            if (!StringUtils.isNullWithTrim(item.catImg)) {
                holder.iconIv.setVisibility(View.VISIBLE);
                mImageLoader.displayWithNoLoadBitmap(TaoTypeFragment.this,holder.iconIv, item.catImg);
            } else {
                holder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
                // The guard keeps substring(0, 1) from throwing on an empty title.
                if (item.favoritesTitle != null && item.favoritesTitle.length() > 0){
                    holder.diconIv.setText(item.favoritesTitle.substring(0, 1));
                }
            }

            return view;
        }

        @Override
        public void onClick(View v) {
            if (callBack != null) {
                // The position is stored as an Integer tag and read back through toString and
                // parseInt.
                callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }

        private class TypeHolder {
            TextView nameTv;
            TextView diconIv;
            ImageView iconIv;
            View type_icon_default_iv_ly;
        }
    }
}
