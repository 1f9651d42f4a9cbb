/*
 * Lets the user edit a list of cost tiers and hands the result back to the calling screen.
 * initData reads the incoming tiers from the launching Intent. initListView copies them into the
 * working list shown by the adapter, and the footer row and the adapter's delete buttons grow or
 * shrink that list. The title bar's right button validates every tier and, only if all pass,
 * returns the list under RESULT_DATA with result code COSTSET_RESULT_OK.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumPublishCostListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumCostItem;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 帖子发布档次设置
 */
public class ForumPublishCostSetActivity extends BaseTitleBarActivity {

    ListView                     listView;
    RelativeLayout               mainView;
    /**
     * Working list edited on this screen and returned on confirm; it is the ArrayList created in
     * initListView, which the cast in returnBack relies on.
     */
    private List<ForumCostItem>  costItems;
    /**
     * Tiers passed in by the caller under DATA_LIST; null when none were sent.
     */
    private List<ForumCostItem>  datacostItems;
    private ForumPublishCostListAdapter costListAdapter;
    public static final String   DATA_LIST = "DATA_LIST";
    /**
     * Custom result code 110, not Activity.RESULT_OK, so the caller must compare against this
     * constant.
     */
    public static final int COSTSET_RESULT_OK      = 110;
    public static final String   RESULT_DATA    = "RESULT_DATA";
    private static final int MAXSIZE = 5;

    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_publish_costset);
        // Binding must follow setContentView so the layout's views exist; the returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        datacostItems = getIntent().getParcelableArrayListExtra(DATA_LIST);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
    }


    private void initTitleBar() {
        setTitle("档次设置");
        setRightTxt("确定");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                returnBack();
            }
        });
        // Making the root focusable lets returnBack and the footer pull focus away from the list's
        // input fields with requestFocus.
        mainView.setFocusable(true);
        mainView.setFocusableInTouchMode(true);
    }


    //listView的初始化操作
    private void initListView() {
        costItems = new ArrayList<ForumCostItem>();
        // Guarantees the list starts with at least one blank tier. Otherwise the caller's items
        // are copied into a new list, so removals here leave the Intent's list alone, though the
        // item objects are shared.
        if (datacostItems == null || datacostItems.isEmpty()) {
            ForumCostItem item = new ForumCostItem();
            costItems.add(item);
        } else
            costItems.addAll(datacostItems);

        //添加footview
        View footView = LayoutInflater.from(this).inflate(R.layout.forum_publish_vote_choices_footview, null);
        TextView tv_item_name = (TextView) footView.findViewById(R.id.tv_item_name);
        tv_item_name.setText("新增费用档次");

        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击“新增费用档次”
                //关闭输入框
                closeKeyBoard();
                //main获取焦点
                mainView.requestFocus();
                // Caps the list at MAXSIZE: with 4 tiers a tap adds a fifth, and with 5 it only
                // shows the limit toast.
                if (costItems.size() >= MAXSIZE) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.maxGrade(MAXSIZE));
                    return;
                }
                ForumCostItem item = new ForumCostItem();
                costItems.add(item);
                costListAdapter.notifyDataSetChanged();
            }
        });
        listView.addFooterView(footView);
        costListAdapter = new ForumPublishCostListAdapter(this, costItems, null);
        // The adapter reports clicks back to this activity, which is how delete taps reach
        // widgetClick.
        costListAdapter.setClickListener(this);
        listView.setAdapter(costListAdapter);
    }


    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when nothing has focus; the resulting exception is
            // caught and only logged, so hiding the keyboard never interrupts the caller.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * Back leaves the screen with no result data set, so the caller receives none of the edits.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void returnBack() {
        closeKeyBoard();
        mainView.requestFocus();
        boolean result = true;

        // The first tier only needs a cost; each later tier needs both a cost and a count, as
        // judged by StringUtils.isNullWithTrim. For example, a first tier with cost 10 and no
        // count passes, but a second tier with cost 20 and no count fails. An empty list skips the
        // loop and is returned as valid.
        for (int i = 0; i < costItems.size(); i++) {
            ForumCostItem item = costItems.get(i);
            if (i == 0) {
                if (StringUtils.isNullWithTrim(item.getCost())) {
                    result = false;
                    break;
                }
                continue;
            }
            if (StringUtils.isNullWithTrim(item.getCost()) || StringUtils.isNullWithTrim(item.getCount())) {
                result = false;
                break;
            }
        }

        if (!result) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.infoEmpty());
            return;
        }

        Intent intent = new Intent();
        // The cast holds because costItems is created as an ArrayList in initListView.
        intent.putParcelableArrayListExtra(RESULT_DATA, (ArrayList<? extends Parcelable>) costItems);
        setResult(COSTSET_RESULT_OK, intent);
        finish();
    }

    /** 处理列表项中删除按钮的点击 */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.forum_publish_cost_item_delete:
                // Expects the adapter to have stored the row's ForumCostItem as the delete
                // button's tag.
                ForumCostItem item = (ForumCostItem) v.getTag();
                deleteItem(item);
                break;
        }
    }

    /** 删除一个选择 */
    private void deleteItem(ForumCostItem item) {
        // List.remove(Object) drops the first element equal to item. Deleting every row leaves an
        // empty list, which the footer can refill.
        costItems.remove(item);
        costListAdapter.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings after the activity's own teardown; a second unbind would
        // throw.
        mUnbinder.unbind();
    }
}
