/*
 * Shows one page of shop categories in a five-column GridView, where each cell shows a square icon
 * or, without a picture URL, the first character of the title. onAttach reads the category list
 * and cell size from the arguments before onCreateView computes spacing, icon size and text sizes.
 * TypeAdapter applies those sizes when it inflates a cell. Tapping a cell reads the entity stored
 * in the view's tag and opens MerchantInTypeMerchantActivity for that category id.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;

import java.util.List;

/**
 * 商家分类的一页（MerchantTypeItemMode 每页一个，最多两行各五个）。
 * 参数 "merchant_type" 为本页的分类列表，"type_height" 为每格的宽度；点击分类打开该分类的商家列表。
 */
public class MerchantTypeFragment extends Fragment {

    private static final int LINE_COUNT = 5;

    private Context mContext;
    private List<AppShopCategoryEntity> categoryList;
    private int itemWidth;
    private int iconWH;
    private int txtCalcutaWidth;
    private BitmapManager mImageLoader;

    /**
     * The image loader is obtained once per fragment instance and reused for every cell.
     */
    public MerchantTypeFragment() {
        mImageLoader = BitmapManager.get();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Read here, before onCreateView, so itemWidth is known when iconWH is computed; without
        // arguments the list stays null and the grid is empty.
        if (bundle != null) {
            categoryList = (List<AppShopCategoryEntity>) bundle.getSerializable("merchant_type");
            itemWidth = bundle.getInt("type_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        mContext = view.getContext();
        GridView typeGv = (GridView) view.findViewById(R.id.merchant_type_gv);
        int screenW = DensityUtils.getScreenW(mContext);
        // Example for a 1080px screen: txtCalcutaWidth = 216 and hSpace = (int) (216 / 4) = 54;
        // without a positive itemWidth, iconWH = (1080 - 54 * 4) / 5 = 172.
        txtCalcutaWidth = screenW / LINE_COUNT;
        // The same gap MerchantTypeItemMode used when it worked out itemWidth.
        int hSpace = (int) (screenW / (float) LINE_COUNT / 4);
        typeGv.setHorizontalSpacing(hSpace);
        typeGv.setNumColumns(LINE_COUNT);
        iconWH = itemWidth > 0 ? itemWidth : (screenW - hSpace * (LINE_COUNT - 1)) / LINE_COUNT;
        typeGv.setAdapter(new TypeAdapter());
        return view;
    }

    /**
     * Opens the shop list of the tapped category.
     */
    private void onTypeClick(AppShopCategoryEntity entity) {
        Intent intent = new Intent(mContext, MerchantInTypeMerchantActivity.class);
        intent.putExtra(MerchantInTypeMerchantActivity.MERCHANT_TYPE_ID, entity.getId());
        startActivity(intent);
    }

    private class TypeAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            // A null list yields zero rows, so getItem and getView are not asked for any index.
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppShopCategoryEntity entity = categoryList.get(position);
            TypeHolder holder;
            // Sizes and text sizes are set only when a cell is inflated, and recycled cells keep
            // them; this works because iconWH and txtCalcutaWidth do not change after
            // onCreateView.
            if (convertView == null) {
                holder = new TypeHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);
                holder.iconIv = (ImageView) convertView.findViewById(R.id.type_icon_iv);
                holder.nameTv = (TextView) convertView.findViewById(R.id.type_name);
                holder.diconIv = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
                holder.defaultLy = convertView.findViewById(R.id.type_icon_default_iv_ly);
                holder.iconIv.getLayoutParams().width = iconWH;
                holder.iconIv.getLayoutParams().height = iconWH;
                holder.defaultLy.getLayoutParams().width = iconWH;
                holder.defaultLy.getLayoutParams().height = iconWH;
                // With iconWH at 172, the fallback letter is (int) (172 * 2.0 / 5) = 68px, and the
                // name is (int) (216 / 3f) * 0.42 = 30.24px.
                holder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (iconWH * 2.0 / 5));
                holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (txtCalcutaWidth / 3.0f) * 0.42f);
                convertView.setTag(holder);
            } else {
                holder = (TypeHolder) convertView.getTag();
            }
            // The entity is stored under R.id.selected_item on every bind, because a recycled cell
            // may now show another category; the single adapter instance is every cell's click
            // listener.
            convertView.setTag(R.id.selected_item, entity);
            convertView.setOnClickListener(this);
            holder.nameTv.setText(entity.getTitle());
            // The bitmap and both visibilities are reset on each bind so a recycled cell does not
            // keep the previous category's picture.
            holder.iconIv.setImageBitmap(null);
            holder.iconIv.setVisibility(View.GONE);
            holder.defaultLy.setVisibility(View.GONE);
            if (!StringUtils.isNullWithTrim(entity.getPic())) {
                holder.iconIv.setVisibility(View.VISIBLE);
                mImageLoader.displayWithNoLoadBitmap(MerchantTypeFragment.this, holder.iconIv, entity.getPic());
            } else {
                // Without a picture the first character of the title stands in for the icon.
                holder.defaultLy.setVisibility(View.VISIBLE);
                if (!StringUtils.isNullWithTrim(entity.getTitle())) {
                    holder.diconIv.setText(entity.getTitle().substring(0, 1));
                }
            }
            return convertView;
        }

        @Override
        public void onClick(View view) {
            // A tag that is not an AppShopCategoryEntity is ignored.
            Object data = view.getTag(R.id.selected_item);
            if (data instanceof AppShopCategoryEntity) {
                onTypeClick((AppShopCategoryEntity) data);
            }
        }

        private class TypeHolder {
            ImageView iconIv;
            TextView diconIv;
            TextView nameTv;
            View defaultLy;
        }
    }
}
