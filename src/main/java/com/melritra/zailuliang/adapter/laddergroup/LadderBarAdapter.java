/*
 * Fills one row of a ladder-price list with a tier's price and its participant count, using a
 * compact or a full size. When a tier is selected, that tier's row gets a full progress bar, a
 * visible pointer and red text, and the other rows get an empty bar and grey text. The row
 * settings come from the constructor and are kept in fields. The base adapter calls convert for
 * each row it shows.
 */
package com.melritra.zailuliang.adapter.laddergroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.laddergroup.LadderGroupNotifyBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class LadderBarAdapter extends OAdapter<LadderGroupNotifyBean> {
    private List<LadderGroupNotifyBean> payWayDataList;

    private int mNext;

    private int mSelect;

    private int mNum;

    private boolean mIsIndex;

    public LadderBarAdapter(AbsListView view, List<LadderGroupNotifyBean> data, int select, int next, int num, boolean isIndex) {
        super(view, data, R.layout.laddergroup_progress_bar_item);
        this.payWayDataList = data;
        mNext = next;
        // select is 1-based, and subtracting one gives the row index: select 2 highlights the
        // second row. Select 0 gives -1, and then the highlight block in convert does not run at
        // all.
        mSelect = select - 1;
        mNum = num;
        mIsIndex = isIndex;
    }

    @Override
    public void convert(AdapterHolder holder, LadderGroupNotifyBean data, boolean ifLast) {
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        TextView joinNumTv = (TextView) holder.getView(R.id.join_tv);
        ImageView pointingIv = (ImageView) holder.getView(R.id.pointing_iv);
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pbar);
        priceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(data.getPrice()));
        joinNumTv.setText(mCxt.getString(R.string.laddergroup_take_part, data.getNum() + ""));
        // Compact rows get a 67dp bar. Full rows get a 138dp bar and set both texts to 14dp,
        // converted to sp because setTextSize takes sp.
        if (mIsIndex) {
            int w = DensityUtils.dip2px(mCxt, 67);
            ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
            lp.width = w;
        } else {

           int w = DensityUtils.dip2px(mCxt, 138);
            ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
            lp.width = w;
            float sp = DensityUtils.px2sp(mCxt, DensityUtils.dip2px(mCxt, 14));
            priceTv.setTextSize(sp);
            joinNumTv.setTextSize(sp);
        }
        if (mSelect >= 0) {
            if (getPosition() == mSelect) {
                // The selected tier's bar is filled completely, since max and progress are both
                // mNext. The secondary progress is set to mNum against that same max.
                progressBar.setMax(mNext);
                progressBar.setProgress(mNext);
                progressBar.setSecondaryProgress(mNum);
                pointingIv.setVisibility(View.VISIBLE);
                priceTv.setTextColor(mCxt.getResources().getColor(R.color.red_dark));
                joinNumTv.setTextColor(mCxt.getResources().getColor(R.color.red_dark));
            } else {
                // Each row other than the selected one gets an empty bar on a 100 max, a hidden
                // pointer and grey text.
                progressBar.setMax(100);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                pointingIv.setVisibility(View.GONE);
                priceTv.setTextColor(mCxt.getResources().getColor(R.color.gray_8d));
                joinNumTv.setTextColor(mCxt.getResources().getColor(R.color.gray_8d));
            }
        }
    }

}
