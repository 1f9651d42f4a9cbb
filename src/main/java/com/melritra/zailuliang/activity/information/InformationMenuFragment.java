/*
 * Shows a grid of information categories passed in through the fragment arguments, five icons
 * wide, and opens the matching screen when one is tapped. onAttach reads the category list. init
 * sizes the grid from the screen width and installs the adapter and its click callback, and
 * TypeAdapter draws each cell from the same categoryEntityList. Each cell shows either a remote
 * picture or, when the bean has no picture, a box holding the first character of its name. A tap
 * goes from the cell's OnClickListener through the ItemClickCallBack to the switch in init, which
 * picks the activity from the bean's type.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.graphics.Color;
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
import com.melritra.zailuliang.activity.information.car.CarSpecificMainActivity;
import com.melritra.zailuliang.activity.information.house.InformationHouseMainActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitMainActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarMainActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageMainActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.information.InformationMainMenuBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

/**
 * 信息分类菜单
 */
public class InformationMenuFragment extends Fragment {

  /**
   * Argument key for the Serializable list of InformationMainMenuBean; if the stored value is not
   * a List, the cast in onAttach throws ClassCastException.
   */
  public static final String TAKEAWAY_TYPE_LIST = "takeaway_type";
  public static final String TAKEAWAY_TYPE_HEIGHT = "type_height";


    private BitmapManager mImageLoader = BitmapManager.get();

