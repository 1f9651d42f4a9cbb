/*
 * Drives a filter dropdown panel with two grids: a range-condition grid and a category grid, each
 * backed by an adapter that remembers one checked position, plus "all", reset, confirm and cancel
 * buttons. The constructor stores both lists and the starting ids, then initView binds the views
 * and applies the starting selection. typeId is the shared state: grid clicks, the "all" button
 * and reset all change it, and confirm reports it together with the condition grid's checked
 * position. Confirm and cancel only reach the caller after setModeSureListener has been called.
 * setTypeCheck lets the caller re-apply a selection later.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.ProductConditinScreenItemAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

/**
 * 商品分类中的筛选下拉选择
 */
public class ProductInTypeScreenMode {
    private Context mContext;
    private List<ProductConditionScreenEntity> conditScreenList,typeScreenList;
    private MyGridView conditionScreenGv,typeScreenGv;
    private ProductConditinScreenItemAdapter conditScreenAdapter,typeScreenAdapter;
    private TextView screenCompleteTv,allScreenTv,screenResetTv,mechantNumTv,cancelTv;
    //筛选中需要的布局控件

    private int screenWidth;
    /**
     * Holds a type value, not a position; it is matched against getType() of the condition
     * entries.
     */
    private int screenId;   //范围类型（条件）状态
    /**
     * A value of 0 means "all categories"; any other value is matched against getType() of the
     * category entries.
     */
    private int typeId; //品类分区
    public ProductInTypeScreenMode(RelativeLayout view, List<ProductConditionScreenEntity> conditScreenList, List<ProductConditionScreenEntity> typeScreenList, int screenId, int typeId, int screenWidth) {
        this.conditScreenList=conditScreenList;
        this.typeScreenList=typeScreenList;
        this.screenWidth=screenWidth;
        this.screenId=screenId;
        this.typeId=typeId;
        mContext = view.getContext();
        initView(view);
    }

