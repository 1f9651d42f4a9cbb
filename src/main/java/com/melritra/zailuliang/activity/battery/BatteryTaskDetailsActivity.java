/*
 * Shows one charging-station task as a WebView detail page, with a native bottom bar (buy, share,
 * comment or finish) chosen by how the screen was opened. A launch method picks one of three paths
 * through the FROM extra. From 1 (task hall) carries a TaskListBean and from 2 (my tasks) carries
 * a MyTaskListBean, each with a URL. From 3 carries only an id and type and fetches the
 * TaskListBean, building the page only when dispatchNetResponse receives it. The page's script
 * calls back through the chanceapp bridge, filling shared detail fields (id, images, video) that a
 * later picture-browse message reads. Action clicks pass through joinTask; when a join request
 * must go out first, operationType remembers the click so the join response can replay it.
 */
package com.melritra.zailuliang.activity.battery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.battery.JoinTaskBean;
import com.melritra.zailuliang.data.battery.MyTaskListBean;
import com.melritra.zailuliang.data.battery.TaskListBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.data.house.HouseDetailBean;
import com.melritra.zailuliang.data.information.CarDetailBean;
import com.melritra.zailuliang.data.information.PublicShareBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.used.UsedDetailBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.battery.BatteryDayTaskDialog;
import com.melritra.zailuliang.view.dialog.battery.BatteryJoinTaskDialog;
import com.melritra.zailuliang.view.dialog.battery.BatteryShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电站详情：任务详情
 */

public class BatteryTaskDetailsActivity extends BaseTitleBarActivity{
    /**
     * Bundle keys shared by the launch methods and initData. FROM selects the setup path (1, 2 or
     * 3), and BEAN holds either a TaskListBean or a MyTaskListBean depending on that value.
     */
    public static final String URL="url";
    public static final String BEAN="bean";
    public static final String FROM ="from";
    public static final String KEY_ID ="id";
    public static final String TYPE ="type";
    /**
     * Bottom-bar views and the detail WebView; setBottom and initWidget decide which of them are
     * visible.
     */
    RelativeLayout commentLl;
    WebView takeawayWebView;
    LinearLayout productLl;
    TextView commentNumTv,commentTv,buyTv;
    TextView shareTv,finishTaskTv;
    TextView commentShareTv,productShareTv;

    /**
     * Last ctype value read from a page operation message in onOperation; written only there.
     */
    public int ctype;
    /**
     * Detail id, read only on the from-3 path and reused by the failure-retry callback.
     */
    private String id;
    private String mUrl;
    private int mFrom;
    /**
     * Only one of these is set for a given launch: mTaskListBean for from 1 or from the from-3
     * details response, mMyTaskListBean for from 2.
     */
    private TaskListBean mTaskListBean;
    private MyTaskListBean mMyTaskListBean;
    /**
     * On from 1 and 2 this comes from the bean; on from 3 it comes from the TYPE extra and is then
     * replaced by the fetched bean's type. It picks the bean class that onDetails parses.
     */
    private int informationType;
    /**
     * This field and the ones down to collectFlag are filled from page JSON in onDetails and read
     * by the picture browser in onOperation. They stay null (collectFlag "0") until the page
     * reports details.
     */
    private String mDetailId; //详情id。
    private String mobile;
    private String hxuname;
    private String tUserId;
    private String mUserid;
    /**
     * Pending action to replay after a successful join response. operationType() dispatches on it,
     * and 0 means nothing is replayed.
     */
    private int operationType ; //操作类型。  0:重置    1：评论     2：分享    3：购买
    private AbsoluteSizeSpan mSizeSpan_12;  //结束任务Span

    private List<String> images;
    private String headimage;
    private String nickName;
    private String videoUrl;
    private String videoImg;

    private String collectFlag = "0";
    /**
     * Set by onReceivedError and cleared by onPageStarted, so onPageFinished does not report
     * success for a load that failed.
     */
    private boolean iserror;

    private Unbinder mUnbinder;


