/*
 * Binds a mixed list of ladder-price rows into a RecyclerView, where each ProductIndexEntity's
 * mode type (1, 2 or 3) picks both the layout and the holder class. getItemViewType reads that
 * mode, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * back and fills it from the entity's data object. Mode 1 shows product attribute names with a
 * price. Mode 2 shows a participant count with a price. Mode 3 shows a fixed deposit notice that
 * doesn't depend on the entity.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbLadderEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class EBussinessLadderPriceAdapter extends RecyclerView.Adapter {

    public static final int TYPE_MODE_1 = 1;
    public static final int TYPE_MODE_2 = 2;
    public static final int TYPE_MODE_3 = 3;

    /**
     * item1 view holder
     */
    private ViewHolder1 mViewHolder_1 = null;

    /**
     * item2 view holder
     */
    private ViewHolder2 mViewHolder_2 = null;

    /**
     * item3 view holder
     */
    private ViewHolder3 mViewHolder_3 = null;

    private Context mContext;
    /**
     * The list is stored by reference, so a caller that changes it must notify the adapter itself.
     */
    private List<ProductIndexEntity> mList;

    public EBussinessLadderPriceAdapter(Context context, List<ProductIndexEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_MODE_1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ladder_price_item1_layout,
                    parent, false);
            return new ViewHolder1(view);
        } else if(viewType == TYPE_MODE_2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ladder_price_item2_layout,
                    parent, false);
            return new ViewHolder2(view);
        } else if(viewType == TYPE_MODE_3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ladder_price_item3_layout,
                    parent, false);
            return new ViewHolder3(view);
        }
        // Any view type other than 1, 2 or 3 reaches this null return, so every entity's
        // getModeType must yield one of the three constants.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for this same mode, so the casts below match as long as an
        // entity's mode doesn't change while its holder is reused.
        int itemType = getItemViewType(position) ;
        switch (itemType) {
            case TYPE_MODE_1 : {
                // The mViewHolder_ fields only keep the most recently bound holder of each kind
                // and are overwritten on every bind.
                mViewHolder_1 = (ViewHolder1)holder;

                // If the data object is not an EbProdAttrEntity, the holder keeps whatever text it
                // showed for its previous row.
                if (mList.get(position).getDataObject() instanceof EbProdAttrEntity) {
                    EbProdAttrEntity entity = (EbProdAttrEntity) mList.get(position).getDataObject();
                    StringBuilder builder = new StringBuilder();
                    // Each name is added only when its checked field is non-blank after trimming.
                    // The second name is preceded by two spaces, so a blank first name leaves
                    // leading spaces in the text.
                    if (!StringUtils.isNullWithTrim(entity.getpOneName()))
                        builder.append(entity.getOneName());
                    if (!StringUtils.isNullWithTrim(entity.getpTwoname())){
                        builder.append("  ");
                        builder.append(entity.getTwoName());
                    }

                    mViewHolder_1.mProdInfoTv.setText(builder.toString());
                    // The dp value passes through isHashDeimalPoint and is then given the currency
                    // symbol by MoneysymbolUtils.
                    mViewHolder_1.mPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(entity.dp)));
                }
                break;
            }
            case TYPE_MODE_2 : {
                mViewHolder_2 = (ViewHolder2)holder;

                // Placeholder count and price are written first, so a recycled holder never keeps
                // the previous row's values when the data object is not an EbLadderEntity.
                mViewHolder_2.mNumberTv.setText("几人参与");
                mViewHolder_2.mPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("80")));
                if(mList.get(position).getDataObject() instanceof  EbLadderEntity) {
                    EbLadderEntity entity = (EbLadderEntity)mList.get(position).getDataObject();
                    mViewHolder_2.mNumberTv.setText(entity.n + "人参与");
                    mViewHolder_2.mPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(entity.m)));
                }
                break;
            }
            case TYPE_MODE_3 : {
                mViewHolder_3 = (ViewHolder3)holder;
                // The mode 3 layout's root view must itself be a TextView, because the whole
                // itemView is cast.
                TextView tv = (TextView)mViewHolder_3.itemView;
                tv.setText("成团后定金抵扣购买价。若未满最低成团人数，定金原路退回!");
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Not null-checked, but RecyclerView only asks for positions below getItemCount, which is
        // 0 for a null list.
        return mList.get(position).getModeType();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        private TextView mProdInfoTv;
        private TextView mPriceTv;

        public ViewHolder1(View itemView) {
            super(itemView);

            mProdInfoTv = (TextView) itemView.findViewById(R.id.prod_info_tv);
            mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        private TextView mNumberTv;
        private TextView mPriceTv;

        public ViewHolder2(View itemView) {
            super(itemView);

            mNumberTv = (TextView) itemView.findViewById(R.id.number_tv);
            mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }

    /**
     * Holds no view references, because mode 3 binding writes to itemView directly.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder {

        public ViewHolder3(View itemView) {
            super(itemView);
        }
    }
}
