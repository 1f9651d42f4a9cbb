/*
 * Screen for applying to become a forum moderator. It fills a category picker from the cached home
 * result or, failing that, from a network request. It prefills the contact fields from the stored
 * login or from an earlier failed application passed in the intent. When the title-bar save button
 * is tapped, it checks the form and submits it. Both network calls come back through
 * dispatchNetResponse, keyed by request ID, and a successful submission updates the stored login
 * bean, sends a local broadcast and closes the screen.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumApplyAdminBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ForumAdminDialog;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * 申请论坛版主
 *
 */
public class ForumApplyHostActivity extends BaseTitleBarActivity {

	ImageView topBgImageView;
	EditText nameEdt;
	EditText tellphoneEdt;
	TextView typeTv;
	EditText msgEdt;
	TextView chooseTypeTv;
	
	LinearLayout failResultLayout;
	
	TextView failInfoTv;
	
	/**
	 * Maximum declaration length; the length filter on msgEdt enforces it and the text watcher
	 * warns once the text reaches it.
	 */
	private int MAX_COUNT = 300;
	
	/**
	 * Built by setTypeDialog once categories are available and null until then, so a tap on the
	 * choose-type view before loading finishes does nothing.
	 */
	private ForumAdminDialog mAdminDialog;
	
	/**
	 * Working copy of the categories; entries are copied in with addAll, so removing the id-0
	 * entry from this list does not touch the list held by the home result.
	 */
	private List<AppForumCategoryEntity> mForumCategoryList;
	
	/**
	 * Category picked in the dialog; it stays null until a pick, and saving is refused while it is
	 * null.
	 */
	private AppForumCategoryEntity forumSort;
	
	
	/**
	 * Intent extra key carrying a ForumApplyAdminBean from an earlier failed application.
	 */
	public final static String FAILED_KEY = "faile_key";
	
	/**
	 * Non-null only when the screen was opened with FAILED_KEY; its fields then prefill the form
	 * and its remark is shown.
	 */
	private ForumApplyAdminBean bean;
	
