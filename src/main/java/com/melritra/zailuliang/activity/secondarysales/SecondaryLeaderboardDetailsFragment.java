/*
 * Shows one leaderboard page: the top three entries fill a fixed three-slot header and every later
 * entry goes into a ListView. Once the widgets are set up, and again when the user taps the
 * failure view, the page asks SecondaryHelper.distributRank for its rank type. The answer arrives
 * in dispatchNetResponse, which fills the header, removes the first three entries from the
 * response list and hands the rest to the adapter through the shared mArrayList. Views are bound
 * in inflaterView and released in onDestroyView, so the view fields are usable only between those
 * two calls.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.LeaderboardDetailsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.LeaderboardDetailsBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 团队 - 排行榜
 */

public class SecondaryLeaderboardDetailsFragment extends BaseTitleBarFragment {
    /**
     * Header slots are numbered by position, not by rank: slot 2 holds the first entry, slot 1 the
     * second and slot 3 the third. The head_iv_ll containers are the views that get shown or
     * hidden.
     */
    ImageView mHeadImg1;
    TextView mNameTv1;
    TextView mPriceTv1;
    LinearLayout mHeadLl1;
    ImageView mHeadImg2;
    TextView mNameTv2;
    TextView mPriceTv2;
    LinearLayout mHeadLl2;
    ImageView mHeadImg3;
    TextView mNameTv3;
    TextView mPriceTv3;
    LinearLayout mHeadLl3;
    LinearLayout mHeadivLl1;
    LinearLayout mHeadivLl2;
    LinearLayout mHeadivLl3;
    LoadDataView mLoadDataView;
    ListView mListview;

    private Unbinder unbinder;

    /**
     * Backgrounds for the outer header slots 1 and 3. They differ only in which argument of
     * getRectangleShapDrawable receives the 10dp size.
     */
    private GradientDrawable mDrawable;
    private GradientDrawable mDrawable3;

    private LeaderboardDetailsAdapter mAdapter;
    /**
     * Passed to mAdapter at construction and appended to before notifyDataSetChanged, so new rows
     * must go into this same instance; assigning a new list to the field would not reach the
     * adapter.
     */
    private List<LeaderboardDetailsBean> mArrayList;
    private BitmapManager mBitmapManager;

    private int mType;//0.总榜单 1.昨日榜单

    /**
     * The type is stored under "KEY_TYPE" and read back in initData through getArguments(), which
     * returns null for an instance that was not built by this factory.
     */
    public static SecondaryLeaderboardDetailsFragment getInstance(int type) {
        SecondaryLeaderboardDetailsFragment fragment = new SecondaryLeaderboardDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.secondary_leaderboard_details_fragment);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mType = getArguments().getInt("KEY_TYPE");
        mArrayList = new ArrayList<>();
        mBitmapManager = BitmapManager.get();
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        int backgroundColor = getResources().getColor(R.color.white);
        mDrawable = GradientDrawableUtils.getRectangleShapDrawable(backgroundColor, 0, 0, 0, 0, DensityUtils.dip2px(mContext, 10), 0, 0, 0);
        mDrawable3 = GradientDrawableUtils.getRectangleShapDrawable(backgroundColor, 0, 0, 0, 0, 0, DensityUtils.dip2px(mContext, 10), 0, 0);
        mHeadLl1.setBackground(mDrawable);
        mHeadLl3.setBackground(mDrawable3);

        // A tap on the failure view shows the view's loading state and repeats the request with
        // the same arguments as the first load.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                mLoadDataView.loading();
                SecondaryHelper.distributRank(SecondaryLeaderboardDetailsFragment.this, null, 0, mType);
            }
        });
        mAdapter = new LeaderboardDetailsAdapter(mListview, mArrayList);
        mListview.setAdapter(mAdapter);

        loading();
        // The result of this first load comes back asynchronously through dispatchNetResponse.
        SecondaryHelper.distributRank(this, null, 0, mType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }


    @Override
    protected void dispatchNetResponse(String statusCode, int messageWhat, String msg, Object data) {
        // Only one message id is handled here; any other id falls through and nothing changes.
        switch (messageWhat) {
            case 610311:
                // Both the fragment's loading state and the view's loading state are cleared
                // before the status is checked, so each status branch starts from a finished load.
                loadSuccess();
                mLoadDataView.loadSuccess();
                // "500" is the only status treated as data. "-1" and "501" get their own messages,
                // and any other status counts as a failure.
                if ("500".equals(statusCode)) {

                    // The header fills only the slots that the list has entries for; an empty list
                    // shows the no-data view.
                    if (data != null && data instanceof List && !((List) data).isEmpty()) {
                        List<LeaderboardDetailsBean> results = (List<LeaderboardDetailsBean>) data;

                        // 前三名显示在头部，第一名居中
                        if (results.size() > 1) mBitmapManager.display(mHeadImg1, results.get(1).photo);
                        mBitmapManager.display(mHeadImg2, results.get(0).photo);
                        if (results.size() > 2) mBitmapManager.display(mHeadImg3, results.get(2).photo);

                        if (results.size() > 1) mNameTv1.setText(results.get(1).nickname);
                        mNameTv2.setText(results.get(0).nickname);
                        if (results.size() > 2) mNameTv3.setText(results.get(2).nickname);

                        if (results.size() > 1) mPriceTv1.setText(PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(results.get(1).income), 14, 14, 12));
                        mPriceTv2.setText(PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(results.get(0).income), 14, 14, 12));
                        if (results.size() > 2) mPriceTv3.setText(PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(results.get(2).income), 14, 14, 12));

                        // A rank slot without an entry stays hidden.
                        int headCount = results.size();

                        // Removes entries from the response list itself. With 5 entries, three
                        // removals leave 2 rows for the list, and the isEmpty check ends the loop
                        // early when there are fewer than three.
                        for (int i = 0; i < 3 && !results.isEmpty(); i++) {
                            results.remove(0);
                        }

                        // Rows are appended after whatever mArrayList already holds.
                        mArrayList.addAll(results);

                        mAdapter.notifyDataSetChanged();

                        //显示headerView
                        mHeadivLl1.setVisibility(headCount > 1 ? View.VISIBLE : View.INVISIBLE);
                        mHeadivLl2.setVisibility(View.VISIBLE);
                        mHeadivLl3.setVisibility(headCount > 2 ? View.VISIBLE : View.INVISIBLE);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(statusCode)) {
                    //联网失败
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();

                    mHeadivLl1.setVisibility(View.INVISIBLE);
                    mHeadivLl2.setVisibility(View.INVISIBLE);
                    mHeadivLl3.setVisibility(View.INVISIBLE);
                } else if ("501".equals(statusCode)) {
                    //无数据
                    ToastUtils.showShortToast(mContext, data.toString());
                    mLoadDataView.loadNoData(data.toString());

                    mHeadivLl1.setVisibility(View.INVISIBLE);
                    mHeadivLl2.setVisibility(View.INVISIBLE);
                    mHeadivLl3.setVisibility(View.INVISIBLE);
                } else {
                    mHeadivLl1.setVisibility(View.INVISIBLE);
                    mHeadivLl2.setVisibility(View.INVISIBLE);
                    mHeadivLl3.setVisibility(View.INVISIBLE);
                    // Shows data as the failure text when it is present; otherwise the view's
                    // default failure text is used.
                    if (data != null)
                        mLoadDataView.loadFailure(data.toString());
                    else
                        mLoadDataView.loadFailure();
                }
                break;

        }
    }

    /**
     * Required by the base class. The retry tap is handled by the callback set on mLoadDataView in
     * initWidget.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // do nothing
    }
}
