/*
 * Fills the submit-order product list, one row per entry with its picture, quantity, price,
 * attributes and title. The price uses a points format with the configured points label when the
 * entry's points flag is 1, and otherwise a money format behind the current currency symbol. For
 * gift entries a marker string is put before the title and covered by an image span, so the icon
 * shows in place of the text. The context for inflation and resources comes from the parent of the
 * first row inflated.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.PutOrderListEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 提交订单商品列表适配器
 */
public class FindSubmitOrderAdapterNew extends BaseAdapter{
    private List<PutOrderListEntity> mOrderList;
    private Context mCtx;
    /**
     * Text the icon span replaces, six characters long, so a gift title starts with the icon
     * followed by a space.
     */
    private final String GIVE_FLAG = "[give]";
    /**
     * Points label fetched once at construction and appended to every points price.
     */
    private String jiFenName = ConfigTypeUtils.getLabelJIfenType();
    private BitmapManager mImageLoader = BitmapManager.get();

    public FindSubmitOrderAdapterNew(List<PutOrderListEntity> mOrderList) {
        this.mOrderList = mOrderList;
    }

    public List<PutOrderListEntity> getmOrderList() {
        return mOrderList;
    }

    public void setmOrderList(List<PutOrderListEntity> mOrderList) {
        this.mOrderList = mOrderList;
    }

    @Override
    public int getCount() {
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Only assigned when a row is inflated. The drawable and size lookups further down
            // depend on it being set by then.
            mCtx = parent.getContext();
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.order_item_buy_shop_info_new,parent,false);
        }
        ImageView mShopHeadImg = (ImageView) ViewHolder.getView(convertView,R.id.iv_shop_head);
        TextView mBuyNumTxv = (TextView) ViewHolder.getView(convertView,R.id.tv_buy_number);
        TextView mShopTitleTxv = (TextView) ViewHolder.getView(convertView,R.id.tv_shop_title);
        TextView mPriceTxv = (TextView) ViewHolder.getView(convertView,R.id.tv_price);
        TextView mAttributeTxv = (TextView) ViewHolder.getView(convertView,R.id.tv_attribute);
        ImageView mDiscussImg = (ImageView) ViewHolder.getView(convertView,R.id.iv_discuss);
        PutOrderListEntity orderEntity = mOrderList.get(position);
        mImageLoader.display(mShopHeadImg,orderEntity.getPicture());
        // Shows the quantity as x plus the count, so a count of 5 reads x5.
        mBuyNumTxv.setText("x"+orderEntity.getBuyCount());
        // A points flag of 1 takes the points branch, and every other value takes the money
        // branch.
        if (orderEntity.getIsJifen()==1){
            mPriceTxv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(orderEntity.getPrice()))+jiFenName);
        }
        else{
            mPriceTxv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.getFormatPoint(orderEntity.getPrice()));
        }
        mDiscussImg.setVisibility(View.GONE);
        // The attribute text is only written for non-gift rows; gift rows have it cleared.
        if (orderEntity.getIsGive()==0){
            mAttributeTxv.setText(orderEntity.getAttrStr());
        } else {
            mAttributeTxv.setText("");
        }
        // 赠品标志图标加在名称前面
        StringBuilder sb = new StringBuilder();
        if(orderEntity.getIsGive() != 0) {
            sb.append(GIVE_FLAG);
            sb.append(" ");
        }
        sb.append(orderEntity.getShopName());
        SpannableString spannableString = new SpannableString(sb);
        // For gift rows begin is 0 and end is 0 + 6 = 6, so the span covers exactly the marker.
        // When no marker is present, begin is -1 and no span is applied.
        int begin = sb.indexOf(GIVE_FLAG);
        int end = begin + GIVE_FLAG.length();
        Drawable d = mCtx.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
        int imageDim = DensityUtils.dip2px(mCtx, 13.0F);
        // An image span draws within the drawable's bounds, so a 13 dp square in pixels is set
        // here, and without it the icon would not appear.
        d.setBounds(0, 0, imageDim, imageDim);
        VerticalImageSpan imageSpan = new VerticalImageSpan(d);
        if(begin >= 0) {
            spannableString.setSpan(imageSpan, begin, end, 1);
        }
        // The text and span are rebuilt on every call, so recycled rows never carry an icon over
        // from an earlier gift entry.
        mShopTitleTxv.setText(spannableString);

        return convertView;
    }
}