	/**
	 * Current user read from preferences under APP_USER_KEY; its id goes into the submission and
	 * the bean is rewritten after a successful one.
	 */
	private LoginBean mLoginBean;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_forum_apply_host);
		// Binding must follow setContentView, because every bound view is looked up as required in
		// the inflated layout.
		ButterKnife.bind(this);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		setTitle(getString(R.string.title_forum_apply));
		setRightTxt(getString(R.string.opeartor_save));
		// Keeps the header at 266/720 of the screen width; a width of 1080 gives 1080 * 266 / 720
		// = 399 pixels, and multiplying first stops integer division from truncating the ratio to
		// zero.
		topBgImageView.getLayoutParams().height = BaseApplication.mScreenW * 266 / 720;
		
		mForumCategoryList = new ArrayList<AppForumCategoryEntity>();
		// Cached categories are used only when the home result holds a non-empty list; otherwise,
		// including when the home result is null, they are fetched and setTypeDialog runs from the
		// response.
		HomeResultBean entity = mAppcation.getHomeResult();
		if (entity != null) {
			if (entity.getmForumCategory() != null && entity.getmForumCategory().size() > 0) {
				mForumCategoryList.addAll(entity.getmForumCategory());
				setTypeDialog();
			} else {
				getForumType();
			}
		} else {
			getForumType();
		}
		bean = (ForumApplyAdminBean) getIntent().getSerializableExtra(FAILED_KEY);
		
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		
		// The login phone is only a default for a fresh application; a failed application's own
		// telephone takes its place below.
		if (mLoginBean!= null && !StringUtils.isNullWithTrim(mLoginBean.mobile) && bean == null) {
			tellphoneEdt.setText(mLoginBean.mobile);
		}

		//失败跳转
		if (bean != null) {
			// The chosen category is not restored from the failed bean, so forumSort stays null
			// and the user must pick again before saving.
			failResultLayout.setVisibility(View.VISIBLE);
			failInfoTv.setText(bean.remark);
			nameEdt.setText(bean.realname);
			tellphoneEdt.setText(bean.telephone);
			msgEdt.setText(bean.message);
		}
		
		// The filter stops input past 300 characters, so the watcher's check fires whenever an
		// edit leaves the text exactly at the cap.
		msgEdt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_COUNT) });
		msgEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= MAX_COUNT) {
					ToastUtils.showShortToast(mContext, ForumTipStringUtils.applyDeclarationLength());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			
			@Override
			public void onClick(View view) {
				// Checks run in a fixed order and stop at the first failure with a toast: name,
				// phone present, phone format, category chosen, then message; values are trimmed
				// first, so whitespace-only input counts as empty.
				String name = nameEdt.getText().toString().trim();
				String phone = tellphoneEdt.getText().toString().trim();
				String msg = msgEdt.getText().toString().trim();
				if (StringUtils.isEmpty(name)) {
					ToastUtils.showShortToast(mContext, ForumTipStringUtils.inputApplyName());
					return;
				}
				if (StringUtils.isEmpty(phone)) {
					ToastUtils.showShortToast(mContext, MineTipStringUtils.inputMobilePhone());
					return;
				}
				if (!Utils.isMobileNO(phone)) {
					ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneFormatError());
					return;
				}
				if (forumSort == null) {
					ToastUtils.showShortToast(mContext, ForumTipStringUtils.pleaseCheckCategory());
					return;
				}
				if (StringUtils.isEmpty(msg)) {
					ToastUtils.showShortToast(mContext, ForumTipStringUtils.inputdeclaration());
					return;
				}
				// The progress dialog opened here is closed in the 16392 branch of
				// dispatchNetResponse.
				showProgressDialog(TipStringUtils.commitDataLoading());
				ForumRequestHelper.applyForumAdmin(ForumApplyHostActivity.this, String.valueOf(forumSort.getId()), mLoginBean.id, name, phone, msg);
			}
		});
	}
	
	
	
	/**
	 * Shows a progress dialog that the 16737 branch of dispatchNetResponse cancels.
	 */
	private void getForumType() {
		showProgressDialog();
		ForumRequestHelper.getBBSTypeFlagMethod(ForumApplyHostActivity.this);
	}
	
	
	@Override
	public void LoadingFarlureClickCallBack() {
		
	}
	
	@Override
	public void widgetClick(View view) {
		switch (view.getId()) {
		case R.id.forum_apply_host_choose_type:
			if (mAdminDialog != null) {
				mAdminDialog.show();
			}
			break;
		}
	}
	
	@Override
	protected void dispatchNetResponse(String result, int requestID, String msg, Object resultObj) {
		// Each branch cancels the progress dialog before reading the result; the string "500" is
		// treated as success and "-1" as no network, and any other result goes to
		// Util.parseJsonMsg with a fallback message.
		super.dispatchNetResponse(result, requestID, msg, resultObj);
		switch (requestID) {
		// 提交版主申请
		case 16392:
			cancelProgressDialog();
			if (result.equals("500")) {
				ToastUtils.showShortToast(mContext, ForumTipStringUtils.applyCommitSucced());
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ForumApplyHostActivity.this);
				// forumSort is non-null here because the save handler refused to submit without
				// it; the updated bean is stored in preferences and on the application before the
				// broadcast is sent and the screen finishes.
				mLoginBean.moderator_status = 0;
				mLoginBean.moderator_type = 0;
				mLoginBean.bbs_type_id = forumSort.getId();
				
				mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
				mAppcation.setLoginBean(mLoginBean);
				
				Intent intent = new Intent("csl.apply.forumbbs.action");
				localBroadcastManager.sendBroadcast(intent);
				finish();
			} else if (result.equals("-1")) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(this, TipStringUtils.executeFailure(), resultObj);
			}
			break;
		// 获取版块分类
		case 16737:
			cancelProgressDialog();
			if ("500".equalsIgnoreCase(result)) {
				// A success result whose object is not a non-empty list leaves mAdminDialog null,
				// so the picker stays unusable.
				if (resultObj != null && resultObj instanceof List) {
					@SuppressWarnings("unchecked")
					List<AppForumCategoryEntity> list = (List<AppForumCategoryEntity>) resultObj;
					if (list != null && list.size() > 0) {
						// The loaded list is written back to the shared home result when one
						// exists, so the next visit can skip this request.
						HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
						if (homeResult != null) {
							homeResult.setmForumCategory(list);
						}
						mForumCategoryList.addAll(list);
						setTypeDialog();
					}
				}
			} else if (result.equals("-1")) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), resultObj);
			}
			break;
		}

	}
	
	
	
	private void setTypeDialog() {
		// 将集合里 id 为 0 的分类移除
		for (int i = 0; i < mForumCategoryList.size(); i++) {
			if (mForumCategoryList.get(i).getId() == 0) {
				mForumCategoryList.remove(i);
				break;
			}
		}
		mAdminDialog = new ForumAdminDialog(this, mForumCategoryList);
		mAdminDialog.setFourmTypeListener(new ForumAdminDialog.ForumTypeListener() {

			@Override
			public void OnForumTypeClickListener(int arr) {
				// The index reported by the dialog is applied directly to mForumCategoryList, the
				// list the dialog was built from, so index 2 picks the third entry left after the
				// removal.
				forumSort = mForumCategoryList.get(arr);
				typeTv.setText(forumSort.title);
			}
		});
	}

}
