/*
 * Bottom sheet that lists Taobao search results for a keyword. The constructor stores the results
 * and keyword, then builds the whole view. Results with a usable item id are wrapped as
 * product-list entries for the adapter. Dragging the sheet to fully expanded opens the full result
 * screen for the same keyword and closes the sheet.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.rebate.TaoBaoListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.enums.ProductModeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝搜索结果的BottomDialog
 */

public class TaobaoSearchDialog extends BottomSheetDialog {

    ImageView closeIv;
    RecyclerView recentlyView;
    private Context mContext;
    private View mView;
    private ArrayList<TaobaoGoodsBean> resultList;
    private List<ProductIndexEntity> data;
    private TaoBaoListAdapter mListAdapter;
    private String keyword;

    /**
     * resultList may be null or empty; the sheet then shows an empty list.
     */
    public TaobaoSearchDialog(Context context, ArrayList<TaobaoGoodsBean> resultList, String keyword) {
        super(context);
        this.mContext = context;
        this.resultList = resultList;
        this.keyword = keyword;
        initView();
    }


    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.taobao_search_dialog_layout, null);
        // Content is given the full screen height so the sheet has room to expand past its peek
        // height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseApplication.mScreenH);
        setContentView(mView, layoutParams);
        closeIv = findViewById(R.id.close_iv);
        recentlyView = findViewById(R.id.recently_view);
        // BottomSheetDialog places the content inside its sheet container, so the behavior is
        // taken from the inflated view's parent.
        BottomSheetBehavior behavior1 = BottomSheetBehavior.from(((View) mView.getParent()));
        // Peek height is the screen height minus 200dp, e.g. a 2000px screen at density 3 gives
        // 2000 - 600 = 1400px shown when collapsed.
        behavior1.setPeekHeight(BaseApplication.mScreenH - DensityUtils.dip2px(mContext, 200));
        behavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        data = new ArrayList<>();
        if (resultList != null && resultList.size() > 0) {
            for (TaobaoGoodsBean entity : resultList) {
                // Skips null entries and those whose numIid StringUtils.isNullWithTrim rejects, so
                // every list row has an item id.
                if (entity != null && !StringUtils.isNullWithTrim(entity.numIid)) {
                    ProductIndexEntity index = new ProductIndexEntity();
                    index.setDataObject(entity);
                    index.setIndex_type(ProductModeType.ProductList.findById());
                    data.add(index);
                }
            }
        }

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListAdapter = new TaoBaoListAdapter(mContext, data, null);
        // A grid with one column lays the results out as a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        recentlyView.setLayoutManager(mLayoutManager);
        ((SimpleItemAnimator) recentlyView.getItemAnimator()).setSupportsChangeAnimations(false);
        recentlyView.getItemAnimator().setChangeDuration(0);
        recentlyView.setAdapter(mListAdapter);
        behavior1.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View bottomSheet, int newState) {
                // Only the fully expanded state triggers this, so dragging between collapsed and
                // partly open does nothing. The activity is launched with the keyword and 201,
                // then the sheet closes.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    RebateSearchResultActivity.launchActivity(mContext, keyword, 201);
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
