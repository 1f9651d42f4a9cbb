/*
 * Lets a signed-in user create or edit a takeaway invoice of the company or the personal kind.
 * launch passes an optional existing invoice in the intent extras: with none the screen adds a new
 * invoice, otherwise it prefills the form and later edits that invoice by id. The two radio
 * buttons share one title box, so the text for the hidden type is parked in temp fields and
 * swapped back when the selection changes. Save validates and sends a request, and
 * dispatchNetResponse posts an InvoiceEvent on EventBus and closes the screen on success.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.eventbus.InvoiceEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayAddInvoiceActivity extends BaseTitleBarActivity {

    /**
     * Extra key shared by launch and initWidget; the bean is stored under it as a Parcelable.
     */
    private final static String INVOICE_CHANGE_NAME = "INVOICE_CHANGE_NAME";
    private Unbinder mUnbinder;

    /**
     * These widget fields are read from initWidget onward, so they must already be filled by the
     * ButterKnife bind done in setRootView.
     */
    RadioButton companyRadioBtn;
    RadioButton personRadioBtn;
    TextView takeawayCompanyNumTv;
    LinearLayout takeawayTnumLayout;
    EditText takeawayTnumEt;
    EditText takeawayTnameEt;
    Button invoiceSaveBtn;

    /**
     * Hold the text for whichever type is not on screen. All start empty, are seeded from an
     * edited invoice, and are rewritten on each type switch and on save.
     */
    private String tempCompanyHead = "",tempCompanyNum = "",tempPersonHead = "";

    private TakeAwayInvoiceBean mInvoiceBean;
    private LoginBean mLoginBean;
    /**
     * type, fTitle and fTno hold what the last save sent, so the success handler can rebuild the
     * invoice from them; type is 2 for company and 1 for person.
     */
    private int type;
    private String fTitle;
    private String fTno;

    public static void launch(Context context, TakeAwayInvoiceBean invoiceBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INVOICE_CHANGE_NAME, invoiceBean);
        IntentUtils.showActivity(context, TakeAwayAddInvoiceActivity.class, bundle);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_add_invoice_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.takeaway_invoice_title));
        // Null when launched without an invoice, which selects add mode in
        // commitInvoiceDataThread.
        mInvoiceBean = getIntent().getParcelableExtra(INVOICE_CHANGE_NAME);

        // If this is null, save passes validation but sends no request and shows no message.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // Company is the default; setChangeInvoiceInfo switches to person for an edited invoice
        // whose typeId is 1.
        companyRadioBtn.setChecked(true);

        /**
         * 用于修改之前的数据
         */
        setChangeInvoiceInfo();

        /**
         * 保存按钮背景色
         */
        setBtnShapeDrawable( );

    }

    /**
     * Any typeId other than 1 is shown as company. The title goes into the temp field of its own
     * type, while tno is kept as the company number whatever the type. Blank or whitespace-only
     * values are skipped, so the empty defaults stay.
     */
    private void setChangeInvoiceInfo() {
        if (mInvoiceBean != null) {
            if (mInvoiceBean.typeId == 1) {//个人
                personRadioBtn.setChecked(true);
            } else {
                companyRadioBtn.setChecked(true);
            }

            if (!StringUtils.isNullWithTrim(mInvoiceBean.title)) {
                takeawayTnameEt.setText(mInvoiceBean.title);
                takeawayTnameEt.setSelection(mInvoiceBean.title.length());

                if (mInvoiceBean.typeId ==1) {//个人
                    tempPersonHead = mInvoiceBean.title;
                } else {
                    tempCompanyHead = mInvoiceBean.title;
                }
            }

            if (!StringUtils.isNullWithTrim(mInvoiceBean.tno)) {
                takeawayTnumEt.setText(mInvoiceBean.tno);
                tempCompanyNum = mInvoiceBean.tno;
            }
        }
    }

    private void setBtnShapeDrawable( ) {
        ThemeColorUtils.setBtnBgColor(invoiceSaveBtn);
    }

    /**
     * Recolors whichever radio button changed; other ids are ignored.
     */
    public void OnCheckedChangeListener(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId( );
        switch (id) {
            case R.id.company_radioBtn:
                setRadioBtnColor(companyRadioBtn, isChecked);
                break;
            case R.id.person_radioBtn:
                setRadioBtnColor(personRadioBtn, isChecked);
                break;
            default:
                break;
        }
    }

    private void setRadioBtnColor(RadioButton radioBtn, boolean isChecked) {
        if (isChecked) {
            radioBtn.setTextColor(getResources().getColor(R.color.orange));
        } else {
            radioBtn.setTextColor(getResources().getColor(R.color.gray_8e));
        }

        // Only the company button's changes trigger the form swap; a person button change just
        // recolors it.
        if (radioBtn == companyRadioBtn) {
            isCompanyOrPerson(companyRadioBtn.isChecked());
        }
    }

    /**
     * Swaps the shared title box between types; the tax-number row shows only for company.
     * Example: with company selected and 'A' typed, switching to person saves 'A' and the current
     * tax number into the company temps and shows tempPersonHead. Switching back stores the person
     * title and restores 'A' and the number.
     */
    private void isCompanyOrPerson(boolean isCompany) {
        if (isCompany) {
            takeawayCompanyNumTv.setVisibility(View.VISIBLE);
            takeawayTnumLayout.setVisibility(View.VISIBLE);
            //保存个人抬头，显示公司抬头和税号
            tempPersonHead = takeawayTnameEt.getText( ).toString( ).trim( );
            takeawayTnameEt.setText(tempCompanyHead);
            takeawayTnumEt.setText(tempCompanyNum);

            if (tempCompanyHead != null) {
                takeawayTnameEt.setSelection(tempCompanyHead.length());
            }
            if (tempCompanyNum != null) {
                takeawayTnumEt.setSelection(tempCompanyNum.length());
            }
            
        } else {
            takeawayCompanyNumTv.setVisibility(View.GONE);
            takeawayTnumLayout.setVisibility(View.GONE);
            //保存公司抬头和税号，显示个人抬头
            tempCompanyHead = takeawayTnameEt.getText( ).toString( ).trim( );
            tempCompanyNum = takeawayTnumEt.getText( ).toString( ).trim( );
            takeawayTnameEt.setText(tempPersonHead);

            if (tempPersonHead != null) {
                takeawayTnameEt.setSelection(tempPersonHead.length());
            }
        }
    }

    public void onSaveClicked() {
        commitInvoiceDataThread( );
    }

    /**
     * Validation runs in order: an empty title first, then, for company only, an empty tax number.
     * Each failure shows a toast and stops before any request. For person, fTno is sent as an
     * empty string.
     */
    private void commitInvoiceDataThread( ) {
        //1-个人；2-公司
        type = companyRadioBtn.isChecked() ? 2 : 1;
        fTitle = takeawayTnameEt.getText( ).toString().trim();//发票抬头
        fTno = type == 2 ? takeawayTnumEt.getText().toString().trim() : "";//公司税号

        if (StringUtils.isNullWithTrim(fTitle)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.takeaway_invoice_name_head));
            return;
        }

        if (type == 2){//公司
            if (StringUtils.isNullWithTrim(fTno)) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.takeaway_invoice_num));
                return;
            } else {
                // Keeps the temps in step with what is about to be sent.
                tempCompanyHead = fTitle;
                tempCompanyNum = fTno;
            }
        } else {//个人
            tempPersonHead = fTitle;
        }

        // The progress dialog shows only when a request is actually sent; each response branch
        // below cancels it.
        if (mLoginBean != null) {
            showProgressDialog();

            if (mInvoiceBean == null) {
                TakeAwayRequestHelper.addInvoiceMethod(this, mLoginBean.id, type, fTitle, fTno);
            } else {
                // The invoice id is sent as a string built from the bean's int id.
                TakeAwayRequestHelper.changeInvoiceMethod(this, mLoginBean.id, ""+mInvoiceBean.id, type,
                        fTitle, fTno);
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String info, int method, String errorType, Object resultObj) {
        super.dispatchNetResponse(info, method, errorType, resultObj);
        switch (method) {
            case 5665://添加发票
                cancelProgressDialog();
                // '500' is handled as success and '-1' as no network; any other value is reported
                // through parseJsonMsg with errorType.
                if ("500".equals(info)) {
                    JSONObject obj = null;
                    int id = 0;
                    try {
                        obj = new JSONObject(resultObj.toString());
                        // optInt yields 0 when fid is absent or not a number, so the event would
                        // then carry id 0. A parse failure is only logged, which leaves the screen
                        // open with the dialog closed.
                        id = obj.optInt("fid");
                        addInvoiceDataEvent(id);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else if ("-1".equals(info)) {//网络请求失败
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    com.melritra.zailuliang.utils.Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), errorType);
                }
                break;
            case 5668://修改发票
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // An edit keeps the original id, so the event reuses mInvoiceBean.id; this
                    // branch follows an edit request, which is sent only when mInvoiceBean is
                    // non-null.
                    addInvoiceDataEvent(mInvoiceBean.id);
                } else if ("-1".equals(info)) {//网络请求失败
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    com.melritra.zailuliang.utils.Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), errorType);
                }
                break;
        }
    }

    /**
     * Builds the invoice from the fields set by the last save rather than from the current form,
     * posts it, then finishes the activity.
     */
    private void addInvoiceDataEvent( int invoiceId) {

        TakeAwayInvoiceBean invoiceBean = new TakeAwayInvoiceBean();
        invoiceBean.id = invoiceId;
        invoiceBean.typeId = type;
        invoiceBean.title = fTitle;
        invoiceBean.tno = fTno;

        EventBus.getDefault( ).post(new InvoiceEvent(invoiceBean));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in setRootView after the base class has finished its own
        // teardown.
        mUnbinder.unbind();
    }

}
