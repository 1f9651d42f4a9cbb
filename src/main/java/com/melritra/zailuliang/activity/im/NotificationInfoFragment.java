/*
 * Shows one message list that merges instant-messaging conversations from the EMClient chat SDK
 * with server push notifications grouped by type, newest first, with pinned entries on top.
 * loadLocalData picks a path by login state, and getPushChatData builds the rows: chat rows come
 * from live conversations or a cached JSON copy, and push rows come from ChatPushConversationDB,
 * collapsed to one per type, then sorted and pinned. Each refresh clears and refills
 * notificationList, the list handed to the adapter, and then calls notifyDataSetChanged.
 * dispatchNetResponse handles three responses: the notification list, which is stored and then
 * triggers a rebuild; batch chat-user profiles; and the chat-account status, which can start
 * connectChatServer. Pin state lives in ChatSet records in preferences, keyed by user id and
 * conversation id. initData registers for EventBus and onDestroy unregisters, while initWidget
 * builds the title bar and list before the first load.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MessageSettingActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.NotificationInfoAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MemberListBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.NotificationBean;
import com.melritra.zailuliang.data.database.ChatPushConversationDB;
import com.melritra.zailuliang.data.database.ChatPushMessageDB;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.database.ChatUserDraftDB;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.SystemRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.im.ChatPushConversation;
import com.melritra.zailuliang.data.im.ChatPushMessage;
import com.melritra.zailuliang.data.im.ChatSet;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.im.NewMsgGroup;
import com.melritra.zailuliang.ease.EaseCommonUtils;
import com.melritra.zailuliang.enums.EaseChatOpType;
import com.melritra.zailuliang.enums.PushType;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PermissionSettingUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationInfoFragment extends BaseFragment {

    /**
     * Preference store opened on "APP_USER_INFO" in initData. onTop and topList read pin state
     * (ChatSet) through it, while top, untop and showMenuPopwindow go through the inherited
     * mUserPreference.
     */
    PreferenceUtils mUserPreferenceHelper;
    private PreferenceUtils mSettingUtils;

    /**
     * Backing list passed to NotificationInfoAdapter. Every refresh path clears and refills this
     * same object and then calls notifyDataSetChanged, rather than assigning a new list.
     */
    private List<ChatPushConversation> notificationList;
    private Context myContext;
    private NotificationInfoAdapter adapter;
    /**
     * Mirrors the last value given to onHiddenChanged. onResume and the chat-login event skip
     * reloading while the fragment is hidden.
     */
    private boolean isHinden = false;

    /**
     * Stays true until the first onResume or the first onHiddenChanged(false), so the first show
     * skips a reload that initWidget already did. The login callbacks set it back to true, so the
     * resume that follows the login screen does not reload a second time.
     */
    private boolean isfrist = true;
    /**
     * Read from the "back" argument; when true the title bar shows a back icon that calls the
     * activity's onBackPressed.
     */
    boolean back;

    /**
     * Replaced in loadLocalData by mAppcation.getLoginBean(). getPushChatData uses its id as the
     * cache key for the chat list, and getNotificationThread uses it as the request user id.
     */
    private LoginBean mLoginBean;

    View titleBarLineView;
    View titleBarView;
    TextView titleStatusLabelView;
    TextView titleTv;
    ImageView settingIv;
    ImageView backIv;

    View queryView;
    View tipMainView;
    TextView tipLabelView;

    View tipErrorMainView;
    TextView tipErrorLabelView;
    LoadDataView mLoadDataView;
    PullToRefreshListView mNotificationList;

    private Unbinder unbinder;
    private BottomMenuDialog forumMenuDialog;
    private ChatPushConversation selitem;

    /**
     * When filterType equals this value, push rows are limited to the JOB and RECURITE types; chat
     * rows are not filtered.
     */
    public static final int FILTER_RECRUIT_TYPE = 101;//只显示招聘都求职类型的信息
    /**
     * Taken from the "filtertype" argument; the default 0 applies no filter.
     */
    private int filterType = 0;
    /**
     * App version, used as part of the preference key for the notification prompt, so a decline
     * only silences the prompt for this version.
     */
    String mCurVersion;

    /**
     * Has no arguments, so back stays false and filterType stays 0.
     */
    public static NotificationInfoFragment getInstance(){
        return new NotificationInfoFragment();
    }

    /**
     * Puts only the back flag in the arguments; filterType falls back to 0 in initData.
     */
    public static NotificationInfoFragment getInstance(boolean isback){
        NotificationInfoFragment notifyfragment = new NotificationInfoFragment();
        Bundle mArgument = new Bundle();
        mArgument.putBoolean("back", isback);
        notifyfragment.setArguments(mArgument);
        return notifyfragment;
    }

    /**
     * Passes both the back flag and a filter type, for example FILTER_RECRUIT_TYPE for a job-only
     * list.
     */
    public static NotificationInfoFragment getInstance(boolean isback,int type){
        NotificationInfoFragment notifyfragment = new NotificationInfoFragment();
        Bundle mArgument = new Bundle();
        mArgument.putBoolean("back", isback);
        mArgument.putInt("filtertype",type);
        notifyfragment.setArguments(mArgument);
        return notifyfragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_notification_info, container, false);
        // The binding is released in onDestroy through unbinder.unbind().
        unbinder = ButterKnife.bind(this,convertView);
        return convertView;
    }

    @Override
    public void initData() {
        super.initData();
        // This value is temporary: loadLocalData later overwrites mLoginBean with the
        // application's login bean.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");// 登录接口返回的用户信息
        mUserPreferenceHelper =
                new PreferenceUtils(mContext, "APP_USER_INFO");
        // Arguments are optional; without them back stays false and filterType stays 0.
        if (getArguments() != null) {
            back = getArguments().getBoolean("back");
            filterType = getArguments().getInt("filtertype",0);
        }
        mSettingUtils = new PreferenceUtils(mContext, "APP_MESSAGE_SETTING_INFO");
        // Registration lets onLoginEvent receive login-state strings; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myContext = activity;
    }

    // 该函数是在onAttach(Activity activty)后调用
    @Override
    protected void initWidget(View containerView) {
        // Order matters: iniListView creates the header views (queryView, tipMainView,
        // tipErrorMainView) that loadLocalData changes, so the list must be built before the first
        // load.
        super.initWidget(containerView);
        initTitlebar();
        iniListView();
        loadLocalData();
        // Runs after the first load, so the list is already filled when the permission dialog
        // appears.
        showNotifyDialog();
    }

    /**
     * 通知提示框
     */
    private void showNotifyDialog() {
        mCurVersion = BaseApplication.getInstance().getAppVersion();
        // The flag defaults to true, so the prompt shows until the user declines it for this app
        // version.
        boolean isOpen = mSplashPreference.readBoolean("notification_open_"+mCurVersion,true);
        // Prompts only when system notifications are off and the flag is still true. For example,
        // if notifications are off and the user already tapped "暂不设置" in this version, the flag is
        // false and no dialog appears.
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()&&isOpen){
            ODialog.showPermissionDialog( mContext, DialogUtils.getDialogW(mContext),
                    false, true,
                    PermissionUtils.publicTitle(mContext),
                    PermissionUtils.notificationPermissionHint(),
                    "去设置", "暂不设置",
                    R.drawable.permission_notification, -1,-1,
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // Only opens the app's system settings page without touching the flag,
                            // so the prompt returns on the next load while notifications stay off.
                            PermissionSettingUtils.getAppDetailSettingIntent(mContext);
                        }
                    }, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // Stores false under the version-specific key, which suppresses the
                            // prompt until the app version changes.
                            mSplashPreference.write("notification_open_"+mCurVersion, false);
                        }
                    });
        }
    }

    private void initTitlebar() {
        titleTv.setText("消息");
        // The back icon and its listener are set up only when the fragment was created with
        // back=true.
        if(back){
            backIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        settingIv.setImageDrawable(SkinUtils.getInstance().getTopSettingIcon());
        settingIv.setVisibility(View.VISIBLE);
        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening message settings requires login. After a login the list is reloaded for
                // the new user before the settings screen opens.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        // Set to true so that onResume on return skips a reload, because
                        // loadLocalData just ran.
                        isfrist = true;
                        loadLocalData();
                        IntentUtils.showActivity(mContext, MessageSettingActivity.class);
                    }
                });

            }
        });

        // Sizes the title bar and applies theme colors after the content is set, so the nav
        // background and text color match the current skin.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,titleBarView);
        ThemeColorUtils.setTopNavBgColor(titleBarView,titleBarLineView);
        ThemeColorUtils.setTopNavTxtColor(titleTv);
    }

    /**
     * initialize ListView
     */
    private void iniListView() {
        // A header inflated with no parent holds the search bar, the login tip and the
        // connection-error tip. It is added to the list below and stays above all rows.
        View header = LayoutInflater.from(mContext).inflate(R.layout.ease_search_bar, null);
        queryView = header.findViewById(R.id.query);
        queryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMSearchTalkerActivity.laucnher(getActivity());
            }
        });
        tipMainView = header.findViewById(R.id.tip_main);

        notificationList = new ArrayList<ChatPushConversation>();
        adapter = new NotificationInfoAdapter(mContext, notificationList);
        // Each callback uses pos directly as an index into notificationList.
        adapter.setCallBack(new NotificationInfoAdapter.ItemCallBack() {
            @Override
            public void onDelete(int pos) {
                ChatPushConversation model = notificationList.get(pos);
                remove(model);
            }

            @Override
            public void onTop(int pos) {
                // Logged-out users map to user id "0". A ChatSet with top == 1 means the row is
                // pinned, so the tap unpins it; otherwise it pins it.
                String userid = BaseApplication.getInstance().getLoginBean() == null ? "0" : BaseApplication.getInstance().getLoginBean().id;
                ChatPushConversation model = notificationList.get(pos);
                ChatSet cs = mUserPreferenceHelper.getChatSet(userid, model.getHxuserid());
                if(cs != null && cs.getTop() == 1){
                    untop(model);
                }else{
                    top(model);
                }
            }

            @Override
            public void onItemClick(int pos) {
                ChatPushConversation model = notificationList.get(pos);
                final int type = model.getType();
                // Push groups have type >= 0, while chat conversations built in getPushChatData
                // have type -1.
                if (type >= 0) {
                    // Red-packet, coupon and meter-reading groups jump straight to their target
                    // page through a stored mapping instead of opening a message list.
                    if(type == PushType.REDPAKAGE.getType()||type == PushType.COUPON.getType() || type == PushType.WATHER.getType()){//红包通知，优惠券，抄水表
                        // 跳转到相应的页面
                        model.setUnreadcount(0);
                        // The unread count is cleared and saved before the jump, so the badge is
                        // gone when the list is rebuilt.
                        ChatPushConversationDB.getInstance(mContext).saveOrUpdate(model);
                        // Finds the stored message for this push id and type; its mapping is the
                        // JSON written in dispatchNetResponse from the notification's mapping
                        // object.
                        ChatPushMessage msgt = ChatPushMessageDB.getInstance(mContext).findChatMessage(model.getPushid(),type);
                        final String mapping = msgt.getMapping();
                        // A blank mapping means no jump happens; only the unread reset takes
                        // effect.
                        if(!StringUtils.isNullWithTrim(mapping)){
                            Gson gson = new Gson();
                            AppShortcutEntity.Mapping m = gson.fromJson(mapping,AppShortcutEntity.Mapping.class);
                            if(m != null){
                                MappingUtils.mappingJumpByShortCart(mContext,null,m);
                            }
                        }
                    }else{
                        // All other push groups open the push message list for this conversation
                        // row.
                        IMPushChatActivity.laucnher(mContext, model);
                    }
                } else {
                    // 打开环信用户
                    ChatUser chatUser = new ChatUser();
                    chatUser.setUserid(model.getHxuserid());
                    ChatActivity.launcher(getActivity(), chatUser);
                }
            }

            @Override
            public void onItemLongClick(int pos) {
                ChatPushConversation model = notificationList.get(pos);
                // A long press opens the bottom menu with pin or unpin plus remove.
                showMenuPopwindow(model);
            }
        });

        mNotificationList.setAdapter(adapter);
        // Tapping the login tip sends the user to login. Afterwards the list reloads as the
        // logged-in user, with isfrist set so the following onResume does not reload again.
        tipMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        isfrist = true;
                        loadLocalData();
                    }
                });
            }
        });
        // Error tip views are shown by connectChatServer when the chat login fails, and hidden
        // again by loadLocalData.
        tipLabelView = (TextView) header.findViewById(R.id.tip_label);

        tipErrorMainView = header.findViewById(R.id.tip_error_main);
        tipErrorLabelView = (TextView) header.findViewById(R.id.tip_error_label);

        mNotificationList.getRefreshableView().addHeaderView(header);

        // Only pull-down is enabled, so the pull-up callback below is intentionally empty.
        mNotificationList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNotificationList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down ends in getNotificationThread; the spinner stops in the handler for
                // action 2049 through onRefreshComplete.
                refreshData(null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        // Calls that arrive before the list view is bound do nothing. The order matters:
        // notifyData rebuilds notificationList, updateHxInfo reads the chat rows from that rebuilt
        // list, and getNotificationThread asks the server for new notifications.
        if (mNotificationList != null) {
            notifyData();
            updateHxInfo();
            getNotificationThread();
        }
    }

    /**
     * 通知更新list页面
     *
     */
    private void notifyData() {
        if (mNotificationList != null) {
            // getPushChatData also rewrites the cached chat-conversation JSON as a side effect.
            List<ChatPushConversation> chats = this.getPushChatData(this.mLoginBean);
            if (chats != null && !chats.isEmpty()) {

                mLoadDataView.loadSuccess();
                this.notificationList.clear();

                this.notificationList.addAll(chats);
                adapter.notifyDataSetChanged();
            }else{
                // With no rows while logged in, one default-constructed row is added, so a
                // logged-in user never sees the no-data view.
                if(mAppcation.getLoginBean()!=null){
                    mLoadDataView.loadSuccess();
                    this.notificationList.clear();
                    ChatPushConversation data = new ChatPushConversation();
                    this.notificationList.add(data);
                    adapter.notifyDataSetChanged();
                }else{
                    // Logged out with no rows: the no-data view offers login instead of a list.
                    mLoadDataView.loadNoData("登录后聊天更流畅","点击登录");
                    mLoadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                        @Override
                        public void onclick() {
                            LoginActivity.launcher(mContext);
                        }
                    });
                }
            }
        }
    }

    /**
     * 显示菜单
     *
     */
    private void showMenuPopwindow(final ChatPushConversation model) {
        // The menu holds two items: pin or unpin, depending on the current ChatSet, then remove.
        // For example, a ChatSet with top == 1 gives [UNTOP, REMOVE], and a missing ChatSet gives
        // [TOP, REMOVE].
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        OMenuItem removeOpMItem = new OMenuItem();
        removeOpMItem.setType(EaseChatOpType.REMOVE.findByType());
        removeOpMItem.setName(EaseChatOpType.REMOVE.findByValue());

        // Pin state here is read through the inherited mUserPreference, the same store that top
        // and untop write.
        String userid = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
        ChatSet cs = mUserPreference.getChatSet(userid, model.getHxuserid());
        if(cs != null && cs.getTop() == 1){
            OMenuItem untopOpMItem = new OMenuItem();
            untopOpMItem.setType(EaseChatOpType.UNTOP.findByType());
            untopOpMItem.setName(EaseChatOpType.UNTOP.findByValue());
            items.add(untopOpMItem);
        }else{
            OMenuItem topOpMItem = new OMenuItem();
            topOpMItem.setType(EaseChatOpType.TOP.findByType());
            topOpMItem.setName(EaseChatOpType.TOP.findByValue());
            items.add(topOpMItem);
        }

        items.add(removeOpMItem);
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.setTitle(null);
        // Each item's stored type is mapped back to EaseChatOpType to pick its action; unknown
        // types add no menu entry.
        for (OMenuItem item : items) {
            EaseChatOpType type = EaseChatOpType.getType(item.getType());
            switch (type) {
                case REMOVE:
                    builder.addMenu(item.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // forumMenuDialog is assigned below before the dialog is shown, so by
                            // the time any entry is clicked it refers to this menu.
                            forumMenuDialog.dismiss();
                            remove(model);
                        }
                    });
                    break;
                case TOP:
                    builder.addMenu(item.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forumMenuDialog.dismiss();
                            top(model);
                        }
                    });
                    break;
                case UNTOP:
                    builder.addMenu(item.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forumMenuDialog.dismiss();
                            untop(model);
                        }
                    });
                    break;
                default:
                    break;
            }

        }

        // A new dialog is created on each long press and replaces the previous reference.
        forumMenuDialog = builder.create();
        forumMenuDialog.show();
    }

    /**
     * 删除通知信息
     *
     */
    private void remove(ChatPushConversation model) {
        // Logged-out users map to user id "0", which is also the owner id used for anonymous push
        // rows.
        String userid = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
        // Negative type means a chat conversation; otherwise the whole push group for that type is
        // removed.
        if (model.getType() < 0) {
            // 删除环信会话 database 删除
            if (EMClient.getInstance().isConnected()) {
                // The true flag also removes the conversation's stored messages, not just the list
                // entry.
                EMClient.getInstance().chatManager().deleteConversation(model.getHxuserid(), true);
                // datbase delete
                ChatUserDraftDB.getInstance(mContext).delete(model.getUserid(), model.getHxuserid());
                // 删除成功
                notifyData();
                // The local broadcast tells other screens listening for this action to refresh
                // their IM list.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                        new Intent("com.melritra.zailuliang.MSG_ACTION_REFRESH_IMLIST"));
            } else {
                // 重启连接聊天服务器
                connectChatServer(model);
            }
        } else {

            // Deletes every conversation row and every message of this type for the user, so the
            // group disappears until new pushes arrive.
            ChatPushConversationDB.getInstance(mContext).deleteConversationByWhere(userid,
                    model.getType());
            ChatPushMessageDB.getInstance(mContext).delete(userid, model.getType());

            // 删除成功
            notifyData();
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                    new Intent("com.melritra.zailuliang.MSG_ACTION_REFRESH_IMLIST"));
        }
    }

    /**
     * Creates a ChatSet when none exists and marks it pinned with the current time. topList orders
     * pinned rows by that time, newest first: pinning A at 1000 and then B at 2000 shows B above
     * A.
     */
    private void top(ChatPushConversation model){
        String userid = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
        ChatSet cs = mUserPreference.getChatSet(userid, model.getHxuserid());
        if (cs == null) {
            cs = new ChatSet();
            cs.setUserid(userid);
            cs.setConversationid(model.getHxuserid());
        }
        cs.setTop(1);
        cs.setToptime(System.currentTimeMillis());
        mUserPreference.putChatSet(userid, model.getHxuserid(), cs);

        notifyData();
    }

    /**
     * Keeps the ChatSet record but sets top to 0, so topList treats the row as unpinned; the time
     * is refreshed but no longer used for ordering.
     */
    private void untop(ChatPushConversation model){
        String userid = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
        ChatSet cs = mUserPreference.getChatSet(userid, model.getHxuserid());
        if (cs == null) {
            cs = new ChatSet();
            cs.setUserid(userid);
            cs.setConversationid(model.getHxuserid());
        }
        cs.setTop(0);
        cs.setToptime(System.currentTimeMillis());
        mUserPreference.putChatSet(userid, model.getHxuserid(), cs);

        notifyData();
    }

    /**
     * 置顶列表排序
     *
     */
    private void topList(List<ChatPushConversation> datas) {
        String userid = mAppcation.getLoginBean() == null ? "0" : mAppcation.getLoginBean().id;
        List<ChatPushConversation> topdatas = new ArrayList<ChatPushConversation>();
        List<ChatPushConversation> othdatas = new ArrayList<ChatPushConversation>();
        if(datas != null){
            List<ChatSet> tops = new ArrayList<ChatSet>();
            for (ChatPushConversation conversation : datas) {
                // Concatenating "" turns a null hxuserid into the text "null" for the lookup.
                ChatSet cs = mUserPreferenceHelper.getChatSet(userid, conversation.getHxuserid()+"");
                if(cs != null && cs.getTop() == 1){
                    // The user id and conversation id are filled in so each sorted ChatSet can be
                    // matched back to its row below.
                    cs.setUserid(userid);
                    cs.setConversationid(conversation.getHxuserid());
                    tops.add(cs);
                }
            }
            //排序
            if(!tops.isEmpty()){
                // Sorts descending by pin time; equal times return 0, and Collections.sort is
                // stable, so ties keep their original order.
                Collections.sort(tops, new Comparator<ChatSet>() {
                    @Override
                    public int compare(ChatSet lhs, ChatSet rhs) {
                        if (lhs.getToptime() == rhs.getToptime()) {
                            return 0;
                        } else if (rhs.getToptime() > lhs.getToptime()) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
                // For each pinned setting, the first row whose hxuserid matches is taken; rows
                // with a null hxuserid can never be pinned.
                for (ChatSet chatSet: tops) {
                    for (ChatPushConversation conversation : datas) {
                        if(conversation.getHxuserid() != null && conversation.getHxuserid().equals(chatSet.getConversationid())){
                            topdatas.add(conversation);
                            break;
                        }
                    }
                }
            }
            // The result starts with the pinned rows, and the loop appends every row not already
            // placed among them.
            othdatas.addAll(topdatas);
            for (ChatPushConversation conversation : datas) {
                if(!topdatas.contains(conversation)){
                    othdatas.add(conversation);
                }
            }
            // Clears and refills the caller's list rather than returning a new one, so
            // getPushChatData's lmvs carries the final order.
            datas.clear();
            datas.addAll(othdatas);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, on the first resume after initWidget, isfrist is true, so the reload is
        // skipped and the flag is cleared; any later resume while visible reloads.
        if (!isfrist && !isHinden) {
            loadLocalData();
        }
        isfrist = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume and onLoginEvent know not to reload while hidden.
        isHinden = hidden;
        if (!hidden) {
            // Becoming visible reloads, except on the very first show, which initWidget already
            // loaded.
            if (!isfrist) {
                loadLocalData();
            }
            isfrist = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 接收登录状态变化的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String state) {
        // Both comparisons ignore case; any other string is ignored.
        if (!StringUtils.isNullWithTrim(state)
                && state
                .equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");// 登录接口返回的用户信息
            loadLocalData();

        } else if (!StringUtils.isNullWithTrim(state)
                && state.equalsIgnoreCase("csl.hxloginchangstate.broadcast")) {
            OLog.d("登录环信刷新");
            // 重启加载数据列表中
            if (!isHinden) {
                OLog.d("重新刷新数据");
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                loadLocalData();
            }
        }
    }

    /**
     * 应用刚刚启动的加载本地
     *
     *
     */
    private void loadLocalData() {
        // Every header tip and the status label are hidden first; the branches below turn on only
        // the ones that apply.
        tipMainView.setVisibility(View.GONE);
        queryView.setVisibility(View.GONE);
        tipErrorMainView.setVisibility(View.GONE);
        titleStatusLabelView.setVisibility(View.GONE);

        // 开始加载数据
        // 判断环信登录 信息更新
        this.mLoginBean = mAppcation.getLoginBean();
        // Logged out: the login tip is shown, and only anonymous push rows (user id "0") are
        // listed.
        if (this.mLoginBean == null) {
            tipMainView.setVisibility(View.VISIBLE);
            List<ChatPushConversation> chats = this.getPushChatData(this.mLoginBean);
            this.notificationList.clear();
            if (chats != null && !chats.isEmpty()) {

                this.notificationList.addAll(chats);
                adapter.notifyDataSetChanged();
            }else{
                if(mAppcation.getLoginBean()!=null){
                    mLoadDataView.loadSuccess();
                    this.notificationList.clear();
                    ChatPushConversation data = new ChatPushConversation();
                    this.notificationList.add(data);
                    adapter.notifyDataSetChanged();
                }else{
                    mLoadDataView.loadNoData(R.drawable.loadnodata_msg_icon,"登录后聊天更流畅", null,"点击登录");
                    mLoadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                        @Override
                        public void onclick() {
                            LoginActivity.launcher(mContext);
                        }
                    });
                }
            }
            // Logged-out users still request notifications, with user id "0".
            getNotificationThread();
        } else {
            // Logged in: the search bar is shown, and refreshData rebuilds the list, requests
            // missing chat profiles and requests notifications.
            queryView.setVisibility(View.VISIBLE);

            tipMainView.setVisibility(View.GONE);
            refreshData(null);
            // Reads the chat-list JSON that refreshData just rewrote through getPushChatData; an
            // empty string means no chat rows were cached.
            String data = AppPreferenceHelper.getInstance().getChatMsgList(mLoginBean.id);
            List<ChatPushConversation> usercons = null;
            if (!StringUtils.isNullWithTrim(data)) {
                // 环信用户聊天最新列表
                usercons = (List<ChatPushConversation>) GsonUtil.toBean(data,
                        new TypeToken<List<ChatPushConversation>>() {
                        }.getType());
            }
            // 判断连接环信服务器
            // 避免出现两次，有总体获取数据
            if (usercons != null && EMClient.getInstance().isConnected()) {
                // A non-null cache while connected means the refresh above already found chat rows,
                // so the connection checks below are skipped. While disconnected, the checks run.
                return;
            }
            // 判断用户是否存在
            if (mLoginBean == null || StringUtils.isNullWithTrim(mLoginBean.hxuname)) {
                // Without a chat user name there is no account to connect, so the list stays as
                // built.
                return;
            }
            // 修改数据
            // 1.是否登录
            // 2.是否已登陆，如果过登录刷新界面，如果未登录发注册登录，并请求登录后聊天消息
            if (!EMClient.getInstance().isConnected()) {

                // 连接环信服务器
                if(BaseApplication.HXUNAME_FLAG == 500){
                    connectChatServer(null);
                }else if(BaseApplication.HXUNAME_FLAG == 502){

                }else{
                    if(EMClientNumDB.getInstance(mContext).getDAU()){
                        // A local instance on "APP_SPLASH_INFO" that hides the inherited
                        // mSplashPreference inside this block.
                        PreferenceUtils mSplashPreference = new PreferenceUtils(mContext, "APP_SPLASH_INFO");
                        int msgCnt = mSplashPreference.getChatMsgCount(mLoginBean.id);
                        // Joins only when there is a reason to: offline count above 0, a chat row
                        // already in the list, off_msg equal to 1, or a stored message count above
                        // 0.
                        if(mLoginBean.off_cnt > 0 || hasChat() || mLoginBean.off_msg == 1 || msgCnt > 0){
                            // The stored count is reset before the join, so the same count does
                            // not trigger another join on the next load.
                            mSplashPreference.putChatMsgCount(mLoginBean.id, 0);
                            CommonRequestHelper.hxJoin(NotificationInfoFragment.this,mAppcation.getLoginBean().id,mAppcation.getLoginBean().hxuname);
                        }
                    }else{
                        if (BaseApplication.HXUNAME_FLAG == 500) {
                            connectChatServer(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断是否有私聊消息
     * @return
     */
    private boolean hasChat() {
        // Reads the list as refreshData just rebuilt it, so it reflects the current chat rows.
        if (notificationList != null && !notificationList.isEmpty()) {
            for (ChatPushConversation chat : notificationList) {
                if (chat.getType() < 0) {//type小于0代表环信私聊会话
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 连接聊天服务器
     *
     */
    private void connectChatServer(final ChatPushConversation conversation) {
        // While logging in, the header tips and search bar are hidden and the title shows "(连接中)".
        queryView.setVisibility(View.GONE);
        tipMainView.setVisibility(View.GONE);
        tipErrorMainView.setVisibility(View.GONE);
        titleStatusLabelView.setVisibility(View.VISIBLE);
        titleStatusLabelView.setText("(连接中)");

        try {
            // The login bean's chat name and password are used; UI work in the callbacks below is
            // posted through runOnUiThread or View.post instead of touching views directly.
            EMClient.getInstance().login(mAppcation.getLoginBean().hxuname,
                    mAppcation.getLoginBean().hxupass, new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            // Clears the server-side message count for this chat user after a
                            // successful login.
                            UserRemoteRequestHelper.clearMsgCount(mAppcation.getLoginBean().hxuname,null);
                            OLog.d("Notifcation--登录聊天服务器成功！");
                            // Loads groups and conversations into memory so that
                            // getAllConversations, used by getPushChatData, returns them.
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();

                            // 更新列表
                            if(conversation != null){
                                // If the fragment has no activity at this point, the deferred
                                // deletion and list update are skipped.
                                if (mActivity != null) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            queryView.setVisibility(View.VISIBLE);
                                            titleStatusLabelView.setVisibility(View.GONE);
                                            EMClient.getInstance().chatManager()
                                                    .deleteConversation(conversation.getHxuserid(), true);
                                            // datbase delete
                                            ChatUserDraftDB.getInstance(mContext).delete(
                                                    conversation.getUserid(), conversation.getHxuserid());

                                            // 删除成功
                                            notifyData();
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                                    new Intent("com.melritra.zailuliang.MSG_ACTION_REFRESH_IMLIST"));
                                        }
                                    });
                                }
                            }else {
                                // A plain connect rebuilds the list the same way as
                                // loadLocalData's logged-out path, then requests notifications.
                                if (mNotificationList != null) {
                                    mNotificationList.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 更新ui
                                            queryView.setVisibility(View.VISIBLE);
                                            titleStatusLabelView.setVisibility(View.GONE);
                                            // Now connected, so getPushChatData reads live
                                            // conversations instead of the cached JSON.
                                            List<ChatPushConversation> chats = getPushChatData(mLoginBean);
                                            notificationList.clear();
                                            if (chats != null && !chats.isEmpty()) {
                                                notificationList.addAll(chats);
                                                adapter.notifyDataSetChanged();
                                            }else{
                                                if(mAppcation.getLoginBean()!=null){
                                                    mLoadDataView.loadSuccess();
                                                    notificationList.clear();
                                                    ChatPushConversation data = new ChatPushConversation();
                                                    notificationList.add(data);
                                                    adapter.notifyDataSetChanged();
                                                }else{
                                                    mLoadDataView.loadNoData(R.drawable.loadnodata_msg_icon, "登录后聊天更流畅", null,"点击登录");

                                                    mLoadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                                                        @Override
                                                        public void onclick() {
                                                            LoginActivity.launcher(mContext);
                                                        }
                                                    });
                                                }
                                            }
                                            getNotificationThread();
                                        }
                                    });
                                }
                            }

                        }

                        @Override
                        public void onError(final int code, String arg1) {

                            // 连接失败
                            if (mNotificationList != null) {
                                mNotificationList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 更新ui
                                        tipErrorMainView.setVisibility(View.VISIBLE);

                                        getNotificationThread();

                                        //create user
                                        if(code == 204){
                                            UserRemoteRequestHelper.createhxuser(mContext, mAppcation.getLoginBean().id, new Handler());
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(int arg0, String arg1) {

                        }
                    });
        } catch (Exception e) {
            // An exception thrown by the login call is handled like a failure, minus the
            // account-creation step.
            OLog.d("环信登录出错了...");
            if (mNotificationList != null) {
                mNotificationList.post(new Runnable() {
                    @Override
                    public void run() {
                        // 更新ui
                        tipErrorMainView.setVisibility(View.VISIBLE);
                        getNotificationThread();
                    }
                });
            }

        }
    }

    /**
     *得到用户和用户相关的系统数据，如果未登录，获取用户和系统模拟的数据
     *
     * @return
     */
    private List<ChatPushConversation> getPushChatData(LoginBean loginBean) {

        // Builds the rows in stages: chat rows (live or cached), a cache write of those rows, push
        // rows from the database, an optional recruit filter, one row per push type, then sorting
        // by time and pinning. A null loginBean skips the chat stages and reads push rows for user
        // "0".
        List<ChatPushConversation> lmvs = new ArrayList<ChatPushConversation>();

        if (loginBean != null) {
            // step1:
            // 环信用户聊天最新列表
            if (EMClient.getInstance().isConnected()) {
                // 获取环信用户列表
                List<EMConversation> conversations = loadChatConversationList();

                if (conversations != null && !conversations.isEmpty()) {

                    for (EMConversation conversation : conversations) {
                        EMMessage msg = conversation.getLastMessage();
                        if(msg!=null){
                            ChatPushConversation chatMessageview = new ChatPushConversation();
                            chatMessageview.setEmMessage(msg);
                            // The em_txt_type attribute changes the preview: 3 shows who claimed a
                            // coupon, worded by message direction; 1 shows "[优惠券]"; anything else,
                            // including a missing attribute (default 0), uses the SDK message
                            // digest.
                            if(msg.getIntAttribute("em_txt_type",0) == 3){
                                ChatUser couponUser = ChatUserDB.getInstance(mContext).findByUserId(msg.conversationId());
                                // Uses the cached nickname when a profile exists, else the raw
                                // conversation id.
                                String couponName = couponUser != null ? couponUser.getNickname() : msg.conversationId();
                                chatMessageview.setContent(msg.direct() == EMMessage.Direct.SEND ? "你领取了"+ couponName+"的优惠券":couponName+"领取了你的优惠券");
                            }else if(msg.getIntAttribute("em_txt_type",0) == 1){
                                chatMessageview.setContent("[优惠券]");
                            }else{
                                chatMessageview.setContent(EaseCommonUtils.getMessageDigest(msg,mContext));
                            }
                            chatMessageview.setType(-1);
                            chatMessageview.setTimestamp(msg.getMsgTime());
                            chatMessageview.setUnreadcount(conversation.getUnreadMsgCount());
                            // 设置title
                            chatMessageview.setHxuserid(conversation.conversationId());
                            String userName = conversation.conversationId();
                            ChatUser chatUser = ChatUserDB
                                    .getInstance(BaseApplication.getInstance()).findByUserId(
                                            userName);
                            // Title, avatar and sex are filled only when ChatUserDB has the
                            // profile; updateHxInfo requests profiles for chat rows, and action
                            // 1026 stores them.
                            if (chatUser != null) {
                                chatMessageview.setTitle(chatUser.getNickname());
                                chatMessageview.setAdvicon(chatUser.getHead());
                                chatMessageview.setChattype(chatUser.getSex());
                            }

                            lmvs.add(chatMessageview);
                            // Setting the user id after add still affects the row, because the
                            // list holds the same object.
                            chatMessageview.setUserid(loginBean.id);
                        }
                    }
                }
            }else{
                // Disconnected: the chat rows come from the JSON cached on an earlier connected
                // call, keyed by mLoginBean.id.
                List<ChatPushConversation> usercons=null;
                String data = AppPreferenceHelper.getInstance().getChatMsgList(mLoginBean.id);
                if(!StringUtils.isNullWithTrim(data)){
                    usercons = (List<ChatPushConversation>) GsonUtil.toBean(data, new TypeToken<List<ChatPushConversation>>(){}.getType());
                }
                if(usercons != null&&!usercons.isEmpty()){
                    lmvs.addAll(usercons);
                }

            }


            // step 2:
            // 缓存聊天会话列表
            if(mLoginBean!=null){
                if(!lmvs.isEmpty()){
                    // The emMessage field is excluded from the JSON, so rows restored from the
                    // cache carry no message object, only the copied text, time and ids.
                    final String[] skipFieldNames = new String[]{
                            "emMessage"
                    };
                    ExclusionStrategy myExclusionStrategy = new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            for (String skipFieldName : skipFieldNames) {
                                if (skipFieldName.equals(f.getName()))
                                    return true;
                            }
                        return false;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    };
                    Gson gson = new GsonBuilder()
                            .addSerializationExclusionStrategy(myExclusionStrategy)
                           .create();
                    String pushmessage = gson.toJson(lmvs);
                    AppPreferenceHelper.getInstance().saveChatMsgList(mLoginBean.id, pushmessage);
                }else{
                    // An empty list writes "", which loadLocalData and the disconnected branch
                    // both treat as no cache.
                    AppPreferenceHelper.getInstance().saveChatMsgList(mLoginBean.id, "");
                }
            }

        }

        // 获取最新推送通知
        // 未登录时userid为0
        String userid = loginBean == null ? "0" : loginBean.id;
        List<ChatPushConversation> pshchatmessageViews = ChatPushConversationDB.getInstance(mContext)
                .findAllByUserId(userid);

        //过滤
        if(filterType == FILTER_RECRUIT_TYPE){
            if(pshchatmessageViews != null){
                List<ChatPushConversation> tempConversations = new ArrayList<>();
                for (ChatPushConversation chatPushConversation : pshchatmessageViews) {
                    if(chatPushConversation.getType() == PushType.JOB.getType()
                            || chatPushConversation.getType() == PushType.RECURITE.getType()){
                        tempConversations.add(chatPushConversation);
                    }
                }
                pshchatmessageViews = tempConversations;
            }
        }

        // Reduces the push rows to one per type, keeping the latest, before they are merged with
        // the chat rows.
        filterdata(pshchatmessageViews);
        if (pshchatmessageViews != null && !pshchatmessageViews.isEmpty()) {
            lmvs.addAll(pshchatmessageViews);
        }
        // 排序
        sortList(lmvs);
        //置顶排序
        topList(lmvs);
        // 返回结果
        return lmvs;
    }

    //数据归类
    private void filterdata(List<ChatPushConversation> data) {
        Map<String,ChatPushConversation> dataSet = new HashMap<String,ChatPushConversation>();
        if(data!=null&&!data.isEmpty()){
            for(ChatPushConversation c:data){
                if(c!=null){
                    String attribute = c.getAttribute();
                    if(!StringUtils.isNullWithTrim(attribute)){
                        c.setNewMsgGroup(GsonUtil.toBean(attribute, NewMsgGroup.class));
                    }
                    if(dataSet.containsKey(c.getType()+"")){
                        ChatPushConversation temp = dataSet.get(c.getType()+"");
                        // Strict comparison: when timestamps are equal, the row seen first is
                        // kept.
                        if(temp.getTimestamp()<c.getTimestamp()){
                            dataSet.put(c.getType()+"", c);
                        }
                    }else{
                        dataSet.put(c.getType()+"", c);
                    }
                }
            }
            // The caller's list is rewritten in place; a list made only of null entries stays
            // unchanged.
            if(!dataSet.isEmpty()){
                data.clear();
                Set<String> keys = dataSet.keySet();
                for(String k:keys){
                    data.add(dataSet.get(k));
                }
            }
        }
    }

    /**
     * sort conversation list by last chatted time
     */
    private void sortList(List<ChatPushConversation> list) {
        // Pairs each row with its timestamp, sorts the pairs newest first, then writes the rows
        // back into the same list. If sorting throws, the error is logged and the original order
        // is written back.
        List<Pair<Long, ChatPushConversation>> sortList = new ArrayList<Pair<Long, ChatPushConversation>>();

        // Holds the list's monitor while copying, so code that also locks on this list cannot
        // change it mid-copy.
        synchronized (list) {
            for (ChatPushConversation conversation : list) {
                sortList.add(new Pair<Long, ChatPushConversation>(conversation.getTimestamp(),
                        conversation));
            }
        }
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        List<ChatPushConversation> list_sort = new ArrayList<ChatPushConversation>();
        for (Pair<Long, ChatPushConversation> sortItem : sortList) {
            list_sort.add(sortItem.second);
        }
        list.clear();
        list.addAll(list_sort);
    }

    protected List<EMConversation> loadChatConversationList() {
        // 获取全部会话列表的所有会话
        Map<String, EMConversation> continers = EMClient.getInstance().chatManager()
                .getAllConversations();
        List<EMConversation> conversationList = null;
        // Returns null when the SDK has no conversations; getPushChatData checks for both null and
        // empty.
        if (!continers.isEmpty()) {
            conversationList = new ArrayList<EMConversation>();
            Set<String> keys = continers.keySet();
            for (String key : keys) {
                conversationList.add(continers.get(key));
            }
        }
        return conversationList;
    }

    private void sortConversationByLastChatTime(
            List<Pair<Long, ChatPushConversation>> conversationList) {
        // Sorts descending by the boxed Long timestamp; equal values, compared with equals, return
        // 0, so ties keep their order.
        Collections.sort(conversationList,
                new Comparator<Pair<Long, ChatPushConversation>>() {
                    @Override
                    public int compare(final Pair<Long, ChatPushConversation> con1,
                                       final Pair<Long, ChatPushConversation> con2) {

                        if (con1.first.equals(con2.first)) {
                            return 0;
                        } else if (con2.first > con1.first) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }

                });
    }

    /**
     * 获取最新通知列表
     *
     */
    private void getNotificationThread() {
        // Uses user id "0" when logged out or when the id is empty. The response arrives in
        // dispatchNetResponse as action 2049.
        String userid = mLoginBean == null || StringUtils.isEmpty(mLoginBean.id) ? "0"
                : mLoginBean.id;
        SystemRemoteRequestHelper.getNotification(this, userid);
    }

    /**
     * 处理网络数据请求
     */
    @Override
    protected void dispatchNetResponse(String state, int iactionid, String sResultDes,
                                       final Object data) {
        // Routes responses by action id: 1026 chat-user profiles, 2049 notification list, 5381
        // chat-account status.
        switch (iactionid) {
            //环信批量拉取用户信息
            case 1026:
                // Each member is stored in ChatUserDB keyed by its chat name, then notifyData
                // rebuilds the rows so titles and avatars appear. notifyData does not call
                // updateHxInfo, so this does not trigger another profile request.
                if(state.equals("500")){
                    List<MemberListBean> discussdatas = (List<MemberListBean>) data;
                    if(discussdatas!=null&&!discussdatas.isEmpty()){
                        for(MemberListBean m:discussdatas){
                            ChatUser user = new ChatUser();
                            user.setUserid(m.getHxname());
                            user.setUsername(m.getId());
                            user.setNickname(m.getNickname());
                            user.setHead(m.getHeadimage());
                            user.setSex(m.getType());
                            ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                        }
                        notifyData();
                    }
                }
                break;
            // 最新通知列表
            case 2049:
                // 隐藏刷新
                mNotificationList.onRefreshComplete();
                if ("500".equals(state)) {
                    List<NotificationBean> notifys = (List<NotificationBean>) data;

                    if (notifys != null && !notifys.isEmpty()) {
                        // 对本地进行操作
                        for (NotificationBean tempNotify : notifys) {
                            // 推送类型:如果字段为零，或类型<0，此条推送不进行显示
                            //优化消息分组
                            int type = tempNotify.getMsg_group();
                            String attribute = null;
                            if(tempNotify.getNew_msg_group() > 0){
                                type = tempNotify.getNew_msg_group();
                                NewMsgGroup m = new NewMsgGroup();
                                m.setLogo(tempNotify.getNew_msg_pic());
                                m.setName(tempNotify.getNew_msg_name());
                                m.setType(tempNotify.getNew_msg_group());
                                attribute = GsonUtil.toJson(m);
                            }
                            // Items with an empty id, a negative type or the id "0" are skipped.
                            if (!StringUtils.isNullWithTrim(tempNotify.getId())&&type >= 0) {
                                String strid = tempNotify.getId();
                                if (StringUtils.isNullWithTrim(strid) || "0".equals(strid)) {
                                    continue;
                                }

                                // Two records come from each item: a conversation row (the group
                                // summary shown in the list) and a message row that also keeps the
                                // mapping and sub-items.
                                ChatPushConversation chatMessageView = new ChatPushConversation();
                                ChatPushMessage chatMessage=new ChatPushMessage();
                                chatMessageView.setTitle(tempNotify.getTitle());
                                chatMessage.setTitle(tempNotify.getTitle());
                                chatMessageView.setContent(tempNotify.getMessage());
                                chatMessage.setContent(tempNotify.getMessage());
                                // send_time is converted from seconds to milliseconds, matching
                                // the chat message times it is sorted against; 1500 becomes
                                // 1500000.
                                chatMessageView.setTimestamp(tempNotify.getSend_time() * 1000L);
                                chatMessage.setTimestamp(tempNotify.getSend_time() * 1000L);
                                chatMessageView.setPushid(tempNotify.getId());
                                chatMessage.setPushid(tempNotify.getId());
                                chatMessageView.setType(type);
                                chatMessage.setType(type);

                                chatMessageView.setAdvicon(tempNotify.getAd_img());
                                chatMessage.setAdvicon(tempNotify.getAd_img());
                                chatMessageView.setAttribute(attribute);
                                chatMessage.setAttribute(attribute);
                                // The mapping is stored as JSON; onItemClick parses it back for
                                // red-packet, coupon and meter-reading jumps.
                                chatMessage.setMapping(GsonUtil.toJson(tempNotify.getMapping()));//转换为json字符串存入数据库

                                // The sub-item count and JSON are stored only when lifemsg has
                                // entries.
                                if(tempNotify.getLifemsg()!=null&&!tempNotify.getLifemsg().isEmpty()){
                                    chatMessage.setSubarraysnum(tempNotify.getLifemsg().size());//子数组的数量
                                    chatMessage.setSubarrays(GsonUtil.toJson(tempNotify.getLifemsg()));
                                }

                                // 处理最近列表
                                // 包括1、加载本地列表，
                                // 2、获取最新的一条记录，如果未登录，只显示最后一条聊天记录
                                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                                // Server items for user "0" are stored under "0", which is the
                                // owner id loaded for logged-out users.
                                if("0".equals(tempNotify.getUserid())){
                                    chatMessageView.setUserid("0");
                                    chatMessage.setUserid("0");
                                    // 获取消息条数
                                    ChatPushConversation usercons = ChatPushConversationDB
                                            .getInstance(mContext).findByType(tempNotify.getUserid(),
                                                    type);
                                    // The unread count builds on the existing group row: a group
                                    // showing 2 unread becomes 3, and a new group starts at 1.
                                    if (usercons != null) {
                                        // 该分组已经存在一条消息
                                        chatMessageView.setUnreadcount(usercons.getUnreadcount() + 1);
                                    } else {
                                        // 该分组的第一条消息
                                        chatMessageView.setUnreadcount(1);
                                    }

                                    ChatPushConversationDB.getInstance(mContext).saveOrUpdateServier(
                                            chatMessageView);
                                    ChatPushMessageDB.getInstance(mContext)
                                            .saveOrUpdate(chatMessage);
                                }else if(loginBean!=null){
                                    String userid = loginBean.id;
                                    chatMessageView.setUserid(userid);

                                    chatMessage.setUserid(userid);
                                    // 获取消息条数
                                    ChatPushConversation usercons = ChatPushConversationDB
                                            .getInstance(mContext).findByType(tempNotify.getUserid(),
                                                    type);
                                    if (usercons != null) {
                                        // 该分组已经存在一条消息
                                        chatMessageView.setUnreadcount(usercons.getUnreadcount() + 1);
                                    } else {
                                        // 该分组的第一条消息
                                        chatMessageView.setUnreadcount(1);
                                    }

                                    ChatPushConversationDB.getInstance(mContext).saveOrUpdateServier(
                                            chatMessageView);
                                    ChatPushMessageDB.getInstance(mContext)
                                            .saveOrUpdate(chatMessage);
                                }

                                // 全局通知，更新列表
                                notifyData();
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                        new Intent("com.melritra.zailuliang.MSG_ACTION_REFRESH_IMLIST"));
                            }

                        }
                    }
                }
                break;
            // 判断环信登录错误码
            case 5381:
                // "500" saves an EMClientNumDB record, sets HXUNAME_FLAG to 500 and connects now.
                // "502" sets the flag that makes loadLocalData skip connecting. Other states leave
                // the flag unchanged.
                if("500".equals(state)){
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.HXUNAME_FLAG = 500;
                    connectChatServer(null);
                }else if("502".equals(state)){
                    BaseApplication.HXUNAME_FLAG = 502;
                }
                break;
        }
    }

    /**
     * Collects the conversation ids of chat rows and requests their profiles, which arrive as
     * action 1026. Nothing is sent while the list is empty; a list with no chat rows sends an
     * empty id list.
     */
    private void updateHxInfo() {
        //获取更新环信用户的信息
        if(notificationList!=null&&!notificationList.isEmpty()){
            List<String> hxnames = new ArrayList<String>();
            for(ChatPushConversation c:notificationList){
                if(c.getType()<0&&!StringUtils.isNullWithTrim(c.getHxuserid())){
                    hxnames.add(c.getHxuserid());
                }
            }
            getHxUserInfo(hxnames);
        }
    }

    private void getHxUserInfo(List<String> userids) {
        UserRemoteRequestHelper.getHxNameInfo(this, userids);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
