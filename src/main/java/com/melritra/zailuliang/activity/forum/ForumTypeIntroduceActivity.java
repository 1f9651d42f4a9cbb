/*
 * Shows a forum board's introduction screen. It reads the board id and name from the launching
 * intent, requests the board info, and fills the header, notice, counts and three horizontal
 * member lists (moderators, opinion leaders, experts) from the reply. Every network reply arrives
 * in dispatchNetResponse and is routed by result flag; this also covers notice updates,
 * follow-state queries and follow/unfollow replies. mTypeInfoData holds the loaded board, and
 * later replies change it in place before setTypeInfo redraws the header and posts a
 * ForumTypeFocusEvent. A login-change string from EventBus sets a flag, so the next onResume asks
 * for the follow state again.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.forum.ForumTypeIntroduceHListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumLoginZanListBean;
import com.melritra.zailuliang.data.forum.ForumTypeInfoBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumTypeFocusEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛版块介绍界面
 */
public class ForumTypeIntroduceActivity extends BaseTitleBarActivity {
    /**
     * Bundle keys shared by launcher, which writes them, and initWidget, which reads them; both
     * sides must use the same strings.
     */
    private static final String COME_TYPE_ID = "type_id";
    private static final String COME_TYPE_NAME = "type_name";
    private String typeId, typeName; //版块id //版块标题
    /**
     * Role labels given to the adapters by index: 0 for moderators, 1 for opinion leaders, 2 for
     * experts.
     */
    private String[] userType = {"版主", "意见领袖", "牛B专家"};
    /**
     * View fields are not private because the generated ForumTypeIntroduceActivity_ViewBinding, in
     * the same package, assigns them directly.
     */
    HorizontalListView mAdminHListView;
    HorizontalListView mFadebackAdminHListView;
    HorizontalListView mExpertHListView;
    /**
     * Created once in initData and handed to the adapters; setData appends to these same instances
     * and adds a single null entry when a group is empty.
     */
    private List<ForumTypeInfoBean.ForumTypeInfoEntity> mAdminList;
    private List<ForumTypeInfoBean.ForumTypeInfoEntity> mLeaderList;     //领袖
    private List<ForumTypeInfoBean.ForumTypeInfoEntity> mExpertList;  //专家
    private ForumTypeIntroduceHListAdapter mAdminAdapter;     //版主
    private ForumTypeIntroduceHListAdapter mLeaderAdapter; //领袖
    private ForumTypeIntroduceHListAdapter mExpertAdapter; //专家
    /**
     * Board info from the last successful 16727 reply, null until then; the notice and follow
     * replies change its notice, focus and focusNumber fields in place.
     */
    private ForumTypeInfoBean mTypeInfoData; //板块信息
    TextView mEditTv;
    TextView mNoticeTv;
    RoundedImageView mRoundedImageView;
    TextView mTitleTv;
    TextView mDescTv;
    TextView mGuanzhuTv;
    TextView mtzNumberTv;
    TextView mFocusNumberTv;
    LoadDataView mLoadDataView;
    /**
     * Current user read from preferences, null when not logged in; setTypeInfo uses it to decide
     * whether the notice edit button shows.
     */
    LoginBean mLoginBean;  //用户信息
    /**
     * Set by onLoginEvent when a login change leaves a user logged in, read by onResume to ask for
     * the follow state again, and cleared by every network reply.
     */
    private boolean forumFlag;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_type_introduce);
        // Must follow setContentView so the generated binding can find the views by id and attach
        // the click listeners.
        ButterKnife.bind(this);
    }

    /**
     * 打开版块介绍
     *
     * @param context
     * @param typeId
     * @param typeName
     */
    public static void launcher(Context context, String typeId, String typeName) {
        // Packs id and name under the keys that initWidget reads back from the intent.
        Bundle bundle = new Bundle();
        bundle.putString(COME_TYPE_ID, typeId);
        bundle.putString(COME_TYPE_NAME, typeName);
        IntentUtils.showActivity(context, ForumTypeIntroduceActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        mAdminList = new ArrayList<ForumTypeInfoBean.ForumTypeInfoEntity>(); //版主
        mLeaderList = new ArrayList<ForumTypeInfoBean.ForumTypeInfoEntity>();     //领袖
        mExpertList = new ArrayList<ForumTypeInfoBean.ForumTypeInfoEntity>();  //专家
        // Read once here, then refreshed by onLoginEvent and by the login callback in onClick.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Extras must be read before initTitleBar, which sets typeName as the title.
        typeId = getIntent().getStringExtra(COME_TYPE_ID);
        typeName = getIntent().getStringExtra(COME_TYPE_NAME);
        initTitleBar();
        // Adapters are built before the request starts so that setData can fill them when the
        // reply arrives.
        initAdminListView();
        initFadebackAdminListView();
        initExpertListView();
        // The board-info reply returns to dispatchNetResponse under flag 16727; the failure
        // callback below sends the same request again.
        ForumRequestHelper.bbsTypeLnfo(this, typeId);
        mLoadDataView.loading();
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                ForumRequestHelper.bbsTypeLnfo(ForumTypeIntroduceActivity.this, typeId);
            }
        });
    }

    /**
     * 设置版主适配器
     */
    private void initAdminListView() {
        // Each item is a quarter of the screen width with a 3:4 portrait shape; a 1080 px screen
        // gives adminW 270 and adminH (int)(1080 / 3.0F) = 360, used as the list height and the
        // bitmap size.
        int adminW = (int) (DensityUtils.getScreenW(this) / 4.0F);
        int adminH = (int) (adminW * 4 / 3.0F);
        mAdminHListView.getLayoutParams().height = adminH;
        BitmapParam param = new BitmapParam(adminW, adminH);
        mAdminAdapter = new ForumTypeIntroduceHListAdapter(this, mAdminList, param, userType[0]);
        mAdminHListView.setAdapter(mAdminAdapter);
        mAdminHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the null placeholder that setData adds to an empty group, so tapping it
                // opens nothing.
                if (mAdminList.get(position) != null) {
                    ForumMyHomePageActivity.launchActivity(ForumTypeIntroduceActivity.this.mContext, mAdminList.get(position).id);
                }
            }
        });
    }

    /**
     * 初始化领袖
     */
    private void initFadebackAdminListView() {
        // Same sizing and placeholder handling as initAdminListView, applied to the opinion leader
        // list.
        int mLeaderW = (int) (DensityUtils.getScreenW(this) / 4.0F);
        int mLeaderH = (int) (mLeaderW * 4 / 3.0F);
        mFadebackAdminHListView.getLayoutParams().height = mLeaderH;
        BitmapParam param = new BitmapParam(mLeaderW, mLeaderH);
        mLeaderAdapter = new ForumTypeIntroduceHListAdapter(this, mLeaderList, param, userType[1]);
        mFadebackAdminHListView.setAdapter(mLeaderAdapter);
        mFadebackAdminHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLeaderList.get(position) != null) {
                    ForumMyHomePageActivity.launchActivity(ForumTypeIntroduceActivity.this.mContext, mLeaderList.get(position).id);
                }
            }
        });
    }

    /**
     * 初始化专家
     */
    private void initExpertListView() {
        // Same sizing and placeholder handling as initAdminListView, applied to the expert list.
        int mExpertW = (int) (DensityUtils.getScreenW(this) / 4.0F);
        int mExpertH = (int) (mExpertW * 4 / 3.0F);
        mExpertHListView.getLayoutParams().height = mExpertH;
        BitmapParam param = new BitmapParam(mExpertW, mExpertH);
        mExpertAdapter = new ForumTypeIntroduceHListAdapter(this, mExpertList, param, userType[2]);
        mExpertHListView.setAdapter(mExpertAdapter);
        mExpertHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mExpertList.get(position) != null) {
                    ForumMyHomePageActivity.launchActivity(ForumTypeIntroduceActivity.this.mContext, mExpertList.get(position).id);
                }
            }
        });
    }

    /**
     * 初始化标题栏
     */

    private void initTitleBar() {
        setTitle(typeName);
        setRightTxt(getString(R.string.forum_active_rule));
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                //跳转活动规则H5页面 不带分享
                if (mTypeInfoData == null) {
                    return;
                }
                MappingUtils.mappingJumpTOWebWidthNoshare(ForumTypeIntroduceActivity.this, mTypeInfoData.url, getString(R.string.forum_active_rule), 0);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideSofeWare() {
        // HIDE_NOT_ALWAYS hides the keyboard for the focused view's window unless it was shown
        // forcibly.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ForumTypeIntroduceActivity.this
                .getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void dispatchNetResponse(String status, int resultFlag, String errorMsg, Object resultObj) {
        // Runs for every flag: the loading view ends and forumFlag is cleared, so a pending
        // follow-state refresh is dropped once any reply arrives.
        mLoadDataView.loadSuccess();
        forumFlag = false;
        switch (resultFlag) {
            case 16727: //获取板块信息
                // "500" marks success in every branch here, and "-1" shows a no-network toast.
                if ("500".equals(status)) {
                    // A success status with an unexpected payload shows the failure view, whose
                    // click sends the request again.
                    if (resultObj != null && resultObj instanceof ForumTypeInfoBean) {
                        setData((ForumTypeInfoBean) resultObj);
                    } else {
                        mLoadDataView.loadFailure();
                    }
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    // Any other status shows the no-data view, with the payload's text when there
                    // is one.
                    if (resultObj != null) {
                        mLoadDataView.loadNoData(resultObj.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            case 16728: //更改板块公告
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // Shows the text that onActivityResult stored in mTypeInfoData before it sent
                    // the request.
                    mNoticeTv.setText(mTypeInfoData.notice);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.publishSucced());
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errorMsg);
                }
                break;
            case 16739: //关注按钮显示
                if ("500".equals(status)) {
                    ForumLoginZanListBean forumLoginZanListBean = (ForumLoginZanListBean) resultObj;
                    if (forumLoginZanListBean != null) {
                        // The numeric focus is turned into a string so the "0" checks match; "0"
                        // styles the button as follow in red and any other value as unfollow in
                        // gray, as setTypeInfo does.
                        mTypeInfoData.focus = forumLoginZanListBean.focus + "";
                        if ("0".equals(mTypeInfoData.focus)) {
                            mGuanzhuTv.setBackgroundResource(R.drawable.forum_focus_shape);
                            mGuanzhuTv.setText(R.string.forum_btn_gz_label);
                            mGuanzhuTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            mGuanzhuTv.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            mGuanzhuTv.setText(R.string.forum_btn_ugz_label);
                            mGuanzhuTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }
                    }
                }
                break;
            case 16725: //关注版块
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // The state before the request sets the direction: "0" becomes "1" with the
                    // count plus one, otherwise "1" becomes "0" with the count minus one (focus
                    // "1" and 5 followers give "0" and 4), and the clamp stops it going below 0.
                    if (mTypeInfoData.focus.equals("0")) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.focusAlready());
                        mTypeInfoData.focus = "1";
                        mTypeInfoData.focusNumber++;
                    } else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelFocusSucced());
                        mTypeInfoData.focus = "0";
                        mTypeInfoData.focusNumber--;
                    }
                    if (mTypeInfoData.focusNumber < 0) {
                        mTypeInfoData.focusNumber = 0;
                    }
                    setTypeInfo(mTypeInfoData);
                } else if ("504".equalsIgnoreCase(status)) {
                    // A "504" reply marks the board as followed and sets the count to 0, then
                    // redraws.
                    mTypeInfoData.focus = "1";
                    mTypeInfoData.focusNumber = 0;
                    setTypeInfo(mTypeInfoData);
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errorMsg);
                }
                break;
        }
    }

    /**
     * 设置数据
     *
     * @param typeInfoBean
     */
    public void setData(ForumTypeInfoBean typeInfoBean) {
        // Assigned before the null check, so a null argument also clears the stored board info.
        mTypeInfoData = typeInfoBean;
        if (typeInfoBean != null) {
            mTypeInfoData = typeInfoBean;
            setTypeInfo(typeInfoBean);
            //版主
            List<ForumTypeInfoBean.ForumTypeInfoEntity> admins = typeInfoBean.moderator;
            // Members are added to the existing lists; a missing or empty group gets one null
            // entry, which the item click listeners ignore.
            if (admins != null && !admins.isEmpty()) {
                mAdminList.addAll(admins);
            }
            if (mAdminList.size() < 1) {
                mAdminList.add(null);
            }
            mAdminAdapter.setmDataList(mAdminList);
            //意见领袖
            List<ForumTypeInfoBean.ForumTypeInfoEntity> leader = typeInfoBean.leader;
            if (leader != null && !leader.isEmpty()) {
                mLeaderList.addAll(leader);
            }
            if (mLeaderList.size() < 1) {
                mLeaderList.add(null);
            }
            mLeaderAdapter.setmDataList(mLeaderList);

            //专家
            List<ForumTypeInfoBean.ForumTypeInfoEntity> expert = typeInfoBean.specialist;
            if (expert != null && !expert.isEmpty()) {
                mExpertList.addAll(expert);
            }
            if (mExpertList.size() < 1) {
                mExpertList.add(null);
            }
            mExpertAdapter.setmDataList(mExpertList);

            // The adapters receive the same list objects, and only the expert adapter gets an
            // explicit notify call here.
            mExpertAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示版块信息
     *
     * @param bean
     */
    private void setTypeInfo(ForumTypeInfoBean bean) {
        BitmapManager.get().display(mRoundedImageView, bean.pic);
        // The title comes from typeName in the intent, not from bean; its colour is looked up by
        // that name in the home result's forum categories, with gray_8d as the fallback.
        mTitleTv.setText(typeName);
        //设置板块标题颜色
        mTitleTv.setTextColor(Util.setForumTypeColor(BaseApplication.getInstance().getHomeResult().getmForumCategory(),
                typeName, mContext.getResources().getColor(R.color.gray_8d)));
        if (StringUtils.isEmpty(bean.desc)) {
            mDescTv.setText("暂无模块描述");
        } else {
            mDescTv.setText(bean.desc);
        }

        if (StringUtils.isEmpty(bean.notice)) {
            mNoticeTv.setText("暂无板块公告");
        } else {
            mNoticeTv.setText(bean.notice);
        }

        // Same follow-button styling as the 16739 branch of dispatchNetResponse.
        if ("0".equals(bean.focus)) {
            mGuanzhuTv.setBackgroundResource(R.drawable.forum_focus_shape);
            mGuanzhuTv.setText(R.string.forum_btn_gz_label);
            mGuanzhuTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        } else {
            mGuanzhuTv.setBackgroundResource(R.drawable.forum_focus_no_shape);
            mGuanzhuTv.setText(R.string.forum_btn_ugz_label);
            mGuanzhuTv.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
        }
        //关注数
        mFocusNumberTv.setText(String.valueOf(bean.focusNumber));
        //帖子总数
        mtzNumberTv.setText(String.valueOf(bean.postNumber));

        // Shows the notice edit button only when the user's bbs_type_id equals this board's id;
        // with no user or bbs_type_id 0 it is hidden, and on any other mismatch its visibility
        // stays as it was.
        if (mLoginBean == null) {
            mEditTv.setVisibility(View.GONE);
        } else {
            if (mLoginBean.bbs_type_id == 0) {
                mEditTv.setVisibility(View.GONE);
            } else {
                if (typeId.equals(String.valueOf(mLoginBean.bbs_type_id))) {
                    mEditTv.setVisibility(View.VISIBLE);
                }
            }
        }
        // Turns id, focus and focusNumber into integers for other subscribers; focus holds a
        // numeric string because the reply handlers write only "0", "1" or a number.
        EventBus.getDefault().post(new ForumTypeFocusEvent(Integer.valueOf(bean.id), Integer.valueOf(bean.focus), Integer.valueOf(bean.focusNumber)));


    }


    /**
     * Left empty; retries are handled by the failure callback set in initWidget.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forum_type_notice_edit_tv://版块公告
                // Passes the current notice as "content", or "" when the board has none, so the
                // placeholder text shown in mNoticeTv is not sent as a notice.
                Intent intent = new Intent(this, ForumTypeNoticeActivity.class);
                String content = mNoticeTv.getText().toString().trim();
                if (StringUtils.isEmpty(mTypeInfoData.notice)) {//如果板块公告没有值
                    content = "";
                }
                intent.putExtra("content", content);
                // The editor's result comes back to onActivityResult.
                startActivityForResult(intent, 306);
                break;
            case R.id.type_head_gz:
                // Following needs a login: the callback stores the user, then sends 1 to follow
                // when focus is "0" and 0 to unfollow otherwise; the reply arrives under flag
                // 16725.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean mLoginBean) {
                        ForumTypeIntroduceActivity.this.mLoginBean = mLoginBean;
                        showProgressDialog();
                        focusTopic(mLoginBean.id, mTypeInfoData.id, mTypeInfoData.focus.equals("0") ? 1 : 0);
                    }
                });

                break;
        }
    }

    /**
     * 关注取关版块
     *
     * @param uid
     * @param id
     * @param status
     */
    private void focusTopic(String uid, String id, int status) {
        // Forwards to the board focus request with a fixed 0 as its third argument.
        ForumRequestHelper.bbsTopicFocus(this, uid, 0, id, status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode; SIGN_FLAG means the editor returned a new
        // notice under "content".
        switch (resultCode) {
            case ForumTypeNoticeActivity.SIGN_FLAG: //提交新公告
                // Stored before the request is sent so that the 16728 success branch can display
                // it.
                mTypeInfoData.notice = data.getExtras().getString("content");
                ForumRequestHelper.bbsNotice(this, mLoginBean.id, typeId, mTypeInfoData.notice);
                break;
        }
    }

    /**
     * 判断是否登录的监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String msg) {
        // Only the login-state-change string is handled; any other string event is ignored.
        if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(msg)) {
            if (msg.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    forumFlag = true;
                } else {
                    forumFlag = false;
                }
            }
        }
    }


    /**
     * 查询登录状态的版块列表标题接口
     */
    private void getForumBBSListFlagMethod() {
        // Does nothing until both a user and the board info are present.
        if (mLoginBean != null && mTypeInfoData != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, "" + typeId, mTypeInfoData.id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only after a login change with no network reply since then.
        if (forumFlag) {
            getForumBBSListFlagMethod();
        }
    }
}
