/*
 * Asks the user to confirm sharing a link with a fan. It shows the fan's avatar and nickname and
 * the share title with a link tag in front, then reports the answer as a number through
 * OnChildrenNumberListener. The constructor stores the inputs and onCreate reads them, so shareObj
 * and bean must be non-null, and onClick needs the listener to be non-null. The no button reports
 * 0 and the yes button reports 1, each followed by dismiss; closing the dialog any other way calls
 * nothing.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;

/**
 * 分享确认对话框
 */
public class LMCShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout cartBuyNumberLayout;
    private TextView noTvBtn, yesTvBtn, nickNameTv, shareContentTv;
    private OnChildrenNumberListener mNumberListener;
    private ImageView headIconIv;
    private ShareObj shareObj;
    private ForumRecentFansBean bean;

    public LMCShareDialog(Context context, ShareObj shareObj, ForumRecentFansBean bean, OnChildrenNumberListener onChildrenNumberListener) {
        super(context, R.style.red_dialog);
        mContext = context;
        mNumberListener = onChildrenNumberListener;
        this.shareObj = shareObj;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lmc_share_layout);

        cartBuyNumberLayout = (LinearLayout) this.findViewById(R.id.cart_buy_number_layout);
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        // The card takes four fifths of the screen width, for example 864 px on a 1080 px screen.
        cartBuyNumberLayout.getLayoutParams().width = (int) (dm.widthPixels * 4 / 5f);
        //初始化
        noTvBtn = (TextView) findViewById(R.id.no_tv);
        yesTvBtn = (TextView) findViewById(R.id.yes_tv);
        noTvBtn.setOnClickListener(this);
        yesTvBtn.setOnClickListener(this);
        headIconIv = (ImageView) findViewById(R.id.share_userhead);
        // bean is dereferenced here with no check, so a null fan bean fails while the dialog is
        // being created.
        BitmapManager.get().display(headIconIv, bean.pic);
        nickNameTv = (TextView) findViewById(R.id.share_title);
        nickNameTv.setText(bean.nickName);
        shareContentTv = (TextView) findViewById(R.id.share_content);
        shareContentTv.setText("[链接]" + shareObj.getTitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_tv:
                // The listener runs before dismiss, so the dialog is still showing when the
                // callback runs.
                mNumberListener.oncallBack(0);
                dismiss();
                break;
            case R.id.yes_tv:
                mNumberListener.oncallBack(1);
                dismiss();
                break;
        }
    }

    public interface OnChildrenNumberListener {
        public void oncallBack(int num);
    }
}