    private void initView(RelativeLayout view){
        screenCompleteTv=(TextView)view.findViewById(R.id.screen_complete_tv);
        allScreenTv=(TextView)view.findViewById(R.id.all_screen_tv);
        typeScreenGv=(MyGridView)view.findViewById(R.id.type_screen_gv);
        conditionScreenGv=(MyGridView)view.findViewById(R.id.shoprange_screen_gv);
        screenResetTv=(TextView)view.findViewById(R.id.screen_reset_tv);
        mechantNumTv=(TextView)view.findViewById(R.id.mechant_num_tv);
        cancelTv=(TextView)view.findViewById(R.id.cancel_tv);

        screenCompleteTv.setOnClickListener(listener);
        allScreenTv.setOnClickListener(listener);
        screenResetTv.setOnClickListener(listener);
        cancelTv.setOnClickListener(listener);
        // One third of the screen width minus 40dp. For example, with a 1080px screen and 40dp
        // converting to 120px, this gives 360 - 120 = 240px.
        int itemWidth = screenWidth/3- DensityUtils.dip2px(mContext,40);
        allScreenTv.getLayoutParams().width=itemWidth;
        typeScreenAdapter=new ProductConditinScreenItemAdapter(typeScreenList);
        typeScreenGv.setAdapter(typeScreenAdapter);

        conditScreenAdapter=new ProductConditinScreenItemAdapter(conditScreenList);
        conditionScreenGv.setAdapter(conditScreenAdapter);

        // This must run after both adapters are created, because it sets checked positions on
        // them.
        setDefaultPostion();

        conditionScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                conditScreenAdapter.setCheckPosition(i);
            }
        });
        typeScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                typeScreenAdapter.setCheckPosition(i);
                // Choosing a category turns the "all" button back to its normal look. It also
                // records the item's type, so confirm reports this category.
                allScreenTv.setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
                allScreenTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                typeId = typeScreenList.get(i).getType();
            }
        });
    }

    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves four views and branches on the clicked view's id.
            switch (view.getId()){
                case R.id.all_screen_tv:    //全部
                    typeId =0;
                    setAllTypeStyle();
                    break;
                case R.id.screen_reset_tv:  //重置
                    typeId =0;
                    resetScreen();
                    break;
                case R.id.screen_complete_tv:   //确定
                    if(sureListener!=null){
                        // The first argument is the checked index in the condition grid, not the
                        // screenId type value.
                        sureListener.onSure(conditScreenAdapter.getCheckPosition(), typeId);
                    }
                    break;
                case R.id.cancel_tv:
                    if(sureListener!=null){
                        sureListener.onCancel();
                    }
                    break;
            }
        }
    };

    /**
     * Highlights "all" only when typeId is 0. In both branches it then clears the category grid's
     * check.
     */
    private void setAllTypeStyle(){
        if(typeId ==0){
            allScreenTv.setBackgroundResource(R.drawable.merchant_type_item_pressed_shape);
            allScreenTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
        }else{
            allScreenTv.setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
            allScreenTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
        }
        // Because the grid check is always cleared here, callers run this after any grid selection
        // they want undone.
        typeScreenAdapter.setCheckPosition(-1);

    }

    /**
     * 设置选中的分类
     * @param typeId
     */
    public void setTypeCheck(int typeId,int screenId){
        this.screenId = screenId;
        boolean  isSelected=false;
        // Linear search in which the first entry with a matching type wins. If nothing matches,
        // the check is cleared to -1.
        for(int i=0;i<conditScreenList.size();i++){
            if(this.screenId == conditScreenList.get(i).getType()){
                isSelected=true;
                conditScreenAdapter.setCheckPosition(i);
                break;
            }
        }
        if(!isSelected){
            conditScreenAdapter.setCheckPosition(-1);
        }

        //分类
        this.typeId = typeId;
        isSelected=false;
        for(int i=0;i<typeScreenList.size();i++){
            if(this.typeId == typeScreenList.get(i).getType()){
                isSelected=true;
                typeScreenAdapter.setCheckPosition(i);
                break;
            }
        }
        // No category matches, for example typeId 0, so the grid is cleared and "all" is styled
        // from typeId.
        if(!isSelected){
            typeScreenAdapter.setCheckPosition(-1);
            setAllTypeStyle();
        }
    }

    /**
     *初始进来设置默认选中值
     */
    private void setDefaultPostion(){
        //筛选
        for(int i=0;i< conditScreenList.size();i++){
            // If no entry matches, the condition adapter keeps whatever check state it started
            // with.
            if(screenId == conditScreenList.get(i).getType()){
                conditScreenAdapter.setCheckPosition(i);
                break;
            }
        }
        //分类
        if(typeId ==0||typeScreenList==null)//全部
           setAllTypeStyle();
        else{
            for(int i=0;i<typeScreenList.size();i++){
                if(typeId == typeScreenList.get(i).getType()){
                    typeScreenAdapter.setCheckPosition(i);
                    break;
                }
            }
        }
    }

    /**
     *重置
     */
    private void resetScreen(){
        //筛选
        if(conditScreenList.size()>0){
            // Reset falls back to the first condition entry. An empty list leaves the condition
            // untouched.
            screenId = conditScreenList.get(0).getType();
            conditScreenAdapter.setCheckPosition(0);//默认第一个选上
        }
        //分类
        if(typeScreenList!=null){
            // At this point typeId was already set to 0 by the click handler, so only an entry of
            // type 0 can match. setAllTypeStyle below then clears the grid check and highlights
            // "all" in any case.
            for(int i=0;i<typeScreenList.size();i++){
                if(typeId == typeScreenList.get(i).getType()){
                    typeScreenAdapter.setCheckPosition(i);
                    break;
                }
            }
        }
        setAllTypeStyle();
    }

    /**
     * Stays null until setModeSureListener is called; confirm and cancel do nothing while it is
     * null.
     */
    private ModeSureListener sureListener;
    public void setModeSureListener(ModeSureListener sureListener){
        this.sureListener=sureListener;
    }
    public interface ModeSureListener{
        /**
         * screenCondition receives a grid position index, with -1 when nothing is checked.
         */
        void onSure(int screenCondition, int typeId);
        void onCancel();
    }
}
