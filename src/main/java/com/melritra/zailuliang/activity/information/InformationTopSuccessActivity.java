/*
 * Shows a success screen titled 置顶成功 for a forum post and, when possible, offers to share that
 * post. launcher puts the post into the intent as "result", initData reads it back along with the
 * stored login, and initWidget shows the share bar only when the post, the login and a non-blank
 * share URL are all present. onViewClicked either opens the release list for the post's info type
 * and closes this screen, or builds a ShareObj for one of four platforms and passes it to
 * ShareUtils. Views are bound in setRootView and unbound in onDestroy, so the view fields are only
 * usable between those two calls.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;

/**
 * 置顶成功页
 */
public class InformationTopSuccessActivity extends BaseTitleBarActivity {


    TextView mSuccessInfo;
    TextView mOrderDetailsTv;
    View mBottomShareView;
    private Unbinder mUnbinder;
    private ForumPostEntity mForumPostEntity;
    private LoginBean mLoginBean;

    /**
     * CLEAR_TOP drops any activities above an existing instance of this screen, and NEW_TASK
     * allows starting from a non-activity context. The post is read back with
     * getSerializableExtra, so ForumPostEntity travels as a Serializable extra.
     */
    public static void launcher(Context context, ForumPostEntity forumPost){
        TakeAwayAddressUtils.changePenalty();
        Intent intent = new Intent(context,InformationTopSuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("result",forumPost);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.information_top_success_layout);
        // Binding has to follow setContentView because ButterKnife looks up the views in the
        // inflated layout; the returned Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // This is null when no user is stored under "APP_USER_KEY", and a null value keeps the
        // share bar hidden.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mForumPostEntity = (ForumPostEntity) getIntent().getSerializableExtra("result");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setTitle("置顶成功");
        ThemeColorUtils.setBtnBgColor(mOrderDetailsTv);
        // This is the same test setShareObject repeats at tap time, so the bar is visible only
        // when a share could be built from this data.
        if(mForumPostEntity != null && mLoginBean != null && !StringUtils.isNullWithTrim(mForumPostEntity.getShare_url())){
            mBottomShareView.setVisibility(View.VISIBLE);
        }else{
            mBottomShareView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void dispatchNetResponse(String statusCode, int requestCode, String stringErro, Object loadedObj) {
        super.dispatchNetResponse(statusCode, requestCode, stringErro, loadedObj);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if the bindings were already cleared, so it must run
        // once per setRootView.
        mUnbinder.unbind();
    }


    /**
     * The binding routes taps on five views here: the order-details button and the four share
     * buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the release list for this post's info type, then finishes so this screen is
            // not left behind it.
            case R.id.order_details_tv:
                // 管理帖子
                InformationMyReleaseActivity.launchActivity(mContext,mForumPostEntity.getInfotype());
                finish();
                break;
            case R.id.share_wx_tv:
                // Share types 1 to 4 map to Wechat, WechatMoments, QQ and QZone in setShareObject.
                setShareObject(1);
                break;
            case R.id.share_wxf_tv:
                setShareObject(2);
                break;
            case R.id.share_qq_tv:
                setShareObject(3);
                break;
            case R.id.share_qqzone_tv:
                setShareObject(4);
                break;
        }
    }

    // 设置分享信息
    private void setShareObject(int type) {
        // The login is read from the application at tap time, not from mLoginBean. If it, the post
        // or the share URL is missing, the tap does nothing.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        ShareObj obj = new ShareObj();
        // This stays an empty string for any type outside 1 to 4, and the ShareObj is still built
        // with it.
        String platform = "";
        if(mForumPostEntity != null && loginBean != null && !StringUtils.isNullWithTrim(mForumPostEntity.getShare_url())){
            switch (type) {
                case 1:
                    platform = Wechat.NAME;
                    break;
                case 2:
                    platform = WechatMoments.NAME;
                    break;
                case 3:
                    platform = QQ.NAME;
                    break;
                case 4:
                    platform = QZone.NAME;
                    break;
            }
           obj.setContent(mForumPostEntity.getShare_desc());
            obj.setImgUrl(mForumPostEntity.getShare_img());
            // The outgoing link is built by WebSiteUtils from the post's share_url, the string
            // "1", the user id and the number 1, not from share_url alone.
            obj.setShareUrl(WebSiteUtils.getBatteryTaskDetailsWebUrl(mForumPostEntity.getShare_url(),"1",loginBean.id,1));
            obj.setTitle(mForumPostEntity.getShare_title());
            obj.setUserId(loginBean.id);
            obj.setPlatform(platform);

            // mContext is cast to BaseActivity here. The success callback does nothing, and the
            // last argument is false.
            ShareUtils.getInstance().showImgShare((BaseActivity) mContext, obj, new ShareUtils.ShareCallBack() {
                @Override
                public void onsuccess() {

                }
            }, false);
        }

    }
}
