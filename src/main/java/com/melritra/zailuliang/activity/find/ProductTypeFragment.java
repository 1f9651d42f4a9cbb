/*
 * Shows a grid of product sub-categories from fragment arguments and opens a screen when one is
 * tapped. onAttach reads the list, the ids and the column count. onCreateView inflates the layout,
 * and init sizes the columns, spacing, icons and text from the screen width before installing
 * TypeAdapter. For each cell, TypeAdapter shows the category picture through BitmapManager, or
 * else the title's first character. It tags each cell with its entity and position, and its
 * onClick passes them to the callback from init, which picks a destination from pt_id and the
 * entity's id.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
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
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopListActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationSubTypeActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

/**
 * 引流商家分类页fragment
 *
 */
public class ProductTypeFragment extends Fragment {
    /**
     * Argument keys read in onAttach. PRODUCT_TYPE_ID's value is also the literal key written into
     * the sub-type screen's bundle in the click callback.
     */
    public static final String PRODUCT_TYPE_LIST = "PRODUCT_TYPE_LIST";
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    public static final String PRODUCT_TYPE_HEIGHT = "type_height";
    public static final String KEY_PT_ID = "PT_ID";
    public static final String LINE_COUNT = "LINE_COUNT";
    private Context mContext;
    private GridView merchantTypeGv;//商家分类

    private List<ProdTypeEntity> categoryEntityList;//商家二级分类集合
    /**
     * Read from PRODUCT_TYPE_HEIGHT; Bundle.getInt gives 0 when the key is missing.
     */
    private int height;//高度
    private int typeId;//分类ID
    /**
     * Screen width divided by the column count; getView derives the name text size from it.
     */
    private int txtCalcutaWidth;//文字计算后的宽度
    private int iconWH;//分类图标的宽高值

    /**
     * When this is 0, taps open shop screens; any other value opens OptimizationSubTypeActivity.
     */
    private int pt_id =0; //一级分类的id,根据不同的id来跳转到不同的界面

    /**
     * Stays 4 when there are no arguments, and 4 is also the default when LINE_COUNT is absent.
     */
    private int lincount = 4;//每行的标签数

    private BitmapManager mImageLoader;