    private Context mContext;
    private List<InformationMainMenuBean> categoryEntityList;
    private MyGridView merchantTypeGv;
    private int iconWH;
    private int height;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the list stays null, getCount then reports zero cells, and the grid is
        // empty.
        if (getArguments() != null) {
            categoryEntityList = (List<InformationMainMenuBean>) getArguments().getSerializable
                    (TAKEAWAY_TYPE_LIST);
            height=getArguments().getInt(TAKEAWAY_TYPE_HEIGHT);
        }
    }

    /**
     * One fifth of the display width in pixels; getView derives the label text size from it.
     */
    private int txtCalcutaWidth;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mContext = view.getContext();
        int screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
        // For example, a 1080-pixel-wide display gives 216.
        txtCalcutaWidth = (int) ((screenWidth) / 5f);
        merchantTypeGv = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        TypeAdapter typeAdapter = new TypeAdapter();
        merchantTypeGv.setAdapter(typeAdapter);
        //缩放的长度
        int width = DensityUtils.getScreenW(mContext);
        //个数
        int num = 5;
        // The screen width divided by num and again by num - 1, which is width / 20; with 1080
        // pixels that is 54 px between columns.
        int horizontalSpacing = (int)(width / (num * 1d) / (num - 1));
        merchantTypeGv.setHorizontalSpacing(horizontalSpacing);

        // 扣除列间距和左右内边距后平分
        iconWH = (int) ((width - horizontalSpacing * (num - 1) - DensityUtils.dip2px(mContext, 20)) / (num * 1d));

        typeAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object entity, int position) {
                // The bean is looked up again from the list by position rather than taken from the
                // entity argument, so position must index the same list the adapter drew.
                InformationMainMenuBean entity2 = categoryEntityList.get(position);
                OLog.e("======================entity.type="+entity2.type);
                // Type codes pick the destination. Types 7, 69, 70, 65 and 66 all open the house
                // screen, each with its own sub-type (2, 8, 9, 3 and 6), and any other type does
                // nothing.
                switch (entity2.type) {
                    case 3:
                        YellowPageMainActivity.launcher(mContext);
                        break;
                    case 7:
                        InformationHouseMainActivity.launchActivity(mContext, 2);
                        break;
                    case 8:
                        SecondHandMainActivity.launchActivity(mContext);
                        break;
                    case 64:
                        CarSpecificMainActivity.launchActivity(mContext);
                        break;
                    case 69:
                        InformationHouseMainActivity.launchActivity(mContext, 8);
                        break;
                    case 70:
                        InformationHouseMainActivity.launchActivity(mContext, 9);
                        break;
                    case 42:
                        ShareCarMainActivity.launcher(mContext);
                        break;
                    case 65:
                        InformationHouseMainActivity.launchActivity(mContext, 3);
                        break;
                    case 43:
                        IntentUtils.showActivity(mContext, RecruitMainActivity.class);
                        break;
                    case 66:
                        InformationHouseMainActivity.launchActivity(mContext, 6);
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Serves both as the grid's adapter and as the click listener of every cell, and forwards
     * clicks to the callback that init sets.
     */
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
            // Returns the position itself, not the bean; the bean reaches the click handler
            // through view tags instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TypeHolder typeHolder;
            // Icon sizes and text sizes are applied only when a cell is first inflated, and
            // recycled cells keep them; iconWH and txtCalcutaWidth are only assigned in init.
            if (convertView == null) {
                typeHolder = new TypeHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);
                typeHolder.nameTv = (TextView) convertView.findViewById(R.id.type_name);
                typeHolder.iconIv = (ImageView) convertView.findViewById(R.id.type_icon_iv);
                typeHolder.diconIv = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
                typeHolder.type_icon_default_iv_ly = convertView.findViewById(R.id.type_icon_default_iv_ly);
                typeHolder.type_icon_default_iv_ly.getLayoutParams().width = iconWH;
                typeHolder.type_icon_default_iv_ly.getLayoutParams().height = iconWH;
                typeHolder.iconIv.getLayoutParams().width = iconWH;
                typeHolder.iconIv.getLayoutParams().height = iconWH;
                // The letter in the default box is two fifths of the icon side; for example, 160 *
                // 2 / 5 = 64 px.
                double size = iconWH * 2d / 5d;
                int sp = (int) size;
                typeHolder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                // The label size is a third of a fifth of the width, times 0.42; for example, 216
                // / 3 = 72, and 72 * 0.42 = 30.24 px.
                int width = (int) (txtCalcutaWidth / 3f);
                float txtsz = width * 0.42f;
                typeHolder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtsz);
                convertView.setTag(typeHolder);

            } else {
                typeHolder = (TypeHolder) convertView.getTag();
            }
            InformationMainMenuBean type = categoryEntityList.get(position);
            // Position and bean are stored on the cell itself so onClick can recover them. They
            // are reset on every bind because cells are recycled across rows.
            convertView.setTag(R.id.selected_position, position);
            convertView.setTag(R.id.selected_item, type);
            convertView.setOnClickListener(this);
            typeHolder.nameTv.setText(type.name);

            // The color is stored without its leading '#', for example "ff6600"; Color.parseColor
            // throws IllegalArgumentException if the prefixed text is not a valid color.
            if (!StringUtils.isNullWithTrim(type.color)) {
                typeHolder.nameTv.setTextColor(Color.parseColor("#" + type.color));
            } else {
               typeHolder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
            }

            // Both icon variants are cleared and hidden first, so a recycled cell does not keep
            // the previous row's picture.
            typeHolder.iconIv.setImageBitmap(null);
            typeHolder.iconIv.setVisibility(View.GONE);
            typeHolder.type_icon_default_iv_ly.setVisibility(View.GONE);
            if (!StringUtils.isNullWithTrim(type.pic)) {
                typeHolder.iconIv.setVisibility(View.VISIBLE);
                mImageLoader.displayWithNoLoadBitmap(this, typeHolder.iconIv, type.pic);
            } else {
                typeHolder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
                // The letter shown is the first character of the name.
                if (type.name != null && type.name.length() > 0) {
                    typeHolder.diconIv.setText(type.name.substring(0, 1));
                }
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The position tag holds an Integer and is read back through toString and parseInt;
            // clicks made before setCallBack is called are ignored.
            if (callBack != null)
                callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }

        /**
         * Caches a cell's views in the convertView tag, so findViewById runs once per inflated
         * cell.
         */
        private class TypeHolder {
            ImageView iconIv;

            View type_icon_default_iv_ly;

            TextView diconIv;
            TextView nameTv;
        }
    }

}
