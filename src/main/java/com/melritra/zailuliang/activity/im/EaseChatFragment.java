/*
 * Runs one chat screen on top of the Hyphenate chat SDK. It opens or creates the conversation for
 * the peer or group id passed in the fragment arguments, pages its history into an
 * EaseChatMessageList, and drives an input bar that switches between text, push-to-talk voice, an
 * emoji panel and an attachment grid. Every outgoing message passes through sendMessage after
 * addAttribute stamps the sender profile, and incoming messages arrive through the
 * EMMessageListener callbacks, which refresh the list. initData must run before initView, because
 * initExtendsMenu reads the item arrays that initData fills; the listener is registered in
 * onResume and removed in onPause. Unsent text is kept as a draft between pauses.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.GLocationMapActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.inviteawards.InviteAwardsLinkActivity;
import com.melritra.zailuliang.activity.inviteawards.InviteLMCLinkActivity;
import com.melritra.zailuliang.adapter.im.ChatExtendAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OinviteBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.database.ChatUserDraftDB;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatExtendMenuItem;
import com.melritra.zailuliang.data.im.ChatLmcMessage;
import com.melritra.zailuliang.data.im.ChatProMessage;
import com.melritra.zailuliang.data.im.ChatSet;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.im.ChatUserDraft;
import com.melritra.zailuliang.data.luck.LMCShareInfoBean;
import com.melritra.zailuliang.data.recruit.RecruitMsgBean;
import com.melritra.zailuliang.ease.EaseCommonUtils;
import com.melritra.zailuliang.ease.EaseDefaultEmojiconDatas;
import com.melritra.zailuliang.ease.EaseEmojicon;
import com.melritra.zailuliang.ease.EaseEmojiconGroupEntity;
import com.melritra.zailuliang.ease.EaseSmileUtils;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.EmotionKeyboard;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ResourceReflectionUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.CouponDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.widget.ease.EaseAlertDialog;
import com.melritra.zailuliang.widget.ease.EaseChatMessageList;
import com.melritra.zailuliang.widget.ease.EaseVoiceRecorderView;
import com.melritra.zailuliang.widget.ease.chatrow.EaseCustomChatRowProvider;
import com.melritra.zailuliang.widget.ease.emojicon.EaseEmojiconMenu;
import com.melritra.zailuliang.widget.ease.emojicon.EaseEmojiconMenuBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * you can new an EaseChatFragment to use or you can inherit it to expand.
 */
public class EaseChatFragment extends BaseFragment implements EMMessageListener {

    /**
     * Upper bound handed to SelLocalPhotosDialog for how many local photos one pick may return.
     */
    private final int MAXIMGSIZE = 9;
    protected static final String TAG = "EaseChatFragment";
    /**
     * Request codes passed to startActivityForResult or activity launchers and matched in
     * onActivityResult; the map pick is recognised there by result code 3010 rather than by this
     * request code.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_VIDEO = 4;
    protected static final int REQUEST_CODE_INVATE = 5;
    protected static final int REQUEST_CODE_LMC = 6;

    /**
     * params to fragment
     */
    protected Bundle fragmentArgs;
    /**
     * Read from the "chatType" argument with default 1; 1 hides sender nicknames, and
     * toGroupDetails treats 2 and 3 differently; also mapped to an SDK conversation type by
     * EaseCommonUtils.
     */
    protected int chatType;
    /**
     * Peer or group id from the "userId" argument; it keys the conversation, the draft record and
     * the chat background setting, and is the recipient of every message built here.
     */
    protected String toChatUsername;
    /**
     * Three parallel arrays filled by initData; entry i of each describes the same attachment-menu
     * item, so all three must have equal length for initExtendsMenu.
     */
    protected int[] itemStrings = null;
    protected int[] itemdrawables = null;
    protected int[] itemIds = null;
    /**
     * Set by onConversationInit; the paging, draft and read-marking code all work on this
     * instance.
     */
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    protected ListView listView;
    protected EaseChatFragmentHelper chatFragmentHelper;
    /**
     * Remembers the bubble last long-pressed, for use by the context-menu code behind the helper.
     */
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    protected InputMethodManager inputManager;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Checked by loadMoreLocalMessage to skip a page request, and set back to false after each
     * load.
     */
    protected boolean isloading;
    /**
     * Becomes false once a history page comes back shorter than pagesize or empty; emptyHistory
     * resets it to true.
     */
    protected boolean haveMoreData = true;
    /**
     * Page size for history; with 20, a page of 13 messages marks the end of history.
     */
    protected int pagesize = 20;
    /**
     * Chooses server history (true) over local-database paging (false); fetchQueue is only created
     * when this is true.
     */
    protected boolean isRoaming = false;
    /**
     * Single-thread executor, so server history fetches run off the UI thread one after another,
     * in submission order.
     */
    private ExecutorService fetchQueue;
    /**
     * Optional "msgId" argument handed to messageList.init.
     */
    protected String msgid;
    /**
     * Output file chosen before the camera is launched; onActivityResult sends it only if the
     * camera actually wrote it.
     */
    protected File cameraFile;
    /**
     * Item ids stored in each ChatExtendMenuItem and switched on when an item is tapped; they
     * identify the action, not the grid position.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_VIDEO = 4;
    static final int ITEM_INVATE = 5;
    static final int ITEM_LMC = 6;

    /**
     * Views bound by ButterKnife in inflaterView; none of them may be touched before that call.
     */
    @BindView(R.id.mVoiceIv)
    ImageView mVoiceIv;
    @BindView(R.id.mKeybordIv)
    ImageView mKeybordIv;
    @BindView(R.id.inputEt)
    EditText inputEt;
    @BindView(R.id.input_line)
    View inputLine;
    @BindView(R.id.btn_more)
    ImageView moreIv;
    @BindView(R.id.btn_send)
    TextView sendTv;
    @BindView(R.id.mEaseEmojiconMenu)
    EaseEmojiconMenu mEaseEmojiconMenu;
    @BindView(R.id.mEaseChatExtendMenu)
    GridView mEaseChatExtendMenu;
    @BindView(R.id.extendMain)
    View extendMain;
    @BindView(R.id.mfaceIv)
    ImageView mfaceIv;
    @BindView(R.id.mfaceKeybordIv)
    ImageView mfaceKeybordIv;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;
    @BindView(R.id.speakVoiceView)
    View speakVoiceView;
    @BindView(R.id.speakVoiceLabelTv)
    TextView speakVoiceLabelTv;
    @BindView(R.id.edittxtLyView)
    View edittxtLyView;
    @BindView(R.id.bg)
    ImageView bgIv;

    /**
     * Measures the current soft-keyboard height; iskeyboardOpen and the panel sizing depend on it.
     */
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * Cached keyboard height in pixels used as the height of extendMain, so the emoji and
     * attachment panels take the keyboard's place; 0 or less means not yet known.
     */
    private int softHeight;
    /**
     * Set on ACTION_DOWN in the input field and consumed on the following ACTION_UP, so only a
     * completed tap switches to keyboard mode.
     */
    private boolean onclick;
    /**
     * True between ACTION_DOWN and ACTION_UP of a key event whose keyCode is 0.
     */
    private boolean ctrlPress;
    /**
     * Set before the first clipboard-to-emoji conversion; nothing in this class resets it, so that
     * conversion happens at most once per fragment instance.
     */
    boolean flag;
    /**
     * Theme color applied to the input underline while the field has focus.
     */
    int themeColor;
    /**
     * Login data captured in initData; it gates the sixth attachment item and the ITEM_LMC action.
     */
    private LoginBean mLoginBean;
    /**
     * Guard that keeps onResume and the listener callbacks from refreshing messageList before
     * onMessageListInit has called messageList.init.
     */
    private boolean isMessageListInited;
    /**
     * Optional "promessage" argument; when present, initView sends it automatically as soon as the
     * view is built.
     */
    private ChatProMessage mChatProMessage;
    /**
     * Share-result dialog shown from sendMessage callbacks; kept so a later result can dismiss an
     * earlier one still on screen.
     */
    private Dialog dialog;

