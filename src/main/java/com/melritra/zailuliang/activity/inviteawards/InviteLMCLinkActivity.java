/*
 * Fetches share info for the logged-in user's name and shows its title and description. Tapping
 * the link text returns that info to the caller as the "shareinfo" extra with RESULT_OK, then
 * closes. Callers start it through launcherForResult, which delivers the result to the calling
 * fragment's onActivityResult. The loading state shown in initWidget lasts until the response
 * tagged 73749 arrives, and tapping the failure view sends the request again.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LMCShareInfoBean;

public class InviteLMCLinkActivity extends BaseTitleBarActivity {

    TextView mTitleTv;
    TextView mContentTv;

    /**
     * Starting from the fragment, rather than its activity, sends the result back to this
     * fragment.
     */
    public static void launcherForResult(Fragment activity, int requestCode) {
        Intent in = new Intent(activity.getActivity(), InviteLMCLinkActivity.class);
        activity.startActivityForResult(in, requestCode);
    }

    private Unbinder mBind;
    private LoginBean mLoginBean;
    private LMCShareInfoBean indexBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.inviteawards_activity_lmc_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mBind = ButterKnife.bind(this);
        initTitleBar();
        loading();
        getData();
    }

    private void initTitleBar() {
        setTitle("吃喝玩乐美大联盟");
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    private void getData() {
        LuckHelper.getLMCShareInfo(this, mLoginBean.username);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String jsonStr, Object data) {
        // loadSuccess runs for every code first, and the failure branches then override it. For
        // any code other than "500" or "-1", the text of a non-blank data object becomes the
        // failure message.
        if (what == 73749) {
            loadSuccess();
            if ("500".equals(code)) {
                indexBean = (LMCShareInfoBean) data;
                displayData(indexBean);
            } else if ("-1".equals(code)) {
                loadFailure();
            } else {
                if (data != null && !StringUtils.isNullWithTrim(data.toString())) {
                    loadFailure(data.toString());
                } else {
                    loadFailure();
                }
            }
        }
    }

    private void displayData(LMCShareInfoBean dataBean) {
        if (dataBean != null) {
            mTitleTv.setText(dataBean.share_title);
            mContentTv.setText(dataBean.share_desc);
        } else {
            loadNoData();
        }
    }

    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.link_tv:
                Intent intent = new Intent();
                // indexBean stays null until a "500" response arrives, and in that case the extra
                // carries null.
                intent.putExtra("shareinfo", indexBean);
                this.setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }
}