    /**
     * One BitmapManager is fetched per fragment instance; TypeAdapter uses it to load category
     * pictures.
     */
    public ProductTypeFragment(){
        mImageLoader = BitmapManager.get();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Without arguments the list stays null, so the grid is empty; typeId and pt_id stay 0 and
        // lincount stays 4.
        Bundle bundle = getArguments();
        if(bundle!=null){
            categoryEntityList = (List<ProdTypeEntity>)bundle.getSerializable(PRODUCT_TYPE_LIST);
            height = bundle.getInt(PRODUCT_TYPE_HEIGHT);
            typeId = bundle.getInt(PRODUCT_TYPE_ID);
            pt_id = bundle.getInt(KEY_PT_ID);
            lincount = bundle.getInt(LINE_COUNT,4);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }


    private void init(View view){
        mContext = view.getContext();
        // The view behind merchant_type_gv must be a MyGridView, or this cast throws.
        merchantTypeGv = (MyGridView)view.findViewById(R.id.merchant_type_gv);
        int windthPixel = DensityUtils.getScreenW(mContext);
        // Example: a 1080 px wide screen with 4 columns gives 270.
        txtCalcutaWidth = windthPixel/lincount;
        // Example: (int)(1080 / 4.0 / 4) = (int)67.5 = 67 px between columns.
        int hSpace =(int)(windthPixel/(lincount*1.0f)/4);
        merchantTypeGv.setHorizontalSpacing(hSpace);
         // The width left after 3 gaps and a 40 dp margin is split over the columns. If dip2px
         // returns 120, this gives (1080 - 201 - 120) / 4 = 189.75, truncated to 189.
         iconWH = (int)((windthPixel - (hSpace * (lincount - 1))-DensityUtils.dip2px(mContext, 40))/(lincount * 1.0f));
        merchantTypeGv.setNumColumns(lincount);
        int itemHeight = DensityUtils.dip2px(mContext, 10);
        final TypeAdapter typeAdapter = new TypeAdapter();
        merchantTypeGv.setAdapter(typeAdapter);
        // The callback reads the entity from the tapped cell's tag, so data is the ProdTypeEntity
        // bound to that cell.
        typeAdapter.setOnItemClick(new ItemClickCallBack() {
            @Override
            public void onCallBack(View rootView, Object data, int position) {
                if(data!=null){
                    if(data instanceof ProdTypeEntity ){
                        ProdTypeEntity bean = (ProdTypeEntity)data;
                        if(pt_id == 0){
                            if(bean.getId()==-1){   //如果是全部商铺
                                EbussinessCommonFragmentActivity.launcher(mContext,1007,false);
                            }else{
                                // Passes both the parent category id from the arguments and the
                                // tapped sub-category id.
                                EbussinessShopListActivity.launchActivity(mContext,typeId,bean.getId());
                            }
                        }else{
                            Bundle bundle = new Bundle();
                            // The parent id and the tapped sub-category id travel under these two
                            // keys.
                            bundle.putInt("PRODUCT_TYPE_ID", typeId);
                            bundle.putInt("PRODUCT_SUB_TYPE_ID", bean.getId());
                            IntentUtils.showActivity(mContext, OptimizationSubTypeActivity.class,bundle);
                        }
                    }
                }
            }
        });
    }




    private class TypeAdapter extends BaseAdapter implements  View.OnClickListener{
        private ItemClickCallBack listener;
        /**
         * 设置Item点击事件监听
         * @param listener
         */
        public void setOnItemClick(ItemClickCallBack listener) {
            this.listener = listener;
        }
        @Override
        public int getCount() {
            // A null list yields an empty grid instead of an exception.
            return categoryEntityList==null?0:categoryEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entity; click handling takes the entity from the view
            // tag instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getCount matches the list size, so position is always a valid index here.
            ProdTypeEntity entity = categoryEntityList.get(position);
            TypeHolder holder;
            // Sizes are set only when a cell is first inflated. Recycled cells keep them, since
            // iconWH and txtCalcutaWidth do not change after init.
            if (convertView == null) {
                holder = new TypeHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);
                holder.iconIv = (ImageView) convertView.findViewById(R.id.type_icon_iv);// 图标
                holder.nameTv = (TextView) convertView.findViewById(R.id.type_name);
                holder.diconIv =(TextView)convertView.findViewById(R.id.type_icon_default_iv);
                holder.type_icon_default_iv_ly = convertView.findViewById(R.id.type_icon_default_iv_ly);
                holder.iconIv.getLayoutParams().width = iconWH;
                holder.iconIv.getLayoutParams().height = iconWH;
                holder.type_icon_default_iv_ly.getLayoutParams().width = iconWH;
                holder.type_icon_default_iv_ly.getLayoutParams().height = iconWH;
                // Example: iconWH 189 gives (int)(189 * 2.0 / 5) = (int)75.6 = 75 px.
                holder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(iconWH*2.0/5));
                // Example: txtCalcutaWidth 270 gives (int)90.0 * 0.42 = 37.8 px.
                float textSize = (int)(txtCalcutaWidth/3.0f)*0.42f;
                holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

                convertView.setTag(holder);
            }else{
                holder = (TypeHolder)convertView.getTag();
            }
            // Tags are reset on every bind, so a recycled cell reports its current entity and
            // position when clicked.
            convertView.setTag(R.id.selected_item,entity);
            convertView.setTag(R.id.selected_position,position);
            convertView.setOnClickListener(this);
            holder.nameTv.setText(entity.getTitle());
            // The bitmap is cleared and both icon views hidden first, so a recycled cell does not
            // show the previous category's icon.
            holder.iconIv.setImageBitmap(null);
            holder.iconIv.setVisibility(View.GONE);
            holder.type_icon_default_iv_ly.setVisibility(View.GONE);
            if(!StringUtils.isNullWithTrim(entity.getPic())){
                holder.iconIv.setVisibility(View.VISIBLE);
                mImageLoader.displayWithNoLoadBitmap(ProductTypeFragment.this, holder.iconIv,entity.getPic());
            }else{
                holder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
                holder.diconIv.setText("");
                // An empty title leaves the placeholder text blank.
                if(entity.getTitle().length()>0){
                    holder.diconIv.setText(entity.getTitle().substring(0,1));// 没有图片 默认取第一个字符
                }
            }
            return convertView;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position tag holds an Integer, and it is round-tripped through toString and
                // parseInt to give the callback an int.
                listener.onCallBack(view,view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
            }
        }

        /**
         * Cached on the cell as its default tag, so findViewById runs only when the cell is first
         * inflated.
         */
        private class TypeHolder {
            ImageView iconIv;
            TextView diconIv;//图标不显示时的默认文字
            TextView nameTv;//分类名称
            View type_icon_default_iv_ly;
        }
    }
}
