/*
 * Lets the user search for a village (HouseVillageBean) and returns the choice to the caller under
 * INFORMATATION_VILLAGE_OBJ with RESULT_OK. An optional starting bean from launcherForResult
 * pre-fills the search box. A search, a pull refresh or a load-more each call getVillageList with
 * the stored keyword and the current page. dispatchNetResponse then merges the reply into
 * villageList and updates the list's load state. page and mKeyWord are shared by the listeners and
 * the response handler: page is reset to 0 before a search or refresh and advanced only by the
 * response handler. The typed text itself can also be returned through onAddressClick.
 */
package com.melritra.zailuliang.activity.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.information.InformartionVilleageListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.house.HouseVillageBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InformationAddressActivity extends BaseActivity{

    /**
     * Result extra key under which the chosen or typed village is returned; callers read the
     * result with this key.
     */
    public static final String INFORMATATION_VILLAGE_OBJ = "villageEntity";

    /**
     * Handle returned by ButterKnife.bind in setRootView.
     */
    private Unbinder mUnbinder;

    // Bound in InformationAddressActivity_ViewBinding
    SearchBoxView mSearchBoxView;
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Row holding mAddTv; hidden in initWidget and shown once dispatchNetResponse receives a list
     * reply.
     */
    View maddressAddLy;
    TextView mAddTv;

    private InformartionVilleageListAdapter villageAdapter;
    private List<HouseVillageBean> villageList;

    /**
     * Zero-based page requested next; reset to 0 for a new search or refresh and incremented only
     * after a full batch of 50 rows.
     */
    private int page = 0;// 分页页数
    /**
     * Keyword reused by refresh and load-more; null until initData or a search sets it.
     */
    private String mKeyWord = null;

    /**
     * The bean travels under the "villageBean" extra that initData reads, and the int argument is
     * used as the request code of startActivityForResult.
     */
    public static void launcherForResult(Activity from, HouseVillageBean serviceProviderBean, int resultCode) {
        Intent intent = new Intent(from, InformationAddressActivity.class);
        intent.putExtra("villageBean", serviceProviderBean);
        from.startActivityForResult(intent, resultCode);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.information_activity_address_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The extra is optional; without it mKeyWord stays null and the search box starts empty.
        HouseVillageBean villageBean = (HouseVillageBean) getIntent().getSerializableExtra("villageBean");
        if(villageBean != null){
            mKeyWord = villageBean.getName();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initSearchEdit();
        initRecyclerView();

        // Kept hidden until the first list reply, so the add row does not show before a search has
        // answered.
        maddressAddLy.setVisibility(View.GONE);

        // Outlined background for mAddTv built from a transparent color, a 1dp width, blue_05 and
        // a 5dp radius passed for each of the four corners, all scaled to pixels for the screen
        // density.
        int radius = DensityUtils.dip2px(mContext, 5);
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(getResources().getColor(R.color.transparent),
                DensityUtils.dip2px(mContext, 1), getResources().getColor(R.color.blue_05), 0,0,
                radius, radius, radius, radius);
        mAddTv.setBackground(drawable);
        mAddTv.setTextColor(getResources().getColor(R.color.blue_05));
    }

    private void initSearchEdit() {

        // Caps the typed keyword at 50 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mSearchBoxView.mSearchEt.setFilters(filters);

        mSearchBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSearchBoxView.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so a query of only spaces shows the prompt
                // toast instead of sending a request.
                String keyword = mSearchBoxView.mSearchEt.getText().toString().trim();
                if(StringUtils.isNullWithTrim(keyword)){
                    ToastUtil.show(mContext, "请输入搜索关键字");
                }else{
                    //收起键盘
                    closeKeyborad();
                    // Stored so later pull-refresh and load-more requests repeat this same query.
                    mKeyWord = keyword;
                    // Dismissed by cancelProgressDialog in dispatchNetResponse when the reply
                    // arrives.
                    showProgressDialog();
                    // a new search starts from the first page
                    page = 0;
                    getVillageList(mKeyWord);
                }
            }
        });

        mSearchBoxView.mSearchEt.setHint("请输入小区名称或地址");
        // Pre-fills the box with the keyword from initData; setText(null) leaves it empty.
        mSearchBoxView.mSearchEt.setText(mKeyWord);
    }

    private void initRecyclerView() {
        //设置刷新模式
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));

        // The adapter renders this same list, and dispatchNetResponse mutates it in place before
        // notifying, so it must not be replaced with a new list object.
        villageList = new ArrayList<>();
        villageAdapter = new InformartionVilleageListAdapter(mContext, villageList);
        mAutoRefreshLayout.setAdapter(villageAdapter);
        villageAdapter.setOnVilleageItemListener(new InformartionVilleageListAdapter.OnVilleageItemListener() {
            @Override
            public void onItemClickListener(HouseVillageBean entity) {
                // Returns the tapped village to the caller and closes the picker.
                Intent data = new Intent();
                data.putExtra(INFORMATATION_VILLAGE_OBJ, entity);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A refresh reloads from the first page, and the response handler then clears the
                // old rows.
                page = 0;
                getVillageList(mKeyWord);
            }

            @Override
            public void onLoadMore() {
                // Uses the page already advanced by the last full batch, so the new rows are
                // appended.
                getVillageList(mKeyWord);
            }
        });
    }

    /**
     * Click handler for the add button: returns a new HouseVillageBean with just its name set to
     * the typed text, so free text can be chosen when the list has no match.
     */
    public void onAddressClick(){
        String keyword = mSearchBoxView.mSearchEt.getText().toString().trim();
        if(StringUtils.isNullWithTrim(keyword)){
            ToastUtil.show(mContext, "请输入搜索关键字");
        }else{
            HouseVillageBean entity = new HouseVillageBean();
            entity.setName(keyword);
            Intent data = new Intent();
            data.putExtra(INFORMATATION_VILLAGE_OBJ, entity);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void getVillageList(String keyword) {
        // Passes this activity as the callback; the reply comes back through dispatchNetResponse.
        HouseRequestHelper.getVillageList(this, keyword, page);
    }

    @Override
    protected void dispatchNetResponse(String code, int cmd, String desc, Object result) {
        // village list response
        if(cmd == 524291){
            // Shown on any reply to the list request, success or failure.
            maddressAddLy.setVisibility(View.VISIBLE);

            // Ends the refresh spinner and the search progress dialog before the result code is
            // checked.
            mAutoRefreshLayout.onRefreshComplete();
            cancelProgressDialog();

            if (code.equals("500")) {
                // For code "500" the result is read as the village batch; page still holds the
                // page that was requested, so page 0 means these rows replace the old ones.
                List<HouseVillageBean> list = (List<HouseVillageBean>) result;
                if(page == 0){
                    villageList.clear();
                }

                // Empty batch: on the first page the user is told there is no data, on later pages
                // the list is marked as having nothing more to load.
                if(list == null || list.isEmpty()){
                    if(page == 0){
                        ToastUtil.show(mContext, "暂无数据");
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else  {
                    // A batch under 50 rows ends paging; a full batch advances page for the next
                    // load-more. E.g. a search gets 50 rows, so page becomes 1; the next load-more
                    // gets 20 rows, so paging ends, page stays 1 and the list holds 70.
                    if(list.size() < 50){
                        mAutoRefreshLayout.onLoadMoreFinish();
                    } else {
                        page++;
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    }
                    villageList.addAll(list);
                }

                // Redraws once after the list changes, including a first page that was cleared and
                // came back empty.
                mAutoRefreshLayout.notifyDataSetChanged();
            } else if ("-1".equals(code)) {
                // On failure the first page shows a toast and later pages set the list's load-more
                // error state; page is not advanced, so a retry requests the same page.
                if(page == 0){
                    ToastUtil.show(mContext, "加载失败");
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            } else {
                // Any other code is handled the same way as "-1".
                if(page == 0){
                    ToastUtil.show(mContext, "加载失败");
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
        }
    }


    /**
     * 关闭键盘
     */
    public void closeKeyborad(){
        // Any exception, such as getCurrentFocus() returning null when no view has focus, is
        // caught and logged, so hiding the keyboard cannot interrupt the search.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }
}
