/*
 * Shows a two-pane category browser: parent categories in a left ListView and, for the selected
 * parent, its sub-categories in a three-column grid, led by one full-width ad row when there are
 * ads. Parent categories come from the app-wide home result when it has them, otherwise from the
 * network. Sub-categories are kept in an app-level map keyed by parent id. loadData serves the
 * grid from memory when both levels are held; otherwise it calls
 * FindRequestHelper.getProdTypePart, whose reply flows through dispatchNetResponse into setData,
 * which fills both lists and both caches.
 */
package com.melritra.zailuliang.activity.optimization;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.EbProductMenuAdapter;
import com.melritra.zailuliang.adapter.find.ProductSubTypeMenuAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.find.MerchantTypeMenuEntity;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.recyleview.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

public class OptimizationAllTypeActivity extends BaseActivity {

    /**
     * The view fields are assigned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    ImageView mLeftIv;
    TextView mTitleTv;
    Button mRightMsgNum;
    ImageView mRightMoreIv;
    RelativeLayout mRlRight;
    ImageView mBuyCartIv;
    TextView mCartNumberTv;
    RelativeLayout mRlayoutBuyCart;
    RelativeLayout mRlTitleBar;
    ListView mTypeMenuLv;
    RecyclerView mShopmenuItemRecylv;
    FrameLayout mShopmenuItemLayout;
    LoadDataView mLoadDataView;
    View mRlTitleBarBg;
    View mBarBarBg;

    private int msgNumber = 0;
    /**
     * Set to 1 while parent categories still have to be fetched along with sub-categories, and 0
     * once they are held. It is sent with each request, and a 0 makes loadData show the loading
     * view.
     */
    private int parentFetch =1;

    /**
     * Rows of the sub-category grid; an ad row has type 1. The span lookup reads this list by
     * position, so it must match what menuAdapter was last notified of.
     */
    private List<MerchantTypeMenuEntity> typeMenuEntityList;

    private List<ProdTypeEntity> categoryList;


    private EbProductMenuAdapter typeAdapter;

    private ProductSubTypeMenuAdapter menuAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Id of the selected parent category and the key into the sub-category cache. It stays 0 until
     * a parent is tapped or the first parent is taken by default.
     */
    private int pTypeId = 0;

    private Unbinder mBind;

