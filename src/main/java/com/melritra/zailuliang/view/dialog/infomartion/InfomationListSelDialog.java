/*
 * Shows a bottom-anchored list of menu items and reports the one the user taps. The constructor
 * stores the list and the current selection. onCreate binds views through ButterKnife, then sets
 * up the window and the list. A row click stores the tapped item as the selection, passes it to
 * the callback set with setOnTablewareCallBack, and dismisses. The adapter reads the same menuList
 * and selItem fields as the dialog, so the current selection is drawn in the theme color.
 */
package com.melritra.zailuliang.view.dialog.infomartion;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

public class InfomationListSelDialog extends Dialog {

    public interface OnTablewareCallBack {
        void onTablewareBack(OMenuItem item);
    }

    /**
     * Filled by the generated ViewBinding during ButterKnife.bind in onCreate, so they are null
     * until onCreate has run.
     */
    ListView takeawayLv;
    TextView cancelBottomLayout;
    private Context mContext;
    private List<OMenuItem> menuList;
    private OMenuItem selItem = null;
    private TablewareAdapter mTablewareAdapter;
    private OnTablewareCallBack onTablewareCallBack;

    public InfomationListSelDialog(Context context, List<OMenuItem> menuList, OMenuItem selItem) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.selItem = selItem;
        this.menuList = menuList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takeaway_public_assembly_layout);
        // Must run before initViews, which sets the adapter and click listener on takeawayLv.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);

        // Leaves room for five 40dp rows plus a 50dp cancel strip; at a density of 2 this is 80 *
        // 5 + 100 = 500 px.
        int height = DensityUtils.dip2px(mContext, 40) * 5 + DensityUtils.dip2px(mContext, 50);
        // -1 is MATCH_PARENT, so the window spans the full screen width.
        dialogWindow.setLayout(-1, height);
        dialogWindow.setGravity(Gravity.BOTTOM);

        mTablewareAdapter = new TablewareAdapter(mContext);
        takeawayLv.setAdapter(mTablewareAdapter);
        takeawayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes menuList directly because the adapter maps positions one to one onto
                // that list.
                selItem = menuList.get(pos);
                // With no callback set, the tap still updates selItem and dismisses.
                if (onTablewareCallBack != null) {
                    onTablewareCallBack.onTablewareBack(selItem);
                }
                dismiss();
            }
        });
    }

    public void onCancelClick() {
        dismiss();
    }

    public void setOnTablewareCallBack(OnTablewareCallBack onTablewareCallBack) {
        this.onTablewareCallBack = onTablewareCallBack;
    }

    private class TablewareAdapter extends BaseAdapter {
        Context mContext;

        public TablewareAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public int getCount() {
            // A null list gives an empty list view rather than an exception.
            return menuList == null ? 0 : menuList.size();
        }

        public OMenuItem getItem(int i) {
            return menuList.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * Builds a new centered TextView, 40dp high, on each call and fills it with the item's
         * name. A row whose id equals the selected item's id is recolored with the skin theme
         * color; other rows keep the base text color.
         */
        public View getView(int i, View view, ViewGroup viewgroup) {
            OMenuItem item = getItem(i);
            TextView textview = new TextView(mContext);
            textview.setGravity(Gravity.CENTER);
            textview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 40)));
            textview.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            textview.setText(item.getName());
            if (selItem != null && selItem.getId().equals(item.getId())) {
                textview.setTextColor(SkinUtils.getInstance().getThemeColor());
            }
            return textview;
        }
    }
}
