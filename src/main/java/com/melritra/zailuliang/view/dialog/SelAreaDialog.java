/*
 * Presents a three-level cascading area picker, with one wheel per level, and reports the chosen
 * items to a SelAreaCallBack. The first level comes from a list, the second from mSencondMap keyed
 * by a first-level item id, and the third from mThreeMap keyed by a second-level item id.
 * initViews fills every level from index 0, and wheel listeners rebuild the lower levels whenever
 * an upper wheel moves, with mWheelItem1 and mWheelItem2 holding the parents the lower levels are
 * looked up from. Finish reads each wheel's current item from its adapter, while cancel or
 * selarea_main reports onCancel; both dismiss the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.view.wheelview.adapter.ArrayWheelAdapter;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelChangedListener;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

import java.util.List;
import java.util.Map;

public class SelAreaDialog extends Dialog {

    /**
     * Number of rows each wheel shows at once.
     */
    private static final int VCOUNT = 7;
    private Context mContext;
    private List<WheelItem> mFirstList;
    private List<WheelItem> mSecondList;
    private List<WheelItem> mThridList;
    /**
     * Second-level lists keyed by first-level item id.
     */
    private Map<String, List<WheelItem>> mSencondMap;
    /**
     * Third-level lists keyed by second-level item id.
     */
    private Map<String, List<WheelItem>> mThreeMap;
    /**
     * Array copies of the lists that feed the adapters; mWheelArr2 and mWheelArr3 are null when
     * their level has no items, and finish then passes null for that level.
     */
    private WheelItem[] mWheelArr1;
    private WheelItem[] mWheelArr2;
    private WheelItem[] mWheelArr3;
    private ArrayWheelAdapter mFirstWheelAdapter;
    private ArrayWheelAdapter mSecondWheelAdapter;
    private ArrayWheelAdapter mThirdWheelAdapter;
    private SelAreaCallBack mSelAreaCallBack;
    private WheelItem mWheelItem1;
    private WheelItem mWheelItem2;
    private WheelItem mWheelItem3;
    View mainView;
    /**
     * Optional item layout and text view ids; when both are nonzero the adapters are built with
     * them, otherwise with the default constructor.
     */
    private int mItemResource;
    private int mItemTextResource;
    @BindView(R.id.prince)
    WheelView mPrinceWheelView;

    @BindView(R.id.city)
    WheelView mCityWheelView;
    @BindView(R.id.district)
    WheelView mDistrictWheelView;
    @BindView(R.id.selarea_cancel)
    TextView mBackTv;
    @BindView(R.id.selarea_finish)
    TextView mFinishTv;

    /**
     * Leaves both resource ids at 0, so every wheel uses the default ArrayWheelAdapter.
     */
    public SelAreaDialog(Context context, SelAreaCallBack selAreaCallBack, List<WheelItem> mFirstList, Map<String, List<WheelItem>> mSencondMap, Map<String, List<WheelItem>> mThreeMap) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mSelAreaCallBack = selAreaCallBack;
        this.mFirstList = mFirstList;
        this.mSencondMap = mSencondMap;
        this.mThreeMap = mThreeMap;


    }

    public SelAreaDialog(Context context, SelAreaCallBack selAreaCallBack, List<WheelItem> mFirstList, Map<String, List<WheelItem>> mSencondMap, Map<String, List<WheelItem>> mThreeMap, int mItemResource, int mItemTextResource) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mSelAreaCallBack = selAreaCallBack;
        this.mFirstList = mFirstList;
        this.mSencondMap = mSencondMap;
        this.mThreeMap = mThreeMap;
        this.mItemResource = mItemResource;
        this.mItemTextResource = mItemTextResource;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selarea_layout);
        // Binding must come before initViews, which uses the bound wheels and text views.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // All wheels start gone; each update method makes its wheel visible only when it has data,
        // so a level that is never filled stays gone.
        mPrinceWheelView.setVisibility(View.GONE);
        mCityWheelView.setVisibility(View.GONE);
        mDistrictWheelView.setVisibility(View.GONE);

        mPrinceWheelView.setAlpha(1.0f);
        mCityWheelView.setAlpha(1.0f);
        mDistrictWheelView.setAlpha(1.0f);
        // Initial cascade: the first item of the first level, its first child, and that child's
        // first child; a null or empty map stops the cascade at that level.
        if (mFirstList != null && !mFirstList.isEmpty()) {
            updateAdapter1(0);
            mWheelItem1 = mFirstList.get(0);

            if (mSencondMap != null && !mSencondMap.isEmpty()) {
                updateAdapter2(mFirstList.get(0).getId(), 0);
                if (mThreeMap != null && !mThreeMap.isEmpty()
                        && mSecondList != null && !mSecondList.isEmpty()) {
                    updateAdapter3(mSecondList.get(0).getId(), 0);
                }
            }
        }


        mPrinceWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Rebuilds the first wheel to move the selected flag, then resets the second wheel
                // to its first item and the third wheel to that item's first child.
                if (mFirstWheelAdapter != null) {
                    updateAdapter1(wheel.getCurrentItem());
                    mWheelItem1 = (WheelItem) mFirstWheelAdapter.getItem(newValue);

                    if (mSecondWheelAdapter != null && mWheelItem1 != null) {
                        updateAdapter2(mWheelItem1.getId(), 0);
                        // mWheelItem2 is read from the array, not the adapter, so it is null when
                        // the new first-level item has no children, and the third wheel then gets
                        // a null id and is emptied.
                        mWheelItem2 = mWheelArr2 == null ? null : mWheelArr2[0];
                        if (mThirdWheelAdapter != null) {
                            updateAdapter3(mWheelItem2 != null ? mWheelItem2.getId() : null, 0);
                        }
                    }
                }
            }
        });

        mCityWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // mWheelItem1 is set when the wheels are first filled and by the first wheel's
                // listener.
                if (mSecondWheelAdapter != null && mWheelItem1 != null) {
                    // The second wheel is rebuilt on the same list with the new index, and the
                    // third wheel is reset to the first child of the newly chosen item.
                    updateAdapter2(mWheelItem1.getId(), wheel.getCurrentItem());
                    mWheelItem2 = (WheelItem) mSecondWheelAdapter.getItem(newValue);

                    if (mThirdWheelAdapter != null && mWheelItem2 != null) {
                        updateAdapter3(mWheelItem2.getId(), 0);

                    }
                }

            }
        });
        mDistrictWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the third wheel is rebuilt, keeping mWheelItem2 as its parent.
                if (mSecondWheelAdapter != null && mThirdWheelAdapter != null && mWheelItem2 != null) {
                    updateAdapter3(mWheelItem2.getId(), wheel.getCurrentItem());
                }
            }
        });

    }

    /**
     * Marks only the item at selItem as selected, changing the WheelItem objects held in
     * mFirstList, then replaces the adapter with a new one over an array copy and moves the wheel
     * to selItem. E.g. with three items and selItem 1, the flags become false, true, false.
     */
    private void updateAdapter1(int selItem) {
        if (mFirstList == null || mFirstList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFirstList.size(); i++) {
            WheelItem wheelItem = mFirstList.get(i);
            if (i == selItem) {
                wheelItem.setIssel(true);
            } else {
                wheelItem.setIssel(false);
            }
            mFirstList.set(i, wheelItem);
        }


        mPrinceWheelView.setVisibility(View.VISIBLE);
        mWheelArr1 = new WheelItem[mFirstList.size()];
        mFirstList.toArray(mWheelArr1);
        if (mItemResource != 0 && mItemTextResource != 0) {
            mFirstWheelAdapter = new ArrayWheelAdapter(mContext, mWheelArr1, mItemResource, mItemTextResource, selItem);
        } else {
            mFirstWheelAdapter = new ArrayWheelAdapter(mContext, mWheelArr1);
        }
        mPrinceWheelView.setViewAdapter(mFirstWheelAdapter);
        mPrinceWheelView.setVisibleItems(VCOUNT);
        mPrinceWheelView.setCurrentItem(selItem);
    }

    /**
     * Looks up the children of id; with none, the wheel turns INVISIBLE, keeping its space, and
     * gets an adapter with null items. A new adapter is built on every call, so the listeners and
     * finish always read mSecondWheelAdapter afresh.
     */
    private void updateAdapter2(String id, int selItem) {
        // With no map the second wheel is left as it was.
        if (mSencondMap == null) return;
        mWheelArr2 = null;
        mSecondList = mSencondMap.get(id);
        if (mSecondList == null || mSecondList.isEmpty()) {
            mCityWheelView.setVisibility(View.INVISIBLE);
        } else {
            mCityWheelView.setVisibility(View.VISIBLE);
            mWheelArr2 = new WheelItem[mSecondList.size()];
            mSecondList.toArray(mWheelArr2);
        }
        if (mItemResource != 0 && mItemTextResource != 0) {
            mSecondWheelAdapter = new ArrayWheelAdapter(mContext, mItemResource, mItemTextResource, selItem);
        } else {
            mSecondWheelAdapter = new ArrayWheelAdapter(mContext);
        }
        mSecondWheelAdapter.setItems(mWheelArr2);
        mCityWheelView.setVisibleItems(VCOUNT);
        mCityWheelView.setViewAdapter(mSecondWheelAdapter);
        mCityWheelView.setCurrentItem(selItem);

    }

    private void updateAdapter3(String id, int selItem) {
        // When the id has no entry, the wheel is hidden and given an empty adapter, and that is
        // what finish reads.
        if (mThreeMap == null) return;

        mWheelArr3 = null;
        // A null id, which the first wheel's listener sends when the new parent has no children,
        // is treated like a missing key instead of being looked up.
        mThridList = id == null ? null : mThreeMap.get(id);
        if (mThridList == null || mThridList.isEmpty()) {
            mDistrictWheelView.setVisibility(View.INVISIBLE);
        } else {
            mDistrictWheelView.setVisibility(View.VISIBLE);
            mWheelArr3 = new WheelItem[mThridList.size()];
            mThridList.toArray(mWheelArr3);
        }

        if (mItemResource != 0 && mItemTextResource != 0) {
            mThirdWheelAdapter = new ArrayWheelAdapter(mContext, mItemResource, mItemTextResource, selItem);
        } else {
            mThirdWheelAdapter = new ArrayWheelAdapter(mContext);
        }
        mThirdWheelAdapter.setItems(mWheelArr3);
        mDistrictWheelView.setVisibleItems(VCOUNT);
        mDistrictWheelView.setViewAdapter(mThirdWheelAdapter);
        mDistrictWheelView.setCurrentItem(selItem);

    }

    /**
     * selarea_main is handled like cancel, so tapping that view reports onCancel and closes the
     * dialog.
     */
    @OnClick({ R.id.selarea_cancel, R.id.selarea_finish ,R.id.selarea_main})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.selarea_finish:

                if (mSelAreaCallBack != null) {
                    // Each level is read from its current adapter; a level whose adapter was never
                    // built, or that has no items, is passed as null.
                    int item1 = mPrinceWheelView.getCurrentItem();
                    WheelItem wheelItem1 = null;
                    if (mFirstWheelAdapter != null) {
                        wheelItem1 = (WheelItem) mFirstWheelAdapter.getItem(item1);
                    }
                    int item2 = mCityWheelView.getCurrentItem();
                    WheelItem wheelItem2 = null;
                    if (mSecondWheelAdapter != null && mWheelArr2 != null) {
                        wheelItem2 = (WheelItem) mSecondWheelAdapter.getItem(item2);
                    }

                    int item3 = mDistrictWheelView.getCurrentItem();
                    WheelItem wheelItem3 = null;
                    if (mThirdWheelAdapter != null && mWheelArr3 != null) {
                        wheelItem3 = (WheelItem) mThirdWheelAdapter.getItem(item3);
                    }
                    mSelAreaCallBack.onGetSuccess(wheelItem1, wheelItem2, wheelItem3);
                }
                // The dialog is dismissed whether or not a callback is set.
                dismiss();

                break;
            case R.id.selarea_cancel:
            case R.id.selarea_main:

                if (mSelAreaCallBack != null) {
                    mSelAreaCallBack.onCancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * onGetSuccess gets one item per level, and the second or third may be null when that level
     * has no items; onCancel takes no arguments.
     */
    public interface SelAreaCallBack {
        void onGetSuccess(WheelItem wheelItem1, WheelItem wheelItem2, WheelItem wheelItem3);

        void onCancel();
    }
}
