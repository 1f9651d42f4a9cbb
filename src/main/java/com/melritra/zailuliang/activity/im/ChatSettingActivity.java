/*
 * Shows and edits the per-conversation settings for one chat partner, who is identified by the
 * user id that launcher passes in. setRootView binds the views, loads the logged-in user, and then
 * loads the ChatSet stored for the pair (logged-in user id, partner id), or a default one if none
 * is stored. initWidget fills the profile area and the two switches from that object. Each switch
 * change writes the whole ChatSet back to preferences. The clickable rows open the file list,
 * search, background picker or report screen, or show a confirm dialog that clears the
 * conversation's messages.
 */
package com.melritra.zailuliang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.im.ChatSet;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.view.dialog.ODialog;

public class ChatSettingActivity extends BaseTitleBarActivity {
    private LoginBean mLoginBean;
    private String uid;
    /**
     * Settings for this conversation, shared by both switch listeners. Each listener saves the
     * whole object, so a change made by one switch is kept when the other saves.
     */
    private ChatSet chatSet;

    private Unbinder mUnbinder;

    SwitchView topSwitchView;
    SwitchView uncallSwitchView;
    TextView nicknameTv;
    TextView usernumberTv;
    ImageView headiv;


    /**
     * The extra key "userid" must match the one read in setRootView. The same value is used as the
     * conversation id when messages are cleared.
     */
    public static void launcher(Context context, String userid) {
        Intent intent = new Intent(context, ChatSettingActivity.class);

        intent.putExtra("userid", userid);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ease_chatsetting);
        mUnbinder = ButterKnife.bind(this);
        // This must run before getChatSet below, because the settings are keyed by this user's id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        uid = getIntent().getStringExtra("userid");

        setTitleBar();
        // The lookup key is (login id, partner uid). A missing entry gives a new ChatSet with
        // default values, which is saved only once a switch changes.
        chatSet = mUserPreference.getChatSet(mLoginBean.id, uid);
        if(chatSet == null){
            chatSet = new ChatSet();
        }
    }

    private void setTitleBar(){
        setTitle("聊天信息");
    }

    /**
     * Reads the partner's profile from the local ChatUserDB. When no row exists, the two text
     * fields are cleared but the head image keeps whatever it already showed.
     */
    private void setUserInfo(){
        ChatUser chatUser = ChatUserDB.getInstance(this).findByUserId(uid);
        if(chatUser!=null){
            BitmapManager.get().display(headiv, chatUser.getHead());
            nicknameTv.setText(chatUser.getNickname());
            usernumberTv.setText(chatUser.getUsername());
        }else{
            nicknameTv.setText(null);
            usernumberTv.setText(null);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();

        setUserInfo();

        // A stored value of 1 means on and any other value means off. The switch is set from it
        // before the listener is attached.
        topSwitchView.toggleSwitch(chatSet.getTop() == 1);
        topSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Updates the flag, saves the full ChatSet under the same key it was loaded with,
                // then moves the switch to the new state.
                chatSet.setTop(1);
                mUserPreference.putChatSet(mLoginBean.id, uid, chatSet);
                topSwitchView.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                chatSet.setTop(0);
                mUserPreference.putChatSet(mLoginBean.id, uid, chatSet);
                topSwitchView.toggleSwitch(false);
            }
        });

        // Same pattern as the top switch, applied to the uncall flag.
        uncallSwitchView.toggleSwitch(chatSet.getUncall() == 1);
        uncallSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                chatSet.setUncall(1);
                mUserPreference.putChatSet(mLoginBean.id, uid, chatSet);
                uncallSwitchView.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                chatSet.setUncall(0);
                mUserPreference.putChatSet(mLoginBean.id, uid, chatSet);
                uncallSwitchView.toggleSwitch(false);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chatset_files:
                ChatFileActivity.launcher(mContext, uid);
                break;
            case R.id.chatset_report:
                // Chooses the id passed to the report screen. If the profile exists, its username
                // is used. Otherwise the part of uid before its first underscore is used ("42_x"
                // gives "42", and a uid with no underscore is used whole). If uid is null or
                // blank, "0" is used.
                ChatUser chatUser = ChatUserDB.getInstance(getApplicationContext()).findByUserId(uid);
                String userId = null;
                if(chatUser!=null){
                    userId = chatUser.getUsername();
                }else{
                    if(!StringUtils.isNullWithTrim(uid)){
                        userId = uid.split("_")[0];
                    }else{
                        userId = "0";
                    }
                }

                ReportActivity.launcher(mContext, userId, ReportFromType.PERSON.findByType());
                break;
            case R.id.chatset_record:
                ChatSearchActivity.launcher(mContext, uid);
                break;
            case R.id.chatset_recordbg:
                ChatSettingBGImgActivity.launcher(mContext, uid);
                break;
            case R.id.chatset_clearrecord:
                // The dialog is four fifths of the screen width, so 1080 px gives 864. Only the
                // positive button's callback clears messages; the other callback is null.
                ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "温馨提示", "是否清空聊天记录", "是", "否", -1, -1,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                // 清空消息记录
                                clearConversationMsg(uid);
                            }
                        }, null);
                break;
            default:
                break;
        }
    }

    /**
     * Clears every message of the conversation whose id is userId through the chat client, then
     * shows a confirmation toast.
     */
    private void clearConversationMsg(String userId) {
        EMConversation conv = EMClient.getInstance().chatManager().getConversation(userId);
        conv.clearAllMessages();
        ToastUtil.show(mContext, "已清空");
    }

    @Override
    protected void dispatchNetResponse(String tag, int code, String msg, Object object) {
        super.dispatchNetResponse(tag, code, msg, object);
    }

    @Override
    protected void onDestroy() {
        // unbind clears the bound view fields and click listeners. It throws if called a second
        // time, so it must run exactly once per bind.
        super.onDestroy();
        mUnbinder.unbind();
    }

}
