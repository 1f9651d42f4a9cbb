/*
 * Shows a full-screen share dialog for a ladder-group order, with a centred panel holding a
 * horizontal row of four share targets and a close image. Tapping a target stores the chosen menu
 * item, calls setShareObject and then dismisses the dialog. setShareObject goes through the login
 * flow, and only in its callback builds a ShareObj from the order detail and hands it to
 * ShareUtils. The onLogin callback reads the order detail passed to the constructor and the menu
 * item stored at tap time.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.InviteawardsShareAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.laddergroup.LadderGroupOrderDetailBean;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class LadderGroupDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private HorizontalListView shareLv;
	private LoginBean mLoginBean;
	private InviteawardsShareAdapter shareAdapter;
	private RelativeLayout parentLayout;
	private ImageView closeIv;
	private OMenuItem menuItem;
	private ShareObj mShareObj;
	/**
	 * Supplies the share URL, title, image, description and id; if it is null, onLogin creates an
	 * empty ShareObj and shows no share.
	 */
	private LadderGroupOrderDetailBean detailBean;

	public LadderGroupDialog(Context context,
			LadderGroupOrderDetailBean detailBean) {
		super(context, R.style.red_dialog);
		this.mContext = context;
		this.detailBean = detailBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ladder_group_share_dialog_layout);

		Window window = getWindow();
		// Clearing the decor padding and using MATCH_PARENT makes the window cover the whole
		// screen, so parentLayout can be centred in it.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		setCanceledOnTouchOutside(true);
		setCancelable(true);

		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
		shareLv = (HorizontalListView) findViewById(R.id.share_list);
		// The panel is 5/6 of the screen wide and 718/720 of the screen width tall; on a
		// 720px-wide screen that is 600 by 718.
		int pointTop = (int) (DensityUtils.getScreenW(mContext) * 718f / 720f);
		int pointWidth = BaseApplication.mScreenW * 5 / 6;
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pointWidth, pointTop);
		mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		parentLayout.setLayoutParams(mParams);
		
		closeIv = (ImageView) findViewById(R.id.close_iv);
		closeIv.setOnClickListener(this);

		initDataView();
		getShareList();
	}

	/**
	 * Display order follows the order of the adds; each id must match a case in setShareObject's
	 * switch, or the platform is left empty.
	 */
	private List<OMenuItem> getShareList() {
		List<OMenuItem> shareList = new ArrayList<OMenuItem>();
		// WeChat friends, WeChat moments, QQ, QZone
		shareList.add(MenuUtils.getMenuItem(1101));
		shareList.add(MenuUtils.getMenuItem(1102));
		shareList.add(MenuUtils.getMenuItem(1104));
		shareList.add(MenuUtils.getMenuItem(1105));
		return shareList;
	}

	private void initDataView() {
		// Cell width is (5/6 of screen width minus 10dp) split four ways. At 720px and density 2
		// that is (600 - 20) / 4 = 145, so the row is 580 wide and 145 + 60 = 205 tall.
		int shareW = (5 * DensityUtils.getScreenW(mContext) / 6 - DensityUtils
				.dip2px(mContext, 10)) / 4;
		int shareH = shareW + DensityUtils.dip2px(mContext, 30);
		ViewGroup.LayoutParams lp = shareLv.getLayoutParams();
		lp.height = shareH;
		lp.width = shareW * 4;
		shareAdapter = new InviteawardsShareAdapter(mContext, getShareList(),
				shareW, false);
		shareLv.setAdapter(shareAdapter);

		shareLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Kept in a field because the login callback reads it later, after this handler
				// has returned.
				menuItem = (OMenuItem) parent.getAdapter().getItem(position);
				setShareObject();

				// Runs as soon as setShareObject returns, whatever the login outcome.
				dismiss();
			}
		});
	}

	/**
	 * 设置分享内容
	 */
	private void setShareObject() {

		// All share building happens inside onLogin, so nothing is shared unless the login flow
		// reports a user.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

			@Override
			public void onLogin(LoginBean loginBean) {
				mLoginBean = loginBean;
				mShareObj = new ShareObj();
				if (menuItem != null && mLoginBean != null
						&& detailBean != null) {
					// A type code outside the four cases leaves the platform as the empty string.
					String shareType = "";
					switch (menuItem.getType()) {
					case 1101:
						shareType = Wechat.NAME;
						break;
					case 1102:
						shareType = WechatMoments.NAME;
						break;
					case 1104:
						shareType = QQ.NAME;
						break;
					case 1105:
						shareType = QZone.NAME;
						break;
					}
					mShareObj.setShareUrl(detailBean.getShare_url());
					mShareObj.setTitle(detailBean.getGoods_name());
					mShareObj.setImgUrl(detailBean.getOrder_picture());
					mShareObj.setContent(detailBean.getDescription());
					mShareObj.setUserId(mLoginBean.id);
					// The fixed share type 22 is sent for every platform.
					mShareObj.setShareType(22);
					mShareObj.setShareId(String.valueOf(detailBean.getId()));
					mShareObj.setPlatform(shareType);
					// mContext must be a BaseActivity, or this cast throws ClassCastException.
					ShareUtils.getInstance().showImgShare(
							(BaseActivity) mContext, mShareObj);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// close_iv is the only view registered with this listener.
		switch (v.getId()) {
		case R.id.close_iv:

			dismiss();
			break;
		}
	}

}
