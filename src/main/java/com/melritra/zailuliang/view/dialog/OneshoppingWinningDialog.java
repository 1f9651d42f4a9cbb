/*
 * Shows a winning notice whose every size is derived from screen width, using proportions of a
 * 720px-wide layout. The term number text is hidden, and the product-name text shows a fixed link
 * text. Tapping that text area goes through the login flow to open the winner records for the
 * logged-in user. Any click handled here dismisses the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;

/**
 * 中奖提示弹窗
 */
public class OneshoppingWinningDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	private String termno;
	private String prodname;
	
	public OneshoppingWinningDialog(Context context) {
		super(context,R.style.red_dialog);
		this.mContext=context;
	}

	public OneshoppingWinningDialog(Context context,String termno,String prodname) {
		super(context,R.style.red_dialog);
		this.mContext=context;
		this.prodname=prodname;
		this.termno=termno;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneshop_dialog_winning_layout);
		RelativeLayout mainLayout=(RelativeLayout) findViewById(R.id.oneshop_winning_main);
		DisplayMetrics dm=DensityUtils.getDisplayMetrics(mContext);
		int mainW=dm.widthPixels;
		// Main height is 600/720 of the width: a 1080px screen gives 900.
		int mainH=(int) (mainW*600f/720f);

		mainLayout.getLayoutParams().width=mainW;
		mainLayout.getLayoutParams().height=mainH;

		ImageView rebgImg=(ImageView) findViewById(R.id.oneshop_winning_rebg);
		// The background image is 560/720 of the width and keeps a 560:500 shape: 840 by 750 at
		// 1080px.
		int rebgW=(int) (mainW*560f/720f);
		int rebgH=(int) (rebgW*500f/560f);

		rebgImg.getLayoutParams().width=rebgW;
		rebgImg.getLayoutParams().height=rebgH;

		ImageView closeImg=(ImageView) findViewById(R.id.oneshop_winning_closeimg);
		// The close image is a square, one ninth of the width: 120px at 1080.
		int closeImgW=(int) (mainW/9f);
		int closeImgH=closeImgW;
		closeImg.getLayoutParams().width=closeImgW;
		closeImg.getLayoutParams().height=closeImgH;
		closeImg.setOnClickListener(this);

		RelativeLayout closeimlyLayout=(RelativeLayout) findViewById(R.id.oneshop_winning_closeimg_ly);

		// The close container is the background plus a full close-image width and half its height:
		// 960 by 810 at 1080px.
		int closeLyW=rebgW+closeImgW;
		int closeLyH=rebgH+closeImgH/2;

		closeimlyLayout.getLayoutParams().width=closeLyW;
		closeimlyLayout.getLayoutParams().height=closeLyH;

		ImageView tipImg=(ImageView) findViewById(R.id.oneshop_winning_tipimg);
		int tipImgW=mainW;
		// The tip image spans the full width at 455/720 of it in height: 682 at 1080px.
		int tipImgH=(int) (455f*mainW/720f);

		tipImg.getLayoutParams().width=tipImgW;
		tipImg.getLayoutParams().height=tipImgH;

		LinearLayout txtLayout=(LinearLayout) findViewById(R.id.oneshop_winning_txtly);
		int txtlyW=(int) (mainW*513f/720f);
		// The text area is 513/720 of the width and 120/600 of the main height: 769 by 180 at
		// 1080px.
		int txtlyH=(int) (mainH*120f/600f);
		txtLayout.getLayoutParams().width=txtlyW;
		txtLayout.getLayoutParams().height=txtlyH;
		txtLayout.setOnClickListener(this);
		TextView termnoText=(TextView) findViewById(R.id.oneshop_winning_termno);
		termnoText.setVisibility(TextView.GONE);

		TextView prodnameText=(TextView) findViewById(R.id.oneshop_winning_prodname);
		prodnameText.setText("查看中奖记录>>");
		// The text size is a third of the text-area height in pixels: 60px when the area is 180
		// tall.
		prodnameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtlyH/3f);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.oneshop_winning_txtly:
			// The records screen opens only inside the login callback, and only for a non-null
			// user.
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				
				@Override
				public void onLogin(LoginBean loginBean) {
					if(loginBean!=null){
						OneShoppingMyWinnerRecordActivity.launcher(mContext,loginBean.id);
					}
				}
				
			});
			break;

		default:
			break;
		}
		// Runs after every click, the close image included, right after the login flow has been
		// started.
		dismiss();
	}


}
