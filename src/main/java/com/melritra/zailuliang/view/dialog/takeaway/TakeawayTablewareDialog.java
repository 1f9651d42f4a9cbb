/*
 * Shows a bottom-anchored dialog that lists seven fixed tableware labels and reports the tapped
 * row's index to a registered callback before closing itself. The constructor takes the index to
 * highlight at first. onCreate inflates the layout and binds the views through ButterKnife, which
 * fills cancelBottomLayout and takeawayLv. initViews then sizes the window, attaches the adapter
 * and installs the click handler. The adapter and the click handler share currentPosition: the
 * adapter colours that row with the theme colour, and a click overwrites it.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.SkinUtils;

public class TakeawayTablewareDialog extends Dialog {

    TextView cancelBottomLayout;

    ListView takeawayLv;

    private Context mContext;
    private String[] tablewareArray;
    private TablewareAdapter mTablewareAdapter;
    /**
     * Index of the highlighted row and the value passed back on click; it comes from the
     * constructor unchecked, so a value outside 0..6 simply highlights no row.
     */
    private int currentPosition = 0;

    private OnTablewareCallBack onTablewareCallBack;

    public TakeawayTablewareDialog(Context context, int position) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        // The index reported to the callback is a position in this array, so callers depend on
        // this order of the seven labels.
        tablewareArray = new String[]{"不需要餐具","1人","2人","3人","4人","5人","6人"};
        this.currentPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takeaway_public_assembly_layout);
        // Must come after setContentView because the views are looked up in the inflated layout;
        // initViews needs takeawayLv to be non-null.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){

        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Full width and half of BaseApplication.mScreenH, e.g. a screen height of 1920 px gives a
        // 960 px tall dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, BaseApplication.mScreenH / 2);
        getWindow().setGravity(Gravity.BOTTOM);

        mTablewareAdapter = new TablewareAdapter(mContext);
        takeawayLv.setAdapter(mTablewareAdapter);
        takeawayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before the callback runs, and the dialog closes whether
                // or not a callback was registered.
                currentPosition = position;
                if(onTablewareCallBack != null)
                    onTablewareCallBack.onTablewareBack(currentPosition);
                dismiss();
            }
        });
    }

    public void setOnTablewareCallBack(OnTablewareCallBack onTablewareCallBack){
        this.onTablewareCallBack = onTablewareCallBack;
    }

    /**
     * Invoked by the binding class when the cancel view is clicked.
     */
    public void onCancelClick(){
        dismiss();
    }



    public interface OnTablewareCallBack{
        public void onTablewareBack(int position);
    }

    private class TablewareAdapter extends BaseAdapter {

        Context mContext;

        public TablewareAdapter(Context context){
            mContext = context;
        }

        @Override
        public int getCount() {
            return tablewareArray == null ? 0 : tablewareArray.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the label.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh TextView is built on every call and convertView is ignored, so no state
            // carries over between rows.
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 40)));
            textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            textView.setText(tablewareArray[position]);
            // Overrides the default colour set above only for the selected row; because each view
            // is new, other rows need no reset.
            if(currentPosition == position){
                textView.setTextColor(SkinUtils.getInstance().getThemeColor());
            }
            return textView;
        }
    }
}
