/*
 * Shows a grid of takeaway categories handed in through the fragment arguments, and opens
 * TakeAwayInTypeActivity with the id of whichever category is tapped. onAttach reads the category
 * list and a height from the arguments, onCreateView inflates the grid layout and calls init. init
 * derives spacing, icon size and a text-size basis from the screen width and stores them in fields
 * that TypeAdapter.getView reads when it builds each cell. Taps on a cell go to the adapter's
 * onClick, which forwards the cell's position to the callback that init installs.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.graphics.Color;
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
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

/**
 * 外卖分类列表Fragment
 */
public class TakeAwayTypeFragment extends Fragment {
    /**
     * Argument key under which the caller must put the category list as a Serializable; onAttach
     * casts it back to List<TakeAwayMainMenuBean>.
     */
    public static final  String                TAKEAWAY_TYPE_LIST = "takeaway_type";   //外卖分类列表
    /**
     * Argument key for an int height; onAttach reads it into the height field.
     */
    public static final  String                TAKEAWAY_TYPE_HEIGHT = "type_height";    //测量的高度
    /**
     * Image loader taken once in the constructor and used by getView to load category pictures for
     * this fragment.
     */
    private BitmapManager mImageLoader;
    private Context            mContext;
    private MyGridView merchantTypeGv;
    /**
     * Stays null when no arguments were given, in which case getCount reports 0 cells.
     */
    private List<TakeAwayMainMenuBean> categoryEntityList;    // 分类集合
    private int height;                                //分类高
    /**
     * Side length in pixels of both the picture and the placeholder box, computed in init from the
     * screen width.
     */
    private int iconWH;                                  //ico大小
    /**
     * One fifth of the screen width; getView derives the label text size from it.
     */
    private int txtCalcutaWidth;                         //计算文字大小用的宽度

    /**
     * Android recreates fragments through this public no-argument constructor, so data arrives
     * through the arguments and not through constructor parameters.
     */
    public TakeAwayTypeFragment() {
        mImageLoader = BitmapManager.get();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the list and height keep their defaults and the grid shows nothing.
        if (getArguments() != null) {
            categoryEntityList = (List<TakeAwayMainMenuBean>) getArguments().getSerializable(TAKEAWAY_TYPE_LIST);
            height = getArguments().getInt(TAKEAWAY_TYPE_HEIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

    /**
     * 初始化
     */
    private void init(View view) {
        // The context is kept because the click callback and the fallback label colour need it
        // after init returns.
        mContext = view.getContext();
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        txtCalcutaWidth = dm.widthPixels/5;
        merchantTypeGv = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        TypeAdapter adapter = new TypeAdapter();
        merchantTypeGv.setAdapter(adapter);
        int screenW = DensityUtils.getScreenW(mContext);
        // The gap is a quarter of one fifth of the screen width: for a 1080 px screen, (1080 /
        // 5.0) / 4.0 = 54 px.
        int horizontalSpacing = (int) ((screenW / 5.0) / 4.0);
        merchantTypeGv.setHorizontalSpacing(horizontalSpacing);
        // Subtracts the four gaps and 20 dp from the width and splits the rest in five: on a 1080
        // px screen with 54 px gaps, if dip2px returns 60, (1080 - 216 - 60) / 5.0 = 160.8,
        // truncated to 160.
        iconWH = (int) ((screenW - (horizontalSpacing * 4) - DensityUtils.dip2px(mContext, 20)) / 5.0);
        // The position passed in is an index into categoryEntityList, and the category id travels
        // to TakeAwayInTypeActivity under the key "TAKEAWAY_TYPE_ID".
        adapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object obj, int position) {
                Bundle bundle =new Bundle();
                bundle.putInt("TAKEAWAY_TYPE_ID",categoryEntityList.get(position).getId());
                IntentUtils.showActivity(mContext, TakeAwayInTypeActivity.class,bundle);
            }
        });
    }

