/*
 * Shows a full-screen popup listing a product's tiered prices. The product is flattened into one
 * list of rows that EBussinessLadderPriceAdapter renders by mode: header rows (mode 1), the tier
 * rows under them (mode 2), and one closing row (mode 3). If the product has attributes, each
 * attribute that has tiers becomes a header followed by its tiers. Otherwise a single header is
 * built from the product's own dp and name, followed by the product-level tiers. The inner panel
 * is sized to 80% of the screen left over after the top margin and status bar, and it slides in
 * when shown.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EBussinessLadderPriceAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.utils.PopwindowUtils;

import java.util.ArrayList;
import java.util.List;

//梯度价弹框
public class EBussinessLadderPriceWindow extends PopupWindow{
    private Context mContext;
    private EbProDetailBean mDetailBean;

    /**
     * The detail bean must be non-null, because initView reads it at once and builds the whole
     * window inside the constructor.
     */
    public EBussinessLadderPriceWindow(Context context, EbProDetailBean detailBean){
        this.mContext = context;
        mDetailBean = detailBean;
        initView();
    }

    private void initView(){
        View popwindow = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_product_ladder_price_popwindow, null);
        int screenHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels;
        int otherHeight = DensityUtils.dip2px(mContext, 110) + DensityUtils.getStatusHeight(mContext);//顶部留白及状态栏高度
        setContentView(popwindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        // The root fills the screen around the inner panel, so a tap outside the panel closes the
        // window.
        popwindow.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v){
                dismiss();
            }
        });
        final RecyclerView ladderRv = (RecyclerView) popwindow.findViewById(R.id.ladder_rv);
        TextView cancelTv = (TextView) popwindow.findViewById(R.id.cancel_tv);
        ladderRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<ProductIndexEntity> ladderList = new ArrayList<>();
        // The attribute branch is taken only when there is at least one attribute; the
        // product-level ladder is then ignored.
        if (mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()){
           for (int i = 0; i < mDetailBean.attrList.size(); i++){
               ProductIndexEntity productIndexEntity = new ProductIndexEntity();
               EbProdAttrEntity entity = mDetailBean.attrList.get(i);
               // An attribute with a null or empty ladder adds no rows at all, not even its
               // header, so if no attribute has tiers the list holds only the closing row.
               if (entity.ladder != null && !entity.ladder.isEmpty()){
                   productIndexEntity.setDataObject(entity);
                   productIndexEntity.setModeType(1);
                   ladderList.add(productIndexEntity);

                   // Tiers are added directly after their header and in their original order,
                   // which keeps each group together in the list.
                   for (int j = 0; j < entity.ladder.size(); j++){
                       ProductIndexEntity productChildEntity = new ProductIndexEntity();
                       productChildEntity.setDataObject(entity.ladder.get(j));
                       productChildEntity.setModeType(2);
                       ladderList.add(productChildEntity);
                   }
               }
           }
        }else {
            // Without attributes, a header row is still added even when the product has no tiers,
            // so the user always sees at least the product name.
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            EbProdAttrEntity entity = new EbProdAttrEntity();
            entity.dp = mDetailBean.dp;
            // Both name fields get the product name, so the header shows it whichever field the
            // adapter reads.
            entity.setpOneName(mDetailBean.name);
            entity.setOneName(mDetailBean.name);
            productIndexEntity.setDataObject(entity);
            productIndexEntity.setModeType(1);
            ladderList.add(productIndexEntity);
            if (mDetailBean.ladder != null && !mDetailBean.ladder.isEmpty()){
                for (int i = 0; i < mDetailBean.ladder.size(); i++){
                    ProductIndexEntity productChildEntity = new ProductIndexEntity();
                    productChildEntity.setDataObject(mDetailBean.ladder.get(i));
                    productChildEntity.setModeType(2);
                    ladderList.add(productChildEntity);
                }
            }
        }

        //添加最后一条dummy数据
        ProductIndexEntity dummyEntity = new ProductIndexEntity();
        // The closing row carries no data object and is always appended, so the adapter never
        // receives an empty list.
        dummyEntity.setModeType(3);
        ladderList.add(dummyEntity);

        ladderRv.setAdapter(new EBussinessLadderPriceAdapter(mContext, ladderList));
        cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        final LinearLayout popSecmain = (LinearLayout) popwindow.findViewById(R.id.forum_rewardlist_pop_secmain);
        // The cast requires the panel's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException here.
        RelativeLayout.LayoutParams mby = (RelativeLayout.LayoutParams) popSecmain.getLayoutParams();
        // For example, a screen height of 2000 and otherHeight of 400 give (2000 - 400) / 10.0 *
        // 8.0 = 1280 pixels. The double division keeps the fraction until the final cast truncates
        // it.
        mby.height = (int) ((screenHeight - otherHeight) / 10.0 * 8.0);
        // The animation is attached before the window is shown, so it plays when the panel is
        // first drawn.
        popSecmain.setAnimation(AnimationUtils.loadAnimation(popwindow.getContext(), R.anim.shopwindow_translate_in));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * The view only supplies the window to attach to. With NO_GRAVITY and offsets 0,0 the
     * full-screen popup is placed at the top-left corner, not under the view.
     */
    public void showAsDropDownOrderWindow(View view) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

}
