/*
 * Shows a bottom sheet with two vertical lists: the areas from an ExpressSiteBean and its express
 * sites, each driven by its own adapter. Selection lives in the isselect flags on the bean's own
 * area and site objects, which onCreate rewrites. The area whose id equals selAreaId is marked and
 * scrolled to, and the first site is marked by default. Tapping a site moves the isselect flag to
 * that site and refreshes the list. Confirm reports the first flagged site to OnSingleItemListener
 * and dismisses, and cancel only dismisses.
 */
package com.melritra.zailuliang.view.dialog.express;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.express.ExpressCompanyContentListAdapter;
import com.melritra.zailuliang.adapter.express.ExpressCompanyHeadListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.express.ExpressSiteBean;
import com.melritra.zailuliang.utils.ThemeColorUtils;

/**
 * 快递公司选择(按区域分类)
 *
 */
public class ExprseeCompanyNewDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView yesTvBtn;
    private RecyclerView mCategroyListView;
    private RecyclerView mCategroyContentListView;
    private OnSingleItemListener onSingleItemListener;
    private final int mPx;
    private final int mSolidColor;
    private final int mTextColor;
    private ExpressSiteBean mExpressSiteBean;
    private ImageView noTvBtn;
    /**
     * Area id to highlight on open. If no area's id equals it, no area is marked and the area list
     * stays at position 0.
     */
    private String selAreaId;

    public ExprseeCompanyNewDialog(Context context, ExpressSiteBean mExpressSiteBean, String selAreaId
            , OnSingleItemListener onSingleItemListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        this.mExpressSiteBean = mExpressSiteBean;
        this.onSingleItemListener = onSingleItemListener;
        mSolidColor = Color.parseColor("#FFEDE6");
        mTextColor = Color.parseColor("#FF4F00");
        mPx = DensityUtils.dip2px(mContext, 5);
        this.selAreaId = selAreaId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Zero decor padding plus full width and bottom gravity make the sheet span the screen
        // width at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exprsee_company_new_layout, null);
        setContentView(view);
        RelativeLayout dialog_type_root_layout = view.findViewById(R.id.dialog_type_root_layout);
        // Fixes the sheet at half the screen height.
        dialog_type_root_layout.getLayoutParams().height = BaseApplication.mScreenH / 2;
        noTvBtn = view.findViewById(R.id.cancel_tv);
        yesTvBtn = view.findViewById(R.id.sure_tv);
        ThemeColorUtils.setBtnBgColorNoRadio(yesTvBtn);

        noTvBtn.setOnClickListener(this);
        yesTvBtn.setOnClickListener(this);

        mCategroyListView = (RecyclerView) view.findViewById(R.id.express_contaier_headerlistview);
        mCategroyContentListView = (RecyclerView) view.findViewById(R.id.express_contaier_contentlistview);

        // Index of the matched area, used only to scroll the area list. It stays 0 when nothing
        // matches or when areas is null or empty. Example: areas A, B and C with selAreaId equal
        // to B's id mark only B and scroll to position 1.
        int pos = 0;
        if (mExpressSiteBean.areas != null && !mExpressSiteBean.areas.isEmpty()) {
            for (int i = 0; i < mExpressSiteBean.areas.size(); i++) {
                ExpressSiteBean.ExpressAreaItem expressAreaItem = mExpressSiteBean.areas.get(i);
                // The comparison calls equals on the area's id, so a null selAreaId matches
                // nothing.
                if (expressAreaItem.id.equals(selAreaId)) {
                    expressAreaItem.isselect = true;
                    pos = i;
                } else {
                    expressAreaItem.isselect = false;
                }
            }
        }
        // The adapter receives the same area objects whose isselect flags were just set.
        ExpressCompanyHeadListAdapter adapter = new ExpressCompanyHeadListAdapter(mContext, mExpressSiteBean.areas);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mCategroyListView.setLayoutManager(mLayoutManager);
        mCategroyListView.setAdapter(adapter);
        mCategroyListView.scrollToPosition(pos);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Every site is cleared first and then the first one is flagged. Opening the dialog
        // therefore starts with the first site chosen, whatever flags the shared objects carried
        // from an earlier use.
        if (mExpressSiteBean.sites != null && !mExpressSiteBean.sites.isEmpty()) {
            for (ExpressSiteBean.ExpressSiteItem expressSiteItem : mExpressSiteBean.sites) {
                expressSiteItem.isselect = false;
            }
            mExpressSiteBean.sites.get(0).isselect = true;
        }
        final ExpressCompanyContentListAdapter expressCompanyContentListAdapter = new ExpressCompanyContentListAdapter(mContext, mExpressSiteBean.sites);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mCategroyContentListView.setLayoutManager(linearLayoutManager);
        mCategroyContentListView.setAdapter(expressCompanyContentListAdapter);
        expressCompanyContentListAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the site from the clicked view's tag and compares by reference (==), so
                // only that exact object in sites is flagged. notifyDataSetChanged then redraws
                // the rows with the new flags.
                ExpressSiteBean.ExpressSiteItem siteItem = (ExpressSiteBean.ExpressSiteItem) v.getTag();
                for (ExpressSiteBean.ExpressSiteItem expressSiteItem : mExpressSiteBean.sites) {
                    if (expressSiteItem == siteItem) {
                        expressSiteItem.isselect = true;
                    } else {
                        expressSiteItem.isselect = false;
                    }
                }
                expressCompanyContentListAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:

                dismiss();
                break;
            case R.id.sure_tv:
                if (onSingleItemListener != null) {
                    // Only the first flagged site is reported. If none is flagged, the listener is
                    // skipped but the dialog still closes.
                    for (ExpressSiteBean.ExpressSiteItem expressSiteItem : mExpressSiteBean.sites) {
                        if (expressSiteItem.isselect) {
                            onSingleItemListener.onSingleClick(expressSiteItem);
                            break;
                        }
                    }
                }
                dismiss();

                break;

        }
    }

    //选择结果回调
    public interface OnSingleItemListener {
        void onSingleClick(ExpressSiteBean.ExpressSiteItem expressSiteItem);
    }
}
