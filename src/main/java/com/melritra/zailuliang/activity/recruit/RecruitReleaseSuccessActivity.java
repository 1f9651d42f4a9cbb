/*
 * Gets the published job as a Serializable extra, written by launcher and read back in initData
 * under the same key. initWidget shows the bottom share row only when canShare holds.
 * onViewClicked routes each tap either to another recruit screen or to setShareObject, which
 * copies the entity's share fields into a ShareObj for ShareUtils. The Unbinder taken in
 * setRootView is released in onDestroy.
 */
package com.melritra.zailuliang.activity.recruit;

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
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

/**
 * 招聘职位发布成功页。starter 给出的 ForumPostEntity 中 id 为职位 id，另带分享标题、文字、图片和链接。
 * 可去管理已发布职位、回招聘首页、查看职位，或分享职位。
 */
public class RecruitReleaseSuccessActivity extends BaseTitleBarActivity {

    /**
     * Shared by launcher and initData; changing only one side leaves mForumPostEntity null.
     */
    private static final String RESULT = "result";

    TextView mOrderDetailsTv;
    TextView mHomeTv;
    View mBottomShareView;
    private Unbinder mUnbinder;
    private ForumPostEntity mForumPostEntity;

    public static void launcher(Context context, ForumPostEntity forumPost) {
        Intent intent = new Intent(context, RecruitReleaseSuccessActivity.class);
        // setFlags replaces any earlier flags before NEW_TASK is added. NEW_TASK lets a
        // non-Activity context start this screen, and CLEAR_TOP removes activities above an
        // existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null forumPost arrives as null, which hides sharing and makes the job-view tap do
        // nothing.
        intent.putExtra(RESULT, forumPost);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_release_success_layout);
        // Bound right after setContentView so the lookups search this layout.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the extra is missing; every later use checks for that.
        mForumPostEntity = (ForumPostEntity) getIntent().getSerializableExtra(RESULT);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setTitle("发布成功");
        ThemeColorUtils.setBtnBgColor(mOrderDetailsTv);
        // Decided once here. setShareObject checks canShare again at click time.
        mBottomShareView.setVisibility(canShare() ? View.VISIBLE : View.GONE);
    }

    private boolean canShare() {
        // All three must hold: an entity, a logged-in user, and a share URL that
        // StringUtils.isNullWithTrim does not reject.
        return mForumPostEntity != null && BaseApplication.getInstance().getLoginBean() != null
                && !StringUtils.isNullWithTrim(mForumPostEntity.getShare_url());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_details_tv:
                // 管理职位
                IntentUtils.showActivity(mContext, RecruitPostedJobActivity.class);
                // Both navigation buttons finish this page, so going back does not return to it.
                finish();
                break;
            case R.id.home_tv:
                IntentUtils.showActivity(mContext, RecruitMainActivity.class);
                finish();
                break;
            case R.id.img_iv:
                // 查看职位
                if (mForumPostEntity != null && !StringUtils.isNullWithTrim(mForumPostEntity.getId())) {
                    RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, mForumPostEntity.getId());
                }
                break;
            // Each share button passes a ShareSDK platform NAME, and all four build the same
            // ShareObj.
            case R.id.share_wx_tv:
                setShareObject(Wechat.NAME);
                break;
            case R.id.share_wxf_tv:
                setShareObject(WechatMoments.NAME);
                break;
            case R.id.share_qq_tv:
                setShareObject(QQ.NAME);
                break;
            case R.id.share_qqzone_tv:
                setShareObject(QZone.NAME);
                break;
        }
    }

    private void setShareObject(String platform) {
        if (!canShare()) {
            return;
        }
        // Non-null, since canShare just checked it.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        ShareObj obj = new ShareObj();
        obj.setTitle(mForumPostEntity.getShare_title());
        obj.setContent(mForumPostEntity.getShare_desc());
        obj.setImgUrl(mForumPostEntity.getShare_img());
        obj.setShareUrl(mForumPostEntity.getShare_url());
        obj.setUserId(loginBean.id);
        obj.setPlatform(platform);
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, obj, new ShareUtils.ShareCallBack() {
            @Override
            public void onsuccess() {

            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on setRootView having run so that mUnbinder is set.
        mUnbinder.unbind();
    }
}
