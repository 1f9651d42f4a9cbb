/*
 * Shows a grid of categories taken from a serialized list in the arguments. Each cell shows the
 * category name and either a remote image or a placeholder box holding the name's first character.
 * Tapping a cell opens PddSecondaryListActivity with that category's id and name. onAttach reads
 * the list, and onCreateView calls init, which measures the screen, sets the spacing and icon size
 * and attaches TypeAdapter with a click callback. The adapter reads categoryEntityList, iconWH and
 * txtCalcutaWidth from the fragment, so init must set them before any cell is built.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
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
import com.melritra.zailuliang.data.rebate.PddCatBean;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class PddTypeFragment extends Fragment {

    /**
     * Argument keys: TAKEAWAY_TYPE_LIST holds an ArrayList of PddCatBean and TAKEAWAY_TYPE_HEIGHT
     * an int, both read in onAttach.
     */
    public static final String TAKEAWAY_TYPE_HEIGHT = "type_height";
    public static final String TAKEAWAY_TYPE_LIST = "takeaway_type";
    private ArrayList<PddCatBean> categoryEntityList;
    private BitmapManager mImageLoader;
    /**
     * One fifth of the screen width in pixels, used as the base for the name text size in each
     * cell.
     */
    private int txtCalcutaWidth;
    private int height;
    private Context mContext;
    private MyGridView merchantTypeGv;
    /**
     * Side length in pixels of both the image view and the placeholder box, set in init before the
     * adapter builds cells.
     */
    private int iconWH;

    public PddTypeFragment() {
        // One image loader taken in the constructor and used by every cell.
        mImageLoader = BitmapManager.get();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the list stays null and getCount returns 0, so the grid stays empty.
        if (getArguments() != null) {
            categoryEntityList = (ArrayList<PddCatBean>) getArguments().getSerializable(TAKEAWAY_TYPE_LIST);
            height = getArguments().getInt(TAKEAWAY_TYPE_HEIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        mContext = rootView.getContext();
        // For example, a 1080 px wide screen gives 216.
        txtCalcutaWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels / 5;

        merchantTypeGv = (MyGridView) rootView.findViewById(R.id.merchant_type_gv);
        final TypeAdapter adapter = new TypeAdapter();
        merchantTypeGv.setAdapter(adapter);

        int viewWidth  = DensityUtils.getScreenW(mContext);
        // The gap is a quarter of a fifth of the screen width; for example 1080 / 5 / 4 = 54 px.
        int position = (int) (viewWidth/5.0/4.0);
        merchantTypeGv.setHorizontalSpacing(position);
        int dp20 = DensityUtils.dip2px(mContext, 20);
        // Five icons, four gaps and a 20 dp margin share the width; for example, at 1080 px with a
        // 54 px gap and density 3 (60 px), the result is (1080 - 216 - 60) / 5 = 160.8, cut to
        // 160.
        iconWH = (int) ((viewWidth-position * 4 - dp20)/5.0);

        adapter.setCallBack(new ItemClickCallBack() {

            @Override
            public void onCallBack(View v, Object o, int position) {
                // The position arrives from the tapped view's selected_position tag, and the bean
                // is looked up again from the list at that index.
                PddCatBean item = categoryEntityList.get(position);
                PddSecondaryListActivity.launchActivity(mContext,item.catId,item.catName);
            }
        });
    }

    private class TypeAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Set once in init; onClick does nothing while it is null.
         */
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
            // Returns the boxed index, not the category; getView and the click callback read beans
            // straight from categoryEntityList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TypeHolder holder;
            // Sizes and text sizes are applied only when a cell is first inflated, and recycled
            // cells keep them.
            if (convertView == null) {
                holder = new TypeHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.merchant_item_merchant_type, parent, false);
                holder.nameTv = (TextView) convertView
                        .findViewById(R.id.type_name);
                holder.iconIv = (ImageView) convertView
                        .findViewById(R.id.type_icon_iv);
                holder.diconIv = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
                holder.type_icon_default_iv_ly = convertView.findViewById(R.id.type_icon_default_iv_ly);
                holder.type_icon_default_iv_ly.getLayoutParams().width = iconWH;
                holder.type_icon_default_iv_ly.getLayoutParams().height = iconWH;
                holder.iconIv.getLayoutParams().width = iconWH;
                holder.iconIv.getLayoutParams().height = iconWH;
                // The placeholder letter is two fifths of the icon side, for example 160 gives 64
                // px.
                holder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (iconWH*2/5.0));

                // For example, 216 / 3 = 72, which is then scaled by 0.42 below to 30.24 px for
                // the name text.
                float currentTextSize = (int) (txtCalcutaWidth / 3f); //默认最小文字大小

                float amplification = 0.42f; // 放大倍数
                currentTextSize *= amplification;
                holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (currentTextSize));

                convertView.setTag(holder);
            } else {
                holder = (TypeHolder) convertView.getTag();
            }
            PddCatBean item = categoryEntityList.get(position);
            // Position and bean are set again on every call because a recycled view may now stand
            // for a different category; onClick reads both back.
            convertView.setTag(R.id.selected_position, position);
            convertView.setTag(R.id.selected_item, item);
            convertView.setOnClickListener(this);
            holder.nameTv.setText(item.catName);
            // Clears the old bitmap and hides both icon views so a recycled cell does not keep the
            // earlier category's icon before the branch below picks one.
            holder.iconIv.setImageBitmap(null);
            holder.iconIv.setVisibility(View.GONE);
            holder.type_icon_default_iv_ly.setVisibility(View.GONE);

            // A null, empty or whitespace-only catImg shows the placeholder instead of loading an
            // image.
            if (!StringUtils.isNullWithTrim(item.catImg)) {
                holder.iconIv.setVisibility(View.VISIBLE);
                mImageLoader.displayWithNoLoadBitmap(PddTypeFragment.this, holder.iconIv, item.catImg);
            } else {
                holder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
                if (item.catName != null && item.catName.length() > 0) {
                    holder.diconIv.setText(item.catName.substring(0, 1));
                }
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The position tag holds a boxed int, so toString and parseInt turn it back into the
            // index.
            if (callBack != null)
                callBack.onCallBack(v,
                        v.getTag(R.id.selected_item),
                        Integer.parseInt(v.getTag(R.id.selected_position)
                                .toString()));
        }

        private class TypeHolder {
            TextView nameTv;
            ImageView iconIv;
            TextView diconIv;
            View type_icon_default_iv_ly;
        }

    }
}
