/*
 * Popup for filtering orders by type, shown as a three-column grid of ten fixed entries. Each
 * entry pairs a label with a type code, and the codes are not in list order (0, 1, 3, 4, 2, 6, 7,
 * 8, 10, 15). The selection is kept as an index into the list in mSelectPosition. A tap moves the
 * highlight and reports that index, not the code, to OrderTypeListener, so callers map it back
 * through getOrderTypeNameList. matchDefaultTypePosition goes the other way, turning a type code
 * into the selected index.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.order.OrderTypeNameEntity;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单类型筛选
 */

public class EBussinessOrderTypeWindow extends PopupWindow{
    private Context mContext;
    private MyRecyclerView typeRecyclerView;
    private OrderTypeAdapter mTypeAdapter;
    /**
     * Built once in the constructor; the adapter, getSelectPosition and matchDefaultTypePosition
     * all read this same list.
     */
    private List<OrderTypeNameEntity> typeNameList;//订单类型
    /**
     * Index into typeNameList, not a type code; the default 0 selects the first entry, whose code
     * is 0.
     */
    private int mSelectPosition = 0;
    private OrderTypeListener mOrderTypeListener;
    private int orderType = 0;

    /**
     * The argument is the tapped grid position. For example, position 4 is the entry with type
     * code 2.
     */
    public interface OrderTypeListener {
        /**
         * 点击item位置
         *
         * @param onclick
         */
        void onOrderTypeItemListener(int onclick);
    }

    /**
     * The list must be built before initView, because the adapter created there reads typeNameList
     * for its item count and labels.
     */
    public EBussinessOrderTypeWindow(Context mContext, OrderTypeListener listener){
        this.mContext = mContext;
        this.mOrderTypeListener = listener;
        this.typeNameList = initTypeNameList();
        initView();
    }

    /**
     * Despite the name, this returns the label of the selected entry, not its index.
     */
    public String getSelectPosition() {
        return typeNameList.get(mSelectPosition).name;
    }

    private void initView() {
        View popwindow = LayoutInflater.from(mContext).inflate(R.layout.order_item_checktype_popwidnow, null);

        setContentView(popwindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent background leaves the content layout visible behind the grid.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.multPopShowTheme);

        typeRecyclerView = (MyRecyclerView) popwindow.findViewById(R.id.order_type_name_rv);

        LinearLayout type_layout = (LinearLayout) popwindow.findViewById(R.id.order_type_layout);

        // Three columns over ten entries give four rows, the last holding only the tenth entry.
        GridLayoutManager typeLayoutManager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        typeRecyclerView.setLayoutManager(typeLayoutManager);
        mTypeAdapter = new OrderTypeAdapter();
        typeRecyclerView.setAdapter(mTypeAdapter);

        // Tapping the surrounding layout closes the popup without changing the selection.
        type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A new translate animation is attached to the grid on every show, so it slides in each time
     * the popup opens.
     */
    public void showAsDropDownOrderWindow(View view) {
        TranslateAnimation finallocation = AnimationsUtils.inTranslation(500);
        typeRecyclerView.setAnimation(finallocation);
        PopwindowUtils.show(this, view, 0, 0);
    }

    /**
     * Returns the same list instance the adapter reads, not a copy.
     */
    public List<OrderTypeNameEntity> getOrderTypeNameList(){
        return typeNameList;
    }

    /**
     * List order sets both the grid position and the index passed to the listener. Reordering
     * these entries changes which code a given position maps to.
     */
    private List<OrderTypeNameEntity> initTypeNameList(){
        List<OrderTypeNameEntity> typeNameList = new ArrayList<>();
        OrderTypeNameEntity allEntity = new OrderTypeNameEntity();
        allEntity.name = "全部";
        allEntity.intType = 0;
        typeNameList.add(allEntity);

        OrderTypeNameEntity gnEntity = new OrderTypeNameEntity();
        gnEntity.name = "普通单";
        gnEntity.intType = 1;
        typeNameList.add(gnEntity);

        OrderTypeNameEntity cvEntity = new OrderTypeNameEntity();
        cvEntity.name = "拼团单";
        cvEntity.intType = 3;
        typeNameList.add(cvEntity);

        OrderTypeNameEntity groupEntity = new OrderTypeNameEntity();
        groupEntity.name = "秒杀单";
        groupEntity.intType = 4;
        typeNameList.add(groupEntity);

        OrderTypeNameEntity vEntity = new OrderTypeNameEntity();
        vEntity.name = "虚拟单";
        vEntity.intType = 2;
        typeNameList.add(vEntity);

        OrderTypeNameEntity integentity = new OrderTypeNameEntity();
        integentity.name = "积分单";
        integentity.intType = 6;
        typeNameList.add(integentity);

        OrderTypeNameEntity tfentity = new OrderTypeNameEntity();
        tfentity.name = "助力单";
        tfentity.intType = 7;
        typeNameList.add(tfentity);

        OrderTypeNameEntity bxentity = new OrderTypeNameEntity();
        bxentity.name = "到店消费订单";
        bxentity.intType = 8;
        typeNameList.add(bxentity);

        OrderTypeNameEntity bulkEntity = new OrderTypeNameEntity();
        bulkEntity.name = "团购单";
        bulkEntity.intType = 10;
        typeNameList.add(bulkEntity);

        OrderTypeNameEntity groupEntity1 = new OrderTypeNameEntity();
        groupEntity1.name = "套餐单";
        groupEntity1.intType = 15;
        typeNameList.add(groupEntity1);

        return typeNameList;
    }

    /**
     * Linear search in which the first matching code wins. A code not in the list leaves the
     * current selection unchanged and triggers no refresh.
     */
    public void matchDefaultTypePosition(int type){
        if (typeNameList != null && typeNameList.size() > 0){
            for (int i = 0; i < typeNameList.size();i++){
                if (typeNameList.get(i).intType == type){
                    mSelectPosition = i;
                    if (mTypeAdapter != null){
                        mTypeAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }


    private class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.OrderHolder> {

        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_typename, null);
            return new OrderHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, final int position) {
            holder.mTextView.setText(typeNameList.get(position).name);

            ThemeColorUtils.setOrderTypeChoiseColor(holder.mTextView);
            // The selected state is set on every bind, so recycled holders never keep a highlight
            // from another position.
            if (mSelectPosition == position) {
                holder.mTextView.setSelected(true);
            } else {
                holder.mTextView.setSelected(false);
            }

            // The position captured at bind time stays correct because every selection change
            // rebinds all items through notifyDataSetChanged.
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap neither moves the highlight nor reports
                    // anything.
                    if (mOrderTypeListener != null) {
                        mSelectPosition = position;
                        // The grid is refreshed before the callback, so the highlight has already
                        // moved when the listener runs.
                        notifyDataSetChanged();
                        mOrderTypeListener.onOrderTypeItemListener(position);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 on a null list. In practice the list is never null, because the
            // constructor always builds it.
            return typeNameList == null ? 0 : typeNameList.size();
        }


        public class OrderHolder extends RecyclerView.ViewHolder{
            TextView mTextView;

            public OrderHolder(@NonNull View itemView) {
                super(itemView);
                mTextView = (TextView) itemView.findViewById(R.id.name_tv);
            }
        }

    }
}
