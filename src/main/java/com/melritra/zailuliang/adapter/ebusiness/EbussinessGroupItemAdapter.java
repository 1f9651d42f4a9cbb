/*
 * Renders a mixed group-buy list, choosing each row's layout from the ProductIndexEntity's mode
 * type: lucky-draw or prize rows, group-buy product rows, and two static header rows.
 * getItemViewType and onCreateViewHolder share this mapping. onBindViewHolder fills only the
 * draw/prize and product holders, so header rows keep their inflated content. Product rows pass
 * clicks to the listener set through setListener, with the row's group entry attached as the view
 * tag.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.luck.LuckMainActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbGroupDetails;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.luck.LuckPayInfoBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.List;

public class EbussinessGroupItemAdapter extends RecyclerView.Adapter {

    private Context mContext;//上下文
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<ProductIndexEntity> commodityList;
    private LayoutInflater mInflater;
    /**
     * 15dp converted to pixels once in the constructor and used as the padding of every product
     * row.
     */
    private int mPx15;


    /**
     * Read at click time, so it may be set or replaced after rows are bound. A null listener makes
     * product-row clicks do nothing.
     */
    private View.OnClickListener mListener;

    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public EbussinessGroupItemAdapter(Context mContext, List<ProductIndexEntity> commodityList){
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        mPx15 = DensityUtils.dip2px(mContext,15);
        this.commodityList=commodityList;
    }

    @Override
    public int getItemViewType(int position) {
        // The mode type is used directly as the view type: 0 and 1 are draw/prize rows, 2 is a
        // product row, 3 is one header, and any other value is the other header. Entries must be
        // non-null here.
        return commodityList.get(position).getModeType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View headView = mInflater.inflate(R.layout.ebussiness_luck_pay_info_item, null);
            return new LuckViewHolder(headView);
        }

        if(viewType == 1){
            View headView = mInflater.inflate(R.layout.ebussiness_luck_pay_info_item, null);
            return new LuckViewHolder(headView);
        }

        if(viewType == 2){
            View view = mInflater.inflate(R.layout.ebussiness_item_orderlist_child, null);
            return new ViewHolder(view);
        }

        if(viewType == 3){
            View headView = mInflater.inflate(R.layout.spell_group_succeed_head_ladd, null);
            return new TextViewHolder(headView);
        }

        // Fallback for every mode type other than 0 to 3.
        View headView = mInflater.inflate(R.layout.spell_group_succeed_head_line, null);
        return new TextView2Holder(headView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity productIndexEntity = commodityList.get(position);

        if(holder instanceof LuckViewHolder){
            LuckViewHolder headerHolder = (LuckViewHolder) holder;
            headerHolder.setData(productIndexEntity);
        }else if(holder instanceof ViewHolder){
            ViewHolder commodityViewHolder = (ViewHolder) holder;
            commodityViewHolder.setData(productIndexEntity,position);
        }
    }

    @Override
    public int getItemCount() {
        return commodityList == null ? 0:commodityList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when it moves.
        return position;
    }

    class LuckViewHolder extends RecyclerView.ViewHolder{
        private TextView mPrizeTv,mDescriptionTv;
        private ImageView mLuckCv;
        public LuckViewHolder(View itemView){
            super(itemView);
            mPrizeTv = (TextView) itemView.findViewById(R.id.prize_tv);
            mDescriptionTv = (TextView) itemView.findViewById(R.id.description_tv);
            mLuckCv = (ImageView) itemView.findViewById(R.id.luck_cv);
        }
        /**
         * Mode 0 with an Integer payload shows the draw count; for example, 3 produces 抽奖3次 with
         * the draw image visible. Mode 1 with a prize payload shows name*count plus a tip built
         * from the app name. Any other combination changes no text or visibility, so the row keeps
         * what it last showed.
         */
        public void setData(ProductIndexEntity data){
            if (data.getModeType() == 0 && data.getDataObject() instanceof Integer){
                Integer drawNum = (Integer) data.getDataObject();
                mDescriptionTv.setVisibility(View.GONE);
                mLuckCv.setVisibility(View.VISIBLE);
                mPrizeTv.setText("抽奖" + drawNum +"次");
            }else if (data.getModeType() == 1  && data.getDataObject() instanceof LuckPayInfoBean.PrizeBean){
                LuckPayInfoBean.PrizeBean prizeBean = (LuckPayInfoBean.PrizeBean) data.getDataObject();
                mPrizeTv.setText(prizeBean.prizeName + "*" + prizeBean.winPrizeNum);
                mDescriptionTv.setText(mContext.getString(R.string.prizes_tips,mContext.getString(R.string.app_name)));
                mDescriptionTv.setVisibility(View.VISIBLE);
                mLuckCv.setVisibility(View.GONE);
            }
            // The image click opens LuckMainActivity. The listener is set on every bind, but the
            // image is only made visible for mode 0.
            mLuckCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LuckMainActivity.launcher(mContext);
                }
            });
        }
    }

    class TextView2Holder extends RecyclerView.ViewHolder{
        public TextView2Holder(View itemView){
            super(itemView);
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder{
        public TextViewHolder(View itemView){
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView shopIconIv;
        TextView tradeNameTv;
        TextView tradePriceTv;
        TextView tradeAttrTv;
        TextView buyNumTv;
        RelativeLayout orderLayout;
        TextView priceTv;

        public ViewHolder(View itemView){
            super(itemView);
            shopIconIv = (RoundedImageView) itemView.findViewById(R.id.shop_icon_iv);
            tradeNameTv = (TextView) itemView.findViewById(R.id.trade_name_tv);
            tradePriceTv = (TextView) itemView.findViewById(R.id.trade_price_tv);
            tradeAttrTv = (TextView) itemView.findViewById(R.id.trade_attr_tv);
            buyNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            orderLayout = (RelativeLayout) itemView.findViewById(R.id.eb_order_layout);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);

            // The white background and 15dp padding are applied once per holder, not on every
            // bind.
            orderLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            orderLayout.setPadding(mPx15,mPx15,mPx15,mPx15);
        }

        public void setData(ProductIndexEntity data ,final int index){

            // The cast is unchecked, so a mode-2 entry must carry an EbGroupDetails.GroupList
            // payload or binding throws ClassCastException.
            EbGroupDetails.GroupList rswEntity = (EbGroupDetails.GroupList) data.getDataObject();

            //加载图片
            mImageLoader.display(shopIconIv,rswEntity.picture);

            //设置商品名称
            tradeNameTv.setText(rswEntity.name);

            // The current and original prices are each turned into a string, passed through
            // MathExtendUtil.isHashDeimalPoint, and then prefixed with the same currency label.
            tradePriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(rswEntity.price + ""));
            priceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(rswEntity.oldPrice + ""));

            String suffix = "还差" + rswEntity.lastNumber + "人成团";

            SpannableString spannableString = new SpannableString(suffix);
            // Only the missing-member count is colored: the span runs from just after 差 to the
            // first 人. With lastNumber 3 the text is 还差3人成团, the span is start 2 to end 3, and
            // only "3" turns red.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)), suffix.indexOf("差") + 1, suffix.indexOf("人"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyNumTv.setText(spannableString);

            priceTv.setVisibility(View.VISIBLE);
            // The size is derived from 14dp via pixels and expressed in sp, the unit
            // setTextSize(float) takes.
            buyNumTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 14)));
            // The strike-through marks the original price. setFlags replaces all paint flags,
            // which is why anti-aliasing is turned back on in the next line.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceTv.getPaint().setAntiAlias(true);//抗锯齿

            // ptype 1 rows show a validity end date instead of attributes; consumeEnd is scaled by
            // 1000 as a long before formatting.
            if (rswEntity.ptype == 1){
                tradeAttrTv.setText("有效期: "
                        + DateUtil.getAllDate(rswEntity.consumeEnd * 1000l));
            }else {
                // Without attr, the attribute text is cleared.
                if (rswEntity.attr != null){
                    EbProdAttrEntity attr = rswEntity.attr;
                    // Builds label:value pairs; for example, pOneName Color with oneName Red plus
                    // pTwoname Size with twoName M gives "Color:Red Size:M". A pair is skipped
                    // when its label is blank.
                    StringBuilder attrBuilder = new StringBuilder();
                    // 属性1
                    if (!StringUtils.isNullWithTrim(attr.getpOneName())) {
                        attrBuilder.append(attr.getpOneName()).append(":").append(attr.getOneName());
                    }
                    // 属性2
                    if (!StringUtils.isNullWithTrim(attr.getpTwoname())) {
                        attrBuilder.append(" ").append(attr.getpTwoname()).append(":").append(attr.getTwoName());
                    }
                    tradeAttrTv.setText(attrBuilder.toString());
                }else {
                    tradeAttrTv.setText("");
                }
            }

            // The tag lets the click listener, which receives only the view, find this row's
            // GroupList.
            itemView.setTag(rswEntity);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onClick(v);
                    }
                }
            });
        }
    }
}
