/*
 * Builds a dialog anchored to the bottom of the screen and three fifths of its height tall, with a
 * title row showing the product count and a ListView of the products below it. All views are
 * created in code in onCreate from the list, type and order type passed to the constructor.
 * Tapping the title closes the dialog. The type picks an adapter constructor: 1 uses the short
 * form, and any other value also passes the first item's order source and mOrderType.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessOrderListChildItemAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;

import java.util.List;

/**
 * Bottom sheet listing every product of an order, where the order row only shows the first two.
 * Type 0 lists goods whose rows open the product; type 1 lists virtual goods, whose rows do not.
 */
public class EbussinessSubOrderListDialog extends Dialog {

    private final Context mContext;
    private final int mType;
    /**
     * Kept by reference and may be null; then the count shows 0 and the list gets no adapter.
     */
    private final List<EbOrderListChildBean> mGoodsList;
    private final int mOrderType;

    public EbussinessSubOrderListDialog(Context context, int type, List<EbOrderListChildBean> goodsList, int orderType) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mType = type;
        mGoodsList = goodsList;
        mOrderType = orderType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // On a 1920 px tall screen this is 1152 px.
        lp.height = DensityUtils.getScreenH(mContext) * 3 / 5;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(mContext);
        int count = mGoodsList == null ? 0 : mGoodsList.size();
        title.setText("共" + count + "件商品");
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        title.setHeight(DensityUtils.dip2px(mContext, 45));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(title);

        ListView listView = new ListView(mContext);
        if (mGoodsList != null) {
            if (mType == 1) {
                listView.setAdapter(new EbussinessOrderListChildItemAdapter(mContext, mGoodsList, false));
            } else {
                // The order source is read from the first item only; an empty list falls back to 0
                // instead of failing on get(0).
                int orderSource = mGoodsList.isEmpty() ? 0 : mGoodsList.get(0).getOrderSource();
                listView.setAdapter(new EbussinessOrderListChildItemAdapter(mContext, mGoodsList, orderSource, false, mOrderType, 0));
            }
        }
        // Zero height with weight 1 makes the list fill whatever space the title leaves.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