    @Override
    public void setRootView() {
        setContentView(R.layout.optimization_activity_alltype_layout);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();
        mTitleTv.setText("全部分类");
        categoryList = new ArrayList<>();
        typeAdapter = new EbProductMenuAdapter(categoryList);
        mTypeMenuLv.setAdapter(typeAdapter);

        typeMenuEntityList = new ArrayList<>();

        // Selecting a parent highlights it and reloads the grid for its id, from memory when
        // possible.
        mTypeMenuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectPosition(position);
                pTypeId = categoryList.get(position).getId();
                loadData();
            }
        });

        gridLayoutManager = new GridLayoutManager(mContext, 3);
        // The sizes come from three quarters of the screen width minus 10dp. With mScreenW 1080
        // and dip2px returning 30, toALLW = 810 - 30 = 780, so targetHeight = 260 and subHeight =
        // 780*240/640 = 292 after integer division.
        int toALLW= (int) (7.5*BaseApplication.mScreenW/10.0)-DensityUtils.dip2px(mContext,10);
        int targetHeight=toALLW/3;
        int subHeight=toALLW*240/640;

        menuAdapter = new ProductSubTypeMenuAdapter(typeMenuEntityList,targetHeight,subHeight);
        mShopmenuItemRecylv.setLayoutManager(gridLayoutManager);
        mShopmenuItemRecylv.setHasFixedSize(true);
        mShopmenuItemRecylv.setItemAnimator(new DefaultItemAnimator());
        mShopmenuItemRecylv.addItemDecoration(new MarginDecoration(mContext));
        mShopmenuItemRecylv.setAdapter(menuAdapter);
        // Ad rows (type 1) take all three spans; every other row takes one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (typeMenuEntityList.get(position).getType() == 1) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // The tapped sub-category is opened together with the currently selected parent id.
        menuAdapter.setMenuItemClickListener(new ProductSubTypeMenuAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity entity) {
                Bundle bundle=new Bundle();
                bundle.putInt("PRODUCT_TYPE_ID",pTypeId);
                bundle.putInt("PRODUCT_SUB_TYPE_ID",entity.getId());
                IntentUtils.showActivity(mContext, OptimizationSubTypeActivity.class,bundle);
            }
        });

       ///若已存在分类
        hasCategoryType();
        // hasCategoryType must run first, because it sets parentFetch and fills categoryList,
        // which loadData reads to choose between memory and a request and to pick the default
        // parent.
        loadData();

        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
               loadData();
            }
        });
    }

    /**
     * typeIndex is always 1. network ends false only when the cache holds a part for pTypeId with
     * a non-empty sub list and the cached parent list is non-empty.
     */
    private void  loadData(){
        int typeIndex=1;
        //缓存中已有子分类和父分类时不再请求
        boolean network=true;

        // The lookup uses pTypeId before the default below is applied, so on the first call the
        // key is 0.
        ProdTypePartBean typePartBean=mAppcation.getOptSubTypeArray().get(pTypeId);
        if(typePartBean!=null){
            typeMenuEntityList.clear();
            // The whole ad list goes into a single row, so it spans the grid as one item.
            if (typePartBean.getAd() != null&&typePartBean.getAd().size()>0) {
                MerchantTypeMenuEntity adEntity = new MerchantTypeMenuEntity();
                adEntity.setDataObject(typePartBean.getAd());
                adEntity.setType(1);
                typeMenuEntityList.add(adEntity);
            }
            if (typePartBean.getSub() != null && typePartBean.getSub().size() > 0) {
                for (int i = 0; i < typePartBean.getSub().size(); i++) {
                    if (typePartBean.getSub().get(i).getId() != 0) {
                        MerchantTypeMenuEntity entity = new MerchantTypeMenuEntity();
                        entity.setDataObject(typePartBean.getSub().get(i));
                        typeMenuEntityList.add(entity);
                    }
                }
                menuAdapter.notifyDataSetChanged();

                List<ProdTypeEntity> categoryEorryList=mAppcation.getHomeResult().getOptParTypeArray();
                if(categoryEorryList!=null&&categoryEorryList.size()>0){
                    network=false;
                }else{
                    network=true;
                }
            }else{
                // A cached part without sub-categories clears the grid, and a request is still
                // sent.
                menuAdapter.notifyDataSetChanged();
                network=true;
            }
        }else{
            network=true;
        }

        // With no parent chosen yet, the first parent becomes the default, and the request below
        // is made for that parent.
        if(pTypeId==0&&categoryList.size()>0){
            pTypeId=categoryList.get(0).getId();
        }

        if(network){
            if(parentFetch==0){
                mLoadDataView.loading();
            }
            FindRequestHelper.getProdTypePart(this,parentFetch,pTypeId,typeIndex);
        }
    }

    /**
     * 从缓存判断是否存在分类
     */
    private void hasCategoryType() {
        // Copies the cached parents into categoryList and sets parentFetch to 0 when the cache has
        // entries, or 1 when it has none. The copy leaves the cached list itself untouched.
        List<ProdTypeEntity> categoryEorryList=mAppcation.getHomeResult().getOptParTypeArray();

        if(categoryEorryList!=null&&categoryEorryList.size()>0){
            //表明有缓存
            parentFetch=0;

            List<ProdTypeEntity> parentList = new ArrayList<>();
            parentList.addAll(categoryEorryList);
            // The loop stops at the first entry with id 0, so only that one entry is dropped and
            // no later index shifts under the loop.
            for (int j = 0; j < parentList.size(); j++) {
                if (parentList.get(j).getId() == 0) {
                    parentList.remove(j);
                    break;
                }
            }
            categoryList.addAll(parentList);
            typeAdapter.notifyDataSetChanged();
        }else{
            //表明无缓存要重新获取
            parentFetch=1;

        }
    }


    private void initTheme() {
        // The title bar's colours, height, text colour and icons all come from the current skin.
        ThemeColorUtils.setTopNavBgColor(mRlTitleBarBg,null);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg,null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mBarBarBg);
        mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        mBuyCartIv.setImageDrawable(SkinUtils.getInstance().getTopShopCarIcon());

    }


    @Override
    protected void dispatchNetResponse(String responseCode, int Action, String resultBody, Object resultObject) {
        if (Action == 4136) {
            if ("500".equals(responseCode)) {
                // A "500" reply is used only when its object is a ProdTypePartBean.
                if (resultObject != null && resultObject instanceof ProdTypePartBean) {
                    setData((ProdTypePartBean) resultObject);
                }
            } else if ("-1".equals(responseCode)) {
                mLoadDataView.loadFailure();
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else {
                mLoadDataView.loadFailure();
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), resultBody);
            }
        }
    }

    private void setData(ProdTypePartBean typePartBean) {
        // The grid is rebuilt from scratch for each reply: an ad row first, then each sub-category
        // with a non-zero id. menuAdapter is notified at the end, whichever branch ran.
        typeMenuEntityList.clear();
        if (typePartBean != null) {
            if (typePartBean.getAd() != null&&typePartBean.getAd().size()>0) {
                MerchantTypeMenuEntity adEntity = new MerchantTypeMenuEntity();
                adEntity.setDataObject(typePartBean.getAd());
                adEntity.setType(1);
                typeMenuEntityList.add(adEntity);
            }
            // A reply with parents means the parent level is now held, so parentFetch drops to 0
            // and later requests carry 0.
            if (typePartBean.getParent() != null && typePartBean.getParent().size() > 0){
                parentFetch=0;
                categoryList.addAll(typePartBean.getParent());
                for (int j = 0; j < typePartBean.getParent().size(); j++) {
                    if (typePartBean.getParent().get(j).getId() == 0) {
                        categoryList.remove(j);
                        break;
                    }
                }
                // As in loadData, the first parent becomes the default when none is selected.
                if(pTypeId==0&&categoryList.size()>0){
                    pTypeId=categoryList.get(0).getId();
                }
                typeAdapter.notifyDataSetChanged();
                // The app-wide parent list receives the full reply, including any id-0 entries. It
                // is refilled in place when a list already exists. hasCategoryType and loadData
                // read it later.
                if(mAppcation.getHomeResult().getOptParTypeArray()!=null){
                    mAppcation.getHomeResult().getOptParTypeArray().clear();
                    mAppcation.getHomeResult().getOptParTypeArray().addAll(typePartBean.getParent());
                }else{
                    List<ProdTypeEntity> categoryList=new ArrayList<>();
                    categoryList.clear();
                    categoryList.addAll(typePartBean.getParent());
                    mAppcation.getHomeResult().setOptParTypeArray(categoryList);
                }

            }
            // A reply with a sub list, even an empty one, is cached under pTypeId. The load view
            // then shows success if the grid has any row, the ad row included, and no data
            // otherwise.
            if(typePartBean.getSub()!=null){
                for (int i = 0; i < typePartBean.getSub().size(); i++) {
                    if (typePartBean.getSub().get(i).getId() != 0) {
                        MerchantTypeMenuEntity entity = new MerchantTypeMenuEntity();
                        entity.setDataObject(typePartBean.getSub().get(i));
                        typeMenuEntityList.add(entity);
                    }
                }
                saveCagetoryToResult(typePartBean);

                if(typeMenuEntityList.size()>0) {
                    mLoadDataView.loadSuccess();
                }else{
                    mLoadDataView.loadNoData();

                }
            }else{
                mLoadDataView.loadNoData();
            }
        }
        menuAdapter.notifyDataSetChanged();

    }

    //把分类缓存一份到内存中
    private void saveCagetoryToResult(ProdTypePartBean typePartBean) {
       // Stores the whole reply under the current pTypeId, replacing any earlier entry for that
       // parent, so loadData can fill the grid from memory next time.
       mAppcation.getOptSubTypeArray().put(pTypeId,typePartBean);
    }

    /**
     * 显示头部更多
     */
    private void showMoreItem(View ll_bar) {
        // Builds the title-bar popup from menu items 1002 and 1003, where the second carries the
        // current unread count. The click callback returns false for every item.
        List<OMenuItem> list = new ArrayList<>();
        list.add(MenuUtils.getMenuItem(1002));
        OMenuItem menuItem = MenuUtils.getMenuItem(1003);
        menuItem.setMsgNumber(msgNumber);
        list.add(menuItem);
        TopNavMenuWindow window = new TopNavMenuWindow(this, list, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem ogi, int groupId) {
                return false;
            }
        });
        window.showPopupwindow(ll_bar);
    }

    @Override
    public void onMessageNumberLisener(int num) {
        // The count is kept for the next popup, and the badge is shown only when the count is
        // positive.
        msgNumber = num;
        if (num > 0) {
            mRightMsgNum.setVisibility(View.VISIBLE);
        } else {
            mRightMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy sets the view fields bound in setRootView to null.
        mBind.unbind();
    }

    /**
     * left_iv closes the screen; rl_right opens the more popup anchored to the title bar.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                this.finish();
                break;
            case R.id.rl_right:
                showMoreItem(mRlTitleBar);
                break;
        }
    }
}
