/*
 * Shows one information item's detail page inside a WebView and runs the native actions around it.
 * initWidget builds the page URL from the intent id, the type code and the logged-in user id. It
 * then registers a JavaScript bridge and, when the item was passed in, sets up an owner action
 * bar. The bridge's details callback parses the page data into a type-specific bean and copies its
 * contact, media, id and collect-state values into shared fields. The bridge's operation callback,
 * the title-bar menu and the share object all read those fields later. Owner actions and collect
 * requests report back through dispatchNetResponse, which shows the result, posts an
 * InformationOpEvent on EventBus or calls back into the page.
 */
package com.melritra.zailuliang.activity.information;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.information.car.CarSpecificUpdateActivity;
import com.melritra.zailuliang.activity.information.house.BussinessTransferUpdateActivity;
import com.melritra.zailuliang.activity.information.house.HouseLeaseUpdateActivity;
import com.melritra.zailuliang.activity.information.house.HouseSellUpdateActivity;
import com.melritra.zailuliang.activity.information.house.ShopRentalUpdateActivity;
import com.melritra.zailuliang.activity.information.house.ShopTransferUpdateActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMarketUpdateActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.house.HouseDetailBean;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.information.CarDetailBean;
import com.melritra.zailuliang.data.information.PublicShareBean;
import com.melritra.zailuliang.data.used.UsedDetailBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.eventbus.InformationOpEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息详情页（WebView）
 */
public class InformationPublicDetailActivity extends BaseTitleBarActivity {
    /**
     * Bundle keys that both launchActivity overloads write and initWidget reads back from the
     * intent extras.
     */
    public static final String INFORMATION_ID = "id";
    public static final String INFORMATION_TYPE = "type";
    public static final String INFORMATION_OBJ = "obj";
    public static final String INFORMATION_PUSER_ID = "pser_id";

    /**
     * Starts as the id from the intent, and onDetails overwrites it with the id found in the
     * parsed details. Collect, report, share, update and the events posted in dispatchNetResponse
     * therefore use the page's id once the details have arrived.
     */
    private String mDetailId;
    private LoginBean mLoginBean;
    private String mUri;//页面链接uri
    /**
     * Last count passed to onMessageNumberLisener. showMoreItem copies it onto the second menu
     * item each time the menu is built, so the menu shows the count current at opening time.
     */
    private int msgNumber = 0;//消息条数
    /**
     * images, videoUrl and videoImg are filled only by onDetails. The media browser, the share
     * image fallback and the chat and phone actions all read them, so before the details arrive
     * they stay null and those actions find nothing to use.
     */
    private List<String> images;
    private String videoUrl;
    /**
     * collectFlag holds "1" when the item is collected and anything else when it is not. It starts
     * as "0", so a collect tap before the details arrive sends an add request. dispatchNetResponse
     * flips it after each successful add or remove.
     */
    private String tUserId, hxuname, headimage, nickName, mobile, collectFlag = "0";
    private HouseDetailBean mHouseDetailBean;
    /**
     * Set only when the four-argument launchActivity was used. When it is null, initBottomView
     * hides the bar that holds the owner buttons. refresh, top, del and pub read its id and status
     * fields.
     */
    private HouseListItemBean mHouseListItemBean;
    private CarDetailBean mCarDetailBean;
    private PublicShareBean mShareBean;
    private UsedDetailBean mUsedDetailBean;
    /**
     * Read once in initWidget and defaults to 0 when the extra is missing. A 0 falls into the
     * default branch of onDetails and getShareObj, and into the no-op paths of setReport,
     * getBatteryPayType and getNewType.
     */
    private int informationType;// 2=房屋出租, 3=房屋出售, 5=车辆出售, 6=商铺出租, 7=二手市场, 8=门店转让, 9=生意转让
    private String videoImg;
    /**
     * Overwritten by every operation message from the page. It chooses the collection type code in
     * the collect branch.
     */
    public int ctype;

    @BindView(R.id.btn_top_label)
    TextView btnTopLabel;
    @BindView(R.id.btn_refresh)
    View btnRefresh;
    @BindView(R.id.btn_top)
    View btnTop;
    @BindView(R.id.btn_update)
    View btnUpdate;
    @BindView(R.id.btn_del)
    View btnDel;
    @BindView(R.id.btn_pub)
    View btnPub;
    @BindView(R.id.bottom_view)
    View bottomView;

