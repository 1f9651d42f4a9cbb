/*
 * Lists the signed-in user's saved invoices and hands the one the user picks back to the caller as
 * an activity result. Callers start it through either launch overload, passing a flag under
 * INVOICE_NEED that, when true, pre-checks the no-invoice box. initWidget builds the list, wires
 * the adapter callbacks and sends the list request, whose answer comes back through
 * dispatchNetResponse keyed by the what value. Picking a row or checking the no-invoice box puts a
 * TakeAwayInvoiceBean under INVOICE_NAME, sets INVOICE_RESULT_CODE as the result code and
 * finishes. Beans posted as InvoiceEvent on EventBus are merged into the list by id. Deletes go
 * through a confirm dialog and then a server request, and mDeletePosition carries the row index
 * between the two.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayInvoiceAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.eventbus.InvoiceEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class TakeAwayInvoiceMainActivity extends BaseTitleBarActivity {
    /**
     * Assigned by TakeAwayInvoiceMainActivity_ViewBinding when setRootView binds, and set back to
     * null by unbind in onDestroy, so these views are only usable between those two calls.
     */
    LinearLayout takeawayInvoiceLayout;
    RecyclerView takeawayInvoiceRecylv;
    LinearLayout takeawayNoInvoiceLayout;
    RelativeLayout noNeedInvoiceLayout;
    CheckBox noNeedInvoiceCheckBox;

    /**
     * Read from preferences in initWidget; while it is null, both the list request and the delete
     * request return without doing anything.
     */
    private LoginBean mLoginBean;
    private TakeAwayInvoiceAdapter mInvoiceAdapter;
    /**
     * The adapter is built on this same list instance, so every add or remove here shows on screen
     * after notifyDataSetChanged.
     */
    private List<TakeAwayInvoiceBean> mInvoiceList;
    /**
     * Starts at -1 and then holds the row index of the last long press; both the confirm callback
     * and the delete response read it, and it is never reset.
     */
    private int mDeletePosition = -1;
    private Unbinder mUnbinder;

    public static final String INVOICE_NAME = "INVOICE_NAME";//invoice实体名称key
    public static final String INVOICE_NEED = "INVOICE_NEED";//invoice是否需要发票
    /**
     * Also passed to setResult as the result code, so the caller sees the same value as both
     * request code and result code.
     */
    public static final int INVOICE_RESULT_CODE = 0x111;//跳转返回请求码

    /**
     * 用Fragment方式启动发票页面
     */
    public static void launch(BaseFragment mContext, boolean invoice) {

        // initWidget reads this flag back with a default of false.
        Bundle bundle = new Bundle();
        bundle.putBoolean(TakeAwayInvoiceMainActivity.INVOICE_NEED, invoice);

        IntentUtils.showActivityForResult(mContext, TakeAwayInvoiceMainActivity.class, bundle, INVOICE_RESULT_CODE);
    }

    /**
     * 用Activity方式启动发票页面
     */
    public static void launch(BaseActivity mActivity, boolean invoice) {
        // Builds the same bundle as the fragment overload; only the component that receives the
        // result differs.
        Bundle bundle = new Bundle();
        bundle.putBoolean(TakeAwayInvoiceMainActivity.INVOICE_NEED, invoice);
        IntentUtils.showActivityForResult(mActivity, TakeAwayInvoiceMainActivity.class, bundle, INVOICE_RESULT_CODE);
    }

    /**
     * Copy of the INVOICE_NEED extra; it is only read inside initWidget.
     */
    private boolean noNeedInvoice;

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_invoice_layout);
        // Binding looks views up in the content view, so it has to follow setContentView;
        // registering lets onInvoiceEvent receive posts and pairs with the unregister in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.takeaway_invoice_title));

        noNeedInvoice = getIntent().getBooleanExtra(INVOICE_NEED, false);
        // The box is checked before its change listener is attached further down, so this initial
        // check does not return a result and finish the screen.
        if (noNeedInvoice)
            noNeedInvoiceCheckBox.setChecked(true);

        // If no user is stored under this key, mLoginBean stays null and no requests are sent.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mInvoiceList = new ArrayList<>();
        mInvoiceAdapter = new TakeAwayInvoiceAdapter(mInvoiceList);
        takeawayInvoiceRecylv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DividerDecoration itemDecoration = new DividerDecoration(mContext);
        itemDecoration.setDividerColor(mContext.getResources().getColor(R.color.base_bg_color));
        takeawayInvoiceRecylv.addItemDecoration(itemDecoration);
        takeawayInvoiceRecylv.setAdapter(mInvoiceAdapter);
        //修改item
        mInvoiceAdapter.setOnUpdateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view tag holds the row's index into mInvoiceList; that row's bean is passed
                // on to the edit screen.
                int position = (int) v.getTag();
                TakeAwayAddInvoiceActivity.launch(mContext, mInvoiceList.get(position));
            }
        });

        //长按删除
        mInvoiceAdapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Kept in a field rather than a local because the delete response handler later
                // removes the row at this index.
                mDeletePosition = (int) v.getTag();
                DialogUtils.ComfirmDialog.invoiceDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        deleteInvoiceThread(mDeletePosition);
                    }
                });

                // Returning true consumes the long press so the row click does not also fire.
                return true;
            }
        });

        //checkBox点击
        noNeedInvoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking reacts: a freshly constructed TakeAwayInvoiceBean with nothing
                // filled in is returned under INVOICE_NAME, while unchecking does nothing.
                if (isChecked) {
                    TakeAwayInvoiceBean mInvoiceBean = new TakeAwayInvoiceBean();
                    Intent mIntent = new Intent();
                    mIntent.putExtra(INVOICE_NAME, mInvoiceBean);
                    setResult(INVOICE_RESULT_CODE, mIntent);
                    finish();
                }
            }
        });

        //点中回调
        mInvoiceAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The bean at the tapped index goes back to the caller, with INVOICE_RESULT_CODE
                // as the result code.
                TakeAwayInvoiceBean mInvoiceBean = mInvoiceList.get(position);
                Intent mIntent = new Intent();
                mIntent.putExtra(INVOICE_NAME, mInvoiceBean);
                setResult(INVOICE_RESULT_CODE, mIntent);
                finish();
            }
        });

        // Sent after the adapter and listeners are set up, since the response fills mInvoiceList.
        getInvoiceListThread();
    }

    /**
     * Empty override, so this screen takes no action for this callback.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 不需要发票
     */
    public void noNeedInvoiceClick() {
        // Flipping the box fires the checked-change listener, so a tap that checks it returns the
        // no-invoice result at once.
        noNeedInvoiceCheckBox.setChecked(!noNeedInvoiceCheckBox.isChecked());
    }

    /**
     * 新增一个发票
     */
    public void onViewClicked() {
        // Opens the add screen with no bean, unlike the update listener, which passes the row's
        // bean.
        IntentUtils.showActivity(mContext, TakeAwayAddInvoiceActivity.class);
    }

    /**
     * 发票列表获取
     */
    private void getInvoiceListThread() {
        if (null == mLoginBean)
            return;

        // The loading state started here is ended by loadSuccess or loadFailure in the list
        // response.
        loading();
        TakeAwayRequestHelper.invoiceListMethod(this, mLoginBean.id);
    }

    /**
     * 删除发票
     */
    private void deleteInvoiceThread(int position) {
        if (null == mLoginBean)
            return;

        // The request takes ids as a JSON array; here the array carries only the id of the row at
        // position.
        JSONArray idsJson = new JSONArray();
        idsJson.put(mInvoiceList.get(position).id);

        // This dialog is closed by cancelProgressDialog in the delete response, whatever the
        // outcome.
        showProgressDialog(TipStringUtils.deleteDataLoading());
        TakeAwayRequestHelper.deleteInvoiceMethod(this, mLoginBean.id, idsJson);

    }

    /**
     * Runs on the main thread because it changes the adapter's list and view visibility. A bean
     * whose id matches a row replaces that row but is appended at the end rather than kept in
     * place; a bean with no match is simply appended. For example, with ids [3, 7, 9] and an event
     * for id 7, the list becomes [3, 9, 7].
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(InvoiceEvent event) {

        if (null == event || null == event.invoiceBean)
            return;

        //修改
        TakeAwayInvoiceBean mInvoiceBean = event.invoiceBean;
        boolean update = false;
        for (int i = 0; i < mInvoiceList.size(); i++) {
            if (mInvoiceBean.id == mInvoiceList.get(i).id) {
                mInvoiceList.remove(i);
                mInvoiceList.add(mInvoiceBean);
                mInvoiceAdapter.notifyDataSetChanged();
                update = true;
                break;
            }
        }

        //修改无效
        if (!update) {
            mInvoiceList.add(mInvoiceBean);
            mInvoiceAdapter.notifyDataSetChanged();
        }

        // After either branch the list holds at least the event's bean, so this always ends with
        // the empty layout hidden.
        if (null == mInvoiceList || mInvoiceList.size() == 0) {
            takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);
        } else {
            takeawayNoInvoiceLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void dispatchNetResponse(String code, int what, String url, Object result) {
        super.dispatchNetResponse(code, what, url, result);

        // what tells which request the response belongs to; code is a status string, where "500"
        // is handled as success and "-1" as no network.
        switch (what) {
            // 发票列表
            case 5666: {
                if ("500".equals(code)) {
                    loadSuccess();

                    // result is cast to the parsed list; on success its rows are appended to
                    // mInvoiceList without clearing it first, and a null or empty list shows the
                    // empty layout instead.
                    List<TakeAwayInvoiceBean> mList = (List<TakeAwayInvoiceBean>) result;
                    if (null == mList || mList.size() == 0) {
                        takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);
                    } else {
                        takeawayNoInvoiceLayout.setVisibility(View.GONE);
                        mInvoiceList.addAll(mList);
                        mInvoiceAdapter.notifyDataSetChanged();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(TipStringUtils.noNetworkCheckNetwork());
                } else {
                    loadFailure();
                }
            }
            break;
            // 删除发票
            case 5667: {
                // Closes the dialog opened in deleteInvoiceThread before the outcome is checked.
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // Removes the row saved by the last long press; the empty layout is shown only
                    // when this removal empties the list.
                    mInvoiceList.remove(mDeletePosition);
                    mInvoiceAdapter.notifyDataSetChanged();

                    ToastUtils.showShortToast(mContext, TipStringUtils.executeSucced());

                    if (null == mInvoiceList || mInvoiceList.size() == 0) {
                        takeawayNoInvoiceLayout.setVisibility(View.VISIBLE);
                    }

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.executeFailure());
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields and click listeners; unregistering stops EventBus from
        // delivering to this destroyed activity.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