    /**
     * Inflates the chat layout and binds the annotated view fields to it.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initView must run before setUpView, since setUpView uses messageList and swipeRefreshLayout,
     * which initView assigns.
     */
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initView(parentView);
        setUpView();
    }

    @Override
    protected void initData() {
        super.initData();

        // The fragment must be created with arguments; every field read below comes from this
        // bundle.
        fragmentArgs = getArguments();
        // check if single chat or group chat
        chatType = fragmentArgs.getInt("chatType", 1);
        // userId you are chat with or group id
        toChatUsername = fragmentArgs.getString("userId");
        mChatProMessage = (ChatProMessage) fragmentArgs.getSerializable("promessage");
        msgid = fragmentArgs.getString("msgId");
        mEmotionKeyboard = EmotionKeyboard.with(getActivity());
        softHeight = mEmotionKeyboard.getKeyBoardHeight();
        themeColor = SkinUtils.getInstance().getThemeColor();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // 加号图标处理
        ChatUser chatuser = ChatUserDB.getInstance(mContext).findByUserId(toChatUsername);
        if (chatuser != null && chatuser.getSex() > 0) {
            itemStrings = new int[]{R.string.attach_picture, R.string.attach_take_pic, R.string.attach_video, R.string.attach_location};
            itemdrawables = new int[]{R.drawable.ease_chat_image_normal, R.drawable.ease_chat_takepic_normal, R.drawable.ease_chat_video_normal, R.drawable.ease_chat_location_normal};
            itemIds = new int[]{ITEM_PICTURE, ITEM_TAKE_PICTURE, ITEM_VIDEO, ITEM_LOCATION};
        } else {
            if (mLoginBean != null && mLoginBean.alliance == 1) {
                itemStrings = new int[]{R.string.attach_picture, R.string.attach_take_pic, R.string.attach_video, R.string.attach_location, R.string.attach_invate, R.string.attach_lmc};
                itemdrawables = new int[]{R.drawable.ease_chat_image_normal, R.drawable.ease_chat_takepic_normal, R.drawable.ease_chat_video_normal, R.drawable.ease_chat_location_normal, R.drawable.ease_chat_invation_normal, R.drawable.lmc_msg_icon};
                itemIds = new int[]{ITEM_PICTURE, ITEM_TAKE_PICTURE, ITEM_VIDEO, ITEM_LOCATION, ITEM_INVATE, ITEM_LMC};
            } else {
                itemStrings = new int[]{R.string.attach_picture, R.string.attach_take_pic, R.string.attach_video, R.string.attach_location, R.string.attach_invate};
                itemdrawables = new int[]{R.drawable.ease_chat_image_normal, R.drawable.ease_chat_takepic_normal, R.drawable.ease_chat_video_normal, R.drawable.ease_chat_location_normal, R.drawable.ease_chat_invation_normal};
                itemIds = new int[]{ITEM_PICTURE, ITEM_TAKE_PICTURE, ITEM_VIDEO, ITEM_LOCATION, ITEM_INVATE};
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    protected void initView(View view) {
        ThemeColorUtils.setBtnBgColor(sendTv);
        // Background height equals screen height minus the status bar minus 50dp; at density 3 on
        // a 1920 px screen with a 72 px status bar this is 1920 - 72 - 150 = 1698 px. onResume
        // loads the background image at the same size.
        bgIv.getLayoutParams().height = DensityUtils.getScreenH(mContext) - DensityUtils.getStatusHeight(mContext) - DensityUtils.dip2px(mContext, 50);
        initInputEditView();
        initemojo();//表情相关的
        messageList = (EaseChatMessageList) view.findViewById(R.id.msg_listView);
        // Any chat type other than 1 shows the sender nickname on each row.
        if (chatType != 1) {
            //set nickname visiable
            messageList.setShowUserNick(true);
        }
        listView = messageList.getListView();
        // 输入栏按钮初始化
        initPrimaryInputMenuView();
        // 加号扩展菜单初始化
        initExtendsMenu();

        speakVoiceLabelTv.setText(R.string.button_pushtotalk);
        // Push-to-talk is handled entirely by voiceRecorderView; the callbacks only swap the label
        // text, and a completed recording is sent at once with its duration.
        speakVoiceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        speakVoiceView.setPressed(false);
                        speakVoiceLabelTv.setText(R.string.button_pushtotalk);
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }

                    @Override
                    public void onVoiceRecordDown() {
                        speakVoiceLabelTv.setText(R.string.button_pushtotalk_over);
                    }

                    @Override
                    public void onVoiceRecordUp() {
                        speakVoiceLabelTv.setText(R.string.button_pushtotalk);
                    }

                });
            }
        });

        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        // Both services are fetched once here; the TextWatcher reads clipboard on every edit.
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        // Sets the baseline window mode (keyboard hidden, window resizes); the panel toggles
        // change it briefly and restore it afterwards.
        setSofuInputMode(true);
        // The executor exists only in roaming mode; in local mode no server fetch is queued.
        if (isRoaming) {
            fetchQueue = Executors.newSingleThreadExecutor();
        }
        // A dataType of 1 sends a discount-card message with share set to 1, and that flag makes
        // the sendMessage callbacks show a share-result dialog. Any other type sends a product
        // card, but only when isShopTodaySend returns false for this peer and product id; the
        // record is stored before sending, so a failed send still counts.
        if (mChatProMessage != null) {
            if (mChatProMessage.getDataType() == 1) {//联盟折扣卡消息
                ChatLmcMessage sendMessage = new ChatLmcMessage();
                sendMessage.setContent(mChatProMessage.getDprice());
                sendMessage.setTitle(mChatProMessage.getName());
                sendMessage.setLogo(mChatProMessage.getImg());
                sendMessage.setUrl(mChatProMessage.getUrl());
                sendMessage.setShare(1);
                sendlmcTextMessage(mChatProMessage.getName(), sendMessage);
            } else {
                PreferenceUtils preferenceUtils = new PreferenceUtils(mContext);
                if (!preferenceUtils.isShopTodaySend(toChatUsername, mChatProMessage.getId())) {
                    preferenceUtils.putShopSendRecord(toChatUsername, mChatProMessage.getId());
                    sendProTextMessage(mChatProMessage.getName(), mChatProMessage);
                }
            }
        }
    }

    /**
     * emojo initialize
     */
    private void initemojo() {
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        mEaseEmojiconMenu.init(emojiconGroupList);
        mEaseEmojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
                    sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
                } else {
                    if (emojicon.getEmojiText() != null) {
                        inputEt.append(EaseSmileUtils.getSmiledText(mContext, emojicon.getEmojiText()));
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(inputEt.getText())) {
                    // Dispatches a synthetic KEYCODE_DEL, so the EditText's own delete handling
                    // removes text before the cursor exactly as a hardware backspace would;
                    // nothing is sent when the field is empty.
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    inputEt.dispatchKeyEvent(event);
                }
            }
        });
    }

    /**
     * 输入相关的view
     */
    private void initInputEditView() {
        inputEt.clearFocus();
        inputLine.setBackgroundResource(R.color.titlebar_line_color);
        // Non-empty text shows the send button and hides the plus button; emptying the field
        // reverses this.
        inputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    moreIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                } else {
                    moreIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                }
                // 判断黏贴板和输入框是否有相同文字，有则给文字加上表情
                CharSequence text = clipboard.getText();
                if (text != null && !StringUtils.isNullWithTrim(text.toString())) {
                    if (String.valueOf(s.subSequence(start, start + count)).equals(text.toString()) && !flag) {
                        flag = true;
                        Spannable span = EaseSmileUtils.getSmiledText(mContext, s.toString());
                        inputEt.setText(span);
                        inputEt.setSelection(start + count);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returns false so the key event still reaches the EditText.
        inputEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 记录 keyCode 为 0 的按键状态
                if (keyCode == 0) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        ctrlPress = true;
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        ctrlPress = false;
                    }
                }
                return false;
            }
        });
        // 设置字符输入监听
        inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reads the text before clearing the field, then sends it; returning true consumes
                // the action so no newline is inserted.
                if (actionId == EditorInfo.IME_ACTION_SEND || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String s = inputEt.getText().toString();
                    inputEt.setText("");
                    sendTextMessage(s);
                    return true;
                }
                return false;
            }
        });
        // Returning false lets the EditText still take focus and place the cursor; on the finished
        // tap the input bar switches to keyboard mode and the list scrolls to the newest message.
        inputEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onclick = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (onclick) {
                        openKeybord();
                        inputLine.setBackgroundResource(R.color.orange);
                        messageList.refreshSelectLast();
                        onclick = false;
                    }
                }
                return false;
            }
        });
        inputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputLine.setBackgroundColor(themeColor);
                } else {
                    inputLine.setBackgroundResource(R.color.titlebar_line_color);

                }
            }
        });
    }

    /**
     * 打开键盘
     */
    private void openKeybord() {
        mVoiceIv.setVisibility(View.VISIBLE);
        mKeybordIv.setVisibility(View.GONE);
        edittxtLyView.setVisibility(View.VISIBLE);
        speakVoiceView.setVisibility(View.GONE);

        mfaceIv.setVisibility(View.VISIBLE);
        mfaceKeybordIv.setVisibility(View.GONE);
        if (extendMain.getVisibility() == View.VISIBLE) {
            setSofuInputMode(false);
            extendMain.postDelayed(new Runnable() {

                @Override
                public void run() {
                    setSofuInputMode(true);
                    extendMain.setVisibility(View.GONE);
                }
            }, 300);
        } else {
            setSofuInputMode(true);
        }
        // After 250 ms, if the keyboard height is still unknown, waits another 500 ms and measures
        // it; a positive reading (for example 800 px) is cached and becomes extendMain's height.
        inputEt.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (softHeight <= 0) {
                    inputEt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int height = mEmotionKeyboard.getSupportSoftInputHeight();
                            if (height > 0) {
                                softHeight = height;
                                ViewGroup.LayoutParams linearParams = extendMain.getLayoutParams();
                                linearParams.height = softHeight;
                            }
                        }
                    }, 500);
                }
            }
        }, 250);
    }

    /**
     * 输入栏按钮初始化
     */
    private void initPrimaryInputMenuView() {
        extendMain.setVisibility(View.GONE);
        if (softHeight > 0) {
            ViewGroup.LayoutParams linearParams = extendMain.getLayoutParams();
            linearParams.height = softHeight;
        }
        mKeybordIv.setVisibility(View.GONE);
        mVoiceIv.setVisibility(View.VISIBLE);
        speakVoiceView.setVisibility(View.GONE);
        edittxtLyView.setVisibility(View.VISIBLE);
        mfaceIv.setVisibility(View.VISIBLE);
        mfaceKeybordIv.setVisibility(View.GONE);
        moreIv.setVisibility(View.VISIBLE);
        sendTv.setVisibility(View.GONE);
    }

    /**
     * toggleSoftInput flips the keyboard state rather than forcing it open, so it only shows the
     * keyboard because every caller in this class invokes it after iskeyboardOpen returned false.
     * The 100 ms delay gives the preceding requestFocus time to take effect.
     */
    private void showSoftInput(EditText view) {
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 得到InputMethodManager的实例
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 100);
    }

    /**
     * 设置键盘的弹出效果
     */
    private void setSofuInputMode(boolean enable) {
        if (getActivity() != null) {
            if (enable) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
    }

    /**
     * Clears focus first, so the focus listener resets the underline color, then hides the
     * keyboard bound to the input's window.
     */
    private void hideSoftInput(EditText view) {
        view.clearFocus();
        InputMethodManager mInputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputManager.hideSoftInputFromWindow(inputEt.getApplicationWindowToken(), 0);
    }

    /**
     * Every branch keeps each icon pair consistent: exactly one of mVoiceIv and mKeybordIv is
     * visible, and exactly one of mfaceIv and mfaceKeybordIv.
     */
    @Override
    public void onClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Sends first, then clears, so the text that was on screen is what goes out.
            case R.id.btn_send:
                sendTextMessage(inputEt.getText().toString());
                inputEt.setText(null);
                break;
            case R.id.btn_set_mode_keyboard://切换到文字输入
                // With the keyboard already open, only the views are swapped; otherwise the field
                // gets focus and the keyboard is raised.
                if (iskeyboardOpen()) {
                    mVoiceIv.setVisibility(View.VISIBLE);
                    mKeybordIv.setVisibility(View.GONE);
                    edittxtLyView.setVisibility(View.VISIBLE);
                    speakVoiceView.setVisibility(View.GONE);
                } else {
                    setSofuInputMode(true);
                    mVoiceIv.setVisibility(View.VISIBLE);
                    mKeybordIv.setVisibility(View.GONE);
                    edittxtLyView.setVisibility(View.VISIBLE);
                    speakVoiceView.setVisibility(View.GONE);
                    inputEt.requestFocus();
                    showSoftInput(inputEt);
                }
                break;
            case R.id.btn_set_mode_voice://切换到语音输入
            {
                // Voice mode requires the audio permission; on a grant the keyboard and panels are
                // hidden and the hold-to-talk button replaces the text field. A denial leaves the
                // bar unchanged.
                PermissionUtils.getAUDIOPerssion(mContext,
                        new PermissionUtils.PermissionCallBack() {
                            @Override
                            public void onSucuess() {
                                setSofuInputMode(true);
                                inputEt.clearFocus();
                                hideSoftInput(inputEt);
                                extendMain.setVisibility(View.GONE);
                                speakVoiceView.setVisibility(View.VISIBLE);
                                mVoiceIv.setVisibility(View.GONE);
                                mKeybordIv.setVisibility(View.VISIBLE);
                                edittxtLyView.setVisibility(View.GONE);

                                mfaceIv.setVisibility(View.VISIBLE);
                                mfaceKeybordIv.setVisibility(View.GONE);
                                moreIv.setVisibility(View.VISIBLE);
                                sendTv.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailed() {

                            }
                        }, null, null);
            }
            break;
            case R.id.btn_more://加号扩展面板
            {
                // The panel counts as open only when the container and the attachment grid are
                // both visible; with the emoji grid showing instead, a tap switches to the
                // attachment grid.
                if (extendMain.getVisibility() != View.GONE && mEaseChatExtendMenu.getVisibility() != View.GONE) { //扩展面板已显示时隐藏
                    mfaceIv.setVisibility(View.VISIBLE);
                    mfaceKeybordIv.setVisibility(View.GONE);
                    // Each open and close below follows the same order: freeze the layout, change
                    // the panel or keyboard, then restore resizing after 300 ms, so the keyboard
                    // and panel swap places without the list resizing.
                    if (iskeyboardOpen()) {
                        setSofuInputMode(false);
                        extendMain.setVisibility(View.GONE);
                        extendMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setSofuInputMode(true);
                            }
                        }, 300);
                    } else {
                        setSofuInputMode(false);
                        inputEt.requestFocus();
                        showSoftInput(inputEt);
                        extendMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                extendMain.setVisibility(View.GONE);
                                setSofuInputMode(true);
                            }
                        }, 300);
                    }

                } else {
                    // Opens the attachment grid in place of the keyboard: hides the emoji grid and
                    // the keyboard, and returns the bar to text mode.
                    if (iskeyboardOpen()) {//如果键盘处于打开状态隐藏键盘，显示扩展面板

                        setSofuInputMode(false);
                        extendMain.setVisibility(View.VISIBLE);
                        mEaseEmojiconMenu.setVisibility(View.GONE);
                        mEaseChatExtendMenu.setVisibility(View.VISIBLE);
                        edittxtLyView.setVisibility(View.VISIBLE);

                        mfaceIv.setVisibility(View.VISIBLE);
                        mfaceKeybordIv.setVisibility(View.GONE);
                        mVoiceIv.setVisibility(View.VISIBLE);
                        mKeybordIv.setVisibility(View.GONE);
                        speakVoiceView.setVisibility(View.GONE);
                        inputEt.clearFocus();
                        hideSoftInput(inputEt);
                        extendMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setSofuInputMode(true);
                            }
                        }, 300);

                    } else {
                        //键盘未打开时直接显示扩展面板
                        inputEt.clearFocus();
                        hideSoftInput(inputEt);
                        extendMain.setVisibility(View.VISIBLE);
                        edittxtLyView.setVisibility(View.VISIBLE);
                        mEaseEmojiconMenu.setVisibility(View.GONE);
                        mEaseChatExtendMenu.setVisibility(View.VISIBLE);
                        mfaceIv.setVisibility(View.VISIBLE);
                        mfaceKeybordIv.setVisibility(View.GONE);

                        mVoiceIv.setVisibility(View.VISIBLE);
                        mKeybordIv.setVisibility(View.GONE);
                        speakVoiceView.setVisibility(View.GONE);
                        extendMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setSofuInputMode(true);
                            }
                        }, 300);
                    }
                }
                break;
            }
            // Opens the emoji grid; the face icon turns into a keyboard icon, which leads to the
            // iv_keybord_checked branch.
            case R.id.iv_face_normal://显示表情面板
                if (iskeyboardOpen()) {
                    setSofuInputMode(false);
                    extendMain.setVisibility(View.VISIBLE);
                    edittxtLyView.setVisibility(View.VISIBLE);
                    mEaseEmojiconMenu.setVisibility(View.VISIBLE);
                    mEaseChatExtendMenu.setVisibility(View.GONE);
                    mfaceIv.setVisibility(View.GONE);
                    mfaceKeybordIv.setVisibility(View.VISIBLE);

                    mVoiceIv.setVisibility(View.VISIBLE);
                    mKeybordIv.setVisibility(View.GONE);
                    speakVoiceView.setVisibility(View.GONE);
                    inputEt.clearFocus();
                    hideSoftInput(inputEt);
                    extendMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSofuInputMode(true);
                        }
                    }, 300);
                } else {
                    // 键盘未打开时直接显示表情面板
                    extendMain.setVisibility(View.VISIBLE);
                    mEaseEmojiconMenu.setVisibility(View.VISIBLE);
                    mEaseChatExtendMenu.setVisibility(View.GONE);
                    edittxtLyView.setVisibility(View.VISIBLE);
                    mfaceIv.setVisibility(View.GONE);
                    mfaceKeybordIv.setVisibility(View.VISIBLE);


                    mVoiceIv.setVisibility(View.VISIBLE);
                    mKeybordIv.setVisibility(View.GONE);
                    speakVoiceView.setVisibility(View.GONE);
                    inputEt.clearFocus();
                    hideSoftInput(inputEt);
                    extendMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSofuInputMode(true);
                        }
                    }, 300);
                }
                break;
            // Closes the emoji panel and returns to the keyboard, raising it first when it is
            // closed; the send button is shown regardless of the field's content.
            case R.id.iv_keybord_checked://从表情面板切回键盘
                if (iskeyboardOpen()) {
                    extendMain.setVisibility(View.GONE);
                    mfaceIv.setVisibility(View.VISIBLE);
                    mfaceKeybordIv.setVisibility(View.GONE);

                    mVoiceIv.setVisibility(View.VISIBLE);
                    mKeybordIv.setVisibility(View.GONE);
                    moreIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                    extendMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSofuInputMode(true);
                        }
                    }, 300);
                } else {
                    //弹出软键盘并隐藏面板
                    setSofuInputMode(false);
                    inputEt.requestFocus();
                    showSoftInput(inputEt);
                    mfaceIv.setVisibility(View.VISIBLE);
                    mfaceKeybordIv.setVisibility(View.GONE);

                    mVoiceIv.setVisibility(View.VISIBLE);
                    mKeybordIv.setVisibility(View.GONE);
                    moreIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                    extendMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            extendMain.setVisibility(View.GONE);
                            setSofuInputMode(true);
                        }
                    }, 300);
                }
                break;
        }
    }

    /**
     * 软键盘是否打开
     */
    private boolean iskeyboardOpen() {
        return mEmotionKeyboard.getSupportSoftInputHeight() > 0;
    }

    /**
     * The conversation must exist before messageList.init, which loads that conversation by id;
     * the refresh listener needs swipeRefreshLayout from initView.
     */
    protected void setUpView() {
        onConversationInit();
        onMessageListInit();
        setRefreshLayoutListener();
    }

    /**
     * 初始化加号扩展菜单
     */
    private void initExtendsMenu() {
        int itemWidth = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 4f);
        final List<ChatExtendMenuItem> chatMenuList = new ArrayList<>();
        for (int i = 0; i < itemStrings.length; i++) {
            ChatExtendMenuItem extendMenuItem = new ChatExtendMenuItem();
            extendMenuItem.setImage(itemdrawables[i]);
            extendMenuItem.setName(getString(itemStrings[i]));
            extendMenuItem.setId(itemIds[i]);
            chatMenuList.add(extendMenuItem);
        }
        ChatExtendAdapter chatExtendAdapter = new ChatExtendAdapter(mEaseChatExtendMenu, chatMenuList, itemWidth);
        mEaseChatExtendMenu.setAdapter(chatExtendAdapter);
        mEaseChatExtendMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching on the stored item id rather than the position keeps each action
                // correct whatever order initData chose.
                switch (chatMenuList.get(position).getId()) {
                    case ITEM_TAKE_PICTURE:
                        // Camera capture runs only once the permission callback reports success; a
                        // refusal does nothing.
                        cameraPermiss(new PermissCallBack() {

                            @Override
                            public void permissSuccess() {
                                selectPicFromCamera();
                            }

                            @Override
                            public void permissFailure() {

                            }

                        });
                        break;
                    case ITEM_PICTURE:
                        PermissionUtils.getExtendPerssion(mContext,
                                new PermissionUtils.PermissionCallBack() {
                                    @Override
                                    public void onSucuess() {
                                        selectPicFromLocal(); // 选图片
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                }, null, null);

                        break;
                    case ITEM_LOCATION:
                        // The picked place comes back through onActivityResult with result code
                        // 3010.
                        GLocationMapActivity.launcherForResult(EaseChatFragment.this, null, 1, REQUEST_CODE_MAP, MapSelAddressType.IM);
                        break;
                    case ITEM_VIDEO:
                        PermissionUtils.getExtendPerssion(mContext,
                                new PermissionUtils.PermissionCallBack() {
                                    @Override
                                    public void onSucuess() {
                                        // The picker returns "dur" and "path" extras, which
                                        // onActivityResult turns into a video message.
                                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE_VIDEO);
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                }, null, null);

                        break;
                    case ITEM_INVATE:
                        // Reads the logged-in user stored in preferences and requests invite data;
                        // the reply arrives in handler under what 1 or 2.
                        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                        if (loginBean != null) {
                            MineRemoteRequestHelper.oinvite(mContext, loginBean.id, handler);
                        }
                        break;
                    case ITEM_LMC:
                        if (mLoginBean != null) {
                            InviteLMCLinkActivity.launcherForResult(EaseChatFragment.this, REQUEST_CODE_LMC);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the conversation, creating it when absent, and marks it read. In local mode, when
     * fewer messages are in memory than are stored and fewer than a page, it loads the gap, older
     * than the oldest loaded message. Example: 5 in memory and 100 stored loads 15 more before
     * msgs.get(0); with none in memory the id is null and the newest page is loaded.
     */
    protected void onConversationInit() {
        this.conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        if (this.conversation != null) {
            // 标记全部消息为已读
            this.conversation.markAllMessagesAsRead();
        }

        final List<EMMessage> msgs = this.conversation != null ? this.conversation.getAllMessages() : null;
        int msgCount = msgs != null ? msgs.size() : 0;
        if (!isRoaming && this.conversation != null) {
            if (msgCount < this.conversation.getAllMsgCount() && msgCount < pagesize) {
                String msgId = null;
                if (msgCount > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                if (this.conversation != null) {
                    this.conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
                }
            }
        } else {//从服务器拉取漫游消息
            // Roaming mode: on the fetchQueue thread, one page is fetched from the server, the
            // same gap-fill is applied to the conversation, and the list is scrolled to its end.
            // An SDK exception is only logged.
            fetchQueue.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername, EaseCommonUtils.getConversationType(chatType), pagesize, "");
                        final List<EMMessage> fetchMsgs = EaseChatFragment.this.conversation != null ? EaseChatFragment.this.conversation.getAllMessages() : null;
                        int msgCount = fetchMsgs != null ? fetchMsgs.size() : 0;
                        if (conversation != null) {
                            if (msgCount < EaseChatFragment.this.conversation.getAllMsgCount() && msgCount < pagesize) {
                                String msgId = null;
                                if (msgCount > 0) {
                                    msgId = fetchMsgs.get(0).getMsgId();
                                }
                                if (conversation != null) {
                                    EaseChatFragment.this.conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
                                }
                            }
                        }
                        messageList.refreshSelectLast();
                    } catch (HyphenateException e) {
                        OLog.e(e.toString());
                    }
                }
            });
        }
    }

    /**
     * The custom row provider is taken from chatFragmentHelper, so setChatFragmentHelper must be
     * called before setUpView for it to take effect.
     */
    protected void onMessageListInit() {
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null, msgid);
        setListItemClickListener();
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {

            // Any touch on the list closes the keyboard and panels; returning false keeps
            // scrolling and clicks working.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                reset();
                return false;
            }
        });
        isMessageListInited = true;
    }

    /**
     * 隐藏键盘和表情图面板
     */
    private void reset() {
        hideSoftInput(inputEt);
        extendMain.setVisibility(View.GONE);
        mEaseChatExtendMenu.setVisibility(View.GONE);
        mEaseEmojiconMenu.setVisibility(View.GONE);

        mKeybordIv.setVisibility(View.GONE);
        mVoiceIv.setVisibility(View.VISIBLE);

        mfaceIv.setVisibility(View.VISIBLE);
        mfaceKeybordIv.setVisibility(View.GONE);
        edittxtLyView.setVisibility(View.VISIBLE);
        speakVoiceView.setVisibility(View.GONE);
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }

            // Resends only after the user confirms in the dialog.
            @Override
            public void onResendClick(final EMMessage message) {
                new EaseAlertDialog(getActivity(), R.string.resend, R.string.confirm_resend, null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (!confirmed) {
                            return;
                        }
                        resendMessage(message);
                    }
                }, true).show();
            }

            @Override
            public void onBubbleLongClick(View v, EMMessage message) {
                // Stored before the helper is called, so the helper can act on the same message
                // later.
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(v, message);
                }
            }

            // Without a helper nothing is handled, coupon bubbles included. A coupon bubble (type
            // 1) opens a CouponDialog and returns false without reaching the helper. A received
            // coupon whose gstatu is 2 opens mode 2. Any other received coupon opens mode 0, with
            // the sender name filled from the local user database. A sent coupon opens mode 3.
            @Override
            public boolean onBubbleClick(View v, final EMMessage message) {
                if (chatFragmentHelper == null) {
                    return false;
                }
                if (message.getIntAttribute("em_txt_type", 0) == 1) {
                    String couponstr = null;
                    try {
                        couponstr = message.getStringAttribute("coupon");
                    } catch (HyphenateException e) {
                        OLog.e(e.toString());
                    }
                    OinviteBean coupon = null;
                    if (!StringUtils.isNullWithTrim(couponstr)) {
                        coupon = GsonUtil.toBean(couponstr, OinviteBean.class);
                    }
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        if (coupon.getGstatu() == 2) {
                            new CouponDialog(mContext, 2, coupon, null).show();
                        } else {
                            String toCHxuser = message.conversationId();
                            ChatUser chatUser = ChatUserDB.getInstance(mContext).findByUserId(toCHxuser);
                            if (chatUser != null) {
                                coupon.setFromuser(chatUser.getUsername());
                            }
                            new CouponDialog(mContext, 0, coupon, new CouponDialog.CallBack() {

                                @Override
                                public void onGetSuccess(int status) {
                                    // A successful claim rewrites the original coupon's status
                                    // and, when the status is 1, replies with a type 3 message.
                                    sendInvateSuccessMessage("领取成功", message, status);
                                }

                            }).show();
                        }
                    } else {
                        new CouponDialog(mContext, 3, coupon, null).show();
                    }
                    return false;
                } else if (message.getIntAttribute("em_txt_type", 0) == 5) {
                    String promessage = null;
                    try {
                        promessage = message.getStringAttribute("promessage");
                    } catch (HyphenateException e) {
                        OLog.e(e.toString());
                    }
                    if (!StringUtils.isNullWithTrim(promessage)) {
                        ChatProMessage chatProMessage = GsonUtil.toBean(promessage, ChatProMessage.class);
                        if (chatProMessage != null) {
                            EBussinessProdDetailsActivity.launcher(mContext, String.valueOf(chatProMessage.getId()));
                        }
                    }
                }
                return chatFragmentHelper.onMessageBubbleClick(v, message);
            }
        });
    }

    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Loads the next page after a 600 ms delay, from the database or from the server
                // depending on isRoaming.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRoaming) {
                            loadMoreLocalMessage();
                        } else {
                            loadMoreRoamingMessages();
                        }
                    }
                }, 600);
            }
        });
    }

    /**
     * Loads only when the list is scrolled to the top, no load is running and history remains. It
     * fetches pagesize messages older than the oldest in memory, or the newest page when none are
     * loaded. Example: 20 returned seeks to row 19 so the view stays on the same message; 7
     * returned marks the end of history. Any failure just stops the spinner, which is stopped on
     * every path.
     */
    private void loadMoreLocalMessage() {
        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
            List<EMMessage> messages = null;
            try {
                messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pagesize);
            } catch (Exception e1) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                messageList.refreshSeekTo(messages.size() - 1);
                if (messages.size() != pagesize) {
                    haveMoreData = false;
                }
            } else {
                haveMoreData = false;
            }
            isloading = false;
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Fetches one server page older than the oldest message in memory, or the newest page when
     * none are loaded. The finally block always pages from local storage on the UI thread, so
     * fetched messages are shown and the spinner stops even when the fetch fails.
     */
    private void loadMoreRoamingMessages() {
        if (!haveMoreData) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (fetchQueue == null) {
            return;
        }
        //get server msg
        fetchQueue.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EMMessage> allMessages = conversation.getAllMessages();
                    EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername, EaseCommonUtils.getConversationType(chatType), pagesize, (allMessages != null && allMessages.size() > 0) ? allMessages.get(0).getMsgId() : "");
                } catch (HyphenateException e) {
                    OLog.e(e.toString());
                } finally {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadMoreLocalMessage();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // The camera can return OK without writing the file, so existence is checked before
            // sending.
            if (requestCode == REQUEST_CODE_CAMERA) {  // 发送照片
                if (cameraFile != null && cameraFile.exists())
                    sendImageMessage(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_VIDEO) {
                if (data != null) {
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // Writes a thumbnail of the chosen video, using the mini thumbnail kind, as a
                    // JPEG at quality 100 into the SDK image directory under a timestamped name,
                    // then sends directly on Wi-Fi or asks for confirmation on any other network.
                    // Any failure, such as a null thumbnail, is logged and nothing is sent.
                    File imagePath = PathUtil.getInstance().getImagePath();
                    if (!imagePath.exists()) {
                        imagePath.mkdirs();
                    }
                    File file = new File(imagePath, "thvideo" + System.currentTimeMillis());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        if (NetUtil.isWIFI(mContext)) {
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } else {
                            showDownloadTip(videoPath, file.getAbsolutePath(), duration);
                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                    } finally {
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            OLog.e(e.toString());
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_INVATE) {
                // The coupon itself travels as JSON in the message attribute set by
                // sendInvateTextMessage; the text body only names the app through
                // R.string.app_name.
                OinviteBean seloinvite = (OinviteBean) data.getSerializableExtra("OinviteBean");
                String msgstring = "[优惠券]请使用最新版{" + getString(R.string.app_name) + "}领取优惠券。";
                sendInvateTextMessage(msgstring, seloinvite);
            } else if (requestCode == REQUEST_CODE_LMC) {
                // Copies the share link, title, description and image into a discount-card
                // message; the share flag is not set here.
                LMCShareInfoBean lmcshareinfo = (LMCShareInfoBean) data.getSerializableExtra("shareinfo");
                ChatLmcMessage sendMessage = new ChatLmcMessage();
                sendMessage.setUrl(lmcshareinfo.share_url);
                sendMessage.setTitle(lmcshareinfo.share_title);
                sendMessage.setContent(lmcshareinfo.share_desc);
                sendMessage.setLogo(lmcshareinfo.share_img);
                sendlmcTextMessage("联盟折扣卡", sendMessage);
            }
        } else if (resultCode == 3010) {
            // 位置
            MapPoiEntity mapPoiEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            String poiname = mapPoiEntity.getPoiname();
            if (null != poiname && !poiname.equals("")) {
                sendLocationMessage(mapPoiEntity.getLat(), mapPoiEntity.getLng(), mapPoiEntity);
            } else {
                Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dialog width is four fifths of the screen width, 864 px on a 1080 px screen; only the
     * confirm callback sends, while cancel does nothing.
     */
    private void showDownloadTip(final String videoPath, final String path, final int duration) {
        ODialog.showLCDialog(mContext, (BaseApplication.mScreenW * 4) / 5, true, true, "温馨提示", "你现在不在无线局域网环境，继续操作会消耗更多流量。", "取消", "确定", -1, -1,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {

                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        sendVideoMessage(videoPath, path, duration);
                    }
                });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh picks up messages that arrived while paused, before the listener is
        // registered again.
        if (isMessageListInited)
            messageList.refresh();
        EMClient.getInstance().chatManager().addMessageListener(this);
        //设置背景图片
        ChatSet chatset = mUserPreference.getChatSet(mAppcation.getLoginBean().id, toChatUsername);
        if (chatset != null && !StringUtils.isNullWithTrim(chatset.getSelimg())) {
            int loac = ResourceReflectionUtil.getDrawableId(mContext, chatset.getSelimg());
            int width = DensityUtils.getScreenW(mContext);
            int height = DensityUtils.getScreenH(mContext) - DensityUtils.getStatusHeight(mContext) - DensityUtils.dip2px(mContext, 50); //减去顶部状态与titlebar
            BitmapManager.get().loadResour(loac, bgIv, width, height);
        } else {
            bgIv.setImageBitmap(null);
        }
        if (mAppcation.getLoginBean() != null) {
            // A saved draft is restored with emoji spans and replaces whatever the field held.
            ChatUserDraft draft = ChatUserDraftDB.getInstance(mContext).findDraft(mAppcation.getLoginBean().id, toChatUsername);
            if (draft != null) {
                Spannable span = EaseSmileUtils.getSmiledText(mContext, draft.getContent());
                inputEt.setText(span);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAppcation.getLoginBean() != null) {
            // Non-blank text is saved as a draft; blank text deletes any stored draft for this
            // peer.
            String unsendMsg = inputEt.getText().toString();
            if (!StringUtils.isNullWithTrim(unsendMsg)) {
                ChatUserDraft draft = new ChatUserDraft();
                draft.setContent(unsendMsg);
                draft.setType(1);
                draft.setTohxuser(toChatUsername);
                draft.setUser(mAppcation.getLoginBean().id);
                ChatUserDraftDB.getInstance(mContext).saveOrUpdate(draft);
                // When the conversation has no messages, a local received text message of type 2
                // holding the draft is inserted and marked read, so the conversation holds at
                // least one message.
                if (conversation.getAllMessages().isEmpty()) {
                    EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    message.setFrom(toChatUsername);
                    message.setTo(mAppcation.getLoginBean().hxuname);
                    message.setMsgTime(new Date().getTime());
                    message.setChatType(EMMessage.ChatType.Chat);
                    message.setAttribute("em_txt_type", 2);
                    EMTextMessageBody textMessageBody = new EMTextMessageBody(unsendMsg);
                    message.addBody(textMessageBody);
                    conversation.insertMessage(message);
                    conversation.markAllMessagesAsRead();
                }
            } else {
                ChatUserDraftDB.getInstance(mContext).delete(mAppcation.getLoginBean().id, toChatUsername);
            }
            // Writes 0 under the user id for an empty conversation, and otherwise calls
            // putChatMsgCount with 1.
            if (conversation.getAllMessages().isEmpty()) {  //如果是空的就计数为0
                PreferenceUtils preferenceUtils = new PreferenceUtils(mContext, "APP_SPLASH_INFO");
                preferenceUtils.put(mAppcation.getLoginBean().id, 0);
            } else {
                PreferenceUtils preferenceUtils = new PreferenceUtils(mContext, "APP_SPLASH_INFO");
                preferenceUtils.putChatMsgCount(mAppcation.getLoginBean().id, 1);
            }
        }
        // Removed last, pairing with the registration in onResume, so no callbacks reach the
        // fragment while it is paused.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back first closes an open panel and stays on the screen; only a second back, with the panel
     * closed, hides the keyboard and finishes the activity.
     */
    public void onBackPressed() {
        if (extendMain != null && extendMain.getVisibility() == View.VISIBLE) {
            extendMain.setVisibility(View.GONE);
        } else {
            //隐藏键盘；
            softHideDimmiss();
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    private void isback() {
    }

    /**
     * 隐藏软键盘
     **/
    public void softHideDimmiss() {
        try {
            if ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /**
     * Group and chatroom messages are keyed by their recipient, and others by their sender. The
     * "chatuser" profile is cached only when it names the real sender. A message without that
     * attribute raises an SDK exception that is only logged. The list is refreshed and the message
     * marked read only when one of the sender, recipient or conversation id equals toChatUsername.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String username;
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                username = message.getFrom();
            }
            try {
                String chatuserstr = message.getStringAttribute("chatuser");
                if (!StringUtils.isNullWithTrim(chatuserstr)) {
                    ChatUser chatUser = GsonUtil.toBean(chatuserstr, ChatUser.class);
                    if (chatUser != null && isFromChatUser(message, chatUser)) {
                        ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                    }
                }
            } catch (Exception e) {
                OLog.e(e.toString());
            }

            // if the message is for current conversation
            if (username.equals(toChatUsername) || message.getTo().equals(toChatUsername) || message.conversationId().equals(toChatUsername)) {
                messageList.refreshSelectLast();
                conversation.markMessageAsRead(message.getMsgId());
            }
        }
    }

    /**
     * 附带的用户信息是否属于消息的发送方
     */
    private boolean isFromChatUser(EMMessage message, ChatUser chatUser) {
        String from = message.getFrom();
        String userid = chatUser.getUserid();
        return from != null && userid != null && from.equalsIgnoreCase(userid);
    }

    /**
     * Read receipts, delivery, recall and change events all trigger a full list refresh once the
     * list is initialized.
     */
    @Override
    public void onMessageRead(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    /**
     * send text message
     */
    protected void sendTextMessage(String content) {
        // create a message instance
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // send message
        addAttribute(message, toChatUsername);
        // Every send helper below follows the same order: create, add the sender profile, set any
        // em_txt_type and payload attribute, then sendMessage.
        sendMessage(message);
    }

    /**
     * send invite text message邀请券
     */
    protected void sendInvateTextMessage(String content, OinviteBean oinviteBean) {
        // create a message instance
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // send message
        addAttribute(message, toChatUsername);
        // Values of em_txt_type set in this class: 1 coupon, 2 the local draft placeholder, 3
        // claim success, 4 job, 5 product, 6 discount card; onBubbleClick and the send callbacks
        // read them back.
        message.setAttribute("em_txt_type", 1);
        message.setAttribute("coupon", GsonUtil.toJson(oinviteBean));
        sendMessage(message);
    }

    /**
     * lmc text message
     */
    protected void sendlmcTextMessage(String content, ChatLmcMessage chatLmcMessage) {
        // create a message instance
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // send message
        addAttribute(message, toChatUsername);
        // The card is stored as JSON under "lmcinfo"; the sendMessage callbacks parse it again to
        // decide whether to show the share dialog.
        message.setAttribute("em_txt_type", 6);
        message.setAttribute("lmcinfo", GsonUtil.toJson(chatLmcMessage));
        sendMessage(message);
    }

    /**
     * pro text message
     */
    protected void sendProTextMessage(String content, ChatProMessage chatProMessage) {
        // create a message instance
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // send message
        addAttribute(message, toChatUsername);
        message.setAttribute("em_txt_type", 5);
        message.setAttribute("promessage", GsonUtil.toJson(chatProMessage));
        sendMessage(message);
    }

    /**
     * job text message
     */
    protected void sendRecruitJobTextMessage(String content, RecruitMsgBean recruitMsgBean) {
        // create a message instance
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // send message
        addAttribute(message, toChatUsername);
        message.setAttribute("em_txt_type", 4);
        message.setAttribute("em_txt_msg", GsonUtil.toJson(recruitMsgBean));
        sendMessage(message);
    }

    /**
     * invite sucessful message
     */
    protected void sendInvateSuccessMessage(String content, EMMessage orimessage, int gstatus) {
        //设置原来消息的领取状态
        if (orimessage.getIntAttribute("em_txt_type", 0) == 1) {
            // Rewrites the claim status inside the original message's coupon JSON and persists it
            // through updateMessage, so the bubble shows the new status; an SDK exception is only
            // logged.
            String couponstr = null;
            OinviteBean coupon = null;
            try {
                couponstr = orimessage.getStringAttribute("coupon");
                if (!StringUtils.isNullWithTrim(couponstr)) {
                    coupon = GsonUtil.toBean(couponstr, OinviteBean.class);
                    coupon.setGstatu(gstatus);
                }
                orimessage.setAttribute("coupon", GsonUtil.toJson(coupon));
                //更新本地保存的原消息
                EMClient.getInstance().chatManager().updateMessage(orimessage);
            } catch (HyphenateException e) {
                OLog.e(e.toString());
            }
        }
        //发送成功的消息
        if (gstatus == 1) {
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            // send message
            addAttribute(message, toChatUsername);
            message.setAttribute("em_txt_type", 3);
            sendMessage(message);
        }
    }

    /**
     * send big expression message
     *
     * @param name
     * @param identityCode
     */
    protected void sendBigExpressionMessage(String name, String identityCode) {
        // The message is built by EaseCommonUtils from the expression name and id, then sent like
        // any other message.
        EMMessage message = EaseCommonUtils.createExpressionMessage(toChatUsername, name, identityCode);
        addAttribute(message, toChatUsername);
        sendMessage(message);
    }

    /**
     * send voice message
     *
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        addAttribute(message, toChatUsername);
        sendMessage(message);
    }

    /**
     * send image message
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        // false asks the SDK not to send the full original image. Decoding with inJustDecodeBounds
        // reads only the header, so width and height are attached without loading pixels; an
        // unreadable file yields -1 for both.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        message.setAttribute("width", options.outWidth);
        message.setAttribute("height", options.outHeight);
        addAttribute(message, toChatUsername);
        sendMessage(message);
    }

    /**
     * send location message
     *
     * @param latitude
     * @param longitude
     * @param mapPoiEntity
     */
    protected void sendLocationMessage(double latitude, double longitude, MapPoiEntity mapPoiEntity) {
        // The place name becomes the location body, and the full MapPoiEntity also rides along as
        // JSON under "address".
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, mapPoiEntity.getPoiname(), toChatUsername);
        String locaionstring = GsonUtil.toJson(mapPoiEntity);
        addAttribute(message, toChatUsername);
        message.setAttribute("address", locaionstring);
        sendMessage(message);
    }

    /**
     * send file message
     *
     * @param filePath
     */
    protected void sendFileMessage(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        addAttribute(message, toChatUsername);
        sendMessage(message);
    }

    /**
     * send the given video file
     *
     * @param videoPath
     * @param thumbPath
     * @param videoLength
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        addAttribute(message, toChatUsername);
        sendMessage(message);
    }

    /**
     * 向发出消息中加入自定义属性
     * 包括发起人的 userid 用户名 头像 nickname
     *
     * @param message
     */
    private void addAttribute(EMMessage message, String toChatUsername) {
        // Attaches the sender profile as JSON under "chatuser", which receivers cache in
        // onMessageReceived. The user id is the login id plus "_" plus PUBLIC_APPID, so id "42"
        // yields "42_" followed by the app id. A logged-in user is required.
        if (message != null) {
            String usernsm = mAppcation.getLoginBean().id;
            ChatUser sendUser = new ChatUser();
            sendUser.setUserid(usernsm + "_" + AppConfig.PUBLIC_APPID);
            sendUser.setUsername(usernsm);
            sendUser.setNickname(mAppcation.getLoginBean().nickname);
            sendUser.setHead(mAppcation.getLoginBean().headimage);
            message.setAttribute("chatuser", GsonUtil.toJson(sendUser));
        }
    }

    /**
     * if message extension is needed extend this method
     *
     * @param message
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // The helper adds its attributes before the send starts, so they are part of the outgoing
        // message.
        if (chatFragmentHelper != null) {
            // set extension
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // send message
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Constant.isinvote is static, so the message count is reported only after the
                // first successful send in the process, not once per chat.
                if (!Constant.isinvote) {
                    //首次发送成功时上报消息计数
                    UserRemoteRequestHelper.addMsgCount(message.conversationId(), mHandler);
                    Constant.isinvote = true;
                }
                // The SDK reports status off the UI thread, so dialog work is posted to the
                // activity. Only a discount card with share 1 shows the dialog; its second button
                // also finishes the activity. Any exception here is silently dropped.
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (message.getIntAttribute("em_txt_type", 0) == 6) {
                                String lmcinfo = message.getStringAttribute("lmcinfo");
                                if (!StringUtils.isNullWithTrim(lmcinfo)) {
                                    ChatLmcMessage chatLmcMessage = GsonUtil.toBean(lmcinfo, ChatLmcMessage.class);
                                    if (chatLmcMessage.getShare() == 1) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        dialog = DialogUtils.ComfirmDialog.showShareInfoSaveDialog(mActivity, "分享成功", new DialogCallBack() {
                                            @Override
                                            public void onCallBack() {
                                                dialog.dismiss();
                                            }
                                        }, new DialogCallBack() {
                                            @Override
                                            public void onCallBack() {
                                                dialog.dismiss();
                                                mActivity.finish();
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void onProgress(int arg0, String arg1) {

            }

            @Override
            public void onError(int arg0, final String arg1) {
                // Mirrors onSuccess, with a failure title; other message types show nothing on
                // error.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (message.getIntAttribute("em_txt_type", 0) == 6) {
                                String lmcinfo = message.getStringAttribute("lmcinfo");
                                if (!StringUtils.isNullWithTrim(lmcinfo)) {
                                    ChatLmcMessage chatLmcMessage = GsonUtil.toBean(lmcinfo, ChatLmcMessage.class);
                                    if (chatLmcMessage.getShare() == 1) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        dialog = DialogUtils.ComfirmDialog.showShareInfoSaveDialog(mActivity, "分享失败", new DialogCallBack() {
                                            @Override
                                            public void onCallBack() {
                                                dialog.dismiss();
                                            }
                                        }, new DialogCallBack() {
                                            @Override
                                            public void onCallBack() {
                                                dialog.dismiss();
                                                mActivity.finish();
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        // refresh list view
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * resend message
     *
     * @param message
     */
    public void resendMessage(EMMessage message) {
        // Resetting the status to CREATE lets the SDK send the stored message again instead of
        // treating it as already failed.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    /**
     * send file by uri
     *
     * @param uri
     */
    protected void sendFileByUri(Uri uri) {
        // A content URI is resolved through its "_data" column and a file URI through its path;
        // any other scheme, or a missing row, returns without sending, and a path whose file is
        // missing shows a toast.
        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] filePathColumn = {"_data"};
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                OLog.e(e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        sendFileMessage(filePath);
    }

    /**
     * capture new image
     */
    protected void selectPicFromCamera() {
        // Without external storage nothing is launched.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        //确保图片目录存在
        File imagePath = PathUtil.getInstance().getImagePath();
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        // The file name is the current SDK user plus the current time in milliseconds, so repeated
        // captures never share a name.
        cameraFile = new File(imagePath, EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        Intent openCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7.0 a file URI cannot be handed to the camera app, so the URI comes from
        // the FileProvider registered under this authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
            openCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", cameraFile));
        } else {
            openCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        startActivityForResult(openCamera, REQUEST_CODE_CAMERA);
    }

    /**
     * 默认选9张
     */
    protected void selectPicFromLocal() {
        // At most MAXIMGSIZE photos come back, and resultForImages receives them.
        SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext, MAXIMGSIZE, new SelLocalPhotosDialog.SelPhotosCallBack() {
            @Override
            public void onGetSuccess(List<LocalImageHelper.LocalFile> imgfiles) {
                resultForImages(imgfiles);
            }
        });
        selLocalPhotosDialog.show();
    }

    /**
     * 发送选中的图片
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> imgurls) {
        // Each selected photo is sent as its own image message, in list order; a null or empty
        // list sends nothing.
        if (imgurls == null || imgurls.size() == 0) return;
        LocalImageHelper.LocalFile temLocalFile = null;
        for (int i = 0; i < imgurls.size(); i++) {
            temLocalFile = imgurls.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(temLocalFile.getOriginalUri(), options);
            sendImageMessage(temLocalFile.getOriginalUri());
        }
    }

    /**
     * empty chat history
     */
    protected void emptyHistory() {
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(getActivity(), null, msg, null, new EaseAlertDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                // After clearing, history paging is enabled again, because the cleared
                // conversation may still page stored or server history.
                if (confirmed) {
                    if (conversation != null)
                        conversation.clearAllMessages();
                    messageList.refresh();
                    haveMoreData = true;
                }
            }
        }, true).show();
    }

    /**
     * go to group or chatroom details
     */
    protected void toGroupDetails() {
        // A group (chat type 2) must be known to the local group manager, otherwise a toast
        // appears; a chat room (type 3) goes straight to the helper. Other types do nothing.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }

            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        } else if (chatType == 3) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        }
    }

    /**
     * forward message转发message
     *
     * @param forward_msg_id
     */
    protected void forwardMessage(String forward_msg_id) {
        // Re-sends an existing message as new in this chat. Text keeps its big-expression form
        // when flagged; an image falls back to its local thumbnail when the full file is gone.
        // Other types send nothing. If the source came from a chat room, that room is left
        // afterwards.
        EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:
                // 获取消息内容，发送消息
                String content = ((EMTextMessageBody) forward_msg.getBody()).getMessage();
                // 文本消息中新增属性用于表情识别
                if (forward_msg.getBooleanAttribute("em_is_big_expression", false)) {
                    sendBigExpressionMessage(content, forward_msg.getStringAttribute("em_expression_id", null));
                } else {
                    sendTextMessage(content);
                }
                break;
            case IMAGE:
                // 发送图片
                String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // 不存在大图发送缩略图
                        filePath = ((EMImageMessageBody) forward_msg.getBody()).thumbnailLocalPath();
                    }
                    sendImageMessage(filePath);
                }
                break;
            default:
                break;
        }

        if (forward_msg.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
        }
    }

    /**
     * set event for Fragment/Activity callback
     *
     * @param chatFragmentHelper
     */
    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        // Must be called before setUpView for the custom row provider to apply; the other hooks
        // are checked on each use.
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * Fragment或Activity与Fragment通讯的接口。
     */
    public interface EaseChatFragmentHelper {
        /**
         * set message attribute
         */
        void onSetMessageAttributes(EMMessage message);

        /**
         * enter to chat details
         */
        void onEnterToChatDetails();

        /**
         * on avatar clicked
         *
         * @param username
         */
        void onAvatarClick(String username);

        /**
         * on avatar long clicked
         *
         * @param username
         */
        void onAvatarLongClick(String username);

        /**
         * 在消息气泡点击
         *
         * @param message
         */
        boolean onMessageBubbleClick(View view, EMMessage message);

        /**
         * 在消息气泡长按
         *
         * @param message
         */
        void onMessageBubbleLongClick(View view, EMMessage message);

        /**
         * on extend menu item clicked
         *
         * @param itemId
         * @param view
         * @return
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * on set custom chat row provider
         *
         * @return
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /**
     * Receives the reply to the message-count report; it only logs when the tag is 5380 and info
     * is "500".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 5380
                    && "500".equals(netStatus.info)) {
                OLog.d("addMSG 成功");
            }
        }
    };

    /**
     * Handles the invite request made from the attachment menu: what 2 shows a network error; what
     * 1 with info "500" needs an OinviteBean. Invites are off when p_money is "0" and p_discount
     * is "10", or when y_money is "0"; otherwise the invite screen opens for REQUEST_CODE_INVATE.
     * Info "504" and any other value show their own messages.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// 网络异常
                    NetStatus netStatus = (NetStatus) msg.obj;
                    Util.parseJsonMsg(mActivity, TipStringUtils.noNetworkCheckNetwork(), netStatus.json);
                    break;
                case 1:
                    netStatus = (NetStatus) msg.obj;
                    if ("500".equals(netStatus.info)) {
                        if (netStatus.object == null || !(netStatus.object instanceof OinviteBean)) {
                            Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), netStatus.json);
                            return;
                        }
                        OinviteBean oinviteBean = (OinviteBean) netStatus.object;
                        if (("0".equals(oinviteBean.p_money) && "10".equals(oinviteBean.p_discount)) || "0".equals(oinviteBean.y_money)) { //无优惠时邀请关闭
                            ToastUtils.showShortToast(mContext, "邀请有奖暂时关闭");
                        } else {
                            InviteAwardsLinkActivity.launcherForResult(EaseChatFragment.this, oinviteBean, REQUEST_CODE_INVATE);
                        }
                    } else if ("504".equals(netStatus.info)) {
                        Util.parseJsonMsg(mActivity, "客服不能邀请下单", netStatus.json);
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), netStatus.json);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void dispatchNetResponse(String json, int reponseTag, String info, Object object) {

    }
}
