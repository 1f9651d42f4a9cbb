/*
 * Screen for reporting an item. A caller starts it through launcher with the reported id and a
 * source type. The activity fills a grid of report reasons from a string array chosen by that
 * type, and prefills the phone field from the stored login. Submitting checks for a chosen reason
 * and a valid phone before sending the request, and dispatchNetResponse handles the reply.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ReportTypeGirdAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.entity.ReportTypeEntity;
import com.melritra.zailuliang.data.helper.SystemRemoteRequestHelper;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报
 */
public class ReportActivity extends BaseTitleBarActivity {
	public static final String KEY_TYPE = "KEY_TYPE";//跟ReportFromType 中对应
	public static final String KEY_REPORT_ID = "KEY_REPORT_ID";//被举报的id
	
	/**
	 * Set in initGrid and read in submit to find the checked reason, so submit needs initGrid to
	 * have run.
	 */
	private ReportTypeGirdAdapter adapter;
	private Unbinder mUnbinder;
	/**
	 * Source type from the launching intent; it decides which reason list initGrid loads and is
	 * sent with the report.
	 */
	private int type;
	private String reportId;

	/**
	 * May be null when no user is stored, in which case the phone field starts empty.
	 */
	private LoginBean mLoginBean;
	
	/**
	 * Package-visible because ReportActivity_ViewBinding assigns these directly after looking them
	 * up by id; they are null again once onDestroy unbinds.
	 */
	EditText mEditText;
	EditText mPhoneEditText;
	IGridView igridView;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_report);
		// Binding must follow setContentView so the views exist to be found; the Unbinder is kept
		// for onDestroy.
		mUnbinder=ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		super.initData();
		mLoginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// With no KEY_TYPE extra the type falls back to the forum value, which selects the forum
		// reason list.
		type = getIntent().getIntExtra(KEY_TYPE, ReportFromType.FORUM.findByType());
		// Null if the caller put no id; it is still passed on to submitReport.
		reportId = getIntent().getStringExtra(KEY_REPORT_ID);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		// initGrid reads type, so initData must already have run.
		initGrid();
		if(mLoginBean!=null){
			mPhoneEditText.setText(mLoginBean.mobile);
		}
	}

	private void initGrid(){ 
		List<ReportTypeEntity> beans=new ArrayList<>();
	
		String[] strs;
		// 判断需要切换的item
		if(type==ReportFromType.FORUM.findByType()||type==ReportFromType.SECRECTGARDEN.findByType()||type==ReportFromType.PERSON.findByType()){
			strs=getResources().getStringArray(R.array.report_type_forum);
		}else{
			strs=getResources().getStringArray(R.array.report_type_other);
		}
		for (int i = 0; i < strs.length; i++) {
			// Each entry has the form type,title: for example "3,Spam" gives type 3 and title
			// Spam. An entry without a comma, or with a non-numeric first part, throws here, and
			// any text after a second comma is dropped.
			String[] bean=strs[i].split(",");
			ReportTypeEntity entity=new ReportTypeEntity();
			entity.setTitle(bean[1]);
			entity.setType(Integer.parseInt(bean[0]));
			beans.add(entity);
		}
		adapter=new ReportTypeGirdAdapter(igridView, beans);
		igridView.setAdapter(adapter);
	}

	private void initTitleBar() {
		setTitle(getString(R.string.title_report));
		setRightTxt("提交");
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View view) {
				submit();
			}
		});
	}
	
	private void submit(){
		hideSofeWare();
		// -1 marks that no reason is checked yet.
		int reportType=-1;
		
		List<ReportTypeEntity> entities= adapter.getDatas();
		// Only the first checked entry in adapter order is used.
		for (ReportTypeEntity entity : entities) {
			if(entity.isIscheck()){
				reportType=entity.getType();
				break;
			}
		}
		if(reportType==-1){
			ToastUtils.showShortToast(mContext, MineTipStringUtils.choiceReportType());
			return;
		}
		
		// The description is optional and may be sent empty.
		String conentn=mEditText.getText().toString().trim();
		String phone=mPhoneEditText.getText().toString().trim();
		
		// Phone is required and must pass the mobile-number check before anything is sent.
		if(StringUtils.isNullWithTrim(phone)){
			ToastUtils.showShortToast(mContext, MineTipStringUtils.inputMobilePhone());
			return;
		}
		if(!PhoneUtils.isMobileNum(phone)){
			ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
			return;
		}
		SystemRemoteRequestHelper.submitReport(this, type, conentn, phone, reportType, reportId);
	}
	
	private void hideSofeWare() {
		// getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
		// exception so submit continues.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
	

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
	}

	@Override
	public void LoadingFarlureClickCallBack() {
	}

	@Override
	protected void dispatchNetResponse(String errorNo, int servertId, String errorMess, Object responseObj) {
		// The progress dialog is closed for every response, whatever its id.
		cancelProgressDialog();
		switch (servertId) {
		case 39171:// 提交举报
			// Here "500" is the success code: fields are cleared and the screen closes. "-1" means
			// no network; any other code shows the server's text, or a generic failure message
			// when that text is null or blank.
			if("500".equals(errorNo)){
				mEditText.setText(null);
				mPhoneEditText.setText(null);
				ToastUtils.showShortToast(mContext, TipStringUtils.commitSucced());
				finish();
			} else if ("-1".equals(errorNo)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			} else {
				if(responseObj==null||StringUtils.isNullWithTrim(responseObj.toString())){
					ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
				}else{
					ToastUtils.showShortToast(mContext, responseObj.toString());
				}
			}
			break;

		default:
			break;
		}
	}

	/**************************************************
	 * 启动
	 */
	public static void launcher(Context context,String reportId,int type) {
		// reportId and type land in the extras read back by initData.
		Intent intent = new Intent(context, ReportActivity.class);
		intent.putExtra(KEY_TYPE, type);
		intent.putExtra(KEY_REPORT_ID, reportId);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the bound views; a second unbind would throw.
		mUnbinder.unbind();
	}
}
