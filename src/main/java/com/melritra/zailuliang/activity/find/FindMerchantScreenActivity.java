/*
 * Shows a list of shop categories handed in by the caller and returns the one picked as an
 * activity result. launcherForResult puts the category list and a shop id into the intent and
 * starts this screen with FindMerchantMainActivity.TypesRequestCode. initWidget binds the views,
 * reads the extras into shopTypes and shopid, builds the list and fills it straight from shopTypes
 * without any request. Tapping a row sets RESULT_OK with a "type_id" extra and finishes. A scroll
 * counter shared by the scroll listener and onClick decides when the back-to-top image shows.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.FindMerchantScreenAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.find.FindBusinessShop;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindMerchantScreenActivity extends BaseTitleBarActivity {

    /**
     * Despite its name, this extra key carries the serialized category list.
     */
    public static final String MERCHANT_ID = "merchant_id";
    public static final String SHOP_ID = "shop_id";

    AutoRefreshLayout mAutoRefreshLayout;
    ImageView mImageView;

    private PublicTitleBarBuilder titleBar;
    private FindBusinessShop findBusinessShop;
    private FindMerchantScreenAdapter mAdapter;
    /**
     * Untyped list behind the adapter; it holds the FindBusinessShop.ShopTypes items copied from
     * shopTypes, which are cast back on item click.
     */
    private List mData;
    private Unbinder unbinder;
    private int msgNumber;
    private String shopid;
    private ArrayList shopTypes;

    /**
     * 商家分类
     */
    private int shotype = -1;
    /*
     * 滚动的高度
     * */
    private int scrollHeight;
    /**
     * Scroll distance past which the back-to-top image shows; initList sets it to 1.5 screen
     * heights.
     */
    private int mMaxHeight;

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_merchant_screen);
    }

    /**
     * The list is cast to Serializable, so the caller must pass a List type that is serializable,
     * such as ArrayList, or the cast fails at runtime.
     */
    public static void launcherForResult(BaseActivity context, List<FindBusinessShop.ShopTypes> shopTypes, String shopId) {
        Intent intent = new Intent(context, FindMerchantScreenActivity.class);
        intent.putExtra(MERCHANT_ID, (Serializable) shopTypes);
        intent.putExtra(SHOP_ID, shopId);
        context.startActivityForResult(intent, FindMerchantMainActivity.TypesRequestCode);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Binding must come before initList, which uses mAutoRefreshLayout and mImageView as
        // filled by this call; onDestroy releases the Unbinder.
        unbinder = ButterKnife.bind(this);

        shopTypes = (ArrayList) getIntent().getSerializableExtra(MERCHANT_ID);
        shopid = getIntent().getStringExtra(SHOP_ID);
        mData = new ArrayList<>();
        initTitleBar();
        initList();

        // No network request is made here. A non-null list switches the loading state straight to
        // success, and a missing list extra shows the no-data state.
        loading();
        if (shopTypes != null) {
            mData.addAll(shopTypes);
            loadSuccess();
            mAutoRefreshLayout.onRefreshComplete();
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            loadNoData();
        }

    }

    private void initTitleBar() {
        setTitle("筛选分类");
    }

    private void initList() {
        // Example: for a screen height of 1920 the threshold is 2880, so the image appears only
        // once the running scroll sum passes 2880.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the
                // running sum follows the distance from the top as long as it started at zero.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int state) {
            }
        });

        mAdapter = new FindMerchantScreenAdapter(this, mData);

        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType) {
                Intent mIntent = new Intent();
                // The listener's second argument is used as the index into mData, and the chosen
                // category's i value goes back as "type_id".
                mIntent.putExtra("type_id", ((FindBusinessShop.ShopTypes) mData.get(viewType)).i);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.detail_up:
                // The counter is reset because the list is now at the top, so the threshold test
                // starts again from zero.
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                break;
        }
    }

    private void showMoreItem(View anchor) {
        List<OMenuItem> list = new ArrayList<OMenuItem>();
        list.add(MenuUtils.getMenuItem(1002));
        OMenuItem mineItem = MenuUtils.getMenuItem(1003);
        mineItem.setMsgNumber(msgNumber);
        list.add(mineItem);
        TopNavMenuWindow popMenuWindow =
                new TopNavMenuWindow(this, list, new MenuItemClickCallBack() {

                    @Override
                    public boolean onCallBack(OMenuItem menuItem, int postion) {
                        return false;
                    }
                });
        popMenuWindow.showPopupwindow(anchor);
    }

    @Override
    protected void dispatchNetResponse(final String responseCode, int responseUrlIndex, String info, Object data) {
        super.dispatchNetResponse(responseCode, responseUrlIndex, info, data);
        // Only request index 4113 is handled; other indexes get only the base class's handling.
        switch (responseUrlIndex) {
            case 4113:
                // Code "500" is the success case. "-1" means no network. Any other code shows
                // data's text as the no-data message when data is present.
                if ("500".equals(responseCode)) { // 请求成功
                    if (data != null && data instanceof FindBusinessShop) {
                        loadSuccess();
                        findBusinessShop = (FindBusinessShop) data;
                        if (findBusinessShop == null) {
                            loadNoData();
                        }
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    if (data != null) {
                        loadNoData(data.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;

            default:
                break;
        }

    }

    private void loadData() {
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initWidget.
        unbinder.unbind();
    }
}