    /**
     * Kept from ButterKnife.bind in setRootView and released at the end of onDestroy, after the
     * WebView has been torn down.
     */
    private Unbinder mUnbinder;

    /**
     * 启动
     *
     * @param context
     * @param Id
     * @param type
     */
    public static void launchActivity(Context context, String Id, int type, HouseListItemBean mHouseListItemBean) {
        // The list item goes into the bundle as a Serializable. Its presence, together with a
        // non-zero sstatus, is what turns on the owner action bar in initBottomView.
        Bundle bundle = new Bundle();
        bundle.putString(INFORMATION_ID, Id);
        bundle.putInt(INFORMATION_TYPE, type);
        bundle.putSerializable(INFORMATION_OBJ, mHouseListItemBean);
        IntentUtils.showActivity(context, InformationPublicDetailActivity.class, bundle);
    }


    /**
     * 启动
     *
     * @param context
     * @param Id
     * @param type
     */
    public static void launchActivity(Context context, String Id, int type) {
        // Launches without a list item, so mHouseListItemBean stays null and the owner bar is
        // hidden. The detail page and the menu still work.
        Bundle bundle = new Bundle();
        bundle.putString(INFORMATION_ID, Id);
        bundle.putInt(INFORMATION_TYPE, type);
        IntentUtils.showActivity(context, InformationPublicDetailActivity.class, bundle);
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void setRootView() {
        // Binding here fills the @BindView fields, which initWebView and initBottomView
        // dereference. The bind must therefore happen before those run.
        setContentView(R.layout.information_activity_detail_web_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        // Reads the login state and the intent extras first, because the page URL is built from
        // them before the WebView loads it.
        super.initWidget();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mDetailId = getIntent().getStringExtra(INFORMATION_ID);
        informationType = getIntent().getIntExtra(INFORMATION_TYPE, 0);
        mHouseListItemBean = (HouseListItemBean) getIntent().getSerializableExtra(INFORMATION_OBJ);
        // A logged-out user is sent as uid "0". For example, id "42" with type 5 and no login
        // gives getInformationDetailWebUrl("42", "5", "0").
        String uid = mLoginBean != null ? mLoginBean.id : "0";
        mUri = WebSiteUtils.getInformationDetailWebUrl(mDetailId, "" + informationType, uid);
        setTitle("详情");
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        initWebView();
        initBottomView();
    }

    /**
     * Shows the owner bar only when a list item was passed and its sstatus is non-zero. It starts
     * by hiding refresh, top and update, then turns each back on by status. For example, status 1,
     * bstatus 0, recommend 0 and top enabled for the type show refresh, an enabled top labelled
     * "置顶", update and delete. With bstatus 1, only delete and possibly promote remain.
     */
    private void initBottomView() {
        if (mHouseListItemBean != null && mHouseListItemBean.getSstatus() != 0) {
            btnRefresh.setVisibility(View.GONE);
            btnTop.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.GONE);
            btnDel.setVisibility(View.VISIBLE);
            btnPub.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            // An item with recommend 1 keeps its top button disabled and relabelled, even in the
            // cases below that make it visible again.
            if (mHouseListItemBean.getRecommend() == 1) {
                btnTopLabel.setText("已置顶");
                btnTop.setEnabled(false);
            } else {
                btnTopLabel.setText("置顶");
                btnTop.setEnabled(true);
            }
            //刷新
            if (mHouseListItemBean.getStatus() == 1 && mHouseListItemBean.getBstatus() != 1) {
                btnRefresh.setVisibility(View.VISIBLE);
            }
            // Top needs the same status conditions as refresh, and also requires
            // Util.isInformationTopOpen to accept this type code.
            if (mHouseListItemBean.getStatus() == 1 && mHouseListItemBean.getBstatus() != 1 &&
                    Util.isInformationTopOpen(informationType)) {

                btnTop.setVisibility(View.VISIBLE);
            }
            //修改
            if (mHouseListItemBean.getStatus() == 1 && mHouseListItemBean.getBstatus() == 0) {
                btnUpdate.setVisibility(View.VISIBLE);
            }

            // 推广按钮按后台开关显示
            if (BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1) {
                btnPub.setVisibility(View.VISIBLE);
            } else {
                btnPub.setVisibility(View.GONE);
            }
        } else {
            // Covers both a missing list item and an sstatus of 0.
            bottomView.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.detail_webview)
    WebView detailWebview;

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // The bridge is added under "chanceapp" before loadUrl, so the page's scripts can reach it
        // from the first load.
        WebSettingUtils.initWebSetting(detailWebview);
        detailWebview.requestFocusFromTouch();
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(this);
        jsInterface.setmWebView(detailWebview);
        jsInterface.setBatteryDetailsCallBack(new DemoJavascriptInterface.BatteryDetailsCallInterface() {

            @Override
            public void onDetails(String details, String share) {
                mShareBean = GsonUtil.toBean(share, PublicShareBean.class);
                switch (informationType) {
                    case 5:
                        mCarDetailBean = GsonUtil.toBean(details, CarDetailBean.class);
                        if (mCarDetailBean != null) {
                            mDetailId = mCarDetailBean.id;
                            mobile = mCarDetailBean.mobile; // 拨打电话号
                            tUserId = mCarDetailBean.userid;
                            hxuname = mCarDetailBean.hxuname; // 聊天参数
                            headimage = mCarDetailBean.headimage; // 聊天参数
                            nickName = mCarDetailBean.nickname;
                            images = mCarDetailBean.images;
                            videoUrl = mCarDetailBean.video;
                            videoImg = mCarDetailBean.vpic;
                            // Appending "" turns the car bean's flag into a String, so the "1"
                            // comparison in the collect branch works the same as for the other
                            // beans.
                            collectFlag = mCarDetailBean.collect_flag + "";
                        }
                        return;
                    //二手市场
                    case 7:
                        mUsedDetailBean = GsonUtil.toBean(details, UsedDetailBean.class);
                        if (mUsedDetailBean != null) {
                            mDetailId = mUsedDetailBean.getId();
                            mobile = mUsedDetailBean.getMobile(); // 拨打电话号
                            tUserId = mUsedDetailBean.getUserid();
                            hxuname = mUsedDetailBean.getHxuname(); // 聊天参数
                            headimage = mUsedDetailBean.getHeadimage(); // 聊天参数
                            nickName = mUsedDetailBean.getNickname();
                            images = mUsedDetailBean.getImages();
                            videoUrl = mUsedDetailBean.getVideo();
                            videoImg = mUsedDetailBean.getVpic();
                            collectFlag = mUsedDetailBean.getCollect_flag();
                        }
                        return;
                    // Types 2, 3, 6, 8, 9 and any other code, 0 included, are parsed as a house
                    // detail.
                    default:
                        mHouseDetailBean = GsonUtil.toBean(details, HouseDetailBean.class);
                        if (mHouseDetailBean != null) {
                            mDetailId = mHouseDetailBean.getId();
                            mobile = mHouseDetailBean.getMobile(); // 拨打电话号
                            tUserId = mHouseDetailBean.getUserid();
                            hxuname = mHouseDetailBean.getHxuname(); // 聊天参数
                            headimage = mHouseDetailBean.getHeadimage(); // 聊天参数
                            nickName = mHouseDetailBean.getNickname();
                            images = mHouseDetailBean.getImages();
                            videoUrl = mHouseDetailBean.getVideo();
                            videoImg = mHouseDetailBean.getVpic();
                            collectFlag = mHouseDetailBean.getCollect_flag();
                        }
                }

            }
        });
        jsInterface.setBatteryDetailsOperationCallBack(new DemoJavascriptInterface.BatteryDetailsOperation() {

            @Override
            public void onOperation(final String operation) {

                // Bridge calls arrive on a WebView background thread, while the handlers below
                // start activities, show dialogs and use the WebView, so the work is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OLog.d("TAG", operation);
                        /**
                         * froms：2收藏、3在线联系、4电话联系、5举报、其他为查看大图（视频在前，图片在后）
                         */
                        try {
                            JSONObject object = new JSONObject(operation);
                            object.optString("id");
                            object.optInt("type");
                            ctype = object.optInt("ctype");
                            // num is the start position in the media list built below. When a
                            // video exists it takes position 0 and the images follow. For example,
                            // a video plus three images gives four entries, and num 1 opens the
                            // first image.
                            int num = object.optInt("num");
                            // Java matches cases by value, so the default placed first only
                            // catches froms values other than 2, 3, 4 and 5, including 0 when the
                            // key is absent.
                            switch (object.optInt("froms")) {
                                default:
                                    List<PhotoItem> list = new ArrayList<PhotoItem>();
                                    if (!StringUtils.isNullWithTrim(videoUrl)) {
                                        PhotoItem photoItem = new PhotoItem();
                                        photoItem.setUrl(videoImg);
                                        photoItem.setVideo(videoUrl);
                                        photoItem.setDetialId(mDetailId);
                                        photoItem.setInfoType(informationType);
                                        list.add(photoItem);
                                    }
                                    if (images != null && images.size() > 0) {
                                        for (String img : images) {
                                            PhotoItem photoItem = new PhotoItem();
                                            photoItem.setUrl(img);
                                            photoItem.setDetialId(mDetailId);
                                            photoItem.setInfoType(informationType);
                                            list.add(photoItem);
                                        }
                                    }
                                    VideoPictureBrowseActivity.launchActivity(mContext, list, num, true);
                                    return;
                                case 2:

                                    // Collecting requires login. The callback maps ctype to a
                                    // collection type code: 3→11, 5→13, 6→12, 7→7, 8→14 and 9→15,
                                    // with any other ctype keeping 6. For example, ctype 5 with
                                    // collectFlag "1" sends a removal with code 13.
                                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                        @Override
                                        public void onLogin(LoginBean loginBean) {

                                            mLoginBean = loginBean;
                                            int typeint = 6;
                                            //收藏
                                            switch (ctype) {
                                                case 3:
                                                    typeint = 11;
                                                    break;
                                                case 5:
                                                    typeint = 13;
                                                    break;
                                                case 6:
                                                    typeint = 12;
                                                    break;
                                                case 7:
                                                    typeint = 7;
                                                    break;
                                                case 8:
                                                    typeint = 14;
                                                    break;
                                                case 9:
                                                    typeint = 15;
                                                    break;
                                            }
                                            // A flag of "1" removes and anything else adds. The
                                            // outcomes come back to dispatchNetResponse as 1794
                                            // for removal and 1795 for adding, and that is where
                                            // collectFlag changes. Nothing changes it here.
                                            if (collectFlag.equals("1")) {
                                                MineRemoteRequestHelper.deteteCollectData(InformationPublicDetailActivity.this, typeint, mDetailId + "", mLoginBean.id);
                                            } else {
                                                CommonRequestHelper.collection(InformationPublicDetailActivity.this, Integer.valueOf(mDetailId), typeint, mLoginBean.id);
                                            }
                                        }
                                    });
                                    return;
                                case 3:
                                    callMsg();
                                    return;
                                case 4:
                                    callPhone();
                                    return;
                                case 5:
                                    setReport();
                                break;
                            }
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }

                    }
                });
            }
        });
        // The name "chanceapp" has to match the one removed in onDestroy and the one the page
        // calls.
        detailWebview.addJavascriptInterface(jsInterface, "chanceapp");
        detailWebview.loadUrl(mUri);
        // Downloads are not handled in-app. The URL goes to an external ACTION_VIEW intent, and
        // any failure, such as no app being able to handle it, is silently ignored.
        detailWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = null;
                try {
                    uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    InformationPublicDetailActivity.this.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        detailWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Blocking network images while the page loads and unblocking them in
                // onPageFinished lets the text render first. The loading() and loadSuccess() calls
                // around it switch the base class's loading state.
                if (detailWebview != null && detailWebview.getSettings() != null)
                    detailWebview.getSettings().setBlockNetworkImage(true);
                loading();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (detailWebview != null && detailWebview.getSettings() != null)
                    detailWebview.getSettings().setBlockNetworkImage(false);
                loadSuccess();

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult result = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && result == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phoneNumber = url.substring("tel:".length());
                            requestPhonePerssion(phoneNumber);
                        } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                InformationPublicDetailActivity.this.startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else if (isTrustedUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                InformationPublicDetailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {

                            }
                        }
                    }
                    return true;
                }
                // 非http链接交给系统处理
                if (!TextUtils.isEmpty(url)
                        && (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || result.getType() == WebView.HitTestResult.PHONE_TYPE)
                        && !url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        InformationPublicDetailActivity.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }
                // An http(s) link to a host other than the page's host is handed to an external
                // app. Same-host links reach the default return, which lets this WebView load
                // them.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        InformationPublicDetailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {

                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }

    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUri).getHost());
    }


    /**
     * Maps the type code to a ReportFromType for the report screen. For type codes outside 2, 3
     * and 5–9 nothing happens.
     */
    private void setReport() {
        switch (informationType) {
            case 2:
                ReportActivity.launcher(mContext, mDetailId, ReportFromType.RENTAL.findByType());
                break;
            case 3:
                ReportActivity.launcher(mContext, mDetailId, ReportFromType.HOUSESELL.findByType());
                break;
            case 5:
                ReportActivity.launcher(mContext, mDetailId, ReportFromType.SECONDCAR.findByType());
                break;
            case 6:
                ReportActivity.launcher(mContext, mDetailId, ReportFromType.SHOPRENTAL.findByType());
                break;
            case 7:
                ReportActivity.launcher(mContext, mDetailId, ReportFromType.SECONDHAND.findByType());
                break;
            case 8:
                ReportActivity.launcher(mContext, mDetailId, ReportFromType.STORETRANSFER.findByType());
                break;
            case 9:
                ReportActivity.launcher(mContext, mDetailId, ReportFromType.BUSINESSTRANSFER.findByType());
                break;
        }
    }

    private void callPhone() {
        // Nothing happens when no phone number has been parsed. Otherwise the confirm dialog must
        // be accepted before the permission request that leads to the call.
        if (!StringUtils.isNullWithTrim(mobile)) {
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mobile, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(mobile);
                }
            });
        }
    }

    private void callMsg() {
        // Chat requires login and a non-blank hxuname. The ChatUser stores hxuname as userid and
        // tUserId as username, and it is saved locally before the chat screen opens. If hxuname is
        // blank, logging in has no further effect.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                if (!StringUtils.isNullWithTrim(hxuname)) {
                    ChatUser chatUser = new ChatUser();
                    chatUser.setHead(headimage);
                    chatUser.setUserid(hxuname);
                    chatUser.setNickname(nickName);
                    chatUser.setUsername(tUserId);
                    ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                    ChatActivity.launcher(mContext, chatUser);
                }

            }
        });
    }


    /**
     * 底部操作按钮：删除、推广、刷新、置顶、修改
     */
    public void OpClick(View v) {
        // Dispatches the owner-bar buttons by view id. Each action reports back through
        // dispatchNetResponse or opens a dialog or screen.
        switch (v.getId()) {
            case R.id.btn_del:
                del();
                break;
            case R.id.btn_pub:
                pub();
                break;
            case R.id.btn_refresh:
                refresh();
                break;
            case R.id.btn_top:
                top();
                break;
            case R.id.btn_update:
                update();
                break;
        }
    }

    private void refresh() {
        // The progress dialog opened here is dismissed in dispatchNetResponse. The request sends
        // the list item's id and the type converted by getNewType, and its result arrives as type
        // 602120.
        showProgressDialog();
        InformationHelper.infomationOperationRefresh(this, mLoginBean.id, mHouseListItemBean.getId(), getNewType
                (informationType));
    }

    private void top() {
        // Same shape as refresh. The result arrives as type 602121, and a "506" there also opens
        // the top-up charge screen.
        showProgressDialog();
        InformationHelper.infomationOperationTop(this, mLoginBean.id, mHouseListItemBean.getId(), getNewType
                (informationType));
    }

    private void update() {
        updateClick();
    }

    private void del() {
        // When bstatus is 1 or 2, deletion is refused with a notice dialog. Otherwise, after
        // confirmation, the request goes to the car, second-hand or house helper by type code.
        // House deletes take their subtype from getHouseDelType.
        if (mHouseListItemBean.getBstatus() != 1 && mHouseListItemBean.getBstatus() != 2) {
            DialogUtils.ComfirmDialog.showDeleteInformationMySendDialog(mContext, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    showProgressDialog(getString(R.string.progress_public_delete));
                    if (informationType == 5) {
                        InformationHelper.carSaleDelete(InformationPublicDetailActivity.this, mLoginBean.id,
                                mHouseListItemBean.getId());
                    } else if (informationType == 7) {
                        UsedRequestHelper.UsedDelete(InformationPublicDetailActivity.this, mLoginBean.id,
                                mHouseListItemBean.getId());
                    } else {
                        HouseRequestHelper.houseDelete(InformationPublicDetailActivity.this, mLoginBean.id,
                                mHouseListItemBean.getId(), getHouseDelType());
                    }
                }
            });
        } else {
            auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    auditDialog.dismiss();
                }
            });
        }
    }

    /**
     * Turns the type code into the house-delete subtype. For example, 8 gives 4, while 2 and any
     * unlisted code keep the default 1.
     */
    private int getHouseDelType() {
        int type = 1;
        switch (informationType) {
            case 3:
                type = 2;//房屋出售
                break;
            case 6:
                type = 3;//商铺出租
                break;
            case 8:
                type = 4; //门店转让
                break;
            case 9:
                type = 5;//生意转让
                break;
        }
        return type;
    }
    /**
     * Holds the last notice dialog so its own callback can dismiss it. The field is assigned
     * before the user can tap, so the callback sees the right dialog.
     */
    private Dialog auditDialog;
    /**
     * Promotion follows the same bstatus 1/2 rule as deletion, this time with an "already
     * submitted" notice. A status 2 item gets a "not approved" notice. Otherwise the promote
     * dialog opens with the pay type, so type 7 sends 10.
     */
    private void pub() {

        if (mHouseListItemBean.getBstatus() != 1 && mHouseListItemBean.getBstatus() != 2) {
            if (mHouseListItemBean.getStatus() == 2) {
                auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "信息未通过审核,不能推广", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        auditDialog.dismiss();
                    }
                });
            } else {
                DialogUtils.ComfirmDialog.commitBatteryDialog(mActivity, null,mHouseListItemBean.getId(), getBatteryPayType(informationType));
            }
        } else {
            auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "这条信息已经提交了推广!", new DialogCallBack() {
                @Override
                public void onCallBack() {
                    auditDialog.dismiss();
                }
            });
        }
    }

    /**
     * 点击发布跳转页面
     */
    @OnClick(R.id.release_post_iv)
    public void releaseClick() {
        // Publishing requires login and opens the option screen for the same type code as the item
        // being viewed.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                //跳转到发布页面
                InformationReleaseSelOptionActivity.launcher(mContext, informationType);
            }
        });
    }

    /**
     * 修改
     */
    public void updateClick() {
        // After login, a list item with islightning == 1 opens the quick editor. Otherwise, or
        // when no list item was passed, the type-specific editor opens with mDetailId. Type 2 also
        // passes 2. Type codes outside 2, 3 and 5–9 open nothing.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                switch (informationType) {
                    case 2:
                        if (mHouseListItemBean != null && mHouseListItemBean.islightning == 1) {
                            //闪电发布
                            InformationQuickUpdateActivity.launcher(mContext, informationType, mDetailId);
                        } else {
                            HouseLeaseUpdateActivity.launcher(mContext, mDetailId, 2);
                        }
                        return;
                    case 3:
                        if (mHouseListItemBean != null && mHouseListItemBean.islightning == 1) {
                            //闪电发布
                            InformationQuickUpdateActivity.launcher(mContext, informationType, mDetailId);
                        } else {
                            HouseSellUpdateActivity.launcher(mContext, mDetailId);
                        }
                        return;
                    case 5:
                        if (mHouseListItemBean != null && mHouseListItemBean.islightning == 1) {
                            //闪电发布
                            InformationQuickUpdateActivity.launcher(mContext, informationType, mDetailId);
                        } else {
                            CarSpecificUpdateActivity.launcher(mContext, mDetailId);
                        }
                        return;
                    case 6:
                        if (mHouseListItemBean != null && mHouseListItemBean.islightning == 1) {
                            //闪电发布
                            InformationQuickUpdateActivity.launcher(mContext, informationType, mDetailId);
                        } else {
                            ShopRentalUpdateActivity.launcher(mContext, mDetailId);
                        }
                        return;
                    case 7:
                        if (mHouseListItemBean != null && mHouseListItemBean.islightning == 1) {
                            //闪电发布
                            InformationQuickUpdateActivity.launcher(mContext, informationType, mDetailId);
                        } else {
                            SecondHandMarketUpdateActivity.launcher(mContext, mDetailId);
                        }
                        return;
                    case 8:
                        if (mHouseListItemBean != null && mHouseListItemBean.islightning == 1) {
                            //闪电发布
                            InformationQuickUpdateActivity.launcher(mContext, informationType, mDetailId);
                        } else {
                            ShopTransferUpdateActivity.launcher(mContext, mDetailId);
                        }
                        return;
                    case 9:
                        if (mHouseListItemBean != null && mHouseListItemBean.islightning == 1) {
                            //闪电发布
                            InformationQuickUpdateActivity.launcher(mContext, informationType, mDetailId);
                        } else {
                            BussinessTransferUpdateActivity.launcher(mContext, mDetailId);
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void onMessageNumberLisener(int _msgNumber) {
        // The count is stored so the next showMoreItem call can attach it.
        msgNumber = _msgNumber;
        if (_msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }


    ImageView releasePostIv;

    /**
     * 显示更多选项
     */
    private void showMoreItem(View view) {
        // The menu always has the two base items. The poster item 1029 is added only when the
        // details bean for this type has been parsed and its islightning is 0. Before the page has
        // sent its details, or for type codes outside the listed ones, no poster entry appears.
        List<OMenuItem> itemList = new ArrayList<OMenuItem>();
        itemList.add(MenuUtils.getMenuItem(1002));
        OMenuItem messageMenuItem = MenuUtils.getMenuItem(1003);
        messageMenuItem.setMsgNumber(msgNumber);
        itemList.add(messageMenuItem);
        // 非闪电发布的信息才显示生成海报
        switch (informationType) {
            case 2:
            case 3:
            case 6:
            case 8:
            case 9:
                if (mHouseDetailBean != null) {
                    if (mHouseDetailBean.getIslightning()==0){
                        itemList.add(MenuUtils.getMenuItem(1029));
                    } else {
                        OLog.e("================生成海报=============="+"租房出租、租房出售、门店转让、生意转让、商铺===精准发布，隐藏掉生成海报图标");
                     }
                }
                break;
            case 5:// 车辆出售
                if (mCarDetailBean != null) {
                    if (mCarDetailBean.getIslightning()==0){
                        itemList.add(MenuUtils.getMenuItem(1029));
                    } else {
                        OLog.e("================生成海报=============="+"二手市场===精准发布，隐藏掉生成海报图标");
                    }
                }
                break;
            case 7:// 二手市场
                if (mUsedDetailBean != null) {
                    if (mUsedDetailBean.getIslightning()==0){
                        itemList.add(MenuUtils.getMenuItem(1029));
                    } else {
                        OLog.e("================生成海报=============="+"二手市场===精准发布，隐藏掉生成海报图标");
                    }
                }
                break;
        }
        // Only item 1029 is handled here, by opening the poster screen with the bean for the type.
        // The callback returns false for every item.
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, itemList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {

                if (item.getType() == 1029) {
                    switch (informationType) {
                        case 2:
                        case 3:
                        case 6:
                        case 8:
                        case 9:
                            OLog.e("================生成海报=============="+"租房出租、租房出售、门店转让、生意转让、商铺===");
                            if (mHouseDetailBean != null) {
                                PosterImageShareActivity.launcher(mContext, mHouseDetailBean);
                            }
                            break;
                        case 5:// 车辆出售
                            OLog.e("================生成海报=============="+"车辆===");
                            if (mCarDetailBean != null) {
                                PosterImageShareActivity.launcher(mContext, mCarDetailBean);
                            }
                            break;
                        case 7:// 二手市场
                            OLog.e("================生成海报=============="+"二手市场===");
                            if (mUsedDetailBean != null) {
                                PosterImageShareActivity.launcher(mContext, mUsedDetailBean);
                            }
                            break;
                    }
                }
                return false;
            }
        });
        // The share object is null until onDetails has parsed share data.
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(view);
    }

    /**
     * The share image falls back from share_imgurl to the first parsed image, and then to null.
     * The share type follows the type code: 5→30, 7→7, 3→34, 6→35, 8→36, 9→37, and 6 for 2 or any
     * other code.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mShareBean != null) {
            shareObj = new ShareObj();
            String img = null;
            if(!StringUtils.isNullWithTrim(mShareBean.share_imgurl)){
                img = mShareBean.share_imgurl;
            } else {
                if(images != null && !images.isEmpty()){
                    img = images.get(0);
                }
            }
            shareObj.setTitle(mShareBean.share_title);
            shareObj.setContent(mShareBean.share_desc);
            shareObj.setImgUrl(img);
            if (informationType == 5) {
                shareObj.setShareType(30);
            } else if (informationType == 7) {
                shareObj.setShareType(7);
            } else if (informationType == 3) {
                shareObj.setShareType(34);
            } else if (informationType == 6) {
                shareObj.setShareType(35);
            } else if (informationType == 8) {
                shareObj.setShareType(36);
            } else if (informationType == 9) {
                shareObj.setShareType(37);
            } else {
                shareObj.setShareType(6);
            }

            shareObj.setShareId(String.valueOf(mDetailId));
            shareObj.setShareUrl(mShareBean.share_link);
        }
        return shareObj;
    }

    @Override
    protected void dispatchNetResponse(String result, int type, String resultInfo, Object responseData) {
        cancelProgressDialog();
        switch (type) {
            case 1795://收藏
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    collectFlag = "1";
                    // After a successful collect or uncollect, the new flag is passed to the page
                    // function callbackBatteryOperation as a quoted string, so the page's state
                    // matches collectFlag.
                    detailWebview.loadUrl("javascript:callbackBatteryOperation('" + collectFlag + "')");
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseData);
                }
                break;
            case 1794://取消收藏
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    collectFlag = "0";
                    detailWebview.loadUrl("javascript:callbackBatteryOperation('" + collectFlag + "')");
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseData);
                }
                break;
            //删除
            case 524293:
            case 589829:
            case 602129:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                    InformationOpEvent informationEvent = new InformationOpEvent(4);
                    informationEvent.infoType = getNewType(informationType);
                    informationEvent.id = mDetailId;
                    EventBus.getDefault().post(informationEvent);
                    finish();
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseData);
                }
                break;
            case 602120://刷新
                cancelProgressDialog();
                if ("500".equals(result)) {
                    InformationOpEvent informationEvent = new InformationOpEvent(2);
                    informationEvent.infoType = getNewType(informationType);
                    informationEvent.id = mDetailId;
                    // The refresh event's time is in whole seconds, so 5,000 ms gives 5. On
                    // success the message is read from resultInfo instead of responseData.
                    informationEvent.refreshTime = System.currentTimeMillis() / 1000;
                    EventBus.getDefault().post(informationEvent);
                    Util.parseJsonMsg(mContext, "刷新成功", resultInfo);
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseData);
                }
                break;
            case 602121://置顶
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // On success, responseData is cast to ForumPostEntity. Its share fields are
                    // copied into a new entity, together with this screen's type code and id, for
                    // the success screen.
                    ForumPostEntity infoBean = (ForumPostEntity) responseData;
                    InformationOpEvent informationEvent = new InformationOpEvent(1);
                    informationEvent.infoType = getNewType(informationType);
                    informationEvent.id = mDetailId;
                    EventBus.getDefault().post(informationEvent);
                    ForumPostEntity postInfo = new ForumPostEntity();
                    postInfo.setInfotype(informationType);
                    postInfo.setId(mDetailId);
                    if (infoBean != null) {
                        postInfo.setShare_url(infoBean.getShare_url());
                        postInfo.setShare_title(infoBean.getShare_title());
                        postInfo.setShare_img(infoBean.getShare_img());
                        postInfo.setShare_desc(infoBean.getShare_desc());
                    }
                    InformationTopSuccessActivity.launcher(mContext, postInfo);
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseData);
                    //弹出置顶充值界面
                    if ("506".equals(result)) {
                        InformationTopChargeActivity.launcher(mContext, getNewType(informationType), mDetailId);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, its bridge removed and the view destroyed before
        // super.onDestroy. The ButterKnife binding is released only after that, so detailWebview
        // is still bound at this point.
        if (detailWebview != null) {
            detailWebview.stopLoading();
            detailWebview.removeJavascriptInterface("chanceapp");
            detailWebview.destroy();
        }
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Turns the type code into the promotion pay type used by pub. For example, 2 gives 5 and 9
     * gives 12, while unlisted codes give 0.
     */
    private int getBatteryPayType(int type) {
        int pType = 0;
        switch (type) {
            case 2://房屋出租
                pType = 5;
                break;
            case 3://房屋出售
                pType = 6;
                break;
            case 5://车辆出售
                pType = 8;
                break;
            case 6://商铺出租
                pType = 9;
                break;
            case 7://二手市场
                pType = 10;
                break;
            case 8://门店转让
                pType = 11;
                break;
            case 9://生意转让
                pType = 12;
                break;
        }
        return pType;
    }

    /**
     * Turns this screen's type code into the numbering used by refresh, top, the charge screen and
     * the events. For example, 3 gives 1 and 5 gives 6, while unlisted codes give 0.
     */
    private int getNewType(int type) {
        int pType = 0;
        switch (type) {
            case 2://房屋出租
                pType = 2;
                break;
            case 3://房屋出售
                pType = 1;
                break;
            case 5://车辆出售
                pType = 6;
                break;
            case 6://商铺出租
                pType = 3;
                break;
            case 7://二手市场
                pType = 7;
                break;
            case 8://门店转让
                pType = 4;
                break;
            case 9://生意转让
                pType = 5;
                break;
        }
        return pType;
    }
}
