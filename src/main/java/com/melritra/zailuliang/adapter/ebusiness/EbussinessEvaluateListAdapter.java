/*
 * Lists ordered goods with their picture, name, price, attributes and quantity, and shows either a
 * reviewed label or a comment button for each item. onBindViewHolder fills each holder from the
 * caller's list and tags the button with the row position, so one shared click listener can tell
 * which item was tapped. Holders style the button with a theme-colored rounded shape and attach
 * the shared listener when they are created. Because of this, setCommentBtnListener must be called
 * before any holder exists; holders built earlier keep no listener.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderGoodsListBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;

public class EbussinessEvaluateListAdapter extends RecyclerView.Adapter<EbussinessEvaluateListAdapter.EvaluateHolder> {
    private ArrayList<EbOrderGoodsListBean> mList;
    private Context mContext;
    private View.OnClickListener mCommentBtnListener;
    /**
     * One image loader instance is shared by every bind of this adapter.
     */
    private BitmapManager mManager = BitmapManager.get();

    public EbussinessEvaluateListAdapter(Context context, ArrayList<EbOrderGoodsListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Only holders created after this call receive the listener, since it is attached in the
     * holder constructor and not on bind.
     */
    public void setCommentBtnListener(View.OnClickListener mListener) {
        this.mCommentBtnListener = mListener;
    }

    @Override
    public EvaluateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_evaluate_list, parent, false);
        return new EvaluateHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluateHolder holder, int position) {
        // Runs only for positions below getItemCount, so mList is non-null here.
        EbOrderGoodsListBean bean = mList.get(position);
        mManager.display(holder.shopIconIv, bean.goodsPic);
        holder.tradeNameTv.setText(bean.goodsName);
        holder.tradePriceTv.setText(bean.goodsPrice+"");
        mManager.display(holder.shopIconIv, bean.goodsPic);
        holder.tradeNameTv.setText(bean.goodsName);
        // The final price text is the current currency label followed by MathExtendUtil's
        // formatting of goodsPrice. It replaces the plain number written just above.
        holder.tradePriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(bean.goodsPrice));
        if (bean.goodsAttr != null) {
            EbProdAttrEntity goodsAttr = bean.goodsAttr;
            // Builds text of the form "name:value name:value". For example, pOneName Color,
            // oneName Red, pTwoname Size and twoName M give "Color:Red Size:M". With only the
            // second pair present, the text starts with a space: " Size:M".
            StringBuilder attrSb = new StringBuilder();
            if (!StringUtils.isNullWithTrim(goodsAttr.getpOneName())) {
                attrSb.append(goodsAttr.getpOneName());
                attrSb.append(":");
                attrSb.append(goodsAttr.getOneName());
            }
            // The separating space is added before the second pair even when the first pair was
            // skipped.
            if (!StringUtils.isNullWithTrim(goodsAttr.getpTwoname())) {
                attrSb.append(" ");
                attrSb.append(goodsAttr.getpTwoname());
                attrSb.append(":");
                attrSb.append(goodsAttr.getTwoName());
            }
            holder.tradeAttrTv.setText(attrSb.toString());
        } else {
            // Cleared explicitly so a recycled holder does not show the previous item's
            // attributes.
            holder.tradeAttrTv.setText("");
        }

        // Quantity is prefixed with x, so goodsNumber 2 shows as "x2".
        holder.buyNumTv.setText("x" + bean.goodsNumber);

        // An isCmt above zero shows the reviewed label and hides the button. Zero or below shows
        // the button. Both views are set either way, so recycled rows stay consistent.
        if (bean.isCmt > 0) {
            holder.evaluateStatusTv.setVisibility(View.VISIBLE);
            holder.evaluateBtnTv.setVisibility(View.GONE);
        } else {
            holder.evaluateStatusTv.setVisibility(View.GONE);
            holder.evaluateBtnTv.setVisibility(View.VISIBLE);
        }

        // The shared click listener reads this tag to find the item. It is reset on every bind
        // because holders are reused for other positions.
        holder.evaluateBtnTv.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class EvaluateHolder extends RecyclerView.ViewHolder {

        TextView evaluateStatusTv;
        TextView evaluateBtnTv;
        RoundedImageView shopIconIv;
        TextView tradeNameTv;
        TextView tradePriceTv;
        TextView tradeAttrTv;
        TextView buyNumTv;

        public EvaluateHolder(View itemView) {
            super(itemView);

            evaluateStatusTv = (TextView) itemView.findViewById(R.id.evaluate_status_tv);
            evaluateBtnTv = (TextView) itemView.findViewById(R.id.evaluate_btn_tv);
            shopIconIv = (RoundedImageView) itemView.findViewById(R.id.shop_icon_iv);
            tradeNameTv = (TextView) itemView.findViewById(R.id.trade_name_tv);
            tradePriceTv = (TextView) itemView.findViewById(R.id.trade_price_tv);
            tradeAttrTv = (TextView) itemView.findViewById(R.id.trade_attr_tv);
            buyNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);

            // Each holder gets its own drawable, because btnShape builds a new one per call.
            evaluateBtnTv.setBackground(btnShape());
            evaluateBtnTv.setTextColor(mContext.getResources().getColor(android.R.color.white));

            // The listener is read once, when the holder is created; a later change to the field
            // does not reach existing holders.
            if (mCommentBtnListener != null)
                evaluateBtnTv.setOnClickListener(mCommentBtnListener);
        }
    }

    /**
     * Builds the comment button background: a white 1 dp stroke, the skin's theme color as fill,
     * and a 5 dp radius on all four corners, with sizes converted from dp for the device density.
     */
    public GradientDrawable btnShape() {
        int strokeColor = mContext.getResources().getColor(android.R.color.white);
        int strokeWidth = DensityUtil.dip2px(mContext, 1);
        int solidColor = SkinUtils.getInstance().getThemeColor();

        float cornerRadius = DensityUtil.dip2px(mContext, 5);

        GradientDrawable shap = GradientDrawableUtils.getRectangleShapDrawable(strokeColor, strokeWidth, solidColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        return shap;
    }
}