    /**
     * 分类适配器
     */
    private class TypeAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            // A null list counts as empty, so the grid can be shown before any data exists.
            return (categoryEntityList == null) ? 0 : categoryEntityList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than the bean; onClick reads the bean from the view tag
            // instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            TypeHolder holder;
            // Sizes are set only when a cell is first inflated; recycled cells keep the sizes they
            // were given then.
            if (convertView == null) {
                holder = new TypeHolder();
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.merchant_item_merchant_type, viewGroup, false);
                holder.nameTv = (TextView) convertView.findViewById(R.id.type_name);
                holder.iconIv = (ImageView) convertView.findViewById(R.id.type_icon_iv);
                holder.diconIv = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
                holder.type_icon_default_iv_ly = convertView.findViewById(R.id.type_icon_default_iv_ly);
                holder.type_icon_default_iv_ly.getLayoutParams().width=iconWH;
                holder.type_icon_default_iv_ly.getLayoutParams().height=iconWH;
                holder.iconIv.getLayoutParams().width=iconWH;
                holder.iconIv.getLayoutParams().height=iconWH;
                // The placeholder letter is two fifths of the icon side, e.g. 160 px icons give 64
                // px letters.
                holder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((iconWH * 2.0) / 5.0));
                // With a 1080 px screen, txtCalcutaWidth is 216, so textSize is 72 and the label
                // is 72 * 0.42 = 30.24 px.
                int textSize = txtCalcutaWidth/3;
                float tpx=textSize*0.42f;
                holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tpx);
                convertView.setTag(holder);
            } else {
                holder = (TypeHolder) convertView.getTag();
            }
            TakeAwayMainMenuBean categoryEntity = categoryEntityList.get(i);
            // Position and bean are stored on the cell itself so that the single shared onClick
            // can tell which cell was tapped.
            convertView.setTag(R.id.selected_position, i);
            convertView.setTag(R.id.selected_item, categoryEntity);
            convertView.setOnClickListener(this);
            holder.nameTv.setText(categoryEntity.getTitle());
            // The colour is expected as hex digits without the hash, e.g. "FF6600" becomes
            // "#FF6600"; a blank value falls back to the gray_37 resource.
            if (!StringUtils.isNullWithTrim( categoryEntity.getColor())) {
                holder.nameTv.setTextColor(Color.parseColor("#"+categoryEntity.getColor()));
            } else
                holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
            // A recycled cell may still show the previous category's picture or placeholder, so
            // both are cleared and hidden before one is chosen.
            holder.iconIv.setImageBitmap(null);
            holder.iconIv.setVisibility(View.GONE);
            holder.type_icon_default_iv_ly.setVisibility(View.GONE);

            // A non-blank picture URL shows the loaded image; otherwise the placeholder box shows
            // the first character of the title.
            if (!StringUtils.isNullWithTrim( categoryEntity.getPicture())) {
                holder.iconIv.setVisibility(View.VISIBLE);
                mImageLoader.displayWithNoLoadBitmap(TakeAwayTypeFragment.this,holder.iconIv,categoryEntity.getPicture());
            }else{
                holder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
                // Only a non-empty title supplies a letter, since substring(0, 1) needs at least
                // one character.
                if (categoryEntity.getTitle()!=null&&categoryEntity.getTitle().length()>0) {
                    holder.diconIv.setText(categoryEntity.getTitle().substring(0,1));
                }
            }
            return convertView;
        }

        /**
         * Set by init; while it is null, taps on cells do nothing.
         */
        private ItemClickCallBack callBack;

        public void setCallBack(ItemClickCallBack itemCallBack){
            callBack = itemCallBack;
        }

        @Override
        public void onClick(View view) {
            if (callBack != null) {
                // The position tag was stored as an Integer, so it is turned back into an int
                // through its string form.
                callBack.onCallBack(view, view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
            }
        }

        /**
         * Holds a cell's child views so recycled cells skip the findViewById lookups.
         */
        private class TypeHolder {
            TextView nameTv;
            ImageView iconIv;
            View type_icon_default_iv_ly;
            TextView diconIv;
        }

    }

}
