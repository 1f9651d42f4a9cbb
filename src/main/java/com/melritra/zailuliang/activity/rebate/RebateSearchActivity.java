/*
 * Rebate goods search screen. It shows the keyword history from RebateSearchHistoryDB in a list
 * with a "clear" footer. Each typed or tapped keyword is saved back to the database, and
 * RebateSearchResultActivity opens with the keyword and the search type. For SEARCH_TAOBAO,
 * onResume searches the clipboard text unless the clip's label is AppConfig.PUBLIC_APPID; a
 * matching response opens a TaobaoSearchDialog. mHistoryList is the in-memory copy the adapter
 * displays. It is reloaded after writes and on SearchHisEvent type 102. EventBus registration in
 * setRootView is paired with unregistration in onDestroy.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.rebate.RebateSearchHistoryKeyAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.RebateSearchHistoryDB;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.RebateSearchHistoryEntity;
import com.melritra.zailuliang.data.rebate.TaoBaoCart;
import com.melritra.zailuliang.eventbus.SearchHisEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RebateSearchActivity extends BaseActivity {
    private RebateSearchHistoryKeyAdapter keyAdapter;
    private ArrayList<RebateSearchHistoryEntity> mHistoryList;
    SearchBoxView mSearchBoxView ;
    LinearLayout mHistoryLayout;
    ListView mHistroyLv;
    private TextView clearTv;

    private String keyword;
    public final static String SEARCH_TYPE="SEARCH_TYPE";
    /**
     * These are values of the SEARCH_TYPE extra. In this class, only SEARCH_TAOBAO changes the
     * hint and turns on the clipboard search.
     */
    public final static int SEARCH_TAOBAO=201;
    public final static int SEARCH_PDD=202;

    private int mType;
    private Unbinder mBind;

    public static void launch(Context context,int type){
        Bundle bundle=new Bundle();
        bundle.putInt(SEARCH_TYPE,type);
        IntentUtils.showActivity(context,RebateSearchActivity.class,bundle);
    }

    @Override
    public void setRootView() {

        setContentView(R.layout.rebate_search_activity);
        mBind=ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        // A missing extra gives 0, which matches neither constant.
        mType=getIntent().getIntExtra(SEARCH_TYPE,0);

        initSearchView();
        // This must run after initSearchView, which first sets the generic hint.
        if(mType==SEARCH_TAOBAO){
            mSearchBoxView.mSearchEt.setHint("搜商品、宝贝标题");
        }
        // The adapter holds this same list instance. Changing mHistoryList and then calling
        // notifyDataSetChanged updates the display.
        mHistoryList = new ArrayList<RebateSearchHistoryEntity>();
        keyAdapter = new RebateSearchHistoryKeyAdapter(mContext,mHistoryList);
        mHistroyLv.setAdapter(keyAdapter);
        clearTv = new TextView(this);
        clearTv.setText("清空搜索记录");
        clearTv.setWidth(BaseApplication.getInstance().mScreenW);
        clearTv.setGravity(Gravity.CENTER);
        clearTv.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearTv.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = DensityUtils.dip2px(mContext, 10);
        clearTv.setPadding(padding, padding, padding, padding);
        //添加底部布局
        mHistroyLv.addFooterView(clearTv);
        mHistroyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                softHideDimmiss();
                keyword = mHistoryList.get(position).getKeyword();
                RebateSearchHistoryEntity entity = new RebateSearchHistoryEntity();
                entity.setKeyword(keyword);
                if(mHistoryList!=null && !mHistoryList.isEmpty()){
                    // Deletes the first database row with the same keyword, so the re-saved
                    // keyword appears once.
                    for(int i = 0;i < mHistoryList.size();i++){//避免数据重复,删除历史重复数据
                        RebateSearchHistoryEntity localEntity = mHistoryList.get(i);
                        String localStr = localEntity.getKeyword();
                        if(entity.getKeyword().equals(localStr)){
                            RebateSearchHistoryDB.getInstance(mContext).deleteOneEntity(localEntity);
                            break;
                        }
                    }
                    // Deletes the rows at list positions 19 and above before the new entry is
                    // saved. For example, with 25 entries, positions 19 to 24 (6 rows) are
                    // deleted. mHistoryList is not reloaded between the two loops, so positions
                    // refer to the list before any deletion.
                    for(int i = 0;i<mHistoryList.size();i++){
                        if(i>=19){
                            RebateSearchHistoryDB.getInstance(mContext).deleteOneEntity(mHistoryList.get(i));
                        }
                    }
                }
                RebateSearchHistoryDB.getInstance(mContext).save(entity);
                getHistoryFromLocal();
                keyAdapter.notifyDataSetChanged();
                // The footer and history block are shown because at least the saved keyword now
                // exists.
                clearTv.setVisibility(View.VISIBLE);
                mHistoryLayout.setVisibility(View.VISIBLE);
                RebateSearchResultActivity.launchActivity(mContext,keyword,mType);
            }
        });
        //清空搜索记录
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are removed from the database first, then from memory, and then the history
                // UI is hidden.
                RebateSearchHistoryDB.getInstance(mContext).deleteAll(mHistoryList);
                mHistoryList.clear();
                keyAdapter.notifyDataSetChanged();
                clearTv.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.GONE);
            }
        });
        getHistoryFromLocal();
        keyAdapter.notifyDataSetChanged();
        setClearTvVisible();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mType==SEARCH_TAOBAO){
            // mContent is reset so an old clip is not reused when reading the clipboard fails.
            mContent=null;
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence sDescription="";
            // Any exception while reading the clipboard is caught and logged; the description then
            // stays "" and mContent stays null, so nothing is searched.
            try {
                ClipData primaryClip = cm.getPrimaryClip();
                sDescription = primaryClip.getDescription().getLabel();
                ClipData.Item item = primaryClip.getItemAt(0);
                mContent = item.getText().toString();
            } catch (Exception e) {
                OLog.e(e.toString());
            }
            // A non-blank clip is searched when its label is empty or differs from
            // AppConfig.PUBLIC_APPID. The clip is then rewritten with that label, so the next
            // onResume sees the label and skips the same text.
            if (sDescription == null || StringUtils.isNullWithTrim(sDescription.toString())
                    ||!AppConfig.PUBLIC_APPID.equals(sDescription.toString())) {

                if(!StringUtils.isNullWithTrim(mContent)) {
                    // Marks that the next qualifying response belongs to this clipboard request.
                    isSearch=true;
                    RebateRequestHelper.getTaobaoGoodsList(this,mContent,"","",0);
                    ClipData clipdata = ClipData.newPlainText(AppConfig.PUBLIC_APPID, mContent);
                    cm.setPrimaryClip(clipdata);
                }
            }
        }
    }

    /**
     * The list is replaced only when the database returns rows. A null or empty result leaves
     * mHistoryList unchanged.
     */
    private void getHistoryFromLocal() {
        List<RebateSearchHistoryEntity> list = RebateSearchHistoryDB.getInstance(mContext).queryAll();
        if(list != null && list.size()>0 ){
            mHistoryList.clear();
            mHistoryList.addAll(list);
        }
    }
    /**
     * 初始化/设置搜索栏
     */
    private void initSearchView() {
        // The activity is registered as the listener for both the back and search buttons.
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.mSearchTv.setTextColor(mContext.getResources().getColor(R.color.black));
        mSearchBoxView.mReturnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ebussiness_top_back));
        mSearchBoxView.mSearchEt.setHint("请输入关键词");
    }
    private void setClearTvVisible() {
        // Only the history block's visibility is set here; clearTv keeps its current visibility.
        if(mHistoryList!=null&&mHistoryList.size()>0){
            mHistoryLayout.setVisibility(View.VISIBLE);
        }else{
            mHistoryLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.return_iv://返回键击事件
                finish();
                break;
            case R.id.search_tv://搜索键击事件
                // The text is trimmed, so whitespace-only input reaches search as empty and shows
                // the toast.
                search(mSearchBoxView.mSearchEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }
    private void search(String search) {
        if(!TextUtils.isEmpty(search)){
            softHideDimmiss();
            keyword=search;
            RebateSearchHistoryEntity entity = new RebateSearchHistoryEntity();
            entity.setKeyword(search);
            // Uses the same duplicate removal and position-19 cut as a history tap, then saves,
            // reloads and opens the results.
            if(mHistoryList!=null && !mHistoryList.isEmpty()){
                for(int i = 0;i < mHistoryList.size();i++){//避免数据重复，删除历史重复数据
                    RebateSearchHistoryEntity localEntity = mHistoryList.get(i);
                    String localStr = localEntity.getKeyword();
                    if(entity.getKeyword().equals(localStr)){
                        RebateSearchHistoryDB.getInstance(this).deleteOneEntity(localEntity);
                        break;
                    }
                }
                for(int i = 0;i<mHistoryList.size();i++){
                    if(i>=19){
                        RebateSearchHistoryDB.getInstance(this).deleteOneEntity(mHistoryList.get(i));
                    }
                }
            }
            RebateSearchHistoryDB.getInstance(this).save(entity);
            getHistoryFromLocal();
            keyAdapter.notifyDataSetChanged();
            clearTv.setVisibility(View.VISIBLE);
            mHistoryLayout.setVisibility(View.VISIBLE);
            RebateSearchResultActivity.launchActivity(mContext,keyword,mType);
        }else{
            ToastUtils.showShortToast(mContext,SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }

    /**
     * 监听刷新搜索历史消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryRefresh(SearchHisEvent event){
        // Only event type 102 reloads the history; other types are ignored.
        if(event.getType() == 102){
            getHistoryFromLocal();
            if(mHistoryList.size()==0){
                clearTv.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.GONE);
            }else{
                clearTv.setVisibility(View.VISIBLE);
                mHistoryLayout.setVisibility(View.VISIBLE);
            }

            keyAdapter.notifyDataSetChanged();
        }
    }
    private boolean isSearch;
    private String mContent;

    @Override
    protected void dispatchNetResponse(String url, int state, String errorMsg, Object obj) {
        super.dispatchNetResponse(url, state, errorMsg, obj);
        // Runs only for state 606217 while a clipboard search is pending. isSearch is reset first,
        // so later responses are ignored. The dialog needs url "500" and a TaoBaoCart with a
        // non-empty resultList.
        if(state==606217&&isSearch){
            isSearch=false;
            if("500".equals(url)&&obj!=null&&obj instanceof  TaoBaoCart){
                TaoBaoCart cart=(TaoBaoCart)obj;
                if(cart.resultList!=null&&!cart.resultList.isEmpty()){
                    TaobaoSearchDialog dialog=new TaobaoSearchDialog(mContext,cart.resultList,mContent);
                    dialog.show();
                }

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setRootView, then clears the ButterKnife fields.
        EventBus.getDefault().unregister(this);
        mBind.unbind();
    }
}
