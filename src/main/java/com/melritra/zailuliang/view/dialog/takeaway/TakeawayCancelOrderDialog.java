/*
 * Shows a centered dialog with a grid of fixed reasons for cancelling a takeaway order. The user
 * highlights one and confirms, and the chosen text goes to a callback. The constructor prebuilds
 * two rounded outline drawables, one for normal cells and one for the selected cell. onCreate
 * finds the views, fills the reason list, then sizes the window and attaches the adapter that
 * reads that list. The selected index mPo is shared: a cell click in the adapter sets it and
 * redraws the grid, and the confirm button reads it.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;

import java.util.ArrayList;

public class TakeawayCancelOrderDialog extends Dialog implements View.OnClickListener{
    private ArrayList<String> mList;
    private final GradientDrawable mDrawable;
    private final GradientDrawable mDrawable1;
    private Context mContext;
    private LayoutInflater mInflater;
    private GridView mGridView;
    private TextView mNo;
    private TextView mYes;
    private LinearLayout mDialogLayout;
    private TextView mDialogTitle;
    private TakeAwayCauseCallBack callBack;
    /**
     * Index of the selected reason in mList; -1 means nothing is picked yet, which blocks
     * confirming.
     */
    private int mPo = -1;

    public TakeawayCancelOrderDialog(Context context, TakeAwayCauseCallBack callBack) {
        super(context, R.style.red_dialog);
        mContext = context;
        this.callBack = callBack;
        mInflater = LayoutInflater.from(mContext);
        // Radius 6dp and stroke 1dp are converted to pixels so both outlines look alike across
        // screen densities.
        int radius = DensityUtils.dip2px(mContext, 6);
        int strokeWidth = DensityUtils.dip2px(mContext, 1);
        int strokeColor = mContext.getResources().getColor(R.color.base_dividingline_color);
        int fillColor = 0;
        int gradientColor = 0;
        // Unselected cell outline in the divider color; mDrawable1 below is the same shape stroked
        // in the theme color for the selected cell.
        mDrawable = GradientDrawableUtils.getRectangleShapDrawable(fillColor, strokeWidth, strokeColor, gradientColor, 0, radius, radius, radius, radius);
        mDrawable1 = GradientDrawableUtils.getRectangleShapDrawable(fillColor, strokeWidth, SkinUtils.getInstance().getThemeColor(), gradientColor, 0, radius, radius, radius, radius);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takeaway_cancel_order_layout);
        mGridView = (GridView) findViewById(R.id.recently_view);
        mNo = (TextView) findViewById(R.id.no);
        mYes = (TextView) findViewById(R.id.yes);
        mNo.setOnClickListener(this);
        mYes.setOnClickListener(this);
        // The reason list must exist before initViews builds the adapter, which is handed mList.
        initData();
        initViews();
    }

    private void initData() {
        mList = new ArrayList<>();
        mList.add("收货地址填错了");
        mList.add("忘点主食");
        mList.add("商家联系我取消");
        mList.add("配送员联系我取消");
        mList.add("点多了/点错了/点漏了");
        mList.add("临时有事，不想要了");
        mList.add("其他原因");
    }

    private void initViews() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // About 95% of the screen width; for example 1080 gives 1026.
        params.width = (int) (BaseApplication.mScreenW / 20 * 19.0);
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mGridView.setAdapter(new CauseAdapter(mGridView));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.no:
                dismiss();
                break;
            case R.id.yes:
                // Confirming with no selection shows a toast and leaves the dialog open. With a
                // selection, the callback receives the reason text before the dialog closes.
                if(mPo != -1){
                    callBack.onCause(mList.get(mPo));
                    dismiss();
                }else{
                    ToastUtils.showShortToast(mContext, "选择一个取消订单的原因");
                }
                break;
        }
    }

    class CauseAdapter extends OAdapter<String> {
        public CauseAdapter(AbsListView gv) {
            super(gv, mList, R.layout.takeaway_cancel_order_item);
        }

        @Override
        public void convert(AdapterHolder holder, String data, boolean isScrolling) {
            TextView textTv = holder.getView(R.id.text_tv);
            LinearLayout root_ll = holder.getView(R.id.root_ll);
            // Every cell first gets the neutral outline so a recycled view does not keep the
            // selected outline from an earlier position.
            root_ll.setBackground(mDrawable);
            textTv.setText(data);
            // Only the row whose position equals mPo gets the theme-colored text and outline.
            if (getPosition() == mPo) {
                textTv.setTextColor(SkinUtils.getInstance().getThemeColor());
                root_ll.setBackground(mDrawable1);
            } else {
                textTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
            // The position is stored under the view's own id so the click handler can read back
            // which row was tapped.
            root_ll.setTag(root_ll.getId(), getPosition());
            root_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting mPo and redrawing all rows moves the highlight: the old cell reverts
                    // and the new one is styled on the next convert pass.
                    mPo = (int) view.getTag(view.getId());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives the exact text of the chosen entry from mList.
     */
    public interface TakeAwayCauseCallBack{
        void onCause(String causeStr);
    }
}