    /**
     * Task-hall entry: from is stored exactly as given. initData casts BEAN to TaskListBean only
     * when from is 1.
     */
    public static void launch(Context context,String url,TaskListBean bean,int from){
        Bundle bundle = new Bundle();
        bundle.putString(URL,url);
        bundle.putSerializable(BEAN,bean);
        bundle.putInt(FROM,from);
        IntentUtils.showActivity(context,BatteryTaskDetailsActivity.class,bundle);
    }

    /**
     * initData casts BEAN according to from, so this overload must be called with from 2. Passing
     * 1 would cast a MyTaskListBean to TaskListBean and throw ClassCastException.
     */
    public static void launch(Context context,String url,MyTaskListBean bean,int from){
        Bundle bundle = new Bundle();
        bundle.putString(URL,url);
        bundle.putSerializable(BEAN,bean);
        bundle.putInt(FROM,from);
        IntentUtils.showActivity(context,BatteryTaskDetailsActivity.class,bundle);
    }

    /**
     * @param context
     * @param id 详情id
     * @param type 详情type
     */
    public static void launch(Context context, String id, int type) {
        // Forces FROM to 3, so initData fetches the task by id and type instead of expecting a
        // bean and URL.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID,id);
        bundle.putInt(TYPE,type);
        bundle.putInt(FROM,3);
        IntentUtils.showActivity(context, BatteryTaskDetailsActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        // The layout is set before binding, because ButterKnife looks the views up in the content
        // that is already set.
        setContentView(R.layout.battery_task_details_activity);
        mUnbinder = ButterKnife.bind(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats the full setup: initData shows loading again and, on from 3, sends a new details
        // request before initWidget runs.
        super.onNewIntent(intent);
        this.initData();
        this.initWidget();
    }

    @Override
    public void initData() {
        super.initData();
        // mUserid stays null when nobody is logged in, and is still passed to the requests and the
        // page-URL builder.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if(loginBean!=null){
            mUserid = loginBean.id;
        }
        setTitle("详情");
        // Requires the extras bundle with FROM set, which every launch method supplies.
        mFrom  = getIntent().getExtras().getInt(FROM);
        // From 3 has no URL yet; the details response sets mTaskListBean, mUrl and informationType
        // and then builds the page.
        if(mFrom==3){
            informationType = getIntent().getExtras().getInt(TYPE);
            id = getIntent().getExtras().getString(KEY_ID);
            loading();
            BatteryRequestHelper.getTastDetail(this,mUserid,id,informationType);
        }else {
            // From 1 or 2: the URL from the intent is extended with the from value and the user
            // id. Any other from value leaves both beans null, and informationType is not set.
            mUrl = getIntent().getExtras().getString(URL);
            if(mFrom==1){
                mTaskListBean = (TaskListBean) getIntent().getExtras().getSerializable(BEAN);
                informationType = mTaskListBean.getType();
            }else  if(mFrom == 2){
                mMyTaskListBean = (MyTaskListBean) getIntent().getExtras().getSerializable(BEAN);
                informationType = mMyTaskListBean.getType();
            }
            loading();
            mUrl = WebSiteUtils.getBatteryTaskDetailsWebUrl(mUrl,String.valueOf(mFrom),mUserid,0);
        }

        ThemeColorUtils.setBtnBgColorNoRadio(finishTaskTv);
        ThemeColorUtils.setBtnBgColorNoRadio(shareTv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // From 3 is skipped because mUrl and mTaskListBean do not exist until the details response
        // arrives, and that handler calls initWebView and setBottom itself.
        if(mFrom!=3){
            initWebView();
            if(mFrom==1){  //任务大厅
                setBottom();
            }else if(mFrom==2){ //我的任务
                // Only status 1 shows the end-task button. The finish response later moves that
                // same status to 3 and hides the button.
                if(mMyTaskListBean.getStatus()==1){
                    finishTaskTv.setVisibility(View.VISIBLE); //开始任务
                    mSizeSpan_12 = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext,12));
                    Spannable sp= new SpannableString("结束任务(佣金不退还)");
                    // The label is 11 characters and the parenthesized note occupies indexes 4 to
                    // 11, so only the note is drawn at the 12dp size (converted to px).
                    sp.setSpan(mSizeSpan_12,4,11,18);
                    finishTaskTv.setText(sp);
                }else {  //结束任务
                    finishTaskTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Chooses the bottom bar from the task type. Type 1 shows the product bar with the formatted
     * bounty on both of its buttons. Type 2 shows the comment bar when a news bean exists,
     * otherwise the share button. Type 14 relabels and shows the share button, and any other type
     * just shows it. Needs mTaskListBean, so it runs only on from 1 or after the from-3 response.
     */
    private void setBottom(){
        if(mTaskListBean.getType()==1){ //商品
            productLl.setVisibility(View.VISIBLE);
            String attachPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.getFormatPoint(mTaskListBean.getBounty()));
            buyTv.setText(attachPrice);
            productShareTv.setText(attachPrice);
        }else if (mTaskListBean.getType()==2){ //资讯

            if(mTaskListBean.getNewsBean()!=null){
                // Registration happens only on this branch, so only news tasks that have a news
                // bean receive NewsZanEvent.
                EventBus.getDefault().register(this);
                commentNumTv.setVisibility(View.VISIBLE);
                // Badge rule: a count above 999 shows the capped text (1200 gives 999+), 0 hides
                // the badge, and anything else shows the number (45 gives 45).
                if(mTaskListBean.getNewsBean().commentCnt>999){
                    commentNumTv.setText("999+");
                }else{
                    if(mTaskListBean.getNewsBean().commentCnt==0){
                        commentNumTv.setVisibility(View.GONE);
                    }else{
                        commentNumTv.setText(""+mTaskListBean.getNewsBean().commentCnt);
                    }
                  }
                commentLl.setVisibility(View.VISIBLE);
                ThemeColorUtils.setBtnBgColorRadio(commentShareTv,DensityUtils.dip2px(mContext,20));
            }else {
                shareTv.setVisibility(View.VISIBLE);
            }
        }else if (mTaskListBean.getType()==14){ //限时专享--赠送
            shareTv.setText("去完成");
            shareTv.setVisibility(View.VISIBLE);
        }else{
            shareTv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent event){
        if(event!=null){
            // From 2 has no mTaskListBean, so events are ignored there before the bean is read.
            if(mFrom!=2){
                if(mTaskListBean.getType()==2){ //资讯任务：评论显示
                    if(mTaskListBean!=null&&mTaskListBean.getNewsBean()!=null){
                        if(event.getNewsId().equals(mTaskListBean.getNewsBean().id)){
                            if(event.getOperation()==65557){
                                mTaskListBean.getNewsBean().commentCnt =event.getCount();
                                commentNumTv.setVisibility(View.VISIBLE);
                                if(mTaskListBean.getNewsBean().commentCnt>999){
                                    commentNumTv.setText("999+");
                                }else{
                                    if(mTaskListBean.getNewsBean().commentCnt==0){
                                        commentNumTv.setVisibility(View.GONE);
                                    }else{
                                        commentNumTv.setText(""+mTaskListBean.getNewsBean().commentCnt);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 评论
    public void commentClick(){
        // Recorded before joinTask so that, if a join request has to be sent, its response can
        // call this method again.
        operationType =1;
        if(joinTask()){  //发表评论
            // Copies the news fields the comment window needs; relies on the news bean that made
            // setBottom show the comment bar.
            NewsDiscussBean newsDiscussBean = new NewsDiscussBean();
            TaskListBean.NewsBean newsBean = mTaskListBean.getNewsBean();
            newsDiscussBean.setNewsId(newsBean.id);
            newsDiscussBean.setIsAdmin(newsBean.isAdmin); //是否是本地运营 0:否    1:是
            newsDiscussBean.setType(newsBean.type);  //1：普通文章（接口返回详情）   2：密码文章    3：视频文章    4：H5文章
            newsDiscussBean.setCommentCnt(newsBean.commentCnt);

            new BatteryNewsDiscussListWindow(mContext,newsDiscussBean).show();
        }
    }

    // 购买
    public void buyClick(){
        // Recorded so a join response can replay the purchase, then cleared once joinTask passes
        // so a later join response does not reopen it.
        operationType =3;
        if(joinTask()){ //加入成功
            operationType=0;
            // A product id takes precedence over a company id; with neither set, a toast is shown
            // and nothing opens. Both targets receive a BatteryGoodsEntity built from 3 and this
            // task's id.
            if(!StringUtils.isNullWithTrim(mTaskListBean.getPid())){//商品
                BatteryGoodsEntity entity = new BatteryGoodsEntity(3,mTaskListBean.getId());
                ProductDetailsActivity.laucnher(mContext,mTaskListBean.getPid(),entity);
            }else  if(!StringUtils.isNullWithTrim(mTaskListBean.getCompanyId())){//外卖
                BatteryGoodsEntity entity = new BatteryGoodsEntity(3,mTaskListBean.getId());
                TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
                takeAwayOutShopBean.id = mTaskListBean.getCompanyId();
                takeAwayOutShopBean.prod_count = mTaskListBean.getProCount();
                IntentUtils.showTakeawayActivity(mContext,takeAwayOutShopBean.id,takeAwayOutShopBean.prod_count,0,entity);
            }else {
                ToastUtil.show(mContext,"数据不正确");
            }

        }
    }
    // 分享
    private View mView;
    public void shareClick(View view){
        operationType =2;
        mView=view;
        if(joinTask()){ //加入成功
            operationType=0;
            mView=null;
            // The plain share button on a type-14 task opens the contacts screen. Every other case
            // opens the share screen with the images the page reported, which are still null if
            // onDetails has not run.
            if(view.getId()==R.id.share_tv&&mTaskListBean.getType()==14){
                BatteryContactsActivity.start(mContext,mTaskListBean);
            }else{
                BatteryShareActivity.start(mContext,mTaskListBean,images);
            }
        }
    }
    // 结束任务
    public void finishClick(){
        // Asks for confirmation first. Only the confirm callback shows progress and sends the
        // update, whose response (598036) marks the task ended and hides the button.
        ODialog.showLCDialog(mContext, DialogUtils.getDialogW(mContext), true, true, null, "你确定结束此任务？\n结束后佣金不退还", "确定结束", "取消", -1, -1, new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                BatteryRequestHelper.tastUpdate(BatteryTaskDetailsActivity.this,mUserid,mMyTaskListBean.getId());
            }
        },null);

    }

    /**
     * Compares the link's host with the host of mUrl, ignoring case. A URL without a host, such as
     * a tel: link, never matches. mUrl is always set before initWebView runs, so the page's own
     * host is available here.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    private void initWebView(){
        // All listeners and the bridge are set up before the loadUrl at the end, so they are in
        // place for the first page.
        WebSettingUtils.initWebSetting(takeawayWebView);
        takeawayWebView.requestFocusFromTouch();
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, takeawayWebView);

        // Downloads are handed to whichever app handles the URL with ACTION_VIEW. If no app can
        // handle it or the URL is bad, the exception is caught and nothing happens.
        takeawayWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch(Exception e){

                }

            }
        });

        // The page pushes its detail JSON here, and informationType decides which bean class it is
        // parsed into.
        dji.setBatteryDetailsCallBack(new DemoJavascriptInterface.BatteryDetailsCallInterface() {
            @Override
            public void onDetails(String details,String share) {

                PublicShareBean mPublicShareBean = GsonUtil.toBean(share,PublicShareBean.class);

                // The default label sits before case 8, but Java still matches 8 to its own case,
                // so every type other than 8 and 10 is parsed as a house detail. A bean that
                // parses to null leaves the previous field values in place.
                switch (informationType) {
                    case 10: //二手交易
                        UsedDetailBean mDetailBean = GsonUtil.toBean(details, UsedDetailBean.class);
                        if (mDetailBean != null) {
                            mDetailId = mDetailBean.getId();
                            mobile = mDetailBean.getMobile();
                            tUserId = mDetailBean.getUserid();
                            hxuname = mDetailBean.getHxuname();
                            headimage = mDetailBean.getHeadimage();
                            nickName = mDetailBean.getNickname();
                            images = mDetailBean.getImages();

                            // 视频url
                            videoUrl = mDetailBean.getVideo();
                            // 视频封面
                            videoImg = mDetailBean.getVpic();

                            collectFlag = mDetailBean.getCollect_flag();
                        }

                        break;
                    default:  //房产详情
                        HouseDetailBean houseBean = GsonUtil.toBean(details,HouseDetailBean.class);

                        if(houseBean != null){
                            mDetailId =houseBean.getId();
                            mobile = houseBean.getMobile();
                            tUserId = houseBean.getUserid();
                            hxuname = houseBean.getHxuname();
                            headimage = houseBean.getHeadimage();
                            nickName = houseBean.getNickname();
                            images = houseBean.getImages();
                            // 视频url
                            videoUrl = houseBean.getVideo();
                            // 视频封面
                            videoImg = houseBean.getVpic();
                            collectFlag = houseBean.getCollect_flag();
                        }

                        break;
                    case 8:  //汽车详情
                        // The car bean exposes public fields instead of getters, and its collect
                        // flag is concatenated with an empty string to get the same String form
                        // the other beans give.
                        CarDetailBean carBean = GsonUtil.toBean(details,CarDetailBean.class);
                        if(carBean!=null){
                            mDetailId = carBean.id;
                            mobile = carBean.mobile;
                            tUserId = carBean.userid;
                            hxuname = carBean.hxuname;
                            headimage = carBean.headimage;
                            nickName = carBean.nickname;
                            // 图片
                            images = carBean.images;
                            // 视频url
                            videoUrl = carBean.video;
                            // 视频封面
                            videoImg = carBean.vpic;
                            // 是否被收藏  1:是      0:否
                            collectFlag = carBean.collect_flag+"";
                        }
                        break;
                }


            }

        });

        dji.setBatteryDetailsOperationCallBack(new DemoJavascriptInterface.BatteryDetailsOperation() {
            @Override
            public void onOperation(final String result) {


                // JavaScript-interface calls arrive on a WebView background thread, so the parsing
                // and the activity launch are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OLog.d("TAG",result);
                        try {
                            // Missing keys fall back to the opt defaults (empty string and 0), so
                            // a message without froms takes the picture-browse default branch.
                            JSONObject js = new JSONObject(result);
                            String id = js.optString("id");
                            int type = js.optInt("type");
                            ctype = js.optInt("ctype");
                            int num = js.optInt("num"); // 点击的位置
                            int froms = js.optInt("froms"); // 2:表示视频详情 3:表示视频跳转全屏 4：外卖菜谱展示菜品视频 5：外卖店铺视频
                            // froms values 2 to 5 are recognised but do nothing here; every other
                            // value builds the browse list.
                            switch (froms) {
                                case 2: // 2:表示视频详情
                                    break;
                                case 3: // 3:表示视频跳转全屏
                                    break;
                                case 4: // 4：外卖菜谱展示菜品视频
                                case 5: // 5：外卖店铺视频
                                    break;
                                default: // 基于原生业务处理母版大图预览
                                    // List order is the video item first, when a video URL is
                                    // present, then one item per image. num is passed unchanged as
                                    // the start position, so with a video and three images the
                                    // list holds four items and num 0 opens the video.
                                    List<PhotoItem> pics = new ArrayList<PhotoItem>();
                                    if (!StringUtils.isNullWithTrim(videoUrl)) {
                                        PhotoItem photoItem = new PhotoItem();
                                        photoItem.setUrl(videoImg);
                                        photoItem.setVideo(videoUrl);
                                        photoItem.setDetialId(mDetailId);
                                        photoItem.setInfoType(informationType);
                                        pics.add(photoItem);
                                    }
                                    if (images != null && images.size() > 0) {
                                        for (String url : images) {
                                            PhotoItem photoItem = new PhotoItem();
                                            photoItem.setUrl(url);
                                            photoItem.setDetialId(mDetailId);
                                            photoItem.setInfoType(informationType);
                                            pics.add(photoItem);
                                        }
                                    }
                                    VideoPictureBrowseActivity.launchActivity(mContext, pics, num, true);
                                    break;
                            }
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }

                    }
                });
            }
        });

        // The page reaches this bridge as the global chanceapp object; onDestroy removes it under
        // the same name.
        takeawayWebView.addJavascriptInterface(dji, "chanceapp");

        takeawayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are held back while the page loads and released in
                // onPageFinished. The error flag is reset for each new load.
                iserror = false;
                if (takeawayWebView != null && takeawayWebView.getSettings() != null) {
                    takeawayWebView.getSettings().setBlockNetworkImage(true);
                }
                loading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 开启图片加载
                if (takeawayWebView != null && takeawayWebView.getSettings() != null) {
                    takeawayWebView.getSettings().setBlockNetworkImage(false);
                }
                // A failed load has already switched to the no-data view in onReceivedError, so
                // success is reported only for loads without an error.
                if (!iserror){
                    loadSuccess();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Three stages. With no hit-test result, tel: links go to the phone-permission
                // request, same-host http(s) links load in place, and anything else opens
                // externally. With an unknown or phone hit type, non-http schemes open externally.
                // Finally, any http(s) link to another host opens externally. Each handled case
                // returns true so the WebView does not load it itself.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the four characters of the tel: prefix, leaving only the
                            // number after the colon.
                            String phone = url.substring(4);

                            requestPhonePerssion(phone);
                        } else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
                            view.loadUrl(url);
                        } else { // 当WebView中打开Url包含某些特殊字符，就会出现ERR_UNKNOWN_URL_SCHEME；外站链接也在此交给外部打开
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    return true;
                }else  if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {//当WebView中打开Url包含某些特殊字符，就会出现ERR_UNKNOWN_URL_SCHEME
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return true;
                    }
                }

                // Reached when the earlier branches did not return. An http(s) link whose host
                // differs from mUrl's goes to an external app, so only same-host pages fall
                // through to the default handling.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error flag is set so the following onPageFinished skips loadSuccess. The
                // retry button reloads the exact URL that failed, not mUrl.
                iserror = true;

                loadNoData("加载失败：" +description);
                setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                    @Override
                    public void onclick() {
                        takeawayWebView.loadUrl(failingUrl);
                    }
                });
            }
        });
        // On from 3 this runs from the details response, after mUrl has been rebuilt from the
        // fetched bean.
        takeawayWebView.loadUrl(mUrl);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestId, String request, Object out) {
        // The progress dialog is dismissed for every response first. Request ids not listed here
        // get no further handling in this method.
        super.dispatchNetResponse(code, requestId, request, out);
        cancelProgressDialog();

        switch (requestId){
            // On success, a non-empty pending join-task list shows the join dialog and replays
            // nothing. No day task marks the task joined and replays the stored click. A day task
            // opens a dialog whose callback sends updateTask with the day task's id and 5. A
            // payload that is not a JoinTaskBean is treated as a plain successful join.
            case 598022:  //加入任务
                cancelProgressDialog();
                if("500".equals(code)){
                    if(out!=null && out instanceof JoinTaskBean){
                        JoinTaskBean joinTaskBean = (JoinTaskBean)out;
                        if(joinTaskBean.jointask!=null&&!joinTaskBean.jointask.isEmpty()){
                            new BatteryJoinTaskDialog(mContext).show();
                        }else {
                            if(joinTaskBean.daytask==null){
                                // Marking the task joined first matters, because joinTask checks
                                // getIsJoin; the replayed click then passes straight through
                                // instead of sending another join request.
                                mTaskListBean.setIsJoin(1);
                                operationType();
                            }else {
                                JoinTaskBean.DayTask daytask = joinTaskBean.daytask;
                                new BatteryDayTaskDialog(mContext,joinTaskBean.daytask, new BatteryShareDialog.ShareCallBack() {
                                    @Override
                                    public void onListener() {
                                        BatteryRequestHelper.updateTask(BatteryTaskDetailsActivity.this,mUserid,daytask.id, 5);
                                    }
                                }).show();
                            }

                        }
                    }else {
                        mTaskListBean.setIsJoin(1);
                        operationType();
                    }

                }else if("-1".equals(code)){//网络发生异常
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), request);
                }

                break;
            // Loads the fetched bean into the same state that initData sets for from 1, then
            // builds the page and bottom bar that initWidget skipped. A success code with a
            // missing or wrong payload counts as a failure.
            case 598032: //任务详情
                if(code.equals("500")){
                    if(out==null||!(out instanceof TaskListBean)){
                        loadFailure();
                        return;
                    }
                    mTaskListBean = (TaskListBean) out;
                    mUrl = WebSiteUtils.getBatteryTaskDetailsWebUrl(mTaskListBean.getUrl(),String.valueOf(mFrom),mUserid,0);
                    informationType = mTaskListBean.getType();
                    initWebView();
                    setBottom();
                }else if("-1".equals(code)){//网络发生异常
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                }else{
                    loadFailure();
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), out);
                }
                break;
            case 598036: //结束任务
                if(code.equals("500")){
                    // Only a running task (status 1) is moved to 3, and the button is hidden on
                    // any successful response.
                    if(mMyTaskListBean.getStatus()==1){
                        mMyTaskListBean.setStatus(3);  //结束任务
                    }
                    finishTaskTv.setVisibility(View.GONE);
                }else if("-1".equals(code)){//网络发生异常
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), out);
                }
                break;
        }
    }

    /**
     * Replays the click that triggered a join request. 0 does nothing, and share is replayed only
     * while the clicked view is still held.
     */
    private void operationType(){
        switch (operationType){
            case 0: //重置
                break;
            case 1: //评论
                commentClick();
                break;
            case 2: //分享
                if(mView!=null)
                shareClick(mView);
                break;
            case 3: //购买
                buyClick();
                break;
        }
    }

    /**
     * Only from 3 gates actions; from 1 and 2 always return true. For example, a from-3 task with
     * isBattery 1, status 2 and isJoin 0 sends a join request and returns false, and the click
     * then runs from the join response. isBattery 0, or a status other than 1 or 2, stops with a
     * toast.
     */
    private boolean joinTask(){
        if(mFrom == 3){ //详情分享。 加入任务。
            if(mTaskListBean.getIsBattery()==0){
                ToastUtils.showShortToast(mContext,"当前城市未开通此功能");
                return false;
            }
            if(mTaskListBean.getStatus()==1||mTaskListBean.getStatus()==2){ //1:抢单 2：等待上线
                if(mTaskListBean.getIsJoin()==1){  //已加入,重进去详情页面显示已经加入。
                    return true;
                }else{
                    showProgressDialog();
                    BatteryRequestHelper.joinTask(this,mUserid,mTaskListBean.getId(),mTaskListBean.getType());
                    return false;
                }
            }else{
                ToastUtils.showShortToast(mContext,"当前用户状态异常，请联系平台");
                return false;
            }

        }else{
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops loading, removes the bridge and destroys the WebView before the base class
        // teardown, then unbinds the views and unregisters from EventBus.
        if (takeawayWebView != null) {
            takeawayWebView.stopLoading();
            takeawayWebView.removeJavascriptInterface("chanceapp");
            takeawayWebView.destroy();
        }
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        BatteryRequestHelper.getTastDetail(this,mUserid,id,informationType);
    }
}
