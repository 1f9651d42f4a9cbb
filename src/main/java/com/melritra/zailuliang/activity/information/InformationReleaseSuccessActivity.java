/*
 * Shows the result of a saved post and offers two follow-ups: managing the user's posts of that
 * type, or sharing the post to one of four platforms. The post arrives as a serializable extra
 * that initData reads. initWidget builds the message from the post's type name and status, and it
 * shows the share bar only when canShare passes. Every share button leads into setShareObject,
 * which checks canShare again before it reads the post's share fields and the login bean's id.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * 信息发布成功页：告知发布结果（已发布或等待审核），可进入"我的发布"管理或分享该信息。
 * 与置顶成功页共用布局 information_top_success_layout。
 */
public class InformationReleaseSuccessActivity extends BaseTitleBarActivity {

    /**
     * Extra key shared by launcher and initData.
     */
    private static final String RESULT = "result";

    private TextView mSuccessInfo;
    private TextView mOrderDetailsTv;
    private View mBottomShareView;
    /**
     * Null when the extra is missing. Every later use checks for this, either directly or through
     * canShare.
     */
    private ForumPostEntity mForumPostEntity;

    /**
     * The posting screens call this once their post is saved; the post carries its info type, type
     * name, review status and share fields.
     */
    public static void launcher(Context context, ForumPostEntity forumPost) {
        Intent intent = new Intent(context, InformationReleaseSuccessActivity.class);
        // NEW_TASK allows a start from a non-activity Context. CLEAR_TOP removes any activities
        // above an existing instance of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RESULT, forumPost);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.information_top_success_layout);
        mSuccessInfo = findViewById(R.id.information_release_success_info);
        mOrderDetailsTv = findViewById(R.id.order_details_tv);
        mBottomShareView = findViewById(R.id.bottom_share);
        mOrderDetailsTv.setOnClickListener(this);
        findViewById(R.id.share_wx_tv).setOnClickListener(this);
        findViewById(R.id.share_wxf_tv).setOnClickListener(this);
        findViewById(R.id.share_qq_tv).setOnClickListener(this);
        findViewById(R.id.share_qqzone_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mForumPostEntity = (ForumPostEntity) getIntent().getSerializableExtra(RESULT);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setTitle(TipStringUtils.publishSucced());
        ThemeColorUtils.setBtnBgColor(mOrderDetailsTv);
        // A missing or blank type name becomes "", so the message reads "您的信息..." with no type
        // word.
        String typeName = mForumPostEntity != null && !StringUtils.isNullWithTrim(mForumPostEntity.getInfotypeName())
                ? mForumPostEntity.getInfotypeName() : "";
        // Status "0" means the post waits for review before it is shown.
        if (mForumPostEntity != null && "0".equals(mForumPostEntity.getStatus())) {
            mSuccessInfo.setText("您的" + typeName + "信息已提交，请等待审核");
        } else {
            mSuccessInfo.setText("您的" + typeName + "信息发布成功");
        }
        // Uses the same test as setShareObject, so the bar is only visible when a share can
        // actually be built.
        if (canShare()) {
            mBottomShareView.setVisibility(View.VISIBLE);
        } else {
            mBottomShareView.setVisibility(View.GONE);
        }
    }

    /**
     * All three must hold: the post exists, a login bean exists, and share_url is not blank. For
     * example, a share_url of "  " fails, so the bar is hidden.
     */
    private boolean canShare() {
        return mForumPostEntity != null && BaseApplication.getInstance().getLoginBean() != null
                && !StringUtils.isNullWithTrim(mForumPostEntity.getShare_url());
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.order_details_tv:
                // 管理我的发布
                if (mForumPostEntity != null) {
                    // Opens the user's posts of the same info type. The finish below runs whether
                    // or not the post was present.
                    InformationMyReleaseActivity.launchActivity(mContext, mForumPostEntity.getInfotype());
                }
                finish();
                break;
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

    // 设置分享信息
    private void setShareObject(String platform) {
        // Checking again here means mForumPostEntity and the login bean are both non-null in the
        // lines below.
        if (!canShare()) {
            return;
        }
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        ShareObj obj = new ShareObj();
        obj.setContent(mForumPostEntity.getShare_desc());
        obj.setImgUrl(mForumPostEntity.getShare_img());
        // Builds the share link from the post's share_url and the user id. The remaining arguments
        // are passed exactly as written.
        obj.setShareUrl(WebSiteUtils.getBatteryTaskDetailsWebUrl(mForumPostEntity.getShare_url(), "1", loginBean.id, 1));
        obj.setTitle(mForumPostEntity.getShare_title());
        obj.setUserId(loginBean.id);
        obj.setPlatform(platform);
        // The success callback is empty, so a finished share leaves this screen unchanged.
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, obj, new ShareUtils.ShareCallBack() {
            @Override
            public void onsuccess() {

            }
        }, false);
    }
}
