/*
 * Supplies the rows for a LimitScrollerView. Each row shows a product's picture, name, sale price,
 * struck-through old price and a buy button. The constructor builds one rounded red drawable, and
 * every buy button gets that same instance as its background. Each buy button carries its product
 * in a view tag. onClick reads the product back from the tag and passes it to the GoPTListen
 * callback, if one has been set.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

public class EbussinessSpikeBannerAdapter implements LimitScrollerView.LimitScrollAdapter,View.OnClickListener{
    private List<EbussinessFloorModuleDataProductItemEntity> datas;
    private Context mContext;
    private BitmapManager mManager = BitmapManager.get();
    /**
     * Built once in the constructor and reused as the background of every inflated buy button.
     */
    private Drawable bgDrawable;

    public EbussinessSpikeBannerAdapter(Context context,List<EbussinessFloorModuleDataProductItemEntity> datas){
        this.datas = datas;
        mContext = context;
        // 15dp is converted to pixels and passed as each of the four corner values below, along
        // with the red resource color.
        float corner = DensityUtil.dip2px(context,15);
        int strokeColor = context.getResources().getColor(R.color.red);
        bgDrawable = GradientDrawableUtils.getRectangleShapDrawable(strokeColor,0,strokeColor,0,0,corner,corner,corner,corner);
    }

    public void setDatas(List<EbussinessFloorModuleDataProductItemEntity> datas){
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the scroller asks for no views.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public View getView(int position, int totalCount) {
        // getView reads datas directly, so it relies on the caller passing a position below
        // getCount(). It inflates a new row on every call.
        EbussinessFloorModuleDataProductItemEntity itemEntity = datas.get(position);
        View v = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_spikelist_list_item,null);
        //购买
        TextView buy = (TextView) v.findViewById(R.id.spikelist_list_item_btn);
        buy.setBackground(bgDrawable);
        // The product is stored on the button so onClick can recover it without keeping a
        // position.
        buy.setTag(R.id.selected_position, itemEntity);
        buy.setOnClickListener(this);
        //图片
        ImageView img = (ImageView) v.findViewById(R.id.spikelist_list_item_img);
        BitmapManager.get().display(img,itemEntity.getPicture());
        //产品名称
        TextView name = (TextView) v.findViewById(R.id.spikelist_list_item_name);
        name.setText(itemEntity.getName());
        //抢购价
        TextView sPrice = (TextView) v.findViewById(R.id.spikelist_list_item_aprice);
        sPrice.setText(formatPrice(itemEntity.getPrice()));
        //原价
        TextView yPrice = (TextView) v.findViewById(R.id.spikelist_list_item_price);
        yPrice.setText(formatPrice(itemEntity.getOld_price()));
        //设置中划线
        yPrice.getPaint().setFlags(yPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return v;
    }

    /**
     * A price that StringUtils.isNullWithTrim treats as null or blank is returned unchanged, so
     * null stays null. Any other price goes through isHashDeimalPoint and then
     * getComponMoneysybolValue.
     */
    public String formatPrice(String price){
        if(StringUtils.isNullWithTrim(price))
            return price;
        else
            return MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(price));
    }

    @Override
    public void onClick(View v) {
        // The tag is the product set in getView. Without a listener the click is ignored.
        EbussinessFloorModuleDataProductItemEntity itemEntity = (EbussinessFloorModuleDataProductItemEntity) v.getTag(R.id.selected_position);
        if(goPTListen != null)
            goPTListen.callBack(itemEntity);
    }

    /**
     * Optional callback that receives the product of the clicked buy button.
     */
    private GoPTListen goPTListen;
    public void setGoPTListen(GoPTListen goPTListen){
        this.goPTListen = goPTListen;
    }

    public interface GoPTListen{
        void callBack(EbussinessFloorModuleDataProductItemEntity itemEntity);
    }
}
