/*
 * Shows one shop per row in a RecyclerView from a list of ProductIndexEntity items.
 * onCreateViewHolder inflates the same row layout for every view type, and ButterKnife fills the
 * holder's @BindView fields. onBindViewHolder hands the entity at a position to
 * ProductListHolder.initData. initData reads the SecondaryEbShopBean inside the entity and sets
 * the activity badges, logo, name, counts, up to three labels and a commission line. It also wires
 * a tap on the commission line to an explanation dialog and a tap on the row to the shop's product
 * list. Holders are recycled, so each bind first hides the optional views and then shows only what
 * the current shop has.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.secondarysales.SecondaryHotShopProdListActivity;
import com.melritra.zailuliang.base.BaseRecyclerViewAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.secondarysales.SecondaryBrokerageBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbShopBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.List;

/**
 * The list handed to the constructor is kept as is, not copied, so the caller's list and the
 * adapter share the same items.
 */
public class SecondaryHotShopAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;
    private FragmentManager manager;
    private List<ProductIndexEntity> mProductIndexList;
    private LayoutInflater mInflater;
    /**
     * Picture width in pixels: 39.5% of the screen width, truncated by the int cast, for example
     * 1080 px wide gives 426.
     */
    private int mPicImgW;
    /**
     * Five dp converted to pixels for the current display.
     */
    private int mPx_5;
    /**
     * Stored by setOnScreenListener.
     */
    private PddScreenCallBack mPddScreenCallBack;
    /**
     * The holder bound most recently by onBindViewHolder.
     */
    private ProductListHolder mPddListHolder;

    public SecondaryHotShopAdapter(Context mContext, List<ProductIndexEntity> data,
                                   FragmentManager manager) {
        this.mContext = mContext;
        this.manager = manager;
        mProductIndexList = data;
        mInflater = LayoutInflater.from(mContext);
        // Needs mContext, which is set above, to turn dp and screen width into pixels.
        init();
    }

    private void init() {
        mPx_5 = DensityUtils.dip2px(mContext, 5);
        mPicImgW = (int) (DensityUtils.getScreenW(mContext) * 0.395);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the entity's index_type.
        return mProductIndexList.get(position).getIndex_type();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    public void setOnScreenListener(PddScreenCallBack screenFragm) {
        mPddScreenCallBack = screenFragm;
    }

    /*
     * 用于创建ViewHolder实例的，并把加载的布局传入到构造函数中去 Parent 代表RecyclerView
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses secondary_item_hot_shop.
        View view = mInflater.inflate(R.layout.secondary_item_hot_shop, null);
        return new ProductListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity productIndexEntity = mProductIndexList.get(position);
        mPddListHolder = ((ProductListHolder) holder);
        mPddListHolder.initData(productIndexEntity);
        // The tag carries the adapter position of the item just bound.
        mPddListHolder.itemView.setTag(position);
    }

    /*
     * 继承ViewHolder,内部类
     */
    class ProductListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        public LinearLayout ll_item;
        @BindView(R.id.iv_logos)
        public ImageView iv_logos;
        @BindView(R.id.tv_pingtuan)
        public TextView tv_pingtuan;
        @BindView(R.id.tv_miaosha)
        public TextView tv_miaosha;
        @BindView(R.id.tv_shanghu)
        public TextView tv_shanghu;
        @BindView(R.id.tv_tuangou)
        public TextView tv_tuangou;
        @BindView(R.id.tv_goods)
        public TextView tv_goods;
        @BindView(R.id.tv_sales_num)
        public TextView tv_sales_num;
        @BindView(R.id.tv_popularity)
        public TextView tv_popularity;
        @BindView(R.id.tv_label_one)
        public TextView tv_label_one;
        @BindView(R.id.tv_label_two)
        public TextView tv_label_two;
        @BindView(R.id.tv_label_three)
        public TextView tv_label_three;
        @BindView(R.id.ll_make_money)
        public LinearLayout ll_make_money;
        @BindView(R.id.tv_make_money)
        public TextView tv_make_money;
        @BindView(R.id.iv_help)
        public ImageView iv_help;


        public ProductListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Returns early, touching no view, when data is null or does not carry a
         * SecondaryEbShopBean. In that case the holder still shows whatever it showed before.
         */
        public void initData(ProductIndexEntity data) {
            if (data == null || !(data.getDataObject() instanceof SecondaryEbShopBean)) {
                return;
            }
            final SecondaryEbShopBean mDataObject = (SecondaryEbShopBean) data.getDataObject();
            if (mDataObject == null) {
                return;
            }
            // Resets and then sets the four activity badges from the bit flags.
            showPMST(mDataObject.activity_flag);

            Glide.with(mContext).load(mDataObject.logos).into(iv_logos);
            // When isNullWithTrim flags title, gname is shown in its place.
            if (StringUtils.isNullWithTrim(mDataObject.title)) {
                tv_goods.setText(mDataObject.gname);
            } else {
                tv_goods.setText(mDataObject.title);
            }
            tv_sales_num.setText("销量" + mDataObject.sale_count);
            tv_popularity.setText("人气" + mDataObject.collect_count);
            // All three label views are hidden before the loop, because a recycled holder may
            // still show labels from the previous shop.
            tv_label_one.setVisibility(View.GONE);
            tv_label_two.setVisibility(View.GONE);
            tv_label_three.setVisibility(View.GONE);
            if (mDataObject.label != null) {
                // Only indexes 0 to 2 have a view, so labels past the third are ignored. With two
                // labels, only tv_label_one and tv_label_two become visible.
                for (int i = 0; i < mDataObject.label.size(); i++) {
                    switch (i) {
                        case 0:
                            tv_label_one.setVisibility(View.VISIBLE);
                            tv_label_one.setText(mDataObject.label.get(i));
                            break;
                        case 1:
                            tv_label_two.setVisibility(View.VISIBLE);
                            tv_label_two.setText(mDataObject.label.get(i));
                            break;
                        case 2:
                            tv_label_three.setVisibility(View.VISIBLE);
                            tv_label_three.setText(mDataObject.label.get(i));
                            break;

                    }

                }
            }
            // price is the plain text for the row, and content is the same amounts wrapped in red
            // font tags for the dialog. An empty price marks that no entry has been added yet.
            String price="";
            String content="";
            if(mDataObject.brokerage!=null){
                // Entries whose type is neither 0 nor 1 add nothing. Amounts are joined with "或".
                // For example, {type 0, scale 5} then {type 1, scale 2} give price "5%或" followed
                // by the currency label and 2.
                for (SecondaryBrokerageBean pddBrokerageBean : mDataObject.brokerage) {
                    //类型，0：百分比， 1：固定金额
                    if (pddBrokerageBean.type == 0) {
                        if("".equals(price)){
                            price = pddBrokerageBean.scale+"%";
                            content = "<font color=red>"+pddBrokerageBean.scale+"%</font>";
                        }else {
                            price = price +"或"+ pddBrokerageBean.scale+"%";
                            content = content +"或"+"<font color=red>"+ pddBrokerageBean.scale + "%</font>";
                        }
                    }
                    //类型，0：百分比， 1：固定金额
                    if (pddBrokerageBean.type == 1) {
                        if("".equals(price)){
                            // A fixed amount puts the current currency label in front of scale. A
                            // percentage puts "%" after it.
                            price = MoneysymbolUtils.getCurMoneysybolLabel() + pddBrokerageBean.scale;
                            content = "<font color=red>"+MoneysymbolUtils.getCurMoneysybolLabel() + pddBrokerageBean.scale+"</font>";
                        }else {
                            price = price +"或"+ MoneysymbolUtils.getCurMoneysybolLabel() + pddBrokerageBean.scale;
                            content = content +"或"+"<font color=red>"+ MoneysymbolUtils.getCurMoneysybolLabel() + pddBrokerageBean.scale+"</font>";
                        }
                    }

                }
            }
            // With no usable brokerage entry, the whole commission line is hidden.
            if(StringUtils.isNullWithTrim(price)){
                ll_make_money.setVisibility(View.GONE);
            }else {
                ll_make_money.setVisibility(View.VISIBLE);
                tv_make_money.setText("单日最高可赚"+price);
            }
            // The dialog body joins a fixed heading, a <br> break and the red-tagged amounts from
            // content.
            final String dialogContent = "该店铺最高可赚<br>"+"商品单价" +content;
            // The listener is set again on every bind, so a recycled row opens the dialog text of
            // the shop it shows now.
            ll_make_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ODialog.showOneAndCancelDialog(mContext,"佣金说明","我知道了",dialogContent,null);
                }
            });
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product list for this shop, using its id captured at bind time.
                    SecondaryHotShopProdListActivity.start(mContext,mDataObject.id);
                }
            });
        }

        /**
         * activity_flag is read as four bits: 1, 2, 4 and 8 map to tv_pingtuan, tv_miaosha,
         * tv_shanghu and tv_tuangou. Each case from 1 to 15 shows the badges of the bits it
         * contains. For example, 13 = 8 + 4 + 1 shows tv_tuangou, tv_shanghu and tv_pingtuan. Any
         * value outside 1 to 15, such as 0 or 16, matches no case and leaves all four badges
         * hidden.
         */
        private void showPMST(int activity_flag) {
            // All four badges are hidden first, so a recycled row never keeps a badge from an
            // earlier shop.
            tv_pingtuan.setVisibility(View.GONE);
            tv_miaosha.setVisibility(View.GONE);
            tv_shanghu.setVisibility(View.GONE);
            tv_tuangou.setVisibility(View.GONE);
            //活动标记 1：拼团 2：秒杀 4：商户券 8：团购
            switch (activity_flag){
                case 1:
                    tv_pingtuan.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_miaosha.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_pingtuan.setVisibility(View.VISIBLE);
                    tv_miaosha.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tv_shanghu.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    tv_pingtuan.setVisibility(View.VISIBLE);
                    tv_shanghu.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    tv_miaosha.setVisibility(View.VISIBLE);
                    tv_shanghu.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    tv_pingtuan.setVisibility(View.VISIBLE);
                    tv_miaosha.setVisibility(View.VISIBLE);
                    tv_shanghu.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    tv_tuangou.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    tv_pingtuan.setVisibility(View.VISIBLE);
                    tv_tuangou.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    tv_miaosha.setVisibility(View.VISIBLE);
                    tv_tuangou.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    tv_pingtuan.setVisibility(View.VISIBLE);
                    tv_miaosha.setVisibility(View.VISIBLE);
                    tv_tuangou.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    tv_shanghu.setVisibility(View.VISIBLE);
                    tv_tuangou.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    tv_pingtuan.setVisibility(View.VISIBLE);
                    tv_shanghu.setVisibility(View.VISIBLE);
                    tv_tuangou.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    tv_miaosha.setVisibility(View.VISIBLE);
                    tv_shanghu.setVisibility(View.VISIBLE);
                    tv_tuangou.setVisibility(View.VISIBLE);
                    break;
                case 15:
                    tv_pingtuan.setVisibility(View.VISIBLE);
                    tv_miaosha.setVisibility(View.VISIBLE);
                    tv_shanghu.setVisibility(View.VISIBLE);
                    tv_tuangou.setVisibility(View.VISIBLE);
                    break;
            }
        }


    }

    /**
     * Callback that takes a type and an index. The adapter only stores it through
     * setOnScreenListener.
     */
    public interface PddScreenCallBack {
        void onScreenTypeListener(int type, int index);
    }

}
