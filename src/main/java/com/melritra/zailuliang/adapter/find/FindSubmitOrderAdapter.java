/*
 * Binds order entries to rows showing a picture, a quantity, a price, an attribute line and a
 * title. The entry's points flag chooses between a points price with the configured label and a
 * money price with the current currency symbol. Gift entries get an icon in front of their title,
 * drawn by an image span laid over a text marker, and their attribute line is left blank.
 * Resources come from the context taken from the parent when a row is first inflated.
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

public class FindSubmitOrderAdapter extends BaseAdapter{
    private List<PutOrderListEntity> mOrderList;
    private Context mCtx;
    /**
     * Placeholder text that the icon span covers, so its six characters are replaced on screen by
     * the drawable.
     */
    private final String GIVE_FLAG = "[give]";
    /**
     * Points label read once, when the adapter is created, and appended after point prices.
     */
    private String jiFenName = ConfigTypeUtils.getLabelJIfenType();
    private BitmapManager mImageLoader = BitmapManager.get();

    public FindSubmitOrderAdapter(List<PutOrderListEntity> mOrderList) {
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
            // Kept for the resource lookups below, and set only when a row is first inflated.
            mCtx = parent.getContext();
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.order_item_buy_shop_info,parent,false);
        }
        ImageView mShopHeadImg = (ImageView) ViewHolder.getView(convertView,R.id.iv_shop_head);
        TextView mBuyNumTxv = (TextView) ViewHolder.getView(convertView,R.id.tv_buy_number);
        TextView mShopTitleTxv = (TextView) ViewHolder.getView(convertView,R.id.tv_shop_title);
        TextView mPriceTxv = (TextView) ViewHolder.getView(convertView,R.id.tv_price);
        TextView mAttributeTxv = (TextView) ViewHolder.getView(convertView,R.id.tv_attribute);
        ImageView mDiscussImg = (ImageView) ViewHolder.getView(convertView,R.id.iv_discuss);
        PutOrderListEntity orderEntity = mOrderList.get(position);
        mImageLoader.display(mShopHeadImg,orderEntity.getPicture());
        // Quantity gets an x prefix, so a buy count of 3 reads x3.
        mBuyNumTxv.setText("x"+orderEntity.getBuyCount());
        // Only a points flag of exactly 1 selects the points format. Any other value, including 0,
        // gets the money format.
        if (orderEntity.getIsJifen()==1){
            mPriceTxv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(orderEntity.getPrice()))+jiFenName);
        }
        else{
            mPriceTxv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.getFormatPoint(orderEntity.getPrice()));
        }
        mDiscussImg.setVisibility(View.GONE);
        // Gift rows show no attribute text, so the view is cleared for them.
        if (orderEntity.getIsGive()==0){
            mAttributeTxv.setText(orderEntity.getAttrStr());
        }
        else{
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
        // In a gift row the text starts with the marker, so begin is 0 and end is 6. When the
        // marker is absent, indexOf gives -1 and the check below skips the span.
        int begin = sb.indexOf(GIVE_FLAG);
        int end = begin + GIVE_FLAG.length();
        Drawable d = mCtx.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
        int imageDim = DensityUtils.dip2px(mCtx, 13.0F);
        // A drawable with no bounds has zero size and draws nothing, so it is set here to a square
        // of 13 dp converted to pixels.
        d.setBounds(0, 0, imageDim, imageDim);
        VerticalImageSpan imageSpan = new VerticalImageSpan(d);
        if(begin >= 0) {
            spannableString.setSpan(imageSpan, begin, end, 1);
        }
        // The spannable is rebuilt on every bind, so a recycled row that once showed a gift does
        // not keep its icon.
        mShopTitleTxv.setText(spannableString);

        return convertView;
    }
}
