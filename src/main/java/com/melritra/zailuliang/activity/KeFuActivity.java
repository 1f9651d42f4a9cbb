/*
 * Customer service list screen. launcher starts it with a shop id and optionally a comtype and a
 * product message; initWidget reads those extras, sizes the header image and sends the list
 * request, and dispatchNetResponse fills the adapter or shows a no-data, network or failure state.
 * Each list item offers two actions: chat, which after login saves the service account as a chat
 * user and opens ChatActivity with the product message, and call, which confirms the number in a
 * dialog before asking for the phone permission. Views are bound by ButterKnife in setRootView and
 * unbound in onDestroy.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.KeFuAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.KeFuBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatProMessage;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：客服列表
 */
public class KeFuActivity extends BaseTitleBarActivity {

    private KeFuAdapter mAdapter;

    /**
     * Left package-visible because KeFuActivity_ViewBinding assigns them directly; they stay null
     * until ButterKnife.bind runs in setRootView.
     */
    AutoRefreshLayout mAutorefreshLayout;
    ImageView phoneTv;


    private List<KeFuBean> keFuBeanList;
    private String mShopid;
    private Dialog mCallDialog;
    /**
     * Defaults to 1, the same fallback initWidget uses when the intent carries no comtype.
     */
    private int comtype=1;

    private Unbinder mBind;

    private ChatProMessage pChatProMessage;

    public static void launcher(Context context, String shopid) {
        Intent intent = new Intent(context, KeFuActivity.class);
        // CLEAR_TOP reuses an existing instance by finishing the activities above it, and NEW_TASK
        // lets this start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopid);
        context.startActivity(intent);
    }

    public static void launcher(Context context, String shopid,int comtype) {
        Intent intent = new Intent(context, KeFuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopid);
        intent.putExtra("comtype", comtype);
        context.startActivity(intent);
    }

    /**
     * The message is read back with getSerializableExtra, so it travels as a Serializable extra
     * and is null when another launcher is used.
     */
    public static void launcher(Context context, String shopid,int comtype,ChatProMessage pChatProMessage) {
        Intent intent = new Intent(context, KeFuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopid);
        intent.putExtra("comtype", comtype);
        intent.putExtra("chatProMessage", pChatProMessage);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.mine_kefu_main);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("客服");
        mShopid=getIntent().getStringExtra("shopId");
        comtype=getIntent().getIntExtra("comtype",1);
        pChatProMessage=(ChatProMessage) getIntent().getSerializableExtra("chatProMessage");
        initListview();
        final int phoneWidth= BaseApplication.getInstance().mScreenW;
        phoneTv.getLayoutParams().width=phoneWidth;
        // Height keeps a 178:720 ratio to the screen width; for a 1080 px screen, 1080*178 =
        // 192240, and dividing by 720f gives 267 px.
        phoneTv.getLayoutParams().height=(int)(phoneWidth*178/720f);
    }

    private void loadData()
    {
        loading();
        MineRemoteRequestHelper.supportlistThread(this, mShopid,comtype);
    }
    private void initListview()
    {
        loadData();
        keFuBeanList = new ArrayList<KeFuBean>();
        mAdapter = new KeFuAdapter(mContext, keFuBeanList);

        mAutorefreshLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
        // Pull refresh is off, so the list loads only through loadData, here and on a retry from
        // the failure view.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        int space = DensityUtils.dip2px(mContext, 4);
        mAutorefreshLayout.setItemSpacing(space);
        mAutorefreshLayout.setAdapter(mAdapter);

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked item's KeFuBean is read from a tag keyed by the view's own id.
                final  KeFuBean bean= (KeFuBean) v.getTag(v.getId());
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ChatUser chatUser=new ChatUser();
                        chatUser.setHead(bean.headimg);
                        chatUser.setUserid(bean.hxuname);
                        chatUser.setNickname(bean.nickname);
                        chatUser.setUsername(bean.userid);
                        // The account is saved or updated locally before ChatActivity opens, with
                        // hxuname stored as userid and userid stored as username.
                        ChatUserDB.getInstance(KeFuActivity.this).saveOrUpdate(chatUser);
                        ChatActivity.launcher(KeFuActivity.this,chatUser,pChatProMessage);
                    }
                });
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final KeFuBean bean= (KeFuBean) v.getTag(v.getId());
                // When isNullWithTrim reports no number, only a toast is shown.
                if(StringUtils.isNullWithTrim(bean.tel))
                {
                    ToastUtils.showShortToast(mContext,"暂无联系号码");
                    return;
                }
                // mCallDialog is kept in a field so the confirm callback can dismiss it before the
                // permission request.
                mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext,
                        bean.tel,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                mCallDialog.dismiss();
                                requestPhonePerssion(bean.tel);
                            }
                        });
            }
        });
    }


    @Override
    protected void dispatchNetResponse(String urlTag, int id, String errorMsg, Object object) {
        switch (id) {
            case 4872://客服列表
                // Called for every outcome, so the layout leaves its refreshing state whether the
                // request succeeded or not.
                mAutorefreshLayout.onRefreshComplete();
                // urlTag "500" carries the list; a null or empty list counts as no data rather
                // than success.
                if (urlTag.equals("500")) {
                    if(object!=null)
                    {
                        List<KeFuBean> list= (List<KeFuBean>) object;
                        if(list!=null&&list.size()>0)
                        {
                            // Results are appended without clearing, and the adapter is notified
                            // only after the list has changed.
                            keFuBeanList.addAll(list);
                            loadSuccess();
                            mAutorefreshLayout.notifyDataSetChanged();
                        }else{
                            loadNoData();
                        }
                    }else{
                        loadNoData();
                    }
                } else if (urlTag.equals("-1")) {// -1 代表网络异常
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadNoData(TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // For any other tag, the default failure text and the response object go to
                    // Util.parseJsonMsg, then the failure view shows the object's text when there
                    // is one.
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), object);
                    if(object!=null)
                    {
                        loadFailure(object.toString());
                    }else {
                        loadFailure();
                    }

                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack()
    {
        // A retry from the failure view sends the same request again with the stored shop id and
        // comtype.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound views; it must happen only once, since a second unbind throws.
        mBind.unbind();
        super.onDestroy();
    }
}
